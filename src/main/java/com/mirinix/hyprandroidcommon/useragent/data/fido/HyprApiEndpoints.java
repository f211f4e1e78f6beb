/*
 * Holds the relative paths of the server endpoints the client calls: FIDO conformance,
 * out-of-band, versioned, device-API, logging and certificate routes, one serializable object per
 * server. Each constructor first runs init, which writes a default into every path field, and the
 * two argument constructors then overwrite their own subset of fields. Each getter and setter
 * reads or writes only its one field. Around that access it also advances the two static guard
 * counters, each time adding an odd constant and reducing mod 128. The conditional throws in those
 * methods test the counters' parity, and that parity never changes, so the throws are never
 * reached.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import java.io.Serializable;

/**
 * Object representing the location of FIDO operation endpoints for a given server
 */
public final class HyprApiEndpoints implements Serializable
{
    /**
     * Java serialization checks this tag, and a stream written with a different value is rejected
     * with InvalidClassException. Reading an object back does not run this class's constructors or
     * init, so every path comes from the stream; the static guards are not part of it.
     */
    private static final long serialVersionUID = 0x002AL;

    // Control-flow guard counters: oddGuard always holds an odd value and evenGuard an even one,
    // so the division-by-zero and null-dereference branches below are never taken.
    private static int oddGuard = 1;
    /**
     * Both statics are shared by all instances and all threads; nothing resets them, they only
     * advance. Every write sets one guard to the other guard plus an odd constant of at most 125,
     * reduced mod 128. So an odd value only ever lands in oddGuard and an even one in evenGuard,
     * even when calls interleave. The sum stays below 253, so there is no overflow, and taking it
     * mod an even number keeps its parity. From the start values, init stores 0 + 67 = 67 in
     * oddGuard and then 67 + 19 = 86 in evenGuard.
     */
    private static int evenGuard = 0;
    
    //The server-info endpoint location
    private String serverInfoEndpoint;
    
    //the out-of-band QR fallback path
    private String qrFallback;
    
    //the device api signal endpoint
    private String deviceApiSignal;
    
    //The fido conformance endpoint locations
    private String regInitEndpoint;
    /**
     * Filled from the constructor argument regRespEndpoint; the argument names end in Req/Resp
     * while these fields end in Init/Complete.
     */
    private String regCompleteEndpoint;
    /**
     * Its default is the same Get path that regInitEndpoint and deregEndpoint get, so three of
     * these fields start out holding equal strings.
     */
    private String authInitEndpoint;
    private String authCompleteEndpoint;
    private String deregEndpoint;
    
    //The out-of-band endpoint locations
    private String oobLicenseDeviceSetupEndpoint;
    /**
     * This field, oobLicenseDeviceSetupEndpoint and the versioned device paths down to the
     * pending-auth check get their defaults as literals written inside init, with no public
     * DEFAULT_ constant. A fresh instance's getters are the only way to read those defaults.
     */
    private String oobVersionedMagicLinkEndpoint;
    private String oobVersionedDeviceSetupEndpoint;
    private String oobVersionedDeviceWsAuthorizeUnlockEndpoint;
    private String oobVersionedDeviceWsAuthorizeCompleteEndpoint;
    private String oobVersionedDeviceWsAuthorizeCancelEndpoint;
    private String oobVersionedDeviceWsStatusEndpoint;
    private String oobVersionedDeviceWsDeregisterEndpoint;
    private String oobVersionedDeviceBrowserDeregisterEndpoint;
    private String oobVersionedDeviceWsLockEndpoint;
    private String oobVersionedDevicePendingAuthCheckEndpoint;
    private String oobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint;
    private String oobVersionedDeviceGetAuthWithSessionIdEndpoint;
    private String versionedAuditEndpoint;
    private String updatePushTokenEndpoint;
    private String registrationCancelEndpoint;
    private String authenticationCancelEndpoint;
    private String authenticationFailedEndpoint;
    /**
     * The eight-argument constructor sets this field, but not the versioned or async register
     * paths next to it, which keep init's values.
     */
    private String oobDeviceRegisterEndpoint;
    private String oobDeviceRegisterAsyncEndpoint;
    private String oobVersionedDeviceRegisterEndpoint;
    private String versionedFeaturesEndpoint;
    private String versionedFeaturesRpAppsEndpoint;
    /**
     * Defaults to a path under rp/token/; no constructor takes it, so only its setter or init
     * changes it.
     */
    private String tokenEndpointExchangeEndpoint;
    /**
     * The secure and unsecure log paths differ only by the rp/deviceapi/ prefix on the secure one.
     */
    private String logSubmissionSecureEndpoint;
    private String logSubmissionUnsecureEndpoint;
    private String certRetrievalEndpoint;
    /**
     * Defaults to the certificate retrieval path with /confirm appended.
     */
    private String certRetrievalConfirmEndpoint;
    
    /**
     * The eight-argument constructor sets all five unversioned out-of-band FIDO paths. By default
     * the registration request, authentication request and deregistration paths are the same
     * string.
     */
    private String oobRegReqEndpoint;
    private String oobRegRespEndpoint;
    private String oobAuthReqEndpoint;
    private String oobAuthRespEndpoint;
    private String oobDeregEndpoint;

    /**
     * No constructor takes these versioned paths, so they change only through their setters or go
     * back to the defaults when init runs again. Three of them again share one default.
     */
    private String oobVersionedRegReqEndpoint;
    private String oobVersionedRegRespEndpoint;
    private String oobVersionedAuthReqEndpoint;
    private String oobVersionedAuthRespEndpoint;
    private String oobVersionedDeregEndpoint;

    //The device api endpoint locations
    private String deviceApiWsStatusEndpoint;
    /**
     * These and deviceApiWsStatusEndpoint take their defaults from the DEFAULT_DEVICEAPI_
     * constants, and no constructor overrides them.
     */
    private String deviceApiAuditEndpoint;
    private String deviceApiWsUnlockEndpoint;
    private String deviceApiWsUnlockCompleteEndpoint;
    private String deviceApiWsUnlockCancelEndpoint;
    private String deviceApiWsDeregisterEndpoint;
    private String deviceApiDeregisterEndpoint;
    private String deviceApiWsLockEndpoint;
    
