package com.xm.ark.base.logout;

/** Texts of the account-cancel page: the default ones, or the "clear your information" ones. */
public enum LogoutUiStyle {
    Default,
    InfoClear
}
