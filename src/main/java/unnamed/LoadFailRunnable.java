package unnamed;

import android.os.Build;

public final class LoadFailRunnable implements Runnable {
    public final String errorCode;
    public final String errorMessage;
    public final RequestHandler owner;

    @Override
    public final void run() {
        RequestHandler requestHandler = this.owner;
        String errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        requestHandler.adLoader.loadNext();
        requestHandler.adLoader.loadFailStat(AdStringUtils.buildMessage("Gw==", AdStringUtils.toStringValue(errorCode), errorMessage));
        requestHandler.adLoader.notifyFailure("", 0, 4);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public LoadFailRunnable(RequestHandler requestHandler, String errorCode, String errorMessage) {
        this.owner = requestHandler;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
