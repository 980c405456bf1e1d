// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

/** A loaded draw (vertical video) ad (never handed out by this stand-in). */
public interface KsDrawAd {
    Map<String, Object> getMediaExtraInfo();
    View getDrawView(Context context);
    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onVideoPlayStart();
        void onVideoPlayPause();
        void onVideoPlayResume();
        void onVideoPlayEnd();
        void onVideoPlayError();
    }
}
