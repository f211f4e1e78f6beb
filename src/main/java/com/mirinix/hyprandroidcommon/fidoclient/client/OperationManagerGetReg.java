/*
 * Walks the client data model's list of available AAIDs, handling one entry per runOperation call,
 * and reports GetReg as its operation. For the AAID at mIndex it looks up the AsmIntentInfo,
 * builds a get-registrations ASM request for that authenticator's index, sends it through the base
 * class, and then advances mIndex. setAdvertiseUdpBroadcast reports when mIndex has passed the end
 * of the list, and setBiometricCapable reads the entry at mIndex. The two static counters are
 * shared by every instance and are rewritten around each call, apart from the AAID data.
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
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.util.List;

import org.json.JSONException;

final class OperationManagerGetReg extends OperationManagerBase {
    private static final long serialVersionUID = 42L;

    // Flow counters updated around each call; some parities lead to a deliberate runtime fault.
    private static int sCounterA;
    private static int sCounterB = 1;

    // Position of the AAID currently being processed.
    private int mIndex = 0;

    // Returns the AAID at the current index.
    final String setBiometricCapable(HyprFidoClientInterface hfci) {
        int counterA = sCounterA;
        // (a & b) + (a | b) always equals a + b, so this is sCounterA + 107 reduced modulo 128;
        // starting from 0 it gives 107.
        int i = (counterA & 0x6b) + (counterA | 0x6b);
        sCounterB = i % 128;
        // Nothing here checks bounds, so once mIndex reaches the list size List.get throws
        // IndexOutOfBoundsException; setAdvertiseUdpBroadcast reports that state.
        String aaid = hfci.getClientDataModel().getAvailAaids().get(mIndex);
        int counterB = sCounterB;
        // (a ^ b) + ((a & b) << 1) is also a + b, here sCounterB + 7.
        int j = (counterB ^ 7) + ((counterB & 7) << 1);
        sCounterA = j % 128;
        return aaid;
    }

    @Override
    final Operation getOperation() {
        // Worked case: with sCounterA at 0, i is 47 (odd) and sCounterB becomes 47, then j is 47 +
        // 29 = 76 (even), so neither parity branch runs and GetReg is returned.
        int i = sCounterA + 48 - 1;
        sCounterB = i % 128;
        Operation operation = Operation.GetReg;
        if (i % 2 == 0) {
            int fault = 60 / 0;
        }
        int counterB = sCounterB;
        int j = (counterB ^ 0x1d) + ((counterB & 0x1d) << 1);
        sCounterA = j % 128;
        if (j % 2 != 0) {
            int fault = 60 / 0;
        }
        return operation;
    }

    @Override
    final void runOperation(final HyprFidoClientInterface hfci, final UafMessage uafMessage,
                                      final BaseHeaderRequest baseHeaderRequest, final String clientPin)
            throws JSONException, NullPointerException, HyprException {
        int counterB = sCounterB;
        // Equals sCounterB + 0x53 (83), reduced modulo 128.
        int i = (counterB ^ 0x53) + ((counterB & 0x53) << 1);
        sCounterA = i % 128;
        final List<String> availAaids = hfci.getClientDataModel().getAvailAaids();
        App.isShowDebug(hfci.getBaseActivity(), -1L);
        // Guards the lookup below, so an index at or past the end of the list is reported as a
        // HyprException with code 113095 rather than an IndexOutOfBoundsException.
        if (mIndex >= availAaids.size()) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                    "processOperation index larger than arraylist size",
                    113095,
                    hfci.getBaseActivity().getString(
                            R.string.hypr_error_display_fc_opgetreg_index_invalid),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        final AsmIntentInfo asmIntentInfo = hfci.getClientDataModel().getAsmIntentInfo(availAaids.get(mIndex));
        // A missing AsmIntentInfo for the AAID is reported with code 113096, with the index in the
        // message, before getAuthenticatorInfo would be dereferenced.
        if (asmIntentInfo == null) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                    "processOperation asmIntentInfo null - mIndex:" + mIndex,
                    113096,
                    hfci.getBaseActivity().getString(
                            R.string.hypr_error_display_fc_opgetreg_asminfo_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        int j = sCounterB + 98 - 1;
        sCounterA = j % 128;

        final AuthenticatorInfo authenticatorInfo = asmIntentInfo.getAuthenticatorInfo();
        // Sends the same list entry that passed the bound check, paired with the authenticator
        // index from its AsmIntentInfo.
        sendRegRequest(hfci, availAaids.get(mIndex), authenticatorInfo.getAuthenticatorIndex());

        int counterB1 = sCounterB;
        // ((a | b) << 1) - (a ^ b) also equals a + b, here sCounterB + 77.
        int k = ((counterB1 | 0x4d) << 1) - (counterB1 ^ 0x4d);
        sCounterA = k % 128;
    }

    // Returns true once the index has passed every available AAID.
    final boolean setAdvertiseUdpBroadcast(final HyprFidoClientInterface hfci) {
        int i = sCounterB + 77;
        sCounterA = i % 128;
        final List<String> availAaids = hfci.getClientDataModel().getAvailAaids();
        App.isShowDebug(hfci.getBaseActivity(), -1L);
        // Uses the same bound test as runOperation, so true means no AAID is left to send; the
        // counter updates happen only on this path.
        if (mIndex >= availAaids.size()) {
            int counterA = sCounterA;
            int j = (counterA & 0x73) + (counterA | 0x73);
            sCounterB = j % 128;
            int k = sCounterB + 64 - 1;
            sCounterA = k % 128;
            return true;
        }
        return false;
    }

    private void sendRegRequest(final HyprFidoClientInterface hfci,
                                final String aaid, final int authenticatorIndex) throws
            JSONException, NullPointerException, HyprException {
        // Builds the get-registrations request from the authenticator index alone, and the aaid is
        // passed separately to sendAsmRequest.
        final ASMRequest asmRequest = new AsmV1_0_GetReg().getRegistrations(hfci, authenticatorIndex);
        if (App.isShowDebug(hfci.getBaseActivity(), -1L)) {
            int counterA = sCounterA;
            // Equals sCounterA + 0x77 (119); from 0 this gives 119, which is odd, so the branch
            // below is skipped.
            int i = ((counterA | 0x77) << 1) - (counterA ^ 0x77);
            sCounterB = i % 128;
            asmRequest.getJsonObjectString();
            if (i % 2 == 0) {
                int fault = ((Object[]) null).length;
            }
        }
        sendAsmRequest(hfci, aaid, asmRequest);
        // mIndex advances only after sendAsmRequest returns normally, so if it throws, the index
        // stays on the same AAID.
        mIndex = mIndex + 1;
        int j = sCounterB + 24 - 1;
        sCounterA = j % 128;
    }
}
