/*
 * A copyable debug line whose value is the permission list built by StandardInfo.getInfo, one
 * "permission +/-" line per requested permission, under a fixed decoded title.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopy;
import com.xm.ark.standard.StandardInfo;

class StandardInfoCopy implements DebugModelItemCopy.ISettingCopy {
    ReservedStub outer;


    StandardInfoCopy(ReservedStub page) {
    }

    @Override
    public String defaultValue() {
        // Rebuilt on every call, so the value reflects permissions granted since the page opened.
        String result = StandardInfo.getInfo();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    @Override
    public String showTitle() {
        String result = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }
}
