/*
 * Starts one of several SDKs, chosen by an SdkType value. For Noya it builds a BucketConfig from
 * decoded identifiers, string resources and a fixed activity list, hands it to AppHolder, and then
 * runs root detection. Scene hands an AppInitDelegate to AppBootstrap, and Wake marks the main
 * process through ProcessInit. TAG acts as both the configured channel and the value the installed
 * channel is compared against.
 */
package com.quavafen.callshow.application.part

import android.app.Application
import com.acquie.used.R
import com.quavafen.callmodule.ui.activity.CallActivity
import com.quavafen.callmodule.ui.activity.CallEndedActivity
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callmodule.ui.activity.MineLikeActivity
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.SdkType
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.obraren.tool.bucket.AppHolder
import com.obraren.tool.bucket.BucketConfig
import com.obraren.tool.utils.MmkvStore
import com.obraren.tool.utils.RootDetector
import unnamed.AppBootstrap
import unnamed.ChannelReader

object SdkInitializer {
    /**
     * Decoded once when the object loads and read by buildBucketConfig both for setChannel and for
     * the channel match.
     */
    @JvmField
    val TAG = StringDecoder.decode("")

    /**
     * Each setter fills one builder field, and build() turns them into the config; only the Noya
     * branch calls this method.
     */
    private fun buildBucketConfig(application: Application): BucketConfig {
        val builder = BucketConfig.Builder()
        builder.setProductId(StringDecoder.decode(""))
        builder.setDebug(MmkvStore.getBoolean("DEBUG_LOG", false))
        builder.setAppName(StringDecoder.decode(""))
        builder.setAppVersion(StringDecoder.decode(""))
        builder.setAppId(StringDecoder.decode(""))
        builder.setAppKey(StringDecoder.decode(""))
        builder.setAppSecret(StringDecoder.decode(""))
        // The server and tracking hosts both come from the same string resource, so they always
        // match.
        builder.setServerHost(application.getString(R.string.stand_in_base_url))
        builder.setTrackHost(application.getString(R.string.stand_in_base_url))
        builder.setAppIcon(R.mipmap.ed)
        builder.setWxAppId("")
        builder.setWxAppSecret("")
        builder.setPushAppId(StringDecoder.decode(""))
        builder.setPushAppKey(StringDecoder.decode(""))
        builder.setPushAppSecret(StringDecoder.decode(""))
        builder.setUmengAppKey(StringDecoder.decode(""))
        // Lists seven activity classes; LaunchActivity is also passed on its own to
        // setLaunchActivity below.
        builder.setActivityList(
            listOf(
                MainActivity::class.java,
                ThemeDetailAct::class.java,
                LaunchActivity::class.java,
                FixToolActivity::class.java,
                MineLikeActivity::class.java,
                CallEndedActivity::class.java,
                CallActivity::class.java,
            )
        )
        builder.setMode(1)
        // True only when the channel read from the application equals TAG.
        builder.setChannelMatched(ChannelReader.getChannel(application).equals(TAG))
        builder.setLaunchActivity(LaunchActivity::class.java)
        builder.setEnabled(true)
        builder.setChannel(TAG)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return builder.build()
    }

    /**
     * Any SdkType value not listed here reaches the else branch and starts nothing.
     */
    fun initSdk(application: Application, sdkType: SdkType) {
        when (sdkType) {
            SdkType.Alive -> {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            // AppHolder.init runs before root detection, so the bucket config is in place first.
            SdkType.Noya -> {
                AppHolder.init(application, buildBucketConfig(application))
                RootDetector.detectRoot(true)
            }

            // A new AppInitDelegate is made on each call, so groups added through an earlier
            // delegate are not carried over.
            SdkType.Scene -> AppBootstrap.init(application, AppInitDelegate())
            // Only the main process is marked here; this branch does no other setup.
            SdkType.Wake -> ProcessInit.markMainProcess(application)
            else -> {}
        }
    }
}
