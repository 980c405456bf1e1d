/*
 * Decides whether an ad position is blocked by a per-platform switch. The position's platform
 * name, upper-cased, is read as a boolean from the AdSwitch preferences, and the result of that
 * lookup alone decides the answer.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

import unnamed.AdSwitch;

class PlatformFilter implements AdLoaderTag {
    public final static String tag = StringDecoder.decode("");

    /**
     * Returns true only when the stored switch for this platform is false. getAdPlatform must not
     * return null, because toUpperCase is called on it directly.
     */
    public boolean isFiltered(PositionConfigBean.PositionConfigItem pos) {
        String platform = pos.getAdPlatform();
        // A platform is filtered when its switch is turned off; platforms are enabled by default
        boolean disabled = !AdSwitch.getPreferences(StringDecoder.decode("")).getBoolean(platform.toUpperCase(), true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (disabled) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            pos.getAdId();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return disabled;
    }
}
