package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

/**
 * What a scanned QR code is for: pairing (REG) or signing in (AUTH).
 */
public enum HyprQrType {
    NONE,
    REG,
    AUTH;

    /**
     * The type named by the QR payload's type (any case); NONE for an unknown or empty one.
     */
    public static HyprQrType getHyprQrType(String qrType) {
        if (qrType != null) {
            for (HyprQrType type : values()) {
                if (type.name().equalsIgnoreCase(qrType.trim())) {
                    return type;
                }
            }
        }
        return NONE;
    }
}
