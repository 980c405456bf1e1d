package com.xm.ark.support.functions.signInDialog;

import com.quavafen.callshow.StringDecoder;

/**
 * 倒计时更新任务
 */
public final class CountdownTickTask implements Runnable {
    public final SignInDialog$2 signInDialog;

    public CountdownTickTask(SignInDialog$2 r2) {
        this.signInDialog = r2;
    }

    @Override
    public final void run() {
        if (SignInDialog.access$15900(this.signInDialog.dialog) <= 0) {
            SignInDialog.access$16400(this.signInDialog.dialog).setText(StringDecoder.decode(""));
            if (SignInDialog.access$16300(this.signInDialog.dialog) != null) {
                SignInDialog.access$16300(this.signInDialog.dialog).cancel();
            }
        } else {
            SignInDialog.access$16400(this.signInDialog.dialog).setText(SignInDialog.access$15900(this.signInDialog.dialog) + StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
