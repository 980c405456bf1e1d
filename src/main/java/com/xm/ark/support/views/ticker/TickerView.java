package com.xm.ark.support.views.ticker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view for numbers that can fade to a new value. */
public class TickerView extends AppCompatTextView {
    private static final long ANIMATION_MILLIS = 300;

    public TickerView(Context context) {
        this(context, null);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text; {@code animate}: the old text fades into the new one. */
    public void setText(String text, boolean animate) {
        if (!animate) {
            setText(text);
            return;
        }
        animate().cancel();
        setAlpha(0f);
        setText(text);
        animate().alpha(1f).setDuration(ANIMATION_MILLIS).start();
    }
}
