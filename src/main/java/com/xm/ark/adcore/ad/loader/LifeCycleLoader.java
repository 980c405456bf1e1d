/*
 * Base class that ties a loader to an Activity's lifecycle and forwards each lifecycle event to an
 * overridable hook. preDoShow rebinds one lazily created observer to the Activity through
 * LifecycleBinder, dropping any earlier binding. The observer's callbacks go through private
 * handlers that build a log line from the tag and then call onCreate, onStart and the other empty
 * hooks. postDoShow can make the observer unbind when the ad container detaches, but only for
 * source types in a given list.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdViewController;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.ad.lifecycle.LifecycleBinder;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 功    能：聚合loader基类
 */
public abstract class LifeCycleLoader {
    /**
     * Created once on first use and then reused, so bind and unbind are given the same observer
     * instance.
     */
    protected LifecycleObserver lifecycleObserver;
    /**
     * Holds the current binding; removeObserver does not clear it.
     */
    protected LifecycleBinder.Binding observable;

    private String tag = StringDecoder.decode("");

    private void handlerOnCreate() {
        StringBuffer sb = new StringBuffer();
        sb.append(tag()).append(StringDecoder.decode(""));
        sb.append(this);
        onCreate();
    }

    private void handlerOnDestroy() {
        StringBuffer sb = new StringBuffer();
        sb.append(tag()).append(StringDecoder.decode(""));
        sb.append(this);
        onDestroy();
    }

    private void handlerOnPause() {
        StringBuffer sb = new StringBuffer();
        sb.append(tag()).append(StringDecoder.decode(""));
        sb.append(this);
        onPause();
    }

    private void handlerOnResume() {
        StringBuffer sb = new StringBuffer();
        sb.append(tag()).append(StringDecoder.decode(""));
        sb.append(this);
        onResume();
    }

    private void handlerOnStart() {
        StringBuffer sb = new StringBuffer();
        sb.append(tag()).append(StringDecoder.decode(""));
        sb.append(this);
        onStart();
    }

    private void handlerOnStop() {
        StringBuffer sb = new StringBuffer();
        sb.append(tag()).append(StringDecoder.decode(""));
        sb.append(this);
        onStop();
    }

    /**
     * AdLoader subclasses log with their own AD_LOG_TAG, and other subclasses use the default tag
     * field.
     */
    private String tag() {
        if (this instanceof AdLoader) {
            return ((AdLoader) this).AD_LOG_TAG;
        }
        return tag;
    }
    /**
     * 某个类型的在detach时移除，先注册监听，在detach时unregister
     */

    protected void checkAndRemoveInSpecialType(ViewGroup adContainerView, int type, AdSourceType[] enumsTypes) {
        // Scans for a matching type; an empty array means no match, and no detach callback is
        // registered.
        boolean isTypeFound = false;
        for (AdSourceType et : enumsTypes) {
            if (et.getType() == type) {
                isTypeFound = true;
                break;
            }
        }

        if (isTypeFound && adContainerView != null) {
            // On detach the callback unbinds the lifecycle observer, so the removed ad view no
            // longer drives the lifecycle hooks.
            AdViewController.removeOnDetach(adContainerView, null,
                    () -> {
                        removeObserver();
                    });
        }

    }


    protected LifecycleObserver getLifecycleObserver() {
        if (lifecycleObserver == null) {
            // The destroy event arrives through onDestroy2 and is forwarded to handlerOnDestroy.
            lifecycleObserver = new AutoUnregisterLifeObserver() {

                @Override
                public void onCreate() {
                    handlerOnCreate();
                }

                @Override
                public void onPause() {
                    handlerOnPause();
                }

                @Override
                public void onResume() {
                    handlerOnResume();
                }

                @Override
                public void onStart() {
                    handlerOnStart();
                }

                @Override
                public void onStop() {
                    handlerOnStop();
                }

                @Override
                public void onDestroy2() {
                    handlerOnDestroy();
                }

            };
        }
        return lifecycleObserver;
    }

    protected void postDoShow(ViewGroup container, int curAdSourceType, AdSourceType[] debugAdSourceType) {

        checkAndRemoveInSpecialType(container, curAdSourceType, debugAdSourceType);

    }


    protected void preDoShow(Activity ctx) {
        // 关联activity生命周期

        reInitObservable(ctx);


    }
    // 关联上下文生命周期
    protected void reInitObservable(Activity ctx) {
        // Drops the previous binding before binding again; a null or destroyed Activity leaves the
        // loader unbound.
        removeObserver();
        if (ctx != null && !ctx.isDestroyed()) {
            Activity context = (Activity) ctx;
            observable = LifecycleBinder.bind(context, getLifecycleObserver());
        }
    }

    protected void removeObserver() {
        if (observable != null) {
            StringDecoder.decode("");
            observable.unbind(getLifecycleObserver());
        }
    }

    /**
     * The default hooks do nothing, and subclasses override the ones they need.
     */
    protected void onResume() {

    }

    protected void onPause() {

    }

    protected void onDestroy() {

    }

    protected void onCreate() {

    }

    protected void onStart() {

    }
    protected void onStop() {

    }
}
