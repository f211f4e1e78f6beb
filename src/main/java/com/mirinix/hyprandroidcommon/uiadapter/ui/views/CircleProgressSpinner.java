/*
 * Draws a full ring stroked with a sweep gradient and rotates it continuously, so the color seam
 * appears to spin. Constructors set up the paint and the default colors from resources. onLayout
 * sizes the ring and builds the gradient shader from the current colors, onDraw strokes it, and
 * attaching to a window starts the rotation.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.mirinix.hyprandroidcommon.R;

public class CircleProgressSpinner extends View {

    private Paint arcPaint;
    private RectF arcBounds;
    private int startColor;
    private int endColor;
    private float sweepAngle;

    public CircleProgressSpinner(Context context) {
        super(context);
        initPaint();
    }

    public CircleProgressSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleProgressSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        setWillNotDraw(false);
        arcBounds = new RectF();
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(getResources().getInteger(R.integer.hypr_common_circle_overlay_progress_spinner_stroke_width));
        // A 360 degree sweep draws the whole circle, so the spinning look comes from rotating the
        // gradient rather than from a growing arc.
        sweepAngle = 360.0f;
        startColor = getResources().getColor(R.color.hyprColorCircleProgressSpinnerStartColorGradient);
        endColor = getResources().getColor(R.color.hyprColorCircleProgressSpinnerEndColorGradient);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int inset = getResources().getInteger(R.integer.hypr_common_circle_overlay_progress_spinner_gap_from_circle);
        // inset the arc bounds by the configured gap on every side
        arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The gradient runs clockwise around the view center, from startColor at the three o'clock
        // direction to endColor. It is rebuilt on each layout pass so it follows size changes.
        arcPaint.setShader(new SweepGradient(getWidth() / 2.0f, getHeight() / 2.0f, startColor, endColor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Passing false for useCenter strokes only the ring, with no radius lines to the center.
        canvas.drawArc(arcBounds, 0.0f, sweepAngle, false, arcPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSpinning();
    }

    private void startSpinning() {
        // Pivots at half the width and half the height, so the square ring turns about its own
        // center. One full turn takes 3200 ms at constant speed and repeats without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(3200L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        startAnimation(rotateAnimation);
    }

    public void setProgressSpinnerColorGradient(int startColor, int endColor) {
        // Only the fields change here. The shader that uses them is built in onLayout, so new
        // colors appear once the next layout pass runs.
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // use the width spec for both dimensions to keep the spinner square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
