/*
 * Turns a request for base permissions plus a special permission into one Boolean passed to the
 * caller's block. checkAndRequestPermission is the entry point. Base groups go through
 * SimplePermissionManager. The special permission, judged by
 * AccessibilityPermissionChecker.isGranted, is requested through a headless
 * SpecialPermissionFragment and AutoPermissionManager. Both paths end in
 * checkPermissionsAndRequest, which decides the final answer. While AdSwitch.isEnabled is false, a
 * base denial or a gap found by that final check is answered with false instead of another prompt.
 */
package com.quavafen.callmodule.ringtone.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.PermissionRequestAgainDialog
import com.quavafen.callmodule.ui.permission.SimplePermissionManager
import com.quavafen.callmodule.ui.permission.SpecialPermissionFragment
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.AutoPermissionManager
import com.test.rommatch.util.GuideToast
import unnamed.AdSwitch
import unnamed.EventTracker

class RingtonePermissionImpl: ISettingPermission {

    /**
     * Set when requestSpecialPermission attaches a fragment and read by
     * removeSpecialPermissionFragment. Each new request replaces it.
     */
    private var specialPermissionFragment: SpecialPermissionFragment? = null
    /**
     * Cleared the first time the final check finds the special permission missing while AdSwitch
     * is on. After that, the same case answers false without the request-again dialog. It is never
     * reset on this instance.
     */
    private var firstCheck = true

    /**
     * Answers true at once only when every base permission and the special permission are held.
     * Otherwise block is called later, from a dialog or fragment result.
     */
    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        val permissionGroup = getRequiredPermissionGroups()
        val deniedList = getPermissionList()
        if (hasAllPermissions(activity, permissionGroup) && isSpecialPermissionGranted(activity)) {
            block.invoke(true)
            return
        }

