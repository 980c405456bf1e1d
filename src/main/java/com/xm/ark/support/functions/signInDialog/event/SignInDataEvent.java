package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.common.BaseEvent;

/** Result of the sign-in double-reward request (0 start, 1 done, 2 failed). */
public class SignInDataEvent extends BaseEvent<SignInDoubleBean> {
    public SignInDataEvent(int what) {
        super(what);
    }

    public SignInDataEvent(int what, SignInDoubleBean data) {
        super(what, data);
    }
}
