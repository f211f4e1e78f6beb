/*
 * Dispatches FIDO TLV commands for an authenticator, then turns the result of a launched
 * authenticator screen back into a success or error report for the ASM. receiveTlvCommand reads
 * the command tag and takes one of three paths. Get-info and open-settings are answered at once as
 * TLV bytes. Three other commands start the subclass's activity through launchActivity with a
 * request code. Anything else is failed by finishing the calling activity. For the launched
 * screens, the host later passes the Android result to onActivityResult, which checks it against
 * the same three request codes. It then calls either the listener's onSuccess or
 * AsmAuthErrorHandling.onAsmErrorFinishWithAuth.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.app.Activity;
import android.content.Intent;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.asm.AsmAuthErrorHandling;
import com.mirinix.hyprandroidcommon.asm.HyprAsmInterface;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.UnsupportedEncodingException;

public abstract class HyprBaseAuthenticator implements HyprAuthenticator {

    private static final long serialVersionUID = 42;

    private static int obfuscationCounter = 0;
    private static int obfuscationState = 1;

    /**
     * Log tag built from the runtime subclass name, so a subclass named Foo logs as "HYPR_CM_Foo".
     * It is evaluated per instance, not once for the base class.
     */
    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Returns TLV response bytes only for tags that can be answered right away. It returns null
     * when a screen was launched, because that answer arrives later through onActivityResult. It
     * also returns null when the command was rejected and baseActivity has been finished.
     */
    @Override
    public byte[] receiveTlvCommand(HyprStatusResult prevHyprStatusResult, HyprBaseActivity baseActivity, byte[] tlvData, HyprPersona hyprPersona) throws UnsupportedEncodingException {
        TlvProcessor tlvProcessor = new TlvProcessor();
        // The TlvProcessor is created fresh on each call, so no parsing state carries over between
        // commands.
        int tagCommand = tlvProcessor.getTagCommand(tlvData);
        switch (tagCommand) {
            // Get-info is answered synchronously from the subclass's aaid, user-verification
            // value, index and attestation types. No activity is involved.
            case 13313: {
                byte[] assembledResults = tlvProcessor.processGetInfoCommand(baseActivity, getAaid(), (short) 0, getUserVerification(), getIndex(), getAttestationTypes(), hyprPersona);
                int i = obfuscationCounter;
                int i2 = (i & 7) + (i | 7);
                obfuscationState = i2 % 128;
                if (i2 % 2 != 0) {
                    return assembledResults;
                }
                try {
                    int length = ((Object[]) null).length;
                    return assembledResults;
                } catch (Throwable th) {
                    throw th;
                }
            }
            // Each activity-based command has its own request code: 13314 maps to 11010, 13315 to
            // 11020 and 13316 to 11030. onActivityResult accepts only these three codes, so a new
            // command here also needs its code added there.
            case 13314:
                launchActivity(baseActivity, tlvData, hyprPersona, 11010);
                return null;
            case 13315:
                launchActivity(baseActivity, tlvData, hyprPersona, 11020);
                return null;
            case 13316: {
                launchActivity(baseActivity, tlvData, hyprPersona, 11030);
                int i = obfuscationCounter + 87;
                obfuscationState = i % 128;
                int i2 = i % 2;
                return null;
            }
            // Open-settings is also answered inline from the persona, with no launched screen.
            case 13318: {
                byte[] assembledResults = tlvProcessor.processOpenSettingsCommand(hyprPersona);
                int i = obfuscationState + 91;
                obfuscationCounter = i % 128;
                if (i % 2 != 0) {
                    try {
                        int length = ((Object[]) null).length;
                        return assembledResults;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return assembledResults;
            }

            // Every other tag lands here, including 13317, which the switch does not name. The
            // failure is reported to the caller only through the result of baseActivity, not
            // through the return value.
            default:
                String errMsg = "sendTlvCommand invalid tlvC:" + tagCommand;

                HyprSupportLog.addEntry(baseActivity, 1L, errMsg, tag, 65553L, null);

                HyprStatusResult lowerHyperStatus = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 6, errMsg,
                        112530, baseActivity.getString(R.string.hypr_error_display_auth_base_rectlv_invalid),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

                // The new detailed error is attached beneath the caller's own status. That outer
                // status then gets its error code, display text, display code and resolve action
                // set to point at the detailed one.
                prevHyprStatusResult.setLowerLevelHyprStatusResult(lowerHyperStatus);
                prevHyprStatusResult.setErrorCode(1);
                prevHyprStatusResult.setExtraInfo(baseActivity.getString(R.string.hypr_error_check_lower_level_status));
                prevHyprStatusResult.setDisplayText(baseActivity.getString(R.string.hypr_error_display_auth_base_rectlv_invalid));
                prevHyprStatusResult.setDisplayCode(112530);
                prevHyprStatusResult.setResolveAction(HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                Intent intent = new Intent();
                intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", prevHyprStatusResult);
                // RESULT_OK is sent even on this failure path. The error is carried only by the
                // status result extra, so whatever receives the result must inspect that extra
                // rather than the result code.
                baseActivity.setResult(Activity.RESULT_OK, intent);
                // Finishing here ends the calling screen. The null returned afterwards is not a
                // pending answer.
                baseActivity.finish();
                int i = obfuscationCounter;
                int i2 = ((i | 25) << 1) - (i ^ 25);
                obfuscationState = i2 % 128;
                if (!(i2 % 2 == 0)) {
                    return null;
                }
                try {
                    ((HyprBaseAuthenticator) null).hashCode();
                    return null;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    /**
     * Builds the subclass's intent and starts it for a result under requestCode. It does nothing
     * if the app has been backgrounded.
     */
    private void launchActivity(HyprBaseActivity baseActivity, byte[] tlvData, HyprPersona hyprPersona, int requestCode) {
        Intent intent;
        int i = obfuscationState + 103;
        obfuscationCounter = i % 128;
        addPersona: {
            if (i % 2 != 0) {
                intent = getActivityIntent(baseActivity);
                // The raw TLV command is always forwarded, so the launched screen parses the
                // request itself.
                intent.putExtra("INTENT_KEY_TLV", tlvData);
                boolean valid = hyprPersona.isValid();
                boolean invalid;
                try {
                    int i2 = 4 / 0;
                    invalid = !valid;
                } catch (Throwable th) {
                    throw th;
                }
                if (invalid) {
                    break addPersona;
                }
            } else {
                intent = getActivityIntent(baseActivity);
                intent.putExtra("INTENT_KEY_TLV", tlvData);
                if (!hyprPersona.isValid()) {
                    break addPersona;
                }
            }
            // The persona is attached only when it reports itself valid. The launched screen must
            // cope with the persona extra being absent.
            intent.putExtra("INTENT_KEY_PERSONA_DATA", hyprPersona);
            int counter = obfuscationCounter;
            int i3 = ((counter | 51) << 1) - (counter ^ 51);
            obfuscationState = i3 % 128;
            int i4 = i3 % 2;
        }
        try {
            // This check runs after the intent is built but before it is started. If it throws,
            // the exception goes to the activity's handler and nothing is launched. No
            // onActivityResult call will follow for this request code.
            HyprException.throwIfBackgrounded(baseActivity);
        } catch (HyprException m_hex) {
            baseActivity.handleHyprException(m_hex);
            return;
        }

        int state = obfuscationState;
        int i5 = ((state | 55) << 1) - (state ^ 55);
        obfuscationCounter = i5 % 128;
        int i6 = i5 % 2;
        int counter = obfuscationCounter;
        int i7 = ((counter | 5) << 1) - (counter ^ 5);
        obfuscationState = i7 % 128;
        if (i7 % 2 != 0) {
            // The request code chosen in receiveTlvCommand comes back to onActivityResult, which
            // uses it to select the handling branch.
            baseActivity.startActivityForResult(intent, requestCode);
        } else {
            baseActivity.startActivityForResult(intent, requestCode);
            try {
                int i8 = 47 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }

        int i9 = (obfuscationCounter + 56) - 1;
        obfuscationState = i9 % 128;
        int i10 = i9 % 2;
    }

    /**
     * A failed status result in the data takes priority over everything else. After that, only the
     * three launch codes are processed. Within those, result code 10011 is the success route; any
     * other result code is turned into an error finish for the ASM.
     */
    @Override
    public void onActivityResult(HyprAsmInterface asmInterface, int requestCode, int resultCode, Intent data, HyprAuthenticatorListener listener) {
        int counter = obfuscationCounter;
        // Starts as true and is cleared only when the data is null or lacks the TLV key. It is
        // used solely in the diagnostic message below.
        boolean isKeyPresent = true;
        int i = (counter ^ 117) + ((counter & 117) << 1);
        obfuscationState = i % 128;
        int i2 = i % 2;
        checkStatus: {
            if (i2 == 0) {
                try {
                    int i3 = 65 / 0;
                } catch (Throwable th) {
                    throw th;
                }
                // With no data there can be no status result, so the early failure check is
                // skipped and the request-code handling decides.
                if (data == null) {
                    break checkStatus;
                }
            } else if (data == null) {
                break checkStatus;
            }
            if (data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                int i3 = obfuscationState + 39;
                obfuscationCounter = i3 % 128;
                int i4 = i3 % 2;
                HyprStatusResult statusResult = (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
                // A missing or successful status falls through to normal handling. A failed one
                // finishes with that status whatever the request code or result code.
                if (statusResult != null && !statusResult.isSuccess()) {
                    // Code 11010 comes from command 13314. For that flow alone, an ASM token not
                    // yet confirmed is removed before the error is reported.
                    if (requestCode == 11010) {
                        int i5 = obfuscationCounter + 117;
                        obfuscationState = i5 % 128;
                        boolean trap = i5 % 2 == 0;
                        asmInterface.removeAsmTokenIfNotConfirmed();
                        if (trap) {
                            try {
                                ((HyprBaseAuthenticator) null).hashCode();
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                    }
                    String errMsg = asmInterface.getBaseActivity().getString(R.string.hypr_error_check_lower_level_status);
                    AsmAuthErrorHandling.onAsmErrorFinishWithAuth(asmInterface, errMsg, statusResult);
                    return;
                }
            }
        }
        if (requestCode == 11010 || requestCode == 11020 || requestCode == 11030) {
            String errMsg;
            // 10011 is the only result code treated as success. Android's standard codes such as
            // RESULT_OK or RESULT_CANCELED go to the error branch below.
            if (resultCode == 10011) {
                if (listener != null) {
                    int r202 = obfuscationState;
                    int i5 = (r202 ^ 15) + ((r202 & 15) << 1);
                    obfuscationCounter = i5 % 128;
                    int i6 = i5 % 2;
                    // A success code is only accepted when the data carries the TLV response key.
                    if (data == null || !data.hasExtra("HYPR_ACT_RES_DATA_TLV")) {
                        boolean isDataNull;
                        if (data != null) {
                            int r203 = obfuscationState;
                            int i7 = (r203 ^ 77) + ((r203 & 77) << 1);
                            obfuscationCounter = i7 % 128;
                            int i8 = i7 % 2;
                            isDataNull = false;
                        } else {
                            isDataNull = true;
                        }
                        if (data != null) {
                            int r204 = obfuscationCounter;
                            int i9 = ((r204 | 33) << 1) - (33 ^ r204);
                            obfuscationState = i9 % 128;
                            boolean hasExtra = data.hasExtra("HYPR_ACT_RES_DATA_TLV");
                            if (i9 % 2 == 0) {
                                try {
                                    int length = ((Object[]) null).length;
                                } catch (Throwable th) {
                                    throw th;
                                }
                            }
                            if (hasExtra) {
                                int r205 = obfuscationState;
                                int i10 = ((r205 | 7) << 1) - (r205 ^ 7);
                                obfuscationCounter = i10 % 128;
                            } else {
                                isKeyPresent = false;
                            }
                        } else {
                            isKeyPresent = false;
                        }
                        // For example, null data logs isDataNull:true isKeyPresent:false. Data
                        // without the key logs isDataNull:false isKeyPresent:false.
                        String errMsg2 = "onActivityResult - success route but invalid data passed back - isDataNull:" + isDataNull + " isKeyPresent:" + isKeyPresent;
                        HyprSupportLog.addEntry(asmInterface.getBaseActivity(), 1L, errMsg2, this.tag, 65553L, null);
                        AsmAuthErrorHandling.onAsmErrorFinishWithAuth(asmInterface, errMsg2,
                                new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errMsg2,
                                        112528,
                                        asmInterface.getBaseActivity().getString(R.string.hypr_error_display_auth_base_res_data_null),
                                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        int i11 = obfuscationState + 25;
                        obfuscationCounter = i11 % 128;
                        int i12 = i11 % 2;
                        return;
                    }
                    // The default is a fresh FIDO_ASM status. It is replaced only when the data
                    // carries a non-null status result, so onSuccess never receives null.
                    HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM);
                    if (data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                        int r206 = obfuscationState;
                        int i8 = (r206 ^ 119) + ((r206 & 119) << 1);
                        obfuscationCounter = i8 % 128;
                        if (i8 % 2 == 0) {
                            hyprStatusResult = (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
                        } else {
                            hyprStatusResult = (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
                            try {
                                ((HyprBaseAuthenticator) null).hashCode();
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                        if (hyprStatusResult == null) {
                            hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM);
                        }
                    }
                    // getByteArrayExtra gives null when the key holds null or a value of another
                    // type. In that case the key check above passes, yet the error branch below is
                    // taken.
                    byte[] tlvRespData = data.getByteArrayExtra("HYPR_ACT_RES_DATA_TLV");
                    if (tlvRespData != null) {
                        int i10 = (obfuscationCounter + 88) - 1;
                        obfuscationState = i10 % 128;
                        int i11 = i10 % 2;
                        // On this path the listener owns the rest of the flow; nothing is finished
                        // here.
                        listener.onSuccess(tlvRespData, hyprStatusResult);
                        return;
                    }
                    String errMsg3 = "onActivityResult - prevHyprStatusResult null";
                    HyprSupportLog.addEntry(asmInterface.getBaseActivity(), 1L, errMsg3, this.tag, 65553L, null);
                    AsmAuthErrorHandling.onAsmErrorFinishWithAuth(asmInterface, errMsg3,
                            new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errMsg3, 112527, asmInterface.getBaseActivity().getString(R.string.hypr_error_display_auth_base_res_tlvresp_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }
                // With no listener, the success result is only logged. Unlike the other failure
                // branches, the ASM is not finished with an error, so the flow is left to whatever
                // the caller does next.
                errMsg = "BaseAuthAct HyprAuthenticatorListener was null, exiting. resultCode:" + resultCode;

                HyprSupportLog.addEntry(asmInterface.getBaseActivity(), 1L, errMsg, this.tag, 65553L, null);
                int i12 = obfuscationCounter + 49;
                obfuscationState = i12 % 128;
                if (i12 % 2 != 0) {
                    return;
                }
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                // Any result code other than 10011 from a known request ends up here. Without a
                // failed status result in the data, this branch finishes the ASM with a generic
                // error.
                errMsg = "onActivityResult should not have gotten here without a HyprStatusResult returned from the authenticator to this asm";
                HyprSupportLog.addEntry(asmInterface.getBaseActivity(), 1L, errMsg, this.tag, 65553L, null);
                AsmAuthErrorHandling.onAsmErrorFinishWithAuth(asmInterface, errMsg, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errMsg, 112529, asmInterface.getBaseActivity().getString(R.string.hypr_error_display_auth_base_res_no_statusdata), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        } else {
            // An unknown request code is logged only. No error finish is sent, because the result
            // may belong to some other launched activity.
            String errMsg = "BaseAuthAct invalid request code requestCode:" + requestCode;
            HyprSupportLog.addEntry(asmInterface.getBaseActivity(), 1L, errMsg, this.tag, 65553L, null);

            int i14 = (obfuscationState + 48) - 1;
            obfuscationCounter = i14 % 128;
            if (i14 % 2 == 0) {
                return;
            }
            try {
                ((HyprBaseAuthenticator) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}
