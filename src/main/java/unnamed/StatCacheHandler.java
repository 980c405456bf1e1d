/*
 * Serializes all reads and writes of cached statistics records through one Handler whose callback
 * is this object, using message codes 101 to 104. recordEvent, submitJson, scheduleUpload, flush
 * and requestFlush each prepare a payload and post a message. handleMessage then runs the message
 * through dispatch, which inserts new records, marks submitted session ids as uploaded, selects
 * pending records for upload, or purges uploaded ones. call is the transaction body for the upload
 * step: it resets flags, reads pending records and marks them as uploading, and StatCacheStore
 * then writes the returned records. handleMessage also wraps the Room InvalidationTracker refresh
 * task once through reflection, and a locked database makes it re-send the message after a delay.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述 : 主要就负责接管上报消息的消息循环
 */
public final class StatCacheHandler implements Handler.Callback, Callable {
    /**
     * Wrapper put on a message when it is re-sent after a lock error; payload keeps the original
     * msg.obj and attempt is the retry marker that handleMessage checks.
     */
    private static class MessageHolder {
        Object payload;
        int attempt;

        private MessageHolder() {
        }
    }

    /**
     * Receives the records that call selects in each upload round of case 103.
     */
    private final StatCacheStore cacheWriter;
    private final StatCallback callback;
    /**
     * Handler built with this object as its callback; every public entry point posts to it instead
     * of touching the database directly.
     */
    private final Handler handler;

    public StatCacheHandler(StatCacheSource cacheSource, StatCallback callback) {
        this.cacheWriter = new StatCacheStore(cacheSource);
        this.callback = callback;
        this.handler = AdSwitch.createHandler(StringDecoder.decode(""), this);
    }

