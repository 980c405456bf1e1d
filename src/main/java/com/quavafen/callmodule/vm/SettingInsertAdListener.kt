/*
 * Shows the model's settingInsertWorker on the current top activity once it loads, only while
 * AdSwitch is on and that activity is neither destroyed nor finishing.
 */
package com.quavafen.callmodule.vm

import com.blankj.utilcode.util.ActivityUtils
import com.xm.ark.adcore.ad.listener.AdListener
import unnamed.AdSwitch

class SettingInsertAdListener(private val model: ThemeShowAdViewModel) : AdListener() {
    override fun onAdLoaded() {
        model.settingInsertWorker?.apply {
            val topActivity = ActivityUtils.getTopActivity()
            if (AdSwitch.isEnabled()) {
                if (topActivity.isDestroyed || topActivity.isFinishing) {
                    return
                }
                show(topActivity)
            }
        }
    }
}
