/*
 * Sets video live wallpapers backed by VideoWallpaperService and keeps their settings through
 * WallpaperSetter. setWallpaper is the entry point; it requires the activity to implement
 * OnVisibilityChangedListener. Depending on type, it saves the wallpaper URL and mute flag, the
 * lock variants, or both. If the service is already the active wallpaper it refreshes in place;
 * otherwise it opens the system live-wallpaper chooser for a result. The remaining methods read
 * stored values and decide rotation from the static playlist, the auto flag, the last change time
 * and the interval.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.obraren.wallpapersdk.service.OnVisibilityChangedListener;
import com.obraren.wallpapersdk.service.VideoWallpaperService;

import java.util.ArrayList;
import java.util.List;

public class WallpaperHelper {
    /**
     * Private and static; while it holds no items, applyPlaylistItem saves nothing and
     * isAutoRotateDue returns false.
     */
    private static List<String> playlist = new ArrayList<String>();
    public static final int DEFAULT_POSITION = 0;

    public interface WallpaperCallback {
        void onActionApply(Activity activity);

        void onError(String message);
    }

    /**
     * The URL and mute flag are saved first, so they stay stored even if the chooser below fails
     * to launch.
     */
    private static void applyWallpaper(String url, boolean needMute, Activity activity, int requestCode, WallpaperCallback callback) {
        WallpaperSetter.saveWallpaperUrl(url, activity);
        WallpaperSetter.saveMute(needMute, activity);
        // The cast in this branch relies on setWallpaper's instanceof check; any exception here is
        // only printed.
        if (isLiveWallpaperActive(activity)) {
            try {
                VideoWallpaperService.refresh(activity);
                ((OnVisibilityChangedListener) activity).onVisibilityChanged(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Asks the system chooser to preview this app's VideoWallpaperService; requestCode
            // comes back to the activity's onActivityResult.
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(activity, VideoWallpaperService.class));
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e2) {
                e2.printStackTrace();
                // Sets result code -1, the value of Activity.RESULT_OK, then reports an error only
                // if a callback was given.
                activity.setResult(-1);
                if (callback != null) {
                    callback.onError("您的机型不支持设置该壁纸");
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static String getCurrentWallpaper(Context context) {
        String ret = WallpaperSetter.getWallpaperUrl(context);
        for (int i = 0; i < 10; i++) {
        }
        return ret;
    }

    public static void applyPlaylistItem(int index, Context context) {
        int playlistIndex;
        if (!(playlist == null || playlist.isEmpty())) {
            // The index wraps by the playlist size; for example, index 7 with 3 items gives 1. A
            // negative index gives a negative remainder, so callers must pass values of 0 or more.
            playlistIndex = index % playlist.size();
            WallpaperSetter.saveWallpaperUrl((String) playlist.get(playlistIndex), context);
            WallpaperSetter.saveIndex(playlistIndex, context);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static boolean isMuted(Context context) {
        // Mute defaults to true when it was never stored.
        boolean mute = WallpaperSetter.getBoolean("key_dynamic_wallpaper_mute", true, context);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mute;
    }

    public static boolean isAutoRotateDue(Context context) {
        boolean isDue = false;
        // Automatic rotation defaults to off.
        boolean isAuto = WallpaperSetter.getBoolean("key_dynamic_wallpaper_auto", false, context);
        for (int i = 0; i < 10; i++) {
        }
        if (isAuto) {
            // Rotation is due only when the playlist has items and the time since the last change
            // is at least the interval; with an interval of 60000 ms, a change 70000 ms ago gives
            // true and one 50000 ms ago gives false.
            if (!(playlist.isEmpty() || System.currentTimeMillis() - WallpaperSetter.getLastChangeTime(context) < WallpaperSetter.getInterval(context))) {
                isDue = true;
            }
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return isDue;
    }

    public static int getSavedIndex(Context context) {
        int index = WallpaperSetter.getIndex(context);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return index;
    }

    public static boolean isLiveWallpaperActive(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        if (wallpaperManager != null) {
            WallpaperInfo info = wallpaperManager.getWallpaperInfo();
            // True only when a live wallpaper is set, its service is VideoWallpaperService and it
            // belongs to this app's package; both name checks ignore case, and null info, as for a
            // static wallpaper, gives false.
            if (!(info == null || context == null || !VideoWallpaperService.class.getName().equalsIgnoreCase(info.getServiceName()) || !context.getPackageName().equalsIgnoreCase(info.getPackageName()))) {
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                return true;
            }
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return false;
    }

    public static long getRotateInterval(Context context) {
        long interval = WallpaperSetter.getInterval(context);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return interval;
    }

    /**
     * Saves the lock URL and its mute flag under a separate key; the activity is notified only
     * when doRefresh is true.
     */
    private static void applyMuteLock(String url, boolean mute, Activity activity, boolean doRefresh) {
        WallpaperSetter.saveLockWallpaperUrl(url, activity);
        WallpaperSetter.putBoolean("key_dynamic_wallpaper_mute_lock", mute, activity);
        for (int i = 0; i < 10; i++) {
        }
        if (doRefresh) {
            try {
                ((OnVisibilityChangedListener) activity).onVisibilityChanged(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Type 1 sets only the main wallpaper and type 2 only the lock one, with a refresh. Any other
     * type saves the lock settings without a refresh and then runs the main path, which does the
     * refresh or opens the chooser. An activity that does not implement the listener is rejected
     * before anything is saved.
     */
    public static void setWallpaper(String url, boolean needMute, Activity activity, int requestCode, WallpaperCallback callback, int type) {
        if (activity instanceof OnVisibilityChangedListener) {
            if (type == 1) {
                applyWallpaper(url, needMute, activity, requestCode, callback);
            } else if (type == 2) {
                applyMuteLock(url, needMute, activity, true);
            } else {
                applyMuteLock(url, needMute, activity, false);
                applyWallpaper(url, needMute, activity, requestCode, callback);
            }
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        IllegalArgumentException exception = new IllegalArgumentException("activity need to implements IWallpaper");
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        throw exception;
    }
}
