/*
 * Builds the string payloads for the FIDO UAF register, authenticate and deregister flows. Each
 * method delegates to RegisterOperation, AuthenticateOperation or DeregisterOperation and returns
 * the toString of the JSON that comes back. The three request builders first read the
 * local-policy-override flag from HyprAppProperties and the negotiated RP version from the current
 * app profile in HyprSetup's data model, then pass both through. The two response builders forward
 * the client's response string to getCompRespJson. Each JSONException is logged only when
 * App.isShowRelease allows it, then rethrown as a HyprException with code 1004, a JSON display
 * code, a localized message and a contact-support action.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidopayloadadapter;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.AuthenticateOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.DeregisterOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.RegisterOperation;

import java.util.List;

import org.json.JSONException;

/**
 * Each method creates a new operation object, and the request builders also create a new
 * properties reader, on every call, so no per-call data is carried between invocations through
 * instance fields.
 */
public final class HyprFPA implements HyprFPAInterface {
    /**
     * Built from the runtime simple class name, so it reads "HYPR_CM_HyprFPA" because the class is
     * final and cannot be subclassed.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
    // Counters updated on each call; sequenceA stays odd and sequenceB stays even
    private static int sequenceA = 1;
    private static int sequenceB = 0;

    /**
     * Converts a fidoRegistrationRequest to uafMessage
     * @throws HyprException
     */
    @Override
    public final String getRegisterRequest(final Context ctx, final String appID, final String
            hyprUrl, final String username, final boolean overrideQuickLaunch, final boolean useGoogleClient,
                                     final HyprRemoteDevice remoteDevice, final HyprSessionData hyprSessionData) throws HyprException {
        // Only JSONException is caught, so a HyprException or runtime exception from the
        // operation, properties or data-model calls propagates unchanged.
        try {
            RegisterOperation regOperation = new RegisterOperation();
            HyprAppProperties appProps = new HyprAppProperties(ctx);
            // The override flag comes from the string resource hypr_local_policy_override, checked
            // through HyprAppProperties, and is passed on as localPolicyOverride.
            boolean localPolicyOverride = appProps.isStringResIdOverrideEnabled(ctx, R.string
                    .hypr_local_policy_override);

            // The chain has no null checks, so HyprSetup's data model must already hold a current
            // app profile; otherwise the call fails with a runtime exception rather than a
            // HyprException.
            int negotiatedRPVersion = HyprSetup.getHyprDataModel(ctx).getAppProfiles().getCurAppProfile()
                    .getNegotiatedRpVersion(ctx);
            // The caller receives the JSON built by the register operation as its string form, not
            // as a JSON object.
            String initReq = regOperation.getInitialRequest(ctx, appID, hyprUrl,
                    username, localPolicyOverride, overrideQuickLaunch, useGoogleClient,
                    remoteDevice, hyprSessionData, negotiatedRPVersion).toString();

            int next = sequenceA + 87;
            sequenceB = next % 128;
            return initReq;
        } catch (final JSONException e) {
            // The error text embeds the JSONException's toString, so the exception class and
            // message reach both the log and the HyprStatusResult.
            String errMsg = "getRegisterRequest exception " + e.toString();
            // Logging is gated by App.isShowRelease with this context and a fixed key, so when it
            // returns false the failure is reported only through the thrown exception.
            if (App.isShowRelease(ctx, 66561L)) {
                Log.e(logTag, errMsg, e);
            }
            // The status result pairs internal code 1004 and the raw message with the FPA JSON
            // display code and its localized string, and tells the user to contact support. The
            // JSONException itself is not passed along, only its text.
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1004, errMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_FPA_JSON_EXCEPTION,
                    ctx.getString(R.string.hypr_error_display_fpa_json_exception), HyprStatusResult
                    .ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Builds the message for a uafRegistrationResponse
     * @throws HyprException
     */
    @Override
    public final String getRegisterResponse(final Context ctx, final String appID, final boolean
            overrideQuickLaunch, final boolean useGoogleClient, final String uafRegistrationResponse)
            throws HyprException {

        // No properties or profile lookup here, because completing a registration needs only the
        // app ID, the two flags and the client's response string.
        try {
            RegisterOperation regOperation = new RegisterOperation();
            return regOperation.getCompRespJson(ctx, appID, overrideQuickLaunch,
                    useGoogleClient, uafRegistrationResponse).toString();
        } catch (final JSONException e) {
            String errMsg = "getRegisterRequest exception " + e.toString();
            if (App.isShowRelease(ctx, 66561L)) {
                Log.e(logTag, errMsg, e);
                int next = sequenceA + 97;
                sequenceB = next % 128;
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1004, errMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_FPA_JSON_EXCEPTION,
                    ctx.getString(R.string.hypr_error_display_fpa_json_exception), HyprStatusResult
                    .ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Converts a hyprAuthenticationRequest to uafMessage
     * @throws HyprException
     */
    @Override
    public final String getAuthenticateRequest(final Context ctx, final String appID, final String
            hyprUrl, final String username, final String facetID, final String trid,
                                              final boolean overrideQuickLaunch, final boolean useGoogleClient, final HyprRemoteDevice remoteDevice,
                                              final HyprSessionData hyprSessionData) throws HyprException {

        // Declared outside the try so that the value built inside it can be returned after the
        // catch block.
        String initReq;
        try {
            AuthenticateOperation authOperation = new AuthenticateOperation();
            HyprAppProperties appProps = new HyprAppProperties(ctx);
            boolean localPolicyOverride = appProps.isStringResIdOverrideEnabled(ctx, R.string
                    .hypr_local_policy_override);
            int negotiatedRPVersion = HyprSetup.getHyprDataModel(ctx).getAppProfiles().getCurAppProfile()
                    .getNegotiatedRpVersion(ctx);
            // An empty string fills the slot between the session data and the negotiated version,
            // so this adapter always passes that operation argument empty.
            initReq = authOperation.getInitialRequest(ctx, appID, hyprUrl, username, facetID,
                    trid, localPolicyOverride, overrideQuickLaunch, useGoogleClient,
                    remoteDevice, hyprSessionData, "", negotiatedRPVersion).toString();
        } catch (final JSONException e) {
            String errMsg = "getRegisterRequest exception " + e.toString();
            if (App.isShowRelease(ctx, 66561L)) {
                Log.e(logTag, errMsg, e);
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1004, errMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_FPA_JSON_EXCEPTION,
                    ctx.getString(R.string.hypr_error_display_fpa_json_exception), HyprStatusResult
                    .ResolveAction.CONTACT_SUPPORT));
        }
        int next = sequenceB + 105;
        sequenceA = next % 128;
        if (next % 2 != 0) {
            return initReq;
        }
        // Unreachable while sequenceB stays even; dereferences null
        int length = ((Object[]) null).length;
        return initReq;
    }

    /**
     * Builds the message for a uafAuthenticationResponse
     * @throws HyprException
     */
    @Override
    public final String getAuthenticateResponse(final Context ctx, final String appID, final boolean
            overrideQuickLaunch, final boolean useGoogleClient, final String uafAuthenticationResponse)
            throws HyprException {
        try {
            AuthenticateOperation authOperation = new AuthenticateOperation();
            // Mirrors getRegisterResponse: the authentication response string goes to
            // AuthenticateOperation.getCompRespJson and its string form is returned.
            return authOperation.getCompRespJson(ctx, appID, overrideQuickLaunch,
                    useGoogleClient, uafAuthenticationResponse).toString();
        } catch (final JSONException e) {
            String errMsg = "getRegisterRequest exception " + e.toString();
            if (App.isShowRelease(ctx, 66561L)) {
                Log.e(logTag, errMsg, e);
                int next = sequenceA + 75;
                sequenceB = next % 128;
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1004, errMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_FPA_JSON_EXCEPTION,
                    ctx.getString(R.string.hypr_error_display_fpa_json_exception), HyprStatusResult
                    .ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Converts to uafMessage
     * @throws HyprException
     */
    @Override
    public final String getDeregister(final Context ctx, final String appID, final List<String> trid
            , final List<DeregAaidKey> aaidKeys, final String hyprUrl, final String username, final boolean
                                            overrideQuickLaunch, final boolean useGoogleClient, final
    HyprRemoteDevice remoteDevice) throws HyprException {

        try {
            DeregisterOperation deregisterOperation = new DeregisterOperation();
            HyprAppProperties appProps = new HyprAppProperties(ctx);
            boolean localPolicyOverride = appProps.isStringResIdOverrideEnabled(ctx, R.string
                    .hypr_local_policy_override);
            int negotiatedRPVersion = HyprSetup.getHyprDataModel(ctx).getAppProfiles().getCurAppProfile()
                    .getNegotiatedRpVersion(ctx);
            // Unlike the other builders, deregistration takes lists of transaction IDs and
            // AAID-key pairs, which are passed through unchanged along with the override flag and
            // the negotiated RP version. No session data is involved.
            return deregisterOperation.getInitialRequest(ctx, appID, trid, aaidKeys, hyprUrl, username,
                    localPolicyOverride
                    , overrideQuickLaunch, useGoogleClient, remoteDevice, negotiatedRPVersion).toString();
        } catch (final JSONException e) {
            String errMsg = "getRegisterRequest exception " + e.toString();
            if (App.isShowRelease(ctx, 66561L)) {
                Log.e(logTag, errMsg, e);
                int next = sequenceB + 125;
                sequenceA = next % 128;
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1004, errMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_FPA_JSON_EXCEPTION,
                    ctx.getString(R.string.hypr_error_display_fpa_json_exception), HyprStatusResult
                    .ResolveAction.CONTACT_SUPPORT));
        }
    }


}
