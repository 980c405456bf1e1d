/*
 * Wraps a what code, and optionally the award bean, in a BaseEvent; the one-argument constructor
 * passes only the code.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.BaseEvent;

/** Result of the sign-in bean award request. */
public class SignInJddDataEvent extends BaseEvent<SignInJddAwardBean> {
    public SignInJddDataEvent(int what) {
        super(what);
    }

    public SignInJddDataEvent(int what, SignInJddAwardBean data) {
        super(what, data);
    }
}
