/*
 * Load listener for a stratify group that skips price aggregation: each outcome leads straight to
 * a dispatch in cache mode or a refresh otherwise. isLoaded starts the next group if there is one,
 * otherwise flags this group as the last tier, and restarts through onLoadStart when the group is
 * empty. The load task marks preloading and sets mHasLoader from the first succeeded loader in
 * cache mode, or from hasBiddingWinner otherwise.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

class SimpleFillStrategy implements AdLoadListener {

    private final AbstractAdStratifyGroup loaderConfig;

    public SimpleFillStrategy(AbstractAdStratifyGroup loaderConfig) {
        this.loaderConfig = loaderConfig;
    }

    private void fillSingle() {
        loaderConfig.mPreloadMode = true;
        String sourceLabel = loaderConfig.logPrefix;
        String positionLabel = loaderConfig.adCode;
        StringDecoder.decrypt("");

        AdLoaderStratifyGroup adConfig = loaderConfig;
        long startMs = adConfig.startTime;
        Objects.requireNonNull(adConfig);
        if (loaderConfig.isCacheEnabled) {
            AdLoader loader = loaderConfig.findFirstSucceedLoader();
            loaderConfig.mHasLoader = (loader != null);
            loaderConfig.scheduleDispatch();
        } else {
            loaderConfig.mHasLoader = loaderConfig.hasBiddingWinner();
            loaderConfig.scheduleRefresh();
        }
    }

    @Override
    public void onLoadStart() {
        loaderConfig.mHasLoader = false;
        if (loaderConfig.isCacheEnabled){
            // 缓存模式直接调度
            loaderConfig.scheduleDispatch();
        }else{
            loaderConfig.scheduleRefresh();
        }
    }

    @Override
    public void onLoadSuccess() {
        // Success clears the group's loaders and then follows the same path as a start, with
        // mHasLoader reset to false.
        loaderConfig.clearLoaders(true);
        onLoadStart();
    }

    @Override
    public void onLoadFailed() {
        // The first failure dispatches only while the prior loaders are not all done. mLoadStarted
        // then blocks any repeat, even if that first check fails.
        if (!loaderConfig.mLoadStarted
                && !loaderConfig.isAllPriorLoadersDone()) {
            loaderConfig.mLoadStarted = true;
            String nameHolder = loaderConfig.logPrefix;
            String adNameHolder = loaderConfig.adCode;
            StringDecoder.decrypt("");
            loaderConfig.scheduleDispatch();
        }
    }

    @Override
    public boolean isLoaded() {
        if (loaderConfig.mNextGroup != null) {
            loaderConfig.mNextGroup.startLoad();
        } else {
            loaderConfig.mNoRequestSource = true;
            loaderConfig.mHasSourceData = true;
        }
        // An empty group reports false after being restarted; a non-empty one reports true.
        boolean empty = loaderConfig.isEmpty();
        if (empty) {
            onLoadStart();
            return false;
        }
        return true;
    }

    @Override
    public Runnable getLoadTask() {
        return () -> fillSingle();
    }
}
