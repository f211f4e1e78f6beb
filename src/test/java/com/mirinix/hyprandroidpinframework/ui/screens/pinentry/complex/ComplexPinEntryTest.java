/*
 * Drives the complex PIN enrol and confirm presenters directly against one live HyprPinActivity,
 * then reads that activity's fragment manager to see which screen each input led to. The single
 * test uses the same activity and the same failure counter for the enrol step and the confirm
 * step, so the order of its calls matters: the confirm presenter is built from the fragment that
 * the accepted enrol PIN produced.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivity;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.HyprPinValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Complex PIN enrolment as the PIN activity runs it: a PIN that breaks a rule stays on the enrol
 * screen, an accepted one goes on to the confirm screen, a confirmation that differs shows the
 * "not confirmed" question and fails, and a matching one reaches the enrolment task, whose class
 * is hidden.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ComplexPinEntryTest {

    /**
     * Returns the first attached HyprComplexPinConfirmFragment, or null when none is attached. It
     * idles the main looper first because a fragment commit posted by onCompleted is applied only
     * when the looper runs.
     */
    private Fragment confirmFragment(HyprPinActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HyprComplexPinConfirmFragment) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void enrolRulesThenConfirmation() {
        HyprPinActivity activity = Robolectric.buildActivity(HyprPinActivity.class).create().start().get();
        HyprComplexPinEnrollPresenter enroll = new HyprComplexPinEnrollPresenter(new HyprPinValidator(), () -> activity);

        // These three PINs are each expected to break a rule, and their failure callbacks are
        // ignored. None of them may open the confirm screen.
        enroll.onCompleted(activity, "123456", () -> Unit.INSTANCE);
        enroll.onCompleted(activity, "987654", () -> Unit.INSTANCE);
        enroll.onCompleted(activity, "777777", () -> Unit.INSTANCE);
        assertNull(confirmFragment(activity));

        enroll.onCompleted(activity, "482915", () -> Unit.INSTANCE);
        HyprComplexPinConfirmFragment confirm = (HyprComplexPinConfirmFragment) confirmFragment(activity);
        assertNotNull(confirm);
        // The accepted PIN reaches the confirm fragment through its arguments under the key "pin".
        assertEquals("482915", confirm.getArguments().getString("pin"));

        HyprComplexPinConfirmPresenter confirmPresenter = new HyprComplexPinConfirmPresenter("482915", confirm);
        // A one-element array lets the lambdas count failures. It must still be 1 after the
        // matching confirmation, which shows that success does not call the failure callback.
        final int[] failed = {0};
        confirmPresenter.onCompleted(activity, "482916", () -> {
            failed[0]++;
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failed[0]);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("HyprQuestionDialog"));

        try {
            confirmPresenter.onCompleted(activity, "482915", () -> {
                failed[0]++;
                return Unit.INSTANCE;
            });
            fail("the enrolment task is a hidden class");
        } catch (Throwable stop) {
            // A match is expected to end in a ClassNotFoundException whose message contains
            // "hidden". Any other throwable fails with its own text as the message.
            assertTrue(String.valueOf(stop), stop instanceof ClassNotFoundException && stop.getMessage().contains("hidden"));
        }
        assertEquals(1, failed[0]);
    }
}
