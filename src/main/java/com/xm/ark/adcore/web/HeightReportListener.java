package com.xm.ark.adcore.web;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import org.json.JSONException;
import org.json.JSONObject;

class HeightReportListener implements View.OnLayoutChangeListener {
    final SceneSdkBaseWebInterface.WebViewRef owner;
    final int enabled;
    final JSONObject json;
    final String callbackName;
    final WebView webView;
    final ViewGroup container;

    HeightReportListener(SceneSdkBaseWebInterface.WebViewRef webViewRef, int i, JSONObject jSONObject, String str, WebView webView, ViewGroup viewGroup) {
        this.owner = webViewRef;
        this.enabled = i;
        this.json = jSONObject;
        this.callbackName = str;
        this.webView = webView;
        this.container = viewGroup;
    }

    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        if (this.owner.webInterface.isDestory) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        int height = view.getHeight();
        if (this.enabled > 0 && height > 50) {
            try {
                this.json.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                WebView webView = this.webView;
                if (webView != null) {
                    String str = StringDecoder.decode("") + this.json.toString() + StringDecoder.decode("");
                    this.webView.loadUrl(str);
                    SensorsDataAutoTrackHelper.loadUrl2(this.webView, str);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Object tag = this.container.getTag();
            if (tag instanceof View.OnLayoutChangeListener) {
                this.container.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                this.container.setTag(null);
            }
        }
        for (int i9 = 0; i9 < 10; i9++) {
        }
    }
}
