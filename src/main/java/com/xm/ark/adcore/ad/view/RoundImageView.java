package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view with rounded corners (all the same, each its own, or a full circle). */
public class RoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /** Corner radii in px: left-top, right-top, right-bottom, left-bottom. */
    private final float[] radii = new float[8];
    private boolean autoCircle;

    public RoundImageView(Context context) {
        super(context);
    }

    /** Clips the image to the largest circle that fits. */
    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    /** The same radius (px) at every corner. */
    public void setCusCorner(int radius) {
        setCorners(radius, radius, radius, radius);
    }

    /** Radius (px) of each corner. */
    public void setCorners(int leftTop, int leftBottom, int rightTop, int rightBottom) {
        setRadius(0, leftTop);
        setRadius(2, rightTop);
        setRadius(4, rightBottom);
        setRadius(6, leftBottom);
        invalidate();
    }

    private void setRadius(int index, int radius) {
        radii[index] = radius;
        radii[index + 1] = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        if (autoCircle) {
            clipPath.addCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2f,
                    Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
