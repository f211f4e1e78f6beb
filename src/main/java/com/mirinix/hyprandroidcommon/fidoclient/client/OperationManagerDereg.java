/*
 * Runs the deregistration operation of the FIDO client. After checking and validating the request,
 * it builds an ASM deregister request for each listed authenticator whose AAID is available on
 * this client, records each such AAID as part of the current operation, and stores the list in the
 * client data model. Only the first queued request is removed and sent. Any others stay in the
 * data model's list, which is shared state outside this class. AAIDs the client does not have are
 * skipped.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmAuthToDereg;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.BaseHeaderRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregisterAuthenticator;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregisterIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregistrationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

final class OperationManagerDereg extends OperationManagerBase {

    private static final long serialVersionUID = 42L;

    OperationManagerDereg() {
    }

    // MARK - Operation

    @Override
    final Operation getOperation() {
        return Operation.Dereg;
    }

    @Override
    final void runOperation(HyprFidoClientInterface fidoClient, UafMessage uafMessage, BaseHeaderRequest baseHeaderRequest, String clientKey) throws JSONException, NullPointerException, HyprException {

        // Only the request is null-checked here. The message and key arguments are not checked.
        if (baseHeaderRequest == null) {
            throw new HyprException(
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 0xFF, "processOperation BaseHeaderRequest DeregistrationRequest null", 0x1B9C2,
                            fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opdereg_procop_req_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT)
            );
        }

        DeregistrationRequest deregistrationRequest = (DeregistrationRequest) baseHeaderRequest;
        // Validation is called with false, where the authentication path passes true.
        if (!deregistrationRequest.isValid(false)) {
            String msg = "DeregistrationRequest" + " invalid: " + deregistrationRequest.toString();
            throw new HyprException(
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 0xFF, msg, 0x1B9C3,
                            fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opdereg_procop_req_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT)
            );
        }

        // A null or empty authenticator list ends the method quietly: nothing is queued or sent,
        // no error is raised, and the data model's list is left unchanged.
        if (deregistrationRequest.getDeregisterAuthenticators() != null) {
            if (deregistrationRequest.getDeregisterAuthenticators().size() > 0) {
                // Requests for the authenticators that can be deregistered.
                List<AsmAuthToDereg> mAsmAuthToDeregsList = new ArrayList<>();

                // AAIDs available on this client.
                List<String> availAaids = fidoClient.getClientDataModel().getAvailAaids();

                for (DeregisterAuthenticator deregisterAuthenticator : deregistrationRequest.getDeregisterAuthenticators()) {
                    String requestAaid = deregisterAuthenticator.getAaid();
                    // Duplicates are not removed. If one available AAID is listed twice with
                    // different key IDs, two requests are queued and addCurrentOpAaid is called
                    // twice.
                    if (availAaids.contains(requestAaid)) {
                        AsmIntentInfo asmIntentInfo = fidoClient.getClientDataModel().getAsmIntentInfo(requestAaid);
                        // This aborts the whole operation before the list is stored in the model.
                        // Any AAIDs already passed to addCurrentOpAaid by earlier iterations stay
                        // recorded.
                        if (asmIntentInfo == null) {
                            throw new HyprException(
                                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 0xFF, "processOperation asmIntentInfo null", 0x1B9C4,
                                            fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opdereg_procop_asminfo_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT)
                            );
                        }
                        AuthenticatorInfo authenticatorInfo = asmIntentInfo.getAuthenticatorInfo();

                        // The request targets the authenticator index from the intent info, the
                        // app ID from the request header, and the key ID of this entry.
                        ASMRequest<DeregisterIn> asmRequest = new AsmV1_0_Dereg()
                                .deregister(fidoClient, authenticatorInfo.getAuthenticatorIndex(), deregistrationRequest.getHeader().getAppID(), deregisterAuthenticator.getKeyId());

                        mAsmAuthToDeregsList.add(new AsmAuthToDereg(requestAaid, asmRequest));
                        fidoClient.getClientDataModel().addCurrentOpAaid(fidoClient.getBaseActivity(), requestAaid);
                    }
                }

                // The list is stored before the empty check below, so the model's list is replaced
                // even when that check then throws, in which case it is left empty.
                fidoClient.getClientDataModel().setAsmAuthToDeregs(mAsmAuthToDeregsList);

                // We didn't find any valid AAIDs.
                if (mAsmAuthToDeregsList.size() <= 0) {
                    throw new HyprException(
                            new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 0x5, "Specified authenticators (AAIDs) cannot be deregistered", 0x1B9C5,
                                    fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opdereg_procop_aaid_cannot_dereg), HyprStatusResult.ResolveAction.CONTACT_SUPPORT)
                    );
                }

                // Taking element 0 removes it from the stored list. For example, with three
                // requested AAIDs of which two are available, two requests are queued, one is sent
                // here and one remains in the model.
                AsmAuthToDereg current = (AsmAuthToDereg) fidoClient.getClientDataModel().getAsmAuthToDeregs().remove(0);
                // The request code 12120 is the same one the GetInfo operation uses.
                sendAsmRequestForResult(fidoClient, current.getAaid(), current.getAsmRequest(), 12120);
            }
        }
    }
}
