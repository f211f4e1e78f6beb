/*
 * Describes one presence-check authenticator to HyprBaseAuthenticator through fixed values: AAID,
 * title, description, icon, user-verification flag, attestation type and index. Its two intent
 * builders differ only in their target. getActivityIntent starts HyprPresenceLaunchActivity and
 * getActivityUiIntent starts HyprPresenceActivity, and both put the getAaid value under
 * INTENT_KEY_AAID.
 */
package com.mirinix.hyprandroidpresence;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthenticator;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidpresence.ui.activities.HyprPresenceLaunchActivity;
import com.mirinix.hyprandroidpresence.ui.activities.HyprPresenceActivity;

import java.util.Collections;
import java.util.List;

/**
 * Presence authenticator: the user confirms presence (surrogate basic attestation).
 */
public final class PresenceAuthenticator extends HyprBaseAuthenticator {

    /**
     * Java serialization checks this value when it reads an instance back, so changing it makes
     * instances written before the change unreadable.
     */
    private static final long serialVersionUID = 42L;

    @Override
    public final Intent getActivityIntent(HyprBaseActivity caller) {
        Intent intent = new Intent(caller, HyprPresenceLaunchActivity.class);
        intent.putExtra("INTENT_KEY_AAID", getAaid());
        return intent;
    }

    @Override
    public final Intent getActivityUiIntent(HyprBaseActivity caller) {
        Intent intent = new Intent(caller, HyprPresenceActivity.class);
        intent.putExtra("INTENT_KEY_AAID", getAaid());
        return intent;
    }

    @Override
    public final String getAaid() {
        // The same AAID goes into both intents and is written out again in getDescription, so a
        // change here must be made there too.
        return "0045#0120";
    }

    @Override
    public final String getTitle() {
        return "HYPR Presence";
    }

    @Override
    public final String getDescription() {
        // The description repeats the AAID that getAaid returns.
        return "HYPR Presence - Presence Authenticator 0045#0120";
    }

    @Override
    public final int getUserVerification() {
        return 1 /* USER_VERIFY_PRESENCE */;
    }

    @Override
    public final List<Short> getAttestationTypes() {
        // The singleton list is wrapped as unmodifiable, so a caller that tries to change it gets
        // UnsupportedOperationException.
        return Collections.unmodifiableList(Collections.singletonList((short) 15880 /* 0x3E08: FIDO UAF basic surrogate attestation */));
    }

    @Override
    public final String getIcon() {
        return "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAAZklEQVR42u3Xyw0AIAhEQSqxFOuza63ADwKyMUvi+c1JUYSjnNJqX520cBhEG3aFWOMmhFf8CuEdVyGi4seIVEB0fItIBbyKTxEEEEBAOoA3IV9DmIUEYiWDWEoh1nKIjwnM1+zbGcWDinXTcz0NAAAAAElFTkSuQmCC";
    }

    @Override
    public final short getIndex() {
        // Index 0 here, while the full-basic presence authenticator in this package returns 1 and
        // shares this title, icon and both activities.
        return (short) 0;
    }
}
