/*
 * Shows a non-cancelable dialog with agree and disagree buttons. Agreeing does not close this
 * dialog right away: it opens a PrivacyAgreementAgainDialog in mode 6, and only that dialog's
 * confirm button closes this one and runs the agree callback. Disagreeing closes this dialog and
 * runs the dismiss callback. The static showAuthorizeDialog is the entry point: it stores both
 * callbacks, shows the dialog and reports the show to AdSwitch with 5, the same value this dialog
 * passes to every AdSwitch call.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

import unnamed.AdSwitch;

public class BackPrivacyAgreementAuthorizeDialog extends AnimationDialog {

    private Runnable dismissCallback;
    private Runnable agreeCallback;

    /**
     * Instantiates a new back privacy agreement authorize dialog.
     *
     * @param context the context
     */
    public BackPrivacyAgreementAuthorizeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * show dialog
     */
    public static void showAuthorizeDialog(Activity activity, Runnable dismissCallback, Runnable agreeCallback) {
        BackPrivacyAgreementAuthorizeDialog dialog = new BackPrivacyAgreementAuthorizeDialog(activity);
        dialog.dismissCallback = dismissCallback;
        dialog.agreeCallback = agreeCallback;
        dialog.show();
        AdSwitch.onPrivacyDialogShow(5);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_back_privacy_agreement_authorize_layout;
    }

    @Override
    protected void init() {
        setCancelable(false);

        findViewById(R.id.agree).setOnClickListener(view -> {
            AdSwitch.onPrivacyDialogClick(5, 1);

            // If the second dialog is cancelled, the dismiss callback runs but this dialog stays
            // open. In mode 6 that dialog's disagree button then also finishes every activity.
            new PrivacyAgreementAgainDialog(view.getContext(), 6).showWithCallbacks(new Runnable() {
                @Override
                public void run() {
                    dismissNoAnimation();
                    if (agreeCallback != null) {
                        agreeCallback.run();
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (dismissCallback != null) {
                        dismissCallback.run();
                    }
                }
            });
        });
        findViewById(R.id.disagree).setOnClickListener(view -> {
            AdSwitch.onPrivacyDialogClick(5, 2);
            dismissNoAnimation();
            if (dismissCallback != null) {
                dismissCallback.run();
            }
        });
    }
}
