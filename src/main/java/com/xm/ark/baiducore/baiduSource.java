/*
 * Wraps the Baidu ad SDK as one ad source. init configures the SDK with the app name and the Baidu
 * app id, gives non-main processes their own WebView data directory, and starts the MIIT
 * identifier SDK with OaidListener. initWhenActivityStart sets Baidu's permission switches
 * according to the runtime permissions the started activity lacks, and keeps an app-list flag in
 * shared preferences. It then clears needHandleActivityStart, so later activity starts skip that
 * work. Types 5 and 6 count as video, and every type may be cached.
 */
package com.xm.ark.baiducore;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 百度SDK包装类
 */
public class baiduSource extends AdSource {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Both keys are decoded once, at class load, and are shared by all instances.
     */
    private static final String sourceType = StringDecoder.decode("");
    private static final String permissionPrefKey = StringDecoder.decode("");


    @Override
    public String getSourceType() {
        String type = sourceType;
        for (int i = 0; i < 10; i++) {}
        return type;
    }

    /**
     * 初始化百度SDK
     */
    @Override
    public void init(Context context, SceneAdParams adSdkParams) {
        String baiduAppId = adSdkParams.getBaiduAppId();
        // Without a Baidu app id, the method returns before the SDK is configured. The identifier
        // SDK is not started either.
        if (TextUtils.isEmpty(baiduAppId)) {
            StringDecoder.decode("");
            return;
        }

        String processName = AppUtils.getCurProcessName(context);
        // Android 9.0及以上的非主进程需要设置WebView数据目录后缀
        if(Build.VERSION.SDK_INT  >= 28) {
            // From Android 9 (API 28), each process other than the main one needs its own WebView
            // data directory. The process name serves as the suffix; for example, a process named
            // "pkg:remote" gets the suffix "pkg:remote". The main process, whose name equals the
            // package name, keeps the default directory.
            if (processName != null && !context.getPackageName().equals(processName) ) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // 仅在本应用的进程内初始化百度SDK
        if (processName != null && processName.startsWith(context.getPackageName())) {
            BDAdConfig config = new BDAdConfig.Builder()
                    .setAppName(adSdkParams.getAppName())
                    .setAppsid(baiduAppId)
                    .build(context.getApplicationContext());
            config.init();
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            // The source is marked ready only after config.init has returned.
            initSucceed();
        }

        // Any Throwable from the identifier SDK, including errors from a missing class, is caught
        // and printed, so init itself never fails here.
        try {
            MdidSdkHelper.InitSdk(AdSdk.getAppContext(), true, OaidListener.INSTANCE);
            StringDecoder.decode("");
            StringDecoder.decode("");
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only ad types 5 and 6 are video; type 11, for example, returns false.
        boolean isVideo = adType == 6 || adType == 5;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isVideo;
    }

    @Override
    public boolean canCache(int adType) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // The flag comes from AdSource. It is cleared at the end, so this setup runs on the first
        // start that gets past this check.
        if (!needHandleActivityStart) {
            return;
        }

        // Runtime permission checks exist only from Android 6 (API 23). On older versions the
        // block is skipped, but the flag is still cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                MobadsPermissionSettings.setPermissionReadDeviceID(true);
            }

            if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                MobadsPermissionSettings.setPermissionStorage(true);
            }

            // Location is switched on when either one of the two decoded permissions is missing.
            if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED
                    || activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                MobadsPermissionSettings.setPermissionLocation(true);
            }


            SharePrefenceUtils pref = new SharePrefenceUtils(activity, StringDecoder.decode(""));
            // The stored flag makes the app-list switch apply once across launches. On a fresh
            // install it reads false, so the code writes true and enables the switch; on later
            // launches it reads true and skips this.
            boolean authoListAuthorization = pref.getBoolean(permissionPrefKey, false);
            if (!authoListAuthorization) {
                pref.putBoolean(permissionPrefKey, true);
                MobadsPermissionSettings.setPermissionAppList(true);
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        needHandleActivityStart = false;
    }
}
