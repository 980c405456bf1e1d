/*
 * A copyable debug item for the ReservedStub page whose title is decoded by StringDecoder; the
 * constructor does not store the page argument.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopy;

class CheckShowPageThirdCopy implements DebugModelItemCopy.ISettingCopy {
    ReservedStub outer;


    CheckShowPageThirdCopy(ReservedStub page) {
    }

    @Override
    public String defaultValue() {
        throw null;
    }

    @Override
    public String showTitle() {
        String result = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }
}
