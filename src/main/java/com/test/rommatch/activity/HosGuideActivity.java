package com.test.rommatch.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callshow.StringDecoder;

import unnamed.ApiResponse;
import unnamed.AppInfoUtils;

/**
 * HarmonyOS guide shown over the system settings: the app's icon and name, two step hints that
 * appear in turn, and a button to close it.
 */
public class HosGuideActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    private ValueAnimator stepAnimator;

    /** @param type the permission the guide is for; the HarmonyOS guide shows the same steps for each */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HosGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        ImageView icon = new ImageView(this);
        icon.setVisibility(View.GONE);
        root.addView(icon);
        TextView subtitle = addText(root, View.GONE);
        TextView firstStep = addText(root, View.INVISIBLE);
        firstStep.setText(StringDecoder.decode(""));
        TextView secondStep = addText(root, View.INVISIBLE);
        secondStep.setText(StringDecoder.decode(""));
        TextView close = addText(root, View.VISIBLE);
        close.setText(StringDecoder.decode(""));
        setContentView(root);

        ApiResponse.of(icon).ifPresent(new DrawableImageConsumer(AppInfoUtils.getAppIcon(this, getPackageName())));
        ApiResponse.of(subtitle).ifPresent(new HosSubtitleConsumer(AppInfoUtils.getAppName(this, getPackageName())));
        ApiResponse.of(close).ifPresent(new HosClickBinder(this));

        stepAnimator = ValueAnimator.ofFloat(0f, 1f);
        stepAnimator.setDuration(3000);
        stepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        stepAnimator.addUpdateListener(new StepVisibilityListener(this, firstStep, secondStep));
        stepAnimator.start();
    }

    private TextView addText(LinearLayout root, int visibility) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(visibility);
        root.addView(textView);
        return textView;
    }

    @Override
    protected void onDestroy() {
        if (stepAnimator != null) {
            stepAnimator.removeAllUpdateListeners();
            stepAnimator.cancel();
        }
        super.onDestroy();
    }
}
