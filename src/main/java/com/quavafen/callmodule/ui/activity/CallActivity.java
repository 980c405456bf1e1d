/*
 * Hosts the call screen. It picks a dial or in-call fragment from the launching intent, counts
 * call time once a second and shows a proximity-driven screen-off wake lock. Call events arrive
 * over EventBus. When the activity stops during a live call, a floating overlay and a notification
 * carry the timer, and both are removed again on resume, finish or hang-up. The isHandUp and
 * isFinish flags let onStop tell a real background move from a closing screen. The once-a-second
 * tick updates the overlay, posts the time to EventBus and re-posts the notification until
 * onDestroy clears the handler.
 */
package com.quavafen.callmodule.ui.activity;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RomUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.call.CallWindowManager;
import com.quavafen.callmodule.ui.adapter.PhoneSelectAdapter;
import com.quavafen.callmodule.ui.fragment.DialFragment;
import com.quavafen.callmodule.ui.fragment.InCallFragment;
import com.quavafen.callmodule.ui.view.InCallFloatView;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;
import com.quavafen.callmodule.util.CallLogHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.MessageEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.tool.utils.AppSystemUtils;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.AdSwitch;

public class CallActivity extends AppCompatActivity implements SensorEventListener {
    private final String TAG = getClass().getSimpleName();

    public static final int ZERO = 0;

    private NotificationManager mNotificationManager;
    private Notification mNotification;
    /**
     * Drives the one-second timer; onDestroy clears its queue and sets it to null.
     */
    private Handler mHandler = new Handler();
    private Runnable timeCount;
    /**
     * Last formatted elapsed time, shown by the overlay and used as the notification text when it
     * is built.
     */
    private String timeTips;
    /**
     * Elapsed call time in whole seconds; startTimeCount resets it to 0.
     */
    private int time;
    /**
     * Set by the hang-up event so that onStop, which runs after finish, does not reopen the
     * overlay or notification.
     */
    private boolean isHandUp;
    private boolean isFinish;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Wraps the RemoteViews built in init; the hang-up-free call event (what 8) writes the number
     * and audio state into it.
     */
    private InCallNotifyViewAgent mNotifyView;

    /**
     * Non-null only while the overlay is attached to the WindowManager; every add and remove path
     * keeps this true.
     */
    private InCallFloatView mFloatView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value 3 from the permission check is compared as returned; only this branch leaves
        // out FLAG_SHOW_WHEN_LOCKED.
        if (RomUtils.isVivo() && Build.MODEL.equals(StringDecoder.decode("")) && AccessibilityPermissionChecker.checkPermission(CallActivity.this, 32, 4) != 3) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Runs before setContentView, which works because the fragment transactions are committed
        // asynchronously and execute after the container exists.
        handleIntent();

