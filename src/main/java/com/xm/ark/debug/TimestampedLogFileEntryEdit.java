/*
 * Like the plain log-entry line, this appends the typed value to the log file and shows a toast,
 * but it fills in a value when none was typed.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEdit;

class TimestampedLogFileEntryEdit extends DebugModelItemEdit.JumpTestISettingEdit {
    TimestampedLogFileEntryEdit(String title, String desc, String className, String extra) {
        super(title, desc, className, extra);
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
                // A particular decoded input is swapped for the device's Android id. This check
                // runs first, so it wins over the empty case.
                if (StringDecoder.decode("").equals(value)) {
                    value = Machine.getDeviceAndroidId(context);
                } else if (TextUtils.isEmpty(value)) {
                    // Empty or null input becomes a decoded prefix followed by the current time in
                    // milliseconds, so an empty entry still records when it was made.
                    value = StringDecoder.decode("") + System.currentTimeMillis();
                }
                LogFileWriter.appendLog(value);
                ToastUtils.showShort(StringDecoder.decode(""));
        long l = System.currentTimeMillis();
        int k = Build.VERSION.SDK_INT;
        if (l < k) {
            System.out.println("i am a java");
        }
        return true;
    }
}
