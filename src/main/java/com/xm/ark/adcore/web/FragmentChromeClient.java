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

    FragmentChromeClient(BaseWebViewFragment baseWebViewFragment) {
        this.fragment = baseWebViewFragment;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        String str = this.fragment.url;
        StringDecoder.decode("");
        int i2 = 0;
        if (i >= 100) {
            BaseWebViewFragment baseWebViewFragment = this.fragment;
            if (baseWebViewFragment.skipProgress) {
                baseWebViewFragment.skipProgress = false;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } else if (baseWebViewFragment.loadError) {
                FrameLayout frameLayout = baseWebViewFragment.loadingLayout;
                if (frameLayout != null && frameLayout.getVisibility() != 0) {
                    this.fragment.loadingLayout.setVisibility(0);
                }
                this.fragment.hideLoadingPage();
                this.fragment.showErrorPage();
                BaseWebViewFragment baseWebViewFragment2 = this.fragment;
                ViewGroup viewGroup = baseWebViewFragment2.contentContainer;
                if (viewGroup != null && viewGroup.getVisibility() != 4) {
                    baseWebViewFragment2.contentContainer.setVisibility(4);
                }
                this.fragment.loadError = false;
            } else {
                baseWebViewFragment.hideLoadingPage();
                BaseWebViewFragment baseWebViewFragment3 = this.fragment;
                FrameLayout frameLayout2 = baseWebViewFragment3.loadingLayout;
                if (frameLayout2 != null && frameLayout2.getVisibility() != 8) {
                    baseWebViewFragment3.loadingLayout.setVisibility(8);
                }
                BaseWebViewFragment baseWebViewFragment4 = this.fragment;
                WebView webView2 = baseWebViewFragment4.webView;
                if (webView2 != null && webView2.getVisibility() != 0) {
                    baseWebViewFragment4.webView.setVisibility(0);
                }
                BaseWebViewFragment baseWebViewFragment5 = this.fragment;
                ViewGroup viewGroup2 = baseWebViewFragment5.contentContainer;
                if (viewGroup2 != null && viewGroup2.getVisibility() != 0) {
                    baseWebViewFragment5.contentContainer.setVisibility(0);
                }
                Objects.requireNonNull(this.fragment);
            }
            BaseWebViewFragment baseWebViewFragment6 = this.fragment;
            Handler handler = baseWebViewFragment6.timeoutHandler;
            if (handler != null) {
                Runnable runnable = baseWebViewFragment6.timeoutTask;
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
            }
        } else if (!Machine.isNetworkOK(this.fragment.getActivity())) {
            this.fragment.loadError = true;
        }
        for (int i3 = 0; i3 < 10; i3++) {
        }
    }
}
