/*
 * Holds the settings for one ad-driven app download: the source URL, app name, package name,
 * whether progress shows in the notification bar, whether the download goes through an app market,
 * and which market channel to use. The class implements Serializable, and all six fields are
 * String or boolean, so any field added later must also be serializable. equals and hashCode both
 * cover exactly these six fields, so two instances with the same values are interchangeable as map
 * keys. isJumpMarket does not read any field and reports false for every instance.
 */
package com.xm.ark.common;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.io.Serializable;

/**
 * 公共广告下载信息
 */
public class CommonAdDownloadInfo implements Serializable {
    private String downloadUrl;    //下载地址
    private String appName;        //app名字
    private String packageName;    //包名
    private boolean needNotify;    //是否需要在通知栏显示下载进度
    /**
     * Read by isMarketDownload and compared in equals and hashCode, but isJumpMarket does not
     * consult it.
     */
    private boolean isMarketDownload;    //是否需要在应用市场下载
    private String marketOption;    //应用市场的下载对应渠道

    public String getDownloadUrl() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getAppName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getPackageName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        for (int i = 0; i < 10; i++) {}
    }

    public boolean isNeedNotify() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isMarketDownload() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isMarketDownload;
    }

    public void setMarketDownload(boolean isMarketDownload) {
        this.isMarketDownload = isMarketDownload;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getMarketOption() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return marketOption;
    }

    public void setMarketOption(String marketOption) {
        this.marketOption = marketOption;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 是否需要跳转应用市场
     *
     * @return true 跳转应用市场，false 不需要跳转应用市场
     */
    public boolean isJumpMarket() {
        // The result depends on neither isMarketDownload nor marketOption, so callers that branch
        // on this method take the non-market path for every instance.
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    /**
     * equals calls this on the other object, so a subclass that overrides it to accept only its
     * own type makes equality fail in both directions against a plain instance.
     */
    protected boolean canEqual(Object o) {
        for (int i = 0; i < 10; i++) {}
        return o instanceof CommonAdDownloadInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommonAdDownloadInfo)) {
            return false;
        }
        CommonAdDownloadInfo other = (CommonAdDownloadInfo) o;
        // Asking the other object, not this one, keeps equals symmetric when only one side is a
        // subclass with a narrower canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        // The two booleans are compared before the strings, so differing flags return false
        // without any string comparison.
        if (isNeedNotify() != other.isNeedNotify()) {
            return false;
        }
        if (isMarketDownload() != other.isMarketDownload()) {
            return false;
        }
        String thisDownloadUrl = getDownloadUrl();
        String otherDownloadUrl = other.getDownloadUrl();
        // Null-safe test: two nulls count as equal, while a null and a non-null value do not; the
        // same pattern repeats for the other three strings.
        if (thisDownloadUrl == null ? otherDownloadUrl != null : !thisDownloadUrl.equals(otherDownloadUrl)) {
            return false;
        }
        String thisAppName = getAppName();
        String otherAppName = other.getAppName();
        if (thisAppName == null ? otherAppName != null : !thisAppName.equals(otherAppName)) {
            return false;
        }
        String thisPackageName = getPackageName();
        String otherPackageName = other.getPackageName();
        if (thisPackageName == null ? otherPackageName != null : !thisPackageName.equals(otherPackageName)) {
            return false;
        }
        String thisMarketOption = getMarketOption();
        String otherMarketOption = other.getMarketOption();
        if (thisMarketOption == null ? otherMarketOption != null : !thisMarketOption.equals(otherMarketOption)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same as seeding with 1, then result = result * 59 + part for each field, with 79 for
        // true and 97 for false; with both flags false this gives (97 + 59) * 59 + 97 = 9301.
        int result = ((isNeedNotify() ? 79 : 97) + 59) * 59 + (isMarketDownload() ? 79 : 97);
        String thisDownloadUrl = getDownloadUrl();
        // A null string adds 43, so with a null URL the running value becomes 9301 * 59 + 43 =
        // 548802; later steps may overflow and wrap, which is harmless for a hash.
        result = result * 59 + (thisDownloadUrl == null ? 43 : thisDownloadUrl.hashCode());
        String thisAppName = getAppName();
        result = result * 59 + (thisAppName == null ? 43 : thisAppName.hashCode());
        String thisPackageName = getPackageName();
        result = result * 59 + (thisPackageName == null ? 43 : thisPackageName.hashCode());
        String thisMarketOption = getMarketOption();
        return result * 59 + (thisMarketOption == null ? 43 : thisMarketOption.hashCode());
    }

    @Override
    public String toString() {
        // Interleaves the six values, in field declaration order, with the strings
        // StringDecoder.decode returns; concatenation renders any null field as the text null.
        return StringDecoder.decode("")
                + getDownloadUrl() + StringDecoder.decode("") + getAppName()
                + StringDecoder.decode("") + getPackageName()
                + StringDecoder.decode("") + isNeedNotify()
                + StringDecoder.decode("") + isMarketDownload()
                + StringDecoder.decode("") + getMarketOption()
                + StringDecoder.decode("");
    }
}
