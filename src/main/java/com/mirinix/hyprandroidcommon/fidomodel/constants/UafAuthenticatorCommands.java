package com.mirinix.hyprandroidcommon.fidomodel.constants;

/*
 * Constants for FIDO Android Authenticator request/response key/values
 *
 */
public final class UafAuthenticatorCommands {
    /** @hide */ public static final short TAG_KEYHANDLE = 0x2801; //bytes
    /** @hide */ public static final short TAG_APPID = 0x2804; //UTF8String
    /** @hide */ public static final short TAG_USERVERIFY_TOKEN = 0x2803; //bytes
    /** @hide */ public static final short TAG_KEYHANDLE_ACCESS_TOKEN = 0x2805; //bytes
    /** @hide */ public static final short TAG_USERNAME = 0x2806; //UTF8String
    /** @hide */ public static final short TAG_ATTESTATION_TYPE = 0x2807; //UINT16
    /** @hide */ public static final short TAG_STATUS_CODE = 0x2808; //UINT16
    /** @hide */ public static final short TAG_AUTHENTICATOR_METADATA = 0x2809; //JSON String
    /** @hide */ public static final short TAG_ASSERTION_SCHEME = 0x280A; //UTF8String
    /** @hide */ public static final short TAG_TC_DISPLAY_PNG_CHARACTERISTICS= 0x280B; //JSON String
    /** @hide */ public static final short TAG_TC_DISPAY_CONTENT_TYPE= 0x280C; //UTF8String
    /** @hide */ public static final short TAG_AUTHENTICATOR_INDEX = 0x280D; //UINT32
    /** @hide */ public static final short TAG_API_VERSION = 0x280E; //UINT32
    /** @hide */ public static final short TAG_AUTHENTICATOR_ASSERTION = 0x280F; //C Object, UAF Assertion
    /** @hide */ public static final short TAG_TRANSACTION_CONTENT = 0x2810; //C Object
    /** @hide */ public static final short TAG_SUPPORTED_EXTENSION_ID = 0x2812; //C Object

    /** @hide */ public static final short TAG_AUTHENTICATOR_INFO = 0x3811; //array, Metadata Dictionary
    /** @hide */ public static final short TAG_USERNAME_AND_KEYHANDLE = 0x3802; // UAF KeyID + AAID + Username
}
