/*
 * Makes a view draggable by installing itself as the view's touch listener. A press records the
 * finger's raw screen position and the view's position; moving past the system touch slop turns
 * the gesture into a drag that shifts the view by the finger's offset; a release without a drag
 * goes to the click listener. release detaches both listeners.
 */
package com.xm.ark.adcore.ad.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** Lets a floating view be dragged with the finger; a touch that does not move counts as a click. */
public class AdViewHelper implements View.OnTouchListener {
    private final View view;
    private final int touchSlop;
    private View.OnClickListener clickListener;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    @SuppressLint("ClickableViewAccessibility")
    public AdViewHelper(View view) {
        this.view = view;
        // Touch slop in pixels for this screen's density; finger movement within it is not taken
        // as a drag.
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(this);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so they do not change as the view moves under
                // the finger.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = v.getX();
                startY = v.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once the distance from the press exceeds the slop, the gesture stays a drag
                // until the next press, even if the finger comes back. Example: slop 24, a move of
                // 15 right and 20 down has distance 25, so dragging starts.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Sets the position from the start point plus the total offset rather than
                    // step by step, so dropped move events cause no drift.
                    v.setX(startX + dx);
                    v.setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && clickListener != null) {
                    clickListener.onClick(v);
                }
                return true;
            // Returning false for other actions, such as cancel, leaves them to the view's own
            // handling.
            default:
                return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void release() {
        view.setOnTouchListener(null);
        clickListener = null;
    }
}
