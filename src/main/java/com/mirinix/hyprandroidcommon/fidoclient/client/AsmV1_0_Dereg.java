/*
 * Builds an ASM Deregister request for one credential. The AAID and credential ID go into
 * DeregisterIn, which is wrapped with the HYPR ASM version.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregisterIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

/**
 * ASMtag fills the slot that the other builders fill with the index from getAuthenticatorIndex, so
 * the caller must supply that value directly here.
 */
final class AsmV1_0_Dereg extends AsmV1_0_ReqIn {

    // simple command to deregister
    final ASMRequest<DeregisterIn> deregister(HyprFidoClientInterface fidoClientInterface,
                                              int ASMtag,
                                              String asmAuthId,
                                              String credentialId) {

        // create ASM request arguments
        DeregisterIn asmRequest = new DeregisterIn(asmAuthId, credentialId);

        // create and return ASM request
        return new ASMRequest<DeregisterIn>(
                Request.Deregister,
                HyprUafFidoData.HYPR_ASM_VERSION,
                ASMtag,
                asmRequest);
    }

}
