/*
 * Holds process-wide state for a permission-guiding flow: the application context, the current
 * RomConfig, the app's name and package, and a map from permission id to AutoPermission, mostly in
 * static fields or a lazily created singleton. initialize stores the context and RomConfig, asks
 * PermissionUtil for the permission config, picks a layout height from free memory, starts
 * PermissionDownloadService and sets an analytics profile. withPermissions then loads the
 * permission list. The request and open methods choose between PermissionUtil list screens using
 * RomChecker.isLegacyRom. Getters that read romConfig return defaults (0, "", true or false) while
 * it is null.
 */
package com.test.rommatch.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.imusic.ringshow.accessibilitysuper.cmshow.GuideController;
import com.imusic.ringshow.accessibilitysuper.ui.GuideView;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.RomConfig;
import com.test.rommatch.service.PermissionDownloadService;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfoUtils;
import unnamed.GuideConfig;
import unnamed.PermissionConfig;
import unnamed.PermissionItem;

public class AutoPermissionManager {
    /**
     * Public and not written anywhere in this class.
     */
    public static int dialogHeight;
    public static int lowMemoryHeight;
    /**
     * Declared as HashMap but built as LinkedHashMap, so iteration follows the order of the list
     * last passed to withPermissions.
     */
    public static final HashMap<Integer, AutoPermission> permissionMap = new LinkedHashMap<>();
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    @SuppressLint("StaticFieldLeak")
    private static AutoPermissionManager instance;
    private static String appName = "";
    /**
     * Filled once at class load with one message per permission type key (1, 2, 3, 31, 32, 100 and
     * -1); the text for key 1 depends on RomChecker.isSpecialRom at that moment.
     */
    public static ArrayMap dialogMessages;

    static {
        (dialogMessages = new ArrayMap()).put(1, StringDecoder.decode(RomChecker.isSpecialRom() ? "" : ""));
        dialogMessages.put(3, StringDecoder.decode(""));
        dialogMessages.put(2, StringDecoder.decode(""));
        dialogMessages.put(31, StringDecoder.decode(""));
        dialogMessages.put(32, StringDecoder.decode(""));
        dialogMessages.put(100, StringDecoder.decode(""));
        dialogMessages.put(-1, StringDecoder.decode(""));
    }

    private static String packageName = "";
    private GuideController guideController;
    private RomConfig romConfig;
    private PermissionConfig callback;
    /**
     * Volatile plus synchronized accessors; starts as true.
     */
    private static volatile boolean enabled = true;
    /**
     * Shared, public container that this class never clears or disposes.
     */
    public static CompositeDisposable disposables = new CompositeDisposable();
    public static synchronized boolean isEnabled() {
        return enabled;
    }

