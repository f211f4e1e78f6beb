/*
 * Keeps one process-wide instance that runs SDK start-up on a single background thread and answers
 * whether that start-up has finished. initializeApp queues doInitialize, which stores the caller's
 * callback and application context, then either runs the trust-data install or, if already
 * configured, posts notifyInitialized to the main thread. Before reporting completion,
 * notifyInitialized checks whether the push token must be refreshed; if so it registers a
 * dispatcher callback and opens a results activity, and that callback re-enters notifyInitialized.
 * appContext, initCallback, configured and dbAdapter are shared by all these paths.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.useragent.HyprInit;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.utils.NetworkUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class HyprApp {

    /**
     * Null until the first queued doInitialize runs, so getContext, setDeviceId and setDelegate
     * see null (and do nothing) if called before initializeApp's work has executed.
     */
    private Context appContext;

    private static final HyprApp instance = new HyprApp();

    /**
     * Written from the install callbacks and read by isInitialized on arbitrary threads, hence
     * volatile; it is true only after onInstallComplete and is reset to false on any install
     * error.
     */
    private volatile boolean configured = false;

    /**
     * Replaced on every initializeApp call, so only the most recent caller is notified of
     * completion or error.
     */
    private HyprInit.InitTrustDataCallback initCallback;

    /**
     * One worker thread means queued initializations run strictly one after another and never
     * overlap.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    private HyprDbAdapter dbAdapter = new HyprDbAdapter();

    HyprApp() {
    }

    static HyprApp getInstance() {
        return instance;
    }

    public static boolean isInitialized() {
        return getInstance().isConfigured();
    }

    public static void initializeApp(Context appContext, HyprInit.InitTrustDataCallback initCallback) {
        getInstance().initialize(appContext, initCallback);
    }

    public static HyprDbAdapter getDbAdapter() {
        return getInstance().ensureDbAdapter();
    }

    private boolean isConfigured() {
        return configured;
    }

    private void initialize(Context appContext, HyprInit.InitTrustDataCallback initCallback) {
        // Returns at once; the caller learns the outcome only through the callback.
        executeOnQueue(() -> doInitialize(appContext, initCallback));
    }

    private void doInitialize(Context appContext, HyprInit.InitTrustDataCallback initCallback) {
        App.isShowDebug(appContext, -1L);
        setAppContext(appContext);

        this.initCallback = initCallback;
        if (!isConfigured()) {
            // The instance passes its own callback rather than the caller's so the configured flag
            // is updated before the caller is told anything.
            getInstance().initInstance().initTrustData(appContext, new HyprInit.InitTrustDataCallback() {

                @Override
                public void onInstallComplete() {
                    App.isShowRelease(appContext, 1025L);
                    configured = true;
                    notifyInitialized();
                }

                @Override
                public void onInstallError(final String errorMsg, final Throwable throwable) {
                    if (App.isShowRelease(appContext, 1025L)) {
                        Log.e("HYPR_CM_HyprApp", "onInstallError");
                    }
                    configured = false;
                    // Reads the field at error time, so a caller that replaced the callback
                    // meanwhile receives this error.
                    if (HyprApp.this.initCallback != null) {
                        HyprApp.this.initCallback.onInstallError(errorMsg, throwable);
                    }
                }
            }, ensureDbAdapter());
        } else {
            // Already configured, so the install is skipped and only the push-token check and
            // completion notice run.
            new Handler(Looper.getMainLooper()).post(this::notifyInitialized);
        }
    }

    public void executeOnQueue(Runnable command) {
        executor.execute(command);
    }

    private static HyprInit initInstance() {
        return HyprInit.getInstance();
    }

    private void setAppContext(Context context) {
        // Keeps the application-wide context when one exists, falling back to the given context
        // when getApplicationContext returns null.
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    final Context getContext() {
        return appContext;
    }

    /**
     * Returns the same adapter on every call, creating a new one only if the field is null.
     */
    private HyprDbAdapter ensureDbAdapter() {
        if (this.dbAdapter == null) {
            dbAdapter = new HyprDbAdapter();
        }
        return this.dbAdapter;
    }

    private static HyprCallbackHolder getActionDispatcher() {
        return HyprCallbackHolder.getInstance();
    }

    // Refreshes the push token first when needed; otherwise reports completion to the caller.
    void notifyInitialized() {
        App.isDebug();
        // When a refresh is needed, completion is deferred: the callback from sendPushTokenUpdate
        // calls this method again, and onInstallComplete fires only once setDeviceId returns
        // false.
        if (setDeviceId()) {
            setDelegate();
            return;
        }
        App.isDebug();
        if (initCallback != null) {
            initCallback.onInstallComplete();
        }
    }

    private boolean setDeviceId() {
        if (appContext != null) {
            HyprPnaData hyprPnaData = new HyprPnaData(appContext);
            // All three must hold, e.g. with no network the result is false and the caller is
            // notified immediately.
            boolean status = NetworkUtils.isNetworkConnected(appContext)
                    && getDbAdapter().isUpdateFirebaseTokenNeeded(appContext)
                    && !TextUtils.isEmpty(hyprPnaData.getPushChannelId());
            App.isDebug();
            return status;
        }
        return false;
    }

    private void setDelegate() {
        App.isDebug();
        if (appContext != null) {
            HyprPnaData hyprPnaData = new HyprPnaData(appContext);
            HyprApiActionData apiActionData = new HyprApiActionData(HyprApiAction.UpdatePushToken);
            apiActionData.setExtraInfo(hyprPnaData.getPushChannelId());

            // The callback is registered before the activity starts so the activity's result has
            // somewhere to go.
            sendPushTokenUpdate();
            Intent hyprResultActivity = new Intent(appContext, HyprResultsActivity.class);
            hyprResultActivity.putExtra("INTENT_KEY_ACTION_DATA", apiActionData);
            // Required because the activity is started from the application context rather than an
            // Activity.
            hyprResultActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(hyprResultActivity);
        }
    }

    private void sendPushTokenUpdate() {

        getActionDispatcher().setCallbackWrapper(HyprActions.getInstance().wrapCallback(new HyprActionCallbacks.HyprActionCallback() {
            @Override
            public void onSuccess(HyprStatusResult result) {
                // Success and failure both re-run the check, which then reflects whatever the
                // token update left in the database.
                notifyInitialized();
            }

            @Override
            public void onFailure(HyprStatusResult result) {
                notifyInitialized();
            }
        }));
    }


}
