/*
 * Completes a workstation unlock: it validates the pending operation, sends an unlock-complete
 * request to the relying party server, and applies the server's reply on the device.
 * initiateOperation checks its inputs and builds the endpoint URL, then routes to processQrUnlock
 * or processTapUnlock depending on the negotiated version, the machine type and the QR payload.
 * Each path gathers login-certificate data, which may be re-derived from a verified new
 * certificate held in the session, and passes it to buildUnlockCompleteRequest. It then sends the
 * JSON with a callback from getBaseJsonObjectCallback. On a V3 reply, the callback may renew the
 * stored certificate, pair or add web-registered machines and store offline tokens before
 * reporting success; failed replies go to checkVersionRestart.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.crypto.LoginCertInfo;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerBaseResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobNewCert;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeCompleteRespV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeCompleteV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeCompleteV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeCompleteV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEventMetadataCertExpiry;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineWebRegState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprUnlockType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * Holds no per-call state in instance fields apart from TAG. Every helper receives the activity,
 * the operation data and the callbacks as arguments. The anonymous server callback captures them,
 * so they must stay usable until the reply arrives.
 */
public final class WorkstationUnlockCompleteOperationV2 extends BaseOperation {

    /**
     * Fixed serial version for the serializable operation; serialized instances stay compatible
     * only while this value is unchanged.
     */
    private static final long serialVersionUID = 42L;
    /**
     * The class is final, so getClass() here always yields this class, and the tag is "HYPR_CM_"
     * followed by its simple name; it is used for both Log output and support-log entries.
     */
    final String TAG = "HYPR_CM_" + getClass().getSimpleName();
    // Counters stepped by the branch checks of this operation and of its server callback.
    static int cursor = 1;
    static int nextCursor;
    private static int callbackCursor = 1;
    private static int callbackNextCursor;

