/*
 * Full-screen guide that shows the app's name and icon, plus a permission name when the launching
 * intent carries one. After a one-second delay, startGuide starts a ten-second countdown and calls
 * advanceStep. advanceStep moves the pointer view to a row, shows the matching dash marker and
 * plays a pulse AnimatorSet; when the pulse ends, the pointer fades out. stepIndex is the cursor
 * shared by these calls, and once it passes 3, further calls only restore alpha and scale. Both
 * buttons finish the activity, and finish schedules a toast with the permission name before
 * closing.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.GuideToast;
import com.test.rommatch.util.RomChecker;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSwitch;
import unnamed.AppInfoUtils;

public class PermissionVivoGuideActivity extends AppCompatActivity {
    /**
     * Initial value of stepIndex.
     */
    public static final int DEFAULT_ZERO = 0x00000000;
    private View animationView;
    private View clickView;
    private Switch switchButton;
    private TextView setButton;
    TextView countDownText;
    private TextView appNameView;
    private TextView stepFourText;
    private TextView stepThreeText;
    private TextView permissionNameText;
    private ImageView appIconView;

    /**
     * Keeps the pulse animators built in advanceStep so onDestroy can detach and cancel each one;
     * 10 is only the initial capacity.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    /**
     * Created on the first fade and reused afterwards; its listener is attached once, at creation.
     */
    private ObjectAnimator fadeAnimator;

    /**
     * Built on the first advanceStep call and restarted on each later step, so its three child
     * animators are created only once.
     */
    private AnimatorSet stepAnimatorSet;

    private CountDownTimer countDownTimer;

    private View dashStep1;
    private View dashStep2;
    private View dashStep3;
    private View dashStep4;
    /**
     * Bound to the Looper of the thread that constructs the activity; onDestroy clears every
     * callback pending on it.
     */
    private Handler handler = new Handler();

    /**
     * Read and then incremented by advanceStep; any value above 3 ends the sequence.
     */
    private int stepIndex = DEFAULT_ZERO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_vivo_guide);
        // On ROMs where RomChecker says so, an AdLoadTracker carrying this activity's task id is
        // posted to run after 500 ms.
        if (RomChecker.shouldMoveTaskToFront()) {
            int currentTask = getTaskId();
            handler.postDelayed(new AdLoadTracker(this, currentTask), 500);
        }

        stepThreeText = findViewById(R.id.tv_step_3);
        permissionNameText = findViewById(R.id.tv_permission_name);
        stepFourText = findViewById(R.id.tv_step_4);
        // The app name is looked up once and used both in the step-four text and in the name
        // label.
        String appName = AppInfoUtils.getAppName(this, getPackageName());
        stepFourText.setText(String.format(StringDecoder.decode(""), appName));
        appNameView = findViewById(R.id.tv_app_name);
        appNameView.setText(appName);
        appIconView = findViewById(R.id.iv_app_icon);
        Drawable appIcon = AppInfoUtils.getAppIcon(this, getPackageName());
        appIconView.setImageDrawable(appIcon);

        switchButton = findViewById(R.id.switch_btn);
        // Color.parseColor throws IllegalArgumentException on an unrecognised string, so all four
        // colors must parse before the switch is styled; the switch starts checked.
        int colorOn = Color.parseColor(StringDecoder.decode(""));
        int colorOff = Color.parseColor(StringDecoder.decode(""));
        int innerOn = Color.parseColor(StringDecoder.decode(""));
        int innerOff = Color.parseColor(StringDecoder.decode(""));
        switchButton.setColors(colorOn, colorOff, innerOn, innerOff);
        switchButton.setChecked(true);

        setButton = findViewById(R.id.btn_set);

        setButton.setOnClickListener(this::onClick);
        countDownText = findViewById(R.id.tv_count_down);

        // While disabled, the countdown text does not deliver clicks, so its listener has no
        // effect until something enables it.
        countDownText.setEnabled(false);
        countDownText.setOnClickListener(this::onClick);

        dashStep1 = findViewById(R.id.dash_step_1);
        dashStep2 = findViewById(R.id.dash_step_2);
        dashStep3 = findViewById(R.id.dash_step_3);
        dashStep4 = findViewById(R.id.dash_step_4);
        animationView = findViewById(R.id.animation_view);
        findViewById(R.id.guide_finger);
        clickView = findViewById(R.id.click_view);
        
        // The guide starts one second after creation rather than immediately, so the layout is on
        // screen before the countdown and first step begin.
        handler.postDelayed(this::startGuide, 1000);
        
        // The extra is optional; when it is absent or empty, the layout's own step-three and
        // permission-name texts stay.
        Intent intent = getIntent();
        if (intent != null) {
            String text = intent.getStringExtra(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(text)) {
                stepThreeText.setText(String.format(StringDecoder.decode(""), text));
                permissionNameText.setText(text);
            }
        }
    }

    /**
     * Creates the countdown timer on first use (10,000 ms total, 500 ms ticks) and calls start()
     * on that same timer on every call, then advances one step.
     */
    public void startGuide() {
        if (countDownTimer == null) {
            countDownTimer = new VivoGuideCountDownTimer(this, 10 * 1000, 500);
        }
        countDownTimer.start();
        advanceStep();
    }

    /**
     * On the first call, builds a 500 ms linear animator that takes animationView's decoded
     * property from 1 to 0 and attaches a WaterfallAdLoader once. Every call restarts that same
     * animator.
     */
    static void startFadeAnimation(PermissionVivoGuideActivity activity) {
        if (activity.fadeAnimator == null) {
            activity.fadeAnimator = ObjectAnimator.ofFloat(activity.animationView, StringDecoder.decode(""), 1, 0);
            activity.fadeAnimator.setInterpolator(new LinearInterpolator());
            activity.fadeAnimator.setDuration(500);
            activity.fadeAnimator.addListener(new WaterfallAdLoader(activity));
        }
        activity.fadeAnimator.start();
    }
    
    final void advanceStep() {
        // Past the last step, any running pulse and fade are stopped and full alpha and scale are
        // restored. The pointer stays where step three moved it.
        if (stepIndex > 3) {
            if (stepAnimatorSet != null) {
                stepAnimatorSet.cancel();
            }
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            }
            clickView.setAlpha(1);
            clickView.setScaleX(1);
            clickView.setScaleY(1);
            animationView.setAlpha(1);
            return;
        }
        // the layout follows the step value from before it is advanced
        switch (stepIndex++) {
            // Example: the first call sees 0 and hits default, leaving the pointer at its layout
            // position, while stepIndex becomes 1. The second call sees 1, moves the pointer down
            // by AdSwitch.dpToPx(130) and shows only dash 2.
            case 1:
                animationView.setTranslationY(AdSwitch.dpToPx(130));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.VISIBLE);
                dashStep3.setVisibility(View.INVISIBLE);
                dashStep4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                animationView.setTranslationY(AdSwitch.dpToPx(250));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.INVISIBLE);
                dashStep3.setVisibility(View.VISIBLE);
                dashStep4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                animationView.setTranslationY(AdSwitch.dpToPx(360));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.INVISIBLE);
                dashStep3.setVisibility(View.INVISIBLE);
                dashStep4.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Alpha and scale are reset before each pulse, because the previous pulse and fade leave
        // both views at their end values.
        clickView.setAlpha(1);
        clickView.setScaleX(1);
        clickView.setScaleY(1);
        animationView.setAlpha(1);

        // The set is built only once, so every step replays the same pulse.
        if (stepAnimatorSet == null) {
            stepAnimatorSet = new AnimatorSet();
            stepAnimatorSet.setInterpolator(new AccelerateInterpolator());
            stepAnimatorSet.setDuration(1000);

            // The first two children go from 1 to 3 and the third from 1 to 0, each repeating once
            // from the start. The set's setDuration gives every child 1000 ms, so one pulse lasts
            // about 2000 ms.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1, 3);
            alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
            alphaAnimator.setRepeatCount(1);
            animators.add(alphaAnimator);

            ObjectAnimator scaleHorizontalAnimator = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1, 3);
            scaleHorizontalAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleHorizontalAnimator.setRepeatCount(1);
            animators.add(scaleHorizontalAnimator);

            ObjectAnimator scaleVerticalAnimator = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1, 0);
            scaleVerticalAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleVerticalAnimator.setRepeatCount(1);
            animators.add(scaleVerticalAnimator);


            // All three children start together.
            stepAnimatorSet.play(alphaAnimator).with(scaleHorizontalAnimator).with(scaleVerticalAnimator);
            stepAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cancelling the set also ends up here, because cancel reports an end after
                    // the cancel; this is why the branch past the last step cancels the fade after
                    // cancelling the set.
                    startFadeAnimation(PermissionVivoGuideActivity.this);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        stepAnimatorSet.start();
    }

    /**
     * Any call to finish, including both click handlers, schedules the toast with the current
     * permission-name text before the activity closes.
     */
    @Override
    public void finish() {
        CharSequence permissionName = permissionNameText.getText();
        GuideToast.scheduleShow(permissionName, true);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Removes every pending post, including the delayed startGuide, so none of them runs
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // Cancelling a running set fires its end callback, which starts the fade, so this block
        // has to come before the fade block that cancels the fade.
        if (stepAnimatorSet != null) {
            stepAnimatorSet.cancel();
            stepAnimatorSet.removeAllListeners();
            stepAnimatorSet = null;
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator.removeAllListeners();
            fadeAnimator = null;
        }
        // The pulse children are detached and cancelled one by one, and the list is then emptied
        // so it no longer holds them.
        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        super.onDestroy();
    }

    /**
     * Shared by the set button and the countdown text: closes the guide, then reports the click to
     * Sensors Data.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
