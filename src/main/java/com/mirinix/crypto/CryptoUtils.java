package com.mirinix.crypto;

import android.os.Build;

import org.spongycastle.asn1.ASN1BitString;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DEROutputStream;
import org.spongycastle.asn1.DERSequence;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

/**
 * Static helpers that convert keys and ECDSA signatures between Java key objects, ASN.1/DER
 * encodings and raw byte forms.
 */
final class CryptoUtils
{
    private static final byte[] ZERO_BYTE = new byte[] { 0 };

    /**
     * Get public key data from a PublicKey object.
     * @param key The public key object
     * @return The public key bits
     * @throws IOException
     */
    public static byte[] getPublicKeyBits(PublicKey key) throws IOException
    {
        // The X.509 public key encoding is a sequence whose element 1 is the BIT STRING of key
        // bits. An encoding without that shape fails here with a ClassCastException.
        return ((ASN1BitString) (ASN1Sequence.getInstance(new ASN1InputStream(key.getEncoded()).readObject()))
                .getObjectAt(1))
                .getBytes();
    }

    /**
     * Generate a PublicKey from EC key bits.
     * @param curve The name of the curve to use
     * @param xyEncoded The raw key bits
     * @return A valid EcPublicKey
     * @throws NoSuchAlgorithmException If this Android version does not support the algorithm
     * @throws InvalidKeySpecException If the key spec is invalid.
     * @throws InvalidParameterSpecException
     * @throws InvalidAlgorithmParameterException
     */
    public static PublicKey createEcPublicKey(String curve, byte[] xyEncoded) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidAlgorithmParameterException, InvalidParameterSpecException
    {
        // Generate a KeyFactory and try to create a KeySpec, and ultimately a PublicKey, from the encoded bits.
        KeyFactory kf = KeyFactory.getInstance("EC");
        // From API 26 the point is built from its coordinates. Older releases take the branch
        // below, which splices the bits onto a template encoding.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Byte 0 is skipped as the point-format prefix, and the rest is split in half. With 65
            // bytes, x is bytes 1..32 and y is bytes 33..64.
            byte[] xEncoded = Arrays.copyOfRange(xyEncoded, 1, 1 + xyEncoded.length / 2);
            byte[] yEncoded = Arrays.copyOfRange(xyEncoded, xyEncoded.length / 2 + 1, xyEncoded.length);

            // Signum 1 makes the coordinates unsigned, so a first byte with the high bit set is
            // not read as negative.
            BigInteger x = new BigInteger(1, xEncoded);
            BigInteger y = new BigInteger(1, yEncoded);

            ECPoint ecPoint = new ECPoint(x, y);

            // Named curve parameters are resolved through AlgorithmParameters rather than built by
            // hand.
            AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
            parameters.init(new ECGenParameterSpec(curve));
            ECParameterSpec ecParameters = parameters.getParameterSpec(ECParameterSpec.class);

            return kf.generatePublic(new ECPublicKeySpec(ecPoint, ecParameters));
        } else {
            // Drops the caller's prefix byte. The template's own prefix byte is kept in its place.
            byte[] xEncoded = Arrays.copyOfRange(xyEncoded, 1, xyEncoded.length);
            // We'll use a dummy KeyPairGenerator to extract the prefix & algorithm params for the public key.
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC");
            keyPairGenerator.initialize(new ECGenParameterSpec(curve));

            // This key pair exists only to borrow its encoded header for the same curve. Its
            // private key is never used.
            KeyPair keyPair = keyPairGenerator.generateKeyPair();

            byte[] pubBytes = keyPair.getPublic().getEncoded();
            // Header length is the encoding length minus the coordinate bytes. With 64 coordinate
            // bytes: 64/2*8/8*2 = 64, so everything before X and Y is kept. Integer division
            // rounds an odd length down.
            byte[] partialBytes = Arrays.copyOf(pubBytes, pubBytes.length - xEncoded.length / 2 * 8 / 8 * 2);
            byte[] allBytes = new byte[partialBytes.length + xEncoded.length];
            System.arraycopy(partialBytes, 0, allBytes, 0, partialBytes.length);
            System.arraycopy(xEncoded, 0, allBytes, partialBytes.length, xEncoded.length);

            X509EncodedKeySpec x509PublicKeySpec = new X509EncodedKeySpec(allBytes);
            return kf.generatePublic(x509PublicKeySpec);
        }
    }


    /**
     * Convert DER signature to R | S raw signature
     * @param derSig The der signature, must be DER encoded
     * @return The raw signature
     * @throws IOException
     */
    public static byte[] toRawSignature(byte[] derSig) throws IOException
    {
        //DER format

        //first two bytes are sequence and total length
        //next is 0x02 followed by length of r
        //next is 0x02 followed by length of s

        ASN1Sequence s = (ASN1Sequence) ASN1Sequence.getInstance(new ASN1InputStream(derSig)
                .readObject());
        // Element 0 must be r and element 1 must be s, both INTEGERs.
        ASN1Integer R  = (ASN1Integer) s.getObjectAt(0);
        ASN1Integer S = (ASN1Integer) s.getObjectAt(1);

        // toByteArray is minimal two's complement. It can be 33 bytes with a leading zero sign
        // byte, or shorter than 32.
        byte[] rBytes = R.getValue().toByteArray();
        byte[] sBytes = S.getValue().toByteArray();

        byte[] rawR = new byte[32];
        byte[] rawS = new byte[32];

        int roff = rBytes.length-1;
        int soff = sBytes.length-1;

        // Copies right-aligned into 32 bytes. Shorter values are zero-padded on the left; longer
        // values keep only their low 32 bytes, which drops the sign byte. Example: a 33-byte r
        // starting with 0x00 yields its last 32 bytes.
        for(int i=rawR.length-1; i>=0 && roff>=0; i--,roff--)
            rawR[i] = rBytes[roff];

        for(int i=rawS.length-1; i>=0 && soff>=0; i--,soff--)
            rawS[i] = sBytes[soff];




        // The output is always 64 bytes, r followed by s.
        return new ByteBufferBuilder.Builder().addBytes(rawR).addBytes(rawS).build().array();
    }

    /**
     * Convert raw R | S signature to DER signature
     * @param signature The raw signature R | S
     * @return The signature, converted to DER
     * @throws IOException if the DER encoding fails
     */
    public static byte[] toDerSignature(byte[] signature) throws IOException {
        // Splits the input in half. An odd length gives s the extra byte.
        byte[] r = Arrays.copyOfRange(signature, 0, signature.length/2);
        byte[] s = Arrays.copyOfRange(signature, signature.length/2, signature.length);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DEROutputStream derOutputStream = new DEROutputStream(outputStream);
        ASN1EncodableVector v = new ASN1EncodableVector();
        // Signum 1 reads r and s as unsigned, so a high first byte stays positive.
        v.add(new ASN1Integer(new BigInteger(1, r)));
        v.add(new ASN1Integer(new BigInteger(1, s)));
        derOutputStream.writeObject(new DERSequence(v));
        return outputStream.toByteArray();
    }

    /**
     * Parses properly formatted RSA public key part bits into a proper RSAPublicKey object
     * @param rsaBits The raw bits of the public key
     * @return The object created from the bits
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException If the key spec is invalid.
     */
    public static RSAPublicKey parseRsaPublicKey(byte[] rsaBits) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Layout is a 256-byte modulus followed by a 3-byte exponent. Input shorter than 256 bytes
        // throws on the exponent copy; 256 to 258 bytes zero-fills the exponent's tail.
        final KeyFactory factory = KeyFactory.getInstance("RSA");

        //FIXME get the client key size instead of hardcoding 2048 / assuming e is 3 bytes
        byte[] n = Arrays.copyOfRange(rsaBits, 0, 256);
        new StringBuilder("modulus n:").append(Utilities.bytesToHexString(n));

        byte[] e = Arrays.copyOfRange(rsaBits, 256, 259);
        new StringBuilder("modulus e:").append(Utilities.bytesToHexString(e));

        return (RSAPublicKey)factory.generatePublic(new RSAPublicKeySpec(new BigInteger(1, n), new BigInteger(1, e)));
    }

    /**
     * Determine the padded length for a given length.
     * @param len The length of the value that needs padding
     * @return The length rounded up to a multiple of 16
     */
    public static int padToBlockSize(int len) {
        // Always adds 1 to 16 bytes, so an exact multiple gains a whole block. Examples: 20
        // becomes 32, and 32 becomes 48.
        int mod = len % 0x10;
        if(mod == 0) {
            mod = 0x10;
        }
        int pad = len + (0x10 - mod);
        return pad;
    }

    /**
     * Generate a random IV that will be used to encrypt the payload sent to the trusted container
     * @return A valid IV in byte array format
     */
    public static byte[] generateIv() {
        // Returns a new random 16-byte value on every call.
        SecureRandom random = new SecureRandom();

        byte[] bytes = new byte[0x10];
        random.nextBytes(bytes);
        return bytes;
    }
}
