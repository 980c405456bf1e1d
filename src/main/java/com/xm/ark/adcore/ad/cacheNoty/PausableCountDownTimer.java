/*
 * A repeating countdown driven by a main-looper Handler. start fixes an end time from the
 * remaining milliseconds and posts tick. tick reports the time left through onProgress and posts
 * itself again; at the end it resets to the full length, calls scheduleNext and goes on. pause
 * removes the pending tick and keeps the time still left, so the next start resumes from it.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 可暂停的循环倒计时：每个周期按间隔回调剩余时间，周期结束时回调 {@link #scheduleNext(int)} 并开始下一个周期。
 * 暂停后保留剩余时间，再次 {@link #start()} 时从剩余时间继续。
 */
abstract class PausableCountDownTimer {
    /** 周期不限次数 */
    static final int UNLIMITED = Integer.MAX_VALUE;

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remainingMillis;
    private long stopTimeMillis;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // elapsedRealtime keeps counting in deep sleep and is not moved by wall-clock changes.
            long left = stopTimeMillis - SystemClock.elapsedRealtime();
            if (left <= 0) {
                remainingMillis = millisInFuture;
                stopTimeMillis = SystemClock.elapsedRealtime() + remainingMillis;
                // Always passed UNLIMITED, so cycles never end here; only pause stops them.
                scheduleNext(UNLIMITED);
                // After a reset, the next onProgress comes one interval later.
                handler.postDelayed(this, countDownInterval);
                return;
            }
            onProgress(left);
            // The shorter wait lands the last tick on the end; e.g. 2500 left with interval 1000
            // waits 1000, and 400 left waits 400 so the next tick sees 0.
            handler.postDelayed(this, Math.min(left, countDownInterval));
        }
    };

    PausableCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.remainingMillis = millisInFuture;
    }

    /** 一个周期结束；nextRemainingTimes 为还要进行的周期数 */
    protected abstract void scheduleNext(int nextRemainingTimes);

    /** 周期内每个间隔回调一次剩余毫秒数 */
    public abstract void onProgress(long millisUntilFinished);

    /**
     * synchronized guards running and the times between callers; tick runs on the main thread
     * without the lock.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        stopTimeMillis = SystemClock.elapsedRealtime() + remainingMillis;
        handler.post(tick);
    }

    public synchronized void pause() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeCallbacks(tick);
        // Clamped at 0 when pause comes after the end time but before tick ran; the next start
        // then ends the cycle at once and resets it.
        remainingMillis = Math.max(0, stopTimeMillis - SystemClock.elapsedRealtime());
    }
}
