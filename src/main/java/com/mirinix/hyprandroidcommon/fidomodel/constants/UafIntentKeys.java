/*
 * Gives the string names used to build and read Android intents for UAF operations: one action,
 * two MIME types and the keys for intent extras.
 */
package com.mirinix.hyprandroidcommon.fidomodel.constants;

public final class UafIntentKeys {
    // Intent action for FIDO_OPERATION
    public static final String HYPR_FIDO_OPERATION_INTENT_ACTION = "org.fidoalliance.intent.FIDO_OPERATION";

    /**
     * One action serves both MIME types, so the type is what tells a client message from an ASM
     * message.
     */
    public static final String HYPR_FIDO_CLIENT_INTENT_TYPE = "application/fido.uaf_client+json";
    public static final String HYPR_FIDO_ASM_INTENT_TYPE = "application/fido.uaf_asm+json";
    public static final String HYPR_FIDO_INTENT_EXTRA_KEY_COMPONENT_NAME = "componentName";
    public static final String HYPR_FIDO_INTENT_EXTRA_KEY_UAF_INTENT_TYPE = "UAFIntentType";

    /**
     * Each key must match the literal the other side uses to put or get the extra; if they differ,
     * the lookup gets nothing.
     */
    public static final String HYPR_FIDO_INTENT_EXTRA_KEY_ERROR_CODE = "errorCode";
    public static final String HYPR_FIDO_INTENT_EXTRA_KEY_RESPONSE_CODE = "responseCode";
    public static final String HYPR_FIDO_INTENT_EXTRA_KEY_MESSAGE = "message";

    public static final String HYPR_FIDO_INTENT_EXTRA_KEY_CHANNEL_BINDINGS = "channelBindings";
    public static final String HYPR_FIDO_INTENT_EXTRA_KEY_DISCOVERY_DATA = "discoveryData";
    public static final String HYPR_FIDO_INTENT_EXTRA_KEY_ORIGIN = "origin";
}
