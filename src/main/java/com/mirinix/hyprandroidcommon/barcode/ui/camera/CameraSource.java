/*
 * Opens a camera, applies the supported settings closest to those requested, and sends each
 * preview frame to an optional preview callback and an optional detector. Builder collects the
 * facing, focus mode, preview size, frame rate and detector. start opens the first camera with the
 * requested facing, sets it up and starts the preview on the given surface. stop gives the camera
 * back, and release also releases the detector. start and stop are synchronized on the instance.
 */
package com.mirinix.hyprandroidcommon.barcode.ui.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs the device camera for the scanning screens: opens the camera facing the requested way,
 * picks the supported preview size and frame rate nearest to the ones asked for, and hands each
 * preview frame to the preview callback or, when built with one, to a detector.
 */
public class CameraSource {

    private final int facing;
    private final String focusMode;
    private final int requestedWidth;
    private final int requestedHeight;
    private final float requestedFps;
    private final Detector<?> detector;

    /**
     * Null while stopped; start sets it and stop clears it.
     */
    private Camera camera;
    /**
     * Set only when the camera listed a preview size. While it is null the frame callback skips
     * the detector, and stop does not clear it.
     */
    private Size previewSize;
    private Camera.PreviewCallback previewCallback;

    private CameraSource(Builder builder) {
        this.facing = builder.facing;
        this.focusMode = builder.focusMode;
        this.requestedWidth = builder.requestedWidth;
        this.requestedHeight = builder.requestedHeight;
        this.requestedFps = builder.requestedFps;
        this.detector = builder.detector;
    }

    public static class Builder {
        private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        private String focusMode;
        /**
         * The defaults ask for a 1024x768 preview at 30 frames per second.
         */
        private int requestedWidth = 1024;
        private int requestedHeight = 768;
        private float requestedFps = 30.0f;
        private final Detector<?> detector;

        public Builder(Context context) {
            this(context, null);
        }

        /**
         * The context is not kept.
         */
        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder setFocusMode(String focusMode) {
            this.focusMode = focusMode;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            this.requestedWidth = width;
            this.requestedHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            this.requestedFps = fps;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(this);
        }
    }

    /**
     * The frame callback reads this field on every frame, so a new callback also takes effect on a
     * camera that is already running.
     */
    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
        if (camera != null) {
            camera.setPreviewCallback(frameCallback());
        }
    }

    public synchronized CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        // A second start while the camera is open returns at once: settings and the surface holder
        // passed in are not applied again.
        if (camera != null) {
            return this;
        }
        camera = openCamera();
        Camera.Parameters parameters = camera.getParameters();
        // null means the camera reported no sizes, in which case its own default size stays in
        // effect.
        Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            previewSize = new Size(size.width, size.height);
        }
        int[] fpsRange = nearestFpsRange(parameters.getSupportedPreviewFpsRange());
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusMode != null && focusModes != null && focusModes.contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        // NV21 is set explicitly because frameCallback labels every frame it builds as NV21.
        parameters.setPreviewFormat(ImageFormat.NV21);
        // Parameters are set before the display and callback are attached and before the preview
        // starts.
        camera.setParameters(parameters);
        camera.setPreviewDisplay(surfaceHolder);
        camera.setPreviewCallback(frameCallback());
        camera.startPreview();
        return this;
    }

    public synchronized void stop() {
        if (camera != null) {
            camera.stopPreview();
            // The callback is removed before release, so no frame arrives for a camera that has
            // been released.
            camera.setPreviewCallback(null);
            try {
                camera.setPreviewDisplay(null);
            } catch (IOException ignored) {
                // The camera is released next; a display that can't be cleared doesn't matter.
            }
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stop();
        // The detector is released after the camera has stopped sending frames. After this a new
        // start can open the camera again, but frames would then reach a released detector.
        if (detector != null) {
            detector.release();
        }
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }

    private Camera openCamera() throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Takes the first camera whose facing matches. If none matches, IOException is thrown and
        // camera stays null.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return Camera.open(i);
            }
        }
        throw new IOException("No camera facing " + facing);
    }

    private Camera.PreviewCallback frameCallback() {
        // previewCallback and previewSize are read on each frame rather than captured when the
        // callback is installed.
        return (data, cam) -> {
            if (previewCallback != null) {
                previewCallback.onPreviewFrame(data, cam);
            }
            if (detector != null && previewSize != null && data != null) {
                // ByteBuffer.wrap shares the preview array rather than copying it.
                Frame frame = new Frame.Builder()
                        .setImageData(ByteBuffer.wrap(data), previewSize.getWidth(), previewSize.getHeight(), ImageFormat.NV21)
                        .build();
                detector.receiveFrame(frame);
            }
        };
    }

    private Camera.Size nearestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                // Distance is the sum of the width and height differences, and only a strictly
                // smaller distance replaces the best, so ties keep the earlier size. For 1024x768:
                // 1280x720 scores 256+48=304, 960x720 scores 64+48=112, so 960x720 wins.
                int diff = Math.abs(s.width - requestedWidth) + Math.abs(s.height - requestedHeight);
                if (diff < bestDiff) {
                    best = s;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    private int[] nearestFpsRange(List<int[]> ranges) {
        // The camera gives frame-rate ranges in thousandths of a frame per second, so 30 fps
        // becomes 30000. Against that target, [15000,30000] scores 15000 and [30000,30000] scores
        // 0.
        int wanted = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (ranges != null) {
            for (int[] r : ranges) {
                int diff = Math.abs(wanted - r[0]) + Math.abs(wanted - r[1]);
                if (diff < bestDiff) {
                    best = r;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }
}
