/*
 * Persists ad configuration and ad-show counters in MMKV key-value stores as fastjson strings and
 * reads them back. Each save serializes a bean and encodes it under a fixed key, ignoring any
 * exception; most getters decode the string and parse it, and report a failure through
 * AdStatReporter with the raw stored string attached. Auto-strategy config is also held in an
 * in-process map, so getAutoStrategies serves repeat calls from memory after a first successful
 * load or after cacheAutoStrategies. Global config is written twice, as the bean and as a
 * GlobalConfigCache wrapper that isGlobalConfigExpired reads. The three show-count getters always
 * hand back an object whose maps are non-null.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.AdErrorStatsBean;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdStatReporter;
import unnamed.AdSwitch;
import unnamed.StringTransformer;

/**
 * 广告配置缓存类
 */
public class AdConfigCache {

    public static final String reservedKey = StringDecoder.decode("");
    /**
     * MMKV store id shared by the global config, the ad source list, the high-eCPM config and all
     * three show-count records; position configs, the ad source map and auto strategies each use
     * their own store.
     */
    public static final String cacheStoreName = StringDecoder.decode("");
    private static final String globalConfigKey = StringDecoder.decode("");
    private static final transient String positionConfigStore = StringDecoder.decode("");
    private static final String globalConfigCacheKey = StringDecoder.decode("");
    private static final String adSourceMapStore = StringDecoder.decode("");
    private static final String adSourceListKey = StringDecoder.decode("");
    private static final String highEcpmConfigKey = StringDecoder.decode("");
    public static final String positionShowCountKey = StringDecoder.decode("");
    public static final String typeShowCountKey = StringDecoder.decode("");
    public static final String sourceShowCountKey = StringDecoder.decode("");
    private static final String autoStrategyStore = StringDecoder.decode("");
    private static final String autoStrategyKey = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    // 记录已添加的key
    private static final Set<String> pendingKeys = new HashSet<>();
    /**
     * Process-lifetime cache that in the shown code only ever holds the AutoStrategyConfig under
     * autoStrategyKey; ConcurrentHashMap lets readers and cacheAutoStrategies touch it from
     * different threads.
     */
    private static final Map<String, Object> memoryCache = new ConcurrentHashMap<>();

    /**
     * Returns the last bean written by saveGlobalConfig, or null when nothing is stored or parsing
     * throws; the caller must handle null.
     */
    public static GlobalConfigBean getGlobalConfig() {
        String tempResultInfo = null;
        GlobalConfigBean configBean = null;
        try {
            tempResultInfo = AdSwitch.getMMKV(cacheStoreName).decodeString(globalConfigKey, null);
            configBean = JSON.parseObject(tempResultInfo, GlobalConfigBean.class);
        } catch (Exception ignored) {
            // Only an exception reaches here, so an absent value returns null without a report.
            AdErrorStatsBean adErrorStatsBean = new AdErrorStatsBean();
            adErrorStatsBean.resultInfo = tempResultInfo;
            adErrorStatsBean.errorType = StringDecoder.decode("");

            AdStatReporter.reportSerializedBean(adErrorStatsBean);
        }
        return configBean;
    }

    /**
     * Checks the persisted string only, not memoryCache, so right after cacheAutoStrategies this
     * can still be false until the background write has run.
     */
    public static boolean hasAutoStrategies() {
        String autoStrategyJson = null;
        boolean hasAutoStrategy = false;
        try {
            autoStrategyJson = AdSwitch.getMMKV(autoStrategyStore)
                    .decodeString(autoStrategyKey, null);
            // An empty stored string counts as no strategies, the same as an absent key.
            hasAutoStrategy = !TextUtils.isEmpty(autoStrategyJson);
        } catch (Exception e) {
            AdErrorStatsBean adErrorStatsBean = new AdErrorStatsBean();
            adErrorStatsBean.resultInfo = autoStrategyJson;
            adErrorStatsBean.errorType = StringDecoder.decode("");

            AdStatReporter.reportSerializedBean(adErrorStatsBean);
        }

        return hasAutoStrategy;
    }

