package com.xm.ark.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.adcore.web.net.Award;
import com.xm.ark.adcore.web.net.WebViewNetController;

import unnamed.ShowDateStore;

/**
 * The reading task of a web page: the time spent on the page (scrolling, taps, page changes) fills a progress
 * bar; once it is full a tap on the red envelope asks the server for the award.
 */
public class WebTaskView extends FrameLayout {
    private static final long TASK_DURATION = 60_000L;

    final WebTaskProgressView progressView;
    boolean destroyed;
    private long elapsedTime;
    private float progress;
    private boolean requesting;
    private ValueAnimator animator;

    public WebTaskView(Context context) {
        this(context, null);
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new WebTaskProgressView(context);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, PxUtils.dip2px(12));
        barParams.gravity = Gravity.CENTER_VERTICAL;
        barParams.rightMargin = PxUtils.dip2px(40);
        addView(progressView, barParams);
        ImageView envelope = new ImageView(context);
        envelope.setImageResource(R.mipmap.scenesdk_webview_task_red_envelope_small);
        LayoutParams envelopeParams = new LayoutParams(PxUtils.dip2px(36), PxUtils.dip2px(36));
        envelopeParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        addView(envelope, envelopeParams);
        envelope.setOnClickListener(new ClickHandler(this));
    }

    /** Counts time spent on the page towards the task. */
    public void addElapsedTime(long millis) {
        if (destroyed || progress >= 100) {
            return;
        }
        elapsedTime += millis;
        float target = Math.min(100f, elapsedTime * 100f / TASK_DURATION);
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(300);
        animator.addUpdateListener(new ProgressUpdateListener(this));
        animator.start();
        progress = target;
    }

    /** The page went to another address: that counts like a tap. */
    public void onPageChanged() {
        addElapsedTime(1000L);
    }

    void showAward(Award award) {
        Toast.makeText(getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        setVisibility(View.GONE);
        ShowDateStore.recordShowToday();
    }

    public void release() {
        destroyed = true;
        if (animator != null) {
            animator.cancel();
        }
        progressView.cancelAnimation();
    }

    /** Tap on the envelope: asks for the award once the task is done. */
    static class ClickHandler implements View.OnClickListener {
        final WebTaskView taskView;

        ClickHandler(WebTaskView taskView) {
            this.taskView = taskView;
        }

        @Override
        public void onClick(View v) {
            if (taskView.progress < 100 || taskView.requesting) {
                return;
            }
            taskView.requesting = true;
            new WebViewNetController(taskView.getContext()).requestTaskAward(award -> {
                taskView.requesting = false;
                new WebTaskAwardCallback(this).accept(award);
            });
        }
    }
}
