/*
 * Dialog fragment that inflates the setting-success binding and wires its confirm button to close
 * the dialog; initData has nothing to load.
 */
package com.xm.duotingcallshow.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import callshow.common.base.BaseFragmentDialog
import com.xm.duotingcallshow.databinding.DuotingDialogSettingSuccessBinding

/** Tells the user the call show was set; the button closes it. */
class DuoTingSettingSuccessDialog : BaseFragmentDialog<DuotingDialogSettingSuccessBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): DuotingDialogSettingSuccessBinding =
        DuotingDialogSettingSuccessBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where plain dismiss would throw IllegalStateException.
        binding.confirmButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun initData() {}
}
