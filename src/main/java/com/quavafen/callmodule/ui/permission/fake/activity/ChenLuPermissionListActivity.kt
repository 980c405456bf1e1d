package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import callshow.common.function.permission.notification.NotificationViewUtils
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityServiceUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogChenluSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

/**
 * 权限列表
 */
class ChenLuPermissionListActivity : BaseFakePermissionListActivity<DialogChenluSpecialPermissionBinding>() {


    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return inflateBinding(inflater)
    }

    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            NotificationViewUtils.hideView(binding.contentLayout)
            NotificationViewUtils.hideView(binding.extraView)
        }
    }

    override fun initView() {
        binding.titleText.text = StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")

        binding.closeButton.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }

        binding.accessibilityButton.setOnClickListener {
            jumpToSystemSettingPage()
        }

        binding.flowWindowButton.setOnClickListener {
            jumpToFlowWindowPage()
        }
        changeUiState()
    }

    protected fun inflateBinding(inflater: LayoutInflater): DialogChenluSpecialPermissionBinding {
        return DialogChenluSpecialPermissionBinding.inflate(inflater)
    }

    override fun getPadding(): Rect =
        Rect(resources.getDimensionPixelOffset(R.dimen.base_dp_35), 0, resources.getDimensionPixelOffset(R.dimen.base_dp_35), 0)

    override fun getGravity(): Int =
        Gravity.CENTER

    override fun changeUiState() {
        if (AccessibilityPermissionChecker.isPermissionGranted(this)) {
            onState(binding.accessibilityButton)
        } else {
            offState(binding.accessibilityButton)
        }

        if (AccessibilityServiceUtil.isServiceEnabled(this)) {
            onState(binding.flowWindowButton)
        } else {
            offState(binding.flowWindowButton)
        }
    }

    private fun offState(view: TextView) {
        view.apply {
            isEnabled = true
            text = StringDecoder.decode("")
            setBackgroundResource(R.drawable.bg_chenlu_btn)
            setTextColor(Color.WHITE)
        }

    }

    private fun onState(view: TextView) {
        view.apply {
            isEnabled = false
            text = StringDecoder.decode("")
            background = null
            setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
    }

    companion object {
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(Intent(fragment.requireContext(), ChenLuPermissionListActivity::class.java), requestCode)
        }
    }
}
