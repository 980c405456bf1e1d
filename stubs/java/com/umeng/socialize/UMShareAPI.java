// Stand-in for Umeng Share's com.umeng.socialize.UMShareAPI (share/sign-in SDK, not rebuilt): keeps
// the configuration it is given; nothing is shared through it here.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static UMShareAPI instance;
    private UMShareConfig config;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }
}
