package com.xm.ark.adcore.ad.loader.cache;

import java.util.Comparator;

/**
 *
 *  广告 Ecpm 排序降序
 */
public final class EcpmComparator implements Comparator<AdCacheEntry> {
  public static final EcpmComparator INSTANCE = new EcpmComparator();

  /**
   * 广告 Ecpm 排序降序
   * @param o1 广告实体 1
   * @param o2 广告实体 2
   * @return 比较结果（-1 或 1）
   */
  @Override
  public final int compare(AdCacheEntry o1, AdCacheEntry o2) {
    return !(o1.loader.getEcpm() > o2.loader.getEcpm()) && (o1.loader.getEcpm() < o2.loader.getEcpm() || o1.getCacheTime() <= o2.getCacheTime()) ? 1 : -1;
  }

  private EcpmComparator() {}
}
