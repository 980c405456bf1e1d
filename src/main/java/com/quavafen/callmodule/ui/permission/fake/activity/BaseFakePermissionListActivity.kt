package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding

import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityServiceUtil
import com.quavafen.callmodule.R
import com.test.rommatch.util.AutoPermissionManager
import com.test.rommatch.util.GuideToast
import com.obraren.tool.base.activity.AbstractActivity

import unnamed.AppInitializer

/**
 * 权限列表基类
 */
abstract class BaseFakePermissionListActivity<VB : ViewBinding> : AbstractActivity<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        configWindow()
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    private fun configWindow() {
        window.apply {
            val rect = getPadding()
            decorView.setPadding(rect.left, rect.top, rect.right, rect.bottom)
            attributes = attributes.apply {
                width = widthParams
                height = heightParams
                gravity = this@BaseFakePermissionListActivity.getGravity()
            }
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
    }

    protected open fun getPadding(): Rect = Rect(0, 0, 0, 0)

    protected open val widthParams
        get() = WindowManager.LayoutParams.MATCH_PARENT

    protected open val heightParams
        get() = WindowManager.LayoutParams.WRAP_CONTENT

    protected open fun getGravity(): Int = Gravity.CENTER

    protected fun checkPermission() {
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

    abstract fun changeUiState()

    protected fun jumpToFlowWindowPage() {
        if (RomUtils.isOppo()) {
            XPlayer.playRaw(AppInitializer.ApplicationHolder.application, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.playRaw(AppInitializer.ApplicationHolder.application, R.raw.guide_permission_flow)
        }
        AutoPermissionManager.getInstance().requestPermission(this, 1, 1)
    }

    protected fun jumpToSystemSettingPage() {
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
}
