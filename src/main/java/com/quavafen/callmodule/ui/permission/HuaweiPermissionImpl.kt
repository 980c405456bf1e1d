/*
 * Runs a permission flow in two stages and reports the outcome through the caller's block. The
 * first stage requests normal runtime permissions, in groups with matching tips, through
 * SimplePermissionManager. The second stage covers special permissions: a headless
 * SpecialPermissionFragment is added, a settings or permission-list page is opened from it, and
 * the result comes back keyed by request code 31, 1 or 100. AdSwitch flags and VideoRingtoneHelper
 * decide which groups are asked for, which pages open and which toast appears. The instance keeps
 * the current fragment and a one-time re-prompt flag between calls.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import callshow.common.util.DeviceUtils
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityServiceUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.fake.activity.AiXiuPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.AiXuanPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.AixinPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.ChenLuPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.DuoTingPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.LiuXingPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.QingKongPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.SiJiPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.WeiLanPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.XingGuangPermissionListActivity
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.AutoPermissionManager
import com.test.rommatch.util.GuideToast
import unnamed.AdSwitch
import unnamed.ApplicationHolder
import unnamed.EventTracker

/**
 * Every EventTracker call and every SimplePermissionManager.show call receives source, so events
 * and dialogs can be attributed to the caller.
 */
class HuaweiPermissionImpl(val source: String = "") : ISettingPermission {

    /**
     * Set in requestSpecialPermission before any jump method runs, because those methods pass it
     * as the target that receives results. removePermissionFragment detaches it but does not reset
     * this field to null.
     */
    private var permissionFragment: SpecialPermissionFragment? = null

    /**
     * Cleared the first time the re-request dialog is shown, so that dialog appears at most once
     * for each instance.
     */
    private var isFirst = true

