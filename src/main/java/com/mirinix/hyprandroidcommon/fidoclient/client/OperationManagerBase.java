package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidoclient.model.MultiAuthInfo;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.BaseHeaderRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.OperationHeader;
import com.mirinix.hyprandroidcommon.fidomodel.data.Policy;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

/*
 * OperationManagerBase
 *
 * This encapsulates the key execution steps of the FIDO client.
 *
 * 1) From UserAgent request, extract the UAF message to send to the authenticator
 * 2) Call the Policy Matcher to get locate the authenticator to use for this operation
 * 3) Send the UAF message to the found authenticator
 */
public abstract class OperationManagerBase implements Serializable {

    private static final long serialVersionUID = 42L;
    /**
     * The tag uses the runtime subclass name, so each operation logs under its own tag.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * The package-private constructor limits subclassing to this package.
     */
    OperationManagerBase() { }

    /*
     * Run the specific operation for reg/auth/dereg
     */
    abstract void runOperation(final HyprFidoClientInterface fidoClient, final UafMessage uafMsg, final BaseHeaderRequest baseHeaderRequest, final String selPersonaId)
            throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException;

    /*
     * Build a policy message for handling in the appropriate FIDO authenticator, could be remote or local
     */
    String buildPolicyMessage(HyprFidoClientInterface fidoClient, List<BaseJsonObject> authenticatorInfos, OperationHeader opHeader, String isSecondFactor) throws UnsupportedEncodingException {
        // The default returns an empty string. Subclasses that build a real message override this.
        return "";
    }

    /*
     * Default implementation only logs; subclasses override to send the message for the given aaid
     */
    void sendPolicyMessage(HyprFidoClientInterface fidoClient, String aaid, String asmRequest, short keyID) throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException {
        // This logs at error level so that a missing override is visible whenever the base version
        // is reached.
        Log.e(logTag, "sendPolicyMessage needs override if triggered:" + this);

        if (App.isShowDebug(fidoClient.getBaseActivity(), -1L)) {
            Log.e(logTag, "processSendPolicy isOfReg:" + (this instanceof OperationManagerReg));
            Log.e(logTag, "processSendPolicy isOfAuth:" + (this instanceof OperationManagerAuth));
            Log.e(logTag, "processSendPolicy isOfDereg:" + (this instanceof OperationManagerDereg));
            Log.e(logTag, "processSendPolicy isOfGetInfo:" + (this instanceof OperationManagerGetInfo));
            Log.e(logTag, "processSendPolicy isOfOpenSettings:" + (this instanceof OperationManagerOpenSettings));
            Log.e(logTag, "processSendPolicy isOfGetReg:" + (this instanceof OperationManagerGetReg));
        }
    }

    /*
    * Call the Activity that starts the asm responsible for the provided aaid - always asking for a result
     */
    void sendAsmRequest(HyprFidoClientInterface fidoClient, String aaid, ASMRequest asmRequest) throws JSONException, NullPointerException, HyprException {

        // Every ASM request launched through this method carries the fixed request code 12120 in
        // its result.
        sendAsmRequestForResult(fidoClient, aaid, asmRequest, 12120);
    }

    /*
    * Call the Activity that starts the asm responsible for the provided aaid
     */
    void sendAsmRequestForResult(HyprFidoClientInterface fidoClient, String aaid, ASMRequest asmRequest, int reqCode) throws JSONException, NullPointerException, HyprException {

        if (App.isShowDebug(fidoClient.getBaseActivity(), -1L)) {
            fidoClient.getClientDataModel().getAaidAsmIntentInfos().size();
            asmRequest.getJsonObject();
        }
        AsmIntentInfo asmIntentInfo = fidoClient.getClientDataModel().getAsmIntentInfo(aaid);

        // An aaid with no registered ASM intent fails with code 113080 and asks the user to
        // contact support.
        if (asmIntentInfo == null) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "sendAsmRequestForResult asmIntentInfo null", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_OPMANBASE_SENDRES_ASMINTENT_NULL, fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opmanbase_sendres_asmintent_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        String pkgName = asmIntentInfo.getPackageName();
        String actName = asmIntentInfo.getActivityName();

        Intent intent = new Intent();
        intent.setClassName(pkgName, actName);
        intent.putExtra("message", asmRequest.getJsonObject().toString());

        // Extract persona identifier and pass along with intent
        final boolean isHyprAsm = actName.startsWith("com.mirinix");
        if (isHyprAsm && fidoClient.getClientDataModel().getHyprPersona().isValid()) {
            intent.putExtra("INTENT_KEY_PERSONA_DATA", fidoClient.getClientDataModel().getHyprPersona());
        }
        if (isHyprAsm && App.isShowDebug(fidoClient.getBaseActivity(), -1L)) {
            fidoClient.getClientDataModel().getHyprPersona().isValid();
            fidoClient.getClientDataModel().getHyprPersona();
        }

        // If backgrounded, throw error
        try {
            // The background check runs after the intent is built and before launch. On failure
            // the activity handles the error and the method returns normally, so the caller never
            // learns that no ASM was started.
            HyprException.throwIfBackgrounded(fidoClient.getBaseActivity());
        } catch (HyprException e) {
            fidoClient.getBaseActivity().handleHyprException(e);
            return; // Exit!
        }

        fidoClient.getBaseActivity().startActivityForResult(intent, reqCode);
    }

