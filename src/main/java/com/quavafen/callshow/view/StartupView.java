/*
 * A splash-screen view that loads one ad into its own container, tracks the ad's progress in an
 * int state, and uses FinishCallback to tell the host when the ad appears and when to move on.
 * loadAd builds and starts the ad worker only on its first effective call and arms a 15-second
 * timeout. The listener callbacks update adState and then either show the loaded ad or end the
 * splash. The volatile pendingShow flag, set by requestShowAd or by showAdOrLoad during a load,
 * decides whether a load result is acted on at once. finishAd is the shared exit: it cancels the
 * timeout, destroys the worker and calls onFinish.
 */
package com.quavafen.callshow.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import callshow.common.util.CommonUtils;

import com.acquie.used.R;
import com.rn.io.utils.EventReporter;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.Scheduler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSwitch;
import unnamed.AppConfigStore;

/**
 * desc   : 启动页的广告
 */
public class StartupView extends RelativeLayout {

    /**
     * Given to the worker as its banner container; found in initView, so it is null if the
     * inflated layout has no view with that id.
     */
    private FrameLayout adContainer;
    /**
     * Created lazily in loadAd and never set back to null, so once destroyed no later loadAd
     * builds a new one.
     */
    private AdWorker adWorker;
    /**
     * May be null; each use checks it first.
     */
    private FinishCallback finishCallback;

    /** 是否请求展示广告 */
    private volatile boolean pendingShow = false;

    /**
     * Recorded each time a load attempt gets past the config gate in loadAd.
     */
    private long startTime;

    /** 广告状态 {@link State} */
    private volatile int adState = State.NO_INIT;

