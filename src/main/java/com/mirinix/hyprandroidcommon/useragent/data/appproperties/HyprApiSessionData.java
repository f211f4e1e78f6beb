/*
 * Holds per-session state: a relying-party URL and token taken from a URI, two attempt-data
 * objects and a deregistration queue. onNewUriData calls reset before storing the new pair, so
 * each new URI starts with fresh attempt data. The deregistration queue is replaced only through
 * its setter, so it survives both reset and resetUriData. No field is null after construction
 * unless a setter is given null.
 */
package com.mirinix.hyprandroidcommon.useragent.data.appproperties;

import android.text.TextUtils;

import java.io.Serializable;

// Contains session-scoped Data
public final class HyprApiSessionData implements Serializable {

    private static final long serialVersionUID = 42L;

    private HyprRpUrlAttemptData rpUrlAttemptData;
    private HyprRemoteDeviceAttemptData remoteDeviceAttemptData;
    private HyprRpDeregQueue rpDeregQueue;

    // From URI
    private String uriRpUrl;
    private String uriToken;

    public HyprApiSessionData() {
        initFields();
    }

    private void initFields() {
        uriRpUrl = "";
        uriToken = "";
        rpUrlAttemptData = new HyprRpUrlAttemptData();
        remoteDeviceAttemptData = new HyprRemoteDeviceAttemptData();
        rpDeregQueue = new HyprRpDeregQueue();
    }

    /**
     * Unlike initFields, this leaves rpDeregQueue as it is, so queued entries carry over into the
     * next URI session.
     */
    public final void reset() {
        uriRpUrl = "";
        uriToken = "";
        rpUrlAttemptData = new HyprRpUrlAttemptData();
        remoteDeviceAttemptData = new HyprRemoteDeviceAttemptData();
    }

    public final void resetUriData() {
        uriRpUrl = "";
        uriToken = "";
    }

    /**
     * The order matters: if reset ran after the setters, it would blank the values just stored.
     */
    public final void onNewUriData(String rpUrl, String token) {
        this.reset();
        this.setUriRpUrl(rpUrl);
        this.setUriToken(token);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a null passed to a setter also fails the
     * check. Both values must be non-empty: a URL with an empty token gives false.
     */
    public final boolean isUriDataValid() {
        if(TextUtils.isEmpty(getUriRpUrl()) || TextUtils.isEmpty(getUriToken())) {
            return false;
        }
        return true;
    }

    public final String getUriRpUrl() {
        return uriRpUrl;
    }

    public final void setUriRpUrl(String uriRpUrl) {
        this.uriRpUrl = uriRpUrl;
    }

    public final String getUriToken() {
        return uriToken;
    }

    public final void setUriToken(String uriToken) {
        this.uriToken = uriToken;
    }

    public final HyprRpUrlAttemptData getHyprRpUrlAttemptData() {
        return rpUrlAttemptData;
    }

    public final void setHyprRpUrlAttemptData(HyprRpUrlAttemptData rpUrlAttemptData) {
        this.rpUrlAttemptData = rpUrlAttemptData;
    }

    public final HyprRpDeregQueue getHyprRpDeregQueue() {
        return rpDeregQueue;
    }

    public final void setHyprRpDeregQueue(HyprRpDeregQueue rpDeregQueue) {
        this.rpDeregQueue = rpDeregQueue;
    }

    public final HyprRemoteDeviceAttemptData getHyprRemoteDeviceAttemptData() {
        return remoteDeviceAttemptData;
    }

    public final void setHyprRemoteDeviceAttemptData(HyprRemoteDeviceAttemptData remoteDeviceAttemptData) {
        this.remoteDeviceAttemptData = remoteDeviceAttemptData;
    }
}
