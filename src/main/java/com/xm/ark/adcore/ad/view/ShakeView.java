/*
 * A LinearLayout that, once attached, scales itself down uniformly if its laid-out size is below
 * 270x130 dp, plays the Lottie animation found in its inflated layout, and hides itself after 5
 * seconds. onFinishInflate must run before attach so lottieView is set. Detaching stops the
 * animation and removes the pending hide runnable through ThreadUtils.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;

// 晃动提示视图：挂载后播放动画，5 秒后自动隐藏
public class ShakeView extends LinearLayout {
    public static final int ZERO = 0;
    private LottieAnimationView lottieView;

    public ShakeView(Context context) {
        this(context, null);
    }

    public ShakeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShakeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener removes itself on its first call, so the scale is computed once from the
        // first measured size after each attach.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);

                int width = ShakeView.this.getMeasuredWidth();
                int height = ShakeView.this.getMeasuredHeight();

                // 标准显示尺寸（dp 转 px）
                int calStandardQrcodeWidth = PxUtils.dip2px(270);
                int calStandardQrcodeHeight = PxUtils.dip2px(130);

                // 如果自身尺寸小于标准显示尺寸，需要进行缩放
                if (width < calStandardQrcodeWidth || height < calStandardQrcodeHeight) {
                    // The smaller ratio is used so both dimensions fit and the aspect is kept:
                    // 216x130 dp against 270x130 gives min(0.8, 1.0) = 0.8.
                    float scale = Math.min(width / (float) calStandardQrcodeWidth, height /
                            (float) calStandardQrcodeHeight);

                    // 缩放整个视图
                    ShakeView.this.setScaleX(scale);
                    ShakeView.this.setScaleY(scale);
                }
            }
        });

        lottieView.playAnimation();

        // The hide is scheduled again on every attach; 5 * 1000 ms is 5 seconds.
        ThreadUtils.runInUIThreadDelayed(hideRunnable , 5 * 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        lottieView.cancelAnimation();
        ThreadUtils.removeFromUiThread(hideRunnable);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain this id: the attach, detach and hide code all use lottieView
        // without a null check.
        lottieView = findViewById(R.id.lottie_anim_view);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        lottieView.setAnimation(StringDecoder.decode(""));
    }

    /**
     * Stops the animation and sets GONE; nothing in this class makes the view visible again.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            lottieView.cancelAnimation();
            setVisibility(GONE);
        }
    };
}
