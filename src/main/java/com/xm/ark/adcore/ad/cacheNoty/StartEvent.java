/*
 * Carries one flag over EventBus: true asks the monitor to start its timer, false asks it to pause
 * it.
 */
package com.xm.ark.adcore.ad.cacheNoty;

public class StartEvent {
    private final boolean started;

    public StartEvent(boolean started) {
        this.started = started;
    }

    public boolean isStarted() {
        return started;
    }
}
