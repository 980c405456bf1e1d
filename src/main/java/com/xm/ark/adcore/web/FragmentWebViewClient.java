/*
 * Web view client for BaseWebViewFragment. Links that UrlHandler accepts are consumed without
 * loading. Every other link is loaded in the same web view after the fragment's loadError flag is
 * cleared. Errors go to the default handling.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

class FragmentWebViewClient extends WebViewClient {
    final BaseWebViewFragment fragment;

    FragmentWebViewClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        String url = this.fragment.url;
        StringDecoder.decode("");
        super.onReceivedError(webView, errorCode, description, failingUrl);
        for (int i2 = 0; i2 < 10; i2++) {
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Both branches return true, so the system never performs the navigation itself; the only
        // load is the explicit loadUrl below.
        if (UrlHandler.handleUrl(this.fragment.getContext(), url)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        Objects.requireNonNull(this.fragment);
        BaseWebViewFragment baseWebViewFragment = this.fragment;
        // Reset so a failure on the previous page does not make the progress callback show the
        // error page for this one.
        baseWebViewFragment.loadError = false;
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }
}
