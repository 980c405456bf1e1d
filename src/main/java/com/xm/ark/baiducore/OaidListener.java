/*
 * Singleton callback handed to the MIIT identifier SDK when baiduSource starts it. When the SDK
 * reports back, it reads the OAID from the supplier if one was given, and keeps no result.
 */
package com.xm.ark.baiducore;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.quavafen.callshow.StringDecoder;

// OAID 获取回调
public final class OaidListener implements IIdentifierListener {

    public final static OaidListener INSTANCE = new OaidListener();

    @Override
    public final void OnSupport(boolean isSupport, IdSupplier _supplier) {
        int i = baiduSource.DEFAULT_INDEX;
        if (_supplier == null) {
            return;
        }
        _supplier.getOAID();
        StringDecoder.decode("");
    }
    private OaidListener(){

    };
}