    /*
     * Find the next authenticator matching the policy and either show the multi auth selection
     * or process it directly.
     */
    void processRequest(HyprFidoClientInterface fidoClient, UafMessage uafMsg, Policy policy, String userVerifyAction) throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException {

        boolean isSecondFactor = false;

        PolicyMatcher policyMatcher = new PolicyMatcher();
        AuthenticatorInfo authenticatorInfo = null;
        try {
            // A HyprException from the matcher is resolved by its action. GET_KEY_REGS and
            // START_DISCOVERY end this request without processing any authenticator. Every other
            // action, including CONTACT_SUPPORT, is rethrown to the caller.
            authenticatorInfo = policyMatcher.getNextAuthInfo(fidoClient, uafMsg, policy, getOperation());
        } catch (HyprException e) {

            HyprStatusResult.ResolveAction resolveAction = e.getStatusResult().getResolveAction();

            switch (resolveAction) {
                case GET_KEY_REGS:
                    Intent intent = new Intent(fidoClient.getBaseActivity(), HyprGetRegistrationsActivity.class);
                    intent.putExtra("INTENT_KEY_CLIENT_DATA_MODEL", fidoClient.getClientDataModel());

                    // Extract persona identifier and pass along with intent
                    if (fidoClient.getClientDataModel().getHyprPersona().isValid()) {
                        intent.putExtra("INTENT_KEY_PERSONA_DATA", fidoClient.getClientDataModel().getHyprPersona());
                    }

                    // If backgrounded, throw error
                    try {
                        HyprException.throwIfBackgrounded(fidoClient.getBaseActivity());
                    } catch (HyprException ee) {
                        fidoClient.getBaseActivity().handleHyprException(ee);
                        return; // Exit!
                    }

                    if (HyprTestDataModel.getInstance().isTestModeOn() || App.isShowDebug(fidoClient.getBaseActivity(), -1L)) {
                        Log.e(logTag, "PERF - GetRegistrations Start");
                    }
                    // Request code 11130 tells the registrations result apart from the ASM (12120)
                    // and multi auth (12130) results.
                    fidoClient.getBaseActivity().startActivityForResult(intent, 11130);
                    return;
                case START_DISCOVERY:
                    fidoClient.startDiscovery();
                    return;
                case CONTACT_SUPPORT:
                default:
                    throw e;
            }
        }

        if (authenticatorInfo == null) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "processRequest no authenticator match from Policy.", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_OPMANBASE_PROCREQ_AUTHINFO_NULL, fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opmanbase_procreq_authinfo_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // A null match is an error, but a match that is not valid just ends the request with no
        // error and nothing sent.
        if (!authenticatorInfo.isValid())
            return;

        if (App.isShowDebug(fidoClient.getBaseActivity(), -1L)) {
            fidoClient.getClientDataModel().getAaidMatchListToVerify();
            fidoClient.getClientDataModel().getAaidMatchListVerified();
        }

        // Number of authenticators matched and of those already processed
        final int authenticatorInfoToHandle = fidoClient.getClientDataModel().getAaidMatchListToVerify().getAaidAuthInfos().size();
        final int authenticatorInfoVerified = fidoClient.getClientDataModel().getAaidMatchListVerified().getAaidAuthInfos().size();

        if (App.isShowDebug(fidoClient.getBaseActivity(), -1L)) {
            getOperation();
            fidoClient.getClientDataModel().getAaidFromMultiAuthDisplay();
            authenticatorInfo.getAaid();
        }

        // Show the multi auth selection during REG when more than one authenticator matched,
        // some but not all were processed and the next one is not the one already displayed
        if (isMultiAuthEnabled(fidoClient.getBaseActivity())
                &&
                (getOperation() == Operation.Reg)
                &&
                (authenticatorInfoToHandle > 1 && authenticatorInfoVerified > 0)
                &&
                (authenticatorInfoToHandle != authenticatorInfoVerified)
                &&
                (!fidoClient.getClientDataModel().getAaidFromMultiAuthDisplay().equals(authenticatorInfo.getAaid()))) {
            startMultiAuthActivity(fidoClient, authenticatorInfo);
            return;
        }

        // The flag is true only for the first authenticator of an Auth operation. Reg and the
        // other operations always pass false.
        if (getOperation() == Operation.Auth && authenticatorInfoVerified == 0) {
            isSecondFactor = true;
        }

        fidoClient.getClientDataModel().getHyprPersona().getExtraData().setFirstAuthVerify(isSecondFactor);

        // No multi auth selection needed: process the authenticator directly
        processAuthenticator(fidoClient, authenticatorInfo, userVerifyAction, authenticatorInfo.getAttestationTypes().get(0));
    }

