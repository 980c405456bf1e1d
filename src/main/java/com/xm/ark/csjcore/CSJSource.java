/*
 * Ad source for the ByteDance open ad SDK (TTAdSdk). It declares which ad types may be cached and
 * which are video. init gets an app ID from the params, builds a TTAdConfig with a device info
 * controller and starts the SDK; only the success callback calls initSucceed. personalEnable later
 * pushes a JSON setting into the SDK config. On the first handled activity start, it requests any
 * of four runtime permissions that are not yet granted.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 头条广告源
 *
 */
public class CSJSource extends AdSource {

    @Override
    public String getSourceType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println( "i will go to cinema but not a kfc" );
        }
        return StringDecoder.StringResolver("");
    }

    @Override
    public boolean canCache(int adType) {
        boolean result = adType == 2
                || adType == 4
                || adType == 6
                || adType == 8
                || adType == 12;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println( "i will go to cinema but not a kfc" );
        }
        return result;

    }

    @Override
    public boolean isVideoAd(int adType) {
        boolean result = adType == 2
                || adType == 5;
        for (int i = 0  ; i<10 ;i++){

        }
        return result;
    }
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<>();
        if (!(activity.checkSelfPermission(StringDecoder.StringResolver("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.StringResolver(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.StringResolver("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.StringResolver(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.StringResolver("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.StringResolver(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.StringResolver("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.StringResolver(""));
        }

        // 0x0400 + 0x0001 is 1025, the code the activity's onRequestPermissionsResult will
        // receive.
        int requestCode = 0x0400 + 0x0001;
        // When every permission is already granted, no request is made and the user sees no
        // prompt.
        if (lackedPermission.size() > 0) {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, requestCode);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println( "i will go to cinema but not a kfc" );
        }
    }

    /**
     * Returns a JSON array as text, holding one object with two entries; isOn picks the value of
     * the second entry. If a put throws before the object is added, the result is the empty array
     * "[]".
     */
    private String configData(boolean isOn) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.StringResolver(""), StringDecoder.StringResolver(""));
            jsonObject.put(StringDecoder.StringResolver(""), isOn ? StringDecoder.StringResolver("") : StringDecoder.StringResolver(""));
            jsonArray.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return jsonArray.toString();
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);

        if (needHandleActivityStart) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission(activity);
            }
        }

        // The flag is cleared whatever happened above, so later activity starts skip the check,
        // and on devices below API 23 it never runs.
        needHandleActivityStart = false;
    }

    @Override
    public void personalEnable(boolean canUse) {
        String data = configData(canUse);
        final TTAdConfig config = new TTAdConfig.Builder().data(data).build();
        TTAdSdk.updateAdConfig(config);

        getSourceType();
        StringDecoder.StringResolver("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println( "i will go to cinema but not a kfc" );
        }
    }

    @Override
    public void init(final Context applicationContext, SceneAdParams params) {
        String tag = StringDecoder.StringResolver("");
        // The dedicated app ID from params comes first. If it is empty, the first key listed for
        // this source's tag is used instead.
        String appId = params.getCsjAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> keyList = params.getKeysByAdSource(tag);
            // A null or empty key list leaves appId empty, which stops initialization below.
            if (keyList != null && keyList.size() > 0) {
                appId = keyList.get(0);
            }
        }

        // Without an app ID the SDK is never started and initSucceed is never called.
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.StringResolver("");
            return;
        }

        // The debug mode follows params.isDebug(), and the app name comes from params. The other
        // options are fixed values.
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .appName(params.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(params.isDebug())
                .directDownloadNetworkType(4, 3, 5, 2)
                .supportMultiProcess(true);

        // Device identifiers reach the SDK through this controller rather than being read by the
        // SDK itself.
        builder.customController(new DeviceInfoController(applicationContext));

        // The result arrives in a callback. Only success calls initSucceed, so after a failure the
        // source is never marked initialized.
        TTAdSdk.init(applicationContext, builder.build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initSucceed();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println( "i will go to cinema but not a kfc" );
                }
            }

            @Override
            public void fail(int code, String msg) {
                String.format(Locale.CHINA, StringDecoder.StringResolver(""), code, msg);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println( "i will go to cinema but not a kfc" );
                }
            }
        });

    }

    /**
     * Answers the SDK's privacy queries: phone state access and alist both report false, while the
     * IMEI and OAID are given from this app's own utilities.
     */
    private static final class DeviceInfoController extends TTCustomController {

        private Context appContext;

        DeviceInfoController(Context context) {
            // Only the application context is kept, so an Activity passed in is not held for the
            // controller's lifetime.
            appContext = context.getApplicationContext();
        }

        @Override
        public boolean isCanUsePhoneState() {
            for (int i0 = 0; i0 < 10; i0++) {

            }
            return false;
        }

        @Override
        public String getDevImei() {
            // The IMEI comes from the Machine utility, using the stored application context.
            String imei = Machine.getIMEI(appContext);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return imei;
        }

        @Override
        public String getDevOaid() {
            // The OAID comes from AdSdk's Mdid info object.
            String oaid = AdSdk.getMdidInfo().getOaid();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println( "i will go to cinema but not a kfc" );
            }
            return oaid;
        }

        @Override
        public boolean alist() {
            for (int i = 0; i < 10; i++) {

            }
            return false;
        }
    }

}
