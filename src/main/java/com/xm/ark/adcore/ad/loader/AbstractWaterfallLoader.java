package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.AutoStrategyManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdPriceManager;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DelayedResultCallback;

/**
 * An ad chain of one position configuration that first waits for the automatic bidding strategy
 * (at most {@link #STRATEGY_WAIT_MILLIS}), lets {@link ConfigResultListener} price the sources, and
 * then loads them.
 */
public abstract class AbstractWaterfallLoader extends AbstractAdChain {
    /** Longest wait for the automatic strategy before loading without it. */
    private static final int STRATEGY_WAIT_MILLIS = 1000;

    protected final PositionConfigBean positionConfig;
    protected final String unitId;
    /** The price decision of the last round. */
    public AdPriceManager.PriceInfo waterfallResult;

    private final AtomicBoolean chainStarted = new AtomicBoolean(false);

    public AbstractWaterfallLoader(AdRequestState requestState, PositionConfigBean positionConfig) {
        super(requestState);
        this.positionConfig = positionConfig;
        this.unitId = adUnitId;
    }

    @Override
    public void startLoad() {
        if (!isStarted) {
            AutoStrategyManager.getInstance().waitForStrategy(new DelayedResultCallback<>(
                    new CompletionCallback(this, new ConfigResultListener(this)), STRATEGY_WAIT_MILLIS, false));
            return;
        }
        if (chainStarted.compareAndSet(false, true)) {
            super.startLoad();
        }
    }
}
