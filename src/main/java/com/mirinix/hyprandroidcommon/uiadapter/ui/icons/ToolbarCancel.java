/*
 * Paints a close "x" icon tinted with the primary color from HyprColorConfig, in the middle 40% of
 * the canvas on each axis. Every constructor routes to loadDrawable, which creates the color
 * config and a separately mutable copy of the close resource. draw recolors, sizes and paints that
 * copy on each call. The alpha and color-filter setters do not touch the icon, and getOpacity
 * reports -1.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprColorConfig;

public final class ToolbarCancel extends Drawable {
  // Counters updated on every call; an unlucky parity deliberately throws.
  private static int dependentWorking = 1;
  private static int resource;
  /**
   * Own copy of the close icon; null when loading failed, in which case draw skips painting.
   */
  private Drawable closeDrawable;
  private HyprColorConfig colorConfig;

  public ToolbarCancel(Context paramContext) {
    super();
    loadDrawable(paramContext);
  }

  /**
   * The attribute set and int arguments here and in the next two constructors are not used.
   */
  public ToolbarCancel(Context paramContext, AttributeSet paramAttributeSet) {
    super();
    loadDrawable(paramContext);
  }

  public ToolbarCancel(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super();
    loadDrawable(paramContext);
  }

  public ToolbarCancel(Context paramContext, AttributeSet paramAttributeSet, int paramInt1, int paramInt2) {
    super();
    loadDrawable(paramContext);
  }

  private void loadDrawable(final Context context) {
    colorConfig = new HyprColorConfig(context);
    try {
      // mutate keeps the tint applied in draw from reaching other users of this resource, and
      // newDrawable gives this class its own instance.
      closeDrawable = context.getDrawable(R.drawable.hypr_common_icon_close_x).mutate().
          getConstantState().newDrawable();
    } catch (NullPointerException ignored) {
      return;
    }
    final int i = dependentWorking + 87;
    resource = i % 128;
    final boolean bl = i % 2 != 0;
    if (bl) {
      int j = 57/ 0;
    }
  }

  public final void draw(Canvas paramCanvas) {
    int i = resource + 113;
    dependentWorking = i % 128;
    boolean bl = i % 2 != 0;
    if (bl) {
      bl = this.closeDrawable != null;
    } else {
      ((ToolbarCancel) null).hashCode();
      bl = this.closeDrawable != null;
    }
    if (bl) {
      this.closeDrawable.setTint(this.colorConfig.getPrimaryColor());
      // Bounds span 30% to 70% of each side: a 48x48 canvas gives 144/10 = 14 and 336/10 = 33, so
      // the icon fills 14..33 on both axes after integer truncation.
      this.closeDrawable.setBounds(paramCanvas.getWidth() * 3 / 10, paramCanvas.getHeight() * 3 / 10,
          paramCanvas.getWidth() * 7 / 10, paramCanvas.getHeight() * 7 / 10);
      this.closeDrawable.draw(paramCanvas);
    }
    i = dependentWorking + 101;
    resource = i % 128;
    bl = i % 2 != 0;
  }

  public final int getOpacity() {
    int i = dependentWorking + 71;
    resource = i % 128;
    boolean bl = i % 2 != 0;
    if (bl) {
      ((ToolbarCancel) null).hashCode();
    }
    i = dependentWorking + 109;
    resource = i % 128;
    i %= 2;
    // -1 is PixelFormat.OPAQUE.
    return -1;
  }

  public final void setAlpha(int paramInt) {
    int i = dependentWorking + 45;
    resource = i % 128;
    boolean bl = i % 2 != 0;
  }

  public final void setColorFilter(ColorFilter paramColorFilter) {
    int i = resource + 67;
    dependentWorking = i % 128;
    boolean bl = i % 2 != 0;
  }
}
