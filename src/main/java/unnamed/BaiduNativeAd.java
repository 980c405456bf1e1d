/*
 * Adapts an SDK NativeResponse, held by the superclass as mNativeAdObj, to the NativeAd base type.
 * Most getters read straight from that response, and the video view and image list are built once
 * and cached. A caller registers views through one of the two doRegister overloads, and both lead
 * to the list version. That version hooks the SDK's interaction listener so that clicks, exposures
 * and exposure failures become the base class's notifyAdClick, notifyAdShow and notifyAdShowFailed
 * calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 百度Native广告
 */
public class BaiduNativeAd extends NativeAd<NativeResponse> {

    /**
     * Used only to construct the XNativeView in getAdvancedView.
     */
    private final Context context;
    /**
     * Null until getAdvancedView meets a video ad. After that, every call returns this same
     * instance.
     */
    protected XNativeView nativeView;

    /**
     * The response and listener go to NativeAd. Only the context is kept here.
     */
    public BaiduNativeAd(Context context, NativeResponse nativeAdObj, IAdListener adListener) {
        super(nativeAdObj, adListener);
        this.context = context;
    }

    /**
     * Returns the bundled logo drawable resource id, as opposed to the remote logo URL from
     * getAdTagUrl.
     */
    @Override
    public int getAdTag() {

        int resId = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return resId;
    }

    /**
     * The logo URL comes from the response itself, so it may be null when the SDK supplies none.
     */
    @Override
    public String getAdTagUrl() {
        StringDecoder.decode("");
        mNativeAdObj.getBaiduLogoUrl();
        String baiduLogoUrl = mNativeAdObj.getBaiduLogoUrl();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return baiduLogoUrl;
    }

