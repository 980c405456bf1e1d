/*
 * Shows a centered list for the accessibility and overlay permissions, keeping each permission's
 * button tappable only while that permission is missing, and a done button returns RESULT_OK.
 * getBinding returns the DialogSijiSpecialPermissionBinding made by createBinding, and every other
 * method casts binding to that type, so the two must match. initView sets the click handlers and
 * leaves the title as the layout defines it, then calls changeUiState once. newInstance opens the
 * screen for a result.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import callshow.common.function.permission.notification.NotificationViewUtils
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityServiceUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogSijiSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class SiJiPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {


    /**
     * Style for a missing permission: the button is enabled, with the shape_corn25_008cff
     * background and white text, so the handler from initView can fire.
     */
    private fun offState(btn: TextView) {
        btn.isEnabled = true
        btn.setBackgroundResource(R.drawable.shape_corn25_008cff)
        btn.setTextColor(Color.WHITE)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Style for a granted permission: the button is disabled, has no background, and its text
     * color is parsed from a decoded string, so a granted item can no longer be tapped.
     */
    private fun onState(btn: TextView) {
        btn.isEnabled = false
        btn.background = null
        btn.setTextColor(Color.parseColor(StringDecoder.decode("")))
        for (i in 0 until 10) {
        }
    }


    /**
     *修改ui状态value
     */
    override fun changeUiState() {
        // Each call reads both permission states again and sets every button either way, so
        // repeated calls stay in line with the current grants.
        if (AccessibilityPermissionChecker.isAccessibilityEnabled(this)) {
            onState((binding as DialogSijiSpecialPermissionBinding).tvSystemSetting)
        } else {
            offState((binding as DialogSijiSpecialPermissionBinding).tvSystemSetting)
        }
        //悬浮窗
        if (AccessibilityServiceUtil.isOverlayGranted(this)) {
            onState((binding as DialogSijiSpecialPermissionBinding).tvFloatWindow)
        } else {
            offState((binding as DialogSijiSpecialPermissionBinding).tvFloatWindow)
        }
        for (i in 0 until 10) {
        }

    }


    /**
     * Click listeners are attached before changeUiState runs, so a button it leaves enabled
     * responds at once.
     */
    override fun initView() {

        (binding as DialogSijiSpecialPermissionBinding).tvDone.setOnClickListener {
            // The result is set before finish, so the calling fragment's onActivityResult sees
            // RESULT_OK for its request code.
            setResult(Activity.RESULT_OK)
            finish()

        }

        (binding as DialogSijiSpecialPermissionBinding).tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()

        }

        (binding as DialogSijiSpecialPermissionBinding).tvFloatWindow.setOnClickListener {
            jumpToFlowWindowPage()

        }
        changeUiState()

    }

    override fun initData() {
        // The video ringtone row is changed only if video ringtones are enabled; otherwise it
        // keeps the inflated layout.
        val isDjWaitModeVisible = VideoRingtoneHelper.isVideoRingtoneEnabled(this)
        if (isDjWaitModeVisible) {
            NotificationViewUtils.applyLayout((binding as DialogSijiSpecialPermissionBinding).llVideoRingtone)
        }

    }


    /**
     * 创建viewbinding
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val viewBinding = createBinding(inflater)
        for (i in 0 until 10) {
        }
        return viewBinding
    }

    /**
     * 位置（居中）
     */
    override fun getGravity(): Int {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return Gravity.CENTER
    }

    override fun getPadding(): Rect {
        // Only the left and right sides get the base_dp_34 inset, and top and bottom stay 0.
        // getDimensionPixelOffset truncates fractional pixels, so 40.8px becomes 40.
        val rect = Rect(resources.getDimensionPixelOffset(R.dimen.base_dp_34), 0, resources.getDimensionPixelOffset(R.dimen.base_dp_34), 0)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return rect
    }


    protected fun createBinding(inflater: LayoutInflater): DialogSijiSpecialPermissionBinding {
        val viewBinding = DialogSijiSpecialPermissionBinding.inflate(inflater)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return viewBinding
    }
    companion object {

        /**
         * With a null fragment, nothing is started. requireContext throws IllegalStateException
         * when the fragment is not attached.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.let {
                it.startActivityForResult(
                    Intent(it.requireContext(), SiJiPermissionListActivity::class.java),
                    requestCode
                )
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }
}
