/*
 * Holds a fixed table of integer codes under display-code names, plus two server codes and one
 * fallback message string. Every member is a public static final constant with a literal value, so
 * there is no state, no method and no call order to respect; callers just read the fields. Comment
 * headings split the codes into numeric bands, but inside a band the declaration order often
 * differs from the numeric order. Each int here is a compile-time constant, so code that reads one
 * takes in its value when that code is built, and a changed number only reaches a caller after the
 * caller is rebuilt.
 */
package com.mirinix.hyprandroidcommon.useragent.data.error;

/**
 * Declared final, so no subclass can add codes or shadow these names. Every member is static, so
 * nothing here depends on an instance.
 */
public final class HyprDisplayCodes {
    
    /**
     * Negative, while every other code in the class is zero or positive, so it can mark a code
     * that has not been assigned yet without clashing with success (0) or with any failure value.
     */
    public static final int HYPR_DISPLAY_CODE_NOT_SET = -1;

    // HyprSDK Generic Codes - 11XXX
    public static final int HYPR_DISPLAY_CODE_SUCCESS = 0;
    /**
     * Only five digits, much shorter than most codes here. Cancel gets its own value, apart from
     * success 0, so a test for 0 alone does not treat a cancel as a success.
     */
    public static final int HYPR_DISPLAY_CODE_CANCELLED = 11100;
    /**
     * One above plain cancel (11100 + 1). A test that matches only 11100 misses this variant, so
     * cancel handling that should cover both must compare against both values.
     */
    public static final int HYPR_DISPLAY_CODE_CANCELLED_WITH_OFFLINE_TOKEN_RETURNED = 11101;

    // Generic Fido2 Errors
    public static final int HYPR_DISPLAY_CODE_FIDO2_ERROR                       = 11200000;
    /**
     * The FIDO2 codes have eight digits and count up by one from the base 11200000, so this run
     * holds 11200000 to 11200005. No other group in the class reaches eight digits.
     */
    public static final int HYPR_DISPLAY_CODE_FIDO2_CALLBACK_NOT_SET            = 11200001;
    public static final int HYPR_DISPLAY_CODE_FIDO2_CREDENTIAL_NULL             = 11200002;
    public static final int HYPR_DISPLAY_CODE_FIDO2_AUTH_USER_NOT_EXIST         = 11200003;
    public static final int HYPR_DISPLAY_CODE_FIDO2_ACTIVITY_NULL               = 11200004;
    /**
     * Highest FIDO2 value declared (11200005). The next step in this run would be 11200006.
     */
    public static final int HYPR_DISPLAY_CODE_FIDO2_MACHINE_USERNAME_NOT_EXIST  = 11200005;




    // BiometricPrompt Err
    public static final int HYPR_DISPLAY_CODE_BIOMETRICPROMPT_FAILED            = 1111010;
    /**
     * A variant of the failed code just above: 1111010 + 1. In this group each new kind steps by
     * ten (1111010, 1111020, up to 1111070) and a sub-variant takes the units digit, so this one
     * ends in 1 rather than moving to a new tens slot.
     */
    public static final int HYPR_DISPLAY_CODE_BIOMETRICPROMPT_FAILED_FF_NOT_SUPPORTED = 1111011;
    public static final int HYPR_DISPLAY_CODE_BIOMETRICPROMPT_NOT_REGISTERED    = 1111020;
    public static final int HYPR_DISPLAY_CODE_BIOMETRICPROMPT_LOCKED_OUT        = 1111030;
    /**
     * The value is on the continuation line below; the declaration wraps only for width. 1111040
     * keeps the ten-step spacing of the group.
     */
    public static final int HYPR_DISPLAY_CODE_BIOMETRICPROMPT_LOCKED_OUT_PERMANENT
                                                                                = 1111040;
    public static final int HYPR_DISPLAY_CODE_BIOMETRICPROMPT_TIMEOUT           = 1111050;
    public static final int HYPR_DISPLAY_CODE_BIOMETRICPROMPT_NO_SPACE          = 1111060;
    /**
     * Highest code of the prompt group. The tens slots 1111010 to 1111070 are each used once, so
     * the next free tens slot is 1111080.
     */
    public static final int HYPR_DISPLAY_CODE_BIOMETRICPROMPT_NEW_BIO_ADDED     = 1111070;


    // Palm Errs

    public static final int HYPR_DISPLAY_CODE_PALM_ENROLL_FAILED                = 1114010;
    public static final int HYPR_DISPLAY_CODE_PALM_AUTH_ERROR                   = 1114020;
    public static final int HYPR_DISPLAY_CODE_PALM_AUTH_NOT_RECOGNIZED          = 1114030;
    /**
     * Ends in 040, like the face (1112040) and voice (1113040) permission codes, so for this one
     * kind the three biometric groups share the same last three digits.
     */
    public static final int HYPR_DISPLAY_CODE_PALM_PERMISSIONS                  = 1114040;
    /**
     * Palm timeout ends in 050, while face and voice timeouts end in 020 (1112020, 1113020).
     * Suffixes therefore line up across the three biometric groups only for some kinds, and a
     * mapping by suffix cannot treat palm the same way as face and voice.
     */
    public static final int HYPR_DISPLAY_CODE_PALM_TIMOUT                       = 1114050;

    // General Authentication specific errors
    public static final int HYPR_DISPLAY_CODE_AUTH_PIN_HEADLESS_INVALID = 1110050;

    /**
     * Declared after 1110050 but lower in value, so this group is not in numeric order. The values
     * in use are 1110010, 1110020, 1110030, 1110040 and 1110050, plus 111010 a few lines down.
     */
    public static final int HYPR_DISPLAY_CODE_AUTH_PIN_INCORRECT = 1110010;
    public static final int HYPR_DISPLAY_CODE_AUTH_PIN_HEADLESS_NULL   = 1110030;
    /**
     * Registration and authentication headless PIN codes interleave: registration has 1110020
     * (null) and 1110040 (invalid), authentication has 1110030 (null) and 1110050 (invalid), and
     * 1110010 is the incorrect PIN.
     */
    public static final int HYPR_DISPLAY_CODE_REG_PIN_HEADLESS_INVALID = 1110040;
    /**
     * Six digits (111010), not seven like the rest of the group, so it lies outside the span
     * 1110010 to 1110050. A range test over that span does not include it, though no other
     * constant shares its value.
     */
    public static final int HYPR_DISPLAY_CODE_REG_ATT_TYPE_INVALID     = 111010;
    public static final int HYPR_DISPLAY_CODE_REG_PIN_HEADLESS_NULL    = 1110020;

    // Voice Errors
    public static final int HYPR_DISPLAY_CODE_VOICE_FAILED = 1113010;
    /**
     * Voice codes run from 1113010 to 1113070 in steps of ten, one tens slot for each kind
     * declared in this block.
     */
    public static final int HYPR_DISPLAY_CODE_VOICE_TIMOUT = 1113020;
    public static final int HYPR_DISPLAY_CODE_VOICE_EXT_AUTH = 1113030;
    public static final int HYPR_DISPLAY_CODE_VOICE_PERMISSIONS = 1113040;
    public static final int HYPR_DISPLAY_CODE_VOICE_NO_ENROLLMENTS = 1113050;
    public static final int HYPR_DISPLAY_CODE_VOICE_MEDIA_UNAVAILABLE = 1113060;
    /**
     * Last voice code. The face block below uses the same last three digits for each matching
     * kind, for example disk space is 1113070 for voice and 1112070 for face, so the two groups
     * differ only in their fourth digit.
     */
    public static final int HYPR_DISPLAY_CODE_VOICE_DISK_SPACE = 1113070;


