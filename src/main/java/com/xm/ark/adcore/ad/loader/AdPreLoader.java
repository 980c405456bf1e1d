/*
 * Runs ad preloading through one shared instance. A fetched preload list is consumed from its
 * head: a position whose key is already in the normal cache or already loading is dropped, and the
 * next head is tried. Otherwise an AdWorker load starts and the bean moves into preloadingBeans.
 * Each load's success or failure callback clears its key, drops the bean and starts the next head,
 * so up to loadQueueSize chains run side by side. The in-flight key set is shared with
 * preloadCache. Once an auto-mode list drains, the single hand-off to HighEcpmPositionLoader
 * happens.
 */
package com.xm.ark.adcore.ad.loader;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager2;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCache;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.AdInfoBean;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 预加载管理类
 *
 */
public class AdPreLoader {

    // 解码结果未被使用；下文单独的解码调用和集合的 size()/toString() 调用同样只求值不使用结果
    private static final String tag = StringDecoder.decode("");

    /**
     * Cache keys with a request in flight; a plain HashSet, so every read and write goes through
     * keyLock.
     */
    private final Set<String> loadingKeys = new HashSet<>();

    /**
     * Beans whose load has started but not yet reported back. It is copy-on-write because ad
     * callbacks add and remove entries while other code checks isEmpty.
     */
    private final List<PreLoadBean.AdConfigBean> preloadingBeans = new CopyOnWriteArrayList<>();

    /**
     * Read lock for lookups and write lock for changes, so several isLoading checks can run at
     * once.
     */
    private final ReadWriteLock keyLock = new ReentrantReadWriteLock();

    /**
     * Set the first time startPreLoad runs; isStarted reports it, and it keeps the
     * HighEcpmPositionLoader hand-off to one run.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Package-visible guard so only the first startAutoPreload call fetches the preload config.
     */
    final AtomicBoolean autoPushStarted = new AtomicBoolean(false);

    /**
     * Ensures refreshPool is triggered only once through startCacheMonitor.
     */
    private final AtomicBoolean cacheMonitorStarted = new AtomicBoolean(false);
    /**
     * Number of parallel load chains; 3 until preloadFromBean overwrites it with the fetched
     * adLoadQueueSize.
     */
    private int loadQueueSize = 3;

    public static AdPreLoader getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * compareAndSet lets only the first caller through, even when two callbacks finish at the same
     * time.
     */
    private void startPreLoad() {
        if (started.compareAndSet(false, true)) {
            StringDecoder.decode("");
            HighEcpmPositionLoader.getInstance().loadTopItems(loadQueueSize);
        }
    }

