package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

final class AsmV1_0_GetReg extends AsmV1_0_ReqIn {

    // simple command to get local registrations
    final ASMRequest getRegistrations(HyprFidoClientInterface fidoClientInterface, int ASMtag) {

        // note: GetRegistrations does not require any ASM request parameters

        // create and return ASM request
        return new ASMRequest(Request.GetRegistrations, HyprUafFidoData.HYPR_ASM_VERSION, ASMtag);
    }

}