    public StartupView(Context context) {
        super(context);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates straight into this view (attachToRoot is true), and makes the view clickable so it
     * consumes touches instead of passing them to views beneath.
     */
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.gf7s, this, true);
        setClickable(true);
        adContainer = findViewById(R.id.ad_container);
    }

    /**
     * Set this before any load or show request, because finishAd and onAdShowed simply skip the
     * callback when none is set.
     */
    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 请求展示广告
     */
    public void requestShowAd() {
        // Set before loading so that whatever result arrives (loaded, failed or timed out) is
        // acted on at once instead of being held for showAdOrLoad.
        pendingShow = true;
        loadAd();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void loadAd() {
        StringDecoder.decode("");

        // 任一条件成立时不加载广告
        boolean skipLoad = AppConfigStore.isEnabled() || AppConfigStore.isFlagCache();
        // If either config check is true, nothing loads and adState stays as it was.
        if (skipLoad) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        startTime = System.currentTimeMillis();

        // Only the first call builds a worker; later calls, while loading or after a result, just
        // refresh startTime.
        if (adState == State.NO_INIT && adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);
            // The cast needs the view's context to be an Activity, or it throws
            // ClassCastException.
            adWorker = new AdWorker((Activity) getContext(), new SceneAdRequest(StringDecoder.decode("")), params, new AdListener() {

                @Override
                public void onAdFailed(String errorMsg) {
                    AdSdk.loadAds();
                    EventReporter.reportEvent(StringDecoder.decode(""), errorMsg);
                    StringDecoder.decode("");
                    String.format(StringDecoder.decode(""), errorMsg);

                    // If no show is pending, the LOAD_FAILED state makes a later showAdOrLoad end
                    // the splash through its final branch.
                    adState = State.LOAD_FAILED;
                    if (pendingShow) {
                        finishAd();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdLoaded() {
                    EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));

                    AdSdk.loadAds();

                    // Cancelling the timeout stops it from destroying an ad that has already
                    // loaded. With a pending show the branches below either end the splash (config
                    // enabled or worker gone) or show the ad; with none pending, LOADED waits for
                    // showAdOrLoad.
                    adState = State.LOADED;
                    Scheduler.cancel(timeoutRunnable);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (pendingShow && AppConfigStore.isEnabled()) {
                        EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        finishAd();
                    } else if (pendingShow && adWorker != null && !adWorker.isDestroy()) {
                        // 此时展示广告
                        adWorker.show((Activity) getContext());
                    } else if (pendingShow) {
                        finishAd();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdShowed() {
                    CommonUtils.setFlag(StringDecoder.decode(""), true);
                    EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    // Here the host gets show(), not onFinish; the splash ends later, through
                    // close, video finish or a show failure.
                    adState = State.SHOWING;
                    showFinishCallback();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    // Each terminal event below records its state and then leaves through
                    // finishAd.
                    adState = State.SHOW_FAIL;
                    finishAd();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");

                    adState = State.CLOSE;
                    finishAd();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoFinish() {
                    StringDecoder.decode("");
                    adState = State.VIDEO_FINISHED;
                    finishAd();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });

            adWorker.load();
            adState = State.LOADING;
            StringDecoder.decode("");
            // 15 * 1000 = 15000 ms; onAdLoaded or finishAd cancels it, otherwise timeoutRunnable
            // fires.
            Scheduler.postDelayed(timeoutRunnable, 15 * 1000);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * On timeout, reports the 15000 ms limit, destroys the worker and marks LOAD_FAILED; the
     * splash ends here only if a show is pending.
     */
    private Runnable timeoutRunnable = () -> {
        // 加载广告超时
        EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), 15 * 1000);
            SensorsTracker.trackEvent2(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        destroyAd();
        adState = State.LOAD_FAILED;
        if (pendingShow) {
            finishAd();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    };

    /**
     * Called from onAdShowed to tell the host the ad is now on screen.
     */
    private void showFinishCallback() {
        if (finishCallback != null) {
            finishCallback.show();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The isDestroy check lets this run after the timeout has already destroyed the worker without
     * destroying it a second time.
     */
    private void destroyAd() {
        if (adWorker != null && !adWorker.isDestroy()) {
            adWorker.destroy();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Cancelling first keeps a queued timeout from running again after the splash ends; onFinish
     * is invoked on every call.
     */
    private void finishAd() {
        Scheduler.cancel(timeoutRunnable);
        StringDecoder.decode("");

        destroyAd();

        if (finishCallback != null) {
            finishCallback.onFinish();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 判断有没有广告
     */
    public void showAdOrLoad() {

        // If the master ad switch is off, the splash ends immediately. Otherwise LOADED shows the
        // ad now, LOADING sets pendingShow, and any other state (NO_INIT, LOAD_FAILED, SHOWING and
        // so on) ends the splash. For example, called 3 s into a load, the state is LOADING, so
        // pendingShow becomes true, and when onAdLoaded fires at 5 s it shows the ad.
        if (!AdSwitch.isAdOn()) {
            // 广告总开关是关闭的
            EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            finishAd();
        } else {
            EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));

            // adState becomes LOADED only inside the worker's own listener, so adWorker is
            // non-null here.
            if (adState == State.LOADED) {
                // 此时广告已经加载完成
                adWorker.show((Activity) getContext());
            } else if (adState == State.LOADING) {
                // 还在加载中
                // 等加载完成再展示，打开开关
                pendingShow = true;
            } else {
                finishAd();
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 广告状态
     **/
    @Retention(RetentionPolicy.SOURCE)
    @interface State {
        /**
         * NO_INIT is only the starting value; the listener, loadAd and the timeout set the others.
         * SOURCE retention means the annotation leaves no trace at runtime, so the constants are
         * plain ints.
         */
        int NO_INIT = -1;
        int LOADING = 0; // 请求广告中
        int LOADED = 1; // 请求广告成功
        int SHOWING = 2;     // 广告展示成功
        int LOAD_FAILED = 3; // 请求广告失败
        int SHOW_FAIL = 4;   // 广告展示失败
        int VIDEO_FINISHED = 5; //激励视频播放完成
        int CLOSE = 6;          //广告关闭
    }

    /**
     * show() signals that the ad is on screen; onFinish() signals that the splash should be
     * dismissed.
     */
    public interface FinishCallback {
        /**
         * 结束时回调
         */
        void onFinish();

        /**
         * 展示时回调
         */
        void show();
    }
}
