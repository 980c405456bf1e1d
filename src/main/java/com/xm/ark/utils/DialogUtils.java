package com.xm.ark.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

/** Dialogs shared by the SDK's pages. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** A "working…" dialog: a spinner the user cannot dismiss. */
    public static AlertDialog createProcessDialog(Activity activity) {
        ProgressBar progressBar = new ProgressBar(activity);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        return new AlertDialog.Builder(activity).setView(progressBar).setCancelable(false).create();
    }
}