    /*
     * Face Errors
     */
    public static final int HYPR_DISPLAY_CODE_FACE_FAILED = 1112010;
    /**
     * Face timeout 1112020 mirrors voice timeout 1113020; only the digit that separates the two
     * groups differs.
     */
    public static final int HYPR_DISPLAY_CODE_FACE_TIMOUT = 1112020;
    public static final int HYPR_DISPLAY_CODE_FACE_EXT_AUTH = 1112030;
    public static final int HYPR_DISPLAY_CODE_FACE_PERMISSIONS = 1112040;
    public static final int HYPR_DISPLAY_CODE_FACE_NO_ENROLLMENTS = 1112050;
    public static final int HYPR_DISPLAY_CODE_FACE_MEDIA_UNAVAILABLE = 1112060;
    /**
     * Closes the face block at 1112070; the next ten-step value in this group would be 1112080.
     */
    public static final int HYPR_DISPLAY_CODE_FACE_DISK_SPACE = 1112070;



    /**
     * Base of the operation band: 114010. The three codes after it take 114011 to 114013 as
     * variants by units digit, while 114020, 114030 and 114090 start new kinds.
     */
    public static final int HYPR_DISPLAY_CODE_OPERATION_FAILED = 114010;
    public static final int HYPR_DISPLAY_CODE_FACETID_FAILED = 114011;
    public static final int HYPR_DISPLAY_CODE_DISCOVERY_FAILED = 114012;
    public static final int HYPR_DISPLAY_CODE_SERVER_API_VERSION_TOO_LOW = 114013;
    public static final int HYPR_DISPLAY_CODE_HARDWARE_NOT_SUPPORTED = 114020;
    public static final int HYPR_DISPLAY_CODE_NOT_REGISTERED = 114030;
    /**
     * 114090 is the highest tens-step value in the span 114010 to 114090. The ones in between
     * (114040, 114050, 114060, 114070, 114080) are declared further down the class, not next to
     * it.
     */
    public static final int HYPR_DISPLAY_CODE_APP_BACKGROUNDED = 114090;
    /**
     * 114304 belongs to the operation-init run 114300 to 114308, whose other members are declared
     * further down, so a search for values in that run has to include this line as well.
     */
    public static final int HYPR_DISPLAY_CODE_OP_EXCHANGE_TOKEN_EMPTY = 114304;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_INIT_INVALID_STATE = 114410;
    /**
     * Pairs with 114410 above as the only two 11441x codes. The other workstation-unlock codes use
     * 11442x and 11443x and are declared far below.
     */
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_CANCEL_REQ_SESSIONID_EMPTY = 114411;
    public static final int HYPR_DISPLAY_CODE_OP_PUSH_TOKEN_REQ_DEVICE_ID_EMPTY = 114460;
    public static final int HYPR_DISPLAY_CODE_OP_PUSH_TOKEN_REQ_MACHINE_ID_EMPTY = 114461;
    public static final int HYPR_DISPLAY_CODE_OP_PUSH_TOKEN_REQ_MACHINE_USERNAME_EMPTY = 114462;
    public static final int HYPR_DISPLAY_CODE_OP_PUSH_TOKEN_REQ_NEW_TOKEN_HMAC_EMPTY = 114463;
    /**
     * The push-token request codes take 114460 to 114464 in declaration order, one value for each
     * request field that can be empty.
     */
    public static final int HYPR_DISPLAY_CODE_OP_PUSH_TOKEN_REQ_NEW_TOKEN_VALUE_EMPTY = 114464;
    public static final int HYPR_DISPLAY_CODE_OP_AUTHENTICATION_CANCEL_REQ_SESSION_ID_EMPTY = 114480;
    /**
     * 114470 is declared after 114480 even though it is lower, so the 1144x0 slots in this block
     * are not in numeric order.
     */
    public static final int HYPR_DISPLAY_CODE_OP_REGISTRATION_CANCEL_REQ_PIN_EMPTY = 114470;



    public static final int HYPR_DISPLAY_CODE_SCREEN_DEL_EXCEPTION = 114230;
    /**
     * Variant of the screen-delete code above by units digit: 114230 + 1.
     */
    public static final int HYPR_DISPLAY_CODE_SCREEN_DEL_MACHINEID_EMPTY = 114231;

    // Screen specific error
    public static final int HYPR_DISPLAY_CODE_SCREEN_LICENSE_PIN_QR_PARSE_ERROR = 114200;
    /**
     * Although declared under the screen heading, 114050 and 114040 on the next line fill tens
     * slots of the 114010 to 114090 span from the top of the operation block.
     */
    public static final int HYPR_DISPLAY_CODE_PERMISSION_DENIED = 114050;
    public static final int HYPR_DISPLAY_CODE_TRANSACTION_INVALID = 114040;

