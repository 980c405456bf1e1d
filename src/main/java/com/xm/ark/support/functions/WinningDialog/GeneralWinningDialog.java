/*
 * Shows a reward dialog as an activity. onCreate reads a GeneralWinningDialogBean from the intent,
 * either as JSON text or as a serialized object, along with an optional ad path. It then sets up
 * the close controls, tags, the animated reward number and the "more" button. It also starts up to
 * three ad workers: one for doubling the reward, a banner (flow) ad, and an ad shown on close. The
 * ad callbacks, EventBus subscribers and onClick share the flags doubleAdReady, closeAdLoaded and
 * simulateClickOpened to decide whether to show an ad, update the number or finish. onDestroy
 * stops the timer, destroys two of the workers and unregisters from EventBus.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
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
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.utils.common.PlaceholderTextHelper;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * Each branch reads dialogBean, which onCreate guarantees is non-null before any listener, ad
 * worker or subscriber can fire; without a bean the activity finishes early.
 */
public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {

    //配置-String
    public static final String CONFIG_STRING = StringDecoder.decode("");
    //配置-Json
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    public static final String CONFIG = StringDecoder.decode("");
    private RelativeLayout contentLayout;
    private CommonRewardGiftView rewardGiftView;
    /**
     * Used only when the bean's close type is 1, where it shows the countdown until the close icon
     * replaces it.
     */
    TextView countDownCloseView;
    ImageView closeView;
    TickerView tickerView;
    private ImageView newUserView;
    private TextView doubleBtn;
    private TextView numAnimView;
    private Button moreBtn;
    private LinearLayout adLinearLayout;
    private TextView rewardTipView;
    private TextView tipsView;
    private View animImageView;
    /**
     * Starts at 3 and is decremented on the Timer thread, then read on the main thread through
     * handler; with the 1000 ms period the close icon appears about 3 seconds after creation.
     */
    int countDown = 3;
    /**
     * Created in every onCreate, but scheduled only for close type 1; cancelled when the countdown
     * reaches zero and again in onDestroy.
     */
    Timer timer;
    /**
     * Exists only when the bean has a close-dialog position. Its onAdClosed finishes the activity,
     * so showing it is a way to leave the dialog.
     */
    private AdWorker closeDialogAdWorker;
    Context activityContext;
    /**
     * Rewarded ad behind the double button; it is created only when the bean's isShowDoubleBtn is
     * 1.
     */
    private AdWorker doubleAdWorker;
    /**
     * Loaded once the double ad has shown, and shown when the double ad closes, if it was created.
     */
    AdWorker afterDoubleAdWorker;
    private SceneAdPath adPath;
    /**
     * Taken from DoubleRequestSaver.peek() at the end of onCreate. onRewardFinish uses it only
     * when the bean carries no request-double JSON string.
     */
    IGeneralDialogDoubleRequest doubleRequest;


    /**
     * Banner ad whose container is the xmSceneAdContainer view; it is shown as soon as it loads.
     */
    AdWorker flowAdWorker;

    /**
     * Static so the listener holds the dialog through the parameter. On success it hides the
     * loading dialog that onRewardFinish opened and puts the doubled value into the ticker. On
     * failure it only hides the loading dialog, so the ticker keeps the original reward.
     */
    static void doDoubleRequest(final GeneralWinningDialog dialog) {
        dialog.doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onSuccess(int double_reward) {
                // The request can finish after the activity is destroyed; returning here keeps the
                // views of a dead activity untouched.
                if (dialog.isDestory()) {
                    return;
                }
                dialog.hideDialog();
                if (dialog.tickerView != null) {
                    dialog.tickerView.setText(String.valueOf(double_reward));
                }
            }

            @Override
            public void onFail(String msg) {
                dialog.hideDialog();
            }
        });
    }

    private static final String noImageTag = StringDecoder.decode("");

    /**
     * Handles three cases. A null URL hides the title image. A URL equal to noImageTag shows the
     * view with whatever image the layout gives it and loads nothing. Any other URL shows the view
     * and loads the bitmap asynchronously through ImageLoader.
     */
    private void loadTitleImage(String strUrl) {
        final ImageView titleImage = (ImageView) findViewById(R.id.sceneadsdk_title_image);
        if (strUrl == null) {
            titleImage.setVisibility(View.GONE);
            return;
        }
        if (strUrl.equals(noImageTag)) {
            titleImage.setVisibility(View.VISIBLE);
            return;
        }
        titleImage.setVisibility(View.VISIBLE);
        // The bitmap is applied only in onLoadingComplete; on a failed load the view stays visible
        // with its layout image.
        ImageLoader.getInstance().loadImage(strUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (titleImage != null) {
                    titleImage.setImageBitmap(loadedImage);
                }
            }
        });
    }

    /**
     * Reports one statistics map: the passed click event plus the bean's reward (as a string),
     * coin source and source title. dialogBean must be non-null.
     */
    final void reportDialogEvent(String clickEvent) {
        HashMap map = new HashMap<>();
        map.put(StringDecoder.decode(""), clickEvent);
        map.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        map.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        map.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        StatisticsManager.getInstance(GeneralWinningDialog.this).reportMap(StringDecoder.decode(""), map);
    }

    /**
     * An argument of 0 hides both the double button and its multiple tag; any other value shows
     * them. It is called with the bean's isShowDoubleBtn (1) when the double ad loads, and with 0
     * after the reward is earned.
     */
    final void updateDoubleButton(int doubleAdIsReady) {
        doubleBtn.setVisibility(doubleAdIsReady == 0 ? View.GONE : View.VISIBLE);
        doubleBtn.setText(StringDecoder.decode(""));

        numAnimView.setVisibility(doubleAdIsReady == 0 ? View.GONE : View.VISIBLE);
        // The tag text is built from the bean's multiple string.
        numAnimView.setText(String.format(StringDecoder.decode(""), dialogBean.getMultiple()));

        // The tag animation starts even when the argument is 0 and the views are hidden.
        Animation doubleTagAnim = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_double_btn_tag_anim);
        numAnimView.startAnimation(doubleTagAnim);
    }

    public static final int DOUBLE_CODE = 10004;


    /**
     * 加载翻倍后的广告
     */
    static void loadAfterDoubleAd(GeneralWinningDialog dialog) {
        // Without a position no worker is created, so afterDoubleAdWorker stays null and the
        // double ad's onAdClosed shows nothing.
        if (dialog.dialogBean == null || TextUtils.isEmpty(dialog.dialogBean.getAdPositionAfterDouble())) {
            return;
        }
        SceneAdRequest adRequest = new SceneAdRequest(dialog.dialogBean.getAdPositionAfterDouble());
        dialog.applyAdPath(adRequest);
        // The worker is only loaded here; showing it is left to the double ad's onAdClosed.
        dialog.afterDoubleAdWorker = new AdWorker(dialog, adRequest);
        dialog.afterDoubleAdWorker.load();
    }

    /**
     * Set only by the double ad's onAdLoaded; the double button click checks it before showing the
     * ad.
     */
    boolean doubleAdReady;
    /**
     * Set only in the close ad's onAdLoaded, so a true value implies closeDialogAdWorker exists.
     */
    boolean closeAdLoaded;
    /**
     * Computed once, when the close ad loads; more-button jump type 3 needs it to open the gift
     * animation.
     */
    boolean simulateClickOpened;

    GeneralWinningDialogBean dialogBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog);
        // Both flags start false, so no button can show an ad before the matching onAdLoaded
        // callback.
        doubleAdReady = false;
        closeAdLoaded = false;
        activityContext = this;
        contentLayout = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);

        // The ticker digits use a custom font loaded from the app's assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(),
                StringDecoder.decode(""));
        tickerView.setTypeface(typeface);
        countDownCloseView = (TextView) findViewById(R.id.sceneAdSdk_count_down_close);
        closeView = (ImageView) findViewById(R.id.sceneAdSdk_close);
        closeView.setOnClickListener(this);
        timer = new Timer();
        newUserView = findViewById(R.id.sceneAdSdk_newUser);

        doubleBtn = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleBtn.setOnClickListener(this);

        numAnimView = findViewById(R.id.sceneAdSd_num_anim);
        moreBtn = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);
        adLinearLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animImageView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipView = findViewById(R.id.tv_reward_tip);
        tipsView = findViewById(R.id.tv_tips);

        // Registration happens before the bean check, so the early finish() path still reaches
        // onDestroy, which unregisters.
        EventBus.getDefault().register(this);
        // Any exception while reading extras is swallowed. The bean may then stay null, which
        // finishes the activity below, or adPath may stay unset.
        try {
            final Intent intent = getIntent();

            // The JSON string extra is tried first, then the serialized bean. If neither is
            // present a long toast is shown, the bean stays null and the activity finishes.
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                //从String中获取配置
                String configString = intent.getStringExtra(CONFIG_STRING);
                dialogBean = JSON.parseObject(configString, GeneralWinningDialogBean.class);
            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                //从JsonObject中获取配置
                dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(GeneralWinningDialog.this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            }
            // When no ad path is passed, an empty SceneAdPath is used, so applyAdPath normally has
            // a value to set.
            Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));
            if (parcelableExtra != null) {
                adPath = (SceneAdPath) parcelableExtra;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {
        }

        // Everything below reads dialogBean, so without it the activity closes right away.
        if (dialogBean == null) {
            finish();
            return;
        }
        // A custom unit goes only into the first unit view; otherwise both unit views get their
        // placeholders replaced.
        if (dialogBean.getRewardUnit() != null) {
            ((TextView) findViewById(R.id.general_winning_unit1)).setText(dialogBean.getRewardUnit());
        } else {
            PlaceholderTextHelper.replacePlaceholders((TextView) findViewById(R.id.general_winning_unit1));
            PlaceholderTextHelper.replacePlaceholders((TextView) findViewById(R.id.general_winning_unit2));
        }

        // Tips are rendered as HTML. An empty value leaves the view at its layout visibility.
        if (!TextUtils.isEmpty(dialogBean.getTips())) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(Html.fromHtml(dialogBean.getTips()));
        }

        if (dialogBean == null) {
            finish();
            return;
        }

        // Close type -1 shows no close control at all. Since onKeyDown consumes Back, only the
        // more button or events can then end the dialog. Type 0 shows the close icon at once. Type
        // 1 counts down first. Any other value leaves both views as the layout sets them.
        switch (dialogBean.getCloseType()) {
            case -1:
                countDownCloseView.setVisibility(View.GONE);
                closeView.setVisibility(View.GONE);
                break;
            case 0:
                countDownCloseView.setVisibility(View.GONE);
                closeView.setVisibility(View.VISIBLE);
                break;
            case 1:
                countDownCloseView.setVisibility(View.VISIBLE);
                closeView.setVisibility(View.GONE);
                countDownCloseView.setText(String.format(StringDecoder.decode(""), countDown));
                // The first tick comes after 1000 ms and then every 1000 ms. From 3 the text shows
                // 2, then 1; at 0 the countdown view is hidden, the icon is shown and the timer is
                // cancelled.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        countDown--;
                        // TimerTask runs off the main thread, so view changes are posted through
                        // handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (countDown <= 0) {
                                    countDownCloseView.setVisibility(View.GONE);
                                    closeView.setVisibility(View.VISIBLE);
                                    timer.cancel();
                                } else {
                                    countDownCloseView.setText(String.format(StringDecoder.decode("E1JG"), countDown));
                                }
                            }
                        });
                    }
                }, 1000, 1000);
                break;
            default:
                break;
        }

        // New-user flag 1 shows the tag image; 0 hides it; other values leave the layout state.
        switch (dialogBean.getNewUser()) {
            case 0:
                newUserView.setVisibility(View.GONE);
                break;

            case 1:
                newUserView.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
                newUserView.setVisibility(View.VISIBLE);
                boolean isTestUser = false;
                try {
                    // A user id that is not a plain integer, null included, throws
                    // NumberFormatException. That is caught and the user is treated as a non-test
                    // user.
                    int iUserId = Integer.valueOf(AdSdk.getUserId());
                    // Both ends are inclusive: ids 14000 and 14499 count, 14500 does not.
                    if (14000 <= iUserId && iUserId <= 14499) {
                        isTestUser = true;
                    }
                } catch (NumberFormatException e) {
                }
                if (isTestUser) {
                    TextView tvTestPrivate = (TextView) findViewById(R.id.user_private);
                    tvTestPrivate.setVisibility(View.VISIBLE);
                    tvTestPrivate.setText(Html.fromHtml(StringDecoder.decode("")));
                    tvTestPrivate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The launch target is a template in which one placeholder is replaced
                            // by a script string that ends with the current user id; LaunchRouter
                            // then opens it.
                            String script = StringDecoder.decode("") + AdSdk.getUserId();
                            String target = StringDecoder.decode("");
                            target = target.replace(StringDecoder.decode(""), script);
                            LaunchRouter.launch(getApplicationContext(), target);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                break;
            default:
                break;
        }


        final String showTipString = dialogBean.getShowTip();
        final TextView showTipTV = findViewById(R.id.sceneadsdk_show_tip);
        // A null or empty tip hides the view.
        if (showTipString == null || showTipString.isEmpty()) {
            showTipTV.setVisibility(View.GONE);
        } else {
            showTipTV.setText(showTipString);
            showTipTV.setVisibility(View.VISIBLE);
        }
        // Flag 1 hides the background and head image and zeroes the margins of the background and
        // top-space views. The casts require their layout params to be MarginLayoutParams.
        if (dialogBean.getHasHideHeadImage() == 1) {
            findViewById(R.id.bg_view).setVisibility(View.GONE);
            AdaptationImageView bg_view = (AdaptationImageView) findViewById(R.id.bg_view);
            ViewGroup.MarginLayoutParams bgViewlp = (ViewGroup.MarginLayoutParams) bg_view.getLayoutParams();
            bgViewlp.setMargins(0, 0, 0, 0);
            bg_view.setLayoutParams(bgViewlp);
            findViewById(R.id.sceneadsdk_headImage).setVisibility(View.GONE);
            LinearLayout sceneadsdk_headImage = (LinearLayout) findViewById(R.id.sceneadsdk_top_space);
            ViewGroup.MarginLayoutParams headImagelp = (ViewGroup.MarginLayoutParams) sceneadsdk_headImage.getLayoutParams();
            headImagelp.setMargins(0, 0, 0, 0);
            sceneadsdk_headImage.setLayoutParams(headImagelp);
        }

        // The title-image value is passed as a URL to loadTitleImage; null hides the image.
        loadTitleImage(dialogBean.getHasShowTitleImage());
        final int showMoreBtn = dialogBean.getIsShowMoreBtn();
        String moreBtnText = dialogBean.getMoreBtnText();
        // A missing or empty custom text falls back to a default label. The button can still be
        // hidden again below when a display delay is set.
        if (showMoreBtn == 1) {
            moreBtn.setText(moreBtnText == null || moreBtnText.isEmpty() ? StringDecoder.decode("") : moreBtnText);
            moreBtn.setVisibility(View.VISIBLE);
        } else {
            moreBtn.setVisibility(View.GONE);
        }

        //是需要第三方接管
        if (dialogBean.getThirdPartyDoubleBefore() != null && dialogBean.getThirdPartyDoubleBefore() != null) {
            // The ticker is first set, without animation, to a string made by formatting 0 with a
            // pattern that embeds the target text's length. The second setText then animates from
            // that string to the real value.
            final String startNumText = String.format(StringDecoder.decode("") + dialogBean.getThirdPartyDoubleBefore().length() + StringDecoder.decode(""), 0);
            tickerView.setText(startNumText, false);
            tickerView.setText(dialogBean.getThirdPartyDoubleBefore());
        } else {
            // Without a third-party pre-double text, the bean's numeric reward is shown.
            final String rewardText = String.valueOf(dialogBean.getReward());
            final String startNumText = String.format(StringDecoder.decode("") + rewardText.length() + StringDecoder.decode(""), 0);
            tickerView.setText(startNumText, false);
            tickerView.setText(rewardText);
        }
        // A reward tip swaps unit view 1 for unit view 2 and shows the tip text.
        if (!TextUtils.isEmpty(dialogBean.getRewardTip())) {
            findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
            findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
            rewardTipView.setVisibility(View.VISIBLE);
            rewardTipView.setText(dialogBean.getRewardTip());
        }

        final int isShowAd = dialogBean.getIsShowAd();
        // isShowAd 0 hides the ad area; any other value shows it. Flow-ad failures hide it again
        // later.
        setAdLayoutVisible(isShowAd);

        // A reward of -1 hides the whole ticker row.
        if (dialogBean.getReward() == -1) {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }

        if (animImageView != null) {
            // The image slides vertically from one parent height above its place to one parent
            // height below it over 1200 ms. setFillAfter keeps it at the end position.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, -1f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1f);
            translateAnimation.setDuration(1200);
            translateAnimation.setFillAfter(true);
            animImageView.startAnimation(translateAnimation);
        }

        if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
            StatisticsManager.getInstance(getApplicationContext()).recordEvent(dialogBean.getWindowName());
        }

        // The double ad is loaded at once, but the double button appears only after onAdLoaded
        // sets doubleAdReady.
        if (dialogBean != null && dialogBean.getIsShowDoubleBtn() == 1) {
            if (doubleAdWorker == null) {
                SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getPosition());
                applyAdPath(adRequest);
                AdWorkerParams adWorkerParams = null;
                doubleAdWorker = new AdWorker(this, adRequest, adWorkerParams, new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (dialogBean != null) {
                            doubleAdReady = true;
                            // This passes the bean's flag (1 here), which makes updateDoubleButton
                            // show the button and its tag.
                            updateDoubleButton(dialogBean.getIsShowDoubleBtn());
                        }
                    }

                    @Override
                    public void onAdShowFailed() {
                    }

                    @Override
                    public void onAdFailed(String s) {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShowed() {
                        loadAfterDoubleAd(GeneralWinningDialog.this);
                    }

                    @Override
                    public void onAdClosed() {
                        if (afterDoubleAdWorker != null) {
                            afterDoubleAdWorker.show(GeneralWinningDialog.this);
                        }
                    }

                    // Called when the rewarded ad is earned. It hides the double button so it
                    // can't be used twice and opens a loading dialog. It then picks one doubling
                    // route: the third-party JSON through the controller, then a saved
                    // doubleRequest, then the wheel coin double. The ThirdPartyDataEvent and
                    // WheelEvent subscribers, and doDoubleRequest, are where the loading dialog is
                    // hidden and the ticker is updated.
                    @Override
                    public void onRewardFinish() {
                        updateDoubleButton(0);
                        GeneralWinningDialog.this.showDialog();
                        if (dialogBean.getRequestDoubleJsonString() != null) {
                            WinningDialogController.getIns(activityContext)
                                    .thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                        } else if (doubleRequest != null) {
                            doDoubleRequest(GeneralWinningDialog.this);
                        } else {
                            WinningDialogController.getIns(activityContext)
                                    .requestWheelCoinDouble(dialogBean.getCoinDetailId(),
                                            dialogBean.getBusinessType(), dialogBean.getCoinDetailType());
                        }
                    }

                    @Override
                    public void onVideoFinish() {

                    }
                });
                doubleAdWorker.load();
            }
        }

        // The banner loads into the container. A load or show failure, or closing the ad, hides
        // the ad area. A click is reported as a dialog event.
        if (dialogBean != null && dialogBean.getIsShowAd() == 1) {
            if (flowAdWorker == null) {
                AdWorkerParams adWorkerParams = new AdWorkerParams();
                adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
                SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getFlowPosition());
                applyAdPath(adRequest);
                flowAdWorker = new AdWorker(this, adRequest, adWorkerParams, new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (flowAdWorker != null) {
                            flowAdWorker.show(GeneralWinningDialog.this);
                            // Reveals and animates the ad background, but only after a successful
                            // load, so a failed banner leaves it hidden.
                            openFlowAdAnimation();
                        }
                    }

                    @Override
                    public void onAdShowFailed() {
                        setAdLayoutVisible(0);
                    }

                    @Override
                    public void onAdFailed(String s) {
                        setAdLayoutVisible(0);
                    }

                    @Override
                    public void onAdClicked() {
                        reportDialogEvent(StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdClosed() {
                        setAdLayoutVisible(0);
                    }

                    @Override
                    public void onVideoFinish() {

                    }

                    @Override
                    public void onStimulateSuccess() {

                    }
                });
                flowAdWorker.load();
            }
        }

        // Loading this ad only sets flags. It is shown later by the close button, more-button
        // types 1 and 3, or a SignInShowAdEvent.
        if (dialogBean != null && dialogBean.getCloseDialogPosition() != null) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getCloseDialogPosition());
            applyAdPath(adRequest);
            AdWorkerParams adWorkerParams = null;
            closeDialogAdWorker = new AdWorker(this, adRequest, adWorkerParams, new AdListener() {
                @Override
                public void onAdLoaded() {
                    closeAdLoaded = true;
                    // The simulate-click decision is made when the ad loads, because it needs
                    // closeAdLoaded to be usable.
                    simulateClickOpened = calculateOpenSimulateClick();
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdFailed(String s) {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdClosed() {
                    finish();
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onStimulateSuccess() {

                }
            });
            closeDialogAdWorker.load();
        }
        // A positive delay in milliseconds hides the more button and posts showMoreBtnTask. Zero
        // or a negative value keeps the visibility set above.
        long delayTime = dialogBean.getDelayDisplayMoreBtnTime();
        if (delayTime > 0) {
            ViewUtils.hide(moreBtn);
            ThreadUtils.runInUIThreadDelayed(showMoreBtnTask, delayTime);
        }
        // Read after the double ad worker is set up, but it is first used in onRewardFinish, which
        // can only run later.
        doubleRequest = DoubleRequestSaver.peek();
    }

    /**
     * Shows the close-dialog ad, not the double ad, when that worker exists. It is called when the
     * gift animation ends.
     */
    private void showDoubleAd() {
        if (closeDialogAdWorker != null) {
            closeDialogAdWorker.show(GeneralWinningDialog.this);
        }
    }

    /**
     * Event 1 shows the close ad and hides the dialog content when the event data asks for it and
     * the worker exists; the activity then finishes from the ad's onAdClosed. Otherwise it
     * finishes at once. Event 2 always finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent signInShowAdEvent) {
        if (signInShowAdEvent == null) {
            return;
        }
        switch (signInShowAdEvent.getWhat()) {
            case 1:
                if (signInShowAdEvent.getData().getIsShow() == 1 && closeDialogAdWorker != null) {
                    closeDialogAdWorker.show(GeneralWinningDialog.this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;

            case 2:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Event 1 hides the loading dialog through activityContext, which is this activity, and shows
     * the post-double value. Event 2 finishes. Other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent thirdPartyDataEvent) {
        if (thirdPartyDataEvent == null) {
            return;
        }
        switch (thirdPartyDataEvent.getWhat()) {
            case 1:
                ((BaseActivity) activityContext).hideDialog();

                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    // With no after-text, the multiple string is parsed as an int, so a
                    // non-integer multiple throws here. For example, a reward of 100 with multiple
                    // "2" shows 200.
                    final int mul = Integer.parseInt(dialogBean.getMultiple());
                    final String rewardText = String.valueOf(dialogBean.getReward() * mul);
                    tickerView.setText(rewardText);
                }

                break;

            case 2:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Event 11 only hides the loading dialog. Event 12 also updates the ticker in the same way as
     * ThirdPartyDataEvent 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent wheelEvent) {
        if (wheelEvent == null) {
            return;
        }
        switch (wheelEvent.getWhat()) {
            case 11:
                ((BaseActivity) activityContext).hideDialog();
                break;

            case 12:
                ((BaseActivity) activityContext).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    final int mul = Integer.parseInt(dialogBean.getMultiple());
                    final String rewardText = String.valueOf(dialogBean.getReward() * mul);
                    tickerView.setText(rewardText);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Created when the activity object is constructed, on the main thread, so posts run on the
     * main looper; the countdown uses it.
     */
    Handler handler = new Handler();

    /**
     * 设置广告布局可见性
     *
     * @param visibility 0 不可见，其他值可见
     */
    final void setAdLayoutVisible(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLinearLayout.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }


    /**
     * Every ad request in this activity carries the same ad path read from the intent.
     */
    private void applyAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
    }

    /**
     * Applies only to more-button jump type 3 with simulate-click config. The count is
     * currentCount minus afterHowMannyTimes. It fires when the count is positive and either
     * everyNumTimes is 0 or the count divides evenly by it. For example, current 7, after 3, every
     * 2 gives 4, 4 % 2 == 0, true. Current 6 gives 3, which is odd, so false. Current 3 gives 0,
     * so false.
     */
    public boolean calculateOpenSimulateClick() {
        if (dialogBean.getMoreBtnJumpType() == 3 && dialogBean.getSimulateClick() != null) {
            int closeDialogShowCount = dialogBean.getSimulateClick().getCurrentCount() - dialogBean.getSimulateClick().getAfterHowMannyTimes();
            int clickNumTimes = dialogBean.getSimulateClick().getEveryNumTimes();
            if (closeDialogShowCount > 0 && (clickNumTimes == 0 || (closeDialogShowCount % clickNumTimes == 0))) {
                // When enabled, the more button's text is replaced.
                moreBtn.setText(StringDecoder.decode(""));
                return true;
            }
        }
        return false;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Close: if the close ad is loaded, it is shown and the content is hidden, and the ad's
        // close then finishes the activity; otherwise the activity finishes now. The route launch
        // and the report run in both cases.
        if (v.getId() == R.id.sceneAdSdk_close) {
            if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded) {
                closeDialogAdWorker.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            LaunchRouter.launch(this, StringDecoder.decode(""));
            reportDialogEvent(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            // The jump type decides the more button's action. Values outside -1 to 4 do nothing on
            // click.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String moreTitle = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(GeneralWinningDialog.this).reportEvent(dialogBean.getFromTitle(), StringDecoder.decode("") + moreTitle, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) {
                // Type 1 shows the close ad with an optional toast tip when it is loaded,
                // otherwise it finishes. It reports in both cases.
                if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded && closeDialogAdWorker != null) {
                    closeDialogAdWorker.show(this);
                    String closeAdTip = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(closeAdTip)) {
                        ToastUtils.showSingleToast(GeneralWinningDialog.this, closeAdTip);
                    }
                } else {
                    finish();
                }
                reportDialogEvent(StringDecoder.decode(""));
            } else if (dialogBean.getMoreBtnJumpType() == 0) {
                String moreTitle = dialogBean.getMoreBtnText();
                // Type 0 runs a WeChat task through the controller, reports twice and closes.
                WechatTaskController.getIns(GeneralWinningDialog.this.getApplicationContext()).getAndExecWxTask(StringDecoder.decode(""));
                reportDialogEvent(StringDecoder.decode(""));
                StatisticsManager.getInstance(GeneralWinningDialog.this).reportEvent(dialogBean.getFromTitle(), StringDecoder.decode("") + moreTitle, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) {
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 3) {
                // Type 3 needs simulateClickOpened, which can only be true after the close ad
                // loaded.
                if (simulateClickOpened && closeAdLoaded && closeDialogAdWorker != null) {
                    // The gift view is created once and added full-screen over the window's decor
                    // view; later clicks reuse it.
                    if (rewardGiftView == null) {
                        rewardGiftView = new CommonRewardGiftView(this);
                        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                        decorView.addView(rewardGiftView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    // The close ad is shown only after the gift animation ends, while the dialog
                    // content is hidden right away.
                    rewardGiftView.openGiftAnimation(new CommonRewardGiftView.IAnimationListener() {
                        @Override
                        public void onEnd() {
                            showDoubleAd();
                        }
                    });
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                // Type 4 reports the button text, launches a fixed route and closes.
                String moreTitle = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(GeneralWinningDialog.this).reportEvent(dialogBean.getFromTitle(), StringDecoder.decode("") + moreTitle, "");
                LaunchRouter.launch(GeneralWinningDialog.this, StringDecoder.decode(""));
                finish();
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            reportDialogEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(GeneralWinningDialog.this).reportEvent(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
            // The double ad is shown only after it has loaded; before that a "no ad" toast
            // appears. Both report calls run either way.
            if (!doubleAdReady || doubleAdWorker == null) {
                ToastUtils.showSingleToast(GeneralWinningDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            } else {
                doubleAdWorker.show(GeneralWinningDialog.this);
            }
        }
        // Runs for every click, after the branch for the view has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the window exit transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Posted with a delay from onCreate and removed in onDestroy, so it can't touch moreBtn after
     * the activity is gone.
     */
    private Runnable showMoreBtnTask = new Runnable() {
        @Override
        public void run() {
            ViewUtils.show(moreBtn);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts an SDK event first, then releases resources.
        AdSdk.postEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        // Stops a countdown that may still be running, so its task no longer posts to handler.
        if (timer != null) {
            timer.cancel();
        }
        // Only the double and flow workers are destroyed here.
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (flowAdWorker != null) {
            flowAdWorker.destroy();
        }
        // Clearing the field stops later use through this activity. A request already started
        // still holds the dialog, and its listener checks isDestory.
        doubleRequest = null;
        ThreadUtils.removeFromUiThread(showMoreBtnTask);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the Back key means the dialog can't be dismissed with it. Only the buttons,
        // the ad callbacks and the events can close it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from the flow ad's onAdLoaded after the banner is shown. It makes the ad background
     * visible and runs its animation once.
     */
    public void openFlowAdAnimation() {
        View adBgView = findViewById(R.id.sceneAdSd_ad_bg);
        adBgView.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adBgView.startAnimation(anim);
    }

}
