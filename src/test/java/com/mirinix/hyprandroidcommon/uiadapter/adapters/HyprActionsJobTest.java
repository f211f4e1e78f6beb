/*
 * Drives HyprActions jobs through their chain of screens under Robolectric, with no real UI or
 * system. Each test builds the first screen and takes the launch it queued on its shadow. It then
 * builds the named activity from that intent. Results are fed back by hand, from the innermost
 * screen outward, until HyprResultsActivity reports through the callback. The callback writes into
 * two one-element arrays, so each test can assert which of success or failure fired and what
 * status it carried. FIDO client answers are injected with receiveResult, network state comes from
 * shadow connectivity settings or StandInServer, and background presenter work is awaited by
 * bounded polling of the main looper.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBarcodeActivity;
import com.mirinix.hyprandroidcommon.ui.activities.HyprDeregisterAaidsActivity;
import com.mirinix.hyprandroidcommon.uiadapter.pushnotifications.HyprPushNotification;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprProcessActionActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprUiActionActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprAddAppData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGetRegistrationsData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrScanData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Collections;

import standin.StandInServer;

/**
 * HyprActions jobs: HyprActions -> HyprResultsActivity -> HyprActionActivity -> action screen ->
 * the caller's callback. Past the first test, each job starts at the results screen, with the
 * callback stored as startAction stores it once the SDK is initialised.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HyprActionsJobTest {

    /**
     * Receives the status handed to onSuccess; it is a one-element array so the anonymous callback
     * can write into it while the field stays final. It stays null when success never fires, which
     * tests check with assertNull. JUnit builds a new test instance per method, so no reset is
     * needed between tests.
     */
    private final HyprStatusResult[] success = {null};
    /**
     * Same role as success, for onFailure; a job is expected to fill exactly one of the two.
     */
    private final HyprStatusResult[] failure = {null};

    /**
     * Records whatever result arrives and does nothing else. The first test gives it straight to
     * HyprActions; the other tests wrap it with wrapCallback and store it in HyprCallbackHolder.
     */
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
     * becomes initialised and every HyprActions job (register, authenticate, deregister, get
     * registrations, QR scan, add machine) ends here with the not-initialised status.
     */
    @Test
    public void registerBeforeInitialisationFailsWithoutStartingTheActionScreens() {
        // A plain started Activity is enough as the caller here, since no screen of the SDK is
        // expected to start.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        HyprActions.getInstance().registerAuthenticatorsForUserProfile(activity, "user", callback);

        // Read straight after the call, so onFailure must have run synchronously; otherwise
        // failure[0] is null and this line throws NullPointerException.
        assertEquals(115000, failure[0].getDisplayCode());
        // Nothing was queued on the caller's shadow, so no HyprActions screen was launched.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A register for a user profile that does not exist fails in HyprActionActivity. */
    @Test
    public void registerForAnUnknownUserReachesOnFailureWithTheActionScreenStatus() {
        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.Register);
        // An id that matches no stored user profile, since no profile has been added in this test.
        actionData.setUserProfileDbId("no-such-user");
        HyprResultsActivity results = startAtResultsScreen(actionData);
        IntentForResult toAction = next(results);
        HyprActionActivity action = open(HyprActionActivity.class, toAction);

        // The action screen finishes during setup with result code 10012 and queues no further
        // launch; that code is checked before it is handed back.
        assertEquals(10012, shadowOf(action).getResultCode());
        // Delivering the action screen's result to the results screen is what makes
        // HyprResultsActivity call the callback.
        passBack(action, toAction, results);

        assertNull(success[0]);
        // The caller sees this display code, not the result code the action screen finished with.
        assertEquals(115375, failure[0].getDisplayCode());
    }

    /** The scanner's value is parsed and returned to the caller as the scan data of a success. */
    @Test
    public void qrScanReturnsTheScannedValueToTheCaller() {
        // The camera permission is granted on the application's shadow before the chain starts, as
        // the QR path goes on to the barcode screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HyprResultsActivity results = startAtResultsScreen(new HyprApiActionData(HyprApiAction.QrScan));
        IntentForResult toAction = next(results);
        HyprActionActivity action = open(HyprActionActivity.class, toAction);
        IntentForResult toUi = next(action);
        HyprUiActionActivity ui = open(HyprUiActionActivity.class, toUi);
        IntentForResult toScanner = next(ui);
        HyprBarcodeActivity scanner = open(HyprBarcodeActivity.class, toScanner);

        // The barcode screen itself launches another activity for result; the test answers that
        // launch with result code 10011 and this intent, which carries the value "482913" under
        // "Barcode2" plus a status.
        Intent scanned = new Intent().putExtra("Barcode2", "482913")
                .putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER));
        // next(scanner) supplies the intent the scanner launched, so receiveResult reaches the
        // scanner's result handling for that request.
        shadowOf(scanner).receiveResult(next(scanner).intent, 10011, scanned);
        // Results go back innermost first, scanner to UI screen, UI screen to action screen,
        // action screen to results screen, as the system would return them.
        passBack(scanner, toScanner, ui);
        passBack(ui, toUi, action);
        passBack(action, toAction, results);

        assertNull(failure[0]);
        // The scanned value comes back as HyprQrScanData under the QR extra-data key; for "482913"
        // the PIN is that same string.
        HyprQrScanData scanData = (HyprQrScanData) success[0].getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_QR_SCAN_DATA");
        assertEquals("482913", scanData.getPin());
    }

    /**
     * Get registrations: the FIDO client's answer is parsed by the user agent, kept on the session
     * and returned to the caller as the registered AAIDs.
     */
    @Test
    public void getRegistrationsReturnsTheAaidsTheFidoClientReports() throws Exception {
        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.GetRegistrations);
        // The profile's server address has nothing listening on it; this job's answer is supplied
        // below as the FIDO client's reply.
        actionData.setAppProfileDbId(addAppProfile(HyprRpAppType.RELAYING_PARTY, "Registrations", "https://127.0.0.1:1"));
        HyprResultsActivity results = startAtResultsScreen(actionData);
        IntentForResult toAction = next(results);
        HyprActionActivity action = open(HyprActionActivity.class, toAction);
        IntentForResult toProcess = next(action);
        HyprProcessActionActivity process = open(HyprProcessActionActivity.class, toProcess);
        IntentForResult toClient = next(process);
        // Pins the request code the processing screen uses for this launch, so the reply below
        // goes to that request.
        assertEquals(12110, toClient.requestCode);

        // The message is JSON whose uafProtocolMessage is itself a JSON string, hence the double
        // escaping. It lists one AAID, "9876#0001", with one key id, and that AAID is the list
        // expected at the end.
        Intent answer = new Intent().putExtra("errorCode", (short) 0).putExtra("UAFIntentType", "UAF_OPERATION_RESULT")
                .putExtra("message", "{\"uafProtocolMessage\":\"{\\\"deregAaidKeys\\\":[{\\\"aaid\\\":\\\"9876#0001\\\",\\\"keyIds\\\":[\\\"a2V5\\\"]}]}\"}");
        // RESULT_OK with this intent is delivered to the processing screen as the reply to the
        // FIDO launch.
        shadowOf(process).receiveResult(toClient.intent, Activity.RESULT_OK, answer);
        passBack(process, toProcess, action);
        passBack(action, toAction, results);

        assertNull(failure[0]);
        HyprGetRegistrationsData registrations = (HyprGetRegistrationsData) success[0].getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_GET_REGISTRATIONS");
        assertEquals(Collections.singletonList("9876#0001"), registrations.getAaids());
    }

    /**
     * Delete user profile: the delete screen's presenter asks the FIDO client for the user's
     * registrations, has none to deregister, deletes the profile and reports success.
     */
    @Test
    public void deleteUserProfileDeletesItOnceTheFidoClientReportsNoRegistrations() throws Exception {
        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.DeleteUserProfile);
        actionData.setAppProfileDbId(addAppProfile(HyprRpAppType.RELAYING_PARTY, "Users", "https://127.0.0.1:1"));
        // A throwaway host activity, used only to reach the data model through HyprSetup, both
        // here and for the final check.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Targets the current user of the app profile just added, so the delete acts on a profile
        // that exists.
        actionData.setUserProfileDbId(HyprSetup.getHyprDataModel(host).getAppProfiles().getCurAppProfile().getCurUserProfile().getDbId());
        HyprResultsActivity results = startAtResultsScreen(actionData);
        IntentForResult toAction = next(results);
        HyprActionActivity action = open(HyprActionActivity.class, toAction);
        IntentForResult toUi = next(action);
        // Built through an ActivityController rather than open(), because the screen must later be
        // paused and resumed.
        ActivityController<HyprUiActionActivity> uiScreen = Robolectric.buildActivity(HyprUiActionActivity.class, toUi.intent).setup();
        IntentForResult toClient = null;
        // The presenter asks the FIDO client off the main thread, so the launch shows up only
        // later. The loop tries up to 100 rounds of idling the main looper and sleeping 100 ms,
        // about 10 seconds. It stops at the first queued launch; if none appears, toClient stays
        // null and the next line throws.
        for (int i = 0; i < 100 && (toClient = next(uiScreen.get())) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(12110, toClient.requestCode);

        // An empty deregAaidKeys list: the user has no registrations, so there is nothing to
        // deregister before the delete.
        Intent answer = new Intent().putExtra("errorCode", (short) 0).putExtra("UAFIntentType", "UAF_OPERATION_RESULT")
                .putExtra("message", "{\"uafProtocolMessage\":\"{\\\"deregAaidKeys\\\":[]}\"}");
        shadowOf(uiScreen.get()).receiveResult(toClient.intent, Activity.RESULT_OK, answer);
        // Back from the FIDO client, the screen resumes and the presenter takes the next step.
        uiScreen.pause().resume().topActivityResumed(true);
        waitUntilFinishing(uiScreen.get());
        passBack(uiScreen.get(), toUi, action);
        passBack(action, toAction, results);

        assertNull(failure[0]);
        assertEquals(0, success[0].getErrorCode());
        // After the delete, the current app profile holds no user profiles.
        assertEquals(0, HyprSetup.getHyprDataModel(host).getAppProfiles().getCurAppProfile().getUserProfiles().size());
    }

    /**
     * Add machine by PIN with no network (nothing answers the relying party's address): the setup
     * screen's presenter sends the PIN, the call fails, and the caller gets the no-network status.
     */
    @Test
    public void addMachineByPinWithoutNetworkReachesOnFailure() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the device looks offline to the SDK.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.AddOobDeviceSetup);
        actionData.setAppProfileDbId(addAppProfile(HyprRpAppType.RELAYING_PARTY_FIREBASE, "Workstations", "https://127.0.0.1:1"));
        // Direct entry takes the PIN from the extra info, "482913", instead of scanning it.
        actionData.setOobEntryType(HyprApiActionData.OobEntryType.Direct);
        actionData.setExtraInfo("482913");
        HyprResultsActivity results = startAtResultsScreen(actionData);
        IntentForResult toAction = next(results);
        HyprActionActivity action = open(HyprActionActivity.class, toAction);
        IntentForResult toUi = next(action);
        HyprUiActionActivity ui = open(HyprUiActionActivity.class, toUi);

        // The UI screen launches nothing further. Its presenter sends the PIN in the background
        // and finishes the screen itself, so the test waits for that.
        waitUntilFinishing(ui);
        passBack(ui, toUi, action);
        passBack(action, toAction, results);

        assertNull(success[0]);
        // The display code the caller receives for this network failure.
        assertEquals(114080, failure[0].getDisplayCode());
    }

    /**
     * Authenticate asks the stand-in relying party, which refuses a call without the member's
     * bearer token; that refusal reaches onFailure.
     */
    @Test
    public void authenticateRefusedByTheRelyingPartyReachesOnFailureWithItsStatus() throws Exception {
        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.Authenticate);
        // The profile points at StandInServer, and the device is marked online, so the call really
        // reaches a server.
        actionData.setAppProfileDbId(addStandInRelyingParty("Sign in"));
        HyprResultsActivity results = startAtResultsScreen(actionData);
        IntentForResult toAction = next(results);
        HyprActionActivity action = open(HyprActionActivity.class, toAction);
        IntentForResult toProcess = next(action);
        HyprProcessActionActivity process = open(HyprProcessActionActivity.class, toProcess);

        // The processing screen finishes on its own once the server's refusal comes back from the
        // background call.
        waitUntilFinishing(process);
        passBack(process, toProcess, action);
        passBack(action, toAction, results);

        assertNull(success[0]);
        // The HTTP status StandInServer answered with reaches the caller as the status's HTTP
        // error code.
        assertEquals(401, failure[0].getHttpExceptionErrorCode());
    }

    /** Deregister goes through the deregistration screen to the stand-in, which refuses it too. */
    @Test
    public void deregisterRefusedByTheRelyingPartyReachesOnFailureWithItsStatus() throws Exception {
        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.Deregister);
        actionData.setAppProfileDbId(addStandInRelyingParty("Relying party"));
        HyprResultsActivity results = startAtResultsScreen(actionData);
        IntentForResult toAction = next(results);
        HyprActionActivity action = open(HyprActionActivity.class, toAction);
        IntentForResult toProcess = next(action);
        HyprProcessActionActivity process = open(HyprProcessActionActivity.class, toProcess);
        IntentForResult toDeregister = next(process);
        // Deregister adds a screen after the processing screen, so results are passed back through
        // three levels instead of two.
        HyprDeregisterAaidsActivity deregister = open(HyprDeregisterAaidsActivity.class, toDeregister);

        waitUntilFinishing(deregister);
        passBack(deregister, toDeregister, process);
        passBack(process, toProcess, action);
        passBack(action, toAction, results);

        assertNull(success[0]);
        assertEquals(401, failure[0].getHttpExceptionErrorCode());
    }

    /** An authentication push is posted as a notification and the call returns normally. */
    @Test
    public void authenticationPushIsPostedAndReturns() {
        Context app = RuntimeEnvironment.getApplication();

        // Posts an authentication push with an empty JSON payload, a title and a body, targeting
        // the action screen.
        HyprPushNotification.createPushNotification(app, HyprActionActivity.class,
                "com.mirinix.shove.authentication", "{}", "Sign in", "Approve the sign in");

        // Exactly one notification is recorded on the NotificationManager's shadow.
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /** A FIDO client answering OK without data ends the deregistration screen with its invalid-type status. */
    @Test
    public void deregisterScreenEndsWithItsStatusWhenTheFidoClientAnswersWithoutData() throws Exception {
        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.Deregister);
        actionData.setAppProfileDbId(addStandInRelyingParty("Deregistrations"));
        HyprResultsActivity results = startAtResultsScreen(actionData);
        HyprActionActivity action = open(HyprActionActivity.class, next(results));
        HyprProcessActionActivity process = open(HyprProcessActionActivity.class, next(action));
        Intent toDeregister = next(process).intent;
        // The op data in the deregister intent is changed to name one AAID and written back under
        // the same key. The screen is then built from that intent, so it has something to
        // deregister and launches the FIDO client.
        HyprUafOperationData opData = (HyprUafOperationData) toDeregister.getSerializableExtra("INTENT_KEY_OP_DATA");
        opData.setDeregAaids(Collections.singletonList("9876#0001"));
        toDeregister.putExtra("INTENT_KEY_OP_DATA", opData);
        HyprDeregisterAaidsActivity deregister = Robolectric.buildActivity(HyprDeregisterAaidsActivity.class, toDeregister).setup().get();
        IntentForResult toClient = next(deregister);
        assertEquals(12110, toClient.requestCode);

        // RESULT_OK with a null data intent simulates a FIDO client that answered without data.
        shadowOf(deregister).receiveResult(toClient.intent, Activity.RESULT_OK, null);

        // The screen finishes right away with result code 10012, and its result intent carries a
        // status with display code 114190.
        assertEquals(10012, shadowOf(deregister).getResultCode());
        assertEquals(114190, ((HyprStatusResult) shadowOf(deregister).getResultIntent().getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT")).getDisplayCode());
    }

    /**
     * Stores the wrapped callback in HyprCallbackHolder, as startAction would, so it must run
     * before the results screen is built. The action data goes in under the key the results screen
     * reads, and that screen's setup queues the launch of the action screen.
     */
    private HyprResultsActivity startAtResultsScreen(HyprApiActionData actionData) {
        HyprCallbackHolder.getInstance().setCallbackWrapper(HyprActions.getInstance().wrapCallback(callback));
        Intent start = new Intent().putExtra("INTENT_KEY_ACTION_DATA", actionData);
        return Robolectric.buildActivity(HyprResultsActivity.class, start).setup().get();
    }

    /**
     * Adds the profile through the action adapter from a throwaway host activity. It returns the
     * current app profile's database id, which relies on the newly added profile becoming current.
     */
    private static String addAppProfile(HyprRpAppType type, String name, String serverUrl) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HyprSetup.getHyprActionAdapter().onAddAppProfile(host, new HyprAddAppData(type, name, serverUrl, name));
        return HyprSetup.getHyprDataModel(host).getAppProfiles().getCurAppProfile().getDbId();
    }

    /** A relying party profile on the stand-in server, with the device online. */
    private static String addStandInRelyingParty(String name) throws Exception {
        // Starts the server whose BASE_URL becomes the profile's address below.
        StandInServer.start();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the active network the internet capability, so the SDK sees the device as online
        // before it calls the server.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        return addAppProfile(HyprRpAppType.RELAYING_PARTY, name, StandInServer.BASE_URL);
    }

    /**
     * Returns the next launch queued on the activity's shadow, or null if there is none.
     */
    private static IntentForResult next(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Fails the test if the queued launch targets a different class, then builds that screen from
     * the launch intent and runs it through setup.
     */
    private static <T extends Activity> T open(Class<T> screen, IntentForResult started) {
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /**
     * Hands the child's result code and result intent to the parent together with the original
     * launch intent, so the parent matches the result to its own request code.
     */
    private static void passBack(Activity child, IntentForResult started, Activity parent) {
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The presenters and the relying party calls run off the main thread. */
    private static void waitUntilFinishing(Activity activity) throws InterruptedException {
        // Up to 100 rounds of idling the main looper and sleeping 100 ms. It returns quietly if
        // the activity never finishes, and the following assertions then fail.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
