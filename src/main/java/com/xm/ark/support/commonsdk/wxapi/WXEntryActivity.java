/*
 * Receives the WeChat SDK callbacks for this app and turns a login authorization into a full login
 * result. onCreate and onNewIntent hand the incoming intent to the SDK, which calls onReq or
 * onResp. A successful authorization code is exchanged for a token on a background HttpsThread,
 * and the main-thread MyHandler parses that reply before starting a second request for the user
 * profile. The handler builds both replies into one WxLoginResult and passes it to
 * IWeChatService.notifyResult when the profile step ends, whether it worked or not. The caller id
 * moves from the static tempFrom into fromType, then reaches the handler as message 11.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录的回调界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Read by onResp only for the login authorization response, which copies a non-zero value into
     * fromType and then resets this to 0 so a later response does not reuse it.
     */
    public static int tempFrom;
    private static String tag = StringDecoder.decode("");
    private IWXAPI wxApi;
    private MyHandler handler;

    /**
     * Caller id for the current response. It stays 0 unless onResp copied a non-zero tempFrom, and
     * non-login responses set it back to 0.
     */
    private int fromType;

    /**
     * Passes fromType through WeChatService.toFrom and posts the result to the handler as message
     * 11, so the handler can later report the profile result to the same caller. The value is also
     * returned for the direct notify calls in onResp.
     */
    private int sendToFrom() {
        int from = WeChatService.toFrom(fromType);
        Message msg = Message.obtain();
        msg.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(""), from);
        msg.setData(bundle);
        handler.sendMessage(msg);
        return from;
    }

    private void launchAppAndFinish() {
        // Starts this app by its own package name, then closes the callback screen.
        AppUtils.launchApp(this.getApplicationContext(), this.getPackageName());
        finish();
    }

    /**
     * Created without a looper argument in onCreate, so it runs on the main thread and the
     * HttpsThread results are parsed there. Its fields persist across messages and carry state
     * from the token step to the profile step.
     */
    private static class MyHandler extends Handler {

        private int fromValue;
        /**
         * Filled by the token step. If the token request itself fails, the thread sends message 4
         * directly, so this keeps its earlier value, which is null on a new handler.
         */
        private WxLoginResult loginResult;

        private final WeakReference<WXEntryActivity> activityRef;

        public MyHandler(WXEntryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int msgType = msg.what;
            Bundle data = msg.getData();
            // 11: caller id, 1: access token response, 4: user info response, or an empty one when a step failed
            switch (msgType) {
                case 11:
                    try {
                        // A failure here is swallowed and leaves fromValue unchanged.
                        fromValue = data.getInt(StringDecoder.decode(""));
                    } catch (Exception e) {
                    }
                    break;
                case 1:
                    try {
                        JSONObject json = new JSONObject(data.getString(StringDecoder.decode("")));
                        int resultCode = json.optInt(StringDecoder.decode(""), 0);
                        String errMsg = json.optString(StringDecoder.decode(""));
                        String openId = json.optString(StringDecoder.decode(""));
                        String accessToken = json.optString(StringDecoder.decode(""));
                        String refreshToken = json.optString(StringDecoder.decode(""));
                        String scope = json.optString(StringDecoder.decode(""));
                        String unionId = json.optString(StringDecoder.decode(""));
                        // Expiry defaults to 60*60*2 = 7200 when the reply lacks it.
                        int expiresIn = json.optInt(StringDecoder.decode(""), 60 * 60 * 2);

                        loginResult = new WxLoginResult();
                        loginResult.setResultCode(resultCode);
                        loginResult.setErrMsg(errMsg);
                        loginResult.setOpenId(openId);
                        loginResult.setAccessToken(accessToken);
                        loginResult.setRefreshToken(refreshToken);
                        loginResult.setScope(scope);
                        loginResult.setExpireIn(expiresIn);
                        loginResult.setUnionId(unionId);
                        // Only a zero result code moves on to the profile request. That request
                        // uses this handler, so its reply arrives as message 4. Otherwise an empty
                        // message 4 ends the flow and still reports the token result.
                        if (resultCode == 0) {
                            // request the user profile with the new token
                            WXEntryActivity.sendWxAPI(this,
                                    String.format(StringDecoder.decode(""), accessToken, openId),
                                    4);
                        } else {
                            sendEmptyMessage(4);
                        }
                    } catch (JSONException e) {
                        // Only the JSONObject constructor here can throw, so loginResult was not
                        // replaced. The empty message 4 still triggers the notify step.
                        sendEmptyMessage(4);
                    }
                    break;
                case 4:
                    try {
                        String resultJson = data.getString(StringDecoder.decode(""));
                        // An empty message 4 carries no string, so this case goes straight to the
                        // finally block.
                        if (!TextUtils.isEmpty(resultJson)) {
                            JSONObject json = new JSONObject(resultJson);
                            String headImg = json.getString(StringDecoder.decode(""));
                            // detectCharset picks the first listed charset that round-trips the
                            // nickname text. The nickname's bytes in that charset are then decoded
                            // with a fixed charset, and an UnsupportedEncodingException from
                            // either step leaves the user info off.
                            String charset = detectCharset(json.getString(StringDecoder.decode("")));
                            String nickName = new String(json.getString(StringDecoder.decode("")).getBytes(charset), StringDecoder.decode(""));
                            int sex = json.optInt(StringDecoder.decode(""));
                            String province = json.getString(StringDecoder.decode(""));
                            // The city is stored with a fixed prefix in front of the reply value.
                            String city = StringDecoder.decode("") + json.getString(StringDecoder.decode(""));
                            String country = json.getString(StringDecoder.decode(""));
                            String language = json.getString(StringDecoder.decode(""));
                            WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
                            userInfo.setCity(city);
                            userInfo.setCountry(country);
                            userInfo.setNickName(nickName);
                            userInfo.setProvince(province);
                            userInfo.setSex(sex);
                            userInfo.setIconUrl(headImg);
                            userInfo.setLanguage(language);
                            loginResult.setUserInfo(userInfo);
                        }
                    } catch (JSONException e) {
                    } catch (UnsupportedEncodingException e) {
                    } finally {
                        // Runs for every message 4, success or failure, so the caller is notified
                        // even when the profile step failed. In that case loginResult has no user
                        // info.
                        int from = WeChatService.toFrom(fromValue);
                        ModuleService.getService(IWeChatService.class).notifyResult(from, loginResult);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Performs one blocking network request off the main thread and posts the result to the
     * handler with what set to requestType. A failed text request is reported as an empty message
     * 4 instead.
     */
    static class HttpsThread extends Thread {
        private Handler handler;
        private String url;
        private int requestType;

        public HttpsThread(Handler handler, String url, int requestType) {
            this.handler = handler;
            this.url = url;
            this.requestType = requestType;
        }

        private static byte[] fetchBytes(String url) throws Exception {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();

            // Any status of 300 or above yields null, which run still posts under message 5.
            if (conn.getResponseCode() >= 300) {
                conn.disconnect();
                return null;
            }
            InputStream inputStream = conn.getInputStream();
            // Reads in 1024-byte chunks until the stream ends.
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }

            byte[] bytes = baos.toByteArray();
            baos.close();
            inputStream.close();
            conn.disconnect();
            return bytes;

        }

        @Override
        public void run() {
            int type = requestType;
            String result;
            try {
                // type 5 downloads raw bytes, all others are HTTPS GET text requests
                if (type == 5) {
                    byte[] bytes = fetchBytes(url);
                    Message msg = Message.obtain();
                    msg.what = requestType;
                    Bundle bundle = new Bundle();
                    bundle.putByteArray(StringDecoder.decode(""), bytes);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } else {
                    URL httpUrl = new URL(url);
                    // The cast fails for a non-HTTPS URL. The ClassCastException is caught below
                    // and reported as an empty message 4.
                    HttpsURLConnection conn = (HttpsURLConnection) httpUrl.openConnection();
                    conn.setAllowUserInteraction(false);
                    conn.setInstanceFollowRedirects(true);
                    conn.setRequestMethod(StringDecoder.decode(""));
                    conn.connect();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, StringDecoder.decode("")), 8);
                        StringBuilder sb = new StringBuilder();
                        String line = "";
                        // Each line gets a trailing newline, including the last one, which JSON
                        // parsing accepts as whitespace.
                        while ((line = reader.readLine()) != null) {
                            sb.append(line).append("\n");
                        }
                        is.close();
                        result = sb.toString();
                        Message msg = Message.obtain();
                        msg.what = requestType;
                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecoder.decode(""), result);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    } else {
                        // Any non-200 status, whatever requestType was, goes to message 4 so the
                        // handler's notify step still runs.
                        handler.sendEmptyMessage(4);
                    }
                }
            } catch (Exception e) {
                // A failed byte download posts nothing, while a failed text request falls back to
                // an empty message 4.
                if (type != 5) {
                    handler.sendEmptyMessage(4);
                }
            }
        }
    }

    /**
     * Returns the first listed charset in which encoding and then decoding checkText gives back
     * the same string. An unsupported charset throws and is skipped, and the initial result is
     * returned when none match.
     */
    static String detectCharset(String checkText) {
        String result = "";
        String[] charsets = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
        for (int i = 0; i < charsets.length; i++) {
            try {
                if (checkText.equals(new String(checkText.getBytes(charsets[i]), charsets[i]))) {
                    return charsets[i];
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Joins the shown message's description with the app extend object's extInfo and filePath, one
     * per line. The cast assumes the media object is a WXAppExtendObject.
     */
    private void logShowMessage(ShowMessageFromWX.Req req) {
        WXMediaMessage wxMsg = req.message;
        WXAppExtendObject extendObject = (WXAppExtendObject) wxMsg.mediaObject;
        StringBuffer msg = new StringBuffer();
        msg.append(StringDecoder.decode(""));
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append(StringDecoder.decode("")).append(extendObject.extInfo);
        msg.append("\n");
        msg.append(StringDecoder.decode("")).append(extendObject.filePath);
    }

    public static void sendWxAPI(Handler handler, String url, int requestType) {
        // Each call starts a new thread, and the result comes back later through handler.
        new HttpsThread(handler, url, requestType).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from the ad SDK's scene parameters, and false turns off the WeChat
        // SDK's signature check.
        wxApi = WXAPIFactory.createWXAPI(this,
                AdSdk.getSceneAdParams().getWxAppId(), false);
        handler = new MyHandler(this);
        try {
            Intent intent = getIntent();
            // Dispatches the intent's request or response to onReq or onResp. Errors are only
            // printed, and then neither callback runs finish.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback before the SDK handles it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Type 3 opens the app and type 4 builds the shown-message text. Every branch then
        // finishes, so type 3 calls finish twice.
        int type = baseReq.getType();
        switch (type) {
            case 3:
                launchAppAndFinish();
                break;
            case 4:
                logShowMessage((ShowMessageFromWX.Req) baseReq);
                break;
            default:
        }
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result;
        // Maps the response code to a message string, which only the login branch uses as its
        // error text.
        switch (baseResp.errCode) {
            case 0:
                result = StringDecoder.decode("");
                break;
            case -2:
                result = StringDecoder.decode("");
                break;
            case -4:
                result = StringDecoder.decode("");
                break;
            case -5:
                result = StringDecoder.decode("");
                break;
            default:
                result = StringDecoder.decode("");
                break;
        }
        switch (baseResp.getType()) {
            // login authorization response
            case 1:
                SendAuth.Resp loginResult = ((SendAuth.Resp) baseResp);
                String code = loginResult.code;
                // Copies a pending caller id and clears the static so it belongs to this response
                // only.
                if (WXEntryActivity.tempFrom != 0) {
                    fromType = WXEntryActivity.tempFrom;
                }
                WXEntryActivity.tempFrom = 0;
                // A missing code or a non-zero error ends the login here with just the code and
                // message. break only leaves the inner switch, so the common tail below still
                // posts message 11 again and calls notifyOnResp.
                if (TextUtils.isEmpty(code) || loginResult.errCode != 0) {
                    WxLoginResult wxLoginResult = new WxLoginResult();
                    wxLoginResult.setResultCode(loginResult.errCode);
                    wxLoginResult.setErrMsg(result);
                    int from = sendToFrom();
                    ModuleService.getService(IWeChatService.class).notifyResult(from, wxLoginResult);
                    break;
                }
                // The token request URL combines the app id, the app secret and the authorization
                // code. Its reply comes back as message 1.
                String url = String.format(StringDecoder.decode(""),
                        AdSdk.getSceneAdParams().getWxAppId(), AdSdk.getSceneAdParams().getWxSecret(), code);
                sendWxAPI(handler, url, 1);
                break;
            default:
                // Non-login responses are reported with the value toFrom gives for 0.
                fromType = 0;
                break;
        }

        // Runs for every response type: the converted caller id reaches the handler as message 11,
        // and notifyOnResp gets the raw response. The screen then closes, while any request
        // already started still posts to the handler on the main looper.
        int from = sendToFrom();
        ModuleService.getService(IWeChatService.class).notifyOnResp(from, baseResp);
        finish();
    }
}