    /**
     * 114292 completes the 11429x run with 114290 and 114291, which are declared a few lines below
     * it.
     */
    public static final int HYPR_DISPLAY_CODE_OP_INVALID_FIDO_COMP_RESP = 114292;
    public static final int HYPR_DISPLAY_CODE_OP_DEV_SETUP_CALLBACK_RESP_INVALID = 114371;
    public static final int HYPR_DISPLAY_CODE_OP_JSON_EXCEPTION = 114307;
    public static final int HYPR_DISPLAY_CODE_OP_FIDO_DATA_NULL = 114308;
    public static final int HYPR_DISPLAY_CODE_OP_INIT_EVENT_SIZE = 114301;
    /**
     * Together with 114301 to 114303 around it, 114304 near the top of the band and 114305 to
     * 114308 nearby, this gives a complete run 114300 to 114308 spread over several places.
     */
    public static final int HYPR_DISPLAY_CODE_OP_INIT_NULL = 114300;
    public static final int HYPR_DISPLAY_CODE_OP_FEATURES_CALLBACK_RESP_INVALID = 114490;
    public static final int HYPR_DISPLAY_CODE_OP_SERVER_INFO_CALLBACK_RESP_INVALID = 114450;
    public static final int HYPR_DISPLAY_CODE_OP_INVALID_SERVER_RESP_INSTANCE = 114290;
    public static final int HYPR_DISPLAY_CODE_OP_INVALID_SERVER_CONF_RESP = 114291;
    public static final int HYPR_DISPLAY_CODE_OP_INIT_MACHINE_NULL = 114303;
    public static final int HYPR_DISPLAY_CODE_SCREEN_OFFLINE_UNLOCK_EXCEPTION = 114250;
    public static final int HYPR_DISPLAY_CODE_OP_INIT_LOW_VERSION = 114302;
    /**
     * 114305 and 114306 fill the gap between 114304 at the top of the band and 114307 and 114308 a
     * few lines up, so the 11430x run has no holes.
     */
    public static final int HYPR_DISPLAY_CODE_OP_POLL_METHOD_NOT_OVERRIDDEN = 114305;
    public static final int HYPR_DISPLAY_CODE_OP_PATCH_METHOD_NOT_OVERRIDDEN = 114306;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_MSGHMAC_EMPTY = 114516;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_MACHINEUSERNAME_EMPTY = 114515;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_MACHINEID_EMPTY = 114514;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_RPAPPID_EMPTY = 114512;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_DEVICEID_EMPTY = 114513;
    /**
     * Lowest of the six pending-auth-check field codes, which appear here in descending order from
     * 114516 down to 114511. 114510 for a JSON exception comes much further down.
     */
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_PAYLOAD_INVALID = 114511;
    //  SDK Errors
    public static final int HYPR_DISPLAY_CODE_OP_WS_STATUS_REQ_DEVID_EMPTY = 114400;
    public static final int HYPR_DISPLAY_CODE_OP_WS_STATUS_REQ_RPAPPID_EMPTY = 114401;
    public static final int HYPR_DISPLAY_CODE_OP_WS_STATUS_CALLBACK_RESP_INVALID = 114402;
    /**
     * Last of the workstation status codes 114400 to 114403, which are declared in order.
     */
    public static final int HYPR_DISPLAY_CODE_OP_WS_STATUS_CALLBACK_APP_PROFILE_EMPTY = 114403;
    /**
     * Web deregistration takes 114380 to 114382 and the workstation variant below takes 114390 to
     * 114392. The same units digit marks the same failure in both: 0 for an empty device id, 1 for
     * empty request machines, 2 for empty returned machines.
     */
    public static final int HYPR_DISPLAY_CODE_OP_WEB_DEREG_DEVID_EMPTY = 114380;
    public static final int HYPR_DISPLAY_CODE_OP_WEB_DEREG_REQ_MACHINES_EMPTY = 114381;
    public static final int HYPR_DISPLAY_CODE_OP_WEB_DEREG_REQ_RET_MACHINES_EMPTY = 114382;
    public static final int HYPR_DISPLAY_CODE_OP_WS_DEREG_DEVID_EMPTY = 114390;
    public static final int HYPR_DISPLAY_CODE_OP_WS_DEREG_REQ_MACHINES_EMPTY = 114391;
    public static final int HYPR_DISPLAY_CODE_OP_WS_DEREG_REQ_RET_MACHINES_EMPTY = 114392;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_CALLBACK_RESP_INVALID = 114434;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_CALLBACK_RESP_MACHINE_EMPTY = 114433;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_CALLBACK_RESP_OFFLINE_EXCEPTION = 114432;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_SESSIONID_EMPTY = 114430;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_CALLBACK_RESP_COUNTER_ERROR = 114431;
    /**
     * The workstation-unlock callback codes cover 114430 to 114435 but are declared as 114434,
     * 114433, 114432, 114430, 114431, 114435, so position in the class says nothing about value.
     */
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_CALLBACK_RESP_NEW_CERT_INVALID = 114435;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_REQ_PARAM_EMPTY = 114424;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_CALLBACK_RESP_INVALID = 114425;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_CALLBACK_RESP_INVALID_OFFLINE_PAYLOAD = 114426;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_CALLBACK_RESP_MACHINE_EMPTY = 114427;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_CALLBACK_RESP_NEW_CERT_SAVE_FAIL = 114428;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_SESSIONID_EMPTY = 114421;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_MACHINE_EMPTY = 114420;
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_LOGIN_CERT_EMPTY = 114423;
    /**
     * The unlock-complete codes cover 114420 to 114428 with no gaps, though the declarations jump
     * between the two halves of that span.
     */
    public static final int HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_INVALID_HMAC = 114422;
    /**
     * 114363 is declared ahead of the rest of its run; 114360, 114361 and 114362 appear further
     * down.
     */
    public static final int HYPR_DISPLAY_CODE_OP_DEV_REG_CALLBACK_RESP_INVALID_OFFLINE_PAYLOAD = 114363;
    public static final int HYPR_DISPLAY_CODE_OP_AUTH_REQ_USERNAME_EMPTY = 114310;
    /**
     * Variant of the empty-username code above by units digit: 114310 + 1.
     */
    public static final int HYPR_DISPLAY_CODE_OP_AUTH_REQ_CERT_RET_FF_OFF = 114311;
    public static final int HYPR_DISPLAY_CODE_OP_DEV_REG_REQ_EMPTY_PARAM = 114360;
    public static final int HYPR_DISPLAY_CODE_OP_WS_LOCK_SESSIONID_EMPTY = 114500;
    public static final int HYPR_DISPLAY_CODE_OP_WS_LOCK_RPAPPID_EMPTY = 114501;
    public static final int HYPR_DISPLAY_CODE_OP_WS_LOCK_DEVICEID_EMPTY = 114502;
    public static final int HYPR_DISPLAY_CODE_OP_WS_LOCK_MACHINEID_EMPTY = 114503;
    /**
     * The workstation lock codes take 114500 to 114504 in declaration order, one for each empty
     * request field.
     */
    public static final int HYPR_DISPLAY_CODE_OP_WS_LOCK_MACHINEUSERNAME_EMPTY = 114504;
    /**
     * Has the same value, 114320, as the dereg AAID keys constant three lines down. A received
     * 114320 therefore cannot tell the two apart, and a Java switch cannot list both as case
     * labels, because duplicate case constants do not compile.
     */
    public static final int HYPR_DISPLAY_CODE_OP_DEREG_REQKEYIDS_EMPTY = 114320;
    public static final int HYPR_DISPLAY_CODE_OP_DEV_REG_CALLBACK_RESP_INVALID = 114362;
    public static final int HYPR_DISPLAY_CODE_OP_LOG_MESSAGE_EMPTY = 114340;
    /**
     * Equals the request key ids constant above (both 114320), so either name yields the same int.
     */
    public static final int HYPR_DISPLAY_CODE_OP_DEREG_DEREGAAIDKEYS_EMPTY = 114320;
    public static final int HYPR_DISPLAY_CODE_OP_DEV_REG_RESP_INVALID = 114361;
    /**
     * Base of the pending-auth-check block: 114510. Its field-level variants 114511 to 114516 are
     * declared higher up in descending order.
     */
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_JSON_EXCEPTION = 114510;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_OP_MACHINE_NOT_FOUND = 114650;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_OP_ALREADY_FOUND = 114651;
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_OP_RESP_INVALID = 114652;
    /**
     * The pending-auth-check operation codes form a separate run from 114650 to 114653, apart from
     * the field checks at 11451x.
     */
    public static final int HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_OP_PAYLOAD_NOT_FOUND = 114653;
    public static final int HYPR_DISPLAY_CODE_OP_MAGIC_LINK_CALLBACK_RESP_INVALID = 114440;
    public static final int HYPR_DISPLAY_CODE_OP_CERTRETRIEVAL_REQ_FIELDS_EMPTY = 114630;
    public static final int HYPR_DISPLAY_CODE_OP_CERTRETRIEVAL_CALLBACK_RESP_INVALID = 114631;
    public static final int HYPR_DISPLAY_CODE_OP_CERTRETRIEVAL_CALLBACK_RESP_CERT_INVALID = 114632;
    public static final int HYPR_DISPLAY_CODE_OP_CERTRETRIEVAL_CALLBACK_RESP_CERT_EXCPEPTION = 114633;
    /**
     * Certificate retrieval takes 114630 to 114634 in order; the confirm step has its own tens
     * slot at 114640 and 114641.
     */
    public static final int HYPR_DISPLAY_CODE_OP_CERTRETRIEVAL_NOT_AVAILABLE = 114634;
    public static final int HYPR_DISPLAY_CODE_OP_CERTRETRIEVALCONFIRM_REQ_FIELDS_EMPTY = 114640;
    /**
     * Declared among the certificate codes, but 114131 is one above the workstation-lock code
     * 114130 further down, so it belongs with that tens slot by value.
     */
    public static final int HYPR_DISPLAY_CODE_RPA_PENDING_AUTH_CHECK_FAILED = 114131;
    public static final int HYPR_DISPLAY_CODE_OP_CERTRETRIEVALCONFIRM_FAIL_FROM_SERVER = 114641;
    public static final int HYPR_DISPLAY_CODE_OP_LOGSUBMISSION_REQ_FIELDS_EMPTY = 114620;
    public static final int HYPR_DISPLAY_CODE_OP_LOGSUBMISSION_GZIP_FILE_FAILED = 114621;
    /**
     * Log submission codes take 114620 to 114622 in declaration order.
     */
    public static final int HYPR_DISPLAY_CODE_OP_LOGSUBMISSION_FAIL_FROM_SERVER = 114622;
    public static final int HYPR_DISPLAY_CODE_OP_ASYNC_REG_START_STATE_INVALID = 114600;
    public static final int HYPR_DISPLAY_CODE_OP_ASYNC_REG_START_TIMEOUT = 114601;
    public static final int HYPR_DISPLAY_CODE_OP_ASYNC_REG_START_CANCELED = 114602;
    /**
     * The async registration start codes (11460x) and complete codes (11461x) use the same units
     * digit for the same case: 0 invalid state, 1 timeout, 2 canceled, 3 invalid callback
     * response. For example, a complete-step timeout is 114601 + 10 = 114611.
     */
    public static final int HYPR_DISPLAY_CODE_OP_ASYNC_REG_START_CALLBACK_RESP_INVALID = 114603;
    public static final int HYPR_DISPLAY_CODE_OP_ASYNC_REG_COMPLETE_STATE_INVALID = 114610;
    public static final int HYPR_DISPLAY_CODE_OP_ASYNC_REG_COMPLETE_TIMEOUT = 114611;
    public static final int HYPR_DISPLAY_CODE_OP_ASYNC_REG_COMPLETE_CANCELED = 114612;
    /**
     * Last of the async registration codes; it mirrors 114603 ten places lower.
     */
    public static final int HYPR_DISPLAY_CODE_OP_ASYNC_REG_COMPLETE_CALLBACK_RESP_INVALID = 114613;
    public static final int HYPR_DISPLAY_CODE_OP_TOKENENDPOINTEXCHANGE_REQ_FIELDS_EMPTY = 114521;
    /**
     * The token-exchange codes cover 114520 to 114522, with 114520 declared second, between 114521
     * and 114522.
     */
    public static final int HYPR_DISPLAY_CODE_OP_TOKENENDPOINTEXCHANGE_PAYLOAD_INVALID = 114520;
    public static final int HYPR_DISPLAY_CODE_OP_TOKENENDPOINTEXCHANGE_RESP_FAILED = 114522;
    public static final int HYPR_DISPLAY_CODE_OP_AUTH_WITH_SESSION_ID_APP_WITH_RP_URL_NOT_FOUND = 114530;
    public static final int HYPR_DISPLAY_CODE_OP_AUTH_WITH_SESSION_ID_DEVICE_NOT_FOUND = 114531;
    public static final int HYPR_DISPLAY_CODE_OP_AUTH_WITH_SESSION_ID_AUTH_EXPIRED = 114532;
    /**
     * Session-id authentication codes take 114530 to 114533 in declaration order.
     */
    public static final int HYPR_DISPLAY_CODE_OP_AUTH_WITH_SESSION_ID_DEEP_LINK_DISABLED = 114533;
    public static final int HYPR_DISPLAY_CODE_OP_DEV_SETUP_INVALID_RP_TYPE = 114370;
    /**
     * 114372 pairs with 114370 just above; the 114371 between them is declared much higher up in
     * the band.
     */
    public static final int HYPR_DISPLAY_CODE_OP_DEV_SETUP_CALLBACK_ALREADY_EXISTS = 114372;
    public static final int HYPR_DISPLAY_CODE_OP_LIC_DEV_SETUP_PIN_EMPTY = 114350;
    /**
     * License device setup uses its own tens slot: 114350 for an empty PIN and 114351 for an
     * invalid callback response.
     */
    public static final int HYPR_DISPLAY_CODE_OP_LIC_DEV_SETUP_CALLBACK_RESP_INVALID = 114351;
    public static final int HYPR_DISPLAY_CODE_SCREEN_MACH_PROG_EXCEPTION = 114210;
    public static final int HYPR_DISPLAY_CODE_SCREEN_MACH_PROG_RP_DEV_SETUP_EXCEPTION = 114211;
    public static final int HYPR_DISPLAY_CODE_SCREEN_MACH_PROG_RP_DEV_SETUP_CALLBACK_SUC_EXCEPTION = 114212;
    public static final int HYPR_DISPLAY_CODE_SCREEN_MACH_PROG_RP_DEV_SETUP_CALLBACK_FAIL_EXCEPTION = 114213;
    public static final int HYPR_DISPLAY_CODE_SCREEN_MACH_PROG_RP_FIDO_REGS_EXCEPTION = 114214;
    /**
     * 114216 continues the run 114210 to 114217; 114215 is declared two lines below, after 114217.
     */
    public static final int HYPR_DISPLAY_CODE__SCREEN_MACH_ADD_RP_DEV_SETUP_SUC_MACHINE_NULL = 114216;
    public static final int HYPR_DISPLAY_CODE_SCREEN_MACH_ADD_POST_FIDO_EXCEPTION = 114217;
    /**
     * Fills 114215, the last open slot in the run 114210 to 114217 that the lines above leave.
     */
    public static final int HYPR_DISPLAY_CODE_SCREEN_MACH_ADD_INVALID_OOB_ENTRY_TYPE = 114215;
    public static final int HYPR_DISPLAY_CODE_SCREEN_UNLOCK_EXCEPTION = 114240;
    public static final int HYPR_DISPLAY_CODE_SCREEN_UNLOCK_INVALID_QR = 114241;
    /**
     * 114220 stands alone in its tens slot, between the machine screen codes at 11421x and the
     * delete codes at 11423x.
     */
    public static final int HYPR_DISPLAY_CODE_SCREEN_LIC_DEV_SETUP_EXCEPTION = 114220;
    public static final int HYPR_DISPLAY_CODE_RPA_WS_LOCK_FAILED = 114130;
    /**
     * The RPA server codes run from 114120 to 114126 but are split by the two push codes (114110,
     * 114111) declared inside them.
     */
    public static final int HYPR_DISPLAY_CODE_RPA_SERVER_RESPONSE_NOT_VALID = 114120;
    public static final int HYPR_DISPLAY_CODE_RPA_RESP_DB_ERROR = 114121;
    public static final int HYPR_DISPLAY_CODE_RPA_WS_UNLOCK_LOGGED_OUT = 114122;
    public static final int HYPR_DISPLAY_CODE_PUSH_NOT_DB_ERROR = 114110;
    public static final int HYPR_DISPLAY_CODE_PUSH_EXPIRED_ERROR = 114111;
    public static final int HYPR_DISPLAY_CODE_RPA_WS_UNLOCK_ALREADY_LOGGED_IN = 114123;
    public static final int HYPR_DISPLAY_CODE_RPA_WS_UNLOCK_AUTH_TIMEOUT = 114124;
    public static final int HYPR_DISPLAY_CODE_RPA_WS_UNLOCK_IS_REJECTED = 114125;
    /**
     * 114126 is the highest of the 11412x run; the two RPA lock-related codes use 114130 and
     * 114131 instead.
     */
    public static final int HYPR_DISPLAY_CODE_RPA_WS_UNLOCK_COMP_IS_REJECTED = 114126;
    public static final int HYPR_DISPLAY_CODE_BARCODE_SCANNER_FAILED_START = 114100;
    /**
     * Same value as the location code declared three lines down (both 114101). A received 114101
     * therefore cannot say whether the camera or location path produced it.
     */
    public static final int HYPR_DISPLAY_CODE_BARCODE_CAMERA_NULL = 114101;
    public static final int HYPR_DISPLAY_CODE_BARCODE_CAMERA_ACCESS_EXCEPTION = 114102;
    public static final int HYPR_DISPLAY_CODE_BARCODE_CAMERA_PREVIEW_EXCEPTION = 114103;
    /**
     * Equals the barcode camera-null code (114101), and the next line equals the scanner-start
     * code (114100). Comparing against either barcode constant also matches the matching location
     * case, and the reverse holds too.
     */
    public static final int HYPR_DISPLAY_CODE_LOCATION_NO_CLIENT_AVAILABLE = 114101;
    public static final int HYPR_DISPLAY_CODE_LOCATION_DENIED_OR_DISABLED = 114100;
    public static final int HYPR_DISPLAY_CODE_NO_BARCODE_CAPTURED = 114104;
    /**
     * 114104 and 114105 continue the barcode run after 114103 without clashing with the two
     * location values.
     */
    public static final int HYPR_DISPLAY_CODE_BARCODE_JSON_ERROR = 114105;
    public static final int HYPR_DISPLAY_CODE_NO_NETWORK = 114080;
    public static final int HYPR_DISPLAY_CODE_MALFORMED_URL = 114071;
    public static final int HYPR_DISPLAY_CODE_INVALID_SSL = 114070;
    /**
     * The network codes are declared in descending order: 114080, 114071, 114070, 114060. 114071
     * is a units-digit variant of 114070.
     */
    public static final int HYPR_DISPLAY_CODE_SERVER_ERROR = 114060;

