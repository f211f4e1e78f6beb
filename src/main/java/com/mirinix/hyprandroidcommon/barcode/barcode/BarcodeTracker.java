/*
 * Links one barcode followed by the vision detector to one BarcodeGraphic. The first detection
 * gives the graphic its id and notifies the listener; every update puts the graphic on the overlay
 * with the latest barcode; losing or finishing the item takes the graphic off.
 */
package com.mirinix.hyprandroidcommon.barcode.barcode;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.GraphicOverlay;

/**
 * Follows one detected barcode: shows its graphic on the overlay while it is in view and tells
 * the listener about each detection.
 */
public class BarcodeTracker extends Tracker<Barcode> {

    /** Told of each barcode found. */
    public interface Listener {
        void onObjectDetected(Barcode barcode);
    }

    private final GraphicOverlay<BarcodeGraphic> overlay;
    private final BarcodeGraphic graphic;
    /**
     * Optional and may stay null; it can be set after construction.
     */
    private Listener listener;

    BarcodeTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic) {
        this.overlay = overlay;
        this.graphic = graphic;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onNewItem(int id, Barcode item) {
        // A new item gets an id here but is only drawn once onUpdate adds it to the overlay.
        graphic.setId(id);
        if (listener != null) {
            listener.onObjectDetected(item);
        }
    }

    @Override
    public void onUpdate(Detector.Detections<Barcode> detections, Barcode item) {
        // Runs on every update. The overlay keeps its graphics in a HashSet, so adding the same
        // graphic again leaves a single entry.
        overlay.add(graphic);
        graphic.setBarcode(item);
    }

    @Override
    public void onMissing(Detector.Detections<Barcode> detections) {
        // A missing item can reappear; its next onUpdate adds the graphic back.
        overlay.remove(graphic);
    }

    @Override
    public void onDone() {
        overlay.remove(graphic);
    }
}
