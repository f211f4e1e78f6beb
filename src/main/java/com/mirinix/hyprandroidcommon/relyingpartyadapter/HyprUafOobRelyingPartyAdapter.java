package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Adapter that sends each out-of-band relying-party call over Retrofit and reports the result
 * through a BaseJsonObjectCallback. Every send method follows the same order: log the call, run
 * prepareRequest, set requestStarted, build the Retrofit observable, move delivery to the main
 * thread, then subscribe and keep the result in disposable. The config, disposable and
 * requestStarted members come from the base class. A new call overwrites disposable, so only the
 * latest request stays reachable through this adapter.
 */
public final class HyprUafOobRelyingPartyAdapter extends BaseFidoRelyingPartyAdapter {

    /**
     * getSimpleName is read from the runtime class, but the class is final, so the tag is always
     * "HYPR_CM_HyprUafOobRelyingPartyAdapter". It is an instance field, so the request listeners
     * reach it through the static getLogTag.
     */
    private final String logTag = "HYPR_CM_" + HyprUafOobRelyingPartyAdapter.this.getClass().getSimpleName();
    /**
     * Fixed serialization version. If instances are serialized, changing it makes data written
     * with 42 fail to deserialize.
     */
    private static final long serialVersionUID = 42L;

    /**
     * The FIDO data is handed to the base class unchanged, and this class never reads it.
     */
    public HyprUafOobRelyingPartyAdapter(HyprUafFidoData hyprUafData) {
        super(hyprUafData);
    }


    @Override
    public final void sendServerInfo(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, String endpointUrl) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendServerInfo endpointUrl:" + endpointUrl, logTag, 513L, null);

        // prepareRequest must run before requestStarted is set and before the subscription
        // replaces disposable. The same order is repeated in every send method, so keep it
        // consistent when adding one.
        prepareRequest();
        // This is set before subscribing, so it is already true by the time the listener sees any
        // result or error.
        requestStarted = true;

        // An empty string is passed as the authorization header. Only the workstation V3, cancel,
        // status, deregister, lock and browser-deregister calls pass the caller's header instead.
        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .serverInfo(endpointUrl)
                .observeOn(AndroidSchedulers.mainThread());

