package com.ralvanix.aetnabetterhealthmobile;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralvanix.aetnabetterhealthmobile.databinding.PinLayoutBinding;

/**
 * Six one-digit fields (layout pin_layout) read together as one PIN. Typing a digit moves the
 * focus to the next field.
 */
public class PinView extends LinearLayout {

    private EditText[] digits;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PinLayoutBinding binding = PinLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        digits = new EditText[]{binding.otpOneEditText, binding.otpTwoEditText, binding.otpThreeEditText,
                binding.otpFourEditText, binding.otpFiveEditText, binding.otpSixEditText};
        for (int i = 0; i < digits.length - 1; i++) {
            final EditText next = digits[i + 1];
            digits[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 1) {
                        next.requestFocus();
                    }
                }
            });
        }
    }

    /**
     * The digits typed so far, in field order; "" when none.
     */
    public String getPIN() {
        StringBuilder pin = new StringBuilder();
        for (EditText digit : digits) {
            pin.append(digit.getText());
        }
        return pin.toString();
    }

    public void clearPIN() {
        for (EditText digit : digits) {
            digit.setText("");
        }
        digits[0].requestFocus();
    }

    /**
     * Focuses the first field and opens the soft keyboard on it.
     */
    public void enableKeypad() {
        digits[0].requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(digits[0], InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
