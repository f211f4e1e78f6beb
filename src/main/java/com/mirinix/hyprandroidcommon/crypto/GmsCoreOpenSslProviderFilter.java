/*
 * Takes the security provider registered as "GmsCore_OpenSSL" out of the JCA provider list and can
 * later put it back. removeGmsCoreOpenSslProvider scans Security.getProviders() for that name,
 * keeps the first match in the instance field and then removes it by name.
 * restoreGmsCoreOpenSslProvider re-registers the kept Provider object, but only if no provider
 * with that name is installed at that point. Restore therefore has to run on the same instance
 * after a remove: a fresh instance holds null and restores nothing. The two static counters are
 * shared by all instances, and the public methods and provider helpers overwrite them, each value
 * reduced modulo 128.
 */
package com.mirinix.hyprandroidcommon.crypto;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;

import java.security.Provider;
import java.security.Security;

public final class GmsCoreOpenSslProviderFilter {
    /**
     * Compared with Provider.getName() using exact, case-sensitive equals, and also passed to
     * Security.removeProvider, so both steps use the same name.
     */
    public static final String PROV_GMS_CORE_OPEN_SSL = "GmsCore_OpenSSL";
    private static int sequenceA = 1;
    private static int sequenceB;
    /**
     * Set only by setProvider when a match is found, and never cleared afterwards. A later restore
     * can therefore add the same object again once something has removed it.
     */
    private Provider provider;

    public GmsCoreOpenSslProviderFilter() {
        this.provider = null;
    }

    /**
     * Only the first provider whose name matches is kept and removed, because the loop breaks
     * right after removal. If nothing matches, the field keeps its earlier value and the registry
     * is left unchanged. The second loop re-reads the list only to call getName in debug mode.
     */
    public final void removeGmsCoreOpenSslProvider(Context context) {
        Provider[] providers = getProviders();
        // The expression (a|b)<<1 minus (a^b) equals a+b. With sequenceA = 1: (1|115)<<1 = 230 and
        // 1^115 = 114, so step = 116 and sequenceB becomes 116.
        int step = ((sequenceA | 115) << 1) - (sequenceA ^ 115);
        sequenceB = step % 128;
        int parity = step % 2;
        int index = 0;
        while (index < providers.length) {
            Provider provider = providers[index];
            if (App.isShowDebug(context, -1L)) {
                int debugStep = sequenceA + 94 - 1;
                sequenceB = debugStep % 128;
                int debugParity = debugStep % 2;
                provider.getName();
            }
            if (!provider.getName().equals(PROV_GMS_CORE_OPEN_SSL)) {
                index++;
                continue;
            }
            // The reference must be stored before removal, because afterwards the registry no
            // longer holds it and this field is the only thing restore can add back.
            setProvider(provider);
            if (App.isShowDebug(context, -1L)) {
                int debugStep = (sequenceA ^ 21) + ((sequenceA & 21) << 1);
                sequenceB = debugStep % 128;
                int debugParity = debugStep % 2;
                getProvider().getName();
            }
            // Removal goes by name, not by the stored object, so whatever provider currently holds
            // that name is the one dropped.
            removeProvider();
            int removedStep = (sequenceB ^ 111) + ((sequenceB & 111) << 1);
            sequenceA = removedStep % 128;
            int removedParity = removedStep % 2;
            break;
        }
        // A fresh snapshot is taken because the first array was read before the removal.
        Provider[] providers2 = getProviders();
        int listStep = sequenceB + 63;
        sequenceA = listStep % 128;
        int listParity = listStep % 2;
        int listIndex = 0;
        while (listIndex < providers2.length) {
            int next = sequenceA + 57;
            sequenceB = next % 128;
            int nextParity = next % 2;
            Provider provider2 = providers2[listIndex];
            if (App.isShowDebug(context, -1L)) {
                int debugStep = ((sequenceA | 67) << 1) - (sequenceA ^ 67);
                sequenceB = debugStep % 128;
                boolean odd = debugStep % 2 != 0;
                provider2.getName();
                if (odd) {
                    int crash = 56 / 0;
                }
            }
            listIndex++;
            int endStep = (sequenceA & 53) + (sequenceA | 53);
            sequenceB = endStep % 128;
            int endParity = endStep % 2;
        }
    }

