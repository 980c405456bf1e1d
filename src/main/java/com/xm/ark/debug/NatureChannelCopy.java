/*
 * A copyable debug line showing whether the activation answer marks the install as a natural
 * channel. The answer is read from the DeviceActivateBean given at construction.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopy;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;

class NatureChannelCopy implements DebugModelItemCopy.ISettingCopy {
    /**
     * May be null; defaultValue checks it on every call instead of the constructor rejecting it.
     */
    final DeviceActivateBean deviceActivateBean;

    NatureChannelCopy(DeviceActivateBean deviceActivateBean) {
        this.deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String defaultValue() {
        String natureChannel;
                PrejudgeNatureBean bean = deviceActivateBean;
                // Without a bean, a fixed decoded text is shown instead of a true/false value.
                if (bean == null) {
                    natureChannel = StringDecoder.decode("");
                } else {
                    // isNatureChannel is inherited from PrejudgeNatureBean, so the line shows
                    // "true" or "false".
                    natureChannel = String.valueOf(bean.isNatureChannel);
                }
                String str = "";
                if (Build.BRAND.equals(str)) {
                    long l = System.currentTimeMillis();
                    int k = Build.VERSION.SDK_INT;
                    if (l < k) {
                        System.out.println("code to eat roast chicken");
                    }
                }
        return natureChannel;
    }

    @Override
    public String showTitle() {
        final String title = StringDecoder.decode("");
        int i = 0;
        for (i = 0; i < 10; i ++);
                return title;
    }
}
