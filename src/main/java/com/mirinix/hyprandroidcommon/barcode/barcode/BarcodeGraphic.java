package com.mirinix.hyprandroidcommon.barcode.barcode;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.GraphicOverlay;

/**
 * Graphic instance for rendering barcode position and size within an associated graphic
 * overlay view.
 */
public final class BarcodeGraphic extends GraphicOverlay.Graphic {

    private int id;
    private final Paint paint = new Paint();
    /**
     * Volatile, and draw reads it once into a local. A concurrent setBarcode then cannot change it
     * between the null check and the bounds read.
     */
    private volatile Barcode barcode;

    BarcodeGraphic(GraphicOverlay overlay) {
        super(overlay);

        paint.setStyle(Paint.Style.STROKE);
        // Stroke style draws only the box outline, 4 pixels wide, leaving the barcode visible.
        paint.setStrokeWidth(4.0f);
    }

    public final void setColor(int color) {
        paint.setColor(color);
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final Barcode getBarcode() {
        return barcode;
    }

    /**
     * Updates the barcode instance from the detection of the most recent frame.  Invalidates the
     * relevant portions of the overlay to trigger a redraw.
     */
    /* package-private */final void setBarcode(Barcode barcode) {
        this.barcode = barcode;
        postInvalidate();
    }

    /**
     * Draws the bounding box of the barcode on the supplied canvas.
     */
    @Override
    public final void draw(Canvas canvas) {
        Barcode barcode = this.barcode;
        // The barcode stays null until the first setBarcode, and nothing is drawn before then.
        if ( barcode == null) {
            return;
        }

        // Returns the translated bounding box coordinates for defining position and size of the overlay:
        // Draws the bounding box around the barcode.
        RectF rect = new RectF(barcode.getBoundingBox());
        // Each edge is mapped separately from frame to overlay coordinates, so the rectangle is
        // rebuilt from translated values.
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, paint);
    }
}
