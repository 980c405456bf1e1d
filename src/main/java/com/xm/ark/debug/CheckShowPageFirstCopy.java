/*
 * A copyable debug item for the ReservedStub page whose title is decoded by StringDecoder; the
 * constructor does not store the page, so the argument has no effect on the output.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopy;

class CheckShowPageFirstCopy implements DebugModelItemCopy.ISettingCopy {
    ReservedStub outer;


    CheckShowPageFirstCopy(ReservedStub page) {
    }

    @Override
    public String defaultValue() {
        throw null;
    }

    @Override
    public String showTitle() {
        String result = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
}
