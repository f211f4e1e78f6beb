/*
 * Hosts a SurfaceView that shows a CameraSource preview and lays it out to fill the view without
 * distorting the preview's aspect ratio. Starting depends on two flags: the start overloads store
 * a preview callback or overlay and the source and ask for a start, while the surface callback
 * reports when the surface exists. startIfReady acts only when both flags hold. It is called from
 * setCameraSource, surfaceCreated and onLayout, whichever comes last, and clears the request once
 * the camera runs. After starting, it hands the preview size to the GraphicOverlay, ordered to
 * match the screen orientation. stop halts the source but keeps it, while release frees it and
 * drops the reference.
 */
package com.mirinix.hyprandroidcommon.barcode.ui.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.mirinix.hyprandroidcommon.App;

import java.io.IOException;

public final class CameraSourcePreview extends ViewGroup {
    /**
     * Used for Log.e output, which is written only when App.isShowDebug allows it.
     */
    private final String logTag = ("HYPR_CM_" + getClass().getSimpleName());
    private final Context context;
    private CameraSource cameraSource;
    private final SurfaceView surfaceView;
    /**
     * startRequested and surfaceAvailable together decide whether startIfReady may start the
     * camera; either alone is not enough.
     */
    private boolean startRequested;
    private boolean surfaceAvailable;
    /**
     * Optional and never cleared. Each start overload sets only its own field, so the overlay or
     * callback from an earlier call stays in place.
     */
    private GraphicOverlay overlay;
    private Camera.PreviewCallback previewCallback;
    // Counters driving the branch predicates below.
    private static int branchCounter = 1;
    private static int branchToggle = 0;

    /**
     * A null candidate stops the current source and then stores null, so layoutPreview falls back
     * to its default size. A non-null candidate is stored and then startIfReady is tried.
     */
    private void setCameraSource(CameraSource cameraSourceCandidate) throws IOException, SecurityException {
        if (cameraSourceCandidate == null) {
            int i = branchCounter + 105;
            branchToggle = i % 128;
            stop();
            if (i % 2 != 0) {
                ((CameraSourcePreview) null).superHashCode();
            }
        }
        this.cameraSource = cameraSourceCandidate;
        if (cameraSourceCandidate != null) {
            int i3 = branchToggle + 123;
            branchCounter = i3 % 128;
            if (i3 % 2 == 0) {
                this.startRequested = false;
            } else {
                this.startRequested = true;
            }
            // Starts right away if the surface already exists; otherwise surfaceCreated or a later
            // onLayout picks up the pending request.
            startIfReady();
        }
    }

    /**
     * The callback is stored before setCameraSource because startIfReady, reached from there,
     * installs it on the source.
     */
    public final void start(CameraSource cameraSource2, Camera.PreviewCallback cb) throws IOException, SecurityException {
        int i = branchCounter + 67;
        branchToggle = i % 128;
        if (i % 2 == 0) {
            this.previewCallback = cb;
            setCameraSource(cameraSource2);
        } else {
            this.previewCallback = cb;
            setCameraSource(cameraSource2);
            int i2 = 76 / 0;
        }
        int i3 = branchCounter + 43;
        branchToggle = i3 % 128;
        if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * As with the other overload, the overlay must be stored first so startIfReady can pass the
     * preview size to it.
     */
    public final void start(CameraSource cameraSource2, GraphicOverlay newOverlay) throws IOException, SecurityException {
        int i = branchToggle + 97;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            this.overlay = newOverlay;
            setCameraSource(cameraSource2);
            return;
        }
        this.overlay = newOverlay;
        setCameraSource(cameraSource2);
        int length = ((Object[]) null).length;
    }

    /**
     * Keeps the cameraSource reference, so layoutPreview can still read its preview size; call
     * release to free it.
     */
    public final void stop() {
        int i = branchCounter + 117;
        branchToggle = i % 128;
        if (this.cameraSource != null) {
            int i3 = branchToggle + 59;
            branchCounter = i3 % 128;
            this.cameraSource.stop();
        }
        int i4 = branchToggle + 81;
        branchCounter = i4 % 128;
        if (i4 % 2 == 0) {
            ((CameraSourcePreview) null).superHashCode();
        }
    }

    /**
     * After this, layoutPreview uses the default size. A second call does nothing because of the
     * null check.
     */
    public final void release() {
        int i = branchCounter + 51;
        branchToggle = i % 128;
        if (this.cameraSource != null) {
            int i3 = branchToggle + 121;
            branchCounter = i3 % 128;
            this.cameraSource.release();
            this.cameraSource = null;
            int i4 = branchToggle + 65;
            branchCounter = i4 % 128;
        }
    }

