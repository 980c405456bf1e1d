/*
 * Holds one CommonWebViewActivity reference in a final field.
 */
package com.xm.ark.adcore.web;

public final class ActivityHolder {
    public final CommonWebViewActivity activity;

    public ActivityHolder(CommonWebViewActivity activity) {
        this.activity = activity;
    }
}