    /**
     * Created on the first call and reused afterwards, so state set through one caller is seen by
     * all of them.
     */
    public static AutoPermissionManager getInstance() {
        if (instance == null) {
            instance = new AutoPermissionManager();
        }
        return instance;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static String getPackageName2() {
        return packageName;
    }

    public static String getAppName() {
        return appName;
    }

    public static synchronized void setEnabled(boolean enabled1) {
        enabled = enabled1;
    }

    /**
     * Returns 0 before a RomConfig is set; GuideToast.showStyledToast then falls back to its
     * default layout.
     */
    public int getRomType() {
        if (romConfig != null) {
            return romConfig.getRomType();
        }
        return 0;
    }

    public String getRomName() {
        if (romConfig != null) {
            return romConfig.getRomName();
        }
        return "";
    }

    public String getRomVersion() {
        if (romConfig != null) {
            return romConfig.getRomVersion();
        }
        return "";
    }

    /**
     * Same call as requestPermission(Activity, int, int); note that the overload whose third
     * argument is a boolean goes to a different screen.
     */
    public void startTypeList(Activity activity, int requestCode, int permissionType) {
        PermissionUtil.startTypeListForActivity(activity, permissionType, requestCode);
    }

    public String getRomVendor() {
        if (romConfig != null) {
            return romConfig.getVendor();
        }
        return "";
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Non-legacy ROMs get the full permission list and legacy ROMs the selected list; the two
     * PermissionUtil methods take requestCode and returnResult in opposite orders.
     */
    public void requestPermission(Activity activity, int requestCode, boolean returnResult) {
        if (!RomChecker.isLegacyRom()) {
            PermissionUtil.startPermissionListForActivity(activity, requestCode, returnResult);
        } else {
            PermissionUtil.startSelectedListForActivity(activity, returnResult, requestCode);
        }
    }

    /**
     * Defaults to true with no config, unlike isAutoGrantEnabled, which defaults to false.
     */
    public boolean isSupported() {
        if (romConfig != null) {
            return romConfig.isSupported();
        }
        return true;
    }

    public void setCallback(PermissionConfig callback) {
        this.callback = callback;
    }

    /**
     * Same branching as requestPermission, but a result is always requested.
     */
    public void openPermissionSettings(Activity activity, int requestCode) {
        if (!RomChecker.isLegacyRom()) {
            PermissionUtil.startPermissionListForActivity(activity, requestCode, true);
        } else {
            PermissionUtil.startSelectedListForActivity(activity, true, requestCode);
        }
    }

    public void initialize(Context context, RomConfig romConfig) {
        AutoPermissionManager.appContext = context;
        this.romConfig = romConfig;
        PermissionUtil.requestPermissionConfig(context);
        // A failing system service lookup is only logged, leaving lowMemoryHeight at its previous
        // value, which is 0 on first use.
        try {
            ActivityManager systemService = (ActivityManager) appContext.getSystemService(StringDecoder.decode(""));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            systemService.getMemoryInfo(memoryInfo);
            // Devices with little free memory (in MB) get the taller layout
            if (RomChecker.isAccessibilityRom() && StringDecoder.decode("").equals(RomChecker.getRomBrand())) {
                // availMem is in bytes, so the integer divisions give MB. For example, 900 MB
                // gives 600 in this branch (limit 1000) but 460 in the else branch (limit 800).
                if ((memoryInfo.availMem / 1024 / 1024) <= 1000) {
                    lowMemoryHeight = 600;
                } else {
                    lowMemoryHeight = 460;
                }
            } else {
                if ((memoryInfo.availMem / 1024 / 1024) <= 800) {
                    lowMemoryHeight = 600;
                } else {
                    lowMemoryHeight = 460;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PermissionDownloadService.start(context, null, null);
        // Values are read through getInstance(), so they reflect this romConfig only when
        // initialize runs on the singleton itself. On a JSONException the profile is not sent.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), AutoPermissionManager.getInstance().getRomVersion());
            properties.put(StringDecoder.decode(""), AutoPermissionManager.getInstance().getRomVendor());
            properties.put(StringDecoder.decode(""), Build.MODEL);
            properties.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
            properties.put(StringDecoder.decode(""), RomChecker.getRomBrand());
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            properties.put(StringDecoder.decode(""), Build.BRAND);
            SensorsDataAPI.sharedInstance().profileSet(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * Does nothing until a context is stored, and stopGuide then has no controller to stop.
     */
    public void startGuide(Activity context, GuideView mGuideView, GuideConfig.Callback callback) {
        if (appContext != null) {
            guideController = new GuideController(40, 0);
            guideController.setListener(callback);
            guideController.start(context, mGuideView);
        }
    }

    public void stopGuide() {
        if (guideController != null) {
            guideController.stop();
        }
    }

    public boolean isAutoGrantEnabled() {
        if (romConfig != null) {
            return romConfig.isAutoGrantEnabled();
        }
        return false;
    }

    /**
     * Uses the given context only if none is stored yet. It rebuilds permissionMap from the list,
     * which must be non-null here. A duplicate id replaces the earlier value but keeps the earlier
     * position.
     */
    public AutoPermissionManager withPermissions(Context context, ArrayList<AutoPermission> permissions) {
        if (appContext == null) {
            appContext = context;
        }
        if (appContext != null) {
            appName = AppInfoUtils.getAppName(appContext.getApplicationContext(), appContext.getApplicationContext().getPackageName());
            packageName = appContext.getApplicationContext().getPackageName();
            permissionMap.clear();
            AutoPermissionManager.permissions = permissions;
            for (int i = 0; i < permissions.size(); i++) {
                permissionMap.put(permissions.get(i).getId(), permissions.get(i));
            }
        }
        Utils.init((Application) context.getApplicationContext());
        return this;
    }

    public static ArrayList<AutoPermission> permissions;
    /**
     * Linear scan of the callback's items where the first matching id wins. Returns null with no
     * callback, no items or no match.
     */
    public Intent getIntentForId(int permissionId) {
        if (callback == null || callback.getItems() == null) return null;
        for (PermissionItem item : callback.getItems()) {
            if (item.getId() == permissionId) {
                return item.getLaunchTarget().toIntent();
            }
        }
        return null;
    }

    public void requestPermissionFromFragment(Fragment fragment, int requestCode, int permissionType) {
        PermissionUtil.startTypeListForFragment(fragment, permissionType, requestCode);
    }

    public String getTitle() {
        return title;
    }

    public void requestFragmentPermissionAuto(Fragment fragment, int requestCode, boolean enableAutoGrant) {
        if (!RomChecker.isLegacyRom()) {
            PermissionUtil.startPermissionListForFragment(fragment, requestCode, enableAutoGrant);
        } else {
            PermissionUtil.startSelectedPermissionsForFragment(fragment, enableAutoGrant, requestCode);
        }
    }

    /**
     * Targets this app's package, which stays "" until withPermissions has run.
     */
    public Intent buildPermissionIntent() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setData(Uri.fromParts(StringDecoder.decode(""), packageName, null));
        return intent;
    }

    /**
     * Returns the RomConfig's map, not the static permissionMap. Without one, a new empty map is
     * returned on each call, so writes to it are lost.
     */
    public Map<Integer, AutoPermission> getPermissionMap() {
        if (romConfig != null && romConfig.getPermissionMap() != null) {
            return romConfig.getPermissionMap();
        }
        return new HashMap<>();
    }



    /** Opens the permission list of one permission type (e.g. 1 floating window, 31 system settings) for a result. */
    public void requestPermission(Activity activity, int requestCode, int permissionType) {
        PermissionUtil.startTypeListForActivity(activity, permissionType, requestCode);
    }
}
