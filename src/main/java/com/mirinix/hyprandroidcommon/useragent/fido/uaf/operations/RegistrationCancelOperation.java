/*
 * Validates the relying party adapter, the UAF FIDO data and the current session's registration
 * pin, then builds a versioned cancel request and posts it to the relying party's cancel endpoint.
 * initiateOperation drives the flow: it reads the negotiated relying party version once and hands
 * that same value to both createCallback and buildCancelRequest, so the request body and the
 * failure handling agree on the version. Any missing input ends the flow with a HyprException
 * before anything is sent. HyprPerf timestamps bracket the request and its response, and the
 * response goes through the anonymous callback either to the user agent callback or, on failure,
 * to checkVersionRestartOnFail.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedRegistrationCancel;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

/**
 * Sends a registration cancel request, built from the current session's registration pin, to the relying party
 * and reports the response to the user agent callback.
 */
public final class RegistrationCancelOperation extends BaseOperation
{
    /**
     * The constant serialVersionUID.
     */
    private static final long serialVersionUID = 42L;

    private static int sequenceA = 0;
    private static int sequenceB = 1;

    /**
     * Built per instance from the runtime class's simple name; because the class is final this is
     * always "HYPR_CM_RegistrationCancelOperation".
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Returns the log tag of the given operation, advancing the shared sequence counters.
     */
    private static String logTagOf(RegistrationCancelOperation operation)
    {
        int i = sequenceA + 75;
        sequenceB = i % 128;
        String tag = operation.logTag;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = sequenceB + 85;
        sequenceA = i2 % 128;
        return tag;
    }

