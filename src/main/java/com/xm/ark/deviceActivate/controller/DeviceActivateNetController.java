/*
 * Assembles the device-activation payload and posts it, and records the install time and
 * activation reports for SensorsDataTracker. activate collects device traits and the blacklist
 * result from BlackPkgManager into a JSON object. It then queues a fetchBlackPkgs callback with a
 * shared package set and asks DeviceIdManager for an ID through DeviceActivateCallback, which
 * receives this controller and its arguments. sendActivate adds the ID and the package set, posts
 * the payload, and passes the install time to saveActivateTime. The last saved time is read from
 * preferences in the constructor, so each instance compares against what earlier instances stored.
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
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.BlackPkgManager;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateFormatUtils;
import unnamed.DeviceIdManager;

/**
 * 设备激活网络控制器
 * <p>
 * 该类负责处理设备激活相关的网络请求，包括设备信息收集、激活事件上报等
 * 主要功能包括：
 * 1. 收集并上报设备激活信息
 * 2. 管理激活时间记录
 * 3. 发送设备信息到服务器
 */
public class DeviceActivateNetController extends BaseNetController {
    /**
     * Holds the value last written to preferences, and lets saveActivateTime skip repeats.
     */
    private long lastActivateTime;

    private SharePrefenceUtils prefs = new SharePrefenceUtils(AdSdk.getAppContext(), StringDecoder.decode(""));

    /**
     * 构造函数
     *
     * @param context Android上下文，用于网络请求
     */
    public DeviceActivateNetController(Context context) {
        super(context);
        // Loaded here so the comparison in saveActivateTime holds across instances and app
        // restarts.
        lastActivateTime = prefs.getLong(StringDecoder.decode(""));
    }

    /**
     * 保存激活时间
     * <p>
     * 时间变化时记录下来，并通过神策数据跟踪激活事件
     *
     * @param curActivateTime 当前激活时间戳
     */
    private void saveActivateTime(long curActivateTime) {
        // The preference write and tracking event happen only on change. With 1000 stored, a call
        // with 1000 does nothing, and a call with 2000 stores 2000 and sends one event.
        if (curActivateTime != lastActivateTime) {
            this.lastActivateTime = curActivateTime;
            prefs.putLong(StringDecoder.decode(""), curActivateTime);

            // 使用神策数据跟踪激活事件
            JSONObject properties = new JSONObject();
            try {
                properties.put(StringDecoder.decode(""), AdSdk.getProductId());
                // The event carries the product ID and the new time formatted by DateFormatUtils.
                properties.put(StringDecoder.decode(""), DateFormatUtils.formatDate(lastActivateTime, null));
                SensorsDataTracker.getInstance().track(StringDecoder.decode(""), properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 激活设备
     * <p>
     * 收集设备信息并发送激活请求到服务器
     *
     * @param success 请求成功的回调监听器
     * @param fail    请求失败的错误监听器
     */
    public void activate(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject info = new JSONObject();

            // 收集安装时间
            long installTime = Machine.getInstallTime(mContext);
            info.put(StringDecoder.decode(""), installTime);

            // 收集User-Agent信息
            String userAgentWeb = Machine.getUserAgentWeb();
            String userAgentNative = Machine.getUserAgentHttp();
            // Each user agent is added only when non-empty, URL-encoded before it goes into the
            // payload.
            if (!TextUtils.isEmpty(userAgentWeb)) {
                info.put(StringDecoder.decode(""), URLEncoder.encode(userAgentWeb));
            }
            if (!TextUtils.isEmpty(userAgentNative)) {
                info.put(StringDecoder.decode(""), URLEncoder.encode(userAgentNative));
            }

            // 收集地理位置信息
            if (AdSdk.getSceneAdParams().isEnableLocationAttribution()) {
                double[] location = Machine.getLocation(mContext);
                if (null != location) {
                    info.put(StringDecoder.decode(""), location[0]);
                    info.put(StringDecoder.decode(""), location[1]);
                }
            }

            // 收集设备设置信息
            info.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));
            info.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));
            info.put(StringDecoder.decode(""), NetUtil.isVPN());
            info.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady());

            // 收集黑名单安装包信息
            String installedPkg = BlackPkgManager.getInstance().getInstalledPkg();
            if (!TextUtils.isEmpty(installedPkg)) {
                JSONArray array = new JSONArray();
                array.put(installedPkg);
                info.put(StringDecoder.decode(""), array);
            }

            // 收集华为分享信息
            info.put(StringDecoder.decode(""), Machine.isOpenHwShare(mContext));
            info.put(StringDecoder.decode(""), 1);

            // The same set goes to the fetchBlackPkgs callback and to DeviceActivateCallback, and
            // sendActivate later writes its contents into the payload.
            final Set<String> pkgs = new HashSet<>();
            BlackPkgManager.getInstance().fetchBlackPkgs(mContext, new ActivateSetCollector(pkgs));
            DeviceIdManager.requestDeviceId(new DeviceActivateCallback(this, info, pkgs, url, success, fail, installTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取API功能名称
     * <p>
     * 重写基类方法，返回设备激活API的功能名称
     *
     * @return API功能名称
     */
    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 获取完整的API请求URL
     * <p>
     * 重写基类方法，构建设备激活API的完整URL
     *
     * @param p API路径参数
     * @return 完整的API请求URL
     */
    @Override
    protected String getUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), path);
    }

    /**
     * 上报激活状态，并通过神策数据跟踪
     *
     * @param type 上报的类型
     */
    public void reportActivity(String type) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            // The request has no listeners, so its result is not seen. The tracking event follows
            // whether or not it succeeds.
            requestJson.put(StringDecoder.decode(""), true);
            requestJson.put(StringDecoder.decode(""), type);
            StringDecoder.decode("");
            StringDecoder.decode("");
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(requestJson)
                    .Method(Request.Method.POST)
                    .build();
            request.request();
            JSONObject properties = new JSONObject();
            // Tracking errors are caught separately, so they cannot be mistaken for a failure to
            // build or send the request.
            try {
                properties.put(StringDecoder.decode(""), AdSdk.getProductId());
                properties.put(StringDecoder.decode(""), type);
                SensorsDataTracker.getInstance().track(StringDecoder.decode(""), properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendActivate(JSONObject info, Set pkgs,
                             String url, Response.Listener success, Response.ErrorListener fail,
                             long installTime, final String deviceId) {
        try {
            // The device ID is added only when non-empty; otherwise the key stays unset.
            if (!TextUtils.isEmpty(deviceId)) {
                info.put(StringDecoder.decode(""), deviceId);
            }
            JSONArray pkgArray = new JSONArray();
            int i = 0;
            // The raw Set is cast to Set<String>, so a non-string element throws here. The catch
            // prints it, and the payload is still sent.
            for (String pkg : (Set<String>) pkgs) {
                pkgArray.put(i++, pkg);
            }
            info.put(StringDecoder.decode(""), pkgArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AdSdk.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            info.toString();
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(info)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build();
        request.request();
        // Runs after the request is issued, so the install time is recorded no matter how the
        // request ends.
        saveActivateTime(installTime);
    }
}
