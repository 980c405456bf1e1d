/*
 * Registers an observer on the external video media store and keeps the URI of the most recent
 * change it reports. Callbacks arrive on the main looper and reach this object through onChange2.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/** Watches the device's video media store; keeps the last video that changed. */
public class VideoContentObserver implements ContentObserverWrapper.ChangeListener {
    private volatile Uri lastChangedUri;

    public void register(Context context) {
        ContentObserverWrapper observer = new ContentObserverWrapper(new Handler(Looper.getMainLooper()));
        observer.setChangeListener(this);
        try {
            // With notifyForDescendants set to true, changes to single video rows beneath this URI
            // also arrive. On a SecurityException nothing is registered and no error surfaces.
            context.getContentResolver().registerContentObserver(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, observer);
        } catch (SecurityException ignored) {
        }
    }

    public void onChange2(boolean selfChange, Uri uri) {
        lastChangedUri = uri;
    }
}
