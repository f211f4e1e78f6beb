/*
 * Runs the GetInfo operation by querying a single authenticator. It takes the first AAID the
 * client data model reports as available and looks up that AAID's intent info to get the
 * authenticator index. It then sends a GetInfo ASM request for that index. The message, request
 * and app ID arguments are not read.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidoclient.model.ClientDataModel;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.BaseHeaderRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

import java.util.List;

import org.json.JSONException;

final class OperationManagerGetInfo extends OperationManagerBase {

    private static final long serialVersionUID = 42L;

    OperationManagerGetInfo() {
    }

    // MARK - Operation

    @Override
    final Operation getOperation() {
        return Operation.GetInfo;
    }

    @Override
    final void runOperation(HyprFidoClientInterface fidoClient, UafMessage uafMessage, BaseHeaderRequest baseHeaderRequest, String fcAppId) throws JSONException, NullPointerException, HyprException {

        // Only index 0 is used, so the list must not be empty, otherwise get(0) throws
        // IndexOutOfBoundsException.
        List<String> availAaids = fidoClient.getClientDataModel().getAvailAaids();
        ClientDataModel clientDataModel = fidoClient.getClientDataModel();
        AsmIntentInfo asmIntentInfo = clientDataModel.getAsmIntentInfo(availAaids.get(0));
        if (asmIntentInfo == null) {
            throw new HyprException(
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 0xFF, "processOperation asmIntentInfo null - mIndex:0", 0x1B9C6,
                            fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opgetinfo_asminfo_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT)
            );
        }
        AuthenticatorInfo authenticatorInfo = asmIntentInfo.getAuthenticatorInfo();

        int authenticatorIndex = authenticatorInfo.getAuthenticatorIndex();
        // The AAID sent is the one held in the intent info, not the string taken from the list.
        sendGetInfo(fidoClient, asmIntentInfo.getAaid(), authenticatorIndex);
    }

    // Sends a GetInfo request for the given authenticator.
    private void sendGetInfo(HyprFidoClientInterface fidoClient, String aaid, int authenticatorIndex) throws JSONException, NullPointerException, HyprException {
        // GetInfo has no arguments, so the request is typed Object and carries only the request
        // kind, the version constant and the authenticator index.
        ASMRequest<?> getInfo = new ASMRequest<Object>(Request.GetInfo, HyprUafFidoData.HYPR_ASM_VERSION, authenticatorIndex);
        App.isShowDebug(fidoClient.getBaseActivity(), -1L);
        // The request code 12120 matches the one the dereg operation uses.
        sendAsmRequestForResult(fidoClient, aaid, getInfo, 12120);
    }
}
