/*
 * Counts ad loads per position type, per source type and per custom string key, keeping daily and
 * all-time tallies in objects from AdConfigCache. Each recording method gets its object through a
 * getter that loads it lazily on first use and replaces the daily maps when the stored creation
 * time is not today. It then increments the matching counter and hands the whole object to a
 * background thread to save. The read methods use the same getters, so a read on a new day sees
 * zero.
 */
package com.xm.ark.adcore.ad.loader;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述：记录广告加载数量&展示数量，并返回加载&展示情况
 * <p>
 * 加载：多次相同或不同ad_position_id的加载
 * 展示：某ad_position_id通过加载到达各策略展示
 */
public class LoadStatistics {

    /**
     * Both stats fields stay null until their getter first loads them from AdConfigCache.
     */
    private AdConfigCache.DailySourceShowCount sourceStats;
    private AdConfigCache.TypeShowCount positionStats;

    /**
     * Private so that the instance held in SingletonHolder is the only one.
     */
    private LoadStatistics() {
    }

    public static LoadStatistics getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Adds one to the position type's daily count and to its all-time count. It also adds one to
     * the filtered daily count unless the source type equals the decoded key. When the loader has
     * a source, it then counts that source type and a shared daily total.
     */
    public void recordLoad(AdLoader loader) {

        int positionType = loader.getPositionType();
        AdConfigCache.TypeShowCount stats = getPositionStats();

        // 请求
        ConcurrentHashMap<Integer, Integer> dailyCounts = stats.todayTypeShowCounts;
        ConcurrentHashMap<Integer, Integer> dailyCountsExcluded = stats.todayTypeShowCountsExcludeBingo;

        // 今日展现
        if (dailyCounts.isEmpty() || !dailyCounts.containsKey(positionType)) {
            // A key that is absent starts at 1, and a key mapped to null is treated as 0, so it
            // also becomes 1.
            dailyCounts.put(positionType, 1);
        } else {
            Integer c = dailyCounts.get(positionType);
            if (c == null) {
                c = 0;
            }
            dailyCounts.put(positionType, c + 1);
        }

        // 排除特定广告源类型后的日展示次数
        if (!StringDecoder.decode("").equals(loader.getSource().getSourceType())) {

            // Reached only for other source types, so this map leaves out loads from the one
            // matching the decoded key.
            if (dailyCountsExcluded.isEmpty() || !dailyCountsExcluded.containsKey(positionType)) {
                dailyCountsExcluded.put(positionType, 1);
            } else {
                Integer c1 = dailyCountsExcluded.get(positionType);
                if (c1 == null) {
                    c1 = 0;
                }
                dailyCountsExcluded.put(positionType, c1 + 1);
            }
        }

        // 历史记录
        ConcurrentHashMap<Integer, Integer> totalCounts = stats.totalTypeShowCounts;
        // 累计展现
        if (totalCounts.isEmpty() || !totalCounts.containsKey(positionType)) {
            totalCounts.put(positionType, 1);
        } else {
            Integer c = totalCounts.get(positionType);
            if (c == null) {
                c = 0;
            }
            totalCounts.put(positionType, c + 1);
        }

        // The lambda captures this reference, so the object saved is the same instance held in
        // positionStats, not a copy.
        AdConfigCache.TypeShowCount finalStats = stats;
        CommonCachedExecutors.runInThread(() -> AdConfigCache.saveTypeShowCount(finalStats));

        // 按广告源类型记录今日次数
        AdSource source = loader.getSource();
        if (source != null) {
            String sourceType = source.getSourceType();
            AdConfigCache.DailySourceShowCount showCounts = getSourceStats();
            ConcurrentHashMap<String, Integer> poolCounts = showCounts.todaySourceShowCounts;
            // On an empty map, the decoded total key and the source type both start at 1.
            if (poolCounts.isEmpty()) {
                poolCounts.put(StringDecoder.decode(""), 1);
                poolCounts.put(sourceType, 1);
            } else {
                Integer c = 0;
                // Each new count is the stored value plus one, or 1 when the key is absent. For
                // example, stored {total: 4, A: 2} and a load from source A give total 5 and A 3.
                int sourceCount = poolCounts.containsKey(sourceType) && (c = poolCounts.get(sourceType)) != null ? c + 1 : 1;
                int totalCount = poolCounts.containsKey(StringDecoder.decode("")) && (c = poolCounts.get(StringDecoder.decode(""))) != null ? c + 1 : 1;
                poolCounts.put(StringDecoder.decode(""), totalCount);
                poolCounts.put(sourceType, sourceCount);
            }
            AdConfigCache.DailySourceShowCount finalShowCounts = showCounts;
            CommonCachedExecutors.runInThread(() -> AdConfigCache.saveSourceShowCount(finalShowCounts));
        }
    }