    /**
     * Checks inputs in a fixed order, first the adapter and FIDO data and then the pin, so a
     * missing adapter is reported before an empty pin; the request is sent only when all are
     * present.
     */
    @Override
    protected final void initiateOperation(final HyprBaseActivity hyprBaseActivity, final HyprUafOperationData hyprUafOperationData,
                                           final HyprUserAgentCallback UAFUserAgentCallback)
            throws HyprException, JSONException
    {
        // Either value may be null here; both are checked together below before either is used.
        final BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = hyprUafOperationData.getFidoData();

        if (relyingParty != null) {
            int i = sequenceB + 121;
            sequenceA = i % 128;
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }

        // Both null cases raise the same status code and display code, so callers see one
        // identical error whichever input was missing.
        if (relyingParty == null || fidoData == null) {
            // The error is logged only when App.isShowRelease allows it for the given flag value;
            // the exception is thrown either way.
            if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                Log.e(this.logTag, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "initiateOperation relying party or fidoData null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL,
                    hyprBaseActivity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The URL is the base domain and the endpoint joined with one slash, so base "B" and
        // endpoint "E" give "B/E"; a base that already ends in a slash would yield a double slash.
        final String regoCancelUrl = fidoData.getBaseDomainUrl(hyprBaseActivity)
                + "/"
                + fidoData.getApiEndpoints().getRegistrationCancelEndpoint();
        // The pin comes from the current remote-device session, and this chain assumes the user
        // data, remote device data and session data are all non-null.
        final String pin = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().
                getCurSessionData().getRegistrationPin();

        // TextUtils.isEmpty is true for both null and "", so either case stops the operation here
        // with the pin-empty display code before any request is built.
        if (TextUtils.isEmpty(pin)) {
            hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceState();
            if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                int i = sequenceB + 45;
                sequenceA = i % 128;
                Log.e(this.logTag, "initiateOperation pin not populated");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "initiateOperation pin not populated",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_REGISTRATION_CANCEL_REQ_PIN_EMPTY,
                    hyprBaseActivity.getString(R.string.hypr_error_display_op_registration_cancel_req_pin_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else {
            int i = sequenceA + 65;
            sequenceB = i % 128;
        }
        // Read once so that the request body and the failure path use the same negotiated version.
        int HYPR_RP_LATEST_VERSION = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().
                getCurAppProfile().getNegotiatedRpVersion(hyprBaseActivity);
        // The callback is built before the request and captures the activity, operation data, user
        // agent callback and version for use when the response arrives.
        BaseJsonObjectCallback createCallback = createCallback(hyprBaseActivity, hyprUafOperationData, UAFUserAgentCallback, HYPR_RP_LATEST_VERSION);
        // Wraps the pin and version into a Gson tree; its own empty-pin check cannot fire on this
        // path because the pin was validated above.
        JsonObject initialRequest = buildCancelRequest(hyprBaseActivity, pin, HYPR_RP_LATEST_VERSION);

        // Marks the moment just before the request goes out, to be paired with the REQ_FROM_SERVER
        // timestamp that the callback writes.
        HyprPerf.getInstance().addTimestamp(
                hyprBaseActivity,
                HyprTimestampType.REQ_TO_SERVER,
                16777216L,
                null,
                this.logTag,
                "Registration Cancel To Server", "");

        // The relying party's answer is delivered through createCallback's onSuccess or onFail,
        // not through a return value.
        relyingParty.sendRegistrationCancel(hyprBaseActivity, createCallback, initialRequest, regoCancelUrl);

    }

    /**
     * The callback to be executed when receive response from the relying party, in this case the registration cancel request.
     *
     * @param hyprBaseActivity           the {@link HyprBaseActivity} context
     * @param hyprUafOperationData       the {@link HyprUafOperationData}
     * @param UAFUserAgentCallback       the {@link com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback}
     * @param HYPR_RP_LATEST_VERSION     the version to be used
     */
    private BaseJsonObjectCallback createCallback(final HyprBaseActivity hyprBaseActivity,
                                                  final HyprUafOperationData hyprUafOperationData,
                                                  final HyprUserAgentCallback UAFUserAgentCallback,
                                                  final int HYPR_RP_LATEST_VERSION) {
        // The anonymous callback keeps this instance so it can read the log tag and pass failures
        // on to checkVersionRestartOnFail.
        final RegistrationCancelOperation operation = this;
        // Anonymous callback holding the values passed to createCallback; on either path it first
        // records the response timestamp under the operation's log tag.
        BaseJsonObjectCallback toReturn = new BaseJsonObjectCallback() {
            private int sequence;
            private int counter = 1;

            // Success passes only the activity to the user agent callback; the response body is
            // not read.
            @Override
            public void onSuccess(BaseJsonObject baseJsonObject) {
                int i = counter + 33;
                sequence = i % 128;

                if (i % 2 == 0) {
                    // Uses the same flag value and log tag as the REQ_TO_SERVER mark in
                    // initiateOperation, so the two timestamps can be matched.
                    HyprPerf.getInstance().addTimestamp(hyprBaseActivity,
                            HyprTimestampType.REQ_FROM_SERVER,
                            16777216L, null,
                            logTagOf(operation),
                            "Registration Cancel Response From Server", "");
                    UAFUserAgentCallback.onSuccess(hyprBaseActivity);
                } else {
                    HyprPerf.getInstance().addTimestamp(hyprBaseActivity,
                            HyprTimestampType.REQ_FROM_SERVER,
                            16777216L,
                            null, logTagOf(operation),
                            "Registration Cancel Response From Server", "");
                    UAFUserAgentCallback.onSuccess(hyprBaseActivity);
                    int length = ((Object[]) null).length;
                }
            }

            // A failure is not handed straight to the user agent callback; it goes to
            // checkVersionRestartOnFail together with the callback, the status result and the
            // negotiated version.
            @Override
            public void onFail(HyprStatusResult hyprStatusResult) {
                int i = counter + 21;
                sequence = i % 128;
                // Recorded before the failure is handed on, so the response time is logged ahead
                // of any further handling.
                HyprPerf.getInstance().addTimestamp(hyprBaseActivity,
                        HyprTimestampType.REQ_FROM_SERVER,
                        16777216L,
                        null, logTagOf(operation),
                        "Registration Cancel Response From Server", "");
                operation.checkVersionRestartOnFail(hyprBaseActivity, hyprUafOperationData,
                        UAFUserAgentCallback, hyprStatusResult, HYPR_RP_LATEST_VERSION);
                int i3 = counter + 123;
                sequence = i3 % 128;
                if (i3 % 2 != 0) {
                    int i4 = 70 / 0;
                }
            }
        };
        int i = sequenceA + 15;
        sequenceB = i % 128;
        if (i % 2 == 0) {
            int i2 = 61 / 0;
        }
        return toReturn;
    }


    /**
     * Builds the JSON body of the cancel request from the registration pin and the relying party
     * version, rejecting a null or empty pin with the same display code that initiateOperation
     * uses.
     */
    private JsonObject buildCancelRequest(Context context, String registrationPin, int hyprRPLatestVersion)
            throws HyprException, JSONException
    {
        // Checked again here so this method never wraps an empty pin, whatever validation its
        // caller did.
        if (TextUtils.isEmpty(registrationPin)) {
            if (App.isShowRelease(context, 66561L)) {
                int i = sequenceA + 97;
                sequenceB = i % 128;
                Log.e(this.logTag, "getInitialRequest invalid pin");
                int i3 = sequenceA + 95;
                sequenceB = i3 % 128;
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "getInitialRequest invalid pin",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_REGISTRATION_CANCEL_REQ_PIN_EMPTY,
                    context.getString(R.string.hypr_error_display_op_registration_cancel_req_pin_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The pin is the only value passed to the model's constructor; the version is set
        // separately afterwards.
        ServerOobVersionedRegistrationCancel serverOobVersionedRegistrationCancel =
                new ServerOobVersionedRegistrationCancel(registrationPin);
        // Stamps the negotiated version read in initiateOperation onto the model before it is
        // serialized.
        serverOobVersionedRegistrationCancel.setVersion(hyprRPLatestVersion);
        // Returns the model as a Gson JsonObject, the form that sendRegistrationCancel takes as
        // its request.
        return serverOobVersionedRegistrationCancel.getGsonObject();
    }
}
