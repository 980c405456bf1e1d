package com.imusic.ringshow.accessibilitysuper.cmshow;

import android.app.Activity;

import com.imusic.ringshow.accessibilitysuper.ui.GuideView;

import unnamed.GuideConfig;

/**
 * Runs one permission guide over an activity: binds the guide view to the activity's window and
 * keeps the listener that the guide reports to.
 */
public class GuideController {
    private GuideConfig.Callback listener;
    private GuideView guideView;

    /**
     * @param timeoutSeconds how long one step may take
     * @param startStep      the step to begin with
     */
    public GuideController(int timeoutSeconds, int startStep) {
    }

    public void setListener(GuideConfig.Callback listener) {
        this.listener = listener;
    }

    public void start(Activity activity, GuideView view) {
        stop();
        guideView = view;
        if (activity != null && view != null) {
            view.bindView(activity.getWindow().getDecorView());
        }
    }

    public void stop() {
        if (guideView != null) {
            guideView.unbind();
            guideView = null;
        }
    }
}
