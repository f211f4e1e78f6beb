/*
 * Runs HyprFido2 under Robolectric with two stored users and checks that delete removes a user and
 * its session credential only while the FIDO2 authenticator is running. The test does not assume
 * that start and stop take effect at once. Before each phase, awaitAuthenticator polls the
 * delegate's private authenticator field by reflection. The assertions depend on the order start,
 * wait, delete, stop, wait, delete.
 */
package com.mirinix.hyprandroidcommon.fido2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.mirinix.fido2.Fido2Authenticator;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HyprFido2Test {

    @Test
    public void deleteRemovesTheUserWhileTheAuthenticatorRunsAndStopDropsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HyprFido2 fido2 = new HyprFido2(context);
        HyprFido2DataUsers users = fido2.getManager().getDataModel().getUsers();
        HyprFido2DataUser alice = users.addUser(context, credential("alice", (byte) 1));
        HyprFido2DataUser bob = users.addUser(context, credential("bob", (byte) 2));

        fido2.start(context);
        awaitAuthenticator(fido2.getManager().authDelegate, true);
        // The credential is looked up by the database id that addUser assigned, which shows the
        // running authenticator holds alice before the delete.
        assertNotNull(fido2.getHyprFido2DataSessionCred(context, alice.getDbId()));
        fido2.delete(context, alice.getDbId());
        assertNull(users.getUser(alice.getDbId()));
        assertNull(fido2.getHyprFido2DataSessionCred(context, alice.getDbId()));

        fido2.stop(context);
        awaitAuthenticator(fido2.getManager().authDelegate, false);
        // Without a running authenticator the credential cannot be deleted, so the user stays.
        fido2.delete(context, bob.getDbId());
        assertNotNull(users.getUser(bob.getDbId()));
    }

    /**
     * Each user gets credential and user ids built from one byte, so alice ({1,1}) and bob ({2,2})
     * cannot collide; the rp id is shared.
     */
    private static HyprFido2DataSessionCred credential(String userName, byte id) {
        HyprFido2DataSessionCred cred = new HyprFido2DataSessionCred();
        cred.credentialId = new byte[] {id, id};
        cred.userId = new byte[] {id};
        cred.userName = userName;
        cred.rpId = "example.com";
        return cred;
    }

    /** Waits for the delegate's authenticator to be started, or to be dropped after a stop. */
    private static void awaitAuthenticator(HyprFido2AuthDelegate delegate, boolean started) throws Exception {
        // Both fields are private, so reflection reads them; if either field is renamed,
        // getDeclaredField throws NoSuchFieldException and every waiting test fails.
        Field authenticator = HyprFido2AuthDelegate.class.getDeclaredField("authenticator");
        Field running = Fido2Authenticator.class.getDeclaredField("started");
        authenticator.setAccessible(true);
        running.setAccessible(true);
        // Polls up to 100 times at 50 ms, about five seconds, before failing. For started, the
        // field must be set and its started flag true; for stopped, the field must be null.
        for (int i = 0; i < 100; i++) {
            Object current = authenticator.get(delegate);
            if (started ? current != null && running.getBoolean(current) : current == null) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(started ? "the authenticator did not start" : "the authenticator was not stopped");
    }
}
