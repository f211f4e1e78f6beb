/*
 * Checks that user-agent records persist. Each test writes an object through the context, either
 * under a db id or into the session store, then builds a fresh object from the same context and id
 * and asserts the values read back, as a restart would. setUp clears HyprPrefs before every test,
 * so no test sees records written by another. Two tests use no storage: one round-trips
 * HyprApiSessionData through Java serialization in memory, and one checks when HyprAddAppData
 * counts as valid.
 */
package com.mirinix.hyprandroidcommon.useragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprApiSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprAddAppData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushAppType;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushUserData;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccountData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The user agent's stored data: what is written under a db id is read back after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserAgentDataTest {

    /**
     * Application context from Robolectric, set again in setUp; every store and load below goes
     * through it.
     */
    private Context context;

    @Before
    public void setUp() {
        // The reset comes before the context is used, so records left by an earlier test can't be
        // read here and db ids can be reused between runs.
        HyprPrefs.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The event is written, then a nested failure is recorded on it. The stored error code is the
     * lower FIDO-client result's display code 113081, not the outer 116000. The stored message
     * joins the outer display message and error message as "Sign-in failed: auth request failed".
     */
    @Test
    public void auditEventKeepsTheFailureOfItsOperationAcrossARestart() {
        HyprEvent event = new HyprEvent(context, "DbIdHyprEvent1", HyprEvent.HyprEventType.WorkstationAuth,
                1700000000000L, "device-1", "rpApp", "machine-1", "user@machine", "session-1", "fidoUser", "", true,
                "", "DbIdAppProfile1", "3", "2", "trace-1");
        HyprStatusResult lower = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "client error",
                113081, "No authenticator", HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        // The last argument is the lower result the outer status wraps; the stored error code is
        // taken from it, as the assertions below show.
        event.setCurHyprEventByStatusResult(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1105, "auth request failed", 116000, "Sign-in failed", lower));

        // The two-argument constructor loads the record stored under the id rather than creating
        // one, which is how a restart is simulated.
        HyprEvent reloaded = new HyprEvent(context, "DbIdHyprEvent1");
        assertEquals(HyprEvent.HyprEventType.WorkstationAuth, reloaded.getHyprEventType());
        assertFalse(reloaded.isSuccessful());
        assertEquals("113081", reloaded.getErrorCode());
        assertEquals("Sign-in failed: auth request failed", reloaded.getMessage());
        assertEquals("trace-1", reloaded.getTraceId());
        // After delete, loading the same id no longer yields a sendable event, so delete removes
        // the stored record and not only the in-memory copy.
        assertTrue(reloaded.isValidToSendToServer());

        reloaded.delete(context);
        assertFalse(new HyprEvent(context, "DbIdHyprEvent1").isValidToSendToServer());
    }

    /**
     * The session id, the registration pin and the cleanup flag survive a new HyprSessionData, but
     * the add-remote-device state does not, so the restarted object reports no operation in
     * progress.
     */
    @Test
    public void sessionKeepsItsIdPinAndCleanupFlagUntilReset() {
        HyprSessionData session = new HyprSessionData(context);
        session.setSessionId(context, "session-7");
        session.setRegistrationPin(context, "123456");
        session.setPrevRegFailedReqFidoCleanup(context, true);
        // FidoStarted counts as in progress and as past both the remote-device creation step and
        // the FIDO-user creation step.
        session.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.FidoStarted);
        assertTrue(session.isAddRemoteDeviceStateInProgress());
        assertTrue(session.hasNewRemoteDeviceBeenCreatedYet());
        assertTrue(session.isFidoUserCreatedYet());

        HyprSessionData restarted = new HyprSessionData(context);
        assertEquals("session-7", restarted.getSessionId());
        assertEquals("123456", restarted.getRegistrationPin());
        assertTrue(restarted.isPrevRegFailedReqFidoCleanup());
        assertFalse(restarted.isAddRemoteDeviceStateInProgress());

        // reset clears the session id but keeps the cleanup flag; only hardReset clears that flag
        // too, so a pending cleanup outlives an ordinary reset.
        restarted.reset(context);
        HyprSessionData afterReset = new HyprSessionData(context);
        assertEquals("", afterReset.getSessionId());
        assertTrue(afterReset.isPrevRegFailedReqFidoCleanup());
        afterReset.hardReset(context);
        assertFalse(new HyprSessionData(context).isPrevRegFailedReqFidoCleanup());
    }

    @Test
    public void accessesAndPushTypeOfAUserAreReadBack() {
        // Constructing with all the fields stores the access under its db id right away; no
        // separate save call is made before the load below.
        new HyprAccess(context, HyprAccess.HyprAccessDataType.WorkstationOnlineAuth, "DbIdAccessData1", false,
                1700000000000L, "trace-2", "Unlock failed", 114090L);
        HyprAccess access = new HyprAccess(context, "DbIdAccessData1");
        assertEquals(HyprAccess.HyprAccessDataType.WorkstationOnlineAuth, access.getHyprAccessDataType());
        assertFalse(access.isAccessSuccess());
        assertEquals(114090L, access.getErrorCode());
        assertEquals("Unlock failed", access.getErrorMessage());
        assertTrue(access.isValid());

        // setPushAppType takes the db id again even though the object was built with it, and a new
        // object for the same id reads the value back.
        new HyprPushUserData(context, "DbIdUser1").setPushAppType(context, "DbIdUser1", HyprPushAppType.Firebase);
        assertEquals(HyprPushAppType.Firebase, new HyprPushUserData(context, "DbIdUser1").getPushAppType());
    }

    @Test
    public void featureFlagFromTheServerIsReadBackWithItsComponents() {
        // The server's feature name string maps to MOBILE_AUTO_CERT_RENEWAL, and the component
        // list ["MOBILE", "SERVER"] becomes the isMobile and isServer flags; the workstation flag,
        // absent from the list, stays false.
        new HyprFeatureData(context, "DbIdFeature1", new ServerOobVersionedFeaturesRespFeatureV4(
                "mobile_auto_cert_renewal", true, "renew", "7.2.0", Arrays.asList("MOBILE", "SERVER")));

        HyprFeatureData feature = new HyprFeatureData(context, "DbIdFeature1");
        assertEquals(HyprFeatureData.HyprFeatureName.MOBILE_AUTO_CERT_RENEWAL, feature.getHyprFeatureName());
        assertTrue(feature.isEnabled());
        assertEquals("7.2.0", feature.getReleaseVersion());
        assertTrue(feature.isMobile() && feature.isServer());
        assertFalse(feature.isWorkstation());
    }

    @Test
    public void trimmedAccessesLeaveTheListAtTheLimit() {
        HyprAccountData account = new HyprAccountData(context, "DbIdAccount1");
        // 51 accesses go in, each with a timestamp one millisecond apart, and 50 remain both in
        // memory and after a reload, so the list is trimmed to 50 entries as it grows.
        for (int i = 1; i <= 51; i++) {
            account.addAccessData(context, HyprAccess.HyprAccessDataType.Fido, true, 1700000000000L + i, "");
        }
        assertEquals(50, account.getSize());
        assertEquals(50, account.getReverseAccessDatas().size());
        assertEquals(50, new HyprAccountData(context, "DbIdAccount1").getSize());
    }

    @Test
    public void apiSessionDataCanBeSerializedAndReadBack() throws Exception {
        HyprApiSessionData session = new HyprApiSessionData();
        // onNewUriData takes the URL and a token. After the serialization round trip the URL is
        // intact and the attempt list is empty rather than null.
        session.onNewUriData("https://127.0.0.1:18443/", "token-1");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(session);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            HyprApiSessionData read = (HyprApiSessionData) in.readObject();
            assertEquals("https://127.0.0.1:18443/", read.getUriRpUrl());
            assertTrue(read.getHyprRpUrlAttemptData().getAttemptedRpUrls().isEmpty());
        }
    }

    @Test
    public void addAppDataNeedsARealAppType() {
        HyprAddAppData data = new HyprAddAppData();
        data.setAppProfileName("profile");
        // A profile name alone isn't enough; the data becomes valid only once an RP app type such
        // as DirectFido is set.
        assertFalse(data.isValid());
        data.setRpAppType(HyprRpAppType.DirectFido);
        assertTrue(data.isValid());
    }
}
