/*
 * Builds the action bar's buttons from an ActionBarButtonList and wires each tap to run that
 * button's callback through UrlHandler.evaluateJs on the given DWebView. Each setButtons call
 * empties the container and fills it again, so it replaces the previous set. destroy empties the
 * last container it was given and forgets it.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.adcore.web.UrlHandler;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;

import wendu.dsbridge.DWebView;

/** Puts the buttons a web page asks for into the action bar; a tap runs the button's script in the page. */
public class ActionBarButtonController {
    private final Context context;
    /**
     * Set only when setButtons gets a non-null container, so destroy clears the views of the most
     * recent container.
     */
    private ViewGroup container;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void setButtons(ActionBarButtonList buttonList, ViewGroup container, DWebView webView) {
        if (container == null) {
            return;
        }
        this.container = container;
        // Views are removed before the list is checked, so a null list or a null button list still
        // clears the old buttons.
        container.removeAllViews();
        if (buttonList == null || buttonList.getButtonList() == null) {
            return;
        }
        int size = PxUtils.dip2px(24);
        for (ActionBarButtonList.ActionBarButton button : buttonList.getButtonList()) {
            View view;
            // A non-empty icon takes priority over the text. A null or empty icon falls back to a
            // text button that wraps its content.
            if (!TextUtils.isEmpty(button.getIcon())) {
                ImageView imageView = new ImageView(context);
                // Glide loads the image asynchronously, so the square view is added right away and
                // may show its picture later.
                Glide.with(context).load(button.getIcon()).into(imageView);
                view = imageView;
                container.addView(view, size, size);
            } else {
                TextView textView = new TextView(context);
                textView.setText(button.getText());
                view = textView;
                container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The callback is read when the button is tapped, not when it is created, and it runs
            // in the webView passed to this call.
            view.setOnClickListener(v -> UrlHandler.evaluateJs(webView, button.getCallback()));
        }
    }

    /**
     * Calling it again does nothing. After it runs, only another setButtons call fills a container
     * again.
     */
    public void destroy() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }
}
