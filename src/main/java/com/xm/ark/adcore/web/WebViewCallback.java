/*
 * Scroll callback for an observable web view that holds a CommonWebViewActivity but declares no
 * methods of its own.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.ad.view.ObservableWebView;

public final class WebViewCallback implements ObservableWebView.ScrollCallback {
    public final CommonWebViewActivity activity;

    public WebViewCallback(CommonWebViewActivity commonWebViewActivity) {
        this.activity = commonWebViewActivity;
    }
}
