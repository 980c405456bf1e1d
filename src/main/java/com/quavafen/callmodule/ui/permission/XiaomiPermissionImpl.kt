/*
 * Implements ISettingPermission by checking grouped runtime permissions and, if any is missing,
 * passing the groups and their tip texts to SimplePermissionManager to request them.
 * getPermissionList and getPermissionTipsList both depend on AdSwitch.isEnabled(): they add extra
 * groups and matching tips only when it is on, so the two lists grow together. The caller gets the
 * outcome through block. It is true if everything is already granted or the manager reports a
 * grant, and false, with a toast, on denial or forced denial. source is passed to the manager
 * unchanged.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import unnamed.AdSwitch

class XiaomiPermissionImpl(val source: String = "") : ISettingPermission {

    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        val permissionList = getPermissionList()
        val permissionTipsList = getPermissionTipsList()
        // This short-circuits so that no request UI is shown when nothing is missing.
        if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            block.invoke(true)
            return
        }
        SimplePermissionManager().apply {
            listener = object : SimplePermissionManager.PermissionListener {
                override fun grated() {
                    block.invoke(true)
                }

                override fun denied(deniedList: MutableList<String>?) {
                    // denied and forceDenied are handled the same way, and deniedList is ignored.
                    ToastHelper.showCustomToast(getDeniedTips())
                    block.invoke(false)
                }

                override fun forceDenied() {
                    ToastHelper.showCustomToast(getDeniedTips())
                    block.invoke(false)
                }
            }
        }.show(activity, permissionList, permissionTipsList, source)
    }

    /**
     * 检查所有权限是否已授予
     */
    private fun checkIsAllNormalPermissionAllow(context: Activity, permissionList: ArrayList<List<String>>): Boolean {
        // Returns false at the first denied permission in any group, and true for an empty list.
        // For example, with groups [[a,b],[c]] and b denied, it stops at b without checking c.
        permissionList.forEach { permissions ->
            permissions.forEach {
                if (ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    private fun getDeniedTips(): String {
        // The tip text is chosen by the same switch that decides how many groups are requested.
        return if (AdSwitch.isEnabled()) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }

    private fun getPermissionList(): ArrayList<List<String>> {
        val permissionsGroup = arrayListOf<List<String>>()
        // The first group, holding two permissions, is requested whether or not the switch is on.
        permissionsGroup.add(listOf(StringDecoder.decode(""), StringDecoder.decode("")))
        if (AdSwitch.isEnabled()) {
            val optionalGroup = mutableListOf(StringDecoder.decode(""))
            // The second permission of the optional group is added only on API 26 and above.
            if (Build.VERSION.SDK_INT >= 26) {
                optionalGroup.add(StringDecoder.decode(""))
            }
            permissionsGroup.add(optionalGroup)
            permissionsGroup.add(listOf(StringDecoder.decode("")))
        }
        return permissionsGroup
    }

    private fun getPermissionTipsList(): ArrayList<String> {
        // There is one entry when the switch is off and three when it is on, the same counts as
        // the groups built by getPermissionList.
        val permissionsTipList = arrayListOf(StringDecoder.decode(""))
        if (AdSwitch.isEnabled()) {
            permissionsTipList.add(StringDecoder.decode(""))
            permissionsTipList.add(StringDecoder.decode(""))
        }
        return permissionsTipList
    }
}
