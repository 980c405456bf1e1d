/*
 * Wraps one bottom ad pool config item in a holder whose reference is fixed at construction;
 * getItem returns that same object, not a copy.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import com.xm.ark.adcore.ad.data.BottomAdPoolConfig;

/**
 * 兜底广告池物料实例
 */
public class BottomAdPoolItemHolder {

    private final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    /**
     * There is no null check, so a null item is stored and later returned as is.
     */
    public BottomAdPoolItemHolder(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getItem() {
        BottomAdPoolConfig.BottomAdPoolConfigItem item = this.item;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("code to eat roast chicken");

        }
        return item;
    }
}
