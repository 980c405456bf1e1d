/*
 * Turns a failed network call into a short toast message and reports whether the failure was a
 * Volley error. The Object and Exception overloads both funnel into the three-argument method.
 * That method picks the message from the error's type, falls back to the generic network-error
 * text, and shows the toast on the UI thread.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xm.ark.base.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

/**
 * 网络错误
 */
public class NetErrorHandler {

    /**
     * Anything that is not an Exception, including null, becomes null here, so the caller gets the
     * generic network-error toast and a false result.
     */
    public static boolean handleNetError(Context context, Object error) {
        Exception exception = null;
        if (error != null && error instanceof Exception) {
            exception = (Exception) error;
        }
        return handleNetError(context, exception);
    }

    public static boolean handleNetError(Context context, Exception error) {
        return handleNetError(context, error, null);
    }

    /**
     * Returns true only for a VolleyError, and with such an error any errorMsg the caller passes
     * is replaced. A null context returns false and shows nothing.
     */
    public static boolean handleNetError(final Context context, Exception error, String errorMsg) {
        if (context == null) {
            return false;
        }
        boolean isOn = false;
        if (error != null && error instanceof VolleyError) {
            isOn = true;
            // Tested before the Volley subtypes, so a server-supplied message is shown as it is
            // instead of a canned text.
            if (error instanceof QuavafenServerError) {
                errorMsg = ((QuavafenServerError) error).getMessage();
            } else if (error instanceof TimeoutError) {
                errorMsg = context.getString(R.string.sceneAdSdk_network_error_timeout_tips);
            } else if (error instanceof ServerError) {
                errorMsg = context.getString(R.string.sceneAdSdk_network_error_server_error_tips);
            } else if (error instanceof ParseError) {
                errorMsg = context.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
            } else if (error instanceof NetworkError) {
                errorMsg = context.getString(R.string.sceneAdSdk_net_work_error);
            } else if (error instanceof AuthFailureError) {
                errorMsg = context.getString(R.string.sceneAdSdk_net_work_error);
            } else {
                errorMsg = context.getString(R.string.sceneAdSdk_net_work_error);
            }
        }
        // A message that is null, empty or only whitespace, including a null server message from
        // the first branch, falls back to the generic text, so the toast is never blank.
        if (errorMsg == null || TextUtils.isEmpty(errorMsg.trim())) {
            errorMsg = context.getString(R.string.sceneAdSdk_net_work_error);
        }

        final String finalErrorMsg = errorMsg;
        // On the main thread the toast is shown at once; from any other thread it is posted
        // through ThreadUtils.runInUIThread. The result is returned without waiting for the toast.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, finalErrorMsg, Toast.LENGTH_SHORT).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils.makeText(context, finalErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        return isOn;
    }


}