    override fun checkAndRequestPermission(
        activity: FragmentActivity,
        block: (Boolean) -> Unit
    ) {
        // Both lists are rebuilt on each call because their contents depend on runtime switches.
        // Index i of the tips list belongs to group i of the permission list.
        val permissionList = getPermissionList(activity)
        val permissionTipsList = getPermissionTipsList(activity)
        // Normal permissions are checked first. Special permissions are reached only after the
        // normal ones are granted, or through handleDenied.
        if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            if (isAllSpecialPermissionAllow(activity)) {
                block(true)
            } else {
                requestSpecialPermission(activity, block)
            }
        } else {
            // A new manager and listener are created for each request, and the listener closes
            // over this activity and block.
            val permissionManager = SimplePermissionManager()
            permissionManager.setListener(object : SimplePermissionManager.PermissionListener {

                override fun denied(deniedList: MutableList<String>?) {
                    handleDenied(activity, block)
                }

                override fun forceDenied() {
                    handleDenied(activity, block)
                }

                override fun grated() {
                    if (isAllSpecialPermissionAllow(activity)){
                        block(true)
                    }else{
                        requestSpecialPermission(activity, block)
                    }
                }
            })
            permissionManager.show(activity, permissionList, permissionTipsList, source)
        }
    }

    private fun checkIsAllNormalPermissionAllow(
        context: Activity,
        permissionList: ArrayList<List<String>>
    ): Boolean {
        // One denied permission in any group makes the whole check fail. An empty list passes.
        for (permissionGroup in permissionList) {
            for (permission in permissionGroup) {
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 上方权限全部拒绝时走两个流程
     */
    private fun handleDenied(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // When special permissions are enabled, a denial does not end the flow;
        // checkAllPermissionIsSuccess looks at the normal permissions again at the end.
        if (AdSwitch.isSpecialPermissionEnabled()){
            requestSpecialPermission(activity, block)
        } else {
            block(false)
            ToastHelper.showCustomToast(getDeniedTips(activity))
        }
    }

    private fun getPermissionList(context: Context): ArrayList<List<String>> {
        val result: ArrayList<List<String>> = arrayListOf()
        // The base group is always first and holds two permissions, so it is always requested.
        val basePermissionList: List<String> =
            listOf(StringDecoder.decrypt(""), StringDecoder.decrypt(""))
        result.add(basePermissionList)
        // The contact group is added only when special permissions are disabled.
        if (!AdSwitch.isSpecialPermissionEnabled()) {
            val contactPermission: List<String> = listOf(StringDecoder.decrypt(""))
            result.add(contactPermission)
        }
        // Example: with special permissions disabled, video ringtone disabled and API 26, the
        // result is four groups: base (2 permissions), contact (1), middle (2) and overlay (1).
        // With special permissions enabled, video ringtone enabled and tips disabled, only the
        // base group remains.
        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(context) || AdSwitch.isPermissionTipsEnabled()) {
            val permissionMiddle: MutableList<String> =
                mutableListOf(StringDecoder.decrypt(""))
            // From API 26 the middle group holds a second permission; below that it holds one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                permissionMiddle.add(StringDecoder.decrypt(""))
            }
            result.add(permissionMiddle)
            val overlayPermission: List<String> = listOf(StringDecoder.decrypt(""))
            result.add(overlayPermission)
        }
        return result
    }

    /**
     * These conditions mirror getPermissionList so the counts of tips and groups stay equal. Any
     * new group needs a tip added at the same position.
     */
    private fun getPermissionTipsList(context: Context): ArrayList<String> {
        val result: ArrayList<String> = arrayListOf()
        result.add(StringDecoder.decrypt(""))
        if (!AdSwitch.isSpecialPermissionEnabled()) {
            result.add(StringDecoder.decrypt(""))
        }
        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(context) || AdSwitch.isPermissionTipsEnabled()) {
            result.add(StringDecoder.decrypt(""))
            result.add(StringDecoder.decrypt(""))
        }
        return result
    }

    private fun getDeniedTips(context: Context): String {
        // There are three outcomes. When video ringtone is on and tips are off, the text depends
        // on the special-permission switch; in every other case one shared text is used.
        return if (VideoRingtoneHelper.isVideoRingtoneEnabled(context) && !AdSwitch.isPermissionTipsEnabled()) {
            if (!AdSwitch.isSpecialPermissionEnabled()) {
                StringDecoder.decrypt("")
            } else {
                StringDecoder.decrypt("")
            }
        } else {
            StringDecoder.decrypt("")
        }
    }

    private fun isAllSpecialPermissionAllow(activity: FragmentActivity): Boolean {
        // The accessibility service is required only below API 26 when video ringtone is disabled.
        // AccessibilityPermissionChecker must pass in every case.
        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(activity) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (!AccessibilityServiceUtil.isServiceEnabled(activity)) {
                return false
            }
        }
        if (!AccessibilityPermissionChecker.isPermissionGranted(activity)) {
            return false
        }
        return true
    }

    /**
     * This repeats the first condition of isAllSpecialPermissionAllow. A true result means the
     * flow-window page (request code 1) still has to be opened.
     */
    private fun isNeedFlowWindowPermission(activity: Activity):Boolean{
        var result = false
        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(activity) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (!AccessibilityServiceUtil.isServiceEnabled(activity)) {
                result = true
            }
        }
        return result
    }

    private fun requestSpecialPermission(
        activity: FragmentActivity,
        block: (Boolean) -> Unit
    ) {
        // If nothing special is missing, no fragment is added and the method goes straight to the
        // final verdict.
        if (isAllSpecialPermissionAllow(activity)) {
            checkAllPermissionIsSuccess(activity, block)
        } else {
            val fragment = SpecialPermissionFragment()
            // The request codes match the jump methods: 1 is the flow window, 31 is the system
            // setting page and 100 is the permission list. Only RESULT_OK is handled; any other
            // result code leaves block uncalled.
            fragment.setResult { requestCode, resultCode, _ ->
                if (resultCode == Activity.RESULT_OK) {
                    when (requestCode) {
                        1 -> {
                            // Cancels the guide toast that was scheduled while the user was on the
                            // settings page.
                            GuideToast.cancelScheduled()
                            // The tracked event records whether the accessibility service was
                            // really enabled on return, not simply that the page came back.
                            if (AccessibilityServiceUtil.isServiceEnabled(activity)) {
                                EventTracker.trackEvent(
                                    StringDecoder.decrypt(""),
                                    StringDecoder.decrypt(""),
                                    StringDecoder.decrypt(""),
                                    source
                                )
                            } else {
                                EventTracker.trackEvent(
                                    StringDecoder.decrypt(""),
                                    StringDecoder.decrypt(""),
                                    StringDecoder.decrypt(""),
                                    source
                                )
                            }
                            removePermissionFragment(activity)
                            checkAllPermissionIsSuccess(activity, block)
                        }
                        31 -> {
                            GuideToast.cancelScheduled()
                            if (AccessibilityPermissionChecker.isPermissionGranted(activity)) {
                                EventTracker.trackEvent(
                                    StringDecoder.decrypt(""),
                                    StringDecoder.decrypt(""),
                                    StringDecoder.decrypt(""),
                                    source
                                )
                            } else {
                                EventTracker.trackEvent(
                                    StringDecoder.decrypt(""),
                                    StringDecoder.decrypt(""),
                                    StringDecoder.decrypt(""),
                                    source
                                )
                            }
                            // After code 31, the flow can continue to the flow-window page. The
                            // fragment stays attached so that result also arrives here, with code
                            // 1.
                            if (isNeedFlowWindowPermission(activity)){
                                jumpToFlowWindowPage()
                            }else{
                                removePermissionFragment(activity)
                                checkAllPermissionIsSuccess(activity,block)
                            }
                        }
                        // Code 100 returns from the device permission list and goes straight to
                        // the final verdict.
                        100 -> {
                            removePermissionFragment(activity)
                            checkAllPermissionIsSuccess(activity, block)
                        }
                    }
                }
            }
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(fragment, SpecialPermissionFragment::class.java.simpleName)
            // The commit is made immediately so the fragment is attached before the jump methods
            // start activities from it.
            transaction.commitNowAllowingStateLoss()
            permissionFragment = fragment
            // Given that isAllSpecialPermissionAllow returned false, one of these two branches
            // always fires. If the checker passes, only the flow-window condition can have failed.
            if (AdSwitch.isSpecialPermissionEnabled()) {
                if (!AccessibilityPermissionChecker.isPermissionGranted(activity)) {
                    jumpToSystemSettingPage()
                } else if (isNeedFlowWindowPermission(activity)) {
                    jumpToFlowWindowPage()
                }
            } else {
                // When special permissions are disabled, a device-specific permission list is used
                // instead of the settings pages.
                jumpPermissionList()
            }
        }
    }

    private fun jumpToSystemSettingPage() {
        EventTracker.trackEvent(
            StringDecoder.decrypt(""),
            StringDecoder.decrypt(""),
            StringDecoder.decrypt(""),
            source
        )

        // Plays an audio guide while the system setting page opens.
        XPlayer.play(
            ApplicationHolder.getApplication(),
            R.raw.guide_permission_system_setting
        )
        // Request code 31 routes the result to the second branch of the fragment callback.
        AutoPermissionManager.getInstance()
            .requestPermissionFromFragment(
                permissionFragment,
                31,
                31
            )
    }

    private fun jumpToFlowWindowPage() {
        EventTracker.trackEvent(
            StringDecoder.decrypt(""),
            StringDecoder.decrypt(""),
            StringDecoder.decrypt(""),
            source
        )

        // Oppo devices get their own audio guide for the flow-window page.
        if (RomUtils.isOppo()) {
            XPlayer.play(
                ApplicationHolder.getApplication(),
                R.raw.guide_permission_flow_oppo
            )
        } else {
            XPlayer.play(
                ApplicationHolder.getApplication(),
                R.raw.guide_permission_flow
            )
        }
        AutoPermissionManager.getInstance()
            .requestPermissionFromFragment(permissionFragment, 1, 1)
    }

    private fun jumpPermissionList() {
        // Checks run in order and the first match wins. An Aixin device with the permission-list
        // switch off falls through to the later checks.
        if (DeviceUtils.isAixinDevice() && AdSwitch.isPermissionListEnabled()){
            AixinPermissionListActivity.newInstance(permissionFragment,100)
        }else if (DeviceUtils.isAiXuanDevice()){
            AiXuanPermissionListActivity.newInstance(permissionFragment,100)
        } else if (DeviceUtils.isSiJiDevice()) {
            SiJiPermissionListActivity.newInstance(
                permissionFragment,
                100
            )
        } else if (DeviceUtils.isAiXiuDevice()) {
            AiXiuPermissionListActivity.newInstance(
                permissionFragment,
                100
            )
        } else if (DeviceUtils.isQingKongDevice()) {
            QingKongPermissionListActivity.newInstance(
                permissionFragment,
                100
            )
        } else if (DeviceUtils.isLiuXingDevice()) {
            LiuXingPermissionListActivity.newInstance(
                permissionFragment,
                100
            )
        } else if (DeviceUtils.isXingGuangDevice()) {
            XingGuangPermissionListActivity.newInstance(
                permissionFragment,
                100
            )
        } else if (DeviceUtils.isChenLuDevice()) {
            ChenLuPermissionListActivity.newInstance(
                permissionFragment,
                100
            )
        } else if (DeviceUtils.isWeiLanDevice()) {
            WeiLanPermissionListActivity.newInstance(
                permissionFragment,
                100
            )
        } else if (DeviceUtils.isDuoTingDevice()) {
            DuoTingPermissionListActivity.newInstance(
                permissionFragment,
                100
            )
        } else {
            // Devices that match none of the checks use the automatic request, with the same code
            // 100.
            AutoPermissionManager.getInstance()
                .requestFragmentPermissionAuto(
                    permissionFragment,
                    100, false
                )
        }
    }

    /**
     * Gives the final answer after the special pages return, and checks normal permissions again
     * because handleDenied may have skipped them.
     */
    private fun checkAllPermissionIsSuccess(
        activity: FragmentActivity,
        block: (Boolean) -> Unit
    ) {
        if (isAllSpecialPermissionAllow(activity)) {
            // The list is rebuilt here, so switches that changed during the flow are taken into
            // account.
            if (checkIsAllNormalPermissionAllow(activity, getPermissionList(activity))) {
                block(true)
            } else {
                //判断是否有永久拒绝的
                for (permissionGroup in getPermissionList(activity)) {
                    // The first group marked never-ask-again ends the flow with false and a denied
                    // toast, without any further prompt.
                    if (SimplePermissionManager.checkIsNeverAskAgain(permissionGroup)) {
                        block(false)
                        ToastHelper.showCustomToast(getDeniedTips(activity))
                        return
                    }
                }
                // The normal permissions can be requested once more only after the user taps
                // confirm in the dialog. That second request reports its result directly, without
                // the special stage.
                if (AdSwitch.isSpecialPermissionEnabled() && !AdSwitch.isPermissionTipsEnabled()) {
                    val dialog = PermissionDisagreeTipsDialog(activity)
                    val disagreeTipsBinding :DialogPermissionDisagreeTipsBinding = dialog.showAndGetBinding()
                    disagreeTipsBinding.confirmView.setOnClickListener {
                        dialog.dismiss()
                        val permissionManager = SimplePermissionManager()
                        permissionManager.setListener(object :
                            SimplePermissionManager.PermissionListener {
                            override fun denied(deniedList: MutableList<String>?) {
                                block(false)
                            }

                            override fun forceDenied() {
                                block(false)
                            }

                            override fun grated() {
                                block(true)
                            }
                        })
                        permissionManager.show(activity,getPermissionList(activity),getPermissionTipsList(activity),source)
                    }
                } else {
                    //如果开启了需要权限提示，弹出权限提示toast
                    if (AdSwitch.isPermissionTipsEnabled()) {
                        ToastHelper.showCustomToast(getDeniedTips(activity))
                    }
                    block(false)
                }
            }
        } else {
            // Because of isFirst, a failed special stage offers a retry dialog only the first
            // time. A retry runs requestSpecialPermission again, which adds a new fragment.
            if (AdSwitch.isSpecialPermissionEnabled() && isFirst){
                isFirst = false
                PermissionRequestAgainDialog.show(activity, false, open = {
                    if (it){
                        requestSpecialPermission(activity,block)
                    }else{
                        block(false)
                    }
                })
            }else{
                block(false)
            }
        }
    }

    /**
     * The transaction is always started but is committed only when a fragment exists, so calling
     * this without a fragment has no effect.
     */
    private fun removePermissionFragment(activity: FragmentActivity){
        val transaction = activity.supportFragmentManager.beginTransaction()
        if (null != permissionFragment) {
            transaction.remove(permissionFragment!!)
            transaction.commitNowAllowingStateLoss()
        }
    }

}
