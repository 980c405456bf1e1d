/*
 * Wraps a Listener so that a later invoke() forwards to its invokeClose(); a null listener fails
 * only when invoke() runs.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

// 带上关闭页面的事件通知
public final class CloseTask {

    public final Listener listener;

    public CloseTask(Listener listener) {
        this.listener = listener;
    }

    public final void invoke() {
        listener.invokeClose();
    }

    public interface Listener {
        void invokeClose();
    }
}
