/*
 * A copyable debug item for the Placeholder page whose title comes from StringDecoder; the
 * constructor stores nothing, so the page argument does not affect its output.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopy;

class AdShowPageCopy implements DebugModelItemCopy.ISettingCopy {
    Placeholder outer;


    AdShowPageCopy(Placeholder page) {
    }

    @Override
    public String defaultValue() {
        throw null;
    }

    @Override
    public String showTitle() {
        String result = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }
}
