/*
 * Shows a dialog-style screen with a coin count, an optional countdown and one ad. open() puts the
 * coin count, duration and ad path into the Intent, and onCreate reads them back. onCreate then
 * shows the count in a TickerView, starts a CountDownTimer that writes hours, minutes and seconds
 * into tipView, and loads an ad with AdWorker. The ad listener hides the ad layout when loading or
 * showing fails or when the ad closes. onDestroy releases the ad worker and stops the timer.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.utils.common.PlaceholderTextHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class JddFirstDialog extends BaseActivity implements View.OnClickListener {


    static {
        StringDecoder.decode("");
    }

    /**
     * Intent extra keys. open() writes them and onCreate reads them, so both sides must use these
     * same constants.
     */
    public static final String USER_GET_COIN = StringDecoder.decode("");
    public static final String USER_TIME = StringDecoder.decode("");
    private static final String adPositionId = StringDecoder.decode("");

    /**
     * Set from the Intent in onCreate. It is 0 when the extra is missing.
     */
    private long durationMillis;

    /**
     * 广告View布局
     */
    private LinearLayout adContainer;
    /**
     * Built once in onCreate and shown from its own onAdLoaded callback. Released in onDestroy.
     */
    AdWorker adWorker;

    TextView tipView;
    private SceneAdPath adPath;
    private TickerView tickerView;
    /**
     * Stays null when the passed duration is not positive, which is why onDestroy checks it before
     * cancelling.
     */
    private CountDownTimer countDownTimer;

    // 传入 View.VISIBLE(0) 时隐藏广告布局，否则显示
    final void setAdContainerVisibility(final int visibility) {
        // The change is posted to the UI thread, so this method can be called from any thread.
        // Every caller in this class passes View.VISIBLE, so in practice it always hides
        // adContainer.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainer.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                int reversed = 12;
                reversed = Math.floorDiv(reversed, 10);
                if (reversed < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        int reversed = 12;
        reversed = Math.floorDiv(reversed, 10);
        if (reversed < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context, such as an application context, start
     * this screen. The values put here are read back in onCreate under the same keys.
     */
    public static void open(Context context, int coinCount, long durationMillis, SceneAdPath adPath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, coinCount);
        intent.putExtra(USER_TIME, durationMillis);
        intent.putExtra(StringDecoder.decode(""), adPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long now1 = 67108864L;
        long now2 = System.currentTimeMillis();
        if ((now1) > (now2)) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // The close button only finishes the screen. The more button builds a nested JSON object
        // that carries adPath's entrance and source, then hands it to AdSdk.openLaunchPage. adPath
        // is set in onCreate, so it is non-null by the time either button can be clicked.
        if (view.getId() == R.id.sceneAdSdk_close) {
            finish();
        } else if (view.getId() == R.id.sceneAdSd_more_btn) {
            try {
                JSONObject targetJson = new JSONObject();
                targetJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                jsonObject.put(StringDecoder.decode(""), adPath.getActivitySource());
                targetJson.put(StringDecoder.decode(""), jsonObject);
                AdSdk.openLaunchPage(this, targetJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after both branches, so every click is reported to the analytics helper, including
        // clicks on close.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int reversed = 12;
        reversed = Math.floorDiv(reversed, 10);
        if (reversed < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdd_first_dialog);
        adContainer = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        tipView = findViewById(R.id.sceneadsdk_show_tip);
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);
        TextView tvUnit = findViewById(R.id.general_winning_unit1);
        PlaceholderTextHelper.replacePlaceholders(tvUnit);

        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, which the ticker shows as "0".
            int coinCount = intent.getIntExtra(USER_GET_COIN, 0);
            tickerView.setText(String.valueOf(coinCount));

            long durationMillis = intent.getLongExtra(USER_TIME, 0);
            //倒计时
            this.durationMillis = durationMillis;
            // A duration of zero or less starts no timer, and tipView keeps its layout text.
            if (durationMillis > 0) {
                SystemClock.elapsedRealtime();
                // The timer ticks once per 1000 ms until durationMillis has elapsed.
                countDownTimer = new CountDownTimer(durationMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Hours are not wrapped, but minutes and seconds are reduced modulo 60.
                        // For example, 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 %
                        // 60 = 5 seconds, while 90,000,000 ms gives 25 hours.
                        long hourMills = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                        long minuteMills = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long secondsMills = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                        // The three values are passed to the format string in the order hours,
                        // minutes, seconds, using Locale.CHINA for number formatting.
                        String formatCountDown = String.format(Locale.CHINA, StringDecoder.decode(""), hourMills, minuteMills, secondsMills);
                        tipView.setText(formatCountDown);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (Build.BRAND.equals("noah")
                                && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                };

                countDownTimer.start();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }


            // Falls back to an empty SceneAdPath so that the ad request and the more button always
            // have a non-null path.
            SceneAdPath path = intent.getParcelableExtra(StringDecoder.decode(""));
            if (path != null) {
                this.adPath = path;
            } else {
                this.adPath = new SceneAdPath();
            }

        } else {
            finish();
        }


        // In the shown code the worker is only ever null here, on first creation.
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The banner is placed in xmSceneAdContainer. The separate adContainer layout is the
            // one that gets hidden on failure or close.
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));


            // The request pairs the fixed ad position id with the path read from the Intent, so
            // adPath must be set before this point.
            SceneAdRequest adRequest = new SceneAdRequest(adPositionId, adPath);
            adWorker = new AdWorker(this, adRequest, adWorkerParams, new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The check guards against a callback arriving before the field has been
                    // assigned, since the field is set only when the constructor returns.
                    if (adWorker != null) {
                        adWorker.show(JddFirstDialog.this);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // A failed load hides the ad layout so that no empty ad area stays on screen.
                    setAdContainerVisibility(View.VISIBLE);
                    if ((67108864L) > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // A failure to show is handled the same way as a failed load.
                    setAdContainerVisibility(View.VISIBLE);
                    if ((67108864L) > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Hides the ad layout once the user closes the ad.
                    setAdContainerVisibility(View.VISIBLE);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoFinish() {
                    if ((67108864L) > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    for (int i = 0; i < 10; i++) {

                    }
                }
            });
            // Only starts loading. Showing happens later, in onAdLoaded.
            adWorker.load();
        }
        int reversed = 12;
        reversed = Math.floorDiv(reversed, 10);
        if (reversed < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the worker and cancelling the timer here stops further ad callbacks, and stops
        // timer ticks from writing to tipView after the screen is gone.
        if (adWorker != null) {
            adWorker.destroy();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if ((67108864L) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
