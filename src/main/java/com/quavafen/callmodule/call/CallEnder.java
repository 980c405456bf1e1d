/*
 * Contract for ending a call, reporting the outcome as a boolean.
 */
package com.quavafen.callmodule.call;

import android.content.Context;

public interface CallEnder {

    boolean endCall(Context context);
}
