// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), a vendor ad network service not served on
// Maven Central. Only the members the project calls; loads never fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    /** Creates the object that loads ads; its loads never fill. */
    TTAdNative createAdNative(Context context);

    /** Bidding token for a server-side bid; the stand-in has none (empty string). */
    String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType);
}
