/*
 * Shows a centred permission screen with two rows, one for system settings and one for the
 * floating window. Each row shows either its title text or a status icon, depending on a live
 * check. initView attaches the finish and jump listeners, then calls changeUiState once to draw
 * the current state. changeUiState can be called again to refresh both rows. The finish button
 * returns RESULT_OK to the fragment that launched the screen through newInstance.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import callshow.common.function.permission.notification.hide
import callshow.common.function.permission.notification.show
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtils
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixiuSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class AiXiuPermissionListActivity: BaseFakePermissionListActivity<DialogAixiuSpecialPermissionBinding>() {

    companion object {
        /**
         * 统一跳转
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            // With a null fragment the safe call skips the whole launch, so requireContext runs
            // only for a non-null fragment; the result returns to that fragment under requestCode.
            fragment?.startActivityForResult(
                Intent(fragment.requireContext(), AiXiuPermissionListActivity::class.java),
                requestCode
            )
        }
    }

    /**
     * 权限未开启
     */
    private fun offState(tvTitle: TextView, actionIcon: ImageView) {
        tvTitle.show()
        actionIcon.hide()
    }

    /**
     * 权限已开启
     */
    private fun onState(tvTitle: TextView, actionIcon: ImageView) {
        tvTitle.hide()
        actionIcon.show()
    }

    override fun changeUiState() {
        // 设置
        if (PermissionFixUtils.isGranted(this)) {
            // A granted row passes its title to hide and its icon to show, so the clickable title
            // gives way to the icon.
            onState(binding.tvSystemSetting, binding.ivSystemSetting)
        } else {
            offState(binding.tvSystemSetting, binding.ivSystemSetting)
        }

        // 悬浮窗
        if(AccessibilityUtils.isServiceEnabled(this)) {
            onState(binding.tvFlowWindow, binding.ivFlowWindow)
        } else {
            offState(binding.tvFlowWindow, binding.ivFlowWindow)
        }
    }

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * Left and right padding both use the base_dp_32 dimension; top and bottom stay zero.
     */
    override fun getPadding(): Rect = Rect(
        resources.getDimensionPixelOffset(R.dimen.base_dp_32),
        0,
        resources.getDimensionPixelOffset(R.dimen.base_dp_32),
        0
    )

    override fun initData() {
        // 视频铃声已开启时隐藏该卡片
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            // The card is only hidden here, never shown again, so it stays hidden for the rest of
            // this screen's life.
            binding.llPermissionCard.hide()
        }
    }

    override fun initView() {
        // The title is the app name placed between two decoded strings.
        binding.tvTitle.text =
            StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
        binding.btnFinish.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }
        binding.tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        // This runs after the listeners are set, so both rows show the permission state as soon as
        // the view is built.
        changeUiState()
    }

    override fun getBinding(inflater: LayoutInflater): DialogAixiuSpecialPermissionBinding {
        return DialogAixiuSpecialPermissionBinding.inflate(inflater)
    }
}
