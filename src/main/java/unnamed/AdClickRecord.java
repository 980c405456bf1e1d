/*
 * Holds one ad click, made of the target app package, the click time and the ad source. Gson maps
 * the first two fields to the JSON keys adAppPackageName and clickTime. isExpired measures how old
 * the click is against the current clock.
 */
package unnamed;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.quavafen.callshow.StringDecoder;

/**
 * @desc : 广告点击记录
 */
public class AdClickRecord {

    /**
     * 目标app包名
     */
    @SerializedName("adAppPackageName")
    private String adAppPackageName;
    @SerializedName("clickTime")
    private long clickTime;//点击时间
    private String adSource;

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * clickTime must be in epoch milliseconds, because isExpired subtracts it from
     * System.currentTimeMillis().
     */
    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 72小时后过期
     */
    public boolean isExpired() {
        // A clickTime that was never set stays 0, so elapsed equals the current time and the
        // record counts as expired. A clickTime in the future gives a negative elapsed, so the
        // record is not expired.
        long elapsed = System.currentTimeMillis() - clickTime;
        // 72 * 60 * 60 * 1000 = 259,200,000 ms, which still fits in an int. The comparison is
        // inclusive, so a click exactly 72 hours old is already expired.
        boolean expired = elapsed >= 72 * 60 * 60 * 1000;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return expired;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getAdSource() {
        String source = adSource;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return source;
    }

    @Override
    public String toString() {
        // Only the package name and click time go into the text; adSource is left out.
        String text = StringDecoder.decode("") + adAppPackageName + '\''
                + StringDecoder.decode("") + clickTime + '}';
        return text;
    }
}
