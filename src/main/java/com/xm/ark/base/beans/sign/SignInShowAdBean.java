package com.xm.ark.base.beans.sign;

/** Whether the sign-in dialog shows its close-ad ({@code isShow} 1). */
public class SignInShowAdBean {
    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
