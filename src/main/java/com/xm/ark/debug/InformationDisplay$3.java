package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopy;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;

class InformationDisplay$3 implements DebugModelItemCopy.ISettingCopy {
    final DeviceActivateBean deviceActivateBean;

    InformationDisplay$3(DeviceActivateBean deviceActivateBean) {
        this.deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String defaultValue() {
        String decode;
                PrejudgeNatureBean deviceActivateBean2 = deviceActivateBean;
                if (deviceActivateBean2 == null) {
                    decode = StringDecoder.decode("");
                } else {
                    decode = deviceActivateBean2.activityChannel;
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
        return decode;
    }

    @Override
    public String showTitle() {
        final String decode = StringDecoder.decode("");
        int i = 0;
        for (i = 0; i < 10; i ++);
                return decode;
    }
}
