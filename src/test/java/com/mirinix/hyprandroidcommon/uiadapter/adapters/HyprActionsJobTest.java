package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBarcodeActivity;

import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprUiActionActivity;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrScanData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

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
}
