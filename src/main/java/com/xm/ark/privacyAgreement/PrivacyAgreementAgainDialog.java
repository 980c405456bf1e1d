/*
 * Shows a non-cancelable confirmation dialog whose layout and description depend on
 * DeviceActivateHelper's privacy type: 0 selects the older layout and its tv_desc view, and any
 * other value selects the green layout and its tv_detail view. Callers construct it with a mode
 * and then call showWithCallbacks, which stores the callbacks, shows the dialog and reports the
 * mode to AdSwitch. Agree dismisses without animation and runs the confirm callback. Disagree runs
 * the cancel callback and then either only dismisses (mode 2 with a non-empty privacy category) or
 * finishes all activities. The close icon just dismisses and runs no callback.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.deviceActivate.DeviceActivateHelper;

import unnamed.AdSwitch;

public class PrivacyAgreementAgainDialog extends AnimationDialog {
    /**
     * The Confirm callback.
     */
    private Runnable confirmCallback;

    /**
     * The Cancel callback.
     */
    private Runnable cancelCallback;
    /**
     * Passed to every AdSwitch call. A value of 2 also changes the disagree button's label and
     * behaviour.
     */
    int mode;


    /**
     * Shows the dialog with the given callbacks.
     *
     * @param confirmCallback the confirm runnable
     * @param cancelCallback  the cancel runnable
     */
    public void showWithCallbacks(Runnable confirmCallback, Runnable cancelCallback) {
        this.confirmCallback = confirmCallback;
        this.cancelCallback = cancelCallback;

        show();
        AdSwitch.onPrivacyDialogShow(mode);
    }


    /**
     * Instantiates a new Privacy agreement again dialog.
     *
     * @param context the context
     */
    public PrivacyAgreementAgainDialog(@NonNull Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    protected int getLayoutResource() {
        // init queries the privacy type again, so both calls must see the same value, or init
        // would look for a text view id that the inflated layout lacks.
        int devicePrivacyType = DeviceActivateHelper.getInstance().getPrivacyType();
        if (devicePrivacyType == 0) {
            return R.layout.dialog_privacy_agreement_again_layout;
        } else {
            return R.layout.dialog_privacy_agreement_v_change_green_layout;
        }
    }

    @Override
    protected void init() {
        setCancelable(false);
        int devicePrivacyType = DeviceActivateHelper.getInstance().getPrivacyType();
        if (devicePrivacyType == 0) {
            TextView tvDescOld = findViewById(R.id.tv_desc);
            // The description is built as plain text, a clickable agreement segment, plain text, a
            // clickable policy segment and closing text. Each span receives this dialog.
            SpannableStringBuilder sb = SpanUtils.with(null)
                    .append(StringDecoder.StringResolver("")).create();
            sb.append(SpanUtils.with(tvDescOld)
                    .append(StringDecoder.StringResolver(""))
                    .setClickSpan(new AgreementLinkSpan(this)).create())
                    .append(StringDecoder.StringResolver(""))
                    .append(SpanUtils.with(tvDescOld)
                            .append(StringDecoder.StringResolver(""))
                            .setClickSpan(new PolicySpan(this)).create())
                    .append(StringDecoder.StringResolver(""));
            tvDescOld.setText(sb);
        } else {
            TextView tvDescNew = findViewById(R.id.tv_detail);
            SpannableStringBuilder sb = SpanUtils.with(null)
                    .append(StringDecoder.StringResolver("")).create();
            sb.append(SpanUtils.with(tvDescNew)
                    .append(StringDecoder.StringResolver(""))
                    .setClickSpan(new AgreementSpan(this)).create())
                    .append(StringDecoder.StringResolver(""))
                    .append(SpanUtils.with(tvDescNew)
                            .append(StringDecoder.StringResolver(""))
                            .setClickSpan(new PolicyLinkSpan(this)).create())
                    .append(StringDecoder.StringResolver(""));
            tvDescNew.setText(sb);
        }
        TextView disagree = findViewById(R.id.disagree);
        // This is the same condition the disagree click handler uses, so the label always matches
        // what the button will do.
        if (mode == 2 && !TextUtils.isEmpty(AdSdk.getSceneAdParams().getPrivacyCategory())) {
            disagree.setText(StringDecoder.StringResolver(""));
        } else {
            disagree.setText(StringDecoder.StringResolver(""));
        }

        findViewById(R.id.agree).setOnClickListener(view -> {
            AdSwitch.onPrivacyDialogClick(mode, 1);
            // The dialog closes before the confirm callback runs, so the callback starts with this
            // dialog already gone.
            dismissNoAnimation();
            if (confirmCallback != null) {
                confirmCallback.run();
            }
        });
        findViewById(R.id.disagree).setOnClickListener(view -> {
            AdSwitch.onPrivacyDialogClick(mode, 2);
            // The cancel callback runs before the dismiss or finish step. For example, in mode 6
            // the caller's dismiss callback runs first and then all activities are finished.
            if (cancelCallback != null) {
                cancelCallback.run();
            }
            if (mode == 2 && !TextUtils.isEmpty(AdSdk.getSceneAdParams().getPrivacyCategory())) {
                dismiss();
            } else {
                ActivityUtils.finishAllActivities();
            }
        });
        // Reports click code 3 and closes with animation. Neither callback runs, so a dialog that
        // opened this one stays on screen.
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            AdSwitch.onPrivacyDialogClick(mode, 3);
            dismiss();
        });
    }
}
