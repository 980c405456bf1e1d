/*
 * Shows a default-call tip whose title and content are chosen by type. Type 1 builds the content
 * around the name from AppUtils.getAppName(), and type 2 around the name AppSystemUtils returns
 * for this activity's package. Any other type leaves the layout text unchanged, and nothing here
 * wires a button.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity

import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.databinding.DialogDefaultcallTipBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.AppSystemUtils

/**
 * @description:默认来电提示
 */
class DefaultCallTipDialog(val type: Int, val activity: Activity) :
    BindingDialog<DialogDefaultcallTipBinding>(activity) {
    override fun initBinding() {
        binding = DialogDefaultcallTipBinding.inflate(layoutInflater)
    }

    @SuppressLint("")
    override fun initView() {
        when (type) {
            1 -> {
                binding.tvTitle.setText(StringDecoder.decode(""))
                binding.tvContent.setText(StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode(""))
            }
            2 -> {
                binding.tvTitle.setText(StringDecoder.decode(""))
                binding.tvContent.setText(StringDecoder.decode("") + AppSystemUtils.getAppName(activity, activity.packageName) + StringDecoder.decode(""))
            }
        }

    }


}
