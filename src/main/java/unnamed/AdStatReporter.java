package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.StatisticsController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.AdPrepareStatistics;
import com.xm.ark.adcore.ad.statistics.bean.BaseStatsBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsProvider;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatReporter {
    
    public static String defaultTag = StringDecoder.resolve("");
    private final Map<String, Object> commonParams;
    
    private static final Map<Integer, String> codeValueMap = new HashMap<>();
    
    
    static {
        codeValueMap.put(310001, StringDecoder.resolve(""));
        codeValueMap.put(40021, StringDecoder.resolve(""));
        codeValueMap.put(40006, StringDecoder.resolve(""));
        codeValueMap.put(40004, StringDecoder.resolve(""));
        codeValueMap.put(40003, StringDecoder.resolve(""));
        codeValueMap.put(20001, StringDecoder.resolve(""));
        codeValueMap.put(6000, StringDecoder.resolve(""));
        codeValueMap.put(5004, StringDecoder.resolve(""));
        codeValueMap.put(200,  "");
    }
    
    
    
    AdStatReporter() {
        commonParams = buildDeviceInfo();
    }
    
    /**
     * 广告请求结果上报
     *
     * @param bean       广告基础信息
     * @param errorCode  错误码
     * @param errorMsg   错误消息
     */
    public static void reportAdRequest(StatisticsAdBean bean, int errorCode, String errorMsg) {
        if (bean == null) {
            return;
        }
        
        
        // 如果不是源请求，则不上传广告请求数据
        if (!bean.isSourceRequestUpload()) {
            if (AdSdk.isDebug()) {
                JSONObject data = null;
                
                try {
                    data = new JSONObject();
                    putBaseFields(bean, data);
                    data.put(StringDecoder.resolve(""), errorCode);
                    data.put(StringDecoder.resolve(""), errorMsg);
                    data.put(StringDecoder.resolve(""), bean.getStartRequestTime());
                    data.put(StringDecoder.resolve(""), bean.getFinishRequestTime());
                    data.put(StringDecoder.resolve(""), bean.getAdRequestTake());
                    if (bean.getS2SRequestPriceTake() > 0) {
                        data.put(StringDecoder.resolve(""), bean.getS2SRequestPriceTake());
                    }
                    if (bean.getS2SRequestMaterialTake() > 0) {
                        data.put(StringDecoder.resolve(""), bean.getS2SRequestMaterialTake());
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
                    jsonObject.put(StringDecoder.resolve(""), data);
                    JsonUtils.formatJson(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        
        // 对这两类策略，错误码和错误信息不在白名单内时不上报
        if (bean.getStgType().equals(StringDecoder.resolve("")) || bean.getStgType().equals(StringDecoder.resolve(""))) {
            if (!StringDecoder.resolve("").equals(bean.getPriority())) {
                if (!isAllowedValue(errorCode, errorMsg)) {
                    if (AdSdk.isDebug()) {
                        JSONObject data = null;
                        
                        try {
                            data = new JSONObject();
                            putBaseFields(bean, data);
                            data.put(StringDecoder.resolve(""), errorCode);
                            data.put(StringDecoder.resolve(""), errorMsg);
                            data.put(StringDecoder.resolve(""), bean.getStartRequestTime());
                            data.put(StringDecoder.resolve(""), bean.getFinishRequestTime());
                            data.put(StringDecoder.resolve(""), bean.getAdRequestTake());
                            if (bean.getS2SRequestPriceTake() > 0) {
                                data.put(StringDecoder.resolve(""), bean.getS2SRequestPriceTake());
                            }
                            if (bean.getS2SRequestMaterialTake() > 0) {
                                data.put(StringDecoder.resolve(""), bean.getS2SRequestMaterialTake());
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
                            jsonObject.put(StringDecoder.resolve(""), data);
                            JsonUtils.formatJson(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            } else {
                StringDecoder.resolve("");
            }
        }
        
        
        JSONObject data = new JSONObject();
        try {
            putBaseFields(bean, data);
            data.put(StringDecoder.resolve(""), errorCode);
            data.put(StringDecoder.resolve(""), errorMsg);
            data.put(StringDecoder.resolve(""), bean.getStartRequestTime());
            data.put(StringDecoder.resolve(""), bean.getFinishRequestTime());
            data.put(StringDecoder.resolve(""), bean.getAdRequestTake());
            if (bean.getS2SRequestPriceTake() > 0) {
                data.put(StringDecoder.resolve(""), bean.getS2SRequestPriceTake());
            }
            if (bean.getS2SRequestMaterialTake() > 0) {
                data.put(StringDecoder.resolve(""), bean.getS2SRequestMaterialTake());
            }
            if (bean.getCachePrice() != null) {
                data.put(StringDecoder.resolve(""), bean.getCachePrice());
            }
            if (!TextUtils.isEmpty(bean.getBidType())) {
                data.put(StringDecoder.resolve(""), bean.getBidType());
            }
            putBidInfo(data, bean, false);
            putEventData(data, bean);
            AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 广告点击上报
     */
    public static void reportAdClick(StatisticsAdBean bean) {
        JSONObject data = new JSONObject();
        try {
            putBaseFields(bean, data);
            data.put(StringDecoder.resolve(""), bean.getUnitRequestNum());
            data.put(StringDecoder.resolve(""), bean.getUnitRequestType());
            data.put(StringDecoder.resolve(""), bean.getStartRequestTime());
            data.put(StringDecoder.resolve(""), bean.getFinishRequestTime());
            
            if (bean.getAdpoolAdposId() != null) {
                data.put(StringDecoder.resolve(""), bean.getAdpoolAdposId());
            }
            
            data.put(StringDecoder.resolve(""), bean.getAdClickTake());
            data.put(StringDecoder.resolve(""), bean.isInstall());
            putEventData(data, bean);
            AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 广告获取奖励上报
     */
    public static void reportAdReward(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putBaseFields(bean, data);
            data.put(StringDecoder.resolve(""), bean.getUnitRequestNum());
            data.put(StringDecoder.resolve(""), bean.getUnitRequestType());
            data.put(StringDecoder.resolve(""), bean.getStartRequestTime());
            data.put(StringDecoder.resolve(""), bean.getFinishRequestTime());
            data.put(StringDecoder.resolve(""), bean.getAdRewardTake());
            putEventData(data, bean);
            AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    
    private static void putAdBaseInfo(AdPrepareStatistics bean, JSONObject data) throws JSONException {
        data.put(StringDecoder.resolve(""), bean.getAdPosId());
        data.put(StringDecoder.resolve(""), bean.getSessionId());
        data.put(StringDecoder.resolve(""), bean.getPositionId());
        data.put(StringDecoder.resolve(""), bean.getAdPosName());
        data.put(StringDecoder.resolve(""), bean.getAdPositionType());
        data.put(StringDecoder.resolve(""), bean.getAdPositionTypeName());
        if (TextUtils.isEmpty(bean.getvAdPosId())) {
            data.put(StringDecoder.resolve(""), bean.getAdPosId());
            data.put(StringDecoder.resolve(""), bean.getAdPosName());
        } else {
            data.put(StringDecoder.resolve(""), bean.getvAdPosId());
            data.put(StringDecoder.resolve(""), bean.getvAdPosName());
        }
        data.put(StringDecoder.resolve(""), bean.getStgId());
        data.put(StringDecoder.resolve(""), bean.getStgName());
        data.put(StringDecoder.resolve(""), bean.getSourceId());
        data.put(StringDecoder.resolve(""), bean.getPlacementId());
        data.put(StringDecoder.resolve(""), bean.getAdType());
        data.put(StringDecoder.resolve(""), bean.getAdStyle());
    }
    
    /**
     * 广告预准备时上传的数据
     */
    public static void reportAdStatDetail(AdPrepareStatistics bean) {
        JSONObject data = new JSONObject();
        try {
            putAdBaseInfo(bean, data);
            data.put(StringDecoder.resolve(""), bean.getStartTime());
            data.put(StringDecoder.resolve(""), bean.getFinishTime());
            data.put(StringDecoder.resolve(""), bean.getTotalTake());
            data.put(StringDecoder.resolve(""), bean.getRequestTake());
            long totalS2STake = bean.getTotalS2STake();
            if (totalS2STake > 0) {
                data.put(StringDecoder.resolve(""), totalS2STake);
            }
            data.put(StringDecoder.resolve(""), bean.getCacheCount());
            data.put(StringDecoder.resolve(""), bean.getCacheEcpm());
            
            
            // 小于 0 时放入默认字符串
            int fixedCpm = bean.getFixedCpm();
            data.put(StringDecoder.resolve(""), fixedCpm >= 0 ? fixedCpm : StringDecoder.resolve(""));
            
            // 不大于 0 时记为 -1
            int blueIntelligentCpm = bean.getBlueIntelligentCpm();
            data.put(StringDecoder.resolve(""), blueIntelligentCpm > 0 ? blueIntelligentCpm : -1);
            
            
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            bean.getCacheCount();
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            bean.getCacheEcpm();
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            StringDecoder.resolve("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatReporter.getInstance().sendStatistics(StringDecoder.resolve(""), data);
        
    }
    
    public static void reportAdStatSimple(AdPrepareStatistics bean) {
        JSONObject data = new JSONObject();
        try {
            putAdBaseInfo(bean, data);
            data.put(StringDecoder.resolve(""), bean.getLoadStartTime());
            data.put(StringDecoder.resolve(""), bean.getLoadFinishTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatReporter.getInstance().sendStatistics(StringDecoder.resolve(""), data);
        
    }
    
    /**
     * 会话上报
     */
    public static void reportSessionInfo(StatisticsAdBean bean) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.resolve(""), bean.getAdPosId());
            data.put(StringDecoder.resolve(""), bean.getSessionId());
            
            // 项目归属
            data.put(StringDecoder.resolve(""), AdConfigManager.getInstance().getProjectId());
            
            // 透传接口广告汇总开关
            data.put(StringDecoder.resolve(""), AdSdk.getSceneAdParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        putEventData(data, bean);
        AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
    }
    
    public static void reportAdShow(StatisticsAdBean bean, AdPrepareStatistics statsBean, int errorCode, String errorMsg) {
        if (bean == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putBaseFields(bean, data);
            data.put(StringDecoder.resolve(""), errorCode);
            data.put(StringDecoder.resolve(""), errorMsg);
            
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                data.put(StringDecoder.resolve(""), bean.getCachePoolStrWhenAdShow());
            }
            
            data.put(StringDecoder.resolve(""), bean.getImpressionType());
            data.put(StringDecoder.resolve(""), bean.getImpressionOrder());
            data.put(StringDecoder.resolve(""), bean.getStartRequestTime());
            data.put(StringDecoder.resolve(""), bean.getFinishRequestTime());
            
            if (bean.getAdpoolAdposId() != null) {
                data.put(StringDecoder.resolve(""), bean.getAdpoolAdposId());
            }
            
            
            data.put(StringDecoder.resolve(""), bean.getAdImpressionTake());
            
            if (bean.getAdPoolCachePlacementEcpm() != -1) {
                data.put(StringDecoder.resolve(""), bean.getAdPoolCachePlacementEcpm());
            }
            
            long impressingTake = bean.getAdImpressingTake();
            if (impressingTake > 0) {
                data.put(StringDecoder.resolve(""), impressingTake);
            }
            
            data.put(StringDecoder.resolve(""), bean.isUseLocalStg());
            if (!TextUtils.isEmpty(bean.getFetchLocalStgReason())) {
                data.put(StringDecoder.resolve(""), bean.getFetchLocalStgReason());
            }
            
            
            if (statsBean != null) {
                if (!TextUtils.isEmpty(statsBean.getSessionId())) {
                    data.put(StringDecoder.resolve(""), statsBean.getSessionId());
                }
                if (statsBean.getExtraInfo() != null) {
                    data.put(StringDecoder.resolve(""), statsBean.getExtraInfo());
                }
            }
            
            
            data.put(StringDecoder.resolve(""), bean.getTodayImpTimes());
            data.put(StringDecoder.resolve(""), bean.getTotalImpTimes());
            
            if (bean.getIsShowWithView() != null) {
                data.put(StringDecoder.resolve(""), bean.getIsShowWithView());
            }
            if (bean.getIsSameResource() != null) {
                data.put(StringDecoder.resolve(""), bean.getIsSameResource());
            }
            
            data.put(StringDecoder.resolve(""), Machine.isOpenDevelopmentSettings(AdSdk.getAppContext()));
            data.put(StringDecoder.resolve(""), Machine.isOpenUsbDebug(AdSdk.getAppContext()));
            data.put(StringDecoder.resolve(""), NetUtil.isVPN());
            
            
            if (bean.getCachePrice() != null) {
                data.put(StringDecoder.resolve(""), bean.getCachePrice());
            }
            
            putEventData(data, bean);
            putBidInfo(data, bean, true);
            if (errorCode == 200) {
                AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
            } else {
                AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    
    public static void reportAdRequestResult(StatisticsAdBean bean, int errorCode) {
        if (bean == null) {
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            return;
        }
        
        StringDecoder.resolve("");
        StringDecoder.resolve("");
        bean.getPlacementId();
        StringDecoder.resolve("");
        JSONObject data = new JSONObject();
        try {
            putBaseFields(bean, data);
            data.put(StringDecoder.resolve(""), bean.getStartRequestTime());
            data.put(StringDecoder.resolve(""), bean.getFinishRequestTime());
            data.put(StringDecoder.resolve(""), bean.getAdRequestTake());
            data.put(StringDecoder.resolve(""), String.valueOf(errorCode));
            putEventData(data, bean);
            AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    private static void putBaseFields(StatisticsAdBean bean, JSONObject data) {
        putPositionInfo(bean, data);
        try {
            data.put(StringDecoder.resolve(""), bean.getSourceId());
            data.put(StringDecoder.resolve(""), bean.getPlacementId());
            data.put(StringDecoder.resolve(""), bean.getMediation());
            data.put(StringDecoder.resolve(""), bean.getMediationId());
            data.put(StringDecoder.resolve(""), bean.getStgId());
            data.put(StringDecoder.resolve(""), bean.getStgName());
            data.put(StringDecoder.resolve(""), bean.getCrowdId());
            data.put(StringDecoder.resolve(""), bean.getAdModule());
            data.put(StringDecoder.resolve(""), bean.getAdModuleName());
            data.put(StringDecoder.resolve(""), bean.getStgType());
            
            //  分层时间这个字段并不是每次都有，所以这里要特意判断下
            long stratifyBestWaiting = bean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                data.put(StringDecoder.resolve(""), stratifyBestWaiting);
            }
            
            if (!TextUtils.isEmpty(bean.getAderIds())) {
                data.put(StringDecoder.resolve(""), bean.getAderIds());
            }
            if (!TextUtils.isEmpty(bean.getAdFromId())) {
                data.put(StringDecoder.resolve(""), bean.getAdFromId());
            }
            
            if (!TextUtils.isEmpty(bean.getAdAppName())) {
                data.put(StringDecoder.resolve(""), bean.getAdAppName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppPackageName())) {
                data.put(StringDecoder.resolve(""), bean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
                data.put(StringDecoder.resolve(""), bean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
                data.put(StringDecoder.resolve(""), bean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(bean.getAdvertiser())) {
                data.put(StringDecoder.resolve(""), bean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(bean.getAdTitle())) {
                data.put(StringDecoder.resolve(""), bean.getAdTitle());
            }
            if (!TextUtils.isEmpty(bean.getAdDesc())) {  //广告描述
                data.put(StringDecoder.resolve(""), bean.getAdDesc());
            }
            if (bean.getPromotionPrdEcpm() != null) {
                data.put(StringDecoder.resolve(""), bean.getPromotionPrdEcpm());
            }
            data.put(StringDecoder.resolve(""), bean.getAdEcpm());
            data.put(StringDecoder.resolve(""), bean.getAdEcpmReveal());
            data.put(StringDecoder.resolve(""), bean.getAdType());  // 广告类型
            String styleName = bean.getAdStyleName();
            if (!TextUtils.isEmpty(styleName)) {
                data.put(StringDecoder.resolve(""), styleName);
            }
            data.put(StringDecoder.resolve(""), bean.getAdStyle());  // 广告形式
            data.put(StringDecoder.resolve(""), bean.getAdMode()); // 广告模式
            data.put(StringDecoder.resolve(""), bean.getPriority());
            data.put(StringDecoder.resolve(""), bean.getWeight());
            data.put(StringDecoder.resolve(""), bean.getSessionId());  //会话模型
            data.put(StringDecoder.resolve(""), bean.getReqSessionId());  //请求会话模型id
            data.put(StringDecoder.resolve(""), bean.isSingleAdOpenShare());
            if (!TextUtils.isEmpty(bean.getSourceSessionId())) {
                data.put(StringDecoder.resolve(""), bean.getSourceSessionId());
            }
            
            if (!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                data.put(StringDecoder.resolve(""), bean.getAdSdkVersionCode());
                data.put(StringDecoder.resolve(""), bean.getAdSdkVersionName());
            }
            // 透传聚合具体广告数据
            if (!TextUtils.isEmpty(bean.getFillAdpos())) {
                data.put(StringDecoder.resolve(""), bean.getFillType());
                data.put(StringDecoder.resolve(""), bean.getFillAdpos());
            }
            
            boolean limiteCpmEcpm = AdConfigManager.isLimitCpmEnabled();
            data.put(StringDecoder.resolve(""), bean.isOpenShare());
            // true：开启；false：不开启
            if (limiteCpmEcpm) {
                Double limitCpmValue = AdConfigManager.getLimitCpmValue();
                if (limitCpmValue != null) {
                    data.put(StringDecoder.resolve(""), (double) limitCpmValue);
                }
            }
            
            data.put(StringDecoder.resolve(""), bean.isPredict());
            if (!TextUtils.isEmpty(bean.getPredictEcpm())) {
                data.put(StringDecoder.resolve(""), bean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(bean.getPredictId())) {
                data.put(StringDecoder.resolve(""), bean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    private static void putBidInfo(JSONObject data, StatisticsAdBean bean, boolean hasAutoConfigCount) throws JSONException {
        if (!TextUtils.isEmpty(bean.getBidRange())) {
            data.put(StringDecoder.resolve(""), bean.getBidRange());
        }
        if (bean.getBidPrice() >= 0.0) {
            data.put(StringDecoder.resolve(""), bean.getBidPrice());
        }
        data.put(StringDecoder.resolve(""), bean.getBidLevel());
        if (!TextUtils.isEmpty(bean.getWtfRange())) {
            data.put(StringDecoder.resolve(""), bean.getWtfRange());
            data.put(StringDecoder.resolve(""), bean.getWtfLevel());
        }
        if (!TextUtils.isEmpty(bean.getBidSourceId())) {
            data.put(StringDecoder.resolve(""), bean.getBidSourceId());
        }
        if (!TextUtils.isEmpty(bean.getAutoStrategyVersion())) {
            data.put(StringDecoder.resolve(""), bean.getAutoStrategyVersion());
        }
        if (hasAutoConfigCount) {
            data.put(StringDecoder.resolve(""), bean.getAutoConfigWtfCount());
        }
        data.put(StringDecoder.resolve(""), bean.getAutoStrategyType());
    }
    
    public static void reportFillResult(StatisticsAdBean bean, boolean success, int code) {
        if (bean == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.resolve(""), StringDecoder.resolve(success? "":""));  // 请求结果
            data.put(StringDecoder.resolve(""), String.valueOf(code));  // 错误码
            data.put(StringDecoder.resolve(""), bean.getSourceId());  // 广告来源
            data.put(StringDecoder.resolve(""), bean.getPlacementId());  // 广告位ID
            data.put(StringDecoder.resolve(""), bean.getAdEcpm());
            if (!TextUtils.isEmpty(bean.getReqSessionId())) {
                data.put(StringDecoder.resolve(""), bean.getReqSessionId());
            } else if (!TextUtils.isEmpty(bean.getSessionId())) {
                data.put(StringDecoder.resolve(""), bean.getSessionId());
            } else {
                data.put(StringDecoder.resolve(""), "");
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        putEventData(data, bean);
        AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
    }
    
    
    /**
     * 上报序列化后的Bean
     */
    public static void reportSerializedBean(BaseStatsBean statsBean) {
        String json = JSON.toJSONString(statsBean, new ClassSerializer(statsBean.getClass()),
                SerializerFeature.EMPTY);
        try {
            JSONObject data = new JSONObject(json);
            AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    private static class InstanceHolder {
        static final AdStatReporter instance = new AdStatReporter();
    }
    
    private static AdStatReporter getInstance() {
        return InstanceHolder.instance;
    }
    
    public static void applyPositionLimit(StatisticsAdBean bean, PositionConfigBean positionConfigBean) {
        if (!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            StringDecoder.resolve("");
            StringDecoder.resolve("");
            positionConfigBean.getLimitStg();
            bean.setLimitStg(positionConfigBean.getLimitStg());
            bean.setLimitType(7);
        } else {
            bean.setLimitType(0);
        }
        if (positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0) {
            if (AdSdk.isDebug()) {
                StringDecoder.resolve("");
                StringDecoder.resolve("");
                JSON.toJSONString(positionConfigBean.getLimitAdId());
            }
            bean.setLimitAdId(positionConfigBean.getLimitAdId());
        }
        
        if (positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
            if (AdSdk.isDebug()) {
                StringDecoder.resolve("");
                StringDecoder.resolve("");
                JSON.toJSONString(positionConfigBean.getLimitPlatform());
            }
            bean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
    }
    
    public static void reportJson(String tag, JSONObject data) {
        AdStatReporter.getInstance().sendStatistics(tag, data);
    }
    
    private static void putLimitInfo(JSONObject data, StatisticsAdBean bean) throws JSONException {
        if (!TextUtils.isEmpty(bean.getLimitStg())) {
            data.put(StringDecoder.resolve(""), bean.getLimitStg());
        }
        
        if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
            data.put(StringDecoder.resolve(""), bean.getLimitAdId());
        }
        
        if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
            data.put(StringDecoder.resolve(""), bean.getLimitPlatform());
            
        }
    }
    
    private static boolean isAllowedValue(int errorCode, String errorMsg) {
        if (codeValueMap.containsKey(errorCode)) {
            String statsStr = codeValueMap.get(errorCode);
            if (TextUtils.isEmpty(statsStr)) {
                return true;
            }
            if (statsStr != null) {
                if (!statsStr.contains(StringDecoder.resolve(""))) {
                    return statsStr.equals(errorMsg);
                } else {
                    final String[] split = statsStr.split(StringDecoder.resolve(""));
                    for (String errMsg : split) {
                        if (errMsg.equals(errorMsg)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * 广告点击详细上报
     */
    public static void reportAdClickDetail(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putBaseFields(bean, data);
            data.put(StringDecoder.resolve(""), bean.getUnitRequestNum());
            data.put(StringDecoder.resolve(""), bean.getUnitRequestType());
            data.put(StringDecoder.resolve(""), bean.getStartRequestTime());
            data.put(StringDecoder.resolve(""), bean.getFinishRequestTime());
            
            if (bean.getAdpoolAdposId() != null) {
                data.put(StringDecoder.resolve(""), bean.getAdpoolAdposId());
            }
            
            data.put(StringDecoder.resolve(""), bean.getAdClickTake());
            data.put(StringDecoder.resolve(""), bean.isInstall());
            
            if (bean.getIsCilckSame() != null) {
                data.put(StringDecoder.resolve(""), bean.getIsCilckSame());
            }
            
            
            putEventData(data, bean);
            AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * 广告获取奖励上报
     */
    public static void reportAdRewardDetail(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putBaseFields(bean, data);
            data.put(StringDecoder.resolve(""), bean.getUnitRequestNum());
            data.put(StringDecoder.resolve(""), bean.getUnitRequestType());
            data.put(StringDecoder.resolve(""), bean.getStartRequestTime());
            data.put(StringDecoder.resolve(""), bean.getFinishRequestTime());
            data.put(StringDecoder.resolve(""), bean.getAdRewardTake());
            
            if (bean.getIsShowWithView() != null) {
                data.put(StringDecoder.resolve(""), bean.getIsShowWithView());
            }
            
            putEventData(data, bean);
            AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 构建数据json
     */
    private JSONObject buildReportJson(String tag, JSONObject json) throws JSONException{
        JSONObject reportJson = new JSONObject(commonParams);
        String networkType = NetworkTypeUtils.getNetworkType(AdSdk.getAppContext());
        reportJson.put(StringDecoder.resolve(""), networkType);
        WxUserLoginResult wxUserLoginResult = ModuleService.getService(IUserService.class).getWxUserInfo();
        String city = wxUserLoginResult != null ? wxUserLoginResult.getCurrentCity() : null;
        reportJson.put(StringDecoder.resolve(""), city);
        long currentTimeMillis = System.currentTimeMillis();
        Timestamp timestamp = new Timestamp(currentTimeMillis);
        reportJson.put(StringDecoder.resolve(""), timestamp.toString());
        StatisticsDataAUtils.copyJson(json, reportJson);
        reportJson.put(StringDecoder.resolve(""), networkType.equals(StringDecoder.resolve("")));
        reportJson.put(StringDecoder.resolve(""), networkType);
        reportJson.put(StringDecoder.resolve(""), true);
        if (AdSdk.isDebug()) {
            JSONObject data = new JSONObject();
            if (tag.startsWith(StringDecoder.resolve(""))) {
                data.put(tag, json);
            } else {
                data.put(tag, reportJson);
            }
            JsonUtils.formatJson(data.toString());
        }
        return reportJson;
    }
    
    /**
     * 配置返回结果上报
     */
    public static void reportConfigResult(StatisticsAdBean statsBean) {
        JSONObject data = new JSONObject();
        try {
            //广告公共数据
            putPositionInfo(statsBean, data);
            
            data.put(StringDecoder.resolve(""), statsBean.getStgType());
            
            data.put(StringDecoder.resolve(""), statsBean.getStgId());
            data.put(StringDecoder.resolve(""), statsBean.getStgName());
            data.put(StringDecoder.resolve(""), statsBean.getCrowdId());
            data.put(StringDecoder.resolve(""), statsBean.getAdModule());
            data.put(StringDecoder.resolve(""), statsBean.getAdModuleName());
            data.put(StringDecoder.resolve(""), statsBean.getConfigResultCode());
            data.put(StringDecoder.resolve(""), statsBean.getConfigResultMessage());
            data.put(StringDecoder.resolve(""), statsBean.getStartRequestTime());
            data.put(StringDecoder.resolve(""), statsBean.getFinishRequestTime());
            data.put(StringDecoder.resolve(""), statsBean.getAdRequestTake());
            
            data.put(StringDecoder.resolve(""), statsBean.getSessionId());  //会话模型
            
            putLimitInfo(data, statsBean);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        putEventData(data, statsBean);
        AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
    }
    
    /**
     * 配置错误上报
     */
    public static void reportConfigError(StatisticsAdBean statsBean) {
        JSONObject data = new JSONObject();
        try {
            //广告公共数据
            putPositionInfo(statsBean, data);
            data.put(StringDecoder.resolve(""), statsBean.getStgId());
            data.put(StringDecoder.resolve(""), statsBean.getStgName());
            data.put(StringDecoder.resolve(""), statsBean.getConfigResultCode());
            data.put(StringDecoder.resolve(""), statsBean.getConfigResultMessage());
            data.put(StringDecoder.resolve(""), statsBean.getConfigResultMessage());
            data.put(StringDecoder.resolve(""), statsBean.getAdError());
            data.put(StringDecoder.resolve(""), statsBean.getStartRequestTime());
            data.put(StringDecoder.resolve(""), statsBean.getFinishRequestTime());
            data.put(StringDecoder.resolve(""), statsBean.getAdRequestTake());
            data.put(StringDecoder.resolve(""), statsBean.getSessionId());
            data.put(StringDecoder.resolve(""), statsBean.getAutoStrategyType());
            data.put(StringDecoder.resolve(""), statsBean.getAutoStrategyVersion());
            putLimitInfo(data, statsBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        putEventData(data, statsBean);
        AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
        
    }
    
    /**
     * 上报曝光详情
     */
    public static void reportAdImpressionDetail(StatisticsAdBean bean, long unitLoadTacticsDuration, long unitLoadTacticsWaitTime, long totalLoadUsedTime) {
        
        JSONObject data = new JSONObject();
        try {
            putPositionInfo(bean, data);
            putBidInfo(data, bean, true);
            data.put(StringDecoder.resolve(""), bean.getSourceId());
            
            data.put(StringDecoder.resolve(""), bean.getPlacementId());
            data.put(StringDecoder.resolve(""), bean.getStgId());
            data.put(StringDecoder.resolve(""), bean.getStgName());
            data.put(StringDecoder.resolve(""), bean.getCrowdId());
            data.put(StringDecoder.resolve(""), bean.getAdModule());
            data.put(StringDecoder.resolve(""), bean.getAdModuleName());
            data.put(StringDecoder.resolve(""), bean.getStgType());
            
            int fillCount = bean.getFillCount();
            data.put(StringDecoder.resolve(""), fillCount);  // 填充数
            
            if (fillCount == 0) {
                data.put(StringDecoder.resolve(""), 0);
                data.put(StringDecoder.resolve(""), 0);  // 广告揭秘eCPM
            } else {
                data.put(StringDecoder.resolve(""), bean.getAdEcpm());
                
                data.put(StringDecoder.resolve(""), bean.getAdEcpmReveal());  // 广告揭秘eCPM
                
            }
            data.put(StringDecoder.resolve(""), bean.getUnitRequestNum());
            data.put(StringDecoder.resolve(""), bean.getUnitRequestType());
            data.put(StringDecoder.resolve(""), bean.getPriority());
            data.put(StringDecoder.resolve(""), bean.getWeight());  // weight 权重
            data.put(StringDecoder.resolve(""), bean.getStratifyBestWaiting()); // 分层时间
            
            // 分层中各个子流程所用时长
            data.put(StringDecoder.resolve(""), unitLoadTacticsDuration); // 拉取策略流程耗时
            data.put(StringDecoder.resolve(""), unitLoadTacticsWaitTime);  // 拉取策略等待耗时
            data.put(StringDecoder.resolve(""), totalLoadUsedTime); // 拉取+等待总耗时
            
            data.put(StringDecoder.resolve(""), bean.getSessionId());
            
            //广告智能缓存字段
            data.put(StringDecoder.resolve(""), bean.isUseLocalStg());
            if (!TextUtils.isEmpty(bean.getFetchLocalStgReason())) {
                data.put(StringDecoder.resolve(""), bean.getFetchLocalStgReason());
            }
            
            data.put(StringDecoder.resolve(""), bean.getCachePlacementId());
            data.put(StringDecoder.resolve(""), bean.getCacheSourceId());
            if (bean.getCachePlacementEcpm() != -1) {
                data.put(StringDecoder.resolve(""), bean.getCachePlacementEcpm());
            }
            data.put(StringDecoder.resolve(""), bean.getCachePlacementPriority());
            data.put(StringDecoder.resolve(""), bean.getCurrentPlacementId());
            data.put(StringDecoder.resolve(""), bean.getCurrentSourceId());
            
            if (bean.getCurrentPlacementEcpm() != -1) {
                data.put(StringDecoder.resolve(""), bean.getCurrentPlacementEcpm());
            }
            
            data.put(StringDecoder.resolve(""), bean.getCurrentPlacementPriority());
            if (bean.getCacheTake() > 0) {
                data.put(StringDecoder.resolve(""), bean.getCacheTake());
            }
            
            // 透传拦截上报
            data.put(StringDecoder.resolve(""), bean.getLimitType());
            if (!TextUtils.isEmpty(bean.getLimitStg())) {
                data.put(StringDecoder.resolve(""), bean.getLimitStg());
            }
            if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
                data.put(StringDecoder.resolve(""), bean.getLimitAdId());
            }
            if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
                data.put(StringDecoder.resolve(""), bean.getLimitPlatform());
            }
            
            if (!TextUtils.isEmpty(bean.getMSessionId())) {
                data.put(StringDecoder.resolve(""), bean.getMSessionId());
            }
            
            data.put(StringDecoder.resolve(""), bean.getPreloadType());
            data.put(StringDecoder.resolve(""), bean.isPredict());
            if (!TextUtils.isEmpty(bean.getPredictEcpm())) {
                data.put(StringDecoder.resolve(""), bean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(bean.getPredictId())) {
                data.put(StringDecoder.resolve(""), bean.getPredictId());
            }
            if (bean.getHasAutoConfig() != null) {
                data.put(StringDecoder.resolve(""), bean.getHasAutoConfig());
            }
            
            if (bean.getCachePrice() != null) {
                data.put(StringDecoder.resolve(""), bean.getCachePrice());
            }
            
            putLimitInfo(data, bean);
            putEventData(data, bean);
            AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public static void reportStringPair(String id, String value) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.resolve(""), id);
            data.put(StringDecoder.resolve(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        AdStatReporter.getInstance().sendStatistics(StringDecoder.resolve(""), data);
    }
    
    
    /**
     * 广告错误上报
     */
    public static void reportAdError(StatisticsAdBean bean, ErrorInfo errorInfo) {
        if (bean == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putBaseFields(bean, data);
            data.put(StringDecoder.resolve(""), errorInfo.getCode());  // 错误码
            data.put(StringDecoder.resolve(""), errorInfo.getMessage());  // 错误消息
            data.put(StringDecoder.resolve(""), bean.getStartRequestTime());
            data.put(StringDecoder.resolve(""), bean.getFinishRequestTime());
            data.put(StringDecoder.resolve(""), bean.getAdRewardTake());
            putEventData(data, bean);
            AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * 广告显示上报
     */
    public static void reportAdImpression(StatisticsAdBean bean, String errorMsg, int errorCode, String adapterMessage) {
        if (bean == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putBaseFields(bean, data);
            data.put(StringDecoder.resolve(""), errorCode);
            
            if (!TextUtils.isEmpty(adapterMessage)) {
                data.put(StringDecoder.resolve(""), adapterMessage);
            }
            
            if (!TextUtils.isEmpty(errorMsg)) {
                data.put(StringDecoder.resolve(""), errorMsg);
            }
            
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                data.put(StringDecoder.resolve(""), bean.getCachePoolStrWhenAdShow());
            }
            
            data.put(StringDecoder.resolve(""), bean.getImpressionType());
            data.put(StringDecoder.resolve(""), bean.getImpressionOrder());
            data.put(StringDecoder.resolve(""), bean.getStartRequestTime());
            data.put(StringDecoder.resolve(""), bean.getFinishRequestTime());
            
            if (bean.getAdpoolAdposId() != null) {
                data.put(StringDecoder.resolve(""), bean.getAdpoolAdposId());
            }
            
            if (bean.getAdPoolCachePlacementEcpm() != -1) {
                data.put(StringDecoder.resolve(""), bean.getAdPoolCachePlacementEcpm());
            }
            data.put(StringDecoder.resolve(""), bean.getTodayImpTimes());
            data.put(StringDecoder.resolve(""), bean.getTotalImpTimes());
            putEventData(data, bean);
            putBidInfo(data, bean, true);
            AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
    }
    
    
    public static String createSessionId() {
        return SceneUtil.newSessionId();
    }
    
    /**
     * 汇总数据统计
     */
    public static void reportAdSummary(AdPrepareStatistics bean) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.resolve(""), bean.getAdPosId());
            data.put(StringDecoder.resolve(""), bean.getSessionId());
            data.put(StringDecoder.resolve(""), bean.getPositionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatReporter.getInstance().sendStatistics(StringDecoder.resolve(""), data);
    }
    
    /**
     * 广告关闭上报
     */
    public static void reportAdClose(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putBaseFields(bean, data);
            data.put(StringDecoder.resolve(""), bean.getUnitRequestNum());
            data.put(StringDecoder.resolve(""), bean.getUnitRequestType());
            data.put(StringDecoder.resolve(""), bean.getStartRequestTime());
            data.put(StringDecoder.resolve(""), bean.getFinishRequestTime());
            data.put(StringDecoder.resolve(""), bean.getAdCloseTake());
            if (bean.getIsCilckSame() != null) {
                data.put(StringDecoder.resolve(""), bean.getIsCilckSame());
            }
            putEventData(data, bean);
            AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 获取设备基础信息
     */
    private Map<String, Object> buildDeviceInfo() {
        Map<String, Object> deviceInfoMap = new HashMap<>();
        deviceInfoMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        deviceInfoMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        deviceInfoMap.put(StringDecoder.resolve(""), Build.VERSION.RELEASE == null ? StringDecoder.resolve("") : Build.VERSION.RELEASE);
        deviceInfoMap.put(StringDecoder.resolve(""), Build.VERSION.RELEASE == null ? StringDecoder.resolve("") : Build.VERSION.RELEASE);
        
        deviceInfoMap.put(StringDecoder.resolve(""), StatisticsDataAUtils.getKnownBrand());
        deviceInfoMap.put(StringDecoder.resolve(""), StatisticsDataAUtils.getKnownBrand());
        deviceInfoMap.put(StringDecoder.resolve(""), android.os.Build.BRAND);
        
        String deviceModel = Build.MODEL;
        if (TextUtils.isEmpty((CharSequence) deviceModel)) {
            deviceInfoMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
            deviceInfoMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        } else {
            deviceInfoMap.put(StringDecoder.resolve(""), deviceModel.trim());
            deviceInfoMap.put(StringDecoder.resolve(""), deviceModel.trim());
        }
        
        try {
            PackageInfo pi = AdSdk.getAppContext().getPackageManager().getPackageInfo(AdSdk.getAppContext().getPackageName(), 0);
            deviceInfoMap.put(StringDecoder.resolve(""), pi.versionName);
            deviceInfoMap.put(StringDecoder.resolve(""), pi.versionCode);
            deviceInfoMap.put(StringDecoder.resolve(""), pi.versionName);
        } catch (Exception e) {
        }
        
        DisplayMetrics dm = AdSdk.getAppContext().getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        try {
            WindowManager wm = (WindowManager) AdSdk.getAppContext().getSystemService(StringDecoder.resolve(""));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            Point point = new Point();
            display.getRealSize(point);
            int w1 = point.x;
            int h1 = point.y;
            w = w1;
            h = h1;
            int sr = StatisticsDataAUtils.selectByMode(rotation, w, h);
            int sc = StatisticsDataAUtils.selectByBrand(rotation, w, h);
            int wr = StatisticsDataAUtils.selectByMode(rotation, w, h);
            int wc = StatisticsDataAUtils.selectByBrand(rotation, w, h);
            
            deviceInfoMap.put(StringDecoder.resolve(""), sr);
            deviceInfoMap.put(StringDecoder.resolve(""), sc);
            
            deviceInfoMap.put(StringDecoder.resolve(""), wr);
            deviceInfoMap.put(StringDecoder.resolve(""), wc);
        } catch (Exception w1) {
            deviceInfoMap.put(StringDecoder.resolve(""), w);
            deviceInfoMap.put(StringDecoder.resolve(""), h);
            deviceInfoMap.put(StringDecoder.resolve(""), w);
            deviceInfoMap.put(StringDecoder.resolve(""), h);
        }
        String androidId = Machine.getDeviceAndroidId(AdSdk.getAppContext());
        
        if (!TextUtils.isEmpty(androidId)) {
            deviceInfoMap.put(StringDecoder.resolve(""), androidId);
            deviceInfoMap.put(StringDecoder.resolve(""), androidId);
        }
        
        deviceInfoMap.put(StringDecoder.resolve(""), AdSdk.getProductId());
        
        deviceInfoMap.put(StringDecoder.resolve(""), 23512);
        deviceInfoMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        deviceInfoMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        deviceInfoMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        return Collections.unmodifiableMap(deviceInfoMap);
    }
    
    
    /**
     * 往数据上放入事件数据（透传字段）
     */
    private static void putEventData(JSONObject data, StatisticsAdBean bean) {
        if (bean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.copyJson(bean.getEventDataJsonObject(), data);
        }
    }
    
    
    /**
     * 上传请求耗时
     */
    public static void reportAdRequestTiming(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putBaseFields(bean, data);
            data.put(StringDecoder.resolve(""), bean.getStartRequestTime());
            data.put(StringDecoder.resolve(""), bean.getFinishRequestTime());
            data.put(StringDecoder.resolve(""), bean.getAdRequestTake());
            putEventData(data, bean);
            AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
    }
    
    private static void putPositionInfo(StatisticsAdBean bean, JSONObject data) {
        try {
            data.put(StringDecoder.resolve(""), bean.getPositionId());
            data.put(StringDecoder.resolve(""), bean.getAdPosId());
            data.put(StringDecoder.resolve(""), bean.getAdPosDbId());
            String vadPosId = bean.getvAdPosId();
            if (TextUtils.isEmpty((CharSequence) vadPosId)) {
                data.put(StringDecoder.resolve(""), bean.getAdPosId());
                data.put(StringDecoder.resolve(""), bean.getAdPosName());
            } else {
                data.put(StringDecoder.resolve(""), vadPosId);
                data.put(StringDecoder.resolve(""), bean.getvAdPosName());
            }
            data.put(StringDecoder.resolve(""), bean.getAdPosName());
            data.put(StringDecoder.resolve(""), bean.getAdPositionType());
            data.put(StringDecoder.resolve(""), bean.getAdPositionTypeName());
            data.put(StringDecoder.resolve(""), bean.getShowLimit());
            data.put(StringDecoder.resolve(""), bean.getEcpmLimit());
            
            // 项目归属
            data.put(StringDecoder.resolve(""), AdConfigManager.getInstance().getProjectId());
            
            // 透传接口广告汇总开关
            data.put(StringDecoder.resolve(""), AdSdk.getSceneAdParams().isSupportGroupPackages());
            
            data.put(StringDecoder.resolve(""), bean.getLoadMode());
            
            if (!TextUtils.isEmpty(bean.getCsjRequestId())) {
                data.put(StringDecoder.resolve(""), bean.getCsjRequestId());
            }
            
            if (!TextUtils.isEmpty(bean.getPlacementRequestId())) {
                data.put(StringDecoder.resolve(""), bean.getPlacementRequestId());
            }
            
            //添加外网ip信息
            IUserService userService = ModuleService.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult userInfo = userService.getWxUserInfo();
                if (userInfo != null) {
                    String ip = userInfo.getCurrentIp();
                    String city = userInfo.getCurrentCity();
                    data.put(StringDecoder.resolve(""), ip);
                    data.put(StringDecoder.resolve(""), city);
                }
            }
            
            //赛马对象hashcode
            data.put(StringDecoder.resolve(""), bean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 策略请求情况统计
     *
     * @param bean   统计bean
     * @param status 状态字
     */
    public static void reportAdRequestStatus(StatisticsAdBean bean, int status) {
        if (bean == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putBaseFields(bean, data);
            data.put(StringDecoder.resolve(""), bean.getStartRequestTime());
            data.put(StringDecoder.resolve(""), bean.getFinishRequestTime());
            data.put(StringDecoder.resolve(""), bean.getAdRequestTake());
            data.put(StringDecoder.resolve(""), status);
            putEventData(data, bean);
            AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 发送统计
     */
    public void sendStatistics(String tag, JSONObject json) {
        try {
            JSONObject data = buildReportJson(tag, json);
            StatisticsController.getInstance(AdSdk.getAppContext()).sendRequest(tag, data);
        } catch (JSONException e) {
        }
    }
    
    public void sendAndUpload(String tag, JSONObject json) {
        
        try {
            JSONObject data = buildReportJson(tag, json);
            
            StatisticsController.getInstance(AdSdk.getAppContext()).sendRequest(tag, data);
            
            if (tag.equals(StringDecoder.resolve(""))
                    || tag.equals(StringDecoder.resolve(""))
            ) {
                ThirdPartyStatisticsProvider.getInstance().execUpload(AdSdk.getAppContext(), tag, data);
            }
            
        } catch (JSONException ignored) {
        }
    }

    /**
     * 上报一条广告统计：基础字段与事件数据
     */
    public static void report(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject data = new JSONObject();
        putBaseFields(bean, data);
        putEventData(data, bean);
        AdStatReporter.getInstance().sendAndUpload(StringDecoder.resolve(""), data);
    }
}
