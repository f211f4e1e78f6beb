/*
 * Test-mode license screen: one text field takes either a plain pin or a QR-code JSON payload, and
 * an OK button passes the typed text to HyprLicensePinTestModePresenter. onViewCreated binds the
 * views and creates the presenter. onResume, which runs later, attaches the listeners, so the
 * fields are already set by then. The presenter decides which kind of input was entered and closes
 * the hosting activity.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.licensepintestmode;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.licensepin.HyprLicensePinFragmentData;

public class HyprLicensePinTestModeFragment extends HyprBaseFragment implements HyprBaseScreenView {
    protected HyprLicensePinTestModePresenter mPresenter;
    
    private EditText pinField;
    private Button okButton;
    
    /**
     * The data is put in the arguments Bundle because Android keeps fragment arguments when it
     * recreates the fragment, while constructor parameters are lost.
     */
    public static HyprLicensePinTestModeFragment newInstance(HyprLicensePinFragmentData fragmentData) {
        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", fragmentData);
        HyprLicensePinTestModeFragment fragment = new HyprLicensePinTestModeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        bindViews(view);
        
    }
    
    
    
    private void bindViews(View view) {
        // A new presenter is made each time the view is created, and it points weakly back at this
        // fragment.
        mPresenter = new HyprLicensePinTestModePresenter(this);
        pinField = (EditText) view.findViewById(R.id.hypr_pin_test_mode);
        okButton = (Button) view.findViewById(R.id.button_ok);
    }
    
    @Override
    public void onResume() {
        // Listeners are set again on every resume, and each call replaces the previous listener
        // instead of adding another.
        super.onResume();
        
        
        final HyprLicensePinTestModeFragment fragment = this;
        
        // Pressing Enter or the IME "done" action submits the pin like the OK button
        pinField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // The event is null for IME actions, so it is checked before the key code is read.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Performing a click sends the keyboard submit through the OK button's click
                    // listener, so there is only one submit path.
                    fragment.okButton.performClick();
                    return true;
                }
                return false;
            }
        });
        
        InstrumentationCallbacks.setOnClickListenerCalled(okButton, new View.OnClickListener() {
            @Override
            public void onClick(View okButton) {
                // getContext returns null once the fragment is detached, and in that case the
                // click does nothing.
                Context ctx = fragment.getContext();
                if (ctx != null) {
                    
                    fragment.mPresenter.onPinEntryComplete(ctx, fragment.pinField.getText().toString());
                }
            }
        });
        
        
    }
    
    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }
    
    @Override
    protected int getFragmentLayout() {
        return R.layout.hypr_common_fragment_license_pin_test_mode;
    }

}
