/*
 * Tracks listeners waiting for cached high-price ads and drives a repeating timer whose ticks ask
 * AdCacheDispatcher to load cached ads. Listeners added before initialize() are buffered in
 * cacheEntries and replayed afterwards. After that, each accepted listener joins pendingListeners
 * and a StartEvent(true) is posted over EventBus, while losing the last lifecycle-bound listener
 * posts StartEvent(false). checkStartEvent turns those events into starting or pausing the timer,
 * and onResult does the same unless the backend-notify flag is set. notifyCacheReady sends every
 * cached entry to every pending listener.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheEntry;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.managers.ForegroundNotifier;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdStatReporter;
import unnamed.AdStringUtils;
import unnamed.ResultCallback;

/**
 * 广告缓存数据监控
 */
public class AdCacheMonitor implements ResultCallback, AdCacheLifecycle {

    public static final int FLAG_NONE = 0;

    /**
     * Receives this monitor; its loadCachedAds is what each timer tick schedules.
     */
    private final AdCacheDispatcher eventHandler = new AdCacheDispatcher(this);

    /**
     * Constructed with 60 * 1000 and 1000; it is started only by checkStartEvent and paused by
     * cancelTimer.
     */
    private final PausableCountDownTimer countDownTimer = new PausableCountDownTimer(60 * 1000, 1000) {
        @Override
        protected void scheduleNext(int nextRemainingTimes) {
            AdStringUtils.newBuilder("")
                    .append(StringDecoder.decode(""))
                    .append(nextRemainingTimes == Integer.MAX_VALUE ? (Object) StringDecoder.decode("") : (Object) nextRemainingTimes)
                    .append(StringDecoder.decode(""))
                    .append(Thread.currentThread().getName())
                    .toString();

            // The tick itself loads nothing; it queues eventHandler.loadCachedAds on the global
            // work thread.
            ThreadUtils.runInGlobalWorkThread(eventHandler::loadCachedAds);
        }

        @Override
        public void onProgress(long millisUntilFinished) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            millisUntilFinished /= 1000;
            StringDecoder.decode("");
        }
    };

    /**
     * Targets of notifyCacheReady; filled only after initialize() and only while the frequency
     * config is enabled.
     */
    private static final List<AdCacheListener> pendingListeners = new ArrayList<>();
    /**
     * Set once by initialize(), it decides whether addListener buffers the listener or registers
     * it directly.
     */
    private static volatile boolean initialized = false;
    /**
     * Set by any addListener call after initialization and required, together with initialized,
     * before the timer can start.
     */
    private static volatile boolean resumed = false;

    /**
     * Marks the first buffered entry matching this owner and listener as handled and drops its
     * references, so initialize() skips it.
     */
    static void unregisterEntry(LifecycleOwner owner, AdCacheListener listener) {
        synchronized (AdCacheMonitor.class) {
            for (CacheEntry item : cacheEntries) {
                if (item.owner == owner && item.listener == listener) {
                    item.handled = true;
                    CacheEntry.clear(item);
                    break;
                }
            }
        }
    }

    /**
     * Only ON_DESTROY matters: the listener leaves pendingListeners, and when none remain a
     * StartEvent(false) pauses the timer.
     */
    static void onOwnerDestroy(AdCacheListener listener, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            AdStringUtils.newBuilder("")
                    .append(StringDecoder.decode(""))
                    .append(listener)
                    .toString();

            pendingListeners.remove(listener);
            if (pendingListeners.size() == 0) {
                postCheckState(false);
            }
        }
    }

    /**
     * Before initialize() the pair is only buffered. After it, the listener is registered, tied to
     * the owner's lifecycle when an owner is given, and a start is requested. With a null owner,
     * nothing in this class ever removes the listener from pendingListeners.
     */
    public static void addListener(@Nullable LifecycleOwner owner, @NonNull AdCacheListener listener) {
        if (!initialized) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            registerEntry(owner, listener);
        } else {
            // resumed is set even when the frequency check below rejects the listener.
            resumed = true;
            // When the config is off or missing, the listener is dropped and no StartEvent is
            // posted.
            if (!isFrequencyEnabled()) {
                return;
            }
            pendingListeners.add(listener);

            StringDecoder.decode("");
            new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(listener)
                    .toString();

            if (owner != null) {
                owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> onOwnerDestroy(listener, source, event));
            } else {
                AdStringUtils.newBuilder("")
                        .append(StringDecoder.decode(""))
                        .append(listener)
                        .toString();
            }
            postCheckState(true);
        }

    }

    /**
     * Posting through EventBus makes checkStartEvent run on the main thread, whatever thread calls
     * this.
     */
    private static void postCheckState(boolean started) {
        EventBus.getDefault().post(new StartEvent(started));
    }

    /**
     * Holds listeners added before initialize(); initialize() replays it and then empties it.
     */
    private static List<CacheEntry> cacheEntries = new ArrayList<>();

    private static void registerEntry(@Nullable LifecycleOwner owner, @NonNull AdCacheListener listener) {
        synchronized (AdCacheMonitor.class) {
            cacheEntries.add(new CacheEntry(owner, listener));
        }

        // A null owner gets no observer, so its entry is never marked handled and is always
        // replayed.
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        unregisterEntry(owner, listener);
                        owner.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * True only when the global config and its adFrequencyConfig both exist and
     * highPriceUnshowRecycleStatus equals 1; a value of 0 or a null config gives false.
     */
    private static boolean isFrequencyEnabled() {
        GlobalConfigBean configBean = AdConfigCache.getGlobalConfig();
        if (configBean != null) {
            GlobalConfigBean.PositionConfig config = configBean.adFrequencyConfig;
            if (config != null) {
                return config.highPriceUnshowRecycleStatus == 1;
            }
        }

        return false;
    }

    /**
     * Calls checkStartEvent directly instead of posting, so the timer starts on the calling
     * thread, and only if initialized and resumed are both true.
     */
    public void checkStart() {
        if (isFrequencyEnabled()) {
            checkStartEvent(new StartEvent(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * 缓存广告填充完毕通知
     */
    public void notifyCacheReady(HashMap<Integer, AdCacheEntry> cached) {
        // With an empty map it returns early, and nothing is marked used or reported.
        if (cached.size() == 0) {
            return;
        }

        // Every entry is marked used and sent to statistics even when no listener is registered.
        for (Map.Entry<Integer, AdCacheEntry> item : cached.entrySet()) {
            AdCacheEntry cacheEntry = item.getValue();
            cacheEntry.setUsed(true);

            StringDecoder.decode("");
            StringDecoder.decode("");
            cacheEntry.loader.getPositionType();
            StringDecoder.decode("");
            cacheEntry.loader.getPositionId();
            StringDecoder.decode("");
            cacheEntry.loader.getEcpm();

            int positionType = cacheEntry.loader.getPositionType();
            double ecpm = cacheEntry.loader.getEcpm();
            long remainingTime = cacheEntry.getRemainingTime();

            if (pendingListeners.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                for (AdCacheListener listener : pendingListeners) {
                    // One task goes out per listener per entry: two cached entries and three
                    // listeners post six tasks to the UI thread.
                    ThreadUtils.runInUIThread(new AdCacheTask(listener, positionType, ecpm, remainingTime));
                }
            }

            AdStatReporter.report(cacheEntry.loader.getStatisticsAdBean());
        }
    }

    /**
     * EventBus delivers on the main thread, but only after register() in initialize(); events
     * posted before that do not reach this instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(StartEvent event) {
        if (event.isStarted()) {
            // Starting needs both flags: initialized from initialize() and resumed from an
            // addListener call after it.
            if (initialized && resumed) {

                countDownTimer.start();
            } else if (!initialized) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            cancelTimer();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * checkStart repeats the same config check, so the timer starts only when
     * highPriceUnshowRecycleStatus is 1.
     */
    public void checkFrequencyAndStart() {
        if (isFrequencyEnabled()) {
            checkStart();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * initialized must be set before the replay below, so that each replayed addListener registers
     * directly instead of buffering again into the list being iterated.
     */
    public void initialize() {
        initialized = true;

        ((ForegroundNotifier) ForegroundNotifier.getInstance()).addListener(this);
        EventBus.getDefault().register(this);

        synchronized (this) {
            if (cacheEntries.size() != 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                for (CacheEntry entry : cacheEntries) {
                    // Entries whose owner was destroyed before initialization are skipped.
                    if (!entry.handled) {
                        addListener(entry.owner, entry.listener);
                    }
                }
                cacheEntries.clear();
            }
        }
    }

    @Override
    public void onResult(boolean result) {
        GlobalConfigBean configBean = AdConfigCache.getGlobalConfig();
        boolean highPriceBackendNotifyStatus = false;
        if (configBean != null) {
            GlobalConfigBean.PositionConfig config = configBean.adFrequencyConfig;
            if (config != null) {
                highPriceBackendNotifyStatus = config.highPriceBackendNotify == 1;
            }
        }

        AdStringUtils.log(
                "",
                "",
                "");
        if (!highPriceBackendNotifyStatus) {
            if (result) {

                checkFrequencyAndStart();
            } else {

                cancelTimer();
            }
        }
    }

    /**
     * Both StartEvent(false) and a false onResult end here.
     */
    public void cancelTimer() {
        countDownTimer.pause();
    }

    /**
     * A buffered owner and listener pair; handled is set when its owner is destroyed before
     * initialize() replays it.
     */
    private static final class CacheEntry {
        private LifecycleOwner owner;
        private AdCacheListener listener;
        private boolean handled;

        public CacheEntry(LifecycleOwner owner, AdCacheListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        /**
         * Nulls both references so that the buffer no longer holds the destroyed owner.
         */
        static void clear(CacheEntry entry) {
            entry.owner = null;
            entry.listener = null;
        }
    }


}
