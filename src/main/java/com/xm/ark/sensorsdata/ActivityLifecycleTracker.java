/*
 * Reports an app-start event through SensorsDataTracker when an activity starts after a gap since
 * the last pause. onActivityPaused stamps the pause time into pauseTimer, and onActivityStarted
 * reads it back through isSessionExpired. A gap over 30 seconds counts as coming in from outside
 * the app. The flag appStartTracked persists across calls and is sent with each start event; it is
 * false until one start event has been reported. The instance must be registered as activity
 * lifecycle callbacks for any of this to run.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateFormatUtils;
import unnamed.FirstLaunchFlag;
import unnamed.LastShowTimeCache;
import unnamed.SessionDateStore;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final String tag = StringDecoder.decode("");

    private boolean appStartTracked = false;
    private SessionDateStore sessionDateStore;
    private FirstLaunchFlag firstLaunchFlag;
    private LastShowTimeCache pauseTimer;

    public ActivityLifecycleTracker() {
        sessionDateStore = new SessionDateStore();
        firstLaunchFlag = new FirstLaunchFlag();
        pauseTimer = new LastShowTimeCache();
    }

    /**
     * Clamps the clock to a fixed lower bound, then measures the absolute gap to the last pause.
     * For example, a pause at 100000 and a start at 145000 give 45000, which is above 30000, so
     * the session is expired. Because of abs, a clock that moved backwards also counts by the size
     * of the jump.
     */
    private boolean isSessionExpired() {
        long nullPtr = 946656000000L; // 当前时间的下限
        long curTime = Math.max(System.currentTimeMillis(), nullPtr);
        long diff = Math.abs(curTime - pauseTimer.getCachedTime());
        boolean expired = diff > 30000L;

        StringDecoder.decode("");
        return expired;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Moving between activities inside the app pauses one and starts the next almost at once,
        // so only starts after a longer absence are reported.
        if (isSessionExpired()) {
            // 如果缓存日期为空，则赋当前日期值
            if (TextUtils.isEmpty(sessionDateStore.getDate())) {
                sessionDateStore.setDate(DateFormatUtils.formatDate(
                        System.currentTimeMillis(), StringDecoder.decode("")));
            }
            // 第一次启动应用
            if (firstLaunchFlag.isFirstLaunch()) {
                firstLaunchFlag.setFirstLaunch(false);
            }

            // 从外面跳转到应用内
            try {
                JSONObject startProp = new JSONObject();
                // 此前是否已上报过启动事件
                startProp.put(StringDecoder.decode(""), appStartTracked);
                // A failure to add the activity class name is swallowed, so the event is still
                // sent without it.
                try {
                    // 打开关联页面
                    startProp.put(StringDecoder.decode(""), activity.getClass().getName());
                } catch (Exception e) {
                }

                SensorsDataTracker.getInstance().track(StringDecoder.decode(""), startProp);

                // Set only after track returns, so a JSONException while building the properties
                // leaves it false for the next start.
                appStartTracked = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // isSessionExpired compares against this timestamp on the next start.
        pauseTimer.setCachedTime(System.currentTimeMillis());
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
