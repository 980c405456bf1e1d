package com.xm.ark.adcore.web;

/** A main-screen tab showing the web page set with {@link #setUrl}. */
public class SceneWebFragment extends BaseWebViewFragment {

    public void setUrl(String url) {
        this.url = url;
        loadWebView();
    }
}
