package com.test.rommatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callshow.StringDecoder;

import unnamed.ApiResponse;
import unnamed.AppInfoUtils;

/**
 * HarmonyOS auto-start guide shown over the app launch settings: the steps as text and an
 * animation of the taps; a tap anywhere closes it.
 */
public class HosAutoStartGuideActivity extends AppCompatActivity {

    /** @param type the permission the guide is for; only auto start has this guide */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HosAutoStartGuideActivity.class);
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
        TextView firstStep = addText(root);
        TextView secondStep = addText(root);
        TextView thirdStep = addText(root);
        LottieAnimationView animationView = new LottieAnimationView(this);
        root.addView(animationView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.setOnClickListener(v -> finish());
        setContentView(root);

        String appName = AppInfoUtils.getAppName(this, getPackageName());
        ApiResponse.of(firstStep).ifPresent(new HosStartTextBinder(this));
        ApiResponse.of(secondStep).ifPresent(new HosStartTextConsumer(this, appName));
        ApiResponse.of(thirdStep).ifPresent(new HosTextConsumer(this));

        animationView.setAnimation(StringDecoder.decode(""));
        animationView.addAnimatorListener(new HosAnimatorListener(this));
        animationView.addAnimatorListener(new LottieEndListener(this, animationView));
        animationView.playAnimation();
    }

    private TextView addText(LinearLayout root) {
        TextView textView = new TextView(this);
        textView.setVisibility(View.GONE);
        root.addView(textView);
        return textView;
    }
}
