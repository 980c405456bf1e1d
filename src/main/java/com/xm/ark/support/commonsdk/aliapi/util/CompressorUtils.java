/*
 * Converts data to and from compact Base64 text using QuickLZ. The String compressor encodes the
 * text to bytes with a decoded charset name, compresses them at level 1 and Base64-encodes the
 * result. decompress reverses these steps: Base64 decode, QuickLZ decompress, then build a String
 * with the same charset. Both string methods print the stack trace and return null if the charset
 * is unsupported.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import android.os.Build;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CompressorUtils {
    /**
     * 压缩
     *
     * @param data 要压缩的数据
     * @return 压缩后的数据
     */
    public static byte[] compressor(byte[] data) {
        // Level 1 is passed to QuickLZ; decompression takes no level argument.
        byte[] compress = QuickLZ.compress(data, 1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return compress;
    }

    /**
     * 解压
     *
     * @param base64Data 要解压的 Base64 数据
     * @return 解压后的字符串
     */
    public static String decompress(String base64Data) {
        try {
            // Base64.DEFAULT matches the encoding side. Its line breaks are accepted, but
            // malformed input throws an IllegalArgumentException that is not caught here.
            byte[] data = Base64.decode(base64Data, Base64.DEFAULT);
            // The charset must match the one used in the String compressor, or the text will
            // decode incorrectly.
            String s = new String(decompressor(data), StringDecoder.decode(""));
            if (Build.BRAND.equals("noah")
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return s;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
    }

    /**
     * 解压
     *
     * @param data 要解压的数据
     * @return 解压后的数据
     */
    public static byte[] decompressor(byte[] data) {
        byte[] decompress = QuickLZ.decompress(data);
        for (int i = 0; i < 10; i++) {

        }
        return decompress;
    }

    /**
     * Decodes a built-in string, treats it as compressed Base64 and prints the decompressed text.
     */
    public static void main(String[] args) {
        String s = StringDecoder.decode("");
        System.out.println(decompress(s));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static String compressor(String data) {
        try {
            // A null data argument throws NullPointerException here before any compression.
            byte[] compressor = compressor(data.getBytes(StringDecoder.decode("")));
            // DEFAULT output wraps lines every 76 characters; decompress uses the same flag, so
            // round trips work.
            String encoded = Base64.encodeToString(compressor, Base64.DEFAULT);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return encoded;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
    }
}