    /**
     * Does nothing to the registry when no provider has been stored. Otherwise it returns early if
     * the name is already installed, so the provider is never added twice. Security.addProvider
     * appends the provider at the lowest priority, not at the position it held before removal.
     */
    public final void restoreGmsCoreOpenSslProvider(Context context) {
        int step = ((sequenceB | 75) << 1) - (sequenceB ^ 75);
        sequenceA = step % 128;
        int parity = step % 2;
        if (getProvider() != null) {
            if (App.isShowDebug(context, -1L)) {
                getProvider().getName();
            }
            Provider[] providers = getProviders();
            int index = 0;
            while (index < providers.length) {
                Provider provider = providers[index];
                if (App.isShowDebug(context, -1L)) {
                    int debugStep = sequenceB + 79;
                    sequenceA = debugStep % 128;
                    provider.getName();
                    if (debugStep % 2 == 0) {
                        ((GmsCoreOpenSslProviderFilter) null).superHashCode();
                    }
                }
                // Another provider registered under the same name also counts as present, so the
                // stored one is not added.
                if (provider.getName().equals(PROV_GMS_CORE_OPEN_SSL)) {
                    // Already registered, nothing to restore
                    App.isShowDebug(context, -1L);
                    return;
                }
                index++;
                int nextStep = ((sequenceB | 111) << 1) - (sequenceB ^ 111);
                sequenceA = nextStep % 128;
                int nextParity = nextStep % 2;
            }
            // Runs only after the whole list has been checked without finding the name.
            addProvider();
            Provider[] providers2 = Security.getProviders();
            int index2 = 0;
            while (index2 < providers2.length) {
                int next = sequenceB + 119;
                sequenceA = next % 128;
                int nextParity = next % 2;
                Provider provider = providers2[index2];
                if (App.isShowDebug(context, -1L)) {
                    int debugStep = (sequenceB ^ 33) + ((sequenceB & 33) << 1);
                    sequenceA = debugStep % 128;
                    int debugParity = debugStep % 2;
                    provider.getName();
                    int afterStep = sequenceA + 8 - 1;
                    sequenceB = afterStep % 128;
                    int afterParity = afterStep % 2;
                }
                index2++;
            }
            return;
        }
        int nullStep = (sequenceA & 109) + (sequenceA | 109);
        sequenceB = nullStep % 128;
        int nullParity = nullStep % 2;
        if (App.isShowDebug(context, -1L)) {
            int debugStep = (sequenceA & 105) + (sequenceA | 105);
            sequenceB = debugStep % 128;
            int debugParity = debugStep % 2;
        }
    }

    /**
     * Stores the reference that addProvider later reads through getProvider.
     */
    final void setProvider(Provider provider) {
        int step = ((sequenceB | 31) << 1) - (sequenceB ^ 31);
        sequenceA = step % 128;
        boolean even = step % 2 == 0;
        this.provider = provider;
        if (even) {
            ((GmsCoreOpenSslProviderFilter) null).superHashCode();
        }
        int next = sequenceB + 41;
        sequenceA = next % 128;
        int parity = next % 2;
    }

    final Provider getProvider() {
        int step = (sequenceA & 123) + (sequenceA | 123);
        sequenceB = step % 128;
        Provider current = this.provider;
        if (step % 2 != 0) {
            int crash = 22 / 0;
        }
        return current;
    }

    /**
     * Returns Security's current providers as an array in preference order. Later additions or
     * removals do not change an array already returned.
     */
    final Provider[] getProviders() {
        int step = (sequenceB ^ 105) + ((sequenceB & 105) << 1);
        sequenceA = step % 128;
        Provider[] providers = Security.getProviders();
        if (step % 2 == 0) {
            ((GmsCoreOpenSslProviderFilter) null).superHashCode();
        }
        return providers;
    }

    /**
     * Security.removeProvider returns silently when no provider has this name, so calling it twice
     * has no further effect.
     */
    final void removeProvider() {
        int step = (sequenceA ^ 43) + ((sequenceA & 43) << 1);
        sequenceB = step % 128;
        int parity = step % 2;
        Security.removeProvider(PROV_GMS_CORE_OPEN_SSL);
        int next = (sequenceB & 21) + (sequenceB | 21);
        sequenceA = next % 128;
        if (next % 2 == 0) {
            ((GmsCoreOpenSslProviderFilter) null).superHashCode();
        }
    }

    /**
     * Registers whatever getProvider returns at the time of the call. Callers check for null
     * before calling, as restoreGmsCoreOpenSslProvider does.
     */
    final void addProvider() {
        int step = (sequenceB & 115) + (sequenceB | 115);
        sequenceA = step % 128;
        Security.addProvider(getProvider());
        if (step % 2 == 0) {
            int crash = 87 / 0;
        }
        int next = ((sequenceB | 51) << 1) - (sequenceB ^ 51);
        sequenceA = next % 128;
        if (next % 2 == 0) {
            int crash = 67 / 0;
        }
    }

    // Called on a null reference, so every call throws a NullPointerException
    private int superHashCode() {
        return super.hashCode();
    }
}
