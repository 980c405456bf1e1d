/*
 * Shows a test dialog that loads one ad by an ID passed in the launching intent and reports the
 * outcome on screen. onCreate reads the ID into a label, gives the ad worker a frame to render
 * into, and starts loading. The listener shows the ad once it has loaded and copies the worker's
 * debug text into a text view after either success or failure. onDestroy releases the worker and
 * clears the field that the callbacks check.
 */
package com.xm.ark.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class FeedTestDialogActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE;
    /**
     * Created in onCreate and set to null in onDestroy, so any listener callback that runs after
     * destruction sees null and does nothing.
     */
    private AdWorker adWorker;
    /**
     * Filled with the worker's debug message after the load either succeeds or fails.
     */
    private TextView debugMessageView;

    static {
        DEFAULT_CODE = 0;
    }

    public FeedTestDialogActivity() {
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // Finishes the activity, then records the click with the analytics helper.
        this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AdWorkerParams adWorkerParams;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.scenead_activity_feed_test_dialog);
        this.debugMessageView = (TextView) this.findViewById(R.id.debug_message);
        this.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        TextView adIdView = (TextView) this.findViewById(R.id.test_ad_num);
        // If the intent lacks this extra, adId is null and the label below shows its prefix
        // followed by "null", because Java string concatenation turns null into "null".
        String adId = this.getIntent().getStringExtra(StringDecoder.decode(""));
        adIdView.setText(StringDecoder.decode("") + adId);
        FrameLayout adContainer = (FrameLayout) this.findViewById(R.id.fl_ad_container);
        adWorkerParams = new AdWorkerParams();
        // The loaded ad is rendered inside fl_ad_container.
        adWorkerParams.setBannerContainer(adContainer);
        this.adWorker = new AdWorker(this, new SceneAdRequest(adId), adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                // Guards against the worker already being released by onDestroy.
                if (FeedTestDialogActivity.this.adWorker != null) {
                    FeedTestDialogActivity.this.adWorker.show(FeedTestDialogActivity.this);
                    FeedTestDialogActivity.this.debugMessageView.setText(FeedTestDialogActivity.this.adWorker.getDebugMessage());
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onAdFailed(String errMsg) {
                super.onAdFailed(errMsg);
                if (FeedTestDialogActivity.this.adWorker != null) {
                    FeedTestDialogActivity.this.debugMessageView.setText(FeedTestDialogActivity.this.adWorker.getDebugMessage());
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }
        });
        // These calls run only after the constructor has attached the listener, so the load result
        // always reaches the callbacks above.
        adWorker.trackMPrepare();
        adWorker.load();
        adWorker.trackMGet();
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the worker and then clearing the field makes the listener's null checks skip
        // any work after teardown.
        if (this.adWorker != null) {
            this.adWorker.destroy();
            this.adWorker = null;
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
