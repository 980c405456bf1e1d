/*
 * Runs a permission flow that ends by calling the caller's block with true or false: first the
 * runtime permission groups, then the overlay and system-setting special permissions, then the
 * default dialer role. checkAndRequestPermission is the entry point. It sends missing runtime
 * groups to SimplePermissionManager, missing special permissions to requestSpecialPermission, and
 * a fully granted state to checkIsNeedSettingDefaultCall. Dialog and settings-page callbacks do
 * not pass their verdict on; they re-enter checkAllPermissionIsSuccess, which reads the real grant
 * state again and picks the next step. AdSwitch decides whether a refusal leads to a retry dialog
 * or ends at once with false.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import callshow.common.util.DeviceUtils
import callshow.common.util.StartupGate
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityServiceUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.fake.fragment.AiXuanSpecialPermissionDialog
import com.quavafen.callmodule.ui.permission.fake.fragment.BeiXiangSpecialPermissionDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.AutoPermissionManager
import unnamed.AdSwitch
import unnamed.ApplicationHolder
import unnamed.EventTracker

/**
 * Implements ISettingPermission. The source value is read only by the EventTracker calls and by
 * getSource, which passes it on to SimplePermissionManager.show.
 */
class OVPermissionImpl(
    // 来源
    private val source: String = ""
) : ISettingPermission {
    /**
     * Device models that need the default dialer role even below Android 12. Only
     * checkModelIsNeedDefaultCall reads this list, and that method ignores it while AdSwitch is
     * on.
     */
    private val needSettingDefaultCallModels =
        arrayListOf(StringDecoder.ooOooO00(""), StringDecoder.ooOooO00(""))
    /**
     * Headless fragment that receives the activity results for the dialer request and the settings
     * pages. checkIsNeedSettingDefaultCall and requestSpecialAgain set it, the jump methods and
     * removePermissionFragment read it, and it is never reset to null.
     */
    private var permissionFragment: SpecialPermissionFragment? = null

    /**
     * Re-checks the whole state after a dialog or settings page returns, so the result comes from
     * what is actually granted and not from what the dialog reported. The order is special
     * permissions first, then runtime groups, then the default dialer.
     */
    private fun checkAllPermissionIsSuccess(
        activity: FragmentActivity,
        block: (isSuccess: Boolean) -> Unit
    ) {
        // Special permissions are granted, so the runtime groups are the remaining question.
        if (isAllSpecialPermissionAllow(activity)) {
            if (checkIsAllNormalPermissionAllow(
                    activity,
                    getPermissionList()
                )
            ) {
                checkIsNeedSettingDefaultCall(activity, block)
            } else {
                // If any group is marked never-ask-again, the system would show no prompt. The
                // flow therefore ends with false and a hint toast instead of asking again.
                for (permissions in getPermissionList()) {
                    if (SimplePermissionManager.checkIsNeverAskAgain(permissions)) {
                        block.invoke(false)
                        ToastHelper.showCustomToast(getDeniedTips())
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc")
                        }
                        return
                    }
                }
                // With AdSwitch off, or in strict mode, no second prompt is offered. Only strict
                // mode shows the toast, so with the switch simply off the caller gets a silent
                // false.
                if (!AdSwitch.isSwitchOn() || AdSwitch.isStrictMode()) {
                    if (AdSwitch.isStrictMode()) {
                        ToastHelper.showCustomToast(getDeniedTips())
                    }
                    block.invoke(false)
                    if (Math.floorDiv(12,10) < 0) {
                        System.out.println("no, I am going to eat launch")
                    }
                    return
                } else {
                    // Otherwise an explanation dialog comes first. Only its confirm button starts
                    // a new runtime request, and a grant there goes straight to the dialer step
                    // because the special permissions were already checked above.
                    val tipsDialog =
                        PermissionDisagreeTipsDialog(activity)
                    val binding =
                        tipsDialog.showAndGetBinding() as DialogPermissionDisagreeTipsBinding
                    binding.btnConfirm.setOnClickListener {
                        tipsDialog.dismiss()
                        // 打开权限申请
                        val manager = SimplePermissionManager()
                        manager.setListener(object : SimplePermissionManager.PermissionListener {
                            override fun grated() {
                                checkIsNeedSettingDefaultCall(activity, block)
                                if (Math.floorDiv(12,10) < 0) {
                                    System.out.println("no, I am going to eat launch")
                                }
                            }

                            // Here both refusal kinds end with false. The entry flow differs: it
                            // sends refusals through handleDenied.
                            override fun denied(deniedList: MutableList<String>?) {
                                block.invoke(false)
                                if (Build.BRAND.equals("noah")) {
                                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                        System.out.println("code to eat roast chicken")
                                    }
                                }
                            }

                            override fun forceDenied() {
                                block.invoke(false)
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc")
                                }
                            }
                        })
                        manager.show(
                            activity,
                            getPermissionList(),
                            getPermissionTipsList(),
                            getSource()
                        )
                        for (i in 0..9) {

                        }
                    }
                }
            }
        } else {
            // Special permissions are missing. With AdSwitch on, a retry dialog offers the
            // settings pages again, and a negative answer ends with false.
            if (AdSwitch.isSwitchOn()) {
                PermissionRequestAgainDialog.show(activity, false) { isSuccess ->
                    if (isSuccess) {
                        // 前往设置界面
                        requestSpecialAgain(activity, block)
                    } else {
                        block.invoke(false)
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                }
            } else {
                // With AdSwitch off, a missing special permission is final.
                block.invoke(false)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java")
                }
                return
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Returns false at the first permission reported as PERMISSION_DENIED in any group. An empty
     * list, or a list of empty groups, yields true.
     */
    private fun checkIsAllNormalPermissionAllow(
        context: Activity,
        permissionLists: ArrayList<List<String>>
    ): Boolean {
        for (permissions in permissionLists) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    if (Math.floorDiv(12,10) < 0) {
                        System.out.println("no, I am going to eat launch")
                    }
                    return false
                }
            }
        }
        for (i in 0..9) {

        }
        return true
    }

    /**
     * 检查是否需要设置默认拨号
     *
     * @param activity 上下文参数
     * @param block    回调
     */
    fun checkIsNeedSettingDefaultCall(
        activity: FragmentActivity,
        block: (isSuccess: Boolean) -> Unit
    ) {
        // Below Android 12, the dialer role is requested only on listed models while AdSwitch is
        // off. For example, SDK 30 on an unlisted model calls block(true) at once. On Android 12
        // and above every device goes on to the dialer check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !checkModelIsNeedDefaultCall()) {
            block.invoke(true)
        } else {
            // The app is already the default dialer, so nothing is requested.
            if (SystemUtil.isDefaultDialer(activity)) {
                block.invoke(true)
            } else {
                // The fragment's callback acts only on request code 2345. Results with other codes
                // never reach block.
                permissionFragment = SpecialPermissionFragment.showInstance(
                    activity.supportFragmentManager,
                    true
                ) { requestCode, resultCode, data ->
                    if (requestCode == 2345) {
                        // The fragment is removed first. The outcome comes from
                        // SystemUtil.isDefaultDialer, not from resultCode, and a toast explains a
                        // refusal before false is passed on.
                        removePermissionFragment(activity)
                        val isDefaultDialer = SystemUtil.isDefaultDialer(activity)
                        if (!isDefaultDialer) {
                            ToastHelper.showCustomToast(StringDecoder.ooOooO00(""))
                        }
                        block.invoke(isDefaultDialer)
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                }
            }
        }
        for (i in 0..9) {

        }
    }

    /**
     * 检查机型是否需要设置默认拨号
     */
    private fun checkModelIsNeedDefaultCall(): Boolean {
        // True only when AdSwitch is off and Build.MODEL exactly matches a list entry. With the
        // switch on the result is always false.
        val needSetting =
            !AdSwitch.isSwitchOn() && needSettingDefaultCallModels.contains(Build.MODEL)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return needSetting
    }

    /**
     * Toast text used by the never-ask-again, strict-mode and handleDenied refusals. The dialer
     * refusal uses its own text.
     */
    private fun getDeniedTips(): String {
        val tips = StringDecoder.ooOooO00("")
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
        return tips
    }

    /**
     * 获取权限列表
     */
    private fun getPermissionList(): ArrayList<List<String>> {
        // Builds three permission groups, with a new list on every call. The second group gains a
        // fourth entry on Android 8.0 (API 26) and above.
        val permissionList = arrayListOf(
            listOf(
                StringDecoder.ooOooO00(""),
                StringDecoder.ooOooO00("")
            ),
            mutableListOf(
                StringDecoder.ooOooO00(""),
                StringDecoder.ooOooO00(""),
                StringDecoder.ooOooO00("")
            ).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    add(StringDecoder.ooOooO00(""))
                }
            },
            listOf(StringDecoder.ooOooO00(""))
        )
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }
        return permissionList
    }

    private fun getPermissionTipsList(): ArrayList<String> {
        // Holds three tips, the same count as the groups in getPermissionList. Both lists are
        // passed together to SimplePermissionManager.show.
        val permissionTipsList =
            arrayListOf(
                StringDecoder.ooOooO00(""),
                StringDecoder.ooOooO00(""),
                StringDecoder.ooOooO00("")
            )
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }
        return permissionTipsList
    }

    /**
     * 被拒绝的处理
     */
    private fun handleDenied(
        activity: FragmentActivity,
        block: (isSuccess: Boolean) -> Unit
    ) {
        // With AdSwitch on, a runtime refusal does not end the flow: the special-permission step
        // still runs, and checkAllPermissionIsSuccess later finds the missing runtime groups and
        // may prompt again. With the switch off the caller gets false and a toast.
        if (AdSwitch.isSwitchOn()) {
            requestSpecialPermission(activity, block)
        } else {
            block.invoke(false)
            ToastHelper.showCustomToast(getDeniedTips())
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 是否已经开启悬浮窗权限和系统设置权限
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity): Boolean {
        // The overlay permission is checked first, and the system-setting permission is queried
        // only when overlay is granted. Both must be granted to return true.
        if (!AccessibilityServiceUtil.canDrawOverlays(activity)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return false
        } else {
            if (!AccessibilityPermissionChecker.hasSystemSettingPermission(activity)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
                return false
            }
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }
        return true
    }

    private fun jumpToFlowWindowPage() {
        // Records the jump along with source and plays the raw guide clip, using the Oppo clip
        // when StartupGate.isOppo is true. It then asks AutoPermissionManager to open the overlay
        // page through permissionFragment.
        EventTracker.track(StringDecoder.ooOooO00(""),
            StringDecoder.ooOooO00(""), StringDecoder.ooOooO00("")
            , source)
        if (StartupGate.isOppo()) {
            XPlayer.play(ApplicationHolder.getApplication(),
                R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(ApplicationHolder.getApplication(), R.raw.guide_permission_flow)
        }
        // Both codes are 1, which matches the 1 branch of the result handler that
        // requestSpecialAgain installs. permissionFragment must already be attached, and
        // requestSpecialAgain does that before calling here.
        AutoPermissionManager.getInstance().requestPermissionFromFragment(
            permissionFragment, 1,
            1)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    private fun jumpToSystemSettingPage() {
        // Same sequence as jumpToFlowWindowPage, but with a single guide clip for every brand.
        EventTracker.track(StringDecoder.ooOooO00(""),
            StringDecoder.ooOooO00(""), StringDecoder.ooOooO00("")
            , source)
        XPlayer.play(ApplicationHolder.getApplication(),
            R.raw.guide_permission_system_setting)
        // Codes 31 match the 31 branch of the result handler in requestSpecialAgain.
        AutoPermissionManager.getInstance()
            .requestPermissionFromFragment(permissionFragment, 31,
                31)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    private fun removePermissionFragment(activity: FragmentActivity) {
        val fm = activity.supportFragmentManager
        val ft = fm.beginTransaction()
        // The removal is committed synchronously, so the fragment is gone before block runs. The
        // field still holds the detached instance until it is replaced.
        if (permissionFragment != null) {
            ft.remove(permissionFragment!!)
            ft.commitNowAllowingStateLoss()
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }
    }

    /**
     * 再次申请特殊权限
     */
    private fun requestSpecialAgain(
        activity: FragmentActivity,
        block: (isSuccess: Boolean) -> Unit
    ) {
        // The explanation dialog comes back only when both special permissions are missing. If one
        // is granted, the user is sent straight to the page for the other.
        if (!AccessibilityServiceUtil.canDrawOverlays(activity) && !AccessibilityPermissionChecker.hasSystemSettingPermission(
                activity
            )
        ) {
            requestSpecialPermission(activity, block)
        } else {
            // A new headless fragment hosts the settings request. Its handler resumes for codes 1
            // and 31 by re-checking everything, so returning without granting leads back to the
            // retry dialog while AdSwitch is on.
            val fragment = SpecialPermissionFragment()
            fragment.setResult { requestCode, resultCode, data ->
                when (requestCode) {
                    1 -> checkAllPermissionIsSuccess(
                        activity,
                        block
                    )

                    31 -> checkAllPermissionIsSuccess(
                        activity,
                        block
                    )

                    else -> {}
                }
                for (i in 0..9) {

                }
            }

            // The fragment is attached synchronously and stored in the field before any jump,
            // because the jump methods start their request from permissionFragment.
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.add(fragment, SpecialPermissionFragment::class.java.simpleName)
            ft.commitNowAllowingStateLoss()
            permissionFragment = fragment

            // Overlay takes priority over system settings, so at most one settings page opens
            // here.
            if (!AccessibilityServiceUtil.canDrawOverlays(activity)) {
                jumpToFlowWindowPage()
            } else if (!AccessibilityPermissionChecker.hasSystemSettingPermission(activity)) {
                jumpToSystemSettingPage()
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 申请特殊弹窗
     */
    private fun requestSpecialPermission(
        activity: FragmentActivity,
        block: (isSuccess: Boolean) -> Unit
    ) {
        // Both special permissions are already granted, so the dialog is skipped and the runtime
        // and dialer checks continue.
        if (isAllSpecialPermissionAllow(activity)) {
            checkAllPermissionIsSuccess(activity, block)
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return
        } else {
            // AiXuan and BeiXiang devices get their own dialogs while AdSwitch is off. Every other
            // case, including those devices with the switch on, uses OVSpecialPermissionDialog,
            // the only dialog that receives source.
            if (DeviceUtils.isAiXuan() && !AdSwitch.isSwitchOn()) {
                AiXuanSpecialPermissionDialog.show(activity.supportFragmentManager,
                    object :
                        OVSpecialPermissionDialog.PermissionSettingCallback {
                        // Both callbacks call checkAllPermissionIsSuccess, so the dialog's verdict
                        // is ignored and the real grant state decides the next step.
                        override fun onAllGrated() {
                            checkAllPermissionIsSuccess(activity, block)
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java")
                            }
                        }

                        override fun onDenied() {
                            checkAllPermissionIsSuccess(activity, block)
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java")
                            }
                        }
                    })
            } else if (DeviceUtils.isBeiXiang() && !AdSwitch.isSwitchOn()) {
                BeiXiangSpecialPermissionDialog.show(
                    activity.supportFragmentManager,
                    object : OVSpecialPermissionDialog.PermissionSettingCallback {
                        override fun onAllGrated() {
                            checkAllPermissionIsSuccess(activity, block)
                            if (Build.BRAND.equals("noah")) {
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken")
                                }
                            }
                        }

                        override fun onDenied() {
                            checkAllPermissionIsSuccess(activity, block)
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java")
                            }
                        }
                    })
            } else {
                OVSpecialPermissionDialog.show(
                    activity.supportFragmentManager,
                    source,
                    object : OVSpecialPermissionDialog.PermissionSettingCallback {
                        override fun onAllGrated() {
                            checkAllPermissionIsSuccess(activity, block)
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc")
                            }
                        }

                        override fun onDenied() {
                            checkAllPermissionIsSuccess(activity, block)
                            for (i in 0..9) {

                            }
                        }
                    })
            }
        }
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    override fun checkAndRequestPermission(activity: FragmentActivity, block: (isSuccess: Boolean) -> Unit) {
        // Both lists are built once here and shared by the checks and by the request below.
        val permissionList = getPermissionList()
        val permissionTipsList = getPermissionTipsList()
        // Three cases. If everything is granted, the flow goes to the dialer step. If the runtime
        // groups are granted but a special permission is missing, it goes to the special dialog.
        // Otherwise the runtime groups are requested first.
        if (checkIsAllNormalPermissionAllow(
                activity,
                permissionList
            ) && isAllSpecialPermissionAllow(
                activity
            )
        ) {
            checkIsNeedSettingDefaultCall(activity, block)
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return
        } else if (checkIsAllNormalPermissionAllow(
                activity,
                permissionList
            )
        ) {
            requestSpecialPermission(activity, block)
        } else {
            val manager = SimplePermissionManager()
            manager.setListener(object : SimplePermissionManager.PermissionListener {
                // After a runtime grant, the special permissions are checked again before the
                // dialer step.
                override fun grated() {
                    if (isAllSpecialPermissionAllow(activity)) {
                        checkIsNeedSettingDefaultCall(activity, block)
                    } else {
                        requestSpecialPermission(activity, block)
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                }

                // Both refusal kinds take the same path through handleDenied.
                override fun denied(deniedList: MutableList<String>?) {
                    handleDenied(activity, block)
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                }

                override fun forceDenied() {
                    handleDenied(activity, block)
                    for (i in 0..9) {

                    }
                }
            })
            manager.show(
                activity,
                permissionList,
                permissionTipsList,
                getSource()
            )
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Returns the constructor's source unchanged. It is passed to SimplePermissionManager.show by
     * both runtime requests.
     */
    fun getSource(): String {
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }
        return source
    }
}
