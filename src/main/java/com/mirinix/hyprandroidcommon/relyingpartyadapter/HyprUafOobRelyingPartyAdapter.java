/*
 * Sends out-of-band relying-party HTTP calls for registration, authentication, device setup and
 * workstation actions, each through a Retrofit endpoint interface, and passes the parsed reply to
 * a callback supplied with the call. Most methods take the target URL from the caller, but the
 * magic-link call and the three device-setup calls read their endpoint path from fidoData. Seven
 * workstation and browser calls pass a caller-supplied authorization header to RetrofitGenerator
 * and the rest pass an empty string; only the license device setup uses getInstanceLicense. Every
 * subscription is a RetrofitHyprUafOobRelyingPartyAdapterRequestListener, which clears
 * biometricCapable on each event it receives and sends errors to the base class's
 * onSubscribeError.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * Adapter that sends each out-of-band relying-party call over Retrofit and reports the result
 * through a BaseJsonObjectCallback. Every send method follows the same order: log the call, run
 * disposeRequest, set the in-use flag biometricCapable, build the Retrofit observable, move
 * delivery to the main thread, then subscribe and keep the result in disposable. The fidoData,
 * disposable and biometricCapable members come from the base class. A new call overwrites disposable, so only the
 * latest request stays reachable through this adapter.
 */
public final class HyprUafOobRelyingPartyAdapter extends BaseFidoRelyingPartyAdapter {

    /**
     * The class is final, so getClass() here always returns this class and the tag is
     * "HYPR_CM_HyprUafOobRelyingPartyAdapter". It is built once per instance at construction and
     * passed as the tag of every log entry, including those written by the inner listener.
     */
    private final String logTag = "HYPR_CM_" + HyprUafOobRelyingPartyAdapter.this.getClass().getSimpleName();
    private static final long serialVersionUID = 42L;

    /**
     * Only forwards the data to the base class; this class sets no other state of its own at
     * construction.
     */
    public HyprUafOobRelyingPartyAdapter(HyprUafFidoData hyprUafData) {
        super(hyprUafData);
    }


