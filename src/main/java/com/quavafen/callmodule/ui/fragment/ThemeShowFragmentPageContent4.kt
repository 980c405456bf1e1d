/*
 * Mutes the fragment's video player when invoked as a no-argument callback.
 */
package com.quavafen.callmodule.ui.fragment

private class ThemeShowFragmentPageContent4(private val fragment: ThemeShowFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.videoPlayerView.setIsMute(true)
    }
}
