package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import wendu.dsbridge.DWebView;

/** A web view that reports its scrolling and taps to the page's host. */
public class ObservableWebView extends DWebView {

    /** Told when the page scrolls. */
    public interface ScrollCallback {
        default void onScroll(int left, int top, int oldLeft, int oldTop) {
        }
    }

    private ScrollCallback scrollCallback;
    private View.OnClickListener clickListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(ScrollCallback callback) {
        this.scrollCallback = callback;
    }

    /** A listener told of every tap on the page (the page still gets the tap). */
    public void setCustomOncliclListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            scrollCallback.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null) {
            clickListener.onClick(this);
        }
        return super.onTouchEvent(event);
    }

    /** Sets the page's main JavaScript interface (the bridge's default namespace). */
    public void setJavascriptInterface(Object jsInterface) {
        addJavascriptObject(jsInterface, null);
    }

    /** Adds an extra JavaScript interface, named after its class. */
    public void addJavascriptInterface(Object jsInterface) {
        addJavascriptObject(jsInterface, jsInterface.getClass().getSimpleName());
    }
}
