package unnamed;

import android.content.Context;

/** Makes the alarm timers of the ad refresh. */
public final class AdTimerFactory {
    private final Context context;

    private AdTimerFactory(Context context) {
        this.context = context;
    }

    public static AdTimerFactory create(Context context) {
        return new AdTimerFactory(context);
    }

    /** A timer whose alarms carry this action name. */
    public AlarmScheduler withName(String name) {
        return new AlarmScheduler(context, name);
    }
}
