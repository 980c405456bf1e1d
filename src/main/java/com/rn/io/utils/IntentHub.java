package com.rn.io.utils;

import android.content.Intent;

/** The intents that wake the process, as reported to a registered {@link IntentListener}. */
public final class IntentHub {

    private IntentHub() {
    }

    public interface IntentListener {
        void onIntent(Intent intent);

        void onAlternateIntent(Intent intent);

        void onExtraIntent(Intent intent);
    }
}
