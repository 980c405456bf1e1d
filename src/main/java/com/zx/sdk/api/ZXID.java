package com.zx.sdk.api;

/** A ZXID device id with its version, expiry, open id, tags and app ids. */
public class ZXID {
    private String value;
    private String version;
    private long expiredTime;
    private String openid;
    private String tags;
    private String aids;

    public void setValue(String value) {
        this.value = value;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setAids(String aids) {
        this.aids = aids;
    }
}