    // Fido Credential Manager
    public static final int HYPR_DISPLAY_CODE_FCA_ACT_INVALID_ACTION = 114150;

    // Fido Payment Auth
    public static final int HYPR_DISPLAY_CODE_FPA_JSON_EXCEPTION = 114140;

    // Fido Credential Manager Errors
    public static final int HYPR_DISPLAY_CODE_FCM_JSON_EXCEPTION = 114160;
    public static final int HYPR_DISPLAY_CODE_FCM_FC_ACT_NOT_FOUND = 114161;
    /**
     * The credential manager codes count up by one from 114160, in declaration order.
     */
    public static final int HYPR_DISPLAY_CODE_FCM_NO_STATUS_RESULT_RECEIVED = 114162;
    public static final int HYPR_DISPLAY_CODE_FCM_INVALID_ACTIVITY_RESULT = 114163;
    public static final int HYPR_DISPLAY_CODE_FCM_DATA_RESULT_NULL = 114164;
    public static final int HYPR_DISPLAY_CODE_FCM_CALLBACK_NULL = 114165;
    public static final int HYPR_DISPLAY_CODE_FCM_NO_DISCOVERY_DATA = 114166;
    public static final int HYPR_DISPLAY_CODE_FCM_INVALID_UAF_INTENT_TYPE = 114167;
    public static final int HYPR_DISPLAY_CODE_FCM_INTENT_INVALID_MISSING = 114168;
    public static final int HYPR_DISPLAY_CODE_FCM_INTENT_INVALID_MISSING_ERROR_CODE = 114169;
    /**
     * Eleventh code of that run: 114160 to 114170. The run crosses into the next tens slot, so the
     * tens digit alone does not mark where this group ends.
     */
    public static final int HYPR_DISPLAY_CODE_FCM_INTENT_INVALID_ERROR_CODE = 114170;



