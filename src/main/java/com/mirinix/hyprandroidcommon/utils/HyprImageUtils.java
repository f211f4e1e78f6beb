/*
 * Turns a Base64 image string, with or without a data-URI header, into a Bitmap using Android's
 * Base64 and BitmapFactory decoders.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public final class HyprImageUtils {

    public static Bitmap convertStringToBitmap(String base64String) {
        // Skips a data-URI header such as "data:image/png;base64," if present
        byte[] decode = Base64.decode(base64String.substring(base64String.indexOf(",") + 1), 0);
        // If there is no comma, indexOf returns -1, so substring(0) decodes the whole string.
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }
}
