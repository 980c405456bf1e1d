/*
 * Activity that builds its whole screen in code: a dim full-screen vertical layout centring one
 * large white text view that shows the amount passed in the launching intent. Tapping anywhere
 * finishes it.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.BaseActivity;

/** The new user's red packet: shows the amount; a tap closes it. */
public class ZjtxNewUserDialog extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this extra the value is null, and the text view then shows nothing.
        String amount = getIntent().getStringExtra(StringDecoder.decode(""));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // 0x99000000 is black at alpha 0x99 (153 of 255, about 60%), a semi-transparent dark
        // backdrop.
        root.setBackgroundColor(0x99000000);
        TextView amountView = new TextView(this);
        amountView.setTextColor(Color.WHITE);
        amountView.setTextSize(32);
        amountView.setText(amount);
        amountView.setPadding(0, PxUtils.dip2px(24), 0, PxUtils.dip2px(24));
        root.addView(amountView);
        root.setOnClickListener(v -> finish());
        setContentView(root);
    }
}
