/*
 * Gathers device environment signals and posts them as JSON to the server's prejudge endpoint,
 * with caller-supplied listeners handling the reply. Signals include user agents, install time,
 * developer and USB-debug settings, VPN use, optional SIM state, one installed package and a
 * sharing setting. A second method posts a code and message pair to the same endpoint and handles
 * the reply with the prejudge listener classes. Both build the endpoint URL from a fixed host, a
 * function name and a path, and swallow any exception after printing it.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.deviceActivate.BlackPkgManager;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdSwitch;

/******
 * 设备预判断网络工具类
 */
public class DevicePrejudgeNetController extends BaseNetController {
    public DevicePrejudgeNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getUrl(String params) {
        // The URL is composed of the host, getFunName() and the per-call path, so both public
        // methods share the same host and function prefix.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), params);
    }

    /***
     * 上传设备信息
     * @param successListener 成功回调
     * @param errorListener 失败回调
     */
    public void postDeviceInfo(final Response.Listener<JSONObject> successListener,
                               final Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject params = new JSONObject();
            String webUA = Machine.getUserAgentWeb();
            String httpUA = Machine.getUserAgentHttp();
            // Empty or null user agents are left out entirely rather than sent as empty values.
            // Non-empty ones are URL-encoded first.
            if (!TextUtils.isEmpty(webUA)) {
                params.put(StringDecoder.decode(""), URLEncoder.encode(webUA));
            }
            if (!TextUtils.isEmpty(httpUA)) {
                params.put(StringDecoder.decode(""), URLEncoder.encode(httpUA));
            }
            long installTime = Machine.getInstallTime(mContext);
            params.put(StringDecoder.decode(""), installTime);
            boolean openDevelopmentSettings = Machine.isOpenDevelopmentSettings(mContext);
            params.put(StringDecoder.decode(""), openDevelopmentSettings);
            boolean openUsbDebug = Machine.isOpenUsbDebug(mContext);
            params.put(StringDecoder.decode(""), openUsbDebug);
            boolean vpnUsed = NetUtil.isVPN();
            params.put(StringDecoder.decode(""), vpnUsed);

            String channel = AdSdk.getChannelName();
            AdSdk.getChannelName();
            // Defaults to 0, so a non-numeric or missing channel name falls outside the 61–72
            // window and the SIM state is skipped. For example, "65" parses to 65 and qualifies,
            // while "abc" fails to parse and stays 0.
            int channelInt = 0;
            try {
                channelInt = Integer.parseInt(channel);
            } catch (Exception e) {
            }
            // The switch can suppress SIM reporting for every channel. Otherwise only channels in
            // the window report it.
            boolean skipSimState = AdSwitch.shouldSkipSimState();
            if (!skipSimState) {
                // Only channels 61 to 72 report the SIM card state
                if (!(channelInt >= 61 && channelInt <= 72)) {
                    skipSimState = true;
                }
            }

            if (!skipSimState) {
                boolean isSimCardReady = PhoneUtils.isSimCardReady();
                params.put(StringDecoder.decode(""), isSimCardReady);
            }
            if (!AdSwitch.isInstalledPkgDisabled()) {
                // A single string is wrapped in a one-element array, so the field is always an
                // array when present. It is omitted when the switch disables it or the string is
                // empty.
                String installedPkg = BlackPkgManager.getInstance().getInstalledPkg();
                if (!TextUtils.isEmpty(installedPkg)) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(installedPkg);
                    params.put(StringDecoder.decode(""), jsonArray);
                }
            }
            boolean openHwShare = Machine.isOpenHwShare(mContext);
            params.put(StringDecoder.decode(""), openHwShare);

            StringDecoder.decode("");
            StringDecoder.decode("");
            params.toString();

            ((SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(params)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build())
                    .request();
        } catch (Exception e) {
            // Any JSON or request-building failure ends here. Neither listener is called, so
            // callers get no callback in that case.
            e.printStackTrace();
        }
    }

    /**
     * Unlike postDeviceInfo, this uses the inherited requestBuilder(), and its listeners are
     * fixed: a fresh success listener carrying code and message, plus the shared error singleton.
     */
    public void reportPrejudge(final int code, final String message) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), code);
            params.put(StringDecoder.decode(""), message);
            requestBuilder()
                    .Url(url)
                    .Json(params)
                    .Success(new PrejudgeSuccessListener(code, message))
                    .Fail(PrejudgeErrorListener.INSTANCE)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
