/*
 * Asks the view model to save the current video to the album using the fragment's activity. It
 * throws if the fragment is detached.
 */
package com.quavafen.callmodule.ui.fragment

private class ThemeShowFragmentPageContent5(private val fragment: ThemeShowFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.downloadVideoInAlbum(fragment.requireActivity(),)
    }
}
