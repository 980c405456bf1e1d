package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.IntDef;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

/**
 * Description：广告位对外操作接口
 */
public interface ICacheOperate {
    @IntDef({
            CacheType.typeWaterfall,
            CacheType.typeBidding,
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface CacheType {

        /**
         * 瀑布流
         */
        int typeWaterfall = 0;

        /**
         * 竞价
         */
        int typeBidding = 1;
    }

    /**
     * 获取已缓存Loader
     *
     * @param positionConfigId 广告位配置id
     */
    Set<AdCacheEntry> getLoaders(String positionConfigId);

    /**
     * 缓存数据到缓存池中
     *
     * @param positionConfigId 广告位配置id
     */
    void putLoader(String positionConfigId, AdLoader adLoader);

    /**
     * 从缓存池获取一个广告数据加载器
     *
     * @param positionConfigId 广告位配置id
     * @param story            场景
     * @param from             广告请求来源
     * @return 广告数据加载器
     */
    AdLoader getLoader(String positionConfigId, String story, int from);
}
