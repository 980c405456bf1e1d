/*
 * Request callback for a preload fetch on behalf of an AdPreLoader. A failure sets the preloader's
 * autoPushStarted flag back to false. A success casts the response to PreLoadBean and passes it,
 * with the showAfterLoad flag, to AdPreLoader.preloadFromBean.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.base.net.ICommonRequestListener;

class PreLoadListener implements ICommonRequestListener {

    final AdPreLoader preLoadManager;

    /**
     * Passed unchanged to preloadFromBean; nothing else in this class reads it.
     */
    final boolean showAfterLoad;

    PreLoadListener(AdPreLoader preLoadManager, boolean showAfterLoad) {
        this.preLoadManager = preLoadManager;
        this.showAfterLoad = showAfterLoad;
    }

    @Override
    public void onFail(String reason) {
        preLoadManager.autoPushStarted.set(false);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onSuccess(Object result) {
        // A response of any other type throws ClassCastException here. A success leaves
        // autoPushStarted unchanged.
        PreLoadBean response = (PreLoadBean) result;
        AdPreLoader.preloadFromBean(preLoadManager, response, showAfterLoad);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
