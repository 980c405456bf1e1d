/*
 * Requests per-slot ad position configs and related configs from the ad server, fills in shared
 * fields, and hands the results to listeners. requestAdConfig sends a protobuf POST. Its success
 * path may swap in the cached config, and its failure path, onAdConfigError, falls back to the
 * cache; both end in handleConfig. handleConfig copies position-level fields into each ad and bid
 * item through applyItemFields before calling onSuccess. The other fetch methods either delegate
 * to PositionConfigNetController or send a JSON request whose pool lists are normalised by
 * applyPoolIds. One lazily created instance holds the application context and the net controller.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.NetworkTypeUtils;
import unnamed.OperationTracker;
import unnamed.AdStringUtils;

public class AdConfigController {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile AdConfigController instance;

    private final PositionConfigNetController netController;
    private final Context context;

    private AdConfigController(Context context) {
        // Keeps only the application context, so the process-wide singleton does not hold on to an
        // Activity passed in by a caller.
        this.context = context.getApplicationContext();
        netController = new PositionConfigNetController(this.context);
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static AdConfigController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigController.class) {
                if (instance == null) {
                    instance = new AdConfigController(context);
                }
            }
        }
        return instance;
    }


    public void requestAdConfig(final AdRequestParams params) {
        Response.Listener<PositionConfigBean> successListener = config -> {
            // The slot is recorded in the cache on every response, a null one included.
            AdConfigCache.addPendingKey(params.getSlotId());
            PositionConfigBean cacheResult = null;
            if (config != null) {
                config.setLocalCacheConfig(false);
                // When the server answers with usePreStg, the slot's cached config replaces the
                // response if one exists; otherwise the response itself is used.
                if (config.isUsePreStg()) {
                    cacheResult = AdConfigCache.getPositionConfig(params.getSlotId());
                    if (cacheResult != null) {
                        cacheResult.setUseLocalStgReason(StringDecoder.decode(""));
                    }
                }
            }
            PositionConfigBean positionConfigBean = config;
            if (cacheResult != null) {
                positionConfigBean = cacheResult;
            }
            // A null config still goes to handleConfig, which reports failure code -1 to the
            // PositionConfigListener.
            handleConfig(params, new PositionConfigListener(this, params), positionConfigBean);
        };
        Response.ErrorListener errorListener = response -> onAdConfigError(params, response);
        String url = AdSdk.getSceneAdParams().isSupportGroupPackages()
                ? netController.getNewUrl(StringDecoder.decode(""))
                : netController.getNewUrl(StringDecoder.decode(""));
        AdConfigProto.AdConfigRequest.Builder requestBuilder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(ProtobufUtils.toNonNullString(params.getSlotId()))
                .setSessionId(ProtobufUtils.toNonNullString(params.getAppId()))
                .setRealtimeBid(true)
                .setNetworkType(ProtobufUtils.toNonNullString(NetworkTypeUtils.getNetworkType(AdSdk.getAppContext())))
                .setOperationCount((int) OperationTracker.getInstance().getOperationCount()).setRealTimeBidType(params.getAdCount());
        // A previous strategy id is sent only for a slot the cache already knows and whose cached
        // config has no limit strategy; in every other case preStgId stays null and goes through
        // toNonNullString.
        if (AdConfigCache.isKeyAdded(params.getSlotId())) {
            String preStgId = null;
            PositionConfigBean positionConfigBean = AdConfigCache.getPositionConfig(params.getSlotId());
            if (positionConfigBean != null && TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
                preStgId = positionConfigBean.getStgId();
            }
            requestBuilder.setPreStgId(ProtobufUtils.toNonNullString(preStgId));
        }
        AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.loadVersionInfo(StringDecoder.decode(""));
        // Bid support is flagged only from version code 220 up: 220 sets it, while 219 or a
        // missing registry entry leaves the field unset.
        if (versionInfo != null && versionInfo.versionCode >= 220) {
            requestBuilder.setBidSupport(true);
        }
        // The timeout is sent as the strategy type only when positive; 0 or a negative value
        // leaves the field unset.
        if (params.getTimeout() > 0) {
            requestBuilder.setStgType(params.getTimeout());
        }
        if (params.getRatio() != null) {
            requestBuilder.setCachePrice(params.getRatio());
        }
        if (params.getExtras() != null) {
            requestBuilder.putAllMaxBidEcpmMap(params.getExtras());
        }
        ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest.requestBuilder(AdSdk.getAppContext(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .RequestProtobuf(requestBuilder.build())
                .Url(url)
                .Method(Request.Method.POST)
                .Success(new SuccessListenerWrapper(successListener))
                .Fail(errorListener)
                .build();
        request.request();
    }

    /**
     * Handles a failed config request and prefers the slot's cached config, so a network error can
     * still produce a usable config.
     */
    public void onAdConfigError(final AdRequestParams params, VolleyError volleyError) {
        PositionConfigBean config = null;
        // With a max-bid ecpm map the locally cached config is not used as a fallback
        boolean hasLocalCache = params.isBidMode() && params.getExtras() != null && params.getExtras().size() != 0;
        if (!hasLocalCache) {
            config = AdConfigCache.getPositionConfig(params.getSlotId());
        }
        // The cached config is flagged as local, and its reason records the error code and
        // message. It then goes to the params' own listener, not to the PositionConfigListener
        // used on success.
        if (config != null) {
            config.setLocalCacheConfig(true);
            Pair<Integer, String> pair = toErrorPair(volleyError);
            config.setUseLocalStgReason(pair.first + StringDecoder.decode("") + pair.second);
            handleConfig(params, params.getListener(), config);
        } else {
            Pair<Integer, String> pair = toErrorPair(volleyError);
            if (params.getListener() != null) {
                params.getListener().onFailed(pair.first, pair.second);
            }
        }
    }

    /**
     * Maps a Volley error to a (code, message) pair. The default is -1 with the error's class name
     * and message; a NoConnectionError, for example, matches none of the branches and gives code
     * -1.
     */
    private Pair<Integer, String> toErrorPair(VolleyError error) {
        int code = -1;
        String message = error.getClass().getSimpleName() + StringDecoder.decode("") + error.getMessage();
        // A server error keeps the built message and takes the error code supplied by the server.
        if (error instanceof QuavafenServerError) {
            message = AdStringUtils.concat("", new StringBuilder(), message);
            QuavafenServerError serverError = (QuavafenServerError) error;
            code = serverError.getErrorCode();
        } else if (error instanceof ParseError) {
            StringBuilder stringBuilder = new StringBuilder();
            for (StackTraceElement e : error.getStackTrace()) {
                stringBuilder.append(StringDecoder.decode("")).append(e.toString());
            }
            message = AdStringUtils.newBuilder(message).append(stringBuilder.toString()).toString();
            code = -500;
        } else if (error instanceof TimeoutError) {
            message = StringDecoder.decode("");
            code = 500;
        }
        return new Pair<Integer, String>(code, message);
    }

    /**
     * Algorithm strategies are counted even when no listener is given. A missing or empty config
     * then fails with -1; otherwise the IP is filled in and the fields are copied to all items
     * before onSuccess.
     */
    private void handleConfig(AdRequestParams requestParams, AdLoadListener configListener, PositionConfigBean configBean) {
        if (configBean != null && configBean.isAlgStrategy()) {
            OperationTracker.getInstance().onAlgStrategy();
        }
        if (configListener == null) {
            return;
        }
        if (configBean == null || configBean.isEmpty()) {
            configListener.onFailed(-1, StringDecoder.decode(""));
            return;
        }
        // A config without its own IP takes the global config's IP, or an empty string when no
        // global config is cached.
        if (TextUtils.isEmpty(configBean.getIp())) {
            AdConfigManager.getInstance();
            GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfig();
            configBean.setIp(globalConfigBean != null ? globalConfigBean.ip : "");
        }
        // Ad items and bid items both receive the request's app id and slot id, overwriting
        // whatever they held before.
        applyItemFields(requestParams.getAppId(), requestParams.getSlotId(), configBean,
                configBean.getAdConfig());
        applyItemFields(requestParams.getAppId(), requestParams.getSlotId(), configBean,
                configBean.getBidConfigs());
        configListener.onSuccess(configBean);
    }

    /**
     * Copies the position-level identity, strategy and limit fields of configBean onto every item
     * of list, with showLimit becoming each item's maxShowCount. A null list is skipped, and an
     * empty list changes nothing.
     */
    private void applyItemFields(String appId, String slotId, PositionConfigBean configBean,
                                  ArrayList<PositionConfigBean.PositionConfigItem> list) {
        if (list == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem config : list) {
            config.setVAdPosId(configBean.getVAdPosId());
            config.setVadPosName(configBean.getVadPosName());
            config.setAdProductID(appId);
            config.setAdPositionID(slotId);
            config.setStgId(configBean.getStgId());
            config.setStgName(configBean.getStgName());
            config.setCrowdId(configBean.getCrowdId());
            config.setModuleId(configBean.getModuleId());
            config.setModuleName(configBean.getModuleName());
            config.setCpAdPosId(configBean.getCpAdPosId());
            config.setAdPosName(configBean.getAdPosName());
            config.setAdPositionType(configBean.getAdPositionType());
            config.setAdPositionTypeName(configBean.getAdPositionTypeName());
            config.setMaxShowCount(configBean.getShowLimit());
            config.setEcpmLimit(configBean.getEcpmLimit());
            config.setMuted(configBean.getMuted());
            config.setAutoStrategyId(configBean.getAutoStrategyId());
            config.setAutoStrategyType(configBean.getAutoStrategyType());
            config.setIp(configBean.getIp());
            config.setBidStrategyType(configBean.getBidStrategyType());
        }
    }

    /**
     * Only the error message reaches the listener; the error type is dropped.
     */
    static void notifyFail(ICommonRequestListener listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }

    public void fetchPreLoad(final ICommonRequestListener<PreLoadBean> listener) {
        // Preload results and failures are adapted to the caller's listener by
        // PreLoadResponseListener and PreLoadFailListener.
        netController.fetchPositionConfig(new PreLoadResponseListener(listener), new PreLoadFailListener(listener));
    }

    public void fetchProdIdMapping(final ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener) {
        // Uses the retrying fetch; any failure reaches the listener as onFail(null) through
        // ErrorCallbackListener.
        netController.fetchPositionConfigRetry(new PositionSuccessListener(listener), new ErrorCallbackListener(listener));
    }

    public void fetchHighEcpmConfig(ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response is re-serialised and parsed by fastjson into the bean, and each of
                // the four pool lists is normalised so that pool ids serve as position ids.
                String responseStr = response.toString();
                HighEcpmPositionConfigBean data = JSON.parseObject(responseStr, HighEcpmPositionConfigBean.class);
                if (data != null) {
                    applyPoolIds(data.poolConfigs);
                    applyPoolIds(data.errorPoolConfigs);
                    applyPoolIds(data.basePoolConfigs);
                    applyPoolIds(data.errorBasePoolConfigs);
                }
                // onSuccess is called even when parsing yields null.
                listener.onSuccess(data);
            }
        };
        Response.ErrorListener errorListener = new RequestErrorListener(listener);
        String url;
        if (AdSdk.getSceneAdParams().isSupportGroupPackages()) {
            url = netController.getNewUrl(StringDecoder.decode(""));
        } else {
            url = netController.getNewUrl(StringDecoder.decode(""));
        }
        JSONObject jsonObject = new JSONObject();
        // The body carries only the operation count. Any exception while building or sending is
        // wrapped in a VolleyError and reported through notifyFail.
        try {
            jsonObject.put(StringDecoder.decode(""), OperationTracker.getInstance()
                    .getOperationCount());
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(AdSdk.getAppContext())
                    .Url(url)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                    .build();
            request.request();
        } catch (Exception exception) {
            VolleyError volleyError = new VolleyError(exception);
            notifyFail(listener, volleyError);
        }
    }

    /**
     * Treats each pool as a position: its pool id becomes both the cp and v position ids, and its
     * pool name becomes the position name. These are set before applyItemFields so the items copy
     * them, and items get a null app id and the pool id as slot id.
     */
    private void applyPoolIds(List<? extends PositionConfigBean> data) {
        if (data == null) {
            return;
        }
        for (PositionConfigBean poolConfig : data) {
            poolConfig.setCpAdPosId(poolConfig.getAdPoolId());
            poolConfig.setVAdPosId(poolConfig.getAdPoolId());
            poolConfig.setAdPosName(poolConfig.getAdPoolName());
            applyItemFields(null, poolConfig.getAdPoolId(), poolConfig, poolConfig.getAdConfig());
            applyItemFields(null, poolConfig.getAdPoolId(), poolConfig, poolConfig.getBidConfigs());
        }
    }

}
