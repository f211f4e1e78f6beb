package com.mirinix.hyprandroidcommon.fidoclient.model;

import com.mirinix.hyprandroidcommon.fidomodel.data.Version;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Fixed client constants. The supported-version list holds only version 1.0 and rejects any
 * change, so adding a version means editing this declaration.
 */
public final class HyprSpecific {
    // Parity counters; some parities deliberately end in an exception.
    private static int stateA = 0;
    private static int stateB = 1;

    /**
     * Supported protocol versions
     */
    public static final List<Version> HYPR_SUPPORTED_UPV_VERSIONS = Collections.unmodifiableList(Arrays.asList(new Version[]{new Version((short) 1, (short) 0)}));
    /**
     * Vendor name of the client
     */
    public static final String HYPR_CLIENT_VENDOR = "ExampleCorp";

    /**
     * Version of the client
     */
    public static final Version HYPR_CLIENT_VERSION = new Version((short) 1, (short) 0);

    static {
        int i = stateA + 111;
        stateB = i % 128;
        if (i % 2 == 0) {
            int trap = 57 / 0;
        }
    }
}
