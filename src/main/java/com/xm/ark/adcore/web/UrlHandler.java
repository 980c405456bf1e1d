/*
 * Static helpers shared by the web views: event posting, script evaluation, URL routing and
 * formatting, JSON POST, and WebView setup and teardown. setupWebView applies one fixed settings
 * profile and records each view in a class-wide weak-reference list guarded by the class lock, so
 * listed views can still be collected. handleUrl decides whether WebView loads a URL itself or the
 * app handles it.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.WebEvent;

import wendu.dsbridge.DWebView;

public class UrlHandler {
    /**
     * Holding weak references means a listed view is never kept alive by this list; the list is
     * created lazily and pruned only in setupWebView, under the class lock.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    /**
     * Posts a WebEvent carrying location and args on the default EventBus; null args post nothing.
     */
    public static void postEvent(int location, String args) {
        if (args == null) {
            return;
        }
        WebEvent event = new WebEvent(location, args);
        EventBus.getDefault().post(event);
    }

    /**
     * Null views, null scripts and whitespace-only scripts are skipped, and any exception from
     * evaluation is printed rather than thrown.
     */
    public static void evaluateJs(DWebView webView, String js) {
        try {
            if (webView == null || js == null || TextUtils.isEmpty(js.trim())) {
                return;
            }
            webView.evaluateJavascript(js);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void checkWebView(WebView view) {
    }

    /**
     * True when url starts with any of four decoded prefixes; url must be non-null.
     */
    private static boolean isSpecialUrl(String url) {
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }

        return url.startsWith(StringDecoder.decode(""));
    }

    /**
     * Detaches a non-null view from its parent, if it has one, then clears its children and
     * destroys it; a null view is ignored.
     */
    public static void destroyWebView(WebView view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }

            view.removeAllViews();
            view.destroy();
        }

    }

    /**
     * Returns false only for the two prefixes checked first. Every other url returns true, whether
     * it was a special URL consumed silently or one handed to an activity.
     */
    public static boolean handleUrl(Context context, String url) {
        if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))) {
            return false;
        }

        if (isSpecialUrl(url)) {
            return true;
        }

        // An intent with a decoded action and the parsed url is started. A failure, such as no
        // matching activity, is swallowed, and true is still returned.
        try {
            Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Inserts the non-null values after the first occurrence of a decoded marker in url. Text up
     * to the marker's first character is kept, the values follow, then the rest after that
     * character. Strings are wrapped in decoded delimiters, and each item after the first gets a
     * decoded separator, so (null, 5, "a") writes two items and only the second is preceded by the
     * separator. A blank url, or one without the marker, is returned unchanged.
     */
    public static String formatString(String url, Object... values) {
        if (!TextUtils.isEmpty(url.trim())) {
            int paramsIndex = url.indexOf(StringDecoder.decode(""));
            if (paramsIndex == -1) {
                return url;
            } else {
                StringBuffer sb = new StringBuffer();
                sb.append(url.substring(0, paramsIndex + 1));
                int i = 0;
                Object[] items = values;
                int length = values.length;

                for (int index = 0; index < length; ++index) {
                    Object value = items[index];
                    if (value != null) {
                        if (value instanceof String) {
                            value = StringDecoder.decode("") + value + StringDecoder.decode("");
                        }

                        if (i == 0) {
                            sb.append(value);
                        } else {
                            sb.append(StringDecoder.decode(""));
                            sb.append(value);
                        }

                        ++i;
                    }
                }

                sb.append(url.substring(paramsIndex + 1, url.length()));
                return sb.toString();
            }
        } else {
            return url;
        }
    }

    /**
     * Wraps data under a decoded key next to two decoded keys set to 0, then POSTs the result; if
     * a put fails, the body holds only what was added before the failure.
     */
    public static void postJson(WebView webView, String url, JSONObject data) {
        JSONObject postData = new JSONObject();

        try {
            postData.put(StringDecoder.decode(""), 0);
            postData.put(StringDecoder.decode(""), 0);
            postData.put(StringDecoder.decode(""), data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getBytes() uses the platform default charset.
        byte[] body = postData.toString().getBytes();
        webView.postUrl(url, body);
        // The same url and body are also passed to the analytics helper.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, body);

    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @TargetApi(19)
    public static void setupWebView(Context context, WebView webView, boolean isDebug) {
        if (webView != null && context != null) {
            // From here on only the application context is used, for the database directory.
            context = context.getApplicationContext();
            WebView.setWebContentsDebuggingEnabled(isDebug);

            // A plain WebChromeClient replaces any earlier client, so a custom one such as
            // ActivityWebChromeClient must be set after this call.
            WebChromeClient webChromeClient = new WebChromeClient();
            webView.setWebChromeClient(webChromeClient);
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setAppCacheEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                settings.setAllowFileAccess(true);
                settings.setLoadsImagesAutomatically(true);
                // -1 is WebSettings.LOAD_DEFAULT.
                settings.setCacheMode(-1);
                settings.setSupportMultipleWindows(false);
                settings.setDatabaseEnabled(true);
                settings.setDatabasePath(context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
                settings.setGeolocationEnabled(true);
                settings.setTextZoom(100);
                settings.setAllowUniversalAccessFromFileURLs(false);

                // If webView is already listed, the loop stops early and nothing is added, so
                // repeated setup calls keep one entry per view.
                synchronized (UrlHandler.class) {
                    boolean notFound = true;
                    if (webViews == null) {
                        webViews = new ArrayList<>();
                    } else {
                        ArrayList<WeakReference<WebView>> toRemoves = new ArrayList<>();
                        Iterator<WeakReference<WebView>> iterator = webViews.iterator();

                        while (iterator.hasNext()) {
                            WeakReference<WebView> wr = iterator.next();
                            if (wr == null) {
                                toRemoves.add(wr);
                            } else if (wr.get() == null) {
                                toRemoves.add(wr);
                            } else if (wr.get() == webView) {
                                notFound = false;
                                break;
                            }
                        }

                        // stale references are only dropped when the view is not registered yet
                        if (notFound) {
                            webViews.removeAll(toRemoves);
                        }
                    }

                    if (notFound) {
                        webViews.add(new WeakReference<>(webView));
                    }
                }

                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

                checkWebView(webView);
            }

        }
    }
}
