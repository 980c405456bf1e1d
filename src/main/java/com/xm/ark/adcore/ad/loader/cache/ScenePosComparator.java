/*
 * Orders cached ad entries for one requested scene and position. An instance holds the scene ID
 * and position ID to prefer. compare ranks entries in that scene ahead of all others. Among
 * entries outside the scene, it puts position matches first, and it breaks remaining ties by
 * earlier cache time.
 */
package com.xm.ark.adcore.ad.loader.cache;

import java.util.Comparator;

/**
 * @description 按场景、广告位匹配及缓存时间排序的比较器
 */
public final class ScenePosComparator implements Comparator<AdCacheEntry> {
    public final String sceneAdId;
    public final String adPosId;

    public ScenePosComparator(String sceneAdId, String adPosId) {
        this.sceneAdId = sceneAdId;
        this.adPosId = adPosId;
    }

    /**
     * 场景匹配优先，其次广告位匹配，最后按缓存时间
     */
    @Override
    public final int compare(AdCacheEntry o1, AdCacheEntry o2) {
        final String sAdSceneId = sceneAdId;
        final String adPosId = this.adPosId;
        boolean sceneMatched1 = o1.loader.getSceneAdId().equals(sAdSceneId);
        boolean sceneMatched2 = o2.loader.getSceneAdId().equals(sAdSceneId);
        boolean posMatched1 = (o1.loader.getAdPosId() != null) && o1.loader.getAdPosId().equals(adPosId);
        boolean posMatched2 = (o2.loader.getAdPosId() != null) && o2.loader.getAdPosId().equals(adPosId);
        int result;
        // Both entries are in the requested scene: cache times 100 and 200 give Long.compare = -1,
        // so the older entry sorts first.
        if (sceneMatched1 && sceneMatched2) {
            result = Long.compare(o1.getCacheTime(), o2.getCacheTime());
        } else if (sceneMatched1) {
            result = -1;
        } else if (!sceneMatched2) {
            if (posMatched1 == posMatched2) {
                result = Long.compare(o1.getCacheTime(), o2.getCacheTime());
            } else if (posMatched1) {
                result = -1;
            } else {
                result = 1;
            }
        } else {
            // Only o2 is in the requested scene, so o1 sorts after it whatever its position.
            result = 1;
        }

        return result;
    }
}
