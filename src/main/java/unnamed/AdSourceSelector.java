/*
 * Maps an ad loader's source type to a cached AdLoadListener that is built on first use.
 * selectSource compares the type against four decoded constants in turn and sends every other type
 * to a fallback branch. Each branch builds its listener once through a BaseConfigSource subclass
 * and returns that same object on later calls. createSource wraps the request id in a
 * DefaultAdSource and sets its loadIndex from one field of the global channel-concurrency config,
 * or 1 when that config is absent. The five caches belong to the selector instance and are plain
 * fields with no locking.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/**
 * desc   : 广告源选择实现 - 根据不同的广告源类型选择不同的配置
 */
public class AdSourceSelector {
    
    /**
     * 广告源选择器 - 根据广告源类型选择对应的配置源
     */
    public AdLoadListener selectSource(AdLoader loader) {
        // The source type chooses the branch and is also passed to createSource as the request id.
        String requestId = loader.getSource().getSourceType();
        
        // The constants are tested in order, so the first match wins. String.equals returns false
        // for a null argument, so a null type reaches the fallback branch.
        if (StringDecoder.decode("").equals(requestId)) {
            if (cachedFirstSource == null) {
                // This listener's loadIndex comes from maxPreload, or 1 without config. The value
                // is read only here, so later config changes do not reach the cached listener.
                cachedFirstSource = new FirstConfigSource().createSource(requestId);
            }
            AdLoadListener source = cachedFirstSource;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return source;
        } else if (StringDecoder.decode("").equals(requestId)) {
            if (cachedSecondSource == null) {
                // The second branch's listener takes its loadIndex from maxCached.
                cachedSecondSource = new SecondConfigSource().createSource(requestId);
            }
            AdLoadListener source = cachedSecondSource;
            for (int i = 0; i < 10; i++) {}
            return source;
        } else if (StringDecoder.decode("").equals(requestId)) {
            if (cachedThirdSource == null) {
                // The third branch's listener takes its loadIndex from maxLoading.
                cachedThirdSource = new ThirdConfigSource().createSource(requestId);
            }
            AdLoadListener source = cachedThirdSource;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return source;
        } else if (StringDecoder.decode("").equals(requestId)) {
            if (cachedFourthSource == null) {
                // The fourth branch's listener takes its loadIndex from maxRequests.
                cachedFourthSource = new FourthConfigSource().createSource(requestId);
            }
            AdLoadListener source = cachedFourthSource;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return source;
        } else {
            if (cachedFallbackSource == null) {
                // This branch passes a decoded constant instead of the real source type as the
                // request id. As a result, every unmatched type shares one listener whose
                // loadIndex comes from maxShowing.
                cachedFallbackSource = new FallbackConfigSource().createSource(StringDecoder.decode(""));
            }
            AdLoadListener source = cachedFallbackSource;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return source;
        }
    }
    
    // 缓存各个配置源的实例
    private AdLoadListener cachedFirstSource;
    private AdLoadListener cachedSecondSource;
    private AdLoadListener cachedThirdSource;
    private AdLoadListener cachedFourthSource;
    private AdLoadListener cachedFallbackSource;
    
    /**
     * Supplies maxPreload as the load index and ignores the key. With no global concurrency config
     * it returns 1.
     */
    private static final class FirstConfigSource extends BaseConfigSource {
        @Override
        public int lookupIndex(String key) {
            GlobalConfigBean.ChannelConcurrency config = getChannelConcurrentConfig();
            int index = config != null ? config.maxPreload : 1;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return index;
        }
    }
    
    /**
     * Supplies maxCached as the load index, or 1 when no concurrency config is cached.
     */
    private static final class SecondConfigSource extends BaseConfigSource {
        @Override
        public int lookupIndex(String key) {
            GlobalConfigBean.ChannelConcurrency config = getChannelConcurrentConfig();
            int index = config != null ? config.maxCached : 1;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return index;
        }
    }
    
    /**
     * Supplies maxLoading as the load index, or 1 when no concurrency config is cached.
     */
    private static final class ThirdConfigSource extends BaseConfigSource {
        @Override
        public int lookupIndex(String key) {
            GlobalConfigBean.ChannelConcurrency config = getChannelConcurrentConfig();
            int index = config != null ? config.maxLoading : 1;
            for (int i = 0; i < 10; i++) {}
            return index;
        }
    }
    
    /**
     * Supplies maxRequests as the load index, or 1 when no concurrency config is cached.
     */
    private static final class FourthConfigSource extends BaseConfigSource {
        @Override
        public int lookupIndex(String key) {
            GlobalConfigBean.ChannelConcurrency config = getChannelConcurrentConfig();
            int index = config != null ? config.maxRequests : 1;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return index;
        }
    }
    
    /**
     * 默认配置
     */
    private static final class FallbackConfigSource extends BaseConfigSource {
        /**
         * The fallback reads maxShowing and, like the other subclasses, falls back to 1.
         */
        @Override
        public int lookupIndex(String key) {
            GlobalConfigBean.ChannelConcurrency config = getChannelConcurrentConfig();
            int index = config != null ? config.maxShowing : 1;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return index;
        }
    }
    
    /**
     * 配置源基类
     */
    private abstract static class BaseConfigSource implements StringIndexer {
        /**
         * The returned object is both a BaseAdLoader and an AdLoadListener. loadIndex is assigned
         * after the constructor runs, so the DefaultAdSource constructor cannot see the looked-up
         * value.
         */
        public AdLoadListener createSource(String requestId) {
            BaseAdLoader loader = new DefaultAdSource(requestId);
            // lookupIndex is the subclass hook and decides which concurrency field this listener
            // carries.
            loader.loadIndex = lookupIndex(requestId);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            CodecUtil.record("", "", "");
            return loader;
        }

        /**
         * 获取配置
         */
        protected GlobalConfigBean.ChannelConcurrency getChannelConcurrentConfig() {
            // Returns null when either the global config or its channelConcurrentConfig is
            // missing. Every caller turns that null into an index of 1.
            GlobalConfigBean config = AdConfigCache.getGlobalConfig();
            if (config != null && config.channelConcurrentConfig != null) {
                return config.channelConcurrentConfig;
            }
            return null;
        }
    }
}
