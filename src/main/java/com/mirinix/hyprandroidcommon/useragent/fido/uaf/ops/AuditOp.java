package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerBaseResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerVersionedAuditEventV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;

/**
 * AuditOp sends a list of audit events to the server
 **/
@SuppressWarnings("WeakerAccess")
public final class AuditOp extends BaseForegroundOp {

    private static final long serialVersionUID = 42L;

    /**
     * Stored as given, not copied here. Each entry becomes one element of the request array, so an
     * empty list sends an empty JSON array.
     */
    private final List<HyprEvent> auditEvents;
    /**
     * Rewritten by every getEndpointUrl call. It records which endpoint the last computed URL
     * points to, and onFail reads it to decide whether a retry is allowed.
     */
    private boolean biometricConfigured;
    /**
     * One-way flag: nothing in this class clears it. Once set, every later getEndpointUrl call on
     * this instance picks the versioned endpoint.
     */
    private boolean biometricAuditDisabled;

    /**
     * The constructor
     *
     * @param auditEvents the list of audit events
     */
    public AuditOp(List<HyprEvent> auditEvents) {
        this.auditEvents = auditEvents;
        this.biometricConfigured = false;
        this.biometricAuditDisabled = false;
    }

    boolean isBiometricConfigured() {
        return biometricConfigured;
    }

    private void setBiometricConfigured(boolean biometricConfigured) {
        this.biometricConfigured = biometricConfigured;
    }

    /**
     * Check if the device API audit endpoint is no longer used
     *
     * @return true if the versioned audit endpoint has to be used, false otherwise
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private boolean isBiometricAuditDisabled() {
        return biometricAuditDisabled;
    }

    /**
     * Stop using the device API audit endpoint
     */
    void disableBiometricAudit() {
        biometricAuditDisabled = true;
    }

    @Override
    public BaseOp.Operation getOperation() {
        return BaseOp.Operation.AuditOp;
    }

    @Override
    String getClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    String getLogTag() {
        return "HYPR_CM_" + getClassName();
    }

    @Override
    boolean isAsync() {
        return true;
    }

    @Override
    boolean isSupportTokenHeader() {
        return true;
    }

    @Override
    String getTokenHeader(Context context) {
        log(context, 1L, "isTokenHeader has ENDPOINT_API_SECURITY_TOKEN_DEVICE feature on, but token or tokenId empty.", 67585L, null);
        return "";
    }

    /**
     * The Audit endpoint is the device API audit endpoint when a token is available,
     * the versioned audit endpoint otherwise
     *
     * @param context    A context
     * @param appProfile The HyprAppProfile
     * @return The endpoint url
     * @throws HyprException a HyprException
     */
    @Override
    String getEndpointUrl(Context context, HyprAppProfile appProfile) throws HyprException {
        final HyprUafFidoData fidoData = appProfile.getUafFidoData();
        final String baseDomainUrl = fidoData.getBaseDomainUrl(context);
        String endpointUrl;

        // use biometrics audit
        if (isSupportTokenHeader() && !isBiometricAuditDisabled() && !TextUtils.isEmpty(getToken(context, appProfile))) {
            // Reached only when the fallback has not been triggered and getToken
            // returns a non-empty value. The flag must be set here because the failure callback
            // reads it later.
            setBiometricConfigured(true);
            endpointUrl = baseDomainUrl + "/" + fidoData.getApiEndpoints().getDeviceApiAuditEndpoint();
        } else {
            // An explicit reset is needed because a true left over from an earlier call would
            // otherwise allow a second retry from the versioned endpoint.
            setBiometricConfigured(false);
            endpointUrl = baseDomainUrl + "/" + fidoData.getApiEndpoints().getVersionedAuditEndpoint();
        }

        return endpointUrl;
    }

