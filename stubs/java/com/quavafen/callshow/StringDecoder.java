package com.quavafen.callshow;

/**
 * Stand-in for the app's hidden-string helper, which is not in the first commit. The texts it is
 * handed are already plain (or empty): each call gives its text back as it is and decodes nothing.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String StringResolver(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return text;
    }

    public static String resolve(String text) {
        return text;
    }

    public static String ooOooO00(String text) {
        return text;
    }
}
