/*
 * Integer and string constants shared by the user agent: four result codes, a data key, bundle
 * keys, and request codes from 11010 to 17000. isHyprRequestCode tests a code against a switch
 * over the request-code constants. The private counters sSeed and sCount are used only inside that
 * method.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import java.io.Serializable;

@SuppressWarnings({"unused"})
public final class HyprActivityResultData implements Serializable {
    // Result codes 10011 to 10014 lie below the smallest request code, 11010, so they never match
    // in isHyprRequestCode.
    public static final int HYPR_ACT_RES_CODE_SUCCESS = 10011;
    public static final int HYPR_ACT_RES_CODE_FAIL = 10012;
    public static final int HYPR_ACT_RES_CODE_FINISH = 10013;
    public static final int HYPR_ACT_RES_CODE_QR_FALLBACK = 10014;

    // The value repeats the constant's name, as with every string key below. Changing a value
    // breaks readers that still use the old text.
    public static final String HYPR_ACT_RES_DATA_TLV = "HYPR_ACT_RES_DATA_TLV";

    // keys used in bundles
    public static final String INTENT_KEY_DATA_MODEL = "INTENT_KEY_DATA_MODEL";
    // Each key's value matches its name, so the string seen in a bundle at run time is the
    // constant's name.
    public static final String INTENT_KEY_AAID = "INTENT_KEY_AAID";
    public static final String INTENT_KEY_COMP_STATUS_MESSAGE = "INTENT_KEY_COMP_STATUS_MESSAGE";
    public static final String INTENT_KEY_GET_REGS_DATA = "INTENT_KEY_GET_REGS_DATA";
    public static final String INTENT_KEY_DISCOVER_RESULTS = "INTENT_KEY_DISCOVER_RESULTS";
    public static final String INTENT_KEY_MODES = "INTENT_KEY_MODES";
    public static final String INTENT_KEY_SIZE = "INTENT_KEY_SIZE";
    public static final String INTENT_KEY_TLV = "INTENT_KEY_TLV";
    public static final String INTENT_KEY_HYPR_ERROR_CODE = "INTENT_KEY_HYPR_ERROR_CODE";
    public static final String INTENT_KEY_QR_FALLBACK_DATA = "INTENT_KEY_QR_FALLBACK_DATA";
    public static final String INTENT_KEY_QR_SCAN_FORBIDDEN = "INTENT_KEY_QR_SCAN_FORBIDDEN";
    public static final String INTENT_KEY_AUTH_UI_RESULT = "INTENT_KEY_AUTH_UI_RESULT";
    public static final String INTENT_KEY_PERSONA_DATA = "INTENT_KEY_PERSONA_DATA";
    public static final String INTENT_KEY_PERSONA_EXTRA_DATA = "INTENT_KEY_PERSONA_EXTRA_DATA";
    public static final String INTENT_KEY_FIDO_CLIENT_DATA = "INTENT_KEY_FIDO_CLIENT_DATA";
    public static final String INTENT_KEY_CLIENT_DATA_MODEL = "INTENT_KEY_CLIENT_DATA_MODEL";
    public static final String INTENT_KEY_MULTI_AUTH_INFO = "INTENT_KEY_MULTI_AUTH_INFO";
    public static final String INTENT_KEY_USERNAME = "INTENT_KEY_USERNAME";
    public static final String INTENT_KEY_OP_DATA = "INTENT_KEY_OP_DATA";
    public static final String INTENT_KEY_PUSH_PAYLOAD = "INTENT_KEY_PUSH_PAYLOAD";
    public static final String INTENT_KEY_PUSH_PAYLOAD_ID = "INTENT_KEY_PUSH_PAYLOAD_ID";
    public static final String INTENT_KEY_PUSH_EXPIRE_TIME = "INTENT_KEY_PUSH_EXPIRE_TIME";
    public static final String INTENT_KEY_PUSH_BROADCAST = "INTENT_KEY_PUSH_BROADCAST";

    // These two keys follow the same name-equals-value rule and play no part in isHyprRequestCode.
    public static final String INTENT_KEY_HYPR_STATUS_RESULT = "INTENT_KEY_HYPR_STATUS_RESULT";
    public static final String INTENT_KEY_ACTION_DATA = "INTENT_KEY_ACTION_DATA";
    // request codes for classes that need activity results
    public static final int HYPR_ACT_REQ_CODE = 11010;
    // This block runs from 11010 to 11130, mostly ten apart; 11015 is the only value between the
    // steps.
    public static final int HYPR_ACT_REG_REQ_CODE = 11015;
    public static final int HYPR_ACT_AUTH_REQ_CODE = 11020;
    public static final int HYPR_ACT_DEREG_REQ_CODE = 11030;
    public static final int HYPR_ACT_GETREG_REQ_CODE = 11040;
    public static final int HYPR_ACT_DISCOVER_REQ_CODE = 11050;
    public static final int HYPR_ACT_DISCOVER_REG_REQ_CODE = 11060;
    public static final int HYPR_ACT_COMP_STATUS_REQ_CODE = 11070;
    public static final int HYPR_ACT_CHOOSE_AAID_REQ_CODE = 11080;
    public static final int HYPR_ACT_SET_TOUCH_REQ_CODE = 11090;
    public static final int HYPR_ACT_COMP_STATUS_FC_REQ_CODE = 11100;
    public static final int HYPR_ACT_RESET_APP_REQ_CODE = 11110;
    public static final int HYPR_ACT_SETTINGS_ACT_REQ_CODE = 11120;
    public static final int HYPR_ACT_GETREG_POLICY_REQ_CODE = 11130;
    // Three codes sit in the 12000s: 12110, 12120 and 12130.
    public static final int HYPR_FIDO_CLIENT_INTENT_REQ_CODE = 12110;
    public static final int HYPR_FIDO_ASM_INTENT_REQ_CODE = 12120;
    public static final int HYPR_FIDO_MULTI_AUTH_INTENT_REQ_CODE = 12130;
    // The only code in the 13000s.
    public static final int HYPR_ACT_ONBOARDING_REQ_CODE = 13010;
    // These codes run from 14010 to 14091; 14071, 14072, 14075 and 14091 fall between the steps of
    // ten.
    public static final int HYPR_ACTION_ACT_REQ_CODE = 14010;
    public static final int HYPR_LOGIN_ACT_REQ_CODE = 14020;
    public static final int HYPR_REGISTER_ACT_REQ_CODE = 14030;
    public static final int HYPR_AUTHENTICATE_ACT_REQ_CODE = 14040;
    public static final int HYPR_DEREGISTER_ACT_REQ_CODE = 14050;
    public static final int HYPR_OOB_DEVICE_SETUP_ACT_REQ_CODE = 14060;
    public static final int HYPR_LOGIN_ACT_UNLOCK_MACHINE_REQ_CODE = 14070;
    public static final int HYPR_LOGIN_ACT_QR_SCAN_UNLOCK_MACHINE_REQ_CODE = 14071;
    public static final int HYPR_LOGIN_ACT_QR_JSON_UNLOCK_MACHINE_REQ_CODE = 14072;
    public static final int HYPR_LOGIN_ACT_LOCK_MACHINE_REQ_CODE = 14075;
    public static final int HYPR_PUSH_AUTHENTICATE_ACT_REQ_CODE = 14080;
    public static final int HYPR_PUSH_AUTHENTICATE_TRANS_ACT_REQ_CODE = 14090;
    public static final int HYPR_PENDING_AUTHENTICATION_CHECK_ACT_REQ_CODE = 14091;
    // Declaration order here differs from numeric order: 15010 comes before 15000 and 15005, and
    // 15055 after 15060. Check every line before picking a new value.
    public static final int HYPR_ADD_WORKSTATION_ACT_REQ_CODE = 15010;
    public static final int HYPR_UPDATE_WORKSTATION_STATUS_ACT_REQ_CODE = 15000;
    public static final int HYPR_UPDATE_MACHINE_STATUS_ACT_REQ_CODE = 15005;
    public static final int HYPR_DELETE_WORKSTATION_ACT_REQ_CODE = 15020;
    public static final int HYPR_STATUS_INITIATED_DELETE_WORKSTATION_ACT_REQ_CODE = 15025;
    public static final int HYPR_ADD_BROWSER_ACT_REQ_CODE = 15030;
    public static final int HYPR_DELETE_BROWSER_ACT_REQ_CODE = 15040;
    public static final int HYPR_ADD_USER_PROFILE_ACT_REQ_CODE = 15050;
    public static final int HYPR_DELETE_USER_PROFILE_ACT_REQ_CODE = 15060;
    public static final int HYPR_RESET_USER_PROFILE_ACT_REQ_CODE = 15055;
    public static final int HYPR_DEREGISTER_AAIDS_USER_PROFILE_ACT_REQ_CODE = 15061;
    public static final int HYPR_ADD_APP_PROFILE_ACT_REQ_CODE = 15070;
    public static final int HYPR_RESET_APP_PROFILE_ACT_REQ_CODE = 15075;
    public static final int HYPR_DELETE_APP_PROFILE_ACT_REQ_CODE = 15080;

    // The 15100 to 15315 codes are spread over short groups separated by blank lines, each still
    // inside the request-code range.
    public static final int HYPR_LICENSE_ACT_REQ_CODE = 15100;

    public static final int HYPR_BARCODE_ACT_REQ_CODE = 15110;

    public static final int HYPR_BARCODE_ADD_WORKSTATION_ACT_REQ_CODE = 15120;
    public static final int HYPR_BARCODE_ADD_BROWSER_ACT_REQ_CODE = 15130;

    public static final int HYPR_BARCODE_UNLOCK_VDI_ACT_REQ_CODE = 15140;

    public static final int HYPR_LICENSE_PIN_ACT_REQ_CODE = 15210;

    public static final int HYPR_LICENSE_PIN_ADD_WORKSTATION_ACT_REQ_CODE = 15220;
    public static final int HYPR_LICENSE_PIN_ADD_BROWSER_ACT_REQ_CODE = 15230;
    // The values 15240 and 15241 have no case label in isHyprRequestCode, so that method returns
    // false for them.
    public static final int HYPR_ADD_QR_FALLBACK_ACT_REQ_CODE = 15240;
    public static final int HYPR_SCAN_QR_FALLBACK_ACT_REQ_CODE = 15241;

    public static final int HYPR_QR_SCAN_ACT_REQ_CODE = 15300;

    public static final int HYPR_BARCODE_QR_SCAN_ACT_REQ_CODE = 15310;
    public static final int HYPR_PIN_QR_SCAN_ACT_REQ_CODE = 15315;

    // The 16000s run from 16010 to 16050 in steps of ten; 16050 is declared on its own below.
    public static final int HYPR_DEREG_AAID_CLEANUP_ACT_REQ_CODE = 16010;
    public static final int HYPR_RESET_APP_DEREG_AAID_CLEANUP_ACT_REQ_CODE = 16020;
    public static final int HYPR_FCA_RESET_ACT_REQ_CODE = 16030;
    public static final int HYPR_UPDATE_PUSH_TOKEN_ACT_REQ_CODE = 16040;

    public static final int HYPR_REFRESH_FEATURE_FLAGS_ACT_REQ_CODE = 16050;

    // The largest request code, so every request code here lies between 11010 and 17000.
    public static final int HYPR_RESULTS_ACTIVITY_PROCESS_REQUEST_CODE_ACT_REQ_CODE = 17000;
    // The class has no instance fields, so a serialized instance carries no data; the static
    // counters are never serialized.
    private static final long serialVersionUID = 42L;
    // Private and never written after this initializer, so it stays 1 for the life of the class.
    private static int sSeed = 1;
    // Its starting 0 is never read, because each call assigns it before reading it.
    private static int sCount = 0;

    /**
     * Checks if this request code coming in is actually one of the request codes of the
     * class that we care about.
     *
     * @param requestCode The request code that was passed in the intent.
     * @return True if the request code corresponds to one of the request codes, else false.
     */
    public static boolean isHyprRequestCode(int requestCode) {
        // With sSeed fixed at 1, this always sets sCount to 40, which is even, so the
        // NullPointerException is never thrown and every call reaches the switch.
        sCount = (sSeed + 39) % 128;
        if (sCount % 2 != 0) {
            throw new NullPointerException();
        }
        // Every request-code constant except the two QR fallback codes falls through to break and
        // then returns true. A new constant needs a matching case label. Reusing an existing value
        // would create a duplicate label, which does not compile.
        switch (requestCode) {
            case HYPR_ACT_REQ_CODE:
            case HYPR_ACT_REG_REQ_CODE:
            case HYPR_ACT_AUTH_REQ_CODE:
            case HYPR_ACT_DEREG_REQ_CODE:
            case HYPR_ACT_GETREG_REQ_CODE:
            case HYPR_ACT_DISCOVER_REQ_CODE:
            case HYPR_ACT_DISCOVER_REG_REQ_CODE:
            case HYPR_ACT_COMP_STATUS_REQ_CODE:
            case HYPR_ACT_CHOOSE_AAID_REQ_CODE:
            case HYPR_ACT_SET_TOUCH_REQ_CODE:
            case HYPR_ACT_COMP_STATUS_FC_REQ_CODE:
            case HYPR_ACT_RESET_APP_REQ_CODE:
            case HYPR_ACT_SETTINGS_ACT_REQ_CODE:
            case HYPR_ACT_GETREG_POLICY_REQ_CODE:
            case HYPR_FIDO_CLIENT_INTENT_REQ_CODE:
            case HYPR_FIDO_ASM_INTENT_REQ_CODE:
            case HYPR_FIDO_MULTI_AUTH_INTENT_REQ_CODE:
            case HYPR_ACT_ONBOARDING_REQ_CODE:
            case HYPR_ACTION_ACT_REQ_CODE:
            case HYPR_LOGIN_ACT_REQ_CODE:
            case HYPR_REGISTER_ACT_REQ_CODE:
            case HYPR_AUTHENTICATE_ACT_REQ_CODE:
            case HYPR_DEREGISTER_ACT_REQ_CODE:
            case HYPR_OOB_DEVICE_SETUP_ACT_REQ_CODE:
            case HYPR_LOGIN_ACT_UNLOCK_MACHINE_REQ_CODE:
            case HYPR_LOGIN_ACT_QR_SCAN_UNLOCK_MACHINE_REQ_CODE:
            case HYPR_LOGIN_ACT_QR_JSON_UNLOCK_MACHINE_REQ_CODE:
            case HYPR_LOGIN_ACT_LOCK_MACHINE_REQ_CODE:
            case HYPR_PUSH_AUTHENTICATE_ACT_REQ_CODE:
            case HYPR_PUSH_AUTHENTICATE_TRANS_ACT_REQ_CODE:
            case HYPR_PENDING_AUTHENTICATION_CHECK_ACT_REQ_CODE:
            case HYPR_UPDATE_WORKSTATION_STATUS_ACT_REQ_CODE:
            case HYPR_UPDATE_MACHINE_STATUS_ACT_REQ_CODE:
            case HYPR_ADD_WORKSTATION_ACT_REQ_CODE:
            case HYPR_STATUS_INITIATED_DELETE_WORKSTATION_ACT_REQ_CODE:
            case HYPR_DELETE_WORKSTATION_ACT_REQ_CODE:
            case HYPR_ADD_BROWSER_ACT_REQ_CODE:
            case HYPR_DELETE_BROWSER_ACT_REQ_CODE:
            case HYPR_ADD_USER_PROFILE_ACT_REQ_CODE:
            case HYPR_RESET_USER_PROFILE_ACT_REQ_CODE:
            case HYPR_DELETE_USER_PROFILE_ACT_REQ_CODE:
            case HYPR_DEREGISTER_AAIDS_USER_PROFILE_ACT_REQ_CODE:
            case HYPR_ADD_APP_PROFILE_ACT_REQ_CODE:
            case HYPR_RESET_APP_PROFILE_ACT_REQ_CODE:
            case HYPR_DELETE_APP_PROFILE_ACT_REQ_CODE:
            case HYPR_LICENSE_ACT_REQ_CODE:
            case HYPR_BARCODE_ACT_REQ_CODE:
            case HYPR_BARCODE_ADD_WORKSTATION_ACT_REQ_CODE:
            case HYPR_BARCODE_ADD_BROWSER_ACT_REQ_CODE:
            case HYPR_BARCODE_UNLOCK_VDI_ACT_REQ_CODE:
            case HYPR_LICENSE_PIN_ACT_REQ_CODE:
            case HYPR_LICENSE_PIN_ADD_WORKSTATION_ACT_REQ_CODE:
            case HYPR_LICENSE_PIN_ADD_BROWSER_ACT_REQ_CODE:
            case HYPR_QR_SCAN_ACT_REQ_CODE:
            case HYPR_BARCODE_QR_SCAN_ACT_REQ_CODE:
            case HYPR_PIN_QR_SCAN_ACT_REQ_CODE:
            case HYPR_DEREG_AAID_CLEANUP_ACT_REQ_CODE:
            case HYPR_RESET_APP_DEREG_AAID_CLEANUP_ACT_REQ_CODE:
            case HYPR_FCA_RESET_ACT_REQ_CODE:
            case HYPR_UPDATE_PUSH_TOKEN_ACT_REQ_CODE:
            case HYPR_REFRESH_FEATURE_FLAGS_ACT_REQ_CODE:
            case HYPR_RESULTS_ACTIVITY_PROCESS_REQUEST_CODE_ACT_REQ_CODE:
                break;
            // Anything unlisted returns false, including the result codes, negative numbers, and
            // 14073, which sits next to 14072.
            default:
                return false;
        }
        // Sets sCount to 56 before returning true. sSeed is unchanged, so the next call again
        // starts from 40.
        sCount = (sSeed + 55) % 128;
        boolean bR = sCount % 2 == 0;
        return true;
    }
}
