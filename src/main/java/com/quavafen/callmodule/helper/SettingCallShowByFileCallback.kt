/*
 * Permission callback for a file already on disk: when permission is granted, it runs
 * helper.applyCallShow on an IO coroutine in the activity's lifecycle scope, and when it is
 * denied, it reports false through the helper's resultCallback.
 */
package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quavafen.callmodule.data.model.ThemeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

internal class SettingCallShowByFileCallback(
    private val activity: FragmentActivity,
    private val helper: CallShowSettingHelper,
    private val themeData: ThemeData,
    private val file: File
) : (Boolean) -> Unit {
    override fun invoke(hasPermission: Boolean) {
        if (hasPermission) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                helper.applyCallShow(activity, themeData, file)
            }
        } else {
            helper.resultCallback?.invoke(false)
        }
    }
}