    /**
     * Hands off only in auto mode and only when no started load is still pending; otherwise it
     * does nothing.
     */
    private void startIfIdle(boolean autoLoad) {


        if (autoLoad) {
            if (preloadingBeans.isEmpty()) {
                startPreLoad();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }


    }

    /**
     * @param loadbeans 待加载队列
     * @param bean      当前要加载的广告位
     * @param autoLoad  是否是自动预加载轮循模式
     */
    private void preloadPosition(List<PreLoadBean.AdConfigBean> loadbeans, PreLoadBean.AdConfigBean bean, boolean autoLoad) {
        // A non-empty vAdPosId wins as the key, e.g. vAdPosId null and adPosId "101" gives key
        // "101". The request itself is always built from adPosId.
        String adPosId = bean.adPosId;
        String vAdPosId = bean.vAdPosId;
        String cacheKey = !TextUtils.isEmpty(vAdPosId) ? vAdPosId : adPosId;
        SharePoolCache normalCache = (SharePoolCache) AdCacheManager.getStatsManager();
        // An already cached position is dropped and the next head is tried in the same call, so
        // one call can skip several cached entries before starting one load.
        if (normalCache.hasCache(cacheKey)) {
            StringDecoder.decode("");


            StringDecoder.decode("");


            loadbeans.remove(bean);

            preloadHead(loadbeans, autoLoad);
            return;
        }
        // A key loaded elsewhere, such as by preloadCache, is skipped the same way rather than
        // requested twice.
        if (isLoading(cacheKey)) {

            StringDecoder.decode("");
            StringDecoder.decode("");


            loadbeans.remove(bean);
            preloadHead(loadbeans, autoLoad);
            return;
        }


        // The key is marked before the worker exists, so a later preloadPosition or preloadCache
        // for it sees it as in flight.
        addLoadingKey(cacheKey);
        SceneAdRequest adRequest = new SceneAdRequest(adPosId);
        AdWorker adWorker = new AdWorker(AdSdk.getAppContext(), adRequest, new AdWorkerParams(), new AdListener() {
            @Override
            public void onAdFailed(String errorCode) {
                super.onAdFailed(errorCode);

                removeLoadingKey(cacheKey);
                preloadingBeans.remove(bean);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");


                preloadingBeans.size();
                StringDecoder.decode("");


                preloadingBeans.toString();


                // preloadHead runs before startIfIdle, so a newly started load keeps
                // preloadingBeans non-empty and the hand-off waits until the whole list is done.
                preloadHead(loadbeans, autoLoad);
                startIfIdle(autoLoad);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeLoadingKey(cacheKey);
                preloadingBeans.remove(bean);


                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");


                preloadingBeans.size();
                StringDecoder.decode("");


                preloadingBeans.toString();


                // Success continues the chain exactly like failure, so the outcome of one position
                // never stops the queue.
                preloadHead(loadbeans, autoLoad);
                startIfIdle(autoLoad);
            }
        });


        // 有 vAdPosId 时按填充方式加载，否则按推送缓存加载
        if (!TextUtils.isEmpty(vAdPosId)) {
            adWorker.loadFillVADPosIdCacheForStartPreLoad();
        } else {
            adWorker.loadPushCacheForStartPreLoad();
        }
        // Removing the bean from the shared list is what moves the head forward for the next
        // preloadHead call.
        loadbeans.remove(bean);
        preloadingBeans.add(bean);


        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");


        preloadingBeans.size();
        StringDecoder.decode("");


        preloadingBeans.toString();

    }

    /**
     * Reloads one stratify group's cache key, and its own listener only clears the key without
     * continuing any queue. A null group is ignored.
     */
    void preloadCache(AdLoaderStratifyGroup loaderGroup, boolean autoLoad) {
        if (loaderGroup == null) {

            StringDecoder.decode("");
            return;
        }

        String adCode = loaderGroup.adCode;
        String cacheKey = loaderGroup.cacheKey;

        // In auto mode a known position must allow auto-push when its cache is empty and pass
        // checkLoaderChainCycle. A position without config, or any manual call, goes straight on
        // to loading.
        if (autoLoad) {

            StringDecoder.decode("");


            StringDecoder.decode("");


            PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(adCode);
            if (positionConfig != null) {
                if (!positionConfig.isCacheEmptyAutoPush()) {
                    return;
                } else {

                    StringDecoder.decode("");


                    StringDecoder.decode("");
                    if (!loaderGroup.checkLoaderChainCycle()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");


                        return;
                    }
                }
            } else {
                StringDecoder.decode("");


                StringDecoder.decode("");

            }
        } else {
            StringDecoder.decode("");


            StringDecoder.decode("");

        }


        // Shares loadingKeys with preloadPosition, so a key already requested by either path is
        // not requested again.
        if (isLoading(cacheKey)) {

            StringDecoder.decode("");


            StringDecoder.decode("");

            return;
        }

        addLoadingKey(cacheKey);

        StringDecoder.decode("");


        StringDecoder.decode("");

        AdWorker adWorker = loaderGroup.adWorker;
        // The request goes through the worker returned by newCacheAdWorker, and the listener is
        // attached to that worker rather than to loaderGroup.adWorker.
        AdWorker requestCloneAdWorker = AdWorker.newCacheAdWorker(adWorker);
        requestCloneAdWorker.setAdListener(new AdListener() {


            @Override
            public void onAdFailed(String errorCode) {
                super.onAdFailed(errorCode);
                removeLoadingKey(cacheKey);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeLoadingKey(cacheKey);

            }
        });
        // Four load variants, chosen by the original worker's vAdPosId mode and by whether this is
        // an auto-push call.
        if (adWorker.isVAdPosIdRequestMode()) {
            if (autoLoad) {
                requestCloneAdWorker.loadFillVADPosIdCacheEmptyAutoPush();
            } else {
                requestCloneAdWorker.loadFillVADPosIdCache();
            }
        } else {
            if (autoLoad) {
                requestCloneAdWorker.loadPushCacheCheckCacheEmptyAutoPush();
            } else {
                requestCloneAdWorker.loadPushCache();
            }
        }


    }

    /**
     * Always takes index 0 because each handled bean is removed from the list; an empty list ends
     * the chain.
     */
    private void preloadHead(List<PreLoadBean.AdConfigBean> loadbeans, boolean autoLoad) {
        if (!loadbeans.isEmpty()) {
            PreLoadBean.AdConfigBean preLoadBean = loadbeans.get(0);
            preloadPosition(loadbeans, preLoadBean, autoLoad);
        }
    }

    /**
     * Runs refreshPool on the first call only.
     */
    void startCacheMonitor() {
        if (cacheMonitorStarted.compareAndSet(false, true)) {
            StringDecoder.decode("");

            AdLoadManager.getInstance().refreshPool();
        }
    }

    /**
     * 高价填充
     */
    void loadHighEcpmFromCache(AdWorker adWorker) {
        if (adWorker == null) {
            return;
        }
        PositionConfigBean tempPositionConfig = AdConfigCache.getPositionConfig(adWorker.getPosition());
        if (tempPositionConfig == null) {
            return;

        }
        // Returns unless the position's config exists and enables auto bidding when the cache is
        // not empty.
        if (!tempPositionConfig.isCacheNotEmptyAutoBidding()) {
            return;
        }
        AdLoader adLoader = null;
        //先从共享池缓存取
        String cacheKeySharePoolCache = adWorker.getAdCodeSharePoolCacheKey();
        // The share-pool loader is preferred; the normal cache loader is used only when this
        // returns null, and with neither there is no request.
        AdLoader adLoaderSharePoolCache = ((AdCacheManager2) AdCacheManager.getPoolManager()).createCachedLoader(cacheKeySharePoolCache, adWorker.getPosition(), adWorker.getVAdPosId(), false);
        if (adLoaderSharePoolCache != null) {
            StringDecoder.decode("");
            adLoader = adLoaderSharePoolCache;
        } else {
            //获取普通缓存
            StringDecoder.decode("");
            String cacheKeyNormalCache = adWorker.getNormalCacheKey();
            AdLoader adLoaderNormalCache = ((SharePoolCache) AdCacheManager.getStatsManager()).getLoader(cacheKeyNormalCache);
            if (adLoaderNormalCache == null) {
                StringDecoder.decode("");
                return;
            }
            StringDecoder.decode("");
            adLoader = adLoaderNormalCache;
        }


        StringDecoder.decode("");


        StringDecoder.decode("");
        adLoader.getSource().getSourceType();


        StringDecoder.decode("");
        adLoader.getPositionId();


        StringDecoder.decode("");
        adLoader.getEcpm();


        //构造高价填充请求的广告信息
        AdWorker adWorkerCache = AdWorker.newCacheAdWorker(adWorker);
        // Field mapping used by the fill request: source gets the position id, adId the source
        // type, price the ecpm, title the priority and timestamp the cache time.
        AdInfoBean adInfoBean = new AdInfoBean();
        adInfoBean.setSource(adLoader.getPositionId());
        adInfoBean.setAdId(adLoader.getSource().getSourceType());
        adInfoBean.setPrice(adLoader.getEcpm());
        adInfoBean.setTitle(adLoader.getStatisticsAdBean().getPriority());
        adInfoBean.setTimestamp(adLoader.getCacheTime());

        StringDecoder.decode("");
        adLoader.getEcpm();


        // The request is sent through the worker built by newCacheAdWorker from the caller's
        // worker, not through the caller's worker itself.
        adWorkerCache.loadFillHighEcpm(adInfoBean);

    }

    /**
     * Only the first call fetches the preload config, with a listener created in auto mode; later
     * calls take the else branch.
     */
    public void startAutoPreload() {
        if (autoPushStarted.compareAndSet(false, true)) {
            AdConfigController configController = AdConfigController.getInstance(AdSdk.getAppContext());
            configController.fetchPreLoad(new PreLoadListener(this, true));
        } else {
            StringDecoder.decode("");

        }
    }

    /**
     * True once the high-ecpm hand-off has been triggered, not when list preloading begins.
     */
    public boolean isStarted() {
        return started.get();
    }

    /**
     * Write lock, because HashSet is not safe for concurrent changes from ad callbacks.
     */
    private void addLoadingKey(String cacheKey) {
        keyLock.writeLock().lock();
        try {
            loadingKeys.add(cacheKey);
        } finally {
            keyLock.writeLock().unlock();
        }
    }

    /**
     * Does nothing before the SDK is initialized. It consumes preLoadBean.positionList in place,
     * since later callbacks keep removing from that same list.
     */
    static void preloadFromBean(AdPreLoader adPreLoader, PreLoadBean preLoadBean, boolean autoLoad) {
        if (!AdSdk.isInitialized()) {
            return;
        }

        // Stored on the instance so the high-ecpm hand-off uses the fetched queue size too.
        int queueSize = preLoadBean.adLoadQueueSize;
        adPreLoader.loadQueueSize = queueSize;

        StringDecoder.decode("");

        List<PreLoadBean.AdConfigBean> loadbeans = preLoadBean.positionList;

        StringDecoder.decode("");


        loadbeans.toString();


        if (loadbeans.isEmpty()) {
            StringDecoder.decode("");
            adPreLoader.startIfIdle(autoLoad);


        } else {
            // 最多加载 adLoadQueueSize 个广告位
            int preloadSize = queueSize;
            // Chain count is the smaller of queue size and list size, e.g. queue 3 and 2 positions
            // gives 2 chains.
            if (preLoadBean.positionList.size() < adPreLoader.loadQueueSize) {
                preloadSize = preLoadBean.positionList.size();
            }
            // Each iteration starts at most one load, but a skipped cached head can empty the list
            // early, which the break covers.
            for (int position = 0; position < preloadSize; position++) {
                if (!loadbeans.isEmpty()) {
                    adPreLoader.preloadPosition(loadbeans, loadbeans.get(0), autoLoad);
                } else {
                    break;
                }
            }
        }


    }

    /**
     * Holder class, so the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final AdPreLoader instance = new AdPreLoader();
    }

    /**
     * Called from both success and failure callbacks, so a key never stays marked after its
     * request ends.
     */
    private void removeLoadingKey(String cacheKey) {
        keyLock.writeLock().lock();
        try {
            loadingKeys.remove(cacheKey);
        } finally {
            keyLock.writeLock().unlock();
        }
    }

    /**
     * Read lock only, so concurrent checks do not block each other.
     */
    private boolean isLoading(String cacheKey) {
        boolean contains = false;
        try {
            keyLock.readLock().lock();
            contains = loadingKeys.contains(cacheKey);
        } finally {
            keyLock.readLock().unlock();
        }
        return contains;

    }
}
