package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.RetrofitEndpoints;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.TracerUtils;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;

/**
 * Base of the relying-party calls the SDK makes outside the FIDO operations (audit, features,
 * certificates, signals, token exchange, asynchronous pairing ...). A subclass names its
 * operation, its endpoint and whether it sends the device API token; this class builds the
 * Retrofit endpoints for the app profile's server and holds the helpers the calls share.
 */
public abstract class BaseOp implements Serializable {

    private static final long serialVersionUID = 42L;

    /**
     * Every relying-party call (ops and the workstation operations); the relying-party adapter and
     * the developer options name calls by it. NotSet is the base operations' own value.
     */
    public enum Operation {
        NotSet,
        AsyncRegStartOp,
        AsyncRegCompleteOp,
        AsyncRegCancelOp,
        AuditOp,
        AuditBackgroundOp,
        AuthenticationFailedOp,
        AuthenticationFailedBackgroundOp,
        CertRetrievalOp,
        CertRetrievalConfirmOp,
        FeaturesOp,
        FeaturesRpAppsOp,
        GetAuthenticationWithSessionIdOp,
        LogSubmissionOp,
        PendingAuthenticationCheckOp,
        QrDataOp,
        RegistrationCancelBackgroundOp,
        SignalsOp,
        TokenEndpointExchangeOp,
        MachineStatusOp,
        WorkstationLockOp,
        WorkstationUnlockOp
    }

    public abstract Operation getOperation();

    abstract String getClassName();

    abstract String getLogTag();

    abstract String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException;

    abstract boolean isAsync();

    /**
     * Whether the call may carry the device API token (see getToken).
     */
    abstract boolean isSupportTokenHeader() throws HyprException;

    /**
     * What getToken returns when the token feature is on but the profile holds no token.
     */
    String getTokenHeader(Context context) {
        return "";
    }

    /**
     * The device API token to send as the bearer token: the app profile's token when the call
     * supports it and the relying party has the ENDPOINT_API_SECURITY_TOKEN_DEVICE feature on, ""
     * otherwise.
     */
    final String getToken(Context context, HyprAppProfile appProfile) throws HyprException {
        if (!isSupportTokenHeader() || !getDataManager().isFeatureEnabled(context, appProfile.getDbId(),
                HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false)) {
            return "";
        }
        if (TextUtils.isEmpty(appProfile.getTokenId()) || TextUtils.isEmpty(appProfile.getToken())) {
            return getTokenHeader(context);
        }
        return appProfile.getToken();
    }

    /**
     * The Retrofit endpoints for the relying party of fidoData: its base URL, the headers and
     * read timeout of its profile, its certificate pins, the trace id of the current event and the
     * given bearer token.
     */
    final RetrofitEndpoints createRequest(Context context, HyprUA.HyprUAData uaData, HyprUafFidoData fidoData,
                                          int oobVersion, String className, String endpointUrl,
                                          boolean isAsync, String token) throws HyprException {
        log(context, 16L, className + " createRequest oobVersion:" + oobVersion + " endpointUrl:" + endpointUrl, 2049L, null);
        return uaData.getRetrofitGeneratorAsync().getRetrofitEndpoints(context,
                fidoData.getBaseDomainUrl(context),
                fidoData.getRpHeaders().getRpSendHeaders(),
                fidoData.getRpHeaders().getReadTimeoutSec(),
                fidoData.isSslOn(context),
                fidoData.getBaseDomainUrlHost(),
                fidoData.getSslPins() == null ? new ArrayList<String>() : fidoData.getSslPins(),
                getTraceId(context),
                isAsync,
                token);
    }

    private static String getTraceId(Context context) {
        try {
            HyprEvent curEvent = getUserAgent(context).getHyprEvents().getCurHyprEvent();
            if (curEvent != null && !TextUtils.isEmpty(curEvent.getTraceId())) {
                return curEvent.getTraceId();
            }
        } catch (Exception e) {
            // no current event: a new trace id is used
        }
        return TracerUtils.uniqueId();
    }

    /**
     * Adds an entry to the support log under this op's tag.
     *
     * @param error a Throwable to log with the entry, or null
     */
    final void log(Context context, long type, String message, long facilities, Object error) {
        HyprSupportLog.addEntry(context, type, message, getLogTag(), facilities, error instanceof Throwable ? (Throwable) error : null);
    }

