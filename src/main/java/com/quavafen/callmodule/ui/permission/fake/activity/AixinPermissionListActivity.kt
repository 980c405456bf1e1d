package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import callshow.common.function.permission.notification.NotificationViewUtils
import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityServiceUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityAixinPermissionListBinding
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.AutoPermissionManager
import com.test.rommatch.util.GuideToast
import com.obraren.tool.base.activity.AbstractActivity

import unnamed.AppInitializer

/**
 * 权限列表
 */
class AixinPermissionListActivity : AbstractActivity<ActivityAixinPermissionListBinding>() {

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return inflateBinding(inflater)
    }

    override fun initData() {
        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            NotificationViewUtils.showView(binding.contentLayout)
        }
    }

    override fun initView() {
        configWindow()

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

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    protected fun inflateBinding(inflater: LayoutInflater): ActivityAixinPermissionListBinding {
        return ActivityAixinPermissionListBinding.inflate(inflater)
    }

    private fun configWindow() {
        window.apply {
            val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_24)
            decorView.setPadding(padding, 0, padding, 0)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
    }

    private fun checkPermission() {
        if (AccessibilityPermissionChecker.isPermissionGranted(this)) {
            if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
                setResult(Activity.RESULT_OK)
                finish()
            } else if (AccessibilityServiceUtil.isServiceEnabled(this)) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun changeUiState() {
        if (AccessibilityPermissionChecker.isPermissionGranted(this)) {
            binding.accessibilityButton.setText(StringDecoder.decode(""))
            binding.accessibilityButton.isEnabled = false
        }

        if (AccessibilityServiceUtil.isServiceEnabled(this)) {
            binding.flowWindowButton.setText(StringDecoder.decode(""))
            binding.flowWindowButton.isEnabled = false
        }
    }

    private fun jumpToFlowWindowPage() {
        if (RomUtils.isOppo()) {
            XPlayer.playRaw(AppInitializer.ApplicationHolder.application, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.playRaw(AppInitializer.ApplicationHolder.application, R.raw.guide_permission_flow)
        }
        AutoPermissionManager.getInstance().requestPermission(this, 1, 1)
    }

    private fun jumpToSystemSettingPage() {
        XPlayer.playRaw(AppInitializer.ApplicationHolder.application, R.raw.guide_permission_system_setting)
        AutoPermissionManager.getInstance().requestPermission(this, 31, 31)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    GuideToast.cancelScheduled()
                    checkPermission()
                }
                31 -> {
                    GuideToast.cancelScheduled()
                    changeUiState()
                    checkPermission()
                }
            }
        }
    }

    companion object {
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(Intent(fragment.requireContext(), AixinPermissionListActivity::class.java), requestCode)
        }
    }
}
