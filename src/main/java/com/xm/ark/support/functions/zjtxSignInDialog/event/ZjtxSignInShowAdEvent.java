package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.base.common.BaseEvent;

/** Whether the zjtx sign-in dialog shows its close-ad (0 loading, 1 answer, 2 failed). */
public class ZjtxSignInShowAdEvent extends BaseEvent<SignInShowAdBean> {
    public ZjtxSignInShowAdEvent(int what) {
        super(what);
    }

    public ZjtxSignInShowAdEvent(int what, SignInShowAdBean data) {
        super(what, data);
    }
}
