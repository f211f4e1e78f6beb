/*
 * Stores short strings encrypted under per-prefix RSA key pairs held in the Android KeyStore, with
 * the ciphertext bytes kept in HyprPrefs. Each data prefix yields two names: a preferences key for
 * the ciphertext and a KeyStore name whose lowercase MD5 hex is the real key alias. setEncData
 * generates a key pair, encrypts with its public key and saves the bytes; getEncData reads the
 * bytes and decrypts with the private key under the same hashed alias; deleteEncData removes both
 * the preference and the alias. API 23 and up use RSA with OAEP SHA-256, older releases use RSA
 * with PKCS#1 padding and the legacy generator spec. Every failure surfaces as a HyprException
 * built by createException.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.security.auth.x500.X500Principal;

@SuppressWarnings({"unchecked", "deprecation"})
final public class HyprDbEnc {
  
  // region Methods to Set, Get and Delete Encrypted Data
  public final void setEncData(Context appContext, String dataPrefix, String dataValue) throws HyprException {
    // check limit length of dataValue
    if (dataValue.length() >= 256) {
      // The check counts UTF-16 chars, not encoded bytes, so 255 chars pass and 256 are rejected
      // with an IllegalBlockSizeException wrapped as a HyprException before any key work is done.
      String errorMessage = "setEncData START FAIL size dataPrefix: " + dataPrefix + " size: " + dataValue.length();

      if (App.isShowDebug(appContext, -1L)) Log.e("HYPR_CM_HyprDbEnc", errorMessage);

      throw createException(appContext, new IllegalBlockSizeException(), "setEncData");
    }

    App.isShowDebug(appContext, -1L);

    // For prefix "pin" this gives "pinKEY_STORE_KEYPAIR_KEY"; encryptData hashes it to form the
    // KeyStore alias, and getEncData and deleteEncData hash the same name again.
    String keyStoreKeyName = keyStoreKeyName(dataPrefix);
    byte[] dataValueEnc = encryptData(appContext, dataValue, keyStoreKeyName);

    // For prefix "pin" the ciphertext is stored under "pinPREFS_DATA_ENCRYPT", the name that
    // getEncData and deleteEncData read and remove.
    HyprPrefs.setSettingsParam(appContext, prefsKeyName(dataPrefix), dataValueEnc);

    App.isShowDebug(appContext, -1L);
  }

  public final String getEncData(Context appContext, String dataPrefix) throws HyprException {
    String dataValue;
    App.isShowDebug(appContext, -1L);

    String keyStoreKeyName = keyStoreKeyName(dataPrefix);
    String prefsKeyName = prefsKeyName(dataPrefix);
    // The running SDK level picks both the cipher transformation and whether OAEP parameters are
    // passed, so decryption mirrors the branch encryptWithKey took.
    int buildSdkInt = Build.VERSION.SDK_INT;
    byte[] dataValueDec = decryptWithKey(appContext, keyStoreKeyName, prefsKeyName, buildSdkInt);

    try {
      // Decodes as UTF-8 because encryptWithKey encodes the plaintext as UTF-8 before encrypting.
      dataValue = new String(dataValueDec, "UTF-8");
      App.isShowDebug(appContext, -1L);
    } catch (Exception exc) {
      throw createException(appContext, exc, "getEncData");
    }

    return dataValue;
  }

  public final void deleteEncData(Context appContext, String dataPrefix) throws HyprException {
    App.isShowDebug(appContext, -1L);
    // The preference goes first; if deleting the KeyStore entry then fails, the ciphertext is
    // already gone and a HyprException is still thrown.
    HyprPrefs.deleteSettingsParam(appContext, prefsKeyName(dataPrefix));
    deleteKeyStoreKey(appContext, keyStoreKeyName(dataPrefix));
  }
  // endregion Methods to Set, Get and Delete Encrypted Data

  // region Private Methods

  private static byte[] encryptData(Context appContext, String dataValue, String keyStoreKeyName) throws HyprException {
    App.isShowDebug(appContext, -1L);

    // Hashes the name here, so generateKeyPair and encryptWithKey receive the alias itself and
    // must not hash it again.
    String keystoreKeyHash = md5Hex(appContext, keyStoreKeyName);

    // A key pair is generated under this alias on every call, not only when one is missing.
    generateKeyPair(appContext, keystoreKeyHash);

    byte[] dataValueEnc = encryptWithKey(appContext, keystoreKeyHash, dataValue, Build.VERSION.SDK_INT);
    if (App.isShowDebug(appContext, -1L)) {
      BasicTlvUtils.byteArrayToHexString(dataValueEnc);
    }

    return dataValueEnc;
  }

  private static byte[] encryptWithKey(Context appContext, String keyStoreHash, String textVal, int androidOSVer) throws HyprException {
    PublicKey publicKey;
    Cipher cipher;

    App.isShowDebug(appContext, -1L);

    // getKeyStoreKey
    try {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      // The AndroidKeyStore takes no stream or password; load(null) just initialises it before
      // entries can be read.
      keyStore.load(null);

      // getCertificate returns null for an unknown alias, so a missing key shows up as a
      // NullPointerException wrapped as "getEncryptedData".
      publicKey = keyStore.getCertificate(keyStoreHash).getPublicKey();

      // getEncryptedDataCipher
      cipher = getCipher(appContext, androidOSVer);
      try {
        if (androidOSVer >= Build.VERSION_CODES.M) {
          // On API 23 and up the OAEP spec is given explicitly: SHA-256 for the main digest and
          // SHA-1 for MGF1, and the same spec is used in decryptWithKey.
          OAEPParameterSpec oaepParameterSpec = new OAEPParameterSpec("SHA-256", "MGF1", new MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT);
          cipher.init(Cipher.ENCRYPT_MODE, publicKey, oaepParameterSpec);
        } else {
          cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        }
      } catch (Exception exc) {
        throw createException(appContext, exc, "getEncryptedDataCipher");
      }

    } catch (Exception exc) {
      throw createException(appContext, exc, "getEncryptedData");
    }

    byte[] dataByte;
    try {
      // RSA encrypts a single block here, so plaintext longer than the key and padding allow makes
      // doFinal throw, which becomes a HyprException.
      dataByte = cipher.doFinal(textVal.getBytes("UTF-8"));
    } catch (Exception exc) {
      throw createException(appContext, exc, "getEncryptedData");
    }

    return dataByte;
  }

  private static void generateKeyPair(Context appContext, String keyStoreHash) throws HyprException {
    App.isShowDebug(appContext, -1L);

    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
        // The key is restricted to OAEP padding and SHA-256 or SHA-512 digests, matching the
        // transformation getCipher returns for the same SDK level.
        keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(keyStoreHash, KeyProperties.PURPOSE_DECRYPT)
            .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
            .build());
        keyPairGenerator.generateKeyPair();

        App.isShowDebug(appContext, -1L);
      } else {
        App.isShowDebug(appContext, -1L);

        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        Calendar start = Calendar.getInstance();
        // The certificate's validity starts 26 hours before now and ends ten years ahead, with a
        // fixed subject and serial number 1 for every alias.
        start.add(Calendar.HOUR, -26);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 10);

        keyPairGenerator.initialize(new KeyPairGeneratorSpec.Builder(appContext)
            .setAlias(keyStoreHash)
            .setSubject(new X500Principal("CN=HYPR Data, O=Android Authority"))
            .setSerialNumber(BigInteger.ONE)
            .setStartDate(start.getTime())
            .setEndDate(end.getTime())
            .build());
        keyPairGenerator.generateKeyPair();
      }
    } catch (Exception e) {
      throw createException(appContext, e, "generateKeyPair");
    }
  }

  private static byte[] decryptWithKey(Context appContext, String keyStoreHash, String prefsKeyName, int androidOSVer) throws HyprException {
    App.isShowDebug(appContext, -1L);

    Cipher cipher;

    try {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");  //Use AndroidKeyStore to store the keys
      keyStore.load(null);
      // This is the only place the name is hashed on the read path, turning the name from
      // getEncData into the same alias encryptData used.
      PrivateKey privateKey = (PrivateKey) keyStore.getKey(md5Hex(appContext, keyStoreHash), null);

      cipher = getCipher(appContext, androidOSVer);
      try {
        if (androidOSVer >= Build.VERSION_CODES.M) {
          OAEPParameterSpec oaepParameterSpec = new OAEPParameterSpec("SHA-256", "MGF1", new MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT);
          cipher.init(Cipher.DECRYPT_MODE, privateKey, oaepParameterSpec);
        } else {
          cipher.init(Cipher.DECRYPT_MODE, privateKey);
        }
      } catch (Exception exc) {
        throw createException(appContext, exc, "getDecryptedDataCipher");
      }

      // A missing preference yields an empty byte array, which is still passed to doFinal.
      byte[] encryptedBytes = HyprPrefs.getSettingsParam(appContext,
          prefsKeyName,
          new byte[0]);

      if (App.isShowDebug(appContext, -1L)) {
        BasicTlvUtils.byteArrayToHexString(encryptedBytes);
      }

      return cipher.doFinal(encryptedBytes);
    } catch (Exception e) {
      throw createException(appContext, e, "getDecryptedData");
    }
  }

  private static Cipher getCipher(Context appContext, int androidOSVer) throws HyprException {
    Cipher cipher;

    App.isShowDebug(appContext, -1L);
    try {
      // The threshold is the same API 23 check used in key generation and in both init branches,
      // so all four stay in step.
      if (androidOSVer >= Build.VERSION_CODES.M) {
        App.isShowDebug(appContext, -1L);
        cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
      } else {
        App.isShowDebug(appContext, -1L);
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      }
    } catch (Exception exc) {
      throw createException(appContext, exc, "getCipher");
    }

    return cipher;
  }

  private static void deleteKeyStoreKey(Context appContext, String keyStoreKeyName) throws HyprException {
    try {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);
      keyStore.deleteEntry(md5Hex(appContext, keyStoreKeyName));
    } catch (Exception exc) {
      throw createException(appContext, exc, "deleteKeyStoreKey");
    }
  }

  private static String md5Hex(Context appContext, String text) {
    App.isShowDebug(appContext, -1L);

    String textHash = "";
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("md5");

      // getBytes() uses the platform default charset.
      messageDigest.update(text.getBytes());
      byte[] digest = messageDigest.digest();
      StringBuilder builder = new StringBuilder();
      for (byte b : digest) {
        // Each of the 16 MD5 bytes becomes two uppercase hex digits, e.g. byte 0xAB gives "AB",
        // for 32 characters in all.
        builder.append(String.format("%02X", b));
      }

      // Lowercasing turns "AB" into "ab", so aliases are always lowercase hex.
      textHash = builder.toString().toLowerCase();
    } catch (Exception exc) {
      // Failures are only logged; the method then returns the initial string and never throws.
      if (App.isShowDebug(appContext, -1L)) {
        Log.e("HYPR_CM_HyprDbEnc", "getKeyStoreKeyHash exception", exc);
      }
    }

    return textHash;
  }

  private static String prefsKeyName(String dataPrefix) {
    return dataPrefix + "PREFS_DATA_ENCRYPT";
  }

  private static String keyStoreKeyName(String dataPrefix) {
    return dataPrefix + "KEY_STORE_KEYPAIR_KEY";
  }

  // Logs the cause only in debug mode and returns a HYPR_DB status whose message names the failing
  // step plus the exception text, with a localized display string and a contact-support resolve
  // action.
  private static HyprException createException(Context appContext, Exception exc, String method) {
    if (App.isShowDebug(appContext, -1L)) Log.e("HYPR_CM_HyprDbEnc", "getHyprException", exc);

    return new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_DB,
        1,
        method + " - Exception: " + exc.toString(),
        112531,
        appContext.getString(R.string.hypr_error_display_auth_dbenc_exception),
        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
  }
  // endregion Private Methods
}
