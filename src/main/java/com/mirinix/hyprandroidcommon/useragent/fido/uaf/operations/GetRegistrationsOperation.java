package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegAndDeregOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegistrationsRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.OperationHeader;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprDeregisterData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter.HyprFidoClientManager;

import org.json.JSONException;

/**
 * The GetRegistrations operation encapsulates the creation of the GetRegistrations request operation and the receipt of the response
 */
public final class GetRegistrationsOperation extends BaseOperation {
    private static final long serialVersionUID = 42L;
    /**
     * The tag uses the runtime class's simple name, giving "HYPR_CM_GetRegistrationsOperation".
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Initiates the GetRegistrations opertaion with the FIDO client
     *
     * @param activity            HyprBaseActivity for context
     * @param hyprUafOperationData HyprUafOperationData task object
     * @param userAgentCallback   fig Callback for the task
     * @throws HyprException Throws an HyprException that is passed to the HAL
     * @throws JSONException JSONException that is passed to the HAL
     */
    @Override
    protected void initiateOperation(final HyprBaseActivity activity,
                                     final HyprUafOperationData hyprUafOperationData,
                                     final HyprUserAgentCallback userAgentCallback)
            throws HyprException, JSONException {

        // This request is the same as GetInfo's except that the header carries Operation.GetReg.
        final GetRegistrationsRequest getRegistrationsRequest = new GetRegistrationsRequest(
                new OperationHeader(
                        new Version((short)1, (short)0),
                        Operation.GetReg,"",  ""));

        // The request is wrapped in a single-element JSON array, as the FIDO client expects.
        final String uafRequests = "[" + getRegistrationsRequest.getJsonObject().toString() + "]";

        final HyprFidoClientManager fidoClientManager = new HyprFidoClientManager();
        fidoClientManager.operationStartActivityForResult(activity, userAgentCallback, uafRequests, "", hyprUafOperationData);
    }

    /**
     * Parses the opeeration response from the FIDO client
     * @param activity HyprBaseActivity for context
     * @param userAgentCallback  HyprUserAgentCallback - The call HAL callback
     * @param hyprUafOperationData  HyprUafOperationData task object
     * @param uafResponse String uaf response
     * @throws HyprException Throws an HyprException that is passed to the HAL
     * @throws JSONException JSONException that is passed to the HAL
     */
    @Override
    public void completeOperation(final HyprBaseActivity activity,
                                  final HyprUserAgentCallback userAgentCallback,
                                  final HyprUafOperationData hyprUafOperationData,
                                  final String uafResponse) throws HyprException, JSONException {
        // The base class handling runs first. If it throws, nothing below runs and the callback is
        // not called.
        super.completeOperation(activity, userAgentCallback, hyprUafOperationData, uafResponse);

        // The null callback is detected only after the base completeOperation has already run with
        // it.
        if (userAgentCallback == null) {

            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "completeOperation userAgentCallback null");
            }

            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "completeOperation userAgentCallback null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL,
                    activity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        App.isShowDebug(activity, -1L);

        // Parse failures propagate out of completeOperation as exceptions, and onSuccess is not
        // called.
        userAgentCallback.onSuccess(activity, parseDeregisterData(uafResponse));
    }

    /**
     * Parses the information returned from the FIDO operation response
     * @param uafResponse The response from the FIDO client
     * @return HyprDeregisterData parsed data that is needed for HAL
     * @throws HyprException Throws an HyprException that is passed to the HAL
     * @throws JSONException JSONException that is passed to the HAL
     */
    private static HyprDeregisterData parseDeregisterData(
            final String uafResponse) throws HyprException, JSONException {

        // Parsing happens in two stages: the outer UafMessage first, then its protocol message
        // string is parsed again as GetRegAndDeregOut.
        final Gson gson = new Gson();
        final UafMessage authReqMessage = gson.fromJson(uafResponse, UafMessage.class);
        final GetRegAndDeregOut getRegAndDeregOut = gson.fromJson(authReqMessage.getUafProtocolMessage(),
                GetRegAndDeregOut.class);

        // Only the deregistration AAID key list is kept from the parsed response.
        return new HyprDeregisterData(getRegAndDeregOut.getDeregAaidKeys());
    }
}
