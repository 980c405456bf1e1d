/*
 * Click handler that reloads the SceneSdkWebView page, then passes the clicked view to the
 * analytics click tracker.
 */
package com.xm.ark.adcore.web;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class WebViewClickListener implements View.OnClickListener {
    public final SceneSdkWebView webView;

    @Override
    public final void onClick(View view) {
        webView.reloadPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public WebViewClickListener(SceneSdkWebView webView) {
        this.webView = webView;
    }
}
