/*
 * Bridges an H5 page shown in a WebView to native SDK features: each @JavascriptInterface method
 * reads its arguments from a JSON object and answers by return value, through a dsbridge
 * CompletionHandler, or by injecting a script into the page with loadUrl. The WebView and its
 * container are held only through weak references, and work that touches views or the container is
 * handed to ThreadUtils.runInUIThread, because bridge calls arrive on a WebView background thread
 * rather than the main thread. Ads follow three keyed flows that share this object's maps:
 * loadAdSdk then showAd for full-screen ads, loadAdView then showAdView or hideAdView for a banner
 * frame laid over the page, and loadNativeAdData then registerNativeAd and nativeAdClick for
 * native ads that the page draws itself. destroy() sets isDestory, drops the context and WebView,
 * and tears down workers and loaders, so later calls and late ad callbacks check those fields and
 * stop early.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConditionalRunner;
import unnamed.NotificationPermission;
import unnamed.PackageWatcher;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * @describe h5页面和sdk交互的基础类
 */
public class SceneSdkBaseWebInterface {

    private static final String TAG = StringDecoder.decode("");
    /**
     * Cast to Activity whenever an AdWorker is created, so the bridge must be built with an
     * Activity for the ad flows to work; destroy() sets it to null, which is why many methods and
     * posted runnables check it first.
     */
    protected Context mContext;
    /**
     * Set only by destroy(); posted runnables and ad callbacks that may run after teardown read it
     * and return without touching views.
     */
    protected boolean isDestory = false;
    /**
     * One AdWorker per ad id, reused by every later loadAdSdk call for the same id; destroy() sets
     * the map to null, which makes loadAdSdk and showAd return at once.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    /**
     * Per ad id, true only after the current load has reported onAdLoaded; loadAdSdk resets it to
     * false before each load and showAd refuses to show until it is true again.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    /**
     * Held weakly so the bridge does not keep the page alive; destroy() clears and nulls it, after
     * which getWebView() returns null and no further scripts are injected.
     */
    protected WeakReference<WebView> webViewReference;
    /**
     * Also weak, but destroy() leaves it in place, so getContainer() can still return a live
     * container after teardown.
     */
    protected WeakReference<IBaseWebViewContainer> containerReference;
    /**
     * Each worker here owns a FrameLayout banner container that loadAdView adds to the page's
     * banner parent; destroy() empties this map but keeps the map itself.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();//仅用于loadAdview
    /**
     * Same reset-then-set rule as mAdLoaded, but for loadAdView; showAdView will only position and
     * reveal a frame whose flag is true.
     */
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();//仅用于loadAdview
    /**
     * A random UUID made once per bridge instance and never changed, returned by getUniqueFlag().
     */
    private String mUniqueFlag; //唯一标识符

    //原生信息流广告
    private Map<String, AdLoader> mAdLoaderMap = new HashMap<>();
    /**
     * Keyed by the string built in createAdConfigKey; filled when a native loader reports a load,
     * then read by registerNativeAd to find the ad for a key the page passes back.
     */
    private Map<String, NativeAd<?>> mNativeADDataMap = new HashMap<>();    //用于信息流保存数据
    /**
     * One detached View per native ad key, registered as that ad's click target; nativeAdClick
     * calls performClick on it to forward a tap from the page.
     */
    private Map<String, View> mNativeAdRegViewMap = new HashMap<>();        //用于保存点击事件的view

    /**
     * Only weak references to the WebView and container are kept; the context is held strongly
     * until destroy().
     */
    public SceneSdkBaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        mUniqueFlag = UUID.randomUUID().toString();
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    public String getUniqueFlag() {
        return mUniqueFlag;
    }

