/*
 * Asks the FIDO client to open its settings. It builds an OpenSettings request with header version
 * 1.0 and empty strings for the other two header fields, wraps it in a JSON array, and starts the
 * client activity for a result through HyprFidoClientManager. The relying party adapter is not
 * involved, and results go to the user agent callback passed in.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.OpenSettingsRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.OperationHeader;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter.HyprFidoClientManager;

import org.json.JSONException;

public final class OpenSettingsOperation extends BaseOperation {

    private static final long serialVersionUID = 42L;

    @Override
    protected final void initiateOperation(final HyprBaseActivity activity,
                                           final HyprUafOperationData hyprUafOperationData,
                                           final HyprUserAgentCallback userAgentCallback )
            throws HyprException, JSONException {

        OperationHeader operationHeader = new OperationHeader(new Version((short) 1, (short) 0),
                Operation.OpenSettings,
                "",
                "");

        OpenSettingsRequest openSettingsRequest = new OpenSettingsRequest(operationHeader);
        // The request is wrapped in brackets to form a one-element JSON array, for example
        // "[{...}]", which is the input handed to the client manager.
        String input = '[' + openSettingsRequest.getJsonObject().toString() + ']';

        // Make the fido client call.
        new HyprFidoClientManager().operationStartActivityForResult(
                activity,
                userAgentCallback,
                input,
                "",
                hyprUafOperationData);
    }
}
