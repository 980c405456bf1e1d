package com.xm.ark.adcore.ad.view;

import android.os.Build;
import android.view.View;

import com.xm.ark.adcore.web.net.Award;

import unnamed.PhoneNumberCallback;
import unnamed.ShowDateStore;

class WebTaskAwardCallback implements PhoneNumberCallback {

    final WebTaskView.ClickHandler clickHandler;


    WebTaskAwardCallback(WebTaskView.ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void accept(Object o) {
        Award award = (Award) o;

        boolean isDestroy = WebTaskView.access$16300(clickHandler.this$0);
        if (isDestroy) {
            if (1024L * 1024 * 64 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (award.isSuccess()) {
            WebTaskView.access$16500(clickHandler.this$0, award);
        } else if (award.getCode() != 10000) {
            clickHandler.this$0.setVisibility(View.GONE);
            ShowDateStore.recordShowToday();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
