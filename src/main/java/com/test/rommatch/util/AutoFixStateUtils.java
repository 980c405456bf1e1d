package com.test.rommatch.util;

/** Switches the automatic permission repair on or off. */
public class AutoFixStateUtils {

    public static void setEnabled(boolean enabled) {
        AutoPermissionManager.setEnabled(enabled);
    }
}
