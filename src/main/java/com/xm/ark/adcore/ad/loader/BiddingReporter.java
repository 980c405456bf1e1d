/*
 * Forwards bidding outcomes for a loader to its ECPM win and loss hooks, and does so only when the
 * loader reports bidding mode. Both methods are static, and the caller supplies the competing
 * loader that each hook receives.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class BiddingReporter {
    private static final String logTag = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    /**
     * When preferredLoader is non-null, it replaces secondLoader as the opponent passed to
     * biddingECPMWin. adLoader and its source must be non-null, because both branches call
     * getSource().getSourceType().
     */
    static void reportBiddingWin(AdLoader adLoader, AdLoader secondLoader, AdLoader preferredLoader) {
        StringDecoder.decode("");
        if (preferredLoader != null) {
            secondLoader = preferredLoader;
        }
        if (adLoader.isBiddingMode()) {
            adLoader.biddingECPMWin(secondLoader);
            StringDecoder.decode("");
            adLoader.getSource().getSourceType();
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            adLoader.getSource().getSourceType();
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * A null otherLoader falls back to adLoader itself, so biddingECPMLoss never receives null
     * from here.
     */
    public static void reportBiddingLoss(AdLoader adLoader, AdLoader otherLoader) {
        StringDecoder.decode("");
        if (otherLoader == null) {
            otherLoader = adLoader;
        }
        if (adLoader.isBiddingMode()) {
            adLoader.biddingECPMLoss(otherLoader);
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