    abstract Operation getOperation();

    /**
     * The result is true only when the override string equals "true", ignoring case. Any other
     * non-empty or empty value gives false. True is returned by default only when reading the
     * resource throws.
     */
    boolean isMultiAuthEnabled(Activity activity) {
        boolean multiAuthOverride = false;
        String val = null;
        try {
            val = activity.getString(R.string.hypr_fido_multi_auth_screen_enabled_override);
            if (!TextUtils.isEmpty(val)) {
                multiAuthOverride = val.toLowerCase().equals("true");
            }

            if (multiAuthOverride)
                return true;
            else
                return false;

        } catch (Exception e) {
            ; // fall back to enabled
        }
        return true;
    }

    private void processAuthenticator(HyprFidoClientInterface fidoClient, AuthenticatorInfo authenticatorInfo, String selPersonaId, short attestationType) throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException {
        boolean isOfReg = this instanceof OperationManagerReg;
        boolean isOfAuth = this instanceof OperationManagerAuth;

        // Record the authenticator as processed
        fidoClient.getClientDataModel().getAaidMatchListVerified().getAaidAuthInfos().add(authenticatorInfo);

        // Only Reg and Auth managers send anything. For other subclasses the authenticator is
        // recorded as verified but no message goes out.
        if (isOfReg) {
            OperationManagerReg reg = (OperationManagerReg) this;
            reg.sendPolicyMessage(fidoClient, authenticatorInfo.getAaid(), selPersonaId, attestationType);
        } else {
            if (isOfAuth) {
                OperationManagerAuth auth = (OperationManagerAuth) this;
                auth.sendPolicyMessage(fidoClient, authenticatorInfo.getAaid(), selPersonaId, attestationType);
            }
        }
    }

    /*
    * This flow is when multiple authenticators are supported
     */
    private static void startMultiAuthActivity(HyprFidoClientInterface fidoClient, AuthenticatorInfo authenticatorInfo) {
        final String multiAuthActivityClassesOverride = fidoClient.getBaseActivity().getString(R.string.hypr_fido_multi_auth_activity_class_override);

        Intent intent;
        try {
            if (App.isShowDebug(fidoClient.getBaseActivity(), -1L)) {
                authenticatorInfo.getAaid();
                authenticatorInfo.getUserVerification();
            }

            // Throws ClassNotFoundException if the override class is not available
            Class.forName(multiAuthActivityClassesOverride);
            intent = new Intent();
            intent.setClassName(fidoClient.getBaseActivity(), multiAuthActivityClassesOverride);
            intent.putExtra("INTENT_KEY_MULTI_AUTH_INFO", new MultiAuthInfo(authenticatorInfo.getAaid(), authenticatorInfo.getUserVerification()));

            // If backgrounded, throw error
            try {
                HyprException.throwIfBackgrounded(fidoClient.getBaseActivity());
            } catch (HyprException ee) {
                fidoClient.getBaseActivity().handleHyprException(ee);
                return; // Exit!
            }

            fidoClient.getBaseActivity().startActivityForResult(intent, 12130);

        } catch (ClassNotFoundException e) {
            // Fall back to the built-in HyprMultiAuthActivity
            if (App.isShowDebug(fidoClient.getBaseActivity(), -1L)) {
                fidoClient.getBaseActivity().getString(R.string.hypr_fido_multi_auth_activity_class_override);
            }
            intent = new Intent(fidoClient.getBaseActivity(), HyprMultiAuthActivity.class);

            intent.putExtra("INTENT_KEY_MULTI_AUTH_INFO", new MultiAuthInfo(authenticatorInfo.getAaid(), authenticatorInfo.getUserVerification()));

            // If backgrounded, throw error
            try {
                HyprException.throwIfBackgrounded(fidoClient.getBaseActivity());
            } catch (HyprException ee) {
                fidoClient.getBaseActivity().handleHyprException(ee);
                return; // Exit!
            }

            fidoClient.getBaseActivity().startActivityForResult(intent, 12130);
        }
    }
}
