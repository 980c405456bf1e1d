/*
 * Refreshes a video detail fragment, then hides its cover view if the fragment returns one.
 */
package com.quavafen.callmodule.fakepage.fragment

import callshow.common.function.permission.notification.NotificationViewUtils

class VideoDetailRunnable(private val fragment: BaseFakeVideoDetailFragment<*>) : Runnable {

    override fun run() {
        fragment.refreshDetail()

        fragment.getCoverView()?.let { cover ->
            NotificationViewUtils.hideView(cover)
        }
    }
}
