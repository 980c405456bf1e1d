/*
 * Runs a sign-in reward dialog as an Activity. It reads a ZjtxSignInDialogBean from the launching
 * Intent, then draws the reward ticker, the seven-point sign-in progress and the header image, and
 * starts up to three AdWorkers: a rewarded ad behind the double button, a banner in the ad area,
 * and an ad shown when the dialog closes. Ad callbacks change the visible state and call
 * ZjtxSignInDialogController. Replies arrive as ZjtxSignInDataEvent and ZjtxSignInShowAdEvent over
 * EventBus on the main thread, and they update the ticker or decide how the dialog closes.
 * loadIntentData must run before any buildAdRequest call, because every request carries the adPath
 * it sets.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.PlaceholderTextHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDialogBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;


public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {

    static {
        StringDecoder.decode("");
    }

    public static final String CONFIG = StringDecoder.decode("");

    public static final String TYPE = StringDecoder.decode("");

    /**
     * 对象方式传递配置
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    /**
     * 字符串方式传递配置
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * Ad position ids, each passed to buildAdRequest for one worker: the rewarded double ad, the
     * banner and the close ad.
     */
    private static final String DOUBLE_AD_PATH = StringDecoder.decode("");
    private static final String BANNER_AD_PATH = StringDecoder.decode("");
    private static final String CLOSE_AD_PATH = StringDecoder.decode("");

    private ImageView headImage;
    private TextView doubleBtn;
    private TickerView tickerView;

    /**
     * Created in onCreate only when the bean asks for the double option, so it stays null
     * otherwise and every use checks it.
     */
    private AdWorker doubleAdWorker;

    /**
     * Set by loadIntentData to the Intent's parcelable or to a new empty SceneAdPath, so it is not
     * null when requests are built.
     */
    private SceneAdPath adPath;

    private RelativeLayout dialogContent;

    // 广告区域，广告失败或关闭时隐藏
    LinearLayout adLinearLayout;
    AdWorker bannerAdWorker;
    /**
     * Same object as this. It is cast to BaseActivity inside listeners to reach showDialog and
     * hideDialog.
     */
    Context context;

    /**
     * Set to true only by the matching onAdLoaded callbacks. onClick reads them to choose between
     * showing an ad and the fallback (toast or immediate finish).
     */
    boolean doubleAdReady;
    boolean closeAdReady;
    private ZjtxSignInDialogBean dialogBean;

    private View animImage;

    /**
     * Index 0 is a filler so that day number i maps to signPointIds[i]. Indexes 1 to 6 are
     * numbered text points, and index 7 is the gift view, which is styled separately.
     */
    private int[] signPointIds = new int[]{0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4,
            R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};

    private AdWorker closeAdWorker;

    Button moreBtn;

    /**
     * The timer ticks on its own background thread. The handler is created in onCreate on the main
     * thread, so runnables it posts can touch moreBtn.
     */
    Timer timer;
    Handler handler;

    /**
     * Shared between the timer thread, which decrements it, and onClick, which reads it. The more
     * button does nothing until it reaches 0.
     */
    int countdown = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);
        // Both flags are reset before any worker is created, so a click can only show an ad that
        // has reported loaded in this instance.
        doubleAdReady = false;
        closeAdReady = false;
        context = this;

        dialogContent = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);

        tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeFace);

        headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);

        doubleBtn = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleBtn.setOnClickListener(this);
        moreBtn = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);
        adLinearLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animImage = (View) findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        // 注册eventBus
        EventBus.getDefault().register(this);

        // 加载Intent数据
        loadIntentData();

        // The bean is null when neither config extra was present or parsing produced nothing.
        // Finishing and returning here keeps every later dialogBean access from running on null.
        if (dialogBean == null) {
            finish();
            return;
        } else {
            String reward = String.valueOf(dialogBean.getReward());
            // The ticker first gets the number 0, formatted with a pattern whose middle is the
            // reward's digit count, without animation (false). Setting the real reward next lets
            // the ticker animate from that starting text. For example, a reward of 150 puts 3 into
            // the pattern.
            tickerView.setText(String.format(StringDecoder.decode("") + reward.length() + StringDecoder.decode(""), 0), false);
            tickerView.setText(reward);

            TextView unitTxt = (TextView) findViewById(R.id.general_winning_unit1);
            // Without a unit from the bean, the unit text keeps its layout value after
            // PlaceholderTextHelper replaces any placeholders in it.
            if (dialogBean.getRewardUnit() != null) {
                unitTxt.setText(dialogBean.getRewardUnit());
            } else {
                PlaceholderTextHelper.replacePlaceholders(unitTxt);
            }

            if (dialogBean.showDouble()) {
                headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
            } else {
                headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
            }

            // Days other than 7 show the progress sentence. Day 7 hides it, shows the two day-7
            // texts instead and hides the whole ticker row.
            if (dialogBean.getSignDay() != 7) {
                TextView signInTxt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                ForegroundColorSpan rmbColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                // The text is formatted from the sign day, the total of 7 and the rmb value, with
                // a fallback when rmb is null. The spans then color fixed character positions 2–3
                // and 8–9. When rmb is present, a third span starts at 10 and covers its length;
                // for example, rmb "0.5" colors 10 to 13. These offsets follow the layout of the
                // formatted text, so changing its format means changing them too.
                SpannableString signInSpan = new SpannableString(String.format(StringDecoder.decode(""), dialogBean.getSignDay(), 7,
                        dialogBean.getRmb() == null ? StringDecoder.decode("") : dialogBean.getRmb()));
                signInSpan.setSpan(colorSpan, 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                signInSpan.setSpan(rmbColorSpan, 8, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if (dialogBean.getRmb() != null) {
                    signInSpan.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 10, 10 + dialogBean.getRmb().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                signInTxt.setText(signInSpan);
            } else {
                TextView signInTxt7 = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
                signInTxt7.setVisibility(View.GONE);
                signInTxt7 = (TextView) findViewById(R.id.sceneadsdk_signIn7Txt);
                signInTxt7.setVisibility(View.VISIBLE);
                signInTxt7 = (TextView) findViewById(R.id.sceneadsdk_signIn7subTxt);
                signInTxt7.setVisibility(View.VISIBLE);

                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
            }

            TextView signPointTxt;
            // Lights every point whose number is at most the sign day. For example, sign day 3
            // lights points 1 to 3 and leaves 4 to 6 dim. Point 7 is the gift and is not touched
            // here.
            for (int i = 1; i <= 6; i++) {
                signPointTxt = (TextView) findViewById(signPointIds[i]);
                signPointTxt.setText(String.valueOf(i));
                if (dialogBean.getSignDay() >= i) {
                    // 点亮
                    signPointTxt.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                    signPointTxt.setTextColor(Color.parseColor(StringDecoder.decode("")));
                } else {
                    // 没有点亮
                    signPointTxt.setTextColor(Color.parseColor(StringDecoder.decode("")));
                    signPointTxt.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
                }
            }

            // 设置礼盒样式
            final ImageView giftView = (ImageView) findViewById(R.id.sign_point7);
            // A red-pack URL is loaded asynchronously and set as the gift's image bitmap when
            // loading completes. Without one, the background resource shows an open gift on day 7
            // and a closed gift otherwise.
            if (dialogBean.getRedPackUrl() != null) {
                ImageLoader.getInstance().loadImage(dialogBean.getRedPackUrl(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (giftView != null) {
                            giftView.setImageBitmap(loadedImage);
                        }
                    }
                });
            } else {
                if (dialogBean.getSignDay() == 7) {
                    giftView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
                } else {
                    giftView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
                }
            }

            // Moves the view vertically from one parent height above its place to one parent
            // height below, over 1200 ms. setFillAfter keeps it at the end position afterwards.
            final Animation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f);
            translateAnim.setDuration(1200);
            translateAnim.setFillAfter(true);
            animImage.startAnimation(translateAnim);

            // The open event is recorded only for a non-empty window name.
            if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
                StatisticsManager.getInstance(getApplicationContext()).recordEvent(dialogBean.getWindowName());
            }
        }

        // 加载下发广告
        if (dialogBean.showDouble() && doubleAdWorker == null) {
            // On load, the flag lets onClick show this ad, and updateDoubleButton(1) makes the
            // double button visible.
            doubleAdWorker = new AdWorker(this, buildAdRequest(DOUBLE_AD_PATH), null, new AdListener() {

                @Override
                public void onAdLoaded() {
                    doubleAdReady = true;
                    updateDoubleButton(1);
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onRewardFinish() {
                    // After the reward is earned, the button is hidden so it cannot be used twice.
                    // The base activity's dialog stays up until handleEvent hides it, and the
                    // controller is asked to apply the doubling.
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    updateDoubleButton(0);
                    ((BaseActivity) context).showDialog();
                    ZjtxSignInDialogController.getIns(context).postDouble();
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdShowed() {

                }
            });
            doubleAdWorker.load();
        }

        if (bannerAdWorker == null) {

            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The banner renders into this container. adLinearLayout is the area that gets hidden
            // when the banner fails or closes.
            adWorkerParams.setBannerContainer((ViewGroup) this.findViewById(R.id.xmSceneAdContainer));

            bannerAdWorker = new AdWorker(this, buildAdRequest(BANNER_AD_PATH), adWorkerParams, new AdListener() {

                @Override
                public void onAdLoaded() {
                    // Showing the banner also reveals and animates its background view through
                    // openFlowAdAnimation.
                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(ZjtxSignInDialog.this);
                        openFlowAdAnimation();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Show failure, load failure and close all hide the ad area through
                    // setSignLayoutVisible with 0.
                    setSignLayoutVisible(ZjtxSignInDialog.this, 0);
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setSignLayoutVisible(ZjtxSignInDialog.this, 0);
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onAdClicked() {
                    // Banner clicks are reported through reportRewardEvent with the current bean's
                    // reward data.
                    reportRewardEvent(StringDecoder.decode(""));
                }

                @Override
                public void onAdShowed() {

                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setSignLayoutVisible(ZjtxSignInDialog.this, 0);
                }
            });
            bannerAdWorker.load();
        }

        // Created for every shown dialog, unlike the other two workers. Its onAdClosed finishes
        // the activity, so closing this ad ends the dialog.
        closeAdWorker = new AdWorker(this, buildAdRequest(CLOSE_AD_PATH), null, new AdListener() {

            @Override
            public void onAdLoaded() {
                closeAdReady = true;
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onAdFailed(String errorMsg) {
            }

            @Override
            public void onVideoFinish() {

            }

            @Override
            public void onStimulateSuccess() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                StringDecoder.decode("");

                finish();
            }
        });
        closeAdWorker.load();

        timer = new Timer();
        handler = new Handler();
        // 初始化倒计时设置
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdown--;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdown <= 0) {
                            moreBtn.setText(StringDecoder.decode(""));
                            timer.cancel();
                        } else {
                            moreBtn.setText(countdown + StringDecoder.decode(""));
                        }
                    }
                });
            }
        }, 0, 1000);

        // Reports that the dialog was opened, once per onCreate that gets this far.
        reportQzxStatistics(StringDecoder.decode(""));
    }

    /**
     * Builds a JSON payload with one fixed entry and adds a second entry only for one particular
     * type. Any exception is swallowed, so a reporting failure does not propagate out of onCreate
     * or onClick.
     */
    private void reportQzxStatistics(String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (type.equals(StringDecoder.decode(""))) {
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(type, jsonObject);
        } catch (Exception e) {

        }
    }

    /**
     * Reports a map of the event name, the reward, the coin source and the source title. It reads
     * dialogBean, so it may only run after the bean was loaded.
     */
    final void reportRewardEvent(String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), name);
        map.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        map.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        map.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        StatisticsManager.getInstance(ZjtxSignInDialog.this).reportMap(StringDecoder.decode(""), map);
    }

    /**
     * The string extra takes priority over the serializable one when both exist; it is parsed with
     * fastjson into the bean. If neither exists, only a toast is shown and dialogBean stays null,
     * which makes onCreate finish.
     */
    private void loadIntentData() {
        Intent intent = getIntent();

        if (intent.getStringExtra(CONFIG_STRING) != null) {
            dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING),
                    ZjtxSignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            dialogBean = (ZjtxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            // 提示错误信息
            ToastUtils.makeText(ZjtxSignInDialog.this, StringDecoder.decode(""), Toast.LENGTH_LONG)
                    .show();
        }

        Parcelable adPath = intent.getParcelableExtra(StringDecoder.decode(""));
        if (adPath != null) {
            this.adPath = (SceneAdPath) adPath;
        } else {
            this.adPath = new SceneAdPath();
        }
    }

    /**
     * Every request gets the same adPath, so all three ads share the caller's path information.
     */
    private SceneAdRequest buildAdRequest(String adId) {
        SceneAdRequest adRequest = new SceneAdRequest(adId);
        adRequest.setAdPath(adPath);
        return adRequest;
    }

    // 在主线程显示或隐藏广告区域，0 为隐藏
    static void setSignLayoutVisible(final ZjtxSignInDialog dialog, final int visible) {
        dialog.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.adLinearLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 0 hides the button and any other value shows it. The text is set again on each call.
     */
    void updateDoubleButton(int visible) {
        doubleBtn.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
        doubleBtn.setText(StringDecoder.decode(""));
    }

    /**
     * Turns off the transition animation for every finish path, including the ones from ad
     * callbacks and events.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * what 1 means doubling succeeded. It hides the dialog shown in onRewardFinish and shows twice
     * the bean's reward, for example 150 becomes 300. The bean is not changed, so a repeated event
     * still shows 300. what 2 only hides the dialog, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ZjtxSignInDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                // 翻倍成功
                ((BaseActivity) context).hideDialog();
                int coin = dialogBean.getReward();
                int newCoin = coin * 2;
                tickerView.setText(String.valueOf(newCoin));
                moreBtn.setText(StringDecoder.decode(""));
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                break;
            default:
                break;
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Before the countdown reaches 0, clicks are ignored apart from tracking. After that, a
        // loaded close ad hands the decision to the controller, and the answer comes back through
        // showCloseAdEvent; otherwise the dialog finishes at once. Both reports are sent in either
        // case.
        if (view.getId() == R.id.sceneAdSd_more_btn) {
            if (countdown <= 0) {
                if (closeAdReady) {
                    ZjtxSignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    finish();
                }
                reportQzxStatistics(StringDecoder.decode(""));
                reportRewardEvent(StringDecoder.decode(""));
            }
        } else if (view.getId() == R.id.sceneAdSd_double_btn) {
            // The click is reported before the readiness check, so it is counted even when no ad
            // can be shown.
            reportRewardEvent(StringDecoder.decode(""));

            StatisticsManager.getInstance(this).reportEvent(dialogBean.getFromTitle(),
                    StringDecoder.decode(""), "");

            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.show(ZjtxSignInDialog.this);
            } else {
                ToastUtils.showSingleToast(ZjtxSignInDialog.this,
                        getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Runs for every click, including ignored ones, so the click-tracking helper sees every
        // tap.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        // Destroys the double and banner workers, stops the countdown timer and unregisters from
        // EventBus, so events no longer reach this finished activity.
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the dialog can only close through the more button, the
        // close ad or an event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called when the banner loads, to make its background visible and play the loading animation
     * on it.
     */
    public void openFlowAdAnimation() {
        // 显示广告背景并播放动画
        View adBg = (View) findViewById(R.id.sceneAdSd_ad_bg);
        adBg.setVisibility(View.VISIBLE);
        Animation loadAnim = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adBg.startAnimation(loadAnim);
    }


    /**
     * what 1 with isShow 1 shows the close ad and makes the dialog content invisible; the activity
     * finishes later, in the close ad's onAdClosed. INVISIBLE keeps the layout space. Any other
     * isShow value, or a missing worker, finishes at once. what 2 always finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(ZjtxSignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                if (event.getData().getIsShow() == 1) {
                    if (closeAdWorker != null) {
                        closeAdWorker.show(ZjtxSignInDialog.this);
                        dialogContent.setVisibility(View.INVISIBLE);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case 2:
                // 必须关闭弹框
                finish();
                break;
            default:
                break;
        }
    }
}
