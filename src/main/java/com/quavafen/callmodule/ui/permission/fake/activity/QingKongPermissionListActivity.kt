/*
 * Shows a centered list of two permissions, accessibility and overlay, where each permission's
 * button stays tappable only while that permission is missing, and a done button returns
 * RESULT_OK. getBinding inflates DialogQingkongSpecialPermissionBinding through createBinding, and
 * the other methods cast binding to that type, so getBinding must keep returning it. initView
 * wires the clicks and then runs changeUiState once, and initData may restyle the video ringtone
 * row. Callers open the screen through newInstance and read the result in their fragment.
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

import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityServiceUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogQingkongSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class QingKongPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    /**
     * Style for a permission that is not granted: the button is enabled, with the filled
     * background and white text, so the click handler set in initView can run.
     */
    private fun offState(btn: TextView) {
        btn.isEnabled = true
        btn.setBackgroundResource(R.drawable.bg_qingkong_permission_btn)
        btn.setTextColor(Color.WHITE)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Style for a granted permission: the button is disabled so it ignores taps, its background is
     * removed, and its text is colored by Color.parseColor on a decoded string.
     */
    private fun onState(btn: TextView) {
        btn.isEnabled = false
        btn.background = null
        btn.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


    /**
     *修改ui状态value
     */
    override fun changeUiState() {
        // Both permissions are checked again on each call, and each button is set either way, so a
        // later call also turns a button back on if its permission was lost.
        if (AccessibilityPermissionChecker.isAccessibilityEnabled(this)) {
            onState((binding as DialogQingkongSpecialPermissionBinding).tvSystemSetting)
        } else {
            offState((binding as DialogQingkongSpecialPermissionBinding).tvSystemSetting)
        }
        //悬浮窗
        if (AccessibilityServiceUtil.isOverlayGranted(this)) {
            onState((binding as DialogQingkongSpecialPermissionBinding).tvFloatWindow)
        } else {
            offState((binding as DialogQingkongSpecialPermissionBinding).tvFloatWindow)
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }

    }


    /**
     * The title joins a decoded prefix, the app name and a decoded suffix. Listeners are set
     * before changeUiState runs, so any button it enables already responds.
     */
    override fun initView() {
        (binding as DialogQingkongSpecialPermissionBinding).tvTitle.text =
            "${StringDecoder.decode("")}${AppUtils.getAppName()}${StringDecoder.decode("")}"

        (binding as DialogQingkongSpecialPermissionBinding).tvDone.setOnClickListener {
            // Setting the result before finish lets the fragment that called newInstance receive
            // RESULT_OK with its request code.
            setResult(Activity.RESULT_OK)
            finish()

        }

        (binding as DialogQingkongSpecialPermissionBinding).tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()

        }

        (binding as DialogQingkongSpecialPermissionBinding).tvFloatWindow.setOnClickListener {
            jumpToFlowWindowPage()

        }
        changeUiState()

    }

    /**
     * The video ringtone row is changed only when video ringtones are enabled; otherwise it stays
     * as inflated.
     */
    override fun initData() {
        val isDjWaitModeVisible = VideoRingtoneHelper.isVideoRingtoneEnabled(this)
        if (isDjWaitModeVisible) {
            NotificationViewUtils.applyLayout((binding as DialogQingkongSpecialPermissionBinding).llVideoRingtone)
        }

    }


    /**
     * 创建viewbinding
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val viewBinding = createBinding(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return viewBinding
    }

    /**
     * 位置（居中）
     */
    override fun getGravity(): Int {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return Gravity.CENTER
    }

    override fun getPadding(): Rect {
        // Rect takes left, top, right, bottom, so only the two sides get the inset.
        // getDimensionPixelOffset truncates, so 52.5px becomes 52.
        val rect = Rect(resources.getDimensionPixelOffset(R.dimen.base_dp_35), 0, resources.getDimensionPixelOffset(R.dimen.base_dp_35), 0)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return rect
    }


    protected fun createBinding(inflater: LayoutInflater): DialogQingkongSpecialPermissionBinding {
        val viewBinding = DialogQingkongSpecialPermissionBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return viewBinding
    }
    companion object {

        /**
         * A null fragment starts nothing. requireContext throws IllegalStateException if the
         * fragment is detached, and the result goes to that fragment's onActivityResult.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.let {
                it.startActivityForResult(
                    Intent(it.requireContext(), QingKongPermissionListActivity::class.java),
                    requestCode
                )
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
}
