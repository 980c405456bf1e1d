/*
 * Shows a one-button confirmation dialog whose layout comes from view binding. The confirm button
 * only dismisses it, and initData does nothing.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import callshow.common.base.BaseFragmentDialog

import com.quavafen.callmodule.databinding.DialogRuyiSettingSuccessBinding
import com.quavafen.callshow.StringDecryptor

class RuyiSettingSuccessDialog : BaseFragmentDialog<DialogRuyiSettingSuccessBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.confirmButton.setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {
    }


    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRuyiSettingSuccessBinding {
        return DialogRuyiSettingSuccessBinding.inflate(inflater)
    }

    companion object {

        /**
         * Creates a new dialog and shows it on the given FragmentManager under a tag. The dialog
         * instance is not returned, so callers cannot keep a reference to it.
         */
        fun newInstance(manager: FragmentManager) {
            RuyiSettingSuccessDialog().show(manager, StringDecryptor.decrypt(""))
        }

    }
}
