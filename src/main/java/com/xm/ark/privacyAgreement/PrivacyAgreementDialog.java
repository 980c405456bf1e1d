/*
 * Non-cancelable privacy prompt that shows the app's agreement text with tappable agreement and
 * policy links, then routes the user's choice to the callbacks given to showWithCallbacks. Agree
 * dismisses at once and hands off to proceedAfterAgree, which runs the agree callback immediately
 * or one second later depending on the channel. Disagree opens a second
 * PrivacyAgreementAgainDialog and leaves this one showing until that dialog's agree or disagree
 * callback settles it. Showing and every choice submit a request via CommerceNetController
 * carrying the device id.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateHelper;

import java.util.List;

import unnamed.AdSwitch;
import unnamed.CommerceNetController;

/**
 * 隐私协议弹框
 */
public class PrivacyAgreementDialog extends AnimationDialog {

    /**
     * Set by showWithCallbacks and may be null, in which case agreeing runs nothing; it is read
     * when the possibly delayed callback fires, not when agree is tapped.
     */
    private Runnable agreeCallback;
    /**
     * Runs only when the user also declines in the follow-up dialog, just before this dialog is
     * dismissed; may be null.
     */
    private Runnable disagreeCallback;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        // Style 0 selects the default layout and any other value the green one; init tests the
        // same value, so it only looks up views such as tv_desc in the layout that was inflated.
        if (DeviceActivateHelper.getInstance().getLayoutStyle() == 0) {
            return R.layout.dialog_privacy_agreement_layout;
        }
        return R.layout.dialog_privacy_agreement_green_layout;
    }

    @SuppressLint("")
    @Override
    protected void init() {
        // Back presses and outside taps cannot close the prompt, so the user has to leave through
        // the agree or disagree paths below.
        setCancelable(false);
        if (DeviceActivateHelper.getInstance().getLayoutStyle() == 0) {
            TextView tvDesc = findViewById(R.id.tv_desc);

            String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(StringDecoder.decode(""));

            TextView tvDetail = findViewById(R.id.tv_detail);
            tvDetail.setText(buildAgreementText(tvDetail, StringDecoder.decode("")));

            tvDesc.setText(StringDecoder.decode(""));
        } else {
            String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(StringDecoder.decode(""));

            TextView tvDetail = findViewById(R.id.tv_detail);
            tvDetail.setText(buildAgreementText(tvDetail, StringDecoder.decode("")));
        }

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Dialog id 1 with action 1 records agree; the disagree button sends action 2.
                AdSwitch.trackEvent(1, 1);
                CommerceNetController.getInstance().submitRequest(StringDecoder.decode(""),
                        StringDecoder.decode(""), DeviceActivateHelper.getInstance().getDeviceId());
                // Dismissed before proceedAfterAgree so the dialog is already gone when the agree
                // callback runs, whether now or after the one-second delay.
                dismissNoAnimation();

                proceedAfterAgree(PrivacyAgreementDialog.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AdSwitch.trackEvent(1, 2);
                CommerceNetController.getInstance().submitRequest(StringDecoder.decode(""), StringDecoder.decode(""),
                        DeviceActivateHelper.getInstance().getDeviceId());

                // Instead of closing, a declining user gets a second PrivacyAgreementAgainDialog;
                // this dialog keeps showing until one of the two callbacks below decides the
                // outcome.
                PrivacyAgreementAgainDialog privacyAgreementAgain = new PrivacyAgreementAgainDialog(view.getContext(), 2);
                privacyAgreementAgain.showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        //同意回调
                        CommerceNetController.getInstance().submitRequest(StringDecoder.decode(""),
                                StringDecoder.decode(""), DeviceActivateHelper.getInstance().getDeviceId());
                        dismissNoAnimation();
                        proceedAfterAgree(PrivacyAgreementDialog.this);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        CommerceNetController.getInstance().submitRequest(StringDecoder.decode(""),
                                StringDecoder.decode(""), DeviceActivateHelper.getInstance().getDeviceId());
                        // 不同意回调 回调上层
                        if (disagreeCallback != null) {
                            disagreeCallback.run();
                        }
                        dismiss();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Builds the body text: an intro naming the app, an optional sentence with app and company
     * name, optional stored agreement text plus a newline, then the agreement and policy links
     * with connecting text. linkColor is parsed by Color.parseColor on each redraw of either link,
     * so it must be a color string that method accepts.
     */
    private CharSequence buildAgreementText(TextView tvDetail, String linkColor) {
        // 应用名称
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());

        // Read from an AdSwitch store with a null default; a null or empty value is skipped below
        // instead of appended.
        String agreementString = AdSwitch.getStore(StringDecoder.decode("")).decodeString(StringDecoder.decode(""), null);
        SpannableStringBuilder content = SpanUtils.with(null)
                .append(StringDecoder.decode("") + appName + StringDecoder.decode(""))
                .create();
        // String.format fills in appName and then the company name, and only when a company name
        // is set.
        if (!TextUtils.isEmpty(AdSdk.getSceneAdParams().getCompanyName())) {
            content.append(String.format(StringDecoder.decode(""),
                    appName, AdSdk.getSceneAdParams().getCompanyName()));
        }
        if (!TextUtils.isEmpty(agreementString)) {
            content.append(agreementString).append("\n");
        }
        // 用户协议
        content.append(StringDecoder.decode(""));
        // tvDetail is passed so SpanUtils can make that TextView respond to taps on the click
        // span; the plain prefix above needs no view.
        SpannableStringBuilder agreementSpan = SpanUtils.with(tvDetail)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Dialog id 1 with link code 1 for the agreement; the policy span below
                        // sends link code 2.
                        AdSwitch.trackClick(1, 1);

                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(linkColor));
                    }
                })
                .create();
        content.append(agreementSpan);
        content.append(StringDecoder.decode(""));

        // 隐私政策
        SpannableStringBuilder policySpan = SpanUtils.with(tvDetail)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        AdSwitch.trackClick(1, 2);

                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(linkColor));
                    }
                })
                .create();
        content.append(policySpan);
        content.append(StringDecoder.decode(""));
        content.append(StringDecoder.decode(""));
        return content;
    }

    /**
     * Decides when the agree callback runs: one second later if the current channel equals a
     * decoded channel name or appears in the configured privacy-delay channel list, otherwise at
     * once. It is static and takes the dialog explicitly, so the listeners pass
     * PrivacyAgreementDialog.this.
     */
    static void proceedAfterAgree(PrivacyAgreementDialog dialog) {
        // 判断当前渠道是否为需要延迟回调的渠道
        boolean needDelayCallbackOutView = false;
        String channelName = AdSdk.getChannelName();
        if (channelName.equals(StringDecoder.decode(""))) {
            needDelayCallbackOutView = true;
        }

        // 如果是，则同意后延迟一段时间回调
        if (needDelayCallbackOutView) {
            dialog.runAgreeCallbackDelayed();
            return;
        }
        // 渠道是否在配置的延迟回调渠道列表中
        boolean needDelayCallback = false;
        // A null list means no configured delay channels; the loop stops at the first exact,
        // case-sensitive match.
        List<String> channels = AdSdk.getSceneAdParams().getPrivacyDelayCallbackChannels();
        if (channels != null) {
            for (String channel : channels) {
                if (channel.equals(channelName)) {
                    needDelayCallback = true;
                    break;
                }
            }
        }

        // 延迟一段时间回调
        if (needDelayCallback) {
            dialog.runAgreeCallbackDelayed();
            return;
        }

        // 不需要延迟回调的正常同意回调
        if (dialog.agreeCallback != null) {
            dialog.agreeCallback.run();
        }
    }

    /**
     * Posts to the UI thread after 1000 ms; the field is read only when the post runs, so a
     * callback replaced in the meantime is the one that runs, and null runs nothing.
     */
    private void runAgreeCallbackDelayed() {
        ThreadUtils.runInUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
            }
        }, 1000L);
    }

    /**
     * Callbacks are stored before show() so they are in place as soon as the buttons can be
     * tapped; the show is then tracked with dialog id 1, and a request with a null second argument
     * is submitted.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;

        show();
        AdSwitch.trackShow(1);
        CommerceNetController.getInstance().submitRequest(StringDecoder.decode(""), null, DeviceActivateHelper.getInstance().getDeviceId());
    }
}