    // Facetchk
    public static final int HYPR_DISPLAY_CODE_FC_TF_EXCEPTION= 113001;
    /**
     * The FC codes fill 113001 to 113031, 113040 to 113041, 113050 to 113075 and 113080 to 113097
     * with no gaps inside those spans, although declaration order jumps around.
     */
    public static final int HYPR_DISPLAY_CODE_FC_TF_SERVER_FAIL = 113002;
    public static final int HYPR_DISPLAY_CODE_FC_ASMAUTH_POL_NULL = 113003;
    public static final int HYPR_DISPLAY_CODE_FC_ASMAUTH_POL_ACC_NULL = 113004;
    public static final int HYPR_DISPLAY_CODE_FC_ASMAUTH_POL_ACC_EMPTY = 113005;
    public static final int HYPR_DISPLAY_CODE_FC_ASMREQIN_INTENT_NULL = 113006;
    public static final int HYPR_DISPLAY_CODE_FC_ASMREQIN_INFO_NULL = 113007;
    public static final int HYPR_DISPLAY_CODE_FC_AAID_ACT_NULL = 113008;
    /**
     * 113010 follows 113008 from a few lines up; 113009 between them is declared as the very last
     * FC constant.
     */
    public static final int HYPR_DISPLAY_CODE_FC_IMBASE_ERR_NO_LOWER = 113010;
    public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCINT_TYPE_NULL = 113011;
    public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCINT_CHECK_DISC_FAIL = 113012;
    public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCINT_OP_DISC_FAIL = 113013;
    public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCINT_OPCOMP_DISC_FAIL = 113014;
    public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCINT_INVALID_TYPE = 113015;
    public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_ACTRES_MAI_KEYAAID_NULL = 113016;
    public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_ACTRES_MAI_AAID_NULL = 113017;
    public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCACTRES_GETREG_EXCEPTION = 113018;
    public static final int HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCACTRES_CHOOSE_EXCEPTION = 113019;
    /**
     * The run 113024 to 113029 comes before 113020 to 113023, which are declared further down the
     * block.
     */
    public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_PROC_JSON = 113024;
    public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_PROC_CODE = 113025;
    public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_OPFIN_MESSAGE_EMPTY = 113026;
    public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_OPFIN_MESSAGE_JSON = 113027;
    public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_POPAPPREG_AAID_EMPTY = 113028;
    public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_PROCOPINT_DISC_INVALID = 113029;
    public static final int HYPR_DISPLAY_CODE_FC_PROCOPINT_ACTNOTFOUND_EXCEPTION = 113030;
    public static final int HYPR_DISPLAY_CODE_FC_PROCOPINT_EXCEPTION = 113031;
    /**
     * 113086 to 113097 are declared here, ahead of both 113020 to 113023 and 113080 to 113085, so
     * the block does not read in numeric order.
     */
    public static final int HYPR_DISPLAY_CODE_FC_OPAUTH_PROCOP_MSG_NULL = 113086;
    public static final int HYPR_DISPLAY_CODE_FC_OPAUTH_PROCOP_REQ_NULL = 113087;
    public static final int HYPR_DISPLAY_CODE_FC_OPAUTH_PROCOP_FCAPPID_NULL = 113088;
    public static final int HYPR_DISPLAY_CODE_FC_OPAUTH_PROCOP_REQ_INVALID = 113089;
    public static final int HYPR_DISPLAY_CODE_FC_OPDEREG_PROCOP_REQ_NULL = 113090;
    public static final int HYPR_DISPLAY_CODE_FC_OPDEREG_PROCOP_REQ_INVALID = 113091;
    public static final int HYPR_DISPLAY_CODE_FC_OPDEREG_PROCOP_ASMINFO_NULL = 113092;
    public static final int HYPR_DISPLAY_CODE_FC_OPDEREG_PROCOP_AAID_CANNOT_DEREG = 113093;
    public static final int HYPR_DISPLAY_CODE_FC_OPGETINFO_ASMINFO_NULL = 113094;
    public static final int HYPR_DISPLAY_CODE_FC_OPGETREG_INDEX_INVALID = 113095;
    public static final int HYPR_DISPLAY_CODE_FC_OPGETREG_ASMINFO_NULL = 113096;
    public static final int HYPR_DISPLAY_CODE_FC_OPOPEN_ASMINFO_NULL = 113097;
    public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_INTENT_DATA_NULL = 113020;
    public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_INTENT_MESSAGE_EMPTY = 113021;
    public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_INTENT_FAIL = 113022;
    public static final int HYPR_DISPLAY_CODE_FC_IMGETREG_INTENT_EXCEPTION = 113023;
    public static final int HYPR_DISPLAY_CODE_FC_ITDIS_JSON_EXCEPTION = 113040;
    public static final int HYPR_DISPLAY_CODE_FC_ITDIS_ACTNOTFOUND_EXCEPTION = 113041;
    /**
     * The operation codes from 113055 to 113075 are declared in order here, but the lower 113050
     * to 113054 appear after them.
     */
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCTF_TYPE_INVALID = 113055;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCTF_JSON = 113056;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCTF_EMPTY_CACHE = 113057;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCTF_NOT_HTTPS = 113058;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_HEADREQHIGH_NULL = 113059;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_INDEX_INVALID = 113060;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_INTENT_NULL = 113061;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_JSON_EXCEPTION = 113062;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_ACTNOTFOUND_EXCEPTION = 113063;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_SEC_EXCEPTION = 113064;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_EXCEPTION = 113065;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCMSG_OP_INVALID = 113066;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCACTRES_OP_INVALID = 113067;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_REG_FAIL = 113068;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_REG_EXCEPTION = 113069;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_AUTH_FAIL = 113070;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_AUTH_EXCEPTION = 113071;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_OP_INVALID = 113072;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_MSGEXTRA_EMPTY = 113073;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_MSGEXTRA_JSON_EXCEPTION = 113074;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCASMRESP_MSGEXTRA_EXCEPTION = 113075;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCBASE_HEAD_VER = 113051;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCBASE_UPV_VER = 113052;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCBASE_ACTNOTFOUND_EXCEPTION = 113053;
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCBASE_EXCEPTION = 113054;
    /**
     * 113050 is declared last of its tens slot, after 113051 to 113054 just above.
     */
    public static final int HYPR_DISPLAY_CODE_FC_ITOP_PROCBASE_HEAD_NULL = 113050;
    public static final int HYPR_DISPLAY_CODE_FC_OPMANBASE_PROCREQ_AUTHINFO_NULL = 113081;
    /**
     * 113080 is declared after 113081, and the run 113080 to 113085 goes on in order below.
     */
    public static final int HYPR_DISPLAY_CODE_FC_OPMANBASE_SENDRES_ASMINTENT_NULL = 113080;
    public static final int HYPR_DISPLAY_CODE_FC_OPREG_PROCOP_MSG_NULL = 113082;
    public static final int HYPR_DISPLAY_CODE_FC_OPREG_PROCOP_REQ_NULL = 113083;
    public static final int HYPR_DISPLAY_CODE_FC_OPREG_PROCOP_FCAPPID_NULL = 113084;
    public static final int HYPR_DISPLAY_CODE_FC_OPREG_PROCOP_REQ_INVALID = 113085;
    /**
     * Fills 113009, the single slot left open between 113008 and 113010.
     */
    public static final int HYPR_DISPLAY_CODE_FC__HFC_ACT_EXCEPTION = 113009;

