/*
 * Chooses a permission implementation by device maker and forwards the check-and-request to it,
 * passing its Boolean result straight to the caller's block.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.RomUtils

object CallshowPermissionManager {

    fun checkAndRequestPermission(activity: FragmentActivity, fromSource: String,block: (Boolean) -> Unit) {
        val permissionImpl = when {
            // Brand comparison ignores case, so Huawei and Honor share one implementation, and
            // every other non-Xiaomi device falls to OVPermissionImpl.
            RomUtils.isHuawei() || "HONOR".equals(Build.BRAND,true) -> {
                HuaweiPermissionImpl(fromSource)
            }
            RomUtils.isXiaomi() -> {
                XiaomiPermissionImpl(fromSource)
            }
            else -> {
                OVPermissionImpl(fromSource)
            }
        }
        permissionImpl.checkAndRequestPermission(activity) {
            block.invoke(it)
        }
    }



}
