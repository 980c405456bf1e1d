/*
 * Holds one position's server config as a plain bean. PositionInfo supplies the shared position
 * and strategy fields; this class adds pool, limit and cache fields plus two lists of sources, and
 * the nested PositionConfigItem describes each source. SuccessListenerWrapper fills it with
 * fastjson from the protobuf reply printed as JSON, so property names must keep matching the
 * response's field names. The strategy checks read inherited type codes, and isEmpty looks at both
 * source lists.
 */
package com.xm.ark.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server's configuration of one ad position: its strategy and the ad sources to load
 * ({@link #getAdConfig()} waterfall, {@link #getBidConfigs()} bidding). Parsed from JSON.
 */
public class PositionConfigBean extends PositionInfo {
    /** autoStrategyType of an automatic (server-optimised) strategy. */
    private static final int AUTO_STRATEGY = 2;
    /** autoStrategyType of an algorithm strategy. */
    private static final int ALG_STRATEGY = 1;

    /**
     * Pool id and name are strings bound from the reply and stay null when the reply lacks them.
     */
    private String adPoolId;
    private String adPoolName;
    /**
     * This adType belongs to the whole position. Each PositionConfigItem has its own adType field,
     * and the two are read separately.
     */
    private int adType;
    /**
     * showLimit is an int, so a missing key reads as 0. Callers decide what 0 means.
     */
    private int showLimit;
    private String predictId;
    /**
     * Stays null when the reply has no such map, so callers must check for null before looking up
     * a key. Its values are boxed Doubles.
     */
    private Map<String, Double> predictEcpmMap;
    private String limitStg;
    /**
     * limitAdId and limitPlatform stay null, not empty, when absent. They are returned as the same
     * list objects that were bound.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    /**
     * A plain string bound from the reply, null when the key is missing.
     */
    private String useLocalStgReason;
    /**
     * Every boolean flag here defaults to false, so a key missing from the reply reads as switched
     * off.
     */
    private boolean configFromCache;
    private boolean localCacheConfig;
    private boolean enableCache;
    private boolean usePreStg;
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;
    /**
     * Both source lists are declared as ArrayList because the setters take that type. Either one
     * may be null when the reply omits it.
     */
    private ArrayList<PositionConfigItem> adConfig;
    private ArrayList<PositionConfigItem> bidConfigs;


    public String getAdPoolId() {
        return adPoolId;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public String getPredictId() {
        return predictId;
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
    }

    public Map<String, Double> getPredictEcpmMap() {
        return predictEcpmMap;
    }

    public void setPredictEcpmMap(Map<String, Double> predictEcpmMap) {
        this.predictEcpmMap = predictEcpmMap;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes this
     * bean.
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    /**
     * Stores the list as given, without copying it or checking for null.
     */
    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    /**
     * Compares the inherited autoStrategyType with the constants above. For example, 2 makes this
     * true and isAlgStrategy false, while 1 does the opposite.
     */
    public boolean isAutoStrategy() {
        return getAutoStrategyType() == AUTO_STRATEGY;
    }

    /**
     * Any value other than 1 or 2, including the default 0, makes both strategy checks false, and
     * the two checks can never both be true.
     */
    public boolean isAlgStrategy() {
        return getAutoStrategyType() == ALG_STRATEGY;
    }

    /**
     * Any positive bidStrategyType counts, for example 1 or 3. The default 0 and negative values
     * do not.
     */
    public boolean isBidStrategy() {
        return getBidStrategyType() > 0;
    }

    /** No ad source configured at all. */
    public boolean isEmpty() {
        // Null and empty lists count the same. For example, a null adConfig with one bid item
        // gives false; both null, or both empty, gives true.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /** One ad source of a position. */
    public static class PositionConfigItem extends PositionInfo {
        /**
         * Each item extends PositionInfo, so it carries its own copy of the position and strategy
         * fields, bound from that item's own JSON.
         */
        private String adProductID;
        private String adPositionID;
        private String adId;
        private String adPlatform;
        /**
         * This adType is the item's own value, separate from the adType of the enclosing position
         * config.
         */
        private int adType;
        private String adTypeName;
        private int adStyle;
        /**
         * thirdEcpm and revealEcpm are boxed Doubles and stay null when absent. Unboxing them
         * without a check throws NullPointerException.
         */
        private Double thirdEcpm;
        private Double revealEcpm;
        /**
         * Plain ints that read 0 when the reply omits them.
         */
        private int priorityS;
        private int weightL;
        private int screenAdCountDown;
        private int errorClickRate;
        /**
         * A long that reads 0 when absent. It is stored exactly as the server sends it.
         */
        private long bestWaiting;
        /**
         * A string used as given from the reply, null when the key is missing.
         */
        private String recordShowCountKey;
        /**
         * property and the count fields around it are plain ints with 0 as the value when the key
         * is missing.
         */
        private int property;
        /**
         * openShare and shakeStatus default to false when the reply lacks them.
         */
        private boolean openShare;
        private boolean shakeStatus;
        /**
         * Reads 0 when absent. How a zero limit is treated is left to the code that reads it.
         */
        private int maxShowCount;


        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getAdTypeName() {
            return adTypeName;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public Double getRevealEcpm() {
            return revealEcpm;
        }

        public void setRevealEcpm(Double revealEcpm) {
            this.revealEcpm = revealEcpm;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public int getWeightL() {
            return weightL;
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
        }

        public int getScreenAdCountDown() {
            return screenAdCountDown;
        }

        public void setScreenAdCountDown(int screenAdCountDown) {
            this.screenAdCountDown = screenAdCountDown;
        }

        public int getErrorClickRate() {
            return errorClickRate;
        }

        public void setErrorClickRate(int errorClickRate) {
            this.errorClickRate = errorClickRate;
        }

        public long getBestWaiting() {
            return bestWaiting;
        }

        public void setBestWaiting(long bestWaiting) {
            this.bestWaiting = bestWaiting;
        }

        public String getRecordShowCountKey() {
            return recordShowCountKey;
        }

        public void setRecordShowCountKey(String recordShowCountKey) {
            this.recordShowCountKey = recordShowCountKey;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public boolean isOpenShare() {
            return openShare;
        }

        public void setOpenShare(boolean openShare) {
            this.openShare = openShare;
        }

        public boolean isShakeStatus() {
            return shakeStatus;
        }

        /** Whether a splash of this source may shrink into a "click eye" view (the server's switch). */
        private boolean useIcon;

        /**
         * useIcon is declared among the accessors, but it binds like any other property and reads
         * false when the reply omits it.
         */
        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public void setShakeStatus(boolean shakeStatus) {
            this.shakeStatus = shakeStatus;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

    }
}
