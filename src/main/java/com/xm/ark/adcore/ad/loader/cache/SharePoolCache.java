/*
 * Keeps a shared pool of ad loaders per position on top of AdCacheManager, using the position id
 * or key directly with no merged-key step. Single-loader and multi-loader requests go through
 * CacheRequest.Builder to the inherited pollCache and takeLoaders. putLoader, saveLoader and
 * removeLoader change a pool directly. refreshSharePool pulls a source cache's set for a position
 * and merges it here. When frequency control supplies a threshold, it first moves high-ecpm
 * loaders into the pool manager's pool for their position type.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

import java.util.HashSet;
import java.util.Set;

public final class SharePoolCache extends AdCacheManager implements SimpleCacheOperate {
    public boolean hasCache(String key) {
        // Matches on the key alone, with both extra criteria null; the last argument is the
        // inverse of isCacheLimited, which this class does not override.
        boolean result = hasMatchingCache(key, null, null, !isCacheLimited());
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    public void saveLoader(String positionId, AdLoader loader) {
        addToCache(positionId, loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public AdLoader getLoader(String key) {
        // Shorthand for loadLoader with no parent, refresh off and preload off.
        AdLoader loader = loadLoader(key, null, false, false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loader;
    }

    public AdLoader takeLoader(String positionId, boolean async) {
        // Bidding lookup with no parent and refresh disabled; async only sets the preload flag,
        // and the raw position id is the request key.
        CacheRequest.Builder builder = CacheRequest.Builder.create(positionId);
        builder.setBidding(true);
        builder.setParentLoader(null);
        builder.setAllowRefresh(false);
        builder.setPreload(async);
        AdLoader result = pollCache(builder.build());
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public void putLoader(String key, AdLoader loader) {
        // Same path as saveLoader, so both store under the key as given.
        saveLoader(key, loader);
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public SharePoolCache() {
        // Appends a decoded suffix to the inherited cachePrefix; the two-argument constructor
        // leaves it unchanged.
        cachePrefix += StringDecoder.decode("");
    }

    @Override
    public Set<AdCacheEntry> getLoaders(String positionId) {
        Set<AdCacheEntry> result = getCacheSet(positionId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public AdLoader[] loadLoaders(String key, @Nullable AdLoader parent, boolean async) {
        CacheRequest.Builder builder = CacheRequest.Builder.create(key);
        builder.setBidding(true);
        // Tag and name are cleared explicitly here; the other request methods leave them as the
        // builder creates them.
        builder.setTag(null);
        builder.setName(null);
        builder.setParentLoader(parent);
        builder.setAllowRefresh(async);
        builder.setPreload(true);
        AdLoader[] loaders = takeLoaders(builder.build());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loaders;
    }

    public AdLoader loadLoader(String key, @Nullable AdLoader parent, boolean async, boolean priority) {
        // Bidding request for one loader: refresh follows async and preload follows priority.
        CacheRequest.Builder builder = CacheRequest.Builder.create(key);
        builder.setBidding(true);
        builder.setParentLoader(parent);
        builder.setAllowRefresh(async);
        builder.setPreload(priority);
        AdLoader result = pollCache(builder.build());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public void refreshSharePool(String positionId, ICacheOperate sourceCache) {
        Set<AdCacheEntry> sourceSet = sourceCache.getLoaders(positionId);
        // With a null or empty source set, nothing is merged and no loader moves.
        if (sourceSet == null || sourceSet.isEmpty()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            Set<AdCacheEntry> toRemove = new HashSet<>();
            // Loaders move only when frequency control is on and a threshold value exists;
            // otherwise toRemove stays empty and the whole set is merged.
            if (AdConfigManager.isFrequencyControlled()) {
                Double threshold = AdConfigManager.getAdFrequencyValue();
                if (threshold != null) {
                    double thresholdValue = threshold;
                    StringDecoder.decode("");
                    // loaders reaching the threshold move to the pool of their position type
                    for (AdCacheEntry entry : sourceSet) {
                        AdLoader loader = entry.loader;
                        int positionType = loader.getPositionType();
                        // A loader stays here if it may not join the share pool or its ecpm is
                        // below the threshold. With threshold 10.0, an enabled loader at 12.0
                        // moves, one at 8.0 stays, and a disabled one at 15.0 stays.
                        if (!loader.isEnablePutSharePool() || loader.getEcpm() < thresholdValue) {
                            if (!loader.isEnablePutSharePool()) {
                                StringDecoder.decode("");
                                loader.getSceneAdId();
                                StringDecoder.decode("");
                                loader.getPositionId();
                                StringDecoder.decode("");
                            }
                        } else {
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();
                            StringDecoder.decode("");
                            // Moved loaders are keyed by their position type as a string in the
                            // pool manager. They are recorded so they can be dropped from the
                            // source set and passed to mergeCache.
                            AdCacheManager.getPoolManager().putLoader(String.valueOf(positionType), entry.loader);
                            toRemove.add(entry);
                        }
                    }
                    if (!toRemove.isEmpty() && !sourceSet.removeAll(toRemove)) {
                        for (AdCacheEntry entry : toRemove) {
                            sourceSet.remove(entry);
                        }
                    }
                    StringDecoder.decode("");
                    sourceSet.size();
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
            }
            mergeCache(positionId, sourceSet, toRemove);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /** 该缓存池是否对外提供缓存 */
    private boolean cacheEnabled;

    /**
     * Stores the flag and passes name to the superclass; cachePrefix gets no extra suffix here.
     */
    public SharePoolCache(String name, boolean cacheEnabled) {
        super(name);
        this.cacheEnabled = cacheEnabled;
    }

    public void removeLoader(String positionId, AdLoader loader) {
        // Removes from the pool under the raw position id, whereas LocalPoolCache removes under a
        // merged key.
        removeFromCache(positionId, loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public AdLoader getLoader(String positionId, String keyId2, int keyId3) {
        // Session lookup by the two extra identifiers within the pool for the raw position id.
        AdLoader loader = findBySession(positionId, keyId2, keyId3);
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }
}
