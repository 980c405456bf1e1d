package unnamed;

/** How long loaded ads may stay in the cache. */
public final class AdCacheConfig {
    private static final AdCacheConfig INSTANCE = new AdCacheConfig();

    private volatile int maxCacheMinute;

    private AdCacheConfig() {
    }

    public static AdCacheConfig getInstance() {
        return INSTANCE;
    }

    public void setMaxCacheMinute(int maxCacheMinute) {
        this.maxCacheMinute = maxCacheMinute;
    }
}
