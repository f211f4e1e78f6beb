/*
 * Base class for relying-party adapters. It holds the FIDO adapter data, one RxJava Disposable for
 * the in-flight request and a biometric flag, and both of the last two are static, so every
 * instance shares them. Code in this package stores a subscription with setDisposable, and
 * cancelRequest, disposeRequest or onDestroy later disposes it and clears the slot.
 * onSubscribeError turns any failed subscription into a HyprStatusResult and hands it to
 * callback.onFail. Every send and on method here has an empty body, so nothing is sent unless a
 * subclass overrides it.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerErrorResponse;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import io.reactivex.disposables.Disposable;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class BaseFidoRelyingPartyAdapter implements Serializable {

    private static final long serialVersionUID = 42L;
    /**
     * Built from the runtime class, so a subclass logs under its own simple name after the
     * "HYPR_CM_" prefix.
     */
    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();
    /**
     * Store FIDO adapter information in super class.
     */
    HyprUafFidoData fidoData;
    /**
     * There is one slot for all adapters; setDisposable overwrites it without disposing the
     * previous value.
     */
    static Disposable disposable;
    /**
     * Public and static, so it can be set from anywhere and is seen by every instance; onDestroy
     * reads it to decide whether to dispose.
     */
    public static boolean biometricCapable = false;

    public BaseFidoRelyingPartyAdapter(HyprUafFidoData fidoDataIn) {
        this.fidoData = fidoDataIn;
        // Creating any adapter resets the shared flag to false, which also affects adapters that
        // already exist.
        biometricCapable = false;
    }

    /**
     * Returns the shared biometricCapable flag.
     */
    public static boolean isIsInUse() {

        return biometricCapable;
    }


    /**
     * Package-private, so only classes in this package can install the subscription that the
     * dispose methods act on.
     */
    static void setDisposable(Disposable disposableIn) {
        BaseFidoRelyingPartyAdapter.disposable = disposableIn;
    }

    public static Disposable getDisposable() {
        return disposable;
    }

    /**
     * Unlike onDestroy, this disposes whatever the biometric flag says.
     */
    public void cancelRequest() {
        disposeRequest();
    }

    public void onDestroy() {
        // No dispose in onDestroy while biometric capable.
        App.isDebug();
        // While the flag is true, the subscription outlives destruction and stays in the shared
        // slot until cancelRequest or disposeRequest runs.
        if (false == biometricCapable) {
            disposeRequest();
        }

    }

    public void disposeRequest() {
        App.isDebug();
        if (null != getDisposable()) {
            // dispose is skipped on an already-disposed subscription, but the slot is cleared in
            // both cases, so a second call finds null and does nothing.
            if (!getDisposable().isDisposed()){
                getDisposable().dispose();
            }
        }
        setDisposable(null);
    }

    public void onSubscribeError(final Context context, final BaseJsonObjectCallback callback, Throwable error) {
        // Logcat output depends on App.isShowRelease; the support-log entries below are written in
        // either case.
        if (App.isShowRelease(context, 66049L)) {
            Log.e(tag, "onSubscribeError error:", error);
        }
        // A null error skips all logging but still produces the default failure status below.
        if (null != error) {
            // Three support-log entries are written in turn: the toString text with the throwable,
            // the full stack trace printed into a string, and the cause's text when there is one.
            HyprSupportLog.addEntry(context, 1L, "onSubscribeError-toString: " + error.toString(), tag, 66049L, error);
            if (null != error.getStackTrace()) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                error.printStackTrace(pw);
                HyprSupportLog.addEntry(context, 1L, "onSubscribeError-printStackTrace: " + sw.toString(), tag, 66049L, null);
            }
            if (null != error.getCause()) {
                HyprSupportLog.addEntry(context, 1L, "onSubscribeError-getCause: " + error.getCause().toString(), tag, 66049L, null);
            }
        }
        // Default result: user-agent status 1002, the server-error display code, localized display
        // text and a contact-support action. Any error that is not an HttpException reaches the
        // callback unchanged.
        HyprStatusResult status = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1002, "Server Error", HyprDisplayCodes.HYPR_DISPLAY_CODE_SERVER_ERROR,
                context.getString(R.string.hypr_error_display_server_error), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

        // For a Retrofit HttpException, the exception text and HTTP status code are recorded
        // first, so they stay even if reading the body fails.
        if (error instanceof HttpException) {
            status.setExtraInfo(error.toString());
            HttpException httpException = (HttpException) error;
            status.setHttpExceptionErrorCode(httpException.code());
            try {
                Gson gson = new Gson();
                ResponseBody responseBody = httpException.response().errorBody();
                if (null != responseBody) {
                    // OkHttp's ResponseBody.string() reads the whole body and consumes it, so the
                    // body can't be read again afterwards.
                    String responseBodyString = responseBody.string();
                    // Gson returns null for an empty body string, and the getTitle call on the
                    // next line then throws; the catch below handles that case.
                    ServerErrorResponse serverErrorResponse = gson.fromJson(responseBodyString, ServerErrorResponse.class);
                    // The extra info is replaced by title, detail and type, joined by a newline
                    // and two spaces.
                    status.setExtraInfo(serverErrorResponse.getTitle() + "\n  " + serverErrorResponse.getDetail() + "\n  " + serverErrorResponse.getType());
                    // Only a non-negative server code replaces the display code: -1 keeps the
                    // server-error default, while 0 or a positive code overrides it.
                    if (serverErrorResponse.getErrorCode() >= 0) {
                        status.setDisplayCode(serverErrorResponse.getErrorCode());
                    }
                }
            } catch (Exception exception) {
                if (App.isShowRelease(context, 66049L)) {
                    Log.e(tag, "onSubscribeError exception", exception);
                }
            }
        }
        // Reached on every path, so each call triggers exactly one onFail.
        callback.onFail(status);
    }

    /**
     * Like every send method below, the body is empty here: it returns without calling the
     * callback and throws nothing.
     */
    public void sendDeregisterRequest(Activity activity, BaseJsonObjectCallback callback, JsonObject json) throws HyprException {

    }

    public void sendAuthenticationRequest(Activity activity, BaseJsonObjectCallback callback, JsonObject json) throws HyprException {

    }

    public void sendWorkstationStatus(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String publicWrapKey, String publicEncKey) throws HyprException {

    }

    public void sendAuthenticationResponse(Activity activity, BaseJsonObjectCallback callback, JsonObject json) throws HyprException {

    }

    public void sendWorkstationLockV4(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String publicWrapKey, String publicEncKey) throws HyprException {

    }

    /**
     * Empty completion hook; calling it on this class has no effect.
     */
    public void onDeregisterComplete() {
    }

    public void onDeregisterFail() {

    }

    public void sendAudit(Activity activity, BaseJsonObjectCallback callback, JsonArray json, String mfpToken) throws HyprException {

    }

    public void sendFeatures(Activity activity, BaseJsonObjectCallback callback, String json, String publicEncKey) throws HyprException {

    }


    public void sendOobDeviceRegistrationV3(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String publicEncKey) throws HyprException {

    }

    public void sendOobDeviceRegistrationV2(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String publicEncKey) throws HyprException {

    }

    public void sendPendingAuthenticationCheck(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String publicEncKey) throws HyprException {

    }

    /**
     * The jwe and signature arguments are accepted but unused in this class.
     */
    public void sendWorkstationDeregister(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String jwe, String signature) throws HyprException {

    }

    public void sendBrowserDeregister(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String jwe, String signature) throws HyprException {

    }

    public void sendRegistrationRequest(Activity activity, BaseJsonObjectCallback callback, JsonObject json) throws HyprException {

    }

    public void sendRegistrationResponse(Activity activity, BaseJsonObjectCallback callback, JsonObject json) throws HyprException {

    }

    public void sendAuthenticationCancel(Activity activity, BaseJsonObjectCallback callback, String publicEncKey) throws HyprException {

    }

    public void sendRegistrationCancel(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String publicEncKey) throws HyprException {

    }

    public void sendServerInfo(Activity activity, BaseJsonObjectCallback callback, String publicEncKey) throws HyprException {

    }

    public void sendWorkstationUnlockV1(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String jwe) throws HyprException {

    }

    public void sendWorkstationUnlockV3(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String jwe, String signature) throws HyprException {

    }

    public void sendWorkstationUnlockCompleteV2(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String publicEncKey) throws HyprException {

    }

    public void sendWorkstationUnlockCompleteV3(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String jwe, String signature) throws HyprException {

    }

    public void sendUpdatePushToken(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String publicEncKey) throws HyprException {

    }

    public void sendWorkstationUnlockCancel(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String jwe, String signature) throws HyprException {

    }

    public void sendOobFidoRegistrationRequest(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String publicEncKey) throws HyprException {

    }

    public void sendOobFidoRegistrationResponse(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String publicEncKey) throws HyprException {

    }

    public void sendOobFidoAuthenticationRequest(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String publicEncKey) throws HyprException {

    }

    public void sendOobFidoAuthenticationResponse(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String publicEncKey) throws HyprException {

    }

    /**
     * Empty hook, with the same no-op behavior as onDeregisterComplete.
     */
    public void onOobFidoDeregisterComplete() {

    }

    public void onOobFidoDeregisterFail() {

    }

    public void sendOobFidoDeregisterRequest(Activity activity, BaseJsonObjectCallback callback, JsonObject json, String publicEncKey) throws HyprException {

    }

    public void sendOobRpDeviceSetupV2(Activity activity, BaseJsonObjectCallback callback, JsonObject json) throws HyprException {

    }

    public void sendOobRpDeviceSetupV3(Activity activity, BaseJsonObjectCallback callback, JsonObject json) throws HyprException {

    }

    public void sendOobLicenseDeviceSetupV2(Activity activity, BaseJsonObjectCallback callback, JsonObject json) throws HyprException {

    }

    /**
     * Takes a state request id in place of a JSON body, yet does nothing in this class.
     */
    public void sendOobMagicLinkV4(Activity activity, BaseJsonObjectCallback callback, String publicEncKey, String stateRequestId) throws HyprException {

    }

    /**
     * Unlike the other send methods, this one declares no HyprException, so callers need no
     * checked-exception handling.
     */
    public void sendPreFetchAuthenticationRequest(Activity activity, BaseJsonObjectCallback callback, JsonObject json) {

    }
}
