/*
 * Runs single-field PIN verification with wording and focus handling suited to a screen reader.
 * The host activity supplies the PIN size and data model, and a presenter created when the view is
 * bound does the verification. Each time the screen resumes, it sets the title, attaches a text
 * watcher and the cancel listener, and posts a delayed accessibility focus onto the title. When
 * the typed text reaches the PIN size, the watcher reports completion and the text goes to the
 * presenter with a callback that clears the field. Transaction details can also be parsed from
 * JSON carried by the authentication data.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirinix.hyprandroidcommon.authenticator.BaseTlv;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprSinglePinFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprTransactionData;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.App;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

import java.util.ArrayList;

/**
 * Single-field PIN verification screen used while a screen reader is enabled.
 */
public class HyprPinSingleVerifyScreenReaderEnabledFragment extends HyprSinglePinFragment {
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = "HYPR_PI_" + getClass().getSimpleName();
    private EditText pinEditText;
    private View cancelButton;
    private TextView titleView;
    private TextYesTextWatcher textYesTextWatcher;

    /**
     * Fragment data goes into the arguments bundle so it survives recreation, and whatever reads
     * it back must use the same key.
     */
    public static HyprPinSingleVerifyScreenReaderEnabledFragment newInstance(BaseFragmentData fragmentData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentDataState", fragmentData);
        HyprPinSingleVerifyScreenReaderEnabledFragment fragment = new HyprPinSingleVerifyScreenReaderEnabledFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getPinSize() {
        // Casts the host activity to the PIN interface, so a host that does not implement it
        // throws. When no activity is attached, the size falls back to 6, and that fallback is
        // also what the watcher compares against.
        HyprPinActivityInterface baseActivity = (HyprPinActivityInterface) getBaseActivity();
        if (baseActivity != null) {
            return baseActivity.getDataModel().getPinData().getPinSize(getBaseActivity());
        }
        return 6;
    }

    @Override
    public ArrayList<Integer> getOneResIdEditTexts() {
        // An empty list, because this screen has one field rather than one field per digit.
        return new ArrayList<>();
    }

    @Nullable
    @Override
    public View getMovableParentView() {
        return null;
    }

    @Nullable
    @Override
    public View getBottomAnchorView() {
        return null;
    }

    @Override
    protected void setupListenersOnEditText(View pinView, int maxLength) {
        // No per-field listeners are needed for the single PIN field.
    }

    @Override
    public int getKeyboardXmlResId() {
        int xmlId = R.xml.hypr_common_keyboard_view;
        return xmlId;
    }

    @Override
    public int getKeyboardViewXmlId() {
        int xmlId = R.id.hypr_keyboard_view;
        return xmlId;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.hypr_fragment_pin_single_verify_screen_reader_enabled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class runs first, then saved state is restored before initViews creates the
        // presenter and binds the views that onResume relies on.
        super.onViewCreated(view, savedInstanceState);
        restoreBundle(savedInstanceState);
        initViews(view);
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only once, so the title, watcher and cancel listener are
        // reapplied each time the screen returns.
        setupTitleAndWatcher();
        HyprPinActivityInterface pinActivity = (HyprPinActivityInterface) getBaseActivity();
        if (pinActivity != null) {
            HyprBaseActivity baseActivity = pinActivity.getBaseActivity();
            if (baseActivity != null) {
                // The timestamp is recorded only when both the PIN activity and its base activity
                // are present.
                HyprPerf.getInstance().addTimestamp(baseActivity, HyprTimestampType.SHOW_UI_PIN_AUTH, 16777216L, null, this.TAG, "Show UI PIN with Screen Reader Enabled", "");
            }
        }
        scheduleAccessibilityFocus();
    }

    /**
     * Posting with a delay sends the focus event after the screen has settled, using the shared
     * delay. Nothing is scheduled if the title was not found.
     */
    private void scheduleAccessibilityFocus() {
        if (titleView != null) {
            titleView.postDelayed(new Runnable() {
                public void run() {
                    updateAccessibilityFocus();
                }
            }, AccessibilityUtils.getFocusDelay());
        }
    }

    /**
     * titleView is not null-checked here, because this is only posted when it existed. Setting the
     * traversal order makes the screen reader visit the title before the PIN field.
     */
    private void updateAccessibilityFocus() {
        if (pinEditText != null) {
            titleView.setAccessibilityTraversalBefore(pinEditText.getId());
        }
        // 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED
        titleView.sendAccessibilityEvent(8);
    }

    private void initViews(@NonNull View view) {
        // A new presenter replaces any earlier one each time the view is created.
        mPresenter = new HyprPinSingleVerifyPresenter(this);
        titleView = view.findViewById(R.id.text_overlay_pin_title);
        pinEditText = view.findViewById(R.id.hypr_pin_text_pin_one);
        cancelButton = view.findViewById(R.id.button_cancel);
        if (pinEditText != null) {
            pinEditText.setContentDescription(getString(R.string.hypr_content_description_enter_pin));
            // The length filter stops input at the PIN size, so the watcher's equality check can
            // be reached but not passed. For example, with size 6 a seventh digit is dropped.
            pinEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getPinSize())});
        }
    }

    private void setupTitleAndWatcher() {
        if (titleView != null) {
            titleView.setText(R.string.hypr_pin_authentication_title);
        }
        if (pinEditText != null) {
            if (textYesTextWatcher == null) {
                textYesTextWatcher = new TextYesTextWatcher(this);
            }
            // Removing before adding keeps one registration across repeated resumes. Otherwise a
            // completed PIN would be submitted once per attached copy.
            pinEditText.removeTextChangedListener(textYesTextWatcher);
            pinEditText.addTextChangedListener(textYesTextWatcher);
        }
        if (cancelButton != null) {
            // Registered through the instrumentation wrapper rather than setOnClickListener
            // directly.
            InstrumentationCallbacks.setOnClickListenerCalled(cancelButton, new View.OnClickListener() {
                public void onClick(View view) {
                    onCancelClicked(view);
                }
            });
        }
    }

    /**
     * The cast depends on initViews having installed this presenter type.
     */
    private void onCancelClicked(View v) {
        if (mPresenter != null) {
            ((HyprPinSingleVerifyPresenter) mPresenter).onCancel();
        }
    }

    @Override
    public void onPinEntryComplete() {
        // The presenter decides when to run this clearing callback.
        Runnable callback = new Runnable() {
            public void run() {
                clearPin();
            }
        };
        // With no presenter the PIN is neither submitted nor cleared.
        if (mPresenter == null) {
            return;
        }
        if (pinEditText != null) {
            mPresenter.onPinEntryComplete(pinEditText.getText().toString(), callback);
        }
    }

    private void clearPin() {
        if (pinEditText != null) {
            // Clearing fires onTextChanged with length 0, which never equals a positive PIN size,
            // so clearing does not re-trigger completion.
            pinEditText.setText("");
        }
    }

    /**
     * Returns null when there is no activity, no TLV, empty content text or malformed JSON.
     * Otherwise it returns the JSON mapped onto the transaction data class.
     */
    protected HyprTransactionData getTransactionData() {
        HyprPinActivityInterface baseActivity = (HyprPinActivityInterface) getBaseActivity();
        if (baseActivity != null) {
            BaseTlv baseTlv = baseActivity.getDataModel().getHyprAuthUserData().getBaseTlv();
            FragmentActivity activity = getActivity();
            if (baseTlv != null && activity != null) {
                String transContentText = baseTlv.getTransContentText(activity);
                App.isShowDebug(activity, -1L);
                if (!TextUtils.isEmpty(transContentText)) {
                    try {
                        return new Gson().fromJson(transContentText, HyprTransactionData.class);
                    } catch (JsonSyntaxException e) {
                        // Only the parse failure is logged, and only when the release check allows
                        // it.
                        if (App.isShowRelease(activity, 65553L)) {
                            Log.e(this.TAG, "getTransactionData() exception: " + e);
                        }
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reports a completed PIN once the field holds as many digits as the PIN size.
     */
    static class TextYesTextWatcher implements TextWatcher {
        /**
         * Holds the fragment strongly for as long as the field keeps this watcher.
         */
        private final HyprPinSingleVerifyScreenReaderEnabledFragment mPinSingleVerifyFragment;

        TextYesTextWatcher(HyprPinSingleVerifyScreenReaderEnabledFragment fragment) {
            this.mPinSingleVerifyFragment = fragment;
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The PIN size is read on every change. With size 4, typing the fourth digit gives
            // length 4 and submits. Deleting back to 3 does nothing, and typing a digit again
            // resubmits.
            if (s != null && s.length() == this.mPinSingleVerifyFragment.getPinSize()) {
                this.mPinSingleVerifyFragment.onPinEntryComplete();
            }
        }
    }
}
