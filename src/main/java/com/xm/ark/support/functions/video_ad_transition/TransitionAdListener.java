/*
 * Drives the transition ad through its life cycle for the controller. On load, it shows the ad at
 * once if a show is pending, otherwise it schedules StartTransitionRunnable. A failure shows a
 * toast and dismisses. A close dismisses, and a finished reward requests the bean reward.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

class TransitionAdListener extends AdListener {

    final VideoAdTransitionController outerController;
    final Activity hostActivity;

    TransitionAdListener(VideoAdTransitionController outerController, Activity hostActivity) {
        super();
        this.outerController = outerController;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onAdLoaded() {
        if (outerController.pendingShow) {
            // A pending show uses the controller's show runnable directly, with no delay.
            outerController.showAdRunnable.runWithContext(this.hostActivity);
        } else {
            //距上次显示不足2000ms的部分延迟后再显示广告
            long delay = 2000 - (System.currentTimeMillis() - outerController.lastShowTime);
            // Example: a last show 500 ms ago gives a delay of 2000 - 500 = 1500 ms; one 2600 ms
            // ago gives -600, handled as ThreadUtils handles it.
            ThreadUtils.runInUIThreadDelayed(new StartTransitionRunnable(this, hostActivity), delay);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onAdFailed(String msg) {
        ToastUtils.makeText(hostActivity,
                StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        // The toast comes first, then the same dismiss path as a closed ad.
        outerController.dismissRunnable.run();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onAdClosed() {
        outerController.dismissRunnable.run();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onRewardFinish() {
        // The reward is requested only when the video reports its reward finished, not when the ad
        // is closed.
        VideoAdTransitionController.requestJindouReward(outerController);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
