package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopy;

class CheckShowDebug$4 implements DebugModelItemCopy.ISettingCopy {
    ReservedStub outer;


    CheckShowDebug$4(ReservedStub page) {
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
