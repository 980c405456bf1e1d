/*
 * Web view client for SceneSdkWebView that keeps its loadFailed and load-finished state in step
 * with navigation and builds each followed link's request. Starting a page clears both flags. A
 * main-frame error on API 23 and later, or any error before 23, sets loadFailed. Links that
 * UrlHandler does not consume are loaded in place, with ad-path and common request data sent
 * either as a JSON POST body or as HTTP headers. The web callback, if present, is then told the
 * URL.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

class SceneWebViewClient extends WebViewClient {
    final SceneSdkWebView sceneWebView;

    SceneWebViewClient(SceneSdkWebView sceneWebView) {
        this.sceneWebView = sceneWebView;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        this.sceneWebView.loadFailed = false;
        Objects.requireNonNull(this.sceneWebView);
        this.sceneWebView.setLoadFinished(false);
        String pageUrl = this.sceneWebView.url;
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Before API 23 this callback cannot tell main-frame from subresource failures, so any
        // error marks the load failed; newer releases use the request-based overload below.
        if (Build.VERSION.SDK_INT < 23) {
            this.sceneWebView.loadFailed = true;
            String pageUrl = this.sceneWebView.url;
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Pages with an invalid certificate are not loaded.
        sslErrorHandler.cancel();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // UrlHandler is checked first; a consumed URL returns true without changing load state or
        // calling the web callback.
        if (UrlHandler.handleUrl(this.sceneWebView.getContext(), url)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
        Objects.requireNonNull(this.sceneWebView);
        SceneSdkWebView sceneSdkWebView = this.sceneWebView;
        sceneSdkWebView.loadFailed = false;
        // Any exception while building or loading the request is swallowed, after which the method
        // still resets load state, notifies the callback and returns true.
        try {
            JSONObject postData = new JSONObject();
            HashMap<String, String> headers = new HashMap<>();
            // The ad path is added both to the POST body and as a header, so it travels whichever
            // delivery mode is chosen.
            if (this.sceneWebView.adPath != null) {
                JSONObject adPathJson = new JSONObject();
                adPathJson.put(StringDecoder.decode(""), this.sceneWebView.adPath.getActivityEntrance());
                adPathJson.put(StringDecoder.decode(""), this.sceneWebView.adPath.getActivitySource());
                postData.put(StringDecoder.decode(""), adPathJson);
                headers.put(StringDecoder.decode(""), adPathJson.toString());
            }
            SceneSdkWebView sceneSdkWebView2 = this.sceneWebView;
            // With sendHeaders set, the phead JSON and the SDK request header are added the same
            // two ways; buildRequestHeader is called once for each destination.
            if (sceneSdkWebView2.sendHeaders) {
                JSONObject pheadJson = NetSeverUtils.getPheadJson(sceneSdkWebView2.getContext());
                postData.put(StringDecoder.decode(""), pheadJson);
                headers.put(StringDecoder.decode(""), pheadJson.toString());
                postData.put(StringDecoder.decode(""), AdSdk.buildRequestHeader());
                headers.put(StringDecoder.decode(""), AdSdk.buildRequestHeader().toString());
            }
            Objects.requireNonNull(this.sceneWebView);
            // postLoad sends postData as a POST body; otherwise the URL is loaded with the headers
            // map.
            if (this.sceneWebView.postLoad) {
                UrlHandler.postJson(webView, url, postData);
            } else {
                String postDataText = postData.toString();
                // When the serialized body is empty or equals a fixed string, the URL is loaded
                // without the headers map.
                if (TextUtils.isEmpty(postDataText) || postDataText.equals(StringDecoder.decode(""))) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    webView.loadUrl(url, headers);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, headers);
                }
            }
        } catch (Exception unused) {
        }
        Objects.requireNonNull(this.sceneWebView);
        for (int i = 0; i < 10; i++) {
        }
        Objects.requireNonNull(this.sceneWebView);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // A new navigation has begun, so the page is marked unfinished until later callbacks
        // update it.
        this.sceneWebView.setLoadFinished(false);
        SceneSdkWebView sceneSdkWebView3 = this.sceneWebView;
        System.currentTimeMillis();
        Objects.requireNonNull(sceneSdkWebView3);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Every URL not consumed by UrlHandler reaches the callback, even when building or loading
        // the request threw.
        if (this.sceneWebView.getWebCallback() != null) {
            this.sceneWebView.getWebCallback().onUrl(url);
        }
        for (int i2 = 0; i2 < 10; i2++) {
        }
        return true;
    }

    @Override
    @TargetApi(23)
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Only main-frame failures set loadFailed, so a broken image or script on an otherwise
        // loaded page does not.
        if (webResourceRequest.isForMainFrame()) {
            this.sceneWebView.loadFailed = true;
            String pageUrl = this.sceneWebView.url;
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
