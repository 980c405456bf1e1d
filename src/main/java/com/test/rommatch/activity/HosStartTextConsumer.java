/*
 * Fills a TextView with the hos_start_2_1 string, formatted with the stored app name, and makes
 * the view visible. The string is parsed as HTML so that markup in the resource becomes styled
 * text.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import java.util.Objects;

import unnamed.PhoneNumberCallback;

public final class HosStartTextConsumer implements PhoneNumberCallback {
    public final HosAutoStartGuideActivity activity;

    public final String appName;

    @Override
    public final void accept(Object target) {
        HosAutoStartGuideActivity activity = this.activity;
        String appName = this.appName;
        TextView textView = (TextView) target;
        Objects.requireNonNull(activity);
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, which separates block elements with two
        // newlines; the app name is substituted before parsing, so any markup in it is parsed too.
        textView.setText(HtmlCompat.fromHtml(activity.getString(R.string.hos_start_2_1, appName), 0));
        textView.setVisibility(View.VISIBLE);
    }

    public HosStartTextConsumer(HosAutoStartGuideActivity activity, String appName) {
        this.activity = activity;
        this.appName = appName;
    }
}
