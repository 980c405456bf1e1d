// Stand-in for the OPPO/HeyTap push SDK (com.heytap.msp.push), a vendor push service not served on Maven Central.
// Push is never supported: registration reports failure through the callback.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String registerId);
    void onUnRegister(int code);
    void onGetPushStatus(int code, int status);
    void onGetNotificationStatus(int code, int status);
    void onSetPushTime(int code, String result);
    void onError(int code, String message);
}
