package com.xm.ark.adcore.web;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

class FragmentWebViewClient extends WebViewClient {
    final BaseWebViewFragment fragment;

    FragmentWebViewClient(BaseWebViewFragment baseWebViewFragment) {
        this.fragment = baseWebViewFragment;
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        String str3 = this.fragment.url;
        StringDecoder.decode("");
        super.onReceivedError(webView, i, str, str2);
        for (int i2 = 0; i2 < 10; i2++) {
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (UrlHandler.handleUrl(this.fragment.getContext(), str)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        Objects.requireNonNull(this.fragment);
        BaseWebViewFragment baseWebViewFragment = this.fragment;
        baseWebViewFragment.loadError = false;
        webView.loadUrl(str);
        SensorsDataAutoTrackHelper.loadUrl2(webView, str);
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }
}
