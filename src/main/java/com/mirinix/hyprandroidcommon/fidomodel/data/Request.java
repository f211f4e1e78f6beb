package com.mirinix.hyprandroidcommon.fidomodel.data;

/**
 * The ASM request type carried in the "requestType" field of an ASMRequest. Gson writes the
 * constant's name, so the names are the ones the ASM reads.
 */
public enum Request {
    GetInfo,
    Register,
    Authenticate,
    Deregister,
    GetRegistrations,
    OpenSettings
}
