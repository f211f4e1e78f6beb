/*
 * Finishes the calling activity after an ASM or authenticator failure, attaching a
 * HyprStatusResult and, for ASM flows, a JSON reply built for the pending request type.
 * buildResponseJson reads the request type from the activity's AsmDataModel and serializes an
 * ASMResponse with status 1, using an empty output object that matches the request where one
 * exists. The finish methods set the result and then call finish, so they should be the last
 * action taken on the activity.
 */
package com.mirinix.hyprandroidcommon.asm;

import android.app.Activity;
import android.content.Intent;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticateOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetInfoOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegistrationsOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegisterOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import org.json.JSONException;

public final class AsmAuthErrorHandling {

    private static String buildResponseJson(HyprAsmInterface mc) {
        // Stays empty if serialization throws JSONException, so callers may receive an empty
        // message extra.
        String json = "";

        Request asmRequestType = mc.getAsmDataModel().getAsmRequest().getRequestType();
        // A missing request type gets a bare status-1 response with no output object, the same as
        // the default case.
        if (asmRequestType == null) {
            ASMResponse<?> response = new ASMResponse<>(1);
            try {
                json = response.getJsonObject().toString();
            } catch (JSONException e) {
                // ignore
            }
        } else {
            switch (asmRequestType) {
                case GetInfo:
                    ASMResponse<GetInfoOut> responseGetInfo = new ASMResponse<>(1,
                            new GetInfoOut());
                    try {
                        json = responseGetInfo.getJsonObject().toString();
                    } catch (JSONException e) {
                        // ignore
                    }
                    break;

                case Register:
                    ASMResponse<RegisterOut> responseRegister = new ASMResponse<>(1,
                            new RegisterOut());
                    try {
                        json = responseRegister.getJsonObject().toString();
                    } catch (JSONException e) {
                        // ignore
                    }
                    break;


                case Authenticate:
                    ASMResponse<AuthenticateOut> responseSign = new ASMResponse<>(1,
                            new AuthenticateOut());
                    try {
                        json = responseSign.getJsonObject().toString();
                    } catch (JSONException e) {
                        // ignore
                    }
                    break;

                case GetRegistrations:
                    ASMResponse<GetRegistrationsOut> responseRemove = new ASMResponse<>(1,
                            new GetRegistrationsOut());
                    try {
                        json = responseRemove.getJsonObject().toString();
                    } catch (JSONException e) {
                        // ignore
                    }
                    break;

                default:
                    ASMResponse<?> responseDefault = new ASMResponse<>(1);
                    try {
                        json = responseDefault.getJsonObject().toString();
                    } catch (JSONException e) {
                        // ignore
                    }
                    break;
            }
        }

        try {
            App.isShowDebug(mc.getBaseActivity(), -1L);
        } catch (Exception e) {
            // ignore
        }
        return json;
    }

    public static void onAsmErrorFinishWithAuth(HyprAsmInterface mc, String message, HyprStatusResult sr) {
        Intent resultIntent = new Intent();
        // The wrapper starts as FIDO_ASM code 1 with the caller's message and is sent as is when
        // sr reports success; sr must not be null.
        HyprStatusResult sr0 = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM, 1, message);
        if (!sr.isSuccess()) {
            sr0.setLowerLevelHyprStatusResult(sr);
            // The lower-level code is narrowed to short before mapping, so for example 65541
            // becomes 5 and then maps to 3.
            sr0.setErrorCode(getAsmStatusFromTlvStatus((short) sr.getErrorCode()));
            // Mapped status 3 (from TLV 5) gets the default-operation-cancel text and a try-again
            // action; every other failure gets the lower-ASM-error text and a contact-support
            // action.
            if (sr0.getErrorCode() == 3) {
                sr0.setExtraInfo(mc.getBaseActivity().getString(R.string.hypr_error_display_default_operation_cancel));
                sr0.setDisplayCode(11100);
                sr0.setDisplayText(mc.getBaseActivity().getString(R.string.hypr_error_display_default_operation_cancel));
                sr0.setResolveAction(HyprStatusResult.ResolveAction.TRY_AGAIN);
            } else {
                sr0.setDisplayText(mc.getBaseActivity().getString(R.string.hypr_error_display_auth_err_asm_lower));
                sr0.setDisplayCode(112532);
                sr0.setResolveAction(HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            }
        }
        resultIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", sr0);
        resultIntent.putExtra("message", buildResponseJson(mc));

        // RESULT_OK is used even on failure; the error travels in the
        // INTENT_KEY_HYPR_STATUS_RESULT extra.
        mc.getBaseActivity().setResult(Activity.RESULT_OK, resultIntent);
        mc.getBaseActivity().finish();
    }

    public static void finishAuthenticatorOnError(Activity mc, HyprStatusResult sr) {
        Intent resultIntent = new Intent();

        resultIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", sr);

        // Unlike the other finishers, this reports result code 10012 and attaches no message JSON.
        mc.setResult(10012, resultIntent);
        mc.finish();
    }

    public static void onAsmErrorStatusProvidedFinish(HyprAsmInterface mc, HyprStatusResult sr) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", sr);
        // Same as the Activity overload below, except that the JSON reply for the pending request
        // is added.
        resultIntent.putExtra("message", buildResponseJson(mc));
        mc.getBaseActivity().setResult(Activity.RESULT_OK, resultIntent);
        mc.getBaseActivity().finish();
    }

    public static short getAsmStatusFromTlvStatus(short tlvStatus) {
        // Maps TLV status to ASM status: 0 to 0, 1 to 1, 2, 3 and 4 to 2, 5 to 3, and 7 or any
        // other value to 1; for example 4 yields 2.
        return tlvStatus != 0 ? tlvStatus != 1 ? tlvStatus != 2 ? tlvStatus != 3 ? tlvStatus != 4 ? tlvStatus != 5 ? tlvStatus != 7 ? (short) 1 : (short) 1 : (short) 3 : (short) 2 : (short) 2 : (short) 2 : (short) 1 : (short) 0;
    }

    /**
     * Passes sr through untouched with RESULT_OK and no message extra, for callers that have only
     * an Activity.
     */
    public static void onAsmErrorStatusProvidedFinish(Activity mc, HyprStatusResult sr) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", sr);
        mc.setResult(Activity.RESULT_OK, resultIntent);
        mc.finish();
    }
}
