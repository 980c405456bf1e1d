package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 标记接口
 */
interface AdCacheLifecycle {
}
