/*
 * Runnable that carries one SAID request's app credentials, session token, account, phone, channel
 * and callback to the thread that runs it. On run it gets the provider from
 * SdkManager.getServiceClient, which throws unless permission is authorized, and passes every
 * field to requestSaid. Any failure, that refusal included, is passed to onFailed with code 10000
 * when a callback is set, and is also reported to ErrorReporter.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.SAIDCallback;

public class SaidRequestTask implements Runnable {
    public final String appId;
    public final String appSecret;
    public final SAIDCallback callback;
    public final String accountId;
    public final String sessionToken;
    public final String channel;
    public final String phone;

    /**
     * Values are stored as given, and null arguments reach the provider unchanged.
     */
    public SaidRequestTask(SdkManager manager, final String appId, final String appSecret, final String sessionToken, final String accountId, final String phone, final String channel, final SAIDCallback callback) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.sessionToken = sessionToken;
        this.accountId = accountId;
        this.phone = phone;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            SaidProvider provider = SdkManager.getServiceClient();
            String appId = this.appId;
            String appSecret = this.appSecret;
            String sessionToken = this.sessionToken;
            String accountId = this.accountId;
            String phone = this.phone;
            String channel = this.channel;
            SAIDCallback callback = this.callback;
            provider.requestSaid(appId, appSecret, sessionToken, accountId, phone, channel, callback);
        } catch (Throwable t) {
            // 异常回调
            SAIDCallback callback = this.callback;
            if (callback != null) {
                // Code 10000 is used for every exception here, together with the throwable's
                // message, which may be null.
                callback.onFailed(10000, t.getMessage());
            }
            // 上报异常
            ErrorReporter.report(t, StringBuilderUtils.createBuilder(StringDecoder.decode("")));
        }
    }
}
