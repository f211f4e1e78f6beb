/*
 * Runs ApplicationTokenAsync and RBATokenAsync against StandInServer inside a Robolectric
 * MainActivity. Each task's Boolean callback is collected in a list while the main looper is
 * pumped until an answer arrives. The application-token test checks that a non-empty token lands
 * in preferences. The RBA test checks that a JWT built for the member account yields a user token
 * and an ID token. It then checks that an unrecognised token produces a message dialog and never
 * invokes the callback.
 */
package com.ralvanix.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.ralvanix.aetnabetterhealthmobile.MainActivity;
import com.ralvanix.aetnabetterhealthmobile.MainShared;
import com.ralvanix.aetnabetterhealthmobile.PreferanceManager;
import com.ralvanix.model.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The application-token and RBA-token tasks against the stand-in: what they store, and a refusal. */
@RunWith(RobolectricTestRunner.class)
public class TokenTasksTest {

    /**
     * Runs once for the class, so both tests share one server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Polls at most 200 times at 25 ms, about five seconds, idling the main looper on each pass so
     * that work the task posts there can run. On timeout it returns quietly, and the following
     * assertEquals then fails on the empty list.
     */
    private static void waitFor(List<Boolean> answers) throws InterruptedException {
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void applicationTokenIsStored() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        // No @Config overrides the application here, so the app's own Application class is used
        // and this MainShared cast holds.
        new ApplicationTokenAsync(activity, (MainShared) activity.getApplication(), answers::add).execute();
        waitFor(answers);

        assertEquals(List.of(true), answers);
        // The empty-string default means a missing key fails this check the same way an empty
        // stored value would.
        assertFalse(PreferanceManager.getInstance().getKeyValue(activity, Constants.APPLICATION_TOKEN, "").isEmpty());
    }

    @Test
    public void rbaTokenIsExchangedForUserTokensAndAnUnknownOneShowsTheRefusal() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainShared app = (MainShared) activity.getApplication();
        List<Boolean> answers = new ArrayList<>();
        // The JWT is built by the server helper for MEMBER_ACCOUNT_ID, so the exchange is for an
        // account the server knows.
        new RBATokenAsync(activity, app, answers::add).execute(StandInServer.rpAuthenticationJwt(StandInServer.MEMBER_ACCOUNT_ID));
        waitFor(answers);
        assertEquals(List.of(true), answers);
        assertFalse(PreferanceManager.getInstance().getUserToken(activity).isEmpty());
        assertFalse(PreferanceManager.getInstance().getKeyValue(activity, Constants.ID_TOKEN, "").isEmpty());

        // Cleared so that the later isEmpty check reflects only the refused call.
        answers.clear();
        new RBATokenAsync(activity, app, answers::add).execute("not-an-rba-token");
        // Polls for a dialog instead of calling waitFor, since a refusal adds no answer and
        // waitFor would always run its full five seconds.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A refusal shows the server's message and does not call back.
        assertEquals("The RBA token is not known",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(answers.isEmpty());
    }
}
