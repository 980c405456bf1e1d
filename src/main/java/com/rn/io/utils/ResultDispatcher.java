package com.rn.io.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's background state and hands it to every registered {@link ResultCallback}: a callback
 * registered later gets the current state at once, and all of them get each change.
 */
public final class ResultDispatcher {
    private static final List<ResultCallback> callbacks = new ArrayList<>();
    private static IntentHub.IntentListener dispatcher;
    private static boolean background;

    private ResultDispatcher() {
    }

    public static void registerCallback(ResultCallback callback) {
        boolean state;
        synchronized (callbacks) {
            callbacks.add(callback);
            state = background;
        }
        callback.onResult(state);
    }

    public static void registerDispatcher(IntentHub.IntentListener listener) {
        dispatcher = listener;
    }

    public static void onBackgroundChanged(boolean isBackground) {
        List<ResultCallback> copy;
        synchronized (callbacks) {
            background = isBackground;
            copy = new ArrayList<>(callbacks);
        }
        for (ResultCallback callback : copy) {
            callback.onResult(isBackground);
        }
    }
}
