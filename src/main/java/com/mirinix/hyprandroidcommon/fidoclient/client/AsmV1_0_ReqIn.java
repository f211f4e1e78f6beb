package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Context;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.BasicTlvUtils;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.UnsupportedEncodingException;

/**
 * Base of the ASM v1.0 request builders (AsmV1_0_Reg, _Auth, _Dereg, _GetReg): the parts every
 * request shares.
 */
abstract class AsmV1_0_ReqIn {

    // index of the authenticator behind the aaid, from the ASM intent info found at discovery
    final int getAuthenticatorIndex(HyprFidoClientInterface fidoClientInterface, String aaid)
            throws HyprException {
        AsmIntentInfo asmIntentInfo = fidoClientInterface.getClientDataModel().getAsmIntentInfo(aaid);
        if (asmIntentInfo == null) {
            // the same status sendAsmRequestForResult gives for an aaid without an ASM intent
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                    "getAuthenticatorIndex asmIntentInfo null", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_OPMANBASE_SENDRES_ASMINTENT_NULL,
                    fidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_opmanbase_sendres_asmintent_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        return asmIntentInfo.getAuthenticatorInfo().getAuthenticatorIndex();
    }

    // base64 of the final challenge params (app id, facet id, server challenge)
    final String getFinalChallenge(Context context, String appId, String challenge)
            throws UnsupportedEncodingException {
        return BasicTlvUtils.getFinalChallenge(context, appId, challenge);
    }
}
