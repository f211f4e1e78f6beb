package com.mirinix.hyprandroidcommon.fidomodel.constants;

/**
 * The UAF intent types. The name travels in the "UAFIntentType" extra (UafIntentKeys) and is read
 * back with valueOf, so the names must match the other side of the intent exchange.
 */
public enum UafIntentType {
    DISCOVER,
    DISCOVER_RESULT,
    CHECK_POLICY,
    CHECK_POLICY_RESULT,
    UAF_OPERATION,
    UAF_OPERATION_RESULT,
    UAF_OPERATION_COMPLETION_STATUS
}
