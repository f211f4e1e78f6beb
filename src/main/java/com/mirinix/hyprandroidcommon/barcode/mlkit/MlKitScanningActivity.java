/*
 * Runs a QR scan activity that feeds rear camera preview frames to an ML Kit barcode scanner and
 * closes with the first code it reads. The camera source is built once in onCreate, while each
 * resume sets a default cancelled result, starts the preview with a frame callback and builds a
 * new scanner. The callback announces the title once, then passes a frame to detectBarcodes only
 * while the detecting flag is clear, so at most one frame is in ML Kit at a time. Success, a start
 * failure or the cancel button each release the scanner and camera and finish with a status result
 * in the intent.
 */
package com.mirinix.hyprandroidcommon.barcode.mlkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBaseCameraActivity;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.CameraSource;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.CameraSourcePreview;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.List;

/**
 * Activity that scans QR codes with the rear facing camera using ML Kit and returns the raw value.
 */
public final class MlKitScanningActivity extends HyprBaseCameraActivity {
    /**
     * Barcode attribute
     */
    public static final String BARCODE_2_OBJECT = "Barcode2";

    private CameraSourcePreview cameraPreview;
    /**
     * Set to null after a release or a failed start; startCameraSource does nothing when it is
     * null, so once cleared the camera is not started again for this instance.
     */
    private CameraSource cameraSource;
    /**
     * True while ML Kit holds a frame; the preview callback drops new frames until a success or
     * failure listener clears it.
     */
    private boolean detecting;
    private BarcodeScanner barcodeScanner;
    /**
     * Makes sure the title accessibility announcement is posted only on the first preview frame,
     * not on every frame.
     */
    private boolean announced;
    private View cancelButton;
    private TextView titleText;

