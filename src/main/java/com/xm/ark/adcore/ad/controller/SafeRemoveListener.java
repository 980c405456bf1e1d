/*
 * Wraps a view removal callback so that the callback may be null and any Exception it throws never
 * reaches the caller of onRemove.
 */
package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public final class SafeRemoveListener implements ObservableRemoveView.RemoveCallback {

    public final ObservableRemoveView.RemoveCallback listener;

    public SafeRemoveListener(ObservableRemoveView.RemoveCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onRemove() {
        // Only Exception subclasses are swallowed; an Error thrown by the callback still
        // propagates.
        ObservableRemoveView.RemoveCallback removeCallback=this.listener;if(removeCallback != null) {
            // 捕获回调中的所有异常
            try {
                removeCallback.onRemove();
            }catch (Exception e){
                // 忽略异常
            }
        }if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");
}
    }
}
