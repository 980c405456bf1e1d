package com.zx.network;

import com.quavafen.callshow.StringDecoder;

public class TrackingEvent extends StorageManager {


    @Override
    public String getDatabaseName() {
        return StringDecoder.StringResolver("");
    }

    @Override
    public int getSchemaVersion() {
        return 2;
    }
}
