package com.xm.ark.debugtools.model.subitem;

/** A debug line showing a value that can be copied. */
public class DebugModelItemCopy extends DebugModelItem {
    /** What the line shows. */
    public interface ISettingCopy {
        String defaultValue();

        String showTitle();
    }

    private final transient ISettingCopy setting;

    public DebugModelItemCopy(ISettingCopy setting) {
        this.setting = setting;
    }

    @Override
    public String showTitle() {
        return setting.showTitle();
    }

    public String getValue() {
        return setting.defaultValue();
    }
}
