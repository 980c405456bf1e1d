/*
 * Shows a bottom-anchored permission screen with the same two rows and the same checks as the
 * AiXiu screen. Here each row is a single TextView, and its enabled flag, background and text
 * colour switch with the check instead of swapping text for an icon. initView attaches the finish
 * and jump listeners, then calls changeUiState to draw the state. A granted row is disabled, while
 * an ungranted one stays enabled with the button drawable and white text.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import callshow.common.function.permission.notification.hide
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtils
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixuanSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class AiXuanPermissionListActivity: BaseFakePermissionListActivity<DialogAixuanSpecialPermissionBinding>() {

    companion object {
        /**
         * 统一跳转
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(fragment.requireContext(), AiXuanPermissionListActivity::class.java),
                requestCode
            )
        }
    }

    /**
     * 权限未开启
     */
    private fun offState(view: TextView) {
        // An ungranted row must stay enabled so that its click listener can start the settings
        // jump.
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.bg_aixuan_permission_btn)
        view.setTextColor(Color.WHITE)
    }

    /**
     * 权限已开启
     */
    private fun onState(view: TextView) {
        // A disabled TextView does not fire its click listener, so a granted row cannot reopen its
        // settings page; clearing the background removes the button drawable.
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    override fun changeUiState() {
        // 设置
        if (PermissionFixUtils.isGranted(this)) {
            onState(binding.tvSystemSetting)
        } else {
            offState(binding.tvSystemSetting)
        }

        // 悬浮窗
        if(AccessibilityUtils.isServiceEnabled(this)) {
            onState(binding.tvFlowWindow)
        } else {
            offState(binding.tvFlowWindow)
        }
    }

    /**
     * Unlike the AiXiu screen, this one supplies no padding override and anchors to the bottom.
     */
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initData() {
        // 视频铃声已开启时隐藏该卡片
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(this)) {
            // The card is hidden only when video ringtone is enabled; nothing in this screen shows
            // it again.
            binding.llPermissionCard.hide()
        }
    }

    override fun initView() {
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

        changeUiState()
    }

    override fun getBinding(inflater: LayoutInflater): DialogAixuanSpecialPermissionBinding {
        return DialogAixuanSpecialPermissionBinding.inflate(inflater)
    }
}
