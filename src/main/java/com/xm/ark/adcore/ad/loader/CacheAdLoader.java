/*
 * Stratify group for the caching modes listed in its class comment. It never shows ads, never
 * reuses shared-cache loaders and never reports ready; loaded ads are routed into the worker's
 * cache instead. The constructor builds logPrefix from a prefix, adCode, the placement, the
 * inherited logPrefix and a label chosen by the worker's mode. isEcpmAcceptable returns true when
 * a loader's price falls under the mode's threshold. Such bidding or multilevel loaders are kept
 * out of the cache and the success count, and are dropped when replaced as the best loader.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;

import unnamed.AdStringUtils;

/**
 * <p>
 * 缓存的组合广告加载器，包括以下场景：
 * - 高价缓存模式
 * - 推送缓存模式
 * - 虚拟广告位映射缓存模式
 * - 高价池模式
 */
public class CacheAdLoader extends AbstractAdStratifyGroup {

    /**
     * 缓存组合广告加载器
     */
    public CacheAdLoader(AdRequestState failCallback) {
        super(failCallback);

        String prefix = StringDecoder.decrypt("");
        String modeLabel;
        // Modes are checked in a fixed order, so if several are reported, push cache wins, then
        // high-eCPM, then virtual position mapping, then the high-eCPM pool. Only the pool mode
        // also swaps the prefix, and no mode leaves the label empty.
        if (adWorker.isPushCacheMode()) {
            modeLabel = StringDecoder.decrypt("");
        } else if (adWorker.isFillHighEcpmMode()) {
            modeLabel = StringDecoder.decrypt("");
        } else if (adWorker.isFillVAdPosIdCacheMode()) {
            modeLabel = StringDecoder.decrypt("");
        } else if (adWorker.isFillHighEcpmPoolMode()) {
            modeLabel = StringDecoder.decrypt("");
            prefix = StringDecoder.decrypt("");
        } else {
            modeLabel = "";
        }
        // 生成键
        logPrefix = AdStringUtils.newBuilder(prefix)
                .append(StringDecoder.decrypt(""))
                .append(adCode)
                .append(StringDecoder.decrypt(""))
                .append(failCallback.getPlacement())
                .append(StringDecoder.decrypt(""))
                .append(logPrefix)
                .append(StringDecoder.decrypt(""))
                .append(modeLabel)
                .append(StringDecoder.decrypt(""))
                .toString();
    }

    /**
     * 按缓存模式将ECPM与价格线比较
     * 处理以下2种场景：
     * - 高价缓存模式
     * - 高价池缓存模式
     *
     * @param loader 广告拉取结果
     * @return true ECPM 不高于底价（高价缓存模式）或低于竞价线（高价池模式）；其他情况 false
     */
    private boolean isEcpmAcceptable(AdLoader loader) {
        // 获取ECPM
        double ecpm = loader.getEcpm();
        StringDecoder.decrypt("");
        boolean mode;
        // High-eCPM example: with a lowest of 2.0, an ecpm of 2.0 returns true and 2.5 returns
        // false. A null lowest counts as 0, so only non-positive prices return true.
        if (adWorker.isFillHighEcpmMode()) {
            double lowestEcpm;
            if (adWorker.getLowestEcmp() != null) {
                lowestEcpm = adWorker.getLowestEcmp();
            } else {
                lowestEcpm = 0;
            }
            StringDecoder.decrypt("");
            // 高价缓存模式 不高于底价时返回 true
            mode = ecpm <= lowestEcpm;
        } else if (adWorker.isFillHighEcpmPoolMode()) {
            // Pool example: with a bid limit of 4.0, an ecpm of 3.9 returns true and 4.0 returns
            // false. A null bid limit always returns false.
            Double bidLimitEcpm = adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            String cacheKey = logPrefix + StringDecoder.decrypt("") + bidLimitEcpm;
            // 高价池模式 低于竞价线价格时返回 true
            mode = bidLimitEcpm != null && ecpm < bidLimitEcpm;
        } else {
            return false;
        }
        return mode;
    }

    /**
     * 判断广告拉取结果是否为竞价或组合模式
     *
     * @param loader 广告拉取结果
     * @return True，是竞价或组合模式；False ，非竞价或组合模式
     */
    private boolean isBiddingOrMultilevel(AdLoader loader) {
        // A null loader counts as neither mode.
        boolean canPut = loader != null && (loader.isBiddingMode() || loader.isMultilevelMode());
        return canPut;
    }

    /**
     * 将加载器放入缓存
     *
     * @param key         缓存键
     * @param loaderState 广告拉取回调
     */
    @Override
    public void putLoaderToCache(String key, AdLoader loaderState) {
        StringDecoder.decrypt("");

        // Only bidding or multilevel loaders under the threshold are withheld. Every other loader
        // goes to the worker's auto cache under the given key, including non-bidding ones at any
        // price.
        if (isBiddingOrMultilevel(loaderState) && isEcpmAcceptable(loaderState)) {
            // 价格未达标 不放入缓存
            StringDecoder.decrypt("");
            loaderState.getSceneAdId();
            StringDecoder.decrypt("");
            loaderState.getPositionId();
            StringDecoder.decrypt("");
            loaderState.getEcpm();
            StringDecoder.decrypt("");
        } else {
            // 放入缓存
            adWorker.autoPutCache(key, loaderState);
        }
    }

    /**
     * 不展示广告
     *
     * @param activity Activity，目标Activity
     */
    @Override
    public void show(Activity activity, int sceneCode) {

    }

    /**
     * 不复用共享缓存中的加载器
     *
     * @return 始终为 false
     */
    @Override
    protected boolean tryUseShareCacheLoader(AdLoader loader) {
        return false;
    }

    /**
     * 广告加载成功回调
     */
    @Override
    protected void onLoaderLoaded(AdLoader loader) {
        StringDecoder.decrypt("");

        // Same rule as putLoaderToCache: withheld loaders do not raise the unit's loaded-success
        // count.
        if (isBiddingOrMultilevel(loader) && isEcpmAcceptable(loader)) {
            StringDecoder.decrypt("");
            loader.getSceneAdId();
            StringDecoder.decrypt("");
            loader.getPositionId();
            StringDecoder.decrypt("");
            loader.getEcpm();
            StringDecoder.decrypt("");
        } else {
            // 累加统计
            adWorker.addAdLoadedSuccessCount(adUnitId);
        }
    }

    @Override
    protected void onBestLoaderChanged(AdLoader oldLoader, AdLoader newLoader) {
        // 价格未达标的加载器直接移除，否则移除后放入缓存并重新加入
        oldLoader.getEcpm();
        StringDecoder.decrypt("");

        // Unlike the other two paths, the price check here runs without the bidding or multilevel
        // test. A replaced loader under the threshold is simply removed. Otherwise it is removed,
        // passed to putLoaderToCache under cacheKey, which caches it because the price check
        // already failed, and then added back to the group.
        if (isEcpmAcceptable(oldLoader)) {
            if (adWorker.isFillHighEcpmMode()) {
                debugLog.append(StringDecoder.decrypt(""));
                StringDecoder.decrypt("");
            } else if (adWorker.isFillHighEcpmPoolMode()) {
                debugLog.append(StringDecoder.decrypt(""));
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
            }
            removeLoader(oldLoader, true);
        } else {
            debugLog.append(StringDecoder.decrypt(""));
            removeLoader(oldLoader, true);
            putLoaderToCache(cacheKey, oldLoader);
            addLoader(oldLoader);
        }
    }

    /**
     * Always false, matching show, which does nothing.
     */
    @Override
    public boolean isReady() {
        return false;
    }
}
