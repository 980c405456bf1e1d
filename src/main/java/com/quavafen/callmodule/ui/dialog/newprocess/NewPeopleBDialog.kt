/*
 * Shows a full-screen dialog with confirm and cancel buttons that run the same steps. Each
 * dismisses the dialog, reports a newuser_process event with process_name and process_state, and
 * then runs the block from setSettingBlock. The event is sent only while the NEW_PEOPLE flag in
 * MmkvStore reads true.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import callshow.common.util.CommonUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.clickThrottled
import com.quavafen.callmodule.databinding.DialogNewProcessBBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import org.json.JSONObject

class NewPeopleBDialog(activity: Activity) : NewPeopleDialog<DialogNewProcessBBinding>(activity) {

    private var setCallShowBlock: (() -> Unit)? = null

    override fun initBinding() {
        binding = DialogNewProcessBBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.confirmView.setThemeResource(false)

        // Dismisses first, so the dialog closes even if tracking or the callback throws later.
        binding.confirmView.clickThrottled {
            dismiss()
            // 上报事件
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            // A missing key counts as true, so reporting is on until the flag is stored as false.
            if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                // Any exception from building the JSON or tracking is caught, so the callback
                // below still runs.
                try {
                    val properties = JSONObject()
                    properties.put("process_name", name)
                    properties.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                } catch (e: Exception) {
                    "\u5f02\u5e38" + e.message
                }
            }
            // With no block set, a tap only dismisses and reports.
            setCallShowBlock?.invoke()
        }

        binding.cancelView.clickThrottled {
            dismiss()
            // 上报事件
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            // Same flag check and payload as the confirm button.
            if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val properties = JSONObject()
                    properties.put("process_name", name)
                    properties.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                } catch (e: Exception) {
                    "\u5f02\u5e38" + e.message
                }
            }
            setCallShowBlock?.invoke()
        }
    }

    fun setSettingBlock(block: () -> Unit) {
        setCallShowBlock = block
    }

    override fun show() {
        super.show()
        // Reports an event on every show, after the base dialog is shown.
        CommonUtils.trackEvent(StringDecoder.decode(""))
    }
}
