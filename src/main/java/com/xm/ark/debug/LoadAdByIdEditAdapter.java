/*
 * A debug edit item that loads an ad for the position id typed by the user and shows it in the
 * held activity once it has loaded; load and show failures are reported with toasts. The AdWorker
 * is kept in a field because the load callback needs it to show the ad.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEdit;

class LoadAdByIdEditAdapter extends DebugModelItemEdit.ISettingEditAdapter {
    Placeholder outer;
    final Activity activity;
    AdWorker adWorker;


    /**
     * Only the activity is stored; the page argument is not kept.
     */
    LoadAdByIdEditAdapter(Placeholder page, Activity activity) {
        this.activity = activity;
    }

    @Override
    public String defaultValue() {
        String result = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
        try {
            // Each submit builds a new AdWorker and replaces the field; the callback reads the
            // field when it fires, not the worker it was created with, so it acts on whichever
            // worker the latest submit made.
            adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(value), null, new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Placeholder page = outer;
                    // Showing waits for onAdLoaded, so the ad is displayed only once its content
                    // has arrived.
                    adWorker.show(activity);
                }

                @Override
                public void onAdFailed(String message) {
                    super.onAdFailed(message);
                    // The toast joins a decoded prefix with the failure message the SDK passes in.
                    Toast.makeText(activity, StringDecoder.decode("") + message, Toast.LENGTH_SHORT).show();
                    Placeholder page = outer;
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
            // load only starts the request; the true return means the request began, while the
            // result arrives later through the listener.
            adWorker.load();
            return true;
        } catch (Exception e) {
            // An exception while building or starting the worker is printed and reported as false.
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return false;
        }
    }

    @Override
    public String showTitle() {
        String result = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }
}
