package com.test.rommatch.dialog

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.ui.dialog.BaseDialog
import com.test.rommatch.R

/**
 * Asks the user who left permissions off to open them after all: "open" runs the given action,
 * "give up" and the close button only dismiss.
 */
open class PermissionRetainDialog : BaseDialog {

    private var onOpen: Runnable? = null

    constructor()
    constructor(activity: FragmentActivity?) : super(activity)

    override fun getLayoutId(): Int = R.layout.dialog_permission_retain

    override fun init(view: View?) {
        setBackgroundColor(Color.TRANSPARENT)
        setOnClickListener(R.id.close_iv)
        setOnClickListener(R.id.giveup)
        setOnClickListener(R.id.open)
    }

    override fun onClick(id: Int) {
        dismiss()
        if (id == R.id.open) {
            onOpen?.run()
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity?, runnable: Runnable?) {
            activity ?: return
            PermissionRetainDialog(activity).also {
                it.onOpen = runnable
                it.isCancelable = false
                it.show(it.customTag)
            }
        }
    }
}
