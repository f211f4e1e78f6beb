package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Intent;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.BasicTlvUtils;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.Assertion;
import com.mirinix.hyprandroidcommon.fidomodel.data.BaseHeaderRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.OperationHeader;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegisterOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegistrationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegistrationResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprDeregAaidCleanupActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Handle the registration operation.
 */
final class OperationManagerReg extends OperationManagerBase
{
    private static final long                serialVersionUID = 42L;
    private              RegistrationRequest registrationRequest;

    /**
     * Returns the Operation enum for Reg
     *
     * @return Operation enum
     */
    @Override
    final Operation getOperation()
    {
        return Operation.Reg;
    }

    /**
     * Takes the given params and performs the operation.
     *
     * @param fidoClientController The fidoClientController for this operation
     * @param uafMessage           The UafMessage for this operation
     * @param baseHeaderRequest    The RegistrationRequest for this Reg operation
     * @param fcAppId              The FC App Id
     * @throws JSONException
     * @throws NullPointerException
     * @throws UnsupportedEncodingException
     * @throws HyprException                if req params are invalid
     */
    @Override
    final void runOperation(HyprFidoClientInterface fidoClientController, UafMessage uafMessage,
                                BaseHeaderRequest baseHeaderRequest, String fcAppId) throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException
    {
        // Each missing argument gets its own status code (113082 to 113085) so the failing input
        // can be told apart in reports.
        if (uafMessage == null) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "processOperation UafMessage null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_OPREG_PROCOP_MSG_NULL, fidoClientController.getBaseActivity().getString(R.string.hypr_error_display_fc_opreg_procop_msg_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (baseHeaderRequest == null) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "processOperation BaseHeaderRequest RegistrationRequest null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_OPREG_PROCOP_REQ_NULL, fidoClientController.getBaseActivity().getString(R.string.hypr_error_display_fc_opreg_procop_req_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (fcAppId == null) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "processOperation BaseHeaderRequest fcAppId null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_OPREG_PROCOP_FCAPPID_NULL, fidoClientController.getBaseActivity().getString(R.string.hypr_error_display_fc_opreg_procop_fcappid_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // The cast throws ClassCastException if the header is not a RegistrationRequest. The
        // request is kept in a field because runAsmRegistration and buildResponseJson read it
        // later, so this method must run first.
        this.registrationRequest = (RegistrationRequest) baseHeaderRequest;
        if (!this.registrationRequest.isValid(true)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "processOperation RegistrationRequest invalid: "
                    + registrationRequest.toString(),
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_OPREG_PROCOP_REQ_INVALID, fidoClientController.getBaseActivity().getString(R.string.hypr_error_display_fc_opreg_procop_req_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (App.isShowDebug(fidoClientController.getBaseActivity(), -1L)) {
            fidoClientController.getClientDataModel().getHyprPersona().getExtraData().isPreLicenseDeregAaidsCleanupRequired();
            fidoClientController.getClientDataModel().getAaidMatchListToVerify().getAaids().size();
        }

        // Dereg cleanup of previously registered AAIDs is pending for this persona
        if (fidoClientController.getClientDataModel().getHyprPersona().getExtraData().isPreLicenseDeregAaidsCleanupRequired()) {
            // The match list is filled only when empty, so a list already built earlier in this
            // flow is reused rather than rebuilt.
            if (fidoClientController.getClientDataModel().getAaidMatchListToVerify().getAaids().size() == 0) {
                (new PolicyMatcher()).populateMatchListToVerify(fidoClientController, uafMessage, this.registrationRequest.getPolicy(), getOperation());
            }

            if (App.isShowDebug(fidoClientController.getBaseActivity(), -1L)) {
                fidoClientController.getClientDataModel().getAaidMatchListToVerify().getAaids().size();
            }

            // The flag is cleared before the cleanup activity is started, so the cleanup is
            // launched at most once for this persona.
            if (fidoClientController.getClientDataModel().getAaidMatchListToVerify().getAaids().size() != 0) {
                fidoClientController.getClientDataModel().getHyprPersona().getExtraData().setPreLicenseDeregAaidsCleanupRequired(false);

                Intent deregCleanupIntent = new Intent(fidoClientController.getBaseActivity(),
                        HyprDeregAaidCleanupActivity.class);
                HyprUafOperationData operationData = new HyprUafOperationData();
                operationData.setDeregAaids(fidoClientController.getClientDataModel().getAaidMatchListToVerify().getAaids());
                operationData.setPersona(fidoClientController.getClientDataModel().getHyprPersona());
                deregCleanupIntent.putExtra("INTENT_KEY_OP_DATA", operationData);
                // The activity is never started while the app is in the background. In that case
                // the error goes to the activity's handler and registration stops.
                try {
                    HyprException.throwIfBackgrounded(fidoClientController.getBaseActivity());
                } catch (final HyprException e) {
                    fidoClientController.getBaseActivity().handleHyprException(
                            e);
                    return;
                }
                // Request code 16010 is how the base activity's onActivityResult recognizes the
                // result of this cleanup.
                fidoClientController.getBaseActivity().startActivityForResult(deregCleanupIntent, 16010);
                // The list is reset after it has been handed to the operation data, so a later
                // registration builds a fresh match list.
                fidoClientController.getClientDataModel().resetAaidMatchListToVerify();
                // Registration does not go on in this call once cleanup has been launched;
                // processRequest is skipped.
                return;
            }

            App.isShowDebug(fidoClientController.getBaseActivity(), -1L);
            // When no AAIDs match, the cleanup flag stays set and this call returns without
            // registering.
            return;
        }

        // This is the normal path, reached only when no dereg cleanup is pending.
        processRequest(fidoClientController, uafMessage,
                registrationRequest.getPolicy(), fcAppId);
    }

    /**
     * Runs the Registration request in the Fido Authenticator
     * @param fidoClientController The fidoClientController for this operation
     * @param fcAppId the FC AppId to use
     * @param appId The appId to use
     * @param attestationType The attestationType to use
     * @throws JSONException
     * @throws NullPointerException
     * @throws HyprException if there is an error running the reg request
     */
    @Override
    final void sendPolicyMessage(final HyprFidoClientInterface fidoClientController, final String fcAppId,
                                  final String appId, final short attestationType) throws JSONException,
            NullPointerException, HyprException, UnsupportedEncodingException
    {
        // This uses the request stored by processOperation; the field is null if that method has
        // not run.
        sendAsmRequest(fidoClientController, fcAppId, new AsmV1_0_Reg().createRegisterRequest(fidoClientController, fcAppId, this.registrationRequest,
                appId, attestationType));
    }

    /**
     * Builds the Json response string from the RegOutList and other info
     * @param fidoClientController The fidoClientController
     * @param regOutList The RegOutList list
     * @param operationHeader The header object
     * @param fcAppId The FC AppId to use
     * @return The String of the json response
     */
    @Override
    final String buildPolicyMessage(final HyprFidoClientInterface fidoClientController,
                                   final List<BaseJsonObject> regOutList,
                                   final OperationHeader operationHeader,
                                   final String fcAppId) throws UnsupportedEncodingException
    {
        final RegistrationResponse registrationResponse = new RegistrationResponse();
        final List<Assertion> assertions = new ArrayList<>();
        // Every entry must be a RegisterOut, or the cast throws. The assertions keep the order of
        // regOutList.
        for (BaseJsonObject regOut : regOutList) {
            assertions.add(new Assertion(((RegisterOut) regOut).getAssertion(), ((RegisterOut) regOut).getAssertionScheme
                    ()));
        }

        registrationResponse.setAssertions(assertions);

        registrationResponse.setHeader(operationHeader);

        // The final challenge is built from fcAppId and the challenge of the stored request.
        registrationResponse.setFcParams(BasicTlvUtils.getFinalChallenge(fidoClientController.getBaseActivity(), fcAppId,
                            this.registrationRequest.getChallenge()));

        // The single response is wrapped in a list so the JSON is an array with one element, e.g.
        // "[{...}]".
        final List<RegistrationResponse> regResponseList = new ArrayList<>();
        regResponseList.add(registrationResponse);
        return new Gson().toJson(regResponseList);
    }
}
