/*
 * Wraps one ObservableWebView in a pull-to-refresh layout; the web view is made in the
 * constructor, fills the layout, and load-more is turned off. The refresh listener is both
 * registered with the layout and kept here, so refresh can call it without a pull gesture.
 * finishRefreshing and onRefreshComplete both end the layout's refresh state.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** An {@link ObservableWebView} inside a pull-to-refresh layout: pulling down the page tells the refresh listener. */
public class CommonPullToRefreshWebView extends SmartRefreshLayout {
    private final ObservableWebView webView;
    private OnRefreshListener refreshListener;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new ObservableWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setEnableLoadMore(false);
    }

    public ObservableWebView getRefreshableView() {
        return webView;
    }

    public void setRefreshListener(OnRefreshListener listener) {
        // Also kept here because refresh calls the listener itself; a null listener makes refresh
        // do nothing.
        refreshListener = listener;
        setOnRefreshListener(listener);
    }

    /** Refreshes as if the user pulled the page down. */
    public void refresh() {
        if (refreshListener != null) {
            // Calls the listener directly; nothing here changes the layout's own refresh state.
            refreshListener.onRefresh(this);
        }
    }

    public void setPullToRefreshEnabled(boolean enable) {
        setEnableRefresh(enable);
    }

    /** Ends the refresh in progress. */
    public void finishRefreshing() {
        finishRefresh();
    }

    public void onRefreshComplete() {
        finishRefresh();
    }
}
