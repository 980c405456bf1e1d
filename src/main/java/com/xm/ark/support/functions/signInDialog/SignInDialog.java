/*
 * Shows a full-screen sign-in reward panel inside an activity, built from a SignInDialogBean
 * passed in the launching intent, and drives the ads and reports around it. onCreate reads the
 * bean and the three-day count, calls refreshSignView to draw either the three-day layout or the
 * seven-day layout, then creates and loads up to four AdWorker instances whose listeners set ready
 * flags and react to rewards. Clicks in onClick show the loaded ads or close the screen. Results
 * of requests made through SignInDialogController are handled as EventBus events on the main
 * thread by the three subscriber methods. The signCount3 field chooses the mode: values 1 to 3
 * select the three-day layout, anything else the seven-day one.
 */
package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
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
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.utils.common.PlaceholderTextHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;


public class SignInDialog extends BaseActivity implements View.OnClickListener {
    static {
        StringDecoder.decode("");
    }

    public static final String CONFIG = StringDecoder.decode("");

    /**
     * Intent extra keys: CONFIG_STRING carries the bean as a JSON string and CONFIG_JSON_OBJECT as
     * a Serializable; onCreate checks the string key first.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * Ad slot ids, each wrapped into a request by createAdRequest for the double, banner, close
     * and reward AdWorker created in onCreate.
     */
    private static final String doubleAdSlot = StringDecoder.decode("");
    private static final String bannerAdSlot = StringDecoder.decode("");
    private static final String closeAdSlot = StringDecoder.decode("");
    private static final String rewardAdSlot = StringDecoder.decode("");


    /**
     * Root of the panel content, made invisible while the close ad is shown over the activity.
     */
    private RelativeLayout contentLayout;
    private TickerView tickerView;
    private ImageView headImage;
    private View winningAnimImage;
    private TextView doubleButton;

    Button moreButton;
    LinearLayout adContainer;
    TextView videoAdButton;

    /**
     * doubleAd doubles the reward in the seven-day mode, rewardAd earns the extra award in the
     * three-day mode, closeAd is shown when leaving and bannerAd fills the feed container.
     */
    private AdWorker rewardAd;
    private AdWorker doubleAd;
    private AdWorker closeAd;
    AdWorker bannerAd;

    /**
     * Set in onCreate before any ad is created, because createAdRequest attaches it to every
     * request.
     */
    private SceneAdPath adPath;
    private SignInDialogBean signInBean;

    /**
     * Index 0 is a filler so that signPointIds[i] is the view of day i; refreshSignView reads
     * indices 1 to 6 and handles day 7 by its own id.
     */
    private int[] signPointIds = new int[]{0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};

    Context context;
    /**
     * Each ready flag is set true only by the matching ad listener's onAdLoaded; onClick and
     * showCloseAdEvent check them before showing an ad, so a tap before loading gives a toast or a
     * plain close instead.
     */
    boolean doubleAdReady;
    boolean closeAdReady;
    boolean rewardAdReady;

    /**
     * Number views for the first two days of the three-day mode; the third day is the image
     * iv_sign_3day_point3.
     */
    private int[] signCountPointIds = new int[]{R.id.tv_sign_3count_point1, R.id.tv_sign_3count_point2,};

    Timer countdownTimer;
    Handler handler;
    /**
     * Starts at 0, so in the three-day mode, where no timer is started, the more button reacts at
     * once; the seven-day mode raises it to 4 and counts it down.
     */
    int countdown = 0;
    /**
     * Parsed from the bean's three-day count in onCreate; stays 0 when the value is missing or not
     * a number, which selects the seven-day layout.
     */
    private int signCount3 = 0;


