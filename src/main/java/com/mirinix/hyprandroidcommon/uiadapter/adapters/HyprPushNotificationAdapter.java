package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.uiadapter.pushnotifications.HyprPushNotification;
import com.mirinix.hyprandroidcommon.useragent.HyprInit;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushPayloadAdapter;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.NetworkUtils;

import java.util.Map;

/**
 * Process-wide singleton. It holds the notification settings in memory (launch activity, title and
 * body overrides, timeout, save-pending flag) and at most one local broadcast receiver.
 */
public class HyprPushNotificationAdapter {

    //region  [ Global variables and encapsulation classes ]
    private static HyprPushNotificationAdapter instance;

    private Class launchActivity = null;

    private BroadcastReceiver receiver = null;
    private boolean shouldSavePending = false;

    private String title = "";
    private String body = "";
    private int timeout = 60;

    //endregion

    //region  [ Initialization ]

    public static HyprPushNotificationAdapter getInstance() {
        if (instance == null) {
            instance = new HyprPushNotificationAdapter();
        }

        return instance;
    }

    /**
     * Package-private, so code outside this package gets the adapter through getInstance().
     */
    HyprPushNotificationAdapter() {

    }

    //endregion

    //region  [ Public methods ]

    /**
     * Convenience method for storing the push channel ID.
     *
     * @param context
     * @param pushChannelId
     */
    public void setPushChannelId(Context context, String pushChannelId) {
        getPnaData(context).setPushChannelId(context, pushChannelId);
    }

    /**
     * Convenience method for retrieving the stored push channel ID.
     *
     * @param context
     * @return
     */
    public String getPushChannelId(Context context) {
        return getPnaData(context).getPushChannelId();
    }

    /**
     * Convenience method for storing the push ID.
     *
     * @param context
     * @param pushId
     */
    public void setPushId(Context context, String pushId) {
        getPnaData(context).setPushId(context, pushId);
    }

    /**
     * Convenience method for retrieving the stored push ID.
     *
     * @param context
     * @return
     */
    public String getPushId(Context context) {
        return getPnaData(context).getPushId();
    }

    /***
     * Sets the activity to launch when the user taps on the HYPR Push Notification that appears
     * in the notification bar.
     *
     * @param launchActivity
     * @return
     */
    public HyprPushNotificationAdapter setOnNotificationPressedLaunchActivity(Class launchActivity) {
        this.launchActivity = launchActivity;
        return this;
    }

    /***
     * This method should be used to specify whether the data inside a push payload message should be
     * saved if only a broadcast receiver is present to process the push payload. (i.e., no activity
     * to launch.)
     *
     *
     * @param shouldSave
     * @return
     */
    public HyprPushNotificationAdapter shouldSavePendingAuthenticationRequest(boolean shouldSave) {
        this.shouldSavePending = shouldSave;
        return this;
    }

    /***
     * The title to use for the HYPR Push Notification that shows up in in the notification bar.
     *
     * @param title
     * @return
     */
    public HyprPushNotificationAdapter setNotificationTitle(String title) {
        this.title = title;
        return this;
    }

    /***
     * The body to use in the HYPR Push Notification that shows up in in the notification bar.
     *
     * @param body
     */
    public HyprPushNotificationAdapter setNotificationBody(String body) {
        this.body = body;
        return this;
    }

    /***
     * The timeout in seconds. Values of zero or less are ignored. Defaults to 60 seconds.
     *
     * @param timeout
     * @return
     */
    public HyprPushNotificationAdapter setTimeout(int timeout) {
        // Zero or negative values leave the previous value in place, so the default of 60 stays
        // unless a positive value was set.
        if (timeout > 0) this.timeout = timeout;
        return this;
    }

