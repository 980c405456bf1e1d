/*
 * Layout listener that reports a view's height back into a web view once. It does nothing after
 * the owning web interface is destroyed. It also does nothing unless enabled is positive and the
 * height is over 50 pixels. In that case it writes the height in dip into the shared JSON object
 * and loads a URL built around that JSON. It then removes whichever layout listener is stored as
 * the container's tag.
 */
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

    HeightReportListener(SceneSdkBaseWebInterface.WebViewRef webViewRef, int enabled, JSONObject json, String callbackName, WebView webView, ViewGroup container) {
        this.owner = webViewRef;
        this.enabled = enabled;
        this.json = json;
        this.callbackName = callbackName;
        this.webView = webView;
        this.container = container;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (this.owner.webInterface.isDestory) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        int height = view.getHeight();
        // Heights of 50 px or less leave the listener attached to wait for a later layout pass;
        // for example 40 is ignored while 300 is reported.
        if (this.enabled > 0 && height > 50) {
            try {
                // px2dip converts the pixel height to density-independent units, so the reported
                // value does not depend on screen density.
                this.json.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                WebView webView = this.webView;
                if (webView != null) {
                    // The JSON text sits between a prefix and a suffix string to form the loaded
                    // URL; a null web view skips the report but the listener is still removed.
                    String script = StringDecoder.decode("") + this.json.toString() + StringDecoder.decode("");
                    this.webView.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(this.webView, script);
                }
            } catch (JSONException e) {
                // A JSON failure is only logged; execution still reaches the listener removal
                // below.
                e.printStackTrace();
            }
            // Removal goes through the tag, not this object, so it depends on the registering code
            // having stored the listener there; clearing the tag prevents a second removal.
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
