package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.quavafen.callmodule.ui.view.LoadFailView;

/** The web page's "failed to load" page with a retry button. */
public class CommonErrorView extends FrameLayout {
    private final LoadFailView failView;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        failView = new LoadFailView(context);
        addView(failView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Told when the user taps retry; {@code null} stops telling. */
    public void setRefrshBtClickListner(View.OnClickListener listener) {
        failView.setOnRefreshListener(listener == null ? null : () -> listener.onClick(this));
    }
}
