/*
 * Ignores its Boolean argument and asks the ad view model to load an activity ad, passing the
 * value 7.
 */
package com.quavafen.callmodule.ui.fragment

private class ThemeShowFragmentInitObserver5(private val fragment: ThemeShowFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        fragment.adViewModel.loadActivityAd(fragment.requireActivity(), 7)
    }
}
