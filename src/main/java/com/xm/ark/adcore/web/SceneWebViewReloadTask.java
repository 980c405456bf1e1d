/*
 * Runnable that puts a SceneSdkWebView into its failed state. It flags a pending reload and a
 * failed load, ends any pull-to-refresh animation, stops loading and replaces the loading page
 * with the load-failed page.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;

class SceneWebViewReloadTask implements Runnable {
    final SceneSdkWebView sceneWebView;

    SceneWebViewReloadTask(SceneSdkWebView sceneSdkWebView) {
        this.sceneWebView = sceneSdkWebView;
    }

    @Override
    public void run() {
        SceneSdkWebView sceneSdkWebView = this.sceneWebView;
        sceneSdkWebView.reloadPending = true;
        sceneSdkWebView.loadFailed = true;
        CommonPullToRefreshWebView commonPullToRefreshWebView = sceneSdkWebView.pullToRefreshWebView;
        // Without a pull-to-refresh wrapper, only the web view's own loading and failure pages are
        // switched.
        if (commonPullToRefreshWebView != null) {
            commonPullToRefreshWebView.onRefreshComplete();
        }
        this.sceneWebView.stopPageLoading();
        this.sceneWebView.hideLoadingPage();
        this.sceneWebView.showLoadFailedPage();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
