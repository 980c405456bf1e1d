/*
 * Confirmation dialog with confirm and cancel text views whose click listeners the caller
 * supplies.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.view.View

import com.quavafen.callmodule.databinding.DialogCheckCloseCallshowBinding

class CheckCloseCallShowDialog(context: Context) : BindingDialog<DialogCheckCloseCallshowBinding>(context) {
    override fun initBinding() {
        binding = DialogCheckCloseCallshowBinding.inflate(layoutInflater)
    }

    private var onConfirm: View.OnClickListener? = null
    private var onCancel: View.OnClickListener? = null

    /**
     * Set both listeners before the dialog is first shown: initView copies them onto the views
     * once during onCreate, so later calls leave the buttons unchanged.
     */
    fun setOnConfirmClickListener(listener: View.OnClickListener) {
        onConfirm = listener
    }

    fun setOnCancelClickListener(listener: View.OnClickListener) {
        onCancel = listener
    }

    override fun initView() {
        binding.tvConfirm.setOnClickListener(onConfirm)
        binding.tvCancel.setOnClickListener(onCancel)
    }
}
