/*
 * Reports the fixed metadata of an authenticator that asks for no user verification, and builds
 * the two intents for its screens. getActivityIntent targets HyprSilentLaunchActivity and
 * getActivityUiIntent targets HyprSilentActivity. Both put the getAaid value under
 * INTENT_KEY_AAID.
 */
package com.mirinix.hyprandroidsilent;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthenticator;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidsilent.ui.activities.HyprSilentLaunchActivity;
import com.mirinix.hyprandroidsilent.ui.activities.HyprSilentActivity;

import java.util.Collections;
import java.util.List;

/**
 * Silent authenticator: no user verification (surrogate basic attestation).
 */
public final class SilentAuthenticator extends HyprBaseAuthenticator {

    /**
     * Java serialization compares this value when it reads an instance back, so changing it breaks
     * loading of instances written before.
     */
    private static final long serialVersionUID = 42L;

    @Override
    public final Intent getActivityIntent(HyprBaseActivity caller) {
        Intent intent = new Intent(caller, HyprSilentLaunchActivity.class);
        intent.putExtra("INTENT_KEY_AAID", getAaid());
        return intent;
    }

    @Override
    public final Intent getActivityUiIntent(HyprBaseActivity caller) {
        Intent intent = new Intent(caller, HyprSilentActivity.class);
        intent.putExtra("INTENT_KEY_AAID", getAaid());
        return intent;
    }

    @Override
    public final String getAaid() {
        // This AAID is also written literally into getDescription and sent in each intent, so a
        // change here has to be made there as well.
        return "0045#0110";
    }

    @Override
    public final String getTitle() {
        return "HYPR Silent";
    }

    @Override
    public final String getDescription() {
        // The description repeats the AAID that getAaid returns.
        return "HYPR Silent - Silent Authenticator 0045#0110";
    }

    @Override
    public final int getUserVerification() {
        return 0x200 /* USER_VERIFY_NONE */;
    }

    @Override
    public final List<Short> getAttestationTypes() {
        // The list holds a single attestation type and is read-only, so any attempt to modify it
        // throws UnsupportedOperationException.
        return Collections.unmodifiableList(Collections.singletonList((short) 15880 /* 0x3E08: FIDO UAF basic surrogate attestation */));
    }

    @Override
    public final String getIcon() {
        return "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAAMUlEQVR42u3OMQ0AAAjAMExiAf8OwAVwdMn+RuhTmdUbAwAAAAAAAAAAAAAA/AXoogHDb2/onL45eAAAAABJRU5ErkJggg==";
    }

    @Override
    public final short getIndex() {
        // Index 0 here and 1 in the full-basic silent authenticator, which shares this title, icon
        // and both activities.
        return (short) 0;
    }
}
