/*
 * Shows a reward result screen and runs the ads around it. onCreate reads a
 * GeneralWinningDialogBean from the launching intent, trying the JSON string first and the
 * serializable extra second. It renders the reward, then starts up to three AdWorkers: a rewarded
 * video for doubling, a feed ad inside adContainer, and an ad shown when the dialog closes. Their
 * callbacks set the flags doubleAdReady, closeAdReady and simulateClickReady, which onClick reads
 * later, so what a click does depends on which loads have finished. Doubling results come back
 * through a listener or through EventBus events that update the ticker or finish the activity, and
 * onDestroy releases the timer, the workers and the EventBus registration.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.utils.common.PlaceholderTextHelper;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.video_ad_transition.VideoAdTransitionController;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdStringUtils;

public class GeneralWinningDialog2 extends BaseActivity implements View.OnClickListener {

    public static final int DOUBLE_CODE = 10004;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Intent extra keys shared with whoever starts this activity. Their values come from
     * StringDecoder during class initialisation, so both sides must use these constants rather
     * than literals.
     */
    public final static String CONFIG = StringDecoder.decode("");
    /**
     * 以Serializable方式传入的bean
     */
    public final static String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    /**
     * 使用fastjson序列化方式传入成功后的json字符串
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Root of the dialog content. It is set to INVISIBLE while the close ad is shown over the
     * activity, and that ad's onAdClosed finishes the activity.
     */
    private RelativeLayout contentLayout;
    /**
     * 翻倍按钮
     */
    private TextView doubleButton;
    /**
     * Video icon beside the double button. updateDoubleButton always toggles it together with
     * doubleButton.
     */
    private ImageView videoImageView;
    /**
     * 查看按钮
     */
    TextView viewNowButton;
    /**
     * Animated reward number. onCreate first gives it a placeholder built from the value's length,
     * with the false flag, and then the real value. The doubling callbacks and event handlers
     * later overwrite it with the doubled amount.
     */
    private TickerView rewardTicker;
    /**
     * 倒计时关闭按钮
     */
    private TextView countDownCloseText;
    /**
     * Countdown label used instead of countDownCloseText when the bean asks for the middle close
     * button.
     */
    private TextView middleCountDownText;
    /**
     * Created in onCreate before updateCloseButtons, which may schedule the countdown task on it.
     * It is cancelled when the countdown reaches zero and again in onDestroy.
     */
    private Timer countDownTimer;
    /**
     * Seconds left before a close button appears for closeType 1. The Timer thread decrements it
     * and the main thread reads it through handler. Example: starting at 3, the ticks at 1 s, 2 s
     * and 3 s leave 2, 1 and 0, and the third tick reveals the close button.
     */
    private int countDownSeconds = 3;
    /**
     * 悬浮倍数
     */
    private TextView multipleTextView;
    /**
     * 关闭按钮
     */
    ImageView closeButton;
    /**
     * Alternate close button in the middle of the dialog. onClick handles it exactly like
     * closeButton.
     */
    ImageView middleCloseButton;
    /**
     * Host view for the feed ad. setAdContainerVisible hides it, and its child count tells the
     * video callbacks whether a feed ad was actually rendered.
     */
    ViewGroup adContainer;
    /**
     * Optional external doubling request, taken from DoubleRequestSaver.peek() near the end of
     * onCreate and cleared in onDestroy. When it is set, onRewardFinish calls requestDouble
     * instead of the wheel coin request.
     */
    IGeneralDialogDoubleRequest doubleRequest;
    /**
     * 当前账户币数
     */
    TextView userCoinText;
    /**
     * 动画View
     */
    private View winningAnimView;
    /**
     * 奖励提示
     */
    private TextView rewardTipText;

    /**
     * 提示
     */
    private TextView tipsText;

    /**
     * 弹框信息beans
     */
    GeneralWinningDialogBean dialogBean;
    /**
     * 广告路径
     */
    private SceneAdPath adPath;

    /**
     * 流广告
     */
    AdWorker flowAdWorker;
    /**
     * 翻倍后展示的广告
     */
    AdWorker afterDoubleAdWorker;

    /**
     * Rewarded video for the double button, requested at dialogBean.getPosition(). It is created
     * only when getIsShowDoubleBtn is 1, and onClick plays it only after doubleAdReady is set.
     */
    private AdWorker doubleVideoAdWorker;
    /**
     * 关闭弹框广告
     */
    private AdWorker closeDialogAdWorker;
    /**
     * Set to this in onCreate. Callbacks cast it to BaseActivity to show or hide the loading
     * dialog, and pass it to WinningDialogController as a context.
     */
    Context activityContext;
    /**
     * Created lazily on the first jump-type-3 click that finds everything ready. It is added over
     * the whole decor view at MATCH_PARENT size, and later clicks reuse the same view.
     */
    private CommonRewardGiftView rewardGiftView;
    /**
     * Built while the activity is constructed, so it posts to the main looper. The countdown
     * TimerTask uses it to get back onto the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Posted after getDelayDisplayMoreBtnTime milliseconds once onCreate has hidden the more
     * button. onDestroy removes it so it cannot run after the activity is gone.
     */
    private Runnable delayedShowRunnable = new ViewShowRunnable(this);

    /**
     * 关闭弹框广告加载完成时是否开启模拟点击
     */
    boolean simulateClickReady;
    /**
     * 翻倍视频广告是否加载完成
     */
    boolean doubleAdReady;
    /**
     * 关闭弹框广告是否加载完成
     */
    boolean closeAdReady;

    /**
     * Reports one statistics map for a dialog interaction, holding the given element name plus the
     * bean's reward, coin source and source title. It dereferences dialogBean, so it may only run
     * after onCreate has passed its null check.
     */
    final void trackDialogEvent(String element) {
        HashMap map = new HashMap<>();
        map.put(StringDecoder.decode(""), element);
        map.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        map.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        map.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), map);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Shows the close ad if its worker exists. This is called when the gift animation ends, and
     * onClick starts that animation only once closeAdReady and simulateClickReady are both true.
     */
    private void showCloseAd() {

        if (closeDialogAdWorker != null) {
            closeDialogAdWorker.show(this);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 设置ad path
     *
     * @param request
     */
    private void applyAdPath(SceneAdRequest request) {
        // Every ad request built in this class gets the same adPath, which onCreate fills from the
        // intent parcelable or a fresh SceneAdPath. It must be applied before the request is
        // handed to an AdWorker.
        request.setAdPath(adPath);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Treats 0 as GONE and any other value as VISIBLE, so getIsShowAd can be passed straight in.
     * The change goes through runOnUiThread so callers on any thread can use it.
     */
    final void setAdContainerVisible(final int visibleNeed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainer.setVisibility(visibleNeed == 0 ? View.GONE : View.VISIBLE);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Shows or hides the double button and its video icon together: 0 hides them and any other
     * value shows them. An empty bean label falls back to a decoded default. When isShowMultiple
     * is true, the multiplier badge follows the same visibility and restarts its animation on
     * every call, including onRewardFinish's call with 0 that hides everything.
     */
    static void updateDoubleButton(GeneralWinningDialog2 dialog, int showDouble) {
        dialog.doubleButton.setVisibility(showDouble == 0 ? View.GONE : View.VISIBLE);
        dialog.videoImageView.setVisibility(showDouble == 0 ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(dialog.dialogBean.getDoubleBtnText())) {
            dialog.doubleButton.setText(StringDecoder.decode(""));
        } else {
            dialog.doubleButton.setText(dialog.dialogBean.getDoubleBtnText());
        }
        if (dialog.dialogBean.isShowMultiple()) {
            dialog.multipleTextView.setVisibility(showDouble == 0 ? View.GONE : View.VISIBLE);
            dialog.multipleTextView.setText(String.format(StringDecoder.decode(""), dialog.dialogBean.getMultiple()));
            Animation animation = AnimationUtils.loadAnimation(dialog, R.anim.sceneadsdk_double_btn_tag_anim);
            dialog.multipleTextView.startAnimation(animation);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Decides which close control is visible. When simulated click applies and isStimulateFail is
     * false, only the top close button is hidden and the method returns. closeType 1 starts a
     * one-second countdown before a close button appears. Any other type shows a close button at
     * once only when isShowMultiple is true; otherwise the top button stays hidden until an ad
     * callback reveals it.
     */
    final void updateCloseButtons(int closeType, boolean isStimulateFail) {
        if (calculateOpenSimulateClick() && !isStimulateFail) {
            closeButton.setVisibility(View.GONE);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Any closeType other than 1, including the -1 that the feed-ad failure paths pass, takes
        // this branch and starts no countdown.
        if (closeType != 1) {
            if (!dialogBean.isShowMultiple()) {
                closeButton.setVisibility(View.GONE);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            } else if (dialogBean.isDisplayMiddleCloseBtn()) {
                middleCountDownText.setVisibility(View.GONE);
                middleCloseButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
            } else {
                countDownCloseText.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
            }
        } else if (closeType == 1) {
            if (dialogBean.isDisplayMiddleCloseBtn()) {
                closeButton.setVisibility(View.GONE);
                middleCountDownText.setVisibility(View.VISIBLE);
                middleCloseButton.setVisibility(View.GONE);
                middleCountDownText.setText(String.format(StringDecoder.decode(""), countDownSeconds));
            } else {
                countDownCloseText.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                countDownCloseText.setText(String.format(StringDecoder.decode(""), countDownSeconds));
            }
            // The task runs on the Timer's own background thread. It only decrements the counter
            // and posts every view change to handler on the main thread.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    countDownSeconds--;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // At zero the close button for the configured position appears and the
                            // timer is cancelled, so no further ticks run. A cancelled
                            // java.util.Timer rejects new tasks with IllegalStateException, so a
                            // later countdown on the same timer cannot be scheduled.
                            if (countDownSeconds <= 0) {
                                if (dialogBean.isDisplayMiddleCloseBtn()) {
                                    middleCountDownText.setVisibility(View.GONE);
                                    middleCloseButton.setVisibility(View.VISIBLE);
                                } else {
                                    countDownCloseText.setVisibility(View.GONE);
                                    closeButton.setVisibility(View.VISIBLE);
                                }
                                countDownTimer.cancel();
                            } else {
                                if (dialogBean.isDisplayMiddleCloseBtn()) {
                                    middleCountDownText.setText(String.format(StringDecoder.decode(""), countDownSeconds));
                                } else {
                                    countDownCloseText.setText(String.format(StringDecoder.decode(""), countDownSeconds));
                                }
                            }
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                    });
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            };
            // The first tick comes after 1000 ms and the next ones every 1000 ms after that.
            countDownTimer.schedule(timerTask, 1000, 1000);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Preloads the ad shown after the doubling video closes. The video's onAdShowed triggers it,
     * so the load runs while the video plays. With no bean or an empty after-double position
     * nothing is built, afterDoubleAdWorker stays null, and the video's onAdClosed skips it.
     */
    static void loadAfterDoubleAd(GeneralWinningDialog2 dialog) {
        if (dialog.dialogBean != null) {
            if (!TextUtils.isEmpty(dialog.dialogBean.getAdPositionAfterDouble())) {
                SceneAdRequest adRequest = new SceneAdRequest(dialog.dialogBean.getAdPositionAfterDouble());
                dialog.applyAdPath(adRequest);
                dialog.afterDoubleAdWorker = new AdWorker(dialog, adRequest);
                dialog.afterDoubleAdWorker.load();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Runs the externally supplied doubling request. Both outcomes hide the loading dialog that
     * onRewardFinish showed. On success the ticker shows the coin value the request returned,
     * unless the activity is already destroyed. The caller must make sure doubleRequest is
     * non-null.
     */
    final void requestDouble() {
        doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onFail(String msg) {
                hideDialog();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onSuccess(int coin) {
                if (!isDestory()) {
                    hideDialog();
                    if (rewardTicker != null) {
                        rewardTicker.setText(String.valueOf(coin));
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                } else {
                    for (int i = 0; i < 10; i++) {
                    }
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns true only for more-button jump type 3 with a simulate-click config whose current
     * count is past the threshold and lands on the interval. diff = currentCount -
     * afterHowMannyTimes must be positive, and everyTimes 0 accepts every count past the
     * threshold. Example: current 7, after 3, every 2 gives diff 4, and 4 % 2 == 0, so true;
     * current 6 gives diff 3, so false. The result is recomputed from the bean on every call.
     */
    public boolean calculateOpenSimulateClick() {
        boolean ret = false;
        if (dialogBean.getMoreBtnJumpType() == 3) {
            // 条件性模拟点击：跳转类型为3且次数条件满足
            if (dialogBean.getSimulateClick() != null) {
                int diffCount = dialogBean.getSimulateClick().getCurrentCount() - dialogBean.getSimulateClick().getAfterHowMannyTimes();
                int everyTimes = dialogBean.getSimulateClick().getEveryNumTimes();
                if (diffCount > 0 && (everyTimes == 0 || diffCount % everyTimes == 0)) {
                    ret = true;
                    for (int i = 0; i < 10; i++) {
                    }
                    return ret;
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

    /**
     * Passing 0, 0 removes the window transition, so the dialog closes without an exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Result of the wheel coin doubling request. what 11 only hides the loading dialog. what 12
     * also shows the doubled reward, preferring the bean's ready-made third-party text. Example:
     * reward 100 with multiple "3" shows 300. parseInt throws NumberFormatException if multiple is
     * not a plain integer string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent event) {
        if (event != null) {
            switch (event.getWhat()) {
                case 11:
                    ((BaseActivity) activityContext).hideDialog();
                    break;
                case 12:
                    ((BaseActivity) activityContext).hideDialog();
                    if (dialogBean.getThirdParthDoubleAfter() != null) {
                        rewardTicker.setText(dialogBean.getThirdParthDoubleAfter());
                    } else {
                        int mult = Integer.parseInt(dialogBean.getMultiple());
                        rewardTicker.setText(String.valueOf(dialogBean.getReward() * mult));
                    }
                    break;
            }
        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Dispatches on the clicked view id. Close and middle close show the close ad over the hidden
     * content when it is configured and loaded, and otherwise finish; both cases launch a decoded
     * route and track the click. The more button's behaviour depends on getMoreBtnJumpType. The
     * double button plays the rewarded video only once doubleAdReady is set.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSdk_close || v.getId() == R.id.sceneAdSdk_close_middle) {
            // When the close ad is shown, the activity is not finished here; that ad's onAdClosed
            // calls finish.
            if (dialogBean.getCloseDialogPosition() != null && closeAdReady) {
                closeDialogAdWorker.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            LaunchRouter.launch(this, StringDecoder.decode(""));
            trackDialogEvent(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            // Jump type -1 reports the more-button text to statistics and finishes.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String moreBtnText = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(this).reportEvent(dialogBean.getFromTitle(), StringDecoder.decode("") + moreBtnText, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) {
                if (dialogBean.getCloseDialogPosition() != null && closeAdReady && closeDialogAdWorker != null) {
                    closeDialogAdWorker.show(this);
                    String closeTip = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(closeTip)) {
                        ToastUtils.showSingleToast(this, closeTip);
                    }
                } else {
                    finish();
                }
                trackDialogEvent(StringDecoder.decode(""));
            } else if (dialogBean.getMoreBtnJumpType() == 0) {
                String btnText = dialogBean.getMoreBtnText();
                trackDialogEvent(StringDecoder.decode(""));
                // 用户操作统计 点击更多按钮
                StatisticsManager.getInstance(this).reportEvent(dialogBean.getFromTitle(), StringDecoder.decode("") + btnText, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) {
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 3) {
                if (simulateClickReady && closeAdReady && closeDialogAdWorker != null) {
                    if (rewardGiftView == null) {
                        rewardGiftView = new CommonRewardGiftView(this);
                        ((ViewGroup) getWindow().getDecorView()).addView(rewardGiftView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    rewardGiftView.openGiftAnimation(new CommonRewardGiftView.IAnimationListener() {
                        @Override
                        public void onEnd() {
                            showCloseAd();
                        }
                    });
                    for (int i = 0; i < 10; i++) {
                    }
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                String moreBtnText = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(this).reportEvent(dialogBean.getFromTitle(), StringDecoder.decode("") + moreBtnText, "");
                LaunchRouter.launch(this, StringDecoder.decode(""));
                finish();
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            trackDialogEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportEvent(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
            // The transition shows the extra coins the video adds, reward × (multiple − 1).
            // Example: reward 100 with multiple "3" gives 200. The video starts only after the
            // transition dismisses.
            if (doubleAdReady && doubleVideoAdWorker != null) {
                VideoAdTransitionBean transitionBean = new VideoAdTransitionBean();
                // Integer.valueOf throws NumberFormatException if the bean's multiple is not an
                // integer string.
                Integer multInt = Integer.valueOf(dialogBean.getMultiple());
                multInt -= 1;
                transitionBean.setCoin(dialogBean.getReward() * multInt);
                VideoAdTransitionController.getIns().showTransitionIfNeed(this, transitionBean, new VideoAdTransitionController.TransitionDismissListener() {
                    @Override
                    public void dismiss() {
                        doubleVideoAdWorker.show(GeneralWinningDialog2.this);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
            } else {
                // The video is not loaded yet, so a tip toast is shown and nothing else happens.
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Runs for every click, including ids that no branch handles, so the Sensors Data
        // auto-track helper sees each one.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Wires the views and listeners, parses the bean, renders the reward, then starts up to three
     * ad loads and the user-coin fetch. The early return on a missing bean must stay ahead of
     * every dialogBean access, because the rest of the method dereferences it directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog_2);
        // Both flags start false and turn true only in the matching onAdLoaded callbacks.
        doubleAdReady = false;
        closeAdReady = false;

        activityContext = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        countDownCloseText = findViewById(R.id.sceneAdSdk_count_down_close);
        closeButton = findViewById(R.id.sceneAdSdk_close);
        closeButton.setOnClickListener(this);
        // The timer must exist before updateCloseButtons further down, which may schedule the
        // countdown on it.
        countDownTimer = new Timer();
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        videoImageView = findViewById(R.id.iv_video);
        viewNowButton = findViewById(R.id.sceneAdSd_view_now_btn);
        doubleButton.setOnClickListener(this);
        multipleTextView = findViewById(R.id.sceneAdSd_num_anim);
        adContainer = findViewById(R.id.xmSceneAdContainer);
        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipText = findViewById(R.id.tv_reward_tip);
        tipsText = findViewById(R.id.tv_tips);
        middleCloseButton = findViewById(R.id.sceneAdSdk_close_middle);
        middleCloseButton.setOnClickListener(this);
        middleCountDownText = findViewById(R.id.sceneAdSdk_count_down_middle);

        // Registered before the bean is parsed. If the method returns early, finish leads to
        // onDestroy, which unregisters.
        EventBus.getDefault().register(this);
        // A JSON string extra wins over the serializable one. If neither is present, a decoded
        // toast is shown and dialogBean stays null. Any exception, such as malformed JSON or a
        // failed cast, is swallowed, leaving dialogBean or adPath unset.
        try {
            Intent intent = getIntent();
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);
            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(this, StringDecoder.decode(""), 1).show();
            }
            // The ad path comes from a parcelable extra. Without it a new empty SceneAdPath is
            // used, so applyAdPath normally receives a non-null value.
            Parcelable sdkPath = intent.getParcelableExtra(StringDecoder.decode(""));
            if (sdkPath != null) {
                adPath = (SceneAdPath) sdkPath;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {

        }
        for (int i = 0; i < 10; i++) {
        }
        // With no bean the activity closes before any view is filled or any ad is requested.
        if (dialogBean == null) {
            finish();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // With no unit in the bean, both unit labels have their layout text run through
        // PlaceholderTextHelper. Otherwise only the first label gets the bean's unit.
        if (dialogBean.getRewardUnit() == null) {
            // 当后台不配置的时候读取配置字符串
            TextView reWardUnit1 = findViewById(R.id.general_winning_unit1);
            PlaceholderTextHelper.replacePlaceholders(reWardUnit1);
            TextView reWardUnit2 = findViewById(R.id.general_winning_unit2);
            PlaceholderTextHelper.replacePlaceholders(reWardUnit2);
        } else {
            TextView reWardUnit1 = findViewById(R.id.general_winning_unit1);
            reWardUnit1.setText(dialogBean.getRewardUnit());
        }
        // Tips are rendered as HTML and shown only when both the text and the view exist.
        if (!TextUtils.isEmpty(dialogBean.getTips()) && tipsText != null) {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(Html.fromHtml(dialogBean.getTips()));
        }

        if (dialogBean == null) {
            // 没有有效值，不做展示。（正常不会跑进来，以兼容为主）
            finish();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // This runs before any ad load, so the close layout depends only on closeType and the
        // bean's simulate-click counts.
        updateCloseButtons(dialogBean.getCloseType(), false);
        dialogBean.getIsShowMoreBtn();
        dialogBean.getMoreBtnText();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // A third-party pre-double text, when present, replaces the numeric reward. Both branches
        // set a length-based placeholder with the false flag before the real value.
        if (dialogBean.getThirdPartyDoubleBefore() != null && dialogBean.getThirdPartyDoubleBefore() != null) {
            rewardTicker.setText(String.format(StringDecoder.decode("") + dialogBean.getThirdPartyDoubleBefore().length() + StringDecoder.decode(""), 0), false);
            rewardTicker.setText(dialogBean.getThirdPartyDoubleBefore());
        } else {
            String coin = String.valueOf(dialogBean.getReward());
            rewardTicker.setText(String.format(StringDecoder.decode("") + coin.length() + StringDecoder.decode(""), 0), false);
            rewardTicker.setText(coin);
        }

        // A reward tip swaps the unit labels, hiding the first and showing the second, and
        // displays the tip text.
        if (!TextUtils.isEmpty(dialogBean.getRewardTip())) {
            TextView reWardUnit1 = findViewById(R.id.general_winning_unit1);
            reWardUnit1.setVisibility(View.GONE);
            TextView reWardUnit2 = findViewById(R.id.general_winning_unit2);
            reWardUnit2.setVisibility(View.VISIBLE);
            rewardTipText.setVisibility(View.VISIBLE);
            rewardTipText.setText(dialogBean.getRewardTip());
        }
        // isShowAd 0 hides the feed container; any other value shows it before the feed ad loads.
        setAdContainerVisible(dialogBean.getIsShowAd());
        // A reward of -1 hides the whole ticker row; any other value keeps it visible.
        if (dialogBean.getReward() == -1) {
            // 不显示币值
            View tickerSelectLayout = findViewById(R.id.sceneAdSdk_ticker_linner_layout);
            tickerSelectLayout.setVisibility(View.GONE);
        } else {
            View tickerSelectLayout = findViewById(R.id.sceneAdSdk_ticker_linner_layout);
            tickerSelectLayout.setVisibility(View.VISIBLE);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Slides the winning image from one parent height above its place to one parent height
        // below over 1.2 s. Fill-after keeps it at the end position.
        if (winningAnimView != null) {
            TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
            mHiddenAction.setDuration(1200);
            mHiddenAction.setFillAfter(true);
            winningAnimView.startAnimation(mHiddenAction);
        }
        if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
            StatisticsManager.getInstance(getApplicationContext()).recordEvent(dialogBean.getWindowName());
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // The video is requested only when the double button is enabled and no worker exists yet.
        // The button's visibility is set in onAdLoaded through updateDoubleButton.
        if (dialogBean != null && dialogBean.getIsShowDoubleBtn() == 1 && doubleVideoAdWorker == null) {
            final SceneAdRequest videoRequest = new SceneAdRequest(dialogBean.getPosition());
            applyAdPath(videoRequest);
            doubleVideoAdWorker = new AdWorker(this, videoRequest, null, new AdListener() {
                @Override
                public void onAdShowFailed() {
                    // 视频展示失败
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // A video that fails to show reveals the close button, but only without the
                    // multiplier badge and without simulated click.
                    if (!dialogBean.isShowMultiple() && !calculateOpenSimulateClick()) {
                        closeButton.setVisibility(View.VISIBLE);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Without the multiplier badge, a failed video load reveals the close button
                    // unless simulated click is on. With simulated click it is revealed only if
                    // adContainer has no child, meaning no feed ad was rendered.
                    if (!dialogBean.isShowMultiple()) {
                        if (!calculateOpenSimulateClick()) {
                            closeButton.setVisibility(View.VISIBLE);
                        } else {
                            if (calculateOpenSimulateClick()) {
                                // 模拟点击时广告容器为空，显示关闭按钮
                                if (adContainer.getChildCount() < 1) {
                                    closeButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdLoaded() {
                    // 广告加载完成，可以进行播放了
                    if (dialogBean != null) {
                        // Marks the video ready for onClick and shows the double button with the
                        // bean's flag, which is 1 on this path.
                        doubleAdReady = true;
                        updateDoubleButton(GeneralWinningDialog2.this, dialogBean.getIsShowDoubleBtn());
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    for (int i = 0; i < 10; i++) {
                    }

                }

                @Override
                public void onAdClosed() {
                    // After the doubling video closes, the preloaded after-double ad is shown if
                    // one was built.
                    if (afterDoubleAdWorker != null) {
                        afterDoubleAdWorker.show(GeneralWinningDialog2.this);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Hides the double button and shows the loading dialog, then picks one
                    // doubling path: the third-party JSON request when present, the injected
                    // doubleRequest next, and the wheel coin request otherwise. The loading dialog
                    // is hidden by requestDouble's callbacks or by the WheelEvent and
                    // ThirdPartyDataEvent handlers.
                    updateDoubleButton(GeneralWinningDialog2.this, 0);
                    ((BaseActivity) activityContext).showDialog();
                    if (dialogBean.getRequestDoubleJsonString() != null) {
                        // 三方翻倍接口
                        WinningDialogController.getIns(activityContext).thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                    } else {
                        // 使用外部接入才有的，翻倍请求接口
                        if (doubleRequest != null) {
                            requestDouble();
                        } else {
                            WinningDialogController.getIns(activityContext).requestWheelCoinDouble(dialogBean.getCoinDetailId(), dialogBean.getBusinessType(), dialogBean.getCoinDetailType());
                        }
                    }
                    // Reveals the close button by the same rule as onAdFailed, now that the reward
                    // has been granted.
                    if (!dialogBean.isShowMultiple()) {
                        if (!calculateOpenSimulateClick()) {
                            closeButton.setVisibility(View.VISIBLE);
                        } else {
                            if (calculateOpenSimulateClick()) {
                                // 模拟点击时广告容器为空，显示关闭按钮
                                if (adContainer.getChildCount() < 1) {
                                    closeButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // 触发开始加载下一个广告
                    loadAfterDoubleAd(GeneralWinningDialog2.this);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoFinish() {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
            doubleVideoAdWorker.load();
        } else {
            if (!dialogBean.isShowMultiple() && !calculateOpenSimulateClick()) {
                closeButton.setVisibility(View.VISIBLE);
            }
        }
        // The feed ad renders into adContainer through AdWorkerParams. It is requested only when
        // isShowAd is 1 and no worker exists yet.
        if (dialogBean != null && dialogBean.getIsShowAd() == 1 && flowAdWorker == null) {
            // 加载信息流广告
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(adContainer);// 设置广告容器
            SceneAdRequest bannerRequest = new SceneAdRequest(dialogBean.getFlowPosition());
            applyAdPath(bannerRequest);
            flowAdWorker = new AdWorker(this, bannerRequest, adWorkerParams, new AdListener() {
                @Override
                public void onAdShowFailed() {
                    // 信息流广告展示失败
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // When the feed ad fails to show, its container is hidden.
                    setAdContainerVisible(0);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdContainerVisible(0);
                    // On failure the container is hidden and a close control is restored when
                    // simulated click is on. The countdown path is used when the middle button is
                    // configured, otherwise the immediate path with -1. isStimulateFail true skips
                    // updateCloseButtons' early return.
                    if (dialogBean.isDisplayMiddleCloseBtn() && calculateOpenSimulateClick()) {
                        updateCloseButtons(1, true);
                    } else if (dialogBean.isShowMultiple() && calculateOpenSimulateClick()) {
                        updateCloseButtons(-1, true);
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdLoaded() {
                    // The load may finish after the activity is destroyed, in which case the ad is
                    // not shown.
                    if (isDestory()) {
                        for (int i = 0; i < 10; i++) {
                        }
                        return;
                    }

                    if (flowAdWorker != null) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        flowAdWorker.show(GeneralWinningDialog2.this, 14);
                    }
                    // With simulated click, both close buttons are hidden and the view-now button
                    // becomes the only exit, handled by DialogCloseClickListener. Otherwise the
                    // view-now button is hidden.
                    if (calculateOpenSimulateClick()) {
                        // 模拟点击广告记次等待跳转
                        closeButton.setVisibility(View.GONE);
                        middleCloseButton.setVisibility(View.GONE);
                        viewNowButton.setVisibility(View.VISIBLE);
                        viewNowButton.setOnClickListener(new DialogCloseClickListener(GeneralWinningDialog2.this));
                    } else {
                        // 非模拟点击广告
                        viewNowButton.setVisibility(View.GONE);
                    }

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // When the feed ad is closed, its container is hidden.
                    setAdContainerVisible(0);
                    if (67108864L > System.currentTimeMillis()) {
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
                public void onAdClicked() {
                    // 流广告点击
                    {
                        // Feed ad clicks are recorded as a dialog event with the bean's reward and
                        // source fields.
                        trackDialogEvent(StringDecoder.decode(""));
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                }

                @Override
                public void onVideoFinish() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            flowAdWorker.load();
        } else {
            // With no feed ad requested, the same close-control fallback as the failure path
            // applies.
            if (dialogBean.isDisplayMiddleCloseBtn() && calculateOpenSimulateClick()) {
                updateCloseButtons(1, true);
            } else if (dialogBean.isShowMultiple() && calculateOpenSimulateClick()) {
                updateCloseButtons(-1, true);
            }
        }
        // Built whenever a close position is configured. Its onAdLoaded sets closeAdReady and
        // snapshots simulateClickReady, and its onAdClosed finishes the activity, which is how
        // every click path that shows this ad eventually exits.
        if (dialogBean != null && dialogBean.getCloseDialogPosition() != null) {
            SceneAdRequest closeBannerRequest = new SceneAdRequest(dialogBean.getCloseDialogPosition());
            applyAdPath(closeBannerRequest);
            closeDialogAdWorker = new AdWorker(this, closeBannerRequest, null, new AdListener() {
                @Override
                public void onAdShowFailed() {
                    // 关闭弹框广告展示失败
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdLoaded() {
                    // onClick reads these values when the dialog closes. The simulate-click result
                    // is captured once here rather than recomputed at click time.
                    closeAdReady = true;
                    simulateClickReady = calculateOpenSimulateClick();
                    if (simulateClickReady) {
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Closing this ad ends the dialog, so click paths that only show the ad rely
                    // on this finish.
                    finish();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdShowed() {
                    if (67108864L > AdStringUtils.decodeLong("", "")) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onVideoFinish() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    for (int i = 0; i < 10; i++) {
                    }
                }
            });
            closeDialogAdWorker.load();
        }

        // 延迟显示更多按钮
        long delayDisplayMoreBtnTime = dialogBean.getDelayDisplayMoreBtnTime();
        // A positive delay, in milliseconds, hides the more button and posts delayedShowRunnable.
        // Zero or less leaves the button as laid out.
        if (delayDisplayMoreBtnTime > 0) {
            ViewUtils.hide(findViewById(R.id.sceneAdSd_more_btn));
            ThreadUtils.runInUIThreadDelayed(delayedShowRunnable, delayDisplayMoreBtnTime);
        }

        TextView userCoinUnit = findViewById(R.id.uset_coin_info_unit);
        // The user coin unit label combines a decoded pattern with the resolved reward unit.
        userCoinUnit.setText(String.format(StringDecoder.decode(""), PlaceholderTextHelper.resolveRewardUnit()));
        userCoinText = findViewById(R.id.user_coin_coin_info_num);
        // onRewardFinish reads this field only after the video has rewarded, so it is already
        // assigned by then.
        doubleRequest = DoubleRequestSaver.peek();

        // The generic onSuccess(Object) casts its result and forwards it to the typed overload.
        // That overload fills userCoinText with the coin count and balance as HTML, and only when
        // the view and the coin data both exist. A result that is not a UserInfoBean throws
        // ClassCastException.
        ModuleService.getService(IUserService.class).getUserInfoFromNet(new ICommonRequestListener() {
            public void onSuccess(UserInfoBean userInfo) {

                if (userCoinText != null && userInfo != null && userInfo.getUserCoin() != null) {
                    Spanned spanned = Html.fromHtml(String.format(StringDecoder.decode(""), userInfo.getUserCoin().getCoin(), userInfo.getBalance()));
                    userCoinText.setText(spanned);
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onFail(String msg) {
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onSuccess(Object result) {
                onSuccess((UserInfoBean) result);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Posts a decoded SDK event, then releases what onCreate may have started: the countdown
     * timer, the double, close and feed ad workers, the pending more-button runnable and the
     * EventBus registration.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdSdk.postEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (doubleVideoAdWorker != null) {
            doubleVideoAdWorker.destroy();
        }
        if (closeDialogAdWorker != null) {
            closeDialogAdWorker.destroy();
        }
        if (flowAdWorker != null) {
            flowAdWorker.destroy();
        }
        // Dropping the reference means no doubling request can be made after destruction.
        doubleRequest = null;
        ThreadUtils.removeFromUiThread(delayedShowRunnable);
        EventBus.getDefault().unregister(this);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The back key is consumed by returning true, so the dialog can only be left through its
     * buttons or the ad flows. Other keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for (int i = 0; i < 10; i++) {
            }
            return true;
        } else {
            boolean onKeyDown = super.onKeyDown(keyCode, event);
            for (int i = 0; i < 10; i++) {
            }
            return onKeyDown;
        }

    }

    /**
     * Reveals the feed ad background view and plays its animation. If the layout lacks that view,
     * nothing happens.
     */
    public void openFlowAdAnimation() {
        View adBgView = findViewById(R.id.sceneAdSd_ad_bg);
        if (adBgView != null) {
            adBgView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
            adBgView.startAnimation(animation);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * what 1 shows the close ad over the hidden content when the event data allows it and a worker
     * exists, and otherwise finishes. what 2 finishes, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event != null) {
            switch (event.getWhat()) {
                case 1:
                    if (event.getData().getIsShow() == 1 && closeDialogAdWorker != null) {
                        closeDialogAdWorker.show(GeneralWinningDialog2.this);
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

        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Handles third-party doubling results. what 1 hides the loading dialog and shows the doubled
     * value the same way as WheelEvent case 12, including the parseInt rule on multiple. what 2
     * finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent event) {
        if (event != null) {
            switch (event.getWhat()) {
                case 1:
                    ((BaseActivity) activityContext).hideDialog();
                    if (dialogBean.getThirdParthDoubleAfter() != null) {
                        rewardTicker.setText(dialogBean.getThirdParthDoubleAfter());
                    } else {
                        int mult = Integer.parseInt(dialogBean.getMultiple());
                        rewardTicker.setText(String.valueOf(dialogBean.getReward() * mult));
                    }
                    break;

                case 2:
                    finish();
                    break;
                default:
                    break;
            }

        } else {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
