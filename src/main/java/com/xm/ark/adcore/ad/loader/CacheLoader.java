/*
 * Ad chain that accepts only loaders that support caching, and hands each one that becomes
 * cache-ready to the worker's pool under this chain's cache key. This chain never reports itself
 * ready, its show does nothing, and it always declines shared-cache reuse, so the pooled loaders
 * are meant to be used by other chains.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

/**
 * 广告链
 */
public class CacheLoader extends CacheAdLoader2 {



    public CacheLoader(AdRequestState aLoaderConfig) {
        super(aLoaderConfig);

        // The flag is set true here; NoCacheLoader sets the same flag false.
        this.cacheEnabled = true;
        this.logPrefix = StringDecoder.decode("") + this.adCode + StringDecoder.decode("") + aLoaderConfig.getPlacement() + StringDecoder.decode("") + adUnitId + StringDecoder.decode("");
    }

    /**
     * 添加广告，只有支持缓存的广告才会加入广告链
     */
    @Override
    public void appendLoader(AdLoader adLoader) {
        // Loaders that cannot be cached return early and never reach super.appendLoader, so the
        // chain holds only cacheable loaders.
        if (!adLoader.isSupportCache()) {
            String message = logPrefix + adLoader + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        super.appendLoader(adLoader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void show(Activity mContext, int posId) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected boolean tryUseShareCacheLoader(AdLoader expiredLoader) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * 缓存广告链不直接提供可展示状态
     */
    @Override
    public boolean isReady() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * 广告缓存就绪时，将其放入缓存池。
     */
    @Override
    protected void onCacheReady(AdLoader cacheLoader) {
        StringDecoder.decode("");
        // With no listeners, the loader only goes to the pool. Otherwise it is first detached from
        // the live list, then pooled, then added back to the chain.
        if (listeners == null) {
            adWorker.autoPutCache(this.cacheKey, cacheLoader);
        } else {
            // 从总的live列表移除，并加入到缓存列表，即从对象转换成池
            this.debugLog.append(StringDecoder.decode(""));
            removeLoader(cacheLoader, false);

            adWorker.autoPutCache(this.cacheKey, cacheLoader);

            // 重新加入广告链
            addLoader(cacheLoader);
        }
        // The base hook runs after pooling in both branches.
        super.onCacheReady(cacheLoader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
