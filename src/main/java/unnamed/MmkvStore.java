/*
 * Static accessors over one MMKV store looked up by its ID. They save and read a text together
 * with its save time, a long value, and a second text. Missing longs read as 0 and missing strings
 * as "".
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

public class MmkvStore {

    private final static String storeId = StringDecoder.decode("");
    private final static String stringKey = StringDecoder.decode("");//text
    private final static String timeKey = StringDecoder.decode("");//time
    private final static String longKey = StringDecoder.decode("");
    private final static String textKey = StringDecoder.decode("");


    public static void saveLong(long ctr) {
        getMmkv().encode(longKey, ctr);
    }

    public static long getTimestamp() {
        return getMmkv().getLong(timeKey, 0);
    }


    /**
     * The text is written first, then the current time in epoch milliseconds, which getTimestamp
     * returns.
     */
    public static void saveStringAndTime(String text) {
        getMmkv().encode(stringKey, text);
        getMmkv().encode(timeKey, System.currentTimeMillis());
    }


    public static long getLong2() {
        return getMmkv().getLong(longKey, 0);
    }


    public static String getString2() {
        return getMmkv().getString(stringKey, "");
    }

    /**
     * Looks the store up again on each call; no instance is cached in this class.
     */
    public static MMKV getMmkv() {
        return MMKVUtils.mmkvWithID(storeId);
    }

    public static String getText() {
        return getMmkv().getString(textKey, "");
    }


    public static void saveText(String value) {
        getMmkv().encode(textKey, value);
    }


}
