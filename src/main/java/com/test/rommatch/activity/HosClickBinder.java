/*
 * When given a View, installs a click listener on it that finishes the held HosGuideActivity. The
 * activity is null-checked first, so a missing activity fails at bind time rather than on click.
 */
package com.test.rommatch.activity;

import android.view.View;

import java.util.Objects;

import unnamed.PhoneNumberCallback;

public final class HosClickBinder implements PhoneNumberCallback {
    public final HosGuideActivity activity;

    @Override
    public final void accept(Object target) {
        HosGuideActivity activity = this.activity;
        View view = (View) target;
        Objects.requireNonNull(activity);
        view.setOnClickListener(new HosGuideClickListener(activity));
    }

    public HosClickBinder(HosGuideActivity activity) {
        this.activity = activity;
    }
}
