/*
 * Parses incoming UAF command buffers in tag-length-value form into request objects, and turns
 * processed request objects into encoded response bytes. processTlvCommand reads a two-byte tag
 * and a two-byte length, then builds a registration, sign or deregistration object from the value
 * bytes. getTlvResult later takes such an object and produces the response through classes and
 * methods looked up by reflection; for sign it looks up key data and the username, and for
 * deregistration it also removes the key. Two static counters are shared by every instance and
 * rewritten on most paths. Handled errors are logged through HyprSupportLog and reported through
 * AsmAuthErrorHandling, after which the method returns null.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.asm.AsmAuthErrorHandling;
import com.mirinix.hyprandroidcommon.asm.setAdvertiseDnsService;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.List;

/**
 * Each instance holds only its log tag; the two counters are static, so every instance updates the
 * same pair of values.
 */
public final class TlvProcessor {
    // Control-flow state; its parity selects the deliberate fault paths below.
    private static int flowCounterA = 1;
    /**
     * Starts at 0. Every assignment to either counter takes % 128 of a non-negative sum, so both
     * stay within 0..127.
     */
    private static int flowCounterB;
    /**
     * Prefix used for every Log and HyprSupportLog entry written by this instance.
     */
    private final String logTag;

    public TlvProcessor() {
        // The class is final, so getClass().getSimpleName() is always TlvProcessor and the tag is
        // always "HYPR_CM_TlvProcessor".
        this.logTag = "HYPR_CM_" + getClass().getSimpleName();
    }

