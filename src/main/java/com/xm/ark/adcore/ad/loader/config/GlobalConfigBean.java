/*
 * Data holder for the global ad configuration deserialized by fastjson. Annotated fields take the
 * JSON key named in @JSONField, and the rest take the Java field name. Nested static classes model
 * frequency control, channel concurrency, per-type expiry, pool membership and impression limits.
 * Its only behaviour is the listToString helper and the PositionAdTypeConfig default factory.
 */
package com.xm.ark.adcore.ad.loader.config;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdStringUtils;

/**
 * 广告配置参数
 */
public class GlobalConfigBean {

  @JSONField(name = "adReqFreqConfigDto")
  public PositionConfig adFrequencyConfig;

  @JSONField(name = "bidCacheLimit")
  public int bidCacheLimit;

  @JSONField(name = "bidCacheTime")
  public int bidCacheTimeMinute;

  /**
   * The JSON keys faPrice and wiPrice fill lossPrice and winPrice, both kept as strings.
   */
  @JSONField(name = "faPrice")
  public String lossPrice;

  @JSONField(name = "wiPrice")
  public String winPrice;

  /**
   * Int read from uploadMarkStatus; STATUS_DISABLE and STATUS_ENABLE below give 0 and 1 as named
   * values.
   */
  @JSONField(name = "uploadMarkStatus")
  public int onlySpecialGroupUploadStatistics;

  @JSONField(name = "uploadMissPosition")
  public List<String> sourceRequestUploadMissPosition;

  /**
   * A boxed Integer, so it stays null when uploadRate is missing from the JSON, unlike the int
   * fields, which default to 0.
   */
  @JSONField(name = "uploadRate")
  public Integer sourceRequestRate;

  /**
   * 过滤上报事件，存在这个代表不上报下面的事件
   */
  @JSONField(name = "filterEventList")
  public List<String> filterUploadEventList;

  @JSONField(name = "projectId")
  public String projectId;


  public static final int STATUS_DISABLE = 0;
  public static final int STATUS_ENABLE = 1;


  public static class PositionConfig {
    /** Frequency control of the ad positions: whether it is on, and its value. */
    public boolean frequencyControlled;
    public Double adFrequencyValue;

    /**
     * 广告位接口调用频率控制时间间隔
     */
    @JSONField(name = "freqTime")
    public int freqTime;

    /**
     * 广告位接口调用频率控制总次数限制
     */
    @JSONField(name = "freqAdIdCeil")
    public  int freqAdIdCeil;

    /**
     * 广告聚合是否开启
     * true：开启；false：不开启
     */
    @JSONField(name = "mergeStatus")
    public boolean mergeStatus;

    /**
     * 是否开启C端竞价
     * true：开启；false：不开启
     */
    @JSONField(name = "clientBid")
    public boolean clientBid;

    /**
     * 共享池配置
     */
    @JSONField(name = "shareStatus")
    public boolean shareStatus;

    /**
     * 不参与共享池的广告位ID
     */
    @JSONField(name = "unusedSharePoolPositionList")
    public List<String> unusedSharePoolPositionList;

    @JSONField(name = "fillAudience")
    public ArrayList<String> fillAudience;

    @JSONField(name = "fillSkipRate")
    public int fillSkipRate;

    /**
     * 共享池 ecpm
     */
    @JSONField(name = "shareEcpm")
    public Double shareEcpm;

    /**
     * 首次未展示回收开关
     */
    @JSONField(name = "firstUnshowRecycleStatus")
    public int firstUnshowRecycleStatus;

    /**
     * 特殊高价未曝光池回收配置开关
     */
    @JSONField(name = "highPriceUnshowRecycleStatus")
    public int highPriceUnshowRecycleStatus;

    @JSONField(name = "highPriceCacheTime")
    public int highPriceCacheTime;

    @JSONField(name = "highPriceBackendNotify")
    public int highPriceBackendNotify;

    /**
     * A list of ecpm and position-type pairs read from highPriceUnShowRecycleFields; ecpm is a
     * boxed Double, so a missing value is null.
     */
    @JSONField(name = "highPriceUnShowRecycleFields")
    public List<HighPriceUnshowField> highPriceUnShowRecycleFields;

    @JSONField(name = "bidCacheStatus")
    public boolean bidCacheStatus;
  }

  public static class HighPriceUnshowField {
    @JSONField(name = "ecpm")
    public Double ecpm;

    @JSONField(name = "positionType")
    public int positionType;
  }


