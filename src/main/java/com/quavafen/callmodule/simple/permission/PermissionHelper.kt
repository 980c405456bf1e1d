/*
 * Holds one shared permission request in a singleton. withPermissions replaces the permission
 * list, setCallback stores the listener, and request drops permissions that are already granted.
 * If none are left, grated is called at once; otherwise the list is narrowed to the missing
 * permissions and a PermissionAsKDialog is added to the activity. Because the list and callback
 * are shared, each new call replaces what an earlier request set.
 */
package com.quavafen.callmodule.simple.permission

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils

/*
* 权限请求的入口
* */
object PermissionHelper {

    private var permissions = mutableListOf<String>()

    private var callback: PermissionCallback2? = null

    interface PermissionCallback2 {
        fun grated()
        fun denied()
        fun forceDenied()
    }

    // 检测是否具备了该权限的方法
    object PermissionRequest {
        /**
         * Clears and then refills the shared list, so permissions from an earlier request never
         * carry over, and returns the object so request can be chained.
         */
        fun withPermissions(permissions2: List<String>): PermissionRequest {
            permissions.clear()
            permissions.addAll(permissions2)
            return this
        }

        fun request(activity: FragmentActivity) {
            val neededPermissions = permissions.filter {
                !PermissionUtils.isGranted(it)
            }
            // If two permissions are asked for and both are granted, the list is empty, so only
            // grated runs and no dialog is added; with no callback set, nothing is called.
            if (neededPermissions.isEmpty()) {
                callback?.grated()
                return
            }

            permissions = neededPermissions.toMutableList()

            //show dialog
            val permissionAsKDialog = PermissionAsKDialog()
            // Any exception from the transaction is printed and request ends without calling the
            // callback.
            try {
                val beginTransaction = activity.supportFragmentManager.beginTransaction()
                beginTransaction
                    .add(permissionAsKDialog, permissionAsKDialog.javaClass.simpleName)
                beginTransaction
                    .commitNowAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getPermissions(): List<String> {
        return permissions
    }

    fun setPermissions(permissions: MutableList<String>) {
        // The field now refers to the list passed in, so a later withPermissions call clears and
        // refills that same list.
        this.permissions = permissions
    }

    fun getCallback(): PermissionCallback2? {
        return callback
    }

    fun setCallback(callback:PermissionCallback2?){
        this.callback = callback
    }
}
