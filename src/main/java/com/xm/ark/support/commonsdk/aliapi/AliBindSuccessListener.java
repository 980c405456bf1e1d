/*
 * Handles a successful reply to the Alipay binding request. The listener stores the Alipay user id
 * on the account, reports a successful login to the caller, and then records a successful-binding
 * tracking event through the owner's service. The owner, user id, callback and open id are all
 * fixed when the listener is built.
 */
package com.xm.ark.support.commonsdk.aliapi;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

import java.util.Objects;

import org.json.JSONObject;

public final class AliBindSuccessListener implements Response.Listener {

    /**
     * The creating runnable; its service field is used for the binding tracking event.
     */
    public final AliLoginAuthResultRunnable owner;

    public final String userId;

    public final IAliCallback callback;

    public final String alipayOpenId;

    /**
     * Runs in order: null check, account save, caller callback, then tracking. If the callback
     * throws, the tracking event is not sent.
     */
    @Override
    public final void onResponse(Object obj) {
        AliLoginAuthResultRunnable owner = this.owner;
        String userId = this.userId;
        IAliCallback callback = this.callback;
        String alipayOpenId = this.alipayOpenId;
        // Volley hands the reply as Object. The cast throws ClassCastException for anything but a
        // JSONObject, even though the body is not read further.
        JSONObject response = (JSONObject) obj;
        // Fails with NullPointerException before any side effect, so nothing is saved or reported
        // when the owner is missing.
        Objects.requireNonNull(owner);
        IUserService iUserService = ModuleService.getService(IUserService.class);
        // The id is persisted before the caller is told, so the caller can already see the binding
        // in the user service.
        iUserService.saveAliInfoToAccount(userId);
        AliLoginResult aliLoginResult = new AliLoginResult();
        aliLoginResult.setAliUserId(userId);
        callback.onLoginSuccessful(aliLoginResult);
        String reason = StringDecoder.decode("");
        StringDecoder.decode("");
        owner.service.bindingAliUserIdTrack(true, reason, userId, alipayOpenId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public AliBindSuccessListener(AliLoginAuthResultRunnable owner, String userId, IAliCallback callback, String alipayOpenId) {
        this.owner = owner;
        this.userId = userId;
        this.callback = callback;
        this.alipayOpenId = alipayOpenId;
    }
}
