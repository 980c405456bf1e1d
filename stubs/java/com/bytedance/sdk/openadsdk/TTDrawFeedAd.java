// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), a vendor ad network service not served on
// Maven Central. Only the members the project calls; loads never fill.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** A loaded draw (vertical video) feed ad (never handed out by this stand-in). */
public interface TTDrawFeedAd extends TTFeedAd {
    void setActivityForDownloadApp(Activity activity);
    void setCanInterruptVideoPlay(boolean canInterrupt);
}
