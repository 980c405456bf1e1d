/*
 * Shows a guide screen for a permission setting. It fills two tip texts with a colour span, shows
 * the app's name and icon, and sets four custom Switch views, with only the first one checked. It
 * then plays a finger-pointer animation. onCreate builds one AnimatorSet from two opening
 * animators and hands the later animators to a GuideAnimatorListener. postAnimation queues an
 * animator start on the same handler that onDestroy clears. finish schedules a GuideToast before
 * the activity closes, and every close path, including onClick, goes through it.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.test.rommatch.util.GuideToast;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSwitch;
import unnamed.AppInfoUtils;

public class PermissionHwGuideActivity extends AppCompatActivity {

    private TextView tipsTv1;

    private TextView tipsTv2;

    Switch switchBtn1;

    Switch switchBtn2;

    Switch switchBtn3;

    Switch switchBtn4;

    ImageView guideFinger;

    AnimatorSet animatorSet;

    /**
     * Holds every ObjectAnimator built in onCreate so onDestroy can strip their listeners and
     * cancel them; seven are added, within the initial capacity of 10.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    /**
     * Created with no looper argument, so it binds to the looper of the thread that constructs the
     * activity, and every posted start runs there.
     */
    Handler handler = new Handler();

    // Starts the given animator with its listener after a short delay.
    static void postAnimation(PermissionHwGuideActivity activty, ObjectAnimator animator, Animator.AnimatorListener listener) {

        // The start is posted on the activity's own handler, so the
        // removeCallbacksAndMessages(null) call in onDestroy drops any start still waiting out its
        // 200 ms.
        activty.handler.postDelayed(new AnimatorStarter(animator, listener), 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_hw_guide);

        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName());
        tipsTv1 = findViewById(R.id.tips_tv1);

        // The span runs from one past the first marker's index up to the second marker's index.
        // For example, markers at 3 and 10 colour characters 4 to 9, and neither marker is
        // coloured.
        String tips1Text = StringDecoder.decode("") + appName + StringDecoder.decode("");
        int start = tips1Text.indexOf(StringDecoder.decode(""));
        int end = tips1Text.indexOf(StringDecoder.decode(""));

        // If either marker is missing, indexOf returns -1 and the text is shown without any
        // colour.
        if (start >= 0 && end >= 0) {
            String text = tips1Text;
            SpannableString spannableString = new SpannableString(text);
            // The span colour comes from the ROM type that AutoPermissionManager reports, passed
            // through AdSwitch.toColor.
            spannableString.setSpan(new ForegroundColorSpan(AdSwitch.toColor(AutoPermissionManager.getInstance().getRomType())),
                    start + 1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsTv1.setText(spannableString);
        } else {
            tipsTv1.setText(tips1Text);
        }

        String tips2Text = StringDecoder.decode("");
        tipsTv2 = findViewById(R.id.tips_tv2);
        SpannableString spannableString = new SpannableString(tips2Text);
        // This is a fixed span from 8 to 9, so exactly the character at index 8 is coloured. The
        // decoded text must be at least 9 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(AdSwitch.toColor(AutoPermissionManager.getInstance().getRomType())),
                8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsTv2.setText(spannableString);

        TextView tvAppName = findViewById(R.id.tv_app_name);
        ImageView ivAppIcon = findViewById(R.id.iv_app_icon);

        tvAppName.setText(appName);
        ivAppIcon.setImageDrawable(appIcon);

        guideFinger = findViewById(R.id.guide_finger);
        switchBtn1 = findViewById(R.id.switch_btn_1);
        switchBtn1.setChecked(true);
        switchBtn1.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        switchBtn2 = findViewById(R.id.switch_btn_2);
        switchBtn2.setChecked(false);
        switchBtn2.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        switchBtn3 = findViewById(R.id.switch_btn_3);
        switchBtn3.setChecked(false);
        switchBtn3.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        switchBtn4 = findViewById(R.id.switch_btn_4);
        switchBtn4.setChecked(false);
        switchBtn4.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        // Stops before any animator is built or started if the activity is already finishing or
        // destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // Resets the pointer to its layout position so every animator's values are measured from
        // the same origin.
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);

        // The set and its animators are built only while animatorSet is still null, so one
        // instance never adds a second batch to animators.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());

            // Both opening animators last 600 ms and end at 0, one starting from 10 and the other
            // from -100, with both offsets passed through AdSwitch.dpToPx.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), AdSwitch.dpToPx(10), 0);
            animator1.setDuration(600);
            animators.add(animator1);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), -AdSwitch.dpToPx(100), 0);
            animator2.setDuration(600);
            animators.add(animator2);

        // animator5 to animator8 cover stepped ranges 0→142, 138→182, 182→227 and 227→274 (before
        // AdSwitch.dpToPx). The first lasts 1000 ms and the rest 500 ms each. They are not put in
        // the set; they only reach animators and the listener.
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0, AdSwitch.dpToPx(142));
            animator5.setDuration(1000);
            animators.add(animator5);
            ObjectAnimator animator6 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), AdSwitch.dpToPx(138), AdSwitch.dpToPx(182));
        animator6.setDuration(500);
            animators.add(animator6);
            ObjectAnimator animator7 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), AdSwitch.dpToPx(182), AdSwitch.dpToPx(227));
            animator7.setDuration(500);
            animators.add(animator7);
            ObjectAnimator animator8 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), AdSwitch.dpToPx(227), AdSwitch.dpToPx(274));
            animator8.setDuration(500);
            animators.add(animator8);

            // animator9 moves from 0 to -100 (before AdSwitch.dpToPx) over 500 ms and, like
            // animator5 to animator8, stays outside the set.
            ObjectAnimator animator9 = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0, -AdSwitch.dpToPx(100));
            animator9.setDuration(500);
            animators.add(animator9);

            // The set itself plays only animator1 and animator2, starting together.
            animatorSet.play(animator1).with(animator2);
            // The listener receives the remaining animators in the order 5, 6, 7, 8, 9, followed
            // by the two opening ones.
            animatorSet.addListener(new GuideAnimatorListener(this, animator5, animator6, animator7, animator8, animator9, animator1, animator2));

        }
        animatorSet.start();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // finish runs before click tracking, so the toast is scheduled even though the view is
        // tracked afterwards.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            // Listeners are removed before cancel because cancel notifies listeners of cancel and
            // end. Without this step, GuideAnimatorListener could react during teardown.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                // Each animator is stripped of its listeners and cancelled the same way, since
                // animator5 to animator9 are not owned by the set.
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        super.onDestroy();
    }

    @Override
    public void finish() {
        GuideToast.scheduleShow(StringDecoder.decode(""), false);
        super.finish();
    }
}
