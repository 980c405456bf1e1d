/*
 * Receives the result of the product-to-position mapping request started by ConfigRequestTask and
 * records its outcome and finish time on the shared statistics bean. A non-empty mapping is merged
 * into the manager's positionMap under the manager's write lock, then persisted.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.List;

/**
 * @description 配置请求监听
 */
class ConfigRequestListener implements ICommonRequestListener {

    final  StatisticsAdBean statisticsBean;

    /**
     * 广告配置管理
     */
    final  AdConfigManager manager;

    ConfigRequestListener(AdConfigManager manager, StatisticsAdBean statisticsBean) {
        this.manager = manager;
        this.statisticsBean = statisticsBean;
    }

    /**
     * 配置失败
     * @param msg 失败消息
     */
    @Override
    public void onFail(String msg) {
        statisticsBean.setConfigResultCode(-1);
        statisticsBean.setFinishRequestTime(SystemClock.uptimeMillis());
    }

    /**
     * 配置成功
     * @param data 配置数据
     */
    @Override
    public void onSuccess(Object data) {
        List<AdProdID2PosAdIDBean> bean = (List<AdProdID2PosAdIDBean>)data;
        // An empty list records neither a result code nor a finish time, and leaves both maps
        // untouched.
        if (!bean.isEmpty()) {
            statisticsBean.setFinishRequestTime(SystemClock.uptimeMillis());
            statisticsBean.setConfigResultCode(0);

            manager.configLock.writeLock().lock();
            try {
                for (int i = 0; i < bean.size(); i++) {
                    AdProdID2PosAdIDBean prodId2ModuleId = bean.get(i);
                    // Entries are merged into the existing map rather than replacing it, so a
                    // productID repeated in the list keeps its last positionId.
                    manager.positionMap.put(prodId2ModuleId.productID, prodId2ModuleId.positionId);
                }

                if (!manager.positionMap.isEmpty()) {
                    // Releasing the lock in finally means a throwing save cannot leave the write
                    // lock held.
                    manager.overrideMap.clear();
                    //保存起来
                    AdConfigCache.saveAdSourceMap(manager.positionMap);
                }
            } finally {
                manager.configLock.writeLock().unlock();
            }

        }
    }
}
