package com.obraren.tool.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The title bar of the app's plain pages; its back button closes the page (see FinishActivityOnClickListener). */
public class CommonTitleBar extends FrameLayout {

    public CommonTitleBar(Context context) {
        super(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
