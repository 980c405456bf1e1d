/*
 * Lazily created singleton that asks for a runtime permission and then reports the outcome or runs
 * caller callbacks. At construction it loads two timestamps from shared preferences, and
 * recordRequestTime rewrites them; the 24-hour checks in both request methods compare against
 * them. requestPermission reports through DeviceActivateConfig.onSceneStateChanged (1 granted, 2
 * not), while requestWithCallbacks runs caller Runnables and can open a system settings screen.
 * Before each system prompt a statement page is scheduled through PermissionLauncher, and both the
 * grant and the denial callback cancel it.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateConfig;

import java.util.List;

/**
 * 权限申请的单例
 */
public class PermissionManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static PermissionManager instance;
    private static final String prefKey = StringDecoder.decode("");
    /**
     * Epoch milliseconds of the last recorded request; the 24-hour check treats 0 as never
     * recorded.
     */
    private long lastRequestTime;

    /**
     * Epoch milliseconds used by requestWithCallbacks to skip the prompt for 24 hours; 0 disables
     * that skip.
     */
    private long lastDeniedTime;
    private PermissionLauncher launcher;

    private PermissionManager() {
        // Reads through AdSdk.getAppContext, so the SDK context must be available before the first
        // getInstance call.
        SharePrefenceUtils sp = new SharePrefenceUtils(AdSdk.getAppContext(), StringDecoder.decode(""));
        lastRequestTime = sp.getLong(StringDecoder.decode(""));
        lastDeniedTime = sp.getLong(StringDecoder.decode(""));
        launcher = new PermissionLauncher();
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building an instance.
                if (instance == null) {
                    instance = new PermissionManager();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * 申请权限，结果通过 DeviceActivateConfig 通知：1 为通过，2 为不通过
     * 1. 渠道匹配或 API 23 以下，直接返回通过
     * 2. API 29 及以上，直接返回不通过
     * 3. 已授权返回通过；24小时内已申请过返回不通过；否则弹出权限申请窗口
     */
    public void requestPermission(Context context) {
        // The checks run in a fixed order, and the first match reports its result and returns:
        // channel match, below API 23 (runtime permissions do not exist there), API 29 or higher,
        // already granted, requested within 24 hours, and only then a prompt.
        String channel = AdSdk.getChannel(context);
        if (StringDecoder.decode("").equals(channel)) {
            DeviceActivateConfig.getInstance().onSceneStateChanged(1);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (Build.VERSION.SDK_INT < 23) {
            StringDecoder.decode("");
            DeviceActivateConfig.getInstance().onSceneStateChanged(1);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }


        if (Build.VERSION.SDK_INT >= 29) {
            StringDecoder.decode("");
            // On API 29 and above the result is always 2, with no permission check and no prompt.
            DeviceActivateConfig.getInstance().onSceneStateChanged(2);
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            StringDecoder.decode("");
            DeviceActivateConfig.getInstance().onSceneStateChanged(1);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }


        // The window is 24*60*60*1000 = 86,400,000 ms, which fits in an int. Example: a request
        // recorded 10 hours ago gives 36,000,000 < 86,400,000, so 2 is reported with no prompt;
        // after 25 hours the prompt is shown again.
        if (lastRequestTime != 0 && (System.currentTimeMillis() - lastRequestTime) < 24 * 60 * 60 * 1000) {
            StringDecoder.decode("");
            DeviceActivateConfig.getInstance().onSceneStateChanged(2);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        StringDecoder.decode("");
        // The time is recorded before the prompt, so this attempt counts toward the 24-hour window
        // however the user answers.
        recordRequestTime(StringDecoder.decode(""));
        // The statement page appears only after 500 ms, so an answer that arrives sooner cancels
        // it before it is shown.
        scheduleStatement("");
        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    public void rationale(final UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                        // again(true) continues the request each time a rationale is needed
                        // instead of abandoning it.
                        shouldRequest.again(true);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    public void onGranted(List<String> permissionsGranted) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        cancelPendingLaunch();
                        DeviceActivateConfig.getInstance().onSceneStateChanged(1);
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        cancelPendingLaunch();
                        DeviceActivateConfig.getInstance().onSceneStateChanged(2);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        // Makes the library's transparent request activity full screen.
                        ScreenUtils.setFullScreen(activity);
                    }
                })
                .request();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 申请权限，已授权时直接回调
     *
     * @param activity 当前的activity
     * @param statement 提示语
     * @param granted 授权了的回调
     * @param gotoSetting 未授权时的回调
     */
    public void requestWithCallbacks(final Activity activity, final String statement, final Runnable granted, final Runnable gotoSetting) {
        // When the permission is already held, granted runs at once and nothing else happens: no
        // timestamp, no statement page, no prompt.
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            granted.run();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        } else {
            // Inside 24 hours of lastDeniedTime the system prompt is skipped: gotoSetting runs, a
            // toast is shown, and an activity for the decoded action is started, with a Uri built
            // from a decoded scheme and this app's package name.
            if (lastDeniedTime != 0 && (System.currentTimeMillis() - lastDeniedTime) < 24 * 60 * 60 * 1000) {
                StringDecoder.decode("");
                gotoSetting.run();
                ToastUtils.showLong(StringDecoder.decode(""));
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setData(Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
        }
        String key = StringDecoder.decode("");
        // recordRequestTime also updates the matching in-memory timestamp when this key equals one
        // of the two keys it checks.
        recordRequestTime(key);
        // A null or empty statement is replaced by a decoded default text.
        scheduleStatement(TextUtils.isEmpty(statement) ? StringDecoder.decode("") : statement);

        // Taken just before the request so that onDenied can measure how fast the denial came
        // back.
        final long ts = System.currentTimeMillis();
        // Here a permission-group constant is expanded into its list of permissions, whereas
        // requestPermission asks for a single permission string.
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode("")))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    public void rationale(final UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    public void onGranted(List<String> permissionsGranted) {
                        cancelPendingLaunch();
                        granted.run();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        cancelPendingLaunch();
                        // Despite the names, each flag only means that its list is non-null and
                        // non-empty; the branch below needs both.
                        boolean onlyForever = (permissionsDeniedForever != null && permissionsDeniedForever.size() > 0);
                        boolean onlyDenied = (permissionsDenied != null && permissionsDenied.size() > 0);

                        if (onlyForever && onlyDenied) {
                            // 两类拒绝都有且在申请后500毫秒内返回时，提示并打开对应的系统页面
                            long now = System.currentTimeMillis();
                            // Example: ts = 1000 and now = 1300 gives 300 < 500, so the toast and
                            // settings screen are shown; now = 1700 gives 700, so only gotoSetting
                            // runs.
                            if ((now - ts) < 500) {
                                ToastUtils.showLong(StringDecoder.decode(""));
                                Intent intent = new Intent(StringDecoder.decode(""));
                                intent.setData(Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }
                        }

                        // Runs on every denial, whether or not the settings screen was opened
                        // above.
                        gotoSetting.run();
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        ScreenUtils.setFullScreen(activity);
                    }
                })
                .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Removes a statement launch that has not fired yet and closes any statement page already on
     * screen.
     */
    public void cancelPendingLaunch() {
        launcher.cancelPending();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Saves now under key in the same preferences file the constructor reads; the in-memory field
     * changes only when key matches one of the two compared keys, and any other key is only
     * persisted.
     */
    public void recordRequestTime(String key) {
        long now = System.currentTimeMillis();
        SharePrefenceUtils sp = new SharePrefenceUtils(AdSdk.getAppContext(), StringDecoder.decode(""));
        sp.putLong(key, now);
        if (StringDecoder.decode("").equals(key)) {
            lastRequestTime = now;
        } else if (StringDecoder.decode("").equals(key)) {
            lastDeniedTime = now;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Delegates to PermissionLauncher, which replaces any pending launch with this statement.
     */
    public void scheduleStatement(String statement) {
        launcher.scheduleLaunch(statement);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
