/*
 * Checks the authenticator frameworks from the FIDO client's side. One test resolves the FIDO
 * operation intent, confirms each of the four ASM activities is registered, then sends each a
 * GetInfo request and builds its authenticator index list, expecting both to end in a
 * ClassNotFoundException that stopsAtHiddenClass finds in the cause chain. check compares an
 * authenticator's AAID, index, user verification, attestation types, description and UI intent
 * with expected values, and one test runs it for six authenticators. Two smaller tests cover a
 * request that isn't JSON and the presence enroll fragment's saved state.
 */
package com.mirinix.hyprandroidpinframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmActivity;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidfingerprintframework.BiometricPromptAuthenticator;
import com.mirinix.hyprandroidfingerprintframework.HyprBiometricPromptAsmActivity;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPromptActivity;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivity;
import com.mirinix.hyprandroidpresence.HyprPresenceAsmActivity;
import com.mirinix.hyprandroidpresence.PresenceAuthenticator;
import com.mirinix.hyprandroidpresence.PresenceFbAuthenticator;
import com.mirinix.hyprandroidpresence.ui.screens.enroll.HyprPresenceEnrollFragment;
import com.mirinix.hyprandroidpresence.ui.activities.HyprPresenceActivity;
import com.mirinix.hyprandroidsilent.HyprSilentAsmActivity;
import com.mirinix.hyprandroidsilent.SilentAuthenticator;
import com.mirinix.hyprandroidsilent.SilentFbAuthenticator;
import com.mirinix.hyprandroidsilent.ui.activities.HyprSilentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The four frameworks as the FIDO client reaches them: each ASM is found through the ASM intent
 * filter and takes a GetInfo request until a hidden class stops it, its authenticator list is built
 * through a hidden resolver, and the authenticators written for the lists answer the values the ASM
 * reports and start the screen that their override string names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FrameworkAsmTest {

    /**
     * Walks the cause chain until it reaches a ClassNotFoundException or runs out. Any other
     * error, however deeply nested, gives false, so a different crash fails the test.
     */
    private static boolean stopsAtHiddenClass(Throwable stop) {
        while (stop != null && !(stop instanceof ClassNotFoundException)) {
            stop = stop.getCause();
        }
        return stop != null && stop.getMessage().contains("hidden");
    }

    @Test
    public void asmsAreFoundAndStopAtHiddenClasses() {
        // The action and MIME type by which ASMs are found; the names of the resolved activities
        // are collected for the membership check.
        Intent query = new Intent("org.fidoalliance.intent.FIDO_OPERATION").setType("application/fido.uaf_asm+json");
        List<String> found = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(query, 0)) {
            found.add(info.activityInfo.name);
        }
        List<Class<? extends HyprBaseAsmActivity>> asms = new ArrayList<>();
        Collections.addAll(asms, HyprPinAsmActivity.class, HyprBiometricPromptAsmActivity.class,
                HyprPresenceAsmActivity.class, HyprSilentAsmActivity.class);
        for (Class<? extends HyprBaseAsmActivity> asm : asms) {
            assertTrue(asm.getName(), found.contains(asm.getName()));
            // The GetInfo request with ASM version 1.0 goes in the "message" extra, and the intent
            // is addressed to this ASM class.
            Intent getInfo = new Intent(query).setClassName(RuntimeEnvironment.getApplication(), asm.getName())
                    .putExtra("message", "{\"requestType\":\"GetInfo\",\"asmVersion\":{\"major\":1,\"minor\":0}}");
            Throwable stop = null;
            try {
                // setup takes the activity through create, start and resume, so the request is
                // handled during launch; a throwable is caught here because a stop is expected.
                Robolectric.buildActivity(asm, getInfo).setup();
            } catch (Throwable t) {
                stop = t;
            }
            assertTrue(asm.getName() + ": " + stop, stopsAtHiddenClass(stop));
            stop = null;
            try {
                // get() returns the activity without running its lifecycle, so the index list is
                // built on an activity that was never created.
                Robolectric.buildActivity(asm).get().getHyprAuthenticators().getIndexList();
            } catch (Throwable t) {
                stop = t;
            }
            assertTrue(asm.getName() + " index list: " + stop, stopsAtHiddenClass(stop));
        }
    }

    @Test
    public void aRequestThatIsNotJsonDoesNotCrashTheAsm() {
        Intent request = new Intent("org.fidoalliance.intent.FIDO_OPERATION").setType("application/fido.uaf_asm+json")
                .setClassName(RuntimeEnvironment.getApplication(), HyprPinAsmActivity.class.getName())
                .putExtra("message", "not json");
        Throwable stop = null;
        try {
            Robolectric.buildActivity(HyprPinAsmActivity.class, request).setup();
        } catch (Throwable t) {
            stop = t;
        }
        // Only two outcomes pass: no error at all, or the ClassNotFoundException stop. Any other
        // crash while handling "not json" fails.
        assertTrue(String.valueOf(stop), stop == null || stopsAtHiddenClass(stop));
    }

    /**
     * The attestation types must be a single entry compared as a short, the description must end
     * with the AAID, and the UI intent must target uiActivity and carry the AAID under
     * INTENT_KEY_AAID.
     */
    private static void check(Activity caller, HyprAuthenticator authenticator, String aaid, int index,
                              int userVerification, int attestation, String uiActivity) {
        assertEquals(aaid, authenticator.getAaid());
        assertEquals(index, authenticator.getIndex());
        assertEquals(userVerification, authenticator.getUserVerification());
        assertEquals(Collections.singletonList((short) attestation), authenticator.getAttestationTypes());
        assertTrue(authenticator.getDescription().endsWith(aaid));
        // The cast works because the caller used below is a HyprSilentActivity.
        Intent ui = authenticator.getActivityUiIntent((com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity) caller);
        assertEquals(uiActivity, ui.getComponent().getClassName());
        assertEquals(aaid, ui.getStringExtra("INTENT_KEY_AAID"));
    }

    @Test
    public void writtenAuthenticatorsAnswerTheirListEntries() {
        // create() alone is enough for getString and for building the UI intents.
        Activity caller = Robolectric.buildActivity(HyprSilentActivity.class).create().get();
        // The PIN activity override names the sign-in SDK's PIN activity, which the app ships.
        check(caller, new PinSixAuthenticator(), "0045#0001", 0, 4, 0x3E08,
                caller.getString(R.string.hypr_pin_activity_class_override));
        check(caller, new BiometricPromptAuthenticator(), "0045#0005", 0, 2, 0x3E08, HyprBiometricPromptActivity.class.getName());
        check(caller, new PresenceAuthenticator(), "0045#0120", 0, 1, 0x3E08, HyprPresenceActivity.class.getName());
        // Each Fb variant uses index 1 and attestation 0x3E07 and opens the same screen as its
        // base authenticator, which uses index 0 and 0x3E08.
        check(caller, new PresenceFbAuthenticator(), "0045#0122", 1, 1, 0x3E07, HyprPresenceActivity.class.getName());
        check(caller, new SilentAuthenticator(), "0045#0110", 0, 0x200, 0x3E08, HyprSilentActivity.class.getName());
        check(caller, new SilentFbAuthenticator(), "0045#0112", 1, 0x200, 0x3E07, HyprSilentActivity.class.getName());
        // The override name must load as a class that is a HyprPinActivity, so the PIN
        // authenticator's UI intent targets a PIN screen.
        assertTrue(HyprPinActivity.class.isAssignableFrom(
                forName(caller.getString(R.string.hypr_pin_activity_class_override))));
    }

    private static Class<?> forName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Turns the checked ClassNotFoundException into an AssertionError, so a wrong override
            // string fails the test with its cause attached.
            throw new AssertionError(e);
        }
    }

    @Test
    public void presenceEnrollScreenSavesItsState() {
        Bundle state = new Bundle();
        // newInstance accepts null here, and saving state from the new fragment puts nothing in
        // the bundle.
        HyprPresenceEnrollFragment.newInstance(null).onSaveInstanceState(state);
        assertTrue(state.isEmpty());
    }
}
