/*
 * Carries the four WeChat profile values that the bind request needs. DefaultWxLoginListener
 * receives it on a successful login. WxBindManager passes its getters, in the order icon URL,
 * nickname, openId, unionId, to WxBindNetController.bindWx, which puts them into the JSON body.
 * Each setter only stores its value without checks, so a null stays null.
 */
package com.xm.ark.base.wx;

import android.os.Build;

public class WxUserInfo {

    //头像
    private String mIconUrl;

    //微信昵称
    private String mNickName;

    //openId
    private String mOpenId;

    //unionId
    private String mUnionId;

    public String getIconUrl() {
        String value = mIconUrl;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getNickName() {
        String value = mNickName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public String getOpenId() {
        String value = mOpenId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getUnionId() {
        String value = mUnionId;
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setUnionId(String unionId) {
        this.mUnionId = unionId;
        for (int i = 0; i < 10; i++) {
        }
    }
}
