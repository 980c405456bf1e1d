/*
 * Non-cancelable dialog announcing a privacy-policy update: init sets the title, builds a
 * description ending in a tappable policy link and wires the close icon, while show() adds a show
 * event tagged with dialog id 3.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.AdSwitch;

/**
 * 隐私协议更新的弹框
 */
public class PrivacyAgreementVChangeDialog extends AnimationDialog {
    
    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_privacy_agreement_v_change_layout;
    }
    
    @Override
    protected void init() {
        // Back presses and outside taps cannot cancel it, so the close icon is the exit offered.
        setCancelable(false);
        TextView tvDesc = findViewById(R.id.tv_desc);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(StringDecoder.decode(""));

        String serviceContentBean = null;
        if (!TextUtils.isEmpty(serviceContentBean)) {
            TextView tvDetail = findViewById(R.id.tv_detail);
            tvDetail.setText(Html.fromHtml(serviceContentBean));
        }

        // Plain prefix built without a TextView; the link span is built against tvDesc so it can
        // take taps, then appended to the prefix.
        SpannableStringBuilder content = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .create();
        SpannableStringBuilder policySpan = SpanUtils.with(tvDesc)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Dialog id 3 with link code 2, the same policy code the other privacy
                        // dialogs send.
                        AdSwitch.trackClick(3, 2);
                        
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }
                    
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The link color is a decoded string parsed by Color.parseColor on each
                        // redraw.
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                    }
                })
                .create();
        content.append(policySpan);
        tvDesc.setText(content);

        findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void show() {
        // The show event is logged only after super.show() returns.
        super.show();
        AdSwitch.trackShow(3);
    }

    protected PrivacyAgreementVChangeDialog() {
        super(null);
    }
}
