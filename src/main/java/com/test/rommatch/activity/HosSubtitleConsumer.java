/*
 * Sets a TextView to the stored subtitle wrapped between two decoded strings, then makes the view
 * visible.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;

import unnamed.PhoneNumberCallback;

public final class HosSubtitleConsumer implements PhoneNumberCallback {
    public final String text;

    @Override
    public final void accept(Object target) {
        String subtitle = this.text;
        TextView textView = (TextView) target;
        int i = HosGuideActivity.DEFAULT_FLAG;
        // The prefix and suffix are joined as plain text; a null subtitle would appear as the four
        // characters null between them.
        textView.setText(StringDecoder.decode("1bal") + subtitle + StringDecoder.decode("1bak"));
        textView.setVisibility(View.VISIBLE);
    }

    public HosSubtitleConsumer(String text) {
        this.text = text;
    }
}
