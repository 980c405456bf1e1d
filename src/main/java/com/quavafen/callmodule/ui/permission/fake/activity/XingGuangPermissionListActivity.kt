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
import com.quavafen.callmodule.databinding.DialogXingguangSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class XingGuangPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    override fun changeUiState() {
        if (AccessibilityPermissionChecker.isPermissionGranted(this@XingGuangPermissionListActivity)) {
            NotificationViewUtils.show((binding as DialogXingguangSpecialPermissionBinding).tvSystemSetting)
            NotificationViewUtils.hide((binding as DialogXingguangSpecialPermissionBinding).ivSystemSetting)
        } else {
            NotificationViewUtils.hide((binding as DialogXingguangSpecialPermissionBinding).tvSystemSetting)
            NotificationViewUtils.show((binding as DialogXingguangSpecialPermissionBinding).ivSystemSetting)
        }
        if (AccessibilityServiceUtil.isAccessibilityServiceEnabled(
                this@XingGuangPermissionListActivity
            )
        ) {
            NotificationViewUtils.show((binding as DialogXingguangSpecialPermissionBinding).tvFlowWindow)
            NotificationViewUtils.hide((binding as DialogXingguangSpecialPermissionBinding).ivFlowWindow)
        } else {
            NotificationViewUtils.hide((binding as DialogXingguangSpecialPermissionBinding).tvFlowWindow)
            NotificationViewUtils.show((binding as DialogXingguangSpecialPermissionBinding).ivFlowWindow)
        }
        if(Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val dialogXingguangPermissionBinding = createBinding(inflater)
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        return dialogXingguangPermissionBinding
    }

    override fun getGravity(): Int {
        if(Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return Gravity.CENTER
    }

    override fun getPadding(): Rect {
        val base_dp_35 = R.dimen.base_dp_35
        val rect = Rect(
            resources.getDimensionPixelOffset(base_dp_35),
            0,
            resources.getDimensionPixelOffset(base_dp_35),
            0
        )
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        return rect
    }

    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtone(this)) {
            NotificationViewUtils.show((binding as DialogXingguangSpecialPermissionBinding).llVideoRingtone)
        }
    }

    override fun initView() {
        (binding as DialogXingguangSpecialPermissionBinding).tvTitle.setText(StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode(""))
        (binding as DialogXingguangSpecialPermissionBinding).btnConfirm.setOnClickListener { view ->
            setResult(Activity.RESULT_OK)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        (binding as DialogXingguangSpecialPermissionBinding).tvSystemSetting.setOnClickListener { view ->
            jumpToSystemSettingPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        (binding as DialogXingguangSpecialPermissionBinding).tvFlowWindow.setOnClickListener { view ->
            jumpToFlowWindowPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        changeUiState()
    }

    protected fun createBinding(inflater: LayoutInflater): DialogXingguangSpecialPermissionBinding {
        val binding = DialogXingguangSpecialPermissionBinding.inflate(inflater)
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
            println("i am a java")
        }
        return binding
    }

    companion object {
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.let {
                val intent = Intent(
                    it.requireContext(),
                    XingGuangPermissionListActivity::class.java
                )
                it.startActivityForResult(intent, requestCode)
            }
            if(Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }
}
