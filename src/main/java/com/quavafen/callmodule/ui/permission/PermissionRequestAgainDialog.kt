/*
 * Shows a non-cancelable dialog built on PermissionRetainDialog that asks the user to open a
 * permission again, and reports the choice through the open callback. show() stores the callback
 * and the ringtone flag in arguments before displaying. init() reads that flag to replace the text
 * of TextView children. onClick maps the give-up and close buttons to false and the open button to
 * true, tracking each click before dismissing.
 */
package com.quavafen.callmodule.ui.permission

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.forEach
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.putArguments
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.dialog.PermissionRetainDialog
import unnamed.EventTracker

class PermissionRequestAgainDialog(activity: FragmentActivity) : PermissionRetainDialog(activity) {

    var open: ((Boolean) -> Unit)? = null
    /**
     * Not synchronized and read on first access, normally from init; it is false when no arguments
     * were set, for example when the dialog is constructed without show().
     */
    private val isRingtone: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(StringDecoder.decode("")) ?: false
    }

    companion object {
        fun show(activity: FragmentActivity,
                 isRingtone: Boolean,
                 open: (Boolean) -> Unit): PermissionRequestAgainDialog {
            return PermissionRequestAgainDialog(activity).also {
                it.open = open
                it.isCancelable = false
                it.putArguments(
                    StringDecoder.decode("") to isRingtone,
                )
                it.show(StringDecoder.decode(""))
            }
        }
    }

    override fun init(view: View?) {
        super.init(view)
        EventTracker.track(StringDecoder.decode(""))
        if (isRingtone && view != null && view is ViewGroup) {
            // forEach visits only direct children, so TextViews nested deeper keep their own text.
            view.forEach {
                if (it is TextView) {
                    it.text = StringDecoder.decode("")
                }
            }
        }
    }


    override fun onClick(i: Int) {
        when (i) {
            R.id.giveup,
            R.id.close_iv -> {
                EventTracker.trackClick(StringDecoder.decode(""),
                    StringDecoder.decode(""))
                open?.invoke(false)
                dismiss()
            }
            R.id.open -> {
                EventTracker.trackClick(StringDecoder.decode(""),
                    StringDecoder.decode(""))
                open?.invoke(true)
                dismiss()
            }

        }
    }

}
