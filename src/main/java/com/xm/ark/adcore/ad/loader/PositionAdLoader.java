/*
 * A waterfall loader for one ad position. Its readiness falls back from its own succeeded loader,
 * to a cached replacement, and then to its parent group. The constructor marks it as not started
 * and builds a log prefix from the ad code, the request placement and the ad unit id. Showing is
 * handed entirely to StratifyGroupLoader.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

public class PositionAdLoader extends AbstractWaterfallLoader {

    public PositionAdLoader(
            AdRequestState requestState,
            PositionConfigBean positionConfig) {
        super(requestState, positionConfig);
        isStarted = false;
        logPrefix = StringDecoder.decode("") + adCode + StringDecoder.decode("")
                + requestState.getPlacement() + StringDecoder.decode("") + adUnitId + StringDecoder.decode("");
    }

    @Override
    public void show(Activity activity, int requestSource) {
        // Which loader is actually displayed is chosen by StratifyGroupLoader.showBestLoader,
        // given this loader, the activity and the request source.
        StratifyGroupLoader.showBestLoader(this, activity, requestSource);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isReady() {
        // A null result means no loader has succeeded yet, and the decision moves to the parent
        // group below.
        AdLoader readyLoader = findSucceedLoader(true);
        if (readyLoader != null) {
            // Because && binds tighter than ||, this is ready when the loader is not a cache, not
            // a VAD pos-id request and not a high-eCPM pool cache, or, whatever its source, when
            // isHasTransferShow is false. Only a cached loader that was already transfer-shown
            // falls through.
            if (!readyLoader.isCache() && !readyLoader.isVADPosIdRequest() && !readyLoader.isHighEcpmPoolCache()
                    || !readyLoader.isHasTransferShow()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
            // The ready loader was already shown elsewhere: swap in the next cached one and check again
            AdLoader next = getCacheLoader(readyLoader.isHighEcpmPoolCache());
            if (next != null) {
                StringDecoder.decode("");
                next.getPositionId();
                debugLog.append(StringDecoder.decode(""));
                // The stale loader is removed before the replacement is added, so the recursive
                // isReady call re-evaluates with the replacement in its place. Each recursion step
                // swaps in one more cached loader.
                removeLoader(readyLoader, true);
                addLoader(next);
                boolean isReady = isReady();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return isReady;
            }
            for (int i = 0; i < 10; i++) {
            }

            // No cached replacement exists, so the answer is false, and the parent group is not
            // consulted on this path.
            return false;
        }

        boolean isReady;
        // With no succeeded loader, readiness comes from the enclosing group when there is one;
        // otherwise it is false.
        if (parentGroup != null) {
            isReady = parentGroup.isReady();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return isReady;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }
}
