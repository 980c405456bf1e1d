/*
 * Updates the dialog's more button from the dialog's countdown field on each run. Once the count
 * is zero or below, it sets the final label and cancels the dialog's timer.
 */
package com.xm.ark.support.functions.signInDialog;

import com.quavafen.callshow.StringDecoder;

/**
 * 倒计时更新任务
 */
public final class CountdownTickTask implements Runnable {
    public final SignInDialog signInDialog;

    public CountdownTickTask(SignInDialog r2) {
        this.signInDialog = r2;
    }

    @Override
    public final void run() {
        // A count of zero or less ends the countdown. The null check covers a dialog whose timer
        // was never created.
        if (this.signInDialog.countdown <= 0) {
            this.signInDialog.moreButton.setText(StringDecoder.decode(""));
            if (this.signInDialog.countdownTimer != null) {
                this.signInDialog.countdownTimer.cancel();
            }
        } else {
            this.signInDialog.moreButton.setText(this.signInDialog.countdown + StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
