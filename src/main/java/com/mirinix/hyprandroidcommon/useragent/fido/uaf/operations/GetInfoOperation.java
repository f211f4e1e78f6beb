package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegistrationsRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.OperationHeader;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter.HyprFidoClientManager;

import org.json.JSONException;

/**
 * The GetInfo operation encapsulates the creation of the GetInfo request operation and the receipt of the response
 */
public final class GetInfoOperation extends BaseOperation {

    private static final long serialVersionUID = 42L;

    /**
     * Initiates the GetInfo operation with the FIDO client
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

        // The GetRegistrationsRequest type is reused, but the header carries Operation.GetInfo
        // with version 1.0 and empty strings for the two remaining header fields.
        final GetRegistrationsRequest getRegistrationsRequest = new GetRegistrationsRequest(
                new OperationHeader(
                        new Version((short)1, (short)0),
                        Operation.GetInfo,"",  ""));

        // The FIDO client takes a JSON array of requests, so the single request is wrapped in
        // brackets.
        final String uafRequests = "[" + getRegistrationsRequest.getJsonObject().toString() + "]";

        final HyprFidoClientManager fidoClientManager = new HyprFidoClientManager();
        // This class does not override completeOperation, so the response is handled by the base
        // class.
        fidoClientManager.operationStartActivityForResult(activity, userAgentCallback, uafRequests, "", hyprUafOperationData);
    }
}
