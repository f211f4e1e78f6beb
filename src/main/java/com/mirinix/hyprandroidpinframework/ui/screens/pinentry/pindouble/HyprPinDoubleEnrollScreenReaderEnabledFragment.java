/*
 * Runs PIN enrollment when a screen reader is on, using two whole-PIN fields (enter and confirm)
 * instead of per-digit boxes. Persona data travels in the arguments under "FragmentDataState" and
 * is read back by parseArguments. onViewCreated hands the saved state to restoreBundle and then
 * binds views, which creates the presenter and caps both fields at the PIN size. Each onResume
 * reruns configure, which wires cancel and the text watchers, applies the skin background and
 * schedules accessibility focus on the title, then logs a performance timestamp.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

import java.util.ArrayList;

/**
 * This Fragment contains classic pin registration screen with two edit texts for PIN input and accessibility support.
 */
public class HyprPinDoubleEnrollScreenReaderEnabledFragment extends HyprDoublePinFragment {

    /**
     * Built from the runtime class name, so a subclass logs under its own tag.
     */
    private final String logTag = "HYPR_PI_" + this.getClass().getSimpleName();
    private EditText pinOneEditText;
    private EditText pinTwoEditText;
    private View cancelButton;
    private TextView titleTextView;
    private View pinBackgroundView;
    private ImageView backgroundImageView;
    private HyprPersonaExtraData data;
    private final TextWatcher pinOneTextWatcher = new PinOneTextWatcher();
    private final TextWatcher pinTwoTextWatcher = new PinTwoTextWatcher();

