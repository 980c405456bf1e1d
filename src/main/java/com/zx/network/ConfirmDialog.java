package com.zx.network;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;

public class ConfirmDialog extends Dialog {

    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;
    public View.OnClickListener dismissListener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);

        Context context = this.getContext();

        getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setPadding(0, DisplayUtil.dpToPx(context, 30.0f), 0, 0);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(StringDecoder.StringResolver("")));
        drawable.setCornerRadius(DisplayUtil.dpToPx(context, 8.0f));
        mainLayout.setBackground(drawable);

        LinearLayout topLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
        params.setMargins(DisplayUtil.dpToPx(context, 16.0f), 0, DisplayUtil.dpToPx(context, 16.0f), 0);
        topLayout.setLayoutParams(params);
        topLayout.setOrientation(LinearLayout.VERTICAL);


        TextView alertTextView = new TextView(context);
        alertTextView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        alertTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        alertTextView.setTextColor(Color.parseColor(StringDecoder.StringResolver("")));
        alertTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        alertTextView.setText(StringDecoder.StringResolver("") + DeviceInfo.getAppName(context) + StringDecoder.StringResolver(""));


        TextView exitTextView = new TextView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, -2);
        params2.gravity = Gravity.RIGHT;
        exitTextView.setLayoutParams(params2);
        int margin = DisplayUtil.dpToPx(context, 12.0f);
        exitTextView.setPadding(margin, margin, margin, margin);
        exitTextView.setTextColor(Color.parseColor(StringDecoder.StringResolver("")));
        exitTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        exitTextView.setText(StringDecoder.StringResolver(""));

        topLayout.addView(alertTextView);
        topLayout.addView(exitTextView);
        mainLayout.addView(topLayout);

        TextView cancelTextView = new TextView(context);
        LinearLayout.LayoutParams cancelTextViewParams = new LinearLayout.LayoutParams(-2, -2);
        cancelTextView.setLayoutParams(cancelTextViewParams);
        cancelTextViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        cancelTextView.setTextColor(Color.parseColor(StringDecoder.StringResolver("")));
        cancelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        int dpMargin = DisplayUtil.dpToPx(context, 10.0f);
        cancelTextView.setPadding(dpMargin, dpMargin, dpMargin, dpMargin);
        cancelTextView.setText(StringDecoder.StringResolver(""));


        TextView confirmLayout = new TextView(context);
        LinearLayout.LayoutParams confirmLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        confirmLayout.setLayoutParams(confirmLayoutParams);
        confirmLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        margin = DisplayUtil.dpToPx(context, 12.0f);
        confirmLayoutParams.setMargins(0, margin, 0, margin);
        confirmLayout.setTextColor(Color.parseColor(StringDecoder.StringResolver("")));
        confirmLayout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        int dpMargin2 = DisplayUtil.dpToPx(context, 10.0f);
        confirmLayout.setPadding(dpMargin2, dpMargin2, dpMargin2, dpMargin2);
        confirmLayout.setText(StringDecoder.StringResolver(""));


        mainLayout.addView(cancelTextView);
        mainLayout.addView(confirmLayout);

        setContentView(mainLayout);

        confirmLayout.setOnClickListener(positiveListener);
        cancelTextView.setOnClickListener(negativeListener);
        exitTextView.setOnClickListener(dismissListener);

        setCancelable(false);
    }
}
