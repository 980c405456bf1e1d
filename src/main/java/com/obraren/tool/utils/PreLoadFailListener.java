package com.obraren.tool.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/** Dark status-bar icons on Flyme (Meizu) builds, which use their own window flag for it. */
public final class PreLoadFailListener {

    private PreLoadFailListener() {
    }

    public static void apply(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        try {
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            window.setAttributes(lp);
        } catch (ReflectiveOperationException ignored) {
            // not a Flyme build: nothing to set
        }
    }
}
