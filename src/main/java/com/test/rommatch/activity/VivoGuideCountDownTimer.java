package com.test.rommatch.activity;

import android.os.CountDownTimer;

import com.quavafen.callshow.StringDecoder;

/** Counts down on the vivo guide's button; when it ends the button may be pressed. */
class VivoGuideCountDownTimer extends CountDownTimer {
    private final PermissionVivoGuideActivity activity;

    VivoGuideCountDownTimer(PermissionVivoGuideActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.countDownText.setText(String.format(StringDecoder.decode(""), (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        activity.countDownText.setText(StringDecoder.decode(""));
        activity.countDownText.setEnabled(true);
    }
}
