/*
 * A FrameLayout with three layers: the web view inside a pull-to-refresh container, a loading
 * page, and an error page on top. reloadPage clears every state flag and restarts a 30-second
 * timeout task before loading. Package-private fields and methods let same-package clients and
 * callbacks read and change that state. destroy stops all pending work and makes later reloads do
 * nothing.
 */
package com.xm.ark.adcore.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.common.ad.SceneAdPath;

/**
 * A web page of the SDK that can be put in any layout: the page in a pull-to-refresh container, with a loading
 * page while it loads and an error page with retry when it fails (or takes longer than the timeout).
 */
public class SceneSdkWebView extends FrameLayout implements FileWebChromeClient.FileChooserListener {
    private static final long LOAD_TIMEOUT = 30000L;

    /** Told each time the page has finished loading. */
    public interface LoadListener {
        void onLoaded();
    }

    /**
     * The package-private fields below are shared with same-package classes such as the clients
     * and the timeout task.
     */
    final CommonPullToRefreshWebView pullToRefreshWebView;
    final ObservableWebView contentView;
    final FrameLayout contentLayout;
    private final CommonPageLoading loadingView;
    private final CommonErrorView errorView;
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so removeCallbacks can cancel it.
     */
    final Runnable timeoutRunnable = new SceneWebViewReloadTask(this);

    String url;
    SceneAdPath adPath;
    boolean sendHeaders = true;
    boolean postLoad;
    boolean loadError;
    boolean loadFailed;
    boolean skipNextComplete;
    boolean reloadPending;
    private boolean loadFinished;
    private boolean destroyed;
    private LoadListener loadListener;
    private SceneWebCallback webCallback;

    public SceneSdkWebView(Context context) {
        this(context, null);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentLayout = new FrameLayout(context);
        pullToRefreshWebView = new CommonPullToRefreshWebView(context);
        // Pull-to-refresh is off by default; when enabled, a pull reloads the page.
        pullToRefreshWebView.setPullToRefreshEnabled(false);
        pullToRefreshWebView.setRefreshListener(refreshLayout -> reloadPage());
        contentLayout.addView(pullToRefreshWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Children added later are drawn above earlier ones, so the error page covers the loading
        // page, which covers the content.
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new CommonPageLoading(context);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        errorView = new CommonErrorView(context);
        errorView.setRefrshBtClickListner(new WebViewClickListener(this));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ViewUtils.hide(errorView);
        contentView = pullToRefreshWebView.getRefreshableView();
        UrlHandler.setupWebView(context, contentView, false);
        // This view is passed twice; it is also the FileChooserListener.
        contentView.setWebChromeClient(new SceneChromeClient(this, this));
        contentView.setWebViewClient(new SceneWebViewClient(this));
    }

    /** Loads the page; {@code path} is sent along as where the page was opened from (may be null). */
    public void loadUrl(String url, SceneAdPath path) {
        this.url = url;
        this.adPath = path;
        reloadPage();
    }

    public void reloadPage() {
        // Does nothing after destroy or before any loadUrl call.
        if (destroyed || url == null) {
            return;
        }
        // Clears the flags so a failure or skip from an earlier load does not carry over to this
        // one.
        loadError = false;
        loadFailed = false;
        skipNextComplete = false;
        reloadPending = false;
        loadFinished = false;
        hideErrorPage();
        ViewUtils.show(loadingView);
        // Removing before posting keeps at most one timeout pending, and each reload restarts the
        // 30-second clock.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIMEOUT);
        contentView.loadUrl(url);
        // Passes the same URL to the Sensors Analytics auto-track helper.
        SensorsDataAutoTrackHelper.loadUrl2(contentView, url);
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    LoadListener getLoadListener() {
        return loadListener;
    }

    public void setWebCallback(SceneWebCallback webCallback) {
        this.webCallback = webCallback;
    }

    SceneWebCallback getWebCallback() {
        return webCallback;
    }

    public void setPostLoad(boolean postLoad) {
        this.postLoad = postLoad;
    }

    public void setSendHeaders(boolean sendHeaders) {
        this.sendHeaders = sendHeaders;
    }

    void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    boolean isDestroyed() {
        return destroyed;
    }

    void onRefreshComplete() {
        pullToRefreshWebView.finishRefreshing();
    }

    void hideLoadingPage() {
        ViewUtils.hide(loadingView);
    }

    void showErrorPage() {
        ViewUtils.show(errorView);
    }

    void hideErrorPage() {
        ViewUtils.hide(errorView);
    }

    /** The load took too long: the page is left as failed. */
    void showLoadFailedPage() {
        // Hiding the whole content layout leaves only the error page visible.
        ViewUtils.hide(contentLayout);
        showErrorPage();
    }

    void stopPageLoading() {
        contentView.stopLoading();
    }

    void onLoadFailed() {
        // Cancels the timeout so it cannot fire after the failure is already handled.
        handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void openFileChooser(android.webkit.ValueCallback<android.net.Uri> valueCallback, String acceptType) {
        // Answers at once with null: no file is chosen, and the page's request is completed rather
        // than left waiting.
        valueCallback.onReceiveValue(null);
    }

    @Override
    public void onShowFileChooser(android.webkit.ValueCallback<android.net.Uri[]> filePathCallback) {
        filePathCallback.onReceiveValue(null);
    }

    public void destroy() {
        // Set first, so a reloadPage call from a pending callback returns early.
        destroyed = true;
        // The null token removes every pending callback, including the timeout task.
        handler.removeCallbacksAndMessages(null);
        UrlHandler.destroyWebView(contentView);
    }
}
