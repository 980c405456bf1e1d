/*
 * Keeps one shared map from string tags to AdSourceIDConfig, filled from AdConfigCache. initCache
 * must run before getInstance, which throws IllegalStateException until the instance exists. reset
 * clears the current map and then refills it through initCache. getConfig returns null for a null
 * map or an unknown tag, while getAllConfigs returns a new empty map when the map is null.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigCache {

    public static final String CONFIG_TAG = StringDecoder.decode("");
    /**
     * initCache replaces this map with whatever AdConfigCache returns, so both getters check it
     * for null.
     */
    private Map<String, AdSourceIDConfig> configMap = new HashMap<>();
    private static AdSourceConfigCache instance;

    private AdSourceConfigCache() {
    }

    /**
     * There is no lazy creation here, so initCache must have been called first.
     */
    public static AdSourceConfigCache getInstance() {
        if (instance == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            throw exception;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * Creates the instance at most once and then swaps in the map from AdConfigCache on every
     * call, so holders of the instance see the new map.
     */
    public static void initCache() {
        if (instance == null) {
            instance = new AdSourceConfigCache();
        }
        instance.configMap = AdConfigCache.getAdSourceIdConfigs();
        StringDecoder.decode("");
        instance.configMap.toString();
    }

    /**
     * Clears the old map before initCache replaces it; if no instance exists yet, initCache
     * creates one.
     */
    public static void reset() {
        if (instance != null) {
            instance.configMap.clear();
        }
        initCache();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers alter the cache; a null
     * map yields a new, separate empty HashMap on each call.
     */
    public Map<String, AdSourceIDConfig> getAllConfigs() {
        Map<String, AdSourceIDConfig> ret;
        if (configMap == null) {
            ret = new HashMap<>();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            ret = configMap;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        return ret;
    }

    /**
     * Returns null when the map is null, when the tag is absent, and when the tag maps to null, so
     * callers cannot tell these cases apart.
     */
    public AdSourceIDConfig getConfig(String jsonTag) {
        if (configMap == null) {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return null;
        } else if (configMap.containsKey(jsonTag)) {
            AdSourceIDConfig config = configMap.get(jsonTag);
            for (int i = 0; i < 10; i++) {
            }
            return config;
        } else {
            for (int i2 = 0; i2 < 10; i2++) {
            }
            return null;
        }
    }
}
