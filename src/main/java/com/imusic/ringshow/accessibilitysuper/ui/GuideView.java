package com.imusic.ringshow.accessibilitysuper.ui;

import android.view.View;

import unnamed.PermissionInfo;

/** Receives the steps of a permission guide: opening, result, cancel, back and the end. */
public interface GuideView {

    void bindView(View rootView);

    void unbind();

    void onPermissionOpening(PermissionInfo permission);

    void onPermissionResult(PermissionInfo permission, boolean granted, int clickCount);

    void onCancel(int stepIndex);

    void onBack(int stepIndex);

    void onGuideFinished(boolean success);
}
