/*
 * Tracks the activities of the application through one registered lifecycle callback. It passes
 * created, destroyed, foreground and background events to registered listeners, and posts a
 * numbered event to MessageBus for each callback. install must be called with the Application. In
 * the main process it first resets two stored preference values, and then it registers the
 * callback. Starts and stops keep a stored counter of started activities: the stop that brings it
 * to zero dispatches onBackground, and a later start that finds a stored flag set dispatches
 * onForeground. The listener list is static and shared by every caller.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.core.bus.MessageBus;
import com.obraren.tool.utils.PermissionManager;
import com.obraren.tool.utils.PreferenceUtils;
import com.obraren.tool.utils.ProcessUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用于监听Activity生命周期的工具类
 */
public class ActivityLifecycleTracker {

    /**
     * A copy-on-write list lets the dispatch loops walk a snapshot, so a listener added while an
     * event is being delivered neither breaks the loop nor receives that event.
     */
    private static CopyOnWriteArrayList<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Activity的生命周期回调
     */
    public interface ActivityLifecycleListener {
        /**
         * Activity创建时
         * @param activity activity
         */
        void onCreated(Activity activity);

        /**
         * Activity销毁时
         * @param activity activity
         */
        void onActivityDestroyed(Activity activity);

        /**
         * 从前台切换到后台
         * @param activity activity
         */
        void onBackground(Activity activity);

        /**
         * 从后台切换到前台
         * @param activity activity
         */
        void onForeground(Activity activity);
    }

    /**
     * Preference key that install resets to 0 in the main process; the string is decoded when the
     * class loads.
     */
    private static final String countKey = StringDecoder.decode("");

    /**
     * Preference key that install resets to false in the main process.
     */
    private static final String pendingKey = StringDecoder.decode("");

    /**
     * Tells each non-null listener, in registration order, that the app went to the background;
     * onActivityStopped calls it when the stored count drops to 0.
     */
    static void dispatchBackground(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onBackground(activity);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Forwards the destroyed activity to every non-null listener, in registration order.
     */
    static void dispatchDestroyed(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Forwards a return to the foreground to every non-null listener; onActivityStarted calls it
     * when the stored flag shows an earlier background state.
     */
    static void dispatchForeground(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onForeground(activity);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Adds the listener unless an equal one is already registered, so calling this again with the
     * same object still delivers each event to it once.
     */
    public static void addListener(ActivityLifecycleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    /**
     * install's callback calls this before posting event 1, so listeners see the new activity
     * before MessageBus subscribers do.
     */
    static void dispatchCreated(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onCreated(activity);
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        int sdkInt = Build.VERSION.SDK_INT;
        if (currentTimeMillis < sdkInt) {
            System.out.println("i am a java");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The reset runs only when the current process name equals the package name, so install calls
     * from secondary processes leave the stored values as they are.
     */
    public static void install(Application application) {
        if (application.getPackageName().equals(ProcessUtils.getCurrentProcessName())) {
            PreferenceUtils.putInteger(countKey, 0);
            PreferenceUtils.putBoolean(pendingKey, false);
        }

        // Registers one callback object for the whole application; events 1 to 6 posted to
        // MessageBus follow the lifecycle order created, started, resumed, paused, stopped,
        // destroyed.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityLifecycleTracker.dispatchCreated(activity);
                MessageBus.post(StringDecoder.decode(""), 1);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                EnvironmentCheck.setForeground(true);
                StringDecoder.decode("");
                StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                MessageBus.post(StringDecoder.decode(""), 2);

                // Increments the stored started count; example: activity A starting gives 1, then
                // B starting on top of it gives 2.
                PreferenceUtils.putInteger(StringDecoder.decode(""), PreferenceUtils.getInt(StringDecoder.decode(""), 0) + 1);

                //app重新显现
                if (PreferenceUtils.getInt(StringDecoder.decode(""), 0) == 1) {
                    // A count of exactly 1 right after the increment means no other started
                    // activity remains, so the app is marked visible again.
                    PermissionManager.setAppVisible(true);
                }

                // When the stored boolean read here is true, it is cleared before the dispatch, so
                // further starts while the app stays visible do not raise onForeground or event 11
                // again.
                if (PreferenceUtils.getBoolean(StringDecoder.decode(""), false)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    PreferenceUtils.putBoolean(StringDecoder.decode(""), false);
                    dispatchForeground(activity);
                    MessageBus.post(StringDecoder.decode(""), 11);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

                StringDecoder.decode("");
                StringDecoder.decode("");
                activity.getClass().getCanonicalName();

                MessageBus.post(StringDecoder.decode(""), 3);
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                activity.getClass().getCanonicalName();

                MessageBus.post(StringDecoder.decode(""), 4);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                activity.getClass().getCanonicalName();

                MessageBus.post(StringDecoder.decode(""), 5);
                // Decrements the stored count and saves whether it is now 0; example: with A and B
                // started, stopping A leaves 1 and false, then pressing home stops B and leaves 0
                // and true.
                int activityCount = PreferenceUtils.getInt(StringDecoder.decode(""), 0) - 1;
                PreferenceUtils.putInteger(StringDecoder.decode(""), activityCount);
                PreferenceUtils.putBoolean(StringDecoder.decode(""), activityCount==0);
                // Zero means no started activity remains, so the app counts as backgrounded:
                // listeners are told, the app is marked invisible and event 12 is posted.
                if(activityCount==0){
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    dispatchBackground(activity);
                    PermissionManager.setAppVisible(false);

                    MessageBus.post(StringDecoder.decode(""), 12);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                // do nothing
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }


            @Override
            public void onActivityDestroyed(Activity activity) {
                // Listeners are told before event 6 is posted, the same order onActivityCreated
                // uses.
                ActivityLifecycleTracker.dispatchDestroyed(activity);
                MessageBus.post(StringDecoder.decode(""), 6);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
    }

}
