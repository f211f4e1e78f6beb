/*
 * Uploads the saved support log file to the server as a multipart request that also carries a JSON
 * payload with the device and machine ids, and reports the result to the user-agent callback.
 * start resolves the endpoint through getEndpointUrl, which records in the secure field whether
 * the token-protected endpoint was chosen, then builds the payload and sends it through the
 * relying-party adapter. The callback treats only an HTTP 204 as success. After a retryable
 * failure on the secure endpoint, the configured field is set and the op runs again; from then on
 * isSecure(Context, HyprAppProfile) is false, so the rerun uses the unsecure endpoint with an
 * empty auth token.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.LogPayloadReq;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;

import retrofit2.Response;

/**
 * LogSubmissionOp Hypr SDK UAF Operation to submit the saved support log data to the Hypr Server
 */
public final class LogSubmissionOp extends BaseForegroundOp {
    private static final long serialVersionUID = 42L;
    /**
     * Written by getEndpointUrl each time an endpoint is chosen; the callback's onFail reads it to
     * decide whether a fallback retry is still possible.
     */
    private boolean secure = false;
    /**
     * Only markConfigured sets it and nothing clears it, so once true every later endpoint choice
     * on this instance is the unsecure one.
     */
    private boolean configured = false;

    final boolean isSecure() {
        return this.secure;
    }

    private void setSecure(boolean secure) {
        this.secure = secure;
    }

    private boolean isConfigured() {
        return this.configured;
    }

    final void markConfigured() {
        this.configured = true;
    }

    /**
     * The secure endpoint is used only when a token is available, token headers are supported
     * and no fallback to the unsecure endpoint has been made yet.
     */
    private boolean isSecure(Context context, HyprAppProfile hyprAppProfile) {
        boolean hasToken;
        // If getToken throws, the error is logged only when debug output is on and is treated as
        // having no token. The op then falls back to the unsecure endpoint instead of failing.
        try {
            hasToken = !TextUtils.isEmpty(getToken(context, hyprAppProfile));
        } catch (HyprException e) {
            if (App.isShowDebug(context, -1L)) {
                Log.e(getLogTag(), "isSecure hyprException: ".concat(String.valueOf(e)));
            }
            hasToken = false;
        }
        return hasToken && isSupportTokenHeader() && !isConfigured();
    }

    private String getAuthToken(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        // Recomputes the decision rather than reading the secure field. The header token is
        // therefore empty whenever the unsecure endpoint applies, and in the secure case getToken
        // is called a second time.
        if (!isSecure(context, hyprAppProfile)) {
            return "";
        }
        return getToken(context, hyprAppProfile);
    }

    private static File getLogSubmissionFile(Context context) {
        return HyprSupportLog.getLogSubmissionFile(context);
    }

    @Override
    public final BaseOp.Operation getOperation() {
        return BaseOp.Operation.LogSubmissionOp;
    }

    @Override
    final String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    final String getLogTag() {
        // The class is final and getClassName uses the simple name, so the tag is always
        // "HYPR_CM_LogSubmissionOp".
        StringBuilder sb = new StringBuilder("HYPR_CM_");
        sb.append(getClassName());
        return sb.toString();
    }

    @Override
    final boolean isAsync() {
        return true;
    }

    @Override
    final boolean isSupportTokenHeader() {
        return true;
    }

    /**
     * Always logs that the token header is empty and returns "". This op hands its token to
     * createRequest in start through getAuthToken.
     */
    @Override
    final String getTokenHeader(Context context) {
        log(context, 1L, "isTokenHeader has ENDPOINT_API_SECURITY_TOKEN_DEVICE feature on, but token or tokenId empty.", 67585L, null);
        return "";
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
        // The choice is stored in the secure field before the URL is returned, so a later failure
        // callback can tell which endpoint was used. Both branches join the base domain, a slash
        // and a configured path: base "B" with path "P" gives "B/P".
        if (isSecure(context, hyprAppProfile)) {
            setSecure(true);
            StringBuilder sb = new StringBuilder();
            sb.append(baseDomainUrl);
            sb.append("/");
            sb.append(uafFidoData.getApiEndpoints().getLogSubmissionSecureEndpoint());
            return sb.toString();
        }
        setSecure(false);
        StringBuilder sb3 = new StringBuilder();
        sb3.append(baseDomainUrl);
        sb3.append("/");
        sb3.append(uafFidoData.getApiEndpoints().getLogSubmissionUnsecureEndpoint());
        return sb3.toString();
    }

