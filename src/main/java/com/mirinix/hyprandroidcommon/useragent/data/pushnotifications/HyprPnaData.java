/*
 * Holds the state for push notification authentication: the push channel id, the push id, a flag
 * asking for a token refresh, a pending authentication map, and the last handled push session id.
 * The constructor loads every value once from preferences, three of them through the BaseData
 * encrypted helpers. Each setter updates the in-memory field and then writes it back, so getters
 * only read the cached copy. Incoming payload maps are parsed with HyprPushPayloadAdapter and
 * matched against stored machine profiles through the database adapter.
 */
package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprPushNotificationAdapter;
import com.mirinix.hyprandroidcommon.useragent.HyprInit;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;

import java.util.HashMap;
import java.util.Map;

/**
 * Data for a Push Notification Authentication (PNA).
 * Some data is persistent at application shared preferences and some kept during app life time.
 */
public class HyprPnaData extends BaseData {

    private String pushChannelId;
    private String pushId;
    private boolean updateFirebaseTokenNeeded;
    /**
     * Keeps a reference to the map passed to the setter rather than a copy, so later changes the
     * caller makes to that map show up here too.
     */
    private Map<String, String> pendingAuthenticationData;
    /**
     * Compared with incoming session ids so a payload whose session was already handled is
     * rejected, and so a stored pending authentication for that session is dropped.
     */
    private String lastPushSessionId;

    private static final long serialVersionUID = 42L;

    public HyprPnaData(Context context) {
        // Must run before any getter is used, because the getters return fields and never read
        // preferences themselves.
        loadState(context);
    }

    /**
     * Get logging tag for this class
     *
     * @return tag for logging.
     */
    @Override
    public String getLogTag() {
        return "HYPR_CM_" + this.getClass().getSimpleName();
    }

    private void loadState(Context context) {
        // Falls back to an empty string when nothing is stored under the key.
        pushChannelId = getEncDataUpgradeSp(context, pushChannelIdKey(), "");
        pushId = getEncDataUpgradeSp(context, pushIdKey(), "");
        updateFirebaseTokenNeeded = HyprPrefs.getSettingsParam(context, updateFirebaseTokenNeededKey(), false);
        pendingAuthenticationData = HyprPrefs.getSettingsParam(context, pendingAuthenticationKey(), new HashMap<>());
        lastPushSessionId = getEncDataUpgradeSp(context, lastPushSessionIdKey(), "");
    }

    public boolean isValidHyprPushPayloadAvailable(Context context, Map<String, String> payload) {
        boolean valid;
        // All five checks run before the decision, even when the first one settles it, so the
        // support log below always shows every check.
        boolean isRegistrationPayload = isRegistrationPayload(context, payload);
        boolean isOobPushAuthorizationStarted = HyprSetup.getHyprDataModel(context).getUserData().getRemoteDeviceDatas().getCurSessionData().isOobPushAuthorizationStarted();
        boolean isPayloadValid = HyprPushPayloadAdapter.isPayloadValidFromMap(context, payload);
        boolean isSessionIdAlreadyUsed = HyprPushPayloadAdapter.getPushSessionIdFromMap(context, payload).equals(getLastPushSessionId(context));
        boolean doesMachineFromPayloadExist = isValidMachineFromPayload(context, payload);
        // A registration payload is accepted whatever the other checks say. Otherwise all four
        // must pass. For example, a well-formed payload with a new session id and a known machine
        // is still rejected while an out-of-band push authorization is in progress.
        if (isRegistrationPayload) {
            valid = true;
        } else if (!isOobPushAuthorizationStarted && isPayloadValid && !isSessionIdAlreadyUsed && doesMachineFromPayloadExist) {
            valid = true;
        } else {
            valid = false;
        }

        // Logs the result and each check on its own line to the support log.
        addSupportLog(context, 1024L, "isValidHyprPushPayloadAvailable: " + valid + "\n\tisOobPushAuthorizationStarted: " + isOobPushAuthorizationStarted +
                        "\n\tisPayloadValid:                " + isPayloadValid + "\n\tisSessionIdAlreadyUsed:        " + isSessionIdAlreadyUsed +
                        "\n\tdoesMachineFromPayloadExist:   " + doesMachineFromPayloadExist,
                2049L, null);
        return valid;
    }

