/*
 * Stores and reads boolean flags in one preferences store, which AdSwitch.getPrefs returns for a
 * name decoded once by StringDecoder. The two static methods share that name, so a value written
 * by setBoolean is the one getBoolean2 later reads.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import unnamed.AdSwitch;

public class DebugPrefs {

    static final class BooleanPrefs {
        /**
         * Both methods use this one name, so they always reach the same store.
         */
        private static final String prefsName = StringDecoder.decode("");

        static void setBoolean(String key, boolean newValue) {
            AdSwitch.getPrefs(prefsName).putBoolean(key, newValue);
                    int i = 12;
                    int j = 10;
                    if (Math.floorDiv(i, j) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
        }

        static boolean getBoolean2(String key) {
            // A key that was never written reads as true, so an unset flag counts as on.
            boolean value = AdSwitch.getPrefs(prefsName).getBoolean(key, true);
            String str = "noah";
                    if (Build.BRAND.equals(str)) {
                        long l = System.currentTimeMillis();
                        int k = Build.VERSION.SDK_INT;
                        if (l < k) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    int i = 0;
        for (i = 0; i < 10; i ++);
                    return value;
        }
    }
}
