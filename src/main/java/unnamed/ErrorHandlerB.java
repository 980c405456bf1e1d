package unnamed;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/** A Kuaishou loader whose load, once bidding is done, is one task run when the Kuaishou SDK is ready. */
public abstract class ErrorHandlerB extends KuaishouBiddingLoader {

    public ErrorHandlerB(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void onBidStarted() {
        startLoad();
    }

    /** Loads the ad; a loader that has no load of its own fails over to the next loader. */
    protected void startLoad() {
        loadNext();
        loadFailStat(StringDecoder.decode(""));
    }

    /** Runs the load task when the Kuaishou SDK is ready. */
    protected void startLoad(Runnable loadTask) {
        runIfSdkReady(loadTask);
    }
}
