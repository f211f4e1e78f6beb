package com.mirinix.hyprandroidcommon.fidomodel.data;

/**
 * The UAF operation carried in the "op" field of an OperationHeader. Gson writes the constant's
 * name, so the names are the ones the server reads.
 */
public enum Operation {
    Reg,
    Auth,
    Dereg,
    GetInfo,
    GetReg,
    OpenSettings
}
