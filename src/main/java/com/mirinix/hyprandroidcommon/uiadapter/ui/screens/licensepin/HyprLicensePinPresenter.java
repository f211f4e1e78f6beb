/*
 * Presenter for the license-pin entry screen, built on the single-pin presenter. When entry
 * completes, it saves the pin as the current app profile's initial out-of-band device-setup pin,
 * sets a success or failure result on the hosting activity, and finishes that activity. The view
 * is held only weakly, so once it has been collected both callbacks return without doing anything.
 * The hosting activity must implement HyprLicensePinActivityInterface, because both outcomes cast
 * to it.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.licensepin;

import android.util.Log;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprLicensePinActivityInterface;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprSinglePinPresenter;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.lang.ref.WeakReference;

public class HyprLicensePinPresenter extends HyprSinglePinPresenter {
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
    
    private final WeakReference<HyprBaseScreenView> viewRef;
    
    public HyprLicensePinPresenter(final HyprBaseScreenView view) {
        super(view);
        
        // A separate weak reference lets this class reach the view without keeping it alive.
        this.viewRef = new WeakReference<>(view);
    }
    
    @Override
    public void onPinEntryComplete(final String pin, final Runnable onPinEntryCompleteRunnable) {
        final HyprBaseScreenView view = this.viewRef.get();
        if (view == null) {
            Log.e(this.logTag, "onPinEntryComplete activity null");
            return;
        }
    
        // Without an activity there is nothing to report to, so the pin is not saved and no result
        // is set.
        final HyprBaseActivity baseActivity = view.getBaseActivity();
        if (baseActivity == null) {
            return;
        }
        
        try {
            
            HyprSetup.getHyprDataModel(baseActivity).getAppProfiles().getCurAppProfile().setInitialOobDeviceSetupPin(baseActivity, pin);
            
            
            ((HyprLicensePinActivityInterface)baseActivity).setResultIntentSuccess();
        } catch (HyprException hyprException) {
            // The failure result carries the exception's own status result, so the caller sees the
            // specific error instead of a generic one.
            HyprSupportLog.addEntry(baseActivity, 1L, "onPinEntryComplete hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
            ((HyprLicensePinActivityInterface)baseActivity).setResultIntentFailed(hyprException.getStatusResult());
        }
        
        // Runs after either the success or the failure result has been set, so the activity always
        // closes with a result on these two paths.
        baseActivity.finish();
    }
    
    /**
     * Cancelling only finishes the activity and sets no result.
     */
    public void onCancel() {
        final HyprBaseScreenView view = this.viewRef.get();
        if (view == null) {
            return;
        }
        
        if (view.getBaseActivity() == null) {
            return;
        }
        
        view.getBaseActivity().finish();
    }
}
