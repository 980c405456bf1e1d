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
        String sourceLabel = loaderConfig.sourceKey;
        String positionLabel = loaderConfig.positionKey;
        StringDecoder.decrypt("");

        AdLoaderStratifyGroup adConfig = loaderConfig;
        long startMs = adConfig.startTime;
        Objects.requireNonNull(adConfig);
        if (loaderConfig.mCacheMode) {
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
        if (loaderConfig.mCacheMode){
            // 缓存模式直接调度
            loaderConfig.scheduleDispatch();
        }else{
            loaderConfig.scheduleRefresh();
        }
    }

    @Override
    public void onLoadSuccess() {
        loaderConfig.clearLoaders(true);
        onLoadStart();
    }

    @Override
    public void onLoadFailed() {
        if (!loaderConfig.mLoadStarted
                && !loaderConfig.isAllPriorLoadersDone()) {
            loaderConfig.mLoadStarted = true;
            String nameHolder = loaderConfig.sourceKey;
            String adNameHolder = loaderConfig.positionKey;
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
