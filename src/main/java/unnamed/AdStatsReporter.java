/*
 * Builds ad event payloads as JSON and uploads them through ThirdPartyStatisticsProvider, from a
 * lazily created singleton bound to the application context. reportAdRequest, reportAdShow and
 * reportAdError all go through buildAndSendEvent with statuses 0, 1 and 3. That method gathers the
 * ad fields, optional request and extra data, the user's current city, and show and click counts
 * when they are positive. The status picks the event name, nested user data is lifted to the top
 * level, and statuses without a name are not uploaded. App launch tracking goes through
 * FunNameNetController instead.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告相关事件上报
 */
public class AdStatsReporter {

    /** 上下文对象 */
    private Context appContext;

    /** 自有上报通道 */
    private FunNameNetController statsHelper;

    /** 当前实例 */
    private volatile static AdStatsReporter instance;

    /**
     * Both fields use the application context, so the singleton does not hold the passed Activity
     * or Service.
     */
    private AdStatsReporter(Context context) {
        this.appContext = context.getApplicationContext();
        this.statsHelper = new FunNameNetController(context.getApplicationContext());
    }

    /**
     * 上报广告事件，不带广告请求
     *
     * @param adId 广告位ID
     * @param adSrc 广告来源
     * @param position 广告位置
     * @param adNum 广告数
     * @param mergeAdStatus 广告事件ID
     * @param request 未使用
     * @param extra 基础参数
     */
    private void sendEvent(String adId,
                           String adSrc,
                           String position,
                           int adNum,
                           int mergeAdStatus,
                           SceneAdRequest request, Map<String, Object> extra) {
        // The request argument is not passed on: null means no entrance or source fields, and the
        // null user map is replaced later.
        buildAndSendEvent(adId, adSrc, position, adNum, mergeAdStatus, null, extra, null);
    }