    // Auth Errors
    public static final int HYPR_DISPLAY_CODE_AUTH_FB_NOT_SUPPORTED_PREFS_MODE = 112501;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_TLV_NULL = 112502;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_TLV_INVALID = 112503;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_AUTH_UI_RESULT_NULL = 112504;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_BASETLV_NULL = 112505;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_AUTH_NULL = 112506;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_SETTLV_FAILED = 112507;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_SETBASETLV_NULL = 112508;
    public static final int HYPR_DISPLAY_CODE_AUTH_AUTHTLVOUT_PRIV_KEY_NOT_EXIST = 112509;
    public static final int HYPR_DISPLAY_CODE_AUTH_REGTOASM_PARSE_EXCEPTION = 112510;
    public static final int HYPR_DISPLAY_CODE_AUTH_AUTHINTLV_TRANS_EXCEPTION = 112511;
    public static final int HYPR_DISPLAY_CODE_AUTH_REGOUTTLV_KRD_EXCEPTION = 112512;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_TAG_GET_INVALID = 112513;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_TAG_SET_INVALID = 112514;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_TAG_INVALID = 112515;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_TAG_EMPTY = 112516;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_TAG_EXCEPTION = 112517;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_REG_EXCEPTION = 112518;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_AUTH_EMPTY_RAWKEY = 112519;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_AUTH_EMPTY_KEYID = 112520;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_AUTH_EMPTY_USERNAME = 112521;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_AUTH_EXCEPTION = 112522;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_GET_INVALID = 112523;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_SET_INVALID = 112524;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_INVALID = 112525;
    public static final int HYPR_DISPLAY_CODE_AUTH_TLVPROC_RES_EXCEPTION = 112526;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_RES_TLVRESP_NULL = 112527;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_RES_DATA_NULL = 112528;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_RES_NO_STATUSDATA = 112529;
    public static final int HYPR_DISPLAY_CODE_AUTH_BASE_RECTLV_INVALID = 112530;
    public static final int HYPR_DISPLAY_CODE_AUTH_DBENC_EXCEPTION = 112531;
    /**
     * Closes the auth run, which is declared in strict ascending order from 112501 to 112532 with
     * no gaps, so the next free value is 112533.
     */
    public static final int HYPR_DISPLAY_CODE_AUTH_ERR_ASM_LOWER = 112532;

    // ASM Errors
    public static final int HYPR_DISPLAY_CODE_ASM_REG_TO_AUTH_NULL = 112001;
    public static final int HYPR_DISPLAY_CODE_ASM_AUTH_TO_AUTH_NULL = 112002;
    public static final int HYPR_DISPLAY_CODE_ASM_AUTH_TO_AUTH_KEYIDS_NOT_EXIST = 112003;
    public static final int HYPR_DISPLAY_CODE_ASM_AUTH_TO_ASM_PARSE = 112004;
    public static final int HYPR_DISPLAY_CODE_ASM_DEREG_TO_AUTH_NULL = 112005;
    public static final int HYPR_DISPLAY_CODE_ASM_GET_INFO_AUTH_INFOS_NULL = 112006;
    public static final int HYPR_DISPLAY_CODE_ASM_GETINFO_PARSE = 112007;
    public static final int HYPR_DISPLAY_CODE_ASM_GETINFO_METADATA = 112008;
    public static final int HYPR_DISPLAY_CODE_ASM_GETINFO_AAID = 112009;
    public static final int HYPR_DISPLAY_CODE_ASM_INTENTMANAGER_AUTH_TO_ASM_OUT_NULL = 112010;
    public static final int HYPR_DISPLAY_CODE_ASM_OPENSETTINGS_AUTH_NULL = 112011;
    public static final int HYPR_DISPLAY_CODE_ASM_DATA_DESERIALIZE_FAIL = 112012;
    public static final int HYPR_DISPLAY_CODE_ASM_DATA_CUSTOM_DESERIALIZE_FAIL = 112013;
    public static final int HYPR_DISPLAY_CODE_ASM_INTENTMANAGER_INTENTTYPE_NULL = 112014;
    public static final int HYPR_DISPLAY_CODE_ASM_INTENTMANAGER_REQUESTTYPE_INVALID = 112015;
    public static final int HYPR_DISPLAY_CODE_ASM_INTENTMANAGER_EXCEPTION = 112016;
    public static final int HYPR_DISPLAY_CODE_ASM_INTENTMANAGER_REQUESTTYPE_NULL = 112017;
    public static final int HYPR_DISPLAY_CODE_ASM_INTENTMANAGER_LISTENER_REQUESTTYPE_INVALID = 112018;
    public static final int HYPR_DISPLAY_CODE_ASM_BASEACTIVITY_DISCOVERY_EXCEPTION = 112019;
    /**
     * Closes the ASM run, declared in ascending order from 112001 to 112020 with no gaps; the next
     * free value is 112021.
     */
    public static final int HYPR_DISPLAY_CODE_ASM_BASEACTIVITY_AUTHENTICATOR_NULL = 112020;


    // General Action Errors
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_ACTION_NULL   = 115011;
    //! Used in actions to show that an input is not valid to the user
    public static final int HYPR_DISPLAY_CODE_ACTION_FAILED_INPUT_NOT_VALID  = 115001;
    //! Used in actions to show that Hypr Exists and is not initialized correctly
    public static final int HYPR_DISPLAY_CODE_ACTION_FAILED_HYPR_NOT_INITIALIZED = 115000;
    public static final int HYPR_DISPLAY_CODE_ACTION_FAILED_ANDROID_VERSION_TOO_LOW = 115100;
    public static final int HYPR_DISPLAY_CODE_ACTION_FAILED_HYPR_VERSION_TOO_LOW = 115101;
    /**
     * A third, separate value for the case where both versions are too low. It is not built from
     * 115100 and 115101 by any sum or bit pattern (115100 + 115101 is not 115102), so it has to be
     * compared directly.
     */
    public static final int HYPR_DISPLAY_CODE_ACTION_FAILED_ANDROID_AND_HYPR_VERSION_TOO_LOW = 115102;



