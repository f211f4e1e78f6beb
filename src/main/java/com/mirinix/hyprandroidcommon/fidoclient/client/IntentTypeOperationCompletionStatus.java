/*
 * Forwards a FIDO UAF completion-status message to the ASM activity registered for an AAID, or
 * finishes the operation result when it can't. process reads the CompletionStatusMessage from the
 * client data model and forwards only Register requests. It targets the message's own AAID first,
 * and otherwise the AAIDs still listed for the current operation. When the message is missing, the
 * request isn't Register, or no AAID is listed, it calls processActivityFinishResult with the
 * UAF_OPERATION_COMPLETION_STATUS name. dispatchToAsm builds and launches the explicit intent, and
 * handleMessage finishes the base activity.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.CompletionStatusMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;

import java.util.Iterator;

public final class IntentTypeOperationCompletionStatus extends IntentTypeBase {

   private static final long serialVersionUID = 42;

   // Counters driving the control-flow checks below.
   private static int state = 0;
   private static int seed = 1;

    /**
     * This is the log tag for the error logs below; for this class it reads
     * HYPR_CM_IntentTypeOperationCompletionStatus.
     */
    private final String tag = ("HYPR_CM_" + getClass().getSimpleName());

    @Override
    final String getTypeName() {
        // This is state + 29, stored in seed, and an even value takes the division-by-zero branch.
        // From state 0 the value is 29, which is odd, so the name returns normally.
        int next = state + 30 - 1;
        seed = next % 128;
        String typeName;
        if ((next % 2 == 0 ? 52 : 25) != 25) {
            typeName = UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name();
            int trap = 28 / 0;
        } else {
            typeName = UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name();
        }
        return typeName;
    }

    @Override
    public final void process(HyprFidoClientInterface hyprFidoClientInterface) {
        // This is seed + 55. From seed 1 it is 56, which is even, so the else-if runs a debug-only
        // read of the request type whose result is discarded.
        int next = seed + 56 - 1;
        state = next % 128;
        if (next % 2 != 0) {
            boolean showDebug = App.isShowDebug(hyprFidoClientInterface.getBaseActivity(), -1L);
            ((IntentTypeOperationCompletionStatus) null).baseHashCode();
            if (showDebug && hyprFidoClientInterface.getClientDataModel().getCompletionStatusMessage() != null) {
                hyprFidoClientInterface.getClientDataModel().getCompletionStatusMessage().getRequestType();
            }
        } else if (App.isShowDebug(hyprFidoClientInterface.getBaseActivity(), -1L)
                && hyprFidoClientInterface.getClientDataModel().getCompletionStatusMessage() != null) {
            hyprFidoClientInterface.getClientDataModel().getCompletionStatusMessage().getRequestType();
        }
        CompletionStatusMessage completionStatusMessage = hyprFidoClientInterface.getClientDataModel().getCompletionStatusMessage();
        // Without a message there is nothing to forward, so the operation result is finished with
        // null data and process returns.
        if (completionStatusMessage == null) {
            App.isShowDebug(hyprFidoClientInterface.getBaseActivity(), -1L);
            hyprFidoClientInterface.processActivityFinishResult(UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name(), null, null, null);
            int current = seed;
            int after = (current ^ 0x43) + ((current & 0x43) << 1);
            state = after % 128;
            if (after % 2 != 0) {
                ((IntentTypeOperationCompletionStatus) null).baseHashCode();
            }
            return;
        }
        int current = seed;
        // XOR plus the shifted AND equals seed + 47, which is stored in state. An odd value takes
        // the branch that throws through the null receiver after isRegister is computed.
        int checked = (current ^ 0x2f) + ((current & 0x2f) << 1);
        state = checked % 128;
        boolean isRegister;
        if (checked % 2 != 0) {
            isRegister = hyprFidoClientInterface.getClientDataModel().getCompletionStatusMessage().getRequestType()
                    .equals(Request.Register.name());
            ((IntentTypeOperationCompletionStatus) null).baseHashCode();
        } else {
            isRegister = hyprFidoClientInterface.getClientDataModel().getCompletionStatusMessage().getRequestType()
                    .equals(Request.Register.name());
        }
        // Only Register requests are forwarded to an ASM; any other request type finishes the
        // result directly at the end of the method.
        if (isRegister) {
            String appId = hyprFidoClientInterface.getClientDataModel().getCompletionStatusMessage().getAppId();
            // A null or empty appId in the message falls back to the current operation's appId.
            // The step is state + 9, stored in seed, and an even step throws.
            if (TextUtils.isEmpty(appId)) {
                int currentState = state;
                int step = (currentState & 9) + (currentState | 9);
                seed = step % 128;
                appId = hyprFidoClientInterface.getClientDataModel().getCurrentOpAppId();
                if (step % 2 == 0) {
                    ((IntentTypeOperationCompletionStatus) null).baseHashCode();
                }
            }
            // A message that names its own AAID is forwarded only to that AAID, and process then
            // returns whatever the dispatch did.
            if (!TextUtils.isEmpty(hyprFidoClientInterface.getClientDataModel().getCompletionStatusMessage().getAaid())) {
                dispatchToAsm(hyprFidoClientInterface, hyprFidoClientInterface.getClientDataModel().getCompletionStatusMessage().getAaid(), appId);
                return;
            }
            // When the message names no AAID, the AAIDs still recorded for the current operation
            // are tried; if that list is empty, the result is finished below.
            if (hyprFidoClientInterface.getClientDataModel().getCurrentOpAaids().size() > 0) {
                int currentSeed = seed;
                // This is seed + 47, and an odd value divides by zero before the loop starts.
                int step = (currentSeed ^ 0x2f) + ((currentSeed & 0x2f) << 1);
                state = step % 128;
                Iterator<String> it = hyprFidoClientInterface.getClientDataModel().getCurrentOpAaids().iterator();
                if (step % 2 != 0) {
                    int trap = 62 / 0;
                }
                // AAIDs are tried in iterator order, stopping at the first dispatch that returns
                // true. AAIDs without a registered ASM are skipped, and the result is finished
                // once only if none of them has one.
                boolean mapped = false;
                while (it.hasNext()) {
                    int loopSeed = seed;
                    // This equals seed + 109 and is stored in state on each pass; it only advances
                    // the counter.
                    int loopStep = ((loopSeed | 0x6d) << 1) - (loopSeed ^ 0x6d);
                    state = loopStep % 128;
                    int parity = loopStep % 2;
                    String aaid = it.next();
                    if (hyprFidoClientInterface.getClientDataModel().getAsmIntentInfo(aaid) == null) {
                        continue;
                    }
                    mapped = true;
                    if (dispatchToAsm(hyprFidoClientInterface, aaid, appId)) {
                        break;
                    }
                }
                if (!mapped) {
                    hyprFidoClientInterface.processActivityFinishResult(UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name(), null, null, null);
                }
                return;
            }
            // No AAID is known at all, so there is nothing to dispatch and the result is finished.
            App.isShowDebug(hyprFidoClientInterface.getBaseActivity(), -1L);
            hyprFidoClientInterface.processActivityFinishResult(UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name(), null, null, null);
            return;
        }
        App.isShowDebug(hyprFidoClientInterface.getBaseActivity(), -1L);
        hyprFidoClientInterface.processActivityFinishResult(UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name(), null, null, null);
        // After a non-Register result is finished, state becomes seed + 37, and an odd value
        // throws through the null array's length.
        int last = seed + 38 - 1;
        state = last % 128;
        if (last % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Launches the ASM activity for one AAID with a completion-status message. It returns true
     * only when the activity was started with request code 11100. False covers a missing ASM, a
     * backgrounded app, an exception, and a launch with code 8355. The AAID is removed from the
     * current operation's list before the launch is attempted, so it stays removed even if a later
     * step fails.
     */
    private boolean dispatchToAsm(HyprFidoClientInterface hyprFidoClientInterface, String aaid, String appId) {
        int current = seed;
        boolean dispatched = true;
        // This is seed + 49, stored in state, and an odd value throws before the lookup result is
        // checked.
        int next = (current ^ 0x31) + ((current & 0x31) << 1);
        state = next % 128;
        AsmIntentInfo asmIntentInfo = hyprFidoClientInterface.getClientDataModel().getAsmIntentInfo(aaid);
        if (next % 2 != 0) {
            ((IntentTypeOperationCompletionStatus) null).baseHashCode();
        }
        // No ASM is registered for this AAID, so the result is finished and false is returned.
        if (asmIntentInfo == null) {
            if (App.isShowDebug(hyprFidoClientInterface.getBaseActivity(), -1L)) {
                Log.e(tag, "process asmIntentInfo was null for aaid:" + aaid + " - ignoring since complete msg");
            }
            hyprFidoClientInterface.processActivityFinishResult(UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name(), null, null, null);
            return false;
        }
        hyprFidoClientInterface.getClientDataModel().removeCurrentOpAaid(hyprFidoClientInterface.getBaseActivity(), aaid);
        String packageName = asmIntentInfo.getPackageName();
        String activityName = asmIntentInfo.getActivityName();
        Intent intent = new Intent();
        // setClassName makes the intent explicit, so it targets exactly the ASM package and
        // activity recorded in AsmIntentInfo.
        intent.setClassName(packageName, activityName);
        try {
            // The persona is added to the extras only when it reports itself valid.
            if (hyprFidoClientInterface.getClientDataModel().getHyprPersona().isValid()) {
                int step = seed + 39;
                state = step % 128;
                intent.putExtra("INTENT_KEY_PERSONA_DATA", hyprFidoClientInterface.getClientDataModel().getHyprPersona());
                if (step % 2 != 0) {
                    ((IntentTypeOperationCompletionStatus) null).baseHashCode();
                }
            }
            if (App.isShowDebug(hyprFidoClientInterface.getBaseActivity(), -1L)) {
                // The debug block only advances the counters, setting state to seed + 47 and then
                // seed to state + 123. The results of the persona calls are unused.
                int debugSeed = seed;
                int debugStep = (debugSeed ^ 0x2f) + ((debugSeed & 0x2f) << 1);
                state = debugStep % 128;
                int parity = debugStep % 2;
                hyprFidoClientInterface.getClientDataModel().getHyprPersona().isValid();
                hyprFidoClientInterface.getClientDataModel().getHyprPersona();
                int debugState = state;
                int debugAfter = (debugState ^ 0x7b) + ((debugState & 0x7b) << 1);
                seed = debugAfter % 128;
                int parityAfter = debugAfter % 2;
            }
            // The new message keeps the stored request type and status code but carries this AAID
            // and the resolved appId, so each launched ASM gets a message naming its own AAID.
            BaseJsonObject statusMessage = new CompletionStatusMessage(hyprFidoClientInterface.getClientDataModel().getCompletionStatusMessage().getRequestType(), hyprFidoClientInterface.getClientDataModel().getCompletionStatusMessage().getStatusCode(), aaid, appId);
            try {
                // A backgrounded activity stops the dispatch. The HyprException goes to the base
                // activity's handler, and false is returned without the result being finished
                // here.
                HyprException.throwIfBackgrounded(hyprFidoClientInterface.getBaseActivity());
            } catch (HyprException e) {
                hyprFidoClientInterface.getBaseActivity().handleHyprException(e);
                return false;
            }
            int currentState = state;
            // AND plus OR equals state + 91, which is stored in seed. An odd value launches with
            // 11100 and returns true, while an even value launches with 8355 and returns false.
            // For example, state 0 gives 91, which is odd.
            int step = (currentState & 0x5b) + (currentState | 0x5b);
            seed = step % 128;
            intent.putExtra("INTENT_KEY_COMP_STATUS_MESSAGE", statusMessage.getJsonObject().toString());
            if (step % 2 != 0) {
                hyprFidoClientInterface.getBaseActivity().startActivityForResult(intent, 11100);
            } else {
                hyprFidoClientInterface.getBaseActivity().startActivityForResult(intent, 8355);
                dispatched = false;
            }
            return dispatched;
        } catch (Exception e) {
            if (App.isShowDebug(hyprFidoClientInterface.getBaseActivity(), -1L)) {
                Log.e(tag, "process failed for msg so not dereg");
            }
            hyprFidoClientInterface.processActivityFinishResult(UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name(), null, null, null);
            int failSeed = seed;
            // This equals seed + 105 and is stored in state before false is returned.
            int failStep = ((failSeed | 0x69) << 1) - (failSeed ^ 0x69);
            state = failStep % 128;
            int parity = failStep % 2;
            return false;
        }
    }

    @Override
    final void handleMessage(HyprFidoClientInterface hyprFidoClientInterface, String str) {
        int current = seed;
        // This is seed + 73. From seed 1 it is 74, which is even, so the activity finishes and no
        // division by zero follows.
        int next = ((current | 0x49) << 1) - (current ^ 0x49);
        state = next % 128;
        boolean odd = next % 2 != 0;
        // Finishing the base activity is the whole response to the message; the string argument is
        // never read.
        hyprFidoClientInterface.getBaseActivity().finish();
        if (odd) {
            int trap = 25 / 0;
        }
        int currentAfter = seed;
        // Afterwards state becomes seed + 37, and the computed parity is unused.
        int after = ((currentAfter | 0x25) << 1) - (currentAfter ^ 0x25);
        state = after % 128;
        int parity = after % 2;
    }

    // Called on a null receiver to raise a NullPointerException.
    private int baseHashCode() {
        return super.hashCode();
    }
}
