/*
 * Converts dp to px by forwarding to AdSwitch.dp2px.
 */
package unnamed;

import android.content.Context;

/** Screen size helpers. */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int dp2px(Context context, int dp) {
        return AdSwitch.dp2px(context, dp);
    }
}
