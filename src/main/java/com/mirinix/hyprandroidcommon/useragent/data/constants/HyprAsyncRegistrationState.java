package com.mirinix.hyprandroidcommon.useragent.data.constants;

/**
 * The state of an asynchronous registration as the server sends it in the
 * "HYPR-Registration-State" header.
 */
public enum HyprAsyncRegistrationState {
    DEVICE_REG_INITIATED,
    PENDING_REG,
    FIDO_SEND,
    PENDING_ACK,
    COMPLETE,
    TIMEOUT,
    CANCELED,
    INVALID_STATUS;

    /**
     * The state named by the header value (any case); INVALID_STATUS for an unknown or empty one.
     */
    public static HyprAsyncRegistrationState getAsyncRegistrationState(String state) {
        if (state != null) {
            for (HyprAsyncRegistrationState registrationState : values()) {
                if (registrationState.name().equalsIgnoreCase(state.trim())) {
                    return registrationState;
                }
            }
        }
        return INVALID_STATUS;
    }
}
