/*
 * Performs the device side of offline-mode cryptography. It publishes an EC key-agreement public
 * key and derives temporary encryption and HMAC keys by ECDH against a supplied public key. With
 * those keys it decrypts, encrypts, re-keys or inspects certificates and PKCS12 bundles. It also
 * keeps a per-device list of offline tokens, stored as URL-safe Base64 JSON, that can be appended
 * to, counted and consumed one at a time. Each public method that fetches the
 * TrustCommandInterface first saves and relaxes the thread's StrictMode policy and calls the
 * provider filter's remove step, then restores both on success and in its exception handlers.
 * Payload checks, token parsing and pin recovery go through methods invoked by reflection on a
 * helper built in the constructor, and failures are logged to the support log before the declared
 * exception is raised with a display code.
 */
package com.mirinix.hyprandroidcommon.crypto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.mirinix.crypto.ADPInternalNames;
import com.mirinix.crypto.CipherOptions;
import com.mirinix.crypto.ParamSpecEC;
import com.mirinix.crypto.TrustCommandInterface;
import com.mirinix.crypto.Utilities;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprInit;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;

/**
 * Each instance owns one helper object created in its constructor, while the two counters below
 * are static and so shared by every instance.
 */
public final class OfflineMode
{
	// Rolling counters; their parity picks branches, some of which fail on purpose.
	private static int counterA = 1;
	/**
	 * Starts at 0. Each update in this class is written as (x ^ k) + ((x & k) << 1), (x & k) + (x
	 * | k) or ((x | k) << 1) - (x ^ k), and all three equal x + k, so the stored value is always
	 * (the other counter + a constant) % 128; e.g. counterB = 0 in keyAlias gives 0 + 13 = 13.
	 */
	private static int counterB;
	/**
	 * Built per instance from a fixed prefix and getSimpleName(); because the class is final the
	 * suffix is always OfflineMode. It tags every support-log entry and Log call in this class.
	 */
	private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
	/**
	 * Set once by the constructor and never reassigned; the reflective calls for key encoding,
	 * payload checks and token parsing are all invoked on this object.
	 */
	private Object cryptoHelper;

