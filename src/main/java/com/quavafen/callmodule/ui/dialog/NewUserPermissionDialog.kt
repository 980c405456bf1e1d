/*
 * Asks a new user to agree or refuse, and hands the answer to block as true or false. Each button
 * sends a newuser_process analytics event with a process name and state while the NEW_PEOPLE flag
 * is true or missing. The flag is only read here.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.DialogNewUserPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import org.json.JSONObject

class NewUserPermissionDialog(val activity: Activity, val block: (Boolean) -> Unit) : BindingDialog<DialogNewUserPermissionBinding>(activity) {

    override fun initBinding() {
        binding = DialogNewUserPermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The answer only comes from the two buttons, so the dialog cannot be closed any other
        // way.
        setCancelable(false)

        binding.agreeButton.setOnClickListener {
            // 监测数据
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")

            // The default is true, so a missing flag counts as a new user and the event is sent.
            if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val properties = JSONObject()
                    properties.put("process_name", name)
                    properties.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                } catch (e: Exception) {
                    "异常" + e.message
                }
            }

            // block runs before dismiss, so the caller gets the answer while the dialog is still
            // showing.
            block.invoke(true)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.refuseButton.setOnClickListener {
            // 监测数据
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            // This is the same flag check and event as on agree, so only the decoded name and
            // state can differ.
            if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val properties = JSONObject()
                    properties.put("process_name", name)
                    properties.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                } catch (e: Exception) {

                    "异常" + e.message

                }
            }

            // Refusing passes false to block, again before dismiss.
            block.invoke(false)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }
}
