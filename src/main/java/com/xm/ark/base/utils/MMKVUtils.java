package com.xm.ark.base.utils;

import com.tencent.mmkv.MMKV;

/** Opens MMKV stores shared between the app's processes. */
public final class MMKVUtils {
    private MMKVUtils() {
    }

    public static MMKV mmkvWithID(String id) {
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }
}
