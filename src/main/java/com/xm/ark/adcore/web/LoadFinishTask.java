/*
 * Runnable that forces CommonWebViewActivity into its failed-load state: the web view, loading
 * page and dialog are hidden and the error view is shown.
 */
package com.xm.ark.adcore.web;

import com.quavafen.callshow.StringDecoder;

class LoadFinishTask implements Runnable {
    final CommonWebViewActivity activity;

    LoadFinishTask(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isDebug()) {
            // evaluated only in debug mode, the results are not used
            activity.getLogTag();
            StringDecoder.decode("");
        }

        // loadStarted makes ActivityWebChromeClient swallow the next completion, and pageLoaded
        // stays set, so a later completion shows the error view again.
        activity.loadStarted = true;
        activity.pageLoaded = true;
        CommonWebViewActivity.hideWebView(activity);
        activity.hideLoadingPage();
        activity.hideLoadingDialog();
        activity.showErrorView();

    }
}
