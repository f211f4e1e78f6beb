/*
 * Hands the base client activity an IntentManagerDiscover, either new or cast back from a saved
 * Serializable, and overrides back and resume handling. Each override also advances two static
 * counters that every instance of the class shares. The parity of the new counter value decides
 * between a normal return and a statement that throws.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import java.io.Serializable;

/**
 * This implementation is used for discover op processing.
 */
public final class HyprDiscoverActivity extends HyprBaseClientActivity {
    // Integrity counters; some counter states deliberately raise exceptions.
    private static int stateA = 0;
    private static int stateB = 1;

    @Override
    protected final IntentManagerBase getNewIntentManager() {
        IntentManagerDiscover discover = new IntentManagerDiscover();
        // Starting from stateA 0, counter is 67, which is odd, so the manager is returned at once.
        int counter = stateA + 67;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            return discover;
        }
        int length = ((Object[]) null).length;
        return discover;
    }

    @Override
    protected final IntentManagerBase restoreIntentManager(Serializable intentManager) {
        int counter = stateB + 97;
        stateA = counter % 128;
        IntentManagerDiscover discover = (IntentManagerDiscover) intentManager;
        int current = stateB;
        // The sum equals current + 69, since (a & b) + (a | b) is a + b; from stateB 1 this gives
        // 70, even, so the cast manager is returned.
        int next = (current & 0x45) + (current | 0x45);
        stateA = next % 128;
        if (next % 2 == 0) {
            return discover;
        }
        int trap = 5 / 0;
        return discover;
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so a back press never reaches the default handling.
        int counter = stateB + 68 - 1;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    @Override
    public final boolean isIgnoreResultDataOnResume() {
        int current = stateA;
        int counter = (current & 0x3f) + (current | 0x3f);
        stateB = counter % 128;
        int currentB = stateB;
        int next = ((currentB | 0x57) << 1) - (currentB ^ 0x57);
        stateA = next % 128;
        if (next % 2 != 0) {
            ((HyprDiscoverActivity) null).superHashCode();
        }
        return true;
    }

    // Called on a null reference to raise an exception in guarded branches.
    private int superHashCode() {
        return super.hashCode();
    }
}
