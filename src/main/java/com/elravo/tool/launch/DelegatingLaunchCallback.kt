/*
 * `MatchCallback` wrapper whose `onFinish` first resets the switch, cached value and flag in
 * `AppConfigStore`, then forwards to the wrapped callback if one was given.
 */
package com.elravo.tool.launch

import unnamed.AppConfigStore
import unnamed.MatchCallback

/**
 * 先重置本地状态，再转发给被包装的回调
 */
class DelegatingLaunchCallback(private val delegate: MatchCallback?) : MatchCallback {
    override fun onFinish() {
        AppConfigStore.setSwitch(false)
        AppConfigStore.setCachedValue("")
        AppConfigStore.setFlagValue(false)
        delegate?.onFinish()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
