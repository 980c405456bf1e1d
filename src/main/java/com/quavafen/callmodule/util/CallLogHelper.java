/*
 * Finds today's most recent missed call in the system call log and shows it as a notification,
 * keeping a local ObjectBox record so the same call is not announced twice. loadMissedCalls drives
 * the flow: CallLogLoader runs on an IO thread, checks the call-log permission, reads today's rows
 * through queryRecentCallLogs and uses existsByCallId to skip calls already recorded.
 * NotificationConsumer then calls showMissedCallNotification on the main thread, which posts the
 * notification and stores the entry with saveCallLog. The shared callLogBox is opened lazily by
 * whichever store method runs first.
 */
package com.quavafen.callmodule.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallReceiver;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CallLogEntity;
import com.quavafen.callmodule.data.model.CallLogEntity_;
import com.quavafen.callshow.StringUtils;
import com.obraren.tool.bucket.AppHolder;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class CallLogHelper {

    private static final Uri callLogUri = CallLog.Calls.CONTENT_URI;

    /**
     * Columns requested from the call log; queryRecentCallLogs looks each one up by name with
     * getColumnIndex, so every name read there must also appear in this list.
     */
    private static final String[] projection = new String[]{
            StringUtils.decode(""),
            StringUtils.decode(""),
            StringUtils.decode(""),
            StringUtils.decode(""),
            StringUtils.decode(""),
            StringUtils.decode(""),
    };

    public static final int NO_ERROR = 0;

    /**
     * Opened on first use by saveCallLog or existsByCallId and then shared, with existsByCallId
     * running on the IO thread and saveCallLog on the main thread.
     */
    private static Box<CallLogEntity> callLogBox;

    /**
     * Starts the lookup without blocking the caller: the query runs on an IO thread and the
     * notification on the main thread. Loader and consumer share one WeakReference, so the
     * pipeline does not keep the context alive; if it is collected in between, nothing is shown.
     */
    public static void loadMissedCalls(Context context) {
        final WeakReference contextWeakHandler = new WeakReference<>(context);
        Observable.create(new CallLogLoader(contextWeakHandler))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NotificationConsumer(contextWeakHandler))
                .isDisposed();
    }

    /**
     * Called after a notification is posted, so that existsByCallId later treats that call as
     * already handled.
     */
    public static void saveCallLog(CallLogEntity callLogEntity) {
        if (callLogBox == null) {
            callLogBox = ObjectBox.INSTANCE.getStore().boxFor(CallLogEntity.class);
        }
        callLogBox.put(callLogEntity);
    }

    /**
     * True when at least one stored entity has this callId; CallLogLoader uses it to skip missed
     * calls that were already announced.
     */
    public static boolean existsByCallId(long callId) {
        if (callLogBox == null) {
            callLogBox = ObjectBox.INSTANCE.getStore().boxFor(CallLogEntity.class);
        }
        return callLogBox.query().
                equal(CallLogEntity_.callId, callId).build().count() > 0;

    }

    /**
     * Reads rows in the sort order given to the query and returns those dated on the current
     * calendar day, with spaces removed from their numbers. Returns an empty list when the
     * resolver gives no cursor.
     */
    static List<CallLogEntity> queryRecentCallLogs(Context context) {
        Cursor cursor = context.getContentResolver().query(callLogUri, projection, null, null,
                StringUtils.decode(""));
        List<CallLogEntity> callLogEntities = new ArrayList<>();
        if (cursor == null) {
            return callLogEntities;
        }
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(StringUtils.decode("")));
            String number = cursor.getString(cursor.getColumnIndex(StringUtils.decode("")));
            long date = cursor.getLong(cursor.getColumnIndex(StringUtils.decode("")));
            int time = cursor.getInt(cursor.getColumnIndex(StringUtils.decode("")));
            int type = cursor.getInt(cursor.getColumnIndex(StringUtils.decode("")));
            int callId = cursor.getInt(cursor.getColumnIndex(StringUtils.decode("")));
            //只处理号码符合格式的记录
            Pattern pattern = Pattern.compile(StringUtils.decode(""));
            // A row with a non-matching number is skipped without ending the loop, so it cannot
            // hide the rows after it.
            if (!pattern.matcher(number).matches()) {
                continue;
            }
            if (Build.BRAND.equals("")
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            Date callDate = new Date(date);
            Date newDate = new Date();
            // Both dates are cut back to midnight so the difference counts calendar days, not
            // elapsed hours: a call at 23:50 yesterday checked at 00:10 today gives one day, while
            // a call at 00:05 today gives zero.
            Calendar callDateCal = Calendar.getInstance();
            callDateCal.setTime(callDate);
            callDateCal.set(Calendar.HOUR_OF_DAY, callDateCal.getMinimum(Calendar.HOUR_OF_DAY));
            callDateCal.set(Calendar.MINUTE, callDateCal.getMinimum(Calendar.MINUTE));
            callDateCal.set(Calendar.SECOND, callDateCal.getMinimum(Calendar.SECOND));
            callDateCal.set(Calendar.MILLISECOND, callDateCal.getMinimum(Calendar.MILLISECOND));

            Calendar newDateCal = Calendar.getInstance();
            newDateCal.setTime(newDate);
            newDateCal.set(Calendar.HOUR_OF_DAY, callDateCal.getMinimum(Calendar.HOUR_OF_DAY));
            newDateCal.set(Calendar.MINUTE, callDateCal.getMinimum(Calendar.MINUTE));
            newDateCal.set(Calendar.SECOND, callDateCal.getMinimum(Calendar.SECOND));
            newDateCal.set(Calendar.MILLISECOND, callDateCal.getMinimum(Calendar.MILLISECOND));
            long diff = newDateCal.getTime().getTime() - callDateCal.getTime().getTime();
            // Integer division drops the remainder, and Math.abs makes a call dated on a later day
            // count like an earlier one, so day < 1 keeps only calls from today.
            long day = Math.abs(diff / (1000 * 60 * 60 * 24));
            if (day < 1) {
                CallLogEntity callLogEntity = new CallLogEntity();
                callLogEntity.setCallId(callId);
                callLogEntity.setName(name);
                callLogEntity.setNumber(number.replace(" ", ""));
                callLogEntity.setDate(date);
                callLogEntity.setTime(time);
                callLogEntity.setType(type);
                callLogEntities.add(callLogEntity);
            } else {
                // The first row from another day ends the loop and later rows are never read,
                // which relies on the query's sort order putting today's rows first.
                break;
            }
        }
        cursor.close();
        return callLogEntities;
    }

    /**
     * Builds and posts the notification, then saves the entity. Any exception is printed and
     * swallowed; in that case the entity is not saved, so a later load may try the same call
     * again.
     */
    static void showMissedCallNotification(CallLogEntity callLogEntity, Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(StringUtils.decode(""));
        // The same id 10294 is passed to notify below, so this code keeps at most one missed-call
        // notification on screen.
        notificationManager.cancel(10294);//先移除之前通知
        try {
            Notification.Builder builder;
            // From API 26 a notification needs a channel; creating one with an existing id does
            // not add a duplicate, so repeating this on every call is allowed. The channel is set
            // to no vibration, lights or sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = AppHolder.getApp().getPackageName().concat(StringUtils.decode(""));
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        StringUtils.decode(""), NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableVibration(false);
                notificationChannel.enableLights(false);
                notificationChannel.setVibrationPattern(new long[]{0});
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);

                builder = new Notification.Builder(context, channelId);
            } else {
                builder = new Notification.Builder(context);
            }

            //通知栏
            RemoteViews notifyViews = new RemoteViews(context.getPackageName(), R.layout.view_miss_call_remote_view);
            // Tapping the tel view broadcasts this intent to CallReceiver, carrying the caller's
            // number as an extra.
            Intent buttonIntent = new Intent(context, CallReceiver.class);
            buttonIntent.setAction(StringUtils.decode(""));
            buttonIntent.putExtra(StringUtils.decode(""), callLogEntity.getNumber());
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 2, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Request code 2 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so the button carries the newest number.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 2, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notifyViews.setOnClickPendingIntent(R.id.tel, pendingIntent);

            // The expanded view shows the name, or the number when the name is null or empty.
            String name = TextUtils.isEmpty(callLogEntity.getName()) ? callLogEntity.getNumber() : callLogEntity.getName();
            notifyViews.setTextViewText(R.id.title, name);
            notifyViews.setTextViewText(R.id.sub_title, StringUtils.decode("") + new SimpleDateFormat(StringUtils.decode("")).format(callLogEntity.getDate()));

            //收起状态
            String text = callLogEntity.getName();
            // Names longer than 7 characters are cut to their first 6 plus a suffix: ABCDEFGHI
            // becomes ABCDEF followed by the suffix, while a 7-character name is kept whole.
            if (text != null && text.length() > 7) {
                text = text.substring(0, 6) + StringUtils.decode("");
            }
            builder.setTicker(StringUtils.decode(""))
                    //设置图标
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    //标题
                    .setContentTitle(TextUtils.isEmpty(text) ?
                            callLogEntity.getNumber() : text)
                    //显示的内容
                    .setContentText(StringUtils.decode("") + new SimpleDateFormat(StringUtils.decode(""))
                            .format(callLogEntity.getDate()))
                    .setOnlyAlertOnce(true);

            // setCustomContentView exists only from API 24; older versions take the RemoteViews
            // through setContent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setCustomContentView(notifyViews);
            } else {
                builder.setContent(notifyViews);
            }


            Notification mNotification = builder.build();
            // 通知管理器执行notify 方法发送一个通知
            notificationManager.notify(10294, mNotification);
            PushAutoTrackHelper.onNotify(notificationManager, 10294, mNotification);
            //入库
            CallLogHelper.saveCallLog(callLogEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null context gives false. Below API 23 it returns true, because permissions there are
     * granted at install time.
     */
    static boolean hasCallLogPermission(Context context) {
        if(context == null){
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int res = ContextCompat.checkSelfPermission(
                    context,
                    StringUtils.decode(""));
            return res == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

}
