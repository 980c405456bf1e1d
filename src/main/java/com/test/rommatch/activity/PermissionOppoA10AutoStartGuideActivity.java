/*
 * Plays a looping hint over a static guide layout. Two animators move a finger image together.
 * When they end, the second switch turns on, and a third animator starts 200 ms later. When that
 * ends, the third switch turns on, and the whole cycle replays 2 s later. onCreate must look up
 * the finger and both switches before it calls playGuideAnimation, which reads them. The animators
 * stay in fields so onDestroy can detach and cancel them. Every delayed step goes through one
 * Handler, and onDestroy clears it as well.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.AutoPermissionManager;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSwitch;
import unnamed.ApiResponse;

public class PermissionOppoA10AutoStartGuideActivity extends AppCompatActivity {
    ImageView guideFinger;
    Switch secondSwitch;
    Switch thirdSwitch;
    private TextView tipsText;

    private AnimatorSet animatorSet;
    /**
     * Keeps every ObjectAnimator built by playGuideAnimation, including animator3, which is not
     * part of animatorSet, so this list is how onDestroy reaches it; 10 is only the initial
     * capacity.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    /**
     * The no-argument Handler binds to the looper of the creating thread, the main thread for an
     * activity; routing every delay through it lets one removeCallbacksAndMessages(null) drop them
     * all.
     */
    private Handler handler = new Handler();
    public static final int INITIAL_STEP = 0;

    /**
     * Resets the finger offset and starts the set; the set, the three animators and the listener
     * are built only on the first call, so each replay reuses them instead of adding one more
     * listener per loop.
     */
    private void playGuideAnimation() {
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);
        // 打开动画
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            // animator1 and animator2 run 600 ms each, from dp2px(10) and from -dp2px(100) back to
            // 0; animator3 runs 500 ms from 0 to dp2px(50).
            final ObjectAnimator animator1 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""),
                    new float[]{AdSwitch.dp2px(10), 0});
            animator1.setDuration(600);
            animators.add(animator1);
            final ObjectAnimator animator2 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""),
                    new float[]{-AdSwitch.dp2px(100), 0});
            animator2.setDuration(600);
            animators.add(animator2);
            final ObjectAnimator animator3 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""),
                    new float[]{0, AdSwitch.dp2px(50)});
            animator3.setDuration(500);
            animators.add(animator3);
            // Only animator1 and animator2 join the set and start together; animator3 is started
            // separately from the set's end callback.
            animatorSet.play(animator1).with(animator2);
            animatorSet.addListener(new GuideAnimation() {
                @Override
                public void onAnimationStart(Animator animation) {
                    guideFinger.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //打开第二个按钮
                    secondSwitch.setChecked(true);
                    // animator3 runs after the set ends; its listener turns on the third switch
                    // and schedules the next loop.
                    runAnimationDelayed(PermissionOppoA10AutoStartGuideActivity.this, animator3, new ResetListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            //打开第三个按钮
                            thirdSwitch.setChecked(true);
                            // Both posts are timed from animator3's end on the same handler, so
                            // the OppoA10ResetRunnable at 1000 ms runs before the replay at 2000
                            // ms.
                            handler.postDelayed(new OppoA10ResetRunnable(this), 1000);
                            handler.postDelayed(() -> playGuideAnimation(), 2000);
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        animatorSet.start();
    }

    /** Listener of the first switch's animation; {@link ResetListener} follows the third switch's. */
    abstract class GuideAnimation implements Animator.AnimatorListener {
        final PermissionOppoA10AutoStartGuideActivity outer = PermissionOppoA10AutoStartGuideActivity.this;

        abstract class ResetListener extends AnimatorListenerAdapter {
            final GuideAnimation middle = GuideAnimation.this;
        }
    }

    // 延迟 200 毫秒后执行动画
    static void runAnimationDelayed(PermissionOppoA10AutoStartGuideActivity activity, ObjectAnimator animator, Animator.AnimatorListener animatorListener) {
        // Uses the activity's own handler, so onDestroy's removeCallbacksAndMessages also drops a
        // start that has not fired yet.
        activity.handler.postDelayed(new AnimatorStarter(animator, animatorListener), 200);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // finish runs before the click is reported to Sensors Analytics.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_open_oppo_a11_autostart_guide);
        int taskId = getTaskId();
        // Posts an OppoA10TaskMover with this activity and its task id 500 ms after creation;
        // being on the shared handler, it is dropped if the activity is destroyed first.
        handler.postDelayed(new OppoA10TaskMover(this, taskId), 500);

        TextView view = findViewById(R.id.tips_tv2);
        ApiResponse.of(view).subscribe(new OppoStartTextConsumer(this));

        tipsText = findViewById(R.id.tips_tv1);

        // Characters 4 to 8 (end exclusive) of the decoded tip get the highlight colour for the
        // ROM type from AutoPermissionManager; setSpan throws if the text is shorter than 8
        // characters.
        SpannableString spannable = new SpannableString(StringDecoder.decode(""));
        //添加样式
        spannable.setSpan(new ForegroundColorSpan(AdSwitch.getHighlightColor(AutoPermissionManager.getInstance().getRomType())),
                4, 8,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText.setText(spannable);


        guideFinger = findViewById(R.id.guide_finger);
        guideFinger.setImageResource(R.mipmap.permission_guide_finger);

        secondSwitch = findViewById(R.id.switch_btn_2);
        // Each switch takes four colours parsed from decoded strings; Color.parseColor throws
        // IllegalArgumentException on a value it cannot parse.
        secondSwitch.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        thirdSwitch = findViewById(R.id.switch_btn_3);
        thirdSwitch.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        // Called last, after every view the animation touches has been found.
        playGuideAnimation();
    }

    @Override
    protected void onDestroy() {
        // Pending replays and delayed starts are removed first, so none can restart an animator
        // after the cancels below.
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            // Listeners are removed before cancel because cancel still delivers onAnimationEnd,
            // which would otherwise switch a button and chain the next step.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // The set's cancel covers only animator1 and animator2; this loop also cancels animator3,
        // and clearing the list empties it for any later call.
        if (!animators.isEmpty()) {
            for (ObjectAnimator animator :
                    animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        super.onDestroy();
    }
}
