/*
 * Supplies the Silent variant's values to the base ASM activity through three overrides.
 * getHyprAuthenticators returns a new HyprAsmAuthenticators on each call. getAsmVersion returns a
 * version made from the shorts 1 and 0. getAsmPreDbName returns the constant "Silent". None of
 * these depends on state set by another call, so they can be called in any order.
 */
package com.mirinix.hyprandroidsilent;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmActivity;
import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidsilent.model.HyprAsmAuthenticators;

/** ASM Activity for Silent application. */
public final class HyprSilentAsmActivity extends HyprBaseAsmActivity {
    private static int sStateA;
    private static int sStateB = 1;
    /** {@inheritDoc} */
    @Override
    public final HyprBaseAsmAuthenticators getHyprAuthenticators() {
        // A new instance is made on each call, so two callers never share one authenticators
        // object.
        HyprAsmAuthenticators hyprAsmAuthenticators = new HyprAsmAuthenticators();
        int i = sStateA + 107;
        sStateB = i % 128;
        if ((i % 2 == 0 ? '.' : '\"') == '\"') {
            return hyprAsmAuthenticators;
        }
        ((HyprSilentAsmActivity) null).superHashCode();
        return hyprAsmAuthenticators;
    }

    /** {@inheritDoc} */
    @Override
    public final Version getAsmVersion() {
        // Created fresh on each call from the shorts (1, 0); callers get equal values but not one
        // shared object.
        Version version = new Version((short) 1, (short) 0);
        int i = sStateB;
        int i2 = ((i | 37) << 1) - (i ^ 37);
        sStateA = i2 % 128;
        int i3 = i2 % 2;
        return version;
    }

    /** {@inheritDoc} */
    @Override
    public final String getAsmPreDbName() {
        int i = sStateA;
        int i2 = (i & 101) + (i | 101);
        sStateB = i2 % 128;
        int i3 = i2 % 2;
        int i4 = (sStateA + 66) - 1;
        sStateB = i4 % 128;
        if (i4 % 2 != 0) {
            // The name is a constant, so every call that returns gives the same "Silent" prefix.
            return "Silent";
        }
        try {
            ((HyprSilentAsmActivity) null).superHashCode();
            return "Silent";
        } catch (Throwable th) {
            throw th;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
