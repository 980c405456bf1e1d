package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

/** A container that tells when it is taken off the window (the ad inside is gone). */
public class ObservableRemoveView extends FrameLayout {
    private RemoveCallback removeCallback;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveCallback(RemoveCallback removeCallback) {
        this.removeCallback = removeCallback;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (removeCallback != null) {
            removeCallback.onRemove();
        }
    }

    /** Told when the view was removed. */
    public interface RemoveCallback {
        void onRemove();
    }
}
