package com.test.rommatch.entity;

import com.quavafen.callshow.StringDecoder;

/** Intent extra and argument keys of the permission pages. */
public final class ExtraKeys {
    public static final String EXTRA_AUTO_START = StringDecoder.decode("");
    public static final String EXTRA_AUTO_REPAIR = StringDecoder.decode("");
    public static final String EXTRA_DATA = StringDecoder.decode("");
    public static final String SHOW_BACK_RESULT_KEY = StringDecoder.decode("");
    /** Text of the guide tip shown over the system settings. */
    public static final String GUIDE_TIP = StringDecoder.decode("");

    private ExtraKeys() {
    }
}
