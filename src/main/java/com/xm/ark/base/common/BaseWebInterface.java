package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

/** Base of the extra JavaScript interfaces a web page of the SDK can get. */
public abstract class BaseWebInterface {
    private final IBaseWebViewContainer container;

    /** The constructor every interface has: it is made by reflection with these arguments. */
    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.container = container;
    }

    /** The page hosting the web view. */
    protected IBaseWebViewContainer getContainer() {
        return container;
    }
}
