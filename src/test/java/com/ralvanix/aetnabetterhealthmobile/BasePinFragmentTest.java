/*
 * Exercises the PIN step of the enrolment wizard inside MainActivity. The @Before method fakes a
 * fingerprint sensor with one enrolled finger and clicks through the first wizard layouts, so each
 * test starts on layout 4. click idles the main looper after every click, so posted work lands
 * before the next assertion. typePin fills a PinView one digit per EditText. The tests then check
 * the stored PIN and MainActivity.radioAuthType, a static field read across steps.
 */
package com.ralvanix.aetnabetterhealthmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvanix.model.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class BasePinFragmentTest {

    private MainActivity activity;
    private BasePinFragment wizard;

    @Before
    public void openWizardAtPinStep() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        FingerprintManager fingerprintManager = activity.getSystemService(FingerprintManager.class);
        ShadowFingerprintManager fingerprints = Shadow.extract(fingerprintManager);
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);

        activity.showBasePinFragment();
        // The wizard is found by the tag "frag_pin". layoutNo tracks which of its layouts is
        // showing: 2 after the first continue and 3 after the second.
        wizard = (BasePinFragment) activity.getSupportFragmentManager().findFragmentByTag("frag_pin");
        click(R.id.home_btn_continue);
        assertEquals(2, wizard.layoutNo);
        click(R.id.pin2_btn_continue);
        assertEquals(3, wizard.layoutNo);
        click(R.id.radio_pin);
        click(R.id.pin3_btn_continue);
        // Enrolment stops in the sign-in SDK (not initialised: hidden code); the PIN step opens as the wizard opens it.
        wizard.showPINScreen();
        assertEquals(4, wizard.layoutNo);
    }

    private void click(int id) {
        wizard.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void typePin(int pinViewId, String pin) {
        // The digit fields are expected to be the children of the PinView's first child, one
        // EditText per digit. A PIN longer than the field count gets a null child and fails with a
        // NullPointerException on setText.
        ViewGroup digits = (ViewGroup) ((ViewGroup) wizard.getView().findViewById(pinViewId)).getChildAt(0);
        for (int i = 0; i < pin.length(); i++) {
            ((EditText) digits.getChildAt(i)).setText(pin.substring(i, i + 1));
        }
    }

    @Test
    public void matchingSixDigitPinIsStored() {
        typePin(R.id.pin4_view, "123456");
        typePin(R.id.pin4_confirmview, "123456");
        click(R.id.pin4_btn_continue);

        // When the stored value equals the typed PIN and the auth type has switched to PIN, both
        // fields matched.
        assertEquals("123456", PreferanceManager.getInstance().getKeyValue(activity, Constants.PWD_PIN, ""));
        assertEquals(Constants.PIN, MainActivity.radioAuthType);
    }

    @Test
    public void mismatchIsReportedAndNothingStored() {
        typePin(R.id.pin4_view, "123456");
        typePin(R.id.pin4_confirmview, "654321");
        click(R.id.pin4_btn_continue);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.PIN_DO_NOT_MATCH_PLEASE_CHECK_BOTH_PIN),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // On a mismatch nothing is stored, and the first PinView is cleared as well.
        assertEquals("", PreferanceManager.getInstance().getKeyValue(activity, Constants.PWD_PIN, ""));
        assertEquals("", ((PinView) wizard.getView().findViewById(R.id.pin4_view)).getPIN());
    }

    @Test
    public void choosingPinAfterFingerprintEnrolsAsPin() {
        // Setting layoutNo back to 3 and reloading reopens the sign-in choice without replaying
        // the earlier steps. This lets one test choose fingerprint and then choose PIN.
        wizard.layoutNo = 3;
        wizard.reloadFragment();
        click(R.id.radio_fingerprint);
        click(R.id.pin3_btn_continue);
        assertEquals(Constants.FINGERPRINT, MainActivity.radioAuthType);

        wizard.layoutNo = 3;
        wizard.reloadFragment();
        click(R.id.radio_pin);
        click(R.id.pin3_btn_continue);
        assertEquals(Constants.PIN, MainActivity.radioAuthType);
    }
}
