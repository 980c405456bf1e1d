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
    private double ecpmRatio = Double.MIN_VALUE;

    public AbstractBaiduAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    protected void notifyShowFailed(int i, String str) {
        IAdListener iAdListener = this.adListener;
        if (iAdListener == null) {
            return;
        }
        if (iAdListener instanceof IAdListener2) {
            ((IAdListener2) iAdListener).onAdShowFailed(new ErrorInfo(i, str));
            return;
        }
        iAdListener.onAdShowFailed();
    }

    final String getPriceStatus() {
        return this.ecpmRatio == -1.0d ? StringDecoder.decode("") : this.ecpmRatio == Double.MIN_VALUE ? isSpecialProperty() ? StringDecoder.decode("") : StringDecoder.decode("") : StringDecoder.decode("");
    }

    final boolean isSpecialProperty() {
        return this.property == 5;
    }

    // -1 marks a missing price, -2 one that could not be parsed
    final double parseEcpm(@Nullable String str) {
        double parseDouble;
        if (str == null || str.isEmpty()) {
            this.ecpmRatio = -1.0d;
            return -1.0d;
        }
        try {
            double parseDouble2 = Double.parseDouble(str);
            this.ecpmRatio = parseDouble2;
            parseDouble = parseDouble2 / 100.0d;
        } catch (Exception unused) {
            parseDouble = -2.0d;
        }
        this.ecpmRatio = parseDouble;
        return parseDouble;
    }

    protected RequestParameters.Builder buildRequestParameters() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        ArrayMap<String, String> baiduParams = BidRecordManager.getInstance().getBaiduParams(this.positionType, isSpecialProperty());
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (baiduParams != null) {
            baiduParams.toString();
        }
        if (baiduParams != null) {
            builder.addCustExt(StringDecoder.decode(""), baiduParams.get(StringDecoder.decode(""))).addCustExt(StringDecoder.decode(""), baiduParams.get(StringDecoder.decode(""))).addCustExt(StringDecoder.decode(""), baiduParams.get(StringDecoder.decode(""))).addCustExt(StringDecoder.decode(""), baiduParams.get(StringDecoder.decode("")));
            this.mStatisticsAdBean.setCsjRequestId(baiduParams.toString());
        }
        return builder;
    }

    protected HashMap<String, Object> buildStatisticsMap(AdLoader adLoader) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (adLoader != null) {
            hashMap.put(StringDecoder.decode(""), Integer.valueOf((int) (adLoader.getEcpm() * 100.0d)));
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

    protected abstract Object getNativeAd() throws Throwable;

    @Override // com.xm.ark.adcore.ad.loader.AdLoader
    protected void setAdvertisersEvent() {
        Object nativeAd;
        String str = null;
        try {
            nativeAd = getNativeAd();
        } catch (Throwable th) {
            StringDecoder.decode("");
            nativeAd = null;
        }
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        if (nativeAd != null) {
            // Read the ad's metadata fields reflectively
            ReflectUtils reflect = ReflectUtils.reflect(nativeAd);
            Object obj = reflect.field(StringDecoder.decode("")).get();
            Object obj2 = reflect.field(StringDecoder.decode("")).get();
            Object obj3 = reflect.field(StringDecoder.decode("")).get();
            Object obj4 = reflect.field(StringDecoder.decode("")).get();
            Object obj5 = reflect.field(StringDecoder.decode("")).get();
            Object obj6 = reflect.field(StringDecoder.decode("")).get();
            if (obj instanceof String) {
                str2 = (String) obj;
            }
            if (obj2 instanceof String) {
                str3 = (String) obj2;
            }
            if (obj3 instanceof String) {
                str4 = (String) obj3;
            }
            if (obj4 instanceof String) {
                str5 = (String) obj4;
            }
            if (obj5 instanceof String) {
                str = (String) obj5;
            }
            str6 = StringDecoder.decode("") + this.positionId + StringDecoder.decode("") + str2 + StringDecoder.decode("") + str3 + StringDecoder.decode("") + str4 + StringDecoder.decode("") + str5 + StringDecoder.decode("") + str + StringDecoder.decode("") + obj6;
        }
        this.mStatisticsAdBean.setAdAppName(str4);
        this.mStatisticsAdBean.setAdAppDeveloperName(str);
        this.mStatisticsAdBean.setAdAppPackageName(str5);
        this.mStatisticsAdBean.setAdDesc(str3);
        this.mStatisticsAdBean.setAdTitle(str2);
    }
}
