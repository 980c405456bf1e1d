/*
 * Contract for answering a call, reporting the outcome as a boolean.
 */
package com.quavafen.callmodule.call;

import android.content.Context;

public interface CallAnswerer {

    boolean answerCall(Context context);
}
