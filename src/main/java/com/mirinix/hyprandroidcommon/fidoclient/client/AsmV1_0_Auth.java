/*
 * Builds the ASM Authenticate request for one authenticator from a UAF authentication request. It
 * resolves the authenticator index for the AAID, rejects a policy that is missing or has no
 * accepted criteria, and then collects key IDs from the criteria that fit this AAID. The app ID,
 * those key IDs, a final challenge built from the app instance ID and the server challenge, and
 * the transactions are wrapped into an ASMRequest. The index lookup and the challenge building
 * come from inherited helpers.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticateIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.MatchCriteria;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

final class AsmV1_0_Auth extends AsmV1_0_ReqIn {

    // asmRequest used for authentication requests
    final ASMRequest<AuthenticateIn> createRequest(HyprFidoClientInterface fidoClientInterface,
                                                   String asmAuthId,
                                                   AuthenticationRequest uafAuthRequest,
                                                   String appInstanceId)
            throws HyprException, UnsupportedEncodingException {

        // The index is looked up before the policy is checked, so any failure from that lookup
        // comes before the policy errors below.
        int authenticatorIndex = getAuthenticatorIndex(fidoClientInterface, asmAuthId);

        // check required fields
        if (uafAuthRequest.getPolicy() == null) {
            // The checks run in this order so that each later dereference of the policy is known
            // to be non-null. All three use status code 6 and CONTACT_SUPPORT, and the display
            // text is read from the base activity's string resources.
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT,
                    6,
                    "auth policy null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ASMAUTH_POL_NULL,
                    fidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_asmauth_pol_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else if (uafAuthRequest.getPolicy().getAccepted() == null) {
            // A policy exists here, but its accepted list is absent.
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT,
                    6,
                    "auth policy accepted null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ASMAUTH_POL_ACC_NULL,
                    fidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_asmauth_pol_acc_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else if (uafAuthRequest.getPolicy().getAccepted().size() == 0) {
            // With an empty accepted list the loops below would find no key IDs, so this is
            // rejected instead.
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT,
                    6,
                    "auth policy emtpy",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_ASMAUTH_POL_ACC_EMPTY,
                    fidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_asmauth_pol_acc_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // get key ids from the policy; criteria with a non-empty aaid list must contain the current aaid.
        // The first match of each accepted set is taken, the last set with a match wins.
        List<String> keyIds = new ArrayList<>();
        // Example: with asmAuthId X and accepted = [[{aaid:[X], keyIds:[k1]}], [{aaid:[],
        // keyIds:[k2]}]], the first set yields [k1]. The second set then yields [k2], and that is
        // the final result.
        for (List<MatchCriteria> d1 : uafAuthRequest.getPolicy().getAccepted()) {
            // Criteria with no key IDs are skipped, and the scan carries on with the next criteria
            // in the same set.
            for (MatchCriteria d2 : d1) {

                // check aaid
                if (d2.getAaid() != null && d2.getAaid().size() > 0) {
                    // A null or empty aaid list puts no limit on the authenticator, so such
                    // criteria are checked for key IDs whatever the AAID is.
                    if (!d2.getAaid().contains(asmAuthId)) {
                        // aaid not matching current aaid using
                        continue;
                    }
                }

                // check key ids
                if (d2.getKeyIds() != null && d2.getKeyIds().size() > 0) {
                    // The list from getKeyIds is assigned as it is, with no copy made here.
                    keyIds = d2.getKeyIds();
                    // This break leaves only the inner loop, so the outer loop still visits every
                    // later accepted set.
                    break;
                }
            }
        }

        App.isShowDebug(fidoClientInterface.getBaseActivity(), -1L);
        // if not keyId present set to null
        if (keyIds.size() == 0) {
            // When no criteria supplied key IDs, including when none fit the AAID, AuthenticateIn
            // gets null instead of an empty list.
            keyIds = null;
        }

        // create ASM request arguments
        AuthenticateIn asmRequest = new AuthenticateIn(uafAuthRequest.getHeader().getAppID(),
                keyIds,
                getFinalChallenge(
                        fidoClientInterface.getBaseActivity(),
                        appInstanceId,
                        uafAuthRequest.getChallenge()),
                uafAuthRequest.getTransactions());

        // create and return ASM request
        return new ASMRequest<AuthenticateIn>(
                Request.Authenticate,
                HyprUafFidoData.HYPR_ASM_VERSION,
                authenticatorIndex,
                asmRequest);
    }

}
