/*
 * Holds one lazily created EncodeHelper: the first getInstance call builds it and later calls
 * return it. The private constructor stops other classes from making their own instances.
 */
package com.xm.ark.encode;

import android.os.Build;

/**
 * 加解密帮助类
 */
public class EncodeHelper {

    private EncodeHelper() {
    }

    private static EncodeHelper instance;

    /**
     * 获取实例
     *
     * @return EncodeHelper 实例
     */
    public static EncodeHelper getInstance() {
        if (null == instance) {
            instance = new EncodeHelper();
        }
        EncodeHelper helper = instance;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return helper;
    }
}