    /***
     * This method must be called when a push message is received by the app. If HYPR is not
     * initialized yet, it is initialized before the message is processed.
     *
     * @param context
     * @param remoteMessage
     * @return False if the message is not a valid HYPR Push Payload.
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean processRemoteMessage(Context context, Map<String, String> remoteMessage) {
        // True only means the map passed the payload check. It stays true if initialization fails
        // or processMessage stops early.
        boolean hyprRelated = true;

        if (!HyprPushPayloadAdapter.isPayloadValidFromMap(context, remoteMessage)) {
            hyprRelated = false;
            HyprSupportLog.addEntry(context,
                    1L,
                    "processRemoteMessage ended early. Not a valid HYPR Push Payload.",
                    "HYPR_CM_PushNotificationAdapter",
                    66561L,
                    null);
        } else {
            // When HYPR is not yet initialized, the message is handled later in the initialization
            // callback, so this method returns before processing ends.
            if (HyprApp.isInitialized()) {
                processMessage(context, remoteMessage);
            } else {
                initializeAndProcess(context, remoteMessage);
            }
        }

        return hyprRelated;
    }

    final void processMessage(Context context, Map<String, String> remoteMessage) {
        HyprPnaData pnaData = getPnaData(context);

        // This second check goes through HyprPnaData and runs on both paths: the direct call and
        // the one after initialization completes.
        if (!pnaData.isValidHyprPushPayloadAvailable(context, remoteMessage)) {
            HyprSupportLog.addEntry(context,
                    1L,
                    "processMessage ended early. Not a valid HYPR Push Payload.",
                    "HYPR_CM_PushNotificationAdapter",
                    66561L,
                    null);
        } else {
            // Send broadcast first.
            boolean broadcastSent = sendPushBroadcast(context, remoteMessage);

            // LocalBroadcastManager.sendBroadcast returns true only when a registered receiver
            // matched the action, which means registerBroadcastReceiver is active. In that case no
            // notification is shown and nothing is saved as pending.
            if (!broadcastSent) {
                // Pending data is saved only when no receiver took the broadcast and the flag is
                // set. The notification is still created afterwards.
                if (shouldSavePending) {
                    pnaData.setPendingAuthenticationDataWithTimestamp(context, remoteMessage);
                }

                createPushNotification(context, remoteMessage);
            }
        }
    }

    public long getTimeoutInMs() {
        // Converts seconds to milliseconds, for example the default 60 gives 60000.
        return timeout * 1000L;
    }

    //endregion

    //region  [ Callbacks ]

    public void onNewPushChannelId(Context context, String pushChannelId) {
        App.isShowDebug(context, -1L);
        HyprPnaData pnaData = getPnaData(context);
        // The previous ID is read before it is overwritten so the comparison below sees the old
        // value.
        String storedPushChannelId = pnaData.getPushChannelId();
        pnaData.setPushChannelId(context, pushChannelId);

        // An empty stored ID is treated as the first registration: the ID is stored, but no update
        // is flagged or sent. The same ID as before is only stored again.
        if (!storedPushChannelId.isEmpty()) {
            if (!storedPushChannelId.equals(pushChannelId)) {
                pnaData.setIsUpdateFirebaseTokenNeeded(context, true);
                updatePushChannelId(context, pushChannelId);
            }
        }
    }

    private static void updatePushChannelId(Context context, String pushChannelId) {
        // Offline, only a log entry is written. The new ID and the update-needed flag set by the
        // caller are kept.
        if (NetworkUtils.isNetworkConnected(context)) {
            HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.UpdatePushToken);
            actionData.setExtraInfo(pushChannelId);
            Intent apiServiceIntent = new Intent(context, HyprResultsActivity.class);
            apiServiceIntent.putExtra("INTENT_KEY_ACTION_DATA", actionData);
            // This flag is required to start an activity from a non-Activity context, such as the
            // one a push arrives on.
            apiServiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(apiServiceIntent);
        } else {
            HyprSupportLog.addEntry(context,
                    1L,
                    "updatePushChannelId ended early. No network found.",
                    "HYPR_CM_PushNotificationAdapter",
                    66561L,
                    null);
        }
    }

    //endregion

    //region  [ Push Notification tap event ]

    /*** Starts listening for the Push Notification tap event so an action is triggered. To prevent
     * leaks when receiving the broadcast event, make sure to call unregisterBroadcastReceiver()
     * when appropriate.
     *
     * @param activity The activity that will show the approve denial screen.
     * @param callback      Callback to receive login results.
     */
    public void registerBroadcastReceiver(final Activity activity,
                                          final HyprActionCallbacks.HyprWebLoginCallback callback) {
        App.isShowDebug(activity, -1L);
        // Only the first registration takes effect. A later call with another activity or callback
        // keeps the earlier receiver, which still holds the first activity, until
        // unregisterBroadcastReceiver is called.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(final Context context, Intent intent) {
                    // onReceive is now on the UI thread.
                    HyprSetup.getHyprDbAdapter().onNewIntent(context, intent);
                    HyprActions.getInstance().startPushNotificationIntent(activity, callback);
                }
            };

            // The action string must match the one sent by sendPushBroadcast, or the broadcast is
            // never delivered to this receiver.
            LocalBroadcastManager.getInstance(activity)
                    .registerReceiver(receiver, new IntentFilter("INTENT_KEY_PUSH_BROADCAST"));
        }
    }

    /***
     * Stops listening for Push Notification intents.
     *
     * @param activity
     */
    public void unregisterBroadcastReceiver(Activity activity) {
        App.isShowDebug(activity, -1L);

        if (receiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
            // Cleared so the next registerBroadcastReceiver call creates a receiver for the new
            // activity.
            receiver = null;
        }
    }

    static boolean sendPushBroadcast(Context context, Map<String, String> remoteMessage) {
        // The action and extra keys must stay in step with the receiver filter and with
        // isPushNotificationIntent.
        Intent broadcastIntent = new Intent("INTENT_KEY_PUSH_BROADCAST");

        broadcastIntent.putExtra("INTENT_KEY_PUSH_PAYLOAD_ID",
                HyprPushPayloadAdapter.getPushPayloadIdFromMap(context, remoteMessage));

        broadcastIntent.putExtra("INTENT_KEY_PUSH_PAYLOAD",
                HyprPushPayloadAdapter.getPushPayloadFromMap(context, remoteMessage));

        boolean ret = LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
        App.isShowDebug(context, -1L);

        return ret;
    }

    //endregion

    //region  [ Push Notification ]

    private void createPushNotification(Context context, Map<String, String> remoteMessage) {
        // With no launch activity, the message ends here after logging. It is kept only if
        // shouldSavePending saved it above.
        if (launchActivity == null) {
            HyprSupportLog.addEntry(context,
                    1L,
                    "The push notification could not be created because the launch activity was not set.\nSet the activity using HyprPushNotificationAdapter.getInstance().setOnNotificationPressedLaunchActivity(Class)",
                    "HYPR_CM_PushNotificationAdapter",
                    66561L,
                    null);
        } else {
            String notificationTitle = HyprPushPayloadAdapter.getPushNotificationTitleFromMap(context, remoteMessage);
            // A non-empty configured title overrides the payload title. The empty default means
            // the payload title is used.
            notificationTitle = (!title.isEmpty() ? title : notificationTitle);

            String notificationBody = HyprPushPayloadAdapter.getPushNotificationBodyFromMap(context, remoteMessage);
            // The same rule applies to the body: a non-empty configured body wins, otherwise the
            // payload body is used.
            notificationBody = (!body.isEmpty() ? body : notificationBody);

            HyprPushNotification.createPushNotification(context,
                    launchActivity,
                    HyprPushPayloadAdapter.getPushPayloadIdFromMap(context, remoteMessage),
                    HyprPushPayloadAdapter.getPushPayloadFromMap(context, remoteMessage),
                    notificationTitle,
                    notificationBody);
        }
    }

    //endregion

    //region  [ Soft initialize Control Center ]

    private void initializeAndProcess(final Context context, final Map<String, String> remoteMessage) {
        final HyprPushNotificationAdapter adapter = this;

        // On an install error, the message is logged and dropped, with no retry.
        HyprApp.initializeApp(context, new HyprInit.InitTrustDataCallback() {
            @Override
            public void onInstallComplete() {
                App.isShowDebug(context, -1L);
                adapter.processMessage(context, remoteMessage);
            }

            @Override
            public void onInstallError(String message, Throwable error) {
                HyprSupportLog.addEntry(context,
                        1L,
                        "processRemoteMessage failed because HYPR is not initialized.",
                        "HYPR_CM_PushNotificationAdapter",
                        66561L,
                        error);
            }
        });
    }

    //endregion

    //region  [ Private functions - Accessors ]

    private static HyprPnaData getPnaData(Context context) {
        // A new HyprPnaData is created on every call, so this class keeps no copy of the push IDs
        // or pending data.
        return new HyprPnaData(context);
    }

    private static HyprDbAdapter getDbAdapter() {
        return HyprApp.getDbAdapter();
    }

    private static HyprActions getActions() {
        return HyprActions.getInstance();
    }

    //endregion

    //region  [ User taps on the push notification banner ]

    public boolean isPushNotificationIntent(Intent intent) {
        // A push notification intent must carry both the payload ID and the payload extras. A null
        // intent or one missing either extra returns false.
        if (intent == null) {
            return false;
        }
        // The intent will have both a payload ID and the push payload itself in the extras bundle.
        if ((intent.hasExtra("INTENT_KEY_PUSH_PAYLOAD_ID"))
                && intent.hasExtra("INTENT_KEY_PUSH_PAYLOAD")) {
            return true;
        }

        return false;
    }

    /***
     * Call after the user taps on the notification displayed in the status bar. If the call returns
     * true that means the push payload will be processed.
     *
     * @param activity Activity that will show the approve denial screen.
     * @param intent   New Intent sent by Android.
     * @param callback
     * @return True if a push payload is available and will be processed.
     */
    public boolean startPushNotificationIntent(Activity activity,
                                               Intent intent,
                                               HyprActionCallbacks.HyprWebLoginCallback callback) {
        App.isShowDebug(activity, -1L);

        // The intent payload is passed to onNewIntent first so the availability check below can
        // see it.
        if (isPushNotificationIntent(intent)) {
            getDbAdapter().onNewIntent(activity, intent);
        }
        boolean started;
        // The result depends on a payload already being available, so this can return true even
        // when the given intent is not a push intent.
        if (getDbAdapter().isPushPayloadAvailable(activity)) {
            getActions().startPushNotificationIntent(activity, callback);
            started = true;
        } else {
            started = false;
        }

        return started;
    }

    /**
     * Attempts to retrieve pending Push Notification information (similar to if sent via a push notification) from the server.
     *
     * @param activity   Activity for launching login/retry modals.
     * @param nextAction Optional continuation action after the Push authentication is approved.
     * @param callback   Callback to receive the final results.
     */
    public void checkServerForPendingAuthentication(Activity activity,
                                                    String nextAction,
                                                    HyprActionCallbacks.HyprActionCallback callback) {
        App.isShowDebug(activity, -1L);
        getActions().checkServerForPendingAuthentication(activity, nextAction, callback);
    }

    /***
     * Returns true if the SDK has any pending authentication request stored locally.
     *
     * @param context
     * @return
     */
    public final boolean isPendingAuthenticationAvailable(Context context) {
        return getPnaData(context).isPendingAuthenticationAvailableAndActive(context);
    }

    /***
     * Starts any pending authentication request stored locally.
     *
     * This method will queue the authentication to process. The authentication will process
     * during the view event (onResume).
     *
     * @param activity
     * @param webLoginCallback
     */
    public void startPendingAuthentication(Activity activity,
                                           HyprActionCallbacks.HyprWebLoginCallback webLoginCallback) {
        // Availability is checked first. When nothing is pending and active, nothing is queued.
        boolean pendingAvailable = isPendingAuthenticationAvailable(activity);
        App.isShowDebug(activity, -1L);
        if (pendingAvailable) {
            getActions().startPendingAuthentication(activity, webLoginCallback);
        }
    }

    //endregion

}
