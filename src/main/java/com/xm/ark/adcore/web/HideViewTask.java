/*
 * Runnable that, when run, hides the activity's progress bar through ViewUtils.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.utils.common.ViewUtils;

class HideViewTask implements Runnable {
    final CommonWebViewActivity activity;

    HideViewTask(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewUtils.hide(activity.progressBar);
    }
}
