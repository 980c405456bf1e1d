/*
 * A debug edit line that opens SplashTestActivity with the typed value as an intent extra. Its
 * title and shown value are fixed decoded texts, and the dialog title and extra button come from
 * ISettingEditAdapter.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEdit;

class SplashTestEditAdapter extends DebugModelItemEdit.ISettingEditAdapter {
    Placeholder outer;


    SplashTestEditAdapter(Placeholder page) {
    }

    @Override
    public String defaultValue() {
        String result = StringDecoder.decode("");

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return result;
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
        try {
            int defaultCode = SplashTestActivity.NONE;
            Intent dialogTest = new Intent(context, SplashTestActivity.class);
            // The typed value is stored unchanged under a decoded key, so the activity must read
            // that same key to see it.
            dialogTest.putExtra(StringDecoder.decode(""), value);
            // Starting from a context that is not an Activity, without FLAG_ACTIVITY_NEW_TASK, can
            // throw; that case is caught below.
            context.startActivity(dialogTest);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            // False tells the caller the value was not taken; success above only means the
            // activity was started.
            return false;
        }
        for (int i = 0; i < 10; i++) {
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