    final void recordPerf(Context context, HyprTimestampType type, String message, String details) {
        HyprPerf.getInstance().addTimestamp(context, type, 16777216L, null, getLogTag(), message, details);
    }

    /**
     * Marks the arrival of the server's answer.
     */
    final void beginResponse(Context context) {
        recordPerf(context, HyprTimestampType.REQ_FROM_SERVER, "PERF - Success Response From Server", "Success");
    }

    /**
     * The protocol version to retry with when the server refused the one sent, -1 when the
     * failure is not a version error.
     */
    final int getOobVersion(String extraInfo, int failedVersion) {
        return VersionUtils.getSupportedVersion(extraInfo == null ? "" : extraInfo, failedVersion);
    }

    /**
     * True when the device API refused the call (401, 403) or does not offer it (404), so the
     * versioned endpoint may be tried instead.
     */
    static boolean isRetryableFailure(HyprStatusResult statusResult) {
        final int httpCode = statusResult.getHttpExceptionErrorCode();
        return httpCode == 401 || httpCode == 403 || httpCode == 404;
    }

    final HyprStatusResult getJsonExceptionStatusResult(Context context, JSONException e) {
        final String message = getClassName() + " JSONException: " + e;
        log(context, 1L, message, 67585L, e);
        return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1004, message, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_JSON_EXCEPTION,
                context.getString(R.string.hypr_error_display_op_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
    }

    /**
     * A header the server sent back to the app profile's relying party, "" when it is missing. The
     * received headers are stored under lower-case names, as OkHttp's toMultimap gives them.
     */
    final String requestState(Context context, HyprAppProfile appProfile, String key) throws HyprException {
        String value = appProfile.getRpReceiveHeaders().get(key.toLowerCase(Locale.US));
        return value == null ? "" : value;
    }

    /**
     * Adds a header that later calls to the app profile's relying party send.
     */
    final void addRpSendHeader(Context context, HyprAppProfile appProfile, String key, String value) throws HyprException {
        appProfile.addRpSendHeader(context, key, value);
    }

    final String getDeviceId(Context context) {
        return new HyprAppProperties(context).getDeviceId();
    }

    static HyprDataModel getUserAgent(Context context) {
        return HyprSetup.getHyprDataModel(context);
    }

    static HyprDbAdapter getDataManager() {
        return HyprSetup.getHyprDbAdapter();
    }

    static HyprPnaData getPnaData(Context context) {
        return new HyprPnaData(context);
    }

    /**
     * Checks the login certificate the server issued for a paired workstation and stores it with
     * its key-agreement key, counter and signing certificate on the remote device. False when a
     * value is missing, the counter is not newer than the stored one or the key-agreement key's
     * signature does not verify; the login certificate's HMAC is checked as it is decrypted.
     */
    final boolean verifyLoginCert(Context context, HyprRemoteDevice remoteDevice, String machineUserName,
                                  String loginCert, String loginCertAuth, String ivLoginCert, String encCounter,
                                  String keyAgreementPublicKey, String keyAgreementPublicKeyAuth,
                                  String signingCert) throws Exception {
        if (TextUtils.isEmpty(machineUserName) || TextUtils.isEmpty(loginCert) || TextUtils.isEmpty(loginCertAuth)
                || TextUtils.isEmpty(ivLoginCert) || TextUtils.isEmpty(encCounter)
                || TextUtils.isEmpty(keyAgreementPublicKey) || TextUtils.isEmpty(keyAgreementPublicKeyAuth)) {
            return false;
        }
        OfflineMode offlineMode = new OfflineMode();
        if (!TextUtils.isEmpty(remoteDevice.getEncCounter())
                && !offlineMode.isNewCounterLargerThanExisting(encCounter, remoteDevice.getEncCounter())) {
            return false;
        }
        if (!offlineMode.isValidRegLoginCertKeyAgreementPayloadV3(context, signingCert, keyAgreementPublicKey, keyAgreementPublicKeyAuth)) {
            return false;
        }
        String verifiedLoginCert = offlineMode.getLoginCertRegV3(context, machineUserName, remoteDevice.getDeviceId(context),
                loginCert, loginCertAuth, ivLoginCert, encCounter, keyAgreementPublicKey);
        remoteDevice.setSigningCert(context, signingCert);
        remoteDevice.setKeyAgreementPublicKey(context, keyAgreementPublicKey);
        remoteDevice.setEncCounter(context, encCounter);
        remoteDevice.setLoginCert(context, verifiedLoginCert);
        return true;
    }
}
