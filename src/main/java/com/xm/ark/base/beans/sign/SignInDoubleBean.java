package com.xm.ark.base.beans.sign;

/** The server's answer to a sign-in double-reward request. */
public class SignInDoubleBean {
}
