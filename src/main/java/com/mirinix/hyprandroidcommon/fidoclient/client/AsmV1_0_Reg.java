/*
 * Builds the ASM Register request from a UAF registration request. The app ID, the username, a
 * final challenge built from the app instance ID and the server challenge, and the caller's tag go
 * into RegisterIn. That is then wrapped with the HYPR ASM version and the authenticator index
 * resolved for the AAID.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegisterIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegistrationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

import java.io.UnsupportedEncodingException;

final class AsmV1_0_Reg extends AsmV1_0_ReqIn {

    // asmRequest used for registration requests
    final ASMRequest<RegisterIn> createRegisterRequest(HyprFidoClientInterface
                                                               fidoClientInterface,
                                                       String asmAuthId,
                                                       RegistrationRequest regReq,
                                                       String appInstanceId,
                                                       short tag)
            throws HyprException, UnsupportedEncodingException {

        // create ASM request arguments
        App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L);
        // No policy is checked here, unlike in the authentication builder. RegisterIn is built
        // before the authenticator index is looked up, so a failure while building the challenge
        // comes before any failure from the index lookup. The short tag is passed on unchanged.
        RegisterIn asmRequest = new RegisterIn(regReq.getHeader().getAppID(),
                regReq.getUsername(),
                getFinalChallenge(
                        fidoClientInterface.getBaseActivity(),
                        appInstanceId,
                        regReq.getChallenge()),
                tag);

        // create and return ASM request
        return new ASMRequest<RegisterIn>(
                Request.Register,
                HyprUafFidoData.HYPR_ASM_VERSION,
                getAuthenticatorIndex(fidoClientInterface, asmAuthId),
                asmRequest);
    }

}
