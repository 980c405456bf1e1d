/*
 * Shows a dialog that guides the user through two grants, a floating-window permission and a
 * system-setting permission, and reports the outcome through PermissionSettingCallback. Each
 * button, and each automatic path, opens its request through AutoPermissionManager with request
 * code 1 or 31 while a guide sound plays. onActivityResult then refreshes the rows, may queue one
 * more automatic jump, and closes the dialog once both grants are present. When AdSwitch.isOn() is
 * true, the dialog starts a request by itself and the back key is swallowed.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import callshow.common.base.BaseFragmentDialog
import callshow.common.function.permission.notification.NotificationViewUtils
import callshow.common.function.player.XPlayer
import callshow.common.util.StartupGate
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityServiceUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogOvSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.AutoPermissionManager
import com.test.rommatch.util.GuideToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdStringUtils
import unnamed.AdSwitch
import unnamed.AppInitializer
import unnamed.EventTracker

/**
 * source is passed unchanged into every permission tracking event, so events can be told apart by
 * the caller that opened the dialog.
 */
class OVSpecialPermissionDialog(val source: String = "") : BaseFragmentDialog<DialogOvSpecialPermissionBinding?>() {
    interface PermissionSettingCallback {
        fun onAllGrated()
        fun onDenied()
    }

    /**
     * Set by show() before the dialog is added. Every report uses a safe call, so a null callback
     * only skips the report; the dialog still dismisses.
     */
    var callback: PermissionSettingCallback? = null


    /**
     * Set to true by either permission button. Once it is set, the delayed coroutine in autoJump
     * does nothing, so a manual tap always overrides the automatic jump.
     */
    @Volatile
    private var isClick = false

