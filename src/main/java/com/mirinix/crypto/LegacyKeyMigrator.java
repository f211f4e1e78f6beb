package com.mirinix.crypto;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * LegacyKeyMigrator will convert to the MKC keystore key format
 */

final class LegacyKeyMigrator {

    /**
     * storage receives the migrated key pair; context locates and deletes the legacy files.
     */
    private EcKeyManager storage;
    private Context context;

    /**
     * Create a new LegacyKeyMigrator. Context is needed to access the legacy key files.
     * @param context The current context
     * @param storage The storage the migrated key pair is put into
     */
    LegacyKeyMigrator(Context context, EcKeyManager storage) {
        this.context = context;
        this.storage = storage;
    }

    /**
     * Convert the legacy format of the mobile key pair into the MKC keyStore format used here.
     */
    public final void migrateLegacyKey() throws IOException, CertificateException, NoSuchAlgorithmException, UnrecoverableKeyException, InvalidKeyException, InvalidAlgorithmParameterException, NoSuchPaddingException, BadPaddingException, KeyStoreException, IllegalBlockSizeException, ClassNotFoundException {
        // Only ItemNotFoundException is handled: the unreadable legacy file is deleted so
        // migration is not retried. Any other failure propagates and leaves the file in place for
        // a later attempt.
        try {
            // Check if a key pair exists
            File f = context.getFileStreamPath("MobileKeyAgreementPublicKey");

            // Doesn't need migrating if nonexistent, move along
            if (!(f != null && f.exists())) {
                return;
            }

            // Key must be migrated, fetch it and then install it into the storage
            KeyPair kp = readLegacyKeyPair();
            // The migrated pair is stored under the same name as the legacy file.
            storage.storeKeyPair("MobileKeyAgreementPublicKey", kp);
            // We'll remove the legacy key files once the pair is stored,
            // so we don't leave keys around after we no longer need them.
            context.deleteFile("MobileKeyAgreementPublicKey");
            // deleteFile removes only an app file with this name; it does not remove the
            // AndroidKeyStore entry.
            context.deleteFile(storageAlias("MobileKeyAgreementPublicKey"));
        } catch (ItemNotFoundException e) {
            // We were unable to read the existing, we need to delete it
            context.deleteFile("MobileKeyAgreementPublicKey");
        }
    }

    private KeyPair readLegacyKeyPair() throws ItemNotFoundException, CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException, ClassNotFoundException, InvalidAlgorithmParameterException, InvalidKeyException, UnrecoverableKeyException {

        // AndroidKeyStore must be loaded, with a null parameter, before aliases can be queried.
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);

        // Handle case where there is no storage key to decrypt it
        if (!ks.containsAlias(storageAlias("MobileKeyAgreementPublicKey"))) {
            throw new ItemNotFoundException("The storage key for the migrated key doesn't exist, aborting migration");
        }

        // The AES key that wraps the legacy file lives under the suffixed alias.
        SecretKey k = (SecretKey) ks.getKey(storageAlias("MobileKeyAgreementPublicKey"), null);

        try (FileInputStream file = context.openFileInput("MobileKeyAgreementPublicKey")) {
            // File layout is a 12-byte IV followed by the ciphertext with its GCM tag. A 100-byte
            // file gives 88 ciphertext bytes.
            long len = (int)file.getChannel().size() - 12 /* iv length*/;

            /* read back the iv value */
            byte[] encryptedK = new byte[(int)len];
            byte[] iv = new byte[12];

            // Each single read must fill its array. A short read is reported as an IOException.
            int ret = file.read(iv);
            if(ret != 12)
                throw new IOException("unexpected number of bytes read from iv");

            ret = file.read(encryptedK);
            if(ret !=len)
                throw new IOException("unexpected number of bytes read from encryptedK");

            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");

            // Uses a 128-bit tag. A wrong key or altered bytes make doFinal throw
            // AEADBadTagException, a BadPaddingException.
            c.init(Cipher.DECRYPT_MODE, k, new GCMParameterSpec(128, iv));
            byte[] keyBits = c.doFinal(encryptedK);

            // The decrypted bytes are a Java-serialized KeyPair.
            try (ByteArrayInputStream bais = new ByteArrayInputStream(keyBits); ObjectInputStream ois = new ObjectInputStream(bais)) {
                /* read decrypted bytes into keypair */
                KeyPair kp = (KeyPair) ois.readObject();

                /* set decrypted bytes array to zero */
                Arrays.fill(keyBits, (byte) 0);
                return kp;
            }
        }
    }

    private static String storageAlias(String alias) {
        // Appends the literal suffix to form the wrapping key's alias.
        return alias + "STORAGE_KEY_SUFFIX";
    }
}
