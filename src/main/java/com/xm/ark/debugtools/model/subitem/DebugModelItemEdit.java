package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/** A debug line whose value is typed in an edit dialog. */
public class DebugModelItemEdit extends DebugModelItem {
    /** The line's value and what a new value does. */
    public interface ISettingEdit {
        String defaultValue();

        String editDialogTitleShow();

        /** @return whether the new value was taken */
        boolean onChangeValue(Context context, String value);

        String rightButtonShow();

        String showTitle();
    }

    /** An edit line whose dialog is titled like the line and has no extra button. */
    public abstract static class ISettingEditAdapter implements ISettingEdit {
        @Override
        public String editDialogTitleShow() {
            return showTitle();
        }

        @Override
        public String rightButtonShow() {
            return null;
        }
    }

    /** An edit line for a test: fixed title and description, and the class and extra it works with. */
    public abstract static class JumpTestISettingEdit extends ISettingEditAdapter {
        protected final String title;
        protected final String desc;
        protected final String className;
        protected final String extra;

        public JumpTestISettingEdit(String title, String desc, String className, String extra) {
            this.title = title;
            this.desc = desc;
            this.className = className;
            this.extra = extra;
        }

        @Override
        public String defaultValue() {
            return desc;
        }

        @Override
        public String showTitle() {
            return title;
        }
    }

    private final transient ISettingEdit setting;

    public DebugModelItemEdit(ISettingEdit setting) {
        this.setting = setting;
    }

    @Override
    public String showTitle() {
        return setting.showTitle();
    }

    public ISettingEdit getSetting() {
        return setting;
    }
}