    /**
     * Lets autoJump schedule its delayed coroutine at most once per dialog instance. It is cleared
     * before the coroutine is launched.
     */
    private var isFirst = true
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): DialogOvSpecialPermissionBinding {
        return DialogOvSpecialPermissionBinding.inflate(inflater)
    }

    override fun initData() {
    }

    /**
     * With AdSwitch on and neither permission granted, the float-window request opens at once and
     * isFirst stays true. The first RESULT_OK for code 1 can then still run autoJump(true). In
     * every other case autoJump is tried here and uses up isFirst.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.trackShow(StringDecoder.decode(""))
        if (!(AccessibilityServiceUtil.hasFloatWindowPermission(requireContext()) || AccessibilityPermissionChecker.hasSystemSettingPermission(
                requireContext()
            )) && AdSwitch.isOn()
        ) {
            jumpToFlowWindowPage()
        } else {
            autoJump()
        }

        changeUiState()

        // Closing counts as a refusal: onDenied is reported before the dialog is removed.
        binding!!.btnClose.setOnClickListener { v: View? ->
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            callback?.onDenied()
            dismissAllowingStateLoss()
        }
        binding!!.btnFloatWindow.setOnClickListener { v: View? ->
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            // Marking the click first cancels any automatic jump that wakes up later.
            isClick = true
            jumpToFlowWindowPage()
        }
        binding!!.btnSystemSetting.setOnClickListener { v: View? ->
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            isClick = true
            jumpToSystemSettingPage()
        }
    }

    /**
     * Example: the dialog opens with AdSwitch on and no grants, and the user returns from the
     * float-window page with RESULT_OK but still no float permission. isSettingBack is true, so
     * after the wait the system-setting page opens instead of the same page again. If the float
     * permission is present, only a missing system-setting grant causes a jump.
     */
    private fun autoJump(isSettingBack: Boolean = false) {
        if (!AdSwitch.isOn()) {
            return
        }
        // 已经跳过一次，设置界面返回，或者其他app回到本app，不再处理
        if (!isFirst) {
            return
        }
        isFirst = false
        // The wait runs on Dispatchers.Default, and the checks and page launches switch back to
        // the main thread. lifecycleScope cancels the coroutine when the fragment lifecycle is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            AdSwitch.delay(5000L)
            withContext(Dispatchers.Main) {
                if (!isClick) {
                    EventTracker.trackEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""))
                    if (!AccessibilityServiceUtil.hasFloatWindowPermission(requireContext())) {
                        if (isSettingBack) {
                            jumpToSystemSettingPage()
                        } else {
                            jumpToFlowWindowPage()
                        }
                    } else if (!AccessibilityPermissionChecker.hasSystemSettingPermission(requireContext())) {
                        jumpToSystemSettingPage()
                    }
                }
            }
        }
    }

    private fun changeUiState() {
        if (AccessibilityPermissionChecker.hasSystemSettingPermission(requireContext())) {
            binding!!.btnSystemSetting.isEnabled = false
            binding!!.tvSystemSettingTitle.alpha = 0.6f
            binding!!.tvSystemSettingDesc.alpha = 0.6f
            NotificationViewUtils.hide(binding!!.ivSystemSettingTodo)
            NotificationViewUtils.show(binding!!.ivSystemSettingDone)
        } else {
            binding!!.btnSystemSetting.isEnabled = true
            binding!!.tvSystemSettingTitle.alpha = 1.0f
            binding!!.tvSystemSettingDesc.alpha = 1.0f
            NotificationViewUtils.show(binding!!.ivSystemSettingTodo)
            NotificationViewUtils.hide(binding!!.ivSystemSettingDone)
        }
        if (AccessibilityServiceUtil.hasFloatWindowPermission(requireContext())) {
            binding!!.btnFloatWindow.isEnabled = false
            binding!!.tvFloatWindowTitle.alpha = 0.6f
            binding!!.tvFloatWindowDesc.alpha = 0.6f
            NotificationViewUtils.hide(binding!!.ivFloatWindowTodo)
            NotificationViewUtils.show(binding!!.ivFloatWindowDone)
        } else {
            binding!!.btnFloatWindow.isEnabled = true
            binding!!.tvFloatWindowTitle.alpha = 1.0f
            binding!!.tvFloatWindowDesc.alpha = 1.0f
            NotificationViewUtils.show(binding!!.ivFloatWindowTodo)
            NotificationViewUtils.hide(binding!!.ivFloatWindowDone)
        }
    }

    /**
     * Acts only when both grants are present. If either is missing, nothing happens and the dialog
     * stays open.
     */
    private fun checkPermission() {
        if (AccessibilityServiceUtil.hasFloatWindowPermission(requireContext()) && AccessibilityPermissionChecker.hasSystemSettingPermission(
                requireContext()
            )
        ) {
            callback?.onAllGrated()
            this.dismissAllowingStateLoss()
        }
    }

    /**
     * 获取权限界面
     */
    private fun jumpToFlowWindowPage() {
        EventTracker.trackPermissionEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            this.source)
        // A separate guide recording plays when StartupGate.isOppo() is true. Request code 1 is
        // the one the float-window branch of onActivityResult matches.
        if (StartupGate.isOppo()) {
            XPlayer.playRaw(AppInitializer.getApplication(), R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.playRaw(AppInitializer.getApplication(), R.raw.guide_permission_flow)
        }
        AutoPermissionManager.getInstance().requestPermissionFromFragment(this, 1, 1)
    }

    /**
     * 跳转系统设置界面
     */
    private fun jumpToSystemSettingPage() {
        EventTracker.trackPermissionEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            this.source)
        // Request code 31 routes the result to the system-setting branch of onActivityResult.
        XPlayer.playRaw(AppInitializer.getApplication(), R.raw.guide_permission_system_setting)
        AutoPermissionManager.getInstance()
            .requestPermissionFromFragment(this, 31, 31)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AdStringUtils.newBuilder("").append(StringDecoder.decode("")).append(requestCode)
            .append(StringDecoder.decode("")).append(resultCode).append(StringDecoder.decode(""))
            .append(if (data == null) null else data.extras).toString()
        // Results other than RESULT_OK are ignored, so the rows are not refreshed and no jump is
        // scheduled for them.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    GuideToast.cancelScheduled()
                    if (AccessibilityServiceUtil.hasFloatWindowPermission(activity)) {
                        EventTracker.trackPermissionEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            source)
                    } else {
                        EventTracker.trackPermissionEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            source)
                    }
                    changeUiState()
                    // Runs before checkPermission so that a still-missing grant can lead on to the
                    // next page. It returns at once if isFirst was already used.
                    autoJump(true)
                    checkPermission()
                }

                31 -> {
                    GuideToast.cancelScheduled()
                    if (AccessibilityPermissionChecker.hasSystemSettingPermission(activity)) {
                        EventTracker.trackPermissionEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            source)
                    } else {
                        EventTracker.trackPermissionEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            source)
                    }
                    // Unlike the code 1 branch, this branch schedules no automatic jump.
                    changeUiState()
                    checkPermission()
                }
            }
        }
    }

    /**
     * Both cancel flags take their value from isCanceledOnTouchOutsize().
     */
    override fun notCanceledOnTouchOutsize() {
        if (dialog != null) {
            dialog!!.setCancelable(isCanceledOnTouchOutsize())
        }
        if (dialog != null) {
            dialog!!.setCanceledOnTouchOutside(isCanceledOnTouchOutsize())
        }
        if (dialog != null) {
            dialog!!.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                    // With AdSwitch on, returning true consumes back, so the dialog cannot be left
                    // this way. Otherwise back reports onDenied and dismisses the dialog. Every
                    // other key returns false.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (AdSwitch.isOn()) {
                            return true
                        }
                        callback?.onDenied()
                        this@OVSpecialPermissionDialog.dismissAllowingStateLoss()
                        return false
                    }
                    return false
                }
            })
        }
    }

    companion object {
        /**
         * commitAllowingStateLoss commits even after the host has saved its state, though the
         * added dialog is then lost if that state is restored. The callback is assigned before the
         * commit, so it is already set when initView runs.
         */
        fun show(
            fragmentManager: FragmentManager,
            source: String,
            callback: PermissionSettingCallback
        ): OVSpecialPermissionDialog {
            val dialog = OVSpecialPermissionDialog(source)
            dialog.callback = callback
            val transaction = fragmentManager.beginTransaction()
            transaction.add(dialog, StringDecoder.decode(""))
            transaction.commitAllowingStateLoss()
            return dialog
        }
    }
}
