/*
 * Pull-to-refresh listener that reloads the page of the activity it was built with.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class ActivityRefreshListener implements OnRefreshListener {
    final CommonWebViewActivity activity;

    ActivityRefreshListener(CommonWebViewActivity commonWebViewActivity) {
        this.activity = commonWebViewActivity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This runs on every refresh gesture, so repeated pulls call loadPage again each time,
        // with no check for a load already in progress.
        this.activity.loadPage();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