    //Default endpoint locations
    public static final String DEFAULT_LOG_SUBMISSION_SECURE_ENDPOINT = "rp/deviceapi/logs/binary";
    /**
     * Same logs/binary tail as the secure constant above, without the rp/deviceapi/ prefix.
     */
    public static final String DEFAULT_LOG_SUBMISSION_UNSECURE_ENDPOINT = "logs/binary";
    public static final String DEFAULT_OOB_DEVICE_REGISTER_ENDPOINT = "rp/device/registrations";
    public static final String DEFAULT_OOB_VERSIONED_DEVICE_REGISTER_ENDPOINT = "rp/versioned/device/registrations";
    public static final String DEFAULT_OOB_DEVICE_REGISTER_ASYNC_ENDPOINT = "rp/device/reg";
    /**
     * The confirm constant below repeats this path as a separate literal, so editing one does not
     * change the other.
     */
    public static final String DEFAULT_CERT_RETRIEVAL_ENDPOINT = "rp/deviceapi/device/query/ws/status/reg";
    public static final String DEFAULT_CERT_RETRIEVAL_CONFIRM_ENDPOINT = "rp/deviceapi/device/query/ws/status/reg/confirm";
    /**
     * The registration, authentication and deregistration request constants all hold this same
     * value but are declared apart, so each can change on its own.
     */
    public static final String DEFAULT_OOB_FIDO_REG_REQ_ENDPOINT = "rp/fido/get";
    public static final String DEFAULT_OOB_FIDO_REG_RESP_ENDPOINT = "rp/fido/send/reg";
    public static final String DEFAULT_OOB_FIDO_AUTH_REQ_ENDPOINT = "rp/fido/get";
    public static final String DEFAULT_OOB_FIDO_AUTH_RESP_ENDPOINT = "rp/fido/send/auth";
    public static final String DEFAULT_OOB_FIDO_DEREG_REQ_ENDPOINT = "rp/fido/get";
    public static final String DEFAULT_TOKEN_ENDPOINT_EXCHANGE_ENDPOINT = "rp/token/endpoint/exchange/devicekey";
    /**
     * The versioned request constants insert versioned/ after rp/; the three request constants
     * here again share one value.
     */
    public static final String DEFAULT_OOB_VERSIONED_FIDO_REG_REQ_ENDPOINT = "rp/versioned/fido/get";
    public static final String DEFAULT_OOB_VERSIONED_FIDO_REG_RESP_ENDPOINT = "rp/versioned/fido/send/reg";
    public static final String DEFAULT_OOB_VERSIONED_FIDO_AUTH_REQ_ENDPOINT = "rp/versioned/fido/get";
    public static final String DEFAULT_OOB_VERSIONED_FIDO_AUTH_RESP_ENDPOINT = "rp/versioned/fido/send/auth";
    public static final String DEFAULT_OOB_VERSIONED_FIDO_DEREG_REQ_ENDPOINT = "rp/versioned/fido/get";
    public static final String DEFAULT_SERVER_INFO = "info"; //The server-info endpoint location
    /**
     * The versioned audit, push-token, registration-cancel and features defaults all sit under
     * rp/versioned/. The two authentication defaults below sit under rp/oob/device/ instead.
     */
    public static final String DEFAULT_VERSIONED_AUDIT_ENDPOINT = "rp/versioned/audit";
    public static final String DEFAULT_VERSIONED_UPDATE_PUSH_TOKEN_ENDPOINT = "rp/versioned/deviceconfig/pushtoken";
    public static final String DEFAULT_VERSIONED_REGISTRATION_CANCEL_ENDPOINT = "rp/versioned/registration/cancel";
    /**
     * Ends with a slash, unlike the failed path below, so anything appended directly after it
     * starts a new path segment.
     */
    public static final String DEFAULT_VERSIONED_AUTHENTICATION_CANCEL_ENDPOINT = "rp/oob/device/authentication/requests/cancel/";
    public static final String DEFAULT_VERSIONED_AUTHENTICATION_FAILED_ENDPOINT = "rp/oob/device/authentication/requests/failed";
    public static final String DEFAULT_VERSIONED_FEATURES_ENDPOINT = "rp/versioned/features";
    public static final String DEFAULT_VERSIONED_FEATURES_RPAPPS_ENDPOINT = "rp/versioned/features/rpapps";
    /**
     * The protected variant lives under rp/deviceapi/, while the plain session-id path on the next
     * line lives under rp/oob/qr/.
     */
    public static final String DEFAULT_OOB_GET_AUTH_WITH_SESSION_ID_PROTECTED_ENDPOINT = "rp/deviceapi/oob/qr/message";
    public static final String DEFAULT_OOB_GET_AUTH_WITH_SESSION_ID_ENDPOINT="rp/oob/qr/device/message";
    public static final String DEFAULT_DEVICEAPI_AUDIT = "rp/deviceapi/audit";
    public static final String DEFAULT_DEVICEAPI_WS_DEREGISTER = "rp/deviceapi/device/ws/deregister";
    public static final String DEFAULT_DEVICEAPI_WS_UNLOCK = "rp/deviceapi/device/authorize/ws/unlock";
    /**
     * The complete and cancel defaults for the device-API unlock end with a slash; the unlock path
     * itself does not.
     */
    public static final String DEFAULT_DEVICEAPI_WS_UNLOCK_COMPLETE = "rp/deviceapi/device/authorize/ws/complete/";
    public static final String DEFAULT_DEVICEAPI_WS_UNLOCK_CANCEL = "rp/deviceapi/device/authorize/ws/cancel/";
    public static final String DEFAULT_DEVICEAPI_WS_STATUS = "rp/deviceapi/device/query/ws/status";
    public static final String DEFAULT_DEVICEAPI_SIGNAL = "rp/deviceapi/signal";
    /**
     * The only default that begins with a slash; it also ends with one.
     */
    public static final String DEFAULT_QR_FALLBACK = "/rp/device/pendingqr/";
    /**
     * All conformance defaults start with HYPR/rest/conformance/. Registration init,
     * authentication init and deregistration use the same Get path, and only the two Send paths
     * differ.
     */
    public static final String DEFAULT_REG_RESP_ENDPOINT = "HYPR/rest/conformance/Send/Reg";
    public static final String DEFAULT_AUTH_INIT_REQ_ENDPOINT = "HYPR/rest/conformance/Get";
    public static final String DEFAULT_AUTH_RESP_ENDPOINT = "HYPR/rest/conformance/Send/Auth";
    public static final String DEFAULT_DEREG_ENDPOINT = "HYPR/rest/conformance/Get";
    public static final String DEFAULT_DEVICEAPI_WS_LOCK = "rp/deviceapi/device/ws/lock";
    public static final String DEFAULT_DEVICEAPI_DEREGISTER = "rp/deviceapi/device/deregister";
    /**
     * Declared last but read first in init; declaration order does not matter because every
     * DEFAULT_ value is a compile-time constant.
     */
    public static final String DEFAULT_REG_INIT_REQ_ENDPOINT = "HYPR/rest/conformance/Get";

    /**
     * Leaves every path at the value init gives it.
     */
    public HyprApiEndpoints()
    {
        init();
    }
    
    /**
     * Constructor for the endpoint data object.
     * 
     * @param oobLicenseDeviceSetupEndpoint
     * @param oobVersionedDeviceSetupEndpoint
     * @param oobDeviceRegisterEndpoint
     * @param oobRegReqEndpoint
     * @param oobRegRespEndpoint
     * @param oobAuthReqEndpoint
     * @param oobAuthRespEndpoint
     * @param oobDeregEndpoint
     */
    public HyprApiEndpoints(String oobLicenseDeviceSetupEndpoint, String oobVersionedDeviceSetupEndpoint,
            String oobDeviceRegisterEndpoint, String oobRegReqEndpoint, String oobRegRespEndpoint,
            String oobAuthReqEndpoint, String oobAuthRespEndpoint, String oobDeregEndpoint)
    {
        // init must come first. If it ran after these assignments, it would overwrite them with
        // defaults. The arguments are stored without any check, so a null argument leaves that
        // field null and its getter returns null.
        init();
        // Only these eight fields take arguments; the conformance, versioned and device-API paths
        // keep their defaults.
        this.oobLicenseDeviceSetupEndpoint = oobLicenseDeviceSetupEndpoint;
        this.oobVersionedDeviceSetupEndpoint = oobVersionedDeviceSetupEndpoint;
        this.oobDeviceRegisterEndpoint = oobDeviceRegisterEndpoint;
        this.oobRegReqEndpoint = oobRegReqEndpoint;
        this.oobRegRespEndpoint = oobRegRespEndpoint;
        this.oobAuthReqEndpoint = oobAuthReqEndpoint;
        this.oobAuthRespEndpoint = oobAuthRespEndpoint;
        this.oobDeregEndpoint = oobDeregEndpoint;
    }
    
    /**
     * Sets just the five conformance routes; everything else stays at init's defaults.
     */
    public HyprApiEndpoints(String regInitReqEndpoint, String regRespEndpoint, String authInitReqEndpoint,
            String authRespEndpoint, String deregEndpoint)
    {
        // Same order rule as the eight-argument constructor: defaults first, then the arguments on
        // top.
        init();
        this.regInitEndpoint = regInitReqEndpoint;
        this.regCompleteEndpoint = regRespEndpoint;
        this.authInitEndpoint = authInitReqEndpoint;
        this.authCompleteEndpoint = authRespEndpoint;
        this.deregEndpoint = deregEndpoint;
    }
    
