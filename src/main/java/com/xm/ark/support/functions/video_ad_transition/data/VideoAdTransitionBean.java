/*
 * Plain holder with a getter and setter for each of four values. Nothing checks them, so a null ad
 * id or request and a zero coin count pass through unchanged.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import com.xm.ark.base.common.ad.SceneAdRequest;

/** The video ad shown between pages: its ad position, request, reward coins and tip. */
public class VideoAdTransitionBean {
    /**
     * Ad position id; null until set.
     */
    private String adId;
    private SceneAdRequest adRequest;
    /**
     * Reward coins; 0 until set.
     */
    private int coin;
    private String tips;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public SceneAdRequest getAdRequest() {
        return adRequest;
    }

    public void setAdRequest(SceneAdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