    // Crypto Fido OP Errors
    public static final int HYPR_DISPLAY_CODE_CRYPTO_ENC_LENGTH_ZERO = 115210;
    /**
     * Variant of the zero-length code above by units digit: 115210 + 1.
     */
    public static final int HYPR_DISPLAY_CODE_CRYPTO_ENC_LENGTH_MIN = 115211;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFWRAP_OFFWRAP_VERSIG_ZERO = 115231;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFWRAP_VERSIG_EXCEPTION = 115233;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFWRAP_VERSIG_FAIL = 115232;
    /**
     * 115230 is declared last of the four signature-check codes 115230 to 115233, which appear as
     * 115231, 115233, 115232, 115230.
     */
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFWRAP_VERSIG_LENGTH_ZERO = 115230;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFWRAP_GET_KEYALIAS_EMPTY = 115234;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFWRAP_GET_KEYAGREE_EMPTY = 115235;
    /**
     * The key-alias, key-agreement and id codes extend the same tens run to 115234, 115235 and
     * 115236.
     */
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFWRAP_GET_ID_EMPTY = 115236;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_CONSTOK_EXCEPTION= 115220;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_CONSTOK_VERHMAC = 115221;
    /**
     * The token construction codes take 115220 to 115222 in order, between the encryption codes at
     * 11521x and the signature codes at 11523x.
     */
    public static final int HYPR_DISPLAY_CODE_CRYPTO_CONSTOK_TCI_NULL = 115222;
    /**
     * 115200 is the lowest code of the crypto band, though it is declared in the middle of the
     * band.
     */
    public static final int HYPR_DISPLAY_CODE_PKCS12_CERT_EXPIRY_FAILED = 115200;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_MOBKEYPUB_TCI_NULL = 115240;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_MOBKEYPUB_EXCEPTION = 115241;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_REG_FAIL = 115242;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_REG_TCI_NULL = 115243;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_REG_EXCEPTION = 115244;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_AUTH_TCI_NULL = 115245;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_AUTH_EXCEPTION = 115246;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_AUTHQR_TCI_NULL = 115247;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_AUTHQR_EXCEPTION = 115248;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_NEXT_EXCEPTION = 115249;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_ADD_NEW_EMPTY = 115250;
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_ADD_NEW_EXCEPTION = 115251;
    /**
     * The offline-mode codes count up by one from 115240 to 115252 in declaration order; the next
     * free value is 115253.
     */
    public static final int HYPR_DISPLAY_CODE_CRYPTO_OFFMODE_GET_EXCEPTION = 115252;


    // uaInterface
    //! Used to give a general error 
    public static final int HYPR_DISPLAY_CODE_UA_OPDATA_INVALID = 116000;
    //! Used to show that the callback implementation is not correct.
    public static final int HYPR_DISPLAY_CODE_UA_CALLBACK_NULL = 116001;
    //! Used to show that requestType/Action being passed through an intent is not recognized
    public static final int HYPR_DISPLAY_CODE_UA_REQTYPE_INVALID = 116002;

    // User AgentObject
    //! Used to show that a internal user agent object method has been interacted with incorrectly
    public static final int HYPR_DISPLAY_CODE_UAO_SUCMETH_INVALID = 116010;
    //! The license pin activate device callback was not setp
    public static final int HYPR_DISPLAY_CODE_UAO_LICDEVSETUP_INST_INVALID = 116011;
    //! The License used is not valid against the specified server
    public static final int HYPR_DISPLAY_CODE_UAO_APIVER_INVALID = 116012;
    // OffLine Unlock Failures
    //! Recovery key not available.
    public static final int HYPR_DISPLAY_CODE_UAO_OFFUNLOCK_RD_NULL = 116013;
    //! Device cannot unlock currently available Recovery keys
    public static final int HYPR_DISPLAY_CODE_UAO_OFFUNLOCK_PREREQ_EMTPY = 116014;
    //! Used to show that the callback for machine status was not setp
    public static final int HYPR_DISPLAY_CODE_UAO_MACHSTATUS_INST_INVALID = 116015;
    //! Exception raised by endpointSend. May be as a result of an app backgrounding
    public static final int HYPR_DISPLAY_CODE_UAO_MACHSTATUS_EXCEPTION = 116016;
    //! Message received indicates the machine info needs to be removed
    public static final int HYPR_DISPLAY_CODE_UAO_MACHINESTATUS_REMOVE = 116017;
    //! Pushtoken is empty in payload from server 
    public static final int HYPR_DISPLAY_CODE_UAO_UPDATEPUSHTOKEN_EMPTY = 116018;
    //! Update Push token not found in existing appprofile
    public static final int HYPR_DISPLAY_CODE_UAO_UPDATEPUSHTOKEN_APPPRO_INVALID = 116019;
    // FIDO Operations Errors
    //! The data provided to the api is not valid
    public static final int HYPR_DISPLAY_CODE_UAO_FIDOOP_REQ_INVALID = 116021;
    //! The aaidList api is not supported on android. Use regAAIDS once this is supported
    public static final int HYPR_DISPLAY_CODE_UAO_FIDOOP_AAIDLIST_NOTSUPPORTED = 116020;
    //! The instance provided to the callback 'fidoOperationDiscoveryComplete' is not valid. Should be an enum value of class FidoOperation
    public static final int HYPR_DISPLAY_CODE_UAO_FIDOOP_INST_INVALID = 116022;

// Rpurl data base Errors
    public static final int HYPR_DISPLAY_CODE_RD_ADD_INFO_TO_CUR_RD_NULL_EXCEPTION = 115301;
    public static final int HYPR_DISPLAY_CODE_RD_ADD_NEW_EMPTY_MACHINE_ID = 115302;
    public static final int HYPR_DISPLAY_CODE_RD_ADD_NEW_EMPTY_MACHINE_NAME = 115303;
    public static final int HYPR_DISPLAY_CODE_RD_ADD_NEW_EMPTY_MACHINE_TYPE = 115304;
    public static final int HYPR_DISPLAY_CODE_RD_ADD_NEW_EMPTY_MACHINE_USER_NAME = 115305;
    public static final int HYPR_DISPLAY_CODE_RD_ADD_NEW_EMPTY_SESSION_ID = 115306;
    public static final int HYPR_DISPLAY_CODE_RD_ADD_NEW_ALREADY_EXISTS = 115307;
    public static final int HYPR_DISPLAY_CODE_RD_SET_MACHINE_DISPLAY_NAME_EMPTY = 115308;
    public static final int HYPR_DISPLAY_CODE_RD_SET_BY_POSITION_NONE_EXIST = 115309;
    /**
     * The database codes count up by one from 115301 to 115310 in declaration order.
     */
    public static final int HYPR_DISPLAY_CODE_RD_SET_BY_ID_NONE_EXIST = 115310;

    // Rpurl database App Pro
    public static final int HYPR_DISPLAY_CODE_RD_APPPRO_ADDUSER_EXISTS = 115340;
    public static final int HYPR_DISPLAY_CODE_RD_APPPRO_DELUSER_BYNAME_NOTEXISTS = 115341;
    public static final int HYPR_DISPLAY_CODE_RD_APPPRO_DELUSER_BYID_NOTEXISTS = 115342;
    public static final int HYPR_DISPLAY_CODE_RD_APPPRO_SETCURUSER_BYNAME_NOTEXISTS = 115343;
    public static final int HYPR_DISPLAY_CODE_RD_APPPRO_SETCURUSER_BYPOS_NOTEXISTS = 115344;
    public static final int HYPR_DISPLAY_CODE_RD_APPPRO_GETUSER_DBID_EMPTY = 115345;
    public static final int HYPR_DISPLAY_CODE_RD_APPPRO_GETUSER_NOTEXISTS = 115346;
    /**
     * App profile user codes take 115340 to 115347 in declaration order.
     */
    public static final int HYPR_DISPLAY_CODE_RD_APPPRO_GETCURUSER_NOTEXISTS = 115347;

    // RPURL Database machine Pro
    public static final int HYPR_DISPLAY_CODE_RD_USERPRO_SETBYDBID_EMPTY = 115330;
    public static final int HYPR_DISPLAY_CODE_RD_USERPROO_GETMACHINE_DBID_EMPTY = 115331;
    /**
     * The machine lookups use 115330 to 115332, below the app profile user codes at 115340.
     */
    public static final int HYPR_DISPLAY_CODE_RD_USERPRO_GETMACHINE_NOTEXISTS = 115332;

