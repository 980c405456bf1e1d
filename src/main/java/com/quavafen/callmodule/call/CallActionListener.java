/*
 * Routes CallView button actions to CallManager: accept answers the call and reject ends it, each
 * using the shared appContext.
 */
package com.quavafen.callmodule.call;

class CallActionListener implements CallView.UserActionListener {
    final CallWindowManager owner;

    CallActionListener(CallWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public void actionAccept() {
        CallManager.getInstance().answerCall(CallWindowManager.appContext);
        // The overlay is removed only after the call command has been issued.
        owner.dismiss();
    }

    @Override
    public void actionReject() {
        CallManager.getInstance().endCall(CallWindowManager.appContext);
        owner.dismiss();
    }
}
