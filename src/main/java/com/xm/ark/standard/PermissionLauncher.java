/*
 * Opens PermissionStatementActivity after a 500 ms delay on the main thread, and can withdraw it.
 * scheduleLaunch first cancels any earlier pending launch, stores the statement, then queues
 * message 1; when that message fires, LaunchHandler starts the activity from the application
 * context with the stored statement as an extra. cancelPending removes the queued message and
 * posts a PermissionEvent, so a statement page already on screen also finishes.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;

import org.greenrobot.eventbus.EventBus;

/**
 * 延迟展示权限说明页面，并在需要时关闭它
 */
public class PermissionLauncher {

    /**
     * The handler is bound to the main looper, so handleMessage always runs on the UI thread,
     * whichever thread schedules the launch.
     */
    private Handler handler = new LaunchHandler(Looper.getMainLooper());
    private String statement;

    /**
     * 500毫秒后启动权限说明页面
     *
     * @param statement 页面上展示的提示语
     */
    public void scheduleLaunch(String statement) {
        // Cancelling first keeps at most one launch queued and closes any page from an earlier
        // call before the new one is scheduled.
        cancelPending();
        // The field is read only when the message fires, so it holds the statement from the most
        // recent scheduleLaunch.
        this.statement = statement;
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 500);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 取消待启动的页面，并通知已展示的说明页面关闭
     */
    public void cancelPending() {
        // The code 1 is the same one queued in scheduleLaunch and checked in handleMessage;
        // removing it stops a launch that has not yet fired.
        handler.removeMessages(1);
        EventBus.getDefault().post(new PermissionStatementActivity.PermissionEvent());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private class LaunchHandler extends Handler {

        LaunchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Context context = AdSdk.getAppContext();

                final Intent i = new Intent();
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setClass(context, PermissionStatementActivity.class);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                i.putExtra(StringDecoder.decode(""), statement);
                context.startActivity(i);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }


}
