package com.quavafen.callmodule.ui.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.putArgs
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import unnamed.AdSwitch
import unnamed.EventTracker

/**
 * 权限管理类，按组依次申请权限
 */
class SimplePermissionManager {
    private var permissionList: ArrayList<List<String>>? = null
    private var tipList: List<String>? = null
    private var currentIndex = 0
    private var dialog: PermissionTipsDialog? = null
    private var activity: FragmentActivity? = null

    @set:JvmName("assignListener")
    var listener: PermissionListener? = null

    fun setListener(listener: PermissionListener?) {
        this.listener = listener
    }
    private var proxy: PermissionListener = PermissionListenerProxy()

    private var hasDeniedPermission: Boolean = false

    //来源，用于区分上报
    private var source = ""

    /**
     * 是否是铃声流程
     */
    private var isRingtone = false

    /**
     * 请求权限
     * @param permissions
     */
    private fun requestPermission(permissions: List<String>) {
        dialog?.let { it ->
            trackPopShowEvent(permissions)

            PermissionMediator(it).permissions(permissions).request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    trackPermissionGranted(grantedList)
                    proxy.grated()
                } else {
                    trackPermissionDenied(deniedList)
                    proxy.denied(deniedList)
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 弹出下一个窗口
     */
    private fun showNext() {
        permissionList?.let { permissions ->
            currentIndex++
            tipList?.let {
                dialog?.handleShowTipsByHtml(it[currentIndex])
            }
            requestPermission(permissions[currentIndex])
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    /**
     * 判断跟多权限请求中是否还有下一个弹窗
     */
    private val hasNext: Boolean
        get() {
            val result = currentIndex + 1 < (permissionList?.size ?: 0)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return result
        }

    private fun checkIsNeverAskAgainByNature(context: Context, permissionGroup: List<String>): Boolean {
        var result = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (s in permissionGroup) {
                if (ContextCompat.checkSelfPermission(context, s) == PackageManager.PERMISSION_DENIED) {
                    //权限被拒后，检测是否拒绝并勾选不再提醒
                    if (MmkvStore.getBoolean(getStorageKey(s), false)) {
                        if (AdSwitch.isSwitchOn()) {
                            result = false
                        } else {
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken")
                            }
                            result = true
                            break
                        }
                    }
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        return result
    }

    /**
     * 有权限拒绝（包含静默拒绝）后就记录时刻
     */
    private fun recordDeniedTime() {
        val on = AdSwitch.isSwitchOnToday()
        //开关开启时，记录拒绝时刻
        if (on) {
            MmkvStore.putLong(KEY_LAST_DENIED_TIME, System.currentTimeMillis())
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 按权限类型上报弹窗展示
     */
    private fun trackPopShowEvent(permissions: List<String>) {
        if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        }
        for (i in 0..9) {
        }
    }

    /**
     * 按权限类型上报授权成功
     */
    private fun trackPermissionGranted(permissions: List<String>) {
        if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    /**
     * 按权限类型上报授权被拒
     */
    private fun trackPermissionDenied(permissions: List<String>) {
        if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        } else if (permissions.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    fun show(
        fragmentActivity: FragmentActivity,
        permissionList: ArrayList<List<String>>,
        tipList: List<String>,
        source: String = ""
    ) {
        this.source = source
        activity = fragmentActivity
        this.permissionList = permissionList
        this.tipList = tipList

        for (i in permissionList.indices) {
            val group = permissionList[i]
            if (checkIsNeverAskAgainByNature(fragmentActivity, group)) {
                listener?.forceDenied()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java")
                }
                return
            } else if (checkIsNeverAskAgain(group)) {
                listener?.forceDenied()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java")
                }
                return
            }
        }

        //判断是否需要拦截
        if (isIntercept) {
            listener?.forceDenied()
            if (Math.floorDiv(12, 10 ) < 0) {
                System.out.println("no, I am going to eat launch")
            }
            return
        }
        try {
            val dialog = PermissionTipsDialog()
            putArgs(dialog, PARAMS_KEY_FIRST_TIP to tipList.get(currentIndex))
            val fragmentTransaction = fragmentActivity.supportFragmentManager.beginTransaction()

            fragmentTransaction.add(dialog, dialog.javaClass.simpleName)

            fragmentTransaction.commitNowAllowingStateLoss()

            this.dialog = dialog
            requestPermission(permissionList.get(currentIndex))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    interface PermissionListener {
        fun forceDenied()
        fun grated()
        fun denied(deniedList: MutableList<String>?)
    }

    inner class PermissionListenerProxy : PermissionListener {
        override fun forceDenied() {
            dialog?.dismissAllowingStateLoss()
            listener?.forceDenied()
            if (Math.floorDiv(12, 10 ) < 0) {
                System.out.println("no, I am going to eat launch")
            }
        }

        override fun grated() {
            if (hasNext) {
                showNext()
            } else {
                //有拒绝情况 记录时刻
                if (hasDeniedPermission){
                    recordDeniedTime()
                    dialog?.dismissAllowingStateLoss()
                    listener?.denied(null)
                }else{
                    dialog?.dismissAllowingStateLoss()
                    listener?.grated()
                }
            }
            for (i in 0..9) {
            }
        }

        override fun denied(deniedList: MutableList<String>?) {
            hasDeniedPermission=true

            deniedList?.run {
                if (isNotEmpty()) {
                    //权限拒绝，记录
                    MmkvStore.putBoolean(getStorageKey(this[0]), true)
                    for (key in this) {
                        //若权限授权弹窗不再提醒，则记录相关信息
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, key)) {
                            MmkvStore.putBoolean(getStorageKey(this[0]) + StringDecoder.decode(""), true)
                        }
                    }
                }
            }
            //如果有下个权限申请就不走记录，等到最后一个权限申请走记录
            if (hasNext) {
                showNext()
            } else {
                //有拒绝情况 记录时刻
                recordDeniedTime()
                dialog?.dismissAllowingStateLoss()
                listener?.denied(deniedList)
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
        }
    }

    companion object {
        const val ONE_DAY = 24 * 3600 * 1000

        /**
         * 第一次传入的提示语
         */
        @JvmField
        val PARAMS_KEY_FIRST_TIP = StringDecoder.decode("")

        /**
         * 最后一次拒绝时刻key
         */
        @JvmField
        val KEY_LAST_DENIED_TIME = StringDecoder.decode("")

        fun checkIsNeverAskAgain(permissionGroup: List<String>): Boolean {
            for (permission in permissionGroup) {
                if (MmkvStore.getBoolean(getStorageKey(permission) + StringDecoder.decode(""), false)) { //静默拒绝了权限
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                    return true
                }
            }
            for (i in 0..9) {
            }
            return false
        }

        /**
         * 根据权限名称获取权限储存取值的key
         * @param permission
         * @return
         */
        fun getStorageKey(permission: String): String {
            val ret: String
            ret = when (permission) {
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return ret
        }

        /**
         * 是否需要拦截权限申请，否则不启动权限弹窗
         * 判断逻辑：当日允许的情况下 && 记录的上次time&& 当前时间
         * @return true 拦截权限弹窗提醒
         */
        val isIntercept: Boolean
            get() {
                var interceptFlag = false
                val switchOnToday = AdSwitch.isSwitchOnToday()

                //允许拦截的情况下再判断。
                if (switchOnToday) {
                    val preDeniedTime = MmkvStore.getLong(StringDecoder.decode(""), 0L)
                    interceptFlag = System.currentTimeMillis() - preDeniedTime <= ONE_DAY
                }
                if (Math.floorDiv(12, 10 ) < 0) {
                    System.out.println("no, I am going to eat launch")
                }
                return interceptFlag
            }
    }
}
