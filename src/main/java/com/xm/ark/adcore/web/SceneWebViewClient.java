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

    SceneWebViewClient(SceneSdkWebView sceneSdkWebView) {
        this.sceneWebView = sceneSdkWebView;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        this.sceneWebView.loadFailed = false;
        Objects.requireNonNull(this.sceneWebView);
        this.sceneWebView.setLoadFinished(false);
        String str2 = this.sceneWebView.url;
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        if (Build.VERSION.SDK_INT < 23) {
            this.sceneWebView.loadFailed = true;
            String str3 = this.sceneWebView.url;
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
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (UrlHandler.handleUrl(this.sceneWebView.getContext(), str)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
        Objects.requireNonNull(this.sceneWebView);
        SceneSdkWebView sceneSdkWebView = this.sceneWebView;
        sceneSdkWebView.loadFailed = false;
        try {
            JSONObject jSONObject = new JSONObject();
            HashMap<String, String> hashMap = new HashMap<>();
            if (this.sceneWebView.adPath != null) {
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put(StringDecoder.decode(""), this.sceneWebView.adPath.getActivityEntrance());
                jSONObject2.put(StringDecoder.decode(""), this.sceneWebView.adPath.getActivitySource());
                jSONObject.put(StringDecoder.decode(""), jSONObject2);
                hashMap.put(StringDecoder.decode(""), jSONObject2.toString());
            }
            SceneSdkWebView sceneSdkWebView2 = this.sceneWebView;
            if (sceneSdkWebView2.sendHeaders) {
                JSONObject pheadJson = NetSeverUtils.getPheadJson(sceneSdkWebView2.getContext());
                jSONObject.put(StringDecoder.decode(""), pheadJson);
                hashMap.put(StringDecoder.decode(""), pheadJson.toString());
                jSONObject.put(StringDecoder.decode(""), AdSdk.buildRequestHeader());
                hashMap.put(StringDecoder.decode(""), AdSdk.buildRequestHeader().toString());
            }
            Objects.requireNonNull(this.sceneWebView);
            if (this.sceneWebView.postLoad) {
                UrlHandler.postJson(webView, str, jSONObject);
            } else {
                String jSONObject3 = jSONObject.toString();
                if (TextUtils.isEmpty(jSONObject3) || jSONObject3.equals(StringDecoder.decode(""))) {
                    webView.loadUrl(str);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, str);
                } else {
                    webView.loadUrl(str, hashMap);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, str, hashMap);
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
        this.sceneWebView.setLoadFinished(false);
        SceneSdkWebView sceneSdkWebView3 = this.sceneWebView;
        System.currentTimeMillis();
        Objects.requireNonNull(sceneSdkWebView3);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (this.sceneWebView.getWebCallback() != null) {
            this.sceneWebView.getWebCallback().onUrl(str);
        }
        for (int i2 = 0; i2 < 10; i2++) {
        }
        return true;
    }

    @Override
    @TargetApi(23)
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        if (webResourceRequest.isForMainFrame()) {
            this.sceneWebView.loadFailed = true;
            String str = this.sceneWebView.url;
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
