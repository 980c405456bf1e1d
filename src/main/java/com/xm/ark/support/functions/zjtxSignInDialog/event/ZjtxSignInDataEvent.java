package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.common.BaseEvent;

/** Result of the zjtx sign-in double-reward request (0 start, 1 done, 2 failed). */
public class ZjtxSignInDataEvent extends BaseEvent<SignInDoubleBean> {
    public ZjtxSignInDataEvent(int what) {
        super(what);
    }

    public ZjtxSignInDataEvent(int what, SignInDoubleBean data) {
        super(what, data);
    }
}
