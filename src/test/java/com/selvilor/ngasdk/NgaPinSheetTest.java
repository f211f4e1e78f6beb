/*
 * Shows the two PIN bottom sheets in a themed AppCompatActivity and drives their six digit fields
 * directly through the view bindings. The enrol-sheet test types refused PINs, presses Next and
 * reads the alert message, then checks that an accepted PIN reaches the confirm callback. The
 * sign-in-sheet test checks that filling all six fields submits without any button, that a gap
 * shows the validation alert, and that Cancel reaches the cancel callback. The callbacks write
 * into one-element arrays, and every interaction is followed by idling the main looper.
 */
package com.selvilor.ngasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.selvilor.ngasdk.databinding.NgaFragmentPinAuthBinding;
import com.selvilor.ngasdk.databinding.NgaLayoutCustomPinBinding;
import com.selvilor.ngasdk.ui.dialog.NgaPinCodeAuthFullScreenBottomSheet;
import com.selvilor.ngasdk.ui.dialog.NgaPinCodeFullScreenBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NgaPinSheetTest {

    /**
     * One-element arrays so that the lambdas, which may only capture effectively final variables,
     * can still record results. JUnit makes a new instance for each test, so the values start
     * fresh every time.
     */
    private final String[] confirmed = {null};
    private final boolean[] cancelled = {false};
    private AppCompatActivity activity;

    /**
     * The theme is set on the not-yet-created activity, so it is already in place when setup
     * inflates views.
     */
    private AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.ralvanix.aetnabetterhealthmobile.R.style.AppTheme);
        return controller.setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling commits the fragment transaction, so getBinding has views once this returns.
     */
    private void show(DialogFragment sheet) {
        sheet.show(activity.getSupportFragmentManager(), "pin");
        idle();
    }

    /**
     * Clears every field first, then puts each non-space character into the field at the same
     * index. "12 456" therefore leaves the third field empty. A PIN longer than the field list
     * would throw IndexOutOfBoundsException.
     */
    private static void type(List<? extends EditText> fields, String pin) {
        for (EditText field : fields) field.getText().clear();
        for (int i = 0; i < pin.length(); i++) {
            if (pin.charAt(i) != ' ') fields.get(i).setText(String.valueOf(pin.charAt(i)));
        }
        idle();
    }

    /**
     * Returns null when the latest dialog has no standard message view. It assumes some dialog has
     * been shown, since a null latest dialog would throw here.
     */
    private static String lastDialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void enrolSheetTakesSixDigitsAndRefusesShortRepeatingAndSequentialPins() {
        activity = activity();
        NgaPinCodeFullScreenBottomSheet sheet = new NgaPinCodeFullScreenBottomSheet();
        sheet.setCallback(pin -> { confirmed[0] = pin; return null; }, () -> { cancelled[0] = true; return null; });
        show(sheet);
        NgaLayoutCustomPinBinding pin = sheet.getBinding().pinContainer;
        List<EditText> fields = Arrays.asList(pin.pinOneEditText, pin.pinTwoEditText, pin.pinThreeEditText,
                pin.pinFourEditText, pin.pinFiveEditText, pin.pinSixEditText);

        // Each row pairs a typed PIN with the alert text expected for it: five digits for the
        // length check, "121212" for a repeating pattern, and "580123" for a sequential run.
        String[][] refusals = {
                {"12345", activity.getString(R.string.nga_pin_ui_dialog_validation_valid_pin)},
                {"121212", activity.getString(R.string.nga_pin_ui_dialog_validation_repeating_pattern)},
                {"580123", activity.getString(R.string.nga_pin_ui_dialog_validation_sequential_numbers)},
        };
        for (String[] refusal : refusals) {
            type(fields, refusal[0]);
            pin.btnNext.performClick();
            idle();
            // The typed PIN is the assertion message, so a failure names the row that broke.
            assertEquals(refusal[0], refusal[1], lastDialogMessage());
            assertNull(confirmed[0]);
        }

        // "135791" has six digits, no repeated group and no run of consecutive digits, so it
        // passes every check above.
        type(fields, "135791");
        pin.btnNext.performClick();
        idle();
        assertEquals("135791", confirmed[0]);
        assertFalse(cancelled[0]);
    }

    @Test
    public void signInSheetSubmitsOnTheSixthDigitAndReportsCancel() {
        activity = activity();
        NgaPinCodeAuthFullScreenBottomSheet sheet = new NgaPinCodeAuthFullScreenBottomSheet();
        sheet.setCallback(pin -> { confirmed[0] = pin; return null; }, () -> { cancelled[0] = true; return null; });
        show(sheet);
        NgaFragmentPinAuthBinding b = sheet.getBinding();
        List<EditText> fields = Arrays.asList(b.pinOneEditText, b.pinTwoEditText, b.pinThreeEditText,
                b.pinFourEditText, b.pinFiveEditText, b.pinSixEditText);

        // The gap in the third field triggers the alert without any button press, and nothing is
        // submitted.
        type(fields, "12 456");
        assertEquals(activity.getString(R.string.nga_pin_ui_dialog_validation_valid_pin), lastDialogMessage());
        assertNull(confirmed[0]);

        // All six fields are filled here, which by itself submits the PIN.
        type(fields, "246810");
        assertEquals("246810", confirmed[0]);
        assertFalse(cancelled[0]);

        // A fresh sheet whose confirm callback does nothing, so only the Cancel path can change
        // state.
        NgaPinCodeAuthFullScreenBottomSheet second = new NgaPinCodeAuthFullScreenBottomSheet();
        second.setCallback(pin -> null, () -> { cancelled[0] = true; return null; });
        show(second);
        second.getBinding().btnCancel.performClick();
        idle();
        assertTrue(cancelled[0]);
    }
}
