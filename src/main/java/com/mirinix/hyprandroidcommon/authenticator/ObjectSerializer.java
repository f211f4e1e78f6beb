package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.des.HyprCustomDeserializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * This class deserializes and serializes different objects.
 */
public final class ObjectSerializer {
    /**
     * Serializes an object and returns an encoded string
     *
     * @param context
     * @param obj    Object to serialize
     * @return Encoded string
     */
    public static String serialize(Context context, Serializable obj) {
        if (obj == null) {
            return "";
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);

            objectOutputStream.writeObject(obj);
            objectOutputStream.close();

            return new String(
                    ObjectSerializer.encodeBytes(byteArrayOutputStream.toByteArray()));
        } catch (Exception e) {
            if (App.isShowDebug(context, -1L))
                Log.e("HYPR_CM_ObjectSerializer", "serialize exception:" + e.toString());
        }

        return "";
    }

    /**
     * Encodes each byte as two letters from 'a' to 'p', high nibble first.
     *
     * @param bytes Bytes to encode
     * @return Encoded string
     */
    private static String encodeBytes(final byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        final int bytesLength = bytes.length;

        for (int i = 0; i < bytesLength; i++) {
            int v = (bytes[i] >> 4) & 0xf;
            sb.append((char) (v + 'a'));
            v = (bytes[i]) & 0xf;
            sb.append((char) (v + 'a'));

        }
        return sb.toString();
    }

    /**
     * Deserializes an object and returns an object instance.
     *
     * @param context
     * @param encodedStr
     *            Encoded string
     * @return Object
     */

    public static Object deserialize(Context context, String encodedStr) {
        if (encodedStr != null) {
            if (encodedStr.length() == 0) {

                return null;
            }

            try {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                        hexToBytes(context, encodedStr));

                ObjectInputStream objectInputStream = new ObjectInputStream(
                        byteArrayInputStream);

                return objectInputStream.readObject();

            } catch (Exception e) {

                Log.e("HYPR_CM_ObjectSerializer", "deserialize", e);

                return null;
            }
        }

        return null;
    }

    /**
     * Deserializes an object and returns an object instance.
     *
     * @param context
     * @param energizedAppMessage
     * @return
     */
    public static Object deserializeListAppRegistrations(Context context,
                                                         String energizedAppMessage) {
        if ((energizedAppMessage == null) || (energizedAppMessage.length() == 0)) {
            return null;
        }

        try {
            App.isShowDebug(context, -1L);

            HyprCustomDeserializer hyprCustomDeserializer = new HyprCustomDeserializer();

            return hyprCustomDeserializer
                    .deserializeListAppRegistrations(context, hexToBytes(context, energizedAppMessage));
        } catch (Exception e) {
            if (App.isShowDebug(context, -1L))
                Log.e("HYPR_CM_ObjectSerializer", "deserializeListAppRegistrations exception:" + e.toString());

            return null;
        }
    }

    // Decodes a string produced by encodeBytes back into bytes.
    private static byte[] hexToBytes(Context context, String str) {

        byte[] bytes = new byte[str.length() / 2];

        for (int i = 0; i < str.length(); i += 2) {

            bytes[i / 2] = (byte) ((str.charAt(i) - 'a') << 4);

            bytes[i / 2] += (str.charAt(i + 1)) - 'a';

        }

        if (App.isShowDebug(context, -1L)) {
            BasicTlvUtils.byteArrayToHexString(bytes);
        }

        return bytes;
    }
}
