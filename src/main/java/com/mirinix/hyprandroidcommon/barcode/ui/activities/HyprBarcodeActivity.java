/*
 * Runs one barcode scan for its caller. On each resume it sets a cancelled result as the default,
 * checks camera permission and, once permission is granted and the activity is not backgrounded,
 * starts a scanner child activity with request code 1111. The ML Kit scanner is used when its
 * barcode class loads, otherwise the capture activity. The child's result is turned into a result
 * code and a status in the result intent, then the activity finishes. mExtraData is restored from
 * saved state or the calling intent and handed to whichever scanner is launched.
 */
package com.mirinix.hyprandroidcommon.barcode.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.barcode.Barcode;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.BarcodeParser;
import com.mirinix.hyprandroidcommon.barcode.BarcodeParserResult;
import com.mirinix.hyprandroidcommon.barcode.barcode.BarcodeCaptureActivity;
import com.mirinix.hyprandroidcommon.barcode.mlkit.MlKitScanningActivity;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public final class HyprBarcodeActivity extends HyprBaseCameraActivity implements HyprBarcodeActivityInterface {

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreExtraData(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same key that restoreExtraData reads, so the persona data survives activity
        // recreation.
        outState.putSerializable("OP_DATA_KEY", mExtraData);

        super.onSaveInstanceState(outState);
    }

    /**
     * Saved state takes priority over the calling intent. A new empty HyprPersonaExtraData is
     * created only when neither saved state nor the intent extra key supplies the data.
     */
    private void restoreExtraData(Bundle savedInstanceState) {
        // State
        if (savedInstanceState != null) {
            mExtraData = (HyprPersonaExtraData) savedInstanceState.getSerializable("OP_DATA_KEY");
        }

        // Intent
        Intent callingIntent = getIntent();
        if (mExtraData == null) {
            if (callingIntent.hasExtra("INTENT_KEY_PERSONA_EXTRA_DATA")) {
                mExtraData = (HyprPersonaExtraData) callingIntent.getSerializableExtra("INTENT_KEY_PERSONA_EXTRA_DATA");
            } else {
                mExtraData = new HyprPersonaExtraData();
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageBackground = findViewById(R.id.image_background);

        // Also called from onRestoreInstanceState, which reads the saved state again after
        // onCreate.
        restoreExtraData(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hypr_common_barcode_activity_capture;
    }

    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        hideFallbackButton();
        // Setting the cancel status before launching means that leaving before any scan finishes
        // reports a cancel. Every later setResult call replaces this default.
        returnCancelledResult();
        // Runs on every resume, so each resume can request permission or launch a scanner again.
        checkCameraPermission();
    }

    private void returnCancelledResult(){
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT",
                new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                        1001,
                        getString(R.string.hypr_barcode_aborted),
                        11100,
                        getString(R.string.hypr_error_display_default_operation_cancel),
                                HyprStatusResult.ResolveAction.TRY_AGAIN));

        setResult(RESULT_CANCELED, intent);
    }

    private void hideFallbackButton() {
        findViewById(R.id.button_fallback).setVisibility(View.GONE);
        setBackground();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        App.isShowDebug(this, -1L);
        // A failed status from the child is forwarded with the child's result code. The method
        // returns after finish(), so the caller receives the child's status.
        if (data != null && data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
            HyprStatusResult hyprStatusResult = (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
            if (hyprStatusResult != null && !hyprStatusResult.isSuccess()) {
                Intent intent = new Intent();
                intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
                setResult(resultCode, intent);
                finish();
                // Called here because the early return skips the super call at the end of the
                // method.
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
        // 1111 is the request code that both scanner launchers use.
        if (requestCode == 1111) {

            Intent returnIntent = new Intent();
            HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);

            switch (resultCode) {
                // 10011 means the scanner captured a value. A null or empty value, or a parser
                // HyprException, falls through to setNoBarcodeResult. The break inside the try
                // skips that call only when parsing succeeds.
                case 10011:
                    String barcodeValue = extractBarcodeValue(data);
                    if (barcodeValue == null || barcodeValue.isEmpty()) {
                        if (App.isShowRelease(this, 67585L)) {
                            Log.e(LOG_TAG, "onActivityResult barcode was null");
                        }
                    } else {
                        App.isShowDebug(this, -1L);
                        try {
                            BarcodeParser parser = new BarcodeParser(LOG_TAG, this);
                            // The parser fills returnIntent and hyprStatusResult. Its code and
                            // intent replace the cancelled default.
                            BarcodeParserResult barcodeParserResult = parser.parseBarcodeValue(barcodeValue, returnIntent, hyprStatusResult);
                            setResult(barcodeParserResult.getCode(), barcodeParserResult.getIntent());
                            break;
                        } catch (HyprException e) {
                            if (App.isShowRelease(this, 67585L)) {
                                Log.e(LOG_TAG, "onActivityResult HyprException", e);
                            }
                            // Keeps the parser's status as the lower-level cause inside the
                            // no-barcode status.
                            hyprStatusResult.setLowerLevelHyprStatusResult(e.getStatusResult());
                        }
                    }
                    setNoBarcodeResult(returnIntent, hyprStatusResult);
                    break;
                // Scanner result 2 is reported as 10014 with an empty intent, the same code used
                // when camera permission is denied and the manual fallback is on.
                case 2:
                    setResult(10014, returnIntent);
                    break;
                // Any other result code, including a plain cancel from the scanner, is reported as
                // no barcode captured with code 10012.
                default:
                    if (App.isShowRelease(this, 67585L)) {
                        Log.e(LOG_TAG, "onActivityResult error code:" + resultCode);
                    }
                    setNoBarcodeResult(returnIntent, hyprStatusResult);
                    break;
            }
            // Finishes for every request-1111 result. Other request codes only reach the super
            // call.
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each later extra overrides the earlier ones: BarcodeFallback beats Barcode2, which beats the
     * parcelable Barcode's displayValue. For example, an intent holding both Barcode2 and
     * BarcodeFallback yields the fallback string. Returns null when data is null or none of the
     * extras are present.
     */
    private static String extractBarcodeValue(Intent data) {
        String barcodeValue = null;
        if (data == null) {
            return barcodeValue;
        }
        if (data.hasExtra("Barcode")) {
            Barcode barcode = data.getParcelableExtra("Barcode");
            if (barcode != null) {
                barcodeValue = barcode.displayValue;
            }
        }
        if (data.hasExtra("Barcode2")) {
            barcodeValue = data.getStringExtra("Barcode2");
        }
        if (data.hasExtra("BarcodeFallback")) {
            barcodeValue = data.getStringExtra("BarcodeFallback");
        }
        return barcodeValue;
    }

    /**
     * Fills in the status it is given rather than creating one, so a lower-level status set by the
     * caller is kept. It always reports result code 10012.
     */
    private void setNoBarcodeResult(Intent returnIntent, HyprStatusResult hyprStatusResult) {
        hyprStatusResult.setErrorCode(1000);
        hyprStatusResult.setExtraInfo(getString(R.string.hypr_barcode_failure));
        hyprStatusResult.setDisplayCode(114104);
        hyprStatusResult.setDisplayText(getString(R.string.hypr_error_display_no_barcode_captured));
        returnIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        setResult(10012, returnIntent);
    }

    private void checkCameraPermission() {
        boolean isPermissionGranted = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        try {
            if (!isPermissionGranted) {
                // The answer arrives in onRequestPermissionsResult under request code 1001.
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 1001);
            } else {
                checkBackgroundAndLaunch();
            }
        } catch (Exception e) {
            // An exception from the permission request or from the scanner launch ends the
            // activity with the camera permission failure status.
            onPermissionFailure("checkPermissions exception: " + e);
        }
    }

    private void checkBackgroundAndLaunch() {
        try {
            // When this throws, no scanner is launched and the exception goes to
            // handleHyprException instead.
            HyprException.throwIfBackgrounded(this);
        } catch (HyprException e) {
            handleHyprException(e);

            return;
        }
        chooseScanner();
    }

    private void chooseScanner() {
        if (!isMlKitAvailable()) {
            launchGoogleScanner();
        } else {
            launchMlKitScanner();
        }
    }

    /**
     * Checks that the ML Kit barcode class loads. NoClassDefFoundError is caught as well as
     * ClassNotFoundException, so a class that is found but fails to load also counts as
     * unavailable.
     */
    private boolean isMlKitAvailable(){
        boolean isMlKitAvailable = false;
        try {
            Class.forName("com.google.mlkit.vision.barcode.Barcode");
            isMlKitAvailable = true;
        } catch (ClassNotFoundException | NoClassDefFoundError e){
            isMlKitAvailable = false;
        }
        if(App.isShowDebug(this, -1L)) {
            Log.e(LOG_TAG, "isMlKitScannerAvailable: " + isMlKitAvailable);
        }
        return isMlKitAvailable;
    }

    private void launchMlKitScanner() {
        if(App.isShowRelease(this, 2049L)) {
            Log.e(LOG_TAG, "startMlKitScanner");
        }
        Intent mlBarcodeCaptureIntent = new Intent(this, MlKitScanningActivity.class);
        // Both launchers pass mExtraData and use request code 1111, so onActivityResult handles
        // either scanner's result the same way.
        mlBarcodeCaptureIntent.putExtra("INTENT_KEY_PERSONA_EXTRA_DATA", mExtraData);
        startActivityForResult(mlBarcodeCaptureIntent, 1111);
    }

    private void launchGoogleScanner(){
        if(App.isShowRelease(this, 2049L)) {
            Log.e(LOG_TAG, "startGoogleServicesScanner");
        }
        Intent barcodeCaptureIntent = new Intent(this, BarcodeCaptureActivity.class);
        barcodeCaptureIntent.putExtra("INTENT_KEY_PERSONA_EXTRA_DATA", mExtraData);
        startActivityForResult(barcodeCaptureIntent, 1111);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Ignores permission answers for any request other than the camera request made in
        // checkCameraPermission.
        if (requestCode != 1001) {
            return;
        }

        // An empty grantResults array is treated as a denial. A grant takes no action here;
        // launching is left to checkCameraPermission on the next resume.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if ( isManualQrFallbackOn() ) {
                // After a denial, a false rationale answer is treated as a permanent denial. The
                // caller receives that flag with code 10014 instead of an error status.
                boolean isDeniedForever = !ActivityCompat.shouldShowRequestPermissionRationale( this, Manifest.permission.CAMERA );
                Intent intent = new Intent();
                setResult( 10014, intent.putExtra( "INTENT_KEY_QR_SCAN_FORBIDDEN", isDeniedForever ) );
                finish();
            } else {
                onPermissionFailure("Permissions failed");
            }
        }
    }

    /**
     * Logs the failure and returns a camera permission error to the caller.
     *
     * @param failureText description of the failure
     */
    private void onPermissionFailure(String failureText) {
        if (App.isShowRelease(this, 67585L)) {
            Log.e(LOG_TAG, "onFailure");
        }
        // Records the failure text in the support log as well as the optional logcat line.
        HyprSupportLog.addEntry(this, 1L, LOG_TAG + " onFailure: " + failureText, LOG_TAG, 67585L, null);
        HyprStatusResult sdkResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1015,
                getString(R.string.hypr_error_display_barcode_permissions),
                114050,
                getString(R.string.hypr_error_display_barcode_permissions),
                HyprStatusResult.ResolveAction.CAMERA_PERMISSION);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", sdkResult);
        // Uses the same 10012 code as the no-barcode result, but with a CAMERA_PERMISSION resolve
        // action so the caller can tell the cases apart.
        setResult(10012, returnIntent);
        finish();
    }

    public HyprBaseActivity getBaseActivity() {
        return this;
    }
}
