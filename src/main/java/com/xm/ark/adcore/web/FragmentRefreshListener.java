package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import unnamed.PullRefreshListener;
import unnamed.PullRefreshView;

class FragmentRefreshListener implements PullRefreshListener {
    final BaseWebViewFragment fragment;

    FragmentRefreshListener(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull PullRefreshView refreshLayout) {
        if (fragment.webView != null) {
            if (fragment.useReload) {
                fragment.reloadWebView();
            } else {
                UrlHandler.evaluateJs(fragment.webView, StringDecoder.decode(""));
            }
        }
    }
}
