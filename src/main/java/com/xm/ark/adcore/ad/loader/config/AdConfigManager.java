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
    static void applyConfig(AdConfigManager adConfigManager, GlobalConfigBean globalConfigBean) {
        if (globalConfigBean != null) {
            adConfigManager.sourceRequestMissPositions = globalConfigBean.sourceRequestUploadMissPosition;
            adConfigManager.sourceRequestRate = globalConfigBean.sourceRequestRate != null ? globalConfigBean.sourceRequestRate : 100;
            GlobalConfigBean.PositionConfig positionConfig = globalConfigBean.adFrequencyConfig;
            if (positionConfig != null) {
                adConfigManager.whiteList = positionConfig.unusedSharePoolPositionList;
                adConfigManager.frequencyEnabled = positionConfig.clientBid;
            }
            try {
                adConfigManager.winPrice = new BigDecimal(globalConfigBean.winPrice);
                adConfigManager.lossPrice = new BigDecimal(globalConfigBean.lossPrice);
            } catch (Exception e) {
            }
            String str = globalConfigBean.appSourceConfig;
            adConfigManager.projectId = globalConfigBean.projectId;
            if (!TextUtils.isEmpty(str)) {
                AdConfigCache.saveAdSourceList(str);
                AdSourceConfigCache.reset();
                try {
                    AdSourceManager.getInstance().registerConfiguredSources();
                    adConfigManager.loadBidType();
                } catch (Exception e2) {
                }
            }
            List<GlobalConfigBean.PositionAdTypeConfig> list = globalConfigBean.configs;
            if (list != null && !list.isEmpty()) {
                for (GlobalConfigBean.PositionAdTypeConfig positionAdTypeConfig : globalConfigBean.configs) {
                    adConfigManager.configMap.put(positionAdTypeConfig.adType, positionAdTypeConfig);
                }
            }
            AdFrequencyController.updateConfig(globalConfigBean);
            adConfigManager.bidCacheLimit = globalConfigBean.bidCacheLimit;
        } else {
            adConfigManager.sourceRequestMissPositions = new ArrayList();
            adConfigManager.sourceRequestRate = 100;
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new GlobalConfigEvent(globalConfigBean));
    }

    private static class InstanceHolder {
        private static final AdConfigManager INSTANCE = new AdConfigManager();

        private InstanceHolder() {
        }
    }
    final Map<String, String> overrideMap;
    final Map<String, String> positionMap;
    public List<String> sourceRequestMissPositions;
    public int sourceRequestRate;
    public int bidCacheLimit = 3;
    final ReadWriteLock configLock = new ReentrantReadWriteLock();
    private final Map<Integer, GlobalConfigBean.PositionAdTypeConfig> configMap = new HashMap();
    private final AtomicBoolean adRequesting = new AtomicBoolean(false);
    private final AtomicBoolean configLoading = new AtomicBoolean(false);
    private final AtomicBoolean configRequesting = new AtomicBoolean(false);
    private Integer bidType;
    private List<String> whiteList;
    private BigDecimal winPrice;
    private BigDecimal lossPrice;
    private String projectId;
    private long lastRequestTime = -1;
    private long lastConfigTime = -1;
    private boolean prepared;
    private boolean frequencyEnabled;
    private static final Set<String> blockedIds = new HashSet();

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
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        return globalConfig != null && globalConfig.adFrequencyConfig != null
                && globalConfig.adFrequencyConfig.shareStatus;
    }

    // Re-requests the source config after a failure or once 12 hours have passed
    private void refreshIfStale() {
        long j = this.lastRequestTime;
        if (j == 0 || (j > 0 && SystemClock.elapsedRealtime() - this.lastRequestTime > 43200000)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            requestSourceConfig();
        }
    }

    public int getBidType() {
        if (this.bidType == null) {
            loadBidType();
        }
        Integer num = this.bidType;
        if (num == null) {
            return 1;
        }
        return num;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public synchronized void blockId(String str) {
        if (StringDecoder.decode("").equals(str)) {
            return;
        }
        Set<String> set = blockedIds;
        if (set.contains(str)) {
        } else if (this.adRequesting.get()) {
        } else if (!Machine.isNetworkOK(AdSdk.getAppContext())) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            set.add(str);
            requestSourceConfig();
        }
    }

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

    public boolean isInWhiteList(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        List<String> list = this.whiteList;
        if (list == null || list.size() <= 0) {
            return false;
        }
        boolean contains = this.whiteList.contains(str);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        return contains;
    }

    public void markPrepared() {
        this.prepared = true;
    }

    public BigDecimal getLossPrice() {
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

    public boolean shouldLoadAd(String str) {
        long j = this.lastConfigTime;
        if (j >= 0 && SystemClock.elapsedRealtime() - j > 43200000) {
            requestGlobalConfig();
        }
        refreshIfStale();
        List<String> list = this.sourceRequestMissPositions;
        if (list != null && list.contains(str)) {
            String str2 = AdStatReporter.defaultTag;
            StringDecoder.decode("");
            return true;
        }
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

    public void loadPositionMap() {
        AdSourceConfigCache.initCache();
        Map<String, String> sourceShowCount = AdConfigCache.getAdSourceMap();
        if (sourceShowCount == null || sourceShowCount.isEmpty()) {
            CommonCachedExecutors.runInThread(() -> {
                String readAssets2String = ResourceUtils.readAssets2String(StringDecoder.decode(""));
                List list2 = null;
                if (readAssets2String != null) {
                    try {
                        list2 = JSON.parseArray(readAssets2String, AdProdID2PosAdIDBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (list2 != null) {
                        try {
                            this.configLock.writeLock().lock();
                            for (int i = 0; i < list2.size(); i++) {
                                AdProdID2PosAdIDBean adProdID2PosAdIDBean = (AdProdID2PosAdIDBean) list2.get(i);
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
            ThreadUtils.runInUIThreadDelayed(new ConfigRequestTask(this), 3000L);
        }
    }

    public boolean hasPositionFor(String str) {
        try {
            this.configLock.readLock().lock();
            Map<String, String> map = this.positionMap;
            Map<String, String> map2 = this.overrideMap;
            if (map2 != null && !map2.isEmpty()) {
                map = this.overrideMap;
            }
            if (map == null) {
                return false;
            }
            return map.containsKey(str);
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

    public GlobalConfigBean.PositionAdTypeConfig getConfig(int i) {
        if (this.configMap.containsKey(i)) {
            return this.configMap.get(i);
        }
        return GlobalConfigBean.PositionAdTypeConfig.createDefault();
    }

    public String getPositionId(String str) {
        try {
            this.configLock.readLock().lock();
            Map<String, String> map = this.positionMap;
            Map<String, String> map2 = this.overrideMap;
            if (map2 != null && !map2.isEmpty()) {
                map = this.overrideMap;
            }
            if (map != null && map.containsKey(str)) {
                String str2 = map.get(str);
                return TextUtils.isEmpty(str2) ? str : str2;
            }
            return str;
        } finally {
            this.configLock.readLock().unlock();
        }
    }

    public void requestSourceConfig() {
        if (this.adRequesting.compareAndSet(false, true)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            AutoStrategyManager.getInstance().requestStrategy(new ICommonRequestListener() {
                @Override

                public void onSuccess(Object obj) {
                    handleSuccess((AutoStrategyConfig) obj);
                }

                @Override

                public void onFail(String str) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    AdConfigManager.this.adRequesting.set(false);
                    AdConfigManager.this.lastRequestTime = 0;
                }

                public void handleSuccess(AutoStrategyConfig autoStrategyConfig) {
                    if (LogUtils.isLogEnable()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        autoStrategyConfig.formatIds();
                    }
                    AdConfigManager.this.adRequesting.set(false);
                    AdConfigCache.cacheAutoStrategies(autoStrategyConfig);
                    AdConfigManager.this.lastRequestTime = SystemClock.elapsedRealtime();
                }
            });
        }
    }


    public void requestGlobalConfig() {
        this.configRequesting.set(true);
        GlobalConfigController.getInstance(AdSdk.getAppContext()).fetchGlobalConfig(new ICommonRequestListener() {
            @Override

            public void onSuccess(Object obj) {
                GlobalConfigBean globalConfigBean = (GlobalConfigBean) obj;
                StringDecoder.decode("");
                StringDecoder.decode("");

                AdConfigManager.this.configLoading.set(true);
                AdConfigManager.this.configRequesting.set(false);
                AdConfigManager.applyConfig(AdConfigManager.this, globalConfigBean);
                AdConfigCache.saveGlobalConfig(globalConfigBean);
                AdConfigManager.this.lastConfigTime = SystemClock.elapsedRealtime();
                GlobalConfigBean.PositionConfig positionConfig = globalConfigBean.adFrequencyConfig;
                if (positionConfig != null) {
                    EventDispatcher.getInstance().dispatchUpdate(positionConfig.freqTime, positionConfig.freqAdIdCeil, positionConfig.fillSkipRate, positionConfig.fillAudience);
                }
            }

            @Override

            public void onFail(String str) {
                AdConfigManager.this.configRequesting.set(false);
                GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
                AdConfigManager.applyConfig(AdConfigManager.this, globalConfig);
                AdConfigManager.this.lastConfigTime = 0;
            }
        });
    }
}
