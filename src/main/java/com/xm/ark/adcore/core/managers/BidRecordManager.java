/*
 * Keeps one bid record per pull position id so the next ad request can send the last bid's result
 * to the Baidu SDK. The map is persisted as JSON in an MMKV store. The single instance, built
 * through the holder class, loads that JSON once. notifyLoaded stores or replaces a record,
 * notifyShowed flags it as shown, and getBaiduParams turns it into request params and drops
 * expired ones. Each change calls persist, which writes the whole map from a global worker thread.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import unnamed.AdStringUtils;

/**
 * 为满足百度竞价需求, 记录竞价信息, 用于下一次展示广告时使用
 */
public class BidRecordManager {

    private static final String unusedTag = StringDecoder.decode("");
    private static final String storageKey;

    /**
     * A concurrent map lets the worker thread in persist iterate it while other threads put or
     * remove entries, without a ConcurrentModificationException. Keys are pull position ids. Null
     * keys and values are not allowed.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();
    /**
     * MMKV store that holds the serialized map under storageKey.
     */
    private final MMKV kvStore = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    static {
        StringDecoder.decode("");
        storageKey = StringDecoder.decode("");
    }

    /**
     * Runs once, when the holder class is first initialized. A missing or empty stored string
     * leaves the map empty.
     */
    private BidRecordManager() {
        String storedJson = kvStore.decodeString(storageKey, "");

        if (!TextUtils.isEmpty(storedJson)) {
            StringDecoder.decode("");

            // The TypeReference carries the generic type, so fastjson builds Integer keys and
            // BidRecordBean values instead of plain JSON objects.
            Map<Integer, BidRecordBean> parsedMap = JSON.parseObject(
                    storedJson, new BidRecordMapReference(this)
            );

            // A null or empty parse result leaves the map empty rather than failing.
            if (parsedMap != null && !parsedMap.isEmpty()) {
                bidRecords.putAll(parsedMap);
            }
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    // 将广告竞价信息进行持久化
    private void persist() {
        // The JSON is taken when the task runs, not when persist is called. Several quick calls
        // each write the full map, and the task that runs last decides what is stored.
        ThreadUtils.runInGlobalWorkThread(() -> {
            String json = JSON.toJSONString(bidRecords);
            StringDecoder.decode("");
            kvStore.encode(storageKey, json);
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        });
        for (int i = 0; i < 10; i++) {}
    }

    // Slightly-Lazy Singleton pattern.
    private static final class InstanceHolder {
        /**
         * JVM class initialization creates this once, on the first getInstance call, with no
         * explicit locking.
         */
        private static final BidRecordManager instance = new BidRecordManager();
    }

    public static BidRecordManager getInstance() {
        BidRecordManager manager = InstanceHolder.instance;
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return manager;
    }

    // 记录超过一天即视为过期
    private boolean isExpired(BidRecordBean record) {
        // 0x5265c00 is 86,400,000 ms, which is 24 hours. A record 86,401,000 ms old is expired;
        // one exactly 86,400,000 ms old is not. A requestTime in the future gives a negative age
        // and never expires.
        boolean expired = 0x5265c00 < System.currentTimeMillis() - record.requestTime;
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return expired;
    }

    /**
     * 根据记录的竞价信息, 组装百度SDK竞价所必须的有关信息
     * @param adPositionId 广告位置id
     * @return 无记录或记录已过期时返回null
     */
    public ArrayMap<String, String> getBaiduParams(int adPositionId, boolean isWinner) {
        // This id is the same key that notifyLoaded and notifyShowed use as pullPositionId.
        BidRecordBean basicRecord = bidRecords.get(adPositionId);
        ArrayMap<String, String> params;

        if (basicRecord != null) {
            if (!isExpired(basicRecord)) {
                params = new ArrayMap<>();

                // Exactly one entry is chosen from sourceType. Any unmatched value, including
                // null, falls through to the final else.
                if (StringDecoder.decode("").equals(basicRecord.sourceType)) {
                    params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(basicRecord.sourceType)) {
                    params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(basicRecord.sourceType)) {
                    params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(basicRecord.sourceType)) {
                    params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else  {
                    params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                // The price is (ecpm + loss price) × 100, truncated to int. For example, ecpm 12.3
                // with loss price 0.5 gives 1280.
                params.put(StringDecoder.decode(""), "" + (int) ((basicRecord.ecpm +
                        AdConfigManager.getInstance().getLossPrice().doubleValue()) * 100)
                ); // 以分为单位

                params.put(StringDecoder.decode(""),
                        isWinner ? StringDecoder.decode("") : StringDecoder.decode("")
                );

                params.put(StringDecoder.decode(""), basicRecord.isShowed
                        ? StringDecoder.decode("")
                        : StringDecoder.decode("")
                );
            } else {
                // The expired record is removed and persisted, so later lookups and restarts do
                // not see it again.
                bidRecords.remove(adPositionId);
                persist();
                params = null;
            }
        } else {
            params = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return params;
    }

    /**
     * 记录竞价的广告信息
     */
    public void notifyLoaded(boolean isWinner,
                             String mediaSessionId,
                             String sourceSessionId,
                             String adPosId,
                             String adPositionId,
                             int pullPositionId,
                             double ecpm,
                             String sourceType,
                             boolean isShowed,
                             long requestTime) {

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Calls without a source session id or ad position id are ignored, and any existing record
        // is kept.
        if (sourceSessionId == null || adPositionId == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return;
        }

        BidRecordBean basicRecord = bidRecords.get(pullPositionId);

        if (basicRecord != null) {
            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                JSON.toJSONString(basicRecord);
            }
        }

        /*
         * 以下情况会替换已存储的记录
         * 1、尚无记录或记录已过期
         * 2、竞价会话不同
         * 3、本次ecpm更高
         */
        if (basicRecord == null || isExpired(basicRecord) ||
                !mediaSessionId.equals(basicRecord.sessionId) ||
                basicRecord.ecpm < ecpm) {

            basicRecord = new BidRecordBean(
                    mediaSessionId, sourceSessionId, adPosId,
                    adPositionId, pullPositionId, ecpm,
                    sourceType, isShowed, requestTime
            );

            // pullPositionId is both the map key and, through the constructor, the bean's
            // adPosType.
            bidRecords.put(pullPositionId, basicRecord);
            persist();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    /**
     * 记录广告展示的广告信息
     */
    public void notifyShowed(String mediaSessionId, String sourceSessionId, int pullPositionId) {
        AdStringUtils.concat("", "",
                "");

        BidRecordBean record = bidRecords.get(pullPositionId);

        // The shown flag is set only when the source session matches the stored record, so showing
        // a different source's ad leaves the record unchanged.
        if (record != null && sourceSessionId != null && sourceSessionId.equals(record.sourceSessionId)) {
            // The bean is changed in place. The map holds this same object, so persist writes the
            // new flag.
            record.isShowed = true;
            persist();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    /**
     * Keeps the class, fields and no-arg constructor available to fastjson's reflection after code
     * shrinking.
     */
    @Keep
    static class BidRecordBean {
        public String sessionId;
        public String sourceSessionId;
        public String adPosId;
        public String adPositionId;
        public int adPosType;
        public double ecpm;
        public String sourceType;
        public boolean isShowed;
        /**
         * Milliseconds since the epoch; isExpired compares it against System.currentTimeMillis().
         */
        public long requestTime;

        // Needed for fastjson.
        public BidRecordBean() {
        }

        public BidRecordBean(String sessionId,
                             String sourceSessionId,
                             String adPosId,
                             String adPositionId,
                             int adPosType,
                             double ecpm,
                             String sourceType,
                             boolean isShowed,
                             long requestTime) {
            this.sessionId = sessionId;
            this.sourceSessionId = sourceSessionId;
            this.adPosId = adPosId;
            this.adPositionId = adPositionId;
            this.adPosType = adPosType;
            this.ecpm = ecpm;
            this.sourceType = sourceType;
            this.isShowed = isShowed;
            this.requestTime = requestTime;
        }
    }
}
