package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

/**
 * How a workstation unlock was started: from the phone (MOBILE) or by scanning its QR code (QR).
 */
public enum HyprUnlockType {
    MOBILE,
    QR
}
