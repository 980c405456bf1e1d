// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api), a vendor ad network service not served on
// Maven Central. Only the members the project calls; loads never fill (they report "no ad" on the main looper).
package com.baidu.mobads.sdk.api;

/** The SDK's implementation type of {@link NativeResponse}. */
public interface XAdNativeResponse extends NativeResponse {
    void preloadVideoMaterial();
}
