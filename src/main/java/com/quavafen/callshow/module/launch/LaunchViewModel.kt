/*
 * Runs the permission steps of the launch screen and signals through launchState when the screen
 * may go on. onPrivacyResult starts the chain. An exact match of its result goes straight to
 * requestStoragePermission. Any other result runs requestPhonePermissions, whose callback
 * onPhonePermissionResult requests requiredPermissions and passes the outcome to
 * onStoragePermissionResult, which then calls requestStoragePermission. The companion functions
 * take the model and activity as arguments and reach its private members. Every callback of
 * requestStoragePermission sets launchState to true, so the chain ends in the ready signal
 * whatever the user chose.
 */
package com.quavafen.callshow.module.launch

import android.app.Application
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import callshow.common.util.CommonUtils
import callshow.common.util.PermissionManger
import callshow.common.util.PreferenceDelegate
import callshow.common.util.StartupGate
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.heytap.msp.push.HeytapPushManager
import com.rn.io.utils.EventReporter
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.live.Live
import unnamed.AdSwitch
import unnamed.EventTracker

/**
 * This is an AndroidViewModel, so getApplication can be used in the property initializers below,
 * which run during construction.
 */
class LaunchViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * This is only ever set to true: by notifyLaunchReady and by each callback of
     * requestStoragePermission.
     */
    val launchState = Live<Boolean>()
    /**
     * Persisted through PreferenceDelegate with true passed as its initial value.
     * requestPushPermission reads it through isFirstLaunch and writes false after requesting the
     * notification permission.
     */
    private var firstLaunchFlag: Boolean by PreferenceDelegate(StringDecoder.decode(""), true)

    /**
     * Built once, on first access from requestPhonePermissions, and then reused. Its size depends
     * on the device: one base entry, one more on API 26 (O) and above, and two more unless the
     * RomUtils/brand check matches and VideoRingtoneHelper reports support. For example, on API 30
     * with no brand match the list holds 4 entries, and with a match and support it holds 2.
     */
    private val lazyPermissions by lazy {
        arrayListOf<String>(StringDecoder.decode("")).apply {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= Build.VERSION_CODES.O) {
                add(StringDecoder.decode(""))
            }
            if (RomUtils.isHuawei() || "HONOR".equals(
                    Build.BRAND,
                    ignoreCase = true
                ) || RomUtils.isXiaomi()
            ) {
                // On devices that pass the brand check, the two extra entries are added only when
                // video ringtones are not supported.
                if (!VideoRingtoneHelper.isSupported(getApplication<Application>())) {
                    addAll(
                        arrayListOf<String>(
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                }
            } else {
                // Devices outside the brand check always get both extra entries.
                addAll(
                    arrayListOf<String>(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )
            }

            if (System.currentTimeMillis() < sdkInt) {
                println("i am a java")
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * Evaluated eagerly in the constructor, not lazily. It always holds exactly one entry, picked
     * from three by the same brand check and VideoRingtoneHelper support, and
     * onPhonePermissionResult requests it as the second step.
     */
    private val requiredPermissions = arrayListOf<String>(
        if (RomUtils.isHuawei() || "HONOR".equals(
                Build.BRAND,
                ignoreCase = true
            ) || RomUtils.isXiaomi()
        ) {
            if (VideoRingtoneHelper.isSupported(getApplication<Application>())) StringDecoder.decode("")
            else StringDecoder.decode("")
        } else StringDecoder.decode("")
    )

    /**
     * Reads the persisted flag without changing it, since only requestPushPermission clears it.
     */
    private fun isFirstLaunch(): Boolean {
        val firstLaunch = firstLaunchFlag
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return firstLaunch
    }

    /**
     * Its callback forwards every outcome to onPhonePermissionResult together with this view
     * model, so the chain goes on even when some permissions are denied.
     */
    private fun requestPhonePermissions(activity: FragmentActivity) {
        EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        val permissionRequest = com.permissionx.guolindev.PermissionMediator(activity)
        val permissions = lazyPermissions
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // Inside this SAM lambda, this refers to the enclosing LaunchViewModel, not to the
        // callback.
        permissionRequest.permissions(permissions)
            .request { allGranted, grantedList, deniedList ->
                onPhonePermissionResult(
                    activity,
                    this,
                    allGranted,
                    grantedList,
                    deniedList
                )
            }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Final step of the chain. It stores a boolean (true on grant, false on deny or cancel) and
     * then sets launchState to true in every branch, so a refusal does not block launch. Only
     * grant and deny report a duration through EventReporter; cancel does not.
     */
    private fun requestStoragePermission(activity: FragmentActivity) {
        EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        PermissionManger.requestPermission(
            activity,
            onGranted = { // 获取权限成功
                CommonUtils.putBoolean(StringDecoder.decode(""), true)
                EventReporter.reportWithDuration(StringDecoder.decode(""), true)
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                launchState.value = true
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            },
            onDenied = { // 获取权限失败
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                CommonUtils.putBoolean(
                    StringDecoder.decode(""),
                    false
                )
                EventReporter.reportWithDuration(StringDecoder.decode(""), false)
                launchState.value = true
                for (i in 0 until 10) {
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            },
            onCancel = {
                // 首次获取权限拒绝（点击取消）
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                CommonUtils.putBoolean(
                    StringDecoder.decode(""),
                    false
                )
                launchState.value = true
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Requests the notification permission only when AdSwitch is enabled, StartupGate is open and
     * the first-launch flag is still true. Clearing the flag afterwards makes later calls skip the
     * request. launchState is left alone here.
     */
    fun requestPushPermission() {
        //判断是否需要申请通知权限
        if (AdSwitch.isEnabled() && StartupGate.isOpen() && isFirstLaunch()) {
            EventTracker.trackEvent(StringDecoder.decode(""), source = StringDecoder.decode(""))
            HeytapPushManager.requestNotificationPermission()
            firstLaunchFlag = false
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Sets launchState directly, bypassing the permission chain.
     */
    fun notifyLaunchReady() {
        launchState.value = true
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    companion object {
        /**
         * Second step, reached from requestPhonePermissions. allGranted only chooses which event
         * is tracked, and the request for requiredPermissions runs either way.
         */
        @JvmStatic
        fun onPhonePermissionResult(
            activity: FragmentActivity,
            model: LaunchViewModel,
            allGranted: Boolean,
            grantedList: List<String>?,
            deniedList: List<String>?,
        ) {
            if (allGranted) {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            } else {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            }

            // 请求存储和录音权限
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            // The lambda parameters shadow the outer grantedList and deniedList, and its result
            // goes to onStoragePermissionResult.
            com.permissionx.guolindev.PermissionMediator(activity).permissions(model.requiredPermissions)
                .request { ok, grantedList, deniedList ->
                    onStoragePermissionResult(
                        model,
                        activity,
                        ok,
                        grantedList,
                        deniedList
                    )
                }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

        /**
         * Entry point of the chain. Only a result equal to the decoded value skips the phone step
         * and goes straight to requestStoragePermission.
         */
        @JvmStatic
        fun onPrivacyResult(
            model: LaunchViewModel,
            activity: FragmentActivity,
            requestCode: Int,
            result: String?
        ) {
            if (StringDecoder.decode("") == result) {
                model.requestStoragePermission(activity)
            } else {
                model.requestPhonePermissions(activity)
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

        /**
         * Third step. As in onPhonePermissionResult, allGranted only selects the tracked event.
         */
        @JvmStatic
        fun onStoragePermissionResult(
            model: LaunchViewModel,
            activity: FragmentActivity,
            allGranted: Boolean,
            grantedList: List<String>?,
            deniedList: List<String>?
        ) {
            if (allGranted) {
                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            } else {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            }
            // Called in both branches, so the storage request and the launchState update always
            // follow the second request.
            model.requestStoragePermission(activity)

            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }
}
