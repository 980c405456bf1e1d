/*
 * Registers this network as an ad source and answers the host's per-ad-type questions about it.
 * init resolves an app ID, turns off app-install-status collection, starts GDTAdSdk, enables
 * multi-process mode and only then calls initSucceed. The appId field is written only by init and
 * read back by getAppId, so getAppId returns null before init runs. On Android 6.0 and later, each
 * activity start also checks three runtime permissions and requests whichever are missing in a
 * single call.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通 广告源
 */
public class GDTSource extends AdSource {
    /**
     * Set only in init; null before init, and possibly null or empty afterwards when no ID could
     * be resolved.
     */
    private String appId;

    @Override
    public void init(Context context, SceneAdParams adParams) {
        String gdt = StringDecoder.decode("");
        // An explicit app ID from the params wins; the key list is consulted only when this is
        // null or empty.
        appId = adParams.getGdtAppId();

        if (TextUtils.isEmpty(appId)) {
            List<String> gdtAppIds = adParams.getKeysByAdSource(gdt);
            if (gdtAppIds != null && gdtAppIds.size() > 0) {
                // Only the first key of the list is used; any further keys are ignored.
                appId = gdtAppIds.get(0);
            }
        }

        // With no app ID the method returns before touching the SDK, so initSucceed is never
        // called and the source stays uninitialised.
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            return;
        }

        // 关闭采集app安装状态的行为
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);

        // Reached only after GDTAdSdk.init has been called with a non-empty app ID.
        initSucceed();
    }


    /**
     * 生命周期回调
     *
     * @param activity
     */
    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // checkSelfPermission and requestPermissions exist only from API 23 (M), hence this guard
        // and the @TargetApi(23) on the helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
    }

    @TargetApi(23)
    private void checkAndRequestPermission(Activity activity) {

        // Missing permissions are gathered first so that a single request dialog covers all of
        // them.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (lackedPermission.size() > 0) {
            // 有权限没有通过，需要申请
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Runs only when at least one permission is missing; the result comes back to the
            // activity's onRequestPermissionsResult with request code 0x400 (1024).
            activity.requestPermissions(requestPermissions, 0x400);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public String getSourceType() {
        String gdt = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return gdt;
    }

    /**
     * Forwards the personalisation consent flag straight to GlobalSetting.setAgreePrivacyStrategy;
     * unlike KuaiShouSource, the superclass method is not called.
     */
    @Override
    public void personalEnable(boolean enable) {
        // 自定义隐私策略功能
        GlobalSetting.setAgreePrivacyStrategy(enable);
        String g = "";
        g = getSourceType();
        g = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public boolean canCache(int adPosType) {
        // Only ad type 6 may be cached; every other type returns false.
        boolean canCache = adPosType == 6;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return canCache;
    }

    @Override
    public boolean isVideoAd(int adPosType) {
        // Ad types 6 and 12 count as video; everything else returns false.
        boolean isVideo = adPosType == 6 || adPosType == 12;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isVideo;
    }

    @Override
    public int getVersionCode() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Fixed version code reported to the host.
        return 23145;
    }

    @Override
    public String getVersionName() {
        String versionName = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return versionName;
    }

    /**
     * Returns the ID resolved by init, or null if init has not run.
     */
    public String getAppId() {
        String gdt = "";
        gdt = getSourceType();
        gdt = StringDecoder.decode("");
        String appId = this.appId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return appId;
    }
}
