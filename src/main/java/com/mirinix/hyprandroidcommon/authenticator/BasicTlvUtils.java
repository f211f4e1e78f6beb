/*
 * Static helpers for an authenticator: little-endian number and byte-array conversion, building
 * type-length-value (TLV) records, hex and SHA-256 encoding, random nonces and strings, string
 * lists stored as JSON in the default shared preferences, and the Base64 final challenge with its
 * Android facet ID. Methods share no state; each call stands alone. The TLV builders emit a
 * little-endian 2-byte type, then a 2-byte length, then the value, and createTlvValueByteArray
 * joins such records into one buffer. getFinalChallenge relies on getAndroidFacetID to identify
 * the caller that the current Binder call is running for.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidomodel.data.FinalChallengeParams;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONArray;
import org.json.JSONException;

public final class BasicTlvUtils {
    private static final String TAG = "HYPR_CM_BasicTlvUtils";

    public static byte[] convertToByte(String prefsString) throws UnsupportedEncodingException {
        return prefsString.getBytes("UTF-8");
    }

    public static Long generateNonce() {
        Random rand = new SecureRandom();
        byte[] nonce = new byte[8];
        rand.nextBytes(nonce);
        // The 8 random bytes are read as a two's-complement number, so the nonce can be any signed
        // long, negative values included.
        return new BigInteger(nonce).longValue();
    }

    public static byte[] longToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(x);
        return buffer.array();
    }

    /**
     * Walks a response in a fixed order: skip 3 bytes, read the public key length, skip the key
     * plus one more byte, read the token length, skip one byte, then return the next tokenLength -
     * 1 bytes; any change to the layout shifts every later read.
     */
    public static byte[] stripMetaData(byte[] response) {
        ByteInputStream bytes = new ByteInputStream(response);
        bytes.read(3);
        int publicKeyLength = bytes.readUnsigned();
        bytes.read(publicKeyLength + 1);
        int tokenLength = bytes.readUnsigned();
        bytes.read(1);
        byte[] token = bytes.read(tokenLength - 1);
        try {
            bytes.close();
        } catch (IOException e) {
            // the token has already been read, so a failed close is ignored
        }
        return token;
    }

    public static String generateChallange() {
        SecureRandom random = new SecureRandom();
        // 130 random bits written in base 32 give at most 26 characters, since each digit carries
        // 5 bits; leading zero bits make it shorter.
        return new BigInteger(130, random).toString(32);
    }

    public static int getInt(byte[] bytes, int index) {
        // Always decodes the first four bytes as a little-endian int, whatever index is passed;
        // for example {1,0,0,0} gives 1.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    public static String getBytesAsString(byte[] bytes) throws UnsupportedEncodingException {
        String result = null;
        try {
            result = new String(bytes, "UTF-8");
            // one-byte and four-byte values are returned as their decimal number
            int uCode = -1;
            // For example {0xFF} becomes "255" and {1,0,0,0} becomes "1"; a one-byte text such as
            // "A" therefore comes back as "65", not as "A".
            if (bytes.length == 1) {
                uCode = bytes[0] & 0xff;
            } else if (bytes.length == 4) {
                uCode = getInt(bytes, 0);
            }
            if (uCode != -1) {
                result = String.valueOf(uCode);
            }
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "exception", e);
            result = null;
        }
        return result;
    }

    public static byte[] getAuthLongResult(String type, String subType, long timeStamp, int avalaible, int loggedIn) throws UnsupportedEncodingException {
        byte[] resultType = type.getBytes("UTF-8");
        byte[] resultSubtype = subType.getBytes("UTF-8");
        // Only the low 32 bits of the timestamp reach the record, because intToByteArray keeps
        // four bytes.
        byte[] longData = intToByteArray(timeStamp);
        byte avalaibleByte = (byte) avalaible;
        byte loggedInByte = (byte) loggedIn;
        byte[] resultBytes = null;
        try {
            ByteArrayOutputStream bootstream = new ByteArrayOutputStream();
            // Output order is type text, subtype text, 4-byte timestamp, availability byte,
            // logged-in byte, with no separators or lengths between the texts.
            bootstream.write(resultType);
            bootstream.write(resultSubtype);
            bootstream.write(longData);
            bootstream.write(avalaibleByte);
            bootstream.write(loggedInByte);
            resultBytes = bootstream.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, "exception", e);
        }
        return resultBytes;
    }

    public static byte[] intToByteArray(long value) {
        byte[] b = new byte[4];
        // Little-endian: 0x01020304 becomes {04, 03, 02, 01}; bits above the 32nd are dropped.
        b[0] = (byte) (value & 0xFF);
        b[1] = (byte) ((value >> 8) & 0xFF);
        b[2] = (byte) ((value >> 16) & 0xFF);
        b[3] = (byte) ((value >> 24) & 0xFF);
        return b;
    }

    /**
     * Reads b[0] as the low byte: {0x01, 0x02} gives 0x0201 = 513.
     */
    public static short byteToShort(byte[] b) {
        short shortVal = 0;
        ByteBuffer conv = ByteBuffer.allocate(2);
        conv.order(ByteOrder.LITTLE_ENDIAN);
        conv.put(b[0]);
        conv.put(b[1]);
        shortVal = conv.getShort(0);
        return shortVal;
    }

    public static String makeSHA256(byte[] msg) throws UnsupportedEncodingException {
        String md = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(msg);
            // The 32 digest bytes are mapped one to one onto characters by ISO-8859-1, so the
            // string can be turned back into the same bytes; on failure an empty string is
            // returned.
            md = new String(digest.digest(), "ISO-8859-1");
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Log.e(TAG, "exception", e);
        }
        return md;
    }

    public static String generateSessionId(String name, String rpId) {
        return name + "_" + rpId;
    }

    public static byte[] signedBytes(byte[] rpIdHash, byte[] fidoResult, byte[] clientDataHash, byte[] extraneous) {
        // The buffer holds exactly 65 bytes after the client data hash: a longer extraneous array
        // makes put throw BufferOverflowException, and a shorter one leaves the tail as zeros.
        ByteBuffer buf = ByteBuffer.wrap(new byte[1 + rpIdHash.length + fidoResult.length + clientDataHash.length + 65]);
        buf.put((byte) 0).put(rpIdHash).put(fidoResult).put(clientDataHash).put(extraneous);
        return buf.array();
    }

    public static byte[] computeSha256(byte[] hashData) {
        byte[] result = null;
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-256");
            result = algorithm.digest(hashData);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide SHA-256, so the checked exception is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
        return result;
    }

    public static byte[] computeSha256(String hashData) throws UnsupportedEncodingException {
        return computeSha256(hashData.getBytes("UTF-8"));
    }

    public static int getShort(DataInputStream is) throws IOException {
        int TWO_BYTES = 0x2;
        byte[] bytes = new byte[TWO_BYTES];
        is.readFully(bytes);
        // The 2 bytes are decoded as a signed little-endian short and then widened to int, so
        // {0xFF, 0xFF} gives -1, not 65535.
        return getShortLittleEndian(bytes);
    }

    public static short getShortFromInputStream(DataInputStream is) throws IOException {
        byte[] bytes = new byte[2];
        is.readFully(bytes);
        return getShortLittleEndian(bytes);
    }

    public static int getIntFromInputStream(DataInputStream is) throws IOException {
        byte[] bytes;
        int intVal;
        bytes = new byte[4];
        is.readFully(bytes);
        intVal = getIntLittleEndian(bytes);
        return intVal;
    }

    public static short getShortLittleEndian(byte[] bytes) {
        ByteBuffer conv = ByteBuffer.allocate(2);
        conv.order(ByteOrder.LITTLE_ENDIAN);
        conv.put(bytes[0]);
        conv.put(bytes[1]);
        return conv.getShort(0);
    }

    public static int getIntLittleEndian(byte[] bytes) {
        ByteBuffer conv = ByteBuffer.allocate(4);
        conv.order(ByteOrder.LITTLE_ENDIAN);
        conv.put(bytes[0]);
        conv.put(bytes[1]);
        conv.put(bytes[2]);
        conv.put(bytes[3]);
        return conv.getInt(0);
    }

    /**
     * Unlike getShortLittleEndian, this uses ByteBuffer's default big-endian order: {0x01, 0x02}
     * gives 0x0102 = 258.
     */
    public static short getShortValue(byte[] bytes) {
        short value = 0;
        ByteBuffer conv = ByteBuffer.allocate(2);
        conv.put(bytes[0]);
        conv.put(bytes[1]);
        value = conv.getShort(0);
        return value;
    }

    //region TLV

    public static byte[] createTlvValueByteArray(byte[]... chunks) {
        // The total size is computed first so the records can be copied into one array with no
        // resizing; an empty argument list gives a zero-length array.
        int totalLength = 0;
        for (byte[] chunk : chunks) {
            totalLength += chunk.length;
        }
        byte[] bytes = new byte[totalLength];
        for (int index = 0, bytesIterator = 0;
             index < chunks.length;
             index++) {
            byte[] chunk = chunks[index];
            System.arraycopy(chunk, 0, bytes, bytesIterator, chunk.length);
            bytesIterator += chunk.length;
        }
        return bytes;
    }

    public static byte[] createTlvValueByteArray(List<byte[]> chunks) {
        int totalLength = 0;
        for (byte[] chunk : chunks) {
            totalLength += chunk.length;
        }
        byte[] bytes = new byte[totalLength];
        int bytesIterator = 0;
        for (byte[] chunk : chunks) {
            System.arraycopy(chunk, 0, bytes, bytesIterator, chunk.length);
            bytesIterator += chunk.length;
        }
        return bytes;
    }

    public static byte[] createEmptyTlvElement(short type) {
        // Four bytes: the type in little-endian order, then a length field left at zero.
        byte[] result = new byte[0x4];
        ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN).putShort(type);
        return result;
    }

    public static byte[] createOneTlvElement(short type, short length, byte[] value) {
        // The array is sized from length, not from value: a longer value overflows the buffer, and
        // a shorter one is padded with zeros.
        byte[] result = new byte[length + 0x4];
        ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(type).putShort(length).put(value);

        return result;
    }

    public static byte[] createOneTlvElement(short type, short length, byte value) {
        // The length argument is ignored; the length field is always written as 1 for a single
        // byte.
        byte[] result = new byte[0x5];
        ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(type).putShort((short) 1).put(value);

        return result;
    }

    public static byte[] createOneTlvElement(short type, short length, short value) {
        byte[] result = new byte[0x6];
        ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(type).putShort((short) 2).putShort(value);

        return result;
    }

    /**
     * For example type 0x2E01 with value 5 gives 01 2E 04 00 05 00 00 00.
     */
    public static byte[] createOneTlvElement(short type, short length, int value) {
        byte[] result = new byte[0x8];
        ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(type).putShort((short) 4).putInt(value);
        return result;
    }

    //endregion

    //region HEX

    public static String byteArrayToHexString(byte[] array) {
        StringBuilder builder = new StringBuilder();
        for (byte digit : array) {
            int unsignedByte = digit & 0xff;
            // Pads single-digit bytes so each byte takes exactly two characters: {0x0A, 0xFF}
            // becomes "0aff".
            if (unsignedByte < 0x10) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(unsignedByte));
        }
        return builder.toString();
    }

    public static byte[] hexStringToByteArray(String string) {
        int length = string.length();
        byte[] data = new byte[length / 2];
        int loopIterator = 0;
        while (loopIterator < length) {
            int firstDigit = Character.digit(string.charAt(loopIterator), 16);
            // Characters are read in pairs, so an odd-length string makes this read run past the
            // end and throw.
            int secondDigit = Character.digit(string.charAt(loopIterator + 1), 16);
            data[loopIterator / 2] = (byte) ((firstDigit << 4) + secondDigit);
            loopIterator += 2;
        }
        return data;
    }

    //endregion

    //region CRYPTOGRAPHY

    public static SecretKey generateKey(char[] password, byte[] salt) throws
            NoSuchAlgorithmException,
            InvalidKeySpecException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // PBKDF2 with HMAC-SHA1, using 1000 iterations (0x3e8) and a 256-bit (0x100) derived key.
        PBEKeySpec spec = new PBEKeySpec(password, salt, 0x3e8, 0x100);
        return factory.generateSecret(spec);
    }

    public static boolean checkSecret(Context context) {
        // Only checks that the "secretBase64" key exists in the default preferences; its value is
        // not checked.
        String password = PreferenceManager.getDefaultSharedPreferences(context).getString("secretBase64", null);
        if (password != null) {
            return true;
        }
        return false;
    }

    public static String generateRandomString() {
        StringBuilder builder = new StringBuilder();
        String SRTING_AB = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        int stringLength = 8;
        int index = 0;
        Random random = new SecureRandom();
        while (index < stringLength) {
            // Each of the 8 characters is drawn independently from a 62-symbol alphabet of letters
            // and digits.
            builder.append(SRTING_AB.charAt(random.nextInt(SRTING_AB.length())));
            index++;
        }
        return builder.toString();
    }

    //endregion

    //region JSON

    public static void setStringArrayPref(Context context, String key, List<String> values) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        JSONArray array = new JSONArray();
        int iterateVar = 0;
        while (iterateVar < values.size()) {
            array.put(values.get(iterateVar));
            iterateVar++;
        }
        if (!values.isEmpty()) {
            editor.putString(key, array.toString());
        } else {
            // Storing null through the editor removes the key, so an empty list reads back as an
            // empty list rather than "[]".
            editor.putString(key, null);
        }

        // apply writes asynchronously, so a failed write is not reported to the caller.
        editor.apply();
    }

    public static List<String> getStringArrayPref(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = prefs.getString(key, null);
        List<String> urls = new ArrayList<>();
        if (json != null) {
            try {
                // Malformed JSON throws here before anything is added, so the caller gets an empty
                // list and a log entry.
                JSONArray array = new JSONArray(json);
                int index = 0;
                while (index < array.length()) {
                    urls.add(array.optString(index));
                    index++;
                }
            } catch (JSONException e) {
                Log.e(TAG, "exception", e);
            }
        }
        return urls;
    }

    //endregion

    //region FIDO

    public static String getFinalChallenge(Context context, String appId, String challenge) throws UnsupportedEncodingException {
        String finalChallenge = null;
        FinalChallengeParams clientData = new FinalChallengeParams();
        clientData.setAppId(appId);
        // Binder.getCallingUid returns the uid of the process that sent the current Binder call,
        // or this process's own uid when there is none.
        clientData.setFacetId(getAndroidFacetID(context, Binder.getCallingUid()));
        clientData.setChallenge(challenge);
        Gson gson = new Gson();
        String json = gson.toJson(clientData);
        // Flag 0x3 combines NO_PADDING and NO_WRAP, giving one line of Base64 with no trailing '='
        // characters.
        finalChallenge = Base64.encodeToString(json.getBytes("UTF-8"), 0x3);
        return finalChallenge;
    }

    //endregion

    //region Android

    public static String getAndroidFacetID(Context context, int clientUid) {

        String facetId = null;
        String[] packages = context.getPackageManager()
                .getPackagesForUid(clientUid);
        // A uid with no packages yields a null facet ID; when several packages share the uid, only
        // the first is used.
        if (packages != null) {
            try {
                // Flag 0x40 asks for the package signatures, and only the first signing
                // certificate is hashed.
                byte[] signature = context.getPackageManager()
                        .getPackageInfo(packages[0], 0x40)
                        .signatures[0].toByteArray();
                ByteArrayInputStream inputStream = new ByteArrayInputStream(signature);
                CertificateFactory cf = CertificateFactory.getInstance("X509");
                X509Certificate c = (X509Certificate) cf.generateCertificate(inputStream);
                MessageDigest md = MessageDigest.getInstance("SHA1");
                // The SHA-1 is taken over the whole encoded certificate, not only its public key,
                // despite the variable name.
                byte[] publicKey = md.digest(c.getEncoded());
                String hash = Base64.encodeToString(publicKey, 0x3);
                facetId = "android:apk-key-hash:" + hash;
                if (App.isShowRelease(context, 0x100000L)
                        || context.getString(R.string.hypr_facet_id_override).equals("YES")) {
                    Log.e(TAG, "facetId:" + facetId);
                }
            } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException | CertificateException e) {
                HyprSupportLog.addEntry(context, 4L,
                        "TlvUtil FacetId Exception: " + e.toString(), TAG,
                        1048704L, e);
                // Package-lookup, digest and certificate failures are logged to the support log
                // and reported as a null facet ID rather than thrown.
                facetId = null;
            }
        }
        return facetId;
    }

    //endregion
}
