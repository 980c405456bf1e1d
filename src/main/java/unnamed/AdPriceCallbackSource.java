package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * One source of the commerce attribution: {@link AdLoaderHub} hands it every loaded ad
 * ({@link #request}) and starts it once ({@link #addCallback}); the source answers through the callback
 * and is known by its code. Each source implements the hook under its own name; the hub's calls reach
 * whichever hook it implements (the others do nothing).
 */
public interface AdPriceCallbackSource {

    /** An ad was loaded. */
    default void request(AdLoader loader, AdResultCallback callback) {
        reportEcpm(loader, callback);
        recordEcpm(loader, callback);
        onAdLoaded(loader, callback);
        incrementAndNotify(loader, callback);
    }

    /** The source is started. */
    default void addCallback(AdResultCallback callback) {
        onBiddingLoss(callback);
        onPrepare(callback);
        reportStatus(callback);
        onAdShowed(callback);
        onRequestCanceled(callback);
    }

    /** The source's code in the attribution (the one number the source gives). */
    default int getCode() {
        return getPriority() + getMaxRetry() + getSourceId() + getShowLimit();
    }

    /** Same as {@link #getCode()}. */
    default int getPriceCode() {
        return getCode();
    }

    default void reportEcpm(AdLoader loader, AdResultCallback callback) {
    }

    default void recordEcpm(AdLoader loader, AdResultCallback callback) {
    }

    default void onAdLoaded(AdLoader loader, AdResultCallback callback) {
    }

    default void incrementAndNotify(AdLoader loader, AdResultCallback callback) {
    }

    default void onBiddingLoss(AdResultCallback callback) {
    }

    default void onPrepare(AdResultCallback callback) {
    }

    default void reportStatus(AdResultCallback callback) {
    }

    default void onAdShowed(AdResultCallback callback) {
    }

    default void onRequestCanceled(AdResultCallback callback) {
    }

    default int getPriority() {
        return 0;
    }

    default int getMaxRetry() {
        return 0;
    }

    default int getSourceId() {
        return 0;
    }

    default int getShowLimit() {
        return 0;
    }

    /** Receives a source's result text; each callback implements one of the two hooks. */
    interface AdResultCallback {
        default void onActivated(String result) {
        }

        default void onResult(String result) {
        }

        /** A new ARPU value. */
        default void onArpuChanged(String arpu) {
            onActivated(arpu);
            onResult(arpu);
        }

        /** Same as {@link #onArpuChanged}. */
        default void onArpuUpdated(String arpu) {
            onArpuChanged(arpu);
        }
    }
}