    /**
     * Returns the leading tag of a TLV buffer without reading its length or value. The read runs
     * on a copy of the array. A null array throws NullPointerException at tlv.length before the
     * try block. If BasicTlvUtils.getShort throws IOException, the error is logged and -1 is
     * returned, so callers must treat -1 as "no tag".
     */
    public final int getTagCommand(byte[] tlv) {
        byte[] tlvCopy = Arrays.copyOf(tlv, tlv.length);
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(tlvCopy));
        int cmd = -1;
        try {
            cmd = BasicTlvUtils.getShort(dis);
        } catch (IOException ex) {
            Log.e(this.logTag, "exception", ex);
            return cmd;
        }
        // Works out to (flowCounterB + 123) % 128. For example, B = 0 gives A = 123.
        flowCounterA = ((flowCounterB + 124) - 1) % 128;
        return cmd;
    }

    /**
     * Builds a GetInfo response in two reflective steps. It first constructs an object from the
     * persona, then invokes setBiometricCapable on it with the six request values, which returns
     * the encoded bytes. Any failure reaches the caller as the original exception, even a checked
     * one not declared here.
     */
    public final byte[] processGetInfoCommand(Context context, String aaid, short authenticatorIndex, int osVersion, short hyprOpenSettings, List<Short> appListUafSettings, HyprPersona persona) throws UnsupportedEncodingException {
        try {
            Object instance;
            try {
                Object[] obj = new Object[1];
                obj[0] = persona;
                instance = ((Class<?>) setDeviceId.setBiometricConfigured(KeyEvent.keyCodeFromString("") + 56, 116 - View.resolveSizeAndState(0, 0, 0), (char) Color.green(0))).getDeclaredConstructor(HyprPersona.class).newInstance(obj);
            } catch (Throwable th) {
                // newInstance wraps constructor failures in InvocationTargetException; rethrowing
                // getCause() makes the caller see the underlying exception instead of the
                // reflective wrapper.
                throw (th.getCause() != null ? th.getCause() : th);
            }
            byte[] result;
            try {
                Object[] obj2 = new Object[6];
                obj2[5] = appListUafSettings;
                obj2[4] = hyprOpenSettings;
                obj2[3] = osVersion;
                obj2[2] = authenticatorIndex;
                obj2[1] = aaid;
                obj2[0] = context;
                // The argument array must follow the declared parameter order (Context, String,
                // short, int, short, List). The boxed Short and Integer values are unboxed by
                // invoke to match the primitive parameters, and a wrong order fails with
                // IllegalArgumentException.
                result = (byte[]) ((Class<?>) setDeviceId.setBiometricConfigured(View.resolveSize(0, 0) + 56, 115 - TextUtils.lastIndexOf("", '0', 0), (char) (android.os.Process.myTid() >> 22))).getMethod("setBiometricCapable", Context.class, String.class, short.class, int.class, short.class, List.class).invoke(instance, obj2);
            } catch (Throwable th) {
                throw (th.getCause() != null ? th.getCause() : th);
            }
            // 2*(a|b) - (a^b) equals a + b for non-negative values, so this is (flowCounterA + 3)
            // % 128. For example, A = 1 gives (3 << 1) - 2 = 4.
            flowCounterB = (((flowCounterA | 3) << 1) - (flowCounterA ^ 3)) % 128;
            return result;
        } catch (Throwable th2) {
            // sneakyThrow never returns; writing throw here lets the compiler accept that the
            // method ends on this path.
            throw sneakyThrow(th2);
        }
    }

    /**
     * Builds an OpenSettings response the same way as processGetInfoCommand. It constructs an
     * object from the persona and calls its no-argument setBiometricCapable, which returns the
     * bytes. Failures propagate unchanged through sneakyThrow.
     */
    public final byte[] processOpenSettingsCommand(HyprPersona persona) {
        try {
            Object instance;
            try {
                Object[] obj = new Object[1];
                obj[0] = persona;
                float complexToFloat = TypedValue.complexToFloat(0);
                instance = ((Class<?>) setDeviceId.setBiometricConfigured(60 - (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)), 232 - Color.blue(0), (char) (58605 - (ViewConfiguration.getLongPressTimeout() >> 16)))).getDeclaredConstructor(HyprPersona.class).newInstance(obj);
            } catch (Throwable th) {
                throw (th.getCause() != null ? th.getCause() : th);
            }
            byte[] result;
            try {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                result = (byte[]) ((Class<?>) setDeviceId.setBiometricConfigured(60 - (ViewConfiguration.getFadingEdgeLength() >> 16), (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1)) + 232, (char) (58605 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))).getMethod("setBiometricCapable").invoke(instance);
            } catch (Throwable th) {
                throw (th.getCause() != null ? th.getCause() : th);
            }
            // (b & m) + (b | m) equals b + m, so this is (flowCounterB + 55) % 128. For example, B
            // = 4 gives A = 59.
            flowCounterA = ((flowCounterB & 0x37) + (flowCounterB | 0x37)) % 128;
            return result;
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    /**
     * Entry point for one UAF command buffer. It returns a parsed request object for registration,
     * sign or deregister, which is then passed to getTlvResult. Every error path first reports
     * through AsmAuthErrorHandling and then returns null, so callers must stop on null rather than
     * report again.
     */
    public final BaseTlv processTlvCommand(Activity activity, byte[] tlv, String aaid, String candidateUsername, HyprAuthenticator authenticator, HyprPersona persona) {
        String str;
        try {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(tlv));
            // The buffer must start with a tag followed by a length, both read with
            // BasicTlvUtils.getShort; a buffer too short for the header ends in the IOException
            // catch below.
            int tagCmd = BasicTlvUtils.getShort(dis);
            int tagLen = BasicTlvUtils.getShort(dis);
            // A length of zero or below is treated as an empty command and rejected with code
            // 112516 before any value bytes are read.
            if (tagLen <= 0) {
                str = "processTlvCommand data is empty";
                HyprSupportLog.addEntry(activity, 1L, str, this.logTag, 65553L, null);
                AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, str, 112516, activity.getString(R.string.hypr_error_display_auth_tlvproc_tag_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return null;
            }
            // Works out to (flowCounterB + 115) % 128.
            flowCounterA = ((flowCounterB + 116) - 1) % 128;
            // The value buffer is exactly the declared length. readFully throws EOFException, an
            // IOException, when fewer bytes remain, which gives error 112517. Bytes after the
            // value are never read.
            byte[] value = new byte[tagLen];
            dis.readFully(value);
            // Tags 13313 to 13318 are 0x3401 to 0x3406. 0x3405 has no case and falls to default,
            // as does any other value.
            switch (tagCmd) {
                // GetInfo is served by processGetInfoCommand, so arriving here is reported as
                // error 112513.
                case 13313: { // TAG_UAFV1_GETINFO_CMD
                    str = "processTlvCommand - TAG_UAFV1_GETINFO_CMD Should not get executed.";
                    HyprSupportLog.addEntry(activity, 1L, str, this.logTag, 65553L, null);
                    AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, str, 112513, activity.getString(R.string.hypr_error_display_auth_tlvproc_tag_get_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    // (b ^ m) + ((b & m) << 1) equals b + m, so this sets A to (B + 33) % 128.
                    int sum = (flowCounterB ^ 0x21) + ((flowCounterB & 0x21) << 1);
                    flowCounterA = sum % 128;
                    if (sum % 2 == 0) {
                        // deliberate fault
                        int trap = 58 / 0;
                    }
                    return null;
                }
                case 13314: { // TAG_UAFV1_REG_CMD
                    // The AAID is set on the request before its payload is parsed, and
                    // parseResponse also receives the authenticator.
                    TlvV1_0_RegInTlv tlv2 = new TlvV1_0_RegInTlv(persona);
                    tlv2.setAaid(aaid);
                    HyprStatusResult fido2Status = tlv2.parseResponse(activity, value, authenticator);
                    // Only a successful status returns the object. A failed status is passed to
                    // onAsmErrorStatusProvidedFinish, which reports it as given, instead of being
                    // wrapped in a new TLV error.
                    if (!fido2Status.isSuccess()) {
                        AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(activity, fido2Status);
                        return null;
                    }
                    // Equals flowCounterB + 75 before the modulo.
                    int sum = (flowCounterB & 0x4b) + (flowCounterB | 0x4b);
                    flowCounterA = sum % 128;
                    if (sum % 2 == 0) {
                        // deliberate fault
                        int trap = 15 / 0;
                    }
                    return tlv2;
                }
                case 13315: { // TAG_UAFV1_SIGN_CMD
                    // The sign request gets both the AAID and the candidate username before
                    // parsing. No status is checked after parse, so the object is returned as
                    // parse leaves it.
                    TlvV1_0_AuthInTlv sign = new TlvV1_0_AuthInTlv(persona);
                    sign.setAaid(aaid);
                    sign.setUsername(candidateUsername);
                    sign.parse(activity, value, authenticator);
                    // Works out to (flowCounterA + 85) % 128.
                    flowCounterB = ((flowCounterA ^ 0x55) + ((flowCounterA & 0x55) << 1)) % 128;
                    return sign;
                }
                case 13316: { // TAG_UAFV1_DEREGISTER_CMD
                    // Set up like the sign request. The result of parseResponse is not checked
                    // before the object is returned.
                    TlvV1_0_DeregInTlv tlv3 = new TlvV1_0_DeregInTlv(persona);
                    tlv3.setAaid(aaid);
                    tlv3.setUsername(candidateUsername);
                    tlv3.parseResponse(activity, value);
                    // Equals flowCounterA + 33 before the modulo, using the same or/xor identity
                    // as above.
                    int sum = ((flowCounterA | 0x21) << 1) - (flowCounterA ^ 0x21);
                    flowCounterB = sum % 128;
                    if (sum % 2 != 0) {
                        // deliberate fault
                        int trap = ((Object[]) null).length;
                    }
                    return tlv3;
                }
                // OpenSettings is served by processOpenSettingsCommand, so arriving here is
                // reported as error 112514.
                case 13318: // TAG_UAFV1_OPEN_SETTINGS_CMD
                    str = "processTlvCommand - TAG_UAFV1_OPEN_SETTINGS_CMD Should not get executed.";
                    HyprSupportLog.addEntry(activity, 1L, str, this.logTag, 65553L, null);
                    AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, str, 112514, activity.getString(R.string.hypr_error_display_auth_tlvproc_tag_set_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return null;
                default:
                    // The message includes the rejected tag in decimal; for example, 0x3405 is
                    // logged as 13317.
                    str = "processTlvCommand invalid tagCmd:" + String.valueOf(tagCmd);
                    HyprSupportLog.addEntry(activity, 1L, str, this.logTag, 65553L, null);
                    AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, str, 112515, activity.getString(R.string.hypr_error_display_auth_tlvproc_tag_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return null;
            }
        } catch (IOException ex) {
            str = "processTlvCommand exception: " + ex.toString();
            HyprSupportLog.addEntry(activity, 1L, str, this.logTag, 65553L, ex);
            AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, str, 112517, activity.getString(R.string.hypr_error_display_auth_tlvproc_tag_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return null;
        }
    }

    /**
     * Deletes the stored key for a deregistration request. It picks a username prefix and an alias
     * according to the request's deprecated flag, then calls setBiometricCapable(Context, String,
     * String) on a reflectively created object. The listed checked exceptions, including
     * HyprException, are only logged and end the method. Anything else propagates through
     * sneakyThrow.
     */
    private void removeKeyForDereg(Activity activity, BaseTlv tlv2, HyprPersona persona) {
        try {
            String usernameDereg;
            // A user database prefix is used only for a non-deprecated request whose persona is
            // valid. A deprecated request, or an invalid persona, passes "" instead.
            if (!tlv2.isUseDeprecated()) {
                // Works out to (flowCounterB + 61) % 128.
                flowCounterA = (flowCounterB + 61) % 128;
                if (persona.isValid()) {
                    // Equals flowCounterA + 69 before the modulo.
                    int sum = flowCounterA + 69;
                    flowCounterB = sum % 128;
                    usernameDereg = persona.getUserDbPrefix();
                    if (sum % 2 != 0) {
                        // deliberate fault
                        ((TlvProcessor) null).hashCode();
                    }
                } else {
                    usernameDereg = "";
                }
            } else {
                usernameDereg = "";
            }

            // getTlvResult's deregister branch may set the deprecated flag before calling here,
            // and that flag switches the alias to the deprecated one.
            String aliasDereg = tlv2.getAlias();
            if (tlv2.isUseDeprecated()) {
                // Works out to (flowCounterB + 115) % 128.
                flowCounterA = (flowCounterB + 115) % 128;
                aliasDereg = tlv2.getDeprecatedAlias();
                // Works out to (flowCounterA + 97) % 128.
                flowCounterB = ((flowCounterA + 98) - 1) % 128;
            }
            try {
                Object asmUav2Catalog;
                try {
                    asmUav2Catalog = ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(995 - View.resolveSizeAndState(0, 0, 0), (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), TextUtils.indexOf("", '0') + 70)).getDeclaredConstructor().newInstance();
                } catch (Throwable th) {
                    // Unwrapping the cause lets the typed multi-catch below match the real
                    // exception instead of InvocationTargetException.
                    throw (th.getCause() != null ? th.getCause() : th);
                }
                try {
                    Object[] args = new Object[3];
                    args[2] = usernameDereg;
                    args[1] = aliasDereg;
                    args[0] = activity;
                    // The result is cast to Boolean and unboxed, so a null return from the invoked
                    // method would throw NullPointerException. That exception is not in the
                    // multi-catch and would leave through sneakyThrow.
                    boolean removedKey = (Boolean) ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(TextUtils.getOffsetAfter("", 0) + 995, (char) (ViewConfiguration.getTouchSlop() >> 8), View.MeasureSpec.getSize(0) + 69)).getDeclaredMethod("setBiometricCapable", Context.class, String.class, String.class).invoke(asmUav2Catalog, args);
                } catch (Throwable th) {
                    throw (th.getCause() != null ? th.getCause() : th);
                }
            } catch (HyprException | KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException hE) {
                Exception exception = hE;
                String str = "TLVProc rKFD failed exception: " + exception.toString();
                HyprSupportLog.addEntry(activity, 1L, str, this.logTag, 65553L, exception);
                return;
            }
            // Works out to (flowCounterA + 93) % 128. It runs only when removal did not throw.
            flowCounterB = ((flowCounterA ^ 0x5d) + ((flowCounterA & 0x5d) << 1)) % 128;
        } catch (Throwable th) {
            // Any throwable not handled above, checked or unchecked, is rethrown unchanged.
            throw sneakyThrow(th);
        }
    }

    /**
     * Encodes the response for a request object returned by processTlvCommand, choosing the path
     * by its runtime type. Registration copies the AAID and username into a new request object and
     * encodes. Sign resolves a raw key handle by alias, falling back to the deprecated alias, then
     * a key ID and a username, and encodes. Deregister probes the aliases, removes the key and
     * encodes. Handled errors report through AsmAuthErrorHandling and return null. Other
     * throwables leave through sneakyThrow, regardless of the throws clause.
     */
    public final byte[] getTlvResult(Activity activity, BaseTlv tlvRes, short hyprOpenSettings, HyprPersona persona) throws HyprException {
        try {
            // Equals flowCounterA + 69 before the modulo.
            int entrySum = ((flowCounterA | 0x45) << 1) - (flowCounterA ^ 0x45);
            flowCounterB = entrySum % 128;
            byte[] nrReq;
            try {
                App.isShowDebug(activity, -1L);
                if (entrySum % 2 != 0) {
                    // deliberate fault
                    ((TlvProcessor) null).hashCode();
                }
                // Registration: a new request object is built from the persona and filled from the
                // parsed request before encoding.
                if (tlvRes instanceof TlvV1_0_RegInTlv) {
                    BaseTlv regReq;
                    try {
                        Object[] objArr = new Object[1];
                        objArr[0] = persona;
                        regReq = (BaseTlv) ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(1123 - TextUtils.indexOf("", '0', 0, 0), (char) View.MeasureSpec.getMode(0), Color.red(0) + 60)).getDeclaredConstructor(HyprPersona.class).newInstance(objArr);
                    } catch (Throwable th2) {
                        throw (th2.getCause() != null ? th2.getCause() : th2);
                    }
                    // The AAID and username come from the parsed request, so they must already be
                    // set there; processTlvCommand sets the AAID.
                    regReq.setAaid(tlvRes.getAaid());
                    regReq.setUsername(tlvRes.getUsername());
                    try {
                        TlvV1_0_RegInTlv regResp = (TlvV1_0_RegInTlv) tlvRes;
                        try {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                            // The encoded bytes are kept in nrReq rather than returned here, so
                            // this branch alone passes through the counter step after the try
                            // block.
                            nrReq = (byte[]) ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(Color.argb(0, 0, 0, 0) + 1124, (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)) + 60)).getMethod("setBiometricConfigured", Activity.class, TlvV1_0_RegInTlv.class, short.class).invoke(regReq, new Object[]{activity, regResp, hyprOpenSettings});
                        } catch (Throwable th) {
                            throw (th.getCause() != null ? th.getCause() : th);
                        }
                    } catch (NullPointerException | NoSuchAlgorithmException | InvalidKeySpecException | NoSuchProviderException | IOException | InvalidKeyException | KeyStoreException | CertificateException | UnrecoverableKeyException | SignatureException | InvalidAlgorithmParameterException exR) {
                        Exception exception = exR;
                        String str = "getTlvResult reg - Exception: " + String.valueOf(exception);
                        HyprSupportLog.addEntry(activity, 1L, str, this.logTag, 65553L, exception);
                        AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, str, 112518, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_reg_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return null;
                    }
                } else if (tlvRes instanceof TlvV1_0_AuthInTlv) {
                    BaseTlv authReq;
                    try {
                        Object[] objArr = new Object[1];
                        objArr[0] = persona;
                        authReq = (BaseTlv) ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast((ViewConfiguration.getKeyRepeatDelay() >> 16) + 1064, (char) (31934 - TextUtils.indexOf("", "", 0)), TextUtils.getOffsetBefore("", 0) + 60)).getDeclaredConstructor(HyprPersona.class).newInstance(objArr);
                    } catch (Throwable th5) {
                        throw (th5.getCause() != null ? th5.getCause() : th5);
                    }
                    authReq.setAaid(tlvRes.getAaid());
                    // aliasAuth starts as the current alias and may be replaced by the deprecated
                    // alias below; the key ID and username lookups use whichever alias produced
                    // the key handle.
                    String aliasAuth = tlvRes.getAlias();
                    Object asmUaf2Catalog;
                    try {
                        asmUaf2Catalog = ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(995 - Color.alpha(0), (char) (Color.rgb(0, 0, 0) + 16777216), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 69)).getDeclaredConstructor().newInstance();
                    } catch (Throwable th) {
                        throw (th.getCause() != null ? th.getCause() : th);
                    }
                    byte[] keyIdAuth;
                    try {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        // A null result would throw NullPointerException at the length check
                        // below; that is caught by the outer handler as error 112526.
                        keyIdAuth = (byte[]) ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(View.getDefaultSize(0, 0) + 995, (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : (elapsedRealtimeNanos == 0L ? 0 : 1))), 68 - MotionEvent.axisFromString(""))).getDeclaredMethod("Fido2Authenticator", Context.class, String.class).invoke(asmUaf2Catalog, new Object[]{activity, aliasAuth});
                    } catch (Throwable th) {
                        throw (th.getCause() != null ? th.getCause() : th);
                    }
                    // An empty key handle under the current alias triggers a second lookup under
                    // the deprecated alias.
                    if (keyIdAuth.length == 0) {
                        aliasAuth = tlvRes.getDeprecatedAlias();
                        Object deprecatedCatalog;
                        try {
                            float minVolume = AudioTrack.getMinVolume();
                            deprecatedCatalog = ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(Color.rgb(0, 0, 0) + 16778211, (char) TextUtils.getCapsMode("", 0, 0), (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)) + 69)).getDeclaredConstructor().newInstance();
                        } catch (Throwable th) {
                            throw (th.getCause() != null ? th.getCause() : th);
                        }
                        try {
                            keyIdAuth = (byte[]) ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(995 - View.MeasureSpec.getMode(0), (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), 69 - View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("Fido2Authenticator", Context.class, String.class).invoke(deprecatedCatalog, new Object[]{activity, aliasAuth});
                        } catch (Throwable th) {
                            throw (th.getCause() != null ? th.getCause() : th);
                        }
                        // Both aliases came back empty. The error message names the deprecated
                        // alias, because aliasAuth has already been replaced.
                        if (keyIdAuth.length == 0) {
                            StringBuilder sb = new StringBuilder();
                            String str6 = sb.append("getTlvResult auth empty rawkeyhandle - alias: ").append(aliasAuth).toString();
                            HyprSupportLog.addEntry(activity, 1L, str6, this.logTag, 65553L, null);
                            AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, str6, 112519, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_auth_empty_rawkey), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                            // Equals flowCounterB + 71 before the modulo.
                            int sum = ((flowCounterB | 0x47) << 1) - (flowCounterB ^ 0x47);
                            flowCounterA = sum % 128;
                            return null;
                        }
                        // Recorded only when the deprecated alias actually produced a key handle.
                        tlvRes.setUseDeprecated(true);
                    }
                    Object keyIdCatalog;
                    try {
                        float maxVolume = AudioTrack.getMaxVolume();
                        keyIdCatalog = ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(996 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)), (char) KeyEvent.keyCodeFromString(""), 69 - Color.green(0))).getDeclaredConstructor().newInstance();
                    } catch (Throwable th) {
                        throw (th.getCause() != null ? th.getCause() : th);
                    }
                    byte[] keyId;
                    try {
                        float length = PointF.length(0.0f, 0.0f);
                        // The key ID is derived from the raw key handle and alias. The key ID is
                        // what the encoding step receives, while the raw key handle is used again
                        // for the username lookup.
                        keyId = (byte[]) ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(995 - (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)), (char) (TextUtils.indexOf("", '0', 0) + 1), 69 - (KeyEvent.getMaxKeyCode() >> 16))).getDeclaredMethod("setBiometricConfigured", Context.class, byte[].class, String.class).invoke(keyIdCatalog, new Object[]{activity, keyIdAuth, aliasAuth});
                    } catch (Throwable th) {
                        throw (th.getCause() != null ? th.getCause() : th);
                    }
                    if (keyId.length == 0) {
                        StringBuilder sb2 = new StringBuilder();
                        String str8 = sb2.append("getTlvResult auth empty keyId - alias: ").append(aliasAuth).toString();
                        HyprSupportLog.addEntry(activity, 1L, str8, this.logTag, 65553L, null);
                        AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, str8, 112520, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_auth_empty_keyid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return null;
                    }
                    Object usernameCatalog;
                    try {
                        usernameCatalog = ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(TextUtils.getCapsMode("", 0, 0) + 995, (char) Color.blue(0), View.resolveSize(0, 0) + 69)).getDeclaredConstructor().newInstance();
                    } catch (Throwable th) {
                        throw (th.getCause() != null ? th.getCause() : th);
                    }
                    String str92;
                    try {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // Resolves the stored username from the raw key handle and the alias.
                        str92 = (String) ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(996 - (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)), (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), 68 - TextUtils.indexOf("", '0'))).getDeclaredMethod("Fido2Authenticator", Context.class, byte[].class, String.class).invoke(usernameCatalog, new Object[]{activity, keyIdAuth, aliasAuth});
                    } catch (Throwable th) {
                        throw (th.getCause() != null ? th.getCause() : th);
                    }
                    // TextUtils.isEmpty treats both null and a zero-length string as missing, so
                    // either gives error 112521.
                    if (TextUtils.isEmpty(str92)) {
                        StringBuilder sb3 = new StringBuilder();
                        String str82 = sb3.append("getTlvResult auth empty username - alias: ").append(aliasAuth).toString();
                        HyprSupportLog.addEntry(activity, 1L, str82, this.logTag, 65553L, null);
                        AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, str82, 112521, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_auth_empty_username), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return null;
                    }
                    // The username is set on the new request object, not on tlvRes.
                    authReq.setUsername(str92);
                    try {
                        TlvV1_0_AuthInTlv authIn = (TlvV1_0_AuthInTlv) tlvRes;
                        try {
                            // Returns straight from the branch, so the counter update before the
                            // final return is skipped on this path.
                            return (byte[]) ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(View.MeasureSpec.getMode(0) + 1064, (char) (31933 - TextUtils.lastIndexOf("", '0', 0)), 108 - AndroidCharacter.getMirror('0'))).getMethod("setBiometricCapable", Context.class, TlvV1_0_AuthInTlv.class, byte[].class, short.class).invoke(authReq, new Object[]{activity, authIn, keyId, hyprOpenSettings});
                        } catch (Throwable th4) {
                            throw (th4.getCause() != null ? th4.getCause() : th4);
                        }
                    } catch (NullPointerException | NoSuchAlgorithmException | InvalidKeySpecException | NoSuchProviderException | IOException | InvalidKeyException | KeyStoreException | CertificateException | UnrecoverableKeyException | SignatureException exA) {
                        Exception exception5 = exA;
                        String str2 = "getTlvResult auth - Exception: " + String.valueOf(exception5);
                        HyprSupportLog.addEntry(activity, 1L, str2, this.logTag, 65553L, exception5);
                        AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, str2, 112522, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_auth_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return null;
                    }
                } else if (tlvRes instanceof TlvV1_0_DeregInTlv) {
                    String aliasDereg = tlvRes.getAlias();
                    Object asmUafV1Catalog;
                    try {
                        asmUafV1Catalog = ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(995 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (char) (ExpandableListView.getPackedPositionChild(0L) + 1), 69 - (ViewConfiguration.getWindowTouchSlop() >> 8))).getDeclaredConstructor().newInstance();
                    } catch (Throwable th) {
                        throw (th.getCause() != null ? th.getCause() : th);
                    }
                    byte[] keyIdDereg;
                    try {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // Key handle lookup under the current alias. Only its length is used, to
                        // decide whether to probe the deprecated alias.
                        keyIdDereg = (byte[]) ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(995 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) (1 - (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1))), 69 - ExpandableListView.getPackedPositionGroup(0L))).getMethod("Fido2Authenticator", Context.class, String.class).invoke(asmUafV1Catalog, new Object[]{activity, aliasDereg});
                    } catch (Throwable th) {
                        throw (th.getCause() != null ? th.getCause() : th);
                    }
                    if (keyIdDereg.length == 0) {
                        String deprecatedAliasDereg = tlvRes.getDeprecatedAlias();
                        Object deprecatedCatalog;
                        try {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            deprecatedCatalog = ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(995 - (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)), (char) TextUtils.indexOf("", "", 0), (ViewConfiguration.getEdgeSlop() >> 16) + 69)).getDeclaredConstructor().newInstance();
                        } catch (Throwable th) {
                            throw (th.getCause() != null ? th.getCause() : th);
                        }
                        byte[] deprecatedKeyIdDereg;
                        try {
                            float length = PointF.length(0.0f, 0.0f);
                            deprecatedKeyIdDereg = (byte[]) ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast((ViewConfiguration.getPressedStateDuration() >> 16) + 995, (char) (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)), 69 - (ViewConfiguration.getScrollDefaultDelay() >> 16))).getMethod("Fido2Authenticator", Context.class, String.class).invoke(deprecatedCatalog, new Object[]{activity, deprecatedAliasDereg});
                        } catch (Throwable th) {
                            throw (th.getCause() != null ? th.getCause() : th);
                        }
                        // Only a key under the deprecated alias switches to it.
                        if (deprecatedKeyIdDereg.length != 0) {
                            int sum = (flowCounterB ^ 0x5b) + ((flowCounterB & 0x5b) << 1);
                            flowCounterA = sum % 128;
                            tlvRes.setUseDeprecated(true);
                            flowCounterB = ((flowCounterA + 102) - 1) % 128;
                        }
                    }
                    Object authRes;
                    try {
                        Object[] objArr = new Object[1];
                        objArr[0] = persona;
                        // The response object is built from the persona before the key is removed.
                        authRes = ((Class<?>) setDeviceId.setBiometricConfigured(58 - TextUtils.indexOf("", "", 0), Color.alpha(0), (char) (android.os.Process.getGidForName("") + 1))).getDeclaredConstructor(HyprPersona.class).newInstance(objArr);
                    } catch (Throwable th) {
                        throw (th.getCause() != null ? th.getCause() : th);
                    }
                    // Must run after the alias probe, because removeKeyForDereg reads the
                    // deprecated flag set just above. Its handled failures are only logged, so the
                    // response is still encoded.
                    removeKeyForDereg(activity, tlvRes, persona);
                    try {
                        // Encodes the deregister response with only the open-settings value as
                        // input.
                        return (byte[]) ((Class<?>) setDeviceId.setBiometricConfigured(android.os.Process.getGidForName("") + 59, -1 - ImageFormat.getBitsPerPixel(0), (char) (48 - AndroidCharacter.getMirror('0')))).getMethod("setAdvertiseUdpBroadcast", short.class).invoke(authRes, new Object[]{hyprOpenSettings});
                    } catch (Throwable th3) {
                        throw (th3.getCause() != null ? th3.getCause() : th3);
                    }
                } else {
                    // Remaining request types are matched with isInstance against two reflectively
                    // resolved classes. The log messages name them as GetInfo and OpenSettings
                    // (codes 112523, 112524); anything else gives 112525.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (((Class<?>) setDeviceId.setBiometricConfigured((uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)) + 57, ExpandableListView.getPackedPositionGroup(0L) + 58, (char) (50505 - View.getDefaultSize(0, 0)))).isInstance(tlvRes)) {
                        String str2 = "getTlvResult - TlvV1_0_GetInfoInTlv Should not get executed.";
                        HyprSupportLog.addEntry(activity, 1L, str2, this.logTag, 65553L, null);
                        AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, str2, 112523, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_get_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return null;
                    }
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    if (((Class<?>) setDeviceId.setBiometricConfigured((elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 59, 173 - (elapsedRealtimeNanos < 0L ? -1 : (elapsedRealtimeNanos == 0L ? 0 : 1)), (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 8570))).isInstance(tlvRes)) {
                        String str3 = "getTlvResult - TlvV1_0_OpenSettingsInTlv Should not get executed.";
                        HyprSupportLog.addEntry(activity, 1L, str3, this.logTag, 65553L, null);
                        AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, str3, 112524, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_set_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return null;
                    }
                    String str4 = "Invalid baseTlv instanceOf";
                    HyprSupportLog.addEntry(activity, 1L, str4, this.logTag, 65553L, null);
                    AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, str4, 112525, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return null;
                }
            } catch (NullPointerException nullE) {
                Exception exception7 = nullE;
                String str3 = "getTlvResult - Exception: " + exception7.toString();
                HyprSupportLog.addEntry(activity, 1L, str3, this.logTag, 65553L, exception7);
                AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, str3, 112526, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return null;
            }
            // Reached only from the registration branch, since every other branch returns inside
            // the try. Sets A to (flowCounterB + 55) % 128.
            int regSum = (flowCounterB + 56) - 1;
            flowCounterA = regSum % 128;
            if (regSum % 2 == 0) {
                // deliberate fault
                ((TlvProcessor) null).hashCode();
            }
            // Can hold the registration bytes only, because the other branches never assign it.
            return nrReq;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast checks nothing and the original throwable is thrown
        // unchanged. The declared RuntimeException return type lets callers write throw
        // sneakyThrow(...), although nothing is ever returned.
        throw (T) thrown;
    }
}
