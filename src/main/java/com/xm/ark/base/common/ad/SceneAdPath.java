/*
 * Plain serializable holder of the two strings that say where an ad request comes from; both start
 * null and change only through the setters or the constructors.
 */
package com.xm.ark.base.common.ad;

import java.io.Serializable;

/** Where an ad request comes from: the activity entrance and the activity source. */
public class SceneAdPath implements Serializable {
    private String activityEntrance;
    private String activitySource;

    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    /**
     * Copies both fields from other, and a null other leaves both null instead of throwing.
     * Strings are immutable, so later setters on either object do not affect the other.
     */
    public SceneAdPath(SceneAdPath other) {
        if (other != null) {
            this.activityEntrance = other.activityEntrance;
            this.activitySource = other.activitySource;
        }
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }
}