        // Retrofit observables are cold, so the network request starts here and not when the
        // observable is built. Because of the observeOn above, the listener's callbacks run on the
        // Android main thread and can use the Activity directly. subscribeWith returns the
        // listener itself, which is stored so the request can be disposed later.
        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendOobMagicLinkV4(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, String tenantURL, String payload) throws HyprException {
        // The trailing "/" joins the base domain and the endpoint in the log text only. The
        // request itself is given just the endpoint from config and never sees baseDomainUrl.
        String baseDomainUrl = config.getBaseDomainUrl(activity) + "/";
        String magicLinkEndpoint = config.getApiEndpoints().getOobVersionedMagicLinkEndpoint();
        HyprSupportLog.addEntry(activity, 16L, "sendOobMagicLinkV4 endpointUrl:" + baseDomainUrl + magicLinkEndpoint, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .oobMagicLinkRequestV4(magicLinkEndpoint, tenantURL, payload)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    /**
     * License device setup is the only call that takes its client from getInstanceLicense. Every
     * other call uses getInstance.
     */
    @Override
    public final void sendOobLicenseDeviceSetupV2(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject jsonObject) throws HyprException {
        String baseDomainUrl = config.getBaseDomainUrl(activity) + "/";
        String deviceSetupEndpoint = config.getApiEndpoints().getOobLicenseDeviceSetupEndpoint();
        // The whole JSON body is written to the support log along with the URL.
        HyprSupportLog.addEntry(activity, 16L, "sendOobLicenseDeviceSetupV2 endpointUrl:" + baseDomainUrl + deviceSetupEndpoint + " jsonObject:" + jsonObject, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        // This uses getInstanceLicense, not getInstance, and still passes an empty authorization
        // header.
        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstanceLicense(activity, config, "")
                .getRetrofitEndpoints()
                .oobLicenseDeviceSetupRequestV2(deviceSetupEndpoint, jsonObject)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    /**
     * The endpoint path comes from config rather than from the caller, unlike the registration and
     * workstation calls.
     */
    @Override
    public final void sendOobRpDeviceSetupV2(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject jsonObject) throws HyprException {
        String baseDomainUrl = config.getBaseDomainUrl(activity) + "/";
        String deviceSetupEndpoint = config.getApiEndpoints().getOobVersionedDeviceSetupEndpoint();
        HyprSupportLog.addEntry(activity, 16L, "sendOobRpDeviceSetupV2 endpointUrl:" + baseDomainUrl + deviceSetupEndpoint + " jsonObject:" + jsonObject, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .oobRpDeviceSetupRequestV2(deviceSetupEndpoint, jsonObject)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    /**
     * V2 and V3 read the same versioned device-setup endpoint from config. They differ only in
     * which Retrofit endpoint method sends the body.
     */
    @Override
    public final void sendOobRpDeviceSetupV3(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject jsonObject) throws HyprException {
        String baseDomainUrl = config.getBaseDomainUrl(activity) + "/";
        String deviceSetupEndpoint = config.getApiEndpoints().getOobVersionedDeviceSetupEndpoint();
        HyprSupportLog.addEntry(activity, 16L, "sendOobRpDeviceSetupV3 endpointUrl:" + baseDomainUrl + deviceSetupEndpoint + " jsonObject:" + jsonObject, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .oobRpDeviceSetupRequestV3(deviceSetupEndpoint, jsonObject)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    /**
     * The caller supplies the full endpoint URL. The only difference from V3 is the Retrofit
     * endpoint method.
     */
    @Override
    public final void sendOobDeviceRegistrationV2(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject body, String endpointUrl) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendOobDeviceRegistrationV2 endpointUrl:" + endpointUrl + " jsonObject:" + body, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        // Check if a debug mode is active.
        App.isShowDebug(activity, -1L);

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .oobDeviceRegistrationV2(endpointUrl, body)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendOobDeviceRegistrationV3(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject body, String endpointUrl) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendOobDeviceRegistrationV3 endpointUrl:" + endpointUrl + " jsonObject:" + body, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        // Check if a debug mode is active.
        App.isShowDebug(activity, -1L);

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .oobDeviceRegistrationV3(endpointUrl, body)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }


    @Override
    public final void sendWorkstationUnlockV1(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject workstationUnlockRequest, String endpointUrl) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendWorkstationUnlockV1 endpointUrl:" + endpointUrl + " jsonObject:" + workstationUnlockRequest, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .workstationUnlockRequestV1(endpointUrl, workstationUnlockRequest).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    /**
     * Unlike V1, this call uses authorizationHeader to build the Retrofit client, so the header is
     * part of the request setup.
     */
    @Override
    public final void sendWorkstationUnlockV3(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject workstationUnlockRequest, String endpointUrl, String authorizationHeader) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendWorkstationUnlockV3 endpointUrl:" + endpointUrl + " jsonObject:" + workstationUnlockRequest, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        // The caller's authorizationHeader is passed here, not the empty string used by the V1
        // unlock.
        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, authorizationHeader)
                .getRetrofitEndpoints()
                .workstationUnlockRequestV3(endpointUrl, workstationUnlockRequest).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    /**
     * This call uses the empty authorization header. The V3 form below passes the caller's header
     * instead.
     */
    @Override
    public final void sendWorkstationUnlockCompleteV2(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject workstationUnlockCompleteRequest, String endpointUrl) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendWorkstationUnlockCompleteV2 endpointUrl:" + endpointUrl + " jsonObject:" + workstationUnlockCompleteRequest, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .workstationUnlockCompleteV2(endpointUrl, workstationUnlockCompleteRequest).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendWorkstationUnlockCompleteV3(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject workstationUnlockCompleteRequest, String endpointUrl, String authorizationHeader) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendWorkstationUnlockCompleteV3 endpointUrl:" + endpointUrl + " jsonObject:" + workstationUnlockCompleteRequest, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, authorizationHeader)
                .getRetrofitEndpoints()
                .workstationUnlockCompleteV3(endpointUrl, workstationUnlockCompleteRequest).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    /**
     * The cancel, status, deregister, browser-deregister and V4 lock calls all take an
     * authorizationHeader and pass it to getInstance.
     */
    @Override
    public final void sendWorkstationUnlockCancel(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject workstationUnlockCancelRequest, String endpointUrl, String authorizationHeader) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendWorkstationUnlockCancel endpointUrl:" + endpointUrl + " jsonObject:" + workstationUnlockCancelRequest, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, authorizationHeader)
                .getRetrofitEndpoints()
                .workstationUnlockCancel(endpointUrl, workstationUnlockCancelRequest).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));

    }

    @Override
    public final void sendWorkstationStatus(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject workstationStatus, String endpointUrl, String authorizationHeader) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendWorkstationStatus endpointUrl:" + endpointUrl + " jsonObject:" + workstationStatus, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, authorizationHeader)
                .getRetrofitEndpoints()
                .workstationStatus(endpointUrl, workstationStatus).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendWorkstationDeregister(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject workstationDeregister, String endpointUrl, String authorizationHeader) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendWorkstationDeregister endpointUrl:" + endpointUrl + " jsonObject:" + workstationDeregister, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, authorizationHeader)
                .getRetrofitEndpoints()
                .workstationDeregister(endpointUrl, workstationDeregister).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendBrowserDeregister(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject browserDeregister, String endpointUrl, String authorizationHeader) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendBrowserDeregister endpointUrl:" + endpointUrl + " jsonObject:" + browserDeregister, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, authorizationHeader)
                .getRetrofitEndpoints()
                .browserDeregister(endpointUrl, browserDeregister).observeOn(AndroidSchedulers.mainThread());


        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendWorkstationLockV4(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject workstationLockRequest, String endpointUrl, String authorizationHeader) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendWorkstationLockV4 endpointUrl:" + endpointUrl + " jsonObject:" + workstationLockRequest, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, authorizationHeader)
                .getRetrofitEndpoints()
                .workstationLockRequestV4(endpointUrl, workstationLockRequest).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendPendingAuthenticationCheck(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject pendingAuthenticationCheck, String endpointUrl) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendPendingAuthenticationCheck endpointUrl:" + endpointUrl + " jsonObject:" + pendingAuthenticationCheck, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .pendingAuthenticationCheck(endpointUrl, pendingAuthenticationCheck).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    /**
     * The body is a JsonArray rather than an object. The log label still reads "jsonObject:", but
     * the array's text is what gets printed.
     */
    @Override
    public final void sendAudit(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonArray jsonArray, String endpointUrl) throws HyprException {
        // This reads this.logTag where the other methods read logTag, which is the same field.
        HyprSupportLog.addEntry(activity, 16L, "sendAudit endpointUrl:" + endpointUrl + " jsonObject:" + jsonArray, this.logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .audit(endpointUrl, jsonArray).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendUpdatePushToken(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject updatePushToken, String endpointUrl) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendUpdatePushToken endpointUrl:" + endpointUrl + " jsonObject:" + updatePushToken, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .updatePushToken(endpointUrl, updatePushToken).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendRegistrationCancel(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject body, String endpointUrl) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendRegistrationCancel endpointUrl:" + endpointUrl + " jsonObject:" + body, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .registrationCancel(endpointUrl, body).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    /**
     * This sends no body, only the cancel endpoint. A null or empty endpoint goes straight to the
     * Retrofit call without being checked.
     */
    @Override
    public final void sendAuthenticationCancel(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, String cancelEndpoint) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendAuthenticationCancel endpointUrl:" + cancelEndpoint, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .authenticationCancel(cancelEndpoint).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    /**
     * The features string is passed as given and is not parsed here.
     */
    @Override
    public final void sendFeatures(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, String url, String features) throws HyprException {
        // This logs with 32L instead of the 16L used elsewhere, and the entry holds only the URL.
        // The features string is left out.
        HyprSupportLog.addEntry(activity, 32L, "sendFeatures endpointUrl:" + url, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .features(url, features).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    /**
     * The four FIDO registration, authentication and deregister calls share one shape. The caller
     * supplies the URL, the body goes out unchanged, and no authorization header is set.
     */
    @Override
    public final void sendOobFidoRegistrationRequest(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject jsonObject, String url) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendOobFidoRegistrationRequest endpointUrl:" + url + " jsonObject:" + jsonObject, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .oobFidoRegistrationRequest(url, jsonObject)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendOobFidoRegistrationResponse(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject jsonObject, String url) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendOobFidoRegistrationResponse endpointUrl:" + url + " jsonObject:" + jsonObject, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .oobFidoRegistrationResponse(url, jsonObject)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendOobFidoAuthenticationRequest(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject jsonObject, String url) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendOobFidoAuthenticationRequest endpointUrl:" + url + " jsonObject:" + jsonObject, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .oobFidoAuthenticationRequest(url, jsonObject)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendOobFidoAuthenticationResponse(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject jsonObject, String url) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendOobFidoAuthenticationResponse endpointUrl:" + url + " jsonObject:" + jsonObject, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .oobFidoAuthenticationResponse(url, jsonObject)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendOobFidoDeregisterRequest(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject jsonObject, String url) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendOobFidoDeregisterRequest endpointUrl:" + url + " jsonObject:" + jsonObject, logTag, 513L, null);

        prepareRequest();
        requestStarted = true;

        Observable<JsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, config, "")
                .getRetrofitEndpoints()
                .oobFidoDeregisterRequest(url, jsonObject)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    // Gives the request listeners access to the log tag.
    public static String getLogTag(HyprUafOobRelyingPartyAdapter hyprUafOobRelyingPartyAdapter) {
        // The static accessor lets the request listeners tag their own log entries with the
        // adapter's tag. A null adapter throws NullPointerException here.
        return hyprUafOobRelyingPartyAdapter.logTag;
    }

}
