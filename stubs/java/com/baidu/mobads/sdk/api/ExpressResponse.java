// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api), a vendor ad network service not served on
// Maven Central. Only the members the project calls; loads never fill (they report "no ad" on the main looper).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/** A loaded template ad (never handed out by this stand-in). */
public interface ExpressResponse {
    View getExpressAdView();
    int getStyleType();
    boolean isAdAvailable();
    String getECPMLevel();
    void biddingSuccess(String price);
    void biddingFail(String reason, Map<String, Object> info);
    void bindInteractionActivity(Activity activity);
    void setInteractionListener(ExpressInteractionListener listener);
    void render();

    interface ExpressInteractionListener {
        void onAdClick();
        void onAdExposed();
        void onAdRenderFail(View view, String message, int code);
        void onAdRenderSuccess(View view, float width, float height);
        void onAdUnionClick();
    }
}
