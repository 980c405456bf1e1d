/*
 * Static helpers around the app channel. getChannel reads the channel from the ChannelHelper
 * singleton using that helper's own key. isAppContextReady finds the running Application by
 * reflection and asks ChannelHelper whether it is available.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class CurrentAppHelper {
    private static Method currentApplicationMethod;

    public static String getChannel(Context context) {
        ChannelHelper channelHelper = ChannelHelper.getInstance();
        // The application context is passed on, so a caller's Activity isn't held by the helper.
        return channelHelper.getChannel(context.getApplicationContext(), channelHelper.channelKey);
    }


    public static final boolean isAppContextReady() {
        Context currentApplication = null;
        try {
            // The reflected method is looked up once and cached in the static field; later calls
            // only invoke it.
            if (currentApplicationMethod == null) {
                currentApplicationMethod = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                currentApplicationMethod.setAccessible(true);
            }
            currentApplication = (Context) currentApplicationMethod.invoke(null);
        } catch (Exception e) {
            e.toString();
        }
        if (currentApplication == null) {
            return false;
        }
        return ChannelHelper.getInstance().isAvailable(currentApplication, false);
    }
}
