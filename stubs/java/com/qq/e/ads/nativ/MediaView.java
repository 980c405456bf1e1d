// Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill (they report onNoAD on the main looper).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** Container the SDK plays a native ad's video in; stays empty here. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
