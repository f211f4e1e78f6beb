package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;

/**
 * Runs the FIDO2 platform authenticator for HyprFido2: starts and stops it, deletes a stored
 * credential and holds the app's callback, through the authenticator's delegate.
 */
final class HyprFido2Manager {
    final HyprFido2AuthDelegate authDelegate;

    /** Starts with an empty data model, without reading storage. */
    HyprFido2Manager() {
        authDelegate = new HyprFido2AuthDelegate();
    }

    /** Loads the stored FIDO2 users and lockout state. */
    HyprFido2Manager(Context context) {
        authDelegate = new HyprFido2AuthDelegate(context);
    }

    final void start(Context context) {
        authDelegate.startAuthenticatorAsync(context);
    }

    final void stop(Context context) {
        authDelegate.stopAuthenticatorAsync(context);
    }

    /** Deletes the credential of the stored user with this database id. */
    final void delete(Context context, String userDbId) {
        authDelegate.deleteCredential(context, userDbId);
    }

    final void setCallback(HyprFido2.HyprFido2Callback callback) {
        authDelegate.setCallback(callback);
    }

    final HyprFido2.HyprFido2Callback getCallback() {
        return authDelegate.getCallback();
    }

    final HyprFido2DataSessionCred getSessionCred(String userDbId) {
        return authDelegate.getSessionCred(userDbId);
    }

    final HyprFido2DataModel getDataModel() {
        return authDelegate.getDataModel();
    }
}