    @Override
    public final void sendServerInfo(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, String endpointUrl) throws HyprException {
        // Only the caller's endpointUrl is logged, because this call sends no body.
        HyprSupportLog.addEntry(activity, 16L, "sendServerInfo endpointUrl:" + endpointUrl, logTag, 513L, null);

        // disposeRequest must run before biometricCapable is set and before the subscription
        // replaces disposable. The same order is repeated in every send method, so keep it
        // consistent when adding one.
        disposeRequest();
        // The flag stays true until the listener gets onNext, onError or onComplete. A second send
        // made before then sets it to true again, so it reads true as long as the latest request
        // is still open.
        biometricCapable = true;

        // The empty third argument is the authorization header slot; the header-taking workstation
        // calls fill it from their parameter. With Retrofit's RxJava adapter nothing goes on the
        // wire until the subscribe on the next statement, and observeOn makes every listener
        // event, and so the callback, run on the Android main thread.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .serverInfo(endpointUrl)
                .observeOn(AndroidSchedulers.mainThread());

        // subscribeWith returns the observer it was given, so disposable is this new listener
        // itself. Disposing it stops further events from reaching the callback.
        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendOobMagicLinkV4(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, String tenantURL, String payload) throws HyprException {
        // The trailing "/" joins the base domain and the endpoint in the log text only. The
        // request itself is given just the endpoint from fidoData and never sees baseDomainUrl.
        String baseDomainUrl = fidoData.getBaseDomainUrl(activity) + "/";
        // The endpoint path is read from fidoData's API endpoints, not passed in. tenantURL and
        // payload go to the Retrofit method as separate arguments with no change.
        String magicLinkEndpoint = fidoData.getApiEndpoints().getOobVersionedMagicLinkEndpoint();
        // With a base domain "A" and an endpoint "B" the entry reads "endpointUrl:A/B". The
        // payload is not written to the log.
        HyprSupportLog.addEntry(activity, 16L, "sendOobMagicLinkV4 endpointUrl:" + baseDomainUrl + magicLinkEndpoint, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .oobMagicLinkRequestV4(magicLinkEndpoint, tenantURL, payload)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendOobLicenseDeviceSetupV2(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject jsonObject) throws HyprException {
        // This value only feeds the log entry below, as in sendOobMagicLinkV4.
        String baseDomainUrl = fidoData.getBaseDomainUrl(activity) + "/";
        // The license device-setup path is used here, unlike the versioned path that the two Rp
        // device-setup methods read.
        String deviceSetupEndpoint = fidoData.getApiEndpoints().getOobLicenseDeviceSetupEndpoint();
        // The JSON body is appended through its string form, so the full request body ends up in
        // the support log.
        HyprSupportLog.addEntry(activity, 16L, "sendOobLicenseDeviceSetupV2 endpointUrl:" + baseDomainUrl + deviceSetupEndpoint + " jsonObject:" + jsonObject, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // This is the only call in the class that builds its client through getInstanceLicense
        // instead of getInstance. The endpoint methods and the observeOn step after it are the
        // same.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstanceLicense(activity, fidoData, "")
                .getRetrofitEndpoints()
                .oobLicenseDeviceSetupRequestV2(deviceSetupEndpoint, jsonObject)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    /**
     * The endpoint path comes from fidoData rather than from the caller, unlike the registration and
     * workstation calls.
     */
    @Override
    public final void sendOobRpDeviceSetupV2(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject jsonObject) throws HyprException {
        String baseDomainUrl = fidoData.getBaseDomainUrl(activity) + "/";
        String deviceSetupEndpoint = fidoData.getApiEndpoints().getOobVersionedDeviceSetupEndpoint();
        HyprSupportLog.addEntry(activity, 16L, "sendOobRpDeviceSetupV2 endpointUrl:" + baseDomainUrl + deviceSetupEndpoint + " jsonObject:" + jsonObject, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // The Retrofit method gets only the path read above, not baseDomainUrl.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .oobRpDeviceSetupRequestV2(deviceSetupEndpoint, jsonObject)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    /**
     * V2 and V3 read the same versioned device-setup endpoint from fidoData. They differ only in
     * which Retrofit endpoint method sends the body.
     */
    @Override
    public final void sendOobRpDeviceSetupV3(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject jsonObject) throws HyprException {
        String baseDomainUrl = fidoData.getBaseDomainUrl(activity) + "/";
        String deviceSetupEndpoint = fidoData.getApiEndpoints().getOobVersionedDeviceSetupEndpoint();
        HyprSupportLog.addEntry(activity, 16L, "sendOobRpDeviceSetupV3 endpointUrl:" + baseDomainUrl + deviceSetupEndpoint + " jsonObject:" + jsonObject, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // The only difference from sendOobRpDeviceSetupV2 is this Retrofit method,
        // oobRpDeviceSetupRequestV3. The path, body, log text form and client factory are the
        // same.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .oobRpDeviceSetupRequestV3(deviceSetupEndpoint, jsonObject)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendOobDeviceRegistrationV2(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject body, String endpointUrl) throws HyprException {
        // Unlike the device-setup calls, the full endpoint comes from the caller and is logged as
        // given, together with the body.
        HyprSupportLog.addEntry(activity, 16L, "sendOobDeviceRegistrationV2 endpointUrl:" + endpointUrl + " jsonObject:" + body, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // Check if a debug mode is active.
        App.isShowDebug(activity, -1L);

        // The request goes out with an empty authorization header slot, like every other
        // non-workstation call.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .oobDeviceRegistrationV2(endpointUrl, body)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendOobDeviceRegistrationV3(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject body, String endpointUrl) throws HyprException {
        // Same flow as sendOobDeviceRegistrationV2. Only the Retrofit method differs.
        HyprSupportLog.addEntry(activity, 16L, "sendOobDeviceRegistrationV3 endpointUrl:" + endpointUrl + " jsonObject:" + body, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // Check if a debug mode is active.
        App.isShowDebug(activity, -1L);

        // oobDeviceRegistrationV3 receives the same endpointUrl and body arguments as the V2
        // method.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .oobDeviceRegistrationV3(endpointUrl, body)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }


    @Override
    public final void sendWorkstationUnlockV1(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject workstationUnlockRequest, String endpointUrl) throws HyprException {
        // V1 takes no authorization header parameter, unlike sendWorkstationUnlockV3.
        HyprSupportLog.addEntry(activity, 16L, "sendWorkstationUnlockV1 endpointUrl:" + endpointUrl + " jsonObject:" + workstationUnlockRequest, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // An empty header string is passed here, while the V3 unlock passes the caller's
        // authorizationHeader to getInstance.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .workstationUnlockRequestV1(endpointUrl, workstationUnlockRequest).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendWorkstationUnlockV3(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject workstationUnlockRequest, String endpointUrl, String authorizationHeader) throws HyprException {
        // The authorization header is not included in the log text; only the endpoint and body
        // are.
        HyprSupportLog.addEntry(activity, 16L, "sendWorkstationUnlockV3 endpointUrl:" + endpointUrl + " jsonObject:" + workstationUnlockRequest, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // The caller's authorizationHeader is the third argument here, where V1 passes "". An
        // empty string passed by a caller therefore reaches getInstance just as the V1 call's
        // does.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, authorizationHeader)
                .getRetrofitEndpoints()
                .workstationUnlockRequestV3(endpointUrl, workstationUnlockRequest).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendWorkstationUnlockCompleteV2(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject workstationUnlockCompleteRequest, String endpointUrl) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendWorkstationUnlockCompleteV2 endpointUrl:" + endpointUrl + " jsonObject:" + workstationUnlockCompleteRequest, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // The complete step at V2 builds its client with an empty header string, like the unlock
        // V1 call.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .workstationUnlockCompleteV2(endpointUrl, workstationUnlockCompleteRequest).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendWorkstationUnlockCompleteV3(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject workstationUnlockCompleteRequest, String endpointUrl, String authorizationHeader) throws HyprException {
        HyprSupportLog.addEntry(activity, 16L, "sendWorkstationUnlockCompleteV3 endpointUrl:" + endpointUrl + " jsonObject:" + workstationUnlockCompleteRequest, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // The caller's authorizationHeader reaches getInstance here, as in
        // sendWorkstationUnlockV3.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, authorizationHeader)
                .getRetrofitEndpoints()
                .workstationUnlockCompleteV3(endpointUrl, workstationUnlockCompleteRequest).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendWorkstationUnlockCancel(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject workstationUnlockCancelRequest, String endpointUrl, String authorizationHeader) throws HyprException {
        // The cancel call takes a header and a body. Only the endpoint and the body are logged.
        HyprSupportLog.addEntry(activity, 16L, "sendWorkstationUnlockCancel endpointUrl:" + endpointUrl + " jsonObject:" + workstationUnlockCancelRequest, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // The header-carrying client is built the same way as in the V3 unlock calls.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, authorizationHeader)
                .getRetrofitEndpoints()
                .workstationUnlockCancel(endpointUrl, workstationUnlockCancelRequest).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));

    }

    @Override
    public final void sendWorkstationStatus(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject workstationStatus, String endpointUrl, String authorizationHeader) throws HyprException {
        // The status request follows the header-taking pattern of the other workstation calls.
        HyprSupportLog.addEntry(activity, 16L, "sendWorkstationStatus endpointUrl:" + endpointUrl + " jsonObject:" + workstationStatus, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // workstationStatus receives the caller's endpoint and body. The header travels only
        // through getInstance.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, authorizationHeader)
                .getRetrofitEndpoints()
                .workstationStatus(endpointUrl, workstationStatus).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendWorkstationDeregister(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject workstationDeregister, String endpointUrl, String authorizationHeader) throws HyprException {
        // The deregister call keeps the same log, dispose, flag, build and subscribe order as the
        // rest.
        HyprSupportLog.addEntry(activity, 16L, "sendWorkstationDeregister endpointUrl:" + endpointUrl + " jsonObject:" + workstationDeregister, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // The caller's authorizationHeader is passed to getInstance in place of the empty string
        // used by the registration calls.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, authorizationHeader)
                .getRetrofitEndpoints()
                .workstationDeregister(endpointUrl, workstationDeregister).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendBrowserDeregister(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject browserDeregister, String endpointUrl, String authorizationHeader) throws HyprException {
        // The browser deregister has the same shape as the workstation deregister, with its own
        // Retrofit method.
        HyprSupportLog.addEntry(activity, 16L, "sendBrowserDeregister endpointUrl:" + endpointUrl + " jsonObject:" + browserDeregister, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // The caller's header goes to getInstance, and the result is delivered on the main thread
        // like every other call.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, authorizationHeader)
                .getRetrofitEndpoints()
                .browserDeregister(endpointUrl, browserDeregister).observeOn(AndroidSchedulers.mainThread());


        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendWorkstationLockV4(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject workstationLockRequest, String endpointUrl, String authorizationHeader) throws HyprException {
        // Lock at V4 takes a header, like unlock V3 and complete V3.
        HyprSupportLog.addEntry(activity, 16L, "sendWorkstationLockV4 endpointUrl:" + endpointUrl + " jsonObject:" + workstationLockRequest, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // workstationLockRequestV4 receives the endpoint and lock body. The header goes through
        // getInstance.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, authorizationHeader)
                .getRetrofitEndpoints()
                .workstationLockRequestV4(endpointUrl, workstationLockRequest).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendPendingAuthenticationCheck(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject pendingAuthenticationCheck, String endpointUrl) throws HyprException {
        // The pending check takes no header, so its client is built with an empty string.
        HyprSupportLog.addEntry(activity, 16L, "sendPendingAuthenticationCheck endpointUrl:" + endpointUrl + " jsonObject:" + pendingAuthenticationCheck, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .pendingAuthenticationCheck(endpointUrl, pendingAuthenticationCheck).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendAudit(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonArray jsonArray, String endpointUrl) throws HyprException {
        // this.logTag is the same field the other methods read as logTag. The body here is a
        // JsonArray rather than a JsonObject, and it is logged through its string form.
        HyprSupportLog.addEntry(activity, 16L, "sendAudit endpointUrl:" + endpointUrl + " jsonObject:" + jsonArray, this.logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // audit is the only Retrofit method in this class that receives a JsonArray body.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .audit(endpointUrl, jsonArray).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendUpdatePushToken(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject updatePushToken, String endpointUrl) throws HyprException {
        // The push token body is logged in full through its string form.
        HyprSupportLog.addEntry(activity, 16L, "sendUpdatePushToken endpointUrl:" + endpointUrl + " jsonObject:" + updatePushToken, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // updatePushToken gets the caller's endpoint and body with an empty header.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .updatePushToken(endpointUrl, updatePushToken).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendRegistrationCancel(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject body, String endpointUrl) throws HyprException {
        // Registration cancel posts a body to a caller-supplied endpoint and takes no header.
        HyprSupportLog.addEntry(activity, 16L, "sendRegistrationCancel endpointUrl:" + endpointUrl + " jsonObject:" + body, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .registrationCancel(endpointUrl, body).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendAuthenticationCancel(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, String cancelEndpoint) throws HyprException {
        // Authentication cancel carries no body, so only the endpoint is logged and sent.
        HyprSupportLog.addEntry(activity, 16L, "sendAuthenticationCancel endpointUrl:" + cancelEndpoint, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // authenticationCancel receives only the endpoint string.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .authenticationCancel(cancelEndpoint).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendFeatures(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, String url, String features) throws HyprException {
        // The level argument is 32L here where every other call passes 16L. The features string
        // itself is not logged.
        HyprSupportLog.addEntry(activity, 32L, "sendFeatures endpointUrl:" + url, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // The features value is passed as a plain String rather than as a JSON object.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .features(url, features).observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendOobFidoRegistrationRequest(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject jsonObject, String url) throws HyprException {
        // The first of five FIDO message methods that share one shape: the caller gives the URL
        // and the JSON body, and both are logged.
        HyprSupportLog.addEntry(activity, 16L, "sendOobFidoRegistrationRequest endpointUrl:" + url + " jsonObject:" + jsonObject, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // oobFidoRegistrationRequest gets the URL and body with an empty header.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .oobFidoRegistrationRequest(url, jsonObject)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendOobFidoRegistrationResponse(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject jsonObject, String url) throws HyprException {
        // This is the response half of the registration exchange started by
        // sendOobFidoRegistrationRequest. This class keeps no link between the two calls.
        HyprSupportLog.addEntry(activity, 16L, "sendOobFidoRegistrationResponse endpointUrl:" + url + " jsonObject:" + jsonObject, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // The response body goes to oobFidoRegistrationResponse on the same client setup as the
        // request.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .oobFidoRegistrationResponse(url, jsonObject)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendOobFidoAuthenticationRequest(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject jsonObject, String url) throws HyprException {
        // Same shape as the registration request, for authentication.
        HyprSupportLog.addEntry(activity, 16L, "sendOobFidoAuthenticationRequest endpointUrl:" + url + " jsonObject:" + jsonObject, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // oobFidoAuthenticationRequest gets the caller's URL and body.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .oobFidoAuthenticationRequest(url, jsonObject)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendOobFidoAuthenticationResponse(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject jsonObject, String url) throws HyprException {
        // The response half of the authentication exchange. Each half disposes the previous
        // request before it subscribes.
        HyprSupportLog.addEntry(activity, 16L, "sendOobFidoAuthenticationResponse endpointUrl:" + url + " jsonObject:" + jsonObject, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // oobFidoAuthenticationResponse is built and delivered on the main thread like every other
        // call.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .oobFidoAuthenticationResponse(url, jsonObject)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    @Override
    public final void sendOobFidoDeregisterRequest(Activity activity, BaseJsonObjectCallback baseJsonObjectCallback, JsonObject jsonObject, String url) throws HyprException {
        // Deregister follows the same log, dispose, flag, build and subscribe order as the other
        // FIDO calls.
        HyprSupportLog.addEntry(activity, 16L, "sendOobFidoDeregisterRequest endpointUrl:" + url + " jsonObject:" + jsonObject, logTag, 513L, null);

        disposeRequest();
        biometricCapable = true;

        // oobFidoDeregisterRequest gets the caller's URL and body with an empty header.
        Observable<? extends BaseJsonObject> retrofitObservable = RetrofitGenerator.getInstance(activity, fidoData, "")
                .getRetrofitEndpoints()
                .oobFidoDeregisterRequest(url, jsonObject)
                .observeOn(AndroidSchedulers.mainThread());

        disposable = retrofitObservable.subscribeWith(new RetrofitHyprUafOobRelyingPartyAdapterRequestListener(activity, baseJsonObjectCallback));
    }

    // Gives the request listeners access to the log tag.
    public static String getLogTag(HyprUafOobRelyingPartyAdapter hyprUafOobRelyingPartyAdapter) {
        // Reads the private field of the given adapter. A null argument throws
        // NullPointerException; the listener always passes its own outer adapter.
        return hyprUafOobRelyingPartyAdapter.logTag;
    }


    /**
     * Hands a call's answer to its callback: the parsed response on success, the server error
     * otherwise. Either way the request is no longer in use.
     */
    final class RetrofitHyprUafOobRelyingPartyAdapterRequestListener extends DisposableObserver<BaseJsonObject> {
        /**
         * The Activity is held for logging and for onSubscribeError for as long as this observer
         * is referenced, which includes while it sits in disposable.
         */
        private final Activity activity;
        /**
         * Each listener serves exactly one send call, so replies from an earlier request cannot
         * reach a later callback through this field.
         */
        private final BaseJsonObjectCallback callback;

        /**
         * Being an inner class, the listener also keeps a reference to the adapter whose
         * biometricCapable it clears.
         */
        RetrofitHyprUafOobRelyingPartyAdapterRequestListener(Activity activity, BaseJsonObjectCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onNext(BaseJsonObject response) {
            // The flag is cleared before the callback runs. If the callback starts another
            // request, that send sets the flag to true again, and nothing here resets it
            // afterwards.
            biometricCapable = false;
            // The response is logged with 512L where the send methods pass 513L. The tag comes
            // from the outer adapter through getLogTag.
            HyprSupportLog.addEntry(activity, 16L, "onNext response:" + response, getLogTag(HyprUafOobRelyingPartyAdapter.this), 512L, null);
            // onNext can fire more than once per subscription, and the callback gets onSuccess for
            // each item.
            callback.onSuccess(response);
        }

        @Override
        public void onError(Throwable error) {
            // As in onNext, the flag is cleared first, so a retry started from the error path
            // keeps its own true flag.
            biometricCapable = false;
            // Errors are not sent to the callback here; the activity, callback and throwable go to
            // the base class's onSubscribeError.
            onSubscribeError(activity, callback, error);
        }

        @Override
        public void onComplete() {
            // Only the flag is cleared. If the call completes without emitting an item, the
            // callback receives neither success nor error.
            biometricCapable = false;
        }
    }
}
