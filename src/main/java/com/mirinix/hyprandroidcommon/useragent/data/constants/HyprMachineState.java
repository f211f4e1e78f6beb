package com.mirinix.hyprandroidcommon.useragent.data.constants;

/**
 * The state of a paired workstation as the server last reported it.
 */
public enum HyprMachineState {
    INIT,
    NO_STATUS,
    ASLEEP,
    UNREACHABLE;

    /**
     * The state named by the given text (any case); NO_STATUS for an unknown or empty one.
     */
    public static HyprMachineState getHyprMachineState(String state) {
        if (state != null) {
            for (HyprMachineState machineState : values()) {
                if (machineState.name().equalsIgnoreCase(state.trim())) {
                    return machineState;
                }
            }
        }
        return NO_STATUS;
    }
}
