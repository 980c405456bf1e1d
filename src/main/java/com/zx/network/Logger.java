package com.zx.network;

import com.quavafen.callshow.StringDecoder;

public class Logger {

    public static boolean enabled = true;

    public static void error(String str) {
        if (enabled) {
            StringDecoder.decode("");
            StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(str == null ? StringDecoder.decode("") : str).append(StringDecoder.decode("")).toString();
        }
        Logger2.logInfo(str == null ? StringDecoder.decode("") : str);
    }

    public static void debug(String str) {
        if (enabled) {
            StringDecoder.decode("");
            StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(str == null ? StringDecoder.decode("") : str).append(StringDecoder.decode("")).toString();
        }
    }
}
