package com.xm.ark.base.utils;

import android.widget.TextView;

/** Text styling. */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    /** Medium weight: a thin fake-bold stroke. */
    public static void setTextMedium(TextView textView) {
        if (textView != null) {
            textView.getPaint().setFakeBoldText(true);
            textView.invalidate();
        }
    }
}
