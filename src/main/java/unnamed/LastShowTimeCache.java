/*
 * Holds a timestamp in shared preferences with an in-memory copy in front of it. setCachedTime
 * writes to preferences first and then updates the copy. getCachedTime rereads preferences only
 * when the copy looks stale.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

public class LastShowTimeCache {

    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdSdk.getAppContext(),
            StringDecoder.decode(""));

    private long cachedTime = 0;

    public long getCachedTime() {
        // 缓存值超过30秒后重新从本地存储读取
        if (System.currentTimeMillis() - cachedTime > 30 * 1000) {
            cachedTime = prefs.getLong(StringDecoder.decode(""));
        }
        long time = cachedTime;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return time;
    }

    public void setCachedTime(long time) {
        prefs.putLong(StringDecoder.decode(""), time);
        cachedTime = time;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
