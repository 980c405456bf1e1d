package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import callshow.common.function.permission.notification.NotificationViewUtils
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityServiceUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogWeilanSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class WeiLanPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {
    override fun changeUiState() {
        if (AccessibilityPermissionChecker.isPermissionGranted(this@WeiLanPermissionListActivity)) {
            NotificationViewUtils.show((binding as DialogWeilanSpecialPermissionBinding).tvSystemSetting)
            NotificationViewUtils.hide((binding as DialogWeilanSpecialPermissionBinding).ivSystemSetting)
        } else {
            NotificationViewUtils.hide((binding as DialogWeilanSpecialPermissionBinding).tvSystemSetting)
            NotificationViewUtils.show((binding as DialogWeilanSpecialPermissionBinding).ivSystemSetting)
        }
        if (AccessibilityServiceUtil.isAccessibilityServiceEnabled(
                this@WeiLanPermissionListActivity
            )
        ) {
            NotificationViewUtils.show((binding as DialogWeilanSpecialPermissionBinding).tvFlowWindow)
            NotificationViewUtils.hide((binding as DialogWeilanSpecialPermissionBinding).ivFlowWindow)
        } else {
            NotificationViewUtils.hide((binding as DialogWeilanSpecialPermissionBinding).tvFlowWindow)
            NotificationViewUtils.show((binding as DialogWeilanSpecialPermissionBinding).ivFlowWindow)
        }
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val dialogWeilanPermissionBinding = createBinding(inflater)
        if(Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return dialogWeilanPermissionBinding
    }


    override fun getGravity(): Int {
        if(Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return Gravity.CENTER
    }

    override fun getPadding(): Rect {
        val base_dp_40 = R.dimen.base_dp_40
        val rect: Rect = Rect(
            resources.getDimensionPixelOffset(base_dp_40),
            0,
            resources.getDimensionPixelOffset(base_dp_40),
            0
        )
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        return rect;
    }

    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtone(this)) {
            NotificationViewUtils.show((binding as DialogWeilanSpecialPermissionBinding).llVideoRingtone)
        }
    }

    override fun initView() {
        (binding as DialogWeilanSpecialPermissionBinding).tvTitle.setText(StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode(""))
        (binding as DialogWeilanSpecialPermissionBinding).btnConfirm.setOnClickListener { view ->
            setResult(Activity.RESULT_OK)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        (binding as DialogWeilanSpecialPermissionBinding).tvSystemSetting.setOnClickListener { view ->
            jumpToSystemSettingPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        (binding as DialogWeilanSpecialPermissionBinding).tvFlowWindow.setOnClickListener { view ->
            jumpToFlowWindowPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        changeUiState()
    }

    protected fun createBinding(inflater: LayoutInflater): DialogWeilanSpecialPermissionBinding {
        val binding = DialogWeilanSpecialPermissionBinding.inflate(inflater)
        if (android.os.Build.BRAND.equals("") &&
            System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return binding
    }

    companion object {
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.let {
                val intent = Intent(
                    it.requireContext(),
                    WeiLanPermissionListActivity::class.java
                )
                it.startActivityForResult(intent, requestCode)
            }
            for (i in 0..9) {
            }

        }
    }
}
