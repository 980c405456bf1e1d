package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import unnamed.LoadMoreListener;
import unnamed.OnRefreshListener;

class ActivityRefreshListener implements OnRefreshListener {
    final CommonWebViewActivity activity;

    ActivityRefreshListener(CommonWebViewActivity commonWebViewActivity) {
        this.activity = commonWebViewActivity;
    }

    @Override
    public void onRefresh(@NonNull LoadMoreListener loadMoreListener) {
        this.activity.loadPage();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
