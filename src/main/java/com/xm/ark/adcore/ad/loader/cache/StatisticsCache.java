/*
 * Holds one statistics bean per position id in a lazily created process-wide instance. put
 * replaces any bean already stored for that id, and get returns it.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * <p>
 * Description: 统计相关缓存
 * </p>
 */
public class StatisticsCache {
    /**
     * Gson's LinkedTreeMap keeps keys in insertion order; it holds one bean per position id.
     */
    private LinkedTreeMap<String, StatisticsAdBean> beans = new LinkedTreeMap<>();

    private static volatile StatisticsCache instance = null;

    /**
     * 单例
     *
     * @return StatisticsCache
     */
    public static StatisticsCache getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the locked second check stops two threads from both creating one.
        if (instance == null) {
            synchronized (StatisticsCache.class) {
                if (instance == null) {
                    instance = new StatisticsCache();
                }
            }
        }
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    public void put(String positionId, StatisticsAdBean bean) {
        this.beans.put(positionId, bean);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public StatisticsAdBean get(String positionId) {
        // Null or empty ids return null without touching the map.
        if (TextUtils.isEmpty(positionId)) {
            if (0x4000000 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        StatisticsAdBean result = beans.get(positionId);
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
