/*
 * Shows a fixed Drawable in whatever ImageView is passed to accept, and makes that view visible in
 * the same step.
 */
package com.test.rommatch.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import unnamed.PhoneNumberCallback;

public final class DrawableImageConsumer implements PhoneNumberCallback {
    public final Drawable icon;

    @Override
    public final void accept(Object preArg) {
        Drawable preStage = this.icon;
        // The argument must be an ImageView; any other type fails here with a ClassCastException.
        ImageView imageView = (ImageView) preArg;
        int i = HosGuideActivity.DEFAULT_FLAG;
        imageView.setImageDrawable(preStage);
        imageView.setVisibility(View.VISIBLE);
    }

    public DrawableImageConsumer(Drawable drawable) {
        this.icon = drawable;
    }
}
