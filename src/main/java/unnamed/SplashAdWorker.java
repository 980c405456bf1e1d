/*
 * Loads, shows and reports a bidding splash ad through the openadsdk SDK, with an optional
 * click-eye view that follows it. onBidStarted builds an AdSlot and requests the ad. A rendered ad
 * is kept in splashAd and announced through adListener, while a load or render failure hands over
 * to loadNext. doShow places the ad in the container from params and, when useIcon is set, wires a
 * SplashClickEye listener and the shared SplashClickEyeManager singleton. That singleton holds the
 * click-eye data across callbacks and is cleared on close unless the click-eye view is showing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.utils.SplashClickEyeManager;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;

import org.json.JSONObject;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

/**
 * 穿山甲开屏广告，支持点睛
 */
public class SplashAdWorker extends BiddingAdLoader {

    /**
     * Read once from the position config in the constructor; it picks the custom AdSlot in
     * buildAdSlot7 and switches on the click-eye handling in doShow, onSplashAdClose and
     * showPriceToast.
     */
    private final boolean useIcon;  // 是否使用点睛推广
    /**
     * Null until onSplashRenderSuccess stores the rendered ad; doShow, getAdObject and
     * getAdvertisersJson read it.
     */
    private CSJSplashAd splashAd;   // 穿山甲广告SDK
    /**
     * Set only in doShow, when useIcon is true and the ad returns a splash view.
     */
    private SplashClickEye clickEyeListener;
    private SplashClickEyeManager clickEyeManager;