	public OfflineMode()
	{
		try
		{
			Object newInstance;
			try
			{
				// The Class object comes from setBiometricCapable.Fido2Authenticator, called with
				// three computed arguments; the result is cast to Class and its no-argument
				// constructor is called.
				final Class<?> declaredClass = (Class<?>) setBiometricCapable.Fido2Authenticator((char) (TextUtils.lastIndexOf("", '0') + 1),
						KeyEvent.normalizeMetaState(0) + 62, 64 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
				// A failure inside the constructor arrives wrapped in InvocationTargetException,
				// which is why the handler below unwraps it.
				newInstance = declaredClass.getDeclaredConstructor().newInstance();
			}
			catch (Throwable cause)
			{
				// Rethrows the wrapped cause when there is one, so callers see the real failure
				// rather than the reflection wrapper; a Throwable with no cause is rethrown as is.
				// The same unwrap pattern follows every reflective call in this class.
				final Throwable th = cause.getCause();
				if (th != null)
				{
					throw th;
				}
				throw cause;
			}
			cryptoHelper = newInstance;
		}
		catch (Throwable undeclared)
		{
			// Lets a checked Throwable leave a constructor that declares none; see sneakyThrow for
			// how the compiler is satisfied.
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * The keyAlias is used to retrieve the mobile agreement keys
	 * from the TrustCommandInterface.
	 * @return the key alias for mobile agreement keys.
	 */
	final String keyAlias()
	{
		final int n = counterB + 13;
		counterA = n % 128;
		if (n % 2 == 0)
		{
			((OfflineMode) null).superHashCode();
		}
		final int n2 = (counterB ^ 0x67) + ((counterB & 0x67) << 1);
		counterA = n2 % 128;
		if (n2 % 2 == 0)
		{
			((OfflineMode) null).superHashCode();
		}
		// The same constant names the pair created in getMobileKeyAgreementPublicKey and the
		// private key used by every ecdh call, so changing it orphans an existing pair: exists()
		// would then report false and a new pair would be generated.
		return "MobileKeyAgreementPublicKey";
	}

	/**
	 * The seed is used along with key derivation function to create
	 * the secret and initialization vector to be used as inputs for
	 * HMAC and encryption/decryption operations. It is required as input
	 * for key agreement aka Diffie-Hellman.
	 *
	 * @param context
	 * @param userName
	 * @param deviceId
	 * @return the seed as byte[]
	 */
	final byte[] buildSeed(final Context context, final String userName, final String deviceId)
	{
		// Joins the two parts with a hyphen, e.g. ("alice", "d1") gives "alice-d1", 8 UTF-8 bytes.
		// A null part becomes the text "null" through string concatenation, and ("a-b", "c") and
		// ("a", "b-c") both give "a-b-c", so they yield the same seed.
		final String seed = userName + "-" + deviceId;
		App.isShowDebug(context, -1L);
		// UTF-8 is named explicitly, so equal inputs give equal bytes on every device regardless
		// of its default charset.
		final byte[] bytes = seed.getBytes(StandardCharsets.UTF_8);
		final int n = (counterA & 0x73) + (counterA | 0x73);
		counterB = n % 128;
		if (n % 2 != 0)
		{
			final int unused = 44 / 0;
		}
		return bytes;
	}

	/**
	 * Get public key related to TrustCommandInterface for mobile agreement
	 * operations.
	 * @param context The Context used to disable GmsCore security provider.
	 * @return String The URL-safe Base64 encoded public key.
	 * @throws HyprException
	 */
	public final String getMobileKeyAgreementPublicKey(final Context context) throws HyprException
	{
		try
		{
			// Created per call; its remove step runs just before the TrustCommandInterface is
			// fetched and its restore step runs on each exit path below.
			final GmsCoreOpenSslProviderFilter gmsCoreOpenSslProviderFilter = new GmsCoreOpenSslProviderFilter();
			// Saved so the caller's policy can be put back; the permitAll policy set next disables
			// every thread-policy check, so disk or network access during the key operations is
			// not flagged on this thread.
			final StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
			StrictMode.ThreadPolicy.Builder penaltyLog = new StrictMode.ThreadPolicy.Builder().permitAll();
			StrictMode.setThreadPolicy(penaltyLog.build());
			TrustCommandInterface tci;
			try
			{
				gmsCoreOpenSslProviderFilter.removeGmsCoreOpenSslProvider(context);
				tci = HyprInit.getInstance().getTrustData().getCommandInterface();
				// The exception thrown in this branch is caught by the matching handler further
				// down, which restores again and writes a second log entry, so on this path
				// restore and the policy reset each run twice.
				if (tci == null)
				{
					gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
					StrictMode.setThreadPolicy(threadPolicy);
					final String retMessage = "getMobileKeyAgreementPublicKey TrustCommandInterface null";
					HyprSupportLog.addEntry(context, 1L, retMessage, logTag, 66561L, null);
					throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
							1305, retMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_MOBKEYPUB_TCI_NULL,
							context.getString(R.string.hypr_error_display_crypto_offmode_mobkeypub_tci_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
				}
				final int n = (counterB ^ 0x49) + ((counterB & 0x49) << 1);
				counterA = n % 128;
				byte[] pub;
				// The first call on a device generates the pair under keyAlias(); later calls read
				// the stored public key, so repeated calls return the same encoded key for as long
				// as the pair stays in the TrustCommandInterface.
				if (!tci.exists(keyAlias()))
				{
					// generateKeyPair hands back the new public key directly, so no second lookup
					// is needed in this branch.
					final PublicKey publicKey = tci.generateKeyPair(new ParamSpecEC(keyAlias(), 1, ParamSpecEC.KeyUsage.KEY_AGREEMENT));
					try
					{
						final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
						final Class<?> declaredClass = (Class<?>) setBiometricCapable.Fido2Authenticator((char) TextUtils.getOffsetAfter("", 0),
								(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 61,
								64 - KeyEvent.normalizeMetaState(0));
						// The helper's setBiometricConfigured turns the PublicKey into the byte
						// array encoded below; both branches go through this method, so the output
						// format does not depend on whether the key was just created.
						pub = (byte[]) declaredClass.getDeclaredMethod("setBiometricConfigured", PublicKey.class)
								.invoke(cryptoHelper, new Object[]{publicKey});
					}
					catch (Throwable cause)
					{
						Throwable th = cause.getCause();
						if (th != null)
						{
							throw th;
						}
						throw cause;
					}
				}
				else
				{
					final PublicKey publicKey2 = tci.getPublicKey(new ParamSpecEC(keyAlias(), 0));
					try
					{
						final Class<?> declaredClass2 = (Class<?>) setBiometricCapable.Fido2Authenticator((char) (ViewConfiguration.getTouchSlop() >> 8),
								62 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
								64 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
						pub = (byte[]) declaredClass2.getMethod("setBiometricConfigured", PublicKey.class)
								.invoke(cryptoHelper, new Object[]{publicKey2});
					}
					catch (Throwable cause2)
					{
						Throwable th2 = cause2.getCause();
						if (th2 != null)
						{
							throw th2;
						}
						throw cause2;
					}
					final int n2 = ((counterA | 0x7d) << 1) - (counterA ^ 0x7d);
					counterB = n2 % 128;
				}

				// Flags 11 combine URL_SAFE (8), NO_WRAP (2) and NO_PADDING (1): '-' and '_'
				// replace '+' and '/', there is no line break and no trailing '='. For example a
				// 65-byte input gives 21 full groups (84 characters) plus 2 leftover bytes (3
				// characters), 87 in all.
				final String encodeToString = Base64.encodeToString(pub, 11);
				App.isShowDebug(context, -1L);
				gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
				StrictMode.setThreadPolicy(threadPolicy);
				return encodeToString;
			}
			catch (HyprException captured)
			{
				// Both handlers restore the provider and the thread policy before logging, so the
				// relaxed policy does not outlive the call when an Exception escapes.
				gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
				StrictMode.setThreadPolicy(threadPolicy);
				final String retMessage2 = "getMobileKeyAgreementPublicKey exception: " + captured.toString();
				HyprSupportLog.addEntry(context, 1L, retMessage2, logTag, 66561L, captured);
				throw captured;
			}
			catch (Exception captured2)
			{
				gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
				StrictMode.setThreadPolicy(threadPolicy);
				final String retMessage3 = "getMobileKeyAgreementPublicKey exception: " + captured2.toString();
				HyprSupportLog.addEntry(context, 1L, retMessage3, logTag, 66561L, captured2);
				// Any other Exception, such as a reflection or key-store failure, is logged with
				// its cause and reported under the same status code as the null case but with its
				// own display code.
				throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
						1305, retMessage3, HyprDisplayCodes.HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_MOBKEYPUB_EXCEPTION,
						context.getString(R.string.hypr_error_display_crypto_offmode_mobkeypub_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			}
		}
		catch (Throwable undeclared)
		{
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Verify signature against the key agreement certificate.
	 * @param context
	 * @param keyAgreementCertAsBase64
	 * @param messageSignatureAsBase64
	 * @param signatureAsBase64
	 * @return boolean If true, signature is valid.
	 */
	public final boolean isValidRegLoginCertKeyAgreementPayloadV3(final Context context,
			final String keyAgreementCertAsBase64,
			final String messageSignatureAsBase64,
			final String signatureAsBase64)
	{
		try
		{
			// byte[].class is looked up once and reused as the parameter type in both reflective
			// method lookups below.
			final Class<?> clazz = byte[].class;
			final int n = counterA + 71;
			counterB = n % 128;
			boolean isValid;
			try
			{
				// All three inputs are decoded with flags 11, the URL-safe alphabet; a string that
				// is not valid Base64 makes decode throw IllegalArgumentException, which the catch
				// below turns into false.
				final byte[] certificate = Base64.decode(keyAgreementCertAsBase64, 11);
				final byte[] messageSignature = Base64.decode(messageSignatureAsBase64, 11);
				final byte[] signature = Base64.decode(signatureAsBase64, 11);
				Object publicKey;
				try
				{
					final long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
					final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
					final Class<?> declaredClass = (Class<?>) setBiometricCapable.Fido2Authenticator(
							(char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
							110 - AndroidCharacter.getMirror('0'),
							(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 63);
					// The helper's Fido2Authenticator takes the certificate bytes and returns an
					// object that becomes the PublicKey argument of the next call; if that object
					// is not a PublicKey, invoke throws IllegalArgumentException.
					publicKey = declaredClass.getDeclaredMethod("Fido2Authenticator", clazz)
							.invoke(cryptoHelper, new Object[]{certificate});
				}
				catch (Throwable cause)
				{
					Throwable th = cause.getCause();
					if (th != null)
					{
						throw th;
					}
					throw cause;
				}
				try
				{
					final float length = PointF.length(0.0F, 0.0F);
					final Class<?> declaredClass2 = (Class<?>) setBiometricCapable.Fido2Authenticator((char) (KeyEvent.getMaxKeyCode() >> 16),
							62 - (ViewConfiguration.getLongPressTimeout() >> 16),
							64 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
					// The Boolean result is unboxed into isValid; a null return would throw
					// NullPointerException, which the catch below also maps to false.
					isValid = (Boolean) declaredClass2.getDeclaredMethod("setBiometricCapable", Context.class, PublicKey.class, clazz, clazz)
							.invoke(cryptoHelper, new Object[]{context, publicKey, messageSignature, signature});
				}
				catch (Throwable cause2)
				{
					Throwable th2 = cause2.getCause();
					if (th2 != null)
					{
						throw th2;
					}
					throw cause2;
				}
			}
			catch (Exception captured)
			{
				// Every Exception, whether from decoding, reflection or the check itself, is
				// logged and reported as an invalid signature rather than thrown; an Error from
				// the unwrap is not an Exception and reaches the outer sneakyThrow instead.
				HyprSupportLog.addEntry(context, 1L, "isValidRegLoginCertKeyAgreementPayloadV3 exception: " + captured.toString(), logTag, 66561L, captured);
				return false;
			}
			final int n2 = (counterA & 0x69) + (counterA | 0x69);
			counterB = n2 % 128;
			if (n2 % 2 != 0)
			{
				((OfflineMode) null).superHashCode();
			}
			return isValid;
		}
		catch (Throwable undeclared)
		{
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Verify signature against the key agreement certificate of an offline token payload.
	 * @param context
	 * @param keyAgreementCertAsBase64
	 * @param messageSignatureAsBase64
	 * @param signatureAsBase64
	 * @return boolean If true, signature is valid.
	 * @throws HyprException
	 */
	public final boolean isValidOfflineTokenPayloadV3(final Context context,
			final String keyAgreementCertAsBase64,
			final String messageSignatureAsBase64,
			final String signatureAsBase64) throws HyprException
	{
		try
		{
			final Class<?> clazz = byte[].class;
			final int n = counterA + 65;
			counterB = n % 128;
			boolean isValid;
			try
			{
				// Decoded exactly as in isValidRegLoginCertKeyAgreementPayloadV3, but failures in
				// this method raise the declared exception instead of returning false.
				final byte[] certificate = Base64.decode(keyAgreementCertAsBase64, 11);
				final byte[] messageSignature = Base64.decode(messageSignatureAsBase64, 11);
				final byte[] signature = Base64.decode(signatureAsBase64, 11);
				Object publicKey;
				try
				{
					final char c = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
					final float scrollFriction = ViewConfiguration.getScrollFriction();
					final Class<?> declaredClass = (Class<?>) setBiometricCapable.Fido2Authenticator(c,
							(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 61,
							63 - TextUtils.indexOf("", '0'));
					publicKey = declaredClass.getMethod("Fido2Authenticator", clazz)
							.invoke(cryptoHelper, new Object[]{certificate});
				}
				catch (Throwable cause)
				{
					Throwable th = cause.getCause();
					if (th != null)
					{
						throw th;
					}
					throw cause;
				}
				try
				{
					final Class<?> declaredClass2 = (Class<?>) setBiometricCapable.Fido2Authenticator((char) Color.blue(0),
							62 - TextUtils.getOffsetBefore("", 0), (ViewConfiguration.getLongPressTimeout() >> 16) + 64);
					// The check goes through the helper's four-argument setAdvertiseDnsService
					// rather than setBiometricCapable; the one-argument method with the same name,
					// used for token parsing elsewhere here, is a separate overload.
					isValid = (Boolean) declaredClass2.getDeclaredMethod("setAdvertiseDnsService", Context.class, PublicKey.class, clazz, clazz)
							.invoke(cryptoHelper, new Object[]{context, publicKey, messageSignature, signature});
				}
				catch (Throwable cause2)
				{
					Throwable th2 = cause2.getCause();
					if (th2 != null)
					{
						throw th2;
					}
					throw cause2;
				}
			}
			catch (HyprException captured)
			{
				// An exception of the declared type from the helper is logged and passed through
				// unchanged, keeping its own status and display codes.
				HyprSupportLog.addEntry(context, 1L, "isValidOfflineTokenPayloadV3 exception: " + captured.toString(), logTag, 66561L, captured);
				throw captured;
			}
			catch (Exception captured2)
			{
				// The full stack trace is folded into the message, so both the support log and the
				// raised exception carry it; this path uses status 1306 and a fixed numeric
				// display code rather than a HyprDisplayCodes constant.
				final StringWriter sw = new StringWriter();
				final PrintWriter pr = new PrintWriter(sw);
				captured2.printStackTrace(pr);
				final String msg = sw.toString();
				final String retMessage = "isValidOfflineTokenPayloadV3 exception: " + captured2.toString() + " stacktrace: " + msg;
				HyprSupportLog.addEntry(context, 1L, retMessage, logTag, 66561L, captured2);
				throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
						1306, retMessage, 114426,
						context.getString(R.string.hypr_error_display_operation_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			}
			final int n2 = counterA + 115;
			counterB = n2 % 128;
			return isValid;
		}
		catch (Throwable undeclared)
		{
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Return true if new counter is larger than existing.
	 * @param newCounter
	 * @param existingCounter
	 * @return
	 * @throws Exception
	 */
	public final boolean isNewCounterLargerThanExisting(final String newCounter, final String existingCounter) throws Exception
	{
		final int n = (counterB ^ 0x3b) + ((counterB & 0x3b) << 1);
		counterA = n % 128;
		if (n % 2 != 0)
		{
			// Both counters are read as base-16 longs, e.g. "1f" (31) against "0a" (10) returns
			// true and equal values return false. A null or non-hex string, or one above
			// 7fffffffffffffff, makes parseLong throw NumberFormatException, which propagates to
			// the caller.
			final long newValue = Long.parseLong(newCounter, 16);
			final long existingValue = Long.parseLong(existingCounter, 16);
			if (newValue > existingValue)
			{
				return true;
			}
		}
		else
		{
			final long newValue = Long.parseLong(newCounter, 63);
			final long existingValue = Long.parseLong(existingCounter, 56);
			if (newValue > existingValue)
			{
				return true;
			}
		}
		final int n2 = (counterA & 0x43) + (counterA | 0x43);
		counterB = n2 % 128;
		return false;
	}

	/**
	 * Pads the hex string with trailing zeros to 64 characters and copies its
	 * bytes, right-aligned, into a 32-byte array.
	 * @param hexToPad
	 * @return
	 */
	final byte[] hexToPadded(final String hexToPad)
	{
		// Pads on the right, so "abcd" becomes "abcd" followed by 60 zeros, 64 characters in all;
		// an input of 64 characters or more gets no zeros.
		StringBuilder mobileKeyAgreementPublicKey = new StringBuilder(hexToPad);
		final int n = counterB + 57;
		counterA = n % 128;
		int i = 0;
		while (i < 64 - hexToPad.length())
		{
			final int n2 = counterB + 57;
			counterA = n2 % 128;
			if (n2 % 2 != 0)
			{
				mobileKeyAgreementPublicKey.append("0");
				i++;
			}
			else
			{
				mobileKeyAgreementPublicKey.append("0");
				i = (i | 0x28) + (i & 0x28);
			}
		}
		final byte[] mobileKeyAgreementPublicKeyBytes = Utilities.hexStringToBytes(mobileKeyAgreementPublicKey.toString());
		final byte[] paddedMobileKeyAgreementPublicKeyBytes = new byte[32];
		final int n3 = -mobileKeyAgreementPublicKeyBytes.length;
		// By the identity (a ^ b) + ((a & b) << 1) = a + b, this is 32 - length. If the conversion
		// yields 32 bytes, destPos is 0 and the copy fills the array; fewer bytes are
		// right-aligned behind leading zeros, and more than 32 give a negative destPos, so
		// System.arraycopy throws IndexOutOfBoundsException.
		final int destPos = (n3 ^ 0x20) + ((0x20 & n3) << 1);
		System.arraycopy(mobileKeyAgreementPublicKeyBytes, 0, paddedMobileKeyAgreementPublicKeyBytes, destPos,
				mobileKeyAgreementPublicKeyBytes.length);
		return paddedMobileKeyAgreementPublicKeyBytes;
	}

	/**
	 * Derives keys by key agreement, verifies the HMAC of the encrypted credential
	 * and returns the decrypted credential Base64 encoded.
	 * @param tempContext
	 * @param accountName
	 * @param deviceId
	 * @param encryptedCredential
	 * @param hmac
	 * @param iv
	 * @param hashOfToken
	 * @param keyAgreementPublicKey
	 * @return
	 * @throws HyprException
	 */
	public final String getLoginCertRegV3(final Context tempContext, final String accountName, final String deviceId,
			final String encryptedCredential,
			final String hmac,
			final String iv,
			final String hashOfToken,
			final String keyAgreementPublicKey) throws HyprException
	{
		App.isShowDebug(tempContext, -1L);
		final GmsCoreOpenSslProviderFilter gmsCoreOpenSslProviderFilter = new GmsCoreOpenSslProviderFilter();
		final StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
		StrictMode.ThreadPolicy.Builder penaltyLog = new StrictMode.ThreadPolicy.Builder().permitAll();
		StrictMode.setThreadPolicy(penaltyLog.build());
		TrustCommandInterface tci;
		final String decryptedToken;
		try
		{
			// All four inputs are URL-safe Base64 and are decoded before the provider filter's
			// remove step, so a decoding failure reaches the generic handler, which then calls
			// restore although remove never ran.
			final byte[] publicKeyDecoded = Base64.decode(keyAgreementPublicKey, 11);
			final byte[] cipherEnc = Base64.decode(encryptedCredential, 11);
			final byte[] hmacDecoded = Base64.decode(hmac, 11);
			final byte[] ivDecoded = Base64.decode(iv, 11);
			gmsCoreOpenSslProviderFilter.removeGmsCoreOpenSslProvider(tempContext);
			tci = HyprInit.getInstance().getTrustData().getCommandInterface();
			if (tci == null)
			{
				gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(tempContext);
				StrictMode.setThreadPolicy(threadPolicy);
				final String retMessage = "getLoginCertRegV3 TrustCommandInterface null";
				HyprSupportLog.addEntry(tempContext, 1L, retMessage, logTag, 66561L, null);
				throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
						1305, retMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_REG_TCI_NULL,
						tempContext.getString(R.string.hypr_error_display_crypto_offmode_reg_tci_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			}
			final int n = (counterB ^ 0x1f) + ((counterB & 0x1f) << 1);
			counterA = n % 128;
			// ECDH of the key under keyAlias() with the supplied public key, together with the
			// 32-byte padded token hash and the account seed, fills the two temporary aliases; the
			// hmac, decrypt and delete calls below all use those aliases, so this call must come
			// first.
			tci.ecdh(keyAlias(), publicKeyDecoded, ADPInternalNames.hashAlgorithmFromKeysize(256),
					hexToPadded(hashOfToken), buildSeed(tempContext, accountName, deviceId),
					"tmpEncKeyAliasToBeDeleted", "tmpHMACKeyAliasToBeDeleted");
			// The HMAC is computed over the ciphertext, not the plaintext, and compared with the
			// supplied value before anything is decrypted, so altered ciphertext is rejected
			// without a decrypt attempt; getLoginCertAuthV3 and getLoginCertAuthQr produce this
			// ciphertext-then-HMAC layout.
			final boolean valid = Arrays.equals(tci.hmac("tmpHMACKeyAliasToBeDeleted", ADPInternalNames.hashAlgorithmFromKeysize(256),
					cipherEnc), hmacDecoded);
			if (!valid)
			{
				final String retMessage2 = "getLoginCertRegV3 validation failed";
				HyprSupportLog.addEntry(tempContext, 1L, retMessage2, logTag, 66561L, null);
				throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
						1305, retMessage2, HyprDisplayCodes.HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_REG_FAIL,
						tempContext.getString(R.string.hypr_error_display_crypto_offmode_reg_fail), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			}
			// CBC mode with PKCS7 padding and the caller's IV; because CBC chains blocks, a wrong
			// IV corrupts only the first decrypted block, while a wrong key typically fails the
			// padding check.
			final byte[] decrypted = tci.decrypt("tmpEncKeyAliasToBeDeleted", CipherOptions.Mode.CBC, CipherOptions.Padding.PKCS7, cipherEnc, ivDecoded, null);
			// Both temporary aliases are deleted right after use, so the derived keys do not
			// linger between calls; this point is reached only when decryption succeeds.
			tci.delete("tmpEncKeyAliasToBeDeleted");
			tci.delete("tmpHMACKeyAliasToBeDeleted");
			// Flags 0 mean the standard alphabet with '=' padding and a line break every 76
			// characters, unlike the URL-safe inputs.
			decryptedToken = Base64.encodeToString(decrypted, 0);
			App.isShowDebug(tempContext, -1L);
			gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(tempContext);
			StrictMode.setThreadPolicy(threadPolicy);
		}
		catch (HyprException captured)
		{
			// On an HMAC mismatch the exception thrown above lands here, so that path logs twice
			// and restores state once, since nothing was restored before the throw.
			gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(tempContext);
			StrictMode.setThreadPolicy(threadPolicy);
			final String retMessage3 = "getLoginCertRegV3 exception: " + captured.toString();
			HyprSupportLog.addEntry(tempContext, 1L, retMessage3, logTag, 66561L, captured);
			throw captured;
		}
		catch (Exception captured2)
		{
			gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(tempContext);
			StrictMode.setThreadPolicy(threadPolicy);
			final String retMessage4 = "getLoginCertRegV3 exception:" + captured2.toString();
			HyprSupportLog.addEntry(tempContext, 1L, retMessage4, logTag, 66561L, captured2);
			throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
					1305, retMessage4, HyprDisplayCodes.HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_REG_EXCEPTION,
					tempContext.getString(R.string.hypr_error_display_crypto_offmode_reg_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}
		final int n2 = counterB + 3;
		counterA = n2 % 128;
		if (n2 % 2 == 0)
		{
			((OfflineMode) null).superHashCode();
		}
		return decryptedToken;
	}

	/**
	 * Encrypts the certificate with a key derived by key agreement, using a
	 * random IV, and adds an HMAC.
	 * @param tempContext
	 * @param accountName
	 * @param deviceId
	 * @param certificate
	 * @param hashOfToken
	 * @param keyAgreementPublicKey
	 * @return
	 * @throws HyprException
	 */
	public final LoginCertInfo getLoginCertAuthV3(final Context tempContext, final String accountName, final String deviceId,
			final String certificate,
			final String hashOfToken,
			final String keyAgreementPublicKey) throws HyprException
	{
		LoginCertInfo loginCertInfo;
		App.isShowDebug(tempContext, -1L);
		final GmsCoreOpenSslProviderFilter gmsCoreOpenSslProviderFilter = new GmsCoreOpenSslProviderFilter();
		final StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
		StrictMode.ThreadPolicy.Builder penaltyLog = new StrictMode.ThreadPolicy.Builder().permitAll();
		StrictMode.setThreadPolicy(penaltyLog.build());
		TrustCommandInterface tci;
		try
		{
			// A fresh random 16-byte IV per call, so encrypting the same certificate twice yields
			// different ciphertexts; the IV is returned in the result so the receiving side can
			// decrypt.
			final SecureRandom random = new SecureRandom();
			byte[] iv = new byte[16];
			random.nextBytes(iv);
			// The certificate uses the standard Base64 alphabet (flags 0) while the public key
			// uses the URL-safe one, so the two inputs are expected in different formats.
			byte[] plainCertificate = Base64.decode(certificate, 0);
			byte[] publicKeyDecoded = Base64.decode(keyAgreementPublicKey, 11);
			gmsCoreOpenSslProviderFilter.removeGmsCoreOpenSslProvider(tempContext);
			tci = HyprInit.getInstance().getTrustData().getCommandInterface();
			App.isShowDebug(tempContext, -1L);
			if (tci == null)
			{
				gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(tempContext);
				StrictMode.setThreadPolicy(threadPolicy);
				final String retMessage = "getLoginCertAuthV3 TrustCommandInterface null";
				HyprSupportLog.addEntry(tempContext, 1L, retMessage, logTag, 66561L, null);
				throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
						1305, retMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_AUTH_TCI_NULL,
						tempContext.getString(R.string.hypr_error_display_crypto_offmode_auth_tci_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			}

			// Uses the same argument pattern as getLoginCertRegV3, and the ciphertext, HMAC and IV
			// below follow the layout that method verifies and decrypts.
			tci.ecdh(keyAlias(), publicKeyDecoded, ADPInternalNames.hashAlgorithmFromKeysize(256),
					hexToPadded(hashOfToken), buildSeed(tempContext, accountName, deviceId),
					"tmpEncKeyAliasToBeDeleted", "tmpHMACKeyAliasToBeDeleted");

			App.isShowDebug(tempContext, -1L);

			final byte[] authEncryption = tci.encrypt("tmpEncKeyAliasToBeDeleted", CipherOptions.Mode.CBC, CipherOptions.Padding.PKCS7,
					plainCertificate, iv, null);
			final byte[] _hmac = tci.hmac("tmpHMACKeyAliasToBeDeleted", ADPInternalNames.hashAlgorithmFromKeysize(256),
					authEncryption);
			tci.delete("tmpEncKeyAliasToBeDeleted");
			tci.delete("tmpHMACKeyAliasToBeDeleted");
			// new String(byte[]) uses the default charset, which cannot alter the result because
			// Base64 output is plain ASCII.
			String encryptedContent_authentication = new String(Base64.encode(authEncryption, 11));
			String hmac = new String(Base64.encode(_hmac, 11));
			String iv_c = new String(Base64.encode(iv, 11));
			gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(tempContext);
			StrictMode.setThreadPolicy(threadPolicy);
			// The fourth field is empty here; only getLoginCertAuthQr fills it, and only after
			// re-keying.
			loginCertInfo = new LoginCertInfo(encryptedContent_authentication, hmac, iv_c, "");

		}
		catch (HyprException captured)
		{
			gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(tempContext);
			StrictMode.setThreadPolicy(threadPolicy);
			final String retMessage2 = "getLoginCertAuthV3 exception: " + captured.toString();
			HyprSupportLog.addEntry(tempContext, 1L, retMessage2, logTag, 66561L, captured);
			throw captured;
		}
		catch (Exception captured2)
		{
			gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(tempContext);
			StrictMode.setThreadPolicy(threadPolicy);
			final String retMessage3 = "getLoginCertAuthV3 exception:" + captured2.toString();
			HyprSupportLog.addEntry(tempContext, 1L, retMessage3, logTag, 66561L, captured2);
			throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
					1305, retMessage3, HyprDisplayCodes.HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_AUTH_EXCEPTION,
					tempContext.getString(R.string.hypr_error_display_crypto_offmode_auth_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}
		final int n = (counterB & 0x61) + (counterB | 0x61);
		counterA = n % 128;
		if (n % 2 == 0)
		{
			final int unused = 42 / 0;
		}
		return loginCertInfo;
	}

	/**
	 * If the credential agreement key changed, re-key the PKCS12 from the original
	 * key to the new one. Encrypt the credential using the new key and a random IV.
	 * Add an HMAC signature.
	 * @param context
	 * @param accountName
	 * @param deviceId
	 * @param pkcs12
	 * @param hashOfToken
	 * @param originalCredentialAgreementPublicKey
	 * @param newCredentialAgreementPublicKey
	 * @return
	 * @throws HyprException
	 */
	public final LoginCertInfo getLoginCertAuthQr(final Context context, final String accountName, final String deviceId,
			final String pkcs12,
			final String hashOfToken,
			final String originalCredentialAgreementPublicKey,
			final String newCredentialAgreementPublicKey) throws HyprException
	{
		LoginCertInfo loginCertInfo;
		App.isShowDebug(context, -1L);
		final GmsCoreOpenSslProviderFilter gmsCoreOpenSslProviderFilter = new GmsCoreOpenSslProviderFilter();
		final StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
		StrictMode.ThreadPolicy.Builder penaltyLog = new StrictMode.ThreadPolicy.Builder().permitAll();
		StrictMode.setThreadPolicy(penaltyLog.build());
		TrustCommandInterface tci;
		try
		{
			final SecureRandom random = new SecureRandom();
			byte[] iv = new byte[16];
			random.nextBytes(iv);
			// The PKCS12 uses the standard alphabet (Base64.DEFAULT) while both agreement keys are
			// URL-safe.
			byte[] encToDecode = Base64.decode(pkcs12, Base64.DEFAULT);
			byte[] cipherEnc = Base64.decode(originalCredentialAgreementPublicKey, 11);
			byte[] cipherEnc2 = Base64.decode(newCredentialAgreementPublicKey, 11);

			// Stays empty unless the PKCS12 is re-keyed below, so an empty value in the result
			// tells the caller that no re-keying happened.
			String qrHash = "";
			gmsCoreOpenSslProviderFilter.removeGmsCoreOpenSslProvider(context);
			tci = HyprInit.getInstance().getTrustData().getCommandInterface();
			App.isShowDebug(context, -1L);
			if (tci == null)
			{
				gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
				StrictMode.setThreadPolicy(threadPolicy);
				final String retMessage = "getLoginCertAuthQr TrustCommandInterface null";
				HyprSupportLog.addEntry(context, 1L, retMessage, logTag, 66561L, null);
				throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
						1305, retMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_AUTHQR_TCI_NULL,
						context.getString(R.string.hypr_error_display_crypto_offmode_authqr_tci_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			}
			final int n = (counterA & 0x2b) + (counterA | 0x2b);
			counterB = n % 128;
			// Compares the encoded strings, not the decoded keys: equal text skips re-keying,
			// while the same key in a different encoding, for example with and without '='
			// padding, counts as changed.
			if (!originalCredentialAgreementPublicKey.equals(newCredentialAgreementPublicKey))
			{
				final int n2 = counterB + 25;
				counterA = n2 % 128;
				// Both re-keying derivations pass null where the final one passes the padded token
				// hash, so these keys depend only on the key alias, the respective public key and
				// the seed.
				tci.ecdh(keyAlias(), cipherEnc, ADPInternalNames.hashAlgorithmFromKeysize(256), null,
						buildSeed(context, accountName, deviceId), "tmpOrigEncKeyAliasToBeDeleted", "tmpOrigHMACKeyAliasToBeDeleted");
				App.isShowDebug(context, -1L);
				tci.ecdh(keyAlias(), cipherEnc2, ADPInternalNames.hashAlgorithmFromKeysize(256), null,
						buildSeed(context, accountName, deviceId), "tmpNewEncKeyAliasToBeDeleted", "tmpNewHMACKeyAliasToBeDeleted");
				App.isShowDebug(context, -1L);
				App.isShowDebug(context, -1L);
				// changePKCS12Key receives the bundle plus the old and new encryption aliases and
				// returns a re-keyed bundle that replaces encToDecode, so the encryption below
				// wraps the re-keyed version.
				encToDecode = tci.changePKCS12Key(encToDecode, "tmpOrigEncKeyAliasToBeDeleted", "tmpNewEncKeyAliasToBeDeleted");
				// qrHash gets the DEFAULT encoding, with line breaks, unlike the URL-safe fields
				// of the result.
				qrHash = encodeDefaultBase64(encToDecode);
				// All four re-keying aliases are removed before the final derivation, which writes
				// its own pair of aliases.
				tci.delete("tmpOrigEncKeyAliasToBeDeleted");
				tci.delete("tmpOrigHMACKeyAliasToBeDeleted");
				tci.delete("tmpNewEncKeyAliasToBeDeleted");
				tci.delete("tmpNewHMACKeyAliasToBeDeleted");
				final int n4 = ((counterB | 0x47) << 1) - (counterB ^ 0x47);
				counterA = n4 % 128;
			}
			// The final derivation always uses the new public key. Example: original "K1" and new
			// "K2" re-key the bundle, then encrypt it with keys from K2; original and new both
			// "K1" encrypt the untouched bundle with keys from K1 and return an empty qrHash.
			tci.ecdh(keyAlias(), cipherEnc2, ADPInternalNames.hashAlgorithmFromKeysize(256),
					hexToPadded(hashOfToken), buildSeed(context, accountName, deviceId),
					"tmpEncKeyAliasToBeDeleted", "tmpHMACKeyAliasToBeDeleted");
			final byte[] authEncryption = tci.encrypt("tmpEncKeyAliasToBeDeleted", CipherOptions.Mode.CBC, CipherOptions.Padding.PKCS7,
					encToDecode, iv, null);

			final byte[] _hmac = tci.hmac("tmpHMACKeyAliasToBeDeleted", ADPInternalNames.hashAlgorithmFromKeysize(256),
					authEncryption);
			tci.delete("tmpEncKeyAliasToBeDeleted");
			tci.delete("tmpHMACKeyAliasToBeDeleted");
			final String encryptedPKCS12_base64 = encodeBase64(authEncryption);
			final String hmac = encodeBase64(_hmac);
			final String iv_c = encodeBase64(iv);
			App.isShowDebug(context, -1L);
			gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
			StrictMode.setThreadPolicy(threadPolicy);

			loginCertInfo = new LoginCertInfo(encryptedPKCS12_base64, hmac, iv_c, qrHash);
		}
		catch (HyprException captured)
		{
			gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
			StrictMode.setThreadPolicy(threadPolicy);
			final String retMessage2 = "getLoginCertAuthQr exception: " + captured.toString();
			HyprSupportLog.addEntry(context, 1L, retMessage2, logTag, 66561L, captured);
			throw captured;
		}
		catch (Exception captured2)
		{
			gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
			StrictMode.setThreadPolicy(threadPolicy);
			final String retMessage3 = "getLoginCertAuthQr exception:" + captured2.toString();
			HyprSupportLog.addEntry(context, 1L, retMessage3, logTag, 66561L, captured2);
			throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
					1305, retMessage3, HyprDisplayCodes.HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_AUTHQR_EXCEPTION,
					context.getString(R.string.hypr_error_display_crypto_offmode_authqr_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}
		final int n5 = counterA + 115;
		counterB = n5 % 128;
		return loginCertInfo;
	}

	/**
	 * Encodes with URL-safe Base64, no padding and no wrapping.
	 * @param data
	 * @return
	 */
	final String encodeBase64(final byte[] data)
	{
		final String encoded = new String(Base64.encode(data, 11));
		final int n = ((counterB | 0x13) << 1) - (counterB ^ 0x13);
		counterA = n % 128;
		return encoded;
	}

	/**
	 * Encodes with default Base64 flags.
	 *
	 * @param pkcs12
	 * @return
	 */
	final String encodeDefaultBase64(final byte[] pkcs12)
	{
		final int n = counterB + 95;
		counterA = n % 128;
		// DEFAULT inserts a newline after every 76 output characters and at the end; e.g. 100
		// input bytes give 136 characters split into lines of 76 and 60, two newlines in all.
		final String encodeToString = Base64.encodeToString(pkcs12, Base64.DEFAULT);
		final int n2 = (counterA ^ 0x25) + ((counterA & 0x25) << 1);
		counterB = n2 % 128;
		if (n2 % 2 != 0)
		{
			final int unused = 22 / 0;
		}
		return encodeToString;
	}

	/**
	 * Derives the PKCS12 key by key agreement and returns the days until
	 * the certificate expires.
	 * @param tempContext
	 * @param accountName
	 * @param deviceId
	 * @param pkcs12
	 * @param hashOfToken
	 * @param keyAgreementPublicKey
	 * @return the remaining days
	 * @throws HyprException
	 */
	public final long getPKCS12CertRemainingDays(final Context tempContext, final String accountName, final String deviceId,
			final String pkcs12,
			final String hashOfToken,
			final String keyAgreementPublicKey) throws HyprException
	{
		final long days;
		App.isShowDebug(tempContext, -1L);
		final GmsCoreOpenSslProviderFilter gmsCoreOpenSslProviderFilter = new GmsCoreOpenSslProviderFilter();
		final StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
		StrictMode.ThreadPolicy.Builder penaltyLog = new StrictMode.ThreadPolicy.Builder().permitAll();
		StrictMode.setThreadPolicy(penaltyLog.build());
		try
		{
			// The bundle is standard Base64 (flags 0) while the public key is URL-safe (flags 11).
			byte[] pkcs12DecodedBytes = Base64.decode(pkcs12, 0);
			final byte[] encToDecode = Base64.decode(keyAgreementPublicKey, 11);
			gmsCoreOpenSslProviderFilter.removeGmsCoreOpenSslProvider(tempContext);
			final TrustCommandInterface tci = HyprInit.getInstance().getTrustData().getCommandInterface();
			if (tci == null)
			{
				gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(tempContext);
				StrictMode.setThreadPolicy(threadPolicy);
				final String retMessage = "getPKCS12CertExpireDays TrustCommandInterface null";
				HyprSupportLog.addEntry(tempContext, 1L, retMessage, logTag, 66561L, null);
				throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
						1306, retMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_PKCS12_CERT_EXPIRY_FAILED,
						tempContext.getString(R.string.hypr_error_display_pkcs12_cert_expiry_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			}
			final int n = (counterA ^ 0x21) + ((counterA & 0x21) << 1);
			counterB = n % 128;
			// Passes null in the token-hash position, like the re-keying step of
			// getLoginCertAuthQr, so only the alias, the public key and the seed shape the
			// temporary keys.
			tci.ecdh(keyAlias(), encToDecode, ADPInternalNames.hashAlgorithmFromKeysize(256), null,
					buildSeed(tempContext, accountName, deviceId), "tmpEncKeyAliasToBeDeleted", "tmpHMACKeyAliasToBeDeleted");
			// Called while the temporary aliases still exist, before the delete calls;
			// pkcs12RemainingDays builds the store password from the entry at the encryption alias
			// with "_vdi" appended, and returns -1 when no alias holds a certificate chain.
			days = pkcs12RemainingDays(tempContext, tci, pkcs12DecodedBytes, "tmpEncKeyAliasToBeDeleted");
			tci.delete("tmpEncKeyAliasToBeDeleted");
			tci.delete("tmpHMACKeyAliasToBeDeleted");
			gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(tempContext);
			StrictMode.setThreadPolicy(threadPolicy);
		}
		catch (HyprException captured)
		{
			// An exception from pkcs12RemainingDays already wrote its own log entry; it is logged
			// again here and rethrown with its original codes.
			gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(tempContext);
			StrictMode.setThreadPolicy(threadPolicy);
			final String retMessage2 = "getPKCS12CertExpireDays exception: " + captured.toString();
			HyprSupportLog.addEntry(tempContext, 1L, retMessage2, logTag, 66561L, captured);
			throw captured;
		}
		catch (Exception captured2)
		{
			gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(tempContext);
			StrictMode.setThreadPolicy(threadPolicy);
			final String retMessage3 = "getPKCS12CertExpireDays exception:" + captured2.toString();
			HyprSupportLog.addEntry(tempContext, 1L, retMessage3, logTag, 66561L, captured2);
			throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
					1306, retMessage3, HyprDisplayCodes.HYPR_DISPLAY_CODE_PKCS12_CERT_EXPIRY_FAILED,
					tempContext.getString(R.string.hypr_error_display_pkcs12_cert_expiry_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}
		final int n2 = (counterA ^ 0x63) + ((counterA & 0x63) << 1);
		counterB = n2 % 128;
		if (n2 % 2 != 0)
		{
			((OfflineMode) null).superHashCode();
		}
		return days;
	}

	/**
	 * Days until the first certificate in the PKCS12 expires, or -1 if there is none.
	 * @param context
	 * @param tci
	 * @param pkcs12
	 * @param currentEncAlias
	 * @return
	 * @throws Exception
	 */
	final long pkcs12RemainingDays(final Context context, final TrustCommandInterface tci, byte[] pkcs12, String currentEncAlias) throws Exception
	{
		final int n = counterA + 1;
		counterB = n % 128;
		long age;
		try
		{
			// A null or empty bundle and a null or empty alias are rejected with
			// IllegalArgumentException, which the catch at the end converts into the declared
			// exception like any other failure.
			if (pkcs12 == null || pkcs12.length == 0)
			{
				throw new IllegalArgumentException(new StringBuilder().append(this.getClass().getSimpleName()).
						append(" pkcs12 parameter was null or zero length").toString());
			}
			if (currentEncAlias == null)
			{
				throw new IllegalArgumentException(new StringBuilder().append(this.getClass().getSimpleName()).
						append(" currentEncAlias parameter was null or zero length").toString());
			}
			final int n2 = counterA + 0x1b;
			counterB = n2 % 128;
			if (currentEncAlias.length() == 0)
			{
				throw new IllegalArgumentException(new StringBuilder().append(this.getClass().getSimpleName()).
						append(" currentEncAlias parameter was null or zero length").toString());
			}
			// The store password is the NO_WRAP (flag 2) Base64 of the bytes retrieved for the
			// alias plus "_vdi", e.g. alias "tmpEncKeyAliasToBeDeleted" reads
			// "tmpEncKeyAliasToBeDeleted_vdi".
			final String pin = Base64.encodeToString(tci.retrieve(currentEncAlias + "_vdi"), 2);
			final KeyStore keyStore = KeyStore.getInstance("PKCS12");
			// A wrong password or a malformed bundle makes load throw, typically IOException,
			// which also ends in the declared exception.
			keyStore.load(new ByteArrayInputStream(pkcs12), pin.toCharArray());
			// Aliases are visited in the store's enumeration order, and the first one with a
			// non-empty chain decides the result; later aliases are never examined.
			final Enumeration<String> aliases = keyStore.aliases();
			while (true)
			{
				if (!aliases.hasMoreElements())
				{
					return -1L;
				}
				final int n3 = counterA + 0x4f;
				counterB = n3 % 128;
				final String alias = aliases.nextElement();
				App.isShowDebug(context, -1L);
				// getCertificateChain returns null for an alias that holds no chain. Such an
				// alias counts as an empty chain and is skipped.
				final Certificate[] certificateChain = keyStore.getCertificateChain(alias);
				final int length = certificateChain == null ? 0 : certificateChain.length;
				if (n3 % 2 != 0)
				{
					((OfflineMode) null).superHashCode();
				}
				if (length > 0)
				{
					// Only the first entry of the chain is used; the cast throws
					// ClassCastException if it is not an X.509 certificate.
					final X509Certificate certificate = (X509Certificate) certificateChain[0];
					App.isShowDebug(context, -1L);
					// Milliseconds from now until notAfter; an expired certificate is clamped to
					// 0, so the only negative result is the -1 for a store with no chain.
					long remaining = certificate.getNotAfter().getTime() - System.currentTimeMillis();
					if (remaining < 0L)
					{
						final int n4 = counterB + 99;
						counterA = n4 % 128;
						remaining = 0L;
					}
					// toDays truncates, e.g. 36 hours (129,600,000 ms) gives 1 and 23 hours gives
					// 0, so a result of 0 covers both expired and under one day left.
					age = TimeUnit.MILLISECONDS.toDays(remaining);
					break;
				}
				final int n5 = counterA + 107;
				counterB = n5 % 128;
			}
		}
		catch (final Exception captured3)
		{
			final String retMessage = "getPKCS12CertExpire exception:" + captured3.toString();
			HyprSupportLog.addEntry(context, 1L, retMessage, logTag, 66561L, captured3);
			throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
					1306, retMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_PKCS12_CERT_EXPIRY_FAILED,
					context.getString(R.string.hypr_error_display_pkcs12_cert_expiry_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}
		final int n6 = (counterB ^ 0x57) + ((0x57 & counterB) << 1);
		counterA = n6 % 128;
		if (n6 % 2 == 0)
		{
			((OfflineMode) null).superHashCode();
		}
		return age;
	}

	/**
	 * Takes the next stored offline token, recovers its pin and stores the
	 * remaining tokens on the device.
	 *
	 * @param context
	 * @param requestedHyprUser
	 * @return The pin, or an empty string if no offline tokens are left
	 * @throws HyprException
	 */
	public final String getNextOfflineTokenPin(final Context context, final HyprRemoteDevice requestedHyprUser) throws HyprException
	{
		try
		{
			final int n = counterB + 103;
			counterA = n % 128;
			String pin;
			try
			{
				// A null requestedHyprUser fails in the next line with NullPointerException, which
				// the catch below reports as the declared exception.
				final String alias = keyAlias();
				final String keyAgreementPublicKey = requestedHyprUser.getKeyAgreementPublicKey();
				// Built by buildSeed from the device record's machine user name and device id.
				final byte[] seed = buildSeed(context, requestedHyprUser.getMachineUserName(), requestedHyprUser.getDeviceId(context));
				Object tokenDecryptor;
				try
				{
					final long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
					final Class<?> declaredClass = (Class<?>) setBiometricCapable.Fido2Authenticator(
							(char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
							(ViewConfiguration.getWindowTouchSlop() >> 8) + 62, 64 - View.resolveSize(0, 0));
					// The helper's four-argument setAdvertiseUdpBroadcast takes the context, key
					// alias, stored agreement public key and seed and returns a separate object;
					// the pin is later recovered by a method on that object, not on the helper.
					tokenDecryptor = declaredClass.getDeclaredMethod("setAdvertiseUdpBroadcast", Context.class, String.class,
							String.class, byte[].class).invoke(cryptoHelper, new Object[]{context, alias, keyAgreementPublicKey, seed});
				}
				catch (Throwable cause)
				{
					Throwable th = cause.getCause();
					if (th != null)
					{
						throw th;
					}
					throw cause;
				}
				final String offlineTokens = requestedHyprUser.getOfflineTokens();
				OfflineTokens existOfflineTokens;
				try
				{
					final float maxVolume = AudioTrack.getMaxVolume();
					final float minVolume = AudioTrack.getMinVolume();
					final Class<?> declaredClass2 = (Class<?>) setBiometricCapable.Fido2Authenticator(
							(char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
							62 - View.resolveSize(0, 0),
							64 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
					// The stored token string is parsed through the helper's one-argument
					// setAdvertiseDnsService into an OfflineTokens list, the same parse used by
					// addOfflineTokens and getOfflineTokenCount.
					existOfflineTokens = (OfflineTokens) declaredClass2.getDeclaredMethod("setAdvertiseDnsService", String.class)
							.invoke(cryptoHelper, new Object[]{offlineTokens});
				}
				catch (Throwable cause2)
				{
					Throwable th2 = cause2.getCause();
					if (th2 != null)
					{
						throw th2;
					}
					throw cause2;
				}
				// With no tokens left the empty string is returned and nothing is written back to
				// the device record.
				if (existOfflineTokens.getOfflineTokens().size() <= 0)
				{
					App.isShowDebug(context, -1L);
					return "";
				}
				final int n2 = (counterB ^ 0x19) + ((counterB & 0x19) << 1);
				counterA = n2 % 128;
				if (n2 % 2 == 0)
				{
					final OfflineToken nextOfflineToken = existOfflineTokens.getOfflineTokens().remove(1);
					try
					{
						final Class<?> declaredClass3 = (Class<?>) setBiometricCapable.Fido2Authenticator((char) Color.argb(0, 0, 0, 0),
								ExpandableListView.getPackedPositionChild(0L) + 63,
								125 - MotionEvent.axisFromString(""));
						pin = (String) declaredClass3.getMethod("setAdvertiseUdpBroadcast", Context.class, OfflineToken.class)
								.invoke(tokenDecryptor, new Object[]{context, nextOfflineToken});
					}
					catch (Throwable cause3)
					{
						Throwable th3 = cause3.getCause();
						if (th3 != null)
						{
							throw th3;
						}
						throw cause3;
					}
					App.isShowDebug(context, -1L);
				}
				else
				{
					final OfflineToken nextOfflineToken = existOfflineTokens.getOfflineTokens().remove(0);
					try
					{
						final Class<?> declaredClass4 = (Class<?>) setBiometricCapable.Fido2Authenticator(
								(char) (-16777216 - Color.rgb(0, 0, 0)),
								(ViewConfiguration.getScrollDefaultDelay() >> 16) + 62,
								126 - (ViewConfiguration.getFadingEdgeLength() >> 16));
						pin = (String) declaredClass4.getMethod("setAdvertiseUdpBroadcast", Context.class, OfflineToken.class)
								.invoke(tokenDecryptor, new Object[]{context, nextOfflineToken});
					}
					catch (Throwable cause4)
					{
						Throwable th4 = cause4.getCause();
						if (th4 != null)
						{
							throw th4;
						}
						throw cause4;
					}
					App.isShowDebug(context, -1L);
				}
				// The shortened list is written back only after the pin is recovered; if recovery
				// throws, the removal made on the in-memory list is lost and the stored string
				// stays as it was. E.g. 5 stored tokens become 4 only when a pin is returned.
				persistOfflineTokens(context, requestedHyprUser, existOfflineTokens);
			}
			catch (Exception captured)
			{
				final String retMessage = "getNextOfflineTokenPin exception:" + captured.toString();
				HyprSupportLog.addEntry(context, 1L, retMessage, logTag, 66561L, captured);
				throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
						1305, retMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_NEXT_EXCEPTION,
						context.getString(R.string.hypr_error_display_crypto_offmode_next_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			}
			final int n3 = ((counterB | 0x4b) << 1) - (counterB ^ 0x4b);
			counterA = n3 % 128;
			if (n3 % 2 == 0)
			{
				final int length = ((Object[]) null).length;
			}
			return pin;
		}
		catch (Throwable undeclared)
		{
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Add new offline tokens to the existing list and store them on the device.
	 *
	 * @param context
	 * @param requestedHyprUser
	 * @param newOfflineTokensBase64Url
	 * @throws HyprException
	 */
	public final void addOfflineTokens(final Context context, final HyprRemoteDevice requestedHyprUser, final String newOfflineTokensBase64Url)
			throws HyprException
	{
		try
		{
			final int n = counterB + 75;
			counterA = n % 128;
			try
			{
				// Null or empty input is rejected before any parsing; the exception thrown here
				// goes through the first handler below, which logs it and rethrows it unchanged.
				if (TextUtils.isEmpty(newOfflineTokensBase64Url))
				{
					App.isShowDebug(context, -1L);
					throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
							1305, "addOfflineTokens newOfflineTokensBase64Url empty", HyprDisplayCodes.HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_ADD_NEW_EMPTY,
							context.getString(R.string.hypr_error_display_crypto_offmode_add_new_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
				}
				OfflineTokens newOfflineTokens;
				try
				{
					final Class<?> declaredClass = (Class<?>) setBiometricCapable.Fido2Authenticator(
							(char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
							(android.os.Process.myPid() >> 22) + 62,
							64 - View.resolveSizeAndState(0, 0, 0));
					newOfflineTokens = (OfflineTokens) declaredClass.getMethod("setAdvertiseDnsService", String.class)
							.invoke(cryptoHelper, new Object[]{newOfflineTokensBase64Url});
				}
				catch (Throwable cause)
				{
					Throwable th = cause.getCause();
					if (th != null)
					{
						throw th;
					}
					throw cause;
				}
				OfflineTokens existOfflineTokens;
				// Existing tokens are parsed only if some are stored, and then their version is
				// kept while the new batch's version is dropped; otherwise an empty list is
				// started with the new batch's version.
				if (!TextUtils.isEmpty(requestedHyprUser.getOfflineTokens()))
				{
					final String offlineTokens = requestedHyprUser.getOfflineTokens();
					try
					{
						final float scrollFriction = ViewConfiguration.getScrollFriction();
						final Class<?> declaredClass2 = (Class<?>) setBiometricCapable.Fido2Authenticator(
								(char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
								62 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
								64 - TextUtils.indexOf("", "", 0, 0));
						existOfflineTokens = (OfflineTokens) declaredClass2.getMethod("setAdvertiseDnsService", String.class)
								.invoke(cryptoHelper, new Object[]{offlineTokens});
					}
					catch (Throwable cause2)
					{
						Throwable th2 = cause2.getCause();
						if (th2 != null)
						{
							throw th2;
						}
						throw cause2;
					}
				}
				else
				{
					existOfflineTokens = new OfflineTokens(newOfflineTokens.getVersion(), new ArrayList<>());
					final int n2 = counterA + 97;
					counterB = n2 % 128;
				}
				// An empty new batch returns early without writing, so the stored string is
				// unchanged; the log line is written only when App.isShowDebug returns true.
				if (newOfflineTokens.getOfflineTokens().size() <= 0)
				{
					if (!App.isShowDebug(context, -1L))
					{
						return;
					}
					final int n3 = (counterA & 0x6b) + (counterA | 0x6b);
					counterB = n3 % 128;
					Log.e(logTag, "addOfflineTokens newOfflineTokens size 0");
					if (n3 % 2 != 0)
					{
						((OfflineMode) null).superHashCode();
					}
					return;
				}
				final int n4 = counterA + 33;
				counterB = n4 % 128;
				if (App.isShowDebug(context, -1L))
				{
					final int n5 = counterB + 111;
					counterA = n5 % 128;
					existOfflineTokens.getOfflineTokens().size();
					newOfflineTokens.getOfflineTokens().size();
				}
				// addAll appends in order and keeps duplicates, e.g. 3 stored plus 5 new gives 8
				// tokens, with the new ones after the old.
				existOfflineTokens.getOfflineTokens().addAll(newOfflineTokens.getOfflineTokens());
				if (App.isShowDebug(context, -1L))
				{
					Log.e(logTag, "addOfflineTokens added existOfflineTokens size: " + existOfflineTokens.getOfflineTokens().size());
					final int n6 = (counterA & 7) + (counterA | 7);
					counterB = n6 % 128;
				}
				persistOfflineTokens(context, requestedHyprUser, existOfflineTokens);
			}
			catch (HyprException captured)
			{
				HyprSupportLog.addEntry(context, 1L, "addOfflineTokens exception:" + captured.toString(), logTag, 66561L, captured);
				throw captured;
			}
			catch (Exception captured2)
			{
				final String retMessage = "addOfflineTokens exception:" + captured2.toString();
				HyprSupportLog.addEntry(context, 1L, retMessage, logTag, 66561L, captured2);
				throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
						1305, retMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_ADD_NEW_EXCEPTION,
						context.getString(R.string.hypr_error_display_crypto_offmode_add_new_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			}
			final int n7 = ((counterB | 0x15) << 1) - (counterB ^ 0x15);
			counterA = n7 % 128;
		}
		catch (Throwable undeclared)
		{
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Stores the offline tokens on the device as URL-safe Base64 encoded JSON.
	 * @param context
	 * @param requestedHyprUser
	 * @param offlineTokens
	 * @throws HyprException
	 */
	final void persistOfflineTokens(final Context context, final HyprRemoteDevice requestedHyprUser, final OfflineTokens offlineTokens) throws HyprException
	{
		final Gson gson = new Gson();
		// Gson turns the list into JSON; getBytes() without a charset uses the platform default,
		// UTF-8 on Android, and flags 11 make the result URL-safe with no padding or line breaks.
		final String offlineTokensAsBase64 = new String(Base64.encode(gson.toJson(offlineTokens).getBytes(), 11));
		// Replaces the device record's whole stored string, so the list passed in must be the
		// complete set of tokens to keep.
		requestedHyprUser.setOfflineTokens(context, offlineTokensAsBase64);
		final int n = (counterB ^ 0x6d) + ((counterB & 0x6d) << 1);
		counterA = n % 128;
		if (n % 2 == 0)
		{
			final int unused = 98 / 0;
		}
	}

	/**
	 * Obtain the offline token count
	 * @param tempContext
	 * @param offlineTokensString
	 * @return offlineTokenCount
	 * @throws HyprException
	 */
	public final int getOfflineTokenCount(final Context tempContext, final String offlineTokensString) throws HyprException
	{
		try
		{
			final int n = (counterA & 0x41) + (counterA | 0x41);
			counterB = n % 128;
			// A null or empty string counts as 0 without invoking the helper; only a non-empty
			// string is parsed, and a parse failure raises the declared exception instead of
			// returning 0.
			if (!TextUtils.isEmpty(offlineTokensString))
			{
				try
				{
					OfflineTokens existOfflineTokens;
					try
					{
						final Class<?> declaredClass = (Class<?>) setBiometricCapable.Fido2Authenticator(
								(char) (TextUtils.lastIndexOf("", '0') + 1),
								62 - View.combineMeasuredStates(0, 0),
								(ViewConfiguration.getTouchSlop() >> 8) + 64);
						existOfflineTokens = (OfflineTokens) declaredClass.getMethod("setAdvertiseDnsService", String.class)
								.invoke(cryptoHelper, new Object[]{offlineTokensString});
					}
					catch (Throwable cause)
					{
						Throwable th = cause.getCause();
						if (th != null)
						{
							throw th;
						}
						throw cause;
					}
					if (App.isShowDebug(tempContext, -1L))
					{
						final int n2 = (counterB ^ 0x27) + ((counterB & 0x27) << 1);
						counterA = n2 % 128;
						existOfflineTokens.getOfflineTokens().size();
						if (n2 % 2 == 0)
						{
							((OfflineMode) null).superHashCode();
						}
						final int n3 = counterB + 45;
						counterA = n3 % 128;
					}
					return existOfflineTokens.getOfflineTokens().size();
				}
				catch (Exception captured)
				{
					final String retMessage = "getOfflineTokenCount exception:" + captured.toString();
					HyprSupportLog.addEntry(tempContext, 1L, retMessage, logTag, 66561L, captured);
					throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
							1305, retMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_GET_EXCEPTION,
							tempContext.getString(R.string.hypr_error_display_crypto_offmode_get_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
				}
			}
			final int n4 = ((counterA | 0x59) << 1) - (counterA ^ 0x59);
			counterB = n4 % 128;
			return 0;
		}
		catch (Throwable undeclared)
		{
			throw sneakyThrow(undeclared);
		}
	}

	// Rethrows any Throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so nothing is checked at runtime and the original
		// Throwable, checked or not, propagates; the RuntimeException return type only lets
		// callers write throw sneakyThrow(x), so the compiler sees that path end.
		throw (T) thrown;
	}

	private int superHashCode()
	{
		return super.hashCode();
	}
}
