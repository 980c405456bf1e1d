package com.xm.ark.adcore.logout;

/** The app's hint shown before the account is logged out. */
public interface IBeforeLogoutHint {
    void run();
}
