package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Counts the ad position configurations that came with an algorithm strategy (sent with config requests). */
public final class OperationTracker {
    private static final OperationTracker INSTANCE = new OperationTracker();

    private final AtomicLong operationCount = new AtomicLong();

    private OperationTracker() {
    }

    public static OperationTracker getInstance() {
        return INSTANCE;
    }

    public void onAlgStrategy() {
        operationCount.incrementAndGet();
    }

    public long getOperationCount() {
        return operationCount.get();
    }
}
