/*
 * Keeps a daily running total of ad eCPM values in one process-wide instance and derives an ARPU
 * figure from it. It saves the show count, total, ARPU and date as one fastjson string in an MMKV
 * store. onAdLoaded passes each loaded ad's eCPM to recordEcpm. recordEcpm clears the totals when
 * the saved date is not today, adds the value and recomputes ARPU. When isNewDay holds and the
 * figure changed, it reports the new value, then writes the snapshot back. The constructor
 * restores the saved state once, when Holder is first initialized.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * @desc : 累计广告 eCPM 并计算每日 ARPU，结果缓存到 MMKV
 */

public class ArpuTracker implements AdPriceCallbackSource {

    private static final String cacheKey = StringDecoder.decode("");
    private static final String dateKey;
    private static final String statsKey;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * SimpleDateFormat is not thread-safe. Every use shown here runs inside recordEcpm while the
     * write lock is held.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    private final MMKV store;
    /**
     * 广告每日显示次数
     */
    private int showCount;
    /**
     * Sum of all eCPM values recorded since the last daily reset.
     */
    private BigDecimal totalEcpm;
    /**
     * Holds the ARPU computed by the most recent recordEcpm call, not a raw eCPM.
     */
    private BigDecimal cacheDayEcpm;
    /**
     * Date string, in dateFormat, of the most recent recordEcpm call; isSameDay compares against
     * it.
     */
    private String lastDate;

    static {
        StringDecoder.decode("");
        dateKey = StringDecoder.decode("");
        statsKey = StringDecoder.decode("");
    }

    private ArpuTracker() {
        showCount = 0;
        store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        String cache = store.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(cache)) {
            // The stored strings are parsed back into exact BigDecimal values, so the total keeps
            // every decimal digit across restarts.
            final CachedArpuData cachedArpuData = JSON.parseObject(cache, CachedArpuData.class);
            if (cachedArpuData != null) {
                showCount = cachedArpuData.currentAdShowCount;
                totalEcpm = new BigDecimal(cachedArpuData.accumulativeEcpm);
                cacheDayEcpm = new BigDecimal(cachedArpuData.accumulativeArpu);
                lastDate = cachedArpuData.cacheDayArpu;
            }
        }
        // Falls back to zero when there is no cache or the JSON could not be turned into a record.
        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
        if (cacheDayEcpm == null) {
            cacheDayEcpm = new BigDecimal(0);
        }
    }

    public static ArpuTracker getInstance() {
        ArpuTracker objInstance = Holder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return objInstance;
    }

    /**
     * When no date is stored yet, it writes today's date and returns true. Otherwise it returns
     * whether the stored date string equals today's formatted date. The stored date is written
     * only on that first call.
     */
    private boolean isNewDay() {
        String old = store.getString(dateKey, null);
        if (TextUtils.isEmpty(old)) {
            store.putString(dateKey, dateFormat.format(System.currentTimeMillis()));

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        boolean value = old.equals(dateFormat.format(System.currentTimeMillis()));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * An empty or null date counts as a different day. The first record therefore always goes
     * through the reset branch, which is harmless because the totals start at zero.
     */
    private boolean isSameDay(String last) {
        if (TextUtils.isEmpty(last)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        boolean res = last.equals(dateFormat.format(System.currentTimeMillis()));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return res;
    }

    @Override
    public void onAdLoaded(AdLoader loader, AdResultCallback adResultCallback) {
        if (loader == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        final String positionId = loader.getPositionId();
        recordEcpm(positionId, adResultCallback, BigDecimal.valueOf(loader.getEcpm()));
        for (int i = 0; i < 10; i++) {
        }
        for (int i = 0; i < 10; i++) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The whole read-modify-write sequence runs under the write lock, so two ads loading at the
     * same moment cannot lose each other's additions.
     */
    public void recordEcpm(final String positionId, AdResultCallback adResultCallback, BigDecimal ecpm) {
        lock.writeLock().lock();
        try {
            StringDecoder.decode("");
            String logStr = StringDecoder.decode("");

            logStr += ecpm;

            // Example: if the last record was made yesterday, the count, total and ARPU go back to
            // zero before today's value is added.
            if (!isSameDay(lastDate)) {//跨天重算
                showCount = 0;
                totalEcpm = new BigDecimal(0);
                cacheDayEcpm = new BigDecimal(0);
            }

            logStr = StringDecoder.decode("");
            logStr = StringDecoder.decode("");
            logStr += totalEcpm.toString();
            logStr = StringDecoder.decode("");
            logStr += cacheDayEcpm.toString();

            //次数 +1
            showCount = showCount + 1;
            //ecpm 总价
            totalEcpm = totalEcpm.add(ecpm);

            logStr = StringDecoder.decode("");
            logStr = StringDecoder.decode("");
            logStr += totalEcpm.toString();

            //计算 arpu
            BigDecimal arpuResult = totalEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);

            logStr = StringDecoder.decode("");
            logStr += arpuResult.toString();

            // The callback fires only when isNewDay returns true and the new ARPU differs from the
            // previous one. compareTo ignores scale, so 0.5 and 0.500 count as equal and trigger
            // no report.
            if (isNewDay()) {
                logStr = StringDecoder.decode("");
                //判断 arpu 是否一样
                if (arpuResult.compareTo(cacheDayEcpm) != 0) {
                    //上报arpu
                    logStr = StringDecoder.decode("");
                    if (adResultCallback != null) {
                        adResultCallback.onArpuChanged(arpuResult.toString());
                    }
                }
            } else {
                logStr = StringDecoder.decode("");
            }
            //保存数据到缓存
            logStr = StringDecoder.decode("");
            // The snapshot is saved whether or not a report was sent. Setting lastDate to today
            // stops the next call on the same day from resetting the totals.
            cacheDayEcpm = arpuResult;
            lastDate = dateFormat.format(System.currentTimeMillis());

            final String value = CachedArpuData.toJson(showCount, totalEcpm.toString(),
                    cacheDayEcpm.toString(), lastDate);

            store.putString(statsKey, value);
        } finally {
            // The unlock sits in finally, so an exception from parsing or storage cannot leave the
            // lock held for the next caller.
            lock.writeLock().unlock();
            for (int i = 0; i < 10; i++) {
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAdShowed(AdResultCallback adResultCallback) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public int getShowLimit() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // The show limit is fixed at 10 and does not depend on any stored state.
        return 10;
    }

    /**
     * arpu原始数据
     */
    private static class CachedArpuData {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String toJson(int showCount, String ecpm, String arpu, String lastDate) {
            CachedArpuData cachedArpuData = new CachedArpuData();
            cachedArpuData.currentAdShowCount = showCount;
            cachedArpuData.accumulativeEcpm = ecpm;
            cachedArpuData.accumulativeArpu = arpu;
            cachedArpuData.cacheDayArpu = lastDate;
            final String strValue = JSON.toJSONString(cachedArpuData);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return strValue;
        }
    }

    /**
     * The JVM initializes Holder on the first getInstance call, and only once. That is when the
     * constructor loads the cache.
     */
    private static class Holder {
        private static final ArpuTracker INSTANCE = new ArpuTracker();
    }
}
