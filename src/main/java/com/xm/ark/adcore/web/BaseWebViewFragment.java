package com.xm.ark.adcore.web;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavafen.callmodule.ui.view.LoadFailView;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;

import wendu.dsbridge.DWebView;

/**
 * A fragment showing the web page {@link #url} in a pull-to-refresh web view, with a loading page while it
 * loads and an error page (tap to retry) when it fails or takes longer than {@link #LOAD_TIMEOUT_MS}.
 */
public class BaseWebViewFragment extends Fragment {
    private static final long LOAD_TIMEOUT_MS = 30_000L;

    String url;
    DWebView webView;
    /** Holds the web page; hidden while the error page shows. */
    ViewGroup contentContainer;
    /** Covers the page with the loading or the error page. */
    FrameLayout loadingLayout;
    boolean loadError;
    /** The next finished load is not shown (set while the page refreshes itself). */
    boolean skipProgress;
    /** Pull-to-refresh reloads the page; otherwise it asks the page to refresh itself. */
    boolean useReload = true;
    Handler timeoutHandler;
    Runnable timeoutTask;

    private CommonPullToRefreshWebView refreshView;
    private ProgressBar loadingView;
    private LoadFailView errorView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        refreshView = new CommonPullToRefreshWebView(context);
        refreshView.setRefreshListener(new FragmentRefreshListener(this));
        contentContainer = refreshView;
        webView = refreshView.getRefreshableView();
        UrlHandler.setupWebView(context, webView, false);
        webView.setWebChromeClient(new FragmentChromeClient(this));
        webView.setWebViewClient(new FragmentWebViewClient(this));
        root.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        loadingLayout = new FrameLayout(context);
        loadingView = new ProgressBar(context);
        loadingLayout.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new LoadFailView(context);
        errorView.hide();
        errorView.setOnRefreshListener(this::reloadWebView);
        loadingLayout.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(loadingLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> {
            loadError = true;
            webView.stopLoading();
            hideLoadingPage();
            showErrorPage();
            contentContainer.setVisibility(View.INVISIBLE);
        };
        loadWebView();
        return root;
    }

    /** Loads {@link #url} (when the view is there), showing the loading page until it has loaded. */
    void loadWebView() {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        loadError = false;
        showLoadingPage();
        webView.loadUrl(url);
    }

    /** Loads the page again from the start. */
    void reloadWebView() {
        loadWebView();
    }

    void showLoadingPage() {
        if (loadingLayout == null) {
            return;
        }
        errorView.hide();
        loadingView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        timeoutHandler.removeCallbacks(timeoutTask);
        timeoutHandler.postDelayed(timeoutTask, LOAD_TIMEOUT_MS);
    }

    void hideLoadingPage() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (refreshView != null) {
            refreshView.finishRefreshing();
        }
    }

    void showErrorPage() {
        if (errorView != null) {
            errorView.show();
        }
    }

    @Override
    public void onDestroyView() {
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutTask);
        }
        UrlHandler.destroyWebView(webView);
        webView = null;
        refreshView = null;
        contentContainer = null;
        loadingLayout = null;
        loadingView = null;
        errorView = null;
        super.onDestroyView();
    }
}
