/*
 * Defers registering an ActivateCallback: when run, it builds one from the stored hub and
 * price-callback source and adds it to that same source, so the registration happens on whatever
 * thread executes this Runnable.
 */
package unnamed;

import android.os.Build;

import java.util.Objects;

public final class CallbackRunner implements Runnable {
        public final AdLoaderHub source;
        public final AdPriceCallbackSource target;

        public CallbackRunner(AdLoaderHub source, AdPriceCallbackSource target) {
            this.source = source;
            this.target = target;
        }

        @Override
        public final void run() {
            AdLoaderHub source = this.source;
            AdPriceCallbackSource target = this.target;
            // A null hub fails here with NullPointerException, before any callback is added to the
            // target.
            Objects.requireNonNull(source);
            target.addCallback(new ActivateCallback(source, target));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
