/*
 * Floating pendant view that shows a countdown to the end of the day while no views are counted,
 * and "count of max" progress after that. It hides once the count reaches maxTimes. startListener
 * loads the config, which sets maxTimes and, when views remain, calls setCountEnough then
 * setCurrentClickTimes to make the view visible and active. A daily CountDownTimer then refreshes
 * the text every second and shakes the view every fifth tick. Clicks reach onClick through an
 * AdViewHelper, and EventBus remaining-count events recompute the count and visibility while the
 * view is attached.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.view.AdViewHelper;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.JindouReminChangeEvent;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.video_ad_transition.VideoAdTransitionController;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStringUtils;

public class JindouFloatView2 extends FrameLayout implements View.OnClickListener {

    /**
     * Views counted so far. It is set from the remaining count (maxTimes minus remain, floored at
     * 0) and raised by one on each click.
     */
    private int clickCount; // 当前累积了多少次点击
    private AppCompatTextView contentText;

    /**
     * Replaced by resetCountDown each time a day's countdown ends. onFinish starts the field's new
     * value, not the finished timer.
     */
    private CountDownTimer countDownTimer;

    private static final String showEventKey = StringDecoder.decode("");
    private static final String hideEventKey = StringDecoder.decode("");
    private static final String clickEventKey = StringDecoder.decode("");

    private SceneAdRequest adRequest;
    /**
     * setVisibility shows the view only while this is true. Any other request hides it.
     */
    private boolean countEnough;

    private AdViewHelper adViewHelper;
    private View.OnClickListener clickListener;

    /**
     * Set by setCurrentClickTimes. It gates tracking, shaking, the max-count hide in
     * setCountEnough, helper re-creation on attach and EventBus updates.
     */
    private boolean active; // 标识是否已启动
    private ObjectAnimator shakeAnimator;
    private int maxTimes;
    /**
     * Milliseconds left until the next shake. One second is taken off per timer tick, so it
     * reaches 0 on every fifth tick.
     */
    private int remainingMillis;
    /**
     * Makes the hide report and the timer cancel happen only on the first hide.
     */
    private boolean hideReported;

    public JindouFloatView2(Context context) {
        this(context, null);
    }

    public JindouFloatView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_jindou_floatwindow, this);
        // The timer must exist before any setVisibility call, because hiding cancels it.
        resetCountDown(Calendar.getInstance());
        remainingMillis = 5000;
        hideReported = false;
    }

    private void trackEvent(String eventName) {
        // Before the view is active, nothing is dispatched.
        if (active) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), eventName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            StatisticsManager.getInstance(getContext()).dispatchEvent(StringDecoder.decode(""), jsonObject);
        }
    }

    private void updateCountDisplay() {
        // At zero clicks the countdown text from onTick is shown instead.
        if (clickCount > 0) {
            showCountText();
        }
    }

    private void showCountText() {
        StringBuilder builder = new StringBuilder();
        // Builds clickCount, then the suffix added by appendNumberAndSuffix, then maxTimes. For
        // example, 3 clicks of 10 gives "3", the suffix, then "10".
        AdStringUtils.appendNumberAndSuffix(builder, clickCount, "GQ==");
        String countText = builder.append(maxTimes).toString();
        contentText.setText(countText);
    }

    private void resetCountDown(Calendar calendar) {
        // Moves the given day to 23:59:59, so the timer runs from now until the end of that day.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        Calendar now = Calendar.getInstance();
        long timeInMillis = calendar.getTimeInMillis() - now.getTimeInMillis();
        countDownTimer = new CountDownTimer(timeInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Worked example: 3723000 ms left gives 3723 s, which is 1 hour with 123 s left
                // over, so 2 minutes and 3 seconds.
                int totalSeconds = (int) (millisUntilFinished / 1000);
                int hours = totalSeconds / 3600;
                int secondsInHour = totalSeconds - 3600 * hours;
                int minutes = secondsInHour / 60;
                int seconds = secondsInHour - 60 * minutes;
                StringBuilder sb = new StringBuilder();
                AdStringUtils.appendTextAndSuffix(sb, formatTwoDigits(hours), "DA==");
                AdStringUtils.appendTextAndSuffix(sb, formatTwoDigits(minutes), "DA==");
                String timeStr = sb.append(formatTwoDigits(seconds)).toString();
                if (clickCount == 0) {
                    contentText.setText(timeStr);
                }
                // 每5秒抖动一次
                if (active) {
                    remainingMillis -= 1000;
                    // This exact-zero test works because the 5000 start value is a multiple of the
                    // 1000 ms tick.
                    if (remainingMillis == 0) {
                        remainingMillis = 5000;
                        shakeAnimator.start();
                    }
                }
            }

            @Override
            public void onFinish() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // onFinish fires at 23:59:59. Adding one second moves to the next day, so the next
                // countdown runs to 23:59:59 of that day, about 86399 s.
                Calendar newCalendar = Calendar.getInstance();
                newCalendar.add(Calendar.SECOND, 1);
                resetCountDown(newCalendar);
                countDownTimer.start();
            }
        };
    }

    private String formatTwoDigits(int num) {
        String realStr = "";
        // Values below 10 get a prefix, and values of 10 or more are used as they are.
        if (num < 10) {
            realStr += StringDecoder.decode("") + "" + num;
        } else {
            realStr = String.valueOf(num);
        }
        return realStr;
    }

    private void setCountEnough(boolean enough) {
        countEnough = enough;
        // Once the limit is reached, countEnough is forced false, so no later VISIBLE request can
        // show the view.
        if (active && clickCount >= maxTimes) {
            countEnough = false;
            setVisibility(GONE);
            return;
        }

        if (enough) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private void setCurrentClickTimes(int times) {
        active = true;
        clickCount = times;

        // When the limit is already reached, the view hides without tracking a show or starting
        // the timer.
        if (times >= maxTimes) {
            setVisibility(GONE);
            return;
        }

        trackEvent(showEventKey);
        if (adViewHelper == null) {
            // Drops the direct listener set in onFinishInflate so that clicks reach onClick only
            // through the helper's listener. The helper is built only once.
            setOnClickListener(null);
            adViewHelper = new AdViewHelper(this);
            adViewHelper.setClickListener(this::onClick);
        }

        updateCountDisplay();
        countDownTimer.start();
    }

    /**
     * 校正已浏览次数
     *
     * @param reminCount 剩余次数
     * @return 已浏览次数
     */
    static int calcRemaining(JindouFloatView2 floatView, int reminCount) {
        // For example, maxTimes 10 with 3 remaining gives 7. A remaining count above maxTimes
        // gives 0, not a negative number.
        int num = floatView.maxTimes - reminCount;
        if (num < 0) {
            num = 0;
        }
        return num;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Builds the helper again on attach for a view that was started while the helper was still
        // null.
        if (adViewHelper == null && active) {
            setOnClickListener(null);
            adViewHelper = new AdViewHelper(this);
            adViewHelper.setClickListener(this::onClick);
        }

        // Paired with unregister in onDetachedFromWindow, so remaining-count events arrive only
        // while the view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);

        if (adViewHelper != null) {
            adViewHelper.release();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setOnClickListener(this);
        setVisibility(GONE);

        contentText = findViewById(R.id.tv_content);

        // Swings between -10 and 10 for 100 ms per pass, 4 passes in reverse mode. The end
        // listener puts the rotation back to 0 so the view never stays tilted.
        shakeAnimator = ObjectAnimator.ofFloat(this,
                StringDecoder.decode(""), -10.0f, 10.0f);
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                JindouFloatView2.this.setRotation(0f);
            }
        });
        shakeAnimator.setDuration(100);
        shakeAnimator.setRepeatCount(3);
        shakeAnimator.setRepeatMode(ValueAnimator.REVERSE);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE && countEnough) {
            super.setVisibility(VISIBLE);
        } else {
            // The first hide stops the countdown for good until setCurrentClickTimes starts it
            // again.
            if (!hideReported) {
                hideReported = true;
                countDownTimer.cancel();
                trackEvent(hideEventKey);
            }
            super.setVisibility(GONE);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v == this) {
            // Uses the hosting Activity when there is one, else the SDK's top Activity. Without
            // either, no transition is shown, but the click is still counted.
            Activity activity = getContext() instanceof Activity ? (Activity) getContext() : AdSdk.getTopActivity();
            if (activity != null) {
                VideoAdTransitionBean bean = new VideoAdTransitionBean();
                bean.setAdRequest(adRequest);
                bean.setCoin(JindouFloatController.getInstance().getCoin());
                VideoAdTransitionController.getIns().showTransitionIfNeed(getContext(), bean, null);
            }
            clickCount++;
            // The new count is stored on the view's tag for the outer listener to read.
            v.setTag(clickCount);
            trackEvent(clickEventKey);
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Child views never get touch events, so every tap is handled as a click on the pendant
        // itself.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        int action = ev.getAction();
        boolean result = super.dispatchTouchEvent(ev);
        return result;
    }

    public void addOnClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    public void startListener(SceneAdPath sceneAdPath) {
        adRequest = new SceneAdRequest(StringDecoder.decode(""), sceneAdPath);
        JindouFloatController.getInstance().getConfig(new ICommonRequestListener<JindouFloatConfig>() {
            @Override
            public void onSuccess(JindouFloatConfig jindouFloatConfig) {
                if (jindouFloatConfig != null) {
                    // setCountEnough must run before setCurrentClickTimes. It sets countEnough so
                    // the VISIBLE request succeeds, and while the view is not yet active it skips
                    // the limit check.
                    maxTimes = jindouFloatConfig.getConfig();
                    if (jindouFloatConfig.getRemain() > 0) {
                        setCountEnough(true);
                        setCurrentClickTimes(calcRemaining(JindouFloatView2.this, jindouFloatConfig.getRemain()));
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleReminCountChange(JindouReminChangeEvent event) {
        if (event == null) {
            return;
        }
        // Events that arrive before the config has been loaded are ignored.
        if (active) {
            int reminCount = event.getData();
            int viewedCount = maxTimes - reminCount;
            if (viewedCount < 0) {
                viewedCount = 0;
            }
            clickCount = viewedCount;
            if (clickCount >= maxTimes) {
                setVisibility(GONE);
            } else {
                updateCountDisplay();
            }
            // A remaining count of zero or less hides the view. A positive count asks for VISIBLE,
            // which the limit check can still override.
            setCountEnough(reminCount > 0);
        }
    }
}