    // APP Proros
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_ADDAPPPRO_EXISTS = 115360;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_DELAPPPRO_NOTEXISTS = 115361;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_SETAPPPRO_BYNAME_NOTEXIST = 115362;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_SETAPPPRO_BYURL_NOTEXIST = 115363;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_SETAPPPRO_BYID_NOTEXIST = 115364;
    /**
     * App profile set-lookups take 115362 to 115365, one per lookup key, after add (115360) and
     * delete (115361).
     */
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_SETAPPPRO_BYPOS_NOTEXIST = 115365;

    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_WEBLIMIT_REACHED= 115366;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_WSLIMIT_REACHED = 115367;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_WEBOVERRIDE_INVALID = 115368;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_WSOVERRIDE_INVALID = 115369;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_WEBRPLIMIT_REACHED = 115370;
    /**
     * The limit and override codes alternate by kind: even values (115366, 115368, 115370, 115372)
     * carry WEB in their names and odd values (115367, 115369, 115371, 115373) carry WS, so each
     * WS code is its WEB code + 1.
     */
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_WSRPLIMIT_REACHED= 115371;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_WEBRPOVERRIDE_INVALID = 115372;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_WSRPOVERRIDE_INVALID = 115373;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_GETAPP_PARAM_EMPTY = 115374;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_GETAPP_NOTFOUND = 115375;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_GETCURAPP_NOTFOUND = 115376;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_GETUSERPARAM_EMPTY = 115377;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_GETUSER_NOTFOUND = 115378;
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_GETMACHINEPARAM_EMPTY = 115379;
    /**
     * Lookup codes run from 115374 to 115380, with each empty-parameter code one below its
     * not-found code, for example 115379 and 115380 for a machine.
     */
    public static final int HYPR_DISPLAY_CODE_RD_APPPROS_GETMACHINE_NOTFOUND = 115380;


    // add Action Errors
    // ActionAdapter codes resulting from initial checks before Action is created
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_INITOOBDEVSETUP_ALREADY_SETUP = 115013;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_OOBSTARTSCREEN_NOT_OVERRIDEN = 115014;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_PREOOBSETUPSCREEN_NO_OVERRIDEN = 115015;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_UNLOCK_MACHINE_NOT_EXIST = 115016;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_LOCK_MACHINE_NOT_EXIST = 115017;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_PUSH_MACHINE_NOT_EXIST = 115018;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_PUSH_HMAC_INVALID = 115019;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_PENDAUTHCHECK_MACHINE_NOT_EXIST = 115020;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_ADDAPPPRO_RPTYPE_INVALID = 115021;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_ADDAPPPRO_ALREADY_EXISTS = 115022;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_ADDAPPPRO_DATA_INVALID = 115023;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_PENDAUTHCHECK_EMPTY_LIST = 115024;
    /**
     * 115010 is the lowest ActionAdapter code but is declared near the end. Together with 115011
     * in the general action block and 115012 below, the run 115010 to 115024 has no gaps.
     */
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_ACTION_INVALID = 115010;
    public static final int HYPR_DISPLAY_CODE_ACTIONADAPT_ADDAPPPRO_DATA_EMPTY = 115012;



    //actions
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_DATA_DOMAINUSERDBID_NO_MATCH = 115152;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_DATA_DOMAINUSERDBID_INVALID = 115151;
    /**
     * The action data codes are declared in descending order: 115152, 115151, 115150.
     */
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_DATA_APPPRODBID_NOT_SET = 115150;

    // OOBEVALINFO
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_OOBENTRYTYPE_INVALID = 115154;
    /**
     * 115153 comes after 115154 in declaration order; from here the action codes go on in order up
     * to 115167.
     */
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_RPURL_SESSIONID_EMPTY = 115153;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_OOBENTRYTYPE_DIRECT_PINORJSON_EMPTY = 115155;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_OOBENTRYTYPE_MAGICLINK_TOKEN_EMPTY = 115156;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_OOBENTRYTYPE_MAGICLINK_RPURL_EMPTY = 115157;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_MACHINEPRODBID_EMPTY = 115158;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_ADDAPPDATA_EMPTY = 115159;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_ADDAPPDATA_INVALID = 115160;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_PUSHTOKEN_EMPTY = 115161;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_QRJSON_EMPTY = 115162;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_QRJSON_EXCEPTION = 115163;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_OFFLINEFIDOAUTH_INVALID = 115164;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_ACTION_INVALID = 115165;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_DATA_NULL = 115166;
    public static final int HYPR_DISPLAY_CODE_ACTIONACT_DATA_INVALID = 115167;

    // auth_reg errors from aaidaction
    public static final int HYPR_DISPLAY_CODE_ACT_DEREG_AAIDS_NO_LOWER = 114180;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREG_AAIDS_JSON_EXCEPTION = 114181;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_OPDATA_MISSING = 114182;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_OPDATA_NULL = 114183;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_ACTRESUME_FAIL = 114184;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_ACTRESULT_REQCODE_INVALID = 114185;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_ERRRES_NOSTATUS = 114186;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_INTENT_OP_NULL = 114187;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_INTENT_MSGEXTRA_NULL = 114188;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_INTENT_UAFMSG_NULL = 114189;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_FIDOINTENT_TYPE_INVALID = 114190;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_REGCALLBACK_SUC_INVALID = 114191;
    public static final int HYPR_DISPLAY_CODE_ACT_DEREGAAIDS_DEREGCALLBACK_SUC_INVALID = 114192;

    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_OPDATA_MISSING = 116100;
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_JSON_EXCEPTION = 116101;
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_HYPRPERSONAA_NULL = 116103;
    /**
     * 116102 is declared after 116103, so the first four get-registrations codes are not in
     * numeric order.
     */
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_OPDATA_NULL = 116102;
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_ACTRESUME_GETREGDATA_EMPTY = 116104;
    /**
     * From the request-code case onward, the get-registrations codes keep the same last digits as
     * the dereg AAID codes: 116105 and 114185, 116106 and 114186, up to 116110 and 114190, each
     * pair 1920 apart.
     */
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_ACTRESULT_REQCODE_INVALID = 116105;

    //! this is the display code used when the status of an act result in the action resume is not set 
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_ERRRES_NOSTATUS = 116106;
    //! this is the display code used the optype in intent is invalid 
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_INTENT_OP_NULL = 116107;
    //! this is the display code used the msgextra in intent is invalid 
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_INTENT_MSGEXTRA_NULL = 116108;
    //! this is the display code used the uafmessage in intent is invalid 
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_INTENT_UAFMSG_NULL = 116109;
    //! this is the display code used when the fido intent type is invalid
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_FIDOINTENT_TYPE_INVALID = 116110;
    //! this is the display code used when the success callback is invalid
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_CALLBACK_SUC_INVALID = 116111;
    //! this is the display code used when the dereg callback instance is invalid
    public static final int HYPR_DISPLAY_CODE_ACT_GETREGAAIDS_DEREGCALLBACK_INST_INVALID = 116112;

    /**
     * Named as a server code, not a display code. Its seven digits start with 120, which no
     * display code in this class uses, so it cannot equal any of them.
     */
    public static final int HYPR_SERVER_CODE_NO_AUTH_FOUND = 1201013;
    /**
     * The second server code, 1202045. It also differs from every display code here, and from
     * 1201013 in its fourth digit.
     */
    public static final int HYPR_SERVER_CODE_NO_AUTH_PAYLOAD_FOUND = 1202045;
    
    
    /**
     * The only String constant and fixed English text. It carries no code, so nothing here ties it
     * to any of the numbers above, and as a literal in Java source it reads the same under any
     * device locale.
     */
    public static final String DEFAULT_OPERATION_FAILED_TEXT = "Operation Failed. Please try again or contact your support for more detail.";







}
