package com.mirinix.hyprandroidcommon.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.Security;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public final class Asn1 {
    static {
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Output is r then s, each fixed at 32 bytes, giving 64 bytes.
     */
    public static byte[] toRawSignatureBytes(BigInteger[] signature) throws IOException {
        final int bufflen = 64; // 256 bit uint +  256 bit uint = 64 bytes

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bufflen);

        final byte[] rBytes = Asn1.toUnsignedByteArray(signature[0]);
        final byte[] sBytes = Asn1.toUnsignedByteArray(signature[1]);
        outputStream.write(rBytes);
        outputStream.write(sBytes);

        final byte[] result = outputStream.toByteArray();

        return result;
    }

    /**
     * @param bigInt - the integer to convert to an unsigned byte array
     * @return the unsigned bytes, stripped or left-padded to 32 bytes
     */
    public static byte[] toUnsignedByteArray(BigInteger bigInt) {
        byte[] bigIntByteArray = bigInt.toByteArray();

        if (bigIntByteArray.length == 32) {
            // already right length
            return bigIntByteArray;
        } else if (bigIntByteArray.length > 32) {
            // need to remove (prepends with 0x00)
            byte[] result = new byte[32];
            // toByteArray is two's-complement, so a value with its top bit set gains a leading
            // 0x00 sign byte; copying the last 32 bytes drops it, e.g. 33 bytes start at index 1.
            System.arraycopy(bigIntByteArray, bigIntByteArray.length - 31 - 1, result, 0, 32);
            return result;
        } else {
            // need to add
            byte[] result = new byte[32];
            // Shorter values are right-aligned and the leading bytes stay zero, e.g. 31 bytes
            // start at index 1.
            System.arraycopy(bigIntByteArray, 0, result, 32 - bigIntByteArray.length, bigIntByteArray.length);
            return result;
        }
    }

}
