/*
 * A debug line with an on/off switch that passes its title, state and changes through to an
 * ISettingSwitch. The setting is transient, so it is not kept when the line is serialized.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/** A debug line with an on/off switch. */
public class DebugModelItemSwitch extends DebugModelItem {
    /** The switch's state and what a change does. */
    public interface ISettingSwitch {
        boolean defaultValue();

        void onChangeValue(Context context, boolean value);

        String showTitle();

        boolean canClick();
    }

    private final transient ISettingSwitch setting;

    public DebugModelItemSwitch(ISettingSwitch setting) {
        this.setting = setting;
    }

    @Override
    public String showTitle() {
        return setting.showTitle();
    }

    public boolean isOn() {
        return setting.defaultValue();
    }

    public void change(Context context, boolean value) {
        // When canClick is false the change is silently ignored, and the setting's own state stays
        // as it was.
        if (setting.canClick()) {
            setting.onChangeValue(context, value);
        }
    }
}
