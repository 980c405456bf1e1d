/*
 * A floating layer that inflates its own layout and counts two numbers, extra reward and total
 * coins, from start values up to target values over 700 ms. One animator is created lazily and
 * reused. Its update listener reads the start and target fields on every frame, so a call made
 * while it runs changes where the count is heading without restarting it. setCardFlipped turns the
 * view and its text layout together to show or hide the reward side.
 */
package com.xm.ark.adcore.base.views;

import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xm.ark.R;

/**
 * 激励视频获得奖励 自定义浮层
 */
public class DayRewardDetailView extends RelativeLayout {

    /**
     * Target values; the getters return these, not the number currently on screen.
     */
    private int curRewardCoin;
    private int curTotalCoin;

    /**
     * Values the count starts from, read each frame along with the targets.
     */
    private int startRewardCoin;
    private int startTotalCoin;

    /**
     * Interpolates as start + fraction × (end − start), cut to an int; start 100, end 200 at
     * fraction 0.35 shows 135.
     */
    private IntEvaluator evaluator = new IntEvaluator();
    private ValueAnimator animator;
    private TextView extraRewardTV, totalCoinTV;
    private View detailTextLayout;

    AnimListener animListener;

    public DayRewardDetailView(Context context) {
        this(context, null);
    }

    public DayRewardDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.scenesdk_day_reward_detail_float_layout, this, true);
        extraRewardTV = findViewById(R.id.extra_reward);
        totalCoinTV = findViewById(R.id.total_coin);
        detailTextLayout = findViewById(R.id.detail_text_layout);
    }

    public int getCurRewardCoin() {
        if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
        return curRewardCoin;
    }

    public int getCurTotalCoin() {
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return curTotalCoin;
    }

    public void playCoinAnimation(int startRewardCoin, int curRewardCoin,
                                  int startTotalCoin, int curTotalCoin) {
        this.curRewardCoin = curRewardCoin;
        this.curTotalCoin = curTotalCoin;

        this.startRewardCoin = startRewardCoin;
        this.startTotalCoin = startTotalCoin;

        if (animator == null) {
            // The 0..1 int values are never read; only the animated fraction drives the text.
            animator = ObjectAnimator.ofInt(0, 1);
            animator.setDuration(700);
            animator.setInterpolator(new LinearInterpolator());
            // The listener reads the instance fields, not this call's parameters, so later calls
            // feed the same listener.
            animator.addUpdateListener(valueAnimator -> {
                float value = valueAnimator.getAnimatedFraction();
                int curExtraReward = evaluator.evaluate(value,
                        DayRewardDetailView.this.startRewardCoin,
                        DayRewardDetailView.this.curRewardCoin);
                extraRewardTV.setText(String.valueOf(curExtraReward));

                int curTotalCoinValue = evaluator.evaluate(value, DayRewardDetailView.this.startTotalCoin,
                        DayRewardDetailView.this.curTotalCoin);
                totalCoinTV.setText(String.valueOf(curTotalCoinValue));

                if (Build.BRAND.equals("noah") &&System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
            });

            // The listener is added once, together with the animator, so repeated calls do not
            // stack listeners.
            animator.addListener(new CoinAnimatorListener(this));
        }
        // A running animation is not restarted: new targets take effect mid-run, so the text can
        // jump to the new interpolated value.
        if (!animator.isRunning()) {
            animator.start();
        }
        if (Build.BRAND.equals("noah") &&System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
        for (int i = 0; i < 10; i++) {
        }
    }

    public void setCardFlipped(boolean isShowReward) {
        // Setting both to 180 turns the card away while the inner text keeps a net 360° and is not
        // mirrored; 0 restores the front.
        if (isShowReward) {
            setRotationY(0);
            detailTextLayout.setRotationY(0);
        } else {
            setRotationY(180);
            detailTextLayout.setRotationY(180);
        }
        if (Build.BRAND.equals("noah") &&System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
    }

    public void setAnimListener(AnimListener listener) {
        animListener = listener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
    }

    public void setCurTotalCoin(int totalCoin) {
        // Only the stored target changes; the text stays as is until the next animation frame.
        curTotalCoin = totalCoin;
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    public interface AnimListener {

    }
}
