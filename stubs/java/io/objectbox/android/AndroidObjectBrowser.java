// Stand-in for ObjectBox's io.objectbox.android.AndroidObjectBrowser (a debug-only database browser
// served over HTTP by the native library). There is no browser here: start() reports it did not start.
package io.objectbox.android;

import android.content.Context;

import io.objectbox.BoxStore;

public class AndroidObjectBrowser {
    public AndroidObjectBrowser(BoxStore store) {
    }

    public boolean start(Context context) {
        return false;
    }
}
