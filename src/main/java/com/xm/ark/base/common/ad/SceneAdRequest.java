/*
 * Pairs an ad position's product id, fixed at construction, with a SceneAdPath. The entrance and
 * source accessors read and write through that path object.
 */
package com.xm.ark.base.common.ad;

import java.io.Serializable;

/** An ad request for one ad position (product id) and the path it comes from. */
public class SceneAdRequest implements Serializable {
    private final String adProductId;
    private SceneAdPath adPath;

    public SceneAdRequest(String adProductId) {
        this(adProductId, null);
    }

    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        this.adProductId = adProductId;
        // Null becomes an empty path here and in setAdPath, so adPath is never null and the
        // delegating accessors below cannot throw on it.
        this.adPath = adPath != null ? adPath : new SceneAdPath();
    }

    public String getAdProductId() {
        return adProductId;
    }

    public String getSceneAdIdInt() {
        return adProductId;
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath != null ? adPath : new SceneAdPath();
    }

    public String getActivityEntrance() {
        return adPath.getActivityEntrance();
    }

    /**
     * The path given to the constructor or setAdPath is stored, not copied, so this setter and
     * setActivitySource also change the caller's SceneAdPath object.
     */
    public void setActivityEntrance(String activityEntrance) {
        adPath.setActivityEntrance(activityEntrance);
    }

    public String getActivitySource() {
        return adPath.getActivitySource();
    }

    public void setActivitySource(String activitySource) {
        adPath.setActivitySource(activitySource);
    }
}
