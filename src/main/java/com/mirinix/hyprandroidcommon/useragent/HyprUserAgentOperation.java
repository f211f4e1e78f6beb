/*
 * Builds an HyprUafOperationData for each kind of operation from an app profile and its user, then
 * hands it to the shared HyprUafUserAgent. Every call wraps the caller's HyprOperationCallback so
 * results map back to plain success or failure. FIDO requests carry a Request value; status,
 * pairing, push token, workstation and cancel operations pass none. The deregister-data result is
 * copied onto the current session before success is reported.
 */
package com.mirinix.hyprandroidcommon.useragent;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprDeregisterData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;

import java.util.ArrayList;
import java.util.List;

/**
 * What the screens call to run a user agent operation: it builds the operation data from the
 * profiles and runs the operation through HyprUafUserAgent, reporting back on an
 * HyprOperationCallback.
 */
public final class HyprUserAgentOperation {

    /**
     * The outcome of an operation.
     */
    public interface HyprOperationCallback {
        void onSuccess(HyprBaseActivity activity);

        void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult);
    }

    /**
     * Created on first use by getInstance and kept for the process; the class holds no other
     * state.
     */
    private static HyprUserAgentOperation instance;

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized HyprUserAgentOperation getInstance() {
        if (instance == null) {
            instance = new HyprUserAgentOperation();
        }
        return instance;
    }

    /**
     * Looked up on each call rather than cached in a field.
     */
    private static HyprUafUserAgent userAgent() {
        return HyprUafUserAgent.getInstance();
    }

    /**
     * Adapts the user agent's callback to HyprOperationCallback. A result object is only inspected
     * for deregister data, then reduced to success.
     */
    private static HyprUserAgentCallback wrap(final HyprOperationCallback callback) {
        return new HyprUserAgentCallback() {
            @Override
            public void onSuccess(HyprBaseActivity activity, Object result) {
                // The registrations an operation returns are kept on the current session, where
                // the action's callback reads them.
                if (result instanceof HyprDeregisterData) {
                    // If the session can't be reached, the caller gets onFail with that status
                    // instead of onSuccess, so exactly one outcome is reported.
                    try {
                        curAppProfile(activity).getCurUserProfile().getRemoteDeviceDatas().getCurSessionData()
                                .getHyprDeregisterData().setDeregAaidKeys(((HyprDeregisterData) result).getDeregAaidKeys());
                    } catch (HyprException e) {
                        callback.onFail(activity, e.getStatusResult());
                        return;
                    }
                }
                callback.onSuccess(activity);
            }

            @Override
            public void onSuccess(HyprBaseActivity activity) {
                callback.onSuccess(activity);
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult error) {
                callback.onFail(activity, error);
            }
        };
    }

    private static HyprUafOperationData operationData(HyprAppProfile appProfile, HyprUserData userData, Request request) {
        // Every operation carries the profile's UAF FIDO data, the profile itself and its persona.
        HyprUafOperationData data = new HyprUafOperationData(userData, request, appProfile.getUafFidoData(), "");
        data.setHyprAppProfile(appProfile);
        data.setPersona(appProfile.getHyprPersona());
        return data;
    }

    private static HyprUafOperationData operationData(HyprAppProfile appProfile, Request request) throws HyprException {
        // Uses the profile's current user; the overload above lets performUpdatePushToken pass a
        // different user.
        return operationData(appProfile, appProfile.getCurUserProfile(), request);
    }

    private static HyprAppProfile curAppProfile(HyprBaseActivity activity) throws HyprException {
        return HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
    }

    /**
     * Runs a FIDO request (register, authenticate, deregister, get registrations) for the current
     * user of the current app profile.
     *
     * @param aaids              the authenticators to use; the first one is taken
     * @param deregAaids         the authenticators to deregister
     * @param transactionContext the transaction text to confirm
     * @param personaExtraData   the UI options of the current persona
     * @param preFetchRequest    a request already fetched from the server (offline
     *                           authentication), sent to the authenticator instead of asking the
     *                           server
     */
    public void performOperation(HyprBaseActivity activity, Request request, List<String> aaids,
                                 HyprOperationCallback callback, List<String> deregAaids,
                                 String transactionContext, HyprPersonaExtraData personaExtraData,
                                 String preFetchRequest) throws HyprException {
        // curAppProfile may throw before anything is sent to the user agent.
        HyprUafOperationData data = operationData(curAppProfile(activity), request);
        // Only the first authenticator is used; a null or empty list leaves the aaid unset.
        if (aaids != null && !aaids.isEmpty()) {
            data.setAaid(aaids.get(0));
        }
        // Each optional argument is applied only when non-null, so null leaves the operation
        // data's own value in place.
        if (deregAaids != null) {
            data.setDeregAaids(deregAaids);
        }
        if (transactionContext != null) {
            data.setTransactionContext(transactionContext);
        }
        if (preFetchRequest != null) {
            data.setPreFetchRequest(preFetchRequest);
        }
        HyprPersona persona = data.getPersona();
        // The extra data goes onto the persona taken from the operation data, and only when both
        // are present.
        if (persona != null && personaExtraData != null) {
            persona.setExtraData(personaExtraData);
        }
        userAgent().uafOperation(activity, data, wrap(callback));
    }

    public void performMachineStatus(HyprBaseActivity activity, HyprOperationCallback callback,
                                     HyprAppProfile appProfile, boolean useApiEndpointToken) throws HyprException {
        // No Request: this is a status query, not a FIDO operation.
        HyprUafOperationData data = operationData(appProfile, null);
        data.setUseApiEndpointToken(useApiEndpointToken);
        userAgent().machineStatus(activity, data, wrap(callback));
    }

    public void performPendingAuthenticationCheck(HyprBaseActivity activity, HyprOperationCallback callback,
                                                  HyprAppProfile appProfile) throws HyprException {
        userAgent().pendingAuthenticationCheck(activity, operationData(appProfile, null), wrap(callback));
    }

    /**
     * Sends a new push token for one paired device of the given user.
     */
    public void performUpdatePushToken(HyprBaseActivity activity, HyprOperationCallback callback, String pushToken,
                                       HyprAppProfile appProfile, HyprUserData userProfile,
                                       HyprRemoteDevice remoteDevice) throws HyprException {
        // The current remote device is switched before the data is built, and the change stays on
        // the user profile after this call.
        userProfile.getRemoteDeviceDatas().setCurRemoteDeviceByDbId(activity, remoteDevice.getDbId());
        HyprUafOperationData data = operationData(appProfile, userProfile, null);
        data.setPushId(pushToken);
        userAgent().updatePushToken(activity, data, wrap(callback));
    }

    /**
     * Pairs the device with a workstation or website by the PIN it shows.
     */
    public void performOobRpDeviceSetup(HyprBaseActivity activity, String oobPin, String channelId, String pushId,
                                        HyprOperationCallback callback, HyprAppProfile appProfile) throws HyprException {
        HyprUafOperationData data = operationData(appProfile, null);
        // The PIN, push channel id and push id are the only values added to the common data.
        data.setOobPin(oobPin);
        data.setChannelId(channelId);
        data.setPushId(pushId);
        userAgent().oobRpDeviceSetupV2(activity, data, wrap(callback));
    }

    /**
     * Checks the licence PIN of an initial device setup with the server.
     */
    public void performOobLicenseDeviceSetup(HyprBaseActivity activity, String oobPin, HyprOperationCallback callback,
                                             HyprAppProfile appProfile) throws HyprException {
        HyprUafOperationData data = operationData(appProfile, null);
        data.setOobPin(oobPin);
        userAgent().oobLicenseDeviceSetupV2(activity, data, wrap(callback));
    }

    /**
     * Exchanges a magic link token for the setup payload, which the operation stores on the profile.
     */
    public void performOobMagicLink(HyprBaseActivity activity, String token, HyprOperationCallback callback,
                                    HyprAppProfile appProfile) throws HyprException {
        HyprUafOperationData data = operationData(appProfile, null);
        // The magic link token travels in the PIN field of the operation data.
        data.setOobPin(token);
        userAgent().oobMagicLinkV4(activity, data, wrap(callback));
    }

    /**
     * Completes the registration of the device being added with the server.
     */
    public void performOobDeviceRegistration(HyprBaseActivity activity, HyprOperationCallback callback,
                                             HyprAppProfile appProfile) throws HyprException {
        userAgent().oobDeviceRegistrationV2(activity, operationData(appProfile, null), wrap(callback));
    }

    public void performWebsiteDeregister(HyprBaseActivity activity, HyprOperationCallback callback,
                                         List<String> remoteDeviceDbIds, boolean useApiEndpointToken) throws HyprException {
        // Both deregister calls build their data the same way from the current app profile,
        // differing only in the user agent method.
        userAgent().websiteDeregister(activity, deregisterData(activity, remoteDeviceDbIds, useApiEndpointToken), wrap(callback));
    }

    public void performWorkstationDeregister(HyprBaseActivity activity, HyprOperationCallback callback,
                                             List<String> remoteDeviceDbIds, boolean useApiEndpointToken) throws HyprException {
        userAgent().workstationDeregister(activity, deregisterData(activity, remoteDeviceDbIds, useApiEndpointToken), wrap(callback));
    }

    private static HyprUafOperationData deregisterData(HyprBaseActivity activity, List<String> remoteDeviceDbIds,
                                                       boolean useApiEndpointToken) throws HyprException {
        HyprUafOperationData data = operationData(curAppProfile(activity), null);
        // A null id list becomes an empty one, so the user agent never receives null.
        data.setRemoteDeviceDataDbIds(remoteDeviceDbIds == null ? new ArrayList<String>() : remoteDeviceDbIds);
        data.setUseApiEndpointToken(useApiEndpointToken);
        return data;
    }

    public void performWorkstationLock(HyprBaseActivity activity, HyprOperationCallback callback,
                                       HyprAppProfile appProfile, boolean useApiEndpointToken) throws HyprException {
        HyprUafOperationData data = operationData(appProfile, null);
        // The token flag is passed through unchanged, as in the other workstation calls.
        data.setUseApiEndpointToken(useApiEndpointToken);
        userAgent().workstationLock(activity, data, wrap(callback));
    }

    public void performWorkstationUnlock(HyprBaseActivity activity, HyprOperationCallback callback,
                                         HyprAppProfile appProfile, boolean useApiEndpointToken) throws HyprException {
        HyprUafOperationData data = operationData(appProfile, null);
        data.setUseApiEndpointToken(useApiEndpointToken);
        userAgent().workstationUnlock(activity, data, wrap(callback));
    }

    public void performWorkstationUnlockComplete(HyprBaseActivity activity, HyprOperationCallback callback,
                                                 HyprAppProfile appProfile, boolean useApiEndpointToken) throws HyprException {
        HyprUafOperationData data = operationData(appProfile, null);
        data.setUseApiEndpointToken(useApiEndpointToken);
        userAgent().workstationUnlockCompleteV2(activity, data, wrap(callback));
    }

    public void performWorkstationUnlockCancel(HyprBaseActivity activity, HyprOperationCallback callback,
                                               boolean useApiEndpointToken) throws HyprException {
        // Unlike lock and unlock, the cancel takes no profile argument and uses the current app
        // profile.
        HyprUafOperationData data = operationData(curAppProfile(activity), null);
        data.setUseApiEndpointToken(useApiEndpointToken);
        userAgent().workstationUnlockCancel(activity, data, wrap(callback));
    }

    /**
     * Unlocks the current workstation with the authentication request stored for offline use.
     */
    public void performWorkstationOfflineUnlock(HyprBaseActivity activity, HyprOperationCallback callback) throws HyprException {
        HyprAppProfile appProfile = curAppProfile(activity);
        HyprUafOperationData data = operationData(appProfile, Request.Authenticate);
        // The prefetched authentication request is read from the current remote device of the
        // current user, so that device must be selected before this call.
        data.setPreFetchRequest(appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice().getOfflineUnlockUafRequest());
        userAgent().workstationOfflineUnlock(activity, data, wrap(callback));
    }

    public void performAuthenticationCancel(HyprBaseActivity activity, HyprOperationCallback callback) throws HyprException {
        // Cancels use the current app profile and carry no request type.
        userAgent().authenticationCancel(activity, operationData(curAppProfile(activity), null), wrap(callback));
    }

    public void performRegistrationCancel(HyprBaseActivity activity, HyprOperationCallback callback) throws HyprException {
        userAgent().registrationCancel(activity, operationData(curAppProfile(activity), null), wrap(callback));
    }
}
