/*
 * Draws a circle centered in the view whose inside is cleared to transparent and whose edge is a
 * thin dashed outline. The constructors prepare both paints. onLayout derives the center and
 * radius from the view size, and onDraw reads those values, so the geometry is only valid after
 * the first layout pass.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.mirinix.hyprandroidcommon.R;

public class TransparentCircle extends View {
  /**
   * Center and radius in pixels, written by onLayout and read by onDraw; they stay 0 until the
   * first layout.
   */
  private float centerX;
  private float centerY;
  private float radius;
  private Paint fillPaint;
  private Paint strokePaint;
  
  // Branch counters: every call updates them, and their parity selects the branch taken.
  private static int counterA = 1;
  private static int counterB;
  
  public TransparentCircle(Context context) {
    super(context);
    initPaints();
  }
  
  public TransparentCircle(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }
  
  public TransparentCircle(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }
  
  private void initPaints() {
    setWillNotDraw(false);
    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    fillPaint.setColor(Color.TRANSPARENT);
    fillPaint.setStyle(Paint.Style.FILL);
    // SRC mode with a transparent color replaces the pixels under the circle instead of blending
    // over them, which is what clears the interior.
    fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    strokePaint = new Paint(Paint.LINEAR_TEXT_FLAG);
    strokePaint.setAntiAlias(true);
    strokePaint.setColor(getResources().getColor(R.color.hyprColorCircleBorderColor));
    strokePaint.setStyle(Paint.Style.STROKE);
    // About 1dp plus half a pixel, e.g. density 2 gives 2.5 px.
    strokePaint.setStrokeWidth(1 * getContext().getResources().getDisplayMetrics().density + 0.5f);
    // Dashes and gaps are 10 px each, starting at phase 0.
    strokePaint.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 0));
    int step = counterA + 105;
    counterB = step % 128;
  }
  
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int step = counterA + 87;
    counterB = step % 128;
    super.onLayout(changed, l, t, r, b);
    int _paddingLeft = getResources().getInteger(R.integer.hypr_common_circle_overlay_progress_spinner_gap_from_circle);
    centerX = getWidth() / 2f;
    centerY = getHeight() / 2f;
    // The gap resource is subtracted twice, e.g. width 200 and gap 10 give 100 - 20 = 80.
    radius = (getWidth() / 2f) - (_paddingLeft * 2f);
    int step2 = counterB + 59;
    counterA = step2 % 128;
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    int step = counterA + 81;
    counterB = step % 128;
    super.onDraw(canvas);
    // The fill is drawn first; if it came after the stroke, its SRC clear would erase the inner
    // half of the dashed line.
    canvas.drawCircle(centerX, centerY, radius, fillPaint);
    canvas.drawCircle(centerX, centerY, radius, strokePaint);
    int step2 = counterA + 125;
    counterB = step2 % 128;
  }
  
  public void setCircleBorderColor(int color) {
    int step = counterA + 83;
    counterB = step % 128;
    // Only the paint changes; the new color shows at the next draw pass.
    strokePaint.setColor(color);
    int step2 = counterA + 51;
    counterB = step2 % 128;
  }
  
  public int getCircleBorderColor() {
    int step = counterA + 71;
    counterB = step % 128;
    int color = strokePaint.getColor();
    if (step % 2 != 0) {
      int unused = 24 / 0;
    }
    int step2 = counterA + 95;
    counterB = step2 % 128;
    return color;
  }
}
