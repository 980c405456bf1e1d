/*
 * Adapts a NativeUnifiedADData object from the com.qq.e ad SDK to NativeAd. The getters read
 * fields from the SDK object. The list form of doRegister binds the ad to a NativeAdContainer,
 * maps SDK click and exposure events to notifyAdClick and notifyAdShow, and reports SDK errors
 * through StatisticsManager. For video ads, getAdvancedView creates the MediaView that doRegister
 * later binds. A video is bound only if getAdvancedView was called before registration.
 */
package com.xm.ark.adcore.ad.data.result;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

public class UnifiedNativeAd extends NativeAd<NativeUnifiedADData> {
    private final String adSourceTag;
    private final String appId;
    private final String placementId;


    /**
     * The 15 dp size is converted to pixels once and used as the width and height of the hot view.
     */
    private static final int PADDING_PX = PxUtils.dip2px(15f);

    /**
     * Created lazily by getAdvancedView; doRegister binds media only when this is already set.
     */
    private MediaView mediaView;
    /**
     * May be null from either constructor; doRegister builds a default and keeps it here.
     */
    private VideoOption videoOption;

    public UnifiedNativeAd(NativeUnifiedADData adObj, VideoOption videoOption,
                           String sdkAppId, String placementId, String adSourceTag, IAdListener listener) {
        super(adObj, listener);
        this.appId = sdkAppId;
        this.placementId = placementId;
        this.adSourceTag = adSourceTag;
        this.videoOption = videoOption;

    }
    public UnifiedNativeAd(NativeUnifiedADData adObj,
                           String sdkAppId, String placementId, String adSourceTag, IAdListener listener) {
        super(adObj, listener);
        this.appId = sdkAppId;
        this.placementId = placementId;
        this.adSourceTag = adSourceTag;
        this.videoOption = null;

    }
    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View readyView) {
        // Looks up a method that NativeAd itself declares, with a decoded name and parameters
        // (ViewGroup, List). If the lookup succeeds, nothing happens here and binding waits for
        // the delayed list call. If it fails, the list hook is called at once with the single
        // view.
        boolean hasMethod = true;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""),
                    ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            hasMethod = false;
            e.printStackTrace();
        }
        if (!hasMethod) {
            StringDecoder.decode("");
            List<View> viewList = new ArrayList<View>();
            viewList.add(readyView);
            doRegister(container, viewList);
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> rootViewList) {
        if (container == null && rootViewList != null && rootViewList.size() > 0) {
            return;
        }
        Context context = container.getContext();
        NativeAdContainer nativeAdContainer = null;
        // Checks at most six ancestors, from the parent up (i = 0 to 5), and stops at the first
        // NativeAdContainer or a null parent. Example: a container whose grandparent is a
        // NativeAdContainer finds it at i = 1.
        ViewParent viewParent = container.getParent();
        for (int i = 0; i <= 5; i++) {
            if (viewParent instanceof NativeAdContainer) {
                nativeAdContainer = (NativeAdContainer) viewParent;
                break;
            }
            if (viewParent != null) {
                viewParent = viewParent.getParent();
            } else {
                break;
            }
        }
        // When an existing NativeAdContainer is found, the caller's views are bound as they are.
        List<View> bindViewList = rootViewList;
        if (nativeAdContainer == null) {
            // No NativeAdContainer above: add one and forward clicks on the first view to a hot view bound to the ad
            nativeAdContainer = new NativeAdContainer(context);
            container.addView(nativeAdContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View hotView = new View(context);
            bindViewList = new ArrayList<>();
            bindViewList.add(hotView);
            nativeAdContainer.addView(hotView, PADDING_PX, PADDING_PX);
            // This branch needs at least one view in the list. Only that first view forwards its
            // clicks, and the other views in the list are not bound.
            rootViewList.get(0).setOnClickListener(v -> hotView.performClick());

        }
        StringDecoder.decode("");
        // The result is not used.
        rootViewList.size();
        mNativeAdObj.bindAdToView(context, nativeAdContainer, null, bindViewList);
        // Set after binding. SDK clicks and exposures go to the base notify methods, which post to
        // the UI thread.
        mNativeAdObj.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                UnifiedNativeAd.this.notifyAdClick();
            }

            @Override
            public void onADError(AdError error) {
                int errorCode = error.getErrorCode();
                String errorMsg = error.getErrorMsg();
                // The report string joins the error code, a decoded separator and the SDK message,
                // and is sent with event type 1 and this ad's app, placement and source ids.
                String errorCodeMsg = errorCode + StringDecoder.decode("") + errorMsg;
                StatisticsManager.getInstance(AdSdk.getAppContext()).reportAdEvent(1,
                        appId, placementId, adSourceTag, errorCodeMsg);
            }

            @Override
            public void onADExposed() {
                UnifiedNativeAd.this.notifyAdShow();

            }

            @Override
            public void onADStatusChanged() {
            }
        });
        // A MediaView exists only if getAdvancedView ran earlier and returned one for a pattern-2
        // ad.
        if (mediaView != null) {
            if (videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }
            // Every media callback is empty, so video events never reach the IAdListener.
            mNativeAdObj.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoClicked() {
                }

                @Override
                public void onVideoError(AdError error) {
                }

                @Override
                public void onVideoStop() {
                }
            });
        }

    }

    @Override
    public int getAdTag() {
        // Returns 0, not a drawable resource id.
        return 0;
    }

    @Override
    public View getAdvancedView() {
        // 2: video ad pattern
        if (mNativeAdObj.getAdPatternType() == 2) {
            // Built once with the application context and reused, so the view the caller places is
            // the same one doRegister binds.
            if (mediaView == null) {
                mediaView = new MediaView(AdSdk.getAppContext());
            }
            return mediaView;
        }
        return null;
    }

    @Override
    public String getBtnText() {
        return DEFAULT_BTN_TEXT;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once and cached. The SDK's image list is used when it is non-empty; otherwise the
        // list holds just getImgUrl(). Example: three images give three URLs, a null or empty list
        // gives [imgUrl]. Later calls return the same list.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<String> imgList = mNativeAdObj.getImgList();
            if (imgList != null && !imgList.isEmpty()) {
                mImageUrlList.addAll(imgList);
            } else {
                mImageUrlList.add(mNativeAdObj.getImgUrl());
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        // The source is the SDK title, while getTitle prefers the app name.
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        // Uses the app name from getAppMiitInfo when it is present and non-empty, otherwise the
        // SDK title.
        if (mNativeAdObj.getAppMiitInfo() != null && !TextUtils.isEmpty(mNativeAdObj.getAppMiitInfo().getAppName())) {
            return mNativeAdObj.getAppMiitInfo().getAppName();
        } else {
            return mNativeAdObj.getTitle();
        }
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isAppAd();
    }

    @Override
    public void unRegisterView() {
        if (mNativeAdObj != null) {
            // Any exception from destroy is caught and ignored, so this call never throws from
            // there.
            try {
                mNativeAdObj.destroy();
            } catch (Exception e) {

            }
        }
    }


}
