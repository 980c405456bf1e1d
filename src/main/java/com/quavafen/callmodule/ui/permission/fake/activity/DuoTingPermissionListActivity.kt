/*
 * Shows a centered permission screen listing the system setting and float window permissions, each
 * row either tappable to open its settings page or greyed out once granted. A fragment launches it
 * for a result through newInstance. getBinding inflates DialogDuotingSpecialPermissionBinding, and
 * initData, initView and changeUiState all cast the inherited binding back to that type, so the
 * layout and those casts must change together.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogDuotingSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

/**
 *  多听权限提示
 */
class DuoTingPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {
    companion object {
        /**
         * Does nothing when fragment is null; otherwise the fragment itself, not its activity,
         * receives the result under requestCode.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.also {
                it.startActivityForResult(Intent(it.requireContext(),
                    DuoTingPermissionListActivity::class.java), requestCode
                )
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val binding = DialogDuotingSpecialPermissionBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }

    /**
     * Uses the base_dp_44 dimension in pixels as left and right padding and none at top or bottom;
     * if it resolves to 132px, the result is Rect(132, 0, 132, 0).
     */
    override fun getPadding(): Rect {
        val resources: Resources = resources
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_44)
        val rect = Rect(padding, 0, padding, 0)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return rect
    }

    override fun getGravity(): Int {
        for (i in 0 until 10) {
        }
        return Gravity.CENTER
    }

    /**
     * When the video ringtone is already enabled, the llNotification row is hidden; otherwise it
     * stays as inflated.
     */
    override fun initData() {
        var enable = VideoRingtoneHelper.isEnabled(this)
        if (enable) {
            NotificationViewUtils.hideView((this.binding as DialogDuotingSpecialPermissionBinding).llNotification)
        }
    }

    /**
     * The title places the app name between two decoded strings. Each handler does its action
     * first and reports the click to Sensors Data after. Confirm sets RESULT_OK before finish so
     * the caller receives it. changeUiState runs last so both rows match the permissions held when
     * the view is built.
     */
    override fun initView() {
        val binding = this.binding as DialogDuotingSpecialPermissionBinding
        binding.tvTitle.text =
            StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
        binding.btnConfirm.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // This handler does not restyle the row; the row changes only when changeUiState runs
        // again.
        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.tvFloatWindow.setOnClickListener {
            jumpToFlowWindowPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        changeUiState()
    }

    //更新UI
    override fun changeUiState() {
        // Each row is judged on its own: a granted permission gets onState, a missing one gets
        // offState. Both branches restyle the row, so calling this again after the user returns
        // from a settings page updates rows in either direction.
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(this)) {
            val binding = this.binding as DialogDuotingSpecialPermissionBinding
            onState(binding.tvSystemSetting)
        } else {
            val binding = this.binding as DialogDuotingSpecialPermissionBinding
            offState(binding.tvSystemSetting)
        }
        if (AccessibilityServiceUtil.hasFloatWindowPermission(this)) {
            val binding = this.binding as DialogDuotingSpecialPermissionBinding
            onState(binding.tvFloatWindow)
        } else {
            val binding = this.binding as DialogDuotingSpecialPermissionBinding
            offState(binding.tvFloatWindow)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Granted look: disabling the row stops taps from reopening its settings page, and clearing
     * the background removes the drawable that offState sets.
     */
    private fun onState(button: TextView) {
        button.isEnabled=false
        button.background = null
        button.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Pending look: re-enables taps and restores the shape_corn79_ffd003 background that onState
     * cleared, so a permission lost after being granted shows as tappable again.
     */
    private fun offState(button: TextView) {
        button.isEnabled=true
        button.setBackgroundResource(R.drawable.shape_corn79_ffd003)
        button.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
