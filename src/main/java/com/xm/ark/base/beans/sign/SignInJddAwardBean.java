package com.xm.ark.base.beans.sign;

/** The coins a sign-in bean award gave. */
public class SignInJddAwardBean {
    private int coinCount;

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}
