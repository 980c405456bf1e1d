/*
 * A View that paints a pill-shaped track with a round thumb, both coloured by the checked state.
 * setChecked and setColors store their values and invalidate, so the next onDraw shows them.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/** A drawn on/off switch that the guide pages flip to show the user what to do in the settings. */
public class Switch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private int trackOnColor = Color.GREEN;
    private int trackOffColor = Color.LTGRAY;
    private int thumbOnColor = Color.WHITE;
    private int thumbOffColor = Color.WHITE;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Switch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /** Track and thumb colours when on and when off. */
    public void setColors(int trackOn, int trackOff, int thumbOn, int thumbOff) {
        trackOnColor = trackOn;
        trackOffColor = trackOff;
        thumbOnColor = thumbOn;
        thumbOffColor = thumbOff;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // When padding leaves no room, nothing is drawn.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Half the content height makes both ends of the track semicircles; e.g. height 40 gives
        // radius 20 and a thumb radius of 16.
        float radius = height / 2f;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        // One Paint serves the track and the thumb, so its colour is set before each draw.
        paint.setColor(checked ? trackOnColor : trackOffColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        float thumbRadius = radius * 0.8f;
        // The thumb centre sits one radius in from the right end when on and from the left end
        // when off; e.g. a track from 0 to 100 with radius 20 puts it at 80 or at 20.
        float cx = checked ? track.right - radius : track.left + radius;
        paint.setColor(checked ? thumbOnColor : thumbOffColor);
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
    }
}
