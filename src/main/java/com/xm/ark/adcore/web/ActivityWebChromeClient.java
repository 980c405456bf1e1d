/*
 * Chrome client for CommonWebViewActivity that turns WebView progress and title events into the
 * activity's page state and visible UI. Below 100 it only records a lost network. At 100 it either
 * shows the content with the right action and guide bars or shows the error view, depending on
 * flags that LoadFinishTask and the activity also write. It cancels the activity's load-timeout
 * runnable once a completion is handled, and it inherits file-chooser forwarding from
 * FileWebChromeClient.
 */
package com.xm.ark.adcore.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.utils.device.Machine;

class ActivityWebChromeClient extends FileWebChromeClient {
    final CommonWebViewActivity activity;

    ActivityWebChromeClient(CommonWebViewActivity activity, FileWebChromeClient.FileChooserListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (activity.isDebug()) {
            // evaluated only in debug mode, the results are not used
            activity.getLogTag();
            StringDecoder.decode("");
        }
        activity.updateProgress(newProgress);

        // A destroyed activity also takes this branch, so even a 100 after destruction only checks
        // the network. Without network, pageLoaded is set, so the next handled completion shows
        // the error view.
        if (activity.isDestory() || newProgress < 100) {
            if (!Machine.isNetworkOK(activity.getApplicationContext())) {
                activity.pageLoaded = true;
            }

        } else {
            // loadStarted is set by LoadFinishTask, and the one completion after it is swallowed
            // here, which also leaves the timeout runnable in place.
            if (activity.loadStarted) {
                activity.loadStarted = false;
                return;
            }

            activity.webErrorFlag = true;

            if (!activity.pageLoaded) {
                activity.pageReady = true;
                activity.hideLoadingPage();
                activity.hideErrorView();
                if (activity.fullScreen) {
                    activity.hideActionBar();
                    activity.showGuideBarView();
                    activity.findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                } else {
                    if (activity.actionBarVisible && !activity.loadingPageVisible) {
                        activity.showActionBar();
                    } else {
                        activity.hideActionBar();
                    }

                    if (activity.loadingPageVisible) {
                        activity.showGuideBar();
                    } else {
                        activity.showGuideBarView();
                    }
                }
                CommonWebViewActivity.showWebView(activity);
                activity.updateBackButtonVisibility();
            } else {
                activity.showErrorView();
                activity.hideLoadingPage();
                activity.hideLoadingDialog();
                CommonWebViewActivity.hideWebView(activity);
                activity.pageLoaded = false;
            }

            if (activity.mainHandler != null && activity.loadTimeoutRunnable != null) {
                activity.mainHandler.removeCallbacks(activity.loadTimeoutRunnable);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title already set on the activity wins over the page title, and a null page title is
        // shown as an empty string.
        if (!TextUtils.isEmpty(activity.title)) {
            return;
        }
        activity.titleView.setText(title != null ? title : "");
        activity.actionBar.setTitle(title != null ? title : "");
    }
}
