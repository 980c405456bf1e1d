/*
 * A debug edit item that opens FeedTestDialogActivity with the submitted text as an intent extra
 * under a decoded key; its default value and title are decoded strings.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEdit;

class FeedTestEditAdapter extends DebugModelItemEdit.ISettingEditAdapter {
    Placeholder outer;
    final Activity activity;


    /**
     * The activity is kept to launch the dialog screen; the page argument is not stored.
     */
    FeedTestEditAdapter(Placeholder page, Activity activity) {
        this.activity = activity;
    }

    @Override
    public String defaultValue() {
        String result = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
        try {
            int defaultCode = FeedTestDialogActivity.DEFAULT_CODE;
            // The intent is built from the stored activity, so starting it needs no new-task flag.
            Intent dialogTest = new Intent(activity, FeedTestDialogActivity.class);
            dialogTest.putExtra(StringDecoder.decode(""), value);
            activity.startActivity(dialogTest);
        } catch (Exception e) {
            e.printStackTrace();
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }
        for (int i = 0; i < 10; i++) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    public String showTitle() {
        String result = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }
}
