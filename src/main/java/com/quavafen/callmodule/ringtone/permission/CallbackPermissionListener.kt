/*
 * Turns SimplePermissionManager's three outcomes into one Boolean callback: grated reports true,
 * while denied (whatever list it receives) and forceDenied both report false.
 */
package com.quavafen.callmodule.ringtone.permission

import com.quavafen.callmodule.ui.permission.SimplePermissionManager

class CallbackPermissionListener(
    private val callback: (Boolean) -> Unit
) : SimplePermissionManager.PermissionListener {

    override fun grated() {
        callback.invoke(true)
    }

    override fun denied(deniedList: MutableList<String>?) {
        callback.invoke(false)
    }

    override fun forceDenied() {
        callback.invoke(false)
    }
}
