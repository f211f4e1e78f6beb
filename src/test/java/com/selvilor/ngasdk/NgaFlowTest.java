/*
 * Sets up the SDK from the shipped config through BiometricAuthHandler.setupNgaSdk, then calls
 * Nga.initializeNgaSdk under Robolectric. There, initialisation dies on a background thread with
 * ClassNotFoundException. A temporary default uncaught-exception handler captures that stop, so
 * the test can assert that the init callback never ran and isHyprInitialized stays false. The
 * handler's enrol, authenticate, un-enrol and authenticator-check calls are then made on the
 * uninitialised SDK. All four answers must be present right after the calls, in call order, each
 * reporting failure.
 */
package com.selvilor.ngasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvanix.ngaconfig.BiometricAuthHandler;
import com.selvilor.ngasdk.data.config.NgaConfig;
import com.selvilor.ngasdk.data.remote.model.NgaResponse;
import com.selvilor.ngasdk.domain.model.auth.AuthAccessCredentials;
import com.selvilor.ngasdk.domain.usecase.ConfigurationInitObj;
import com.selvilor.ngasdk.utils.NgaCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SDK start-up through BiometricAuthHandler into the authenticator SDK's initialisation, which stops
 * on HYPR's init thread at its hidden trust-data class, and the enrol, sign-in and un-enrol calls as
 * far as that lets them run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NgaFlowTest {

    /**
     * Polls up to 250 times, idling the main looper before each 20 ms sleep, about five seconds in
     * all; it returns quietly on timeout.
     */
    private static void waitFor(List<?> answers) throws InterruptedException {
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void initialisationStopsAtHiddenCodeAndTheUserCallsFailWithIt() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        BiometricAuthHandler handler = BiometricAuthHandler.getInstance();
        handler.setupNgaSdk(activity, handler.fetchJsonDataAsFile(activity,
                com.ralvanix.aetnabetterhealthmobile.R.raw.nga_config));
        // Only available after setupNgaSdk above has parsed the config, so these two steps must
        // stay in this order.
        NgaConfig config = ConfigurationInitObj.INSTANCE.getNgaConfig();

        List<NgaResponse> init = new ArrayList<>();
        // A copy-on-write list because the init thread adds to it while the test thread polls it.
        List<Throwable> stops = new CopyOnWriteArrayList<>();
        // The previous handler is saved and restored in finally, so a failed assertion here cannot
        // leave later tests swallowing uncaught exceptions.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, stop) -> stops.add(stop));
        try {
            Nga.initializeNgaSdk(activity, config, new NgaCallback<NgaResponse>() {
                @Override public void onSuccess(NgaResponse response) { init.add(response); }
                @Override public void onFailure(NgaResponse response) { init.add(response); }
            });
            // Waits on stops rather than init, because the init callback is expected never to
            // fire.
            waitFor(stops);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // Only the first captured throwable is checked.
        assertTrue(stops.get(0) instanceof ClassNotFoundException);
        assertTrue(init.isEmpty());
        assertFalse(ConfigurationInitObj.INSTANCE.isHyprInitialized());

        List<Object> answers = new ArrayList<>();
        handler.enrollUser(activity, new BiometricAuthHandler.EnrollCallback() {
            @Override public void onEnrollSuccess() { answers.add("enrolled"); }
            @Override public void onEnrollFailure() { answers.add("enrol failed"); }
        }, null);
        handler.authenticateUser(activity, new BiometricAuthHandler.AuthCallback() {
            @Override public void onAuthSuccess(AuthAccessCredentials credentials) { answers.add(credentials); }
            @Override public void onAuthFailure(NgaResponse response) { answers.add(response.getResponseMessage()); }
        });
        handler.unEnroll(activity, (status, response) -> answers.add(status + " " + response.getResponseMessage()));
        handler.checkForAvailableAuthenticators(activity, enrolled -> answers.add("enrolled " + enrolled));

        // No wait precedes this check, so each of the four calls must have answered before
        // returning.
        assertEquals(4, answers.size());
        assertEquals("enrol failed", answers.get(0));
        assertEquals("NGA is not initialized successfully : Unable to authenticate", answers.get(1));
        // The un-enrol callback's status is printed as a boolean, giving the leading "false".
        assertEquals("false NGA is not initialized successfully : Un-enroll failed", answers.get(2));
        assertEquals("enrolled false", answers.get(3));
    }
}
