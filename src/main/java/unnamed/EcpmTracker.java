/*
 * Keeps a running count of ad shows and a running sum of their eCPM, derives an accumulated ARPU
 * from that sum, and persists all three as a JSON snapshot in an MMKV store so the totals survive
 * restarts. The constructor restores the snapshot and falls back to zero totals. recordEcpm drops
 * shows from users attributed more than 24 hours ago, notifies ArpuTracker, then hands the eCPM to
 * accumulate. accumulate updates the totals under a write lock, calls the callback when ARPU
 * changes, and saves the snapshot.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * ECPM信息追踪器
 */
public class EcpmTracker implements AdPriceCallbackSource {

    private static final String unusedKey = StringDecoder.decode("");
    private static final String ecpmStoreKey = StringDecoder.decode("");

    /**
     * Only the write side is taken, in accumulate, so the count, the sum, the stored ARPU and the
     * saved snapshot change together for each show.
     */
    private final ReadWriteLock accumulatorLock = new ReentrantReadWriteLock();
    private final MMKV store;
    /**
     * 曝光次数、累计Ecpm、累计Arpu
     */
    private int showCount = 0;
    private BigDecimal accumulatedEcpm;
    private BigDecimal lastReportedArpu;

    public EcpmTracker() {
        store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

        String lastSnapshotJson = this.store.decodeString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(lastSnapshotJson)) {
            TrackerSnapshot lastSnapshot = JSON.parseObject(lastSnapshotJson, TrackerSnapshot.class);
            if (lastSnapshot != null) {
                this.showCount = lastSnapshot.currentAdShowCount;
                this.accumulatedEcpm = new BigDecimal(lastSnapshot.accumulativeEcpm);
                this.lastReportedArpu = new BigDecimal(lastSnapshot.accumulativeArpu);
            }
        }

        // Zero is used when nothing was stored or parsing returned null, so accumulate can always
        // call add and compareTo.
        if (this.accumulatedEcpm == null) {
            this.accumulatedEcpm = new BigDecimal(0);
        }
        if (this.lastReportedArpu == null) {
            this.lastReportedArpu = new BigDecimal(0);
        }
    }

    @Override
    public void recordEcpm(AdLoader adLoader, AdPriceCallbackSource.AdResultCallback callback) {
        String positionId = adLoader.getPositionId();
        double ecpm = adLoader.getEcpm();
        // 检查用户是不是归因用户，仅取前24小时的广告Ecpm
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long installTime = userService.getUserAttributionTime();
            // 24 * 3600 * 1000 is 86,400,000 ms, which fits in an int. Without a user service the
            // check is skipped and every show is counted.
            if ((System.currentTimeMillis() - installTime) > (24 * 3600 * 1000)) {
                StringDecoder.decode("");
                return;
            }
        }
        // 数据累计
        ArpuTracker.getInstance().onAdShowed(callback);
        // The eCPM is wrapped with BigDecimal.valueOf so the sum avoids binary rounding drift
        // across many additions.
        accumulate(positionId, userService, callback, BigDecimal.valueOf(ecpm));
    }

    /**
     * Being public, this can be called directly, which bypasses the window filter in recordEcpm.
     */
    public void accumulate(String positionId, IUserService userService, AdPriceCallbackSource.AdResultCallback callback, BigDecimal ecpm) {
        accumulatorLock.writeLock().lock();
        try {
            StringDecoder.decode("");

            String ecpmMessage = StringDecoder.decode("") + ecpm;
            StringDecoder.decode("");

            // 累计ecpm
            StringDecoder.decode("");
            StringDecoder.decode("");
            this.showCount += 1;
            this.accumulatedEcpm = this.accumulatedEcpm.add(ecpm);
            StringDecoder.decode("");
            StringDecoder.decode("");

            // 累计arpu
            BigDecimal arpu = this.accumulatedEcpm
                    .multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // ARPU is the summed eCPM × 100 / 1000, rounded up to three decimals: a sum of 12.3456
            // gives 1.23456, which becomes 1.235.
            StringDecoder.decode("");

            // 仅在前24小时内、ARPU有变动时才上报
            if (userService != null) {
                long installTime = userService.getUserAttributionTime();
                // The callback fires only inside the window and only when ARPU differs from the
                // last stored value, so repeated equal values are not re-sent.
                if ((System.currentTimeMillis() - installTime) <= (24 * 3600 * 1000)) {
                    if (arpu.compareTo(this.lastReportedArpu) != 0) {
                        StringDecoder.decode("");
                        if (callback != null)
                            callback.onArpuUpdated(arpu.toString());
                    }
                } else {
                    StringDecoder.decode("");
                }
            }
            StringDecoder.decode("");
            // This is stored even when no callback fired, whether because the window passed or no
            // user service exists, so later comparisons use the newest value.
            this.lastReportedArpu = arpu;

            // 保存历史快照
            String snapshot = TrackerSnapshot.buildSnapshotJson(this.showCount,
                    this.accumulatedEcpm.toString(), this.lastReportedArpu.toString());
            // The snapshot is rewritten on every show while the lock is still held.
            store.encode(ecpmStoreKey, snapshot);
        } finally {
            accumulatorLock.writeLock().unlock();
        }
    }

    /**
     * Does nothing for this source.
     */
    @Override
    public void reportStatus(AdPriceCallbackSource.AdResultCallback callback) {

    }

    @Override
    public int getSourceId() {
        return 10029;
    }

    /**
     * The totals are kept as strings so the BigDecimal values round-trip without precision loss;
     * the ARPU key is spelled accumulativeARPU in the JSON.
     */
    private static class TrackerSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        public static String buildSnapshotJson(int currentAdShowCount,
                                               String accumulativeEcpm, String accumulativeArpu) {
            TrackerSnapshot model = new TrackerSnapshot();
            model.currentAdShowCount = currentAdShowCount;
            model.accumulativeEcpm = accumulativeEcpm;
            model.accumulativeArpu = accumulativeArpu;
            return JSON.toJSONString(model);
        }
    }
}
