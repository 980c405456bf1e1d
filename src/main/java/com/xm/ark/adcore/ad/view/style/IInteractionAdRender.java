package com.xm.ark.adcore.ad.view.style;

import android.widget.TextView;

/** A native render of an interstitial ad, with a countdown. */
public interface IInteractionAdRender extends INativeAdRender {
    TextView getCountdownTV();

    void renderCountdownTime(int countdownSec);
}
