/*
 * Holds seven string fields that describe one install record: install state, ad type, placement,
 * resource id and source, plus the file path and package name of the app. Values are written
 * through the setters and read through the getters. toString, hashCode and equals also read every
 * field through the getters, not the fields directly. Two records are equal when all seven strings
 * match, with null matching only null. hashCode mixes the same seven values in the same order, so
 * equal records always get the same hash.
 */
package com.xm.ark.adcore.installReminder.data;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

/**
 * This is a mutable bean with only the default constructor, so each field stays null until its
 * setter is called.
 */
public class InstallAppData {
    private String installState;
    private String adType;
    private String adPlacement;
    private String adResourceId;
    private String adSource;
    private String filePath;
    private String packageName;

    /**
     * Joins each getter's value in field order, with a decoded piece of text between them. A null
     * field shows as the text null, because string concatenation in Java turns a null reference
     * into that word.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + getInstallState()
                + StringDecoder.decode("") + getAdType() + StringDecoder.decode("")
                + getAdPlacement() + StringDecoder.decode("") + getAdResourceId()
                + StringDecoder.decode("") + getAdSource() + StringDecoder.decode("")
                + getFilePath() + StringDecoder.decode("") + getPackageName()
                + StringDecoder.decode("");
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 + hash, and a null field counts as 43. For
        // example, if only installState is set and its hash is h, the first step gives 59 + h, and
        // each of the six null fields then multiplies by 59 and adds 43. Overflow wraps around
        // silently, as int arithmetic does in Java.
        final int PRIME = 59;
        int result = 1;
        String $installState = this.getInstallState();
        result = result * PRIME + ($installState == null ? 43 : $installState.hashCode());
        String $adType = this.getAdType();
        result = result * PRIME + ($adType == null ? 43 : $adType.hashCode());
        String $adPlacement = this.getAdPlacement();
        result = result * PRIME + ($adPlacement == null ? 43 : $adPlacement.hashCode());
        String $adResourceId = this.getAdResourceId();
        result = result * PRIME + ($adResourceId == null ? 43 : $adResourceId.hashCode());
        String $adSource = this.getAdSource();
        result = result * PRIME + ($adSource == null ? 43 : $adSource.hashCode());
        String $filePath = this.getFilePath();
        result = result * PRIME + ($filePath == null ? 43 : $filePath.hashCode());
        String $packageName = this.getPackageName();
        result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        // instanceof is false for null, so equals(null) returns false here without any further
        // check.
        if (!(o instanceof InstallAppData))
            return false;
        InstallAppData other = (InstallAppData) o;
        // The check is asked of other, with this as the argument, so a subclass that overrides
        // canEqual can refuse to match a plain InstallAppData in both directions. This keeps
        // equals symmetric.
        if (!other.canEqual(this))
            return false;
        // Fields are compared in declaration order, and the first mismatch returns false. For
        // example, records that differ only in packageName pass six checks and fail at the last
        // one.
        String this$installState = this.getInstallState();
        String other$installState = other.getInstallState();
        if (this$installState == null ? other$installState != null : !this$installState.equals(other$installState))
            return false;
        String this$adType = this.getAdType();
        String other$adType = other.getAdType();
        if (this$adType == null ? other$adType != null : !this$adType.equals(other$adType))
            return false;
        String this$adPlacement = this.getAdPlacement();
        String other$adPlacement = other.getAdPlacement();
        if (this$adPlacement == null ? other$adPlacement != null : !this$adPlacement.equals(other$adPlacement))
            return false;
        String this$adResourceId = this.getAdResourceId();
        String other$adResourceId = other.getAdResourceId();
        if (this$adResourceId == null ? other$adResourceId != null : !this$adResourceId.equals(other$adResourceId))
            return false;
        String this$adSource = this.getAdSource();
        String other$adSource = other.getAdSource();
        if (this$adSource == null ? other$adSource != null : !this$adSource.equals(other$adSource))
            return false;
        String this$filePath = this.getFilePath();
        String other$filePath = other.getFilePath();
        if (this$filePath == null ? other$filePath != null : !this$filePath.equals(other$filePath))
            return false;
        String this$packageName = this.getPackageName();
        String other$packageName = other.getPackageName();
        if (this$packageName == null ? other$packageName != null : !this$packageName.equals(other$packageName))
            return false;
        return true;
    }

    /**
     * Accepts any InstallAppData, including subclass instances; a subclass can override this to
     * narrow what equals accepts.
     */
    protected boolean canEqual(Object other) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return other instanceof InstallAppData;
    }

    public String getInstallState() {
        String installState = this.installState;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return installState;
    }

    public String getAdType() {
        String adType = this.adType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adType;
    }

    public String getAdPlacement() {
        String adPlacement = this.adPlacement;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adPlacement;
    }

    public String getAdResourceId() {
        String adResourceId = this.adResourceId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adResourceId;
    }

    public String getAdSource() {
        String adSource = this.adSource;
        for (int i = 0; i < 10; i++) ;
        return adSource;
    }

    public String getFilePath() {
        String filePath = this.filePath;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return filePath;
    }

    public String getPackageName() {
        String packageName = this.packageName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return packageName;
    }

    /**
     * Setters store the given reference as is, with no null check, so a field can be reset to
     * null.
     */
    public void setInstallState(String installState) {
        this.installState = installState;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdType(String adType) {
        this.adType = adType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
