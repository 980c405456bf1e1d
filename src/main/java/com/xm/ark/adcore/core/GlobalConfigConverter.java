package com.xm.ark.adcore.core;

/** Switches of the SDK set at start-up: the app's flags, the activation status and network logging. */
public final class GlobalConfigConverter {
    private static final GlobalConfigConverter INSTANCE = new GlobalConfigConverter();

    private volatile int flags;
    private volatile int status;
    private volatile boolean networkLogging;

    private GlobalConfigConverter() {
    }

    public static GlobalConfigConverter getInstance() {
        return INSTANCE;
    }

    /** The feature flags the app set in {@link SceneAdParams}. */
    public void applyFlags(int flags) {
        this.flags = flags;
    }

    /** The status the activation answer gave. */
    public void updateStatus(int status) {
        this.status = status;
    }

    /** Whether network requests are logged. */
    public void setEnabled(boolean enabled) {
        this.networkLogging = enabled;
    }
}
