/*
 * A process-wide singleton that shows a transition dialog and, when the config carries an ad id,
 * loads an ad whose listener later shows it against the calling activity. showTransitionIfNeed is
 * the entry point. It ignores calls made within 2000 ms of the last accepted one, builds the
 * dialog and ad worker, and then shows the dialog, sets pendingShow, or schedules dismissRunnable.
 * dismissRunnable closes the dialog, notifies and clears the one-shot listener, and destroys the
 * worker. Package classes such as TransitionAdListener share the fields.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class VideoAdTransitionController {
    private static volatile VideoAdTransitionController instance;
    private WatchAdDelegateDialog delegateDialog;
    private AdWorker adWorker;
    private TransitionDismissListener dismissListener;

    /**
     * Double-checked locking; the volatile field makes other threads see a fully built instance.
     */
    public static VideoAdTransitionController getIns() {
        if (instance == null) {
            synchronized (VideoAdTransitionController.class) {
                if (instance == null) {
                    instance = new VideoAdTransitionController();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    private VideoAdTransitionController() {
    }

    SceneAdRequest adRequest;
    long lastShowTime;
    boolean pendingShow = false;

    /**
     * Holds its activity only weakly, so a show that is still waiting does not keep a finished
     * activity alive. Callers must go through runWithContext, because run reads the reference that
     * runWithContext sets.
     */
    abstract static class RunnableWithContext implements Runnable {
        protected WeakReference<Activity> mActivityWeakReference;

        private RunnableWithContext() {
        }

        protected void runWithContext(Activity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
            run();
        }
    }

    final RunnableWithContext showAdRunnable = new RunnableWithContext() {
        @Override
        public void run() {
            // Nothing is shown if no worker exists or the activity has been garbage-collected.
            if (adWorker != null && mActivityWeakReference.get() != null) {
                adWorker.show(mActivityWeakReference.get());
            }
            if (67108864L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
        }
    };
    /**
     * The dialog and the listener are nulled after use, so running this again does nothing for
     * them. The worker is destroyed but the field is not cleared.
     */
    Runnable dismissRunnable = () -> {
        if (delegateDialog != null) {
            delegateDialog.dismiss();
            delegateDialog = null;
        }
        if (dismissListener != null) {
            dismissListener.dismiss();
            dismissListener = null;
        }
        if (adWorker != null) {
            adWorker.destroy();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    };

    /**
     * @param context  必须是activity类型的context
     * @param transitionBean    过渡页面配置
     * @param listener 过渡页关闭时的回调
     */
    public void showTransitionIfNeed(Context context, VideoAdTransitionBean transitionBean,
                                     TransitionDismissListener listener) {
        //本地时间两次显示间隔要大于2000ms，否则不显示防止重复显示的情况
        if (System.currentTimeMillis() - lastShowTime < 2000) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The timestamp is recorded before any other work, so even a call with a non-activity
        // context blocks further calls for 2000 ms.
        lastShowTime = System.currentTimeMillis();
        pendingShow = false;
        // The previous listener is replaced without being called.
        this.dismissListener = listener;
        // 1、体现过渡页
        if (context instanceof Activity) {
            // The dialog is created here but shown only in the first two type branches.
            delegateDialog = new WatchAdDelegateDialog(context);
            //过渡页广告id不为空，直接加载广告
            if (!TextUtils.isEmpty(transitionBean.getAdId())) {
                final Activity activity = (Activity) context;
                adRequest = transitionBean.getAdRequest();
                adWorker = new AdWorker(activity, adRequest);
                adWorker.setAdListener(new TransitionAdListener(this, activity));
                adWorker.load();
            } else {
                //广告id为空，延迟关闭过渡页
                ThreadUtils.runInUIThreadDelayed(dismissRunnable, 2000);
            }
            // The branch taken depends only on decoded constants, not on anything in
            // transitionBean.
            String type = StringDecoder.decode("");
            if (TextUtils.equals(type, StringDecoder.decode(""))) {
                if (TextUtils.isEmpty("")) {
                    transitionBean.setTips(StringDecoder.decode(""));
                }
                delegateDialog.show(transitionBean);
            } else if (TextUtils.equals(type, StringDecoder.decode(""))) {
                if (TextUtils.isEmpty("")) {
                    transitionBean.setTips(StringDecoder.decode(""));
                }
                delegateDialog.show(transitionBean);
            } else if (TextUtils.isEmpty(transitionBean.getAdId())) {
                // With no ad id, dismissRunnable is queued again here. The null checks make the
                // later run a no-op for the dialog and the listener.
                ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
            } else {
                // The ad is loading; pendingShow marks that the dialog was not shown yet.
                pendingShow = true;
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // A non-activity context gets no dialog and no ad; dismissal is posted at once so the
            // listener still fires.
            ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public interface TransitionDismissListener {
        void dismiss();
    }

    /**
     * Asks the float controller for a reward, with a listener bound to the given controller; a
     * null argument throws NullPointerException before any request is made.
     */
    static void requestJindouReward(VideoAdTransitionController that) {
        Objects.requireNonNull(that);
        JindouFloatController.getInstance().requestReward(new JindouRewardRequestListener(that));
        for (int i = 0; i < 10; i++) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
