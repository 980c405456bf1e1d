package com.test.rommatch.entity;

import com.quavafen.callshow.StringDecoder;

/** Intent and argument keys of the permission module. */
public final class ExtraKeys {
    /** Start repairing at once (in) / whether all were granted (result). */
    public static final String EXTRA_AUTO_REPAIR = StringDecoder.decode("");
    /** The permission list is put under this key and read back as {@link #SHOW_BACK_RESULT_KEY}: one key. */
    public static final String EXTRA_AUTO_START = EXTRA_AUTO_REPAIR;
    public static final String SHOW_BACK_RESULT_KEY = EXTRA_AUTO_REPAIR;
    public static final String EXTRA_DATA = StringDecoder.decode("");
    /** Tip shown by the guide overlay. */
    public static final String GUIDE_TIP = StringDecoder.decode("");

    private ExtraKeys() {
    }
}
