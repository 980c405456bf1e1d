/*
 * Pull-to-refresh handler for BaseWebViewFragment. Without a web view it does nothing; otherwise
 * it reloads the view when useReload is set, or runs a decoded script through
 * UrlHandler.evaluateJs, which skips blank scripts.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class FragmentRefreshListener implements OnRefreshListener {
    final BaseWebViewFragment fragment;

    FragmentRefreshListener(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (fragment.webView != null) {
            if (fragment.useReload) {
                fragment.reloadWebView();
            } else {
                UrlHandler.evaluateJs(fragment.webView, StringDecoder.decode(""));
            }
        }
    }
}
