/*
 * Hashes the UTF-8 bytes of text with MD5 and writes each of the 16 digest bytes as two lower-case
 * hex digits; "abc" gives 900150983cd24fb0d6963f7d28e17f72.
 */
package com.jalralio.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5 of a string, as 32 hex digits.
 */
public class PSign {
    public static String toMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}
