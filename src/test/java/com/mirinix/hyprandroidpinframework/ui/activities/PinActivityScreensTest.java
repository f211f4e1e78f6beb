package com.mirinix.hyprandroidpinframework.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mirinix.hyprandroidpinframework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The PIN activity restores the PIN size that its AAID gives and, in its steady state, shows the
 * screen that the app's override string names: the verify screen for an authentication, the enrol
 * screen for a registration, which stops at its hidden listener class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinActivityScreensTest {

    private static HyprPinActivity restored(String aaid, boolean registration) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HyprPinActivity.class)
                .putExtra("INTENT_KEY_AAID", aaid);
        HyprPinActivity activity = Robolectric.buildActivity(HyprPinActivity.class, intent).create().start().get();
        activity.restoreDb();
        activity.getDataModel().getHyprAuthUserData().setRegAttempt(registration);
        return activity;
    }

    @Test
    public void steadyStateShowsTheOverrideScreens() {
        HyprPinActivity verify = restored("0045#0010", false);
        assertEquals(4, verify.getDataModel().getPinData().getPinSize(verify));
        verify.onResumeSteadyState();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(verify.getString(R.string.hypr_pin_single_verify_fragment_class_override),
                verify.getSupportFragmentManager().findFragmentById(R.id.fragment_pin_activity).getClass().getName());

        HyprPinActivity enrol = restored("0045#0001", true);
        assertEquals(6, enrol.getDataModel().getPinData().getPinSize(enrol));
        Throwable stop = null;
        try {
            enrol.onResumeSteadyState();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Throwable t) {
            stop = t;
        }
        assertTrue(String.valueOf(stop), stop instanceof ClassNotFoundException && stop.getMessage().contains("hidden"));
    }
}