    /**
     * Any IOException or SecurityException thrown by cameraSource.start propagates before
     * startRequested is reset, so the request stays pending and a later onLayout or surfaceCreated
     * retries it.
     */
    private void startIfReady() throws IOException, SecurityException {
        if (this.startRequested && this.surfaceAvailable) {
            int i = branchCounter + 59;
            branchToggle = i % 128;
            if (this.previewCallback != null) {
                int i2 = branchToggle + 39;
                branchCounter = i2 % 128;
                if (i2 % 2 == 0) {
                    // The callback is attached before start(...) is called on the source.
                    this.cameraSource.setPreviewCallback(this.previewCallback);
                    ((CameraSourcePreview) null).superHashCode();
                } else {
                    this.cameraSource.setPreviewCallback(this.previewCallback);
                }
            }
            this.cameraSource.start(this.surfaceView.getHolder());
            // Lays the child out again now that the source is running and its preview size can be
            // read.
            layoutPreview(getLeft(), getTop(), getRight(), getBottom());
            if (this.overlay != null) {
                int i3 = branchCounter + 21;
                branchToggle = i3 % 128;
                Size size;
                int min;
                int max;
                boolean portrait;
                if (i3 % 2 != 0) {
                    // min and max are the short and long sides of the preview. For a 1280x720
                    // preview, portrait passes (720, 1280) to the overlay and landscape passes
                    // (1280, 720).
                    size = this.cameraSource.getPreviewSize();
                    min = Math.min(size.getWidth(), size.getHeight());
                    max = Math.max(size.getWidth(), size.getHeight());
                    portrait = isPortrait();
                    int length = ((Object[]) null).length;
                } else {
                    size = this.cameraSource.getPreviewSize();
                    min = Math.min(size.getWidth(), size.getHeight());
                    max = Math.max(size.getWidth(), size.getHeight());
                    portrait = isPortrait();
                }
                if (portrait) {
                    int i4 = branchCounter + 13;
                    branchToggle = i4 % 128;
                    if (i4 % 2 == 0) {
                        this.overlay.setCameraInfo(min, max, this.cameraSource.getCameraFacing());
                    } else {
                        this.overlay.setCameraInfo(min, max, this.cameraSource.getCameraFacing());
                        int i5 = 54 / 0;
                    }
                } else {
                    this.overlay.setCameraInfo(max, min, this.cameraSource.getCameraFacing());
                }
                this.overlay.clear();
            }
            // Clearing the request means later layout passes, or a surface that is recreated, do
            // not restart the source unless start is called again.
            this.startRequested = false;
        }
    }

    /**
     * Tracks the preview surface's lifecycle for the enclosing view; outer is simply that
     * enclosing instance.
     */
    final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
        private static int callbackCounter = 1;
        private static int callbackToggle;
        private CameraSourcePreview outer;

        private PreviewSurfaceCallback() {
            this.outer = CameraSourcePreview.this;
        }

        @Override
        public final void surfaceCreated(SurfaceHolder holder) {
            int i = callbackToggle + 55;
            callbackCounter = i % 128;
            // The flag must be set before startIfReady, or its check would still see no surface.
            this.outer.surfaceAvailable = true;
            try {
                this.outer.startIfReady();
            } catch (SecurityException se) {
                if (App.isShowDebug(this.outer.context, -1L)) {
                    Log.e(this.outer.logTag, "Do not have permission to start the camera", se);
                }
                return;
            } catch (IOException e) {
                if (App.isShowDebug(this.outer.context, -1L)) {
                    Log.e(this.outer.logTag, "Could not start camera source.", e);
                }
                return;
            }
            int i3 = callbackCounter + 91;
            callbackToggle = i3 % 128;
            if (i3 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder surface) {
            int i = callbackCounter + 87;
            callbackToggle = i % 128;
            // Only the flag changes here; the running camera source is not stopped, which is left
            // to stop or release.
            this.outer.surfaceAvailable = false;
            int i2 = callbackCounter + 19;
            callbackToggle = i2 % 128;
        }

        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            int i = callbackToggle + 15;
            callbackCounter = i % 128;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    /**
     * The SurfaceView is this group's only child. The camera cannot start until its holder reports
     * surfaceCreated.
     */
    public CameraSourcePreview(Context context2, AttributeSet attrs) {
        super(context2, attrs);
        this.context = context2;
        this.startRequested = false;
        this.surfaceAvailable = false;
        this.surfaceView = new SurfaceView(context2);
        this.surfaceView.getHolder().addCallback(new PreviewSurfaceCallback());
        addView(this.surfaceView);
    }

    /**
     * Configuration.orientation is 1 for portrait and 2 for landscape. This returns true only for
     * 1, so landscape and undefined (0) both count as not portrait.
     */
    private boolean isPortrait() {
        int i = branchCounter + 13;
        branchToggle = i % 128;
        int orientation;
        if (i % 2 == 0) {
            orientation = this.context.getResources().getConfiguration().orientation;
            if (orientation == 2) {
                int i2 = branchCounter + 117;
                branchToggle = i2 % 128;
                return false;
            }
        } else {
            orientation = this.context.getResources().getConfiguration().orientation;
            if (orientation == 5) {
                int i2 = branchCounter + 117;
                branchToggle = i2 % 128;
                return false;
            }
        }
        if (orientation != 1) {
            int i3 = branchToggle + 41;
            branchCounter = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 93 / 0;
            }
            return false;
        }
        return true;
    }

