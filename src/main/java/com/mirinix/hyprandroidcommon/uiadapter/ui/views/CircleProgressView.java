/*
 * Wraps a single progress spinner in an inflated layout and lets callers set its gradient colors.
 * Each constructor inflates the layout and caches the spinner, and the setter then delegates to
 * it.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mirinix.hyprandroidcommon.R;

public class CircleProgressView extends RelativeLayout {

    private CircleProgressSpinner spinner;

    public CircleProgressView(Context context) {
        super(context);
        initView();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.hypr_common_circle_progress_view, this);
        // The layout must contain a CircleProgressSpinner with this id. Otherwise the cast fails,
        // or the field stays null and the setter throws.
        spinner = (CircleProgressSpinner) findViewById(R.id.circle_progress_spinner);
    }

    public void setProgressSpinnerColorGradient(int startColor, int endColor) {
        spinner.setProgressSpinnerColorGradient(startColor, endColor);
    }
}
