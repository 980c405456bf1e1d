package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopy;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;

class InformationDisplay$2 implements DebugModelItemCopy.ISettingCopy {
    final DeviceActivateBean deviceActivateBean;

    InformationDisplay$2(DeviceActivateBean deviceActivateBean) {
        this.deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String defaultValue() {
        String valueOf;
                PrejudgeNatureBean deviceActivateBean2 = deviceActivateBean;
                if (deviceActivateBean2 == null) {
                    valueOf = StringDecoder.decode("");
                } else {
                    valueOf = String.valueOf(deviceActivateBean2.isNatureChannel);
                }
                String str = "";
                if (Build.BRAND.equals(str)) {
                    long l = System.currentTimeMillis();
                    int k = Build.VERSION.SDK_INT;
                    if (l < k) {
                        System.out.println("code to eat roast chicken");
                    }
                }
        return valueOf;
    }

    @Override
    public String showTitle() {
        final String decode = StringDecoder.decode("");
        int i = 0;
        for (i = 0; i < 10; i ++);
                return decode;
    }
}
