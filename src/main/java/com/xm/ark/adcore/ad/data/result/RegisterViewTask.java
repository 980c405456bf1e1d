/*
 * Runnable that NativeAd.registerView(container, view) posts 200 ms after the single-view
 * registration. It repeats the registration through the list form of registerView, using a list
 * holding just the ad view. That list form runs its hook only once per ad, so this task does
 * nothing more if a list registration already happened.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RegisterViewTask implements Runnable {
    public final NativeAd adObj;
    public final View adView;
    public final ViewGroup container;


    @Override
    public final void run() {
        NativeAd nativeAd = this.adObj;
        View view = this.adView;
        ViewGroup container = this.container;
        // Throws NullPointerException when the ad is null, before any list is built.
        Objects.requireNonNull(nativeAd);
        List<View> rootViewList = new ArrayList<View>();
        rootViewList.add(view);
        nativeAd.registerView(container, rootViewList);
        // The returned value is not used.
        StringDecoder.decode("RVJeEdOGhNePu9C7md68ptuwnNOCgN+xrNuIsXdRZllDXVZFGFFQRXhQQlpBU3JURVcZHxPQrLLTp4/XhabfuIHQvqDXjKPRo4bTvJjeir/fsZzQhofXjoHRqaXQibXUh7PYirrdnoHUho7SiZ3RjpjXoorTjowV3oqrFlJTYVlHWlNDZlJFV1tGH0VUQnBCRWVBSFpUZFZZUlNHd1dSQlxFT9GvtdCnj9aLudmJvdKJu9SzgNOMjtOgvNSsjtOwgtGrstaovdG3iNOjutuWutKNi9O+mdu0i9KJq9ONtNaPjg==");
    }

    public RegisterViewTask(NativeAd adObj, View adView, ViewGroup container) {
        this.adObj = adObj;
        this.adView = adView;
        this.container = container;
    }
}
