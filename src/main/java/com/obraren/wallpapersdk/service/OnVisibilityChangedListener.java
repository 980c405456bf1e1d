package com.obraren.wallpapersdk.service;

/** Told whether the app's live wallpaper is now showing. */
public interface OnVisibilityChangedListener {
    void onVisibilityChanged(boolean visible);
}
