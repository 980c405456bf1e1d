// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

/** A loaded feed ad (never handed out by this stand-in). */
public interface KsFeedAd {
    Map<String, Object> getMediaExtraInfo();
    void setVideoSoundEnable(boolean enable);
    void setAdInteractionListener(AdInteractionListener listener);
    View getFeedView(Context context);

    interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onDislikeClicked();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }
}