    /**
     * Reports a three-day event by launching a route built from a JSON object holding the count,
     * page and event name. It does nothing outside counts 1 to 3, so calls made in the seven-day
     * mode are dropped; a JSONException is only printed.
     */
    private void reportSignEvent(String page, String eventName) {
        if (signCount3 <= 0 || signCount3 > 3) {
            return;
        }
        JSONObject propertiesObj = new JSONObject();
        try {
            propertiesObj.put(StringDecoder.decode(""), signCount3);
            propertiesObj.put(StringDecoder.decode(""), page);
            propertiesObj.put(StringDecoder.decode(""), eventName);
            LaunchRouter.launch(this, String.format(StringDecoder.decode(""), propertiesObj.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the panel from signInBean and finishes the activity when there is no bean; since
     * finish does not stop onCreate, the caller must check the bean again afterwards.
     */
    private void refreshSignView() {
        if (null == signInBean) {
            finish();
            return;
        }

        // The ticker first gets a value formatted with a pattern built around the reward's digit
        // count, passing false, and then the reward itself; a reward of 250 gives a digit count of
        // 3.
        String rewardString = String.valueOf(this.signInBean.getReward());
        tickerView.setText(String.format(StringDecoder.decode("") + rewardString.length() + StringDecoder.decode(""), 0), false);
        tickerView.setText(rewardString);
        TextView unitView = findViewById(R.id.general_winning_unit1);
        // Uses the bean's unit when present, otherwise lets PlaceholderTextHelper fill the view's
        // existing text.
        if (null != signInBean.getRewardUnit()) {
            unitView.setText(signInBean.getRewardUnit());
        } else {
            PlaceholderTextHelper.replacePlaceholders(unitView);
        }

        // Three-day mode: shows its own block and the video ad button, plus a close button once
        // all three days are done.
        if (isSignCount3()) {
            reportSignEvent(StringDecoder.decode(""), "");
            findViewById(R.id.sceneadsdk_signIn_3count).setVisibility(View.VISIBLE);
            // 设置标题图
            headImage.setImageResource(signCount3 == 3 ?
                    R.mipmap.sceneadsdk_signin_title_sign_success : R.mipmap.sceneadsdk_signin_title_sign);
            videoAdButton.setVisibility(View.VISIBLE);
            // Falls back to a fixed unit text when the SDK params are missing or their unit is
            // empty.
            String rewardUnit = AdSdk.getSceneAdParams() != null ? AdSdk.getSceneAdParams().getRewardUnit() : StringDecoder.decode("");
            videoAdButton.setText(String.format(StringDecoder.decode(""), TextUtils.isEmpty(rewardUnit) ? StringDecoder.decode("") : rewardUnit));
            // 提示语
            TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
            // On day 3 the more button gets a new label and the close button appears; this is the
            // only place that wires iv_dialog_close_btn to onClick.
            if (signCount3 == 3) {
                signInTxt.setText(Html.fromHtml(StringDecoder.decode("")));
                moreButton.setText(StringDecoder.decode(""));
                View closeButtonView = findViewById(R.id.iv_dialog_close_btn);
                closeButtonView.setVisibility(View.VISIBLE);
                closeButtonView.setOnClickListener(this);
            } else {
                String signIntTxtStr = String.format(StringDecoder.decode(""), this.signCount3);
                signInTxt.setTextSize(13);
                signInTxt.setText(Html.fromHtml(signIntTxtStr));
            }
            // 签到点
            for (int i = 0; i < signCountPointIds.length; i++) {
                // A day is lit when signCount3 reaches it: with signCount3 = 2 both number views
                // get the signed icon, with 1 only the first. A color parse failure is printed and
                // leaves that view's text color unchanged.
                TextView pointView = findViewById(signCountPointIds[i]);
                pointView.setText(String.valueOf(i + 1));
                try {
                    if (signCount3 >= i + 1) {
                        pointView.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                        pointView.setTextColor(Color.parseColor(StringDecoder.decode("")));
                    } else {
                        pointView.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                        pointView.setTextColor(Color.parseColor(StringDecoder.decode("")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The third-day reward image switches to the opened red pack only on the third day.
            ImageView point7View = findViewById(R.id.iv_sign_3day_point3);
            point7View.setBackgroundResource(signCount3 == 3 ? R.mipmap.scenesdk_open_5rmb_redpack : R.mipmap.scenesdk_signin_5yuan_award);

            // Pulses the image between 90% and 120% of its size around its centre, 300 ms each
            // way, without end.
            ScaleAnimation animation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            point7View.setAnimation(animation);
        } else {

            // Seven-day mode; the title image depends on whether the bean offers doubling.
            findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);
            if (signInBean.showDouble()) {
                headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
            } else {
                headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
            }
            //提示语
            TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
            // The span offsets below are fixed character positions in the formatted text, so a
            // change to the format strings must move them too; the red span starts at 11 and runs
            // over the length of the rmb text.
            if (signInBean.getSignDay() != 7) {
                String format = String.format(Locale.CHINA, StringDecoder.decode(""), signInBean.getSignDay(), 7,
                        (signInBean.getRmb() == null ? StringDecoder.decode("") : (StringDecoder.decode("") + signInBean.getRmb() + StringDecoder.decode(""))));

                ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));


                SpannableString textSpan = new SpannableString(format);
                textSpan.setSpan(orangeSpan, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                textSpan.setSpan(greenSpan, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (null != signInBean.getRmb()) {
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                    textSpan.setSpan(redSpan, 11, 11 + signInBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                signInTxt.setText(textSpan);

            } else {
                // On day 7 a different text is used, with one colored character at position 5.
                String signIntTxtStr = String.format(Locale.CHINA, StringDecoder.decode(""), 7);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                SpannableString spannable = new SpannableString(signIntTxtStr);
                spannable.setSpan(span, 5, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                signInTxt.setText(spannable);
            }

            // Days 1 to 6 are lit up to the sign day: with signDay 4, points 1 to 4 use the light
            // image and points 5 and 6 the plain one.
            for (int i = 1; i <= 6; i++) {
                TextView pointView = findViewById(signPointIds[i]);
                pointView.setText(String.valueOf(i));
                if (signInBean.getSignDay() >= i) {
                    pointView.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                    pointView.setTextColor(Color.parseColor(StringDecoder.decode("")));
                } else {

                    pointView.setTextColor(Color.parseColor(StringDecoder.decode("")));
                    pointView.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
                }
            }
            // Day 7 shows the red pack image loaded from its URL when the bean has one; only
            // without a URL are the open or closed gift images chosen by the sign day.
            ImageView point7View = findViewById(R.id.sign_point7);
            if (signInBean.getRedPackUrl() != null) {
                ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (null != point7View) {
                            point7View.setImageBitmap(loadedImage);
                        }
                    }
                });

            } else if (signInBean.getSignDay() == 7) {
                point7View.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
            } else {
                point7View.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
            }

            // Starts a one-second timer whose first tick runs at once; ticks at 0, 1, 2 and 3
            // seconds take countdown from 4 to 0, after which the more button in onClick acts and
            // the timer is cancelled on the main thread. onDestroy cancels it if it is still
            // running.
            countdown = 4;
            countdownTimer = new Timer();
            handler = new Handler();
            TimerTask countTask = new TimerTask() {
                public void run() {
                    countdown--;
                    handler.post(new Runnable() {
                        public void run() {

                            if (countdown > 0) {


                            } else {
                                if (countdownTimer != null) {
                                    countdownTimer.cancel();
                                    countdownTimer = null;
                                }
                            }
                        }
                    });

                }
            };
            countdownTimer.schedule(countTask, 0, 1000);
        }
        //启动动画
        TranslateAnimation slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, -1,
                Animation.RELATIVE_TO_PARENT, 1);

        // Slides the winning image from one parent height above to one below over 1200 ms and
        // keeps it at the end position.
        slideAnimation.setDuration(1200);
        slideAnimation.setFillAfter(true);
        winningAnimImage.startAnimation(slideAnimation);
        //统计
        if (!TextUtils.isEmpty(signInBean.getWindowName())) {
            // Records a view event under the bean's window name only when the name is set.
            StatisticsManager
                    .getInstance(getApplicationContext())
                    .recordEvent(signInBean.getWindowName());
        }
    }


    /**
     * True for counts 1 to 3, the three-day layout; setDoubleButtonVisible and handleEvent use it
     * to keep the double feature out of that mode.
     */
    private boolean isSignCount3() {
        return signCount3 > 0 && signCount3 <= 3;
    }

    /**
     * Removes the exit transition so the panel closes without animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        // More button: on the third day it reports, launches a route and closes; otherwise it acts
        // only once the countdown has run out.
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            // 查看更多功能 逻辑
            if (signCount3 == 3) {
                reportSignEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                LaunchRouter.launch(SignInDialog.this, StringDecoder.decode(""));
                finish();

            } else if (countdown <= 0) {
                // When the close ad is loaded the screen stays open here and the controller is
                // told; showCloseAdEvent then shows that ad or finishes when a SignInShowAdEvent
                // arrives. Without a loaded ad the screen closes at once.
                if (closeAdReady) {
                    SignInDialogController.getIns(SignInDialog.this).hasShowCloseAd(3);
                } else {
                    finish();
                }
                reportQzxStatistics(StringDecoder.decode(""));
                reportStatistics(StringDecoder.decode(""));
                reportSignEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        else if (v.getId() == R.id.sceneAdSd_double_btn) {
            // 点击广告翻倍 逻辑
            reportStatistics(StringDecoder.decode(""));
            // Reports the click with the bean's source title, then shows the double ad only if it
            // loaded; the reward itself is handled in the doubleAd listener.
            StatisticsManager.getInstance(this).reportEvent(signInBean.getFromTitle(), StringDecoder.decode(""), "");
            if (doubleAdReady && doubleAd != null) {
                doubleAd.show(SignInDialog.this);
            } else {
                ToastUtils.showSingleToast(SignInDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (v.getId() == R.id.sceneAdSd_video_ad_btn) {
            // 点击视频广告 逻辑
            reportStatistics(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportEvent(signInBean.getFromTitle(), StringDecoder.decode(""), "");
            // Same pattern with the reward ad used in the three-day mode; the three-day event is
            // reported whether or not the ad was shown.
            if (rewardAdReady && rewardAd != null) {
                rewardAd.show(SignInDialog.this);
            } else {
                ToastUtils.showSingleToast(SignInDialog.this, StringDecoder.decode(""));
            }

            reportSignEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (v.getId() == R.id.iv_dialog_close_btn) {
            // 3天签到的点击close

            if (closeAdReady) {
                // Close button of the completed three-day panel: the same close-ad choice as the
                // more button, but with no countdown.
                SignInDialogController.getIns(SignInDialog.this).hasShowCloseAd(3);
            } else {
                finish();
            }
            reportSignEvent(StringDecoder.decode(""), StringDecoder.decode(""));

        }


    }

    /**
     * Sends a statistics request through QzxSignInDialogController with one fixed property and,
     * for one event type, a second one. Any exception is swallowed so reporting never stops the
     * screen; it uses the context field, which onCreate sets before its first call.
     */
    private void reportQzxStatistics(String eventType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (eventType.equals(StringDecoder.decode(""))) {
                properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(eventType, properties);
        } catch (Exception e) {

        }
    }

    /**
     * Reports a map of the event type with the reward, coin source and source title from
     * signInBean, so it needs the bean to be set.
     */
    final void reportStatistics(String type) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), type);
        map.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        map.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        map.put(StringDecoder.decode(""), signInBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""),map);

    }

    private SceneAdRequest createAdRequest(String codeId) {
        SceneAdRequest adRequest = new SceneAdRequest(codeId);
        adRequest.setAdPath(adPath);
        return adRequest;
    }

    /**
     * Order matters: views and the EventBus registration come first, the bean and signCount3 must
     * be read before refreshSignView picks a layout, and the ads are created only after the bean
     * is known to exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);
        doubleAdReady = false;
        closeAdReady = false;
        context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface fontFace = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(fontFace);
        headImage = findViewById(R.id.sceneadsdk_headImage);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        videoAdButton = findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdButton.setOnClickListener(this);

        adContainer = findViewById(R.id.sceneAdSdk_ad_linner_layout);

        winningAnimImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // The JSON string extra wins over the serializable one; with neither, a long toast appears
        // and signInBean stays null, which makes refreshSignView close the screen.
        if (null != intent.getStringExtra(CONFIG_STRING)) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (null != intent.getSerializableExtra(CONFIG_JSON_OBJECT)) {
            signInBean = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();

        }
        // Without a path in the intent an empty SceneAdPath is used, so createAdRequest never
        // attaches a null path.
        SceneAdPath sceneAdPath = (SceneAdPath) intent.getParcelableExtra(StringDecoder.decode(""));
        if (null != sceneAdPath) {
            this.adPath = sceneAdPath;
        } else {
            adPath = new SceneAdPath();
        }
        // Any failure here, including a null bean or a non-numeric count, leaves signCount3 at 0.
        try {
            signCount3 = Integer.valueOf(signInBean.getSign3WithCount());
        } catch (Exception e) {

        }
        refreshSignView();
        // 没有签到数据时界面已关闭
        if (null == signInBean) {
            return;
        }

        // 翻倍时激励广告排序
        if (!isSignCount3() && doubleAd == null && signInBean.showDouble()) {
            // The double ad is only loaded in the seven-day mode and when the bean offers
            // doubling.
            doubleAd = new AdWorker(this, createAdRequest(doubleAdSlot), null, new AdListener() {
                @Override
                public void onAdLoaded() {
                    doubleAdReady = true;
                    // Passing 1 shows the double button; see setDoubleButtonVisible.
                    setDoubleButtonVisible(SignInDialog.this, 1);
                }

                @Override
                public void onRewardFinish() {
                    //执行金币翻倍逻辑
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // After the reward the button is hidden, a loading dialog is shown and the
                    // controller is asked to double; handleEvent hides that dialog on a
                    // SignInDataEvent with what 1 or 2.
                    setDoubleButtonVisible(SignInDialog.this, 0);
                    ((BaseActivity) context).showDialog();
                    SignInDialogController.getIns(context).postDouble();
                }
            });
            doubleAd.load();
        }


        //信息流ID
        if (bannerAd == null) {
            // The banner renders into xmSceneAdContainer; on load it is shown and the background
            // animation starts, while a close, load failure or show failure hides adContainer by
            // passing VISIBLE to setAdContainerVisible.
            AdWorkerParams bannerParams = new AdWorkerParams();
            bannerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            bannerAd = new AdWorker(this, createAdRequest(bannerAdSlot), bannerParams, new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (null != bannerAd) {
                        bannerAd.show(SignInDialog.this);
                        openFlowAdAnimation();
                        // 插入广告位成功
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }

                @Override
                public void onAdClosed() {
                    // 插入广告位关闭
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdContainerVisible(SignInDialog.this, View.VISIBLE);
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    // 插入广告位失败
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdContainerVisible(SignInDialog.this, View.VISIBLE);
                }

                // Banner clicks are reported through reportStatistics.
                @Override
                public void onAdClicked() {
                    // 插入广告位被点击
                    // 统计
                    reportStatistics(StringDecoder.decode(""));
                }

                @Override
                public void onAdShowed() {
                    // 插入广告位显示
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdShowFailed() {
                    // 插入广告位展示失败
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdContainerVisible(SignInDialog.this, View.VISIBLE);
                }
            });
            bannerAd.load();
        }

        // 结算后的全屏广告位
        if (closeAd == null) {
            // The close ad only marks itself ready on load; it is shown from showCloseAdEvent, and
            // closing it finishes the activity.
            closeAd = new AdWorker(this, createAdRequest(closeAdSlot), null, new AdListener() {
                @Override
                public void onAdLoaded() {
                    closeAdReady = true;
                }

                @Override
                public void onAdClosed() {
                    finish();
                }

            });
            closeAd.load();
        }

        // Serves the three-day mode: after the reward the three-day block is hidden on the UI
        // thread and the controller is asked for the three-times award, whose result showJddAward
        // handles.
        if (rewardAd == null) {
            rewardAd = new AdWorker(this, createAdRequest(rewardAdSlot), null, new AdListener() {
                @Override
                public void onAdLoaded() {
                    rewardAdReady = true;
                }

                @Override
                public void onRewardFinish() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.sceneadsdk_signIn_3count).setVisibility(View.INVISIBLE);
                        }
                    });

                    SignInDialogController.getIns(context).postJddSignInThreeTimesAward();
                }
            });
            rewardAd.load();
        }
        // Reports the panel view last, once everything is set up.
        reportQzxStatistics(StringDecoder.decode(""));
    }

    /**
     * Inverts its argument: VISIBLE hides adContainer with GONE and any other value shows it. The
     * change runs on the UI thread, so ad callbacks may call it from any thread.
     */
    static void setAdContainerVisible(final SignInDialog dialog, final int visibility) {
        dialog.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.adContainer.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

    }

    /**
     * Also inverts: 0, which equals View.VISIBLE, hides the double button and any other value such
     * as 1 shows it. It does nothing in the three-day mode and, unlike setAdContainerVisible, does
     * not switch to the UI thread.
     */
    static void setDoubleButtonVisible(final SignInDialog dialog, final int visibility) {
        if (dialog.isSignCount3()) {
            return;
        }
        dialog.doubleButton.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        dialog.doubleButton.setText(StringDecoder.decode(""));
    }

    /**
     * Result of the double request: what 2 only hides the loading dialog; what 1 also shows the
     * doubled reward, so 50 becomes 100, and relabels the more button, but not in the three-day
     * mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (null == event) {
            return;
        }

        switch (event.getWhat()) {
            case 2:
                ((BaseActivity) context).hideDialog();
                break;
            case 1:
                if (isSignCount3()) {
                    return;
                }

                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));

        }
    }

    /**
     * Destroys the double, banner and reward workers, stops the countdown timer and unregisters
     * from EventBus, matching the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != doubleAd) {
            doubleAd.destroy();
            doubleAd = null;
        }
        if (null != bannerAd) {
            bannerAd.destroy();
            bannerAd = null;
        }

        if (null != rewardAd) {
            rewardAd.destroy();
            rewardAd = null;
        }

        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTimer = null;

        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * The back key is consumed, so the panel can only be left through its buttons or the close ad;
     * other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Makes the background behind the banner visible and plays its animation; called from the
     * banner's onAdLoaded.
     */
    public void openFlowAdAnimation() {
        final View areaBgView = findViewById(R.id.sceneAdSd_ad_bg);
        areaBgView.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        areaBgView.startAnimation(operatingAnim);
    }

    /**
     * For what 1, with isShow 1 and the ad loaded, the close ad is shown over the hidden content
     * and its onAdClosed finishes later; otherwise the activity finishes now. Other what values
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (null == event) {
            return;
        }

        switch (event.getWhat()) {
            case 1:
                if (event.getData().getIsShow() == 1 && closeAdReady) {
                    if (closeAd != null) {
                        closeAd.show(SignInDialog.this);
                        contentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * For what 2, missing data shows a toast; on the third day the coin count is shown in a toast,
     * otherwise it is added to the ticker, so a reward of 100 with 20 coins shows 120. For what 3
     * a short toast is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent event) {
        if (null == event) {
            return;
        }
        switch (event.getWhat()) {
            case 2:

                SignInJddAwardBean signInJddAwardBean = event.getData();
                if (null == signInJddAwardBean) {
                    ToastUtils.showSingleToast(SignInDialog.this, StringDecoder.decode(""));
                    return;
                }
                int awardCount = signInJddAwardBean.getCoinCount();

                if (signCount3 == 3) {
                    ToastUtils.showSingleToast(SignInDialog.this, String.format(StringDecoder.decode(""), awardCount));

                } else {
                    tickerView.setText(String.valueOf(signInBean.getReward() + awardCount));

                }

                break;
            case 3:
                Toast.makeText(getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
