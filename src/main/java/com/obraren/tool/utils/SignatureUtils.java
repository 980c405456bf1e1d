/*
 * Hashes the UTF-8 bytes of the text with SHA-256 and writes the 32-byte digest as 64 lower-case
 * hex characters; null text throws NullPointerException.
 */
package com.obraren.tool.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Request signature: SHA-256 of the text, as lower-case hex. */
public class SignatureUtils {

    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xF drops sign extension: byte 0xFF (-1) gives 15 and 15, i.e.
                // "ff".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
