package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

/**
 * The kind of relying party an app profile (or a paired machine) belongs to. The server names a
 * paired machine's type by these names; profiles store the type by name. An app profile added by
 * the app names its server: the HYPR server itself (direct FIDO) or a relaying party, without
 * push or with push through PNS, Firebase or AWS.
 */
public enum HyprRpAppType {
    None,
    DirectFido,
    OobOff,
    WebsiteOnly,
    WorkstationOnly,
    WorkstationDomain,
    Vdi,
    HYPR_SERVER,
    RELAYING_PARTY,
    RELAYING_PARTY_PNS,
    RELAYING_PARTY_FIREBASE,
    RELAYING_PARTY_AWS;

    /**
     * The type with the given name (any case); None for an unknown or empty name.
     */
    public static HyprRpAppType getAppType(String name) {
        if (name != null) {
            for (HyprRpAppType type : values()) {
                if (type.name().equalsIgnoreCase(name.trim())) {
                    return type;
                }
            }
        }
        return None;
    }

    public static String getName(HyprRpAppType type) {
        return type == null ? None.name() : type.name();
    }

    public static boolean isValid(HyprRpAppType type) {
        return type != null && type != None;
    }

    public static boolean isWeb(HyprRpAppType type) {
        return type == WebsiteOnly;
    }

    public static boolean isWeb(String machineType) {
        return isWeb(getAppType(machineType));
    }

    /**
     * Any workstation: a local or domain account, persisted or not (VDI).
     */
    public static boolean isWorkstation(HyprRpAppType type) {
        return type == WorkstationOnly || type == WorkstationDomain || type == Vdi;
    }

    public static boolean isWorkstation(String machineType) {
        return isWorkstation(getAppType(machineType));
    }

    /**
     * A workstation signed into with a local account.
     */
    public static boolean isLocalWorkstation(String machineType) {
        return getAppType(machineType) == WorkstationOnly;
    }

    /**
     * A workstation signed into with a domain account.
     */
    public static boolean isDomainAccount(String machineType) {
        return getAppType(machineType) == WorkstationDomain;
    }

    /**
     * A workstation that keeps its pairing between sessions (not a virtual desktop).
     */
    public static boolean isPersistedWorkstation(String machineType) {
        final HyprRpAppType type = getAppType(machineType);
        return type == WorkstationOnly || type == WorkstationDomain;
    }

    /**
     * A virtual desktop, whose pairing ends with the session.
     */
    public static boolean isNonPersistedWorkstation(String machineType) {
        return getAppType(machineType) == Vdi;
    }
}
