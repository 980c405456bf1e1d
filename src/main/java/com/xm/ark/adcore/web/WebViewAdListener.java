/*
 * Ad callback for CommonWebViewActivity that puts a loaded ad into the action bar menu as a 35dp
 * image view showing the ad image, with its clicks bound by the ad data.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import unnamed.HdAdCallback;

class WebViewAdListener implements HdAdCallback {
    final CommonWebViewActivity activity;

    WebViewAdListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(HdAdData hdAdData) {
        // An ad that arrives after the activity is destroyed, or when there is no action bar, adds
        // nothing.
        if (activity.isDestory()) {
            return;
        }
        if (activity.actionBar != null) {
            SceneGifView sceneGifView = new SceneGifView(activity.getActivity());
            sceneGifView.setImageUrl(hdAdData.getImage());
            hdAdData.bindClick(sceneGifView);
            activity.actionBar.getMenuContainer().addView(sceneGifView, PxUtils.dip2px(35.0F), PxUtils.dip2px(35.0F));
        }
    }
}
