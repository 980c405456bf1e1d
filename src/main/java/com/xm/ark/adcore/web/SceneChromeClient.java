/*
 * Chrome client for SceneSdkWebView that drives its loading, content and error pages from
 * progress, and forwards title and progress to its SceneWebCallback. Below 100 it only marks
 * loadError when the network is down. At 100 it ends the refresh, shows either the content or the
 * error page depending on loadError, cancels the timeout runnable and reports onComplete.
 */
package com.xm.ark.adcore.web;

import android.webkit.WebView;

import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.utils.device.Machine;

class SceneChromeClient extends FileWebChromeClient {
    final SceneSdkWebView webView;

    SceneChromeClient(SceneSdkWebView webView, FileChooserListener listener) {
        super(listener);
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (webView.isDestroyed() || newProgress < 100) {
            if (!Machine.isNetworkOK(webView.getContext())) {
                webView.loadError = true;
            }
        } else {
            // The load listener and the refresh end run before the skip check, so a skipped
            // completion still triggers them.
            if (webView.getLoadListener() != null) {
                webView.getLoadListener().onLoaded();
            }
            webView.onRefreshComplete();
            if (webView.skipNextComplete) {
                // this completion is ignored once and no progress is reported
                webView.skipNextComplete = false;
                return;
            }
            webView.setLoadFinished(true);
            if (!webView.loadError) {
                webView.hideLoadingPage();
                webView.hideErrorPage();
                ViewUtils.show(webView.contentView);
                ViewUtils.show(webView.contentLayout);
            } else {
                webView.onLoadFailed();
                webView.hideLoadingPage();
                webView.showErrorPage();
                ViewUtils.hide(webView.contentLayout);
                // Cleared so that a later load is judged only by its own network checks.
                webView.loadError = false;
            }
            if (webView.handler != null && webView.timeoutRunnable != null) {
                webView.handler.removeCallbacks(webView.timeoutRunnable);
            }
            if (webView.getWebCallback() != null) {
                webView.getWebCallback().onComplete();
            }
        }
        // Progress is reported for every call, including 100, except for a skipped completion.
        if (webView.getWebCallback() != null) {
            webView.getWebCallback().onProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (null != webView.getWebCallback()) {
            webView.getWebCallback().onTitle(title);
        }
    }


}
