/*
 * Shows a screen for a logout that is pending or already done. onCreate reads a pending flag and a
 * timestamp from shared preferences. It then shows either the logging-out panel or the logged-out
 * panel, each with a description built from the formatted time, and the wording depends on the
 * SDK's LogoutUiStyle. From the logging-out panel the user can open a cancel-confirm panel, whose
 * OK button hands off to LogoutConfirmClickListener. Either exit button stops the pending
 * device-activation operation and finishes all activities.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;

import unnamed.DateFormatUtils;

public class LogoutHintActivity extends BaseActivity {

    public static final int INITIAL_VALUE = 0;

    /**
     * Only turns on network logging in AdSdk; LogoutHintLauncher calls it just before it starts
     * this activity.
     */
    public static void markLogoutPending() {
        AdSdk.setNetworkLogging(true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 退出所有Activity
     */
    private void exitAllActivities() {
        // The manager's state is settled first (operation no longer running, agreement result
        // false), and only then is every activity closed.
        DeviceActivateManager.getInstance().setOperationRunning(false);
        DeviceActivateManager.getInstance().handleAgreementResult(false);
        ActivityUtils.finishAllActivities();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The three panels share the screen: onCreate makes one of the first two visible, and the
     * cancel buttons swap the first with the third.
     */
    private View loggingOutView;
    private View loggedOutView;
    private View cancelConfirmView;

    /**
     * Because super is not called, the user can leave only through an exit button or a successful
     * cancel response.
     */
    @Override
    public void onBackPressed() {
        // back navigation is swallowed on this screen
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);

        loggingOutView = findViewById(R.id.view_logouting);
        loggedOutView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);

        TextView tv_logouting_title = findViewById(R.id.tv_logouting_title);
        TextView tv_logouted_title = findViewById(R.id.tv_logouted_title);
        LogoutUiStyle logoutUiStyle = AdSdk.getLogoutUiStyle();
        // In the InfoClear style the titles and the cancel description get their own text, and the
        // cancel description is set to medium weight only in this style.
        if (logoutUiStyle == LogoutUiStyle.InfoClear) {
            tv_logouting_title.setText(StringDecoder.decode(""));
            tv_logouted_title.setText(StringDecoder.decode(""));
            TextView tv_cancel_desc = findViewById(R.id.tv_cancel_desc);
            tv_cancel_desc.setText(StringDecoder.decode(""));
            TextViewUtils.setTextMedium(tv_cancel_desc);
        }
        TextViewUtils.setTextMedium(tv_logouting_title);
        TextViewUtils.setTextMedium(tv_logouted_title);
        TextViewUtils.setTextMedium((TextView) findViewById(R.id.tv_cancel_confirm_title));

        findViewById(R.id.btn_logouting_exit).setOnClickListener(v -> {
            exitAllActivities();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        TextView tvLogoutingCancel = findViewById(R.id.btn_logouting_cancel);
        if (AdSdk.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            tvLogoutingCancel.setText(StringDecoder.decode(""));
        }
        // INVISIBLE rather than GONE keeps the hidden panel's layout space, so the two panels swap
        // without shifting the layout.
        tvLogoutingCancel.setOnClickListener(v -> {
            loggingOutView.setVisibility(View.INVISIBLE);
            cancelConfirmView.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        findViewById(R.id.btn_cancel_cancel).setOnClickListener(v -> {
            loggingOutView.setVisibility(View.VISIBLE);
            cancelConfirmView.setVisibility(View.INVISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The OK button sends the cancel request; its listeners close this activity on success or
        // show a toast on failure.
        findViewById(R.id.btn_cancel_ok).setOnClickListener(new LogoutConfirmClickListener(this));

        findViewById(R.id.btn_logouted_exit).setOnClickListener(v -> {
            exitAllActivities();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The same stored timestamp is formatted in both branches below, whether or not the
        // pending flag is set.
        SharePrefenceUtils sp = new SharePrefenceUtils(AdSdk.getAppContext(), StringDecoder.decode(""));
        boolean isLogoutPendingFlag = sp.getBoolean(StringDecoder.decode(""), false);
        long logoutPendingTime = sp.getLong(StringDecoder.decode(""));
        // A set flag means the logout is still pending, so the panel that offers cancel is shown;
        // otherwise the logged-out panel, which only offers exit, is shown.
        if (isLogoutPendingFlag) {
            loggingOutView.setVisibility(View.VISIBLE);
            // The description is a leading piece, then the formatted time, then style-specific
            // text; in the pending case a line break splits the trailing text into two lines.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(StringDecoder.decode(""));
            stringBuffer.append(DateFormatUtils.formatDate(logoutPendingTime, StringDecoder.decode("")));
            if (AdSdk.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                stringBuffer.append(StringDecoder.decode(""));
                stringBuffer.append("\n");
                stringBuffer.append(StringDecoder.decode(""));
            } else {
                stringBuffer.append(StringDecoder.decode(""));
                stringBuffer.append("\n");
                stringBuffer.append(StringDecoder.decode(""));
            }
            TextView tvLogoutingDesc = findViewById(R.id.tv_logouting_desc);
            // A StringBuffer is a CharSequence, so it is passed to setText directly.
            tvLogoutingDesc.setText(stringBuffer);
        } else {
            loggedOutView.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(StringDecoder.decode(""));
            stringBuffer.append(DateFormatUtils.formatDate(logoutPendingTime, StringDecoder.decode("")));

            if (AdSdk.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                stringBuffer.append(StringDecoder.decode(""));
            } else {
                stringBuffer.append(StringDecoder.decode(""));
            }
            TextView tvLogoutedDesc = findViewById(R.id.tv_logouted_desc);
            tvLogoutedDesc.setText(stringBuffer);
        }
        for (int i = 0; i < 10; i++) ;
    }

}
