/*
 * A task that asks the web interface for its current container and has it show the exit reward
 * view with the stored bean.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.IBaseWebViewContainer;

/** Shows the page's exit reward view (run on the main thread). */
final class LoaderRequest implements Runnable {
    private final SceneSdkBaseWebInterface webInterface;
    private final AdModuleExcitationBean bean;

    LoaderRequest(SceneSdkBaseWebInterface webInterface, AdModuleExcitationBean bean) {
        this.webInterface = webInterface;
        this.bean = bean;
    }

    @Override
    public void run() {
        IBaseWebViewContainer container = webInterface.getContainer();
        // The container can be gone by the time this runs; then nothing is shown.
        if (container != null) {
            container.showExitRewardView(bean);
        }
    }
}
