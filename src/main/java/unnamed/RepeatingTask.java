/*
 * Runs a Runnable on a Handler, first after a delay and then again at a fixed interval. It
 * remembers in SharedPreferences that the first delayed run has happened. scheduleNext posts
 * message 1 when that run has not happened yet, or message 2 when it has. Both lead to message 3,
 * which runs the task and posts itself again. start must come before runNow, because runNow calls
 * task directly.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

class RepeatingTask {

    /**
     * Uses the no-argument Handler constructor, so it binds to the Looper of the thread that
     * builds this object.
     */
    private Handler handler = new TaskHandler();

    private long startDelay, repeatInterval;
    private Runnable task;

    /**
     * prefs: 使用sp来存储任务是否完成的标志. 当任务完成时, 会写入true.
     */
    private SharePrefenceUtils prefs = new SharePrefenceUtils(AdSdk.getAppContext(), StringDecoder.decode(""));

    /** 当任务完成后, 会写这个标志位true */
    private boolean done = prefs.getBoolean(StringDecoder.decode(""), false);

    /** 为true时, 下一次scheduleNext会发送调度消息. */
    private boolean running = true;

    public RepeatingTask() {

    }

    private void markDone() {
        done = true;
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * 开始任务.
     * @param task 任务
     * @param startDelay 第一次任务被开始的延迟, 单位毫秒.
     * @param repeatInterval 任务重复执行的间隔, 单位毫秒.
     */
    void start(Runnable task, long startDelay, long repeatInterval) {
        this.task = task;
        this.startDelay = startDelay;
        this.repeatInterval = repeatInterval;

        scheduleNext();
    }

    /**
     * 不在下个时间调度, 立刻执行一下任务.
     */
    void runNow() {
        // Removing the queued message 3 also ends the repeat chain, because runNow posts no new
        // message.
        handler.removeMessages(3); // remove next launch
        StringDecoder.decode("");
        StringDecoder.decode("");
        running = true;
        task.run();
        if (!done) {
            markDone();
        }
    }

    /**
     * 调度任务执行.
     */
    void scheduleNext() {
        if (running) {
            if (!done) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Cleared after every call, so after start only the first scheduleNext posts. A later call
        // posts nothing until runNow sets running again.
        running = false;
    }

    private class TaskHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // Restarts the repeat timer, replacing any pending run with one after
                    // repeatInterval.
                    removeMessages(3); // remove next launch
                    sendEmptyMessageDelayed(3, repeatInterval);
                    break;
                }
                case 1: {
                    // start task and set done when finish the task
                    Message message = Message.obtain();
                    message.what = 3;
                    // arg1 carries startDelay cast to int so case 3 can spot the first run. A
                    // delay above Integer.MAX_VALUE would no longer match after truncation.
                    message.arg1 = (int) startDelay;
                    sendMessageDelayed(message, startDelay);
                    break;
                }
                case 2: {
                    sendEmptyMessageDelayed(3, repeatInterval);
                    break;
                }
                case 3: {
                    task.run();
                    // Reposted messages have arg1 0, so unless startDelay is 0 only the run posted
                    // from case 1 marks the task done.
                    if (msg.arg1 == startDelay) {
                        markDone(); // first delayed run finished
                    }
                    sendEmptyMessageDelayed(3, repeatInterval);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
