package com.quavafen.callmodule.ui.permission

import androidx.fragment.app.FragmentActivity

/** One ROM's way to get the permissions that setting a call show needs. */
interface ISettingPermission {

    /** Checks the permissions and asks for the missing ones; [block] gets whether all are granted. */
    fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit)
}
