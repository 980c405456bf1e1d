package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;

import unnamed.PhoneNumberCallback;

public final class HosSubtitleConsumer implements PhoneNumberCallback {
    public final String text;

    @Override
    public final void accept(Object obj) {
        String str = this.text;
        TextView textView = (TextView) obj;
        int i = HosGuideActivity.DEFAULT_FLAG;
        textView.setText(StringDecoder.decode("1bal") + str + StringDecoder.decode("1bak"));
        textView.setVisibility(View.VISIBLE);
    }

    public HosSubtitleConsumer(String str) {
        this.text = str;
    }
}