        if (hasAllPermissions(activity, permissionGroup)) {
            requestSpecialPermission(activity, block)
        } else {
            val permissionManager = SimplePermissionManager()
            permissionManager.setListener(object : SimplePermissionManager.PermissionListener {
                override fun grated() {
                    // After the base grant, the answer is true only if the special permission is
                    // already held. Otherwise the special request runs, and its final check
                    // decides.
                    if (isSpecialPermissionGrantedNow(this@RingtonePermissionImpl, activity)) {
                        block.invoke(true)
                    } else {
                        retrySpecialPermission(this@RingtonePermissionImpl, activity, block)
                    }
                }

                override fun denied(deniedList: MutableList<String>?) {
                    onPermissionDenied(this@RingtonePermissionImpl, activity, block)
                }

                override fun forceDenied() {
                    onPermissionDenied(this@RingtonePermissionImpl, activity, block)
                }
            })
            permissionManager.show(activity, permissionGroup, deniedList, StringDecoder.decode(""))
        }
    }


    private fun getPermissionList(): ArrayList<String> {
        return arrayListOf(
            StringDecoder.decode("")
        )
    }

    private fun getRequiredPermissionGroups(): ArrayList<List<String>> {
        return arrayListOf(
            listOf(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    /**
     * Returns false at the first permission reported as PERMISSION_DENIED, checked group by group
     * in order. An empty list or empty groups yields true. For example, [[A, B]] with only B
     * denied checks A, then returns false on B.
     */
    private fun hasAllPermissions(
        activity: Activity,
        permissions: ArrayList<List<String>>
    ): Boolean {
        for (permissionGroup in permissions) {
            for (permission in permissionGroup) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * With AdSwitch off, the caller gets false and then the default tip toast. With it on, a
     * special-permission request follows, and its final check still sees the base permissions
     * missing.
     */
    private fun onPermissionDenied(
        impl: RingtonePermissionImpl,
        activity: FragmentActivity,
        block: (Boolean) -> Unit
    ) {
        if (!AdSwitch.isEnabled()) {
            block(false)
            ToastHelper.showCustomToast(impl.getDefaultTip())
        } else {
            impl.requestSpecialPermission(activity, block)
        }
    }

    private fun retrySpecialPermission(
        impl: RingtonePermissionImpl,
        activity: FragmentActivity,
        block: (Boolean) -> Unit
    ) {
        impl.requestSpecialPermission(activity, block)
    }

    private fun requestSpecialPermission(
        activity: FragmentActivity,
        block: (Boolean) -> Unit,
    ) {
        // With the special permission already held there is nothing to request, so control passes
        // straight to the final check.
        if (isSpecialPermissionGranted(activity)) {
            startPermissionCheck(this, activity, block)
        } else {
            val permissionFrag = SpecialPermissionFragment()
            // Acts only on RESULT_OK with request code 31, the code passed to
            // requestPermissionFromFragment below. It cancels the guide toast, tracks which
            // outcome occurred, detaches the fragment and then runs the final check.
            permissionFrag.setResult { requestCode, resultCode, data ->
                if (resultCode == Activity.RESULT_OK && requestCode == 31) {
                    GuideToast.cancelScheduled()
                    if (AccessibilityPermissionChecker.isGranted(activity)) {
                        EventTracker.trackEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    } else {
                        EventTracker.trackEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    }
                    onSpecialFragmentDone(this, activity)
                    startPermissionCheck(this, activity, block)
                }
            }
            val fm = activity.supportFragmentManager
            val ft = fm.beginTransaction()
            ft.add(permissionFrag, SpecialPermissionFragment::class.java.simpleName)
            // Commits synchronously so the fragment is attached before
            // requestPermissionFromFragment uses it. It also does not throw if the activity state
            // has already been saved.
            ft.commitNowAllowingStateLoss()
            specialPermissionFragment = permissionFrag

            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            AutoPermissionManager.getInstance().requestPermissionFromFragment(
                specialPermissionFragment,
                31,
                31
            )
        }
    }

    /**
     * 检查特殊权限和基础权限，未授权时按情况继续请求
     */
    private fun checkPermissionsAndRequest(
        activity: FragmentActivity,
        block: (Boolean) -> Unit
    ) {
        // If the special permission and all base permissions are held, the answer is true. If base
        // permissions are missing and any group is never-ask-again, the answer is false with a
        // tip. Otherwise a missing base permission gives false when AdSwitch is off, or the
        // disagree dialog when it is on.
        if (isSpecialPermissionGranted(activity)) {
            // 特殊权限和基础权限均全部授权
            if (hasAllPermissions(
                    activity,
                    getRequiredPermissionGroups()
                )
            ) {
                block(true)
            } else {
                // 是否永久拒绝基础权限
                var modoInit = false
                // Stops at the first group reported as never-ask-again. One such group is enough
                // to choose the false-plus-tip path over the dialog.
                for (permissions in getRequiredPermissionGroups()) {
                    if (SimplePermissionManager.checkIsNeverAskAgain(permissions)) {
                        modoInit = true
                        break
                    }
                }

                if (modoInit) {
                    tipToGosSystemSettings(activity, block)
                } else {
                    if (!AdSwitch.isEnabled()) {
                        block(false)
                    } else {
                        val dialog = PermissionDisagreeTipsDialog(activity)
                        // Only the confirm button is wired here. Its handler dismisses the dialog
                        // and reopens the system prompt.
                        val binding = dialog.showAndGetBinding()

                        binding.btnConfirm.setOnClickListener {
                            onTipConfirmClick(dialog, activity, this, block, it)
                        }
                    }
                }
            }
        } else {

            // 未授权特殊权限，开关关闭或已询问过时直接返回未授权
            if (!AdSwitch.isEnabled() || !firstCheck) {
                block(false)
                return
            }

            // Cleared before the dialog shows, so any later call, even while the dialog is still
            // open, returns false.
            firstCheck = false
            // 首次请求权限界面，询问用户 同意与否
            PermissionRequestAgainDialog.show(activity, true) { confirm ->
                if (confirm) {
                    // 同意后，请求特殊权限
                    retrySpecialPermission(this, activity, block)
                } else {
                    // 不同意时，直接返回未授权
                    block(false)
                }
            }
        }
    }

    /**
     * 基础权限被永久拒绝时，回调未授权并提示
     */
    private fun tipToGosSystemSettings(context: FragmentActivity, block: (Boolean) -> Unit) {
        block(false)
        ToastHelper.showCustomToast(getDefaultTip())
    }

    private fun isSpecialPermissionGranted(context: FragmentActivity): Boolean {
        if (!AccessibilityPermissionChecker.isGranted(context)) {
            return false
        }
        return true
    }

    private fun getDefaultTip(): String {
        return StringDecoder.decode("")
    }

    private fun removeSpecialPermissionFragment(activity: FragmentActivity) {
        val fm = activity.supportFragmentManager
        val ft = fm.beginTransaction()
        specialPermissionFragment?.let { fragment ->
            ft.remove(fragment)
            ft.commitNowAllowingStateLoss()
        }
    }

    companion object {

        private fun onTipConfirmClick(
            dialog: PermissionDisagreeTipsDialog,
            activity: FragmentActivity,
            impl: RingtonePermissionImpl,
            block: (Boolean) -> Unit,
            view: View
        ) {
            dialog.dismiss()
            val permissionManager = SimplePermissionManager()
            // This listener maps a grant to true and both denials to false, so this second prompt
            // ends the flow without another special-permission check.
            permissionManager.setListener(CallbackPermissionListener(block))
            permissionManager.show(
                activity,
                impl.getRequiredPermissionGroups(),
                impl.getPermissionList(),
                StringDecoder.decode("")
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onSpecialFragmentDone(impl: RingtonePermissionImpl, activity: FragmentActivity) {
            impl.removeSpecialPermissionFragment(activity)
        }

        private fun startPermissionCheck(
            impl: RingtonePermissionImpl,
            activity: FragmentActivity,
            block: (Boolean) -> Unit
        ) {
            impl.checkPermissionsAndRequest(activity, block)
        }

        private fun isSpecialPermissionGrantedNow(
            impl: RingtonePermissionImpl,
            activity: FragmentActivity
        ): Boolean {
            return impl.isSpecialPermissionGranted(activity)
        }
    }
}
