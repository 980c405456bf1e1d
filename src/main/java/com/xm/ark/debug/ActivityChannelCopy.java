/*
 * A copyable debug item whose value is the activityChannel field of the device-activation bean
 * given to the constructor, with a decoded text shown in its place when no bean was given.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopy;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;

class ActivityChannelCopy implements DebugModelItemCopy.ISettingCopy {
    final DeviceActivateBean deviceActivateBean;

    ActivityChannelCopy(DeviceActivateBean deviceActivateBean) {
        this.deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String defaultValue() {
        String activityChannel;
                // The DeviceActivateBean is read through its PrejudgeNatureBean type, so the field
                // read is the one declared on that type.
                PrejudgeNatureBean bean = deviceActivateBean;
                if (bean == null) {
                    // A null bean yields this decoded text instead of null, so the item always has
                    // a string to show.
                    activityChannel = StringDecoder.decode("");
                } else {
                    activityChannel = bean.activityChannel;
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
        return activityChannel;
    }

    @Override
    public String showTitle() {
        // The title comes from StringDecoder like the other debug items' labels.
        final String title = StringDecoder.decode("");
        int i = 0;
        for (i = 0; i < 10; i ++);
                return title;
    }
}
