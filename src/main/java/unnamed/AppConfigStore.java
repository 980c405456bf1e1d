/*
 * Holds app-wide switches and one string value as static state, some backed by MmkvStore and some
 * kept only in memory. The switch and the flag value are read from storage on every call. The
 * cached value and the cache flag are loaded once and then served from memory. enabled,
 * initialized and forceShow are never persisted, so they reset when the process restarts.
 * isReviewMode and isStrictMode simply return isEnabled and isFlagCache.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.MmkvStore;

public class AppConfigStore {

    private static final String switchKey = StringDecoder.decode("");

    private static String valueKey = StringDecoder.decode("");

    /**
     * Starts true, so isEnabled reports true until setEnabled is called; isInitialized tells
     * whether that call has happened.
     */
    private static boolean enabled = true;

    private static String cachedValue;

    private static boolean initialized;

    /**
     * Guards the single storage read in getCachedValue; once cleared, an empty in-memory value is
     * returned without reading storage again.
     */
    private static boolean firstLoad = true;

    private static String cacheKey = StringDecoder.decode("");

    private static boolean flagCache = false;

    private static boolean forceShow;

    private static String flagKey = StringDecoder.decode("");

    public AppConfigStore() {
    }

    public static void setSwitch(boolean value) {
        MmkvStore.putBoolean(switchKey, value);
    }

    public static boolean isSwitchOn() {
        return MmkvStore.getBoolean(switchKey, false);
    }

    public static void setCachedValue(String value) {
        cachedValue = value;
        MmkvStore.putString(valueKey, value);
    }

    /**
     * A non-empty in-memory value wins; otherwise storage is read only on the first call, so later
     * storage changes made without setCachedValue are not seen.
     */
    public static String getCachedValue() {
        if (!TextUtils.isEmpty(cachedValue)) {
            return cachedValue;
        }
        if (firstLoad) {
            cachedValue = MmkvStore.getString(valueKey, "");
            firstLoad = false;
        }
        return cachedValue;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
        initialized = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Only a false value triggers a storage read, so true stays cached once seen while false is
     * re-read on every call.
     */
    public static boolean isFlagCache() {
        if (!flagCache) {
            flagCache = MmkvStore.getBoolean(cacheKey, false);
        }
        return flagCache;
    }

    public static void setFlagCache(boolean flagCache) {
        AppConfigStore.flagCache = flagCache;
        MmkvStore.putBoolean(cacheKey, flagCache);
    }

    public static boolean isForceShow() {
        return forceShow;
    }

    public static void setForceShow(boolean forceShow) {
        AppConfigStore.forceShow = forceShow;
    }

    /** Under review (the server's launch check): same as {@link #isEnabled()}. */
    public static boolean isReviewMode() {
        return isEnabled();
    }

    /** Organic ("nature") install: same as {@link #isFlagCache()}. */
    public static boolean isStrictMode() {
        return isFlagCache();
    }

    public static boolean isFlagValue() {
        return MmkvStore.getBoolean(flagKey, false);
    }

    public static void setFlagValue(boolean flagValue) {
        MmkvStore.putBoolean(flagKey, flagValue);
    }
}