    /**
     * 整理广告事件参数,上报
     *
     * @param adId 广告位ID,
     * @param adSrc 广告来源,
     * @param position 广告位置,
     * @param adNum 广告数,
     * @param mergeAdStatus 广告事件ID,
     * @param request 广告请求,
     * @param extraParams 基础参数
     * @param userInfo 用户数据
     */
    private void buildAndSendEvent(String adId,
                                   String adSrc,
                                   String position,
                                   int adNum,
                                   int mergeAdStatus,
                                   SceneAdRequest request,
                                   Map<String, Object> extraParams,
                                   Map<String, Object> userInfo) {
        // Stays empty for statuses other than 0, 1, 3, 4 and 5, which skips the upload.
        String eventName = "";

        JSONObject params = new JSONObject();
        // A non-numeric or null id makes parseInt throw and the catch leaves -1. Example: "123"
        // gives 123, and "abc" gives -1.
        int adIdInt = -1;
        try {
            adIdInt = Integer.parseInt(adId);
        } catch (Exception e) {
        }
        try {
            params.put(StringDecoder.decode(""), adIdInt);
            params.put(StringDecoder.decode(""), adSrc);
            params.put(StringDecoder.decode(""), mergeAdStatus);
            params.put(StringDecoder.decode(""), position);
            // An ad count of 0 or less is sent as an empty string, not "0".
            params.put(StringDecoder.decode(""), adNum > 0 ? String.valueOf(adNum) : "");

            params.put(StringDecoder.decode(""), StringDecoder.decode(TextUtils.equals(adSrc, StringDecoder.decode("")) ? "" : ""));

            if (request != null) {
                params.put(StringDecoder.decode(""), request.getActivityEntrance());
                params.put(StringDecoder.decode(""), request.getActivitySource());
            }

            // Extra entries are put after the fixed fields, so a matching key replaces a fixed
            // field.
            if (extraParams != null) {
                for (Map.Entry<String, Object> extraParamEntry : extraParams.entrySet()) {
                    params.put(extraParamEntry.getKey(), extraParamEntry.getValue());
                }
            }

            // A caller's map is used as given, so the city entry is added to that map.
            if (userInfo == null) {
                userInfo = new HashMap<>();
            }

            IUserService wxUserInfoService = ModuleService.getService(IUserService.class);
            WxUserLoginResult loginBean = wxUserInfoService.getWxUserInfo();
            String city = null;
            // A null login result leaves city null.
            if (loginBean != null) {
                city = loginBean.getCurrentCity();
            }

            userInfo.put(StringDecoder.decode(""), city);

            JSONObject userInfoJSON = new JSONObject(userInfo);
            params.put(StringDecoder.decode(""), userInfoJSON);

            // 上报用户已经展示的次数，点击次数
            ISdkConfigService sdkConfigService = ModuleService.getService(ISdkConfigService.class);

            // Show and click counts are included only when they are positive.
            int count = sdkConfigService.getAdShowTimes(this.appContext);
            if (count > 0) {
                params.put(StringDecoder.decode(""), count);
            }

            count = sdkConfigService.getAdClickTimes(this.appContext);
            if (count > 0) {
                params.put(StringDecoder.decode(""), count);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (mergeAdStatus) {
            case 0:
                eventName = StringDecoder.decode("");
                break;
            case 1:
                eventName = StringDecoder.decode("");
                break;
            case 3:
                eventName = StringDecoder.decode("");
                break;
            case 4:
                eventName = StringDecoder.decode("");
                break;
            case 5:
                eventName = StringDecoder.decode("");
                break;
        }

        if (!TextUtils.isEmpty(eventName)) {
            // 把嵌套的用户数据展开到顶层
            JSONObject extra = params.optJSONObject(StringDecoder.decode(""));
            if (extra != null) {
                params.remove(StringDecoder.decode(""));
                try {
                    Iterator<String> keys = extra.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        params.put(key, extra.opt(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ThirdPartyStatisticsProvider.getInstance().execUpload(this.appContext, eventName, params);
        }
    }

    /**
     * Double-checked locking on a volatile field creates one instance; the context given on later
     * calls is ignored.
     */
    public static AdStatsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatsReporter.class) {
                if (instance == null) {
                    instance = new AdStatsReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * 广告请求
     *
     * @param request 广告请求
     * @param adSrc 广告来源
     * @param position 广告位置
     * @param adNum 广告数
     */
    public void reportAdRequest(SceneAdRequest request, String adSrc, String position, int adNum, Map<String, Object> extraParams, Map<String, Object> userInfo) {
        // Status 0. The request must be non-null, because its ad id is read first.
        buildAndSendEvent(request.getSceneAdIdInt(), adSrc, position, adNum, 0, request, extraParams, userInfo);
    }

    /**
     * 广告展示
     *
     * @param request 广告请求
     * @param adSrc 广告来源
     * @param position 广告位置
     * @param adNum 广告数
     */
    public void reportAdShow(SceneAdRequest request, String adSrc, String position, int adNum, Map<String, Object> extraParams, Map<String, Object> userInfo) {
        // Status 1, with the same non-null request requirement.
        buildAndSendEvent(request.getSceneAdIdInt(), adSrc, position, adNum, 1, request, extraParams, userInfo);
    }

    /**
     * 广告错误
     *
     * @param adId 广告ID
     * @param adSrc 广告来源
     * @param position 广告位置
     * @param adNum 广告数
     */
    public void reportAdError(String adId, String adSrc, String position, int adNum, Map<String, Object> extra) {
        // Status 3, sent without a request.
        sendEvent(adId, adSrc, position, adNum, 3, null, extra);
    }

    public void reportAppLaunch(int startType, String jumpSource, String startClassName, String packageName, String channel) {

        // Launch tracking uses the own reporting channel, not the JSON event path.
        this.statsHelper.startApplicationTrack(startType, jumpSource, startClassName, packageName, channel);
    }
}