    public SplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
        this.useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void onBidStarted() {
        // Both failure callbacks call loadNext before loadFailStat, whose message joins the error
        // code, a decoded string and the error message; the final 5000 is passed to loadSplashAd
        // as its timeout.
        AdSlot slot = buildAdSlot7();
        createTTAdNative().loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                StringDecoder.decode("");
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                StringDecoder.decode("");
                // Stored before onAdLoaded so that a show started from that callback finds the ad
                // in doShow.
                splashAd = csjSplashAd;
                saveRequestIds(csjSplashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // 下载类广告设置下载监听
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new AdDownloadListener());
                }

                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closetype) {
                        StringDecoder.decode("");
                        // Runs before the listener dispatch, while clickEyeManager can still
                        // report whether the click-eye view came up.
                        showPriceToast(SplashAdWorker.this);
                        // Close types 1 and 3, and any unlisted value, report onAdClosed; 2 and 4
                        // report onVideoFinish instead, so the listener gets exactly one of the
                        // two per close.
                        if (closetype == 1) {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else if (closetype == 2) {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        } else if (closetype == 3) {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }

                        } else if (closetype == 4) {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        } else {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }
                        // 点睛未显示则清理
                        boolean isClickeyeShowing = SplashClickEyeManager.getInstance().isClickEyeShowing();
                        // When the click-eye view is up, its data is left for SplashClickEye to
                        // clear on its own close or at the end of its animation.
                        if (useIcon && !isClickeyeShowing) {
                            SplashClickEyeManager.getInstance().clearSplashData();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // 渲染失败
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                StringDecoder.decode("");
            }
        }, 5000);
    }

    @Override
    protected void doShow(Activity activity) {

        // Does nothing unless render success has set splashAd and params supplies a container; the
        // ad is shown in that container before the click-eye setup reads its splash view.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());

            if (useIcon) {
                // 点睛处理逻辑
                StringDecoder.decode("");
                final CSJSplashAd csjSplashAd = splashAd;
                final View mSplashContainer = csjSplashAd.getSplashView();
                if (csjSplashAd != null && mSplashContainer != null) {
                    clickEyeListener = new SplashClickEye(activity, csjSplashAd, params.getBannerContainer(),
                            mSplashContainer, params.isShouldShowTTSplashAnim());
                    csjSplashAd.setSplashClickEyeListener(clickEyeListener);
                    // 点睛
                    clickEyeManager = SplashClickEyeManager.getInstance();
                    // The singleton keeps the ad, its view and the activity's decor view so that
                    // the click-eye callbacks and onSplashAdClose can reach them later.
                    clickEyeManager.setSplashInfo(csjSplashAd, mSplashContainer, activity.getWindow().getDecorView());
                }
            } else {
                StringDecoder.decode("");
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getAdvertisersJson();
    }

    @Override
    protected Object getAdObject() {
        return splashAd;
    }

    @Override
    protected String getRequestToken() {
        // Built from the same buildAdSlot7 slot that onBidStarted loads.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot7(), true, 3);
    }

    // 通过反射读取广告对象内部的JSON信息
    protected JSONObject getAdvertisersJson() throws Throwable {
        // Needs splashAd already set. Reads a declared field of the direct superclass of the ad's
        // runtime class, so it depends on that class layout; a missing field throws
        // NoSuchFieldException, which getAdvertisersInformation passes on.
        Field mJsonObjField = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        mJsonObjField.setAccessible(true);
        Object jsonObj = mJsonObjField.get(splashAd);
        // Calls a no-argument declared method on the field's value and casts the result to
        // JSONObject; reflection and cast failures go up to the caller.
        return (JSONObject) jsonObj.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(jsonObj);
    }

    /**
     * 生成广告配置信息
     *
     * @return 开屏广告配置信息
     */
    private AdSlot buildAdSlot7() {
        AdSlot adSlot = null;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    // 默认1080x1920
                    .setImageAcceptedSize(1080, 1920);
            // ViewGroup.getWidth/getHeight() may be zero, fall back to the screen size
            ViewGroup bannerContainer = params.getBannerContainer();
            // A null container keeps the 1080x1920 default. For example, a container not yet laid
            // out reports 0x0, so the slot gets the app screen size; a laid-out 720x1280 container
            // gives 720x1280.
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // 开屏参竞价参数
            if (!TextUtils.isEmpty(bidToken)) {
                builder.withBid(bidToken);
            }
            // Called last before build, so the base class adds its bidding settings to the builder
            // after size and token are set.
            applyBiddingParams(builder);
            adSlot = builder.build();
        } else {
            // With useIcon off, the base class slot is used unchanged.
            adSlot = buildAdSlot();
        }
        return adSlot;
    }

    private static void showPriceToast(SplashAdWorker finalSplashAdWorker) {
        // Acts only with useIcon on and after doShow has set clickEyeManager. The toast text
        // appends the click-eye flag to a decoded prefix, and no toast appears while the view is
        // showing.
        if (finalSplashAdWorker.useIcon && finalSplashAdWorker.clickEyeManager != null) {
            boolean isClickeyeShowing = finalSplashAdWorker.clickEyeManager.isClickEyeShowing();
            String testMsg = StringDecoder.decode("") +
                    isClickeyeShowing;

            //如果开启了调试模式，且点睛未成功显示，给出提示，方便排查问题
            if (AdSdk.isDebug() && !isClickeyeShowing) {
                Toast.makeText(finalSplashAdWorker.context, testMsg, Toast.LENGTH_SHORT).show();
            }
        } else if (!finalSplashAdWorker.useIcon) {
            StringDecoder.decode("");
        }
    }

    /**
     * 开屏点睛广告监听
     */
    public static class SplashClickEye implements CSJSplashAd.SplashClickEyeListener {
        private static final String tag = StringDecoder.decode("");

        /**
         * Soft reference so this listener does not by itself keep the activity in memory;
         * showClickEye gives up once it is cleared.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd; // 穿山甲广告SDK
        private ViewGroup container;  // 穿山甲广告容器
        private View splashView;      // 开屏广告视图
        /**
         * Taken from params in doShow; when false, no animation or click-eye view is started.
         */
        private boolean shouldShowAnim = false;

        public SplashClickEye(Activity activity, CSJSplashAd splashAd, ViewGroup container, View splashView, boolean shouldShowAnim) {
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.shouldShowAnim = shouldShowAnim;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            StringDecoder.decode("");
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            // Marked as showing before showClickEye runs its checks, so the flag is true even when
            // it returns early.
            manager.setClickEyeShowing(true);
            showClickEye(ad);
        }

        @Override
        public void onSplashClickEyeClick() {
            StringDecoder.decode("");
        }

        @Override
        public void onSplashClickEyeClose() {
            StringDecoder.decode("");
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            boolean isClickEyeShowing = manager.isClickEyeShowing();
            // Clears the shared data whenever the click-eye view closes, whatever the flag says.
            manager.clearSplashData();
        }

        private void showClickEye(final CSJSplashAd ad) {
            // Stops if the activity was collected or the ad or container is missing.
            if (activityRef.get() == null || splashAd == null || container == null) {
                return;
            }
            if (!shouldShowAnim) {
                return;
            }
            SplashClickEyeManager.getInstance().startClickEyeAnimation(splashView, container, new SplashClickEyeManager.AnimationCallback() {

                @Override
                public void onAnimationEnd() {
                    // The view appears in the container only after the move animation ends, and
                    // the shared data is cleared right after, so the manager no longer holds the
                    // ad and views.
                    ad.showSplashClickEyeView(container);
                    SplashClickEyeManager.getInstance().clearSplashData();
                }

                @Override
                public void onAnimationStart(int animationTime) {

                }
            });
        }
    }
}
