/*
 * Wraps the ad SDK's loader with price parsing, custom request parameters and statistics
 * reporting. A subclass supplies the loaded ad object through getNativeAd, and setAdvertisersEvent
 * reads its metadata reflectively into mStatisticsAdBean. parseEcpm stores its result in
 * ecpmRatio, which getPriceStatus then reads, so it reports the state of the last parse.
 * buildRequestParameters pulls bid extras from the shared BidRecordManager singleton.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;

import java.util.HashMap;

abstract class AbstractBaiduAdLoader extends AdLoader {
    /**
     * Starts at Double.MIN_VALUE so getPriceStatus can tell that parseEcpm has not run yet; after
     * a parse it holds the returned value, including the -1 and -2 markers.
     */
    private double ecpmRatio = Double.MIN_VALUE;

    public AbstractBaiduAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
    }

    /**
     * Listeners that implement IAdListener2 receive the code and message wrapped in an ErrorInfo;
     * plain listeners only get the no-argument callback, and a null listener is skipped.
     */
    protected void notifyShowFailed(int code, String message) {
        IAdListener iAdListener = this.adListener;
        if (iAdListener == null) {
            return;
        }
        if (iAdListener instanceof IAdListener2) {
            ((IAdListener2) iAdListener).onAdShowFailed(new ErrorInfo(code, message));
            return;
        }
        iAdListener.onAdShowFailed();
    }

    /**
     * Picks one of four statuses: missing price (-1), never parsed (initial value, further split
     * by isSpecialProperty), or any other parsed value, including -2.
     */
    final String getPriceStatus() {
        return this.ecpmRatio == -1.0d ? StringDecoder.decode("") : this.ecpmRatio == Double.MIN_VALUE ? isSpecialProperty() ? StringDecoder.decode("") : StringDecoder.decode("") : StringDecoder.decode("");
    }

    final boolean isSpecialProperty() {
        return this.property == 5;
    }

    // -1 marks a missing price, -2 one that could not be parsed
    final double parseEcpm(@Nullable String price) {
        double ecpm;
        // Null and empty prices are caught here so they never reach parseDouble.
        if (price == null || price.isEmpty()) {
            this.ecpmRatio = -1.0d;
            return -1.0d;
        }
        try {
            double rawEcpm = Double.parseDouble(price);
            this.ecpmRatio = rawEcpm;
            // The raw price is in hundredths, so "350" parses to 350.0 and returns 3.5.
            ecpm = rawEcpm / 100.0d;
        } catch (Exception unused) {
            ecpm = -2.0d;
        }
        // On success this replaces the raw value stored above, so ecpmRatio ends equal to the
        // returned ecpm.
        this.ecpmRatio = ecpm;
        return ecpm;
    }

    protected RequestParameters.Builder buildRequestParameters() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The lookup is keyed by positionType and the special-property flag.
        ArrayMap<String, String> baiduParams = BidRecordManager.getInstance().getBaiduParams(this.positionType, isSpecialProperty());
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (baiduParams != null) {
            baiduParams.toString();
        }
        // With no params the builder is returned empty. Otherwise four custom extension entries
        // are copied from the map, and the map's text is recorded as the request id on the
        // statistics bean.
        if (baiduParams != null) {
            builder.addCustExt(StringDecoder.decode(""), baiduParams.get(StringDecoder.decode(""))).addCustExt(StringDecoder.decode(""), baiduParams.get(StringDecoder.decode(""))).addCustExt(StringDecoder.decode(""), baiduParams.get(StringDecoder.decode(""))).addCustExt(StringDecoder.decode(""), baiduParams.get(StringDecoder.decode("")));
            this.mStatisticsAdBean.setCsjRequestId(baiduParams.toString());
        }
        return builder;
    }

    protected HashMap<String, Object> buildStatisticsMap(AdLoader adLoader) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (adLoader != null) {
            // The ecpm is scaled back by 100 and truncated, so 1.239 becomes 123.
            hashMap.put(StringDecoder.decode(""), Integer.valueOf((int) (adLoader.getEcpm() * 100.0d)));
            // Each known source type maps to a fixed code (1–5 or 9); any other type falls to 10.
            // A null loader yields an empty map.
            String sourceType = adLoader.getSource().getSourceType();
            if (StringDecoder.decode("").equals(sourceType)) {
                hashMap.put(StringDecoder.decode(""), 1);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                hashMap.put(StringDecoder.decode(""), 2);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                hashMap.put(StringDecoder.decode(""), 3);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                hashMap.put(StringDecoder.decode(""), 4);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                hashMap.put(StringDecoder.decode(""), 5);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                hashMap.put(StringDecoder.decode(""), 9);
            } else {
                hashMap.put(StringDecoder.decode(""), 10);
            }
        }
        return hashMap;
    }

    /**
     * Any Throwable thrown here is caught by setAdvertisersEvent, which then treats the ad as
     * absent.
     */
    protected abstract Object getNativeAd() throws Throwable;

    @Override // com.xm.ark.adcore.ad.loader.AdLoader
    protected void setAdvertisersEvent() {
        Object nativeAd;
        String developerName = null;
        try {
            nativeAd = getNativeAd();
        } catch (Throwable th) {
            StringDecoder.decode("");
            nativeAd = null;
        }
        String title = null;
        String desc = null;
        String appName = null;
        String packageName = null;
        String summary = null;
        // Values that are not Strings, including absent ones, stay null.
        if (nativeAd != null) {
            // Read the ad's metadata fields reflectively
            ReflectUtils reflect = ReflectUtils.reflect(nativeAd);
            Object titleValue = reflect.field(StringDecoder.decode("")).get();
            Object descValue = reflect.field(StringDecoder.decode("")).get();
            Object appNameValue = reflect.field(StringDecoder.decode("")).get();
            Object packageNameValue = reflect.field(StringDecoder.decode("")).get();
            Object developerNameValue = reflect.field(StringDecoder.decode("")).get();
            Object extraValue = reflect.field(StringDecoder.decode("")).get();
            if (titleValue instanceof String) {
                title = (String) titleValue;
            }
            if (descValue instanceof String) {
                desc = (String) descValue;
            }
            if (appNameValue instanceof String) {
                appName = (String) appNameValue;
            }
            if (packageNameValue instanceof String) {
                packageName = (String) packageNameValue;
            }
            if (developerNameValue instanceof String) {
                developerName = (String) developerNameValue;
            }
            summary = StringDecoder.decode("") + this.positionId + StringDecoder.decode("") + title + StringDecoder.decode("") + desc + StringDecoder.decode("") + appName + StringDecoder.decode("") + packageName + StringDecoder.decode("") + developerName + StringDecoder.decode("") + extraValue;
        }
        // These setters run even when no ad was obtained, so the bean's fields are cleared to null
        // in that case.
        this.mStatisticsAdBean.setAdAppName(appName);
        this.mStatisticsAdBean.setAdAppDeveloperName(developerName);
        this.mStatisticsAdBean.setAdAppPackageName(packageName);
        this.mStatisticsAdBean.setAdDesc(desc);
        this.mStatisticsAdBean.setAdTitle(title);
    }
}