    @Override
    public void start(HyprBaseActivity activity,
                      final HyprUA.HyprUAData uaData,
                      final HyprUA.HyprUACallback uaCallback,
                      final HyprAppProfile appProfile) throws HyprException, JSONException {
        final int oobVersion = appProfile.getOobVersionFromOobSetup(activity);
        final HyprUafFidoData fidoData = appProfile.getUafFidoData();
        // This must run before createCallback and the request. It both picks the URL and sets
        // biometricConfigured, which the callback reads when a failure arrives.
        final String endpointUrl = getEndpointUrl(activity, appProfile);

        // define the callback
        final HyprRPA.HyprRPACallback rpaCallback = createCallback(activity, endpointUrl, uaData, uaCallback, appProfile, oobVersion);

        // make the call with the client with the proper parameters
        final Observable<ServerBaseResponse> auditResponseObservable = createRequest(
                activity,
                uaData,
                fidoData,
                oobVersion,
                getClassName(),
                endpointUrl,
                isAsync(),
                getToken(activity, appProfile))
                .audit(endpointUrl,
                        buildAuditArray(activity, endpointUrl, auditEvents, oobVersion));

        // The audit array is built before this point. An exception from buildAuditArray leaves
        // start before any request is handed to the RPA.
        final HyprRPA rpa = uaData.getHyprRPA();
        rpa.sendRequest(activity, getClassName(), auditResponseObservable, rpaCallback, isAsync(), getOperation());
    }

    /**
     * Creates a callback for audit op
     *
     * @param activity    a HyprBaseActivity
     * @param endpointUrl the endpoint url for server request
     * @param uaData      the HyprUAData retrieved by the UserAgent
     * @param uaCallback  the HyprUACallback for client interaction
     * @param appProfile  the HyprAppProfile object
     * @param oobVersion  the oob version
     * @return the HyprRPACallback
     */
    private HyprRPA.HyprRPACallback createCallback(final HyprBaseActivity activity,
                                                   final String endpointUrl,
                                                   final HyprUA.HyprUAData uaData,
                                                   final HyprUA.HyprUACallback uaCallback,
                                                   final HyprAppProfile appProfile,
                                                   final int oobVersion) {
        return new HyprRPA.HyprRPACallback() {
            @Override
            public void onSuccess(Object nullPayload) {
                beginResponse(activity);
                log(activity, 16L, getClassName() + " response endpointUrl:" + endpointUrl + " - payload: NULL", 2049L, null);

                // notify caller with passed callback
                uaCallback.onSuccess(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
            }

            @Override
            public void onFail(Object fail, HyprStatusResult status) {

                // if the biometric audit call can be retried, do it again with the versioned audit endpoint
                if (isBiometricConfigured() && AuditOp.isRetryableFailure(status)) {
                    // now STOP using the device API audit endpoint and retry
                    disableBiometricAudit();
                    // disableBiometricAudit must run before performOp. The rerun calls
                    // getEndpointUrl, which then takes the versioned branch and clears
                    // biometricConfigured, so a second failure goes to the else branch. This
                    // allows at most one retry.
                    performOp(activity, uaData, uaCallback, appProfile);
                } else {
                    // Covers a failure on the versioned endpoint and a device API failure that the
                    // status check does not mark as retryable.
                    reportFailure(activity, uaData, uaCallback, appProfile, status, oobVersion, fail);
                }
            }
        };
    }

    /**
     * Create the Json Array body given the params
     *
     * @param context     a Context
     * @param endpointUrl the endpoint url for server request
     * @param events      the list of HyprEvents
     * @param oobVersion  the oob version
     * @return a json array body composed by a list of ServerVersionedAuditEventV4
     */
    private JsonArray buildAuditArray(final Context context,
                                      final String endpointUrl,
                                      final List<HyprEvent> events,
                                      final int oobVersion) throws HyprException, JSONException {
        final JsonArray array = new JsonArray();
        // A null list throws NullPointerException here. The array keeps the list order, so two
        // events give a two-element array.
        for (HyprEvent event : events) {
            final ServerVersionedAuditEventV4 audit;
            audit = new ServerVersionedAuditEventV4(
                    event.getHyprEventType().name(),
                    event.getEventTimeInUTC(),
                    event.getDeviceId(),
                    event.getRpAppId(),
                    event.getMachineId(),
                    event.getMachineUserName(),
                    event.getSessionId(),
                    event.getFidoUser(),
                    event.getMessage(),
                    event.isSuccessful(),
                    event.getErrorCode(),
                    event.getAuditAdditionalDetails(context),
                    event.getTraceId()
            );
            // Every entry carries the same oobVersion that was used to set up the request.
            audit.setVersion(oobVersion);
            log(context, 16L,
                    getClassName() + " request ArrayEntry endpointUrl:" + endpointUrl + " - ArrayEntry payload: " + audit.getJsonObjectStringNoEx(), 2049L, null);

            // Each entry is logged before it is added, so the log shows every entry that goes into
            // the body.
            array.add(audit.getGsonObject());
        }
        return array;
    }
}
