/*
 * Drives navigation and page-state tracking for one CommonWebViewActivity. Every link the WebView
 * would follow is first offered to UrlHandler. Links it does not take are loaded again by this
 * client, either posted as JSON or requested with extra headers built from common and extra
 * parameters. The callbacks update the activity's pageReady, pageLoaded, loadStarted and
 * webErrorFlag fields, which the activity shares with this client. After a page finishes, a second
 * string built from the request header and the activity's extraString is loaded into the same view
 * whenever extraString is not empty.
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
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.AdStringUtils;

class CommonWebViewClient extends WebViewClient {

    final CommonWebViewActivity activity;

    CommonWebViewClient(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Every path returns true, so the WebView never follows a link by itself. The link is either
     * consumed by UrlHandler or loaded again below with the computed parameters and headers.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.activity.getLogTag();
        StringDecoder.decode("");
        // The activity's static onPageFinished hook runs before UrlHandler sees the url, on every
        // navigation, including ones UrlHandler later takes.
        CommonWebViewActivity.onPageFinished(this.activity, view, url);
        boolean handleUrl = UrlHandler.handleUrl(this.activity, url);
        int i = 0;
        // A url taken by UrlHandler returns at once and leaves all of the activity's page flags as
        // they were.
        if (handleUrl) {
            for (; i < 10; i++) {
            }
            return true;
        }
        // Readiness is cleared before the new load starts, so nothing reports the previous page as
        // ready while the replacement loads.
        this.activity.pageReady = false;
        this.activity.pageLoaded = false;
        try {
            JSONObject params = new JSONObject();
            HashMap<String, String> headers = new HashMap<>();
            // With common params on, the phead JSON gets an extra logout-UI-style entry. It is
            // stored as an object in params and as a string in headers, and the request header is
            // stored the same way, so post and GET loads both carry it.
            if (this.activity.includeCommonParams) {
                JSONObject pheadJson = NetSeverUtils.getPheadJson(this.activity.getApplicationContext());
                pheadJson.put(StringDecoder.decode(""), AdSdk.getLogoutUiStyle().toString());
                params.put(StringDecoder.decode(""), pheadJson);
                headers.put(StringDecoder.decode(""), pheadJson.toString());
                params.put(StringDecoder.decode(""), AdSdk.buildRequestHeader());
                headers.put(StringDecoder.decode(""), AdSdk.buildRequestHeader().toString());
                StringDecoder.decode("");
                String header = headers.get(StringDecoder.decode(""));
            }
            String extraParams = this.activity.extraParams;
            // Each top-level key of extraParams is copied into params and overwrites any common
            // entry with the same name. Text that is not a JSON object throws, and the catch below
            // then skips the load entirely.
            if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                JSONObject extraJson = new JSONObject(this.activity.extraParams);
                Iterator<String> keys = extraJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, extraJson.get(key));
                }
            }
            // A post load sends params as a JSON body and ignores headers. A GET load sends only
            // headers, so in GET mode the extraParams values never leave the device.
            if (this.activity.postLoad) {
                UrlHandler.postJson(view, url, params);
            } else {
                String paramsText = params.toString();
                // A JSONObject prints as at least "{}", so the empty check alone never matches.
                // Without headers, the url is loaded plainly only when the text equals the decoded
                // constant.
                if (TextUtils.isEmpty(paramsText) || paramsText.equals(StringDecoder.decode(""))) {
                    view.loadUrl(url);
                    // Each loadUrl call is repeated through SensorsDataAutoTrackHelper.loadUrl2
                    // with the same arguments, so the analytics helper sees the same request.
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                } else {
                    view.loadUrl(url, headers);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url, headers);
                }
            }
        } catch (Exception e) {
            // A failure while building or loading is only printed; the flag resets that follow
            // still run.
            e.printStackTrace();
        }
        // loadStarted and webErrorFlag are cleared after every unhandled navigation, whether or
        // not the load call succeeded.
        this.activity.loadStarted = false;
        Objects.requireNonNull(this.activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.activity.webErrorFlag = false;
        CommonWebViewActivity webViewActivity = this.activity;
        System.currentTimeMillis();
        Objects.requireNonNull(webViewActivity);
        for (; i < 10; i++) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.activity.getLogTag();
        StringDecoder.decode("");
        // This overload carries no frame information. Before M, any error therefore counts as the
        // page having loaded; from M on, the version check leaves that decision to the
        // request-based overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.activity.pageLoaded = true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        this.activity.getLogTag();
        StringDecoder.decode("");
        // Only a main-frame failure marks the page as loaded, so a broken image or script does not
        // end the page state.
        if (request.isForMainFrame()) {
            this.activity.pageLoaded = true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling aborts the load on any certificate error instead of proceeding, and no page
        // flag changes.
        handler.cancel();
        long time = System.currentTimeMillis();
        if (time < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A fresh start clears all three flags, so an error or finish reported later applies only
        // to this page.
        this.activity.pageLoaded = false;
        this.activity.pageReady = false;
        this.activity.webErrorFlag = false;
        this.activity.getLogTag();
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The loaded text is a decoded prefix followed by the AdStringUtils result. That result
        // wraps the request header JSON, after a decoded replacement, and extraString, each
        // between decoded constants. The step runs after every finished page while extraString
        // stays non-empty.
        if (!TextUtils.isEmpty(this.activity.extraString)) {
            String utf8enc = AdStringUtils.finish(
                    "",
                    AdStringUtils.builderOf(
                            AdStringUtils.finish(
                                    "",
                                    AdStringUtils.builderOf(
                                            AdStringUtils.builderOf(
                                                    AdStringUtils.finish(
                                                            "",
                                                            AdStringUtils.builderOf(StringDecoder.decode("") + AdSdk.buildRequestHeader().toString().replace(StringDecoder.decode(""), StringDecoder.decode("")) + StringDecoder.decode(""))
                                                    )
                                            ).append(StringDecoder.decode("")).append(this.activity.extraString).append(StringDecoder.decode("")).toString()
                                    )
                            )
                    )
            );
            String urlToLoad = StringDecoder.decode("") + utf8enc;
            view.loadUrl(urlToLoad);
            SensorsDataAutoTrackHelper.loadUrl2(view, urlToLoad);
        }
        this.activity.getLogTag();
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
