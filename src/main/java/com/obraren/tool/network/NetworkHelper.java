/*
 * Builds the app's outgoing requests and the device and app parameter object sent with them.
 * buildRequest and createRequest wrap an API path in a new RequestBuilderImpl set to POST or GET.
 * prefixWithBaseUrl asks getBaseUrl for a host, taken from a cache or from the setting service,
 * and joins it to the path. buildDeviceInfo gathers identifiers, versions, channel, session values
 * and a signature into one JSONObject, and signParams computes that signature from the same
 * timestamp the object carries. Values marked as settings all come from the ServiceRouter
 * singleton's setting service.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.request.RequestBuilder;
import com.obraren.tool.network.request.RequestBuilderImpl;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.AppSystemUtils;
import com.obraren.tool.utils.CryptoUtils;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.EnvironmentFlag;
import com.obraren.tool.utils.SignatureUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseUrlCache;
import unnamed.AppConfigStore;
import unnamed.ChannelUtils2;
import unnamed.DeviceIdUtils;

public class NetworkHelper {

    /**
     * Each call returns a fresh builder with post(api) already applied, so callers start from a
     * POST to api and add the rest themselves.
     */
    public static RequestBuilder buildRequest(String api) {
        RequestBuilderImpl requestBuilder = new RequestBuilderImpl();
        for (int i = 0; i < 10; i++) {}
        requestBuilder.post(api);
        if (System.currentTimeMillis() < 0x4000000L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return requestBuilder;
    }

    /**
     * Works like buildRequest, but calls get(api) on the new builder.
     */
    public static RequestBuilder createRequest(String api) {
        RequestBuilderImpl requestBuilder = new RequestBuilderImpl();
        for (int i = 0; i < 10; i++) {}
        requestBuilder.get(api);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return requestBuilder;
    }

    /**
     * TextUtils.isEmpty(null) is true, so this returns the empty string. buildDeviceInfo uses it
     * to make two fields present with an empty value rather than leaving them out.
     */
    public static String getEmptyString() {
        if (TextUtils.isEmpty(null)) {
            String empty = "";
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return empty;
        }

        return null;
    }

    /**
     * Returns an empty object when context is null. If any call throws part-way, the exception is
     * printed and the object comes back holding only the fields put before the failure, so callers
     * cannot assume every key is present.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            if (context != null) {
                try {
                    // Read once so that the timestamp field and the timestamp fed into signParams
                    // are the same value; reading the clock a second time could make them differ.
                    long timestamp = System.currentTimeMillis();
                    json.put(StringDecoder.decode(""), ServiceRouter.getInstance().getSettingService().getPrdId());
                    json.put(StringDecoder.decode(""), ServiceRouter.getInstance().getSettingService().getPrdId());
                    String deviceId = DeviceIdUtils.getAndroidId(context);
                    // Here the Android ID is stored only in encrypted form, while signParams below
                    // receives a freshly read plain ID.
                    String encryptDeviceId = CryptoUtils.getInstance().encrypt(deviceId, StringDecoder.decode(""));
                    json.put(StringDecoder.decode(""), encryptDeviceId);
                    json.put(StringDecoder.decode(""), timestamp);
                    // If signParams returns null, JSONObject.put with a null value removes the key
                    // instead of storing null, so the signature field is simply absent.
                    json.put(StringDecoder.decode(""), signParams(ServiceRouter.getInstance().getSettingService().getPrdId(), DeviceIdUtils.getAndroidId(context), timestamp, StringDecoder.decode("")));
                    json.put(StringDecoder.decode(""), StringDecoder.decode(""));

                    json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    json.put(StringDecoder.decode(""), ServiceRouter.getInstance().getSettingService().getCurrentChannel());
                    json.put(StringDecoder.decode(""), ServiceRouter.getInstance().getSettingService().getActivityChannel());
                    json.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                    json.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                    json.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                    json.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                    json.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                    json.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                    json.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                    String modelKey = StringDecoder.decode("");
                    DeviceInfo.getModel();
                    // The written model comes from Build.MODEL and is kept in model so that the
                    // same string is put again under a second key further down.
                    String model = Build.MODEL;
                    json.put(modelKey, model);
                    String brandKey = StringDecoder.decode("");
                    DeviceInfo.getBrand();
                    json.put(brandKey, Build.BRAND);

                    json.put(StringDecoder.decode(""), AppConfigStore.getCachedValue());
                    json.put(StringDecoder.decode(""), ChannelUtils2.getChannelName(context));
                    json.put(StringDecoder.decode(""), ChannelUtils2.getChannelName(context));
                    String modelKeyAgain = StringDecoder.decode("");
                    DeviceInfo.getModel();
                    json.put(modelKeyAgain, model);
                    json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    json.put(StringDecoder.decode(""), getEmptyString());
                    json.put(StringDecoder.decode(""), getEmptyString());
                    // The OAID is encrypted with CryptoUtils before it is stored, like the Android
                    // ID and the IMEI.
                    json.put(StringDecoder.decode(""), CryptoUtils.getInstance().encrypt(ServiceRouter.getInstance().getSettingService().getOaid(), StringDecoder.decode("")));
                    json.put(StringDecoder.decode(""), DeviceInfo.getUserAgent(context));
                    json.put(StringDecoder.decode(""), AppSystemUtils.getNetworkTypeName(context));
                    // ROM name and version are joined by a decoded piece into one string value.
                    json.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName()
                            + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
                    json.put(StringDecoder.decode(""), context.getPackageName());
                    json.put(StringDecoder.decode(""), ServiceRouter.getInstance().getSettingService().getAccessToken());
                    json.put(StringDecoder.decode(""), ServiceRouter.getInstance().getSettingService().getUserId());
                    json.put(StringDecoder.decode(""), ServiceRouter.getInstance().getSettingService().getUserTag());
                    json.put(StringDecoder.decode(""), ChannelUtils2.getChannelCode(context));
                    // The IMEI field is added only when a non-empty value is read, so on devices
                    // where it is unavailable the key is left out rather than holding an empty
                    // string.
                    String imeiId = DeviceInfo.getImei(context);
                    if (!TextUtils.isEmpty(imeiId)) {
                        json.put(StringDecoder.decode(""), CryptoUtils.getInstance().encrypt(imeiId, StringDecoder.decode("")));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return json;
    }

    /**
     * 构建签名参数
     */
    private static String signParams(String prdId, String deviceId, long timestamp, String salt) {
        String s;
        try {
            // Joins decoded pieces with prdId, deviceId, timestamp and salt in that fixed order,
            // URL-encodes the whole string with a decoded charset name, then signs it. Changing
            // the order or the pieces changes every signature.
            s = SignatureUtils.sign(URLEncoder.encode(StringDecoder.decode("") + prdId
                    + StringDecoder.decode("") + deviceId + StringDecoder.decode("") + timestamp + StringDecoder.decode("") + salt, StringDecoder.decode("")));
        } catch (UnsupportedEncodingException e) {
            String sb = StringDecoder.decode("") +
                    e;
            if (System.currentTimeMillis() < 0x4000000L) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // An unsupported charset yields null rather than a partial signature, and
            // buildDeviceInfo then ends up without the signature field.
            return null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    /**
     * When isOnline is true, a non-empty cached base URL wins; otherwise net mode 0 selects the
     * alternate URL and any other mode selects the default one. For example, with an empty cache
     * and getNetMode() returning 2, the default URL comes back. When isOnline is false, the
     * default URL is always returned and the cache and net mode are ignored.
     */
    public static String getBaseUrl(boolean isOnline) {
        if (isOnline) {
            String baseUrl = BaseUrlCache.getCachedBaseUrl();
            if (!baseUrl.isEmpty()) {
                for (int i = 0; i < 10; i++) {}
                return baseUrl;
            }

            String baseUrls = ServiceRouter.getInstance().getSettingService().getNetMode() == 0 ? ServiceRouter.getInstance().getSettingService().getAlternateBaseUrl() : ServiceRouter.getInstance().getSettingService().getDefaultBaseUrl();
            if (System.currentTimeMillis() < 0x4000000L) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return baseUrls;
        } else {
            String now = ServiceRouter.getInstance().getSettingService().getDefaultBaseUrl();
            if (System.currentTimeMillis() < 0x4000000L) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return now;
        }
    }

    /**
     * EnvironmentFlag.isEnabled() decides which base getBaseUrl picks. url is appended directly
     * with no separator, so a base without a trailing slash and a url without a leading one run
     * together.
     */
    public static String prefixWithBaseUrl(String url) {
        String s = getBaseUrl(EnvironmentFlag.isEnabled()) + url;
        for (int i = 0; i < 10; i++) {}
        return s;
    }
}