    private static boolean isRegistrationPayload(Context context, Map<String, String> payload) {
        String payloadId = HyprPushPayloadAdapter.getPushPayloadIdFromMap(context, payload);
        String payloadData = HyprPushPayloadAdapter.getPushPayloadFromMap(context, payload);


        // Only the exact id "com.mirinix.shove.registration" with non-empty payload data counts as
        // registration.
        return !TextUtils.isEmpty(payloadId) && payloadId.equals("com.mirinix.shove.registration") && !TextUtils.isEmpty(payloadData);
    }

    /**
     * Returns the machine data from push notification payload.
     *
     * @return machine data.
     */
    public HyprMachineProfileData getMachineFromPayload(Context context, Map<String, String> payload) {

        String payloadId = HyprPushPayloadAdapter.getPushPayloadIdFromMap(context, payload);
        String payloadData = HyprPushPayloadAdapter.getPushPayloadFromMap(context, payload);


        // Both the id and the data are needed for the database lookup. If either is missing, no
        // machine is returned.
        if (!TextUtils.isEmpty(payloadId) && !TextUtils.isEmpty(payloadData)) {
            return HyprInit.getInstance().getHyprDbAdapter().getHyprMachineProfileDataFromPushPayload(context, payloadId, payloadData);
        } else {
            return null;
        }
    }

    /**
     * Is valid HYPR machine from payload found
     *
     * @return true if machine exist for push notification payload.
     */
    public boolean isValidMachineFromPayload(Context context, Map<String, String> payload) {

        String payloadId = HyprPushPayloadAdapter.getPushPayloadIdFromMap(context, payload);
        String payloadData = HyprPushPayloadAdapter.getPushPayloadFromMap(context, payload);

        // Unlike getMachineFromPayload, a profile that exists is not enough here. It must also
        // report isValidAndSetup.
        if (TextUtils.isEmpty(payloadId)) {
            return false;
        }
        if (!TextUtils.isEmpty(payloadData)) {
            HyprMachineProfileData prof = HyprInit.getInstance().getHyprDbAdapter().getHyprMachineProfileDataFromPushPayload(context, payloadId, payloadData);
            return (prof != null && prof.isValidAndSetup());
        } else {
            return false;
        }
    }

    public boolean isPendingAuthenticationAvailableAndActive(Context context) {
        Map<String, String> pendingAuthenticationData = getPendingAuthenticationData(context);
        // Active only when the map is non-empty, holds the expiry key, and belongs to a session
        // other than the last handled one. If any of these fails, the data is cleared. An expired
        // entry just returns false and stays stored.
        if (!pendingAuthenticationData.isEmpty() && pendingAuthenticationData.containsKey("INTENT_KEY_PUSH_EXPIRE_TIME") &&
                !HyprPushPayloadAdapter.getPushSessionIdFromMap(context, pendingAuthenticationData).equals(getLastPushSessionId(context))) {
            long expirationTime = Long.parseLong(pendingAuthenticationData.get("INTENT_KEY_PUSH_EXPIRE_TIME"));
            // The expiry is an absolute time in epoch milliseconds. If the entry was stamped at
            // 10,000 with a 60,000 ms timeout, the expiry is 70,000: it is active at 69,999 but
            // not at 70,000.
            return System.currentTimeMillis() < expirationTime;
        } else {
            clearPendingAuthenticationData(context); //in any other case, clear pendingAuthenticationData
            return false;
        }
    }

    public String getPushChannelId() {
        return pushChannelId;
    }

