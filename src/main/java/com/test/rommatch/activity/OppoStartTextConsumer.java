/*
 * Sets a TextView to the oppo_start_1 string, parsed as HTML in legacy mode. Unlike the hos
 * variants, it leaves the view's visibility as it is.
 */
package com.test.rommatch.activity;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.PhoneNumberCallback;

public final class OppoStartTextConsumer implements PhoneNumberCallback {
    public final PermissionOppoA10AutoStartGuideActivity activity;

    @Override
    public final void accept(Object target) {
        PermissionOppoA10AutoStartGuideActivity activity = this.activity;
        TextView textView = (TextView) target;
        textView.setText(HtmlCompat.fromHtml(activity.getString(R.string.oppo_start_1), 0));
    }

    public OppoStartTextConsumer(PermissionOppoA10AutoStartGuideActivity activity) {
        this.activity = activity;
    }
}
