/*
 * Loads and shows one express banner ad from the TTAdSdk inside the bidding flow of
 * BiddingAdLoader. onBidStarted builds an AdSlot sized to the banner container, requests one ad,
 * stores it in expressAd and starts rendering; the render callback stores the view and its pixel
 * size and then reports onAdLoaded. doShow relies on that render having finished: it sets the
 * listeners again and adds the view, wrapped in a centered FrameLayout, to the banner container.
 * getRequestToken builds the same AdSlot to get a bidding token, and destroy releases the loaded
 * ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

/**
 * 穿山甲banner广告实现类
 */
public class ExpressBannerAd extends BiddingAdLoader {
    /**
     * Rendered ad width in pixels, set in onRenderSuccess. It stays zero until then, and
     * wrapAdView then falls back to default layout params.
     */
    private int adWidth;
    /**
     * Rendered express view, null until onRenderSuccess. doShow adds nothing while it is null or
     * already has a parent.
     */
    private View adView;
    /**
     * Kept so that doShow can set the same listener again just before display.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    private TTNativeExpressAd expressAd;
    private int adHeight;


    public ExpressBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,positionId);
    }

    /**
     * 创建穿山甲广告请求AdSlot
     */
    private AdSlot buildAdSlot3() {
        // Default width in dp, used when there is no container or the container has not been laid
        // out yet (its measured width is 0).
        int adWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup containerView = params.getBannerContainer();
            // Content width in pixels. For example, a 1080 px container with 24 px padding on each
            // side gives 1032 px, which px2dip turns into dp for the slot.
            int width = containerView.getWidth() - containerView.getPaddingLeft() - containerView.getPaddingRight();
            if (width > 0) {
                adWidth = PxUtils.px2dip(width);
            }
        }
        // A height of 0 in setExpressViewAcceptedSize leaves the height to the rendered template.
        // Only one ad is requested because only the first list element is ever used.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                // 个性化模板广告需要使用setExpressViewAcceptedSize来设置ExpressView的期望尺寸
                .setExpressViewAcceptedSize(adWidth, 0)
                .setImageAcceptedSize(640, 320)
                ;
        // The bid token is attached only when the base class holds a non-empty one; otherwise a
        // plain request is built.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        // Bidding parameters from the base class are applied last, after the slot's own settings.
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
        return adSlot;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null check makes repeated destroy calls harmless, and clearing the field makes
        // getAdvertisersInformation return null afterwards.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (activity == null) {
            StringDecoder.decode("");
            return;
        }
        if (expressAd != null) {
            expressAd.setDownloadListener(new AdDownloadListener());
            expressAd.setExpressInteractionListener(interactionListener);
            // The dislike callback needs the showing activity, which is only known at show time.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Choosing a dislike reason removes the express view from its parent and
                    // reports the ad as closed; cancelling does nothing.
                    if (expressAd != null) {
                        ViewUtils.removeParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onShow() {
                }
            });
        }
        // Checking getParent keeps the same view from being added twice, since addView throws for
        // a view that already has a parent.
        if (adView != null && adView.getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                ViewGroup containerView = params.getBannerContainer();
                // The wrapper fills the container's width and is centered inside it.
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                frameLayoutParams.gravity = Gravity.CENTER;
                containerView.addView(wrapAdView(activity), frameLayoutParams);
            }
        }
    }

    private View wrapAdView(Activity activity) {
        //增加父容器，用于定位展示样式
        FrameLayout frameLayout = new FrameLayout(activity);
        // When the rendered size is known, the ad keeps exactly that pixel size, centered in the
        // wrapper; otherwise it gets the FrameLayout defaults.
        if (adWidth > 0 && adHeight > 0) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);
            layoutParams.gravity = Gravity.CENTER;
            frameLayout.addView(adView, layoutParams);
        } else {

            frameLayout.addView(adView);
        }
        return frameLayout;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        if (expressAd == null) {
            return null;
        }
        // The class that declares the field is chosen from the hierarchy. If the superclass's
        // first interface is TTNativeExpressAd, the concrete class is used; otherwise the
        // superclass is used.
        Class<?> cls = expressAd.getClass().getSuperclass();
        Class[] interfaces = cls.getInterfaces();
        if (interfaces != null && interfaces.length > 0 && interfaces[0] == TTNativeExpressAd.class) {
            cls = expressAd.getClass();
        } else {
            cls = expressAd.getClass().getSuperclass();
        }
        // Reads a private field by reflection and calls a no-argument method on its value, casting
        // the result to JSONObject. A missing field or method throws, which this method passes on
        // as Throwable.
        Field declaredField = cls.getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(expressAd);
        Method declaredMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject information = (JSONObject) declaredMethod.invoke(fieldValue);
        return information;
    }

    /**
     * 获取bidding token
     */
    @Override
    protected String getRequestToken() {
        // Uses the same AdSlot builder as loading, so the token matches the later request.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 5);
    }


    @Override
    protected void onBidStarted() {
        AdSlot adSlot = buildAdSlot3();
        createTTAdNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error records the formatted code and message, then hands over to the next
                // source through loadNext.
                loadFailStat(AdStringUtils.format("Gw==", AdStringUtils.toCode(code), message));
                StringDecoder.decode("");
                StringDecoder.decode("");
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result counts as no fill and passes to the next source without
                // recording a failure stat.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                StringDecoder.decode("");
                expressAd = list.get(0);
                //保存广告主信息
                saveRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener());
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        StringDecoder.decode("");
                        // A render failure is handled like a load failure: the stat is recorded,
                        // then loadNext is called.
                        loadFailStat(AdStringUtils.format("Gw==", AdStringUtils.toCode(code), msg));
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        adView = view;
                        // The render size arrives in dp and is converted with dip2px into pixels
                        // for wrapAdView.
                        adWidth = PxUtils.dip2px(v);
                        adHeight = PxUtils.dip2px(v1);
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // onAdLoaded fires only after rendering succeeds, so doShow then has a
                            // view to add.
                            adListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                //调用render开始渲染广告
                expressAd.render();
            }
        });
    }
}