    /**
     * Falls back to ROTATION_0 when the window service is not available; otherwise returns the
     * default display's rotation constant.
     */
    private int getDisplayRotation() {
        int rotation = Surface.ROTATION_0;
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            rotation = windowManager.getDefaultDisplay().getRotation();
        }
        return rotation;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraPreview = (CameraSourcePreview) findViewById(R.id.preview);
        titleText = (TextView) findViewById(R.id.text_barcode_title);
        cancelButton = findViewById(R.id.button_cancel);
        // The camera source is created here only once, but it is started on each resume by
        // startCameraSource.
        createCameraSource();
        detecting = false;
        announced = false;
    }

    @Override
    protected final void onPause() {
        super.onPause();

        // A finishing activity releases the preview for good, while a plain pause only stops it,
        // so the next resume can start the same camera source again.
        if (cameraPreview != null) {
            if (isFinishing()) {
                cameraPreview.release();
            } else {
                cameraPreview.stop();
            }
        }

        errorOnBackgroundApp();
    }


    @Override
    protected final int getLayoutId() {
        return R.layout.hypr_common_barcode_activity_capture;
    }

    @Override
    protected final void onActivityResume() {
        super.onActivityResume();
        setupCancelButton();
        // Sets the cancelled result first, so leaving without a scan reports cancellation; a scan
        // or a start error replaces it later through finishWithResult.
        setResultCancelled();
        startCameraSource();
        // Makes a new scanner on every resume; createBarcodeScanner closes any earlier client
        // first.
        createBarcodeScanner();
    }

    private void setupCancelButton() {
        if (cancelButton != null) {
            View.OnClickListener onClickListener = (View view) -> MlKitScanningActivity.this.onCancelClicked(view);
            InstrumentationCallbacks.setOnClickListenerCalled(cancelButton, onClickListener);
        }

        updateManualQrFallbackVisibility();
    }

    /**
     * Keeps the cancelled result set on resume, so the caller gets RESULT_CANCELED with the
     * aborted status and a TRY_AGAIN action.
     */
    private void onCancelClicked(final View ignored) {
        releaseScanner();
        finish();
        overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out);
    }

    private void announceTitleWithDelay() {
        if (titleText != null) {
            // Waits for the focus delay from AccessibilityUtils before focusing the title, so the
            // event fires after the screen has settled.
            titleText.postDelayed(() -> MlKitScanningActivity.this.sendTitleAccessibilityEvent(), AccessibilityUtils.getFocusDelay());
        }
    }

    private void sendTitleAccessibilityEvent() {
        titleText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    private void setResultCancelled() {
        final Intent data = new Intent();

        final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1001,
                getString(R.string.hypr_barcode_aborted),
                11100,
                getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN);
        data.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        setResult(Activity.RESULT_CANCELED, data);
    }

    private void createCameraSource() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Requests continuous picture autofocus, 30 fps and a preview size taken from the display
        // metrics; facing 0 is the back camera in the Camera API.
        cameraSource = new CameraSource.Builder(getApplicationContext())
                .setFacing(0)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .setRequestedPreviewSize(displayMetrics.heightPixels, displayMetrics.widthPixels)
                .setRequestedFps(30.0f).build();
    }


    /**
     * Starts or restarts the camera source, if it exists.
     */
    private void startCameraSource() throws SecurityException {
        if (cameraSource != null) {
            try {
                // The preview callback made here gets every frame and is the only route by which
                // frames reach the scanner.
                cameraPreview.start(cameraSource, createPreviewCallback());
            } catch (Exception e) {
                String errorMessage = "startCameraSource - Unable to start camera source. " + e;
                // The logcat line is gated by App.isShowRelease, but showStartError writes the
                // support log entry either way.
                if (App.isShowRelease(MlKitScanningActivity.this, 67585L)) {
                    Log.e(LOG_TAG, errorMessage, e);
                }
                // Releases and clears the source before finishing with an error, so nothing tries
                // to use a camera that failed to open.
                cameraSource.release();
                cameraSource = null;
                showStartError(errorMessage);
            }
        }
    }

    private Camera.PreviewCallback createPreviewCallback() {
        Camera.PreviewCallback callback = (data, camera) -> {
            // Posts the title announcement at the first frame, when the camera is actually showing
            // a picture.
            if (!announced) {
                announced = true;
                announceTitleWithDelay();
            }
            if (!detecting) {
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    if (parameters == null) {
                        Log.e(LOG_TAG, "getPreviewCallback - Cannot scan QR - parameters null");
                        showStartError("getPreviewCallback - Cannot scan QR - parameters null");
                    } else {
                        // The preview size gives ML Kit the dimensions it needs to read the raw
                        // frame buffer.
                        detectBarcodes(data, parameters.getPreviewSize().width, parameters.getPreviewSize().height);
                    }
                } catch (Exception e) {
                    String exceptionMessage = "getPreviewCallback - Cannot scan QR - exception: " + e;
                    Log.e(LOG_TAG, exceptionMessage, e);
                    showStartError(exceptionMessage);
                }
            }
        };
        return callback;
    }

    private void createBarcodeScanner() {
        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build();
        // Closes the old client before replacing it, so repeated resumes do not pile up open
        // scanners.
        if (barcodeScanner != null) {
            barcodeScanner.close();
        }
        barcodeScanner = BarcodeScanning.getClient(options);
    }

    /**
     * Sets the detecting flag before handing the frame to ML Kit, so later preview frames are
     * dropped until onBarcodesDetected or a failed detection clears it. Only one frame is
     * processed at a time.
     */
    private void detectBarcodes(final byte[] data, final int width, final int height) {
        InputImage firebaseVisionImage;
        App.isShowDebug(this, -1L);
        detecting = true;
        // Wraps the preview buffer as NV21, the Camera API's default preview format, with the
        // current display rotation.
        firebaseVisionImage = InputImage.fromByteArray(data, width, height, getDisplayRotation(), InputImage.IMAGE_FORMAT_NV21);
        barcodeScanner.process(firebaseVisionImage)
                .addOnSuccessListener((List<Barcode> barcodes) -> onBarcodesDetected(barcodes))
                .addOnFailureListener(e -> detecting = false);
    }

    private void onBarcodesDetected(List<Barcode> barcodes) {
        // Only the first barcode found is used; an empty list just clears the flag, so the next
        // preview frame is scanned.
        if (!barcodes.isEmpty()) {
            onObjectDetected(barcodes.get(0).getRawValue());
        }
        detecting = false;
    }

    /**
     * Called on cancel and from finishWithResult; exceptions are logged and swallowed, so the
     * activity still finishes.
     */
    private void releaseScanner() {
        try {
            if (barcodeScanner != null) {
                barcodeScanner.close();
            }

            if (cameraSource != null) {
                cameraSource.release();
                cameraSource = null;
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "closeFirebaseScanner exception", e);
        }
    }

    /**
     * Called when a barcode is detected
     *
     * @param rawValue Raw value of barcode
     */
    public final void onObjectDetected(final String rawValue) {
        App.isShowDebug(this, -1L);

        // The success status carries only its type, unlike the cancel and error statuses that
        // include codes and messages.
        final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
        // Returns result code 10011 with the raw QR text under BARCODE_2_OBJECT, plus the status
        // under the same key the other paths use.
        finishWithResult(10011, new Intent()
                .putExtra(BARCODE_2_OBJECT, rawValue)
                .putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult));
    }

    private void showStartError(final String errorMessage) {
        // Writes the message to the support log before building the error status.
        HyprSupportLog.addEntry(MlKitScanningActivity.this, 1L, errorMessage, LOG_TAG, 67585L, null);
        // Unlike the cancel result, this status asks the user to contact support rather than try
        // again.
        final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1202, errorMessage,
                114100, getString(R.string.hypr_error_display_barcode_scanner_failed_start), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        finishWithResult(1000, new Intent().putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult));
    }

    /**
     * The result is set before finish so the caller receives it, and the camera and scanner are
     * freed first; the fade transition replaces the default exit animation.
     */
    private void finishWithResult(final int result, final Intent data) {
        setResult(result, data);
        releaseScanner();
        finish();
        overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out);
    }
}