    public void setPushChannelId(Context context, String pushChannelId) {
        this.pushChannelId = pushChannelId;
        // An empty channel id sets the persisted refresh flag so the token is fetched again later.
        // The empty value itself is still saved.
        if (pushChannelId.isEmpty()) {
            addSupportLog(context, 1024L, "pushToken empty, will refresh on next session", 2049L, null);
            setIsUpdateFirebaseTokenNeeded(context, true);
        }

        // A failed write is only logged, and only when App.isShowRelease allows it. The in-memory
        // value stays updated either way.
        try {
            setEncDataUpgradeSp(context, pushChannelIdKey(), pushChannelId);
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "setPushChannelId exception", e);
            }
        }
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(Context context, String pushId) {
        this.pushId = pushId;
        try {
            setEncDataUpgradeSp(context, pushIdKey(), pushId);
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "setPushId exception", e);
            }
        }
    }

    public boolean isUpdateFirebaseTokenNeeded() {
        return updateFirebaseTokenNeeded;
    }

    public void setIsUpdateFirebaseTokenNeeded(Context context, boolean updateFirebaseTokenNeeded) {
        this.updateFirebaseTokenNeeded = updateFirebaseTokenNeeded;
        HyprPrefs.setSettingsParam(context, updateFirebaseTokenNeededKey(), updateFirebaseTokenNeeded);
    }


    public Map<String, String> getPendingAuthenticationData(Context context) {
        return pendingAuthenticationData;
    }

    public void setPendingAuthenticationDataWithTimestamp(Context context, Map<String, String> pendingAuthenticationData) {

        // Adds the expiry key to the caller's own map. The expiry is the current time plus the
        // adapter's timeout, and isPendingAuthenticationAvailableAndActive reads it back.
        pendingAuthenticationData.put("INTENT_KEY_PUSH_EXPIRE_TIME", String.valueOf(System.currentTimeMillis() + HyprPushNotificationAdapter.getInstance().getTimeoutInMs()));

        setPendingAuthenticationData(context, pendingAuthenticationData);
    }

    public void setPendingAuthenticationData(Context context, Map<String, String> pendingAuthenticationData) {

        // Builds a single log line listing every key and value before the data is stored.
        String log = "";
        for (String key : pendingAuthenticationData.keySet()) {
            log = log + " || Key: " + key + " Value: " + pendingAuthenticationData.get(key);
        }
        addSupportLog(context, 1024L, " setPendingAuthenticationData: " + log, 2049L, null);

        this.pendingAuthenticationData = pendingAuthenticationData;

        // Persisted through HyprPrefs, so loadState restores it on the next start.
        HyprPrefs.setSettingsParam(context, pendingAuthenticationKey(), pendingAuthenticationData);
    }

    public void clearPendingAuthenticationData(Context context) {
        // Stores a fresh empty map, which makes the pending data count as unavailable on the next
        // check.
        setPendingAuthenticationData(context, new HashMap<>());
    }

    public String getLastPushSessionId(Context context) {
        return lastPushSessionId;
    }

    public void setLastPushSessionId(Context context, String lastPushSessionId) {
        // Set as soon as a session is handled. Both isValidHyprPushPayloadAvailable and the
        // pending check compare incoming session ids against this value.
        this.lastPushSessionId = lastPushSessionId;
        try {
            setEncDataUpgradeSp(context, lastPushSessionIdKey(), lastPushSessionId);
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "setLastPushSessionId exception", e);
            }
        }

    }

    /**
     * The preference keys are fixed strings. Changing one orphans the value already stored under
     * the old key, and loadState would then return the default.
     */
    private static String pushChannelIdKey() {
        return "HyprPnaData_PushChannelId";
    }

    private static String pushIdKey() {
        return "HyprPnaData_PushId";
    }


    private static String updateFirebaseTokenNeededKey() {
        return "HYPR_APP_IsUpdateFirebaseTokenNeeded";
    }

    private static String pendingAuthenticationKey() {
        return "HyprPnaData_PendingAuthenticationData";
    }

    private static String lastPushSessionIdKey() {
        return "HyprPnaData_LastPushSessionId";
    }
}
