/*
 * Presents the same two-row permission screen as the DuoTing variant, checking system setting and
 * float window permissions and offering a confirm button, but leaves the title as inflated and
 * styles pending rows with white text on a shape_corn8_ec0c88 background. newInstance starts it
 * from a fragment for a result. Every method that touches views casts the inherited binding to
 * DialogLiuxingSpecialPermissionBinding, which getBinding inflates, so both must name the same
 * layout.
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
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityServiceUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogLiuxingSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

/***
 * 流行来电权限提示
 */
class LiuXingPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {
    companion object {
        /**
         * A null fragment starts nothing; a present one gets its onActivityResult called with
         * requestCode when this screen finishes.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.also {
                it.startActivityForResult(Intent(it.requireContext(),
                    LiuXingPermissionListActivity::class.java), requestCode
                )
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }
    /**
     * The returned binding is the one later cast to DialogLiuxingSpecialPermissionBinding;
     * inflating any other layout here would make those casts throw ClassCastException.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val binding = DialogLiuxingSpecialPermissionBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return binding
    }

    override fun getGravity(): Int {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return Gravity.CENTER
    }

    /**
     * Horizontal padding only: base_dp_44 converted to whole pixels on both sides, zero top and
     * bottom.
     */
    override fun getPadding(): Rect {
        val resources: Resources = resources
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_44)
        val rect = Rect(
            padding,
            0,
            padding,
            0
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return rect
    }

    /**
     * An enabled video ringtone hides llNotification; when it is disabled the row is left
     * untouched.
     */
    override fun initData() {
            val enable = VideoRingtoneHelper.isEnabled(this)
            if (enable) {
                NotificationViewUtils.hideView((this.binding as DialogLiuxingSpecialPermissionBinding).llNotification)
            }
    }

    /**
     * Unlike the DuoTing screen, no title text is set here. The click result is reported to
     * Sensors Data only after each action runs, and confirm sets RESULT_OK before finish.
     * changeUiState is called once at the end to style both rows from the current permissions.
     */
    override fun initView() {
        val binding = this.binding as DialogLiuxingSpecialPermissionBinding
        binding.btnConfirm.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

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
        // The two checks are independent, so one row can show as granted while the other stays
        // tappable.
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(this)) {
            val binding = this.binding as DialogLiuxingSpecialPermissionBinding
            onState(binding.tvSystemSetting)
        } else {
            val binding = this.binding as DialogLiuxingSpecialPermissionBinding
            offState(binding.tvSystemSetting)
        }
        if (AccessibilityServiceUtil.hasFloatWindowPermission(this)) {
            val binding = this.binding as DialogLiuxingSpecialPermissionBinding
            onState(binding.tvFloatWindow)
        } else {
            val binding = this.binding as DialogLiuxingSpecialPermissionBinding
            offState(binding.tvFloatWindow)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Disables the row and clears its background, so a granted permission can no longer be tapped.
     */
    private fun onState(button: TextView) {
        button.isEnabled=false
        button.background = null
        button.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Reverses onState: taps work again and the pink-named drawable with white text returns, so a
     * revoked permission is offered again the next time this is called.
     */
    private fun offState(button: TextView) {
        button.isEnabled=true
        button.setBackgroundResource(R.drawable.shape_corn8_ec0c88)
        button.setTextColor(Color.WHITE)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
