/*
 * Shows the after-call screen, and the shared isShow flag keeps at most one instance displayed at
 * a time. initView finishes at once if another instance is showing or if a lock-screen activity is
 * in the activity list. Otherwise it claims the flag, and onDestroy releases the flag only for the
 * instance that claimed it. The call data from the intent drives the call and SMS actions of the
 * idle view, while the close and ad-click actions just finish the activity.
 */
package com.quavafen.callmodule.ui.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.Utils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.IdleView
import com.quavafen.callmodule.data.model.CallEndedData
import com.quavafen.callmodule.databinding.ActivityCallEndedBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.entity.ExtraKeys
import unnamed.openPage

/**
 * 通话结束界面
 */
class CallEndedActivity : SimpleActivity<ActivityCallEndedBinding>(R.layout.activity_call_ended) {

    companion object {
        private var isShow = false

        /**
         * 判断当前能否展示
         * 华为、小米、OPPO 需通过权限检查才能展示
         * 其他手机默认展示
         */
        fun canShow(): Boolean {
            // On these three ROMs the screen is allowed only when the checker returns 3 for these
            // arguments. Every other ROM passes.
            return if (RomUtils.isHuawei() || RomUtils.isOppo() || RomUtils.isXiaomi()) {
                AccessibilityPermissionChecker.checkPermission(Utils.getApp(), 100, 1) == 3
            } else {
                true
            }
        }
    }

    private var data: CallEndedData? = null
    /**
     * True only for the instance that set isShow, so a duplicate that finishes early cannot clear
     * another instance's flag in onDestroy.
     */
    private var shownHere = false

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityCallEndedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if(isShow || isShowLockScreen()) {
            finish()
        } else {
            isShow = true
            shownHere = true
            openPage(StringDecoder.decode(""), "")
        }

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Setup still runs after finish was called above. If data is null, the call and SMS
        // actions do nothing.
        data = intent.getParcelableExtra(ExtraKeys.EXTRA_DATA)
        binding.idleView.setOnUserActionListener(getOnUserActionListener())
    }


    /**
     * 通话结束页的用户操作监听
     */
    private fun getOnUserActionListener(): IdleView.UserActionListener {
        return object : IdleView.UserActionListener {
            override fun actionCall() {
                data?.run {
                    SystemUtil.dialNumber(this@CallEndedActivity, phoneNumber)
                }
            }

            override fun actionSms() {
                data?.run {
                    SystemUtil.sendSms(this@CallEndedActivity, phoneNumber)
                }
            }

            override fun actionClose() {
                finish()
            }

            override fun onAdClick() {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (shownHere) isShow = false
    }

    /**
     * 检测类名判断锁屏 Activity 是否展示
     */
    private fun isShowLockScreen(): Boolean {
        // Checks every activity tracked by ActivityUtils and matches its class name against two
        // fragments by substring.
        for (activity in ActivityUtils.getActivityList()) {
            val className = activity.localClassName
            if (className.contains(StringDecoder.decode("")) || className.contains(StringDecoder.decode(""))) {
                return true
            }
        }
        return false
    }
}
