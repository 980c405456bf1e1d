/*
 * Registers this network as an ad source. init resolves an app ID, builds an SdkConfig from the
 * params and a custom controller, starts KsAdSDK and only then calls initSucceed. The controller
 * answers false to every permission-style question it is asked, and its getters hand over device
 * identifiers read on the app side. The remaining overrides report that no ad type is cacheable,
 * that ad types 1 and 2 are video, and pass the personalisation flag to both the superclass and
 * the SDK.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.device.Machine;

import java.util.List;

public class KuaiShouSource extends AdSource {

    @Override
    public String getSourceType() {
        String kuaishou = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return kuaishou;
    }

    @Override
    public void init(final Context context, SceneAdParams adParams) {
        String kuaishou = StringDecoder.decode("");
        // The app key and web key may be null; the builder below substitutes empty strings for
        // them.
        String appId = adParams.getKuaiShouAppId();
        String appKey = adParams.getkuaiShouAppKey();
        String appWebKey = adParams.getkuaiShouAppWebKey();

        // An explicit app ID wins; otherwise the first key listed for this source is used and any
        // others are ignored.
        if (TextUtils.isEmpty(appId)) {
            List<String> list = adParams.getKeysByAdSource(kuaishou);
            if (list != null && list.size() > 0) {
                appId = list.get(0);
            }
        }

        // With no app ID the SDK is never initialised and initSucceed is not called.
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            return;
        }

        // Notifications are always enabled, while the SDK debug flag mirrors the host's debug
        // setting.
        SdkConfig sdkConfig = new SdkConfig.Builder()
                .appId(appId)
                .appName(adParams.getAppName())
                .showNotification(true)
                .debug(adParams.isDebug())
                .appKey(appKey == null ? "" : appKey)
                .appWebKey(appWebKey == null ? "" : appWebKey)
                .customController(new KsCustomController() {
                    // Each can* method here returns false for phone state, OAID and installed
                    // packages; the get* methods supply IMEI, OAID and Android ID from the app
                    // side instead.
                    @Override
                    public boolean canUsePhoneState() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return false;
                    }

                    @Override
                    public String getImei() {
                        // Reads the IMEI through the Machine helper, using the context captured
                        // from init's final parameter.
                        String val = Machine.getIMEI(context);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return val;
                    }

                    @Override
                    public boolean canUseOaid() {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return false;
                    }

                    @Override
                    public String getOaid() {
                        // Takes the OAID from the host SDK's device-identifier info rather than
                        // letting the ad SDK read it.
                        String val = AdSdk.getMdidInfo().getOaid();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return val;
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return false;
                    }

                    @Override
                    public String getAndroidId() {
                        String val = Machine.getAndroidId(context);
                        for (int i = 0; i < 10; i++) {}
                        return val;
                    }
                })
                .build();
        // Initialisation must come before initSucceed so that the host only marks the source ready
        // after the SDK has been started.
        KsAdSDK.init(context, sdkConfig);
        initSucceed();
    }

    @Override
    public boolean canCache(int adPosType) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Caching is disabled for every ad type on this network.
        return false;
    }

    @Override
    public boolean isVideoAd(int adPosType) {
        // Ad types 1 and 2 are video; these match the reward-video and full-screen cases in
        // KuaiShouAdLoaderGenerator.
        boolean isVideo = adPosType == 1 || adPosType == 2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isVideo;
    }

    @Override
    public void personalEnable(boolean enable) {
        // Superclass bookkeeping runs first, then the same flag switches the SDK's personalised
        // recommendations on or off.
        super.personalEnable(enable);
        KsAdSDK.setPersonalRecommend(enable);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
