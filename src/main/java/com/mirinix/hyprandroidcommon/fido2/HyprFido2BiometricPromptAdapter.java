/*
 * Runs the androidx BiometricPrompt for FIDO2 registration and authentication, and reports each
 * outcome through a callback supplied by the caller. handleOperation routes by operation type.
 * Each prompt first passes the canAuthenticate gate. When the biometric-prompt security feature is
 * on, the prompt is bound to an AES-GCM AndroidKeyStore key through a CryptoObject: registration
 * encrypts a generated id into the credential's sessionId and tokenId, and authentication decrypts
 * that data and compares it. Failures pass through reportFailure, which records each one in the
 * shared data model, and handleLockout checks that model's remaining lockout both before showing a
 * prompt and after each rejected attempt.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprErrorCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.io.Serializable;
import java.security.KeyStore;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * An adapter keeps only the prompt it created most recently. A new operation overwrites that
 * field, so an earlier prompt can no longer be reached through this instance for cancellation.
 */
final class HyprFido2BiometricPromptAdapter {
    /**
     * Each show path assigns this before calling handleLockout. handleLockout calls
     * cancelAuthentication on it, so it must be non-null by the time a lockout check runs.
     */
    private BiometricPrompt biometricPrompt;
    private static int flowStateA = 1;
    private static int flowStateB = 0;
    /**
     * Evaluates to "HYPR_CM_HyprFido2BiometricPromptAdapter" because the class is final. It is the
     * tag on every support-log entry and every Log.e call here.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Reg goes to the registration prompt, Auth and Reset share the authentication prompt, and
     * None fails at once. Results come only through the callback: setup failures arrive
     * synchronously, and prompt outcomes arrive later from the BiometricPrompt callbacks on the
     * main thread.
     */
    final void handleOperation(HyprFido2DataSessionOp.HyprFido2Op hyprFido2Op,
                        HyprFido2DataSessionCred hyprFido2DataSessionCred,
                        HyprFido2BiometricPromptCallback hyprFido2BiometricPromptCallback) {
        // This activity hosts the prompt. It also serves as the Context for strings, feature-flag
        // lookups, support logging and the data model.
        AppCompatActivity activity = hyprFido2BiometricPromptCallback.getActivity();

        if (activity == null) {
            // With no activity there is no Context, so onFail is called directly rather than
            // through reportFailure. No failure is recorded in the data model and no support-log
            // entry is written.
            hyprFido2BiometricPromptCallback.onFail(hyprFido2DataSessionCred, new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, HyprErrorCodes.HYPR_ERROR_CODE_FIDO2, "Fido2 activity was null.", HyprDisplayCodes.HYPR_DISPLAY_CODE_FIDO2_ACTIVITY_NULL, "Fido2 activity was null.", HyprStatusResult.ResolveAction.FIDO2));
            int flowNext = flowStateB + 45;
            flowStateA = flowNext % 128;
            if (flowNext % 2 == 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            return;
        }
        switch (hyprFido2Op) {
            case None:
                // The None case is logged here and then logged again inside reportFailure, which
                // also counts it as a failure in the data model.
                HyprSupportLog.addEntry(activity, "Fido2 hyprFido2Op was None.", this.logTag, 2097152L, null);
                reportFailure(activity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback, new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, HyprErrorCodes.HYPR_ERROR_CODE_FIDO2, "Fido2 hyprFido2Op was None.", HyprDisplayCodes.HYPR_DISPLAY_CODE_FIDO2_ERROR, "Fido2 hyprFido2Op was None.", HyprStatusResult.ResolveAction.FIDO2), null);
                int flowNext2 = flowStateA + 53;
                flowStateB = flowNext2 % 128;
                if (flowNext2 % 2 != 0) {
                    int i2 = 57 / 0;
                }
                return;
            case Reg:
                showRegistrationPrompt(activity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback);
                return;
            case Auth:
            // Reset follows the Auth path exactly, so it reuses any IV and token already stored on
            // the credential.
            case Reset:
                showAuthenticationPrompt(activity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback);
                break;
            default:
                break;
        }
    }

    /**
     * Without the security flag, the prompt allows weak or strong biometrics and carries no
     * crypto. With the flag, a keystore key named by the credential's authenticatorId is generated
     * and an AES-GCM cipher is initialized for encryption. That cipher is passed as a
     * CryptoObject, so it becomes usable only after this biometric match. The success callback
     * then uses the same cipher.
     */
    private void showRegistrationPrompt(AppCompatActivity activity,
                                         HyprFido2DataSessionCred hyprFido2DataSessionCred,
                                         HyprFido2BiometricPromptCallback hyprFido2BiometricPromptCallback) {
        int flowNext = flowStateB + 83;
        flowStateA = flowNext % 128;
        // When checkBiometricStatus returns false it has already called onFail with a specific
        // status, so this path only stops.
        if (!checkBiometricStatus(activity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback)) {
            App.isShowDebug(activity, -1L);
            return;
        }
        // The matching FINISH_UI_FINGER_REG timestamp is added by the callback's success or error
        // path, or by the catch block below.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.SHOW_UI_FINGER_REG, 16777216L, null, this.logTag, "Show UI BiometricPrompt", "");
        // The flag is read here to decide whether a key is made. buildRegistrationPromptInfo and
        // the success callback each read it again on their own.
        boolean flagOn = isBiometricPromptSecurityEnabled(activity);
        try {
            // This runs on both branches, so a missing authenticatorId is generated even when the
            // flag is off and no key will use it.
            String credentialId = getCredentialValue(hyprFido2DataSessionCred);
            App.isShowDebug(activity, -1L);
            if (!flagOn) {
                MainThreadExecutor newMainThreadExecutor = createMainThreadExecutor();
                BiometricPrompt.AuthenticationCallback authenticationCallback = createRegistrationCallback(activity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback);
                BiometricPrompt.PromptInfo promptInfo = buildRegistrationPromptInfo(activity);
                // The prompt must exist before handleLockout runs, because that method cancels it.
                // When a lockout is active, authenticate is never reached and onFail has already
                // been called.
                this.biometricPrompt = createBiometricPrompt(activity, newMainThreadExecutor, authenticationCallback);
                if (handleLockout(activity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback)) {
                    return;
                }
                this.biometricPrompt.authenticate(promptInfo);
                return;
            }
            int flowNext2 = flowStateA + 93;
            flowStateB = flowNext2 % 128;
            // A new key is generated and bound to the prompt in encrypt mode
            createKey(activity, credentialId);
            // The transformation must match the key's GCM and NoPadding parameters set in
            // createKey, or the init below throws.
            Cipher cipher = createCipher();
            // Mode 1 is Cipher.ENCRYPT_MODE. No IV is given, so one is generated for this
            // encryption, and the success callback reads it back with getIV.
            cipher.init(1, loadKey(credentialId));
            MainThreadExecutor newMainThreadExecutor2 = createMainThreadExecutor();
            BiometricPrompt.AuthenticationCallback authenticationCallback2 = createRegistrationCallback(activity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback);
            BiometricPrompt.PromptInfo promptInfo2 = buildRegistrationPromptInfo(activity);
            this.biometricPrompt = createBiometricPrompt(activity, newMainThreadExecutor2, authenticationCallback2);
            if (!handleLockout(activity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback)) {
                // The CryptoObject ties the key's per-use authentication requirement to this
                // prompt. The cipher in the success result is this same object, now authorized for
                // one operation.
                this.biometricPrompt.authenticate(promptInfo2, new BiometricPrompt.CryptoObject(cipher));
                return;
            }
            int flowNext3 = flowStateB + 65;
            flowStateA = flowNext3 % 128;
        } catch (Exception e) {
            // This catches any failure in key generation, key loading, cipher init or prompt
            // creation. For example, a null key from loadKey makes init throw here. The
            // registration UI timing is closed before the failure is reported.
            HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.FINISH_UI_FINGER_REG, 16777216L, null, this.logTag, "Finished UI BiometricPrompt", "");
            String message = "showBiometricPromptRegistration onAuthenticationError isFfOn: ".concat(String.valueOf(flagOn));
            HyprDisplayResult hyprDisplayResult;
            // With the flag on, any setup exception is shown as secure mode not supported. With it
            // off, toDisplayResult with 2 yields the generic failed code and the not-recognized
            // text, because 2 matches no case there.
            if (flagOn) {
                hyprDisplayResult = new HyprDisplayResult(HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_FAILED_FF_NOT_SUPPORTED, activity.getString(R.string.hypr_error_display_biometricprompt_ff_not_supported));
                int flowNext10 = flowStateA + 33;
                flowStateB = flowNext10 % 128;
            } else {
                hyprDisplayResult = toDisplayResult(activity, 2);
            }
            // toStatusCode(2) returns 2. Only 5, 10 and 13 map to 5.
            short statusCode = toStatusCode(2);
            reportFailure(activity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback, new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, statusCode, message, hyprDisplayResult.getDisplayCode(), hyprDisplayResult.getDisplayText(), HyprStatusResult.ResolveAction.NATIVE_TOUCH_WAIT), e);
        }
    }

    /**
     * Authenticator strength follows the security flag: 15 when it is on, matching the
     * CryptoObject prompt, and 255 when it is off and no crypto is attached. The title and
     * description are the registration strings.
     */
    private BiometricPrompt.PromptInfo buildRegistrationPromptInfo(AppCompatActivity activity) {
        // 15 allows strong biometrics only, 255 also allows weak ones
        int i = 15;
        int flowNext = flowStateB + 15;
        flowStateA = flowNext % 128;
        if (flowNext % 2 == 0) {
            boolean flagOn = isBiometricPromptSecurityEnabled(activity);
            int i2 = 14 / 0;
            if (!flagOn) {
                i = 255;
            }
        } else if (isBiometricPromptSecurityEnabled(activity)) {
            int flowNext2 = flowStateB + 77;
            flowStateA = flowNext2 % 128;
        } else {
            i = 255;
        }
        // With confirmation off, a passive modality such as face can finish without an extra tap.
        // The negative button text is required because device credential is not among the allowed
        // authenticators.
        return new BiometricPrompt.PromptInfo.Builder().setTitle(activity.getString(R.string.hypr_biometricprompt_register)).setDescription(activity.getString(R.string.hypr_biometricprompt_register_description)).setConfirmationRequired(false).setAllowedAuthenticators(i).setNegativeButtonText(activity.getString(R.string.hypr_biometricprompt_cancel_button_text)).build();
    }

    /**
     * The returned callback captures the activity, the credential and the result callback. Errors
     * and lockouts end in onFail. A success with the flag on writes the IV and ciphertext onto the
     * credential before onSuccess.
     */
    private BiometricPrompt.AuthenticationCallback createRegistrationCallback(AppCompatActivity appCompatActivity, HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprFido2BiometricPromptCallback hyprFido2BiometricPromptCallback) {
        BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
            private int authenticationCallbackA = 1;
            private int authenticationCallbackB = 0;

            // This is shared by onAuthenticationError and the catch in onAuthenticationSucceeded.
            // It closes the registration timing, then maps the code through toStatusCode and
            // toDisplayResult. For example, code 7 becomes status 2 with the LOCKED_OUT display,
            // and code 10 becomes status 5 with the CANCELLED display. It reports through
            // reportFailure with no throwable.
            private void reportError(int i, CharSequence charSequence) {
                // The raw error code and message text both go into the status message that ends up
                // in the support log.
                String message = new StringBuilder("getRegistrationCallback onAuthenticationError errorCode: ").append(i).append(" errorMsg:").append((Object) charSequence).toString();
                if (App.isShowDebug(appCompatActivity, -1L)) {
                    int i2 = authenticationCallbackB + 81;
                    authenticationCallbackA = i2 % 128;
                    if (i2 % 2 == 0) {
                        Object[] objArr = null;
                        int length = objArr.length;
                    }
                }
                HyprPerf.getInstance().addTimestamp(appCompatActivity, HyprTimestampType.FINISH_UI_FINGER_REG, 16777216L, null, HyprFido2BiometricPromptAdapter.this.logTag, "Finished UI BiometricPrompt", "");
                short statusCode = toStatusCode(i);
                HyprDisplayResult displayResult = toDisplayResult(appCompatActivity, i);
                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, statusCode, message, displayResult.getDisplayCode(), displayResult.getDisplayText(), HyprStatusResult.ResolveAction.NATIVE_TOUCH_WAIT);
                HyprFido2BiometricPromptAdapter.this.reportFailure(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback, hyprStatusResult, null);
            }

            // BiometricPrompt calls this for terminal errors such as cancel, timeout or lockout.
            // The prompt has already closed, so the code is only translated and reported.
            @Override
            public final void onAuthenticationError(int i, CharSequence charSequence) {
                int i3 = authenticationCallbackA + 79;
                authenticationCallbackB = i3 % 128;
                super.onAuthenticationError(i, charSequence);
                reportError(i, charSequence);
                int i5 = authenticationCallbackA + 9;
                authenticationCallbackB = i5 % 128;
                if (i5 % 2 != 0) {
                    Object[] objArr = null;
                    int length = objArr.length;
                }
            }

            // A match closes the prompt. The flag is read again here, and when it is off no crypto
            // object was attached, so success is reported directly.
            @Override
            public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                int i = authenticationCallbackB + 89;
                authenticationCallbackA = i % 128;
                super.onAuthenticationSucceeded(result);
                if (App.isShowDebug(appCompatActivity, -1L)) {
                    int i2 = authenticationCallbackB + 117;
                    authenticationCallbackA = i2 % 128;
                }
                HyprPerf.getInstance().addTimestamp(appCompatActivity, HyprTimestampType.FINISH_UI_FINGER_REG, 16777216L, null, HyprFido2BiometricPromptAdapter.this.logTag, "Finished UI BiometricPrompt", "");
                boolean flagOn = HyprFido2BiometricPromptAdapter.this.isBiometricPromptSecurityEnabled(appCompatActivity);
                if (flagOn) {
                    try {
                        // The IV and the encrypted data are stored on the credential for the later decrypt check
                        byte[] iv = result.getCryptoObject().getCipher().getIV();
                        // The UTF-8 bytes of the string returned by generateUiId are the
                        // plaintext. Authentication expects to recover exactly this string.
                        byte[] bytes = hyprFido2DataSessionCred.generateUiId().getBytes("UTF-8");
                        // In encrypt mode, doFinal appends the GCM authentication tag to the
                        // ciphertext. With the default 128-bit tag, a 36-byte id yields 52 bytes.
                        byte[] encrypted = result.getCryptoObject().getCipher().doFinal(bytes);
                        if (App.isShowDebug(appCompatActivity, -1L)) {
                            int i3 = authenticationCallbackB + 123;
                            authenticationCallbackA = i3 % 128;
                            if (i3 % 2 == 0) {
                                int i4 = 3 / 0;
                            }
                        }
                        // Flag 3 is Base64.NO_PADDING combined with NO_WRAP, so there is no
                        // trailing '=' and no line breaks. The authentication path decodes with
                        // the same flags. For example, a 12-byte IV encodes to 16 characters.
                        hyprFido2DataSessionCred.sessionId = Base64.encodeToString(iv, 3);
                        hyprFido2DataSessionCred.tokenId = Base64.encodeToString(encrypted, 3);
                        if (App.isShowDebug(appCompatActivity, -1L)) {
                            int i5 = authenticationCallbackA + 77;
                            authenticationCallbackB = i5 % 128;
                            int i6 = authenticationCallbackA + 25;
                            authenticationCallbackB = i6 % 128;
                        }
                        // handleSuccess resets the data model and then passes the credential, now
                        // carrying sessionId and tokenId, to onSuccess.
                        HyprFido2BiometricPromptAdapter.handleSuccess(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback);
                        return;
                    } catch (Exception e) {
                        // Failures here, such as a missing crypto object or a cipher error, are
                        // reported as code 2. That gives status 2 with the generic not-recognized
                        // display.
                        reportError(2, "getRegistrationCallback onAuthenticationSucceeded exception isFfOn: ".concat(String.valueOf(flagOn)));
                        return;
                    }
                }
                HyprFido2BiometricPromptAdapter.handleSuccess(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback);
            }

            // BiometricPrompt calls this when a biometric is read but does not match, and the
            // prompt stays open. Each such attempt is recorded in the data model. If the model
            // then reports remaining lockout, handleLockout cancels the prompt and calls onFail.
            @Override
            public final void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                HyprFido2BiometricPromptAdapter.getFido2DataModel(appCompatActivity).recordFailure(appCompatActivity);
                if (App.isShowDebug(appCompatActivity, -1L)) {
                    int i = authenticationCallbackA + 55;
                    authenticationCallbackB = i % 128;
                }
                HyprFido2BiometricPromptAdapter.this.handleLockout(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback);
                int i2 = authenticationCallbackB + 47;
                authenticationCallbackA = i2 % 128;
                if (i2 % 2 == 0) {
                    Object[] objArr = null;
                    int length = objArr.length;
                }
            }
        };
        int flowNext = flowStateA + 15;
        flowStateB = flowNext % 128;
        return authenticationCallback;
    }

    /**
     * With the flag on and stored data present, the key named by authenticatorId is prepared for
     * decryption with the registration IV, so the callback can decrypt tokenId. With no stored
     * data, a key is created and the cipher is set to encrypt. With the flag off, a plain prompt
     * is shown.
     */
    private void showAuthenticationPrompt(AppCompatActivity appCompatActivity, HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprFido2BiometricPromptCallback hyprFido2BiometricPromptCallback) {
        if (!checkBiometricStatus(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback)) {
            return;
        }
        HyprPerf.getInstance().addTimestamp(appCompatActivity, HyprTimestampType.SHOW_UI_FINGER_AUTH, 16777216L, null, this.logTag, "Show UI BiometricPrompt", "");
        boolean flagOn = isBiometricPromptSecurityEnabled(appCompatActivity);
        if (flagOn) {
            int flowNext = flowStateA + 53;
            flowStateB = flowNext % 128;
            int flowDivide = flowNext % 2;
            try {
                // sessionId holds the Base64 IV and tokenId holds the Base64 ciphertext, both
                // written by the registration success callback.
                String encodedIv = hyprFido2DataSessionCred.sessionId;
                String encodedData = hyprFido2DataSessionCred.tokenId;
                String credentialId = getCredentialValue(hyprFido2DataSessionCred);
                App.isShowDebug(appCompatActivity, -1L);
                if (flowDivide != 0) {
                    int i = 72 / 0;
                }
                // Without a stored IV and encrypted data a fresh key is generated
                if (TextUtils.isEmpty(encodedIv) || TextUtils.isEmpty(encodedData)) {
                    createKey(appCompatActivity, credentialId);
                }
                Cipher cipher = createCipher();
                // KeyStore.getKey returns null when the alias has no entry. That makes cipher.init
                // throw, and the flow ends in the generic catch below.
                SecretKey key = loadKey(credentialId);
                if (!TextUtils.isEmpty(encodedIv) && !TextUtils.isEmpty(encodedData)) {
                    int flowNext2 = flowStateA + 41;
                    flowStateB = flowNext2 % 128;
                    App.isShowDebug(appCompatActivity, -1L);
                    byte[] iv = Base64.decode(encodedIv, 3);
                    // Mode 2 is Cipher.DECRYPT_MODE with a 128-bit tag. The IV must be exactly the
                    // one stored at registration, or tag verification fails at doFinal.
                    cipher.init(2, key, new GCMParameterSpec(128, iv));
                } else {
                    App.isShowDebug(appCompatActivity, -1L);
                    // Mode 1 is encrypt, and an IV is generated for it, the same way registration
                    // sets up its cipher.
                    cipher.init(1, key);
                    int flowNext3 = flowStateA + 13;
                    flowStateB = flowNext3 % 128;
                }
                // The executor is constructed directly here, while registration uses
                // createMainThreadExecutor. Both post callbacks to the main looper.
                MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
                BiometricPrompt.AuthenticationCallback authenticationCallback = createAuthenticationCallback(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback);
                BiometricPrompt.PromptInfo promptInfo = buildAuthenticationPromptInfo(appCompatActivity);
                this.biometricPrompt = createBiometricPrompt(appCompatActivity, mainThreadExecutor, authenticationCallback);
                // As in registration, the prompt is assigned before the lockout check. An active
                // lockout ends the operation here, and handleLockout has already called onFail.
                if (handleLockout(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback)) {
                    int flowNext4 = flowStateA + 113;
                    flowStateB = flowNext4 % 128;
                    this.biometricPrompt.cancelAuthentication();
                    return;
                }
                this.biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
                return;
            } catch (KeyPermanentlyInvalidatedException e) {
                // cipher.init throws KeyPermanentlyInvalidatedException when the key can no longer
                // be used, for example after a new biometric enrollment on a key created with
                // invalidation enabled. This case gets the new-biometric display instead of the
                // generic one.
                showNewBiometricAddedError(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback, e);
                return;
            } catch (Exception e2) {
                // Any other setup failure reaches this catch. Examples are Base64.decode throwing
                // IllegalArgumentException on a corrupted sessionId, or a missing key. It is
                // reported as code 2 together with the exception.
                String message = "showBiometricPromptAuthentication onAuthenticationError exception isFfOn: ".concat(String.valueOf(flagOn));
                HyprPerf.getInstance().addTimestamp(appCompatActivity, HyprTimestampType.FINISH_UI_FINGER_REG, 16777216L, null, this.logTag, "Finished UI BiometricPrompt", "");
                short statusCode = toStatusCode(2);
                HyprDisplayResult displayResult = toDisplayResult(appCompatActivity, 2);
                reportFailure(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback, new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, statusCode, message, displayResult.getDisplayCode(), displayResult.getDisplayText(), HyprStatusResult.ResolveAction.NATIVE_TOUCH_WAIT), e2);
                return;
            }
        }
        // With the flag off, no key, IV or token is touched. The prompt info read below then
        // allows weak or strong biometrics.
        MainThreadExecutor mainThreadExecutor2 = new MainThreadExecutor();
        BiometricPrompt.AuthenticationCallback authenticationCallback2 = createAuthenticationCallback(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback);
        BiometricPrompt.PromptInfo promptInfo2 = buildAuthenticationPromptInfo(appCompatActivity);
        this.biometricPrompt = createBiometricPrompt(appCompatActivity, mainThreadExecutor2, authenticationCallback2);
        if (handleLockout(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback)) {
            int flowNext5 = flowStateB + 47;
            flowStateA = flowNext5 % 128;
            this.biometricPrompt.cancelAuthentication();
            return;
        }
        this.biometricPrompt.authenticate(promptInfo2);
    }

    /**
     * Two paths lead here. One is KeyPermanentlyInvalidatedException during cipher setup. The
     * other is IllegalBlockSizeException at decryption when the invalidation feature is on. The
     * status code is fixed at 2, and the same localized string serves as both message and display
     * text. The exception reaches the support log through reportFailure.
     */
    final void showNewBiometricAddedError(AppCompatActivity appCompatActivity, HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprFido2BiometricPromptCallback hyprFido2BiometricPromptCallback, Exception exc) {
        String string = appCompatActivity.getString(R.string.hypr_error_display_biometricprompt_new_bio_added);
        HyprPerf.getInstance().addTimestamp(appCompatActivity, HyprTimestampType.FINISH_UI_FINGER_REG, 16777216L, null, this.logTag, "Finished UI BiometricPrompt", "");
        reportFailure(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback, new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, 2, string, HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_NEW_BIO_ADDED, string, HyprStatusResult.ResolveAction.NATIVE_TOUCH_WAIT), exc);
        int flowNext = flowStateB + 71;
        flowStateA = flowNext % 128;
    }

    /**
     * The strength rule is the same as registration, 15 with the flag on and 255 with it off, but
     * with the verify title and description.
     */
    private BiometricPrompt.PromptInfo buildAuthenticationPromptInfo(AppCompatActivity activity) {
        int i;
        int flowNext;
        if (isBiometricPromptSecurityEnabled(activity)) {
            int flowNext2 = flowStateB + 35;
            flowStateA = flowNext2 % 128;
            i = 15;
            flowNext = flowStateA + 9;
            flowStateB = flowNext % 128;
        } else {
            i = 255;
            flowNext = flowStateB + 23;
            flowStateA = flowNext % 128;
        }
        return new BiometricPrompt.PromptInfo.Builder().setTitle(activity.getString(R.string.hypr_biometricprompt_verify)).setDescription(activity.getString(R.string.hypr_biometricprompt_verify_description)).setConfirmationRequired(false).setAllowedAuthenticators(i).setNegativeButtonText(activity.getString(R.string.hypr_biometricprompt_cancel_button_text)).build();
    }

    /**
     * With the flag on, success is reported only after tokenId decrypts under the authorized
     * cipher and matches the credential's uiId. Errors and rejected attempts take the same routes
     * as in registration.
     */
    private BiometricPrompt.AuthenticationCallback createAuthenticationCallback(AppCompatActivity appCompatActivity, HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprFido2BiometricPromptCallback hyprFido2BiometricPromptCallback) {
        BiometricPrompt.AuthenticationCallback r2 = new BiometricPrompt.AuthenticationCallback() {
            private int callbackA = 1;
            private int callbackB = 0;

            // This works like the registration version, but it closes the FINISH_UI_FINGER_AUTH
            // timing and passes a throwable through to the support log. For example, error 13, the
            // negative button, becomes status 5 with the CANCELLED display.
            private void reportError(int i, CharSequence charSequence, Throwable th) {
                String message = new StringBuilder("getAuthenticationCallback onAuthenticationError errorCode: ").append(i).append(" errorMsg:").append((Object) charSequence).toString();
                HyprPerf.getInstance().addTimestamp(appCompatActivity, HyprTimestampType.FINISH_UI_FINGER_AUTH, 16777216L, null, HyprFido2BiometricPromptAdapter.this.logTag, "Finished UI BiometricPrompt", "");
                short statusCode = toStatusCode(i);
                HyprDisplayResult displayResult = toDisplayResult(appCompatActivity, i);
                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, statusCode, message, displayResult.getDisplayCode(), displayResult.getDisplayText(), HyprStatusResult.ResolveAction.NATIVE_TOUCH_WAIT);
                HyprFido2BiometricPromptAdapter.this.reportFailure(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback, hyprStatusResult, th);
                int i5 = callbackB + 91;
                callbackA = i5 % 128;
            }

            // Terminal errors from the prompt are translated and reported here with no throwable
            // attached.
            @Override
            public final void onAuthenticationError(int i, CharSequence charSequence) {
                int i2 = callbackB + 5;
                callbackA = i2 % 128;
                super.onAuthenticationError(i, charSequence);
                reportError(i, charSequence, null);
                if (i2 % 2 == 0) {
                    int i3 = 79 / 0;
                }
                int i4 = callbackA + 119;
                callbackB = i4 % 128;
            }

            @Override
            public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                App.isShowDebug(appCompatActivity, -1L);
                HyprPerf.getInstance().addTimestamp(appCompatActivity, HyprTimestampType.FINISH_UI_FINGER_AUTH, 16777216L, null, HyprFido2BiometricPromptAdapter.this.logTag, "Finished UI BiometricPrompt", "");
                // The flag is read again. When it is off, the prompt had no crypto object and
                // success is reported straight away.
                boolean flagOn = HyprFido2BiometricPromptAdapter.this.isBiometricPromptSecurityEnabled(appCompatActivity);
                if (flagOn) {
                    int i = callbackA + 29;
                    callbackB = i % 128;
                    try {
                        // The cipher's IV is checked first, and an empty one is reported as an
                        // error with code 2.
                        if (result.getCryptoObject().getCipher().getIV().length == 0) {
                            reportError(2, "getAuthenticationCallback onAuthenticationSucceeded failed to encrypt result iv empty.", null);
                            int i2 = callbackB + 121;
                            callbackA = i2 % 128;
                        }
                        String expectedData = hyprFido2DataSessionCred.uiId;
                        String encodedData = hyprFido2DataSessionCred.tokenId;
                        if (App.isShowDebug(appCompatActivity, -1L)) {
                            int i3 = callbackB + 41;
                            callbackA = i3 % 128;
                        }
                        App.isShowDebug(appCompatActivity, -1L);
                        // The stored data must decrypt back to the expected value
                        byte[] data = Base64.decode(encodedData, 3);
                        // In decrypt mode, doFinal verifies the GCM tag over the whole token. A
                        // changed tokenId or a wrong IV throws AEADBadTagException, which is not
                        // an IllegalBlockSizeException, so it falls to the generic catch.
                        byte[] decrypted = result.getCryptoObject().getCipher().doFinal(data);
                        // Decoding as UTF-8 mirrors the encoding used when the id was encrypted at
                        // registration.
                        String decryptedData = new String(decrypted, "UTF-8");
                        App.isShowDebug(appCompatActivity, -1L);
                        // Success needs both a valid tag and plaintext equal to the credential's
                        // uiId field. Anything else is reported as error code
                        // 2.
                        if (!expectedData.equals(decryptedData)) {
                            reportError(2, "getAuthenticationCallback onAuthenticationSucceeded failed to decrypt", null);
                            return;
                        }
                        HyprFido2BiometricPromptAdapter.handleSuccess(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback);
                        return;
                    } catch (IllegalBlockSizeException e) {
                        // An IllegalBlockSizeException from doFinal counts as invalidation by a
                        // new biometric only while that feature flag is on. Otherwise it is a
                        // generic code-2 error that carries the exception.
                        if (HyprFido2BiometricPromptAdapter.this.isInvalidationForNewBiometricEnabled(appCompatActivity)) {
                            HyprFido2BiometricPromptAdapter.this.showNewBiometricAddedError(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback, e);
                            return;
                        }
                        reportError(2, "getAuthenticationCallback onAuthenticationSucceeded exception isFfOn: ".concat(String.valueOf(flagOn)), e);
                        return;
                    } catch (Exception e1) {
                        // Other failures reach this catch, such as a null uiId or a missing crypto
                        // object. They become code 2 with the generic display.
                        reportError(2, "getAuthenticationCallback onAuthenticationSucceeded exception isFfOn: ".concat(String.valueOf(flagOn)), e1);
                        return;
                    }
                }
                HyprFido2BiometricPromptAdapter.handleSuccess(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback);
            }

            // This follows the registration callback: the rejected attempt is recorded first, then
            // handleLockout ends the prompt if the model now shows remaining lockout. The debug
            // check does not change that outcome, because both branches call handleLockout.
            @Override
            public final void onAuthenticationFailed() {
                int i = callbackB + 19;
                callbackA = i % 128;
                super.onAuthenticationFailed();
                HyprFido2BiometricPromptAdapter.getFido2DataModel(appCompatActivity).recordFailure(appCompatActivity);
                boolean showDebug = App.isShowDebug(appCompatActivity, -1L);
                if (i % 2 == 0) {
                    Object[] objArr = null;
                    int length = objArr.length;
                }
                if (!showDebug) {
                    HyprFido2BiometricPromptAdapter.this.handleLockout(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback);
                    return;
                }
                int i2 = callbackB + 69;
                callbackA = i2 % 128;
                HyprFido2BiometricPromptAdapter.this.handleLockout(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback);
            }
        };
        int flowNext = flowStateA + 63;
        flowStateB = flowNext % 128;
        return r2;
    }

    /**
     * Maps BiometricPrompt error codes to a status code. 5 (ERROR_CANCELED), 10
     * (ERROR_USER_CANCELED) and 13 (ERROR_NEGATIVE_BUTTON) give 5. Every other code gives 2,
     * including 7 for lockout and the 2 that callers here pass for internal failures.
     */
    static short toStatusCode(int errCode) {
        int flowNext = flowStateB + 123;
        flowStateA = flowNext % 128;
        if (errCode != 13) {
            int flowNext2 = flowStateB + 11;
            flowStateA = flowNext2 % 128;
            if (errCode != 10 && errCode != 5) {
                return 2;
            }
        }
        return 5;
    }

    /**
     * Starts from the generic failed code and not-recognized text. Known BiometricPrompt errors
     * override it: 3 is timeout, 4 no space, 5, 10 and 13 cancellation, 7 lockout, 9 permanent
     * lockout, 11 none enrolled. The cancellation set matches toStatusCode, so a cancel gives
     * status 5 together with the CANCELLED display.
     */
    static HyprDisplayResult toDisplayResult(AppCompatActivity activity, int errCode) {
        int flowNext = flowStateB + 113;
        flowStateA = flowNext % 128;
        int displayCode = HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_FAILED;
        String displayText = activity.getString(R.string.hypr_error_display_biometricprompt_not_recognized);
        switch (errCode) {
            case 3:
                displayCode = HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_TIMEOUT;
                displayText = activity.getString(R.string.hypr_error_display_biometricprompt_timeout);
                break;
            case 4:
                displayCode = HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_NO_SPACE;
                displayText = activity.getString(R.string.hypr_error_display_biometricprompt_no_space);
                break;
            case 5:
            case 10:
            case 13:
                displayCode = HyprDisplayCodes.HYPR_DISPLAY_CODE_CANCELLED;
                displayText = activity.getString(R.string.hypr_error_display_biometricprompt_auth_aborted);
                int flowNext2 = flowStateB + 81;
                flowStateA = flowNext2 % 128;
                break;
            case 7:
                displayCode = HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_LOCKED_OUT;
                displayText = activity.getString(R.string.hypr_error_display_biometricprompt_locked_out);
                break;
            case 9:
                displayCode = HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_LOCKED_OUT_PERMANENT;
                displayText = activity.getString(R.string.hypr_error_display_biometricprompt_locked_out_permanent);
                break;
            case 11:
                displayCode = HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_NOT_REGISTERED;
                displayText = activity.getString(R.string.hypr_error_display_biometricprompt_no_biometric_on_device);
                break;
            default:
                break;
        }
        return new HyprDisplayResult(displayCode, displayText);
    }

    /**
     * Uses the androidx constructor that takes an activity. Authentication callbacks are delivered
     * through the given executor, here on the main thread.
     */
    private static BiometricPrompt createBiometricPrompt(AppCompatActivity activity, MainThreadExecutor mainThreadExecutor, BiometricPrompt.AuthenticationCallback authenticationCallback) {
        BiometricPrompt biometricPrompt2 = new BiometricPrompt(activity, mainThreadExecutor, authenticationCallback);
        int flowNext = flowStateA + 35;
        flowStateB = flowNext % 128;
        if (flowNext % 2 == 0) {
            return biometricPrompt2;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return biometricPrompt2;
    }

    /**
     * Asks BiometricManager about the same authenticator set the prompts use: 15 for strong only
     * when the flag is on, and 255 for weak or strong when it is off. A device with only weak
     * biometrics therefore reports success only while the flag is off.
     */
    private int getCanAuthenticateStatus(Context context) {
        int authenticators;
        if (!isBiometricPromptSecurityEnabled(context)) {
            authenticators = 255;
            int flowNext = flowStateA + 101;
            flowStateB = flowNext % 128;
        } else {
            int flowNext2 = flowStateA + 105;
            flowStateB = flowNext2 % 128;
            authenticators = 15;
        }
        int canAuthenticate = BiometricManager.from(context).canAuthenticate(authenticators);
        int flowNext3 = flowStateA + 107;
        flowStateB = flowNext3 % 128;
        return canAuthenticate;
    }

    /**
     * Returns true for 0, success, and 11, nothing enrolled, meaning usable hardware is present
     * even before enrollment. Codes such as 1, hardware unavailable, or 12, no hardware, give
     * false.
     */
    final boolean isBiometricAvailable(Context context) {
        int flowNext = flowStateA + 31;
        flowStateB = flowNext % 128;
        int status = getCanAuthenticateStatus(context);
        if (status != 0 && status != 11) {
            return false;
        }
        int flowNext2 = flowStateA + 115;
        flowStateB = flowNext2 % 128;
        return true;
    }

    /**
     * Stricter than isBiometricAvailable because only 0 passes. A device with hardware but no
     * enrolled biometric, status 11, is available but not ready.
     */
    final boolean isBiometricReady(Context context) {
        int flowNext = flowStateB + 83;
        flowStateA = flowNext % 128;
        if (getCanAuthenticateStatus(context) != 0) {
            int flowNext2 = flowStateA + 1;
            flowStateB = flowNext2 % 128;
            if (flowNext2 % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            return false;
        }
        return true;
    }

    /**
     * This gate runs before both prompts. It returns true only for status 0. Every other status
     * reports a failure through reportFailure and returns false. Status 1, temporarily
     * unavailable, is shown as locked out with NATIVE_TOUCH_WAIT. Status 11 is shown as not
     * registered. Any other status, such as 12 for no hardware, is shown as hardware not supported
     * with CONTACT_SUPPORT.
     */
    private boolean checkBiometricStatus(AppCompatActivity appCompatActivity, HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprFido2BiometricPromptCallback hyprFido2BiometricPromptCallback) {
        int canAuthenticateStatus = getCanAuthenticateStatus(appCompatActivity);
        if (canAuthenticateStatus == 0) {
            App.isShowDebug(appCompatActivity, -1L);
            return true;
        }
        if (canAuthenticateStatus != 1) {
            if (canAuthenticateStatus != 11) {
                // Whether Log.e writes anything depends on App.isShowRelease, but the failure is
                // reported either way.
                if (App.isShowRelease(appCompatActivity, 2162689L)) {
                    Log.e(this.logTag, "checkBiometricPromptStatus - No biometric features available on this device.");
                    int flowNext2 = flowStateB + 45;
                    flowStateA = flowNext2 % 128;
                }
                reportFailure(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback, new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, 2, "checkBiometricPromptStatus - No biometric features available on this device.", HyprDisplayCodes.HYPR_DISPLAY_CODE_HARDWARE_NOT_SUPPORTED, appCompatActivity.getString(R.string.hypr_error_display_hardware_not_supported), HyprStatusResult.ResolveAction.CONTACT_SUPPORT), null);
            } else {
                if (App.isShowRelease(appCompatActivity, 2162689L)) {
                    Log.e(this.logTag, "checkBiometricPromptStatus - The user hasn't associated any biometric credentials with their account.");
                }
                reportFailure(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback, new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, 2, "checkBiometricPromptStatus - The user hasn't associated any biometric credentials with their account.", HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_NOT_REGISTERED, appCompatActivity.getString(R.string.hypr_error_display_biometricprompt_no_biometric_on_device), HyprStatusResult.ResolveAction.NATIVE_TOUCH_NOT_REGISTERED), null);
            }
        } else {
            if (App.isShowRelease(appCompatActivity, 2162689L)) {
                int flowNext6 = flowStateB + 19;
                flowStateA = flowNext6 % 128;
                Log.e(this.logTag, "checkBiometricPromptStatus - Biometric features are currently unavailable.");
                if (flowNext6 % 2 == 0) {
                    Object[] objArr = null;
                    int length = objArr.length;
                }
                int flowNext7 = flowStateB + 13;
                flowStateA = flowNext7 % 128;
            }
            reportFailure(appCompatActivity, hyprFido2DataSessionCred, hyprFido2BiometricPromptCallback, new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, 2, "checkBiometricPromptStatus - Biometric features are currently unavailable.", HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_LOCKED_OUT, appCompatActivity.getString(R.string.hypr_error_display_biometricprompt_locked_out), HyprStatusResult.ResolveAction.NATIVE_TOUCH_WAIT), null);
        }
        return false;
    }

    /**
     * Each call returns a new executor, and every one of them posts to the same main looper.
     */
    private static MainThreadExecutor createMainThreadExecutor() {
        MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
        int flowNext = flowStateA + 75;
        flowStateB = flowNext % 128;
        return mainThreadExecutor;
    }

    /**
     * Reads the ANDROID_BIOMETRIC_PROMPT_SECURITY feature for the current app profile, defaulting
     * to false. It returns false whenever HyprSetup.isFca() is true, and also when the lookup
     * throws HyprException; other exceptions propagate. Each step reads the flag separately, so
     * the steps stay consistent only while the flag does not change.
     */
    private boolean isBiometricPromptSecurityEnabled(Context context) {
        boolean isFeatureEnabled;
        int flowNext = flowStateA + 35;
        flowStateB = flowNext % 128;
        try {
            if (HyprSetup.isFca()) {
                return false;
            }
            String curHyprAppProfileDataDbId = HyprSetup.getHyprDbAdapter().getCurHyprAppProfileDataDbId(context);
            isFeatureEnabled = HyprSetup.getHyprDbAdapter().isFeatureEnabled(context, curHyprAppProfileDataDbId, HyprFeatureData.HyprFeatureName.ANDROID_BIOMETRIC_PROMPT_SECURITY, false);
            App.isShowDebug(context, -1L);
        } catch (HyprException e) {
            String message = new StringBuilder("isBiometricPromptSecurityFeatureFlagOn exception: ").append(e.toString()).toString();
            if (App.isShowRelease(context, 2162689L)) {
                Log.e(this.logTag, message, e);
            }
            return false;
        }
        int flowNext3 = flowStateB + 125;
        flowStateA = flowNext3 % 128;
        return isFeatureEnabled;
    }

    /**
     * Follows the same lookup pattern for ANDROID_INVALIDATION_FOR_NEW_BIOMETRIC, returning false
     * under isFca or on HyprException. The result decides whether new keys are invalidated by
     * biometric enrollment. It also decides how an IllegalBlockSizeException at decryption is
     * reported.
     */
    final boolean isInvalidationForNewBiometricEnabled(Context context) {
        try {
            if (!HyprSetup.isFca()) {
                int flowNext = flowStateA + 31;
                flowStateB = flowNext % 128;
                String curHyprAppProfileDataDbId = HyprSetup.getHyprDbAdapter().getCurHyprAppProfileDataDbId(context);
                boolean featureEnabled = HyprSetup.getHyprDbAdapter().isFeatureEnabled(context, curHyprAppProfileDataDbId, HyprFeatureData.HyprFeatureName.ANDROID_INVALIDATION_FOR_NEW_BIOMETRIC, false);
                App.isShowDebug(context, -1L);
                int flowNext2 = flowStateB + 99;
                flowStateA = flowNext2 % 128;
                if (flowNext2 % 2 == 0) {
                    int i = 9 / 0;
                }
                return featureEnabled;
            }
        } catch (HyprException e) {
            String message = new StringBuilder("isBiometricPromptInvalidationForNewBioFeatureFlagOn exception: ").append(e.toString()).toString();
            if (App.isShowRelease(context, 2162689L)) {
                Log.e(this.logTag, message, e);
            }
        }
        int flowNext8 = flowStateB + 5;
        flowStateA = flowNext8 % 128;
        return false;
    }

    /**
     * Generates an AES key in AndroidKeyStore under the given alias. Purpose 3 is encrypt plus
     * decrypt, and GCM with NoPadding matches createCipher. Validity -1 requires a biometric
     * authentication for every use, which is why the cipher goes to the prompt as a CryptoObject.
     * Invalidation on new enrollment follows the feature flag as read at creation time.
     */
    private void createKey(Context context, String aliasB64) throws Exception {
        boolean invalidatedByEnrollment = isInvalidationForNewBiometricEnabled(context);
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(aliasB64, 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setUserAuthenticationRequired(true).setUserAuthenticationValidityDurationSeconds(-1).setInvalidatedByBiometricEnrollment(invalidatedByEnrollment).build();
        // Using the AndroidKeyStore provider keeps the generated key in the platform keystore
        // under the alias, where loadKey later finds it.
        KeyGenerator instance = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        instance.init(spec);
        instance.generateKey();
        int flowNext = flowStateB + 23;
        flowStateA = flowNext % 128;
        if (flowNext % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    private static SecretKey loadKey(String aliasB64) throws Exception {
        int flowNext = flowStateB + 121;
        flowStateA = flowNext % 128;
        KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
        // The keystore must be loaded before any lookup. AndroidKeyStore takes null because it
        // needs no input stream or password.
        instance.load(null);
        // getKey returns null when the alias is absent. Callers then see the failure when
        // cipher.init rejects the null key.
        SecretKey key = (SecretKey) instance.getKey(aliasB64, null);
        if (flowNext % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return key;
    }

    private static Cipher createCipher() throws Exception {
        int flowNext = flowStateB + 21;
        flowStateA = flowNext % 128;
        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
        if (flowNext % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return instance;
    }

    /**
     * The credential's authenticatorId is also the keystore alias. If it is empty,
     * generateAuthenticatorId is called first, and the field is read only after that call.
     */
    private static String getCredentialValue(HyprFido2DataSessionCred hyprFido2DataSessionCred) {
        int flowNext = flowStateB + 55;
        flowStateA = flowNext % 128;
        if (flowNext % 2 == 0) {
            boolean empty = TextUtils.isEmpty(hyprFido2DataSessionCred.authenticatorId);
            int i = 58 / 0;
            if (empty) {
                hyprFido2DataSessionCred.generateAuthenticatorId();
            }
        } else if (TextUtils.isEmpty(hyprFido2DataSessionCred.authenticatorId)) {
            hyprFido2DataSessionCred.generateAuthenticatorId();
        }
        String str = hyprFido2DataSessionCred.authenticatorId;
        int flowNext2 = flowStateA + 13;
        flowStateB = flowNext2 % 128;
        if (flowNext2 % 2 != 0) {
            int i2 = 45 / 0;
        }
        return str;
    }

    /**
     * Static, so the anonymous callbacks can call it without the adapter instance. It resets the
     * data model before onSuccess, the counterpart of recordFailure in reportFailure. The status
     * it passes carries only the FIDO2 type.
     */
    static void handleSuccess(Context context, HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprFido2BiometricPromptCallback hyprFido2BiometricPromptCallback) {
        getFido2DataModel(context).reset(context);
        hyprFido2BiometricPromptCallback.onSuccess(hyprFido2DataSessionCred, new HyprStatusResult(HyprStatusResult.StatusType.FIDO2));
        int i = flowStateA + 59;
        flowStateB = i % 128;
    }

    /**
     * The common failure exit. With a Context it records a failure in the data model, writes the
     * status's lowest-level extra info and the throwable to the support log, and then calls
     * onFail. With a null Context it only calls onFail. Every error that passes through here
     * counts toward the model's failures, including a user cancellation delivered by
     * onAuthenticationError.
     */
    final void reportFailure(Context context, HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprFido2BiometricPromptCallback hyprFido2BiometricPromptCallback, HyprStatusResult hyprStatusResult, Throwable th) {
        int i = flowStateA + 5;
        flowStateB = i % 128;
        if (i % 2 != 0) {
            int i1 = 51 / 0;
        }
        if (context == null) {
            hyprFido2BiometricPromptCallback.onFail(hyprFido2DataSessionCred, hyprStatusResult);
            return;
        }
        getFido2DataModel(context).recordFailure(context);
        HyprSupportLog.addEntry(context, hyprStatusResult.getLowestLevelExtraInfo(), this.logTag, 2097152L, th);
        int i4 = flowStateB + 67;
        flowStateA = i4 % 128;
        hyprFido2BiometricPromptCallback.onFail(hyprFido2DataSessionCred, hyprStatusResult);
    }

    /**
     * Returns true, after cancelling the prompt and calling onFail, when the model's
     * getRemainingLockout() value is positive. Callers must not show the prompt in that case. The
     * value is divided by 1000 for the message; for example, 45000 shows as "45".
     */
    final boolean handleLockout(Context context, HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprFido2BiometricPromptCallback hyprFido2BiometricPromptCallback) {
        int i = flowStateA + 79;
        flowStateB = i % 128;
        // A positive remaining time means a lockout is active. Zero or a negative value lets the
        // caller go on to show the prompt.
        if (getFido2DataModel(context).getRemainingLockout() > 0L) {
            this.biometricPrompt.cancelAuthentication();
            String num = Integer.toString(getFido2DataModel(context).getFailAttempts());
            // Integer division truncates, so 1999 ms remaining shows as "1" and anything under
            // 1000 ms shows as "0".
            String l = Long.toString(getFido2DataModel(context).getRemainingLockout() / 1000L);
            // The same formatted string, with the attempt count first and the seconds second,
            // serves as both message and display text.
            HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, 2, context.getString(R.string.hypr_error_display_fido2_biometricprompt_locked_out, num, l), HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_LOCKED_OUT, context.getString(R.string.hypr_error_display_fido2_biometricprompt_locked_out, num, l), HyprStatusResult.ResolveAction.NATIVE_TOUCH_WAIT);
            HyprSupportLog.addEntry(context, hyprStatusResult.getDisplayText(), this.logTag, 2097152L, null);
            // onFail is called directly rather than through reportFailure, so the lockout itself
            // adds no further failure record.
            hyprFido2BiometricPromptCallback.onFail(hyprFido2DataSessionCred, hyprStatusResult);
            return true;
        }
        int i8 = flowStateB + 19;
        flowStateA = i8 % 128;
        return false;
    }

    /**
     * Looked up through HyprSetup on every call rather than cached. The model holds the failure
     * and lockout state shared by handleLockout, reportFailure, handleSuccess and the
     * rejected-attempt callbacks.
     */
    private static HyprFido2DataModel getFido2DataModel(Context context) {
        int i = flowStateB + 93;
        flowStateA = i % 128;
        HyprFido2DataModel model = HyprSetup.getHyprFido2(context).getManager().getDataModel();
        int i3 = flowStateB + 77;
        flowStateA = i3 % 128;
        return model;
    }

    /**
     * This executor posts each task to a Handler on the main looper. As a result, BiometricPrompt
     * callbacks, along with the keystore, support-log and result-callback work they trigger, run
     * on the UI thread.
     */
    public static class MainThreadExecutor implements Executor {
        private static int mainThreadExecutorC = 1;
        private static int mainThreadExecutorD = 0;
        /**
         * The handler is bound to Looper.getMainLooper() no matter which thread constructs the
         * executor.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable r) {
            int i = mainThreadExecutorD + 119;
            mainThreadExecutorC = i % 128;
            // post only queues the task, so it runs after the current main-thread message instead
            // of inline.
            this.handler.post(r);
            int i3 = mainThreadExecutorD + 87;
            mainThreadExecutorC = i3 % 128;
            if (i3 % 2 == 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
        }
    }

    /**
     * Supplied by the caller. getActivity provides the host, and a null activity ends the
     * operation at once. onSuccess and onFail receive the same credential object that was passed
     * in, which registration may have updated with sessionId and tokenId.
     */
    public interface HyprFido2BiometricPromptCallback extends Serializable {
        AppCompatActivity getActivity();

        /**
         * The status tells the caller what went wrong through its code, display code, display text
         * and resolve action, such as NATIVE_TOUCH_WAIT or CONTACT_SUPPORT.
         */
        void onFail(HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprStatusResult hyprStatusResult);

        void onSuccess(HyprFido2DataSessionCred hyprFido2DataSessionCred, HyprStatusResult hyprStatusResult);
    }
}
