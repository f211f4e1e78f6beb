/*
 * Gets an AES key from the Android keystore provider under the caller's alias. It reuses the entry
 * when one exists and creates one on first use, so building it again with the same alias returns
 * the same key. Callers only get the SecretKey handle for use with a cipher.
 */
package com.mirinix.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * The AES-256 GCM key in AndroidKeyStore that protects one ADPContextStorage: loaded when the
 * alias already holds it, generated otherwise.
 */
final class KeyStoreAesKey
{
    /**
     * The same provider name opens the key store and selects the key generator, so a key generated
     * here is stored where getKey looks for it next time.
     */
    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";

    /**
     * Assigned once in the constructor, and never null after a constructor that returned normally.
     */
    final SecretKey aesKey;

    KeyStoreAesKey(String alias) throws UnrecoverableKeyException,
            InvalidAlgorithmParameterException,
            NoSuchAlgorithmException,
            NoSuchProviderException,
            KeyStoreException,
            CertificateException,
            IOException
    {
        // The alias is checked before the keystore is touched. IllegalArgumentException is
        // unchecked, so it is not in the throws list.
        if ((alias == null) || (alias.length() == 0))
        {
            throw new IllegalArgumentException(KeyStoreAesKey.class.getSimpleName() + " alias parameter was null or zero length");
        }

        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
        // A key store must be loaded before any lookup; the Android keystore takes no input
        // stream, hence null.
        keyStore.load(null);
        // Returns null when nothing is stored under the alias, which is what leads to generation
        // below; no password is passed.
        SecretKey key = (SecretKey) keyStore.getKey(alias, null);
        if (key == null)
        {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE);
            // Each key made here is for encryption and decryption in GCM mode only, with no
            // padding and a 256-bit size.
            generator.init(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build());
            key = generator.generateKey();
        }
        aesKey = key;
    }
}
