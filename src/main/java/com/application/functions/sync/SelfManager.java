package com.application.functions.sync;

/**
 * Where the process was woken from (an account-sync or keep-alive wake). The wake-up components that
 * would record it are not in this app, so there is none to report.
 */
public final class SelfManager {

    private SelfManager() {
    }

    public static String getWakeFrom() {
        return null;
    }
}
