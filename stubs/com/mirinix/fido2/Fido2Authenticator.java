/*
 * Stand-in for the native CTAP2 platform authenticator (com.mirinix.fido2.Fido2Authenticator)
 * that serves a workstation over TCP and UDP. That engine and its network service are not
 * rebuilt here: this class takes its settings, keeps the started state and the credentials it
 * holds (none, as no workstation ever registers one), and never has an operation running, so
 * its delegate is never called.
 */
package com.mirinix.fido2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class Fido2Authenticator {

    private final List<Fido2AuthenticatorCredential> credentials = new ArrayList<>();
    private boolean biometricCapable;
    private boolean biometricConfigured;
    private boolean tcpEnabled;
    private int tcpPort;
    private boolean udpEnabled;
    private int udpPort;
    private Context context;
    private Fido2AuthenticatorDelegate delegate;
    private String filePath;
    private String deviceId;
    private boolean started;

    public void setBiometricCapable(boolean biometricCapable) {
        this.biometricCapable = biometricCapable;
    }

    public void setBiometricConfigured(boolean biometricConfigured) {
        this.biometricConfigured = biometricConfigured;
    }

    public void setTcpEnabled(boolean tcpEnabled) {
        this.tcpEnabled = tcpEnabled;
    }

    public void setTcpPort(int tcpPort) {
        this.tcpPort = tcpPort;
    }

    public void setUdpEnabled(boolean udpEnabled) {
        this.udpEnabled = udpEnabled;
    }

    public void setUdpPort(int udpPort) {
        this.udpPort = udpPort;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDelegate(Fido2AuthenticatorDelegate delegate) {
        this.delegate = delegate;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** Needs a context, a delegate and a file path, as the engine does. */
    public void start() {
        if (context == null || delegate == null || filePath == null) {
            throw new IllegalStateException("context, delegate and file path must be set before start");
        }
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void deleteCredential(byte[] credentialId) {
        for (Iterator<Fido2AuthenticatorCredential> it = credentials.iterator(); it.hasNext(); ) {
            if (Arrays.equals(it.next().getCredentialId(), credentialId)) {
                it.remove();
            }
        }
    }

    public List<Fido2AuthenticatorCredential> retrieveCredentials() {
        return new ArrayList<>(credentials);
    }

    public boolean isOperationActive() {
        return false;
    }
}
