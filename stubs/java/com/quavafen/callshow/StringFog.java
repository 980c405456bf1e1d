package com.quavafen.callshow;

/**
 * Stand-in for the app's hidden-string helper, which is not in the first commit. The texts it is
 * handed are already plain (or empty): each call gives its text back as it is and decodes nothing.
 */
public final class StringFog {

    private StringFog() {
    }

    public static String decrypt(String text) {
        return text;
    }
}
