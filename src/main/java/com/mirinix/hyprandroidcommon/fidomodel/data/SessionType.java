package com.mirinix.hyprandroidcommon.fidomodel.data;

/**
 * How an OOB session is started. The name is stored in the settings and read back with valueOf.
 */
public enum SessionType {
    CLIENT_INITIATED;

    /**
     * The session type for the machine type the server sent: the constant of that name, else
     * CLIENT_INITIATED.
     */
    public static SessionType getSessiontype(String machineType) {
        for (SessionType sessionType : values()) {
            if (sessionType.name().equalsIgnoreCase(machineType)) {
                return sessionType;
            }
        }
        return CLIENT_INITIATED;
    }
}
