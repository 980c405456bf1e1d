/*
 * Counts ad loads for position types 6 and 4 and keeps the running total in an MMKV store. After
 * each increment it passes the new total, as a string, to the callback, which it casts to
 * DeviceActivateCallback. The increment, the callback and the save all run under one write lock,
 * so concurrent calls each see a different count.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告计数器
 */
public class AdCountStore implements AdPriceCallbackSource {

    /**
     * Only the write side of this lock is used, in incrementAndNotify.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private static final String TAG = StringDecoder.decode("");
    private static final String countKey;
    static {
        StringDecoder.decode("");
        countKey = StringDecoder.decode("");
    }

    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    private int count;

    public AdCountStore() {
        // Starts from the stored total, or from 0 when nothing is stored yet.
        count = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void incrementAndNotify(AdLoader adLoader, AdResultCallback amPrice) {
        if (adLoader == null) {
            return;
        } else {
            // 仅统计类型为6和4的广告位
            int positionType = adLoader.getPositionType();
            if (positionType != 6 && positionType != 4) {
                return;
            }
        }

        // Holding the lock across the increment, the notify and the encode keeps them in order.
        // For example, two calls that start from 4 report and save 5, then 6.
        lock.writeLock().lock();

        try {
            count++;
            adLoader.getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode("");
            // A callback of another type throws ClassCastException here. The finally still
            // releases the lock, but count has already advanced without being saved.
            final DeviceActivateCallback activate = (DeviceActivateCallback) amPrice;
            String valueOf = String.valueOf(count);
            activate.onActivated(valueOf);
            store.encode(countKey, count);
        } finally {
            lock.writeLock().unlock();
        }

    }

    @Override
    public void onRequestCanceled(AdResultCallback amPrice) {
    }

    @Override
    public int getPriority() {
        return 5;
    }
}
