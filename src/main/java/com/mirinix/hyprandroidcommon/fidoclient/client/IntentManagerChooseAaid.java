/*
 * Provides the handler for the choose-AAID intent: getTypeName reports the UAF_OPERATION_RESULT
 * type name, and process, onActivityResult and handleActivityResult only advance the static
 * counters. The counters are static, so every instance shares them. getTypeName, process and
 * onActivityResult read seed and write state, while handleActivityResult writes seed from state,
 * so the order of calls decides which branches later calls take.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;

final class IntentManagerChooseAaid extends IntentManagerBase {

   private static final long serialVersionUID = 42;

   // Counters driving the control-flow checks below.
   private static int state = 0;
   private static int seed = 1;

    @Override
    final String getTypeName() {
        // Both branches pick the same name, but only the even case returns. With seed at 1, next
        // is 36, which is even, so the branch that divides by zero is skipped.
        int next = seed + 36 - 1;
        state = next % 128;
        String typeName;
        if ((next % 2 != 0 ? 83 : 89) != 83) {
            typeName = UafIntentType.UAF_OPERATION_RESULT.name();
        } else {
            typeName = UafIntentType.UAF_OPERATION_RESULT.name();
            int trap = 85 / 0;
        }
        int after = seed + 122 - 1;
        state = after % 128;
        int parity = after % 2;
        return typeName;
    }

    @Override
    final void process(HyprFidoClientInterface hyprFidoClientInterface) {
        int current = seed;
        // XOR plus the shifted AND adds 63 to seed. With seed 1 this gives 64, which is even, so
        // no division by zero follows.
        int next = (current ^ 0x3f) + ((current & 0x3f) << 1);
        state = next % 128;
        if ((next % 2 != 0 ? 27 : 92) != 92) {
            int trap = 27 / 0;
        }
    }

    @SuppressWarnings("unused")
    @Override
    final void onActivityResult(HyprFidoClientInterface hyprFidoClientInterface, int requestCode, int resultCode, Intent data) {
        int next = seed + 98 - 1;
        state = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            ((IntentManagerChooseAaid) null).baseHashCode();
        }
    }

    @Override
    final void handleActivityResult(HyprFidoClientInterface hyprFidoClientInterface, ActivityResultData resultData) {
        int current = state;
        // OR shifted left minus XOR equals current + 57. The result becomes seed, which feeds the
        // next getTypeName, process and onActivityResult calls.
        int next = ((current | 0x39) << 1) - (current ^ 0x39);
        seed = next % 128;
        int parity = next % 2;
    }

    // Called on a null receiver to raise a NullPointerException.
    private int baseHashCode() {
        return super.hashCode();
    }
}
