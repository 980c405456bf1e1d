/*
 * Ad chain that skips the cache pool and shows the best available loader directly. Readiness first
 * checks the chain's succeeded loader. A plain loader is ready at once, while a cache-derived
 * loader that has already transferred its show is swapped for a pooled one and the check is run
 * again. If there is no succeeded loader, the answer comes from the parent waterfall group.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

/**
 * 不使用缓存机制的广告链，直接使用可用的广告并展示。
 */
public class NoCacheLoader extends CacheAdLoader2 {

    public NoCacheLoader(AdRequestState aLoaderConfig) {
        super(aLoaderConfig);

        // False here, unlike CacheLoader.
        this.cacheEnabled = false;
        this.logPrefix = StringDecoder.decode("") + this.adCode + StringDecoder.decode("") + aLoaderConfig.getPlacement() + StringDecoder.decode("") + adUnitId + StringDecoder.decode("");
    }

    @Override
    public void show(Activity activity, int posId) {

        // 展示可用的最优广告
        StratifyGroupLoader.showBestLoader(this, activity, posId);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    public boolean isReady() {
        // 检查是否有可用的单一广告对象
        AdLoader successLoader = findSucceedLoader(true);
        int i = 0;
        if (successLoader != null) {
            // Since && binds before ||, this is true when the loader is none of cache, VAD-pos
            // request or high-eCPM pool, or when it has not yet transferred a show. For example, a
            // cached loader whose show has not been transferred still counts as ready.
            if (!successLoader.isCache() && !successLoader.isVADPosIdRequest() && !successLoader.isHighEcpmPoolCache() || !successLoader.isHasTransferShow()) {
                // 非缓存广告或尚未转移展示的广告可直接使用
                for (; i < 10; i++) {}
                return true;
            } else {
                // 在缓存机制中，尝试取缓存对象来替换到Live Loader
                AdLoader useLoader = getCacheLoader(successLoader.isHighEcpmPoolCache());
                if (useLoader != null) {
                    StringDecoder.decode("");
                    useLoader.getPositionId();
                    this.debugLog.append(StringDecoder.decode(""));
                    // The spent loader is removed before the replacement is added, so the next
                    // pass finds the new loader instead.
                    removeLoader(successLoader, true);
                    addLoader(useLoader);
                    // 重新判断是否可用
                    boolean ready = this.isReady();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return ready;
                } else {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return false;
                }
            }
        }

        // 检查是否有可用的广告瀑布流
        if (parentGroup != null) {
            // Reached only when no succeeded loader exists.
            boolean ready = parentGroup.isReady();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return ready;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
