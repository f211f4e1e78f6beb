/*
 * Wraps Android's Base64 codec with one flag set for encoding and decoding: URL-safe alphabet, no
 * line breaks and no '=' padding. Two checks scan a string against the standard or URL-safe
 * alphabet and log the whole input at the first character outside it.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.util.Base64;
import android.util.Log;

import java.util.AbstractCollection;
import java.util.ArrayList;

public final class Base64url {

    /**
     * Without padding, a 1-byte input gives 2 characters instead of the padded 4, because
     * NO_PADDING drops the trailing '=' signs.
     */
    public static String encodeToString(byte[] bArr) {
        return Base64.encodeToString(bArr, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static byte[] encode(byte[] bArr) {
        return Base64.encode(bArr, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Uses the same flags as encoding, so round trips match. Malformed input makes the Android
     * decoder throw IllegalArgumentException.
     */
    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * An empty string passes because the loop has nothing to reject. '=' is not in the alphabet,
     * so padded standard Base64 fails this check.
     */
    public static boolean isBase64(String str) {
        char[] charArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
        AbstractCollection<Character> arrayList = new ArrayList<>();
        for (char ch : charArray) {
            arrayList.add(ch);
        }
        for (char ch : str.toCharArray()) {
            if (!arrayList.contains(Character.valueOf(ch))) {
                Log.e("Base64url", "isBase64 failed input:" + String.valueOf(str));
                return false;
            }
        }
        return true;
    }

    /**
     * The scan is the same as isBase64, with '-' and '_' in place of '+' and '/', so output from
     * encodeToString always passes.
     */
    public static boolean isBase64url(String str) {
        char[] charArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();
        AbstractCollection<Character> arrayList = new ArrayList<>();
        for (char ch : charArray) {
            arrayList.add(ch);
        }
        for (char ch : str.toCharArray()) {
            if (!arrayList.contains(ch)) {
                Log.e("Base64url", "isBase64url failed input:" + String.valueOf(str));
                return false;
            }
        }
        return true;
    }
}