  /**
   * 渠道/流量方 并发配置
   */
  public ChannelConcurrency channelConcurrentConfig;

  /**
   * Bound from the key channelConcurrentConfig by field name, since neither the field nor its int
   * limits have annotations; an absent limit reads as 0.
   */
  public static class ChannelConcurrency {
    /**
     * 流量方最大请求次数
     */
    public int maxRequests;

    /**
     * 流量方最大缓存次数
     */
    public int maxCached;

    /**
     * 流量方最大预加载次数
     */
    public int maxPreload;

    /**
     * 流量方承受的最大加载数
     */
    public int maxLoading;

    /**
     * 流量方最大同时展示的次数
     */
    public int maxShowing;
  }

  /**
   * Unannotated, so it binds to the key waterfallDropNum.
   */
  public int waterfallDropNum;


  /**
   * 列表转字符串
   * @param aList 列表
   * @return 对象字符串
   */
  public static String listToString(List<?> aList) {
    // Builds a prefix, then each element's toString followed by a separator, then lets
    // AdStringUtils.finish append the closing part. A separator follows the last element too. A
    // null or empty list skips the loop and yields only the prefix and the closing part.
    StringBuilder ret = new StringBuilder(StringDecoder.decode("bQ=="));
    if (null != aList && 0 < aList.size()) {
      for (Object o : aList) {
        ret.append(o.toString());
        ret.append(StringDecoder.decode("GhY="));
      }
    }
    return AdStringUtils.finish("aw==", ret);
  }

  @JSONField(name = "closePositionList")
  /**
   * 关闭广告展示
    */
  public List<String> closePositionList;

  /**
   * Read from positionAdTypeConfigs; each element is one PositionAdTypeConfig.
   */
  @JSONField(name = "positionAdTypeConfigs")
  public List<PositionAdTypeConfig> configs;

  @JSONField(name = "isUserMustang")
  public boolean isUserMustang;

  @JSONField(name = "basePoolConfigList")
  public List<PoolConfig> basePoolConfigList;

  @JSONField(name = "highPoolConfigList")
  public List<PoolConfig> highPoolConfigList;

  @JSONField(name = "appSourceConfig")
  public String appSourceConfig;

  @JSONField(name = "ksMediaId")
  public String ksMediaId;


  public static class PositionAdTypeConfig {
    /**
     * 广告位标识
     */
    @Deprecated
    @JSONField(name = "id")
    public int id;
    /**
     * 广告类型
     */
    @JSONField(name = "adType")
    public int adType;

    /**
     * 过期时间
     */
    @JSONField(name = "expireTime")
    public int expireTime;

    /**
     * 超时时间
     */
    @JSONField(name = "overTime")
    public int overTime;

    /**
     * 创建缓存配置
     * @return 创建一个默认的配置
     */
    public static PositionAdTypeConfig createDefault() {
      // Only expireTime (30) and overTime (5000) are set; id and adType keep the int default 0.
      PositionAdTypeConfig defaultConfig = new PositionAdTypeConfig();
      defaultConfig.expireTime = 30;
      defaultConfig.overTime = 5000;
      return defaultConfig;
    }
  }

  /**
   * Maps a poolId to the position IDs it covers, with the JSON key positionId holding a list.
   */
  public static class PoolConfig {
    /**
     * 广告源类型
     */
    @JSONField(name = "adType")
    public  int adType;

    /**
     * 缓存池ID
     */
    @JSONField(name = "poolId")
    public String poolId;

    /**
     * 缓存位置ID
     */
    @JSONField(name = "positionId")
    public List<String> positionIds;
  }

  /**
   * 广告展示限制
   */
  @JSONField(name = "impressionLimits")
  public List<ImpressionLimit> impressionLimits;

  /**
   * 广告限制
   */
  public static final class ImpressionLimit {
    //广告位类型
    @JSONField(name = "adPositionType")
    public String adPositionType;
    //流量方广告展示限制
    @JSONField(name = "platformLimits")
    public List<PlatformLimit> platformLimits;
  }

  /**
   * 平台限制
   */
  public static final class PlatformLimit {
    /**
     * 渠道
     */
    @JSONField(name = "limitedPlatform")
    public String limitedPlatform;

    /**
     * 渠道禁止展示的时间
     */
    @JSONField(name = "limitedTime")
    public int limitedTime;

    /**
     * 是否受此字段限制出价
     */
    @JSONField(name = "limitedBidding")
    public boolean limitedBidding;
  }

  @JSONField(name = "ip")
  public String ip;
}
