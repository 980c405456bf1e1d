/*
 * Runnable that finishes an AbstractAdChain load by first trying the worker's cache and, on a
 * miss, the best already-loaded loader in the worker's stratify groups. A cache hit attaches the
 * loader, sets isCacheHit, reports it through onCacheReady and then calls loadAds. On a miss, a
 * chain with no parentGroup walks the groups from the worker's group up through each parentGroup,
 * takes the first usable loader it finds and then calls loadAds. Every miss ends with finishChain.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;

import java.util.List;

public final class CacheFirstLoadTask implements Runnable {

    public final AbstractAdChain owner;

    public CacheFirstLoadTask(final AbstractAdChain owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final AbstractAdChain abstractAdChain = this.owner;
        // Flags are reset before the lookup, so isCacheHit stays false unless a loader is found
        // below.
        abstractAdChain.loadFinished = true;
        abstractAdChain.isCacheHit = false;
        final String cacheKey = abstractAdChain.cacheKey;
        final AdWorker adWorker = abstractAdChain.adWorker;
        // Looks up a cached loader for this chain's cacheKey and adUnitId.
        final AdLoader adLoader = adWorker.getCache(cacheKey, abstractAdChain.adUnitId, 0);
        if (adLoader != null) {
            StringDecoder.decode("");
            adLoader.getPositionId();
            abstractAdChain.addLoader(adLoader);
            abstractAdChain.isCacheHit = true;
            abstractAdChain.onCacheReady(adLoader);
            StringDecoder.decode("");
            abstractAdChain.loadAds();
        }
        else {
            StringDecoder.decode("");
            // Only a top-level chain searches the stratify groups; a nested chain goes straight to
            // finishChain.
            if (abstractAdChain.parentGroup == null) {
                // 缓存未命中时，从各分层中挑选已加载成功且未展示的最优loader
                for (AdLoaderStratifyGroup adLoaderStratifyGroup = adWorker.getAdLoaderStratifyGroup();
                        adLoaderStratifyGroup != null; adLoaderStratifyGroup = adLoaderStratifyGroup.parentGroup) {
                    // The search stops at the first group that yields a candidate, so lower groups
                    // win over parents even with a lower eCPM.
                    if (adLoaderStratifyGroup.loaderList.size() > 0) {
                        final List<AdLoader> loaderList = adLoaderStratifyGroup.loaderList;
                        AdLoader bestLoader = null;
                        if (loaderList != null && loaderList.size() != 0) {
                            for (final AdLoader candidate : loaderList) {
                                // A candidate must have loaded successfully and must not already
                                // have been passed on for showing.
                                if (candidate.isHasTransferShow() || !candidate.loadSucceed) {
                                    continue;
                                }
                                // Ranking is higher eCPM first, then higher priority, then higher
                                // weight, and on a full tie the earlier loader stays; for example
                                // eCPM 5 with priority 1 against eCPM 5 with priority 2 picks the
                                // second.
                                if (bestLoader == null) {
                                    bestLoader = candidate;
                                }
                                else if (bestLoader.getEcpm() < candidate.getEcpm()) {
                                    bestLoader = candidate;
                                }
                                else if (bestLoader.getEcpm() == candidate.getEcpm()) {
                                    if (bestLoader.getPriorityS() < candidate.getPriorityS()) {
                                        bestLoader = candidate;
                                    }
                                    else if (bestLoader.getPriorityS() == candidate.getPriorityS() && bestLoader.getWeightL() < candidate.getWeightL()) {
                                        bestLoader = candidate;
                                    }
                                }
                            }
                        }
                        if (bestLoader != null) {
                            StringDecoder.decode("");
                            bestLoader.getPositionId();
                            abstractAdChain.addLoader(bestLoader);
                            abstractAdChain.isCacheHit = true;
                            // loaderList is emptied after the chosen loader is added, so
                            // onCacheReady runs with an empty list.
                            abstractAdChain.loaderList.clear();
                            abstractAdChain.onCacheReady(bestLoader);
                            break;
                        }
                    }
                }
                StringDecoder.decode("");
                abstractAdChain.loadAds();
            }
            // Reached on every miss, whether or not a group loader was found.
            abstractAdChain.finishChain();
        }
    }
}
