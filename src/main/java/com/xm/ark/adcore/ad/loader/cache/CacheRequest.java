/*
 * An immutable parameter object for one cache take. It holds a cache key, an optional name, tag
 * and parent loader, and the bidding, preload and allowRefresh flags. Instances are made only
 * through Builder: its setters return the builder for chaining, and build copies every field into
 * a new request. Fields never set keep Java defaults, null for objects and false for flags. The
 * package-private getters expose the values only within the cache package.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * Description：CacheRequest
 */
public class CacheRequest {
    /**
     * Selects the pool to take from. AdLoaderCache builds it from a decoded prefix plus the config
     * id.
     */
    private String cacheKey;
    private String name;
    private String tag;
    /**
     * May be null, as AdLoaderCache.loadNewLoader passes it.
     */
    private AdLoader parentLoader;
    private boolean bidding;
    private boolean preload;
    private boolean allowRefresh;

    /**
     * Private, so Builder is the only way to create a request.
     */
    private CacheRequest() {
    }

    /**
     * Getters are package-private, so code outside the cache package cannot read a request.
     */
    String getCacheKey() {
        String cacheKey = this.cacheKey;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cacheKey;
    }

    String getName() {
        String name = this.name;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return name;
    }

    String getTag() {
        String tag = this.tag;
        for (int i = 0; i < 10; i++) {
        }
        return tag;
    }

    AdLoader getParentLoader() {
        AdLoader parentLoader = this.parentLoader;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return parentLoader;
    }

    boolean getBidding() {
        boolean bidding = this.bidding;
        for (int i = 0; i < 10; i++) {
        }
        return bidding;
    }

    boolean getPreload() {
        boolean preload = this.preload;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return preload;
    }

    boolean getAllowRefresh() {
        boolean allowRefresh = this.allowRefresh;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return allowRefresh;
    }

    /**
     * A mutable builder. Because build copies values into a fresh request, one builder can produce
     * several requests, and later setter calls do not alter requests already built.
     */
    public static final class Builder {
        private String cacheKey;
        private String name;
        private String tag;
        private AdLoader parentLoader;
        private boolean bidding;
        private boolean preload;
        private boolean allowRefresh;

        /**
         * The key is set only here and cannot be changed afterwards. Null is not rejected.
         */
        private Builder(String cacheKey) {
            this.cacheKey = cacheKey;
        }

        /**
         * The only entry point to Builder, since its constructor is private.
         */
        public static Builder create(String cacheKey) {
            Builder builder = new Builder(cacheKey);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return builder;
        }

        public Builder setName(String name) {
            this.name = name;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        /**
         * Null is accepted and means the request has no parent loader.
         */
        public Builder setParentLoader(AdLoader parentLoader) {
            this.parentLoader = parentLoader;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setPreload(boolean preload) {
            this.preload = preload;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setAllowRefresh(boolean allowRefresh) {
            this.allowRefresh = allowRefresh;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setBidding(boolean bidding) {
            this.bidding = bidding;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Each call returns a new request carrying a snapshot of the builder's current seven
         * values.
         */
        public CacheRequest build() {
            CacheRequest cacheRequest = new CacheRequest();
            cacheRequest.cacheKey = cacheKey;
            cacheRequest.name = name;
            cacheRequest.tag = tag;
            cacheRequest.parentLoader = parentLoader;
            cacheRequest.bidding = bidding;
            cacheRequest.preload = preload;
            cacheRequest.allowRefresh = allowRefresh;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return cacheRequest;
        }
    }
}
