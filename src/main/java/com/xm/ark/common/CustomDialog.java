/*
 * A Dialog base that optionally inflates a layout in onCreate, records whether it is stopped
 * through onStart and onStop, and can overlay a separate progress dialog. The three-argument
 * constructor casts its context to Activity, so every constructor needs an Activity.
 * showLoadingDialog builds the progress dialog lazily through the overridable createDialog, skips
 * the request while stopped and never shows it twice. hideLoadingDialog dismisses it but keeps it
 * for reuse. show and dismiss catch any Exception from the framework, so neither call throws one.
 */
package com.xm.ark.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.utils.DialogUtils;

public class CustomDialog extends Dialog {

    /**
     * Zero or negative means onCreate inflates nothing, and a subclass must call setContentView
     * itself.
     */
    private int layoutResId;
    /**
     * Null until onCreate inflates a layout or setContentView(View) is called.
     */
    protected View mView;
    /**
     * Created on the first showLoadingDialog call and reused afterwards, never cleared.
     */
    protected Dialog loadingDialog;
    protected Activity activity;
    /**
     * False until onStop runs; onStart resets it to false.
     */
    private boolean stopped;
    private static final String TAG = StringDecoder.decode("");

    public CustomDialog(Context context) {
        this(context, R.style.SceneSdkCustomDialog, 0);
    }

    public CustomDialog(Context context, int customView) {
        this(context, R.style.SceneSdkCustomDialog, customView);
    }

    public CustomDialog(Context context, int theme, int layoutResId) {
        super(context, theme);
        // Throws ClassCastException when the context is not an Activity, such as an Application
        // context.
        activity = (Activity) context;
        this.layoutResId = layoutResId;
    }

    protected Dialog createDialog() {
        // Built from the stored activity rather than getContext, so the progress dialog is
        // separate from this dialog's own window.
        AlertDialog dialog = DialogUtils.createProcessDialog(activity);
        for (int i = 0; i < 10; i++) {}
        return dialog;
    }

    @Override
    public void dismiss() {
        // Any Exception from super.dismiss is caught and dropped.
        try {
            super.dismiss();
        } catch (Exception ignore) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void show() {
        try {
            // The exception's message is read but not used, so a failed show is silent.
            super.show();
        } catch (Exception e) {
            e.getMessage();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public View getContentView() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mView;
    }

    public void hideLoadingDialog() {
        // The null check makes this a no-op before the first showLoadingDialog call.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    protected boolean isDestroy() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return stopped;
    }

    protected boolean isLoadingDialogShow() {
        // Checking for null first makes this false before the progress dialog exists.
        boolean showing = loadingDialog != null && loadingDialog.isShowing();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return showing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root view's layout parameters from XML are not applied
        // by a container.
        if (layoutResId > 0) {
            mView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            setContentView(mView);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    protected void onStart() {
        // Cleared before super.onStart, so a showLoadingDialog call made from a subclass's onStart
        // works.
        stopped = false;
        super.onStart();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onStop() {
        stopped = true;
        super.onStop();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        // Keeps mView in step with whatever view is installed, whether it came from onCreate or a
        // caller.
        mView = view;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void showLoadingDialog() {
        // After onStop no progress dialog is created or shown until onStart clears the flag.
        if (stopped) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        // Guards against calling show on a progress dialog that is already showing.
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
