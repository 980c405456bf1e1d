/*
 * When the watched ad view is removed, unregisters it from the loader's native ad data, which must
 * therefore be set on that loader.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public final class NativeViewRemoveCallback implements ObservableRemoveView.RemoveCallback {
    public final AdLoader loader;
    public NativeViewRemoveCallback(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onRemove() {
        loader.nativeAdData.unRegisterView();
    }
}
