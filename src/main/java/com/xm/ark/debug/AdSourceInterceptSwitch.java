/*
 * A debug switch for one ad source name: its state is read from and written to
 * DebugPrefs.BooleanPrefs under that name, and the name itself is the title shown in the list.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitch;

class AdSourceInterceptSwitch implements DebugModelItemSwitch.ISettingSwitch {
    DebugPrefs outer;
    final String adSourceName;


    /**
     * Only the name is kept; the page argument is not stored.
     */
    AdSourceInterceptSwitch(DebugPrefs page, String adSourceName) {
        this.adSourceName = adSourceName;
    }

    @Override
    public boolean defaultValue() {
        // The flag stored under this source name is the switch's starting state.
        boolean result = DebugPrefs.BooleanPrefs.getBoolean2(adSourceName);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return result;
    }

    @Override
    public void onChangeValue(Context context, boolean value) {
        // The new state is saved at once under the same key defaultValue reads, so reopening the
        // list shows it.
        DebugPrefs.BooleanPrefs.setBoolean(adSourceName, value);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public String showTitle() {
        String result = adSourceName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    @Override
    public boolean canClick() {
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        // Returns true in every case, so the switch can always be toggled.
        return true;
    }
}
