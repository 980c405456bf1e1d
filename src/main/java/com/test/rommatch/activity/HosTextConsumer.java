/*
 * Replaces a TextView's content with the fixed hos_start_2_2 resource, parsed as HTML in legacy
 * mode, and makes the view visible. Unlike the app-name variant, this resource takes no format
 * arguments, so the result is the same on every call.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.PhoneNumberCallback;

public final class HosTextConsumer implements PhoneNumberCallback {
    public final HosAutoStartGuideActivity activity;

    @Override
    public final void accept(Object target) {
        HosAutoStartGuideActivity activity = this.activity;
        TextView textView = (TextView) target;
        textView.setText(HtmlCompat.fromHtml(activity.getString(R.string.hos_start_2_2), 0));
        textView.setVisibility(View.VISIBLE);
    }

    public HosTextConsumer(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }
}
