/*
 * Offers a dialog sized to its content with a close button and an OK button. OK builds an intent
 * for this app, launches it in a new task and then closes the dialog.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.DialogMineNotifyBinding
import com.quavafen.callshow.StringDecoder

/**
 * 授权通知弹窗
 */
class MineNotifyDialog(context: Context) : BindingDialog<DialogMineNotifyBinding>(context) {

    override fun initBinding() {
        binding = DialogMineNotifyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setWrapContent()
        binding.closeButton.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.okButton.setOnClickListener {
            val activity = context
            val i = Intent()
            // On API 26 and above, the intent carries one action and the package name. Older
            // versions use another action and also pass the app's uid.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                i.action = StringDecoder.decode("")
                i.putExtra(StringDecoder.decode(""), activity.packageName)
            } else {
                i.action = StringDecoder.decode("")
                i.putExtra(StringDecoder.decode(""), activity.packageName)
                i.putExtra(StringDecoder.decode(""), activity.applicationInfo.uid)
            }
            // The context may not be an Activity, and starting an activity from a non-Activity
            // context requires NEW_TASK.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(i)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
