/*
 * Runnable that copies the saved custom-call settings, the accept-and-reject way and both button
 * images, onto one CallView.
 */
package com.quavafen.callmodule.call;

import com.quavafen.callmodule.data.model.CustomCallEntity;

class SavedCustomCallApplier implements Runnable {
    final CallView callView;

    SavedCustomCallApplier(CallView callView) {
        this.callView = callView;
    }

    @Override
    public void run() {
        CustomCallEntity customCallEntity = CallView.getSavedCustomCall();
        callView.setAcceptAndRejectWay(customCallEntity.getAcceptWay());
        callView.setButtonImages(customCallEntity.getAcceptRes(),
                customCallEntity.getRejectRes());
    }
}
