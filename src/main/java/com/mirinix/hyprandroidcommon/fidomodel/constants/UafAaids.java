package com.mirinix.hyprandroidcommon.fidomodel.constants;

/*
 * The list of known authenticator AAIDs.
 *
 */
public final class UafAaids {
    /**
     * Returns the display name of the authenticator, or an empty string if it is not known.
     */
    public static String getAuthenticatorName(String aaid) {
        String name;

        // A switch on a String throws NullPointerException for a null aaid. Matching is exact and
        // case-sensitive, so the AAID must be in the same form as these constants.
        switch (aaid) {
            // Each base AAID and its _FB variant map to the same display name.
            case AAID_PALM:
            case AAID_PALM_FB:
                name = "Palm";
                break;
            case AAID_PIN:
            case AAID_PIN_HEADLESS:
            case AAID_PIN_FOUR:
            case AAID_PIN_FB:
                name = "Pin";
                break;
            case AAID_PRESENCE:
            case AAID_PRESENCE_FB:
                name = "Presence";
                break;
            case AAID_BIOMETRICPROMPT:
            case AAID_BIOMETRICPROMPT_FB:
                name = "Fingerprint";
                break;
            case AAID_SILENT:
            case AAID_SILENT_FB:
                name = "Silent";
                break;
            // Face-only and voice-only AAIDs, with their _FB variants, all share the single name
            // "FaceVoice".
            case AAID_FACE_ONLY:
            case AAID_FACE_ONLY_FB:
            case AAID_VOICE_ONLY:
            case AAID_VOICE_ONLY_FB:
                name = "FaceVoice";
                break;

            // Any AAID not listed above gets an empty string, including several constants in this
            // class. Callers should check for empty, not null.
            default:
                name = "";
                break;
        }

        return name;
    }

    /**
     * @hide
     */
    public static final String AAID_PIN = "0045#0001";
    /**
     * Related AAIDs differ only in the part after '#'. Adding a constant does not give it a
     * display name unless it is also added to the switch above.
     */
    public static final String AAID_PIN_HEADLESS = "0045#0011";
    public static final String AAID_PIN_FOUR = "0045#0010";
    public static final String AAID_PIN_FB = "0045#0012";

    /**
     * The AAID of the FIDO Palm authenticator.
     */
    public static final String AAID_PALM = "0045#0002";
    public static final String AAID_PALM_FB = "0045#0022";

    /**
     * The AAID of the FIDO FingerprintSDK authenticator.
     */
    public static final String AAID_BIOMETRICPROMPT = "0045#0005";
    public static final String AAID_BIOMETRICPROMPT_FB = "0045#0052";

    /**
     * The AAID of the combination Face + Voice authenticator.
     */
    public static final String AAID_FACE_VOICE = "0045#0003";

    /**
     * The AAID of the FIDO Voice authenticator.
     */
    public static final String AAID_VOICE_ONLY = "0045#0031";
    public static final String AAID_VOICE_ONLY_FB = "0045#0033";

    /**
     * The AAID of the FIDO Face authenticator.
     */
    public static final String AAID_FACE_ONLY = "0045#0030";
    public static final String AAID_FACE_ONLY_FB = "0045#0032";

    /**
     * The AAID of the Eye authenticator.
     */
    public static final String AAID_EYE_VERIFY = "0045#0004";

    /**
     * The AAID of the FIDO FaceTec authenticator.
     */
    public static final String AAID_FACETEC = "0045#0006";

    /**
     * The AAID of the Foto Nation authenticator.
     */
    public static final String AAID_FOTONATION = "0045#0008";

    /**
     * The AAID of the FIDO Aware authenticator.
     */
    public static final String AAID_AWARE = "0045#0007";

    /**
     * The AAID of the silent v1 authenticator.
     */
    public static final String AAID_SILENT = "0045#0110";
    public static final String AAID_SILENT_FB = "0045#0112";

    /**
     * The AAID of the presence authenticator.
     */
    public static final String AAID_PRESENCE = "0045#0120";
    public static final String AAID_PRESENCE_FB = "0045#0122";

    /**
     * The AAID of the Samsung touch authenticator.
     */
    public static final String AAID_SAMSUNG_TOUCH = "53EC#C101";

    /**
     * The AAID of the Samsung eye scan authenticator.
     */
    public static final String AAID_SAMSUNG_EYE = "53EC#C102";
}
