/*
 * Builds a ring overlay by inflating a layout that holds a transparent circle and a progress
 * spinner, then forwards color settings to those two children. Each constructor inflates the
 * layout into this view and caches both children, and the setters and getter rely on that lookup
 * having run.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mirinix.hyprandroidcommon.R;

public class CircleOverlayView extends RelativeLayout {

    private TransparentCircle transparentCircle;
    private CircleProgressSpinner progressSpinner;

    public CircleOverlayView(Context context) {
        super(context);
        initViews();
    }

    public CircleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CircleOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.hypr_common_circle_overlay_view, this);
        // The inflated layout must hold views with these ids and exact types. A wrong type fails
        // the cast here, and a missing view leaves the field null, so the delegating calls below
        // would throw.
        transparentCircle = (TransparentCircle) findViewById(R.id.transparent_circle);
        progressSpinner = (CircleProgressSpinner) findViewById(R.id.circle_progress_spinner);
    }

    public void setCircleBorderColor(int color) {
        transparentCircle.setCircleBorderColor(color);
    }

    public int getCircleBorderColor() {
        return transparentCircle.getCircleBorderColor();
    }

    /**
     * Sets the color for start and end angles of progress spinner rotation
     */
    public void setProgressSpinnerColorGradient(int startColor, int endColor) {
        progressSpinner.setProgressSpinnerColorGradient(startColor, endColor);
    }
}
