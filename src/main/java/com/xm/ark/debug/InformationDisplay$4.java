package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopy;
import com.xm.ark.deviceActivate.DeviceActivateBean;

class InformationDisplay$4 implements DebugModelItemCopy.ISettingCopy {
    final DeviceActivateBean deviceActivateBean;

    InformationDisplay$4(DeviceActivateBean deviceActivateBean) {
        this.deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String defaultValue() {
        String decode;
                DeviceActivateBean deviceActivateBean2 = deviceActivateBean;
                if (deviceActivateBean2 == null) {
                    decode = StringDecoder.decode("");
                } else {
                    decode = deviceActivateBean2.winningIdea;
                }
                String str = "";
                if (Build.BRAND.equals(str)) {
                    long l = System.currentTimeMillis();
                    int k = Build.VERSION.SDK_INT;
                    if (l < k) {
                        System.out.println("code to eat roast chicken");
                    }
                }

        return decode;
    }

    @Override
    public String showTitle() {
        final String decode = StringDecoder.decode("");
        long l = System.currentTimeMillis();
        long l1 = 67108864;
        if (l1 > l) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decode;
    }
}
