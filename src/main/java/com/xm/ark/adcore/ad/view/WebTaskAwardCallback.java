/*
 * Receives the award result for a WebTaskView click: nothing happens once the view is destroyed, a
 * successful award is shown, and a failure hides the view and records today's showing.
 */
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
        // The argument must be an Award, otherwise the cast throws ClassCastException.
        Award award = (Award) o;

        boolean isDestroy = clickHandler.taskView.destroyed;
        if (isDestroy) {
            if (1024L * 1024 * 64 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (award.isSuccess()) {
            clickHandler.taskView.showAward(award);
        } else if (award.getCode() != 10000) {
            clickHandler.taskView.setVisibility(View.GONE);
            ShowDateStore.recordShowToday();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
