/*
 * Reports a container's size to the page in its WebView. When run, the task writes a fixed value
 * and the width in dp into the shared params object. If the container has no height yet, it
 * installs a HeightReportListener to report later and stores that listener in the container's tag.
 * Otherwise it adds the height in dp and loads a string wrapping the params JSON into the WebView.
 */
package com.xm.ark.adcore.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class LayoutLoadTask implements Runnable {
    public final SceneSdkBaseWebInterface.WebViewRef callback;
    public final JSONObject params;
    public final int widthPx;
    public final ViewGroup container;
    public final String url;
    public final WebView webView;

    @Override
    public final void run() {
        // WebViewRef is used here as an AdListener. A null callback throws before params is
        // touched.
        AdListener listener = this.callback;
        JSONObject params = this.params;
        int widthPx = this.widthPx;
        ViewGroup container = this.container;
        String url = this.url;
        WebView webView = this.webView;
        Objects.requireNonNull(listener);
        try {
            // Sizes are sent in dp: a width of 300 px at density 2 becomes 150.
            params.put(StringDecoder.decode(""), 9);
            params.put(StringDecoder.decode(""), PxUtils.px2dip(widthPx));
            // getHeight is 0 until the first layout pass, which sends that case to the listener
            // branch.
            int measuredHeight = container.getHeight();
            if (measuredHeight <= 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // No height yet: report it once the container has been laid out
                HeightReportListener heightReportListener = new HeightReportListener(this.callback, widthPx, params, url, webView, container);
                // The tag holds the listener currently installed, so each new run swaps the old
                // listener out instead of stacking them. Any other object in the tag is
                // overwritten.
                Object tag = container.getTag();
                if (tag instanceof View.OnLayoutChangeListener) {
                    container.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                }
                container.setTag(heightReportListener);
                container.addOnLayoutChangeListener(heightReportListener);
            } else {
                params.put(StringDecoder.decode(""), PxUtils.px2dip(measuredHeight));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // With no WebView, params still gains the height, but nothing is loaded.
                if (webView != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.decode(""));
                    sb.append(params.toString());
                    String decode = StringDecoder.decode("");
                    sb.append(decode);
                    // The load target is a decoded prefix, then the params JSON, then a decoded
                    // suffix.
                    String loadTarget = sb.toString();
                    webView.loadUrl(loadTarget);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadTarget);
                }
            }
        } catch (JSONException e) {
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Only references are stored; run later changes the same params object the caller passed in.
     */
    public LayoutLoadTask(SceneSdkBaseWebInterface.WebViewRef callback, JSONObject params, int widthPx, ViewGroup container, String url, WebView webView) {
        this.callback = callback;
        this.params = params;
        this.widthPx = widthPx;
        this.container = container;
        this.url = url;
        this.webView = webView;
    }
}
