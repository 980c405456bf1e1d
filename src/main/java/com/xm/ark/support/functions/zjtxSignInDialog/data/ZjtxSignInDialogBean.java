package com.xm.ark.support.functions.zjtxSignInDialog.data;

import com.xm.ark.base.beans.sign.SignInDialogBean;

/** What the zjtx sign-in dialog shows: the same fields as the plain sign-in dialog. */
public class ZjtxSignInDialogBean extends SignInDialogBean {
}
