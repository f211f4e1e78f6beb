package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBarcodeActivity;
import com.mirinix.hyprandroidcommon.ui.activities.HyprDeregisterAaidsActivity;

import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprProcessActionActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprUiActionActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprAddAppData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrScanData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandInServer;

/**
 * HyprActions jobs (register, authenticate, deregister, get registrations, QR scan share one path):
 * HyprActions -> HyprResultsActivity -> HyprActionActivity -> action screen -> the caller's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HyprActionsJobTest {

    private final HyprStatusResult[] success = {null};
    private final HyprStatusResult[] failure = {null};

    private final HyprActionCallbacks.HyprActionCallback callback = new HyprActionCallbacks.HyprActionCallback() {
        @Override
        public void onSuccess(HyprStatusResult result) {
            success[0] = result;
        }

        @Override
        public void onFailure(HyprStatusResult result) {
            failure[0] = result;
        }
    };

    /**
     * The SDK initialises through TrustData, whose worker is a hidden class, so HyprApp never
     * becomes initialised and the job ends here with the not-initialised status.
     */
    @Test
    public void registerBeforeInitialisationFailsWithoutStartingTheActionScreens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        HyprActions.getInstance().registerAuthenticatorsForUserProfile(activity, "user", callback);

        assertEquals(115000, failure[0].getDisplayCode());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * From the results screen on (what startAction starts once initialised), a register for a user
     * profile that does not exist fails in HyprActionActivity, and its status reaches onFailure.
     */
    @Test
    public void registerForAnUnknownUserReachesOnFailureWithTheActionScreenStatus() {
        HyprCallbackHolder.getInstance().setCallbackWrapper(HyprActions.getInstance().wrapCallback(callback));
        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.Register);
        actionData.setUserProfileDbId("no-such-user");
        Intent start = new Intent().putExtra("INTENT_KEY_ACTION_DATA", actionData);
        HyprResultsActivity results = Robolectric.buildActivity(HyprResultsActivity.class, start).setup().get();

        ShadowActivity.IntentForResult toAction = shadowOf(results).getNextStartedActivityForResult();
        assertEquals(HyprActionActivity.class.getName(), toAction.intent.getComponent().getClassName());
        HyprActionActivity action = Robolectric.buildActivity(HyprActionActivity.class, toAction.intent).setup().get();
        assertEquals(10012, shadowOf(action).getResultCode());
        shadowOf(results).receiveResult(toAction.intent, shadowOf(action).getResultCode(), shadowOf(action).getResultIntent());

        assertNull(success[0]);
        assertEquals(115375, failure[0].getDisplayCode());
    }

    /**
     * QR scan from the results screen on: the action screen opens the scanner, the value the camera
     * hands back is parsed and returned to the caller as the scan data of a success.
     */
    @Test
    public void qrScanReturnsTheScannedValueToTheCaller() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HyprCallbackHolder.getInstance().setCallbackWrapper(HyprActions.getInstance().wrapCallback(callback));
        Intent start = new Intent().putExtra("INTENT_KEY_ACTION_DATA", new HyprApiActionData(HyprApiAction.QrScan));
        HyprResultsActivity results = Robolectric.buildActivity(HyprResultsActivity.class, start).setup().get();
        ShadowActivity.IntentForResult toAction = shadowOf(results).getNextStartedActivityForResult();
        HyprActionActivity action = Robolectric.buildActivity(HyprActionActivity.class, toAction.intent).setup().get();
        ShadowActivity.IntentForResult toUi = shadowOf(action).getNextStartedActivityForResult();
        HyprUiActionActivity ui = Robolectric.buildActivity(HyprUiActionActivity.class, toUi.intent).setup().get();
        ShadowActivity.IntentForResult toScanner = shadowOf(ui).getNextStartedActivityForResult();
        HyprBarcodeActivity scanner = Robolectric.buildActivity(HyprBarcodeActivity.class, toScanner.intent).setup().get();
        ShadowActivity.IntentForResult toCamera = shadowOf(scanner).getNextStartedActivityForResult();

        Intent scanned = new Intent().putExtra("Barcode2", "482913")
                .putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER));
        shadowOf(scanner).receiveResult(toCamera.intent, 10011, scanned);
        shadowOf(ui).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(action).receiveResult(toUi.intent, shadowOf(ui).getResultCode(), shadowOf(ui).getResultIntent());
        shadowOf(results).receiveResult(toAction.intent, shadowOf(action).getResultCode(), shadowOf(action).getResultIntent());

        assertNull(failure[0]);
        HyprQrScanData scanData = (HyprQrScanData) success[0].getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_QR_SCAN_DATA");
        assertEquals("482913", scanData.getPin());
    }

    /**
     * Add machine by PIN from the results screen on, with no network (nothing answers the relying
     * party's address): the setup screen's presenter sends the PIN, the call fails, and the caller
     * gets the no-network status.
     */
    @Test
    public void addMachineByPinWithoutNetworkReachesOnFailure() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HyprSetup.getHyprActionAdapter().onAddAppProfile(host, new HyprAddAppData(
                HyprRpAppType.RELAYING_PARTY_FIREBASE, "Workstations", "https://127.0.0.1:1", "workstations"));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HyprCallbackHolder.getInstance().setCallbackWrapper(HyprActions.getInstance().wrapCallback(callback));
        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.AddOobDeviceSetup);
        actionData.setAppProfileDbId(HyprSetup.getHyprDataModel(host).getAppProfiles().getCurAppProfile().getDbId());
        actionData.setOobEntryType(HyprApiActionData.OobEntryType.Direct);
        actionData.setExtraInfo("482913");
        Intent start = new Intent().putExtra("INTENT_KEY_ACTION_DATA", actionData);
        HyprResultsActivity results = Robolectric.buildActivity(HyprResultsActivity.class, start).setup().get();
        ShadowActivity.IntentForResult toAction = shadowOf(results).getNextStartedActivityForResult();
        HyprActionActivity action = Robolectric.buildActivity(HyprActionActivity.class, toAction.intent).setup().get();
        ShadowActivity.IntentForResult toUi = shadowOf(action).getNextStartedActivityForResult();
        HyprUiActionActivity ui = Robolectric.buildActivity(HyprUiActionActivity.class, toUi.intent).setup().get();
        // The presenter and the relying party call run off the main thread.
        for (int i = 0; i < 100 && !ui.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(action).receiveResult(toUi.intent, shadowOf(ui).getResultCode(), shadowOf(ui).getResultIntent());
        shadowOf(results).receiveResult(toAction.intent, shadowOf(action).getResultCode(), shadowOf(action).getResultIntent());

        assertNull(success[0]);
        assertEquals(114080, failure[0].getDisplayCode());
    }

    /**
     * Deregister from the results screen on: the deregistration screen asks the stand-in relying
     * party, which refuses a call without the member's bearer token; that refusal reaches onFailure.
     */
    @Test
    public void deregisterRefusedByTheRelyingPartyReachesOnFailureWithItsStatus() throws Exception {
        StandInServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        HyprSetup.getHyprActionAdapter().onAddAppProfile(host, new HyprAddAppData(
                HyprRpAppType.RELAYING_PARTY, "Relying party", StandInServer.BASE_URL, "relyingparty"));
        HyprCallbackHolder.getInstance().setCallbackWrapper(HyprActions.getInstance().wrapCallback(callback));
        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.Deregister);
        actionData.setAppProfileDbId(HyprSetup.getHyprDataModel(host).getAppProfiles().getCurAppProfile().getDbId());
        Intent start = new Intent().putExtra("INTENT_KEY_ACTION_DATA", actionData);
        HyprResultsActivity results = Robolectric.buildActivity(HyprResultsActivity.class, start).setup().get();
        ShadowActivity.IntentForResult toAction = shadowOf(results).getNextStartedActivityForResult();
        HyprActionActivity action = Robolectric.buildActivity(HyprActionActivity.class, toAction.intent).setup().get();
        ShadowActivity.IntentForResult toProcess = shadowOf(action).getNextStartedActivityForResult();
        HyprProcessActionActivity process = Robolectric.buildActivity(HyprProcessActionActivity.class, toProcess.intent).setup().get();
        ShadowActivity.IntentForResult toDeregister = shadowOf(process).getNextStartedActivityForResult();
        assertEquals(HyprDeregisterAaidsActivity.class.getName(), toDeregister.intent.getComponent().getClassName());
        HyprDeregisterAaidsActivity deregister = Robolectric.buildActivity(HyprDeregisterAaidsActivity.class, toDeregister.intent).setup().get();
        for (int i = 0; i < 100 && !deregister.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(process).receiveResult(toDeregister.intent, shadowOf(deregister).getResultCode(), shadowOf(deregister).getResultIntent());
        shadowOf(action).receiveResult(toProcess.intent, shadowOf(process).getResultCode(), shadowOf(process).getResultIntent());
        shadowOf(results).receiveResult(toAction.intent, shadowOf(action).getResultCode(), shadowOf(action).getResultIntent());

        assertNull(success[0]);
        assertEquals(401, failure[0].getHttpExceptionErrorCode());
    }
}
