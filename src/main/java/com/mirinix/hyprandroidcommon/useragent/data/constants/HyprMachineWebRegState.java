package com.mirinix.hyprandroidcommon.useragent.data.constants;

/**
 * Where a workstation paired for web login stands: waiting for its certificate, waiting for the
 * first login with it, or paired.
 */
public enum HyprMachineWebRegState {
    None,
    WaitingForCert,
    WaitingForFirstLogin,
    Paired
}
