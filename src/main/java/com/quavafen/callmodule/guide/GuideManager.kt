/*
 * Decides whether to post a guide bus event or navigate through NotificationViewUtils, based on
 * server config flags and stored shown-states. The first startGuide call on an instance fetches
 * the config and registers bus observers, and the response callback applies the flags and then
 * dispatches; later calls dispatch directly. The flags sit in the companion, so all instances
 * share them.
 */
package com.quavafen.callmodule.guide

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callshow.common.bean.TablePlaqueConfigBean
import callshow.common.function.permission.notification.NotificationViewUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.BusHelper
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.utils.MmkvStore
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AdSwitch

class GuideManager {
    /**
     * This is per instance, unlike the companion flags, so a new GuideManager fetches the config
     * and registers its observers again.
     */
    private var firstRun = true

    fun startGuide(owner: LifecycleOwner, gate: Boolean = true) {
        // A gated call records the request even when the switch below is off, so a later call with
        // gate false can still run it; pendingStart is cleared only once the guide goes ahead.
        if (gate) pendingStart = true
        if (!AdSwitch.isEnabled()) return
        if (!pendingStart) return
        pendingStart = false

        if (firstRun) {
            firstRun = false
            // Fetch the guide config; the guide is started from the response callback
            owner.lifecycleScope.launch(Dispatchers.IO) {
                (NetworkHelper.buildRequest(NetworkHelper.prefixWithBaseUrl(StringDecoder.decode(""))) as RequestBuilderImpl)
                    .execute(GuideConfigResponse(this@GuideManager))
            }
            // This is registered once per instance and tied to owner; showGuide posts this key,
            // and preferBus chooses which dispatch method runs.
            BusHelper.observe(guideEventKey, owner) { _ -> if (preferBus) dispatchSecondary() else dispatchPrimary() }
            BusHelper.observe(guideBusKey, owner, UnlockGuideObserver(this, owner))
        } else {
            dispatchByFlags()
        }
    }

    /**
     * Posts guideBusKey when the banner and guide are both shown, and otherwise navigates; with
     * preferBus true it hands off to dispatchSecondary instead of posting.
     */
    private fun dispatchPrimary() {
        if (isBannerShown && isGuideShown) {
            if (preferBus) dispatchSecondary() else BusHelper.post(guideBusKey, "")
        } else {
            NotificationViewUtils.navigate(StringDecoder.decode(""))
        }
    }

    /**
     * Mirrors dispatchPrimary using the notice and splash states; the cross call goes at most one
     * step, e.g. with preferBus true and all four shown, primary calls secondary, which posts.
     */
    private fun dispatchSecondary() {
        if (isNoticeShown && isSplashShown) {
            if (!preferBus) dispatchPrimary() else BusHelper.post(guideBusKey, "")
        } else {
            NotificationViewUtils.navigateWithExtra(StringDecoder.decode(""), StringDecoder.decode("") to true)
        }
    }

    internal fun dispatchByFlags() {
        // flag502 takes priority over flag503; when neither is set, preferBus only chooses the
        // starting method.
        if (flag502) {
            if (isBannerShown && isGuideShown) BusHelper.post(guideBusKey, "") else NotificationViewUtils.navigate(StringDecoder.decode(""))
        } else if (flag503) {
            if (isNoticeShown && isSplashShown) BusHelper.post(guideBusKey, "") else NotificationViewUtils.navigateWithExtra(StringDecoder.decode(""), StringDecoder.decode("") to true)
        } else {
            if (preferBus) dispatchPrimary() else dispatchSecondary()
        }
    }

    // Sets the guide flags from the function types in the server config
    internal fun applyConfigs(configList: List<TablePlaqueConfigBean>?) {
        // Entries apply in list order, so when both 500 and 501 appear, the last one decides
        // preferBus; flags 502 to 504 are only set here, never cleared, and a null or empty list
        // leaves everything as it was.
        if (configList.isNullOrEmpty()) return
        for (bean in configList) {
            when (bean.functionType) {
                500 -> preferBus = true
                501 -> preferBus = false
                502 -> flag502 = true
                503 -> flag503 = true
                504 -> flag504 = true
                600 -> { modeActive = true; guideMode = 1 }
                601 -> { modeActive = true; guideMode = 2 }
                602 -> { modeActive = true; guideMode = Int.MAX_VALUE }
            }
        }
    }

    companion object GuideSettings {
        @JvmField
        val guideEventKey: String = StringDecoder.decode("")

        @JvmField
        val guideBusKey: String = StringDecoder.decode("")

        var guideMode: Int = 0

        var modeActive: Boolean = false

        /**
         * This starts true, so the first startGuide runs even with gate false.
         */
        var pendingStart: Boolean = true

        var enabledFlag: Boolean = true

        var preferBus: Boolean = true
        var flag502: Boolean = false
        var flag503: Boolean = false
        var flag504: Boolean = false

        @JvmStatic fun postNotice() { BusHelper.post(StringDecoder.decode(""), "") }
        /**
         * Each read goes to persistent storage with a default of false, so an unset state counts
         * as not shown.
         */
        val isNoticeShown: Boolean get() = MmkvStore.getBoolean(StringDecoder.decode(""), false)
        val isSplashShown: Boolean get() = MmkvStore.getBoolean(StringDecoder.decode(""), false)
        val isGuideShown: Boolean get() = MmkvStore.getBoolean(StringDecoder.decode(""), false)
        val isBannerShown: Boolean get() = MmkvStore.getBoolean(StringDecoder.decode(""), false)
        /**
         * The value is persisted on every set; count below is an alias for it.
         */
        var guideCount: Int
            get() = MmkvStore.getInt(StringDecoder.decode(""), 0)
            set(value) { MmkvStore.putInteger(StringDecoder.decode(""), value) }
        fun setLastGuideTime(time: Long) { MmkvStore.putLong(StringDecoder.decode(""), time) }
        val settings: GuideSettings get() = this
        val guideEnabled: Boolean get() = enabledFlag
        var count: Int get() = guideCount; set(value) { guideCount = value }
        fun saveTimestamp(time: Long) = setLastGuideTime(time)
        @JvmStatic fun showGuide() { BusHelper.post(guideEventKey, "") }
    }
}