    /**
     * Resets only the two daily maps on a new day; totalTypeShowCounts is kept, so all-time counts
     * carry across days.
     */
    private AdConfigCache.TypeShowCount getPositionStats() {
        if (positionStats == null) {
            positionStats = AdConfigCache.getTypeShowCount();
        }
        long creationTime = positionStats.creationTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), creationTime)) {
            positionStats.creationTime = System.currentTimeMillis();
            positionStats.todayTypeShowCounts = new ConcurrentHashMap<>();
            positionStats.todayTypeShowCountsExcludeBingo = new ConcurrentHashMap<>();
        }
        return positionStats;
    }

    /**
     * Same lazy load and daily reset as getPositionStats, for the single per-source map.
     */
    private AdConfigCache.DailySourceShowCount getSourceStats() {
        if (sourceStats == null) {
            sourceStats = AdConfigCache.getSourceShowCount();
        }
        long creationTime = sourceStats.creationTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), creationTime)) {
            sourceStats.creationTime = System.currentTimeMillis();
            sourceStats.todaySourceShowCounts = new ConcurrentHashMap<>();
        }
        return sourceStats;
    }

    /**
     * 获取某 ad_poisition_id 的当日加载次数
     */
    public int getPositionLoads(int positionId) {
        int count = 0;
        // Going through getPositionStats resets a stale day first; an id with no record returns 0.
        ConcurrentHashMap<Integer, Integer> dailyCounts = getPositionStats().todayTypeShowCounts;
        if (!dailyCounts.isEmpty() && dailyCounts.containsKey(positionId)) {
            Integer c = dailyCounts.get(positionId);
            if (c != null) {
                count = c;
            }
        }
        return count;
    }

    /**
     * 获取某 ad_poisition_id 的所有加载次数
     */
    public int getPositionCount(int positionId) {
        int count = 0;
        // Reads the all-time map, which the daily reset never clears.
        ConcurrentHashMap<Integer, Integer> dailyCounts = getPositionStats().totalTypeShowCounts;
        if (!dailyCounts.isEmpty() && dailyCounts.containsKey(positionId)) {
            Integer c = dailyCounts.get(positionId);
            if (c != null) {
                count = c;
            }
        }
        return count;
    }

    // 自定义统计
    private AdConfigCache.PositionShowCount dailyCounts = null;

    /**
     * The added null check replaces a missing map so callers never receive null.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getDailyCounts() {
        if (dailyCounts == null) {
            dailyCounts = AdConfigCache.getPositionShowCount();
        }
        long creationTime = dailyCounts.creationTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), creationTime)) {
            dailyCounts.creationTime = System.currentTimeMillis();
            dailyCounts.positionShowCounts = new ConcurrentHashMap<>();
        }
        if (dailyCounts.positionShowCounts == null) {
            dailyCounts.positionShowCounts = new ConcurrentHashMap<>();
        }
        return dailyCounts.positionShowCounts;
    }

    /**
     * Null keys are skipped. Other keys get today's count incremented, starting at 1, and the
     * whole object is saved off the calling thread.
     */
    public void recordCount(String key) {
        if (key == null) {
            return;
        }
        ConcurrentHashMap<String, Integer> dailyCounts = getDailyCounts();
        if (dailyCounts.isEmpty() || !dailyCounts.containsKey(key)) {
            dailyCounts.put(key, 1);
        } else {
            Integer c = dailyCounts.get(key);
            if (c == null) {
                c = 0;
            }
            dailyCounts.put(key, c + 1);
        }
        AdConfigCache.PositionShowCount finalPositionShowCount = this.dailyCounts;
        CommonCachedExecutors.runInThread(() -> AdConfigCache.savePositionShowCount(finalPositionShowCount));
    }

    /**
     * Returns today's count for the key, or 0 when it has none today.
     */
    public int getCountByKey(String key) {
        int count = 0;
        ConcurrentHashMap<String, Integer> dailyCounts = getDailyCounts();
        if (!dailyCounts.isEmpty() && dailyCounts.containsKey(key)) {
            Integer c = dailyCounts.get(key);
            if (c != null) {
                count = c;
            }
        }
        return count;
    }


    /**
     * The JVM creates INSTANCE once, when getInstance first touches this holder class.
     */
    private static class SingletonHolder {
        private static final LoadStatistics INSTANCE =
                new LoadStatistics();
    }

}
