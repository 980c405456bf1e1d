/*
 * Shows a loading dialog sized to its content, with an animated LoadingView and a caption and
 * background chosen at construction. init starts the animation and dismiss stops it. dismiss only
 * closes the window while the host activity is still alive.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import callshow.common.view.LoadingView
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

internal class LoadingDialog(
    val activity: Activity,
    private val loadingText: String,
    private val showBackground: Boolean
) : AppCompatDialog(activity) {

    /**
     * This is assigned only in init, so dismiss checks isInitialized in case it runs before init.
     */
    private lateinit var loadingView: LoadingView

    override val layout: Int get() {
        return R.layout.dialog_call_load
    }

    override val dialogWidth: Int get() {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override val dialogHeight: Int get() {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun init(view: View) {
        window?.setDimAmount(0.2f)
        loadingView = view.findViewById(R.id.loading_view)
        val loadingTitle = view.findViewById<TextView>(R.id.dialog_video_loading_title)
        // An empty caption leaves the layout's own title text in place.
        if (loadingText.isNotEmpty()) {
            loadingTitle.text = loadingText
        }

        if (showBackground) {
            loadingView.setBackgroundResource(R.drawable.bg_dialog_loading)
        }
        loadingView.start()
    }

    override fun dismiss() {
        if (::loadingView.isInitialized) {
            loadingView.stop()
        }
        // When the activity is finishing or destroyed, nothing is closed. Otherwise the try below
        // catches any failure from the base dismiss.
        if (activity.isDestroyed || activity.isFinishing) {
        } else {
            try {
                super.dismiss()
            } catch (e: Exception) {

                StringDecoder.decode("")
                StringDecoder.decode("")
                e.printStackTrace()
            }
        }

    }
}
