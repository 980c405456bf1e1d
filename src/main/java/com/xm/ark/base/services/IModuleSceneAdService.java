/*
 * Contract through which other modules read the ad SDK's application, device ids, channels,
 * versions, flags and credentials, and send tracking events.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;

import java.util.List;

import org.json.JSONObject;

/** The ad SDK's settings and device ids as the other modules see them. */
public interface IModuleSceneAdService extends IModuleService {
    Application getApplication();

    String getCdId();

    String getOaId();

    String getMidInfoDeviceId();

    String getDeviceId();

    boolean isDebug();

    boolean isTest();

    String getPrdId();

    List<String> getFilterUploadEventList();

    String getCurChannel();

    String getActivityChannel();

    String getStartFrom();

    int getNetMode();

    int getAppVersionCode();

    int getSDKVersionCode();

    String getSDKVersionName();

    int getAppPversionCode();

    JSONObject getRequestHeader();

    /**
     * trackEvent sends a named event with extra properties; trackError takes only the properties.
     */
    void trackEvent(String eventCode, JSONObject extMap);

    void trackError(JSONObject extMap);

    String getAgreementPageUrl();

    String getPolicyPageUrl();

    boolean isUseLocalAndroid();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    /**
     * Returns the class of an IThirdPartyStatistics implementation rather than an object of it.
     */
    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    boolean onlySpecialGroupUploadStatistics();

    String getAk();

    String getSk();

    IWxLoginCallback getWxLoginCallback();

    String getShumeiDeviceId();

    boolean hasCsjUroiSdkInit();

    boolean isSceneAdParamEmpty();

    void launch(Context context, String rechargePosId);
}
