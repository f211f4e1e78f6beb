/*
 * A view that draws a set of graphics over the camera preview. add, remove and clear change the
 * set under a lock and then request a redraw. onDraw turns the view size over the preview size
 * into scale factors and draws each graphic under the same lock. Graphics convert positions from
 * preview-frame coordinates using those factors. setCameraInfo must receive nonzero preview
 * dimensions, or the factors stay at 1.
 */
package com.mirinix.hyprandroidcommon.barcode.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A view over the camera preview that draws a set of graphics, mapping their positions from
 * preview-frame coordinates to view coordinates (mirrored for a front camera).
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {

    /**
     * add, remove, clear, setCameraInfo and onDraw all hold this lock, so the set never changes
     * while onDraw is iterating over it.
     */
    private final Object lock = new Object();
    /**
     * Being a HashSet, a graphic added twice is held once, and one remove takes it off.
     */
    private final Set<T> graphics = new HashSet<>();
    private int previewWidth;
    private int previewHeight;
    /**
     * Both factors change only in onDraw, so after setCameraInfo the scale functions use the old
     * factors until the next draw.
     */
    private float widthScaleFactor = 1.0f;
    private float heightScaleFactor = 1.0f;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

    /** One item drawn on the overlay; subclasses draw in view coordinates via translateX/Y. */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float scaleX(float horizontal) {
            return horizontal * overlay.widthScaleFactor;
        }

        public float scaleY(float vertical) {
            return vertical * overlay.heightScaleFactor;
        }

        public float translateX(float x) {
            if (overlay.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // A front camera's image is mirrored. For example, with a view width of 1080 and a
                // factor of 2, x=100 maps to 1080-200=880.
                return overlay.getWidth() - scaleX(x);
            }
            return scaleX(x);
        }

        public float translateY(float y) {
            return scaleY(y);
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        // postInvalidate works from any thread, so graphics can be added, removed or cleared from
        // detector callbacks.
        postInvalidate();
    }

    public void add(T graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(T graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // Zero preview dimensions would divide by zero, so the previous factors are kept
            // instead.
            if (previewWidth != 0 && previewHeight != 0) {
                // A 1080-pixel-wide view over a 540-pixel-wide preview gives a factor of 2.
                widthScaleFactor = (float) getWidth() / previewWidth;
                heightScaleFactor = (float) getHeight() / previewHeight;
            }
            for (T graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
