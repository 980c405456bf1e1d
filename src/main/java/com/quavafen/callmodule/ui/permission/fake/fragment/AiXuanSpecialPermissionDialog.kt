package com.quavafen.callmodule.ui.permission.fake.fragment

import androidx.fragment.app.FragmentManager
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog

/** The special-permission dialog (overlay, system settings) of the AiXuan flavour on OPPO/vivo. */
object AiXuanSpecialPermissionDialog {

    @JvmStatic
    fun show(
        fragmentManager: FragmentManager,
        callback: OVSpecialPermissionDialog.PermissionSettingCallback
    ): OVSpecialPermissionDialog = OVSpecialPermissionDialog.show(fragmentManager, "", callback)
}
