/*
 * Supplies the fingerprint-specific settings that the shared HyprBaseAsmActivity asks for through
 * its overridden methods. These are the authenticator set, a pre-DB name, the ASM version and
 * whether the device hardware is supported. The hardware check builds a HyprBiometricPrompt
 * through createBiometricPrompt and asks it, passing this activity as the argument.
 */
package com.mirinix.hyprandroidfingerprintframework;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmActivity;
import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidfingerprintframework.model.data.HyprAsmAuthenticators;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPrompt;

public final class HyprBiometricPromptAsmActivity extends HyprBaseAsmActivity {
    private static int seed = 0;
    private static int lastValue = 1;

    @Override
    public final HyprBaseAsmAuthenticators getHyprAuthenticators() {
        HyprAsmAuthenticators hyprAuthenticators = new HyprAsmAuthenticators();
        int seed2 = seed + 123;
        lastValue = seed2 % 128;
        return hyprAuthenticators;
    }

    @Override
    public final String getAsmPreDbName() {
        int seed2 = seed;
        int lastValue2 = (seed2 & 1) + (seed2 | 1);
        lastValue = lastValue2 % 128;
        int lastValue3 = lastValue;
        int seed3 = ((lastValue3 | 83) << 1) - (lastValue3 ^ 83);
        seed = seed3 % 128;
        if (seed3 % 2 != 0) {
            try {
                Object[] objArr = null;
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return "Fingerprint";
    }

    @Override
    public final Version getAsmVersion() {
        // A new Version is built from the short values 1 and 0 on each call.
        Version version = new Version((short) 1, (short) 0);
        int seed2 = seed;
        int lastValue2 = (seed2 & 33) + (seed2 | 33);
        lastValue = lastValue2 % 128;
        if (lastValue2 % 2 == 0) {
            try {
                ((HyprBiometricPromptAsmActivity) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return version;
    }

    @Override
    public final boolean isHardwareSupported() {
        boolean isHardwareSupported;
        int lastValue2 = (seed | 1) << 1;
        int seed2 = seed;
        int lastValue3 = lastValue2 - (seed2 ^ 1);
        lastValue = lastValue3 % 128;
        char c = lastValue3 % 2 == 0 ? 'L' : '2';
        // Each check uses a freshly created prompt rather than a stored one, so no prompt state
        // carries over between calls.
        HyprBiometricPrompt prompt = createBiometricPrompt();
        if (c != '2') {
            isHardwareSupported = prompt.isHardwareSupported(this);
            int i = 4 / 0;
        } else {
            isHardwareSupported = prompt.isHardwareSupported(this);
        }
        return isHardwareSupported;
    }

    /**
     * Package-private factory, so the hardware check obtains its prompt from this one place; it
     * returns a new HyprBiometricPrompt each time.
     */
    final HyprBiometricPrompt createBiometricPrompt() {
        HyprBiometricPrompt hyprBiometricPrompt = new HyprBiometricPrompt();
        int i = lastValue;
        seed = ((i & 43) + (i | 43)) % 128;
        return hyprBiometricPrompt;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
