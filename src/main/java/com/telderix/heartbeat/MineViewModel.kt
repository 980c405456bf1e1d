/*
 * View model holding the Mine screen's display values as `Live` fields. Nothing is set until
 * `fillData` is called; it writes the app name, a version label and fixed icons and texts for the
 * collect and setting rows.
 */
package com.telderix.heartbeat

import callshow.common.mine.BaseMineViewModel
import callshow.heartbeat.R

import com.blankj.utilcode.util.AppUtils
import com.obraren.tool.base.live.Live

class MineViewModel : BaseMineViewModel() {
     val appName = Live<String>()
     val appVersion = Live<String>()
     val settingIcon = Live<Int>()
     val settingText = Live<String>()
     val collectIcon = Live<Int>()
     val collectText = Live<String>()

    fun fillData() {
        appName.value = AppUtils.getAppName()
        // Adds a "V" before the version name, so version "1.2.0" is shown as "V1.2.0".
        appVersion.value = "V${AppUtils.getAppVersionName()}"
        collectIcon.value = R.mipmap.video_ic_collect
        collectText.value = "我的收藏"
        settingIcon.value = R.mipmap.video_ic_setting
        settingText.value = "我的设置"
    }

}