    /**
     * Marks the bridge destroyed first so UI-thread work already queued sees the flag, then drops
     * the WebView and context and destroys every AdWorker and AdLoader it created before clearing
     * the maps.
     */
    public void destroy() {
        isDestory = true;
        if (webViewReference != null) {
            webViewReference.clear();
        }
        webViewReference = null;
        mContext = null;
        if (mAdWorkers != null) {
            for (AdWorker adWorker : mAdWorkers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            mAdWorkers.clear();
            // Nulling this map, not just clearing it, is what loadAdSdk and showAd test to detect
            // teardown.
            mAdWorkers = null;
        }
        if (mAdWorkersForNative != null) {
            for (AdWorker adWorker : mAdWorkersForNative.values()) {
                adWorker.destroy();
            }
            mAdWorkersForNative.clear();
        }
        if (mNativeAdRegViewMap != null) {
            mNativeAdRegViewMap.clear();
        }
        if (mNativeADDataMap != null) {
            mNativeADDataMap.clear();
        }
        // Native loaders are destroyed here as well, so a loader still loading when the page
        // closes cannot deliver data into maps that are about to be cleared.
        if (mAdLoaderMap != null) {
            for (AdLoader adLoader : mAdLoaderMap.values()) {
                if (adLoader != null) {
                    adLoader.destroy();
                }
            }
            mAdLoaderMap.clear();
        }
    }

    /**
     * 返回头部字符串
     */
    @JavascriptInterface
    public String getPheadString(JSONObject obj) throws JSONException {
        // The argument is ignored; the header that AdSdk builds is returned to the page as a JSON
        // string.
        return AdSdk.buildRequestHeader().toString();
    }


    @JavascriptInterface
    public String getAdheadString(JSONObject obj) throws JSONException {
        // Unlike getPheadString, this header is built from the bridge's context.
        return NetSeverUtils.getPheadJson(mContext).toString();
    }


    /**
     * 获取当前步数
     */
    @JavascriptInterface
    public void getCurrentStep(JSONObject obj, final CompletionHandler completionHandler) throws Exception {
        // When no step handle is configured the handler is never completed, so the page gets no
        // reply at all.
        if (AdSdk.getSceneAdParams() != null && AdSdk.getSceneAdParams().getCurrentStepHandle() != null) {
            // The handle's value is cast to String and wrapped in a one-field JSON reply.
            String data = (String) AdSdk.getSceneAdParams().getCurrentStepHandle().get();
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), data);
            completionHandler.complete(result.toString());
        }
    }


    /**
     * 获取当前sdk某些状态 默认返回空
     */
    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject obj) throws JSONException {
        return "";
    }

    @JavascriptInterface
    public void changeGoldCoinsAmount(JSONObject json) {

    }

    /**
     * 事件处理
     */
    @JavascriptInterface
    public void sendMessage(JSONObject json) throws Exception {
        if (json == null) {
            return;
        }
        // Both fields are read with optString, so an absent field is passed on to AdSdk.postEvent
        // as optString's default instead of failing.
        String code = json.optString(StringDecoder.decode(""));
        String action = json.optString(StringDecoder.decode(""));
        AdSdk.postEvent(code, action);
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject json) throws JSONException {
        // Whatever the page sends becomes the channel override in AdSdk for the rest of the
        // process.
        AdSdk.setChannelOverride(json.optString(StringDecoder.decode("")));
    }

    /**
     * 关闭webview
     */
    @JavascriptInterface
    public void close(JSONObject json) throws JSONException {
        // Closing goes through the container; if it has already been collected the call does
        // nothing.
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
    }

    @JavascriptInterface
    public void enableOnBackpressed(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        // An absent flag counts as false, so a bare call disables back-press handling rather than
        // enabling it.
        final boolean enable = json.optBoolean(StringDecoder.decode(""), false);
        // The flag is captured as a final local so the posted runnable can apply it later on the
        // UI thread, where the container's view state may be changed.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        // Same pattern as enableOnBackpressed: absent means false, and the container is changed
        // only on the UI thread.
        final boolean enable = json.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        // Absent means false; the container is looked up again inside the runnable because it may
        // be gone by the time it runs.
        final boolean enable = json.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        // Absent means false; nothing happens if the container has been collected before the
        // runnable runs.
        final boolean enable = json.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        json.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                getContainer();
            }
        }, false);
    }

    /**
     * 加载广告
     */
    @JavascriptInterface
    public void loadAdSdk(JSONObject jsonObject, final CompletionHandler handler) throws JSONException {

        // After destroy() the worker map is null, so the call returns without completing the
        // handler.
        if (jsonObject == null || mAdWorkers == null) {
            return;
        }
        final String adId = jsonObject.optString(StringDecoder.decode(""));
        String activityEntrance = jsonObject.optString(StringDecoder.decode(""));
        String activitySource = jsonObject.optString(StringDecoder.decode(""));
        // One JSON object per call holds the ad id and a status field that each callback
        // overwrites with its own code: 1 loaded, 4 showed, 2 failed, 3 clicked, 6 closed, 9
        // reward finished, 7 video finished, 8 stimulate success, 5 show failed.
        final JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(""), adId);
        AdWorker adWorker = mAdWorkers.get(adId);
        // Reset before loading so showAd cannot show an ad left over from an earlier load while
        // this one is still pending.
        mAdLoaded.put(adId, false);
        // The request, with its entrance and source, is built only when the id is first seen;
        // later calls for the same id reuse that worker and their entrance and source values are
        // not applied.
        if (adWorker == null) {
            SceneAdRequest request = new SceneAdRequest(adId);
            request.setActivityEntrance(activityEntrance);
            request.setActivitySource(activitySource);
            // The context is cast to Activity here, so a bridge built with a non-Activity context
            // throws at this point.
            adWorker = new AdWorker((Activity) mContext, request, null);
            mAdWorkers.put(adId, adWorker);
        }
        // The listener is replaced on every call, so events from a reused worker go to the handler
        // of the most recent loadAdSdk call.
        adWorker.setAdListener(new IAdListener() {
                @Override
                public void onAdLoaded() {

                    // This flag is what lets a later showAd call go ahead for this id.
                    mAdLoaded.put(adId, true);

                    try {
                        json.put(StringDecoder.decode(""), 1);
                        // setProgressData sends an intermediate reply and keeps the JavaScript
                        // call open, so further events from the same ad can still reach it.
                        handler.setProgressData(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        // Every event is also pushed into the page by wrapping the status JSON in
                        // a fixed script prefix and suffix and loading it, so pages that did not
                        // keep the callback still see the event.
                        String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        // The same script is also handed to the analytics helper together with the
                        // WebView.
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onAdShowed() {
                    try {
                        json.put(StringDecoder.decode(""), 4);
                        handler.setProgressData(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = SceneSdkBaseWebInterface.this.getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    try {
                        json.put(StringDecoder.decode(""), 2);
                        // A failed load uses complete rather than setProgressData, which ends this
                        // JavaScript call.
                        handler.complete(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = SceneSdkBaseWebInterface.this.getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onAdClicked() {

                    try {
                        json.put(StringDecoder.decode(""), 3);
                        handler.setProgressData(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = SceneSdkBaseWebInterface.this.getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onAdClosed() {
                    try {
                        json.put(StringDecoder.decode(""), 6);
                        // Closing also ends the call with complete; events that precede it, such
                        // as reward or video finish, go out as progress replies.
                        handler.complete(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = SceneSdkBaseWebInterface.this.getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onRewardFinish() {
                    try {
                        json.put(StringDecoder.decode(""), 9);
                        handler.setProgressData(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = SceneSdkBaseWebInterface.this.getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onVideoFinish() {

                    try {
                        json.put(StringDecoder.decode(""), 7);
                        handler.setProgressData(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = SceneSdkBaseWebInterface.this.getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                // A skipped video sends neither a handler reply nor a script.
                @Override
                public void onSkippedVideo() {
                }

                @Override
                public void onStimulateSuccess() {
                    try {
                        json.put(StringDecoder.decode(""), 8);
                        handler.setProgressData(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = SceneSdkBaseWebInterface.this.getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    try {
                        json.put(StringDecoder.decode(""), 5);
                        // A show failure ends the call with status 5, just as a load failure ends
                        // it with status 2.
                        handler.complete(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = SceneSdkBaseWebInterface.this.getWebView();
                    if (webView != null) {
                        String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                    }
                }
            });
        // Loading starts only after the listener is attached, so even an immediate onAdLoaded
        // reaches the page and sets the loaded flag.
        adWorker.load();
    }

    /**
     * 展示已加载的广告
     */
    @JavascriptInterface
    public void showAd(JSONObject json) throws JSONException {
        // After destroy() this returns quietly; the page gets no signal that nothing was shown.
        if (mAdWorkers == null) {
            return;
        }
        String adId = json.optString(StringDecoder.decode(""));
        final AdWorker adWorker = mAdWorkers.get(adId);
        // Shows only a worker whose current load has completed; an id that was never loaded, or is
        // still loading, is not shown.
        if (adWorker != null && mAdLoaded.get(adId)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because destroy() can run between posting
                    // this task and its execution.
                    if (isDestory) {
                        return;
                    }
                    // The container's activity is preferred, and the bridge's own context, cast to
                    // Activity, is used when the container cannot supply one.
                    Activity activity = getActivity();
                    if (activity == null) {
                        activity = (Activity) mContext;
                    }
                    adWorker.show(activity);
                }
            }, false);
        }
    }

    @JavascriptInterface
    public void loadAdView(JSONObject object) throws JSONException {
        if (object == null || mContext == null) {
            return;
        }

        // The id, entrance and source play the same roles as in loadAdSdk, but the worker is kept
        // in the separate map for banner ads.
        String adId = object.optString(StringDecoder.decode(""));
        String activityEntrance = object.optString(StringDecoder.decode(""));
        String activitySource = object.optString(StringDecoder.decode(""));
        double width = object.optDouble(StringDecoder.decode(""));
        // The width is given in dp and converted to pixels here; a result that is not positive
        // later means the frame takes the parent's full width.
        final int dp2px = PxUtils.dip2px((float) width);

        final JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(""), adId);
        AdWorker adWorker = mAdWorkersForNative.get(adId);
        // Reset before loading so showAdView cannot reveal the frame until this load reports
        // success.
        mAdLoadedForNative.put(adId, false);
        if (adWorker == null) {
            // A fresh frame is created only together with a new worker; a reused worker keeps the
            // frame it already has.
            FrameLayout bannerContainer = new FrameLayout(mContext);
            if (dp2px > 0) {
                // Setting left and right gives the frame a provisional pixel width before it has
                // ever been laid out.
                bannerContainer.setLeft(0);
                bannerContainer.setRight(dp2px);
            }
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The worker renders the ad into this frame, which is why later code finds the frame
            // through adWorker.getParams().
            adWorkerParams.setBannerContainer(bannerContainer);

            SceneAdRequest adRequest = new SceneAdRequest(adId);
            adRequest.setActivityEntrance(activityEntrance);
            adRequest.setActivitySource(activitySource);
            // Requires mContext to be an Activity, exactly as in loadAdSdk.
            adWorker = new AdWorker((Activity) mContext, adRequest, adWorkerParams);
            mAdWorkersForNative.put(adId, adWorker);
        }
        // A WebViewRef listener is used so the LayoutLoadTask posted below can reach this bridge
        // through the listener it is given.
        adWorker.setAdListener(new WebViewRef() {
            @Override
            public void onAdLoaded() {
                // Ignores loads that finish after teardown, so no view is added to a closed page.
                if (isDestory) {
                    return;
                }
                // Marks the ad as ready for showAdView before the frame is placed and shown.
                mAdLoadedForNative.put(adId, true);
                try {
                    json.put(StringDecoder.decode(""), 1);
                } catch (JSONException e) {

                }
                WebView webView = SceneSdkBaseWebInterface.this.getWebView();
                if (webView != null) {
                    String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                    webView.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                }
                // The worker is looked up from the map because the local worker variable is
                // reassigned above and so cannot be captured by this listener.
                AdWorker adWorker = mAdWorkersForNative.get(adId);
                if (adWorker != null) {
                    AdWorkerParams adWorkerParams = adWorker.getParams();
                    IBaseWebViewContainer container = getContainer();
                    if (container == null) {
                        return;
                    }
                    // The frame goes into the container's own banner parent, not into a view of
                    // the page.
                    ViewGroup parent = container.getBannerContainer();
                    if (parent == null) {
                        return;
                    }
                    if (adWorkerParams != null) {
                        ViewGroup child = adWorkerParams.getBannerContainer();
                        if (child != null) {
                            //loadAdview 不受bannerContainer限制 直接添加到父容器后面
                            if (child.getParent() == null) {
                                parent.addView(child, dp2px, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            // Old ad content is removed before show() renders the new ad into the
                            // same frame.
                            child.removeAllViews();
                            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                            // Corrects the width for the case where the converted width is not
                            // positive: the frame then spans the parent.
                            layoutParams.width = dp2px > 0 ? dp2px : ViewGroup.LayoutParams.MATCH_PARENT;
                            child.setLayoutParams(layoutParams);
                            Activity activity = getActivity();
                            if (activity == null) {
                                activity = (Activity) mContext;
                            }
                            // The ad is rendered into the frame while it is about to be hidden, so
                            // the page decides when it becomes visible through showAdView.
                            adWorker.show(activity);
                            // The frame is made invisible rather than gone, so it still takes part
                            // in layout while it waits to be revealed.
                            child.setVisibility(View.INVISIBLE);

                            int screenWidth = ScreenUtils.getScreenWidth();
                            // Moves the frame off screen to the right at once (duration 0); on a
                            // 1080-pixel-wide screen the translation is 1180 pixels, so the
                            // freshly rendered ad cannot flash into view.
                            child.animate().translationX(screenWidth + 100).setDuration(0).start();

                            // Posting to the frame runs the task after the frame's next layout
                            // pass, with the status JSON, pixel width, frame, ad id and WebView it
                            // needs.
                            child.post(new LayoutLoadTask(this, json, dp2px, child, adId, webView));
                        }
                    }
                }
            }

            @Override
            public void onAdShowed() {
                try {
                    json.put(StringDecoder.decode(""), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Unlike loadAdSdk, this flow has no CompletionHandler, so every event reaches the
                // page only through the injected script.
                WebView webView = SceneSdkBaseWebInterface.this.getWebView();
                if (webView != null) {
                    String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                    webView.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                // Failures after teardown are dropped so no script runs against a destroyed page.
                if (isDestory) {
                    return;
                }
                try {
                    json.put(StringDecoder.decode(""), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = SceneSdkBaseWebInterface.this.getWebView();
                if (webView != null) {
                    String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                    webView.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                }
            }

            @Override
            public void onAdClicked() {
                try {
                    json.put(StringDecoder.decode(""), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = SceneSdkBaseWebInterface.this.getWebView();
                if (webView != null) {
                    String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                    webView.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                }
            }

            @Override
            public void onAdShowFailed() {
                try {
                    json.put(StringDecoder.decode(""), 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = SceneSdkBaseWebInterface.this.getWebView();
                if (webView != null) {
                    String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                    webView.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                }
            }

            @Override
            public void onAdClosed() {
                try {
                    json.put(StringDecoder.decode(""), 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = SceneSdkBaseWebInterface.this.getWebView();
                if (webView != null) {
                    String script = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                    webView.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                }
            }
        });
        adWorker.load();
    }

    /**
     * 复制文本到粘贴板
     */
    @JavascriptInterface
    public void copyToClipboard(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        final String text = jsonObject.optString(StringDecoder.decode(""));
        // Empty text is ignored, so the clipboard is never cleared by this call.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The field is copied to a local once, because destroy() may set it to null from
                // another thread between the check and its use.
                Context currentContext = mContext;
                if (currentContext == null) {
                    return;
                }
                // The system service is cast to the legacy android.content.ClipboardManager, whose
                // setText replaces the current clip with plain text.
                ClipboardManager cmb = (ClipboardManager) currentContext.getSystemService(StringDecoder.decode(""));
                cmb.setText(text);
            }
        };
        ThreadUtils.runInUIThread(runnable, false);
    }

    /**
     * 读取粘贴板文本
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject jsonObject, final CompletionHandler handler) throws JSONException {
        // The clipboard is read on the UI thread and the answer is sent from there.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Context currentContext = mContext;
                // If the bridge was destroyed before the runnable ran, the handler is never
                // completed.
                if (currentContext == null) {
                    return;
                }
                try {
                    ClipboardManager cmb = (ClipboardManager) currentContext.getSystemService(StringDecoder.decode(""));
                    JSONObject result = new JSONObject();
                    // With org.json, putting a null value removes the key, so an empty clipboard
                    // gives a reply object without this field.
                    result.put(StringDecoder.decode(""), cmb.getText());
                    handler.complete(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ThreadUtils.runInUIThread(runnable, false);
    }

    /**
     * 支付
     */
    @JavascriptInterface
    public void pay(JSONObject obj, final CompletionHandler handler) throws JSONException {
        // Missing arguments or a destroyed bridge are answered at once with status 0 and a
        // message, rather than being left without a reply.
        if (mContext == null || obj == null) {
            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(""), 0);
                data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(data.toString());
            return;
        }
        String payId = obj.optString(StringDecoder.decode(""));
        // Only one payment id is routed, to WeChat payment; any other id returns without
        // completing the handler.
        if (payId.equals(StringDecoder.decode(""))) {
            // Payment is started from the UI thread.
            ThreadUtils.runInUIThread(() -> {
                payByWeChat(obj, handler);
            }, false);
        }
    }

    /**
     * 下载，打开文件等操作
     */
    @JavascriptInterface
    public void downloadFile(final String url, final String filename) {
        if (mContext == null) {
            return;
        }
        // A null or whitespace-only file name stops the download before any permission prompt.
        if (filename == null || TextUtils.isEmpty(filename.trim())) {
            return;
        }
        // Only one permission is checked; when it is already granted the download starts at once
        // in the else branch.
        if (ContextCompat.checkSelfPermission(mContext, StringDecoder.decode("")) !=
                PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.permission(StringDecoder.decode(""))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity,
                                              final ShouldRequest shouldRequest) {
                            // After the rationale the request is made again, so the user is asked
                            // a second time rather than the flow stopping.
                            shouldRequest.again(true);
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> granted) {
                            // The download starts only from the granted callback; a denial leaves
                            // it not started and the page is not told.
                            startDownloadFile(url, filename);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                        }
                    }).theme(new PermissionUtils.ThemeCallback() {
                @Override
                public void onActivityCreate(Activity activity) {
                    // The transient activity that PermissionUtils opens for the prompt is switched
                    // to full screen.
                    ScreenUtils.setFullScreen(activity);
                }
            }).request();
        } else {
            startDownloadFile(url, filename);
        }
    }

    @JavascriptInterface
    public void downloadFile(JSONObject json) {
        if (json == null) {
            return;
        }
    }

    private void startDownloadFile(String url, String filename) {
        // The URL and file name are handed to PackageWatcher, which carries out the actual
        // download.
        PackageWatcher.getInstance(mContext).watch(url, filename, null, false);
        // The toast is shown directly when already on the main looper and posted to the UI thread
        // otherwise, since a toast must be created on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    /**
     * 隐藏loading
     */
    @JavascriptInterface
    public void hideLoadingDialog(JSONObject jsonObject) throws JSONException {
        // Loading UI is owned by the container, so each of these calls only forwards to it on the
        // UI thread and does nothing if it is gone.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * 显示loading
     */
    @JavascriptInterface
    public void showLoadingDialog(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * 隐藏loading页面
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }

    /**
     * 显示loading页面
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        }, false);
    }

    /**
     * 隐藏信息流广告
     */
    @JavascriptInterface
    public void hideAdView(final JSONObject json) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Both the teardown flag and the map are checked inside the runnable, since
                // destroy() may have run after the call was posted.
                if (isDestory || mAdWorkersForNative == null) {
                    return;
                }
                String adId = json.optString(StringDecoder.decode(""));
                AdWorker adWorker = mAdWorkersForNative.get(adId);
                if (adWorker != null) {
                    AdWorkerParams params = adWorker.getParams();
                    ViewGroup child = params.getBannerContainer();
                    if (child != null) {
                        // GONE, unlike the INVISIBLE used while loading, takes the frame out of
                        // layout until showAdView makes it visible again.
                        child.setVisibility(View.GONE);
                    }
                }

            }
        }, false);
    }

    /**
     * 显示信息流广告
     */
    @JavascriptInterface
    public void showAdView(final JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        // Page coordinates arrive in dp, default to 0 when absent, and are converted to pixels
        // before use.
        int x = json.optInt(StringDecoder.decode(""), 0);
        int y = json.optInt(StringDecoder.decode(""), 0);
        x = PxUtils.dip2px(x);
        y = PxUtils.dip2px(y);
        final int finalX = x;
        final int finalY = y;
        String adId = json.optString(StringDecoder.decode(""));
        final AdWorker adWorker = mAdWorkersForNative.get(adId);
        // Only a frame whose latest load has succeeded is revealed; otherwise the call does
        // nothing.
        if (adWorker != null && mAdLoadedForNative.get(adId)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) {
                        return;
                    }
                    AdWorkerParams params = adWorker.getParams();
                    if (params == null) {
                        return;
                    }
                    ViewGroup child = params.getBannerContainer();
                    if (child != null) {
                        // x() and y() with zero duration place the frame at once by adjusting its
                        // translation, which also cancels the off-screen offset set in loadAdView;
                        // for example x 10 and y 200 in dp become their pixel values and the
                        // frame's top-left corner moves there.
                        child.animate().setDuration(0).x(finalX).y(finalY).start();
                        child.setVisibility(View.VISIBLE);
                    }
                }
            }, false);
        }
    }

    /**
     * 显示一个活动页面
     */
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject jsonObject) throws JSONException {
        String type = jsonObject.optString(StringDecoder.decode(""));
        // For one launch type the task is first offered to ConditionalRunner; only if it did not
        // run does the call fall through to the generic launch page.
        if (TextUtils.equals(type, StringDecoder.decode(""))) {
            boolean runIfAllowed = ConditionalRunner.runIfAllowed(new SceneLaunchTask(this, jsonObject));
            if (runIfAllowed) {
                return;
            }
        }
        // The whole JSON argument is passed on as the launch parameter, so every field the page
        // sent reaches openLaunchPage.
        AdSdk.openLaunchPage(mContext, jsonObject.toString());
    }

    /**
     * 部分业务参数上报
     */
    @JavascriptInterface
    public void uploadActivityShow(JSONObject json) {
        if (mContext == null) {
            return;
        }
        String type = json.optString(StringDecoder.decode(""));
        String value = json.optString(StringDecoder.decode(""));
        // The type and value are recorded and cached by the statistics manager; absent fields are
        // passed as optString defaults.
        StatisticsManager.getInstance(mContext).recordAndCache(type, value);
    }

    /**
     * 弹出toast
     */
    @JavascriptInterface
    public void toast(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        final String message = json.optString(StringDecoder.decode(""));
        // An empty message is dropped before anything is posted.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Checked on the UI thread because the bridge may be destroyed after the call was
                // posted.
                if (mContext == null) {
                    return;
                }
                ToastUtils.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }, false);

    }

    @JavascriptInterface
    public void launchMini(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
    }

    /**
     * 获得网路状态和信息
     */
    @JavascriptInterface
    public void getNetworkState(JSONObject json, CompletionHandler handler) throws Exception {
        // The network state string is returned unwrapped, while getNetType wraps the same string
        // in a JSON field.
        String state = Machine.buildNetworkState(mContext);
        handler.complete(state);
    }

    @JavascriptInterface
    public void getNetType(JSONObject json, CompletionHandler handler) {
        JSONObject data = new JSONObject();
        // Any failure while building the state is swallowed, and the page then gets an empty JSON
        // object.
        try {
            String networkState = Machine.buildNetworkState(mContext);
            data.put(StringDecoder.decode(""), networkState);
        } catch (Exception e) {

        }
        handler.complete(data.toString());
    }

    /**
     * 是否安装检测
     */
    @JavascriptInterface
    public void isAppInstall(JSONObject json, CompletionHandler handler) throws JSONException {
        if (json == null) {
            // A missing argument or package name returns without completing the handler.
            return;
        }
        String packageName = json.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        boolean install = AppUtils.isAppInstall(mContext, packageName);
        JSONObject result = new JSONObject();
        // Installed is reported as 1 and not installed as 0.
        result.put(StringDecoder.decode(""), install ? 1 : 0);
        handler.complete(result.toString());
    }

    /**
     * 拉起其他包启动
     */
    @JavascriptInterface
    public void launchApp(JSONObject json, CompletionHandler handler) {
        // Unlike isAppInstall, every path here completes the handler, with 0 for a missing
        // argument or package name.
        JSONObject result = new JSONObject();
        if (json == null) {
            try {
                //失败
                result.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(result.toString());
            return;
        }
        String packageName = json.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            try {
                //失败
                result.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(result.toString());
            return;
        }
        // The reply is 1 only when AppUtils reports that the launch succeeded.
        boolean launchResult = AppUtils.launchApp(mContext, packageName);
        try {
            result.put(StringDecoder.decode(""), launchResult ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }

    /**
     * 打开应用详情设置页
     */
    @JavascriptInterface
    public void launchAppSetting(JSONObject jsonObject) {
        // The settings page opens only while the container can supply an activity, although the
        // utility call itself is given no activity.
        if (getActivity() != null) {
            com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
        }
    }

    /**
     * 是否下载文件完成
     */
    @JavascriptInterface
    public void isDownloadFinish(JSONObject json, CompletionHandler handler) throws JSONException {
        if (json == null) {
            return;
        }
    }


    /***
     * 设置action button按钮
     */
    @JavascriptInterface
    public void setActionButtons(JSONObject jsonObject) throws JSONException {
        // The JSON is handed to SetActionButtonsTask, which runs on the UI thread so it can change
        // the container's buttons.
        ThreadUtils.runInUIThread(new SetActionButtonsTask(this, jsonObject), false);
    }

    /**
     * 登录
     */
    @JavascriptInterface
    public void login(JSONObject json, CompletionHandler handler) {
        if (json == null) {
            return;
        }
        // The argument's content is unused; it only has to be present for login to start.
        AdSdk.gotoLogin();
    }

    /**
     * 确认注销账号
     */
    @JavascriptInterface
    public void sureLogoutAccount(JSONObject jsonObject) throws Exception {
        // The pending logout is marked before the page closes, then the optional hook runs, and
        // the cancel state is updated last.
        LogoutHintActivity.markLogoutPending();
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
        try {
            // The configured hint is instantiated through newInstance() and run; any failure here,
            // including a missing configuration, is caught and logged so the cancel state below is
            // still updated.
            if (AdSdk.getSceneAdParams().getBeforeLogoutHint() != null) {
                IBeforeLogoutHint beforeLogoutHintClass = (IBeforeLogoutHint) AdSdk.getSceneAdParams().getBeforeLogoutHint().newInstance();
                beforeLogoutHintClass.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }

        // Records the cancel state with the current time in milliseconds.
        DeviceActivateManager.getInstance().updateCancelState(true, true, System.currentTimeMillis());
    }

    /**
     * 打开注销说明页面
     */
    @JavascriptInterface
    public void openLogoutPage(JSONObject jsonObject) {
        if (getActivity() != null) {
            AdSdk.openAgreementPage(getActivity());
        }
    }


    /**
     * 转圈界面
     */
    @JavascriptInterface
    public void openWheelPage(final JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // Only a debug build reacts, with a toast; the handler is not completed.
        if (AdSdk.isDebug()) {
            Toast.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开授权页面
     */
    @JavascriptInterface
    public void backPrivacyAgreementAuthorize(JSONObject jsonObject) {
        if (getActivity() != null) {
            AdSdk.attachActivity(getActivity());
        }
    }


    /**
     * h5直接绑定微信或者支付宝
     */
    @JavascriptInterface
    public void bind(JSONObject jsonObject, final CompletionHandler handler) throws Exception {
        // A missing context or argument is answered with a WxLoginResult of code -1 serialized by
        // fastjson.
        if (mContext == null || jsonObject == null) {
            WxLoginResult wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg(StringDecoder.decode(""));
            String data = JSON.toJSONString(wxLoginResult);
            handler.complete(data);
            return;
        }
        String type = jsonObject.optString(StringDecoder.decode(""));
        // The type field selects WeChat or Alipay; any other type returns without a reply.
        if (type.equals(StringDecoder.decode(""))) {
            // Binding WeChat needs that app installed; otherwise the page gets status 0 with a
            // message at once.
            if (!AppUtils.isAppInstall(mContext, StringDecoder.decode(""))) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    result.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String data = result.toString();
                handler.complete(data);
                return;
            }

            IWeChatService weChatService = ModuleService.getService(IWeChatService.class);
            weChatService.callWxLoginAuthorize(mContext, 2, new IWxCallback() {
                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    JSONObject data = new JSONObject();
                    // A failed authorization replies 0 with the error message from the result;
                    // success replies 1.
                    if (!wxLoginResult.isSuccess()) {
                        try {
                            data.put(StringDecoder.decode(""), 0);
                            data.put(StringDecoder.decode(""), wxLoginResult.getErrMsg());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //成功
                        try {
                            data.put(StringDecoder.decode(""), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    String dataStr = data.toString();
                    handler.complete(dataStr);
                }

                @Override
                public void onResp(BaseResp baseResp) {
                    IWxCallback.super.onResp(baseResp);
                }
            });
        } else if (type.equals(StringDecoder.decode(""))) {
            // Alipay binding likewise answers 0 at once when Alipay is not installed.
            if (!AppUtils.isInstallAlipay(mContext)) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    result.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String data = result.toString();
                handler.complete(data);
                return;
            }
            IAliSdkService aliSdkService = ModuleService.getService(IAliSdkService.class);

            // The container's activity is passed here; if the container is gone this argument is
            // null.
            aliSdkService.callAliLoginAuthorize(getActivity(), true, new IAliCallback() {
                @Override
                public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put(StringDecoder.decode(""), 1);
                        data.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String dataStr = data.toString();
                    handler.complete(dataStr);
                }

                // A failed Alipay login sends no reply, so the page's call stays open.
                @Override
                public void onLoginFailure(String msg) {
                }
            });
        }
    }

    /**
     * 获取通知的授权状态
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject json, CompletionHandler handler) throws JSONException {
        JSONObject result = new JSONObject();
        // The current notification permission state is reported as 1 or 0.
        result.put(StringDecoder.decode(""), NotificationPermission.isNotificationEnabled(mContext) ? 1 : 0);
        handler.complete(result.toString());
    }

    /**
     * 跳转到通知授权页面
     */
    @JavascriptInterface
    public void openNotification(JSONObject jsonObject) throws JSONException {
        Context context = mContext;

        Intent localIntent = new Intent();
        // NEW_TASK is needed because mContext may not be an Activity when startActivity is called.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // One device model is sent to a screen addressed by a package URI; other devices are
        // chosen by API level.
        if (StringDecoder.decode("").equals(Build.MODEL)) {
            localIntent.setAction(StringDecoder.decode(""));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
        } else {
            // API 26 and up, and API 22 to 25, both pass the package name and uid as extras; API
            // 21 and below fall back to a package URI.
            if (Build.VERSION.SDK_INT >= 26) {
                // android 8.0引导
                localIntent.setAction(StringDecoder.decode(""));
                localIntent.putExtra(StringDecoder.decode(""), context.getPackageName());
                localIntent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > 21) {
                // android 5.1-7.1
                localIntent.setAction(StringDecoder.decode(""));
                localIntent.putExtra(StringDecoder.decode(""), context.getPackageName());
                localIntent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);

            } else {
                localIntent.setAction(StringDecoder.decode(""));
                localIntent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
            }
        }
        // Uses the context copied at the start, so this throws if the bridge was already
        // destroyed.
        context.startActivity(localIntent);
    }

    @JavascriptInterface
    public void filterApp(JSONObject jsonObject) {
    }

    /**
     * 点击信息流广告
     */
    @JavascriptInterface
    public void nativeAdClick(final JSONObject object) {
        if (object == null) {
            return;
        }

        // Registration and the click run on the UI thread because both create or touch views.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                //注册广告信息
                registerNativeAd(object);

                // The key is the one loadNativeAdData added to the ad JSON; without a registered
                // view for it the click is dropped.
                String adId = object.optString(StringDecoder.decode(""));
                View view = mNativeAdRegViewMap.get(adId);
                if (view != null) {
                    // performClick on the registered view lets the ad's own click handling run as
                    // if its view had been tapped.
                    view.performClick();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void openOfferWall(JSONObject jsonObject) throws JSONException {

    }

    /**
     * 刷新完成
     */
    @JavascriptInterface
    public void onRefreshComplete(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);

    }

    /**
     * 下拉刷新
     */
    @JavascriptInterface
    public void pullToRefresh(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);
    }

    /**
     * 重新加载
     */
    @JavascriptInterface
    public void reload(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    /**
     * 设置尾部提示条状态
     */
    @JavascriptInterface
    public void updateTipStatus(final JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    // The status is read inside the runnable, with 0 as the default when the field
                    // is absent.
                    int status = json.optInt(StringDecoder.decode(""));
                    container.updateTipStatus(status);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject jsonObject) {
    }

    @JavascriptInterface
    public void showExitRewardView(JSONObject object) throws Exception {
        // fastjson maps the page's JSON onto the bean; with no argument the bean stays null and is
        // still passed on.
        AdModuleExcitationBean bean = null;
        if (object != null) {
            bean = JSON.parseObject(object.toString(), AdModuleExcitationBean.class);
        }
        final AdModuleExcitationBean finalBean = bean;
        // The bean goes to a LoaderRequest that is run on the UI thread.
        LoaderRequest request = new LoaderRequest(this,finalBean);
        ThreadUtils.runInUIThread(request);
    }

    /**
     * Shared by showRewardView; does nothing when the container has been collected.
     */
    private void showExcitationReward(AdModuleExcitationBean bean) {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.showRewardView(bean);
        }
    }

    @JavascriptInterface
    public void showRewardView(JSONObject object) throws Exception {
        AdModuleExcitationBean bean = null;
        if (object != null) {
            bean = JSON.parseObject(object.toString(), AdModuleExcitationBean.class);
        }
        final AdModuleExcitationBean exBean = bean;
        // Same parsing as showExitRewardView, but the bean is shown directly through
        // showExcitationReward on the UI thread.
        ThreadUtils.runInUIThread(() -> {
            showExcitationReward(exBean);
        });
    }

    @JavascriptInterface
    public void showVideoAdTip(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return;
        }
    }

    @JavascriptInterface
    public void hideVideoAdTip(JSONObject jsonObject) throws Exception {
    }

    @JavascriptInterface
    public void signRequestBody(JSONObject object, CompletionHandler handler) throws Exception {
        //获取body体
        JSONObject resultJson = new JSONObject();
        // The body string is signed by AdSdk; an empty body is not signed and the reply carries an
        // empty string.
        String bodyStr = object.optString(StringDecoder.decode(""));
        String encryptData = "";
        if (!TextUtils.isEmpty(bodyStr)) {
            encryptData = AdSdk.signRequestBody(bodyStr);
        }
        resultJson.put(StringDecoder.decode(""), encryptData);
        handler.complete(resultJson.toString());


    }


    @JavascriptInterface
    public void appAction(JSONObject jsonObject) {

    }


    /**
     * 启动h5  垫片方法
     */
    @JavascriptInterface
    public void launchH5(JSONObject jsonObject) {
        String channelId = jsonObject.optString(StringDecoder.decode(""));
        String from = jsonObject.optString(StringDecoder.decode(""));
        if (getActivity() != null) {
            // The route string is built by placing the channel id and source between fixed pieces,
            // and is launched only while an activity is available.
            LaunchRouter.launch(getActivity(),
                    StringDecoder.decode("") + channelId + StringDecoder.decode("") + from + StringDecoder.decode(""));
        }
    }

    @JavascriptInterface
    public void zjtxNewUserDialog(JSONObject object) throws JSONException {
        // The full argument JSON is handed to the launch page, the same as in the fallback of
        // launchSceneSdkPage.
        AdSdk.openLaunchPage(mContext, object.toString());
    }


    /**
     * 从转圈页面拉起奖池弹窗
     */
    @JavascriptInterface
    public void showGeneralWinningDialog(final JSONObject object) throws JSONException {
        SceneAdPath sceneAdPath = new SceneAdPath();
        if (object != null) {

            // An optional nested object supplies the entrance and source for the ad path; without
            // it the path keeps its defaults.
            JSONObject fromJSON = object.optJSONObject(StringDecoder.decode(""));
            if (fromJSON != null) {
                String entrance = fromJSON.optString(StringDecoder.decode(""));
                String source = fromJSON.optString(StringDecoder.decode(""));
                sceneAdPath.setActivityEntrance(entrance);
                sceneAdPath.setActivitySource(source);
            }
        }
        // With no argument the dialog gets an empty content string rather than null.
        String content = "";
        if (object != null) {
            content = object.toString();
        }
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(content, sceneAdPath);
    }

    /**
     * 单个微信授权绑定用户信息
     */
    @JavascriptInterface
    public void callWxAuthorize(JSONObject json, final CompletionHandler handler) throws Exception {
        // Replies at once with a failed bind result (success false, code -1) serialized by
        // fastjson; no authorization request is made here.
        WxBindResult wxBindResult = new WxBindResult();
        wxBindResult.setSuccess(false);
        wxBindResult.setCode(-1);
        wxBindResult.setMsg(StringDecoder.decode(""));
        if (handler != null) {
            handler.complete(JSON.toJSONString(wxBindResult));
        }
    }

    /**
     * 静默授权绑定用户信息
     */
    @JavascriptInterface
    public void tryBindWxSilent(JSONObject json, final CompletionHandler handler) throws Exception {
        // Same fixed failure reply as callWxAuthorize.
        WxBindResult wxBindResult = new WxBindResult();
        wxBindResult.setSuccess(false);
        wxBindResult.setCode(-1);
        wxBindResult.setMsg(StringDecoder.decode(""));
        if (handler != null) {
            handler.complete(JSON.toJSONString(wxBindResult));
        }
    }

    /**
     * 解密方法
     */
    @JavascriptInterface
    public void decryptAes(final JSONObject json, final CompletionHandler handler) throws Exception {
        // A missing handler, argument or content field returns without any reply.
        if (handler == null || json == null || !json.has(StringDecoder.decode(""))) {
            return;
        }
        String content = json.optString(StringDecoder.decode(""));
        String result = content;
        // Empty content is returned as is; only non-empty content goes through EncodeUtils.
        if (!TextUtils.isEmpty(content)) {
            result = EncodeUtils.decryptTertiary(content);
        }
        handler.complete(result);
    }

    /**
     * 加密方法
     */
    @JavascriptInterface
    public void encryptAes(final JSONObject json, final CompletionHandler handler) throws Exception {
        // Same guards as decryptAes: without the field the call is never completed.
        if (handler == null || json == null || !json.has(StringDecoder.decode(""))) {
            return;
        }
        String content = json.optString(StringDecoder.decode(""));
        String result = content;
        if (!TextUtils.isEmpty(content)) {
            // Empty content is echoed unchanged; other content is encrypted and returned as a
            // plain string, not wrapped in JSON.
            result = EncodeUtils.encryptTertiary(content);
        }
        handler.complete(result);
    }

    /**
     * 权限状态查询
     */
    @JavascriptInterface
    public void checkPermission(JSONObject jSONObject, final CompletionHandler handler) throws JSONException {
        if (jSONObject == null) {
            return;
        }
        String permission = jSONObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        // The reply echoes the permission name with 1 for granted and 0 otherwise, without
        // prompting the user.
        int granted = PermissionUtils.isGranted(permission) ? 1 : 0;
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), permission);
        result.put(StringDecoder.decode(""), granted);
        handler.complete(result.toString());
    }

    /***
     * 请求权限校验
     */
    @JavascriptInterface
    public void requestPermission(JSONObject jSONObject, final CompletionHandler handler) throws JSONException {
        if (jSONObject == null) {
            return;
        }


        String permission = jSONObject.optString(StringDecoder.decode(""));
        //权限为空
        if (TextUtils.isEmpty(permission)) {
            return;
        }

        //回调结果
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), permission);

        // Already granted permissions are answered with 1 at once; otherwise the system prompt
        // decides between 1 and -1.
        if (!PermissionUtils.isGranted(permission)) {
            PermissionUtils.permission(permission)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            try {
                                result.put(StringDecoder.decode(""), 1);
                                handler.complete(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }

                        @Override
                        public void onDenied() {
                            try {
                                // A denial replies -1 with a message.
                                result.put(StringDecoder.decode(""), -1);
                                result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                handler.complete(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }
                    })
                    .request();
        } else {
            result.put(StringDecoder.decode(""), 1);
            handler.complete(result.toString());
        }


    }

    /**
     * 获取方法
     */
    @JavascriptInterface
    public String sGetItem(JSONObject json) {
        // The first field is the storage key; the second is a fallback value returned when nothing
        // usable is stored.
        String key = json.optString(StringDecoder.decode(""));
        String nativeKey = json.optString(StringDecoder.decode(""), "");
        // All page storage goes into one named preferences file.
        SharePrefenceUtils sp = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        // Keys are prefixed so page entries are kept apart from other entries in the same file;
        // sSetItem and sRemoveItem use the same prefix.
        String value = sp.getString(StringDecoder.decode("") + key);
        // A missing or empty stored value returns the fallback; for example, after sSetItem stored
        // an empty value, the fallback is returned.
        return TextUtils.isEmpty(value) ? nativeKey : value;
    }

    /**
     * 设置方法
     */
    @JavascriptInterface
    public boolean sSetItem(JSONObject json) {
        String key = json.optString(StringDecoder.decode(""));
        String value = json.optString(StringDecoder.decode(""));
        SharePrefenceUtils sp = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        sp.putString(StringDecoder.decode("") + key, value);
        // Returns true in every case, whatever the preferences write does.
        return true;
    }

    /**
     * 移除方法
     */
    @JavascriptInterface
    public void sRemoveItem(JSONObject json) {
        SharePrefenceUtils sp = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String key = json.optString(StringDecoder.decode(""));
        // Uses the same file and key prefix as sSetItem so it removes exactly what that method
        // wrote.
        sp.remove(StringDecoder.decode("") + key);
    }

    /**
     * 是否有指定类方法
     */
    @JavascriptInterface
    public void checkMethod(JSONObject obj, final CompletionHandler handler) throws Exception {
        String method = obj.optString(StringDecoder.decode(""));
        WebView webView = getWebView();
        boolean exist = false;
        // Only a dsbridge DWebView can look up registered methods; any other WebView, or none,
        // reports 0.
        if (webView != null && webView instanceof DWebView) {
            exist = ((DWebView) webView).checkMethod(method);
        }
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), exist ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }

    /**
     * Returns null when the container has been collected; every caller checks for that.
     */
    protected IBaseWebViewContainer getContainer() {
        if (containerReference != null) {
            return containerReference.get();
        }
        return null;
    }

    /**
     * Returns null after destroy() or once the WebView has been collected, which stops all script
     * injection.
     */
    protected WebView getWebView() {
        if (webViewReference != null) {
            return webViewReference.get();
        }
        return null;
    }

    /**
     * The activity comes from the container, so it is null once the container is gone.
     */
    protected Activity getActivity() {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            return container.getActivity();
        }
        return null;
    }

    private void payByWeChat(JSONObject payParams, final CompletionHandler handler) {
        String paycode = "";
        try {
            paycode = payParams.optString(StringDecoder.decode(""));
            // The pay code from the page is decrypted with AESUtils before use; any failure while
            // reading or decrypting replies 0 with a message and skips payment.
            paycode = AESUtils.decrypt(paycode);
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject result = new JSONObject();
            try {
                result.put(StringDecoder.decode(""), 0);
                result.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e1) {
                e.printStackTrace();
            }
            handler.complete(result.toString());
            return;
        }
        IWeChatService weChatService = ModuleService.getService(IWeChatService.class);
        // Success replies 1; failure replies 0 with the error message from WeChat, and the error
        // code is not passed on.
        weChatService.pay(mContext, paycode, new IWXPayCallBack() {
            @Override
            public void paySuccess() {
                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecoder.decode(""), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(data.toString());
            }

            @Override
            public void payFail(int errCode, String errMsg) {
                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecoder.decode(""), 0);
                    data.put(StringDecoder.decode(""), errMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(data.toString());
            }
        });
    }

    /**
     * The key joins platform, ad id and the current time in milliseconds with fixed separators, so
     * each load of the same ad gets its own key; two loads of one ad on one platform in the same
     * millisecond share a key and the later replaces the earlier in the maps.
     */
    private static String createAdConfigKey(@NonNull PositionConfigBean.PositionConfigItem configItem) {
        StringBuilder keyBuffer = new StringBuilder();
        keyBuffer.append(configItem.getAdPlatform());
        keyBuffer.append(StringDecoder.decode(""));
        keyBuffer.append(configItem.getAdId());
        keyBuffer.append(StringDecoder.decode(""));
        keyBuffer.append(System.currentTimeMillis());
        return keyBuffer.toString();
    }

    @JavascriptInterface
    public void loadNativeAdData(JSONObject object, final CompletionHandler handler) throws Exception {
        if (object == null) {
            return;
        }

        //加载
        PositionConfigBean.PositionConfigItem configItem = JSON.parseObject(object.toString(), PositionConfigBean.PositionConfigItem.class);
        // A missing config or unknown platform is answered with a fixed error reply instead of
        // loading.
        if (configItem == null) {
            if (handler != null) {
                handler.complete(StringDecoder.decode(""));
            }
            return;
        }

        AdSource adSource = AdSourceManager.getInstance().getSource(configItem.getAdPlatform());
        if (adSource == null) {
            if (handler != null) {
                handler.complete(StringDecoder.decode(""));
            }
            return;
        }

        String adConfigKey = createAdConfigKey(configItem);
        // The loader is created with the container's activity, which is null if the container is
        // gone.
        AdLoader adLoader = AdLoaderFactory.createLoader(getActivity(), adSource, configItem, new AdListener() {
            @Override
            public void onAdLoaded() {
                // The loader is fetched back from the map because this listener is created before
                // the loader exists; it is in the map because it is stored before load() is
                // called.
                AdLoader preLoader = mAdLoaderMap.get(adConfigKey);
                if (preLoader != null && preLoader.getNativeADData() != null) {
                    NativeAd<?> nativeADData = preLoader.getNativeADData();
                    JSONObject jsonObj = nativeADData.toJSONData();
                    try {
                        // The key is added to the ad JSON so the page can pass it back to
                        // registerNativeAd and nativeAdClick.
                        jsonObj.put(StringDecoder.decode(""), adConfigKey);
                    } catch (JSONException e) {
                    }
                    // Storing the ad data under the key is what registerNativeAd later depends on.
                    mNativeADDataMap.put(adConfigKey, nativeADData);
                    //回调
                    if (handler != null) {
                        // The ad JSON is wrapped in a fixed prefix and suffix before it completes
                        // the call.
                        handler.complete(StringDecoder.decode("") + jsonObj.toString() + StringDecoder.decode(""));
                    }
                }
            }

            @Override
            public void onAdFailed(String message) {
                if (handler != null) {
                    // The failure message is wrapped in its own fixed prefix and suffix.
                    handler.complete(StringDecoder.decode("") + message + StringDecoder.decode(""));
                }
            }
        }, null, configItem.getAdId());

        SceneAdRequest adRequest = new SceneAdRequest(configItem.getAdId());

        adLoader.setSceneAdRequest(adRequest);

        //保存到map
        mAdLoaderMap.put(adConfigKey, adLoader);
        // The loader must be in the map before load() starts, or a load that reports at once would
        // not find its loader and the page would get no reply.
        adLoader.load();

    }

    /**
     * 注册广告信息，用于交互
     */
    @JavascriptInterface
    public void registerNativeAd(JSONObject obj) {

        if (obj == null) {
            return;
        }

        // The key comes from the page and must match one produced by loadNativeAdData.
        final String adUniqueIdFlag = obj.optString(StringDecoder.decode(""));
        final NativeAd<?> nativeAd = mNativeADDataMap.get(adUniqueIdFlag);
        // An unknown or not yet loaded key does nothing.
        if (nativeAd != null) {
            ThreadUtils.runInUIThread(() -> {
                IBaseWebViewContainer container = getContainer();
                // Skipped when the container is gone or the bridge is destroyed, since the ad
                // group comes from the container and the view needs the context.
                if (container == null || mContext == null) {
                    return;
                }
                View regView = mNativeAdRegViewMap.get(adUniqueIdFlag);
                // Registration happens at most once per key; later calls find the stored view and
                // do nothing.
                if (regView == null) {
                    //防止重复注册
                    regView = new View(mContext);
                    mNativeAdRegViewMap.put(adUniqueIdFlag, regView);

                    View finalView = regView;
                    List<View> clickViews = new ArrayList<View>() {{
                        add(finalView);
                    }};
                    // Both registerView overloads receive the container's native ad group, once
                    // with the view and once with a one-item list holding the same view.
                    nativeAd.registerView(container.getNativeAdGroup(), regView);
                    nativeAd.registerView(container.getNativeAdGroup(), clickViews);
                }
            }, false);
        }
    }


    /** An ad listener of this interface; its helper tasks reach the interface through it. */
    abstract class WebViewRef extends AdListener {
        /**
         * Refers to the enclosing bridge, so code that receives only the listener can still call
         * back into it.
         */
        final SceneSdkBaseWebInterface webInterface = SceneSdkBaseWebInterface.this;
    }
}
