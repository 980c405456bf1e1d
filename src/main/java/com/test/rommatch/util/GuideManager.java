package com.test.rommatch.util;

import android.content.Context;

/** State of a running permission guide, seen from the guide pages. */
public class GuideManager {
    private static final GuideManager INSTANCE = new GuideManager();
    private static volatile boolean guiding;
    private String savedText;

    public static GuideManager getInstance() {
        return INSTANCE;
    }

    public static void setGuiding(boolean isGuiding) {
        guiding = isGuiding;
    }

    public Context getContext() {
        return AutoPermissionManager.getInstance().getContext();
    }

    /** The module's set-up (app name, page style). */
    public AutoPermissionManager getConfig() {
        return AutoPermissionManager.getInstance();
    }

    /** Text kept from the last guide, or null. */
    public String getSavedText() {
        return savedText;
    }
}