    public static HyprPinDoubleEnrollScreenReaderEnabledFragment newInstance(HyprPersonaExtraData data) {
        Bundle bundle = new Bundle();
        // The same key is read by parseArguments and written by onSaveInstanceState and saveArgs,
        // so all four must match.
        bundle.putSerializable("FragmentDataState", data);
        HyprPinDoubleEnrollScreenReaderEnabledFragment f = new HyprPinDoubleEnrollScreenReaderEnabledFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Null data writes no entry, so a later parseArguments leaves the field unchanged.
        if (this.data != null) {
            bundle.putSerializable("FragmentDataState", this.data);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void saveArgs() {
        Bundle bundle = getArguments();
        // Copies the current data back into the arguments so a fragment rebuilt from them sees it;
        // this does nothing if no arguments were set.
        if (bundle != null && this.data != null) {
            bundle.putSerializable("FragmentDataState", this.data);
        }

        super.saveArgs();
    }

    @Override
    public void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        if (bundle != null) {
            if (bundle.containsKey("FragmentDataState")) {
                // The instanceof test also fails for a null value, so data keeps its previous
                // value unless a HyprPersonaExtraData is stored.
                if (bundle.get("FragmentDataState") instanceof HyprPersonaExtraData) {
                    this.data = ((HyprPersonaExtraData) bundle.get("FragmentDataState"));
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved state is handed over before bindViews, which creates the presenter and sizes the
        // fields.
        restoreBundle(savedInstanceState);
        bindViews(view);
    }

    @Override
    public int getPinSize() {
        // The host activity must implement HyprPinActivityInterface or this cast throws; with no
        // activity attached the size falls back to 6.
        HyprPinActivityInterface mActivity = (HyprPinActivityInterface) getBaseActivity();
        if (mActivity == null) {
            return 6;
        }

        return mActivity.getDataModel().getPinData().getPinSize(getBaseActivity());
    }

    /**
     * Left empty because this layout has two whole-PIN fields, and the per-digit resource id lists
     * below are empty.
     */
    @Override
    protected void setupListenersOnEditTextOne(View view, int index) {

    }

    @Override
    protected void setupListenersOnEditTextTwo(View view, int index) {

    }

    @Override
    public View getBottomAnchorView() {
        return null;
    }

    @Override
    public View getMovableParentView() {
        return null;
    }

    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.hypr_fragment_pin_double_enroll_screen_reader_enabled;
    }

    private void bindViews(View rootView) {
        // The presenter exists only from onViewCreated on, which is why onCancelClicked checks it
        // for null.
        mPresenter = new HyprPinDoubleEnrollPresenter(this);
        pinBackgroundView = rootView.findViewById(R.id.hypr_pin_background);
        backgroundImageView = rootView.findViewById(R.id.image_fragment_background);
        titleTextView = rootView.findViewById(R.id.text_overlay_pin_title);
        cancelButton = rootView.findViewById(R.id.button_cancel);
        pinOneEditText = rootView.findViewById(R.id.hypr_pin_text_pin_one);
        pinTwoEditText = rootView.findViewById(R.id.hypr_pin_text_pin_two);

        int pinSize = getPinSize();

        if (pinOneEditText != null) {
            // The PIN size is formatted into the spoken description, so with a size of 6 the
            // screen reader announces 6 digits. setFilters replaces any filters set in the layout.
            pinOneEditText.setContentDescription(String.format(getString(R.string.hypr_content_description_create_pin), pinSize));
            pinOneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinSize)});
        }

        if (pinTwoEditText != null) {
            pinTwoEditText.setContentDescription(String.format(getString(R.string.hypr_content_description_confirm_pin), pinSize));
            pinTwoEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinSize)});
        }
    }

    @Override
    protected ArrayList<Integer> getOneResIdEditTexts() {
        return new ArrayList<>();
    }

    @Override
    protected ArrayList<Integer> getTwoResIdEditTexts() {
        return new ArrayList<>();
    }

    private void configure() {
        updateBackground();

        if (titleTextView != null) {
            titleTextView.setText(R.string.hypr_pin_registration_title);
        }

        if (cancelButton != null) {
            // The click is routed through the AppDynamics instrumentation helper, which still ends
            // in onCancelClicked.
            InstrumentationCallbacks.setOnClickListenerCalled(cancelButton, this::onCancelClicked);
        }

        if (pinOneEditText != null) {
            // configure runs on every onResume, so the watcher is removed before it is added
            // again; otherwise each resume would stack another copy.
            pinOneEditText.removeTextChangedListener(pinOneTextWatcher);
            pinOneEditText.addTextChangedListener(pinOneTextWatcher);
        }

        if (pinTwoEditText != null) {
            // Reapplies the length cap on the confirm field with the size read at resume time; the
            // first field keeps the cap from bindViews.
            pinTwoEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getPinSize())});
            pinTwoEditText.removeTextChangedListener(pinTwoTextWatcher);
            pinTwoEditText.addTextChangedListener(pinTwoTextWatcher);
        }
        scheduleAccessibilityFocus();
    }

    @Override
    public int getKeyboardXmlResId() {
        return R.xml.hypr_common_keyboard_view;
    }

    @Override
    public int getKeyboardViewXmlId() {
        return R.id.hypr_keyboard_view;
    }

    @Override
    public void onResume() {
        super.onResume();

        configure();

        HyprPinActivityInterface mActivity = (HyprPinActivityInterface) getBaseActivity();
        if (mActivity != null) {
            HyprBaseActivity hyprActivity = mActivity.getBaseActivity();
            if (hyprActivity != null) {
                // The timestamp is recorded only when the host activity and its base activity are
                // both available.
                HyprPerf.getInstance().addTimestamp(hyprActivity, HyprTimestampType.SHOW_UI_PIN_REG, 16777216L, null, logTag, "Show UI PIN with Screen Reader Enabled", "");
            }
        }
    }
 
    private void onCancelClicked(View v) {
        // Cancel is ignored when no activity is attached, since the presenter needs one.
        HyprPinActivityInterface mActivity = (HyprPinActivityInterface) getBaseActivity();
        if (mActivity == null) {
            return;
        }

        if (mPresenter != null) {
            ((HyprPinDoubleEnrollPresenter) mPresenter).onCancel(mActivity);
        }
    }

    /**
     * Convenience class for PIN edit text listener
     */
    private class PinOneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field itself rather than the Editable passed in. When the length reaches
            // the PIN size, for example the sixth digit with a size of 6, focus jumps to the
            // confirm field. The length filter keeps the text at or below the size, so ">=" acts
            // as "==".
            String text = "";
            if (pinOneEditText != null) {
                text = pinOneEditText.getText().toString();
            }

            if (pinTwoEditText != null) {
                if (text.length() >= getPinSize()) {
                    pinTwoEditText.requestFocusFromTouch();
                }
            }
        }
    }

    private class PinTwoTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private void scheduleAccessibilityFocus() {
        if (titleTextView != null) {
            if(pinOneEditText != null) {
                // The delay from AccessibilityUtils lets the screen settle before the focus event.
                // Both views are checked here because sendAccessibilityFocus uses them without
                // null checks.
                titleTextView.postDelayed(this::sendAccessibilityFocus, AccessibilityUtils.getFocusDelay());
            }
        }
    }

    private void sendAccessibilityFocus() {
        // Makes the screen reader read the title before the first PIN field, then announces the
        // title as focused.
        titleTextView.setAccessibilityTraversalBefore(pinOneEditText.getId());
        titleTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    private void updateBackground() {
        Context context = getContext();
        // The method returns early if either background view is missing from the layout.
        if (pinBackgroundView == null || backgroundImageView == null) {
            return;
        }

        if (context != null && data != null) {
            // Only the alt-2 skin changes anything: it swaps the background drawable and hides the
            // image. Other skins keep the layout defaults.
            if (data.isUiSkinAlt2()) {
                // Handle skin Alt 2
                pinBackgroundView.setBackground(context.getDrawable(R.drawable.hypr_common_one_primary_alt_2_background));
                backgroundImageView.setVisibility(View.GONE);
            }
        }
    }
}
