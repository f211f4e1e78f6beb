/*
 * Handles submission of the test-mode license entry. Text without a '{' is saved directly as the
 * current app profile's initial out-of-band setup pin. Any other text is parsed with Gson as a
 * QrCodePayload, and both its pin and the payload itself are saved on the profile. After success
 * or a caught failure, a result is set on the hosting activity, which must implement
 * HyprLicensePinActivityInterface, and the activity is then finished. A collected view or a
 * missing activity ends the call early, with no result set.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.licensepintestmode;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprLicensePinActivityInterface;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.lang.ref.WeakReference;

public class HyprLicensePinTestModePresenter {
    
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
    
    private final WeakReference<HyprBaseScreenView> viewRef;
    
    
    public HyprLicensePinTestModePresenter(final HyprBaseScreenView view) {
        this.viewRef = new WeakReference<>(view);
    }
    
    /**
     * pinOrQrJson must not be null, because contains is called on it.
     */
    public void onPinEntryComplete(Context context, String pinOrQrJson) {
        
        final HyprBaseScreenView view = this.viewRef.get();
        
        if (view == null || view.getBaseActivity() == null) {
            Log.e(this.logTag, "onPinEntryComplete activity null");
            return;
        }
    
     
        final HyprBaseActivity baseActivity = view.getBaseActivity();
     
        try {
            // The profile is looked up with the given context, not the activity. If the lookup
            // throws HyprException, control goes to the outer catch.
            HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
            // For example, 1234 takes the plain-pin path. Any text containing a brace takes the
            // JSON path, even when the rest of it is not JSON.
            if (!pinOrQrJson.contains("{")) {
     
                App.isShowDebug(context, -1L);
                curAppProfile.setInitialOobDeviceSetupPin(context, pinOrQrJson);
        
                ((HyprLicensePinActivityInterface) baseActivity).setResultIntentSuccess();
            } else {
                // Input containing JSON is treated as a QR code payload
                App.isShowDebug(context, -1L);
                try {
                    // Malformed JSON makes Gson throw here, and the inner catch turns that into a
                    // failure result.
                    QrCodePayload qrCodePayload = new Gson().fromJson(pinOrQrJson, QrCodePayload.class);
    
                    // The pin is saved before the payload. If saving the pin throws, the payload
                    // is not stored, and because the inner catch takes any Exception, that error
                    // is also reported as a QR parse failure.
                    curAppProfile.setInitialOobDeviceSetupPin(context, qrCodePayload.getPin());
    
                    curAppProfile.setQrCodePayload(qrCodePayload);
    
                    if (App.isShowDebug(context, -1L)) {
                        curAppProfile.getQrCodePayload();
                    }

                    ((HyprLicensePinActivityInterface) baseActivity).setResultIntentSuccess();
                } catch (Exception ex) {
                    String message = "onPinEntryComplete parsing QR Code JSON exception: " + ex.toString();
                    HyprSupportLog.addEntry(context, 1L, message, logTag, 67585L, ex);

                    // A parse error has no status result of its own, so one is built here, with
                    // user-facing text from resources and a contact-support resolution.
                    HyprStatusResult statusResult = new HyprStatusResult(
                            HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                            1000,
                            message, 114200,
                            baseActivity.getString(R.string.hypr_error_display_screen_license_pin_qr_parse_error),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
    
                    ((HyprLicensePinActivityInterface) baseActivity).setResultIntentFailed(statusResult);
                }
            }
            
            
        } catch (HyprException hyprException) {
            // Covers HyprException from the data-model or profile lookup and from saving the pin
            // on the plain path.
            HyprSupportLog.addEntry(context, 1L, "onPinEntryComplete exception: " + hyprException.toString(), logTag, 67585L, hyprException);
            ((HyprLicensePinActivityInterface) baseActivity).setResultIntentFailed(hyprException.getStatusResult());
        }
     
        // Reached after any caught failure or success has set its result.
        baseActivity.finish();
    }
    
    /**
     * Finishes the activity without setting a result, and does nothing when the view or activity
     * is gone.
     */
    public void onCancel() {
        final HyprBaseScreenView view = this.viewRef.get();
        if (view == null) {
            return;
        }
        
        if (view.getBaseActivity() != null) {
            view.getBaseActivity().finish();
        }
    }
}
