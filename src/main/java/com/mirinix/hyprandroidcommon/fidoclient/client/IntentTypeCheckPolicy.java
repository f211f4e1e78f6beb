/*
 * Reports the CHECK_POLICY_RESULT intent type name for the check-policy operation and advances the
 * shared static counters on each call.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;

final class IntentTypeCheckPolicy extends IntentTypeOperation {

   private static final long serialVersionUID = 42;

   // Counters driving the control-flow checks below.
   private static int state = 0;
   private static int seed = 1;

    @Override
    final String getTypeName() {
        int current = state;
        // XOR plus the shifted AND equals state + 101, which is stored in seed. From state 0 this
        // is 101, which is odd, so the name is returned. An even value would instead throw through
        // the null receiver.
        int next = (current ^ 0x65) + ((current & 0x65) << 1);
        seed = next % 128;
        boolean odd = next % 2 != 0;
        String typeName = UafIntentType.CHECK_POLICY_RESULT.name();
        if (!odd) {
            ((IntentTypeCheckPolicy) null).baseHashCode();
        }
        return typeName;
    }

    // Called on a null receiver to raise a NullPointerException.
    private int baseHashCode() {
        return super.hashCode();
    }
}