    @Override
    public final void start(HyprBaseActivity hyprBaseActivity, HyprUA.HyprUAData hyprUAData, HyprUA.HyprUACallback hyprUACallback, HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        int oobVersionFromOobSetup = hyprAppProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        // The endpoint must be resolved before the callback is created, because onFail depends on
        // the secure field that this call sets.
        String endpointUrl = getEndpointUrl(hyprBaseActivity, hyprAppProfile);
        HyprRPA.HyprRPACallback createCallback = createCallback(hyprBaseActivity, endpointUrl, hyprUAData, hyprUACallback, hyprAppProfile, oobVersionFromOobSetup);
        String deviceId = getDeviceId(hyprBaseActivity);
        String machineId = "";
        // The machine id is optional. It stays "" when there is no current machine profile or when
        // the lookup throws. An empty device id, by contrast, makes getJsonObject throw.
        try {
            HyprMachineProfileData hyprMachineProfileData = hyprAppProfile.getCurUserProfile().getCurHyprMachineProfileData();
            if (hyprMachineProfileData != null) {
                machineId = hyprMachineProfileData.getMachineId();
            }
        } catch (HyprException e) {
            // the machine id is optional, it stays empty
        }
        File logSubmissionFile = getLogSubmissionFile(hyprBaseActivity);
        // Without a log file no request is sent, and the op ends through onFail with code 1305.
        if (logSubmissionFile != null) {
            RequestBody create = RequestBody.create(MultipartBody.FORM, logSubmissionFile);
            // The file is sent as the multipart part named "logs", under the file's own name.
            MultipartBody.Part createFormData = MultipartBody.Part.createFormData("logs", logSubmissionFile.getName(), create);
            // Each call to isSecure re-reads the token. The flag sent in the payload comes from
            // this call, not from the secure field.
            JsonObject jsonObject = getJsonObject(hyprBaseActivity, endpointUrl, deviceId, machineId, isSecure(hyprBaseActivity, hyprAppProfile));
            RequestBody create2 = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // logSubmission pairs the URL with the JSON body and the file part. The request goes
            // out asynchronously because isAsync returns true, so the outcome arrives only through
            // createCallback.
            hyprUAData.getHyprRPA().sendRequest(hyprBaseActivity, getClassName(), createRequest(hyprBaseActivity, hyprUAData, uafFidoData, oobVersionFromOobSetup, getClassName(), endpointUrl, isAsync(), getAuthToken(hyprBaseActivity, hyprAppProfile)).logSubmission(endpointUrl, create2, createFormData), createCallback, isAsync(), getOperation());
            return;
        }
        log(hyprBaseActivity, 1L, "start file null - could not send gzip support log", 67585L, null);
        hyprUACallback.onFail(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "start file null - could not send gzip support log", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_LOGSUBMISSION_GZIP_FILE_FAILED, hyprBaseActivity.getString(R.string.hypr_error_display_op_logsubmission_gzip_file_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    private HyprRPA.HyprRPACallback createCallback(final HyprBaseActivity hyprBaseActivity, final String endpointUrl, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUACallback hyprUACallback, final HyprAppProfile hyprAppProfile, final int oobVersion) {
        return new HyprRPA.HyprRPACallback() {

            @Override
            public final void onSuccess(Object obj) {
                LogSubmissionOp.this.beginResponse(hyprBaseActivity);
                // Stays -1 when the adapter passes something other than a Retrofit Response, and
                // that case is reported as a server failure.
                int responseCode = -1;
                if (obj instanceof Response) {
                    responseCode = ((Response) obj).code();
                    // Only 204 counts as success. A 200, for example, falls through and fails with
                    // code 1002 and a message ending "ErrorCode: 200".
                    if (responseCode == 204) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(LogSubmissionOp.this.getClassName());
                        sb.append(" response endpointUrl:");
                        sb.append(endpointUrl);
                        sb.append(" - payload: NULL");
                        LogSubmissionOp.this.log(hyprBaseActivity, 16L, sb.toString(), 2049L, null);
                        hyprUACallback.onSuccess(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                        return;
                    }
                }
                String sb3 = "getHyprRPACallback support log server response failed. Response ErrorCode: ".concat(String.valueOf(responseCode));
                LogSubmissionOp.this.log(hyprBaseActivity, 1L, sb3, 67585L, null);
                hyprUACallback.onFail(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1002, sb3, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_LOGSUBMISSION_FAIL_FROM_SERVER, hyprBaseActivity.getString(R.string.hypr_error_display_op_logsubmission_fail_from_server), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }

            @Override
            public final void onFail(Object obj, HyprStatusResult hyprStatusResult) {
                // a failed secure submission is retried once through the unsecure endpoint
                if (LogSubmissionOp.this.isSecure() && LogSubmissionOp.isRetryableFailure(hyprStatusResult)) {
                    // Setting configured before performOp makes isSecure false for the rerun, so
                    // it picks the unsecure endpoint and an empty token. If the rerun also fails,
                    // secure is false and the failure goes to reportFailure, which limits the
                    // fallback to one retry.
                    LogSubmissionOp.this.markConfigured();
                    LogSubmissionOp.this.performOp(hyprBaseActivity, hyprUAData, hyprUACallback, hyprAppProfile);
                    return;
                }
                // Failures that cannot be retried, and any failure on the unsecure endpoint, are
                // passed on with the OOB version captured when start ran.
                LogSubmissionOp.this.reportFailure(hyprBaseActivity, hyprUAData, hyprUACallback, hyprAppProfile, hyprStatusResult, oobVersion, obj);
            }
        };
    }

    private JsonObject getJsonObject(Context context, String endpointUrl, String deviceId, String machineId, boolean secure) throws HyprException, JSONException {
        // A null or empty device id throws HyprException with code 1305 out of start, before
        // sendRequest. The callback is then never invoked, and the caller of start must handle the
        // exception.
        if (TextUtils.isEmpty(deviceId)) {
            String sb2 = "getJsonObject invalid empty field deviceId:".concat(String.valueOf(deviceId));
            log(context, 1L, sb2, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, sb2, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_LOGSUBMISSION_REQ_FIELDS_EMPTY, context.getString(R.string.hypr_error_display_op_logsubmission_req_fields_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // Carries the secure decision that start computed into the request payload next to the two
        // ids.
        LogPayloadReq logPayloadReq = new LogPayloadReq(deviceId, machineId, secure);
        StringBuilder sb = new StringBuilder();
        sb.append(getClassName());
        sb.append(" endpointUrl:");
        sb.append(endpointUrl);
        sb.append(" - payload: ");
        sb.append(logPayloadReq.getJsonObjectStringNoEx());
        // The full payload is logged before the Gson form is returned for serialisation in start.
        log(context, 16L, sb.toString(), 2049L, null);
        return logPayloadReq.getGsonObject();
    }
}