    // Resets every endpoint location to its default
    public final void init()
    {
        // Advances the guards like every accessor; from the start values this stores 67 in
        // oddGuard.
        int step = evenGuard + 67;
        oddGuard = step % 128;
    	
        // Calling init on an existing object discards every value set earlier through setters or
        // constructors. None of these assignments reads another field, so their order does not
        // matter.
        serverInfoEndpoint = DEFAULT_SERVER_INFO;
        oobVersionedMagicLinkEndpoint = "rp/versioned/magiclink/register";
        oobLicenseDeviceSetupEndpoint = "license/device/setup";
        oobVersionedDeviceSetupEndpoint = "rp/versioned/device/setup";
        oobVersionedDeviceWsAuthorizeUnlockEndpoint = "rp/versioned/device/authorize/ws/unlock";
        oobVersionedDeviceWsAuthorizeCompleteEndpoint = "rp/versioned/device/authorize/ws/complete/";
        oobVersionedDeviceWsAuthorizeCancelEndpoint = "rp/versioned/device/authorize/ws/cancel";
        oobVersionedDeviceWsStatusEndpoint = "rp/versioned/device/query/ws/status";
        oobVersionedDeviceWsDeregisterEndpoint = "rp/versioned/device/ws/deregister";
        oobVersionedDeviceBrowserDeregisterEndpoint = "rp/versioned/device/deregister";
        oobVersionedDeviceWsLockEndpoint = "rp/versioned/device/ws/lock";
        oobVersionedDevicePendingAuthCheckEndpoint = "rp/oob/device/authentication/request";
        // From here on every default comes from a public constant, so the DEFAULT_ fields and a
        // fresh instance agree.
        oobVersionedDeviceGetAuthWithSessionIdEndpoint = DEFAULT_OOB_GET_AUTH_WITH_SESSION_ID_ENDPOINT;
        oobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint = DEFAULT_OOB_GET_AUTH_WITH_SESSION_ID_PROTECTED_ENDPOINT;
        versionedAuditEndpoint = DEFAULT_VERSIONED_AUDIT_ENDPOINT;
        updatePushTokenEndpoint = DEFAULT_VERSIONED_UPDATE_PUSH_TOKEN_ENDPOINT;
        registrationCancelEndpoint = DEFAULT_VERSIONED_REGISTRATION_CANCEL_ENDPOINT;
        authenticationCancelEndpoint = DEFAULT_VERSIONED_AUTHENTICATION_CANCEL_ENDPOINT;
        authenticationFailedEndpoint = DEFAULT_VERSIONED_AUTHENTICATION_FAILED_ENDPOINT;
        
        oobDeviceRegisterEndpoint = DEFAULT_OOB_DEVICE_REGISTER_ENDPOINT;
        oobVersionedDeviceRegisterEndpoint = DEFAULT_OOB_VERSIONED_DEVICE_REGISTER_ENDPOINT;
        oobDeviceRegisterAsyncEndpoint = DEFAULT_OOB_DEVICE_REGISTER_ASYNC_ENDPOINT;
        versionedFeaturesEndpoint = DEFAULT_VERSIONED_FEATURES_ENDPOINT;
        versionedFeaturesRpAppsEndpoint = DEFAULT_VERSIONED_FEATURES_RPAPPS_ENDPOINT;
        tokenEndpointExchangeEndpoint = DEFAULT_TOKEN_ENDPOINT_EXCHANGE_ENDPOINT;
        logSubmissionSecureEndpoint = DEFAULT_LOG_SUBMISSION_SECURE_ENDPOINT;
        logSubmissionUnsecureEndpoint = DEFAULT_LOG_SUBMISSION_UNSECURE_ENDPOINT;
        certRetrievalEndpoint = DEFAULT_CERT_RETRIEVAL_ENDPOINT;
        certRetrievalConfirmEndpoint = DEFAULT_CERT_RETRIEVAL_CONFIRM_ENDPOINT;

        oobRegReqEndpoint = DEFAULT_OOB_FIDO_REG_REQ_ENDPOINT;
        oobRegRespEndpoint = DEFAULT_OOB_FIDO_REG_RESP_ENDPOINT;
        oobAuthReqEndpoint = DEFAULT_OOB_FIDO_AUTH_REQ_ENDPOINT;
        oobAuthRespEndpoint = DEFAULT_OOB_FIDO_AUTH_RESP_ENDPOINT;
        oobDeregEndpoint = DEFAULT_OOB_FIDO_DEREG_REQ_ENDPOINT;

        oobVersionedRegReqEndpoint = DEFAULT_OOB_VERSIONED_FIDO_REG_REQ_ENDPOINT;
        oobVersionedRegRespEndpoint = DEFAULT_OOB_VERSIONED_FIDO_REG_RESP_ENDPOINT;
        oobVersionedAuthReqEndpoint = DEFAULT_OOB_VERSIONED_FIDO_AUTH_REQ_ENDPOINT;
        oobVersionedAuthRespEndpoint = DEFAULT_OOB_VERSIONED_FIDO_AUTH_RESP_ENDPOINT;
        oobVersionedDeregEndpoint = DEFAULT_OOB_VERSIONED_FIDO_DEREG_REQ_ENDPOINT;
        
        // The five-argument constructor overwrites these right after init returns.
        regInitEndpoint = DEFAULT_REG_INIT_REQ_ENDPOINT;
        regCompleteEndpoint = DEFAULT_REG_RESP_ENDPOINT;
        authInitEndpoint = DEFAULT_AUTH_INIT_REQ_ENDPOINT;
        authCompleteEndpoint = DEFAULT_AUTH_RESP_ENDPOINT;
        deregEndpoint = DEFAULT_DEREG_ENDPOINT;
        deviceApiWsStatusEndpoint = DEFAULT_DEVICEAPI_WS_STATUS;
        deviceApiAuditEndpoint = DEFAULT_DEVICEAPI_AUDIT;
        deviceApiWsUnlockEndpoint = DEFAULT_DEVICEAPI_WS_UNLOCK;
        deviceApiWsUnlockCompleteEndpoint = DEFAULT_DEVICEAPI_WS_UNLOCK_COMPLETE;
        deviceApiWsUnlockCancelEndpoint = DEFAULT_DEVICEAPI_WS_UNLOCK_CANCEL;
        deviceApiWsDeregisterEndpoint = DEFAULT_DEVICEAPI_WS_DEREGISTER;
        deviceApiDeregisterEndpoint = DEFAULT_DEVICEAPI_DEREGISTER;
        deviceApiWsLockEndpoint = DEFAULT_DEVICEAPI_WS_LOCK;
        // Declared near the top of the class but reset last; the order has no effect, as the
        // assignments are independent.
        deviceApiSignal = DEFAULT_DEVICEAPI_SIGNAL;
        qrFallback = DEFAULT_QR_FALLBACK;
        // Odd plus 19 gives an even sum; with oddGuard 67 that is 86, which becomes evenGuard.
        step = oddGuard + 19;
        evenGuard = step % 128;
        // 86 % 2 is 0, so the division by zero is not reached. It would throw ArithmeticException
        // only if the sum were odd.
        if (step % 2 != 0)
        {
            int unreachable = 45 / 0;
        }
    }

    /**
     * Returns the stored path, info after init unless a setter replaced it. With evenGuard 86, the
     * first step stores 141 % 128 = 13 in oddGuard.
     */
    public final String getServerInfoEndpoint()
    {
        int step = evenGuard + 55;
        oddGuard = step % 128;
        String retval = serverInfoEndpoint;
        step = oddGuard + 97;
        evenGuard = step % 128;
        return retval;
    }
    
    /**
     * Stores the argument as given, with no null or format check.
     */
    public final void setServerInfoEndpoint(String serverInfoEndpoint)
    {
        int step = oddGuard + 105;
        evenGuard = step % 128;
        this.serverInfoEndpoint = serverInfoEndpoint;
        step = evenGuard + 53;
        oddGuard = step % 128;
    }

    /**
     * With oddGuard 67, 67 + 55 = 122 is even, so the division branch is skipped and the stored
     * path is returned.
     */
    public final String getOobLicenseDeviceSetupEndpoint()
    {
        int step = oddGuard + 55;
        evenGuard = step % 128;
        String retval = oobLicenseDeviceSetupEndpoint;
        if (step % 2 != 0)
        {
            int unreachable = 21 / 0;
        }
        return retval;
    }
    
    /**
     * The eight-argument constructor also writes this field, and this setter can replace it
     * afterwards. With evenGuard 86, the second step gives 97, which is odd, so the null-receiver
     * call is skipped.
     */
    public final void setOobLicenseDeviceSetupEndpoint(String oobLicenseDeviceSetupEndpoint)
    {
        int step = evenGuard + 59;
        oddGuard = step % 128;
        this.oobLicenseDeviceSetupEndpoint = oobLicenseDeviceSetupEndpoint;
        step = evenGuard + 11;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
    }

    /**
     * Both steps read oddGuard, so each leaves an even number in evenGuard. With oddGuard 13, 13 +
     * 53 = 66 fails the odd test.
     */
    public final String getOobVersionedMagicLinkEndpoint()
    {
        int step = oddGuard + 125;
        evenGuard = step % 128;
        String retval = oobVersionedMagicLinkEndpoint;
        step = oddGuard + 53;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        return retval;
    }
   
