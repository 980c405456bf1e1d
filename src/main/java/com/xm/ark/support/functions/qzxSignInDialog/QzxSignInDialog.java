/*
 * An activity drawn as a sign-in reward dialog. It reads a serialized sign-in bean and an ad path
 * from the launching intent, and picks one of three layouts from the bean's fields: three-day
 * sign, new user or returning user. It animates the reward amount and loads up to three ad
 * workers. The rewarded one's completion posts a doubling request whose result returns as a
 * SignInDataEvent on the main thread. The banner shows as soon as it loads, and the close ad
 * finishes the activity once dismissed. A one-second countdown gates the more button, and the back
 * key is swallowed.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.utils.common.PlaceholderTextHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;


/**
 * Almost all state is built in onCreate, which finishes early when the intent carries no bean, so
 * the click handler and event callback only run with a bean set.
 */
public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {
    private TextView doubleButton;
    private Button moreButton;
    /**
     * Created once in onCreate. Its own listener reads this field to show the banner as soon as it
     * has loaded.
     */
    AdWorker bannerAdWorker;
    /**
     * Rewarded ad behind the double and three-day buttons. It is only created when the bean asks
     * for doubling, so it can stay null.
     */
    private AdWorker doubleAdWorker;
    /**
     * Shown on the close button when loaded. Its close or show-failure callback is what finishes
     * the activity in that case.
     */
    private AdWorker closeAdWorker;
    /**
     * Hidden through setAdContainerVisibility when the banner fails or closes. This is a different
     * view from the banner container passed in the ad params.
     */
    LinearLayout adContainer;
    private TickerView tickerView;
    // Seconds left before the more button may close the dialog
    private int countdown = 4;
    private Handler uiHandler;
    /**
     * Runs its task on a background thread. It is cancelled when the countdown reaches zero, and
     * again in onDestroy in case the activity closes first.
     */
    private Timer countdownTimer;
    private QzxSignInDialogBean signInBean;
    /**
     * Attached to every ad request through applyAdPath. It is never null once onCreate has read
     * the intent.
     */
    private SceneAdPath adPath;
    /**
     * Public so callers can use the same keys. CONFIG_JSON_OBJECT is the key onCreate reads the
     * serialized bean from.
     */
    public static final String CONFIG = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Set only by the rewarded ad's load callback. Clicks show the ad only when this is true and
     * the worker exists.
     */
    boolean doubleAdReady;
    /**
     * Set when the close ad loads. Until then, the close button finishes the activity directly.
     */
    boolean closeAdReady;
    /**
     * Holds this activity. The reward callback casts it back to BaseActivity to show the loading
     * dialog.
     */
    Context context;
    private static final String signInAdSceneKey = StringDecoder.decode("");
    private static final String bannerAdSceneKey = StringDecoder.decode("");

    /**
     * Sends an event only for three-day-sign or new-user beans. When both apply, the three-day
     * value wins because it is tested first. An empty detail is replaced by a default, and the
     * detail is attached only for one specific event type. JSON errors are swallowed, so a failure
     * never reaches the caller.
     */
    private void reportStatistics(String eventType, String eventDetail) {
        if (eventDetail.isEmpty()) {
            eventDetail = StringDecoder.decode("");
        }
        try {
            if (signInBean.getHasSign3DayWithDay() != 0 || signInBean.getIsNewUser() == 1) {
                JSONObject jsonObject = new JSONObject();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    jsonObject.put(StringDecoder.decode("") , StringDecoder.decode(""));
                } else if (signInBean.getIsNewUser() == 1) {
                    jsonObject.put(StringDecoder.decode("") , StringDecoder.decode(""));
                }
                if (eventType.equals(StringDecoder.decode("") )) {
                    jsonObject.put(StringDecoder.decode(""), eventDetail);
                }
                QzxSignInDialogController.getIns(context).requestQzxStatistics(eventType, jsonObject);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Null or empty input gives an empty spannable. Otherwise only the first match of the pattern
     * is coloured; further matches stay plain.
     */
    public SpannableString highlightNumber(String text) {
        if (text == null || text.isEmpty()) {
            return new SpannableString("");
        }
        Matcher matcher = Pattern.compile(StringDecoder.decode("")).matcher(text);
        SpannableString spannable = new SpannableString(text);
        if (matcher.find()) {
            String matchedSub = matcher.group();
            // The span starts at the first occurrence of the matched text in the string, found
            // with indexOf, and covers its length.
            int start = text.indexOf(matchedSub);
            int end = start + matchedSub.length();
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
                    start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    /**
     * Reports a single map event with the click source, the reward as a string, and the bean's
     * coin source and title. It is used by the banner click, the double button and the more
     * button.
     */
    final void trackRewardEvent(String source) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), source);
        map.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        map.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        map.put(StringDecoder.decode(""), signInBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), map);
    }

    private void applyAdPath(SceneAdRequest sceneAdRequest) {
        sceneAdRequest.setAdPath(adPath);
    }

    /**
     * The handler is created here, and onCreate runs on the main thread, so posted label updates
     * land on the UI thread. Meanwhile the decrement happens on the timer thread.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        uiHandler = new Handler();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The first run happens at once, so starting from 4 the ticks at 0, 1, 2 and 3
                // seconds show 3, 2 and 1, then reach 0. The more button therefore becomes active
                // after about three seconds.
                countdown -= 1;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // At zero the label switches to its final text and the timer stops, so
                        // countdown never goes below 0.
                        if (countdown <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdown + StringDecoder.decode(""));
                        }
                    }
                });
            }
        };
        countdownTimer.schedule(task, 0, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qzx_sign_in_dialog);
        // Starts false so the double button can only show the ad after onAdLoaded reports it
        // ready.
        doubleAdReady = false;
        context = this;
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface font = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(font);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adContainer = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        TextView unitTextView = findViewById(R.id.general_winning_unit1);
        // Fills placeholder text in the unit label before the layout is shown.
        PlaceholderTextHelper.replacePlaceholders(unitTextView);
        // Registered before any ad can load, so the doubling result posted after a reward is never
        // missed. It is unregistered in onDestroy, which also runs on the early-finish path.
        EventBus.getDefault().register(this);
        Intent signInIntent = getIntent();
        // A missing bean only raises a toast here; the finish happens below, after the ad path is
        // read.
        if (signInIntent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (QzxSignInDialogBean) signInIntent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        // Falls back to an empty SceneAdPath so applyAdPath never sets a null path on a request.
        Parcelable adPathParcelable = signInIntent.getParcelableExtra(StringDecoder.decode(""));
        if (adPathParcelable != null) {
            adPath = (SceneAdPath) adPathParcelable;
        } else {
            adPath = new SceneAdPath();
        }
        // Returning here skips every ad worker and the timer. That is why onDestroy checks each of
        // them for null.
        if (signInBean == null) {
            finish();
            return;
        } else {
            ImageView headImage = findViewById(R.id.sceneadsdk_headImage);
            ImageLoader.getInstance()
                    .loadImage(signInBean.getHeadImage(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (headImage != null) {
                                headImage.setImageBitmap(loadedImage);
                            }
                        }
                    });
            // The starting ticker text is a formatted zero whose pattern includes the reward's
            // digit count, for example 3 for a reward of 150. The second call then sets the real
            // reward, so the ticker moves from that zero to the amount.
            String rewardStr = String.valueOf(signInBean.getReward());
            String totalStr = StringDecoder.decode("") + rewardStr.length() + StringDecoder.decode("");
            tickerView.setText(String.format(totalStr, 0), false);
            tickerView.setText(rewardStr);
            // A non-zero day count selects the three-day layout, which also shows the close
            // button. Otherwise the thirty-day layout is used, split by the new-user flag.
            if (signInBean.getHasSign3DayWithDay() != 0) {
                findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
                findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);
                TextView signText = findViewById(R.id.sceneadsdk_3daySign_sign);
                TextView titleText = findViewById(R.id.sceneadsdk_3daySign_title);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                String signStr = String.format(StringDecoder.decode(""),
                        signInBean.getHasSign3DayWithDay());
                SpannableString signSpannable = new SpannableString(signStr);
                // Only the character at index 3 of the formatted sign text is coloured, so the
                // layout of the format string decides what gets highlighted.
                signSpannable.setSpan(colorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                signText.setText(signSpannable);
                titleText.setText(signInBean.getSign3DayTitle());
                ImageView imageView = findViewById(R.id.sceneadsdk_reward_3daySignImage);
                // The image URL is built by putting the day count into the bean's format string.
                String imgUrl = String.format(signInBean.getSign3DayFormat(),
                        signInBean.getHasSign3DayWithDay());
                ImageLoader.getInstance()
                        .loadImage(imgUrl, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri,
                                                          View view, Bitmap loadedImage) {
                                if (imageView != null) {
                                    imageView.setImageBitmap(loadedImage);
                                }
                            }
                        });
            } else {
                findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);
                if (signInBean.getIsNewUser() == 1) {
                    findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                    findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                    findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);
                    findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);
                    LinearLayout tickerLayout = findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                    ViewGroup.MarginLayoutParams marginLayoutParams =
                            (ViewGroup.MarginLayoutParams) tickerLayout.getLayoutParams();
                    // setMargins takes raw pixels, so this top margin of 3 does not scale with
                    // screen density.
                    marginLayoutParams.setMargins(0, 3, 0, 0);
                    tickerLayout.setLayoutParams(marginLayoutParams);
                    TextView rewardTitle = findViewById(R.id.sceneadsdk_newUser_rewardTitle);
                    rewardTitle.setText(signInBean.getRewardTitle());
                    ImageView rewardImage = findViewById(R.id.sceneadsdk_reward_image);
                    ImageLoader.getInstance()
                            .loadImage(signInBean.getRewardImageUrl(),
                                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri,
                                                      View view, Bitmap loadedImage) {
                            if (rewardImage != null) {
                                rewardImage.setImageBitmap(loadedImage);
                            }
                        }
                    });
                } else {
                    TextView signTitle2 = findViewById(R.id.sceneadsdk_signInTitle);
                    signTitle2.setText(signInBean.getSignInTitle());
                    TextView tipText = findViewById(R.id.sceneadsdk_tipText);
                    tipText.setText(highlightNumber(signInBean.getTipText()));
                    TextView redPackNumber = findViewById(R.id.sceneadsdk_redPageNumber);
                    // Zero hides the red pack label; any other value is shown after a prefix.
                    if (signInBean.getRedPackNumber() != 0) {
                        redPackNumber.setText(StringDecoder.decode("") + signInBean.getRedPackNumber());
                        redPackNumber.setVisibility(View.VISIBLE);
                    } else {
                        redPackNumber.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The rewarded ad is only loaded when the bean asks for doubling and no worker exists yet.
        // Otherwise the double button never becomes usable.
        if (signInBean.isShowDouble() && doubleAdWorker == null) {
            SceneAdRequest sceneAdRequest = new SceneAdRequest(signInAdSceneKey);
            applyAdPath(sceneAdRequest);
            doubleAdWorker = new AdWorker(this, sceneAdRequest, null, new AdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdFailed(String msg) {
                }

                @Override
                public void onAdLoaded() {
                    doubleAdReady = true;
                    // Status 1 makes the double and three-day buttons visible once an ad can
                    // actually be shown.
                    updateDoubleButton(QzxSignInDialog.this, 1);
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onVideoFinish() {
                }

                @Override
                public void onRewardFinish() {
                    // After the reward, both buttons are hidden so the doubling cannot be
                    // requested twice. A loading dialog then stays up until handleEvent receives
                    // the result and calls hideDialog.
                    updateDoubleButton(QzxSignInDialog.this, 0);
                    ((BaseActivity) context).showDialog();
                    SignInDialogController.getIns(context).postDouble();
                }
            });
            doubleAdWorker.load();
        }
        if (bannerAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The banner is drawn into the container passed in these params.
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest bannerRequest = new SceneAdRequest(bannerAdSceneKey);
            applyAdPath(bannerRequest);
            bannerAdWorker = new AdWorker(this, bannerRequest, adWorkerParams, new AdListener() {
                @Override
                public void onAdClicked() {
                    trackRewardEvent(StringDecoder.decode(""));
                }

                @Override
                public void onAdClosed() {
                    setAdContainerVisibility(QzxSignInDialog.this, 0);
                }

                @Override
                public void onAdFailed(String msg) {
                    setAdContainerVisibility(QzxSignInDialog.this, 0);
                }

                @Override
                public void onAdLoaded() {
                    // The show call happens right on load, so the banner appears without any user
                    // action.
                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(QzxSignInDialog.this);
                    }
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onStimulateSuccess() {
                }

                @Override
                public void onVideoFinish() {
                }

                @Override
                public void onAdShowFailed() {
                    setAdContainerVisibility(QzxSignInDialog.this, 0);
                }
            });
            bannerAdWorker.load();
        }
        if (closeAdWorker == null) {
            // The close ad worker loads in every case, so the close button can show it once it is
            // ready.
            SceneAdRequest closeRequest = new SceneAdRequest(StringDecoder.decode(""));
            applyAdPath(closeRequest);
            closeAdWorker = new AdWorker(this, closeRequest, null, new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }

                @Override
                public void onAdLoaded() {
                    closeAdReady = true;
                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }
            });
        }
        closeAdWorker.load();
        highlightNumber("");
        // The countdown starts last, after the views it updates have been looked up.
        startCountdown();
        reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 removes the exit animation. This applies to every way the dialog closes,
        // including the ad callbacks.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed so the dialog cannot be dismissed with it
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                hideDialog();
                // Code 1 shows the doubled reward; a reward of 150 appears as 300. The three-day
                // layout shows it in a toast and hides its button, while the others update the
                // ticker and relabel the more button.
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(context,
                            String.format(StringDecoder.decode(""),
                                    signInBean.getReward() * 2,
                                    PlaceholderTextHelper.resolveRewardUnit()),
                            Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                } else {
                    tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                    moreButton.setText(StringDecoder.decode(""));
                }
                break;
            case 2:
                hideDialog();
                // Code 2 only gives feedback in the three-day layout. The other layouts just lose
                // the loading dialog.
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sceneAdSd_more_btn) {
            // Taps before the countdown reaches zero are ignored. The reward event is still sent
            // after finish, because finish does not end the method.
            if (countdown <= 0) {
                reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
                finish();
                trackRewardEvent(StringDecoder.decode(""));
            }
        } else if (view.getId() == R.id.sceneAdSd_double_btn) {
            trackRewardEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportEvent(signInBean.getFromTitle(), StringDecoder.decode(""), "");
            // When no rewarded ad is ready, a single toast replaces the ad and nothing else
            // changes.
            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this,
                        getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (view.getId() == R.id.sceneAdSd_activity_btn) {
            // Builds a launch JSON with the jump URL, prefixed, under a parameter object and hands
            // it to LaunchRouter. Any JSON or launch failure is swallowed, and the activity
            // finishes either way.
            try {
                String jumpUrl = signInBean.getJumpUrl();
                String url = StringDecoder.decode("") + jumpUrl;
                JSONObject paramJson = new JSONObject();
                paramJson.put(StringDecoder.decode(""), url);
                JSONObject launchJson = new JSONObject();
                launchJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                launchJson.put(StringDecoder.decode(""), paramJson);
                LaunchRouter.launch(context, launchJson.toString());
            } catch (Exception ignored) {
            }
            reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
        } else if (view.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this,
                        getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
            reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (view.getId() == R.id.sceneAdSdk_close) {
            reportStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            // When the close ad is shown, finishing is left to its closed or show-failed callback.
            // Without it, the dialog finishes at once.
            if (closeAdReady && closeAdWorker != null) {
                closeAdWorker.show(this);
            } else {
                finish();
            }
        }
        // Every click is passed to the tracking helper, including more-button taps ignored during
        // the countdown.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A status of 0 hides the double and three-day buttons, and any other value shows both. The
     * double button's label is reset either way.
     */
    static void updateDoubleButton(final QzxSignInDialog dialog, int status) {
        dialog.doubleButton.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        dialog.doubleButton.setText(StringDecoder.decode(""));
        dialog.findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(status == 0 ? View.GONE : View.VISIBLE);
    }

    // A value of 0 hides the ad container, anything else shows it
    static void setAdContainerVisibility(final QzxSignInDialog dialog, int visible) {
        // Posting through runOnUiThread lets ad callbacks call this from any thread while the view
        // change still happens on the main thread.
        dialog.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.adContainer.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each worker and the timer may be null when onCreate returned early, so each is checked
        // before being released.
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }
        if (closeAdWorker != null) {
            closeAdWorker.destroy();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
