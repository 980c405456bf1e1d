/*
 * Activity that shows a coin balance after an exchange and displays an ad at the same time. open()
 * turns a JSON object into intent extras and a SceneAdPath. onCreate first shows the balance
 * before the exchange and, 200 ms later, animates it up to the balance after. It then loads an ad
 * through an AdWorker into the banner container and shows it as soon as it loads. The page closes
 * when the ad is closed or its video finishes, 3 s after a load failure, or 5 s after creation if
 * no ad has loaded. onDestroy releases the AdWorker.
 */
package com.xm.ark.support.views.others;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.PlaceholderTextHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.R;
import com.xm.ark.utils.StatusBarUtil;

import org.json.JSONObject;

/**
 * 金币增加提示页，同时加载并展示广告
 */
public class AddCoinDialog extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys that open() writes and onCreate reads: EXT_DATA carries the balance after
     * the exchange and EXT_DATA1 the amount exchanged.
     */
    public static final String EXT_DATA = StringDecoder.decode("");
    public static final String EXT_DATA1 = StringDecoder.decode("");
    public static final String EXT_DATA2 = StringDecoder.decode("");
    /**
     * Milliseconds to wait for an ad before closing the page.
     */
    private static final long COUNT_DOWN = 5000;
    AdWorker adWorker;
    /**
     * Set by onAdLoaded and checked by the timeout runnable, so a loaded ad keeps the page open
     * past COUNT_DOWN.
     */
    boolean adLoaded = false;
    private TextView cashText;
    private TextView countText;
    private FrameLayout adContainer;
    private com.xm.ark.base.common.ad.SceneAdPath adPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenesdk_dialog_add_gold_coin_change);

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getResources());

        View viewBar = findViewById(R.id.view_bar);
        ViewGroup.LayoutParams layoutParams = viewBar.getLayoutParams();
        // The spacer view is sized to the status bar height so the content starts below it.
        layoutParams.height = statusBarHeight;
        viewBar.setLayoutParams(layoutParams);

        cashText = (TextView) findViewById(R.id.tv_add_coin_cash);
        countText = (TextView) findViewById(R.id.tv_add_count_change_count);
        TextView textCountDown = (TextView) findViewById(R.id.tv_add_coin_count_down);
        adContainer = (FrameLayout) findViewById(R.id.dialog_gold_coin_change_xmSceneAdContainer);
        TextView tvCashUnit = findViewById(R.id.tv_add_coin_cash_unit);
        // Both unit labels have placeholders in their layout text replaced before they are shown.
        PlaceholderTextHelper.replacePlaceholders(tvCashUnit);
        TextView tvCountUnit = findViewById(R.id.tv_add_count_change_count_unit);
        PlaceholderTextHelper.replacePlaceholders(tvCountUnit);

        Intent intent = getIntent();
        // A missing extra reads as 0.
        int nowCoin = intent.getIntExtra(EXT_DATA, 0);
        int exchangeCoin = intent.getIntExtra(EXT_DATA1, 0);

        // The balance before the exchange is derived, e.g. now 1200 and exchanged 200 gives 1000;
        // a negative result is shown as 0.
        int oldCoin = nowCoin - exchangeCoin;
        setCashText(String.valueOf(oldCoin < 0 ? 0 : oldCoin));
        //动画
        cashText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Animates between float values over 800 ms; the overshoot interpolator carries
                // the value briefly past nowCoin before it settles back.
                ValueAnimator cashAnimator = ValueAnimator.ofFloat(oldCoin, nowCoin);
                cashAnimator.setDuration(800);
                cashAnimator.setInterpolator(new OvershootInterpolator());
                cashAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        onCashAnimationUpdate(animation);
                    }
                });
                cashAnimator.start();
            }
        },200);

        // The second label shows the exchanged amount through a format string.
        countText.setText(String.format(StringDecoder.decode(""), exchangeCoin));

        Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));

        // Falls back to a default SceneAdPath when the extra is missing or of another type.
        if (parcelableExtra instanceof com.xm.ark.base.common.ad.SceneAdPath) {
            adPath = (com.xm.ark.base.common.ad.SceneAdPath) parcelableExtra;
        } else {
            adPath = new com.xm.ark.base.common.ad.SceneAdPath();
        }

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The ad is rendered into this container in the layout.
        adWorkerParams.setBannerContainer(adContainer);
        SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""), adPath);
        adWorker = new AdWorker(this,
                adRequest,
                adWorkerParams,
                new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adLoaded = true;
                        // Checks the field because this callback refers to adWorker, which is
                        // assigned only when the constructor call returns.
                        if (adWorker != null) {
                            adWorker.show(AddCoinDialog.this);
                        }
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        // After a failed load the page stays up for 3 s so the coin result can
                        // still be seen before closing.
                        ThreadUtils.runInUIThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 3000);
                    }

                    @Override
                    public void onAdClosed() {
                        // Closing the ad also closes this page.
                        finish();
                    }

                    @Override
                    public void onVideoFinish() {
                        super.onVideoFinish();
                        finish();
                    }
                });
        // Loading starts only after adWorker is assigned, so onAdLoaded can call show on it.
        adWorker.load();

        // 超时仍未加载到广告则关闭
        ThreadUtils.runInUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (!adLoaded) {
                    finish();
                }
            }
        }, COUNT_DOWN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adWorker != null) {
            // Releases the ad worker together with the activity.
            adWorker.destroy();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the finish button closes the page; every click is still passed to the analytics
        // helper below.
        if (view.getId() == R.id.ll_finish_btn) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 跳转当前的Activity
     *
     * @param context   上下文
     * @param extraData 启动参数
     */
    public static void open(Context context, JSONObject extraData) {
        // Missing context or data makes the call do nothing.
        if (context == null || extraData == null) {
            return;
        }
        // org.json's optInt gives 0 for missing keys, so absent values reach onCreate as 0.
        Intent intent = new Intent();
        intent.setClass(context, AddCoinDialog.class);
        //兑换后的金币
        intent.putExtra(EXT_DATA, extraData.optInt(StringDecoder.decode("")));
        //兑换的金币
        intent.putExtra(EXT_DATA1, extraData.optInt(StringDecoder.decode("")));

        // optString gives an empty string for a missing key; both ids go into the SceneAdPath
        // passed to the page.
        String slotId = extraData.optString(StringDecoder.decode(""));
        String confSlotId = extraData.optString(StringDecoder.decode(""));
        com.xm.ark.base.common.ad.SceneAdPath path = new com.xm.ark.base.common.ad.SceneAdPath(slotId, confSlotId);
        intent.putExtra(StringDecoder.decode(""), path);
        // NEW_TASK lets a context that is not an Activity start this page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }

    /**
     * Called for every animation frame; the animated value is a Float and is written to the cash
     * text as its string.
     */
    public void onCashAnimationUpdate(ValueAnimator animator) {
        setCashText(animator.getAnimatedValue().toString());
    }

    /**
     * The null check covers calls made before cashText has been looked up.
     */
    private void setCashText(String text){
        if(cashText != null){
            cashText.setText(text);
        }
    }
}
