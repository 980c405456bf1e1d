/*
 * Wraps a ResultCallback so that only the first onResult call reaches the delegate, even when
 * calls race across threads.
 */
package unnamed;

import com.xm.ark.adcore.core.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceResultListener<T> implements ResultCallback<T> {

    private final ResultCallback<T> delegate;
    private final AtomicBoolean resultDelivered;

    public OnceResultListener(ResultCallback<T> delegate) {
        this.delegate = delegate;
        this.resultDelivered = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T t) {
        // compareAndSet flips the flag exactly once, so later results are dropped; with a null
        // delegate, the first result is consumed and lost.
        if (resultDelivered.compareAndSet(false, true) && delegate != null) {
            delegate.onResult(t);
        }
        if(Math.floorDiv(12, 10) < 0){
			System.out.println("no, I am going to eat launch");
		}
    }
}