    /**
     * With oddGuard 13, 13 + 111 = 124 is even, so the division is not reached.
     */
    public final void setOobVersionedMagicLinkEndpoint(String oobVersionedMagicLinkEndpoint)
    {
        int step = oddGuard + 17;
        evenGuard = step % 128;
        this.oobVersionedMagicLinkEndpoint = oobVersionedMagicLinkEndpoint;
        step = oddGuard + 111;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int unreachable = 86 / 0;
        }
    }

    /**
     * Both checks add an odd constant to the unchanged evenGuard. With 86, that gives 125 and then
     * 197, stored as 69; both are odd, so neither null call runs.
     */
    public final String getOobVersionedDeviceSetupEndpoint()
    {
        int step = evenGuard + 39;
        oddGuard = step % 128;
        String retval = oobVersionedDeviceSetupEndpoint;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        step = evenGuard + 111;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        return retval;
    }
    
    /**
     * The parity flag is taken before the field write and tested after it, so the new value is
     * already stored when the test runs. With oddGuard 13, 13 + 107 = 120 makes the flag false.
     */
    public final void setOobVersionedDeviceSetupEndpoint(String oobVersionedDeviceSetupEndpoint)
    {
        int step = oddGuard + 107;
        evenGuard = step % 128;
        boolean odd = step % 2 != 0;
        this.oobVersionedDeviceSetupEndpoint = oobVersionedDeviceSetupEndpoint;
        if (odd)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        step = oddGuard + 17;
        evenGuard = step % 128;
    }
    
    public final String getOobVersionedDeviceWsAuthorizeUnlockEndpoint()
    {
        int step = evenGuard + 37;
        oddGuard = step % 128;
        String retval = oobVersionedDeviceWsAuthorizeUnlockEndpoint;
        step = oddGuard + 9;
        evenGuard = step % 128;
        return retval;
    }
    
    /**
     * oddGuard plus 101 is even, for example 69 + 101 = 170, stored as 42, so the null array read
     * is skipped.
     */
    public final void setOobVersionedDeviceWsAuthorizeUnlockEndpoint(String oobVersionedDeviceWsAuthorizeUnlockEndpoint)
    {
        int step = oddGuard + 101;
        evenGuard = step % 128;
        boolean odd = step % 2 != 0;
        this.oobVersionedDeviceWsAuthorizeUnlockEndpoint = oobVersionedDeviceWsAuthorizeUnlockEndpoint;
        if (odd)
        {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the path whose default ends with a slash, unlike the cancel path's default.
     */
    public final String getOobVersionedDeviceWsAuthorizeCompleteEndpoint()
    {
        int step = evenGuard + 81;
        oddGuard = step % 128;
        String retval = oobVersionedDeviceWsAuthorizeCompleteEndpoint;
        if (step % 2 == 0)
        {
            int unreachable = 94 / 0;
        }
        return retval;
    }
   
    /**
     * With oddGuard 1, 1 + 33 = 34 is even, so the odd test fails.
     */
    public final void setOobVersionedDeviceWsAuthorizeCompleteEndpoint(String oobVersionedDeviceWsAuthorizeCompleteEndpoint)
    {
        int step = oddGuard + 1;
        evenGuard = step % 128;
        this.oobVersionedDeviceWsAuthorizeCompleteEndpoint = oobVersionedDeviceWsAuthorizeCompleteEndpoint;
        step = oddGuard + 33;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
    }

    public final String getOobVersionedDeviceWsAuthorizeCancelEndpoint()
    {
        int step = oddGuard + 105;
        evenGuard = step % 128;
        String retval = oobVersionedDeviceWsAuthorizeCancelEndpoint;
        if (step % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        step = oddGuard + 95;
        evenGuard = step % 128;
        return retval;
    }

    /**
     * evenGuard 42 plus 59 gives 101 in oddGuard; the even flag is false, so the write is followed
     * by no throw.
     */
    public final void setOobVersionedDeviceWsAuthorizeCancelEndpoint(String oobVersionedDeviceWsAuthorizeCancelEndpoint)
    {
        int step = evenGuard + 59;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.oobVersionedDeviceWsAuthorizeCancelEndpoint = oobVersionedDeviceWsAuthorizeCancelEndpoint;
        if (even)
        {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * The second step reads the oddGuard just written. From evenGuard 0, that is 25, then 25 + 121
     * = 146, stored as 18. The test checks 146 before reduction; since 128 is even, both numbers
     * share parity.
     */
    public final String getOobVersionedDeviceWsStatusEndpoint()
    {
        int step = evenGuard + 25;
        oddGuard = step % 128;
        String retval = oobVersionedDeviceWsStatusEndpoint;
        step = oddGuard + 121;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        return retval;
    }

    public final void setOobVersionedDeviceWsStatusEndpoint(String oobVersionedDeviceWsStatusEndpoint)
    {
        int step = evenGuard + 33;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.oobVersionedDeviceWsStatusEndpoint = oobVersionedDeviceWsStatusEndpoint;
        if (even)
        {
            int unreachable = 89 / 0;
        }
    }

    /**
     * From oddGuard 25, 25 + 125 = 150 leaves 22 in evenGuard, then 22 + 61 = 83 goes to oddGuard.
     */
    public final String getOobVersionedDeviceWsDeregisterEndpoint()
    {
        int step = oddGuard + 125;
        evenGuard = step % 128;
        String retval = oobVersionedDeviceWsDeregisterEndpoint;
        step = evenGuard + 61;
        oddGuard = step % 128;
        return retval;
    }

    /**
     * Both steps read the same evenGuard, so oddGuard is written twice and the second write wins.
     * With 22 that is 115 and then 53.
     */
    public final void setOobVersionedDeviceWsDeregisterEndpoint(String oobVersionedDeviceWsDeregisterEndpoint)
    {
        int step = evenGuard + 93;
        oddGuard = step % 128;
        this.oobVersionedDeviceWsDeregisterEndpoint = oobVersionedDeviceWsDeregisterEndpoint;
        step = evenGuard + 31;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
    }

    /**
     * The stored default is rp/versioned/device/deregister, the browser path, distinct from the
     * ws/deregister path above.
     */
    public final String getOobVersionedDeviceBrowserDeregisterEndpoint()
    {
        int step = oddGuard + 109;
        evenGuard = step % 128;
        String retval = oobVersionedDeviceBrowserDeregisterEndpoint;
        if (step % 2 != 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        step = evenGuard + 101;
        oddGuard = step % 128;
        return retval;
    }

    /**
     * The odd flag comes from oddGuard plus 45, an even sum, so the null call is skipped.
     */
    public final void setOobVersionedDeviceBrowserDeregisterEndpoint(String oobVersionedDeviceBrowserDeregisterEndpoint)
    {
        int step = oddGuard + 45;
        evenGuard = step % 128;
        boolean odd = step % 2 != 0;
        this.oobVersionedDeviceBrowserDeregisterEndpoint = oobVersionedDeviceBrowserDeregisterEndpoint;
        if (odd)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        step = oddGuard + 65;
        evenGuard = step % 128;
    }

    /**
     * With oddGuard 53, 53 + 29 = 82 goes to evenGuard, then 82 + 99 = 181 is odd, so the ==0 test
     * fails.
     */
    public final String getOobVersionedDeviceWsLockEndpoint()
    {
        int step = oddGuard + 29;
        evenGuard = step % 128;
        String retval = oobVersionedDeviceWsLockEndpoint;
        step = evenGuard + 99;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            int length = ((Object[]) null).length;
        }
        return retval;
    }

    /**
     * With oddGuard 67, 67 + 75 = 142 is stored as 14, and the odd flag is false.
     */
    public final void setOobVersionedDeviceWsLockEndpoint(String oobVersionedDeviceWsLockEndpoint)
    {
        int step = oddGuard + 75;
        evenGuard = step % 128;
        boolean odd = step % 2 != 0;
        this.oobVersionedDeviceWsLockEndpoint = oobVersionedDeviceWsLockEndpoint;
        if (odd)
        {
            int unreachable = 22 / 0;
        }
    }

    /**
     * Its default, rp/oob/device/authentication/request, is not under rp/versioned/ despite the
     * getter's name.
     */
    public final String getOobVersionedDevicePendingAuthCheckEndpoint()
    {
        int step = evenGuard + 35;
        oddGuard = step % 128;
        String retval = oobVersionedDevicePendingAuthCheckEndpoint;
        if (step % 2 == 0)
        {
            int unreachable = 7 / 0;
        }
        return retval;
    }
 
    /**
     * Has no conditional throw; only the guards advance around the write.
     */
    public final void setOobVersionedDevicePendingAuthCheckEndpoint(String oobVersionedDevicePendingAuthCheckEndpoint)
    {
        int step = oddGuard + 9;
        evenGuard = step % 128;
        this.oobVersionedDevicePendingAuthCheckEndpoint = oobVersionedDevicePendingAuthCheckEndpoint;
        step = evenGuard + 53;
        oddGuard = step % 128;
    }
    
    /**
     * Returns the unprotected session-id path, rp/oob/qr/device/message by default.
     */
    public final String getOobVersionedDeviceGetAuthWithSessionIdEndpoint()
    {
        int step = evenGuard + 77;
        oddGuard = step % 128;
        String retval = oobVersionedDeviceGetAuthWithSessionIdEndpoint;
        if (step % 2 == 0)
        {
            int unreachable = 27 / 0;
        }
        step = oddGuard + 81;
        evenGuard = step % 128;
        return retval;
    }
    
    /**
     * evenGuard plus 103 is odd, so the even flag stays false after the write.
     */
    public final void setOobVersionedDeviceGetAuthWithSessionIdEndpoint(String oobVersionedDeviceGetAuthWithSessionIdEndpoint)
    {
        int step = evenGuard + 103;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.oobVersionedDeviceGetAuthWithSessionIdEndpoint = oobVersionedDeviceGetAuthWithSessionIdEndpoint;
        if (even)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
    }
   
    /**
     * Counterpart under rp/deviceapi/. The evenGuard just written plus 23 is odd, so the null
     * array read is skipped.
     */
    public final String getOobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint()
    {
        int step = oddGuard + 55;
        evenGuard = step % 128;
        String retval = oobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint;
        step = evenGuard + 23;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            int length = ((Object[]) null).length;
        }
        return retval;
    }
   
    /**
     * Has two guarded throws. With oddGuard 53, 53 + 57 = 110 makes the odd flag false. Then 110 +
     * 27 = 137, stored as 9, fails the even test.
     */
    public final void setOobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint(String oobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint)
    {
        int step = oddGuard + 57;
        evenGuard = step % 128;
        boolean odd = step % 2 != 0;
        this.oobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint = oobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint;
        if (odd)
        {
            int length = ((Object[]) null).length;
        }
        step = evenGuard + 27;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
    }

    /**
     * Has no branch; returns the versioned audit path and advances both guards.
     */
    public final String getVersionedAuditEndpoint()
    {
        int step = evenGuard + 109;
        oddGuard = step % 128;
        String retval = versionedAuditEndpoint;
        step = oddGuard + 91;
        evenGuard = step % 128;
        return retval;
    }

    /**
     * Writes the new path between two guard steps and has no throw branch.
     */
    public final void setVersionedAuditEndpoint(String versionedAuditEndpoint)
    {
        int step = evenGuard + 63;
        oddGuard = step % 128;
        this.versionedAuditEndpoint = versionedAuditEndpoint;
        step = oddGuard + 117;
        evenGuard = step % 128;
    }

    /**
     * evenGuard plus 55 is odd, so the null call for an even sum is skipped.
     */
    public final String getUpdatePushTokenEndpoint()
    {
        int step = evenGuard + 55;
        oddGuard = step % 128;
        String retval = updatePushTokenEndpoint;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        return retval;
    }
    
    /**
     * Stores the push-token path with no conditional throw.
     */
    public final void setUpdatePushTokenEndpoint(String updatePushTokenEndpoint)
    {
        int step = evenGuard + 69;
        oddGuard = step % 128;
        this.updatePushTokenEndpoint = updatePushTokenEndpoint;
        step = oddGuard + 97;
        evenGuard = step % 128;
    }

    /**
     * With oddGuard 9, 9 + 61 = 70 fails the odd test. Then 70 + 115 = 185, stored as 57, fails
     * the even test.
     */
    public final String getRegistrationCancelEndpoint()
    {
        int step = oddGuard + 61;
        evenGuard = step % 128;
        String retval = registrationCancelEndpoint;
        if (step % 2 != 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        step = evenGuard + 115;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            int unreachable = 14 / 0;
        }
        return retval;
    }

    /**
     * Both steps read oddGuard, so both sums are even and the odd test fails.
     */
    public final void setRegistrationCancelEndpoint(String registrationCancelEndpoint)
    {
        int step = oddGuard + 119;
        evenGuard = step % 128;
        this.registrationCancelEndpoint = registrationCancelEndpoint;
        step = oddGuard + 61;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int unreachable = 63 / 0;
        }
    }

    /**
     * Returns a path whose default ends with a slash; oddGuard plus 105 is even, so the division
     * is skipped.
     */
    public final String getAuthenticationCancelEndpoint()
    {
        int step = oddGuard + 105;
        evenGuard = step % 128;
        String retval = authenticationCancelEndpoint;
        if (step % 2 != 0)
        {
            int unreachable = 55 / 0;
        }
        return retval;
    }

    /**
     * With evenGuard 70, 70 + 75 = 145, stored as 17, makes the even flag false. Then 17 + 69 = 86
     * fails the odd test.
     */
    public final void setAuthenticationCancelEndpoint(String authenticationCancelEndpoint)
    {
        int step = evenGuard + 75;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.authenticationCancelEndpoint = authenticationCancelEndpoint;
        if (even)
        {
            int unreachable = 4 / 0;
        }
        step = oddGuard + 69;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int unreachable = 7 / 0;
        }
    }

    /**
     * An odd sum goes into oddGuard first, and then an even one into evenGuard, so both tests
     * fail.
     */
    public final String getAuthenticationFailedEndpoint()
    {
        int step = evenGuard + 79;
        oddGuard = step % 128;
        String retval = authenticationFailedEndpoint;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        step = oddGuard + 11;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        return retval;
    }

    /**
     * evenGuard plus 125 is odd; that odd value plus 49 is even, so the division is not reached.
     */
    public final void setAuthenticationFailedEndpoint(String authenticationFailedEndpoint)
    {
        int step = evenGuard + 125;
        oddGuard = step % 128;
        this.authenticationFailedEndpoint = authenticationFailedEndpoint;
        step = oddGuard + 49;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int unreachable = 94 / 0;
        }
    }

    /**
     * Returns rp/device/registrations by default, or whatever the eight-argument constructor or
     * the setter stored.
     */
    public final String getOobDeviceRegisterEndpoint()
    {
        int step = oddGuard + 73;
        evenGuard = step % 128;
        String retval = oobDeviceRegisterEndpoint;
        if (step % 2 != 0)
        {
            int unreachable = 85 / 0;
        }
        return retval;
    }

    /**
     * The second step reads the evenGuard just written, plus 29, which gives an odd sum; the even
     * test fails.
     */
    public final void setOobDeviceRegisterEndpoint(String oobDeviceRegisterEndpoint)
    {
        int step = oddGuard + 97;
        evenGuard = step % 128;
        this.oobDeviceRegisterEndpoint = oobDeviceRegisterEndpoint;
        step = evenGuard + 29;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
    }

    /**
     * oddGuard plus 79 is even, so the division under the odd test is skipped.
     */
    public final String getOobVersionedDeviceRegisterEndpoint()
    {
        int step = oddGuard + 79;
        evenGuard = step % 128;
        String retval = oobVersionedDeviceRegisterEndpoint;
        if (step % 2 != 0)
        {
            int unreachable = 78 / 0;
        }
        step = evenGuard + 69;
        oddGuard = step % 128;
        return retval;
    }

    /**
     * Both steps add to evenGuard, giving odd sums. The even flag is false and oddGuard is written
     * twice.
     */
    public final void setOobVersionedDeviceRegisterEndpoint(String oobVersionedDeviceRegisterEndpoint)
    {
        int step = evenGuard + 9;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.oobVersionedDeviceRegisterEndpoint = oobVersionedDeviceRegisterEndpoint;
        if (even)
        {
            int unreachable = 97 / 0;
        }
        step = evenGuard + 105;
        oddGuard = step % 128;
    }

    /**
     * Returns the async register path, rp/device/reg by default.
     */
    public final String getOobDeviceRegisterAsyncEndpoint()
    {
        int step = oddGuard + 43;
        evenGuard = step % 128;
        String retval = oobDeviceRegisterAsyncEndpoint;
        if (step % 2 != 0)
        {
            int unreachable = 66 / 0;
        }
        return retval;
    }

    /**
     * Has no conditional throw; the field is written between two guard steps.
     */
    public final void setOobDeviceRegisterAsyncEndpoint(String oobDeviceRegisterAsyncEndpoint)
    {
        int step = oddGuard + 19;
        evenGuard = step % 128;
        this.oobDeviceRegisterAsyncEndpoint = oobDeviceRegisterAsyncEndpoint;
        step = evenGuard + 79;
        oddGuard = step % 128;
    }

    /**
     * The second step, the stored even evenGuard plus 57, is odd, so the null array read is
     * skipped.
     */
    public final String getVersionedFeaturesEndpoint()
    {
        int step = oddGuard + 87;
        evenGuard = step % 128;
        String retval = versionedFeaturesEndpoint;
        step = evenGuard + 57;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            int length = ((Object[]) null).length;
        }
        return retval;
    }

    /**
     * oddGuard plus 11 is even, so the odd flag is false and the null call does not run.
     */
    public final void setVersionedFeaturesEndpoint(String versionedFeaturesEndpoint)
    {
        int step = oddGuard + 11;
        evenGuard = step % 128;
        boolean odd = step % 2 != 0;
        this.versionedFeaturesEndpoint = versionedFeaturesEndpoint;
        if (odd)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        step = oddGuard + 37;
        evenGuard = step % 128;
    }

    /**
     * Returns the RP-apps features path, distinct from the plain features path only by its
     * trailing /rpapps.
     */
    public final String getVersionedFeaturesRpAppsEndpoint()
    {
        int step = evenGuard + 91;
        oddGuard = step % 128;
        String retval = versionedFeaturesRpAppsEndpoint;
        step = oddGuard + 33;
        evenGuard = step % 128;
        return retval;
    }
    
    /**
     * Has no throw branch; both guards advance.
     */
    public final void setVersionedFeaturesRpAppsEndpoint(String versionedFeaturesRpAppsEndpoint)
    {
        int step = oddGuard + 105;
        evenGuard = step % 128;
        this.versionedFeaturesRpAppsEndpoint = versionedFeaturesRpAppsEndpoint;
        step = evenGuard + 41;
        oddGuard = step % 128;
    }

    /**
     * Both checks read the same oddGuard. With 17, 17 + 109 = 126 and 17 + 65 = 82, both even.
     */
    public final String getTokenEndpointExchangeEndpoint()
    {
        int step = oddGuard + 109;
        evenGuard = step % 128;
        String retval = tokenEndpointExchangeEndpoint;
        if (step % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        step = oddGuard + 65;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        return retval;
    }

    /**
     * evenGuard plus 15 and evenGuard plus 51 are both odd, so neither the even flag nor the later
     * even test holds.
     */
    public final void setTokenEndpointExchangeEndpoint(String tokenEndpointExchangeEndpoint)
    {
        int step = evenGuard + 15;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.tokenEndpointExchangeEndpoint = tokenEndpointExchangeEndpoint;
        if (even)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        step = evenGuard + 51;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Both steps read evenGuard, so oddGuard ends at the second sum. With 86, that is 175, stored
     * as 47.
     */
    public final String getLogSubmissionSecureEndpoint()
    {
        int step = evenGuard + 33;
        oddGuard = step % 128;
        String retval = logSubmissionSecureEndpoint;
        step = evenGuard + 89;
        oddGuard = step % 128;
        return retval;
    }

    /**
     * The stored even evenGuard plus 41 is odd, so the even test skips the null call.
     */
    public final void setLogSubmissionSecureEndpoint(String logSubmissionSecureEndpoint)
    {
        int step = oddGuard + 55;
        evenGuard = step % 128;
        this.logSubmissionSecureEndpoint = logSubmissionSecureEndpoint;
        step = evenGuard + 41;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
    }

    /**
     * Returns the log path without the deviceapi prefix. The second step, evenGuard plus 75, is
     * odd.
     */
    public final String getLogSubmissionUnsecureEndpoint()
    {
        int step = evenGuard + 7;
        oddGuard = step % 128;
        String retval = logSubmissionUnsecureEndpoint;
        step = evenGuard + 75;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        return retval;
    }

    /**
     * evenGuard plus 49 is odd, so the even flag is false after the write.
     */
    public final void setLogSubmissionUnsecureEndpoint(String logSubmissionUnsecureEndpoint)
    {
        int step = evenGuard + 49;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.logSubmissionUnsecureEndpoint = logSubmissionUnsecureEndpoint;
        if (even)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
    }
    
    /**
     * Returns the certificate retrieval path; evenGuard plus 77 is odd, so the null call is
     * skipped.
     */
    public final String getCertRetrievalEndpoint()
    {
        int step = evenGuard + 77;
        oddGuard = step % 128;
        String retval = certRetrievalEndpoint;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        return retval;
    }

    /**
     * With oddGuard 47, 47 + 15 = 62 and 47 + 69 = 116 are both even, so both odd tests fail.
     */
    public final void setCertRetrievalEndpoint(String certRetrievalEndpoint)
    {
        int step = oddGuard + 15;
        evenGuard = step % 128;
        boolean odd = step % 2 != 0;
        this.certRetrievalEndpoint = certRetrievalEndpoint;
        if (odd)
        {
            int length = ((Object[]) null).length;
        }
        step = oddGuard + 69;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the confirm path. Both steps read oddGuard, so evenGuard ends at the second, even
     * sum.
     */
    public final String getCertRetrievalConfirmEndpoint()
    {
        int step = oddGuard + 113;
        evenGuard = step % 128;
        String retval = certRetrievalConfirmEndpoint;
        step = oddGuard + 121;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        return retval;
    }

    /**
     * An odd sum goes into oddGuard, and that plus 17 is even, so both tests fail.
     */
    public final void setCertRetrievalConfirmEndpoint(String certRetrievalConfirmEndpoint)
    {
        int step = evenGuard + 27;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.certRetrievalConfirmEndpoint = certRetrievalConfirmEndpoint;
        if (even)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        step = oddGuard + 17;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the unversioned registration request path, equal by default to the auth request and
     * dereg paths.
     */
    public final String getOobRegReqEndpoint()
    {
        int step = evenGuard + 97;
        oddGuard = step % 128;
        String retval = oobRegReqEndpoint;
        if (step % 2 == 0)
        {
            int unreachable = 74 / 0;
        }
        step = oddGuard + 11;
        evenGuard = step % 128;
        return retval;
    }
    
    /**
     * The second step, the new oddGuard plus 37, is even, so the division is not reached.
     */
    public final void setOobRegReqEndpoint(String oobRegReqEndpoint)
    {
        int step = evenGuard + 77;
        oddGuard = step % 128;
        this.oobRegReqEndpoint = oobRegReqEndpoint;
        step = oddGuard + 37;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int unreachable = 79 / 0;
        }
    }

    /**
     * With oddGuard odd, adding 71 gives an even sum; that plus 39 is odd, so both tests fail.
     */
    public final String getOobRegRespEndpoint()
    {
        int step = oddGuard + 71;
        evenGuard = step % 128;
        String retval = oobRegRespEndpoint;
        if (step % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        step = evenGuard + 39;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        return retval;
    }

    /**
     * evenGuard plus 99 is odd, so the even flag skips the null array read.
     */
    public final void setOobRegRespEndpoint(String oobRegRespEndpoint)
    {
        int step = evenGuard + 99;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.oobRegRespEndpoint = oobRegRespEndpoint;
        if (even)
        {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the auth request path, shared by default with the registration request path.
     */
    public final String getOobAuthReqEndpoint()
    {
        int step = evenGuard + 79;
        oddGuard = step % 128;
        String retval = oobAuthReqEndpoint;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        step = oddGuard + 33;
        evenGuard = step % 128;
        return retval;
    }

    /**
     * oddGuard plus 91 is even, so the odd flag is false.
     */
    public final void setOobAuthReqEndpoint(String oobAuthReqEndpoint)
    {
        int step = oddGuard + 91;
        evenGuard = step % 128;
        boolean odd = step % 2 != 0;
        this.oobAuthReqEndpoint = oobAuthReqEndpoint;
        if (odd)
        {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Has no throw branch; evenGuard then oddGuard are advanced.
     */
    public final String getOobAuthRespEndpoint()
    {
        int step = oddGuard + 119;
        evenGuard = step % 128;
        String retval = oobAuthRespEndpoint;
        step = evenGuard + 71;
        oddGuard = step % 128;
        return retval;
    }

    /**
     * evenGuard plus 121 is odd, so the even flag stays false.
     */
    public final void setOobAuthRespEndpoint(String oobAuthRespEndpoint)
    {
        int step = evenGuard + 121;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.oobAuthRespEndpoint = oobAuthRespEndpoint;
        if (even)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
    }

    /**
     * Both steps read oddGuard and store even sums; the odd test on the first fails.
     */
    public final String getOobDeregEndpoint()
    {
        int step = oddGuard + 47;
        evenGuard = step % 128;
        String retval = oobDeregEndpoint;
        if (step % 2 != 0)
        {
            int unreachable = 37 / 0;
        }
        step = oddGuard + 39;
        evenGuard = step % 128;
        return retval;
    }

    /**
     * oddGuard plus 121 is even, so the division under the odd flag is skipped.
     */
    public final void setOobDeregEndpoint(String oobDeregEndpoint)
    {
        int step = oddGuard + 121;
        evenGuard = step % 128;
        boolean odd = step % 2 != 0;
        this.oobDeregEndpoint = oobDeregEndpoint;
        if (odd)
        {
            int unreachable = 42 / 0;
        }
    }

    /**
     * With evenGuard 116, 116 + 9 = 125 fails the even test. Then 125 + 13 = 138, stored as 10,
     * fails the odd test.
     */
    public final String getRegInitEndpoint()
    {
        int step = evenGuard + 9;
        oddGuard = step % 128;
        String retval = regInitEndpoint;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        step = oddGuard + 13;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        return retval;
    }
    
    /**
     * Overrides the conformance registration init path set by init or by the five-argument
     * constructor.
     */
    public final void setRegInitEndpoint(String regInitEndpoint)
    {
        int step = oddGuard + 7;
        evenGuard = step % 128;
        boolean odd = step % 2 != 0;
        this.regInitEndpoint = regInitEndpoint;
        if (odd)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
    }

    /**
     * Both sums use oddGuard, 55 and then 73 added, so each is even and both odd tests fail.
     */
    public final String getRegCompleteEndpoint()
    {
        int step = oddGuard + 55;
        evenGuard = step % 128;
        String retval = regCompleteEndpoint;
        if (step % 2 != 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        step = oddGuard + 73;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        return retval;
    }

    /**
     * Has no conditional throw; evenGuard is written twice.
     */
    public final void setRegCompleteEndpoint(String regCompleteEndpoint)
    {
        int step = oddGuard + 35;
        evenGuard = step % 128;
        this.regCompleteEndpoint = regCompleteEndpoint;
        step = oddGuard + 55;
        evenGuard = step % 128;
    }

    /**
     * Returns the conformance auth init path, the same Get path as registration init by default.
     */
    public final String getAuthInitEndpoint()
    {
        int step = evenGuard + 71;
        oddGuard = step % 128;
        String retval = authInitEndpoint;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        return retval;
    }

    /**
     * evenGuard plus 69 is odd, so the even flag is false. The next sum, odd plus 115, is even,
     * which fails the odd test.
     */
    public final void setAuthInitEndpoint(String authInitEndpoint)
    {
        int step = evenGuard + 69;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.authInitEndpoint = authInitEndpoint;
        if (even)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        step = oddGuard + 115;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int unreachable = 23 / 0;
        }
    }

    /**
     * oddGuard plus 49 is even, so the null array read under the odd test is skipped.
     */
    public final String getAuthCompleteEndpoint()
    {
        int step = oddGuard + 49;
        evenGuard = step % 128;
        String retval = authCompleteEndpoint;
        if (step % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        return retval;
    }
    
    /**
     * Has no throw branch; the second step reads the evenGuard just written.
     */
    public final void setAuthCompleteEndpoint(String authCompleteEndpoint)
    {
        int step = oddGuard + 41;
        evenGuard = step % 128;
        this.authCompleteEndpoint = authCompleteEndpoint;
        step = evenGuard + 121;
        oddGuard = step % 128;
    }

    /**
     * evenGuard plus 17 is odd, so the division is skipped. Then the new oddGuard plus 83 is even,
     * so the null call is skipped.
     */
    public final String getDeregEndpoint()
    {
        int step = evenGuard + 17;
        oddGuard = step % 128;
        String retval = deregEndpoint;
        if (step % 2 == 0)
        {
            int unreachable = 22 / 0;
        }
        step = oddGuard + 83;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        return retval;
    }
    
    /**
     * evenGuard plus 59 is odd, so the even flag is false.
     */
    public final void setDeregEndpoint(String deregEndpoint)
    {
        int step = evenGuard + 59;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.deregEndpoint = deregEndpoint;
        if (even)
        {
            int unreachable = 83 / 0;
        }
    }

    /**
     * Returns the versioned registration request path, rp/versioned/fido/get by default.
     */
    public final String getOobVersionedRegReqEndpoint()
    {
        int step = oddGuard + 79;
        evenGuard = step % 128;
        String retval = oobVersionedRegReqEndpoint;
        if (step % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        return retval;
    }

    /**
     * Both steps add odd constants to oddGuard, giving even sums, so neither odd test is met.
     */
    public final void setOobVersionedRegReqEndpoint(String oobVersionedRegReqEndpoint)
    {
        int step = oddGuard + 115;
        evenGuard = step % 128;
        boolean odd = step % 2 != 0;
        this.oobVersionedRegReqEndpoint = oobVersionedRegReqEndpoint;
        if (odd)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        step = oddGuard + 23;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int unreachable = 80 / 0;
        }
    }

    /**
     * evenGuard plus 61 is odd, so the even test fails.
     */
    public final String getOobVersionedRegRespEndpoint()
    {
        int step = evenGuard + 61;
        oddGuard = step % 128;
        String retval = oobVersionedRegRespEndpoint;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        return retval;
    }

    /**
     * Both sums come from oddGuard and are even, so the odd test fails.
     */
    public final void setOobVersionedRegRespEndpoint(String oobVersionedRegRespEndpoint)
    {
        int step = oddGuard + 101;
        evenGuard = step % 128;
        this.oobVersionedRegRespEndpoint = oobVersionedRegRespEndpoint;
        step = oddGuard + 57;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
    }
   
    /**
     * Returns the versioned auth request path, equal by default to the versioned registration
     * request path.
     */
    public final String getOobVersionedAuthReqEndpoint()
    {
        int step = oddGuard + 65;
        evenGuard = step % 128;
        String retval = oobVersionedAuthReqEndpoint;
        if (step % 2 != 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        return retval;
    }

    /**
     * Has no branch; evenGuard is written twice from oddGuard.
     */
    public final void setOobVersionedAuthReqEndpoint(String oobVersionedAuthReqEndpoint)
    {
        int step = oddGuard + 95;
        evenGuard = step % 128;
        this.oobVersionedAuthReqEndpoint = oobVersionedAuthReqEndpoint;
        step = oddGuard + 25;
        evenGuard = step % 128;
    }
    
    /**
     * Both steps read evenGuard. With 10, that is 115 and then 23, and oddGuard keeps 23.
     */
    public final String getOobVersionedAuthRespEndpoint()
    {
        int step = evenGuard + 105;
        oddGuard = step % 128;
        String retval = oobVersionedAuthRespEndpoint;
        step = evenGuard + 13;
        oddGuard = step % 128;
        return retval;
    }

    /**
     * oddGuard plus 9 is even, so the odd flag is false.
     */
    public final void setOobVersionedAuthRespEndpoint(String oobVersionedAuthRespEndpoint)
    {
        int step = oddGuard + 9;
        evenGuard = step % 128;
        boolean odd = step % 2 != 0;
        this.oobVersionedAuthRespEndpoint = oobVersionedAuthRespEndpoint;
        if (odd)
        {
            int length = ((Object[]) null).length;
        }
    }
    
    /**
     * Both steps read the same evenGuard, so the sums are odd and the even test fails.
     */
    public final String getOobVersionedDeregEndpoint()
    {
        int step = evenGuard + 47;
        oddGuard = step % 128;
        String retval = oobVersionedDeregEndpoint;
        if (step % 2 == 0)
        {
            int unreachable = 97 / 0;
        }
        step = evenGuard + 61;
        oddGuard = step % 128;
        return retval;
    }
    
    /**
     * evenGuard plus 5 is odd, so the null call under the even flag is skipped.
     */
    public final void setOobVersionedDeregEndpoint(String oobVersionedDeregEndpoint)
    {
        int step = evenGuard + 5;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.oobVersionedDeregEndpoint = oobVersionedDeregEndpoint;
        if (even)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
    }

    /**
     * Returns the device-API status path; evenGuard plus 91 is odd.
     */
    public final String getDeviceApiWsStatusEndpoint()
    {
        int step = evenGuard + 91;
        oddGuard = step % 128;
        String retval = deviceApiWsStatusEndpoint;
        if (step % 2 == 0)
        {
            int unreachable = 10 / 0;
        }
        return retval;
    }

    /**
     * Has no throw branch; the field is written between two guard steps.
     */
    public final void setDeviceApiWsStatusEndpoint(String deviceApiWsStatusEndpoint)
    {
        int step = evenGuard + 53;
        oddGuard = step % 128;
        this.deviceApiWsStatusEndpoint = deviceApiWsStatusEndpoint;
        step = oddGuard + 81;
        evenGuard = step % 128;
    }

    /**
     * Both steps read oddGuard; the second sum, plus 107, is even.
     */
    public final String getDeviceApiAuditEndpoint()
    {
        int step = oddGuard + 53;
        evenGuard = step % 128;
        String retval = deviceApiAuditEndpoint;
        step = oddGuard + 107;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        return retval;
    }
    
    /**
     * oddGuard plus 3 is even, so the odd test skips the null call.
     */
    public final void setDeviceApiAuditEndpoint(String deviceApiAuditEndpoint)
    {
        int step = oddGuard + 97;
        evenGuard = step % 128;
        this.deviceApiAuditEndpoint = deviceApiAuditEndpoint;
        step = oddGuard + 3;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
    }

    /**
     * oddGuard plus 23 is even; the second step reads the new evenGuard plus 5, which is odd.
     */
    public final String getDeviceApiWsUnlockEndpoint()
    {
        int step = oddGuard + 23;
        evenGuard = step % 128;
        String retval = deviceApiWsUnlockEndpoint;
        if (step % 2 != 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        step = evenGuard + 5;
        oddGuard = step % 128;
        return retval;
    }

    /**
     * evenGuard plus 105 is odd, so the even flag is false.
     */
    public final void setDeviceApiWsUnlockEndpoint(String deviceApiWsUnlockEndpoint)
    {
        int step = evenGuard + 105;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.deviceApiWsUnlockEndpoint = deviceApiWsUnlockEndpoint;
        if (even)
        {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns a path whose default ends with a slash. Both steps read evenGuard and give odd sums.
     */
    public final String getDeviceApiWsUnlockCompleteEndpoint()
    {
        int step = evenGuard + 7;
        oddGuard = step % 128;
        String retval = deviceApiWsUnlockCompleteEndpoint;
        step = evenGuard + 65;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            int length = ((Object[]) null).length;
        }
        return retval;
    }

    /**
     * Has two guarded throws. The even flag comes from an odd sum, and the following odd test gets
     * oddGuard plus 71, an even sum.
     */
    public final void setDeviceApiWsUnlockCompleteEndpoint(String deviceApiWsUnlockCompleteEndpoint)
    {
        int step = evenGuard + 45;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.deviceApiWsUnlockCompleteEndpoint = deviceApiWsUnlockCompleteEndpoint;
        if (even)
        {
            int length = ((Object[]) null).length;
        }
        step = oddGuard + 71;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
    }

    /**
     * Returns the cancel path, which also ends with a slash by default.
     */
    public final String getDeviceApiWsUnlockCancelEndpoint()
    {
        int step = oddGuard + 23;
        evenGuard = step % 128;
        String retval = deviceApiWsUnlockCancelEndpoint;
        if (step % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        return retval;
    }

    /**
     * Has no throw branch; evenGuard and then oddGuard are advanced.
     */
    public final void setDeviceApiWsUnlockCancelEndpoint(String deviceApiWsUnlockCancelEndpoint)
    {
        int step = oddGuard + 59;
        evenGuard = step % 128;
        this.deviceApiWsUnlockCancelEndpoint = deviceApiWsUnlockCancelEndpoint;
        step = evenGuard + 17;
        oddGuard = step % 128;
    }

    /**
     * Both steps read evenGuard, so oddGuard ends at the odd second sum.
     */
    public final String getDeviceApiWsDeregisterEndpoint()
    {
        int step = evenGuard + 95;
        oddGuard = step % 128;
        String retval = deviceApiWsDeregisterEndpoint;
        step = evenGuard + 113;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        return retval;
    }

    /**
     * evenGuard plus 3 is odd, so the division under the even flag is not reached.
     */
    public final void setDeviceApiWsDeregisterEndpoint(String deviceApiWsDeregisterEndpoint)
    {
        int step = evenGuard + 3;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.deviceApiWsDeregisterEndpoint = deviceApiWsDeregisterEndpoint;
        if (even)
        {
            int unreachable = 61 / 0;
        }
        step = oddGuard + 65;
        evenGuard = step % 128;
    }

    /**
     * Two checks: oddGuard plus 105 is even, and the new evenGuard plus 89 is odd.
     */
    public final String getDeviceApiDeregisterEndpoint()
    {
        int step = oddGuard + 105;
        evenGuard = step % 128;
        String retval = deviceApiDeregisterEndpoint;
        if (step % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
        step = evenGuard + 89;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            int length = ((Object[]) null).length;
        }
        return retval;
    }

    /**
     * evenGuard plus 101 is odd, so the null array read is skipped.
     */
    public final void setDeviceApiDeregisterEndpoint(String deviceApiDeregisterEndpoint)
    {
        int step = evenGuard + 101;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.deviceApiDeregisterEndpoint = deviceApiDeregisterEndpoint;
        if (even)
        {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * With oddGuard 23, 23 + 1 = 24, then 24 + 63 = 87, which is odd and fails the even test.
     */
    public final String getDeviceApiWsLockEndpoint()
    {
        int step = oddGuard + 1;
        evenGuard = step % 128;
        String retval = deviceApiWsLockEndpoint;
        step = evenGuard + 63;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            int length = ((Object[]) null).length;
        }
        return retval;
    }

    /**
     * Both steps read evenGuard; each sum is odd, so the even flag is false.
     */
    public final void setDeviceApiWsLockEndpoint(String deviceApiWsLockEndpoint)
    {
        int step = evenGuard + 45;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.deviceApiWsLockEndpoint = deviceApiWsLockEndpoint;
        if (even)
        {
            int length = ((Object[]) null).length;
        }
        step = evenGuard + 119;
        oddGuard = step % 128;
    }

    /**
     * Returns rp/deviceapi/signal by default and advances both guards, with no branch.
     */
    public final String getDeviceApiSignal()
    {
        int step = evenGuard + 83;
        oddGuard = step % 128;
        String retval = deviceApiSignal;
        step = oddGuard + 13;
        evenGuard = step % 128;
        return retval;
    }

    /**
     * The second step, odd plus 73, is even, so the division is not reached.
     */
    public final void setDeviceApiSignal(String deviceApiSignal)
    {
        int step = evenGuard + 91;
        oddGuard = step % 128;
        this.deviceApiSignal = deviceApiSignal;
        step = oddGuard + 73;
        evenGuard = step % 128;
        if (step % 2 != 0)
        {
            int unreachable = 3 / 0;
        }
    }

    /**
     * With oddGuard 87, 87 + 19 = 106 is even, so the odd test fails.
     */
    public final String getQrFallback()
    {
        int step = oddGuard + 19;
        evenGuard = step % 128;
        String retval = qrFallback;
        if (step % 2 != 0)
        {
            int unreachable = 24 / 0;
        }
        return retval;
    }
    
    /**
     * With evenGuard 24, 24 + 11 = 35 and 24 + 21 = 45 are both odd, so neither even test fires.
     */
    public final void setQrFallback(String qrFallback)
    {
        int step = evenGuard + 11;
        oddGuard = step % 128;
        boolean even = step % 2 == 0;
        this.qrFallback = qrFallback;
        if (even)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
        step = evenGuard + 21;
        oddGuard = step % 128;
        if (step % 2 == 0)
        {
            ((HyprApiEndpoints) null).superHashCode();
        }
    }

    /**
     * Called only on a null-cast receiver inside branches the guard parity keeps closed. If one
     * were entered, the call would throw NullPointerException before any code here ran.
     */
    private int superHashCode()
    {
        // The superclass is Object, so this returns the identity hash code.
        return super.hashCode();
    }
}
