/*
 * Adapts a NativeResponse to the NativeAd base type, supplying title, description, icon, images,
 * brand name, button text and an optional XNativeView video to the base class's callers.
 * Registration arrives through either doRegister overload. The single-view overload wraps its view
 * in a list and delegates only when reflection finds no matching method declared on NativeAd. The
 * list overload passes the views to registerViewForInteraction and forwards clicks and exposures
 * to notifyAdClick and notifyAdShow. State kept across calls is the lazily built video view and
 * the base class's cached image list.
 */
package unnamed;

import android.content.Context;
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
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd2 extends NativeAd<NativeResponse> {
    /**
     * Built at most once by getAdvancedView and reused after that; it stays null for ads without a
     * usable video.
     */
    private XNativeView nativeView;
    /**
     * Used only to construct the video view; button text is resolved through AdSdk's application
     * context instead.
     */
    private Context context;

    public BaiduNativeAd2(Context context, NativeResponse nativeResponse, IAdListener adListener) {
        super(nativeResponse, adListener);
        this.context = context;
    }

    // Registers with the single view only when the base class lacks the list-based register method.
    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View advertiserView) {
        // Becomes true only when NativeAd itself declares a method with that name taking
        // (ViewGroup, List); getDeclaredMethod does not see inherited methods. When it is found,
        // this overload registers nothing.
        boolean methodExist = false;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            methodExist = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!methodExist) {
            StringDecoder.decode("");
            List<View> clickView = new ArrayList<>();
            clickView.add(advertiserView);
            // The one-element list makes the advertiser view the only click view and the only
            // creative view in the list overload.
            doRegister(container, clickView);
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public int getAdTag() {
        // The tag is the bundled logo resource id, while getAdTagUrl gives the logo URL reported
        // by the response.
        int resId = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        for (int i = 0; i < 10; i++)
            ;

        return resId;
    }

    @Override
    public String getAdTagUrl() {
        String baiduLogoUrl = ((NativeResponse) this.mNativeAdObj).getBaiduLogoUrl();

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return baiduLogoUrl;
    }

    @Override
    public View getAdvancedView() {
        // A null result means no video view: for example, an ad with a video URL but a duration of
        // 0 returns null, just like an ad with no URL.
        if (TextUtils.isEmpty(this.mNativeAdObj.getVideoUrl()) || this.mNativeAdObj.getDuration() <= 0) {
            return null;
        }
        if (this.nativeView == null) {
            this.nativeView = new XNativeView(context);
            this.nativeView.setShowProgress(true);
            // The colours are ARGB ints: 0xFF888888 (opaque grey) for the bar and 0xFF000000
            // (opaque black) for its background.
            this.nativeView.setProgressBarColor(-7829368);
            this.nativeView.setProgressBackgroundColor(-16777216);
            this.nativeView.setProgressHeightInDp(1);
            // The item must be attached before render so the view has content to draw; later calls
            // return this same rendered instance.
            this.nativeView.setNativeItem(this.mNativeAdObj);
            this.nativeView.render();
        }
        for (int i = 0; i < 10; i++) ;

        return nativeView;

    }

    @Override
    public String getBtnText() {
        // App ads (action type 2, see isIsApp) get the download label; every other ad gets the
        // detail label.
        final int buttonRes = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String btnText = AdSdk.getAppContext().getResources().getString(buttonRes);


        for (int i = 0; i < 10; i++) ;
        return btnText;

    }

    @Override
    public String getDescription() {
        String s = ((NativeResponse) this.mNativeAdObj).getDesc();
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    @Override
    public String getIconUrl() {
        String iconUrl = ((NativeResponse) this.mNativeAdObj).getIconUrl();

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return iconUrl;
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once and cached in the base field. A non-empty single image URL is
        // used alone, and the multi-picture URLs are used only when it is empty. If both are
        // missing, the list stays empty but non-null, and it is not rebuilt on later calls.
        if (this.mImageUrlList == null) {
            this.mImageUrlList = new ArrayList<String>();
            if (!TextUtils.isEmpty((CharSequence) ((NativeResponse) this.mNativeAdObj).getImageUrl())) {
                this.mImageUrlList.add(((NativeResponse) this.mNativeAdObj).getImageUrl());
            } else if (((NativeResponse) this.mNativeAdObj).getMultiPicUrls() != null && ((NativeResponse) this.mNativeAdObj).getMultiPicUrls().size() > 0) {
                this.mImageUrlList.addAll(((NativeResponse) this.mNativeAdObj).getMultiPicUrls());
            }
        }

        List<String> mImageUrlList = this.mImageUrlList;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return mImageUrlList;
    }

    @Override
    public String getSource() {
        String source = ((NativeResponse) this.mNativeAdObj).getBrandName();

        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return source;
        }


        return source;
    }

    @Override
    public String getSourceType() {
        // The source type is a constant from the decoder and does not depend on the response.
        String key = StringDecoder.decode("");

        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return key;
        }


        return key;
    }

    @Override
    public String getTitle() {
        String title = ((NativeResponse) this.mNativeAdObj).getTitle();

        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return title;
        }


        return title;
    }

    @Override
    public boolean isIsApp() {
        // Only action type 2 counts as an app ad; any other value yields false, which picks the
        // detail button text.
        boolean isApp = ((NativeResponse) this.mNativeAdObj).getAdActionType() == 2;
        for (int i = 0; i < 10; i++)
            ;
        return isApp;
    }

    @Override
    public void unRegisterView() {
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViewList) {
        // Nothing is registered when there is no ad object or the click list is null or empty.
        if (this.mNativeAdObj != null && clickViewList != null && clickViewList.size() > 0) {
            View firstView;
            // Without a container, fall back to the first click view or its parent.
            if (container == null) {
                firstView = clickViewList.get(0);
                if (firstView instanceof ViewGroup) {
                    container = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    container = (ViewGroup) firstView.getParent();
                } else {
                    // If the first click view is neither a ViewGroup nor attached to a parent, the
                    // container stays null and is still passed to the SDK.
                    container = null;
                }
            }
            // Captures the resolved container so that exposure records the impression against the
            // same view used for registration.
            final View impressionView = container;

            ((NativeResponse) this.mNativeAdObj).registerViewForInteraction(container, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {

                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    // Each SDK click is forwarded to the base class listeners.
                    notifyAdClick();
                    for (int i = 0; i < 10; i++)
                        ;
                }

                @Override
                public void onADExposed() {
                    // The impression is recorded on the response before notifyAdShow informs the
                    // listeners.
                    StringDecoder.decode("");
                    ((NativeResponse) mNativeAdObj).recordImpression(impressionView);
                    notifyAdShow();

                    if (0x4000000L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                @Override
                public void onADExposureFailed(int code) {
                    // Exposure failures, status changes and union clicks are not forwarded to the
                    // listeners.
                    if (0x4000000L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                @Override
                public void onADStatusChanged() {
                    if (0x4000000L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                @Override
                public void onAdUnionClick() {
                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
