/*
 * Hosts a banner ad inside the dialog_ad frame of its layout. A caller may set a click callback
 * and then calls showAd(Activity). That stores the activity and, unless either AppConfigStore
 * check returns true, builds an AdWorker with the frame as banner container and starts loading.
 * The worker's listener drives the rest: on load it shows the ad in the stored activity and makes
 * this view visible, and on click it runs the callback. Load results and exposure go to the
 * private report helpers. init() must have run first, or the banner container is null.
 */
package com.quavafen.callmodule.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.AppConfigStore;

public class AdView extends BaseView {
    private FrameLayout mAd;
    private Button mDownloadButton;
    private Activity mActivity;
    private ImageView mImagePoster;
    /**
     * A new worker replaces this on every showAd call. The listener reads this field in
     * onAdLoaded, so it must hold the worker before any callback arrives.
     */
    private AdWorker mAdWorker;
    /**
     * Run when the ad is clicked; may stay null, since onClickAd checks before running it.
     */
    private Runnable onClick;
    private static final String TAG = AdView.class.getSimpleName();
    private static final int AD_COUNT = 1;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Layout resource whose dialog_ad frame init() looks up as the banner container.
        int layoutId = R.layout.view_callended_ad;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return layoutId;
    }

    @Override
    public void init() {
        mAd = (FrameLayout) findViewById(R.id.dialog_ad);
    }

    public void setOnClick(Runnable onClick) {
        this.onClick = onClick;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void showAd() {
        // If either check returns true, nothing is loaded and the view's visibility is left as it
        // was.
        boolean disableMake = AppConfigStore.isEnabled() || AppConfigStore.isFlagCache();
        if (disableMake) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(mAd);

        mAdWorker = new AdWorker(mActivity, new SceneAdRequest(StringDecoder.decode("Bw8E")), adWorkerParams, new AdListener() {
            @Override
            public void onAdClicked() {
                onClickAd();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }


            @Override
            public void onAdFailed(String reason) {
                super.onAdFailed(reason);
                // Failure reports false, the counterpart of the true reported in onAdLoaded.
                setCSAppSceneAdResult(false);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdWorker.show(mActivity);
                // The view becomes visible only after a successful load; on failure it keeps
                // whatever visibility it had.
                AdView.this.setVisibility(VISIBLE);

                setCSAppSceneAdResult(true);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                trackCSAppExposure();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        // Loading starts only after mAdWorker is assigned, because onAdLoaded calls mAdWorker.show
        // on that field.
        mAdWorker.load();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Invoked from the listener's onAdClicked; with a null callback this does nothing.
     */
    private void onClickAd() {
        if (onClick != null) {
            onClick.run();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Called from onAdShowed each time the worker reports the ad as shown.
     */
    private void trackCSAppExposure() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Called with true from onAdLoaded and with false from onAdFailed.
     */
    private void setCSAppSceneAdResult(boolean result) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The activity is stored first because the private showAd passes it to the AdWorker, and
     * onAdLoaded shows the ad in it.
     */
    public void showAd(Activity activity) {
        mActivity = activity;
        showAd();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
