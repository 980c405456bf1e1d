/*
 * Shows a statement as a full-width banner at the top of the screen, taking its text from the
 * EXTRA_STATEMENT intent extra. The window flags let touches pass to the windows behind it and
 * report touches outside it, and an outside touch finishes the page. It is registered on EventBus
 * from onCreate to onDestroy, so a PermissionEvent posted from any thread finishes it on the main
 * thread.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 展示权限说明提示语的页面，收到 PermissionEvent 或点击外部时关闭
 */
public class PermissionStatementActivity extends Activity {

    /**
     * Assigned once in the static block from the decoder; it is the intent extra key that onCreate
     * reads.
     */
    public static final String EXTRA_STATEMENT;

    static {
        StringDecoder.decode("");
        EXTRA_STATEMENT = StringDecoder.decode("");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_OUTSIDE is requested through FLAG_WATCH_OUTSIDE_TOUCH in onCreate; the event is
        // still passed to super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }

        boolean ret = super.dispatchTouchEvent(ev);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ret;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NOT_TOUCHABLE keeps the banner from taking touches, and NOT_TOUCH_MODAL lets touches
        // outside the window reach the windows behind it, so the banner does not block the screen
        // it covers.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        setContentView(R.layout.sceneadsdk_permission_statement);
        String statement = getIntent().getStringExtra(EXTRA_STATEMENT);
        // A null or empty extra leaves the layout's own text in place.
        if (!TextUtils.isEmpty(statement)) {
            TextView tv = findViewById(R.id.text);
            tv.setText(statement);
        }

        // Paired with the unregister in onDestroy, so the bus holds no reference to a destroyed
        // page.
        EventBusUtil.register(this);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, whichever thread posted it, so
     * finish() is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        finish();
        for (int i = 0; i < 10; i++) {
        }
    }

    @SensorsDataInstrumented
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only forwards the new intent to push tracking; the statement text is read once in
        // onCreate and is not updated here.
        PushAutoTrackHelper.onNewIntent(this, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Carries no data; only its type is used to select onPermissionEvent as the subscriber.
     */
    public static class PermissionEvent extends BaseEvent {

    }


}
