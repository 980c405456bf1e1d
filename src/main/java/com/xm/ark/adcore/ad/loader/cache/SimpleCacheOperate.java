/*
 * Empty subtype of ICacheOperate that adds no members of its own.
 */
package com.xm.ark.adcore.ad.loader.cache;

public interface SimpleCacheOperate extends ICacheOperate {
}
