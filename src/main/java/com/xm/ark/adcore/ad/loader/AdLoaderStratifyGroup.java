package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager2;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.LocalPoolCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.manager.AdPriceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatReporter;
import unnamed.AdStringUtils;

public abstract class AdLoaderStratifyGroup {

    public String extraInfo;

    protected AdLoader headLoader;

    protected final String adCode;

    protected final String adPositionId;

    @Nullable
    protected final String adScene;

    protected final int groupPriority;

    protected final Context context;

    protected int stratifyLevel;

    protected AdLoaderStratifyGroup parentGroup;

    @Nullable
    protected IAdListener2 listener;

    protected AdRequestState.RequestMeta groupParams;

    protected final String cacheKey;

    protected AdLoader tailLoader;

    protected List<AdLoader> loaderList;
    protected StringBuffer debugLog;

    protected Map<String, AdPriceManager.PriceInfo> ecpmMap;
    protected long startTime;
    protected boolean isCacheEnabled;

    protected final AdWorker adWorker;
    protected String adUnitId;
    protected boolean isCacheHit;
    protected boolean isAbandoned;
    protected boolean isDestroyed;
    protected boolean hasDefaultLoader;
    public String logPrefix;

    protected final AdWorkerParams workerParams;
    protected boolean isFinished;

    public AdLoaderStratifyGroup(AdRequestState obtain) {
        this.adWorker = obtain.getWorker();
        this.adUnitId = obtain.getLabel();
        this.groupPriority = obtain.getRetryCount();
        this.adCode = obtain.getTag();
        this.adPositionId = obtain.getAdId();
        this.cacheKey = this.adWorker.getCacheKey();
        this.listener = obtain.getListener();
        this.workerParams = obtain.getParams();
        this.context = obtain.getContext();
        this.stratifyLevel = obtain.getPosition();
        this.groupParams = obtain.getRequestMeta();

        this.hasDefaultLoader = false;
        this.logPrefix = this.adWorker.getAdWorkerLog() + StringDecoder.decode("");

        this.loaderList = new ArrayList();
        this.isCacheEnabled = AdConfigManager.getInstance().isPrepared();
        this.debugLog = new StringBuffer();
        obtain.isVisible();
        this.adScene = obtain.getSourceName();
    }

    private void removeLoaderFromChain(AdLoader loader, boolean isFreeInstance) {
        AdLoader removeHeadLoader = null;
        AdLoaderStratifyGroup parentAdLoaderStratifyGroup = loader.getParentAdLoaderStratifyGroup();
        if (parentAdLoaderStratifyGroup == this) {
            removeHeadLoader = this.headLoader;
            if (loader != removeHeadLoader) {
                while (removeHeadLoader != null) {
                    if (removeHeadLoader == loader) {
                        break;
                    }
                    removeHeadLoader = removeHeadLoader.getNextLoader();
                }
                if (removeHeadLoader == this.headLoader) {
                    removeHeadLoader = null;
                }
            }
            if (removeHeadLoader != null) {
                if (removeHeadLoader == this.headLoader) {
                    this.headLoader = removeHeadLoader.getNextLoader();
                } else {
                    if (removeHeadLoader == this.tailLoader) {
                        this.tailLoader = removeHeadLoader.getPreLoader();
                        if (removeHeadLoader.getPreLoader() != null) {
                            removeHeadLoader.getPreLoader().setNextLoader(null);
                        }
                    } else {
                        if (removeHeadLoader.getPreLoader() != null) {
                            removeHeadLoader.getPreLoader().setNextLoader(removeHeadLoader.getNextLoader());
                        }
                        if (removeHeadLoader.getNextLoader() != null) {
                            removeHeadLoader.getNextLoader().setPreLoader(removeHeadLoader.getPreLoader());
                        }
                    }
                }
                removeHeadLoader.setPreLoader(null);
                removeHeadLoader.setNextLoader(null);
            }
            if (isFreeInstance) {
                loader.disconnect();
            }
        } else if (parentAdLoaderStratifyGroup != null) {
            parentAdLoaderStratifyGroup.removeLoaderFromChain(loader, isFreeInstance);
        } else if (loader.getPreLoader() != null || loader.getNextLoader() != null) {
            this.debugLog.append(StringDecoder.decode(""));
            this.debugLog.append(StringDecoder.decode(""));
        }
    }

    public void putLoaderToCache(String adCacheKey, AdLoader loader) {
        this.adWorker.autoPutCache(adCacheKey, loader);
    }

