package com.obraren.wallpapersdk.service;

/** Told when the live wallpaper was applied or refreshed (visible = it now shows the new video). */
public interface OnVisibilityChangedListener {
    void onVisibilityChanged(boolean visible);
}
