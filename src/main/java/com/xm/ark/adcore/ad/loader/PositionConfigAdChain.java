/*
 * Waterfall chain built from a PositionConfigBean that only fills the cache. It accepts only
 * loaders that support caching, never reports itself ready, ignores show, and never uses a shared
 * cache loader. When data is ready it stores the loader in the cache before the usual
 * notification.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

public class PositionConfigAdChain extends AbstractWaterfallLoader {

    public PositionConfigAdChain(AdRequestState counter, PositionConfigBean bean) {
        super(counter, bean);
        // Marked as started at construction, while the base constructor sets the flag to false.
        isStarted = true;
        logPrefix = StringDecoder.decode("")+adCode+StringDecoder.decode("")+counter.getPlacement()+StringDecoder.decode("")+groupPriority+StringDecoder.decode("");
    }

    @Override
    public void appendLoader(AdLoader loader) {
        // Loaders without cache support are dropped without being appended, so the chain holds
        // only cacheable loaders.
        if (!loader.isSupportCache()) {
            String log = logPrefix + loader + StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        super.appendLoader(loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected boolean tryUseShareCacheLoader(AdLoader defLoader) {
        //重写父类的该方法，独立配置的缓存链永远返回false
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    @Override
    public boolean isReady() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public void show(Activity activity, int adContainerId) {
        //独立配置的广告链不处理show逻辑
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCacheReady(AdLoader loader) {
        StringDecoder.decode("");
        // Without observers the loader is only cached; with observers it is removed from the
        // chain, cached and added back, all before the base class sends its notification.
        if (listeners == null) {
            adWorker.autoPutCache(cacheKey, loader);
        } else {
            debugLog.append(StringDecoder.decode(""));
            removeLoader(loader, false);
            adWorker.autoPutCache(cacheKey, loader);
            addLoader(loader);
        }
        super.onCacheReady(loader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