    /**
     * Memory first, then disk; a disk hit is parsed once and kept in memoryCache, so later edits
     * to the returned object are seen by every later caller.
     */
    public static AutoStrategyConfig getAutoStrategies() {
        // 先尝试从内存缓存获取
        Object cached = memoryCache.get(autoStrategyKey);
        // instanceof is false for a missing entry, which sends the call to the MMKV read below.
        if (cached instanceof AutoStrategyConfig) {
            return (AutoStrategyConfig) cached;
        }
        String autoStrategyJson = null;
        AutoStrategyConfig config = null;

        try {
            autoStrategyJson = AdSwitch.getMMKV(autoStrategyStore)
                    .decodeString(autoStrategyKey, null);
            config = JSON.parseObject(autoStrategyJson, AutoStrategyConfig.class);
        } catch (Exception e) {
            AdErrorStatsBean adErrorStatsBean = new AdErrorStatsBean();
            adErrorStatsBean.resultInfo = autoStrategyJson;
            adErrorStatsBean.errorType = StringDecoder.decode("");

            AdStatReporter.reportSerializedBean(adErrorStatsBean);
        }

        // 存入内存缓存
        if (config != null) {
            // A null result is not cached, so each call retries the disk read until a value
            // parses.
            memoryCache.put(autoStrategyKey, config);
        }
        return config;
    }

    /**
     * Updates memory at once and persists asynchronously, so getAutoStrategies sees the new config
     * before it reaches disk.
     */
    public static void cacheAutoStrategies(AutoStrategyConfig config) {
        // A config whose strategy list is null or empty is dropped entirely, leaving any earlier
        // memory and disk value in place.
        if (config == null || config.getAutoStrategies() == null ||
                config.getAutoStrategies().isEmpty()) {
            return;
        }

        // 存入内存缓存
        memoryCache.put(autoStrategyKey, config);

        // The lambda captures config, so it serializes the object's state at the time the worker
        // runs, not at the time of this call.
        ThreadUtils.runInGlobalWorkThread(() -> {
            try {
                MMKV mmkv = AdSwitch.getMMKV(autoStrategyStore);
                String autoStrategySetJson = JSON.toJSONString(config);
                mmkv.encode(autoStrategyKey, autoStrategySetJson);
            } catch (Exception e) {
                e.printStackTrace();
                final String TAG = StringDecoder.decode("");
                String errorMessage = StringDecoder.decode("") + e;
            }
            final String TAG = StringDecoder.decode("");
            String successMessage = StringDecoder.decode("");
        });
    }