    @Override
    protected final void initiateOperation(final HyprBaseActivity hyprBaseActivity,
                                     final HyprUafOperationData hyprUafOperationData,
                                     final HyprUserAgentCallback hyprUserAgentCallback)
            throws HyprException, JSONException {
        final BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = hyprUafOperationData.getFidoData();
        boolean qrUnlock = true;
        // Both the adapter and the FIDO data are needed later, for sending and for the base URL,
        // so either one missing aborts with display code 114300.
        if (relyingParty == null || fidoData == null) {
            // Error lines reach Logcat only when App.isShowRelease allows it for this flag value;
            // the thrown exception is raised either way.
            if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                int i = cursor + 87;
                nextCursor = i % 128;
                Log.e(this.TAG, "initiateOperation relying party or fidoData null");
            }
            StringBuilder sb = new StringBuilder();
            sb.append(hyprBaseActivity.getString(R.string.hypr_error_display_op_init_null));
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null", 114300, sb.toString(), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        HyprAppProfile hyprAppProfile = hyprUafOperationData.getHyprAppProfile();
        // The profile supplies the negotiated version, the QR payload and the profile token, so
        // nothing further can run without it; this shares code 114300 with the check above.
        if (hyprAppProfile == null) {
            int i = nextCursor + 75;
            cursor = i % 128;
            if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                int i2 = cursor + 17;
                nextCursor = i2 % 128;
                Log.e(this.TAG, "initiateOperation hyprAppProfile null");
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append(hyprBaseActivity.getString(R.string.hypr_error_display_op_init_null));
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation hyprAppProfile null", 114300, sb2.toString(), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // Device and session are both read from the user data's current remote-device selection,
        // so the caller must have selected them before starting this operation.
        HyprRemoteDevice curRemoteDevice = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice();
        HyprSessionData curSessionData = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData();
        // No remote device means there is no seed, certificate or device ID to put in the request,
        // which gives display code 114420.
        if (curRemoteDevice == null) {
            if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                Log.e(this.TAG, "initiateOperation remoteDevice null");
            }
            StringBuilder sb3 = new StringBuilder();
            sb3.append(hyprBaseActivity.getString(R.string.hypr_error_display_op_ws_unlock_comp_machine_empty));
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation remoteDevice null", 114420, sb3.toString(), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // The session ID is appended to the URL and sent in the request body, so an empty one is
        // rejected here with code 114421 rather than later in buildUnlockCompleteRequest.
        if (TextUtils.isEmpty(curSessionData.getSessionId())) {
            int i = nextCursor + 77;
            cursor = i % 128;
            if (i % 2 == 0) {
                boolean isShowRelease = App.isShowRelease(hyprBaseActivity, 66561L);
                Object obj = null;
                obj.toString();
                if (isShowRelease) {
                    Log.e(this.TAG, "initiateOperation sessionId empty");
                }
            } else if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                Log.e(this.TAG, "initiateOperation sessionId empty");
            }
            StringBuilder sb4 = new StringBuilder();
            sb4.append(hyprBaseActivity.getString(R.string.hypr_error_display_op_ws_unlock_comp_sessionid_empty));
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation sessionId empty", 114421, sb4.toString(), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // Built once before the path choice, because both paths post to the same session-specific
        // URL.
        String buildUnlockCompleteUrl = buildUnlockCompleteUrl(hyprBaseActivity, fidoData, hyprUafOperationData.isUseApiEndpointToken(), curSessionData);
        int negotiatedRpVersion = hyprAppProfile.getNegotiatedRpVersion(hyprBaseActivity);
        // The QR path needs all three conditions: a negotiated version of at least 4, a
        // domain-account machine type, and a QR payload that is valid for authentication. For
        // example, version 3 with a valid QR payload still takes the tap path, and so does version
        // 4 on a domain account whose QR payload is invalid.
        if (negotiatedRpVersion < 4 || !HyprRpAppType.isDomainAccount(curRemoteDevice.getMachineType()) || !hyprAppProfile.getQrCodePayload().isValidQrAuth()) {
            qrUnlock = false;
        }
        // The tap path receives the negotiated version for request shaping and for the adapter
        // choice. The QR path re-reads the version itself.
        if (qrUnlock) {
            processQrUnlock(hyprBaseActivity, hyprUafOperationData, hyprUserAgentCallback, relyingParty, curRemoteDevice, curSessionData, buildUnlockCompleteUrl, hyprAppProfile);
        } else {
            processTapUnlock(hyprBaseActivity, hyprUafOperationData, hyprUserAgentCallback, relyingParty, curRemoteDevice, curSessionData, buildUnlockCompleteUrl, hyprAppProfile, negotiatedRpVersion);
        }
    }

    /**
     * Joins the base domain URL, a "/", the endpoint path and the session ID, with no separator
     * between the endpoint and the session ID. For example, base B, endpoint "x/y/" and session
     * "s1" give "B/x/y/s1", so any trailing separator must already be part of the endpoint string.
     */
    private static String buildUnlockCompleteUrl(Context context, HyprUafFidoData hyprUafFidoData, boolean useApiEndpointToken, HyprSessionData hyprSessionData) throws HyprException {
        StringBuilder sb;
        int i = cursor + 61;
        nextCursor = i % 128;
        // The API-endpoint-token flag picks the device API unlock-complete endpoint. Otherwise the
        // OOB versioned authorize-complete endpoint is used. The same flag also decides which
        // profile token the V3 send uses.
        if (useApiEndpointToken) {
            sb = new StringBuilder();
            sb.append(hyprUafFidoData.getBaseDomainUrl(context));
            sb.append("/");
            sb.append(hyprUafFidoData.getApiEndpoints().getDeviceApiWsUnlockCompleteEndpoint());
            sb.append(hyprSessionData.getSessionId());
            return sb.toString();
        }
        sb = new StringBuilder();
        sb.append(hyprUafFidoData.getBaseDomainUrl(context));
        sb.append("/");
        sb.append(hyprUafFidoData.getApiEndpoints().getOobVersionedDeviceWsAuthorizeCompleteEndpoint());
        sb.append(hyprSessionData.getSessionId());
        String url = sb.toString();
        int i3 = nextCursor + 107;
        cursor = i3 % 128;
        return url;
    }

    /**
     * Collects desktop single-sign-on entries for web-type profiles on the same server host as the
     * given profile, one entry per valid, set-up machine. Each entry carries an HMAC over the app
     * ID and the machine user name. It never throws and returns an empty list when the feature is
     * off, when the feature lookup fails, or when no profile matches. The V4 request carries this
     * list; the V2 and V3 shapes ignore it.
     */
    private List<ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso> getDesktopSsos(HyprBaseActivity hyprBaseActivity, HyprAppProfile hyprAppProfile, int version) {
        ArrayList<ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso> arrayList = new ArrayList<>();
        boolean isFeatureEnabled;
        try {
            // The feature flag is read per app profile database ID, with false as the default, so
            // a profile without a stored setting produces no entries.
            isFeatureEnabled = HyprSetup.getHyprDbAdapter().isFeatureEnabled(hyprBaseActivity, hyprAppProfile.getDbId(), HyprFeatureData.HyprFeatureName.MOBILE_INITIATED_WORKSTATION_WEB_LOGON, false);
        } catch (HyprException e) {
            // A failing lookup is logged to the support log and treated as "no entries", so the
            // unlock still proceeds without desktop SSO data.
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getDesktopSsos isFeatureEnabled exception", this.TAG, 66561L, e);
            return arrayList;
        }
        if (!isFeatureEnabled) {
            int i3 = nextCursor + 83;
            cursor = i3 % 128;
            int i5 = nextCursor + 105;
            cursor = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 17 / 0;
            }
            return arrayList;
        }
        int i2 = cursor + 77;
        nextCursor = i2 % 128;
        boolean supported = i2 % 2 != 0 ? version >= 2 : version >= 4;
        if (supported) {
            // Walks every stored app profile, including the one being unlocked. A profile counts
            // only if it is valid and its base domain host equals this profile's host exactly.
            for (HyprAppProfile otherProfile : HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getAppProfiles()) {
                if (otherProfile.isValid() && otherProfile.getUafFidoData().getBaseDomainUrlHost().equals(hyprAppProfile.getUafFidoData().getBaseDomainUrlHost())) {
                    int i8 = cursor + 51;
                    nextCursor = i8 % 128;
                    // Only web-type profiles that report machines with a valid RP type being set
                    // up contribute entries; workstation profiles on the same host are skipped.
                    if (HyprRpAppType.isWeb(otherProfile.getHyprRpAppType()) && otherProfile.hasValidRpTypeWithSetupMachines()) {
                        for (HyprUserProfile userProfile : otherProfile.getUserProfiles()) {
                            int i4 = nextCursor + 27;
                            cursor = i4 % 128;
                            Iterator<HyprRemoteDevice> it = userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                            if (i4 % 2 == 0) {
                                Object obj = null;
                                obj.toString();
                            }
                            while (it.hasNext()) {
                                HyprRemoteDevice device = it.next();
                                // Machines that are not both valid and set up are skipped
                                // silently; they add neither an entry nor a log line.
                                if (device.isValidAndSetup()) {
                                    String rpAppId = otherProfile.getUafFidoData().getRpAppId();
                                    String machineUserName = device.getMachineUserName();
                                    try {
                                        // The HMAC input is the plain concatenation of the relying
                                        // party app ID and the machine user name, keyed with the
                                        // device's derived HMAC key. For example, app ID "app1"
                                        // and user "bob" give the input "app1bob", with no
                                        // separator between the two parts.
                                        String toLowerHmac = HMAC.getToLowerHmac(device.generateHmacDeviceKey(), rpAppId + machineUserName);
                                        // A null HMAC leaves this machine out and logs the app ID
                                        // and user name, so the server receives only entries it
                                        // can verify.
                                        if (toLowerHmac != null) {
                                            arrayList.add(new ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso(rpAppId, machineUserName, toLowerHmac));
                                        } else {
                                            StringBuilder sb = new StringBuilder();
                                            sb.append("getDesktopSsos hmac null for ");
                                            sb.append(rpAppId);
                                            sb.append(" / ");
                                            sb.append(machineUserName);
                                            HyprSupportLog.addEntry(hyprBaseActivity, 1L, sb.toString(), this.TAG, 66561L, null);
                                        }
                                    } catch (Exception unused) {
                                        StringBuilder sb2 = new StringBuilder();
                                        sb2.append("getDesktopSsos exception when generating hmac for ");
                                        sb2.append(rpAppId);
                                        sb2.append(" / ");
                                        sb2.append(machineUserName);
                                        HyprSupportLog.addEntry(hyprBaseActivity, 1L, sb2.toString(), this.TAG, 66561L, null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Tap (mobile) unlock. It verifies the server HMAC in the session, derives the device and
     * authentication hashes, gathers login-certificate data in the form this version needs, and
     * sends through the V2 or V3 adapter method. Any version below 2 is rejected with code 1020,
     * and a failed service HMAC check is rejected with code 1110; in both cases no request is
     * sent.
     */
    private void processTapUnlock(HyprBaseActivity hyprBaseActivity, HyprUafOperationData hyprUafOperationData, HyprUserAgentCallback hyprUserAgentCallback, BaseFidoRelyingPartyAdapter baseFidoRelyingPartyAdapter, HyprRemoteDevice hyprRemoteDevice, HyprSessionData hyprSessionData, String url, HyprAppProfile hyprAppProfile, int version) throws HyprException, JSONException {
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            hyprRemoteDevice.toDisplayText(hyprBaseActivity);
            hyprRemoteDevice.getHmacDeviceSeed();
            hyprSessionData.toDisplayText();
        }
        // The session's service HMAC is checked against this device before any hash is computed. A
        // mismatch skips all request work and throws at the else branch, with display code 114422.
        if (hyprRemoteDevice.isValidServiceHmac(hyprBaseActivity, hyprSessionData)) {
            // The two hashes are chained and must be computed in this order. The first is keyed
            // with the device seed over the device nonce. The second is keyed with the
            // authentication seed over the first hash followed directly by the session nonce. The
            // request sends both: the first as the device HMAC and the second as the auth HMAC.
            String hash = HMAC.getHash(hyprRemoteDevice.getHmacDeviceSeed(), hyprSessionData.getDeviceNonce());
            String hash2 = HMAC.getHash(hyprRemoteDevice.getHmacAuthenticationSeed(), hash + hyprSessionData.getSessionNonce());
            String sessionId = hyprSessionData.getSessionId();
            String deviceId = hyprRemoteDevice.getDeviceId(hyprBaseActivity);
            // The RP configuration is loaded by the profile's database ID and decides below
            // whether workstation login data is sent at all.
            ServerOobRpConfigV2 serverOobRpConfigV2 = new ServerOobRpConfigV2(hyprBaseActivity, hyprAppProfile.getDbId());
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                int i2 = nextCursor + 113;
                cursor = i2 % 128;
                serverOobRpConfigV2.isWorkstationLoginEnabled();
                hyprAppProfile.getHyprRpAppType();
                hyprRemoteDevice.getLoginCert();
                hyprRemoteDevice.getLoginCert();
            }
            // The tap path passes an empty certificate-to-save. If the reply leads to adding a
            // persisted web-registered machine, the callback then falls back to the current
            // device's stored login certificate.
            BaseJsonObjectCallback baseJsonObjectCallback = getBaseJsonObjectCallback(hyprBaseActivity, hyprUafOperationData, hyprUserAgentCallback, "", version);
            OfflineMode offlineMode = getOfflineMode();
            App.isShowDebug(hyprBaseActivity, -1L);
            int remainingOfflineAccessTokenCount;
            String loginCertBase64Url;
            String loginCertAuthBase64Url;
            String ivLoginCertBase64Url;
            String machineType;
            // Version 2 sends only a plain login certificate string. The auth, IV and machine-type
            // fields are empty and the remaining offline-token count is -1. Any other version uses
            // the full LoginCertInfo from getWorkstationLoginCertInfo.
            if (version == 2) {
                loginCertBase64Url = getLoginCertForWorkstation(hyprBaseActivity, hyprRemoteDevice, serverOobRpConfigV2, hyprAppProfile);
                remainingOfflineAccessTokenCount = -1;
                loginCertAuthBase64Url = "";
                ivLoginCertBase64Url = "";
                machineType = "";
            } else {
                machineType = hyprRemoteDevice.getMachineType();
                LoginCertInfo workstationLoginCertInfo = getWorkstationLoginCertInfo(hyprBaseActivity, hyprRemoteDevice, serverOobRpConfigV2, offlineMode, hyprAppProfile);
                loginCertBase64Url = workstationLoginCertInfo.getLoginCertBase64Url();
                loginCertAuthBase64Url = workstationLoginCertInfo.getLoginCertAuthBase64Url();
                ivLoginCertBase64Url = workstationLoginCertInfo.getIvLoginCertBase64Url();
                remainingOfflineAccessTokenCount = workstationLoginCertInfo.getRemainingOfflineAccessTokenCount();
            }
            // checkHmac is true here, so buildUnlockCompleteRequest rejects the request if either
            // derived hash came out empty. The unlock type is MOBILE and the desktop SSO list is
            // gathered for this profile.
            JsonObject buildUnlockCompleteRequest = buildUnlockCompleteRequest(hyprBaseActivity, true, sessionId, deviceId, hash, hash2, loginCertBase64Url, loginCertAuthBase64Url, ivLoginCertBase64Url, remainingOfflineAccessTokenCount, "", HyprUnlockType.MOBILE.name(), machineType, getDesktopSsos(hyprBaseActivity, hyprAppProfile, version), version);
            // Recorded just before sending; the callback records the matching REQ_FROM_SERVER
            // timestamp in both onSuccess and onFail.
            HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, this.TAG, "Unlock Complete To Server", "");
            // Version 2 uses the V2 send without a profile token, and every version from 3 upward
            // uses the V3 send with one. Only versions below 2 fall through to the error branch.
            if (version == 2) {
                baseFidoRelyingPartyAdapter.sendWorkstationUnlockCompleteV2(hyprBaseActivity, baseJsonObjectCallback, buildUnlockCompleteRequest, url);
            } else if (version >= 3) {
                int i4 = cursor + 3;
                nextCursor = i4 % 128;
                baseFidoRelyingPartyAdapter.sendWorkstationUnlockCompleteV3(hyprBaseActivity, baseJsonObjectCallback, buildUnlockCompleteRequest, url, getProfileToken(hyprAppProfile, hyprUafOperationData.isUseApiEndpointToken()));
            } else {
                // A version below 2 reaches this branch only after its certificate data and
                // request JSON were already built; nothing is sent, and the operation fails with
                // code 1020 and display code 114302.
                StringBuilder sb = new StringBuilder();
                sb.append("initiateOperation invalid version: ");
                sb.append(version);
                String message = sb.toString();
                if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                    int i5 = nextCursor + 39;
                    cursor = i5 % 128;
                    Log.e(this.TAG, message);
                    int i6 = nextCursor + 5;
                    cursor = i6 % 128;
                }
                StringBuilder sb3 = new StringBuilder();
                sb3.append(hyprBaseActivity.getString(R.string.hypr_error_display_op_init_low_version));
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1020, message, 114302, sb3.toString(), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        } else {
            // Reached only when the service HMAC check fails; it logs the failure and throws code
            // 1110 so the unlock is not attempted.
            if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                Log.e(this.TAG, "processTapUnlock serviceHmac is not valid");
                int i8 = nextCursor + 87;
                cursor = i8 % 128;
            }
            StringBuilder sb4 = new StringBuilder();
            sb4.append(hyprBaseActivity.getString(R.string.hypr_error_display_op_ws_unlock_comp_invalid_hmac));
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1110, "processTapUnlock serviceHmac is not valid", 114422, sb4.toString(), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * QR unlock. No seed hashes are sent: the request carries empty device and auth HMACs, the QR
     * machine's public key material, the mobile key-agreement public key and unlock type QR. It
     * always goes through the V3 adapter method with the profile token. initiateOperation routes
     * here only when the negotiated version was at least 4, so the request normally takes the V4
     * shape.
     */
    private void processQrUnlock(HyprBaseActivity hyprBaseActivity, HyprUafOperationData hyprUafOperationData, HyprUserAgentCallback hyprUserAgentCallback, BaseFidoRelyingPartyAdapter baseFidoRelyingPartyAdapter, HyprRemoteDevice hyprRemoteDevice, HyprSessionData hyprSessionData, String url, HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        App.isShowDebug(hyprBaseActivity, -1L);
        String sessionId = hyprSessionData.getSessionId();
        String deviceId = hyprRemoteDevice.getDeviceId(hyprBaseActivity);
        ServerOobRpConfigV2 serverOobRpConfigV2 = new ServerOobRpConfigV2(hyprBaseActivity, hyprAppProfile.getDbId());
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            int i2 = cursor + 95;
            nextCursor = i2 % 128;
            serverOobRpConfigV2.isWorkstationLoginEnabled();
            hyprAppProfile.getHyprRpAppType();
            hyprRemoteDevice.getLoginCert();
            hyprRemoteDevice.getLoginCert();
            int i3 = cursor + 19;
            nextCursor = i3 % 128;
        }
        OfflineMode offlineMode = getOfflineMode();
        // The machine public key and type come from the scanned QR payload rather than from the
        // stored device. The encryption counter comes from the session's QR counter.
        String machinePublicKey = hyprAppProfile.getQrCodePayload().getMachinePublicKey();
        String machineType = hyprAppProfile.getQrCodePayload().getMachineType();
        String qrUnlockEncCounter = hyprSessionData.getQrUnlockEncCounter();
        App.isShowDebug(hyprBaseActivity, -1L);
        // The LoginCertInfo may hold a certificate re-derived from a verified new server
        // certificate. Its certificate-to-save value is passed to the callback below, so a newly
        // added persisted machine stores that certificate.
        LoginCertInfo qrLoginCertInfo = getQrLoginCertInfo(hyprBaseActivity, hyprRemoteDevice, offlineMode, machinePublicKey, qrUnlockEncCounter, hyprAppProfile);
        String loginCertBase64Url = qrLoginCertInfo.getLoginCertBase64Url();
        String loginCertAuthBase64Url = qrLoginCertInfo.getLoginCertAuthBase64Url();
        String ivLoginCertBase64Url = qrLoginCertInfo.getIvLoginCertBase64Url();
        int remainingOfflineAccessTokenCount = qrLoginCertInfo.getRemainingOfflineAccessTokenCount();
        String loginCertToSaveBase64Url = qrLoginCertInfo.getLoginCertToSaveBase64Url();
        // The mobile key-agreement public key lets the machine side derive the same shared secret
        // used to encrypt the login certificate for this QR exchange.
        String mobileKeyAgreementPublicKey = offlineMode.getMobileKeyAgreementPublicKey(hyprBaseActivity);
        // The version is re-read from the profile rather than passed from initiateOperation. The
        // same value drives the callback's version restart check, the request shape and the
        // desktop SSO gathering.
        int negotiatedRpVersion = hyprAppProfile.getNegotiatedRpVersion(hyprBaseActivity);
        BaseJsonObjectCallback baseJsonObjectCallback = getBaseJsonObjectCallback(hyprBaseActivity, hyprUafOperationData, hyprUserAgentCallback, loginCertToSaveBase64Url, negotiatedRpVersion);
        // checkHmac is false, so the empty device and auth HMACs are accepted, while the session
        // and device IDs must still be non-empty.
        JsonObject buildUnlockCompleteRequest = buildUnlockCompleteRequest(hyprBaseActivity, false, sessionId, deviceId, "", "", loginCertBase64Url, loginCertAuthBase64Url, ivLoginCertBase64Url, remainingOfflineAccessTokenCount, mobileKeyAgreementPublicKey, HyprUnlockType.QR.name(), machineType, getDesktopSsos(hyprBaseActivity, hyprAppProfile, negotiatedRpVersion), negotiatedRpVersion);
        HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, this.TAG, "Unlock Complete To Server", "");
        baseFidoRelyingPartyAdapter.sendWorkstationUnlockCompleteV3(hyprBaseActivity, baseJsonObjectCallback, buildUnlockCompleteRequest, url, getProfileToken(hyprAppProfile, hyprUafOperationData.isUseApiEndpointToken()));
    }

    /**
     * Used only by the version 2 tap path. Returns an empty string unless the profile is a
     * workstation type and workstation login is enabled in the RP configuration. In that case the
     * device's stored login certificate is required, and an empty one throws code 1305 with
     * display code 114423.
     */
    private String getLoginCertForWorkstation(Context context, HyprRemoteDevice hyprRemoteDevice, ServerOobRpConfigV2 serverOobRpConfigV2, HyprAppProfile hyprAppProfile) throws HyprException {
        String loginCert;
        int i = nextCursor + 85;
        cursor = i % 128;
        if (HyprRpAppType.isWorkstation(hyprAppProfile.getHyprRpAppType()) && serverOobRpConfigV2.isWorkstationLoginEnabled()) {
            loginCert = hyprRemoteDevice.getLoginCert();
            if (App.isShowDebug(context, -1L)) {
                int i2 = nextCursor + 115;
                cursor = i2 % 128;
                hyprRemoteDevice.getLoginCert();
            }
            // With workstation login enabled, the V2 request cannot be sent without a certificate,
            // so an empty stored value is an error rather than a silent empty field.
            if (TextUtils.isEmpty(loginCert)) {
                if (App.isShowRelease(context, 66561L)) {
                    int i4 = nextCursor + 47;
                    cursor = i4 % 128;
                    if (i4 % 2 == 0) {
                        Log.e(this.TAG, "initiateOperation loginCert empty for V2 UnlockComplete of WS with loginEnabled");
                        Object obj = null;
                        obj.toString();
                    } else {
                        Log.e(this.TAG, "initiateOperation loginCert empty for V2 UnlockComplete of WS with loginEnabled");
                    }
                }
                StringBuilder sb = new StringBuilder();
                sb.append(context.getString(R.string.hypr_error_display_op_ws_unlock_comp_login_cert_empty));
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation loginCert empty for V2 UnlockComplete of WS with loginEnabled", 114423, sb.toString(), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        } else {
            // Non-workstation profiles, or ones with login disabled, send an empty certificate
            // field, which the V2 request accepts.
            loginCert = "";
        }
        return loginCert;
    }

    /**
     * Builds the V3+ tap-path certificate payload. With workstation login disabled it returns a
     * newly constructed, unfilled LoginCertInfo. Otherwise it starts from the device's stored
     * counter, key-agreement key and login certificate. It swaps in the session's new certificate
     * only when that certificate is valid and passes isValidRegLoginCert, then produces the
     * authenticated certificate through getLoginCertAuthV3.
     */
    private LoginCertInfo getWorkstationLoginCertInfo(Context context, HyprRemoteDevice hyprRemoteDevice, ServerOobRpConfigV2 serverOobRpConfigV2, OfflineMode offlineMode, HyprAppProfile hyprAppProfile) throws HyprException {
        LoginCertInfo loginCertInfo = new LoginCertInfo();
        if (serverOobRpConfigV2.isWorkstationLoginEnabled()) {
            int i = nextCursor + 81;
            cursor = i % 128;
            String encCounter = hyprRemoteDevice.getEncCounter();
            String keyAgreementPublicKey = hyprRemoteDevice.getKeyAgreementPublicKey();
            String loginCert = hyprRemoteDevice.getLoginCert();
            // The new certificate is read from the given profile's current user profile session,
            // not from the session data passed to initiateOperation. Both are expected to be the
            // same current session.
            ServerOobNewCert serverOobNewCert = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getServerOobNewCert();
            if (serverOobNewCert.isValid()) {
                int i2 = nextCursor + 3;
                cursor = i2 % 128;
                boolean verified = isValidRegLoginCert(context, serverOobNewCert.getSigningCert(), serverOobNewCert.getKeyAgreementPublicKey(), serverOobNewCert.getKeyAgreementPublicKeyAuth());
                if (i2 % 2 == 0) {
                    Object obj = null;
                    obj.toString();
                }
                // A verified new certificate from the server replaces the stored login certificate data.
                if (verified) {
                    App.isShowDebug(context, -1L);
                    // When the new certificate is used, the counter and key-agreement key change
                    // together with the certificate, so the authenticated payload is computed from
                    // one consistent set.
                    encCounter = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getQrUnlockEncCounter();
                    keyAgreementPublicKey = serverOobNewCert.getKeyAgreementPublicKey();
                    // The session nonce used to unwrap the new certificate is taken from
                    // HyprSetup's current app profile, so that profile must be the one being
                    // unlocked for the derived certificate to match.
                    loginCert = getOfflineMode().getLoginCertRegV3(context, hyprRemoteDevice.getMachineUserName(), hyprRemoteDevice.getDeviceId(context), serverOobNewCert.getLoginCert(), serverOobNewCert.getLoginCertAuth(), serverOobNewCert.getIvLoginCert(), HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getSessionNonce(), keyAgreementPublicKey);
                }
            }
            // Runs whether or not a new certificate was adopted. Without one, it uses the device's
            // stored counter, key-agreement key and certificate.
            loginCertInfo = offlineMode.getLoginCertAuthV3(context, hyprRemoteDevice.getMachineUserName(), hyprRemoteDevice.getDeviceId(context), loginCert, encCounter, keyAgreementPublicKey);
            // The remaining offline-token count is filled only when offline access V3 is enabled
            // for the profile; otherwise it keeps whatever default LoginCertInfo returns.
            if (hyprAppProfile.getServerOobRpConfigOfflineAccessV3().isEnabled()) {
                int i5 = nextCursor + 43;
                cursor = i5 % 128;
                loginCertInfo.setRemainingOfflineAccessTokenCount(offlineMode.getOfflineTokenCount(context, hyprRemoteDevice.getOfflineTokens()));
            }
        }
        return loginCertInfo;
    }

    /**
     * QR-path counterpart of getWorkstationLoginCertInfo, with three differences. There is no
     * workstation-login gate. The counter is always the session's QR counter passed in, even when
     * no new certificate is adopted. The authenticated payload comes from getLoginCertAuthQr,
     * which also takes the QR machine's public key.
     */
    private LoginCertInfo getQrLoginCertInfo(Context context, HyprRemoteDevice hyprRemoteDevice, OfflineMode offlineMode, String machinePublicKey, String qrUnlockEncCounter, HyprAppProfile hyprAppProfile) throws HyprException {
        int i2 = nextCursor + 23;
        cursor = i2 % 128;
        String keyAgreementPublicKey = hyprRemoteDevice.getKeyAgreementPublicKey();
        String loginCert = hyprRemoteDevice.getLoginCert();
        ServerOobNewCert serverOobNewCert = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getServerOobNewCert();
        boolean valid = serverOobNewCert.isValid();
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.toString();
        }
        // A new certificate replaces the stored key-agreement key and login certificate only when
        // it is valid and its key-agreement key and signature verify; otherwise the stored values
        // are used unchanged.
        if (valid && isValidRegLoginCert(context, serverOobNewCert.getSigningCert(), serverOobNewCert.getKeyAgreementPublicKey(), serverOobNewCert.getKeyAgreementPublicKeyAuth())) {
            int i3 = cursor + 3;
            nextCursor = i3 % 128;
            App.isShowDebug(context, -1L);
            keyAgreementPublicKey = serverOobNewCert.getKeyAgreementPublicKey();
            // As in the tap path, the unwrapping nonce comes from HyprSetup's current app profile
            // session and not from the profile argument.
            loginCert = getOfflineMode().getLoginCertRegV3(context, hyprRemoteDevice.getMachineUserName(), hyprRemoteDevice.getDeviceId(context), serverOobNewCert.getLoginCert(), serverOobNewCert.getLoginCertAuth(), serverOobNewCert.getIvLoginCert(), HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getSessionNonce(), serverOobNewCert.getKeyAgreementPublicKey());
        }
        // The returned info also carries the certificate to save, which processQrUnlock hands to
        // the callback for a possible new persisted machine.
        LoginCertInfo loginCertAuthQr = offlineMode.getLoginCertAuthQr(context, hyprRemoteDevice.getMachineUserName(), hyprRemoteDevice.getDeviceId(context), loginCert, qrUnlockEncCounter, keyAgreementPublicKey, machinePublicKey);
        // The offline-token count is reported only when offline access V3 is enabled and the
        // machine type is not a non-persisted workstation. For example, a non-persisted
        // workstation with offline access enabled leaves the count unset.
        if (hyprAppProfile.getServerOobRpConfigOfflineAccessV3().isEnabled()) {
            int i5 = nextCursor + 109;
            cursor = i5 % 128;
            if (i5 % 2 != 0) {
                if (!HyprRpAppType.isNonPersistedWorkstation(hyprRemoteDevice.getMachineType())) {
                    loginCertAuthQr.setRemainingOfflineAccessTokenCount(offlineMode.getOfflineTokenCount(context, hyprRemoteDevice.getOfflineTokens()));
                }
            } else {
                boolean isNonPersistedWorkstation = HyprRpAppType.isNonPersistedWorkstation(hyprRemoteDevice.getMachineType());
                Object obj = null;
                obj.toString();
                if (!isNonPersistedWorkstation) {
                    loginCertAuthQr.setRemainingOfflineAccessTokenCount(offlineMode.getOfflineTokenCount(context, hyprRemoteDevice.getOfflineTokens()));
                }
            }
        }
        int i7 = nextCursor + 75;
        cursor = i7 % 128;
        if (i7 % 2 == 0) {
            int i8 = 10 / 0;
        }
        return loginCertAuthQr;
    }

    /**
     * Creates the server-reply handler for one send. It captures the activity, the operation data,
     * the user callback, the certificate to save for a newly added persisted machine, and the
     * version to use if a failure triggers a version restart. The handler itself makes no network
     * calls; it updates stored device and event data and then reports to the user callback.
     */
    private BaseJsonObjectCallback getBaseJsonObjectCallback(final HyprBaseActivity hyprBaseActivity, final HyprUafOperationData hyprUafOperationData, final HyprUserAgentCallback hyprUserAgentCallback, final String loginCertToSave, final int version) {
        BaseJsonObjectCallback baseJsonObjectCallback = new BaseJsonObjectCallback() {
            @Override
            public void onSuccess(BaseJsonObject baseJsonObject) {
                // Marks the reply time before any processing, pairing with the REQ_TO_SERVER
                // timestamp taken when sending.
                HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, WorkstationUnlockCompleteOperationV2.this.TAG, "Unlock Complete Response From Server", "");
                try {
                    // The current device is read again from the operation data at reply time
                    // rather than captured at send time. A missing device fails with code 1110 and
                    // none of the reply is applied.
                    HyprRemoteDevice curRemoteDevice = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice();
                    if (curRemoteDevice == null) {
                        if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                            Log.e(WorkstationUnlockCompleteOperationV2.this.TAG, "getBaseJsonObjectCallback onSuccess deviceData null");
                        }
                        WorkstationUnlockCompleteOperationV2.this.onCallbackFail(hyprBaseActivity, hyprUserAgentCallback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1110, "getBaseJsonObjectCallback onSuccess deviceData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_CALLBACK_RESP_MACHINE_EMPTY, hyprBaseActivity.getString(R.string.hypr_error_display_op_ws_unlock_comp_callback_resp_machine_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    }
                    // The V3 reply type is tested first and gets full processing. Any other
                    // ServerBaseResponse only sets the offline-enabled flag and succeeds, and any
                    // other object fails.
                    if (baseJsonObject instanceof ServerOobVersionedDeviceWsAuthorizeCompleteRespV3) {
                        ServerOobVersionedDeviceWsAuthorizeCompleteRespV3 response = (ServerOobVersionedDeviceWsAuthorizeCompleteRespV3) baseJsonObject;
                        // Configuration and session data come from HyprSetup's current app
                        // profile, which is assumed to be the profile this unlock was started for.
                        HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile();
                        ServerOobRpConfigV2 customerConfigV2 = curAppProfile.getCustomerConfigV2();
                        if (App.isShowDebug(hyprBaseActivity, -1L)) {
                            int i = callbackCursor + 47;
                            callbackNextCursor = i % 128;
                            customerConfigV2.isWorkstationLoginEnabled();
                        }
                        // Certificate renewal, web-registration pairing, offline tokens and the
                        // offline-enabled flag all depend on workstation login being enabled in
                        // the customer configuration. Without it, the reply goes straight to
                        // success.
                        if (customerConfigV2.isWorkstationLoginEnabled()) {
                            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                                curRemoteDevice.getSigningCert();
                                response.getResponse().getOfflineAccessV3().getOfflineTokens();
                                response.getResponse().getOfflineAccessV3().getOfflineTokensAuth();
                            }
                            ServerOobNewCert serverOobNewCert = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getServerOobNewCert();
                            // Applies the same validity and signature checks as the request step,
                            // so a certificate is stored only if it would also have been accepted
                            // for sending.
                            if (serverOobNewCert.isValid() && WorkstationUnlockCompleteOperationV2.this.isValidRegLoginCert(hyprBaseActivity, serverOobNewCert.getSigningCert(), serverOobNewCert.getKeyAgreementPublicKey(), serverOobNewCert.getKeyAgreementPublicKeyAuth())) {
                                int i = callbackCursor + 45;
                                callbackNextCursor = i % 128;
                                // Renew the stored login certificate when automatic renewal is enabled for the machine.
                                if (WorkstationUnlockCompleteOperationV2.createDbAdapter().isFeatureEnabledByMachineProfileDbId(hyprBaseActivity, curRemoteDevice.getDbId(), HyprFeatureData.HyprFeatureName.MOBILE_AUTO_CERT_RENEWAL, false)) {
                                    if (App.isShowDebug(hyprBaseActivity, -1L)) {
                                        int i2 = callbackCursor + 15;
                                        callbackNextCursor = i2 % 128;
                                    }
                                    try {
                                        // The new certificate is derived before any setter runs,
                                        // so a failure here leaves the device untouched. A failure
                                        // in a later setter leaves the earlier fields already
                                        // updated.
                                        String loginCertRegV3 = WorkstationUnlockCompleteOperationV2.this.getOfflineMode().getLoginCertRegV3(hyprBaseActivity, curRemoteDevice.getMachineUserName(), curRemoteDevice.getDeviceId(hyprBaseActivity), serverOobNewCert.getLoginCert(), serverOobNewCert.getLoginCertAuth(), serverOobNewCert.getIvLoginCert(), curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getSessionNonce(), serverOobNewCert.getKeyAgreementPublicKey());
                                        curRemoteDevice.setSigningCert(hyprBaseActivity, serverOobNewCert.getSigningCert());
                                        curRemoteDevice.setKeyAgreementPublicKey(hyprBaseActivity, serverOobNewCert.getKeyAgreementPublicKey());
                                        // The stored counter becomes the session's QR counter, the
                                        // same counter the request used with this certificate, so
                                        // later unlocks start from matching values.
                                        curRemoteDevice.setEncCounter(hyprBaseActivity, curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getQrUnlockEncCounter());
                                        curRemoteDevice.setLoginCert(hyprBaseActivity, loginCertRegV3);
                                        if (App.isShowDebug(hyprBaseActivity, -1L)) {
                                            HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprEvents().toDebugAll(hyprBaseActivity);
                                        }
                                        // Records the re-enrollment as successful in the event
                                        // history, modifying the in-progress event of this type or
                                        // adding one.
                                        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                                        hyprStatusResult.setDisplayText("Mobile Certificate Reenrollment on Unlock");
                                        hyprStatusResult.setExtraInfo("Success");
                                        HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprEvents().modOrAddCurHyprEventByTypeInProg(hyprBaseActivity, HyprEvent.HyprEventType.MobileCertificateReenrollment, hyprStatusResult, true);
                                        if (App.isShowDebug(hyprBaseActivity, -1L)) {
                                            HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprEvents().toDebugAll(hyprBaseActivity);
                                        }
                                        // A separate expiry-check event is added before the check
                                        // runs, so its outcome is recorded even if reading the
                                        // certificate fails.
                                        HyprStatusResult hyprStatusResult2 = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                                        hyprStatusResult2.setDisplayText("Mobile Certificate Expiry on Unlock");
                                        hyprStatusResult2.setExtraInfo("");
                                        HyprEvent addHyprEventInProg = HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprEvents().addHyprEventInProg(hyprBaseActivity, HyprEvent.HyprEventType.MobileCertRenewalExpiryCheck, hyprStatusResult2, true);
                                        try {
                                            // Reads the remaining validity in days from the
                                            // certificate just stored, using the device fields
                                            // written above.
                                            long pkcs12CertRemainingDays = WorkstationUnlockCompleteOperationV2.this.getOfflineMode().getPKCS12CertRemainingDays(hyprBaseActivity, curRemoteDevice.getMachineUserName(), curRemoteDevice.getDeviceId(hyprBaseActivity), curRemoteDevice.getLoginCert(), curRemoteDevice.getEncCounter(), curRemoteDevice.getKeyAgreementPublicKey());
                                            HyprEventMetadataCertExpiry hyprEventMetadataCertExpiry = new HyprEventMetadataCertExpiry(hyprBaseActivity, addHyprEventInProg.getHyprEventDbId(), "LOGIN_CERT", pkcs12CertRemainingDays);
                                            addHyprEventInProg.setHyprEventMetadataCertExpiry(hyprEventMetadataCertExpiry);
                                            hyprStatusResult2.setExtraInfo("Successfully retrieved remaining days");
                                            addHyprEventInProg.setCurHyprEventByStatusResult(hyprBaseActivity, hyprStatusResult2);
                                            addHyprEventInProg.setSuccessful(hyprBaseActivity, hyprEventMetadataCertExpiry.isSuccess());
                                        } catch (HyprException e2) {
                                            StringBuilder sb2 = new StringBuilder();
                                            sb2.append("Failed to retrieve remaining days: ");
                                            sb2.append(e2.getStatusResult().getLowestLevelExtraInfo());
                                            hyprStatusResult2.setExtraInfo(sb2.toString());
                                            addHyprEventInProg.setCurHyprEventByStatusResult(hyprBaseActivity, hyprStatusResult2);
                                            addHyprEventInProg.setSuccessful(hyprBaseActivity, false);
                                        } catch (Exception e3) {
                                            StringBuilder sb3 = new StringBuilder();
                                            sb3.append("Failed to retrieve remaining days: ");
                                            sb3.append(e3.toString());
                                            hyprStatusResult2.setExtraInfo(sb3.toString());
                                            addHyprEventInProg.setCurHyprEventByStatusResult(hyprBaseActivity, hyprStatusResult2);
                                            addHyprEventInProg.setSuccessful(hyprBaseActivity, false);
                                        }
                                        if (App.isShowDebug(hyprBaseActivity, -1L)) {
                                            HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprEvents().toDebugAll(hyprBaseActivity);
                                            int i3 = callbackCursor + 69;
                                            callbackNextCursor = i3 % 128;
                                        }
                                    } catch (HyprException e1) {
                                        StringBuilder sb4 = new StringBuilder();
                                        sb4.append("getBaseJsonObjectCallback onSuccess ServerOobNewCert save failed from exception: ");
                                        sb4.append(e1.toString());
                                        String message = sb4.toString();
                                        if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                                            Log.e(WorkstationUnlockCompleteOperationV2.this.TAG, message, e1);
                                        }
                                        HyprStatusResult hyprStatusResult3 = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1110, message, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_CALLBACK_RESP_NEW_CERT_SAVE_FAIL, hyprBaseActivity.getString(R.string.hypr_error_display_op_ws_unlock_comp_callback_resp_new_cert_save_fail), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                                        HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprEvents().modOrAddCurHyprEventByTypeInProg(hyprBaseActivity, HyprEvent.HyprEventType.MobileCertificateReenrollment, hyprStatusResult3, false);
                                    }
                                }
                            }
                            // Web-registration handling needs a QR payload valid for
                            // authentication and the web-registration feature enabled for the
                            // profile.
                            if (curAppProfile.getQrCodePayload().isValidQrAuth() && curAppProfile.isFeatureEnabledWebReg(hyprBaseActivity)) {
                                // A device still waiting for its first login is paired. It takes
                                // the QR machine ID, a name of that ID plus " - VDI" (for example
                                // "M1 - VDI" for ID "M1"), its user name as display name, and the
                                // Paired state.
                                if (curRemoteDevice.getHyprMachineWebRegState() == HyprMachineWebRegState.WaitingForFirstLogin) {
                                    curRemoteDevice.setMachineId(hyprBaseActivity, curAppProfile.getQrCodePayload().getMachineId());
                                    StringBuilder sb6 = new StringBuilder();
                                    sb6.append(curAppProfile.getQrCodePayload().getMachineId());
                                    sb6.append(" - VDI");
                                    curRemoteDevice.setMachineName(hyprBaseActivity, sb6.toString());
                                    curRemoteDevice.setMachineDisplayName(hyprBaseActivity, curRemoteDevice.getMachineUserName());
                                    curRemoteDevice.setHyprMachineWebRegState(hyprBaseActivity, HyprMachineWebRegState.Paired);
                                    App.isShowDebug(hyprBaseActivity, -1L);
                                }
                                // For a persisted workstation type, the machine is looked up by QR
                                // machine ID, QR machine type and the current device's user name,
                                // and is created when no match exists.
                                if (HyprRpAppType.isPersistedWorkstation(curAppProfile.getQrCodePayload().getMachineType())) {
                                    int i4 = callbackNextCursor + 103;
                                    callbackCursor = i4 % 128;
                                    if (App.isShowDebug(hyprBaseActivity, -1L)) {
                                        int i5 = callbackNextCursor + 119;
                                        callbackCursor = i5 % 128;
                                        curAppProfile.getQrCodePayload().getMachineId();
                                        curAppProfile.getQrCodePayload().getMachineType();
                                        curRemoteDevice.getMachineUserName();
                                    }
                                    HyprRemoteDevice machineWithMatchingInfo = curAppProfile.getMachineWithMatchingInfo(curAppProfile.getQrCodePayload().getMachineId(), curAppProfile.getQrCodePayload().getMachineType(), curRemoteDevice.getMachineUserName());
                                    if (machineWithMatchingInfo != null) {
                                        if (App.isShowDebug(hyprBaseActivity, -1L)) {
                                            machineWithMatchingInfo.toDisplayText(hyprBaseActivity);
                                        }
                                    } else {
                                        int i6 = callbackNextCursor + 103;
                                        callbackCursor = i6 % 128;
                                        App.isShowDebug(hyprBaseActivity, -1L);
                                        // The new machine stores the certificate handed in by the
                                        // QR path when it is non-empty, and otherwise the current
                                        // device's stored login certificate; the tap path always
                                        // hands in an empty value.
                                        String loginCert = !TextUtils.isEmpty(loginCertToSave) ? loginCertToSave : curRemoteDevice.getLoginCert();
                                        machineWithMatchingInfo = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().addPersistedWebRegWs(hyprBaseActivity, curRemoteDevice, curAppProfile.getQrCodePayload().getMachinePublicKey(), loginCert);
                                        machineWithMatchingInfo.setMachineId(hyprBaseActivity, curAppProfile.getQrCodePayload().getMachineId());
                                        StringBuilder sb10 = new StringBuilder();
                                        sb10.append(curAppProfile.getQrCodePayload().getMachineId());
                                        sb10.append(" - ");
                                        sb10.append(curAppProfile.getQrCodePayload().getMachineType());
                                        // The new machine's name is its QR machine ID, " - ", then
                                        // its machine type. For example, ID "M1" and type "T" give
                                        // "M1 - T".
                                        machineWithMatchingInfo.setMachineName(hyprBaseActivity, sb10.toString());
                                        machineWithMatchingInfo.setMachineDisplayName(hyprBaseActivity, machineWithMatchingInfo.getMachineUserName());
                                        machineWithMatchingInfo.setMachineType(hyprBaseActivity, curAppProfile.getQrCodePayload().getMachineType());
                                        App.isShowDebug(hyprBaseActivity, -1L);
                                    }
                                    int i7 = callbackCursor + 117;
                                    callbackNextCursor = i7 % 128;
                                    // From here on, the found or created persisted machine
                                    // replaces the original device. Offline tokens and the
                                    // offline-enabled flag below therefore apply to that machine.
                                    curRemoteDevice = machineWithMatchingInfo;
                                }
                                HyprSetup.getHyprDataModel(hyprBaseActivity).logProfileTree(hyprBaseActivity, WorkstationUnlockCompleteOperationV2.this.TAG, "getBaseJsonObjectCallback");
                            }
                            // Offline tokens are processed only for a device that has a signing
                            // certificate, because that certificate is needed to verify the token
                            // payload.
                            if (!TextUtils.isEmpty(curRemoteDevice.getSigningCert())) {
                                boolean hasOfflineTokens;
                                // Tokens count as present when either the token string or its auth
                                // value is non-empty; the validation below then decides whether
                                // the pair is acceptable.
                                if (!TextUtils.isEmpty(response.getResponse().getOfflineAccessV3().getOfflineTokens())) {
                                    hasOfflineTokens = true;
                                } else {
                                    int i8 = callbackNextCursor + 51;
                                    callbackCursor = i8 % 128;
                                    boolean authEmpty = TextUtils.isEmpty(response.getResponse().getOfflineAccessV3().getOfflineTokensAuth());
                                    if (i8 % 2 == 0) {
                                        Object obj = null;
                                        obj.toString();
                                    }
                                    hasOfflineTokens = !authEmpty;
                                }
                                if (hasOfflineTokens) {
                                    App.isShowDebug(hyprBaseActivity, -1L);
                                    OfflineMode offlineMode = WorkstationUnlockCompleteOperationV2.this.getOfflineMode();
                                    HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                                    boolean validOfflineTokenPayloadV3;
                                    try {
                                        // A validation exception is turned into a failed check,
                                        // and its status is kept so it can be attached beneath the
                                        // error recorded below.
                                        validOfflineTokenPayloadV3 = offlineMode.isValidOfflineTokenPayloadV3(hyprBaseActivity, curRemoteDevice.getSigningCert(), response.getResponse().getOfflineAccessV3().getOfflineTokens(), response.getResponse().getOfflineAccessV3().getOfflineTokensAuth());
                                    } catch (HyprException e4) {
                                        hyprStatusResult = e4.getStatusResult();
                                        validOfflineTokenPayloadV3 = false;
                                    }
                                    if (validOfflineTokenPayloadV3) {
                                        App.isShowDebug(hyprBaseActivity, -1L);
                                        // Tokens are stored only after the signing-certificate
                                        // check succeeds.
                                        offlineMode.addOfflineTokens(hyprBaseActivity, curRemoteDevice, response.getResponse().getOfflineAccessV3().getOfflineTokens());
                                    } else {
                                        if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                                            Log.e(WorkstationUnlockCompleteOperationV2.this.TAG, "getBaseJsonObjectCallback isValidOfflineModeAuthPayloadV3 not valid");
                                        }
                                        // An invalid payload is recorded as a failed event with
                                        // code 1111, and the lower-level status is attached only
                                        // when validation threw. The unlock still reports success.
                                        HyprStatusResult hyprStatusResult4 = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1111, "getBaseJsonObjectCallback isValidOfflineModeAuthPayloadV3 not valid", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_CALLBACK_RESP_INVALID_OFFLINE_PAYLOAD, hyprBaseActivity.getString(R.string.hypr_error_display_op_ws_unlock_comp_callback_resp_invalid_offline_payload), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                                        if (!hyprStatusResult.isSuccess()) {
                                            hyprStatusResult4.setLowerLevelHyprStatusResult(hyprStatusResult);
                                        }
                                        HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprEvents().modOrAddCurHyprEventByTypeInProg(hyprBaseActivity, HyprEvent.HyprEventType.MobileCertificateReenrollment, hyprStatusResult4, false);
                                    }
                                }
                            }
                            // Sets the flag on the device that was current after the steps above,
                            // which may be the persisted machine substituted during
                            // web-registration handling.
                            if (curAppProfile.getServerOobRpConfigOfflineAccessV3().isEnabled()) {
                                curRemoteDevice.setRpAppOfflineEnabledPerformedSuccessfully(hyprBaseActivity, true);
                            }
                            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                                curAppProfile.getQrCodePayload().isValidQrAuth();
                                HyprRpAppType.isPersistedWorkstation(curAppProfile.getQrCodePayload().getMachineType());
                            }
                        }
                        // Success is reported even when certificate renewal, expiry reading or
                        // token validation failed, because those failures are only recorded as
                        // events.
                        hyprUserAgentCallback.onSuccess(hyprBaseActivity);
                        return;
                    } else if (baseJsonObject instanceof ServerBaseResponse) {
                        // A plain base response applies no certificate or token data. It marks the
                        // current device as having completed offline-enabled setup, without
                        // consulting the customer configuration, and reports success.
                        curRemoteDevice.setRpAppOfflineEnabledPerformedSuccessfully(hyprBaseActivity, true);
                        hyprUserAgentCallback.onSuccess(hyprBaseActivity);
                        return;
                    } else {
                        // Any other reply object fails with code 1111, and the object's string
                        // form is appended to the message for diagnosis.
                        String message = "getBaseJsonObjectCallback onSuccess not ServerBaseResponse instance:" + baseJsonObject;
                        if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                            int i14 = callbackNextCursor + 19;
                            callbackCursor = i14 % 128;
                            Log.e(WorkstationUnlockCompleteOperationV2.this.TAG, message);
                        }
                        WorkstationUnlockCompleteOperationV2.this.onCallbackFail(hyprBaseActivity, hyprUserAgentCallback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1111, message, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_UNLOCK_COMP_CALLBACK_RESP_INVALID, hyprBaseActivity.getString(R.string.hypr_error_display_op_ws_unlock_comp_callback_resp_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    }
                } catch (HyprException e) {
                    StringBuilder sb18 = new StringBuilder();
                    sb18.append("getBaseJsonObjectCallback hyprException:");
                    sb18.append(e.toString());
                    String message = sb18.toString();
                    if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                        Log.e(WorkstationUnlockCompleteOperationV2.this.TAG, message);
                    }
                    WorkstationUnlockCompleteOperationV2.this.onCallbackFail(hyprBaseActivity, hyprUserAgentCallback, e.getStatusResult());
                }
            }

            @Override
            public void onFail(HyprStatusResult hyprStatusResult) {
                int i = callbackCursor + 11;
                callbackNextCursor = i % 128;
                HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, WorkstationUnlockCompleteOperationV2.this.TAG, "Unlock Complete Response From Server", "");
                WorkstationUnlockCompleteOperationV2.this.checkVersionRestart(hyprBaseActivity, hyprUafOperationData, hyprUserAgentCallback, hyprStatusResult, version);
                int i3 = callbackCursor + 113;
                callbackNextCursor = i3 % 128;
                if (i3 % 2 != 0) {
                    int length = 99 / 0;
                }
            }
        };
        int i2 = cursor + 67;
        nextCursor = i2 % 128;
        return baseJsonObjectCallback;
    }

    /**
     * Produces the request body as a Gson object in one of three shapes. Version 2 or lower uses
     * the V2 shape with IDs, HMACs and the login certificate. Version 3 adds the certificate auth,
     * IV and remaining offline-token count. Any higher version uses the V4 shape, which also adds
     * the mobile key-agreement key, unlock type, machine type and desktop SSO list. The given
     * version is written into the object in every case.
     */
    private JsonObject buildUnlockCompleteRequest(Context context, boolean checkHmac, String sessionId, String deviceId, String deviceHmac, String authHmac, String loginCert, String loginCertAuth, String ivLoginCert, int remainingOfflineAccessTokenCount, String mobileKeyAgreementPublicKey, String unlockType, String machineType, List<ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso> desktopSsos, int version) throws HyprException, JSONException {
        JsonObject jsonObject = null;
        // Session ID and device ID are always required. Either one being empty throws code 1305
        // with display code 114424, whatever the unlock type.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(deviceId)) {
            if (App.isShowRelease(context, 66561L)) {
                int i4 = nextCursor + 113;
                cursor = i4 % 128;
                if (i4 % 2 == 0) {
                    Log.e(this.TAG, "getInitialRequest invalid inputs");
                    Object obj = null;
                    obj.toString();
                } else {
                    Log.e(this.TAG, "getInitialRequest invalid inputs");
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.hypr_error_display_op_ws_unlock_comp_req_param_empty));
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid inputs", 114424, sb.toString(), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else if (!checkHmac || (!TextUtils.isEmpty(deviceHmac) && !TextUtils.isEmpty(authHmac))) {
            // For example, version 1 or 2 builds the V2 shape, 3 builds V3, and 4 or 5 build V4
            // with that version number set inside.
            if (version <= 2) {
                ServerOobVersionedDeviceWsAuthorizeCompleteV2 serverOobVersionedDeviceWsAuthorizeCompleteV2 = new ServerOobVersionedDeviceWsAuthorizeCompleteV2(sessionId, deviceId, deviceHmac, authHmac, loginCert);
                serverOobVersionedDeviceWsAuthorizeCompleteV2.setVersion(version);
                jsonObject = serverOobVersionedDeviceWsAuthorizeCompleteV2.getGsonObject();
            } else if (version == 3) {
                ServerOobVersionedDeviceWsAuthorizeCompleteV3 serverOobVersionedDeviceWsAuthorizeCompleteV3 = new ServerOobVersionedDeviceWsAuthorizeCompleteV3(sessionId, deviceId, deviceHmac, authHmac, loginCert, loginCertAuth, ivLoginCert, remainingOfflineAccessTokenCount);
                serverOobVersionedDeviceWsAuthorizeCompleteV3.setVersion(version);
                jsonObject = serverOobVersionedDeviceWsAuthorizeCompleteV3.getGsonObject();
            } else {
                ServerOobVersionedDeviceWsAuthorizeCompleteV4 serverOobVersionedDeviceWsAuthorizeCompleteV4 = new ServerOobVersionedDeviceWsAuthorizeCompleteV4(sessionId, deviceId, deviceHmac, authHmac, loginCert, loginCertAuth, ivLoginCert, remainingOfflineAccessTokenCount, mobileKeyAgreementPublicKey, unlockType, machineType, desktopSsos);
                serverOobVersionedDeviceWsAuthorizeCompleteV4.setVersion(version);
                jsonObject = serverOobVersionedDeviceWsAuthorizeCompleteV4.getGsonObject();
                int i3 = nextCursor + 39;
                cursor = i3 % 128;
                if (i3 % 2 == 0) {
                    Object obj = null;
                    obj.toString();
                }
            }
            return jsonObject;
        } else {
            // Reached only when checkHmac is true and an HMAC is empty. It uses the same codes as
            // the missing-ID case but a distinct message, so logs can tell the two apart.
            if (App.isShowRelease(context, 66561L)) {
                int i3 = nextCursor + 29;
                cursor = i3 % 128;
                Log.e(this.TAG, "getInitialRequest invalid hmac inputs");
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append(context.getString(R.string.hypr_error_display_op_ws_unlock_comp_req_param_empty));
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid hmac inputs", 114424, sb2.toString(), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }
}
