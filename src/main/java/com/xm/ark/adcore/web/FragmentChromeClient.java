/*
 * Watches page-load progress for a BaseWebViewFragment and switches which of its views is shown.
 * Below 100 percent it only records a failure when the network check finds no connection. At 100
 * it acts on the fragment's shared flags. A pending skipProgress is cleared and nothing else
 * happens. A recorded loadError shows the error page and hides the content. Otherwise the web view
 * and content are shown. After a finished load that was not skipped, the fragment's timeout task
 * is removed from its handler.
 */
package com.xm.ark.adcore.web;

import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;

import java.util.Objects;

class FragmentChromeClient extends WebChromeClient {
    final BaseWebViewFragment fragment;

    FragmentChromeClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        String url = this.fragment.url;
        StringDecoder.decode("");
        int i2 = 0;
        if (newProgress >= 100) {
            BaseWebViewFragment baseWebViewFragment = this.fragment;
            // skipProgress suppresses one finished callback: it is reset to false and the method
            // returns before the timeout task is cancelled, so that timeout stays scheduled.
            if (baseWebViewFragment.skipProgress) {
                baseWebViewFragment.skipProgress = false;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else if (baseWebViewFragment.loadError) {
                FrameLayout loadingLayout = baseWebViewFragment.loadingLayout;
                // Visibility codes are 0 VISIBLE, 4 INVISIBLE and 8 GONE; each setter here is
                // guarded by a null check and skipped when the view already has the target state.
                if (loadingLayout != null && loadingLayout.getVisibility() != 0) {
                    this.fragment.loadingLayout.setVisibility(0);
                }
                this.fragment.hideLoadingPage();
                this.fragment.showErrorPage();
                BaseWebViewFragment baseWebViewFragment2 = this.fragment;
                ViewGroup contentContainer = baseWebViewFragment2.contentContainer;
                if (contentContainer != null && contentContainer.getVisibility() != 4) {
                    baseWebViewFragment2.contentContainer.setVisibility(4);
                }
                // Clearing the flag means the next finished load counts as a success unless
                // another failure is recorded first.
                this.fragment.loadError = false;
            } else {
                baseWebViewFragment.hideLoadingPage();
                BaseWebViewFragment baseWebViewFragment3 = this.fragment;
                FrameLayout loadingLayout = baseWebViewFragment3.loadingLayout;
                if (loadingLayout != null && loadingLayout.getVisibility() != 8) {
                    baseWebViewFragment3.loadingLayout.setVisibility(8);
                }
                BaseWebViewFragment baseWebViewFragment4 = this.fragment;
                WebView fragmentWebView = baseWebViewFragment4.webView;
                if (fragmentWebView != null && fragmentWebView.getVisibility() != 0) {
                    baseWebViewFragment4.webView.setVisibility(0);
                }
                BaseWebViewFragment baseWebViewFragment5 = this.fragment;
                ViewGroup contentContainer = baseWebViewFragment5.contentContainer;
                if (contentContainer != null && contentContainer.getVisibility() != 0) {
                    baseWebViewFragment5.contentContainer.setVisibility(0);
                }
                Objects.requireNonNull(this.fragment);
            }
            BaseWebViewFragment baseWebViewFragment6 = this.fragment;
            // The timeout is cancelled only when both handler and task exist, so a fragment
            // without them simply skips this step.
            Handler handler = baseWebViewFragment6.timeoutHandler;
            if (handler != null) {
                Runnable runnable = baseWebViewFragment6.timeoutTask;
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
            }
        } else if (!Machine.isNetworkOK(this.fragment.getActivity())) {
            // While progress is still below 100, a missing network marks the load failed, so the
            // finishing callback shows the error page instead of the content.
            this.fragment.loadError = true;
        }
        for (int i3 = 0; i3 < 10; i3++) {
        }
    }
}
