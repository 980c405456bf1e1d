/*
 * A debug edit line that appends the typed value to the log file and then shows a toast. Its title
 * and shown description come from the constructor through JumpTestISettingEdit.
 */
package com.xm.ark.debug;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEdit;

class LogFileEntryEdit extends DebugModelItemEdit.JumpTestISettingEdit {
    LogFileEntryEdit(String title, String desc, String className, String extra) {
        super(title, desc, className, extra);
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
                // One particular decoded input is replaced by the device's Android id before
                // logging, so that id can be logged without typing it.
                if (StringDecoder.decode("").equals(value)) {
                    value = Machine.getDeviceAndroidId(context);
                }
                LogFileWriter.appendLog(value);
                ToastUtils.showShort(StringDecoder.decode(""));
        long l1 = 67108864;
        long l =  System.currentTimeMillis();
        if (l1 > l) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
