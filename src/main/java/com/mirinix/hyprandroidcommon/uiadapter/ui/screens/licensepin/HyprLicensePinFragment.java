/*
 * Shows a six-box PIN entry screen with a custom keyboard, built on the single-PIN base fragment,
 * and carries its HyprLicensePinFragmentData under the bundle key "FragmentDataState". newInstance
 * stores the data in the arguments and parseArguments reads it back. onSaveInstanceState and
 * saveArgs both write the current copy under the same key so it survives recreation. After the
 * view is created, bindViews looks up the views and creates the presenter. Each onResume then
 * applies the skin background, wires the cancel button to the presenter and focuses the first box
 * after a short delay, while the keyboard show and hide hooks switch the visibility of the text
 * buffer and the bottom anchor.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.licensepin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprSinglePinFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;

import java.util.ArrayList;

public class HyprLicensePinFragment extends HyprSinglePinFragment {

    public static final int DEFAULT_PIN_SIZE = 6;
    public static final int KEYBOARD_AUTO_OPEN_DELAY_MS = 250;

    protected HyprLicensePinFragmentData mFragmentData;

    private View licensePinView;
    private ImageView backgroundImage;
    private RelativeLayout cancelButton;
    private RelativeLayout movableParent;
    private View bottomAnchor;
    private View pinEntryTextBuffer;

    /**
     * Stores the data under the key that parseArguments reads, so the data is found only when the
     * fragment is built through this factory.
     */
    public static HyprLicensePinFragment newInstance(HyprLicensePinFragmentData fragmentData) {
        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", fragmentData);
        HyprLicensePinFragment fragment = new HyprLicensePinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Null data is skipped, so the saved bundle then has no entry under the key and
        // parseArguments leaves the field unchanged.
        if (mFragmentData != null) {
            outState.putSerializable("FragmentDataState", mFragmentData);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void saveArgs() {
        Bundle args = getArguments();
        // Writes the current data back into the existing arguments bundle; nothing is stored when
        // the fragment has no arguments.
        if (args != null && mFragmentData != null) {
            args.putSerializable("FragmentDataState", mFragmentData);
        }
        super.saveArgs();
    }

    @Override
    public void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);
        if (arguments == null) {
            return;
        }
        // The instanceof test guards the cast: a missing key or a value of another type leaves
        // mFragmentData as it was instead of throwing.
        if (arguments.containsKey("FragmentDataState")
                && arguments.get("FragmentDataState") instanceof HyprLicensePinFragmentData) {
            mFragmentData = (HyprLicensePinFragmentData) arguments.get("FragmentDataState");
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // restoreBundle runs before bindViews, so the presenter is created only after the base
        // class has set up the view and the saved state has been handled.
        restoreBundle(savedInstanceState);
        bindViews(v);
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.hypr_common_fragment_license_pin;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the background, the cancel listener and the first-box focus are
        // applied again each time the fragment returns.
        setupCancelButton();
    }

    @Override
    protected int getPinSize() {
        return 6;
    }

    /**
     * Builds the ids in box order; the fifth and sixth are added only when getPinSize reaches 5
     * and 6. With the size of 6 returned here both checks pass and six ids come back, while a size
     * of 4 would give only the first four.
     */
    @Override
    protected ArrayList<Integer> getOneResIdEditTexts() {
        ArrayList<Integer> resIds = new ArrayList<>();
        resIds.add(Integer.valueOf(R.id.hypr_pin_editview_pin_one_first));
        resIds.add(Integer.valueOf(R.id.hypr_pin_editview_pin_one_second));
        resIds.add(Integer.valueOf(R.id.hypr_pin_editview_pin_one_third));
        resIds.add(Integer.valueOf(R.id.hypr_pin_editview_pin_one_fourth));
        if (getPinSize() >= 5) {
            resIds.add(Integer.valueOf(R.id.hypr_pin_editview_pin_one_fifth));
        }
        if (getPinSize() >= 6) {
            resIds.add(Integer.valueOf(R.id.hypr_pin_editview_pin_one_sixth));
        }
        return resIds;
    }

    @Override
    protected void setViewsOnHideKeyboard() {
        // When the keyboard hides, the text buffer becomes VISIBLE (0) and the bottom anchor
        // INVISIBLE (4), which keeps its space in the layout, unlike GONE.
        if (this.pinEntryTextBuffer != null) {
            this.pinEntryTextBuffer.setVisibility(0);
        }
        if (this.bottomAnchor != null) {
            this.bottomAnchor.setVisibility(4);
        }
    }

    @Override
    protected void setViewsOnShowKeyboard() {
        if (this.pinEntryTextBuffer != null) {
            // The buffer is set GONE (8) at once, but the anchor waits for mKeyboard's animation
            // duration before it becomes VISIBLE; the field is checked again inside the runnable
            // because it is read only after the delay.
            this.pinEntryTextBuffer.setVisibility(8);
        }
        if (this.bottomAnchor != null) {
            // Show the bottom anchor again once the keyboard animation has finished
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (HyprLicensePinFragment.this.bottomAnchor != null) {
                        HyprLicensePinFragment.this.bottomAnchor.setVisibility(0);
                    }
                }
            }, (long) this.mKeyboard.getKeyboardAnimDuration());
        }
    }

    @Override
    protected int getColorPinFocusedLine() {
        if (getContext() != null) {
            return getContext().getResources().getColor(R.color.hyprColorPinFocusedLine);
        }
        // Fixed fallback color returned while the fragment has no context;
        // getColorPinNotFocusedLine uses the same value.
        return -16777216;
    }

    @Override
    protected int getColorPinNotFocusedLine() {
        if (getContext() == null) {
            return -16777216;
        }
        return getContext().getResources().getColor(R.color.hyprColorPinNotFocusedLine);
    }

    private void bindViews(View view) {
        // Creating the presenter here means the cancel click handler finds it non-null only once
        // the view exists.
        mPresenter = new HyprLicensePinPresenter(this);
        this.licensePinView = view.findViewById(R.id.fragment_license_pin);
        this.backgroundImage = (ImageView) view.findViewById(R.id.image_fragment_background);
        this.cancelButton = (RelativeLayout) view.findViewById(R.id.button_cancel);
        this.movableParent = (RelativeLayout) view.findViewById(R.id.layout_movable_parent);
        this.bottomAnchor = view.findViewById(R.id.view_bottom_anchor);
        this.pinEntryTextBuffer = view.findViewById(R.id.view_pin_entry_text_buffer);
    }

    private void setupCancelButton() {
        applyBackground();
        if (this.cancelButton != null) {
            // The handler casts mPresenter to HyprLicensePinPresenter, the type that bindViews
            // assigns.
            InstrumentationCallbacks.setOnClickListenerCalled(this.cancelButton, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (HyprLicensePinFragment.this.mPresenter != null) {
                        ((HyprLicensePinPresenter) HyprLicensePinFragment.this.mPresenter).onCancel();
                    }
                }
            });
        }
        focusFirstEditText();
    }

    // Applies the alternative skin background, if one is configured
    private void applyBackground() {
        // Nothing changes if either view is missing or there is no context. Alt 1 is checked first
        // and returns, so it wins when both skins are set, and in either case the background image
        // is set GONE.
        if (this.licensePinView != null && this.backgroundImage != null) {
            Context context = getContext();
            if (context != null) {
                if (mFragmentData.getExtraData().isUiSkinAlt1()) {
                    this.licensePinView.setBackground(getResources().getDrawable(R.drawable.hypr_common_one_primary_alt_1_background));
                    this.backgroundImage.setVisibility(8);
                    return;
                }
                if (mFragmentData.getExtraData().isUiSkinAlt2()) {
                    this.licensePinView.setBackground(getResources().getDrawable(R.drawable.hypr_common_one_primary_alt_2_background));
                    this.backgroundImage.setVisibility(8);
                }
            }
        }
    }

    private void focusFirstEditText() {
        // Waits 250 ms, then focuses the first box and passes no previously focused box to
        // setFocus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                HyprLicensePinFragment.this.setFocus(HyprLicensePinFragment.this.getFirstHyprStatefullEditText(), (HyprStatefullEditText) null);
            }
        }, 250L);
    }

    @Override
    protected void setupListenersOnEditText(View layout, int editTextResId) {
        HyprStatefullEditText ssFEditText = (HyprStatefullEditText) layout.findViewById(editTextResId);
        // Gaining focus opens the custom keyboard; losing focus does nothing here.
        InstrumentationCallbacks.setOnFocusChangeListenerCalled(ssFEditText, new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    HyprLicensePinFragment.this.showKeyboard();
                }
            }
        });
        InstrumentationCallbacks.setOnClickListenerCalled(ssFEditText, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A click clears focus from the box chosen by
                // getOneHyprStatefullEditTextToFocusOn, then passes that box and the currently
                // focused one to setFocus.
                HyprLicensePinFragment.this.getOneHyprStatefullEditTextToFocusOn().clearFocus();
                HyprLicensePinFragment.this.setFocus(HyprLicensePinFragment.this.getOneHyprStatefullEditTextToFocusOn(), HyprLicensePinFragment.this.getOneHyprStatefullEditTextFromFocusedOn());
            }
        });
    }

    /**
     * These return the views found in bindViews, so they are null if called before onViewCreated.
     */
    @Override
    public View getMovableParentView() {
        return this.movableParent;
    }

    @Override
    public View getBottomAnchorView() {
        return this.bottomAnchor;
    }

    /**
     * Resource ids for the keyboard layout XML and for the keyboard view inside the fragment
     * layout.
     */
    @Override
    public int getKeyboardXmlResId() {
        return R.xml.hypr_common_keyboard_view;
    }

    @Override
    public int getKeyboardViewXmlId() {
        return R.id.hypr_keyboard_view;
    }
}