    /**
     * Saves only when configs has at least one entry; an empty or null bean leaves the earlier
     * stored config and its expiry record untouched.
     */
    public static void saveGlobalConfig(GlobalConfigBean configBean) {
        if (configBean != null && configBean.configs != null && !configBean.configs.isEmpty()
        ) {
            try {
                MMKV mmkv = AdSwitch.getMMKV(cacheStoreName);
                String configJson = JSON.toJSONString(configBean);
                mmkv.encode(globalConfigKey, configJson);
            } catch (Exception ignored) {
            }

            if (configBean == null || configBean.configs == null || configBean.configs.isEmpty()
            ) {
                return;
            }

            // The wrapper is built from the same bean and stored under a separate key;
            // isGlobalConfigExpired reads only this wrapper, so a failure here leaves expiry
            // checks seeing the older record or none.
            GlobalConfigCache globalConfigCache = new GlobalConfigCache(configBean);

            try {
                MMKV mmkv = AdSwitch.getMMKV(cacheStoreName);
                String configCacheJson = JSON.toJSONString(globalConfigCache);
                mmkv.encode(globalConfigCacheKey, configCacheJson);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Each ad position is stored under its own caller-supplied key; a serialization or write
     * failure is ignored and the previous value stays.
     */
    public static void savePositionConfig(String key, PositionConfigBean configBean) {
        try {
            MMKV mmkv = AdSwitch.getMMKV(positionConfigStore);
            mmkv.encode(key, JSON.toJSONString(configBean));
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null both when the key is absent and when parsing fails; only the parse failure is
     * reported, tagged with the position key.
     */
    public static PositionConfigBean getPositionConfig(String key) {
        String tempResultInfo = null;
        PositionConfigBean positionConfigBean = null;
        try {
            tempResultInfo = AdSwitch.getMMKV(positionConfigStore).decodeString(key, null);
            if (tempResultInfo != null) {
                positionConfigBean = JSON.parseObject(tempResultInfo, PositionConfigBean.class);
            } else {
                // An absent key returns straight away, skipping the error report and the
                // from-cache flag.
                return null;
            }
        } catch (Exception ignored) {
            AdErrorStatsBean adErrorStatsBean = new AdErrorStatsBean();
            adErrorStatsBean.adposId = key;
            adErrorStatsBean.resultInfo = tempResultInfo;
            adErrorStatsBean.errorType = StringDecoder.decode("");

            AdStatReporter.reportSerializedBean(adErrorStatsBean);
        }
        if (positionConfigBean != null) {
            // Marks beans served from storage so callers can tell them apart from freshly fetched
            // ones.
            positionConfigBean.setConfigFromCache(true);
        }
        return positionConfigBean;
    }

    /**
     * An empty or null string is ignored, so the earlier stored list survives.
     */
    public static void saveAdSourceList(String jsonString) {
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                MMKV mmkv = AdSwitch.getMMKV(cacheStoreName);
                // The string is passed through StringTransformer.transform before being stored, so
                // what sits under adSourceListKey is that function's output rather than the input
                // as given.
                String adSourceConfigs = StringTransformer.transform(jsonString);
                mmkv.encode(adSourceListKey, adSourceConfigs);
            }
        } catch (Exception ignored) {
        }
    }

    public static void saveAdSourceMap(Map<String, String> adSourceMap) {
        try {
            // The store name doubles as the key inside that store.
            String cacheKey = adSourceMapStore;
            MMKV mmkv = AdSwitch.getMMKV(cacheKey);
            mmkv.encode(cacheKey, JSON.toJSONString(adSourceMap));
        } catch (Exception ignored) {
        }
    }

    /**
     * Never returns null: a missing or unreadable record becomes a new counter stamped with the
     * current time and an empty map.
     */
    public static DailySourceShowCount getSourceShowCount() {

        String tempResultInfo = null;
        DailySourceShowCount dailySourceShowCount = null;
        try {
            // This decodeString overload has no explicit default, unlike the global and position
            // config reads.
            tempResultInfo = AdSwitch.getMMKV(cacheStoreName).decodeString(sourceShowCountKey);
            dailySourceShowCount = JSON.parseObject(tempResultInfo, DailySourceShowCount.class);
        } catch (Exception ignored) {
            AdErrorStatsBean adErrorStatsBean = new AdErrorStatsBean();
            adErrorStatsBean.resultInfo = tempResultInfo;
            adErrorStatsBean.errorType = StringDecoder.decode("");

            AdStatReporter.reportSerializedBean(adErrorStatsBean);
        }

        if (dailySourceShowCount == null) {
            dailySourceShowCount = new DailySourceShowCount();
            dailySourceShowCount.creationTime = System.currentTimeMillis();
            dailySourceShowCount.todaySourceShowCounts = new ConcurrentHashMap<>();
        } else if (dailySourceShowCount.todaySourceShowCounts == null) {
            dailySourceShowCount.todaySourceShowCounts = new ConcurrentHashMap<>();
        }

        return dailySourceShowCount;
    }

    public static void saveSourceShowCount(DailySourceShowCount dailySourceShowCount) {
        try {
            AdSwitch.getMMKV(cacheStoreName).encode(sourceShowCountKey, JSON.toJSONString(dailySourceShowCount));
        } catch (Exception ignored) {
        }
    }

    /**
     * Same recovery as getSourceShowCount, applied to each of the three maps independently, so a
     * record that has lost one map keeps the other two.
     */
    public static TypeShowCount getTypeShowCount() {

        String tempResultInfo = null;
        TypeShowCount typeShowCount = null;
        try {
            tempResultInfo = AdSwitch.getMMKV(cacheStoreName).decodeString(typeShowCountKey);
            typeShowCount = JSON.parseObject(tempResultInfo, TypeShowCount.class);
        } catch (Exception ignored) {
            AdErrorStatsBean adErrorStatsBean = new AdErrorStatsBean();
            adErrorStatsBean.resultInfo = tempResultInfo;
            adErrorStatsBean.errorType = StringDecoder.decode("");

            AdStatReporter.reportSerializedBean(adErrorStatsBean);
        }

        if (typeShowCount == null) {
            typeShowCount = new TypeShowCount();
            typeShowCount.creationTime = System.currentTimeMillis();
            typeShowCount.todayTypeShowCounts = new ConcurrentHashMap<>();
            typeShowCount.totalTypeShowCounts = new ConcurrentHashMap<>();
            typeShowCount.todayTypeShowCountsExcludeBingo = new ConcurrentHashMap<>();
        } else {
            if (typeShowCount.todayTypeShowCounts == null) {
                typeShowCount.todayTypeShowCounts = new ConcurrentHashMap<>();
            }
            if (typeShowCount.totalTypeShowCounts == null) {
                typeShowCount.totalTypeShowCounts = new ConcurrentHashMap<>();
            }
            if (typeShowCount.todayTypeShowCountsExcludeBingo == null) {
                typeShowCount.todayTypeShowCountsExcludeBingo = new ConcurrentHashMap<>();
            }
        }

        return typeShowCount;
    }

    public static void saveTypeShowCount(TypeShowCount typeShowCount) {
        try {
            AdSwitch.getMMKV(cacheStoreName).encode(typeShowCountKey, JSON.toJSONString(typeShowCount));
        } catch (Exception ignored) {
        }
    }

    /**
     * Unlike the other counters, an empty stored string skips parsing entirely, so it yields a
     * fresh record without reaching the error report.
     */
    @NonNull
    public static PositionShowCount getPositionShowCount() {
        String tempResultInfo = null;
        PositionShowCount positionShowCount = null;
        try {
            tempResultInfo = AdSwitch.getMMKV(cacheStoreName).decodeString(positionShowCountKey);
            if (!TextUtils.isEmpty(tempResultInfo)) {
                positionShowCount = JSON.parseObject(tempResultInfo,
                        PositionShowCount.class);
            }
        } catch (Exception ignored) {
            AdErrorStatsBean adErrorStatsBean = new AdErrorStatsBean();
            adErrorStatsBean.resultInfo = tempResultInfo;
            adErrorStatsBean.errorType = StringDecoder.decode("");

            AdStatReporter.reportSerializedBean(adErrorStatsBean);
        }

        if (positionShowCount == null) {
            positionShowCount = new PositionShowCount();
            positionShowCount.creationTime = System.currentTimeMillis();
            positionShowCount.positionShowCounts = new ConcurrentHashMap<>();
        } else if (positionShowCount.positionShowCounts == null) {
            positionShowCount.positionShowCounts = new ConcurrentHashMap<>();
        }
        return positionShowCount;
    }

    public static void savePositionShowCount(PositionShowCount positionShowCount) {
        try {
            AdSwitch.getMMKV(cacheStoreName).encode(positionShowCountKey, JSON.toJSONString(positionShowCount));
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null when the key is absent or parsing fails; unlike getAdSourceIdConfigs there is
     * no empty-map fallback.
     */
    public static Map<String, String> getAdSourceMap() {
        String tempResultInfo = null;
        Map<String, String> adSourceMap = null;

        try {
            String cacheKey = adSourceMapStore;
            tempResultInfo = AdSwitch.getMMKV(cacheKey)
                                     .decodeString(cacheKey, null);

            // The anonymous TypeReference subclass carries the generic HashMap<String, String>
            // type to fastjson at runtime.
            adSourceMap = JSON.parseObject(tempResultInfo, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception ignored) {
            AdErrorStatsBean adErrorStatsBean = new AdErrorStatsBean();
            adErrorStatsBean.resultInfo = tempResultInfo;
            adErrorStatsBean.errorType = StringDecoder.decode("");

            AdStatReporter.reportSerializedBean(adErrorStatsBean);
        }
        return adSourceMap;
    }

    /**
     * Always returns a map, empty when nothing is stored, the array does not parse, or every entry
     * lacks a platform; exceptions are swallowed without a report.
     */
    public static Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        Map<String, AdSourceIDConfig> adSourceIdsConfig = new HashMap<>();

        try {

            String adSourceConfigs = AdSwitch.getMMKV(cacheStoreName)
                                             .decodeString(adSourceListKey);

            List<AdSourceIDConfig> adSourceIDConfigs = JSON.parseArray(adSourceConfigs, AdSourceIDConfig.class);
            if (adSourceIDConfigs != null) {
                for (AdSourceIDConfig adSourceIDConfig : adSourceIDConfigs) {
                    if (adSourceIDConfig.platform != null) {
                        // Keys are upper-cased, so entries with platforms "abc" and "Abc" both
                        // land on "ABC" and the later one in the list replaces the earlier.
                        adSourceIdsConfig.put(adSourceIDConfig.platform.toUpperCase(), adSourceIDConfig);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return adSourceIdsConfig;
    }

    /**
     * Overwrites the single high-eCPM record; there is no per-position key.
     */
    public static void saveHighEcpmPositionConfig(HighEcpmPositionConfigBean configBean) {
        try {
            MMKV mmkv = AdSwitch.getMMKV(cacheStoreName);
            String configJson = JSON.toJSONString(configBean);
            mmkv.encode(highEcpmConfigKey, configJson);
        } catch (Exception ignored) {
        }
    }

    /**
     * Membership only lives for the process: pendingKeys is never persisted and nothing in this
     * class removes from it.
     */
    public static boolean isKeyAdded(String key) {
        return pendingKeys.contains(key);
    }

    public static void addPendingKey(String key) {
        pendingKeys.add(key);
    }

    /**
     * Returns null when nothing is stored or parsing fails; the failure is reported with the raw
     * string.
     */
    public static HighEcpmPositionConfigBean getHighEcpmPositionConfig() {
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = null;
        String tempResultInfo = null;
        try {
            tempResultInfo = AdSwitch.getMMKV(cacheStoreName).decodeString(highEcpmConfigKey, null);
            highEcpmPositionConfigBean = JSON.parseObject(tempResultInfo,
                    HighEcpmPositionConfigBean.class);
        } catch (Exception ignored) {
            AdErrorStatsBean adErrorStatsBean = new AdErrorStatsBean();
            adErrorStatsBean.resultInfo = tempResultInfo;
            adErrorStatsBean.errorType = StringDecoder.decode("");

            AdStatReporter.reportSerializedBean(adErrorStatsBean);
        }
        return highEcpmPositionConfigBean;
    }

    /**
     * Treats a missing or unparseable expiry record as expired, so before the first
     * saveGlobalConfig this returns true.
     */
    public static boolean isGlobalConfigExpired() {
        GlobalConfigCache globalAdConfigCache = null;
        try {
            globalAdConfigCache = JSON.parseObject(
                    AdSwitch.getMMKV(cacheStoreName)
                            .decodeString(globalConfigCacheKey),
                    GlobalConfigCache.class);


        } catch (Exception ignored) {
        }

        // Short-circuit order matters: isExpired is only called once a wrapper was actually
        // parsed.
        return globalAdConfigCache == null || globalAdConfigCache.isExpired();
    }

    /**
     * Maps are keyed by ad type; for example a stored {3: 5} under todayTypeShowCounts means type
     * 3 was counted five times in the current record.
     */
    public static class TypeShowCount {
        @JSONField(name = "creationTime")
        public long creationTime;

        /* key: ad type */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;

        /**
         * The JSON names given here are what is stored, so renaming a Java field keeps old records
         * readable as long as the annotation stays.
         */
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;

        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountsExcludeBingo;
    }

    /**
     * creationTime is set to the current time only when getSourceShowCount builds a fresh record;
     * otherwise it keeps the stored value.
     */
    public static class DailySourceShowCount {
        @JSONField(name = "creationTime")
        public long creationTime;

        /* sourceName - showCount */
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourceShowCounts;
    }

    /**
     * Counts are keyed by ad position id; a fresh record starts with an empty map and the current
     * time as creationTime.
     */
    public static class PositionShowCount {
        @JSONField(name = "creationTime")
        public long creationTime;

        /* adposId - showCount */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> positionShowCounts;
    }
}
