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

        if (activity.isPageDestroyed() || newProgress < 100) {
            if (!Machine.isNetworkOK(activity.getApplicationContext())) {
                activity.setLoadError(true);
            }

        } else {
            if (activity.isSkipNextComplete()) {
                activity.setSkipNextComplete(false);
                return;
            }

            activity.setLoadFinished(true);

            if (!activity.isLoadError()) {
                activity.setLoadSuccess(true);
                activity.hideLoadingPage();
                activity.hideErrorPage();
                if (activity.fullScreen) {
                    activity.showTransparentBarView();
                    activity.showGuideBarView();
                    activity.findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                } else {
                    if (activity.useWhiteBg && !activity.dimCloseMode) {
                        activity.showWhiteBgView();
                    } else {
                        activity.showTransparentBarView();
                    }

                    if (activity.dimCloseMode) {
                        activity.dimClose();
                    } else {
                        activity.showGuideBarView();
                    }
                }
                CommonWebViewActivity.afterPageShown(activity);
                activity.onLoadSuccess();
            } else {
                activity.onLoadFailed();
                activity.hideLoadingPage();
                activity.hideLoadingDialog();
                CommonWebViewActivity.hideWebView(activity);
                activity.setLoadError(false);
            }

            if (activity.getTimeoutHandler() != null && activity.getTimeoutRunnable() != null) {
                activity.getTimeoutHandler().removeCallbacks(activity.getTimeoutRunnable());
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(activity.fixedTitle)) {
            return;
        }
        activity.getTitleTextView().setText(title != null ? title : "");
        activity.titleBar.setTitle(title != null ? title : "");
    }
}
