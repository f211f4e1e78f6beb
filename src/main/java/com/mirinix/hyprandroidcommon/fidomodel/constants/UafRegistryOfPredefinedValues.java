package com.mirinix.hyprandroidcommon.fidomodel.constants;

/*
 * The list of pre-defined values for the Android FIDO client API authenticator (ASM)
 *
 */
public final class UafRegistryOfPredefinedValues {
    // UAF Authenticator modes
    /** @hide */ public static final short UAF_AUTH_TYPE_SECOND_FACTOR = 0x0001;
    /** @hide */ public static final short UAF_AUTH_TYPE_ROAMING = 0x0002;
    /** @hide */ public static final short UAF_AUTH_TYPE_KEYHANDLES_STORED_IN_AUTH = 0x0004;
    /** @hide */ public static final short UAF_AUTH_TYPE_AUTH_UI_ENROLL_SIGN = 0x0008;
    /** @hide */ public static final short UAF_AUTH_TYPE_AUTH_UI_SETTINGS = 0x0010;
    /** @hide */ public static final short UAF_AUTH_TYPE_AT_LEAST_ONE_ENROLLED = 0x0040;
    /** @hide */ public static final short UAF_AUTH_TYPE_TAG_APPID_PASSED = 0x0020;

    // UAF user verification methods (bitfield)
    /** @hide */ public static final int USER_VERIFY_PRESENCE = 0x0000_0001;
    /** @hide */ public static final int USER_VERIFY_FINGERPRINT = 0x0000_0002;
    /** @hide */ public static final int USER_VERIFY_PASSCODE = 0x0000_0004;
    /** @hide */ public static final int USER_VERIFY_VOICEPRINT = 0x0000_0008;
    /** @hide */ public static final int USER_VERIFY_FACEPRINT = 0x0000_0010;
    /** @hide */ public static final int USER_VERIFY_LOCATION = 0x0000_0020;
    /** @hide */ public static final int USER_VERIFY_EYEPRINT = 0x0000_0040;
    /** @hide */ public static final int USER_VERIFY_PATTERN = 0x0000_0080;
    /** @hide */ public static final int USER_VERIFY_HANDPRINT = 0x0000_0100;
    /** @hide */ public static final int USER_VERIFY_NONE = 0x0000_0200;
    /** @hide */ public static final int USER_VERIFY_ALL = 0x0000_0400;

    // UAF key protection types (bitfield)
    /** @hide */ public static final short KEY_PROTECTION_SOFTWARE = 0x0001;
    /** @hide */ public static final short KEY_PROTECTION_HARDWARE = 0x0002;
    /** @hide */ public static final short KEY_PROTECTION_TEE = 0x0004;
    /** @hide */ public static final short KEY_PROTECTION_SECURE_ELEMENT = 0x0008;
    /** @hide */ public static final short KEY_PROTECTION_REMOTE_HANDLE = 0x0010;

    // UAF matcher protection types (bitfield)
    /** @hide */ public static final int MATCHER_PROTECTION_SOFTWARE = 0x0001;
    /** @hide */ public static final int MATCHER_PROTECTION_TEE = 0x0002;
    /** @hide */ public static final int MATCHER_PROTECTION_ON_CHIP = 0x0004;

    // UAF attachment hint types (bitfield)
    /** @hide */ public static final int ATTACHMENT_HINT_INTERNAL = 0x0000_0001;
    /** @hide */ public static final int ATTACHMENT_HINT_EXTERNAL = 0x0000_0002;
    /** @hide */ public static final int ATTACHMENT_HINT_WIRED = 0x0000_0004;
    /** @hide */ public static final int ATTACHMENT_HINT_WIRELESS = 0x0000_0008;
    /** @hide */ public static final int ATTACHMENT_HINT_NFC = 0x0000_0010;
    /** @hide */ public static final int ATTACHMENT_HINT_BLUETOOTH = 0x0000_0020;
    /** @hide */ public static final int ATTACHMENT_HINT_NETWORK = 0x0000_0040;
    /** @hide */ public static final int ATTACHMENT_HINT_READY = 0x0000_0080;
    /** @hide */ public static final int ATTACHMENT_HINT_DIRECT = 0x0000_0100;

