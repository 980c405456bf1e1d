/*
 * Remembers ad clicks whose target app is not yet installed, and reports an install once that app
 * appears on the device. Candidates enter through recordInstallCandidate and are kept in
 * pendingInstalls, keyed by package name. A background HandlerThread runs persistPending, which
 * drops expired entries and reports installed ones with the install flag set. It then saves the
 * rest to MMKV as JSON and re-arms itself every minute while entries remain. The constructor
 * preloads the map from MMKV. The map is read and changed both on the calling thread and on the
 * worker thread.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class InstallTracker {

    /**
     * Maps a package name to its click record. An entry stays until its app is found installed or
     * its record expires.
     */
    private final Map<String, AdClickRecord> pendingInstalls;
    private final MMKV mmkvStore;
    private static final String logTag = StringDecoder.decode("");

    /**
     * Null until the first scheduleFlush, then created once and reused.
     */
    private DelayedFlushThread delayedWorker;

    private static final String storageKey;

    static {
        StringDecoder.decode("");
        storageKey = StringDecoder.decode("");
    }

    /**
     * The JVM initializes INSTANCE on first access to this holder, so construction, including the
     * MMKV read, happens once and lazily without explicit locking.
     */
    private static class SingletonHolder {
        private static final InstallTracker INSTANCE = new InstallTracker();
    }

    private InstallTracker() {
        this.pendingInstalls = new HashMap<>();
        this.mmkvStore = AdSwitch.mmkvWithId(StringDecoder.decode(""));

        // An empty or missing string leaves the map empty. Otherwise the JSON is parsed with a
        // generic map type so each value becomes an AdClickRecord.
        String storedData = mmkvStore.decodeString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(storedData)) {
            Map<String, AdClickRecord> decodedMap = GsonUtils.fromJson(storedData, new TypeToken<Map<String, AdClickRecord>>() {
            }.getType());

            // A null parse result is ignored and the map stays empty.
            if (decodedMap != null) {
                pendingInstalls.putAll(decodedMap);
            }
        }
    }

    public static InstallTracker getInstance() {
        InstallTracker instance = SingletonHolder.INSTANCE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    private void trackInstall(AdStatisticsRecord record) {
        AdClickRecord clickRecord = new AdClickRecord();
        String packageName = record.getPackageName();

        // Apps already present at click time are skipped, so only installs that happen after the
        // click are tracked.
        if (AppUtils.isAppInstalled(packageName)) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        clickRecord.setAdAppPackageName(packageName);
        clickRecord.setClickTime(record.getCreatedAt());
        // The ad bean is kept as JSON text so it can be saved with the map and rebuilt in
        // persistPending.
        clickRecord.setAdSource(GsonUtils.toJson(record.adBean));
        // A second click on the same package replaces the earlier record.
        pendingInstalls.put(packageName, clickRecord);
        scheduleFlush();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void scheduleFlush() {
        // postDelayed dereferences the handler, so the thread is started and its Handler bound
        // before the first post.
        if (delayedWorker == null) {
            delayedWorker = new DelayedFlushThread(this::persistPending);
            delayedWorker.initHandler();
        }

        if (!pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            // A delay of 0 runs persistPending as soon as the worker is free, after cancelling any
            // run still queued.
            DelayedFlushThread.postDelayed(delayedWorker, 0L);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void persistPending() {
        // With nothing to check or save there is also no reschedule, so the periodic loop ends
        // here.
        if (pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        StringDecoder.decode("");
        if (AdSdk.isDebug()) {
            String debugInfo = StringDecoder.decode("") + pendingInstalls;
        }

        // Keys are collected in toRemove and removed after the loop, because removing from the map
        // while iterating its key set would throw ConcurrentModificationException.
        Iterator<String> iterator = pendingInstalls.keySet().iterator();
        ArrayList<String> toRemove = new ArrayList<>();

        while (iterator.hasNext()) {
            String key = iterator.next();
            // Expiry is checked first, so an expired entry is dropped without a report even if its
            // app has since been installed.
            if (pendingInstalls.get(key).isExpired()) {
                StringDecoder.decode("");
                toRemove.add(key);
                continue;
            }

            if (AppUtils.isAppInstalled(key)) {
                StringDecoder.decode("");
                String adSource = pendingInstalls.get(key).getAdSource();
                // Without a stored ad source the entry is still removed, but nothing is reported.
                if (adSource != null) {
                    StatisticsAdBean adBean = GsonUtils.fromJson(adSource, StatisticsAdBean.class);
                    // The rebuilt bean is marked as an install before it goes through the
                    // click-report path.
                    adBean.setInstall(true);
                    AdStatReporter.reportAdClick(adBean);
                }
                toRemove.add(key);
            } else {
                StringDecoder.decode("");
            }
        }

        for (String key : toRemove) {
            pendingInstalls.remove(key);
        }

        // The JSON is taken on this thread before the hand-off, so the executor writes the map as
        // it stood after removals. An empty map is written too, replacing entries saved earlier.
        String pendingJson = GsonUtils.toJson(pendingInstalls);
        CommonCachedExecutors.getInstance().execute(() -> {
            mmkvStore.encode(storageKey, pendingJson);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // While entries remain, the check repeats every 60 000 ms. An empty map ends the cycle
        // until a new candidate or flushIfPending schedules it again.
        if (!pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            DelayedFlushThread.postDelayed(delayedWorker, 60 * 1000L);
        } else {
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void recordInstallCandidate(AdStatisticsRecord record) {
        // With install statistics switched off, candidates are ignored entirely.
        if (!AdSdk.getSceneAdParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        if (record == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        trackInstall(record);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Lets a caller start a check for entries already held, such as those reloaded by the
     * constructor. Does nothing when the switch is off or the map is empty.
     */
    public void flushIfPending() {
        if (!AdSdk.getSceneAdParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        if (pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        scheduleFlush();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Background thread whose Handler runs one fixed task. Every post cancels earlier ones, so at
     * most one run is queued.
     */
    private static class DelayedFlushThread extends HandlerThread {
        private Handler handler;
        private final Runnable task;

        public DelayedFlushThread(Runnable task) {
            super(StringDecoder.decode(""));
            this.task = task;
        }

        private void initHandler() {
            // getLooper waits until the started thread has prepared its looper, so the Handler is
            // bound to this thread's queue.
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        static void postDelayed(DelayedFlushThread thread, long delayMillis) {
            // Clearing all queued callbacks makes a new post replace a pending run rather than add
            // to it. For example, a 60 s wait is cut short by a post with delay 0.
            thread.handler.removeCallbacksAndMessages(null);
            thread.handler.postDelayed(thread.task, delayMillis);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
