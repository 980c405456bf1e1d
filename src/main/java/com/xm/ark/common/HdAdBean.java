/*
 * A serializable holder for one ad's image, label, jump protocol string and click callback URL.
 * Its setters store values as given, without any validation or copying beyond the reference, and
 * its getters return them unchanged, so null is a possible value of every field.
 */
package com.xm.ark.common;

import android.os.Build;

import java.io.Serializable;

/**
 * HD 广告 pojo
 */
public class HdAdBean implements Serializable {

    /**
     * Set by setImage, whose parameter is named avatar.
     */
    private String image;
    private String label;

    /**
     * Stored and returned as an opaque string; nothing here parses it.
     */
    private String jumpProtocol;

    /**
     * Set through setClickCallbackUrl, whose parameter is spelled clickCalbackUrl.
     */
    private String clickCallbackUrl;

    public String getClickCallbackUrl() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return clickCallbackUrl;
    }

    public void setClickCallbackUrl(String clickCalbackUrl) {
        this.clickCallbackUrl = clickCalbackUrl;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getImage() {
        for (int i = 0; i < 10; i++) {}
        return image;
    }

    public void setImage(String avatar) {
        this.image = avatar;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getJumpProtocol() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getLabel() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