    // UAF tag constants
    /** @hide */ public static final short TAG_AAID = 0x2E0B; //string
    /** @hide */ public static final short TAG_ASSERTION_INFO = 0x2E0E; //C Object
    /** @hide */ public static final short TAG_AUTHENTICATOR_NONCE = 0x2E0F; //bytes
    /** @hide */ public static final short TAG_TRANSACTION_CONTENT_HASH = 0x2E10; //bytes
    /** @hide */ public static final short TAG_EXTENSION = 0x2E11; //C Object
    /** @hide */ public static final short TAG_EXTENSION_ID = 0x2E13; //UTF8String
    /** @hide */ public static final short TAG_EXTENSION_DATA = 0x2E14; //bytes
    /** @hide */ public static final short TAG_KEYID = 0x2E09; //bytes
    /** @hide */ public static final short TAG_FINAL_CHALLENGE = 0x2e0a; //bytes
    /** @hide */ public static final short TAG_SIGNATURE = 0x2E06; //bytes
    /** @hide */ public static final short TAG_ATTESTATION_CERT = 0x2E05; //C Object
    /** @hide */ public static final short TAG_UAFV1_REG_ASSERTION = 0x3E01; //C Object
    /** @hide */ public static final short TAG_UAFV1_AUTH_ASSERTION = 0x3E02; //C Object
    /** @hide */ public static final short TAG_UAFV1_KRD = 0x3E03; //C Object
    /** @hide */ public static final short TAG_UAFV1_SIGNED_DATA = 0x3E04; //C Object
    /** @hide */ public static final short TAG_ATTESTATION_BASIC_FULL = 0x3E07; //C Object
    /** @hide */ public static final short TAG_ATTESTATION_BASIC_SURROGATE = 0x3E08; //C Object
    /** @hide */ public static final short TAG_COUNTERS = 0x2E0D;
    /** @hide */ public static final short TAG_PUB_KEY = 0x2E0C; //bytes

    // UAF Authenticator Algorithms
    /** @hide */ public static final short UAF_ALG_SIGN_SECP256R1_EDCSA_SHA256_RAW = 0x0001;
    /** @hide */ public static final short UAF_ALG_SIGN_SECP256R1_EDCSA_SHA256_DER = 0x0002;
    /** @hide */ public static final short UAF_ALG_SIGN_RSASSA_PSS_SHA256_RAW = 0x0003;
    /** @hide */ public static final short UAF_ALG_SIGN_RSASSA_PSS_SHA256_DER = 0x0004;
    /** @hide */ public static final short UAF_ALG_SIGN_SECP256K1_EDCSA_SHA256_RAW = 0x0005;
    /** @hide */ public static final short UAF_ALG_SIGN_SECP256K1_EDCSA_SHA256_DER = 0x0006;

    /** @hide */ public static final short UAF_ALG_KEY_ECC_X962_RAW = 0x100;
    /** @hide */ public static final short UAF_ALG_KEY_ECC_X962_DER = 0x101;
    /** @hide */ public static final short UAF_ALG_KEY_RSA_2048_PSS_RAW = 0x102;
    /** @hide */ public static final short UAF_ALG_KEY_RSA_2048_PSS_DER = 0x103;

    /** @hide */ public static final short TRANSACTION_CONFIRMATION_DISPLAY_ANY = 0x0001;
    /** @hide */ public static final short TRANSACTION_CONFIRMATION_DISPLAY_PRIVILAGED_SOFTWARE = 0x0002;
    /** @hide */ public static final short TRANSACTION_CONFIRMATION_DISPLAY_TEE = 0x0004;
    /** @hide */ public static final short TRANSACTION_CONFIRMATION_DISPLAY_HARDWARE = 0x0008;
    /** @hide */ public static final short TRANSACTION_CONFIRMATION_DISPLAY_REMOTE = 0x0010;

    /** @hide */ public static final String ASSERTION_SCHEME = "UAFV1TLV";
    /** @hide */ public static final String FIDO_CHAR_SET = "UTF-8";
}