    /**
     * Runs inside runInTransaction from case 103, so resetting flags, reading pending records and
     * marking them as uploading commit together. A failed read yields an empty list and nothing is
     * marked; the returned list is what case 103 hands to cacheWriter.
     */
    @Override
    public Object call() throws Exception {
        StatDatabaseHolder.getStatDao().resetUploadFlags();
        List<Stat> list;
        try {
            list = StatDatabaseHolder.getStatDao().getPendingStats();
        } catch (Exception e) {
            list = new ArrayList<>();
            StringDecoder.decode("");
        }
        if (list.isEmpty()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            // Collects the session id of every selected record so that the same rows are marked as
            // uploading in one DAO call.
            List<String> sessionIds = new ArrayList<>();
            for (Stat item : list) {
                sessionIds.add(item.sessionId);
            }
            StatDatabaseHolder.getStatDao().markUploading(sessionIds);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return list;
    }

    /**
     * Posts code 101, which deletes uploaded records and then resets upload flags on the handler.
     */
    void requestFlush() {
        Message message = handler.obtainMessage(101);
        handler.sendMessage(message);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Executes one message by its code. After a retry msg.obj is a MessageHolder rather than the
     * raw payload, so each case unwraps it before casting.
     */
    private void dispatch(Message msg) {
        Object messageObject = msg.obj;
        switch (msg.what) {
            case 101: {
                StatDatabaseHolder.getStatDao().deleteUploaded();
                StatDatabaseHolder.getStatDao().resetUploadFlags();
                StringDecoder.decode("");
                AdSwitch.trace();
                break;
            }
            case 102: {
                JSONObject payload = messageObject instanceof MessageHolder
                        ? (JSONObject) ((MessageHolder) messageObject).payload : (JSONObject) messageObject;
                List<String> sessionIds = null;
                if (payload == null) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                } else {
                    // Session ids come from one string field of each object in a JSON array under
                    // a decoded key; a missing or empty array leaves sessionIds null, and the
                    // check below ends the case.
                    JSONArray array = payload.optJSONArray(StringDecoder.decode(""));
                    if (array == null || array.length() == 0) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    } else {
                        sessionIds = new ArrayList<>(array.length());
                        for (int i = 0, len = array.length(); i < len; i++) {
                            JSONObject json = array.optJSONObject(i);
                            sessionIds.add(json.optString(StringDecoder.decode("")));
                        }
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                }
                // 检查上报的数据
                if (sessionIds == null || sessionIds.isEmpty()) {
                    break;
                }
                // 标记当前上报数据，上报开启
                StatDatabaseHolder.getStatDao().markUploaded(sessionIds);
                String log = StringDecoder.decode("") + sessionIds;

                AdSwitch.trace();
                break;
            }
            case 103: {
                StringDecoder.decode("");

                AdSwitch.trace();
                // The threshold is the minimum number of pending records needed to start an
                // upload; flush passes 0.
                int threshold = messageObject instanceof MessageHolder
                        ? (int) ((MessageHolder) messageObject).payload : (int) messageObject;
                int count = 0;
                try {
                    // 获取当前数据库存在的数据量
                    count = StatDatabaseHolder.getStatDao().countPending();
                } catch (Exception e) {
                    StringDecoder.decode("");
                }
                // The callback is notified with 2 whenever records are pending, before the
                // threshold check, so it fires even when no upload follows; the cast requires the
                // callback to be a DefaultStatCallback.
                if (callback != null && count != 0) {
                    ((DefaultStatCallback) callback).onScheduled(2);
                }
                // Example: scheduleUpload(5) with 3 pending records stops here, and so does any
                // call with 0 pending records, because a zero count ends the case whatever the
                // threshold.
                if (count == 0 || count < threshold) {
                    break;
                }
                // When the scene-ad service reports Android ID as disabled, the pending records
                // stay in the database and none are selected.
                boolean disableAndroidId=ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId();
                if (disableAndroidId){
                    StringDecoder.decode("");
                    AdSwitch.trace();
                    break;

                }
                try {
                    // Runs call in a Room transaction and passes the selected records to
                    // cacheWriter; if the database is full the error is printed and the round
                    // ends.
                    List<Stat> list = (List<Stat>) StatDatabaseHolder.getDatabase().runInTransaction(this);
                    cacheWriter.write(list);
                    String log = StringDecoder.decode("") + list;
                    AdSwitch.trace();
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 104: {
                Stat payload = messageObject instanceof MessageHolder
                        ? (Stat) ((MessageHolder) messageObject).payload : (Stat) messageObject;
                try {
                    // Stores the record built by recordEvent; if the database is full the error is
                    // printed and the record is not stored.
                    StatDatabaseHolder.getStatDao().insert(payload);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                String log = StringDecoder.decode("") + payload;
                AdSwitch.trace();
                break;
            }
            default: {
                break;
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A null message is not handled and returns false.
        if (msg == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        // trackerHooked becomes true only after a non-null refresh task has been replaced, so a
        // null field or a reflection error leaves it false and the next message tries again.
        if (trackerHooked) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // 通过反射包装 InvalidationTracker 的刷新任务，只做一次
            try {
                InvalidationTracker tracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();
                // Reads a private field of the tracker whose name is decoded at run time, and
                // replaces its Runnable with a RefreshTaskWrapper that holds this object and the
                // original task.
                Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(""));
                field.setAccessible(true);
                Runnable trackerTask = (Runnable) field.get(tracker);
                if (trackerTask == null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    field.set(tracker, new RefreshTaskWrapper(this, trackerTask));
                    trackerHooked = true;
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            } catch (Exception e) {
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
        // Lock errors from dispatch lead to a delayed re-send; database-full and disk I/O errors
        // are printed and the message is not retried.
        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // Message.obtain(msg) creates a new message that copies what and obj, so the retry
            // stays separate from the original that the Looper recycles.
            Message message = Message.obtain(msg);
            Object messageObject = message.obj;
            if (messageObject instanceof MessageHolder) {
                // A message already wrapped with attempt 1 ends the current database transaction
                // and is sent again after 5 seconds; any other attempt value rethrows the lock
                // error.
                if (((MessageHolder) messageObject).attempt == 1) {
                    StatDatabaseHolder.getDatabase().endTransaction();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    handler.sendMessageDelayed(message, 5000);
                } else {
                    for (int i = 0; i < 10; i++) {
                    }
                    throw e;
                }
            } else {
                // On the first lock error the plain payload is wrapped with attempt 1 and re-sent
                // after 3 seconds; example: a 104 insert that hits a lock runs again 3000 ms
                // later, and case 104 unwraps the MessageHolder.
                MessageHolder holder = new MessageHolder();
                holder.attempt = 1;
                holder.payload = messageObject;
                message.obj = holder;
                StringDecoder.decode("");
                StringDecoder.decode("");
                handler.sendMessageDelayed(message, 3000);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Returning false lets the Handler also run its own handleMessage after this callback, as
        // the Handler.Callback contract defines.
        return false;
    }

    /**
     * Converts the JSON through NetSeverUtils on the caller's thread, then code 102 marks the
     * listed session ids as uploaded on the handler.
     */
    public void submitJson(JSONObject originJsonObjectData) {
        originJsonObjectData = NetSeverUtils.parseParamJsonObject(originJsonObjectData);
        Message message = handler.obtainMessage(102, originJsonObjectData);
        handler.sendMessage(message);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Builds a record with a fresh session id, the current cache time and both upload flags false,
     * then posts code 104 so the insert runs on the handler; a null JSON gives the record empty
     * content.
     */
    public void recordEvent(String eventName, JSONObject originJsonObjectData) {
        Stat stat = new Stat();
        stat.sessionId = SceneUtil.newSessionId();
        stat.eventName = eventName;
        stat.content = originJsonObjectData == null ? "" : originJsonObjectData.toString();
        stat.statCacheTime = TimeCompat.currentTimeMillis();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        Message msg = handler.obtainMessage(104, stat);
        handler.sendMessage(msg);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Any nonzero pending count meets threshold 0, so flush starts an upload whenever at least one
     * record is pending.
     */
    public void flush() {
        scheduleUpload(0);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The threshold travels boxed in msg.obj, and case 103 unboxes it with an int cast.
     */
    void scheduleUpload(int threshold) {
        Message message = handler.obtainMessage(103, threshold);
        handler.sendMessage(message);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Volatile, so the hook state set in handleMessage is visible to any thread that reads it.
     */
    private volatile boolean trackerHooked = false;
}
