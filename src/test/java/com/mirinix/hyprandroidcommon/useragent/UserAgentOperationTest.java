/*
 * Drives HyprUserAgentOperation and HyprFidoClientManager inside a Robolectric activity and checks
 * that failures come back as HyprStatusResult values. The lock test builds a relay-FIDO
 * workstation profile against StandInServer, fills in a remote device and a session id, starts the
 * operation, and pumps the main looper until a callback fires. The two client-result tests call
 * onActivityResult directly, once with an OK result that carries nothing and once with a canceled
 * result that carries a status in its extras.
 */
package com.mirinix.hyprandroidcommon.useragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter.HyprFidoClientManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * A workstation operation started through the screens' facade goes to the profile's relay server,
 * and the server's refusal comes back to the caller's callback as a status result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserAgentOperationTest {

    /**
     * Empty subclass, so that Robolectric can build a concrete HyprBaseActivity to pass as the
     * caller.
     */
    public static class ScreenActivity extends HyprBaseActivity {
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before all tests; the profiles built below point at StandInServer.BASE_URL.
        StandInServer.start();
    }

    @Test
    public void workstationLockOfAnUnknownMachineReachesTheCallbackAsAFailure() throws Exception {
        HyprBaseActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        // A fresh HyprDataModel is installed in HyprSetup after the reset, so the operation finds
        // only the profile added below.
        HyprPrefs.reset();
        HyprSetup.setHyprDataModel(new HyprDataModel(activity));
        HyprAppProfile profile = HyprSetup.getHyprDataModel(activity).getAppProfiles().addAppProfile(activity,
                "workstations", StandInServer.BASE_URL, RelyingPartyType.RelayFido, HyprRpAppType.WorkstationOnly,
                "rpApp", StandInServer.MEMBER_USERNAME);
        // The device's machine id is one the server answers as an unknown device with a 404. The
        // user name and negotiated version 4 are set on the same device.
        HyprRemoteDevice machine = profile.getCurUserProfile().getRemoteDeviceDatas().addEmptyRemoteDevice(activity);
        machine.setMachineId(activity, "machine-unknown");
        machine.setMachineUserName(activity, "user@machine");
        machine.setOobNegotiatedVersion(activity, 4);
        // The session id goes on the current session of the same user profile the device was added
        // to.
        profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setSessionId(activity, "session-1");

        final List<HyprStatusResult> failures = new ArrayList<>();
        final List<HyprBaseActivity> successes = new ArrayList<>();
        // The callbacks only record into the lists; the assertions run after the wait loop below.
        HyprUserAgentOperation.getInstance().performWorkstationLock(activity, new HyprUserAgentOperation.HyprOperationCallback() {
            @Override public void onSuccess(HyprBaseActivity a) { successes.add(a); }
            @Override public void onFail(HyprBaseActivity a, HyprStatusResult result) { failures.add(result); }
        }, profile, false);
        // Waits at most 200 × 50 ms, about 10 s, idling the main looper on each pass so that
        // results posted to it are delivered, and stops as soon as either list gets an entry.
        for (int i = 0; i < 200 && failures.isEmpty() && successes.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(0, successes.size());
        assertEquals(1, failures.size());
        HyprStatusResult failure = failures.get(0);
        // The server's 404 comes back as error code 1002, with 404 kept as the HTTP code and also
        // used as the display code.
        assertEquals(1002, failure.getErrorCode());
        assertEquals(404, failure.getHttpExceptionErrorCode());
        assertEquals(404, failure.getDisplayCode());
        assertTrue(failure.getExtraInfo().contains("Unknown device"));
    }

    @Test
    public void clientResultWithoutErrorCodeComesBackAsAFailure() {
        HyprBaseActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        // An OK result whose intent carries no status still comes back as a failure, with error
        // code 1005 and display code 114169.
        HyprStatusResult result = new HyprFidoClientManager().onActivityResult(activity, 12110, Activity.RESULT_OK, new Intent());
        assertFalse(result.isSuccess());
        assertEquals(1005, result.getErrorCode());
        assertEquals(114169, result.getDisplayCode());
    }

    @Test
    public void aCanceledClientResultReachesTheListenerWithTheClientsStatus() throws Exception {
        HyprBaseActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        HyprPrefs.reset();
        HyprSetup.setHyprDataModel(new HyprDataModel(activity));
        HyprSetup.getHyprDataModel(activity).getAppProfiles().addAppProfile(activity, "direct", StandInServer.BASE_URL,
                RelyingPartyType.DirectFido, HyprRpAppType.DirectFido, "rpApp", StandInServer.MEMBER_USERNAME);
        HyprStatusResult cancel = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 3, "user cancelled",
                113003, "Cancelled", HyprStatusResult.ResolveAction.TRY_AGAIN);
        final List<HyprStatusResult> failures = new ArrayList<>();
        // The status put in the INTENT_KEY_HYPR_STATUS_RESULT extra reaches the listener's onFail
        // with its display code 113003, and the returned result is a failure as well.
        HyprStatusResult returned = new HyprFidoClientManager().onActivityResult(activity, 12110, Activity.RESULT_CANCELED,
                new Intent().putExtra("INTENT_KEY_HYPR_STATUS_RESULT", cancel), new HyprUserAgentCallback() {
                    @Override public void onSuccess(HyprBaseActivity a, Object result) { }
                    @Override public void onSuccess(HyprBaseActivity a) { }
                    @Override public void onFail(HyprBaseActivity a, HyprStatusResult error) { failures.add(error); }
                }, null);
        assertEquals(1, failures.size());
        assertEquals(113003, failures.get(0).getDisplayCode());
        assertFalse(returned.isSuccess());
    }
}
