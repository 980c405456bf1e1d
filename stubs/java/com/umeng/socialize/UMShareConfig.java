// Stand-in for Umeng Share's com.umeng.socialize.UMShareConfig (Umeng Share is not on Maven Central).
package com.umeng.socialize;

public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
