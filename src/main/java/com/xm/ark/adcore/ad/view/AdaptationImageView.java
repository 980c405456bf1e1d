/*
 * Measures an image view at the width its parent offers, with a height in the drawable's
 * proportion; with no drawable, or one of unknown width, the usual image view measuring is used.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view as wide as its layout gives it and as high as its picture's proportions need. */
public class AdaptationImageView extends AppCompatImageView {

    public AdaptationImageView(Context context) {
        super(context);
    }

    public AdaptationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division truncates: a width of 1080 with a 600 x 400 picture gives 1080 * 400 /
        // 600 = 720. The mode of the height spec is ignored.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
