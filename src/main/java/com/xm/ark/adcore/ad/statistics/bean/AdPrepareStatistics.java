/*
 * Mutable record of one ad-prepare request, filled through setters as the request goes on. Most
 * fields are plain values. Three durations are derived by the calculate methods, each subtracting
 * a start timestamp from loadEndTime, so those timestamps must be set first: calculateCost uses
 * requestTime, calculateLoadCost uses loadStartTime and calculateTotalCost uses sdkStartTime.
 */
package com.xm.ark.adcore.ad.statistics.bean;

/**
 * Statistics of one ad request from the app's call to the end of loading ("ad prepare"): times,
 * result and the ad position it was for.
 */
public class AdPrepareStatistics extends BaseStatsBean {
    private String sessionId;
    private String pageId;
    private String sceneId;
    private String adScene;
    /**
     * vAdPosId and vadPosName also have lowercase-v getters further down that read these same
     * fields.
     */
    private String vAdPosId;
    private String vadPosName;
    private String adPosName;
    /**
     * The position type is kept both as an int code and as a name in adPositionTypeName; the two
     * are set independently.
     */
    private int adPositionType;
    private String adPositionTypeName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String mediaId;
    private int priorityS;
    /**
     * Stays 0.0 until setAdEcpm is called; adEcpmReveal is set separately and is not derived from
     * it.
     */
    private double adEcpm;
    private double adEcpmReveal;
    /**
     * success and filled are separate flags, both false by default; the class sets neither one
     * from the other.
     */
    private boolean success;
    private boolean filled;
    /**
     * The error fields default to 0 and null and are changed only by their setters.
     */
    private int errorType;
    private int errorCode;
    private String errorMessage;
    /**
     * resultCode and loaderResult are independent ints that default to 0; nothing here maps one
     * onto the other.
     */
    private int resultCode;
    private int loaderResult;
    /**
     * Holds the retry count as the caller gives it; nothing here increments it.
     */
    private int retry;
    /**
     * This field is primitive, so 0 means unset, and calculateTotalCost treats 0 as having no
     * start time and yields 0.
     */
    private long sdkStartTime;
    /**
     * Stored only; no calculation here reads it.
     */
    private long trackBeginTime;
    /**
     * Boxed so that null can mark a time that was never recorded; calculateCost then reports 0
     * instead of subtracting.
     */
    private Long requestTime;
    /**
     * Boxed like requestTime; when it is null, calculateLoadCost reports 0.
     */
    private Long loadStartTime;
    /**
     * All three durations end at this time. Being primitive it starts at 0, so it has to be set
     * before any calculate method runs, or the duration comes out negative (0 - 1500 = -1500).
     */
    private long loadEndTime;
    /**
     * cost, loadCost and totalCost are written both by the calculate methods and by their setters;
     * whichever runs last wins.
     */
    private long cost;
    private long loadCost;
    private long totalCost;
    private String adPosId;
    private String positionId;
    private String sourceId;
    private String placementId;
    private int adType;
    private int adStyle;
    private long startTime;
    private long finishTime;
    private long totalTake;
    private long requestTake;
    private long totalS2STake;
    private int cacheCount;
    private double cacheEcpm;
    private int fixedCpm;
    private int blueIntelligentCpm;
    private long loadFinishTime;
    private String extraInfo;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public void setPriorityS(int priorityS) {
        this.priorityS = priorityS;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getLoaderResult() {
        return loaderResult;
    }

    public void setLoaderResult(int loaderResult) {
        this.loaderResult = loaderResult;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public long getSdkStartTime() {
        return sdkStartTime;
    }

    public void setSdkStartTime(long sdkStartTime) {
        this.sdkStartTime = sdkStartTime;
    }

    public long getTrackBeginTime() {
        return trackBeginTime;
    }

    public void setTrackBeginTime(long trackBeginTime) {
        this.trackBeginTime = trackBeginTime;
    }

    public Long getRequestTime() {
        return requestTime;
    }

    /**
     * Accepts null, which marks the request time as not recorded again.
     */
    public void setRequestTime(Long requestTime) {
        this.requestTime = requestTime;
    }

    public Long getLoadStartTime() {
        return loadStartTime;
    }

    public void setLoadStartTime(Long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public long getLoadEndTime() {
        return loadEndTime;
    }

    public void setLoadEndTime(long loadEndTime) {
        this.loadEndTime = loadEndTime;
    }

    public long getCost() {
        return cost;
    }

    /**
     * Overwrites cost directly; a later calculateCost replaces it again.
     */
    public void setCost(long cost) {
        this.cost = cost;
    }

    public long getLoadCost() {
        return loadCost;
    }

    public void setLoadCost(long loadCost) {
        this.loadCost = loadCost;
    }

    public long getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(long totalCost) {
        this.totalCost = totalCost;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public long getTotalTake() {
        return totalTake;
    }

    public long getRequestTake() {
        return requestTake;
    }

    public void setRequestTake(long requestTake) {
        this.requestTake = requestTake;
    }

    public long getTotalS2STake() {
        return totalS2STake;
    }

    public int getCacheCount() {
        return cacheCount;
    }

    public double getCacheEcpm() {
        return cacheEcpm;
    }

    public int getFixedCpm() {
        return fixedCpm;
    }

    public int getBlueIntelligentCpm() {
        return blueIntelligentCpm;
    }

    public long getLoadFinishTime() {
        return loadFinishTime;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /** Same as {@link #getVAdPosId()}. */
    public String getvAdPosId() {
        return vAdPosId;
    }

    /** Same as {@link #getVadPosName()}. */
    public String getvAdPosName() {
        return vadPosName;
    }

    /** Time from the request to the end of loading. */
    public void calculateCost() {
        // Example: requestTime 1000 and loadEndTime 1800 give cost 800, and a null requestTime
        // gives 0. The Long is unboxed only after the null check.
        cost = requestTime != null ? loadEndTime - requestTime : 0;
    }

    /** Time the loaders took. */
    public void calculateLoadCost() {
        // Example: loadStartTime 1200 and loadEndTime 1800 give loadCost 600, and a null
        // loadStartTime gives 0.
        loadCost = loadStartTime != null ? loadEndTime - loadStartTime : 0;
    }

    /** Time from the SDK start to the end of loading. */
    public void calculateTotalCost() {
        // Tests > 0 rather than null because sdkStartTime is primitive. For example, sdkStartTime
        // 400 and loadEndTime 1800 give 1400, while a start of 0 or below gives 0.
        totalCost = sdkStartTime > 0 ? loadEndTime - sdkStartTime : 0;
    }
}
