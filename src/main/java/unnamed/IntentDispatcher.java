/*
 * Routes IntentHub callbacks to AppBootstrap.reportWake with a string from StringDecoder; the
 * first two callbacks report identically, and extra intents are ignored.
 */
package unnamed;

import android.content.Intent;

import com.rn.io.utils.IntentHub;
import com.quavafen.callshow.StringDecoder;

final class IntentDispatcher implements IntentHub.IntentListener {

        @Override
        public void onIntent(Intent intent) {
            AppBootstrap.reportWake(intent, StringDecoder.decode(""));
        }

        @Override
        public void onAlternateIntent(Intent intent) {
            AppBootstrap.reportWake(intent, StringDecoder.decode(""));
        }

        @Override
        public void onExtraIntent(Intent intent) {

        }
    }
