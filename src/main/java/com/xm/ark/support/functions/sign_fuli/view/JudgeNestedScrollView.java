/*
 * A vertical scroll container that takes a touch gesture away from its children only when the
 * gesture is mostly vertical, has travelled past the system touch slop, and the content can still
 * scroll in the finger's direction. A down event resets the travel totals and records the start
 * point. Each move event adds its absolute x and y steps to those totals and then decides whether
 * to intercept. A needScroll flag can be switched off from outside to stop this interception, and
 * measuring turns it back on whenever the first child's measured height changes.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {
    private float lastTouchY;
    private float lastTouchX;
    /**
     * Totals are sums of absolute steps since the last ACTION_DOWN, not net displacement, so
     * back-and-forth movement still adds up.
     */
    private float totalDeltaY;
    private float totalDeltaX;
    private int touchSlop;
    private int lastChildHeight;
    /**
     * Starts true, and onMeasure sets it back to true only when the child's height changes.
     */
    private boolean needScroll = true;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context.getApplicationContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Signed step since the previous event; a positive value means the finger moved
                // down, which needs room to scroll toward the top, hence canScrollVertically(-1)
                // for that case.
                float childDeltaY = y - lastTouchY;
                totalDeltaX += Math.abs(x - lastTouchX);
                totalDeltaY += Math.abs(y - lastTouchY);
                lastTouchX = x;
                lastTouchY = y;
                // 以纵向为主且超过滑动阈值，并且还能朝手指方向滚动时拦截
                if (totalDeltaX < totalDeltaY && totalDeltaY >= touchSlop && needScroll) {
                    if (canScrollVertically(-1) && childDeltaY > 0 || canScrollVertically(1) && childDeltaY < 0) {
                        intercept = true;
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            // The totals and start point are reset before falling through, so the parent still
            // receives the DOWN and can set up its own drag state.
            case MotionEvent.ACTION_DOWN:
                totalDeltaY = totalDeltaX = 0;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                // fall through
            default:
                // For DOWN, UP, CANCEL and any other action, the base class's own logic decides.
                intercept = super.onInterceptTouchEvent(ev);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                break;
        }
        return intercept;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            int childHeight = child.getMeasuredHeight();
            // A re-measure at the same height leaves the flag alone, so setNeedScroll(false) holds
            // until the content height changes.
            if (childHeight != lastChildHeight) {
                lastChildHeight = childHeight;
                needScroll = true;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
