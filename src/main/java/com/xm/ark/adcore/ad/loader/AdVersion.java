/*
 * Lists the ad platforms the loaders can work with, one constant each. Each constant holds the
 * name of a BuildConfig class to read the SDK version from, a required version code and a required
 * version name. Every constant computes both names through StringDecoder.decode when the enum
 * class is initialized, and every constant listed passes 0 as its code. The enum itself only
 * stores and returns these values; it does no reading or comparing.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

/**
 * The ad SDKs the loaders support: the SDK's BuildConfig class (read for its version) and the lowest
 * version the loaders need (0: any).
 */
public enum AdVersion {
    /**
     * Each argument string is decoded once, when the enum is initialized, and the decoded value is
     * what the getters return.
     */
    AdTalk(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    BAIDU(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    Bingomobi(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    CSJ(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    CSJMediation(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    GDT(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    HongYi(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    Inmobi(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    KuaiShou(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    MOBVISTA(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    MUSTANG(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    MobTech(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    OPPO(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    OneWay(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    Plb(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    Qiooh(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    Sigmob(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    TongWan(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    TopOn(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    Tuia(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    TuiaFox(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    VIVO(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    Vloveplay(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    WangMai(StringDecoder.decode(""), 0, StringDecoder.decode("")),
    YiXuan(StringDecoder.decode(""), 0, StringDecoder.decode(""));

    /**
     * The class name is handed to the caller as it is; nothing here checks that such a class
     * exists.
     */
    private final String buildConfigName;
    private final int targetCode;
    private final String targetName;

    AdVersion(String buildConfigName, int targetCode, String targetName) {
        this.buildConfigName = buildConfigName;
        this.targetCode = targetCode;
        this.targetName = targetName;
    }

    public String getBuildConfigName() {
        return buildConfigName;
    }

    public int getTargetCode() {
        return targetCode;
    }

    /**
     * Returns the decoded minimum version name, which goes with the code from getTargetCode.
     */
    public String getTargetName() {
        return targetName;
    }
}