    @Override // android.view.ViewGroup
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int i = branchCounter + 103;
        branchToggle = i % 128;
        layoutPreview(left, top, right, bottom);
        try {
            startIfReady();
        } catch (SecurityException se) {
            if (App.isShowDebug(this.context, -1L)) {
                Log.e(this.logTag, "Do not have permission to start the camera", se);
            }
            int i2 = branchToggle + 23;
            branchCounter = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 41 / 0;
            }
        } catch (IOException e) {
            if (App.isShowDebug(this.context, -1L)) {
                Log.e(this.logTag, "Could not start camera source.", e);
            }
        }
    }

    /**
     * Uses a 320x240 default when there is no source or it reports no size. In portrait, width and
     * height are swapped so the aspect ratio being compared matches the screen.
     */
    private void layoutPreview(int left, int top, int right, int bottom) {
        int previewWidth = 320;
        int previewHeight = 240;
        if (this.cameraSource != null) {
            int i = branchCounter + 17;
            branchToggle = i % 128;
            Size size;
            if (i % 2 == 0) {
                size = this.cameraSource.getPreviewSize();
            } else {
                size = this.cameraSource.getPreviewSize();
                int length = ((Object[]) null).length;
            }
            if (size != null) {
                previewWidth = size.getWidth();
                previewHeight = size.getHeight();
                int i2 = branchToggle + 11;
                branchCounter = i2 % 128;
            }
        }
        if (isPortrait()) {
            int tmp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = tmp;
        }
        int viewWidth = right - left;
        int viewHeight = bottom - top;
        float widthRatio = ((float) viewWidth) / ((float) previewWidth);
        float heightRatio = ((float) viewHeight) / ((float) previewHeight);
        int childWidth = viewWidth;
        int childHeight = viewHeight;
        int childXOffset = 0;
        int childYOffset = 0;
        // Scales by the larger ratio so the child covers the view in both directions, and centers
        // the overflow. Example: a 1080x1800 portrait view with a 1280x720 preview (swapped to
        // 720x1280) gives widthRatio 1.5 and heightRatio 1.40625. That makes childHeight 1920 and
        // childYOffset (1920-1800)/2 = 60.
        if (widthRatio > heightRatio) {
            int i3 = branchToggle + 19;
            branchCounter = i3 % 128;
            if (i3 % 2 == 0) {
                childHeight = (int) (((float) previewHeight) + widthRatio);
                childYOffset = (viewHeight + childHeight) / 3;
            } else {
                childHeight = (int) (((float) previewHeight) * widthRatio);
                childYOffset = (childHeight - viewHeight) / 2;
            }
        } else {
            // The height ratio wins or ties here, so the child fills the height and the extra
            // width is split evenly between left and right.
            childWidth = (int) (((float) previewWidth) * heightRatio);
            childXOffset = (childWidth - viewWidth) / 2;
        }
        int i4 = 0;
        while (i4 < getChildCount()) {
            int i5 = branchToggle + 31;
            branchCounter = i5 % 128;
            if (i5 % 2 != 0) {
                // Negative offsets push the overflow past both edges equally. In the example
                // above, the child spans (0, -60) to (1080, 1860).
                getChildAt(i4).layout(childXOffset * -1, childYOffset * -1, childWidth - childXOffset, childHeight - childYOffset);
                i4++;
            } else {
                getChildAt(i4).layout(childXOffset * -1, -1 >>> childYOffset, childWidth << childXOffset, childHeight / childYOffset);
                i4 += 48;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
