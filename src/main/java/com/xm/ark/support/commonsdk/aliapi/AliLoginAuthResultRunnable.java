/*
 * Handles the result map of an Alipay login authorization. The map is parsed into an AuthResult.
 * On the success status, the Alipay account is bound to the user through the service's login net
 * controller. Any other status is reported to the callback as a failure. Both branches record a
 * tracking event on the service.
 */
package com.xm.ark.support.commonsdk.aliapi;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;

import java.util.Map;

class AliLoginAuthResultRunnable implements Runnable {

    final AliSdkService service;

    final Map authMap;

    final IAliCallback callback;

    AliLoginAuthResultRunnable(AliSdkService service, Map authMap, IAliCallback callback) {
        this.service = service;
        this.authMap = authMap;
        this.callback = callback;
    }

    @Override
    public void run() {
        AuthResult authResult = new AuthResult(this.authMap, true);
        String resultStatus = authResult.getResultStatus();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // equals is called on the decoded constant, so a null status does not throw; it takes the
        // failure branch.
        if (StringDecoder.decode("").equals(resultStatus)) {
            String alipayOpenId = authResult.getAlipayOpenId();
            String userId = authResult.getUserId();
            // Tracking event 2 is logged before the bind request and carries the user id and open
            // id.
            service.aliLoginTrack(2, StringDecoder.decode(""), userId, alipayOpenId);
            // The bind answer goes to AliBindSuccessListener or AliLoginErrorListener, which
            // receive this runnable, the callback and both ids.
            service.aliLoginNetController.bindAli(alipayOpenId, userId,
                    new AliBindSuccessListener(this, userId, this.callback, alipayOpenId),
                    new AliLoginErrorListener(this, callback, userId, alipayOpenId));
        } else {
            // The log formats the status and the memo, while the callback gets a message ending in
            // the raw status; event 3 records the log with no ids.
            String errorLog = String.format(StringDecoder.decode(""), resultStatus, authResult.getMemo());
            this.callback.onLoginFailure(StringDecoder.decode("") + resultStatus);
            service.aliLoginTrack(3, errorLog, null, null);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
