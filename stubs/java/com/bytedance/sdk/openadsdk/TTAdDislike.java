// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), a vendor ad network service not served on
// Maven Central. Only the members the project calls; loads never fill.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();
        void onSelected(int position, String value, boolean enforce);
        void onCancel();
    }
}
