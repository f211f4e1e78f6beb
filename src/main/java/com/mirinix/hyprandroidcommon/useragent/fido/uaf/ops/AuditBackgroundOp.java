/*
 * Sends a list of audit events to the server and reports the outcome to a background callback.
 * start resolves the OOB version and the endpoint URL, serializes the events into a JSON array,
 * and hands the request and a callback to HyprRPA. getEndpointUrl prefers the device API audit
 * endpoint when a token is present and that endpoint has not yet failed, and records the choice in
 * the capable flag. On a retryable failure of the device endpoint, the callback marks the op done
 * and runs it again, so the second pass uses the versioned audit endpoint. The index and counter
 * statics are shared by every instance and rewritten by most methods.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerBaseResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerVersionedAuditEventV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public final class AuditBackgroundOp extends BaseBackgroundOp {
    /**
     * Static, so every instance reads and writes the same values; each update is a sum of
     * non-negative values taken modulo 128, which keeps both in 0..127.
     */
    private static int index = 1;
    private static int counter = 0;
    private static final long serialVersionUID = 42L;
    // Counters used by the request callback
    private static int callbackIndex = 1;
    /**
     * Starts at zero by default and, like callbackIndex, is shared across all callbacks of all
     * instances.
     */
    private static int callbackCounter;
    /**
     * Stored by reference, not copied, so changes to the caller's list before start runs show up
     * in the request body.
     */
    private final List<HyprEvent> events;
    /**
     * True when the last getEndpointUrl call chose the device API endpoint; onFail only retries
     * when this is set.
     */
    private boolean capable;
    /**
     * Once true, getEndpointUrl no longer chooses the device API endpoint for this instance.
     */
    private boolean done;

    /**
     * Both flags start false, so the first getEndpointUrl call may pick the device endpoint.
     */
    public AuditBackgroundOp(final List<HyprEvent> events) {
        super();
        this.events = events;
        capable = false;
        done = false;
    }

    /**
     * Read by onFail to learn whether the request that failed went to the device endpoint.
     */
    final boolean isCapable() {
        counter = (index + 105) % 128;
        boolean ret;
        if ((counter % 2 != 0 ? 76 : 6) != 6) {
            ret = this.capable;
            int i = 89;
            int j = 0;
            int k = i / j;
        } else {
            ret = this.capable;
        }
        return ret;
    }

    /**
     * Called only from getEndpointUrl: true on the device-endpoint path, false on the
     * versioned-endpoint path.
     */
    private void setCapable(final boolean capable) {
        counter = (index + 61) % 128;
        int n = counter % 2 != 0 ? 1 : 0;
        this.capable = capable;
        if (n != 0) {
            int i = 73;
            int j = 0;
            int k = i / j;
        }
        index = (counter + 25) % 128;
        if ((index % 2 == 0 ? 75 : 2) != 2) {
            int i = 9;
            int j = 0;
            int k = i / j;
        }
    }

    /**
     * Consulted by getEndpointUrl before it chooses the device endpoint.
     */
    private boolean isDone() {
        index = (counter + 121) % 128;
        boolean ret = this.done;
        index = (counter + 105) % 128;
        return ret;
    }

    /**
     * Called by onFail before performOp so the repeated run sees isDone() as true.
     */
    final void setDone() {
        index = (counter + 1) % 128;
        this.done = true;
        counter = (index + 53) % 128;
    }

    /**
     * Returns the AuditBackgroundOp enum constant, which start passes to HyprRPA.sendRequest.
     */
    @Override
    public final BaseOp.Operation getOperation() {
        BaseOp.Operation op;

        index = (counter + 19) % 128;
        if ((index % 2 == 0 ? 0 : 1) != 0) {
            op = BaseOp.Operation.AuditBackgroundOp;
        } else {
            op = BaseOp.Operation.AuditBackgroundOp;
            int i = 2;
            int j = 0;
            int k = i / j;
        }
        index = (counter + 123) % 128;
        if ((index % 2 == 0 ? 43 : 51) != 51) {
            Object obj = null;
            int length = ((Object[])obj).length;
        }
        return op;
    }

    /**
     * The simple class name, "AuditBackgroundOp", is used as the request name and as a prefix in
     * log lines.
     */
    @Override
    final String getClassName() {
        String cls;
        counter = (index + 13) % 128;
        if ((counter % 2 != 0 ? 0 : 1) != 1) {
            cls = this.getClass().getSimpleName();
            int i = 5;
            int j = 0;
            int k = i / j;
        } else {
            cls = this.getClass().getSimpleName();
        }
        return cls;
    }

    /**
     * With the class name this yields "HYPR_CM_AuditBackgroundOp".
     */
    @Override
    final String getLogTag() {
        final String str = "HYPR_CM_" + this.getClassName();
        counter = (index + 43) % 128;
        if ((counter % 2 != 0 ? 22 : 91) != 91) {
            int length = ((Object[])null).length;
        }
        return str;
    }

    /**
     * The result depends on the shared index: with index 1, counter becomes 86, which is even, so
     * 39 is picked and true is returned; with index 2, counter becomes 87, which is odd, and false
     * is returned.
     */
    @Override
    final boolean isAsync() {
        counter = (index + 85) % 128;
        return (counter % 2 != 0 ? 64 : 39) == 39;
    }

    /**
     * Returns true unconditionally, so on the path that checks it getEndpointUrl goes on to test
     * isDone and the token.
     */
    @Override
    final boolean isSupportTokenHeader() {
        counter = (index + 17) % 128;
        index = (counter + 79) % 128;
        return true;
    }

    /**
     * Logs that the token-header feature is on but the token is missing, and returns an empty
     * string; the parity of index selects log level 0 or 1.
     */
    @Override
    final String getTokenHeader(final Context context) {
        index = (counter + 99) % 128;
        if ((index % 2 != 0 ? 22 : 1) == 1) {
            log(context, 0L, "isTokenHeader has ENDPOINT_API_SECURITY_TOKEN_DEVICE feature on, but token or tokenId empty.", 67585L, null);
        } else {
            log(context, 1L, "isTokenHeader has ENDPOINT_API_SECURITY_TOKEN_DEVICE feature on, but token or tokenId empty.", 67585L, null);
        }
        index = (counter + 47) % 128;
        return "";
    }

    /**
     * Both URLs are the base domain URL, a slash, and an endpoint path from the profile's API
     * endpoints. For base B and path P the result is "B/P".
     */
    @Override
    final String getEndpointUrl(final Context context, final HyprAppProfile hyprAppProfile) throws HyprException {
        index = (counter + 3) % 128;
        HyprUafFidoData uafFidoData;
        String baseDomainUrl;
        if (index % 2 == 0) {
            uafFidoData = hyprAppProfile.getUafFidoData();
            baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
            isSupportTokenHeader();
            int length = ((Object[])null).length;
        } else {
            uafFidoData = hyprAppProfile.getUafFidoData();
            baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
            if ((isSupportTokenHeader() ? 79 : 11) != 11) {
                index = (counter + 79) % 128;
                // Use the device API endpoint while it has not failed yet and a token is available
                if (!isDone() && !TextUtils.isEmpty(getToken(context, hyprAppProfile))) {
                    this.setCapable(true);
                    // Device path: capable was just set true, so a retryable failure of this
                    // request will trigger the fallback.
                    final StringBuilder append = new StringBuilder().append(baseDomainUrl);
                    final String s = "/";
                    final StringBuilder append2 = append.append(s);
                    final String deviceApiAuditEndpoint = uafFidoData.getApiEndpoints().getDeviceApiAuditEndpoint();
                    final StringBuilder append3 = append2.append(deviceApiAuditEndpoint);
                    final String str = append3.toString();
                    counter = (index + 33) % 128;
                    if (counter % 2 != 0) {
                        int i = 7;
                        int j = 0;
                        int k = i / j;
                    }
                    return str;
                }
            }
        }
        // Fallback: clearing capable here means a failure of the versioned endpoint is passed to
        // handleFailResponse rather than retried.
        this.setCapable(false);
        final StringBuilder append = new StringBuilder().append(baseDomainUrl);
        final String s = "/";
        final StringBuilder append2 = append.append(s);
        final String versionedAuditEndpoint = uafFidoData.getApiEndpoints().getVersionedAuditEndpoint();
        final StringBuilder append3 = append2.append(versionedAuditEndpoint);
        final String str = append3.toString();
        return str;
    }

    @Override
    public final void start(final Context context, final HyprUA.HyprUAData hyprUaData, final HyprUA.HyprUABackgroundCallback callback, final HyprAppProfile appProfile) throws HyprException, JSONException {
        // Both branches of the parity test make the same call, so the OOB version comes from the
        // app profile's OOB setup either way.
        index = (counter + 117) % 128;
        int oobVersion = index % 2 == 0 ? appProfile.getOobVersionFromOobSetup(context) : appProfile.getOobVersionFromOobSetup(context);
        final HyprUafFidoData uafFidoData = appProfile.getUafFidoData();
        // The URL is resolved once, before the callback and request are built, because this call
        // sets capable, which onFail later reads. The same URL goes into the callback, the request
        // and the per-entry logs.
        final String endpointUrl = this.getEndpointUrl(context, appProfile);
        final HyprRPA.HyprRPACallback createCallback = this.createCallback(context, endpointUrl, hyprUaData, callback, appProfile, oobVersion);
        // The request carries the token from getToken, and its audit body is the array built from
        // this.events stamped with oobVersion.
        final Observable<ServerBaseResponse> audit = this.createRequest(context, hyprUaData, uafFidoData, oobVersion, this.getClassName(), endpointUrl, isAsync(), getToken(context, appProfile))
                .audit(endpointUrl, this.buildAuditArray(context, endpointUrl, this.events, oobVersion));
        final HyprRPA hyprRPA = hyprUaData.getHyprRPA();
        // HyprRPA dispatches the request; its result arrives in the onSuccess or onFail method of
        // createCallback.
        hyprRPA.sendRequest(context, this.getClassName(), audit, createCallback, this.isAsync(), this.getOperation());
        counter = (index + 43) % 128;
    }

    /**
     * The anonymous callback captures the context, URL, UA data, caller callback, profile and OOB
     * version so that onFail can rerun the op with the same inputs.
     */
    private HyprRPA.HyprRPACallback createCallback(final Context context, final String endpointUrl, final HyprUA.HyprUAData hyprUaData, final HyprUA.HyprUABackgroundCallback callback, final HyprAppProfile appProfile, final int oobVersion) {
        final HyprRPA.HyprRPACallback hyprRPACallback = new HyprRPA.HyprRPACallback() {
            public final void onSuccess(final Object o) {
                // The server payload o is not read; the log line prints the literal "NULL" in its
                // place, and the caller receives a HYPR_USER_AGENT status result.
                AuditBackgroundOp.this.beginResponse(context);
                final Context b = context;
                final long n = 16;
                final String s = AuditBackgroundOp.this.getClassName() + " response endpointUrl:" + endpointUrl + " - payload: " + "NULL";
                final long n2 = 2049;
                AuditBackgroundOp.this.log(b, n, s, n2, null);
                callback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                callbackCounter = (callbackIndex + 13) % 128;
                if ((callbackCounter % 2 != 0 ? 52 : 63) != 63) {
                    int length = ((Object[])null).length;
                }
            }

            // Checks isCapable() to see whether the failed request used the device endpoint, then
            // decides between a rerun and handleFailResponse.
            public final void onFail(final Object o, final HyprStatusResult statusResult) {
                callbackCounter = (callbackIndex + 79) % 128;
                boolean capable;
                if (callbackCounter % 2 != 0) {
                    capable = AuditBackgroundOp.this.isCapable();
                    int length = ((Object[])null).length;
                } else {
                    capable = AuditBackgroundOp.this.isCapable();
                }
                if (capable) {
                    // The device API endpoint failed: retry once with the versioned audit endpoint
                    if ((isRetryableFailure(statusResult) ? 1 : 0) == 1) {
                        callbackIndex = (callbackCounter + 77) % 128;
                        if ((callbackIndex % 2 != 0 ? 0 : 1) != 0) {
                            AuditBackgroundOp.this.setDone();
                            AuditBackgroundOp.this.performOp(context, hyprUaData, callback, appProfile);
                            Object obj = null;
                            int length = ((Object[])obj).length;
                        } else {
                            // setDone comes before performOp so the rerun's getEndpointUrl picks
                            // the versioned endpoint and clears capable, which limits the rerun to
                            // a single extra attempt.
                            AuditBackgroundOp.this.setDone();
                            AuditBackgroundOp.this.performOp(context, hyprUaData, callback, appProfile);
                        }
                        callbackCounter = (callbackIndex + 21) % 128;
                        if ((callbackCounter % 2 != 0 ? 16 : 85) != 85) {
                            int i = 67;
                            int j = 0;
                            int k = i / j;
                        }
                        // Returning here skips handleFailResponse, so the first failure is never
                        // reported to the caller. Only the retried request's result reaches the
                        // callback.
                        return;
                    }
                }
                // Non-retryable failures, and every failure of the versioned endpoint, go straight
                // to handleFailResponse with the original status and oobVersion.
                AuditBackgroundOp.this.handleFailResponse(context, hyprUaData, callback, appProfile, statusResult, oobVersion, o);
                callbackCounter = (callbackIndex + 47) % 128;
                if ((callbackCounter % 2 != 0 ? 0 : 1) != 1) {
                    int i = 22;
                    int j = 0;
                    int k = i / j;
                }
            }
        };
        index = (counter + 87) % 128;
        if ((index % 2 == 0 ? 0 : 1) != 0) {
            return hyprRPACallback;
        }
        int length = ((Object[])null).length;
        return hyprRPACallback;
    }

    /**
     * Builds one ServerVersionedAuditEventV4 per event, in list order, and adds it to the returned
     * array. An empty list yields an empty array, and a null list throws NullPointerException at
     * iterator().
     */
    private JsonArray buildAuditArray(final Context context, final String endpointUrl, final List<HyprEvent> list, final int version) throws HyprException, JSONException {
        final JsonArray jsonArray = new JsonArray();
        final Iterator<HyprEvent> iterator = list.iterator();
        while (iterator.hasNext()) {
            final HyprEvent hyprEvent = iterator.next();
            // The event type is sent by its enum constant name; the additional audit details are
            // resolved with the context.
            final ServerVersionedAuditEventV4 serverVersionedAuditEventV4 = new ServerVersionedAuditEventV4(hyprEvent.getHyprEventType().name(), hyprEvent.getEventTimeInUTC(), hyprEvent.getDeviceId(), hyprEvent.getRpAppId(), hyprEvent.getMachineId(), hyprEvent.getMachineUserName(), hyprEvent.getSessionId(), hyprEvent.getFidoUser(), hyprEvent.getMessage(), hyprEvent.isSuccessful(), hyprEvent.getErrorCode(), hyprEvent.getAuditAdditionalDetails(context), hyprEvent.getTraceId());
            // Every entry carries the same version, the OOB version that start resolved.
            serverVersionedAuditEventV4.setVersion(version);
            // Each entry is logged as JSON together with the endpoint URL before it is added to
            // the array.
            this.log(context, 16L, this.getClassName() + " request ArrayEntry endpointUrl:" + endpointUrl + " - ArrayEntry payload: " + serverVersionedAuditEventV4.getJsonObjectStringNoEx(), 2049L, null);
            jsonArray.add(serverVersionedAuditEventV4.getGsonObject());
            index = (counter + 5) % 128;
        }
        return jsonArray;
    }
}
