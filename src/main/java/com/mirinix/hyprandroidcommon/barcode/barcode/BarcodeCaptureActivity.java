package com.mirinix.hyprandroidcommon.barcode.barcode;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBaseCameraActivity;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.CameraSource;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.CameraSourcePreview;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.GraphicOverlay;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;

import java.io.IOException;

/**
 * Activity that detects barcodes with the rear facing camera and returns the detected barcode
 * as its result. During detection the barcodes are outlined on a graphic overlay.
 */
public final class BarcodeCaptureActivity extends HyprBaseCameraActivity
        implements BarcodeTracker.Listener {

    /**
     * Key under which the detected Barcode is placed in the result intent returned by
     * onObjectDetected.
     */
    public static final String BARCODE_OBJECT = "Barcode";


    private CameraSource cameraSource;
    private CameraSourcePreview preview;
    private GraphicOverlay<BarcodeGraphic> graphicOverlay;

    // Buttons
    private View cancelButton;

    @Override
    protected final int getLayoutId() {
        return R.layout.hypr_common_barcode_activity_capture;
    }
    // ### LifeCycle methods

    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreExtraData(savedInstanceState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void onSaveInstanceState(Bundle state) {
        // This key must match the one read in restoreExtraData. mExtraData is stored before super
        // so it lands in the same bundle.
        state.putSerializable("OP_DATA_KEY", mExtraData);
        super.onSaveInstanceState(state);
    }

    /**
     * Source order is saved state first, then the intent extra, then a new empty
     * HyprPersonaExtraData. mExtraData is therefore never null afterwards. A saved value wins over
     * the intent on recreation.
     */
    private void restoreExtraData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mExtraData = (HyprPersonaExtraData) savedInstanceState.getSerializable("OP_DATA_KEY");
        }
        Intent intent = getIntent();
        if (mExtraData == null) {
            if (intent.hasExtra("INTENT_KEY_PERSONA_EXTRA_DATA")) {
                mExtraData = (HyprPersonaExtraData) intent.getSerializableExtra("INTENT_KEY_PERSONA_EXTRA_DATA");
            } else {
                mExtraData = new HyprPersonaExtraData();
            }
        }
    }


    /**
     * Initializes the UI and creates the detector pipeline.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On first launch the bundle is null, so the data comes from the intent or a fresh object.
        restoreExtraData(bundle);
        mImageBackground = (ImageView) findViewById(R.id.image_background);
        preview = (CameraSourcePreview) findViewById(R.id.preview);
        graphicOverlay = (GraphicOverlay) findViewById(R.id.graphicOverlay);
        cancelButton = findViewById(R.id.button_cancel);

        // Must run after the findViewById calls, because the tracker factory captures
        // graphicOverlay when it is built.
        createCameraSource();
    }

    /**
     * Callback for when the activity has window focus (visible to the user).
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    // ### Camera source

    /**
     * Creates the barcode detector pipeline and the camera source. The multi-processor uses the
     * factory to create a BarcodeTracker for every new barcode. Each tracker is associated with a
     * BarcodeGraphic, which will be drawn over a GraphicOverlay when given a new barcode.
     */
    private void createCameraSource() {

        // A barcode detector is created to track barcodes.  An associated multi-processor instance
        // is set to receive the barcode detection results, track the barcodes, and maintain
        // graphics for each barcode on screen.  The factory is used by the multi-processor to
        // create a separate tracker instance for each barcode.
        Context context = getApplicationContext();
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();
        BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(
                graphicOverlay,
                this,
                ContextCompat.getColor(context, R.color.hyprColorBiometricDetected)
        );
        barcodeDetector.setProcessor(new MultiProcessor.Builder<>(barcodeFactory).build());

        if (!barcodeDetector.isOperational()) {
            App.isShowDebug(this, -1L);

            // Check for low storage.  If there is low storage, the native library will not be
            // downloaded, so detection will not become operational.
            IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // ACTION_DEVICE_STORAGE_LOW is a sticky broadcast. Registering a null receiver only
            // returns the current sticky intent, and a non-null result means storage is low now.
            boolean hasLowStorage = registerReceiver(null, lowStorageFilter) != null;

            if (hasLowStorage) {
                Toast.makeText(this, R.string.hypr_barcode_error_low_storage_error, Toast.LENGTH_LONG).show();
                if (App.isShowDebug(this, -1L)) {
                    getString(R.string.hypr_barcode_error_low_storage_error);
                }
            }
        }

        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Creates the camera source; the preview size is requested as height by width.
        cameraSource = new CameraSource
                .Builder(getApplicationContext(), barcodeDetector)
                .setFacing(0)
                .setRequestedPreviewSize(metrics.heightPixels, metrics.widthPixels)
                .setRequestedFps(30.0f)
                .setFocusMode("continuous-picture")
                .build();
    }

    @Override
    protected final void onActivityResume() {
        super.onActivityResume();
        setupViews();
        // This is reset on every resume, so leaving by back or cancel reports RESULT_CANCELED with
        // status 1001. A detection or start failure later overwrites it through finishWithResult.
        // It runs before startCameraSource so a start error can replace it.
        setCancelledResult();
        startCameraSource();
    }

    private void setCancelledResult() {
        Intent i = new Intent();
        i.putExtra("INTENT_KEY_HYPR_STATUS_RESULT",
                new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                        1001,
                        getString(R.string.hypr_barcode_aborted),
                        11100,
                        getString(R.string.hypr_error_display_default_operation_cancel),
                        HyprStatusResult.ResolveAction.TRY_AGAIN));
        setResult(RESULT_CANCELED, i);
    }

    private void setupViews() {
        // The click listener is reattached on every resume, so it stays bound after the activity
        // returns from the background.
        InstrumentationCallbacks.setOnClickListenerCalled(cancelButton, this::onCancelClicked);
        setBackground();
        updateManualQrFallbackVisibility();
    }

    /**
     * Called when user click the 'cancel' button.
     * @param v             CancelButton
     */
    private void onCancelClicked(View v) {
        finish();
        overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out);
    }

    /**
     * Stops the camera preview, or releases it when the activity is finishing.
     */
    @Override
    protected final void onPause() {
        super.onPause();
        // When finishing, the preview is released for good. Otherwise it is only stopped, so
        // onActivityResume can start it again.
        if (preview != null) {
            if (isFinishing() ) {
                preview.release();
            } else {
                preview.stop();
            }
        }
        errorOnBackgroundApp();
    }



    /**
     * Starts the camera source, if it exists.
     */
    private void startCameraSource() throws SecurityException {
        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                getApplicationContext());
        // Missing Play services only shows the resolution dialog, with request code 9001. The
        // camera start below is still attempted. getErrorDialog returns null for codes the user
        // cannot resolve.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(this, code, 9001);
            if (dlg != null) {
                dlg.show();
            }
        }

        // cameraSource is null after an earlier failed start, so a later resume skips starting the
        // camera.
        if (cameraSource != null) {
            try {
                preview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                if (App.isShowRelease(this, 67585L)) {
                    Log.e(LOG_TAG, "Unable to start camera source.", e);
                }
                // The source is released and cleared before finishing, so it is never restarted.
                // The caller gets result code 1000 with a CONTACT_SUPPORT status.
                cameraSource.release();
                cameraSource = null;
                finishWithError("Unable to start camera source.");
            }
        }
    }

    /**
     * Called when a barcode has been detected and graphics applied to it by the tracker.
     *
     * @param barcode The barcode that was detected.
     */
    @Override
    public final void onObjectDetected(final Barcode barcode) {


        if (App.isShowDebug(this, -1L) && barcode != null) {
            String barcodeData = barcode.displayValue;
        }

        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
        // Result code 10011 marks success. The intent carries the barcode (possibly null) and a
        // status holding only the adapter type.
        finishWithResult(
                10011,
                new Intent()
                        .putExtra(BARCODE_OBJECT, barcode)
                        .putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult)
        );
    }

    /**
     * Called when {@link CameraSource} failed to start
     */
    private void finishWithError(String err) {
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1202,
                err,
                114100,
                getString(R.string.hypr_error_display_barcode_scanner_failed_start),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        finishWithResult(
                1000,
                new Intent().putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult)
        );
    }

    /**
     * Sets the result and finishes the activity with a fade transition.
     *
     * @param resultCode Result to be returned to {@link android.app.Activity#setResult(int, Intent)}
     */
    private void finishWithResult(int resultCode, Intent intent) {
        // setResult must precede finish() for the caller to receive it. The fade transition must
        // follow finish() to apply to this exit.
        setResult(resultCode, intent);
        finish();
        overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out);
    }
}
