/*
 * A Volley error that carries the status and message from a server reply whose status did not
 * match the expected success code. The request classes create it with the no-argument constructor
 * and fill errorCode and message through setters. getMessage returns only the stored mMessage, not
 * the text given to the superclass.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class QuavafenServerError extends VolleyError {

    /**
     * Null until setMessage is called. The String constructors pass their text to VolleyError, yet
     * getMessage still returns this field.
     */
    private String mMessage;
    /**
     * The envelope status that failed the success comparison, for example -3.
     */
    private int mErrorCode;
    /**
     * Separate from mErrorCode; it stays 0 until setStatus is called.
     */
    private int mStatus;

    public QuavafenServerError() {
        super();
    }

    /**
     * Overrides Throwable's message so callers see the server-supplied text instead of a cause
     * description.
     */
    @Override
    public String getMessage() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return mMessage;
    }

    /**
     * @param message The message to set.
     */
    public void setMessage(String message) {
        mMessage = message;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * @return The status.
     */
    public int getStatus() {
        for (int i = 0; i < 10; i++) {
        }
        return mStatus;
    }

    /**
     * @param status The status to set.
     */
    public void setStatus(int status) {
        mStatus = status;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * @return the errorCode
     */
    public int getErrorCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mErrorCode;
    }

    /**
     * @param errorCode the errorCode to set
     */
    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * These constructors pass straight through to VolleyError. The NetworkResponse variant keeps
     * the response in VolleyError's networkResponse field.
     */
    public QuavafenServerError(NetworkResponse response) {
        super(response);
    }

    public QuavafenServerError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public QuavafenServerError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public QuavafenServerError(Throwable reason) {
        super(reason);
    }

}
