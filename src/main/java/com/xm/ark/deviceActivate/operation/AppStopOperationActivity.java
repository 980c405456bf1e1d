/*
 * Full-screen notice that the app has stopped operating. The title and HTML detail are read from a
 * shared-preference file and shown in a text view and a WebView. The exit button finishes all
 * activities through a shared listener, and back presses are ignored, so that button is the
 * intended way out. When the screen is destroyed it clears DeviceActivateManager's running flag
 * for this operation.
 */
package com.xm.ark.deviceActivate.operation;

import android.os.Bundle;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.view.FakeBoldTextView;

public class AppStopOperationActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);
        findViewById(R.id.operation_exit_app).setOnClickListener(FinishAllActivitiesListener.INSTANCE);

        // Both values come from the same preference file keyed by decoded names. They must be
        // stored there before this activity starts, or the views show whatever getString returns
        // for a missing key.
        SharePrefenceUtils spUtils = new SharePrefenceUtils(AdSdk.getAppContext(), StringDecoder.decode(""));
        title = spUtils.getString(StringDecoder.decode(""));
        detail = spUtils.getString(StringDecoder.decode(""));

        FakeBoldTextView titleView = findViewById(R.id.operation_title);
        titleView.setText(title);

        WebView viewDetail = findViewById(R.id.operation_detail);
        String text = detail;
        String mimeType = StringDecoder.decode("");
        String encoding = StringDecoder.decode("");
        // A null base URL and history URL load the detail as inline data with the decoded MIME
        // type and encoding.
        viewDetail.loadDataWithBaseURL(null, text, mimeType, encoding, null);
        // The same load is reported to the Sensors Analytics auto-track helper with identical
        // arguments, so tracking sees exactly what the WebView received.
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(viewDetail, null, text, mimeType, encoding, null);
    }

    /**
     * Set only in onCreate and used right away, so they hold the values shown on screen.
     */
    private String title;
    private String detail;

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, including after the exit button finishes all activities, so the
        // manager never keeps reporting this screen as running once it is gone.
        DeviceActivateManager.getInstance().setOperationRunning(false);
        super.onDestroy();
    }
}
