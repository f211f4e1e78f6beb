package com.mirinix.hyprandroidcommon.fidomodel.constants;

/*
 * Constants for the top level commands parsed by the Android FIDO client API authenticator (ASM)
 *
 */
public final class UafCommandTags {
    /** @hide */ public static final short TAG_UAFV1_GETINFO_CMD = 0x3401;
    /** @hide */ public static final short TAG_UAFV1_REGISTER_CMD = 0x3402;
    /** @hide */ public static final short TAG_UAFV1_SIGN_CMD = 0x3403;
    /** @hide */ public static final short TAG_UAFV1_DEREGISTER_CMD = 0x3404;
    /** @hide */ public static final short TAG_UAFV1_OPEN_SETTINGS_CMD = 0x3406;

    /** @hide */ public static final short TAG_UAFV1_GETINFO_CMD_RESPONSE = 0x3601;
    /** @hide */ public static final short TAG_UAFV1_REGISTER_CMD_RESPONSE = 0x3602;
    /** @hide */ public static final short TAG_UAFV1_SIGN_CMD_RESPONSE = 0x3603;
    /** @hide */ public static final short TAG_UAFV1_DEREGISTER_CMD_RESPONSE = 0x3604;
    /** @hide */ public static final short TAG_UAFV1_OPEN_SETTINGS_CMD_RESPONSE = 0x3606;
}
