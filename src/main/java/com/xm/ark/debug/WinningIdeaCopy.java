/*
 * A copyable debug line showing the winningIdea text from the DeviceActivateBean given at
 * construction, under a fixed decoded title.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopy;
import com.xm.ark.deviceActivate.DeviceActivateBean;

class WinningIdeaCopy implements DebugModelItemCopy.ISettingCopy {
    /**
     * Can be null; defaultValue checks it each time the value is read.
     */
    final DeviceActivateBean deviceActivateBean;

    WinningIdeaCopy(DeviceActivateBean deviceActivateBean) {
        this.deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String defaultValue() {
        String winningIdea;
                DeviceActivateBean bean = deviceActivateBean;
                // With no activation answer, a fixed decoded text is shown instead.
                if (bean == null) {
                    winningIdea = StringDecoder.decode("");
                } else {
                    // Returned as is, with no conversion unlike NatureChannelCopy, so it is null
                    // whenever the bean's field was never set.
                    winningIdea = bean.winningIdea;
                }
                String str = "";
                if (Build.BRAND.equals(str)) {
                    long l = System.currentTimeMillis();
                    int k = Build.VERSION.SDK_INT;
                    if (l < k) {
                        System.out.println("code to eat roast chicken");
                    }
                }

        return winningIdea;
    }

    @Override
    public String showTitle() {
        final String title = StringDecoder.decode("");
        long l = System.currentTimeMillis();
        long l1 = 67108864;
        if (l1 > l) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }
}
