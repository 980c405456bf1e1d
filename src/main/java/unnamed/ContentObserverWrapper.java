/*
 * Forwards content-change notifications, delivered on the given handler, to the registered
 * listener by casting it to VideoContentObserver and calling onChange2, only when both the
 * listener and the URI are non-null.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class ContentObserverWrapper extends ContentObserver {

    /**
     * Has no methods; the listener is reached through the cast in onChange.
     */
    interface ChangeListener {

    }

    private ChangeListener listener;

    public ContentObserverWrapper(Handler handler) {
        super(handler);
    }

    public void setChangeListener(ChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        if (listener != null && uri != null) {
            ((VideoContentObserver) listener).onChange2(selfChange, uri);
        }
    }

}
