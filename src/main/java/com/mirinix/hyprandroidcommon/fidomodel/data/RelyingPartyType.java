package com.mirinix.hyprandroidcommon.fidomodel.data;

/**
 * How the relying party is reached: directly over FIDO, or relayed through the OOB server. The
 * name is stored in the settings and read back with valueOf.
 */
public enum RelyingPartyType {
    DirectFido,
    RelayFido
}
