/*
 * Sends a single OpenSettings ASM request to one authenticator chosen from the client data model's
 * available AAIDs, and reports OpenSettings as its operation. runOperation picks list entry 0 or 1
 * from the parity of a static counter and fetches that AAID's AsmIntentInfo. It then hands the
 * authenticator index and the info's own AAID to sendRequest, which sends the request with
 * sendAsmRequestForResult. The two static counters are shared by all instances and are rewritten
 * around each call.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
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

final class OperationManagerOpenSettings extends OperationManagerBase {
    private static final long serialVersionUID = 42L;

    // Flow counters updated around each call; some parities lead to a deliberate runtime fault.
    private static int sCounterA = 1;
    private static int sCounterB;

    @Override
    final Operation getOperation() {
        int counterA = sCounterA;
        // ((a | b) << 1) - (a ^ b) equals a + b; from the initial sCounterA of 1 this gives 36,
        // which is even, so the null call is skipped and sCounterA then becomes 36 + 19 = 55.
        int i = ((counterA | 0x23) << 1) - (counterA ^ 0x23);
        sCounterB = i % 128;
        Operation operation = Operation.OpenSettings;
        if (i % 2 != 0) {
            ((OperationManagerOpenSettings) null).superHashCode();
        }
        int j = sCounterB + 20 - 1;
        sCounterA = j % 128;
        return operation;
    }

    @Override
    final void runOperation(final HyprFidoClientInterface hfci, final UafMessage uafMessage,
                                      final BaseHeaderRequest baseHeaderRequest, final String clientPin)
            throws JSONException, NullPointerException, HyprException {
        int counterB = sCounterB;
        // Equals sCounterB + 13, and its parity picks the list entry: sCounterB 36 gives 49, which
        // is odd, so entry 0 is used. An even result reads entry 1, which needs at least two AAIDs
        // or List.get throws IndexOutOfBoundsException.
        int i = ((counterB | 0xd) << 1) - (counterB ^ 0xd);
        sCounterA = i % 128;
        final List<String> availAaids = hfci.getClientDataModel().getAvailAaids();
        final AsmIntentInfo asmIntentInfo;
        if (i % 2 == 0) {
            asmIntentInfo = hfci.getClientDataModel().getAsmIntentInfo(availAaids.get(1));
        } else {
            asmIntentInfo = hfci.getClientDataModel().getAsmIntentInfo(availAaids.get(0));
        }
        // A missing AsmIntentInfo is reported with code 113097 before its authenticator info would
        // be dereferenced.
        if (asmIntentInfo == null) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                    "processOperation asmIntentInfo null",
                    113097,
                    hfci.getBaseActivity().getString(
                            R.string.hypr_error_display_fc_opopen_asminfo_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // Derived from sCounterB, not from the sCounterA just set; its parity decides the check
        // after the send, so the request has already gone out when that branch runs.
        int j = sCounterB + 51;
        sCounterA = j % 128;
        final AuthenticatorInfo authenticatorInfo = asmIntentInfo.getAuthenticatorInfo();
        // The AAID comes from the AsmIntentInfo itself, not from the list entry used for the
        // lookup.
        sendRequest(hfci, asmIntentInfo.getAaid(), authenticatorInfo.getAuthenticatorIndex());
        if (j % 2 == 0) {
            ((OperationManagerOpenSettings) null).superHashCode();
        }
    }

    private void sendRequest(final HyprFidoClientInterface hfci,
                             final String aaid, final int authenticatorIndex) throws
            JSONException, NullPointerException, HyprException {
        // Unlike GetReg, the request is built directly from the OpenSettings request type and
        // HYPR_ASM_VERSION. It is sent through sendAsmRequestForResult with the constant 12120
        // instead of through sendAsmRequest.
        final ASMRequest asmRequest = new ASMRequest<>(
                Request.OpenSettings, HyprUafFidoData.HYPR_ASM_VERSION, authenticatorIndex);
        App.isShowDebug(hfci.getBaseActivity(), -1L);
        sendAsmRequestForResult(hfci, aaid, asmRequest, 12120);
        int counterB = sCounterB;
        // Equals sCounterB + 0x51 (81), reduced modulo 128.
        int i = (counterB ^ 0x51) + ((counterB & 0x51) << 1);
        sCounterA = i % 128;
    }

    /**
     * Exposes the inherited hashCode via super. In the shown code it is called only through a null
     * reference, so each call raises NullPointerException before super.hashCode() runs.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
