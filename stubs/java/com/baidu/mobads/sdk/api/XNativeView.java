// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api), a vendor ad network service not served on
// Maven Central. Only the members the project calls; loads never fill (they report "no ad" on the main looper).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

/** Video view for a native ad; with no ad it stays empty. */
public class XNativeView extends FrameLayout {
    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int heightDp) {
    }

    public void render() {
    }
}
