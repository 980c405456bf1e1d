/*
 * Ad loader that never loads an ad itself: as soon as loading starts after init, it records a load
 * failure and hands control to the next loader. onLoadAdFailed chooses a name for the source,
 * using the platform when the source type gives none.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Locale;

import unnamed.AdStringUtils;

public class DefaultSourcedAdLoader extends SourcedAdLoader {

    protected DefaultSourcedAdLoader(Context context, AdSource adSource,
                                     PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams adWorkerParams, String statsAdBean) {
        super(context, adSource, adPosItem, adListener, adWorkerParams, statsAdBean);

        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void loadAfterInit() {
        // The failure text names the ad type, then the source type, then the ad platform.
        StringBuilder stringBuilder = AdStringUtils.newBuilder("");
        stringBuilder.append(StringDecoder.decode(""));
        AdStringUtils.appendValue(stringBuilder, adType, "");
        AdStringUtils.appendText(stringBuilder, sourceType, "");
        stringBuilder.append(adPlatform);
        stringBuilder.append(StringDecoder.decode(""));

        // The failure is recorded on this loader before loadNext passes control on.
        loadFailStat(stringBuilder.toString());
        loadNext();
        long currentTimeMillis = System.currentTimeMillis();
        int sdkInt = Build.VERSION.SDK_INT;
        if (currentTimeMillis < sdkInt) {
            System.out.println("i am a java");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (System.currentTimeMillis() < sdkInt) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onLoadAdFailed(String failMsg) {
        String sourceName = sourceType;
        // The source type is used as the name unless it is empty or equal to the decoded marker
        // string; in either case adPlatform is used.
        if (TextUtils.isEmpty(sourceName) || StringDecoder.decode("").equals(sourceName)) {
            sourceName = adPlatform;
        }
        // Locale.CHINA fixes the number and text formatting whatever the device locale is.
        String.format(
                Locale.CHINA,
                StringDecoder.decode(""),
                DefaultSourcedAdLoader.class.getSimpleName(),
                sceneAdId,
                positionId,
                sourceName
        );
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
