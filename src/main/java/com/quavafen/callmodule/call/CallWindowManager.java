/*
 * Shows a full-screen incoming-call overlay through the window service and removes it again.
 * showCall picks the caller's theme, which is the contact's own theme or else the current setting
 * theme. It then adds a CallView whose accept and reject actions return through CallActionListener
 * into dismiss. On some Vivo models it hands off to showVivoCallView, which adds a VivoCallView in
 * a window that takes no input. One instance holds the window service, and every getInstance call
 * replaces the static appContext that both show paths, dismiss and the listener read.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import java.lang.reflect.Field;

import com.blankj.utilcode.util.RomUtils;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.util.MmkvFlagStore;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;

import unnamed.AdSwitch;
import unnamed.StoragePaths;

public class CallWindowManager {

    @SuppressLint("StaticFieldLeak")
    private static CallWindowManager instance;
    private final WindowManager windowManager;

    @SuppressLint("StaticFieldLeak")
    static Context appContext;
    /**
     * Pixels; 0 means not yet resolved, so the lookup is retried on the next call.
     */
    private static int statusBarHeight;

    /**
     * True from a completed addView until dismiss, and it blocks a second overlay from being
     * stacked.
     */
    private boolean isShowing = false;
    private CallView callView;
    private VivoCallView vivoCallView;

    private CallWindowManager() {
        windowManager = (WindowManager) appContext.getSystemService(StringDecoder.decode(""));
    }

    /**
     * Reads the height once through reflection. It loads a class by a decoded name, instantiates
     * it, reads a decoded field as a resource id and asks resources for that dimension in pixels.
     * A failure is printed and leaves the cache at 0, so 0 is returned and the lookup is tried
     * again later. With null resources only the cached value is returned.
     */
    public static int getStatusBarHeight(Resources resources) {
        int result = 0;
        if (statusBarHeight <= 0 && null != resources) {
            try {
                Class<?> dimenClass = Class.forName(StringDecoder.decode(""));
                Object dimenInstance = dimenClass.newInstance();
                Field field = dimenClass.getField(StringDecoder.decode(""));
                int dimenId = Integer.parseInt(field.get(dimenInstance).toString());
                statusBarHeight = resources.getDimensionPixelSize(dimenId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        result = statusBarHeight;

        return result;
    }

    /**
     * The context is stored before the null check, so each caller swaps the shared context; the
     * synchronized second check prevents two instances from being built.
     */
    public static CallWindowManager getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            synchronized (CallWindowManager.class) {
                if (instance == null) {
                    instance = new CallWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * Gives true only for an Activity context that is finishing or destroyed; application or
     * service contexts always give false.
     */
    private boolean isActivityDestroyed() {
        return appContext != null && appContext instanceof Activity &&
                (((Activity) appContext).isFinishing() || ((Activity) appContext).isDestroyed());
    }

    /**
     * 是否是需要特殊处理的vivo机型
     */
    private boolean isVivoDevice() {

        if (!RomUtils.isVivo()) {
            return false;
        }
        String model = Build.MODEL;
        // Exact, case-sensitive comparison of Build.MODEL with seven decoded names, applied only
        // on Vivo ROMs.
        return model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""));
    }

    @SuppressLint("RtlHardcoded")
    private void showVivoCallView(String phoneNumber) {
        if (isShowing || isActivityDestroyed() || !MmkvFlagStore.getFlagKeyA()) {
            return;
        }
        StringDecoder.decode("");

        // 是否是视频资源
        boolean isVideo = false;
        String resource = null;
        // A contact theme is used when the number is non-empty and one is stored, otherwise the
        // setting theme. Video is chosen only if its download succeeded, and otherwise a finished
        // image is used.
        ThemeData themeFromDb = TextUtils.isEmpty(phoneNumber) ? null
                : ThemeDao.getSingleContactTheme(phoneNumber);
        // A contact theme with neither download finished leaves resource null and does not fall
        // back to the setting theme.
        if (themeFromDb != null) {
            if (themeFromDb.isVideo() && themeFromDb.isVideoDownloadSuccess()) {
                isVideo = true;
                resource = StoragePaths.getVideoPath(themeFromDb.getId());
            } else if (themeFromDb.isImageDownloadSuccess()) {
                isVideo = false;
                resource = StoragePaths.getImagePath(themeFromDb.getId());
            }
        } else {

            ThemeData settingTheme = ThemeDao.getCurrentSettingTheme();

            if (settingTheme != null) {
                if (settingTheme.isVideo() && settingTheme.isVideoDownloadSuccess()) {
                    isVideo = true;
                    resource = StoragePaths.getCurrentVideoPath();
                } else if (settingTheme.isImageDownloadSuccess()) {
                    isVideo = false;
                    resource = StoragePaths.getCurrentImagePath();
                }
            }
        }

        // Without a file, resource stays null with image type, and VivoCallView then loads its
        // bundled default background.
        if (TextUtils.isEmpty(resource)) {

            if (SystemUtil.canShowDefaultTheme(appContext)) {
                // 使用默认图片
                isVideo = false;
                resource = null;
            } else {
                // 没有可用资源，不弹出来电秀
                return;
            }
        }

        vivoCallView = new VivoCallView(appContext);
        vivoCallView.setPhoneNumber(phoneNumber);
        // Type 0 is video and 1 is image, and it must be set before addView because the view picks
        // its content when attached.
        vivoCallView.setType(isVideo ? 0 : 1);
        vivoCallView.setVideoSource(resource);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = AdSwitch.getWindowType();
        // For one decoded model, FLAG_SHOW_WHEN_LOCKED is left out while the accessibility
        // permission check does not return 3.
        if (Build.MODEL.equals(StringDecoder.decode("")) &&
                AccessibilityPermissionChecker.checkPermissionStatus(appContext, 32, 4) != 3) {
            // The window is not touchable or focusable, so touches go to the window below, and no
            // action listener is attached.
            params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            params.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = 0;
        params.y = 0;

        // The window starts above the top edge by the status bar height and is made taller by the
        // status bar plus the navigation bar. For example, a 72 px bar, 2000 px screen and 120 px
        // navigation bar give y = -72 and height = 2000 + 72 + 120 = 2192.
        params.y -= getStatusBarHeight(appContext.getResources());
        params.width = appContext.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = QMUIDisplayHelper.getScreenHeight(appContext) +
                getStatusBarHeight(appContext.getResources());
        params.height = screenHeight + AdSwitch.getNavigationBarHeight(appContext);
        windowManager.addView(vivoCallView, params);
        isShowing = true;
    }

    /**
     * The Vivo check comes before the guards, because that path applies its own. Other devices go
     * through the same theme choice to build a CallView.
     */
    public void showCall(String phoneNumber) {

        if (isVivoDevice()) {
            showVivoCallView(phoneNumber);
            return;
        }
        if (isShowing || isActivityDestroyed() || !MmkvFlagStore.getFlagKeyA()) {
            return;
        }
        StringDecoder.decode("");

        // 是否是视频资源
        boolean isVideo = false;
        String resource = null;
        ThemeData themeFromDb = TextUtils.isEmpty(phoneNumber) ? null
                : ThemeDao.getSingleContactTheme(phoneNumber);
        if (themeFromDb != null) {
            if (themeFromDb.isVideo() && themeFromDb.isVideoDownloadSuccess()) {
                isVideo = true;
                resource = StoragePaths.getVideoPath(themeFromDb.getId());
            } else if (themeFromDb.isImageDownloadSuccess()) {
                isVideo = false;
                resource = StoragePaths.getImagePath(themeFromDb.getId());
            }
        } else {

            ThemeData settingTheme = ThemeDao.getCurrentSettingTheme();

            if (settingTheme != null) {
                if (settingTheme.isVideo() && settingTheme.isVideoDownloadSuccess()) {
                    isVideo = true;
                    resource = StoragePaths.getCurrentVideoPath();
                } else if (settingTheme.isImageDownloadSuccess()) {
                    isVideo = false;
                    resource = StoragePaths.getCurrentImagePath();
                }
            }
        }

        if (TextUtils.isEmpty(resource)) {

            if (SystemUtil.canShowDefaultTheme(appContext)) {
                // 使用默认图片
                isVideo = false;
                resource = null;
            } else {
                // 没有可用资源，不弹出来电秀
                return;
            }
        }

        callView = new CallView(appContext);
        callView.setPhoneNumber(phoneNumber);
        callView.setType(isVideo ? 0 : 1);
        callView.setVideoSource(resource);
        // The listener answers or ends the call and then calls dismiss. That is why these flags,
        // unlike the Vivo ones, leave the window touchable.
        callView.setOnUserActionListener(new CallActionListener(this));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = AdSwitch.getWindowType();
        params.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = 0;
        params.y = 0;

        params.y -= getStatusBarHeight(appContext.getResources());
        params.width = appContext.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = QMUIDisplayHelper.getScreenHeight(appContext) +
                getStatusBarHeight(appContext.getResources());
        params.height = screenHeight + AdSwitch.getNavigationBarHeight(appContext);

        windowManager.addView(callView, params);
        isShowing = true;
    }

    /**
     * Removes whichever overlay views exist and clears isShowing. It also runs when the activity
     * context is finishing even if nothing is showing, and then it only resets the flag.
     * removeViewImmediate detaches each view before returning.
     */
    public void dismiss() {
        if (isShowing || isActivityDestroyed()) {
            StringDecoder.decode("");
            if (vivoCallView != null) {
                windowManager.removeViewImmediate(vivoCallView);
                vivoCallView = null;
            }
            if (callView != null) {
                windowManager.removeViewImmediate(callView);
                callView = null;
            }
            isShowing = false;
        }
    }
}
