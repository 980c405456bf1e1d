/*
 * Singleton that holds the SDK's ad configuration and decides whether ad-source requests go ahead.
 * A fetched or persisted global config is copied into the manager's fields by applyConfig, while
 * product-to-position ID maps are loaded from the persisted cache or a bundled asset and read
 * under a read/write lock. shouldLoadAd is the main entry on the request path: it may trigger a
 * global-config refetch and a source-strategy refetch, then samples against sourceRequestRate.
 * Atomic flags keep only one strategy request in flight, and timestamps from
 * SystemClock.elapsedRealtime drive the 12-hour refresh checks.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AutoStrategyManager;
import com.xm.ark.adcore.ad.controller.GlobalConfigController;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.loader.AdFrequencyController;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdSourceConfigCache;
import unnamed.AdStatReporter;
import unnamed.EventDispatcher;
import unnamed.GlobalConfigEvent;

public class AdConfigManager {
    /**
     * Called with a freshly fetched bean on success or with the persisted bean on failure, which
     * may be null. A null bean only resets the miss list to empty and the rate to 100, leaving
     * every other field as it was.
     */
    static void applyConfig(AdConfigManager adConfigManager, GlobalConfigBean globalConfigBean) {
        if (globalConfigBean != null) {
            adConfigManager.sourceRequestMissPositions = globalConfigBean.sourceRequestUploadMissPosition;
            // A missing rate falls back to 100, which makes the sampling in shouldLoadAd pass for
            // every position.
            adConfigManager.sourceRequestRate = globalConfigBean.sourceRequestRate != null ? globalConfigBean.sourceRequestRate : 100;
            GlobalConfigBean.PositionConfig positionConfig = globalConfigBean.adFrequencyConfig;
            if (positionConfig != null) {
                adConfigManager.whiteList = positionConfig.unusedSharePoolPositionList;
                adConfigManager.frequencyEnabled = positionConfig.clientBid;
            }
            // Parse failures are swallowed. If winPrice parses but lossPrice throws, winPrice is
            // updated and lossPrice keeps its previous value. Both getters fall back to 1 while
            // the field is still null.
            try {
                adConfigManager.winPrice = new BigDecimal(globalConfigBean.winPrice);
                adConfigManager.lossPrice = new BigDecimal(globalConfigBean.lossPrice);
            } catch (Exception e) {
            }
            String appSourceConfig = globalConfigBean.appSourceConfig;
            adConfigManager.projectId = globalConfigBean.projectId;
            // The source list is saved, the source cache is reset, sources are re-registered and
            // the bid type is reloaded, in that order. An exception from registration also skips
            // loadBidType.
            if (!TextUtils.isEmpty(appSourceConfig)) {
                AdConfigCache.saveAdSourceList(appSourceConfig);
                AdSourceConfigCache.reset();
                try {
                    AdSourceManager.getInstance().registerConfiguredSources();
                    adConfigManager.loadBidType();
                } catch (Exception e) {
                }
            }
            List<GlobalConfigBean.PositionAdTypeConfig> positionAdTypeConfigs = globalConfigBean.configs;
            if (positionAdTypeConfigs != null && !positionAdTypeConfigs.isEmpty()) {
                // Entries are only put, never removed, so an ad type dropped from a later config
                // keeps its old entry. With duplicate adType values, the last one in the list
                // wins.
                for (GlobalConfigBean.PositionAdTypeConfig positionAdTypeConfig : globalConfigBean.configs) {
                    adConfigManager.configMap.put(positionAdTypeConfig.adType, positionAdTypeConfig);
                }
            }
            AdFrequencyController.updateConfig(globalConfigBean);
            // Overwrites the initial limit of 3 whenever a non-null bean is applied.
            adConfigManager.bidCacheLimit = globalConfigBean.bidCacheLimit;
        } else {
            adConfigManager.sourceRequestMissPositions = new ArrayList();
            adConfigManager.sourceRequestRate = 100;
        }
        // Posted in both branches, so subscribers can receive an event carrying a null bean.
        org.greenrobot.eventbus.EventBus.getDefault().post(new GlobalConfigEvent(globalConfigBean));
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final AdConfigManager INSTANCE = new AdConfigManager();

        private InstanceHolder() {
        }
    }
    /**
     * When non-empty, this map replaces positionMap entirely for lookups in hasPositionFor and
     * getPositionId; the two are never merged.
     */
    final Map<String, String> overrideMap;
    final Map<String, String> positionMap;
    public List<String> sourceRequestMissPositions;
    public int sourceRequestRate;
    public int bidCacheLimit = 3;
    /**
     * Guards positionMap between the background asset loader in loadPositionMap and the readers in
     * hasPositionFor and getPositionId.
     */
    final ReadWriteLock configLock = new ReentrantReadWriteLock();
    private final Map<Integer, GlobalConfigBean.PositionAdTypeConfig> configMap = new HashMap();
    /**
     * Set by a successful compareAndSet in requestSourceConfig and cleared in both callbacks, so
     * at most one strategy request runs at a time.
     */
    private final AtomicBoolean adRequesting = new AtomicBoolean(false);
    /**
     * Set true on the first successful global fetch; nothing here sets it back to false.
     */
    private final AtomicBoolean configLoading = new AtomicBoolean(false);
    private final AtomicBoolean configRequesting = new AtomicBoolean(false);
    private Integer bidType;
    private List<String> whiteList;
    private BigDecimal winPrice;
    private BigDecimal lossPrice;
    private String projectId;
    /**
     * -1 means no strategy request has finished yet, 0 means the last one failed, and any other
     * value is the elapsedRealtime of the last success. lastConfigTime uses the same encoding for
     * global config fetches.
     */
    private long lastRequestTime = -1;
    private long lastConfigTime = -1;
    private boolean prepared;
    private boolean frequencyEnabled;
    /**
     * Static, so shared across the process. An ad code is added only when a request is actually
     * issued, so each code triggers at most one request through blockId.
     */
    private static final Set<String> blockedIds = new HashSet();

    /**
     * Leaves bidType untouched when no config is found, so getBidType retries the lookup on its
     * next call.
     */
    private void loadBidType() {
        AdSourceIDConfig config = AdSourceConfigCache.getInstance().getConfig(StringDecoder.decode(""));
        if (config != null) {
            this.bidType = config.bidType;
        }
    }

    public static AdConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AdConfigManager() {
        this.overrideMap = new HashMap();
        this.positionMap = new HashMap();
        this.sourceRequestRate = 100;
    }

    /**
     * Reads the persisted global config on every call rather than the manager's fields, and
     * returns null when either level is missing.
     */
    public static Double getAdFrequencyValue() {
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        if (globalConfig != null) {
            GlobalConfigBean.PositionConfig positionConfig = globalConfig.adFrequencyConfig;
            if (positionConfig != null) {
                return positionConfig.adFrequencyValue;
            }
        }
        return null;
    }

    public static boolean isFrequencyControlled() {
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        if (globalConfig != null) {
            GlobalConfigBean.PositionConfig positionConfig = globalConfig.adFrequencyConfig;
            if (positionConfig != null) {
                return positionConfig.frequencyControlled;
            }
        }
        return false;
    }

    /**
     * 代码位共享池是否开启
     */
    public static boolean isAdCodeSharePoolEnabled() {
        // False when there is no persisted config or it has no frequency section.
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        return globalConfig != null && globalConfig.adFrequencyConfig != null
                && globalConfig.adFrequencyConfig.shareStatus;
    }

    // Re-requests the source config after a failure or once 12 hours have passed
    private void refreshIfStale() {
        long requestTime = this.lastRequestTime;
        // With -1 (never requested), neither condition holds, so no request starts here. Example:
        // a success at 1,000,000 ms, checked at 44,200,001 ms, gives a difference of 43,200,001,
        // which is above 43,200,000 and triggers a refetch.
        if (requestTime == 0 || (requestTime > 0 && SystemClock.elapsedRealtime() - this.lastRequestTime > 43200000)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            requestSourceConfig();
        }
    }

    /**
     * Retries the lookup while bidType is null and returns 1 if it is still unset.
     */
    public int getBidType() {
        if (this.bidType == null) {
            loadBidType();
        }
        Integer cachedBidType = this.bidType;
        if (cachedBidType == null) {
            return 1;
        }
        return cachedBidType;
    }

    public String getProjectId() {
        return this.projectId;
    }

    /**
     * Returns early for one reserved code, for codes already blocked, while a strategy request is
     * in flight, or when the network is down. Only the last branch records the code and requests,
     * so a code rejected for being offline can succeed later.
     */
    public synchronized void blockId(String adCode) {
        if (StringDecoder.decode("").equals(adCode)) {
            return;
        }
        Set<String> blocked = blockedIds;
        if (blocked.contains(adCode)) {
        } else if (this.adRequesting.get()) {
        } else if (!Machine.isNetworkOK(AdSdk.getAppContext())) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            blocked.add(adCode);
            requestSourceConfig();
        }
    }

    /**
     * Once markPrepared has been called this short-circuits to true. Before that, it reflects
     * bidCacheStatus of the persisted config, or false if that config is absent.
     */
    public boolean isPrepared() {
        if (this.prepared) {
            String str = AdStatReporter.defaultTag;
            StringDecoder.decode("");
            return true;
        }
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        if (globalConfig == null || globalConfig.adFrequencyConfig == null) {
            return false;
        }
        return globalConfig.adFrequencyConfig.bidCacheStatus;
    }

    /**
     * A null or empty id, or an unset or empty whitelist, yields false without a lookup.
     */
    public boolean isInWhiteList(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return false;
        }
        List<String> positions = this.whiteList;
        if (positions == null || positions.size() <= 0) {
            return false;
        }
        boolean contains = this.whiteList.contains(positionId);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        return contains;
    }

    public void markPrepared() {
        this.prepared = true;
    }

    public BigDecimal getLossPrice() {
        // The default of 1 is stored in the field, so later calls return the same instance until
        // applyConfig replaces it.
        if (this.lossPrice == null) {
            this.lossPrice = BigDecimal.valueOf(1L);
        }
        return this.lossPrice;
    }

    public boolean isConfigLoading() {
        return this.configLoading.get();
    }

    public boolean isFrequencyEnabled() {
        return this.frequencyEnabled;
    }

    public boolean shouldLoadAd(String positionId) {
        // The -1 "never fetched" value skips this age check. Only a prior success or failure
        // timestamp can trigger a refetch here.
        long configTime = this.lastConfigTime;
        if (configTime >= 0 && SystemClock.elapsedRealtime() - configTime > 43200000) {
            requestGlobalConfig();
        }
        refreshIfStale();
        List<String> missPositions = this.sourceRequestMissPositions;
        // Positions in the miss list bypass sampling and always return true.
        if (missPositions != null && missPositions.contains(positionId)) {
            String str2 = AdStatReporter.defaultTag;
            StringDecoder.decode("");
            return true;
        }
        // nextInt(99) yields 0 to 98. With a rate of 100 every draw passes. With 30, draws 0 to 29
        // pass (30 of 99 values). With 0, none do.
        int nextInt = new Random().nextInt(99);
        System.out.println(nextInt);
        String str3 = AdStatReporter.defaultTag;
        StringDecoder.decode("");
        if (nextInt >= this.sourceRequestRate) {
            String str4 = AdStatReporter.defaultTag;
            StringDecoder.decode("");
            return false;
        }
        String str5 = AdStatReporter.defaultTag;
        StringDecoder.decode("");
        return true;
    }

    public boolean isAdRequesting() {
        return this.configRequesting.get();
    }

    /**
     * Uses the persisted product-to-position map when it has entries; otherwise it parses the
     * bundled asset on a background thread. In that case positionMap stays empty until the
     * background task finishes, so early getPositionId calls return the product id itself.
     */
    public void loadPositionMap() {
        AdSourceConfigCache.initCache();
        Map<String, String> sourceShowCount = AdConfigCache.getAdSourceMap();
        if (sourceShowCount == null || sourceShowCount.isEmpty()) {
            CommonCachedExecutors.runInThread(() -> {
                String assetsJson = ResourceUtils.readAssets2String(StringDecoder.decode(""));
                List idBeans = null;
                if (assetsJson != null) {
                    try {
                        // If parsing fails, idBeans stays null and the map is left unchanged.
                        idBeans = JSON.parseArray(assetsJson, AdProdID2PosAdIDBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (idBeans != null) {
                        try {
                            // Holding the write lock for the whole loop keeps readers from seeing
                            // a half-filled map.
                            this.configLock.writeLock().lock();
                            for (int i = 0; i < idBeans.size(); i++) {
                                AdProdID2PosAdIDBean adProdID2PosAdIDBean = (AdProdID2PosAdIDBean) idBeans.get(i);
                                this.positionMap.put(adProdID2PosAdIDBean.productID, adProdID2PosAdIDBean.positionId);
                            }
                        } finally {
                            this.configLock.writeLock().unlock();
                        }
                    }
                }
            });
        } else {
            this.positionMap.putAll(sourceShowCount);
        }
        if (AdSdk.getSceneAdParams().isEnableProductId()) {
            // When product IDs are enabled, a ConfigRequestTask runs on the UI thread 3 seconds
            // later.
            ThreadUtils.runInUIThreadDelayed(new ConfigRequestTask(this), 3000L);
        }
    }

    public boolean hasPositionFor(String productId) {
        // Returns false for unmapped ids. An id mapped to an empty value still counts as present
        // here, although getPositionId falls back to the product id for it.
        try {
            this.configLock.readLock().lock();
            Map<String, String> idMap = this.positionMap;
            Map<String, String> overrideIdMap = this.overrideMap;
            if (overrideIdMap != null && !overrideIdMap.isEmpty()) {
                idMap = this.overrideMap;
            }
            if (idMap == null) {
                return false;
            }
            return idMap.containsKey(productId);
        } finally {
            this.configLock.readLock().unlock();
        }
    }

    public BigDecimal getLossPriceDefault() {
        if (this.winPrice == null) {
            this.winPrice = BigDecimal.valueOf(1L);
        }
        return this.winPrice;
    }

    public GlobalConfigBean.PositionAdTypeConfig getConfig(int adType) {
        if (this.configMap.containsKey(adType)) {
            return this.configMap.get(adType);
        }
        return GlobalConfigBean.PositionAdTypeConfig.createDefault();
    }

    /**
     * Example: with the map {p1: pos9}, p1 returns pos9, while p2 (unmapped) or an id mapped to an
     * empty string returns the product id unchanged.
     */
    public String getPositionId(String productId) {
        try {
            this.configLock.readLock().lock();
            Map<String, String> idMap = this.positionMap;
            Map<String, String> overrideIdMap = this.overrideMap;
            if (overrideIdMap != null && !overrideIdMap.isEmpty()) {
                idMap = this.overrideMap;
            }
            if (idMap != null && idMap.containsKey(productId)) {
                String positionId = idMap.get(productId);
                return TextUtils.isEmpty(positionId) ? productId : positionId;
            }
            return productId;
        } finally {
            this.configLock.readLock().unlock();
        }
    }

    public void requestSourceConfig() {
        // The compareAndSet lets only the first caller start a request; concurrent callers return
        // without doing anything until a callback clears the flag.
        if (this.adRequesting.compareAndSet(false, true)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            AutoStrategyManager.getInstance().requestStrategy(new ICommonRequestListener() {
                @Override

                public void onSuccess(Object response) {
                    handleSuccess((AutoStrategyConfig) response);
                }

                @Override

                public void onFail(String error) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    AdConfigManager.this.adRequesting.set(false);
                    // Setting 0 instead of a timestamp makes refreshIfStale retry on the next
                    // shouldLoadAd call.
                    AdConfigManager.this.lastRequestTime = 0;
                }

                public void handleSuccess(AutoStrategyConfig autoStrategyConfig) {
                    if (LogUtils.isLogEnable()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // Formats the IDs only when logging is enabled.
                        autoStrategyConfig.formatIds();
                    }
                    // The flag is cleared before caching, and the timestamp is recorded last, so
                    // staleness is measured from when the strategies were stored.
                    AdConfigManager.this.adRequesting.set(false);
                    AdConfigCache.cacheAutoStrategies(autoStrategyConfig);
                    AdConfigManager.this.lastRequestTime = SystemClock.elapsedRealtime();
                }
            });
        }
    }


    public void requestGlobalConfig() {
        // Unlike requestSourceConfig there is no in-flight guard, so each call starts a new fetch.
        // The flag only reports that a fetch is pending.
        this.configRequesting.set(true);
        GlobalConfigController.getInstance(AdSdk.getAppContext()).fetchGlobalConfig(new ICommonRequestListener() {
            @Override

            public void onSuccess(Object response) {
                GlobalConfigBean globalConfigBean = (GlobalConfigBean) response;
                StringDecoder.decode("");
                StringDecoder.decode("");

                AdConfigManager.this.configLoading.set(true);
                AdConfigManager.this.configRequesting.set(false);
                // The manager's fields are applied before the bean is persisted, and the frequency
                // settings are dispatched only when the bean has a frequency section.
                AdConfigManager.applyConfig(AdConfigManager.this, globalConfigBean);
                AdConfigCache.saveGlobalConfig(globalConfigBean);
                AdConfigManager.this.lastConfigTime = SystemClock.elapsedRealtime();
                GlobalConfigBean.PositionConfig positionConfig = globalConfigBean.adFrequencyConfig;
                if (positionConfig != null) {
                    EventDispatcher.getInstance().dispatchUpdate(positionConfig.freqTime, positionConfig.freqAdIdCeil, positionConfig.fillSkipRate, positionConfig.fillAudience);
                }
            }

            @Override

            public void onFail(String error) {
                // Falls back to the persisted config, which may be null and then only resets the
                // miss list and rate. lastConfigTime becomes 0 rather than -1, so the age check in
                // shouldLoadAd keeps running against it.
                AdConfigManager.this.configRequesting.set(false);
                GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
                AdConfigManager.applyConfig(AdConfigManager.this, globalConfig);
                AdConfigManager.this.lastConfigTime = 0;
            }
        });
    }
}
