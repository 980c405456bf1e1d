package com.xm.ark.base;

import android.view.View;
import android.view.ViewGroup;

/** Removes the test-build tip from the window when it is tapped. */
final class TestTipClickListener implements View.OnClickListener {
    private final ViewGroup container;

    TestTipClickListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        container.removeView(v);
    }
}
