package com.mirinix.hyprandroidcommon.barcode.barcode;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.GraphicOverlay;

/**
 * Factory for the BarcodeTracker class, it is used to create barcode tracker objects that the camera requires
 * to process incoming data.
 */
final class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    private final GraphicOverlay<BarcodeGraphic> overlay;
    private final BarcodeTracker.Listener listener;
    private final int color;


    BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> barcodeGraphicOverlay,BarcodeTracker.Listener listener, int color) {
        overlay = barcodeGraphicOverlay;
        this.listener = listener;
        this.color = color;
    }
    /**
     * Creates a tracker, with its own graphic, for a new barcode found by the multi-processor.
     * @return the new tracker
     */
    private Tracker<Barcode> createTracker() {

        BarcodeGraphic graphic = new BarcodeGraphic(overlay);
        graphic.setColor(this.color);
        BarcodeTracker tracker = new BarcodeTracker(overlay, graphic);
        // With a null listener the tracker is still created, but detections are not reported back
        // to the activity.
        if (listener != null) {
            tracker.setListener(this.listener);
        }
        return tracker;
    }

    @Override
    public final Tracker<Barcode> create(Barcode barcode) {
        // The barcode that triggered creation is not used here.
        return createTracker();
    }
}
