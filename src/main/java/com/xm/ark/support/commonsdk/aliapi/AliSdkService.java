/*
 * Drives Alipay login, payment and a URI-based subscribe action for the module. Login starts at
 * callAliLoginAuthorize. An already bound account is answered at once with the stored id.
 * Otherwise a login sign is fetched from the server, decompressed and completed with a suffix in
 * onAliLoginSign. The SDK's AuthTask then runs on a worker thread, and the result is posted back
 * on the UI thread. init must run first, because it creates the network controller that the sign
 * fetch and uploadFailResult use. aiLoginTime is the only mutable state; it debounces repeated
 * sign requests.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AliSdkService extends BaseModuleService implements IAliSdkService {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Time of the last sign request in milliseconds; 0 means no request has been made yet.
     */
    private long aiLoginTime;
    /**
     * Created in init and still null until then.
     */
    AliLoginNetController aliLoginNetController;

    /**
     * Runs on a cached executor because authV2 blocks until the Alipay flow ends.
     */
    private void aliLogin(Activity activity,String loginSign, IAliCallback callback) {
        CommonCachedExecutors.runInThread(() -> {
            try {
                // Probes for a class by name so that a missing SDK is handled without crashing.
                Class.forName(StringDecoder.decode(""));
                // Both branches send a type-1 event, whose reason depends on whether Alipay is
                // installed.
                if (AppUtils.isInstallAlipay(activity.getApplicationContext())) {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                } else {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                }

                Map<String, String> map = new AuthTask(activity).authV2(loginSign, true);

                // The result is posted to the UI thread, so the callback runs on the main thread.
                ThreadUtils.runInUIThread(new AliLoginAuthResultRunnable(this, map, callback));
            } catch (ClassNotFoundException exception) {
                ThreadUtils.runInUIThread(new AliLoginSdkMissingRunnable(this, callback));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds a tracking event from the type, the reason and one constant field. Each id is added
     * only when it is non-empty. The callers here pass type 1 before authorisation and type 3 for
     * a sign failure.
     */
    final void aliLoginTrack(int type, String reason, String alipayUserId, String alipayOpenId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), type);
            jsonObject.put(StringDecoder.decode(""), reason);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(alipayUserId)) {
                jsonObject.put(StringDecoder.decode(""), alipayUserId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                jsonObject.put(StringDecoder.decode(""), alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdSdk.trackSensorsEvent(StringDecoder.decode(""), jsonObject);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same shape as aliLoginTrack, with a success flag in place of the type and no constant field.
     */
    final void bindingAliUserIdTrack(boolean isSuccess, String reason, String alipayUserId, String alipayOpenId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), isSuccess);
            jsonObject.put(StringDecoder.decode(""), reason);
            if (!TextUtils.isEmpty(alipayUserId)) {
                jsonObject.put(StringDecoder.decode(""), alipayUserId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                jsonObject.put(StringDecoder.decode(""), alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdSdk.trackSensorsEvent(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Ignores calls that come within 1000 ms of the last accepted one, and then the callback is
     * never invoked. For example, an accepted call at t=5000 blocks a call at 5600 (600 < 1000),
     * but one at 6100 goes ahead.
     */
    private void getAiLoginSign(Activity activity, final boolean isUserInfo, IAliCallback callback) {
        if (aiLoginTime != 0 && ((System.currentTimeMillis() - aiLoginTime) < 1000)) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The timestamp is set before the request is issued, so a request that later fails still
        // starts the 1000 ms window.
        aiLoginTime = System.currentTimeMillis();
        // On success the reply goes to onAliLoginSign; a network error reports a sign failure to
        // the caller.
        aliLoginNetController.getAiLoginSign(response -> onAliLoginSign(isUserInfo, activity, callback, response),
                e -> {
                    loginSignFailure(StringDecoder.decode(""), callback);
                    for (int i = 0; i < 10; i++) {}
                });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The caller is notified first, and then a type-3 event is tracked with the same message.
     */
    private void loginSignFailure(String msg, IAliCallback callback) {
        callback.onLoginFailure(msg);
        aliLoginTrack(3, msg, null, null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A null response, or one without the sign key, counts as a sign failure, as does a
     * JSONException from reading it.
     */
    private void onAliLoginSign(boolean isUserInfo, final Activity activity, final IAliCallback callback, org.json.JSONObject response) {
        try {
            if (response != null && response.has(StringDecoder.decode(""))) {
                String loginSign = response.getString(StringDecoder.decode(""));
                String unZipAuthSign = CompressorUtils.decompress(loginSign);
                String aliLoginSign;
                // The suffix is appended only when the decompressed sign lacks the marker, so a
                // sign that already has one is not extended twice. isUserInfo picks which of two
                // suffixes is used.
                if (!unZipAuthSign.contains(StringDecoder.decode(""))) {
                    if (isUserInfo) {
                        aliLoginSign = unZipAuthSign + StringDecoder.decode("");
                    } else {
                        aliLoginSign = unZipAuthSign + StringDecoder.decode("");
                    }
                } else {
                    aliLoginSign = unZipAuthSign;
                }

                // 执行登录操作!
                aliLogin(activity, aliLoginSign, callback);
            } else {
                loginSignFailure(StringDecoder.decode(""), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loginSignFailure(StringDecoder.decode(""), callback);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Uploads a payment result unless its memo object's status equals the decoded constant. A null
     * or empty payResult is skipped, and malformed JSON or a missing field is only logged.
     */
    final void uploadFailResult(final String payResult, final String appId) {
        if (!TextUtils.isEmpty(payResult)) {
            try {
                JSONObject jsonObject = new JSONObject(payResult);
                JSONObject memo = jsonObject.getJSONObject(StringDecoder.decode(""));
                String status = memo.getString(StringDecoder.decode(""));
                if (!StringDecoder.decode("").equals(status)) {
                    aliLoginNetController.uploadAlipayResult(payResult, appId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 阿里授权登录
     *
     * @param authCallback 授权回调
     */
    @Override
    public void callAliLoginAuthorize(Activity activity, boolean isUserInfo, IAliCallback authCallback) {
        // An account that already has bound Alipay info skips the network entirely. The stored id
        // is read from getWxUserInfo, and the event is tracked without an open id.
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService.hasBindAliInfo()) {
            bindingAliUserIdTrack(true, StringDecoder.decode(""), userService.getWxUserInfo().getAliUserId(), null);
            AliLoginResult loginResult = new AliLoginResult();
            loginResult.setAliUserId(userService.getWxUserInfo().getAliUserId());
            authCallback.onLoginSuccessful(loginResult);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            // 未绑定授权，去登陆授权!
            getAiLoginSign(activity, isUserInfo, authCallback);
            for (int i = 0; i < 10; i++) {}
        }
    }

    @Override
    public void init(Application application) {
        super.init(application);
        // super.init must run first because it supplies mApplication to the controller.
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

    @Override
    public void pay(Activity activity, String orderInfo, String orderId, IAliPayCallBack callback) {
        // Payment runs off the main thread; the runnable gets this service so it can reach its
        // helpers.
        CommonCachedExecutors.runInThread(new AliPayRunnable(this, activity, orderInfo, callback, orderId));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void subscribe(Context context, String weixinNumber) {
        // The given string is parsed directly as the target URI of the intent.
        Uri uri = Uri.parse(weixinNumber);
        Intent it = new Intent(StringDecoder.decode(""), uri);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