    public void appendLoader(AdLoader loader) {
        this.debugLog.append(StringDecoder.decode("")).append(loader.getPositionId()).append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        if (this.headLoader == null) {
            this.headLoader = loader;
        } else {
            this.tailLoader.setNextLoader(loader);
            loader.setPreLoader(this.tailLoader);
        }
        this.tailLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOfLoader(loader));
    }

    protected int indexOfLoader(AdLoader matchLoader) {
        if (this.headLoader == null) {
            return -1;
        }
        int loaderIndex = 0;
        for (AdLoader nextLoader = this.headLoader; nextLoader != null; nextLoader = nextLoader.getNextLoader()) {
            if (nextLoader == matchLoader) {
                break;
            }
            loaderIndex++;
        }
        return loaderIndex;
    }

    public boolean isCacheHit() {
        return this.isCacheHit;
    }

    public void setParentGroup(AdLoaderStratifyGroup parentGroup) {
        if (parentGroup.getClass() != getClass()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.parentGroup = parentGroup;
    }

    public boolean isFinished() {
        return this.isFinished;
    }

    protected AdLoader getCacheLoader(boolean shouldShareCache, boolean removeCache) {
        return this.adWorker.autoGetCache(shouldShareCache, removeCache);
    }

    public void removeLoader(AdLoader adLoader, boolean isFreeInstance) {
        this.debugLog.append(StringDecoder.decode("")).append(adLoader.getPositionId()).append(StringDecoder.decode("")).append(adLoader.getWeightL()).append(StringDecoder.decode(""));
        removeLoaderFromChain(adLoader, isFreeInstance);
    }

    public AdLoaderStratifyGroup getParentGroup() {
        return this.parentGroup;
    }

    public AdLoader getLoader() {
        return pollLoader(true);
    }

    protected boolean isLoaderProcessing(AdLoader loader) {
        return loader.isParentHasProcess();
    }

    protected void selectBestPrice(Map<String, Double> adUnitEcpmMap, AdLoaderStratifyGroup targetGroup) {
        Map<String, AdPriceManager.PriceInfo> priceInfoMap = null;
        String bestIdentifier = StringDecoder.decode("");
        double maxEcpm = 0;
        double averageEcpm = 0;
        AdPriceManager.PriceInfo bestPriceInfo = null;

        if (adUnitEcpmMap.size() > 0) {
            priceInfoMap = new HashMap<>();
            double validEcpmSum = 0;
            int validEcpmCount = 0;

            for (Map.Entry<String, Double> ecpmEntry : adUnitEcpmMap.entrySet()) {
                double currentEcpm = ecpmEntry.getValue();
                String identifier = ecpmEntry.getKey();
                if (currentEcpm >= 0) {
                    validEcpmCount++;
                    if (maxEcpm < currentEcpm) {
                        maxEcpm = currentEcpm;
                        bestIdentifier = identifier;
                    }
                    validEcpmSum += currentEcpm;
                }
            }

            averageEcpm = validEcpmSum > 0 ? validEcpmSum / validEcpmCount : 0;
            adUnitEcpmMap.put(StringDecoder.decode(""), averageEcpm);

            for (Map.Entry<String, Double> ecpmEntry : adUnitEcpmMap.entrySet()) {
                String identifier = ecpmEntry.getKey();
                if (StringDecoder.decode("").equals(identifier)) {
                    StringDecoder.decode("");
                }

                AdPriceManager.PriceInfo priceInfo = null;
                if (targetGroup != null) {
                    double currentEcpm = ecpmEntry.getValue();
                    boolean useAverage = currentEcpm < 0;
                    if (useAverage) {
                        currentEcpm = maxEcpm;
                    }
                    AdStringUtils.logEvent("", "axpu", "", "");
                    priceInfo = AdPriceManager.createPriceInfo(this.adScene, currentEcpm, identifier);
                    if (bestPriceInfo == null || identifier.equals(bestIdentifier)) {
                        bestPriceInfo = priceInfo;
                    }

                    if (priceInfo == null) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        AdConfigManager.getInstance().blockId(targetGroup.adCode);
                    } else {
                        priceInfo.price = maxEcpm;
                        if (useAverage) {
                            priceInfo.bestKey = bestIdentifier;
                        }

                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        String priceLog = StringDecoder.decode("") + priceInfo.sourceId + StringDecoder.decode("") + priceInfo.strategyTable.getBidPriceLow()
                                + StringDecoder.decode("") + priceInfo.strategyTable.getBidPriceHigh() + StringDecoder.decode("") + priceInfo.strategyTable;
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                }
                priceInfoMap.put(identifier, priceInfo);
            }
        }

        this.ecpmMap = priceInfoMap;
        if (bestPriceInfo == null) {
            bestPriceInfo = AdPriceManager.PriceInfo.build(this.adScene, maxEcpm, averageEcpm, bestIdentifier);
        }

        if (this.adWorker != null) {
            this.adWorker.updateUnitBeanByAutoConfig(this.adUnitId, bestPriceInfo);
        }

        AdLoaderStratifyGroup currentGroup = targetGroup;
        while (currentGroup != null) {
            currentGroup.ecpmMap = priceInfoMap;
            currentGroup = currentGroup.parentGroup;
            if (currentGroup instanceof AbstractWaterfallLoader) {
                ((AbstractWaterfallLoader) currentGroup).waterfallResult = bestPriceInfo;
            }
        }
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getPriority() {
        return this.groupPriority;
    }

    public boolean hasDefaultLoader() {
        return this.hasDefaultLoader;
    }

    public int getStratifyLevel() {
        return this.stratifyLevel;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    public boolean isAllLoadFailed() {
        AdLoader currentLoader = this.headLoader;
        while (currentLoader != null) {
            if (!currentLoader.mHasLoadResult) {
                return false;
            }
            if (!currentLoader.loadSucceed) {
                currentLoader = currentLoader.getNextLoader();
            } else {
                return false;
            }
        }
        return true;
    }

    public void clearLoaders(boolean isFreeInstance) {
        if (this.headLoader == null) {
            return;
        }

        if (isFreeInstance) {
            this.headLoader.destroy();
        }
        this.headLoader = null;
    }

    protected AdLoader obtainLoader(AdLoader startLoader, boolean findNextIfInvalid) {
        AdLoader loader = AdLoaderFactory.selectBestLoader(this.adCode, adWorker, startLoader, findNextIfInvalid, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    public int getLoaderCount() {
        AdLoader currentLoader = this.headLoader;
        int count = 0;
        while (currentLoader != null) {
            count++;
            currentLoader = currentLoader.getNextLoader();
        }
        return count;
    }

    public void destroy() {
        this.isDestroyed = true;
        this.listener = null;

        AdLoaderStratifyGroup parent = this.parentGroup;
        if (parent != null) {
            parent.destroy();
        }
    }

    protected boolean tryUseShareCacheLoader(AdLoader currentLoader) {
        if (this.adWorker == null) {
            return false;
        }
        if (!this.adWorker.isNormalMode()) {
            StringDecoder.decode("");
            return false;
        }

        AdLoader cacheLoader = ((AdCacheManager2) AdCacheManager.getPoolManager()).createCachedLoader(this.adWorker.getAdCodeSharePoolCacheKey(), this.adWorker.getPosition(), this.adWorker.getVAdPosId(), false);

        if (cacheLoader == null) {
            StringDecoder.decode("");
            if (AdLoadManager.getInstance().isSourceAllowed(adWorker.getPosition(), AdConfigCache.getPositionConfig(adWorker.getPosition()))) {
                if (currentLoader == null) {
                    StringDecoder.decode("");
                    AdLoader cachedLoader = ((LocalPoolCache) AdCacheManager.getPoolConfig()).getLoader(adWorker.getBottomAdPoolCacheKey());
                    if (cachedLoader != null) {
                        StringDecoder.decode("");
                        cachedLoader.getPositionId();
                        StringDecoder.decode("");
                        cachedLoader.getEcpmByProperty();
                        this.debugLog.append(StringDecoder.decode(""));
                        setCurrentLoader(cachedLoader);
                        this.isCacheHit = true;
                        return true;
                    }
                }
            } else {
                StringDecoder.decode("");
                this.adWorker.getPosition();
                StringDecoder.decode("");
            }
        } else if (cacheLoader.getTargetWorker() != this.adWorker) {
            StringDecoder.decode("");
            if (currentLoader == null) {
                AdLoader newSharedLoader = ((AdCacheManager2) AdCacheManager.getPoolManager()).createLoader(this.adWorker.getAdCodeSharePoolCacheKey(), this.adWorker.getPosition(), this.adWorker.getVAdPosId());
                if (newSharedLoader != null) {
                    StringDecoder.decode("");
                    this.debugLog.append(StringDecoder.decode(""));
                    setCurrentLoader(newSharedLoader);
                    this.isCacheHit = true;
                    return true;
                }
            } else if (currentLoader.getEcpm() < cacheLoader.getEcpm()) {
                StringDecoder.decode("");
                AdLoader newSharedLoader = ((AdCacheManager2) AdCacheManager.getPoolManager()).createLoader(this.adWorker.getAdCodeSharePoolCacheKey(), this.adWorker.getPosition(), this.adWorker.getVAdPosId());
                if (newSharedLoader != null) {
                    this.debugLog.append(StringDecoder.decode(""));
                    removeLoader(currentLoader, true);
                    putLoaderToCache(this.cacheKey, currentLoader);
                    if (currentLoader.getTargetWorker() != null) {
                        currentLoader.getTargetWorker().updateUnitBeanByShareCachePoolAd(currentLoader.getSessionId(), currentLoader);
                    }

                    this.debugLog.append(StringDecoder.decode(""));
                    setCurrentLoader(newSharedLoader);
                    return true;
                }
            }
        } else {
            StringDecoder.decode("");
        }
        return false;
    }

    protected boolean checkPreviousLoaders(AdLoader targetLoader) {
        AdLoader currentLoader = this.headLoader;
        while (currentLoader != targetLoader) {
            if (!currentLoader.mHasLoadResult) {
                return false;
            }
            if (currentLoader.loadSucceed && !currentLoader.isTimeOut) {
                return false;
            }

            currentLoader = currentLoader.getNextLoader();
            if (currentLoader == null || currentLoader.getWeightL() > targetLoader.getWeightL()) {
                return true;
            }
        }
        return true;
    }

    protected void onLoadSuccess(AdLoader loader) {
        this.adWorker.addAdLoadedSuccessCount(this.adUnitId);
    }

    public void addLoader(AdLoader loader) {
        this.debugLog.append(StringDecoder.decode("")).append(loader.getPositionId()).append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));

        if (loader == this.headLoader) {
            return;
        }

        this.debugLog.append(StringDecoder.decode(""));
        removeLoader(loader, false);

        if (this.headLoader != null) {
            this.headLoader.setPreLoader(loader);
            loader.setNextLoader(this.headLoader);
            if (this.headLoader.getNextLoader() == null) {
                this.tailLoader = this.headLoader;
            }
        } else {
            loader.setPreLoader(null);
            loader.setNextLoader(null);
            this.tailLoader = loader;
        }

        this.headLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOfLoader(loader));
    }

    public abstract AdLoader pollLoader(boolean useCache);

    protected LoaderStateHolder createGroupConfig() {
        return null;
    }

    protected AdLoader getCacheLoader(boolean isFirst) {
        return this.adWorker.autoGetCache(isFirst, false);
    }

    /**
     * Only the top-level group starts loading, and only when its loader chain is valid.
     */
    protected void tryLoadAds() {
        if (this.parentGroup == null && checkLoaderChainCycle()) {
            StringDecoder.decode("");
            loadAds();
        }
    }

    public boolean checkLoaderChainCycle() {
        AdLoader currentLoader = this.headLoader;
        HashSet<AdLoader> loaderSet = new HashSet<>();

        while (currentLoader != null) {
            if (!isLoaderProcessing(currentLoader)) {
                return false;
            }

            if (loaderSet.contains(currentLoader)) {
                this.debugLog.append(StringDecoder.decode(""));
                AdLoader loader = this.headLoader;
                while (loader != null) {
                    this.debugLog.append(loader.getPositionId());
                    this.debugLog.append(StringDecoder.decode(""));
                    if (loader == currentLoader) {
                        break;
                    }
                    loader = loader.getNextLoader();
                }

                this.debugLog.append(StringDecoder.decode(""));
                AdLoader preLoader = currentLoader.getPreLoader();
                if (preLoader != null) {
                    preLoader.setNextLoader(null);
                }

                JSONObject params = new JSONObject();
                try {
                    params.put(StringDecoder.decode(""), 1);
                    params.put(StringDecoder.decode(""), this.debugLog.toString());
                    AdStatReporter.reportJson(StringDecoder.decode(""), params);
                } catch (JSONException e) {
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            } else {
                loaderSet.add(currentLoader);
                currentLoader = currentLoader.getNextLoader();
            }
        }
        return true;
    }

    public void setCurrentLoader(AdLoader currentLoader) {
        this.debugLog.append(StringDecoder.decode(""));
        this.headLoader = currentLoader;
        this.tailLoader = currentLoader;

        if (currentLoader.getParentAdLoaderStratifyGroup() == null) {
            this.debugLog.append(StringDecoder.decode(""));
            removeLoader(currentLoader, true);
            this.headLoader = currentLoader;
            this.tailLoader = currentLoader;
            currentLoader.setParentAdLoaderStratifyGroup(this);
        }
    }

    protected abstract void onLoaderFailed(AdLoader adLoader);

    public boolean isAbandoned() {
        return this.isAbandoned;
    }

    public abstract void startLoad();

    public abstract void show(Activity activity, int actionType);

    public abstract boolean isReady();

    protected abstract void loadAds();

    protected abstract void onLoaderSucceed(AdLoader adLoader);

    protected boolean isEmpty() {
        return this.headLoader == null;
    }
}
