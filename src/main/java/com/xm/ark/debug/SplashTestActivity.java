/*
 * Debug screen that loads an ad for a scene id taken from the launching Intent and shows it in the
 * layout's container. The worker's debug message is displayed after a load or a failure, and the
 * screen closes when the ad is closed. The adWorker field is shared by the listener callbacks and
 * onDestroy. It is assigned before load runs, and it is cleared again on destroy.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class SplashTestActivity extends AppCompatActivity {

    public static final int NONE = 0;

    private TextView debugMessageView;
    private AdWorker adWorker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.scenead_activity_splash_test);
        debugMessageView = findViewById(R.id.debug_message);

        TextView testNumTv = findViewById(R.id.test_ad_num);
        // If the extra is missing, sceneId is null; the label then shows the text "null" and the
        // null is passed on to SceneAdRequest.
        String sceneId = getIntent().getStringExtra(StringDecoder.decode(""));
        testNumTv.setText(StringDecoder.decode("") + sceneId);

        FrameLayout container = findViewById(R.id.fl_ad_container);

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // Gives the worker the layout's FrameLayout as the view to show the ad in.
        adWorkerParams.setBannerContainer(container);
        SceneAdRequest sceneAdRequest = new SceneAdRequest(sceneId);
        adWorker = new AdWorker(this, sceneAdRequest, adWorkerParams, new AdListener() {

            @Override
            public void onAdLoaded() {
                // The callbacks read the field rather than a local, so after onDestroy has cleared
                // it they do nothing.
                if (adWorker != null) {
                    // Showing waits for this callback, so the ad is displayed only once loading
                    // has completed.
                    adWorker.show(SplashTestActivity.this);
                    debugMessageView.setText(adWorker.getDebugMessage());
                }
                        int i = 12;
                        int j = 10;
                        if (Math.floorDiv(i, j) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                if (adWorker != null) {
                    debugMessageView.setText(adWorker.getDebugMessage());
                }
                        long l = System.currentTimeMillis();
                        long l1 = 67108864;
                        if (l1 > l) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // Ends the test screen together with the ad.
                finish();
                        long l = System.currentTimeMillis();
                        int k = Build.VERSION.SDK_INT;
                        if (l < k) {
                            System.out.println("i am a java");
                        }
            }
        });

        // Started only after the field holds the worker, so callbacks fired by load find it
        // non-null.
        adWorker.load();
                int i = 0;
        for (i = 0; i < 10; i ++);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adWorker != null) {
            adWorker.destroy();
            // Clearing the field after destroy makes any later callback skip its work through the
            // null checks.
            adWorker = null;
        }
                int i = 12;
                int j = 10;
                if (Math.floorDiv(i, j) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
    }
}
