package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.base.common.BaseEvent;

/** Whether the sign-in dialog shows its close-ad (0 loading, 1 answer, 2 failed). */
public class SignInShowAdEvent extends BaseEvent<SignInShowAdBean> {
    public SignInShowAdEvent(int what) {
        super(what);
    }

    public SignInShowAdEvent(int what, SignInShowAdBean data) {
        super(what, data);
    }
}
