/*
 * Wraps a GlobalConfigBean with the time it was cached, and treats it as expired once one day has
 * passed. The bean constructor stamps the current time and, in debug builds, formats the expiry
 * moment. The no-argument constructor leaves cacheTimestamp at 0, so such an instance counts as
 * expired at once.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdSdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Keep
public class GlobalConfigCache {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    public static final long EXPIRED_TIMESTAMP = 24 * 60 * 60 * 1000L;

    public GlobalConfigBean bean;
    public long cacheTimestamp;

    public GlobalConfigCache() {
    }

    public GlobalConfigCache(GlobalConfigBean bean) {
        this.bean = bean;
        this.cacheTimestamp = System.currentTimeMillis();
        if (AdSdk.isDebug()) {
            logInfo();
        }
    }

    private void logInfo() {
        // The moment formatted is when the cache expires, cacheTimestamp plus one day.
        Date date = new Date(cacheTimestamp + EXPIRED_TIMESTAMP);
        new SimpleDateFormat(StringDecoder.decode(""), Locale.SIMPLIFIED_CHINESE).format(date);
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean isExpired() {
        // Example: cached at t, a check at t + 86,399,999 is not expired, while a check at t +
        // 86,400,000 is. A negative timestamp is clamped to 0 and so counts as expired.
        boolean isExpired = System.currentTimeMillis() - Math.max(0, cacheTimestamp) >= EXPIRED_TIMESTAMP;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isExpired;
    }
}
