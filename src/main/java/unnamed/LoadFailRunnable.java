/*
 * Carries a failure code and message for a GdtBiddingLoader. When run, it advances the loader to
 * the next source, records the failure stat and reports the request result to the loader.
 */
package unnamed;

import android.os.Build;

public final class LoadFailRunnable implements Runnable {
    public final String errorCode;
    public final String errorMessage;
    public final GdtBiddingLoader owner;

    @Override
    public final void run() {
        GdtBiddingLoader requestHandler = this.owner;
        String errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        // The loader moves to the next source before the failure stat is recorded.
        requestHandler.loadNext();
        requestHandler.loadFailStat(AdStringUtils.buildMessage("Gw==", AdStringUtils.toStringValue(errorCode), errorMessage));
        // The arguments are passed through unchanged: an empty string, 0 and 4.
        requestHandler.reportRequestResult("", 0, 4);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public LoadFailRunnable(GdtBiddingLoader requestHandler, String errorCode, String errorMessage) {
        this.owner = requestHandler;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
