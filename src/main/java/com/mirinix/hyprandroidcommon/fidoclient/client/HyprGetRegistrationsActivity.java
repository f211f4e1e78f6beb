/*
 * Hands the base client activity an IntentManagerGetRegs, either new or cast back from a saved
 * Serializable, and overrides back handling. Each method advances two static counters shared by
 * all instances, and the parity of each new value picks between returning normally and a statement
 * that throws.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import java.io.Serializable;

/**
 * This implementation is used for getReg op processing.
 */
public final class HyprGetRegistrationsActivity extends HyprBaseClientActivity {
    // Integrity counters; some counter states deliberately raise exceptions.
    private static int stateA = 0;
    private static int stateB = 1;

    @Override
    protected final IntentManagerBase getNewIntentManager() {
        IntentManagerGetRegs regs = new IntentManagerGetRegs();
        // From stateA 0, counter is 95, which is odd, so the manager is returned.
        int counter = stateA + 96 - 1;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            ((HyprGetRegistrationsActivity) null).superHashCode();
        }
        return regs;
    }

    @Override
    protected final IntentManagerBase restoreIntentManager(Serializable intentManager) {
        int current = stateB;
        // Equals stateB + 63; from 1 that gives 64, even, so the division is skipped.
        int counter = (current & 0x3f) + (current | 0x3f);
        stateA = counter % 128;
        IntentManagerGetRegs regs = (IntentManagerGetRegs) intentManager;
        if (counter % 2 != 0) {
            int trap = 57 / 0;
        }
        int currentB = stateB;
        // Equals stateB + 31, which is 32 from 1, even, so the manager is returned.
        int next = (currentB & 0x1f) + (currentB | 0x1f);
        stateA = next % 128;
        if (next % 2 != 0) {
            ((HyprGetRegistrationsActivity) null).superHashCode();
        }
        return regs;
    }

    @Override
    public final void onBackPressed() {
        int current = stateA;
        // Equals stateA + 53; super.onBackPressed is never called, so the default back handling
        // does not run.
        int counter = (current ^ 0x35) + ((current & 0x35) << 1);
        stateB = counter % 128;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Called on a null reference to raise an exception in guarded branches.
    private int superHashCode() {
        return super.hashCode();
    }
}
