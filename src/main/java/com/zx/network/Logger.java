/*
 * error always forwards the message to Logger2.logInfo, putting a fixed string in place of null.
 * The strings built while enabled is true are discarded, so enabled changes the output of neither
 * method.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

public class Logger {

    public static boolean enabled = true;

    public static void error(String message) {
        if (enabled) {
            StringDecoder.decode("");
            StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(message == null ? StringDecoder.decode("") : message).append(StringDecoder.decode("")).toString();
        }
        Logger2.logInfo(message == null ? StringDecoder.decode("") : message);
    }

    public static void debug(String message) {
        if (enabled) {
            StringDecoder.decode("");
            StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(message == null ? StringDecoder.decode("") : message).append(StringDecoder.decode("")).toString();
        }
    }
}
