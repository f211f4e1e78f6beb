/*
 * Configures the presence authenticator's ASM on top of the shared base activity by returning a
 * fixed ASM version of 1.0, the name "Presence" used for its database, and the authenticator set.
 * Each call to getHyprAuthenticators builds a new HyprAsmAuthenticators, so no instance is shared
 * between callers.
 */
package com.mirinix.hyprandroidpresence;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmActivity;
import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidpresence.model.HyprAsmAuthenticators;

public final class HyprPresenceAsmActivity extends HyprBaseAsmActivity {
    private static int counterA = 0;
    private static int counterB = 1;

    @Override
    public final Version getAsmVersion() {
        // Major 1, minor 0, created afresh on every call.
        Version version = new Version((short) 1, (short) 0);
        int i = counterB + 109;
        counterA = i % 128;
        return version;
    }

    @Override
    public final String getAsmPreDbName() {
        int i = counterA + 19;
        counterB = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return "Presence";
    }

    @Override
    public final HyprBaseAsmAuthenticators getHyprAuthenticators() {
        // New instance per call; its index list is still one static list shared by all instances.
        HyprAsmAuthenticators authenticators = new HyprAsmAuthenticators();
        int i = counterA + 67;
        counterB = i % 128;
        if (i % 2 != 0) {
            return authenticators;
        }
        int length = ((Object[]) null).length;
        return authenticators;
    }
}
