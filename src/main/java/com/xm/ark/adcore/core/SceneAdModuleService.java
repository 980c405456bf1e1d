/*
 * Implements the scene-ad module service interface, mostly by forwarding queries to the SDK's
 * static state. Device identifiers, channel and version data, request headers, URLs and app keys
 * come from AdSdk and its SceneAdParams. Upload filtering settings come from the cached global
 * config. Tracking calls go to AdStatReporter, and errors are first converted into a stats bean.
 * getAk and getSk return null when SceneAdParams is absent, and isSceneAdParamEmpty lets callers
 * test for that case.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.AdSrcErrorStatsBean;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.PropertyStore;
import com.xm.ark.deviceActivate.DeviceActivateHelper;

import java.util.List;

import org.json.JSONObject;

import unnamed.AdStatReporter;

/**
 *
 * description ：mustang 用于分转model提供依赖能力
 */

@Keep
public class SceneAdModuleService extends BaseModuleService implements IModuleSceneAdService {

    @Override
    public void init(Application application) {
        // Only delegates to the base initialization; every getter reads fresh values from AdSdk on
        // each call.
        super.init(application);
    }


    /** 获取cuid */
    @Override
    public String getCdId() {
        // Reads from the device identifier info held by AdSdk on every call; nothing is cached
        // here.
        return AdSdk.getMdidInfo().getCdid();
    }

    /** 获取oaid */
    @Override
    public String getOaId() {
        return AdSdk.getMdidInfo().getOaid();
    }

    /** 获取设备id */
    @Override
    public String getMidInfoDeviceId() {
        return AdSdk.getMdidInfo().getDeviceid();
    }

    @Override
    public String getDeviceId() {
        Application application   =   AdSdk.getAppContext();
        String deviceID =  AdSdk.getMdidInfo().getDeviceid();
        // Prefers the identifier from the device-id info. When that is null or empty, it falls
        // back to the Android ID read from the application context.
        if(TextUtils.isEmpty(deviceID)){
            deviceID = Machine.getAndroidId(application);
        }
        return deviceID;
    }

    /** 获取是否debug模式 */
    @Override
    public boolean isDebug() {
        return AdSdk.isDebug();
    }

    /** 获取logcat开关 */
    @Override
    public boolean isTest() {
        // isTest reports the SDK's custom network mode flag; there is no separate test flag.
        return AdSdk.isCustomNetMode();
    }
    /** 获取产品id，用于协议里面 */
    @Override
    public String getPrdId() {
        return AdSdk.getProductId();
    }

    /** 过滤上报的事件列表 */
    @Override
    public List<String> getFilterUploadEventList() {
        // Stays null while no global config is cached, so callers must accept a null list.
        List<String> list = null;
        GlobalConfigBean config = AdConfigCache.getGlobalConfig();
        if (config != null) {
            list = config.filterUploadEventList;
        }
        return list;
    }



    /** 获取当前运行的包的渠道名 */
    @Override
    public String getCurChannel() {
        return AdSdk.getChannelName();
    }

    /** 获取激活渠道（用户注册的第一个渠道） */
    @Override
    public String getActivityChannel() {
        return AdSdk.getActivityChannel();
    }
    /** 获取全量渠道（多渠道用逗号分割） */
    @Override
    public String getStartFrom() {
        return AdSdk.getChannelOverride();
    }

    /** 获取工具网络状态 */
    @Override
    public int getNetMode() {
        return AdSdk.getNetMode();
    }

    /** 获取app版本号 */
    @Override
    public int getAppVersionCode() {
        Context appContext = AdSdk.getAppContext();
        // In debug mode, a version stored in PropertyStore overrides the real one, but only if it
        // parses to a positive number. A stored "0" falls through to the package version.
        // Non-numeric text makes Integer.parseInt throw NumberFormatException.
        if(isDebug()){
            String  verionStr = PropertyStore.getInstance().get(StringDecoder.decode(""), StringDecoder.decode(""));
            if(null != verionStr && Integer.parseInt(verionStr) > 0){
                return Integer.parseInt(verionStr);
            }
        }
        // Otherwise the version code is read for the application's own package name.
        return AppUtils.getAppVersionCode(appContext, appContext.getPackageName());
    }

    @Override
    public int getSDKVersionCode() {
        // A fixed constant reported as the SDK version code, independent of the host app's
        // version.
        return 23512;
    }

    @Override
    public String getSDKVersionName() {
        return StringDecoder.decode("");
    }

    /** 获取app版本code */
    @Override
    public int getAppPversionCode() {
        return AdSdk.getSceneAdParams().getAppPversionCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject getRequestHeader() {
        return AdSdk.buildRequestHeader();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void trackEvent(String eventCode, JSONObject extMap) {
        // The event code and extra data are handed to the reporter unchanged.
        AdStatReporter.reportJson(eventCode, extMap);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void trackError(JSONObject extMap) {
        // Errors are reported as a bean with a fixed error type. Its two fields come from extMap
        // via optString, which yields an empty string when a key is absent.
        AdSrcErrorStatsBean statsBean = new AdSrcErrorStatsBean();
        statsBean.errorType = StringDecoder.decode("");
        String resultInfo = extMap.optString(StringDecoder.decode(""));
        String errorSrc = extMap.optString(StringDecoder.decode(""));

        statsBean.resultInfo = resultInfo;
        statsBean.errorSrc = errorSrc;
        AdStatReporter.reportSerializedBean( statsBean);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAgreementPageUrl() {
        return AdSdk.getSceneAdParams().getAgreementPageUrl();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPolicyPageUrl() {
        return AdSdk.getSceneAdParams().getPolicyPageUrl();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isUseLocalAndroid() {
        return AdSdk.getSceneAdParams().isUseLocalAndroid();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDisableAndroidId() {
        // Whether the Android ID is disabled is decided by DeviceActivateHelper, not by
        // SceneAdParams.
        return DeviceActivateHelper.getInstance().isAndroidIdDisabled();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isOnlyPreInit() {
        // Reports whether full SDK initialization is still pending.
        return AdSdk.isInitPending();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return AdSdk.getSceneAdParams().getThirdPartyStatisticsClass();
    }

    @Override
    public boolean onlySpecialGroupUploadStatistics() {
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        // True only when a global config is cached and its flag is exactly 1. Any other value, or
        // no config at all, gives false.
        return globalConfig != null
                && globalConfig.onlySpecialGroupUploadStatistics == 1;
    }

    @Override
    public String getAk() {
        // Returns null instead of throwing when SceneAdParams is not set; AdSdk.getSceneAdParams
        // is called twice per call.
        return null != AdSdk.getSceneAdParams() ? AdSdk.getSceneAdParams().getMustangAppKey() : null;
    }

    @Override
    public String getSk() {
        return null !=  AdSdk.getSceneAdParams() ? AdSdk.getSceneAdParams().getMustangSecurityKey() : null;
    }

    @Override
    public IWxLoginCallback getWxLoginCallback() {
        return null;
    }

    @Override
    public String getShumeiDeviceId() {
        return "";
    }

    @Override
    public boolean hasCsjUroiSdkInit() {
        return false;
    }

    @Override
    public boolean isSceneAdParamEmpty() {
        // Callers can check this before using getters that dereference SceneAdParams without a
        // null check, such as getAppPversionCode or getPolicyPageUrl.
        return AdSdk.getSceneAdParams() == null;
    }

    @Override
    public void launch(Context context, String rechargePosId) {
        // Launch handling is passed to LaunchRouter with the given context and position id.
        LaunchRouter.launch(context, rechargePosId);
    }

}