        mSensorManager = (SensorManager) getSystemService(StringDecoder.decode(""));
        if (mSensorManager != null)
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        mPowerManager = (PowerManager) getSystemService(StringDecoder.decode(""));
        if (mPowerManager != null)
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);

        // The platform requires window features to be requested before content is set, so this
        // must stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_call);

        init(savedInstanceState);
    }

    public void init(Bundle savedInstanceState) {
        AppSystemUtils.setStatusBarStyle(this, false);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout);
        mNotifyView = new InCallNotifyViewAgent(remoteViews, this);

        // Closes any window CallWindowManager is showing, since this activity now presents the
        // call.
        CallWindowManager.getInstance(this).dismiss();
    }

    /**
     * Checks four extras in order and only the first one present takes effect; with none of them,
     * no fragment is placed. The first branch also starts the timer, and the second also opens the
     * account picker.
     */
    private void handleIntent() {
        Intent intent = getIntent();

        if (intent.hasExtra(StringDecoder.decode(""))) {
            startTimeCount();

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_call_container, new DialFragment(), StringDecoder.decode(""))
                    .commitAllowingStateLoss();
            AdSwitch.put(StringDecoder.decode(""), "");
        } else if (intent.hasExtra(StringDecoder.decode(""))) {

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_call_container, new DialFragment(), StringDecoder.decode(""))
                    .commitAllowingStateLoss();
            AdSwitch.put(StringDecoder.decode(""), "");
            showSelect();
        } else if (intent.hasExtra(StringDecoder.decode(""))) {

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_call_container, new InCallFragment(), StringDecoder.decode(""))
                    .commitAllowingStateLoss();

        } else if (intent.hasExtra(StringDecoder.decode(""))) {

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_call_container, new DialFragment(), StringDecoder.decode(""))
                    .commitAllowingStateLoss();
            AdSwitch.put(StringDecoder.decode(""), "");
        }
    }

    /**
     * Resets the count and sends an initial message with what 21, then builds the tick Runnable
     * once. Later calls reuse the same Runnable and schedule another chain.
     */
    private void startTimeCount() {
        time = 0;
        EventBus.getDefault().post(new MessageEvent(21, StringDecoder.decode("")));
        if (timeCount == null) {
            timeCount = new Runnable() {
                @Override
                public void run() {
                    // Worked example: at time 125, second is 5 and minute is 2. Both are 9 or
                    // less, so each is prefixed with a decoded string before being joined with the
                    // separator.
                    time++;
                    int second = time % 60;
                    int minute = time / 60;

                    timeTips = (minute > 9 ? minute : StringDecoder.decode("") + minute) + StringDecoder.decode("")
                            + (second > 9 ? second : StringDecoder.decode("") + second);

                    EventBus.getDefault().post(new MessageEvent(21,
                            timeTips));

                    // Re-posts the notification built in showNotify; its text was fixed when it
                    // was built.
                    updateNotify();
                    if (mFloatView != null) {
                        mFloatView.updateTime(timeTips);
                    }

                    // schedule the next tick one second later
                    ApiResponse.of(mHandler)
                            .subscribe(new HandlerPoster(timeCount));
                }
            };
        }
        // The callback given here posts the first tick one second out; each tick then posts the
        // next through HandlerPoster.
        ApiResponse.of(mHandler)
                .subscribe(handler -> scheduleNextTick(handler));
    }

    private void scheduleNextTick(Handler handler) {
        handler.postDelayed(timeCount, 1000);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(MessageEvent event) {
        // Only what 8 (call info) and what 3 (hang-up) are handled; other codes are ignored here.
        switch (event.getWhat()) {
            case 8:
                mNotifyView.setNumber(event.getData());
                // Audio route 2 selects the first decoded label for both the notification state
                // and the overlay text.
                mNotifyView.setState(CallManager.getInstance().getAudioRoute() == 2
                        ? StringDecoder.decode("") : StringDecoder.decode(""));
                if (mFloatView != null) {
                    mFloatView.updateTime(CallManager.getInstance().getAudioRoute() == 2
                            ? StringDecoder.decode("") : StringDecoder.decode(""));
                }
                break;
            case 3:
                // Set before finish so the onStop that follows skips showFloatWindow and
                // showNotify.
                isHandUp = true;
                CallManager.getInstance().getPhoneNumber();

                CallLogHelper.loadMissedCalls(this);

                Objects.requireNonNull(CallManager.getInstance());
                // finish calls this method again, which does nothing the second time because both
                // fields are then null.
                closeNotifyAndFloatWindow();
                finish();

                CallWindowManager.getInstance(getApplicationContext()).dismiss();
                break;
        }
    }

    private void closeNotifyAndFloatWindow() {
        // mNotification is only set in showNotify after mNotificationManager is obtained, so the
        // manager is non-null here.
        if (mNotification != null) {
            // The ID 1001 matches the one used by showNotify and updateNotify.
            mNotificationManager.cancel(1001);
            mNotification = null;
        }

        if (mFloatView != null) {
            WindowManager mWindowManager = (WindowManager) getSystemService(StringDecoder.decode(""));
            mWindowManager.removeViewImmediate(mFloatView);
            mFloatView = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AdSwitch.put(StringDecoder.decode(""), "");
        setIntent(intent);
        // setIntent lets handleIntent read the new extras; it runs 400 ms later on the UI thread,
        // and the fragment commits tolerate state having been saved by then.
        ThreadUtils.runInUIThreadDelayed(() -> handleIntent(), 400);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Shows the overlay and notification only when the screen goes to the background during a
        // live call, not when it is closing.
        if (!isHandUp && !isFinish && !isDestroyed() && !isFinishing()) {
            showFloatWindow();
            showNotify();
        }
    }

    private void showNotify() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getPackageName());

        Intent intent = new Intent(this, CallActivity.class);
        // With SINGLE_TOP and CLEAR_TOP a tap on the notification brings back the existing
        // instance through onNewIntent rather than a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PushAutoTrackHelper.hookIntentGetActivity(this, 0, intent, 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, intent, 0);

        builder.setContentTitle(StringDecoder.decode("")).setContentText(timeTips).setContentIntent(pendingIntent)
                .setPriority(3).setChannelId(getPackageName())
                .setTicker(StringDecoder.decode(""))
                .setWhen(System.currentTimeMillis()).setDefaults(NotificationCompat.DEFAULT_ALL).setSmallIcon(R.mipmap.ic_launcher);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and up, notifications need a channel; its ID is the package name, matching
            // setChannelId above.
            NotificationChannel mChannel = new NotificationChannel(getPackageName(), getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        mNotification = builder.build();
        // FLAG_AUTO_CANCEL removes the notification when tapped; onResume cancels it as well.
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

        mNotificationManager.notify(1001, mNotification);
        PushAutoTrackHelper.onNotify(mNotificationManager, 1001, mNotification);
    }

    private void showFloatWindow() {
        // Keeps at most one overlay attached.
        if (mFloatView != null)
            return;
        InCallFloatView floatView = new InCallFloatView(this);
        mFloatView = floatView;
        mFloatView.updateTime(StringDecoder.decode(CallManager.getInstance().getAudioRoute() == 2
                ? "" : ""));
        WindowManager mWindowManager = (WindowManager) getSystemService(StringDecoder.decode(""));
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and up require TYPE_APPLICATION_OVERLAY for app overlays; older versions use
            // TYPE_PHONE.
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Not focusable and not touch-modal, so key input and touches outside the bubble reach the
        // app underneath.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mLayoutParams.format = 1;
        mLayoutParams.gravity = Gravity.TOP | Gravity.END;
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mFloatView.setOnClickListener(v -> {
            // Removes the overlay and reopens this activity only while it is still alive; the
            // analytics hook runs either way.
            if (mFloatView != null && !isFinishing() && !isDestroyed()) {
                mWindowManager.removeViewImmediate(mFloatView);
                mFloatView = null;
                Intent intent = new Intent(CallActivity.this, CallActivity.class);
                startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        try {
            mWindowManager.addView(mFloatView, mLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            mFloatView = null;
        }
    }

    private void updateNotify() {
        // Does nothing until showNotify has built a notification.
        if (mNotificationManager != null && mNotification != null) {
            mNotificationManager.notify(1001, mNotification);
            PushAutoTrackHelper.onNotify(mNotificationManager, 1001, mNotification);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on each resume so that a later onStop can show the overlay again.
        isFinish = false;
        closeNotifyAndFloatWindow();
        if (mSensor != null) {
            // Registers the proximity listener each time the screen resumes; it is only
            // unregistered in onDestroy.
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the onStop that follows does not reopen the overlay or
        // notification.
        isFinish = true;
        closeNotifyAndFloatWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }

        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }

        if (mHandler != null) {
            // Drops any pending tick, which stops the timer chain.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        mWakeLock = null;
        mPowerManager = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back and Home so these keys cannot close the call screen.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mWakeLock == null || event.values == null || event.values.length == 0)
            return;
        // A reading of 0 counts as near, which acquires the screen-off lock (capped at 10
        // minutes); any other value releases it.
        if (event.values[0] == 0.0) {
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
            }

        } else {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }

        }
    }

    /**
     * checkSelfPermission needs API 23, which the annotation marks.
     */
    @TargetApi(23)
    private void showSelect() {
        TelecomManager telecomManager = (TelecomManager) getSystemService(StringDecoder.decode(""));
        // Without the permission, no picker is shown and the dial fragment remains.
        if (checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        List<PhoneAccountHandle> handles = telecomManager.getCallCapablePhoneAccounts();
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        // The sheet cannot be closed by Back or an outside touch. It ends through an item click or
        // Cancel, and Cancel hangs up and finishes.
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_phone_select, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PhoneSelectAdapter adapter = new PhoneSelectAdapter(handles, this);
        adapter.setOnItemClickListener(new PhoneItemClickListener(handles, mBottomSheetDialog));
        recyclerView.setAdapter(adapter);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new CancelClickListener(this, mBottomSheetDialog));
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
    }
}
