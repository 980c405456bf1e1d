/*
 * Converts density-independent pixels to pixels, rounding to the nearest.
 */
package com.zx.network;

import android.content.Context;

/** Screen unit conversion. */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds the value: 10 dp at density 2.75 gives 27.5, so 28
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