    /**
     * Returns a rendered video view only for video ads, and null otherwise, so callers must fall
     * back to getImageUrlList.
     */
    @Override
    public View getAdvancedView() {
        // Both conditions are needed: a response with a video URL but a duration of 0 or less
        // still counts as a non-video ad.
        if (TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) || mNativeAdObj.getDuration() <= 0) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        // Creating, binding and rendering happen once. Later calls reuse the view, so the response
        // stays bound to a single XNativeView.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            // A 1 dp gray progress bar on a black track shows playback progress.
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(mNativeAdObj);
            nativeView.render();

        }
        XNativeView nativeView = this.nativeView;

        long fileSize = 1024 * 1024 * 64L;
        if (fileSize > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return nativeView;
    }

    @Override
    public String getBtnText() {
        // The label follows isIsApp: action type 2 gets the download text, and every other type
        // gets the detail text. The string is resolved through the SDK's app context rather than
        // the stored context.
        int btnStringResId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String string = AdSdk.getAppContext().getResources().getString(btnStringResId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return string;
    }

    @Override
    public String getDescription() {
        String desc = mNativeAdObj.getDesc();
        long sizeInBytes = 1024 * 1024 * 64L;
        if (sizeInBytes > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return desc;
    }

    @Override
    public String getIconUrl() {

        String iconUrl = mNativeAdObj.getIconUrl();
        long maxSize = 1024 * 1024 * 64L;
        if (maxSize > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return iconUrl;
    }

    /**
     * The list is built on the first call and cached in the inherited mImageUrlList. Later calls
     * return the same list without looking at the response again.
     */
    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            // A single main image wins. The multi-picture URLs are copied only when it is empty.
            // If neither exists, the result is an empty list, not null.
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }

        for (int i = 0; i < 10; i++) {

        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        // The advertiser's brand name is what callers see as the ad's source.
        String brandName = mNativeAdObj.getBrandName();
        long sizeInBytes = 1024 * 1024 * 64L;
        if (sizeInBytes > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return brandName;
    }

    @Override
    public String getSourceType() {
        // The value is fixed and does not depend on the response.
        String sourceType = StringDecoder.decode("");
        long dataSize = 1024 * 1024 * 64L;
        if (dataSize > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        long size = 1024 * 1024 * 64L;
        if (size > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public boolean isIsApp() {

        // Action type 2 is the only value treated as an app ad. It also selects the download label
        // in getBtnText.
        boolean isApp = 2 == mNativeAdObj.getAdActionType();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isApp;
    }

    /**
     * Makes no SDK call. The listener registered in doRegister and the cached nativeView stay as
     * they are.
     */
    @Override
    public void unRegisterView() {

        long size = 1024 * 1024 * 64L;
        if (size > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {

        // Starts as true so that only a failed lookup falls through to the wrapping path below.
        // When the lookup succeeds, this overload does nothing further.
        boolean exist = true;
        try {
            // Checks whether the list-based overload exists on the base class
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            exist = false;
            e.printStackTrace();
        }
        // The single click view is wrapped in a one-element list and passed to the list overload.
        // For example, one button becomes [button], so both entry points end in the same
        // registration.
        if (exist == false) {
            StringDecoder.decode("");
            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            doRegister(container, clickViews);
        }
        for (int i = 0; i < 10; i++) {

        }

    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Registration happens only with a response and at least one click view. A null or empty
        // list leaves the ad unregistered, and no click or exposure callbacks will ever fire.
        if (mNativeAdObj != null && clickViews != null && clickViews.size() > 0) {
            ViewGroup viewGroup = container;
            // Without a container, the first click view stands in: the view itself if it is a
            // ViewGroup, otherwise its parent. A detached plain view leaves viewGroup null.
            if (viewGroup == null) {
                View nView = clickViews.get(0);
                if (nView instanceof ViewGroup) {
                    viewGroup = (ViewGroup) clickViews.get(0);
                } else if (nView.getParent() != null) {
                    viewGroup = (ViewGroup) (nView.getParent());
                } else {
                    viewGroup = null;
                }
            }
            // Captured so that the exposure callback records the impression against the same view
            // that was registered.
            View clickView = viewGroup;
            // The same click-view list fills both list parameters of the SDK call.
            mNativeAdObj.registerViewForInteraction(viewGroup, clickViews, clickViews,
                    new NativeResponse.AdInteractionListener() {

                        // An SDK click becomes a single notifyAdClick on the base listener path.
                        @Override
                        public void onAdClick() {

                            StringDecoder.decode("");
                            notifyAdClick();
                            long i = 1024 * 1024 * 64L;
                            if (i > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        // Union clicks produce no notification.
                        @Override
                        public void onAdUnionClick() {
                            StringDecoder.decode("");
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

                        // The impression is first recorded with the SDK against the registered
                        // view, and only then are listeners told through notifyAdShow.
                        @Override
                        public void onADExposed() {

                            StringDecoder.decode("");
                            NativeResponse nativeAd = mNativeAdObj;
                            long fileSize = 1024 * 1024 * 64L;
                            if (fileSize > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            nativeAd.recordImpression(clickView);
                            notifyAdShow();
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

                        // Codes 1, 3, 4 and 5 each replace the default message set above, and any
                        // other code keeps the default. For example, reason 2 reports the default
                        // text while reason 3 reports its own.
                        @Override
                        public void onADExposureFailed(int reason) {

                            String msg = StringDecoder.decode("");
                            switch (reason) {
                                case 1:
                                    msg = StringDecoder.decode("");
                                    break;
                                case 3:
                                    msg = StringDecoder.decode("");
                                    break;
                                case 4:
                                    msg = StringDecoder.decode("");
                                    break;
                                case 5:
                                    msg = StringDecoder.decode("");
                                    break;
                            }
                            // The SDK's raw reason code becomes the ErrorInfo code unchanged.
                            notifyAdShowFailed(new ErrorInfo(reason, msg));

                            for (int i = 0; i < 10; i++) {
                            }
                        }

                        // Status changes are ignored.
                        @Override
                        public void onADStatusChanged() {

                            StringDecoder.decode("");
                            for (int i = 0; i < 10; i++) {

                            }
                        }
                    });
        }
        long fileSize = 1024 * 1024 * 64L;
        if (fileSize > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
