/*
 * Delivers a preset result to the wrapped callback after a delay on the UI thread, unless a real
 * result arrives first. Both paths go through onResult, which cancels the pending delayed task
 * before passing the value on.
 */
package unnamed;

import com.xm.ark.adcore.core.ResultCallback;
import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * @desc : 主要用于延迟回调
 */
public class DelayedResultCallback<T> implements ResultCallback<T> {
    private final ResultCallback<T> delegate;
    private final Runnable resultTask;
    private Runnable afterCallback;

    public DelayedResultCallback(ResultCallback<T> delegate, int delayMs, T data) {
        this.delegate = delegate;

        // The lambda captures data, and the timer starts as soon as the object is constructed.
        resultTask = () -> deliverResult(data);

        ThreadUtils.runInUIThreadDelayed(resultTask, delayMs);

    }

    /**
     * afterCallback runs only on the timed path, not when onResult is called directly.
     */
    private void deliverResult(Object data) {
        onResult((T) data);
        if (afterCallback != null) {
            afterCallback.run();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * To take effect, this must be set before delayMs has passed.
     */
    public void setAfterCallback(Runnable afterCallback) {
        this.afterCallback = afterCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    public void onResult(T data) {
        // On a direct call this cancels the timed delivery. On the timed path the task has already
        // run, so the removal does nothing.
        ThreadUtils.removeFromUiThread(resultTask);
        if (delegate != null) {
            delegate.onResult(data);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
