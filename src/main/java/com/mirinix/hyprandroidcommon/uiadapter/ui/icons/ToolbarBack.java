/*
 * Paints a back-arrow icon tinted with the primary color from HyprColorConfig and centered on
 * whatever canvas it is drawn into. Every constructor calls loadDrawable, which builds the color
 * config and a private copy of the arrow resource. draw then tints, sizes and paints that copy.
 * getOpacity returns -1, which Android's PixelFormat defines as OPAQUE. setAlpha and
 * setColorFilter leave the icon unchanged.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprColorConfig;

public final class ToolbarBack extends Drawable {
  // Counters updated on every call; an unlucky parity deliberately throws.
  private static int flag = 1;
  private static int dependentWorking;
  /**
   * Private copy of the arrow icon that draw tints and resizes; it stays null if the resource
   * chain in loadDrawable hits a null, and draw then paints nothing.
   */
  private Drawable backDrawable;
  private HyprColorConfig colorConfig;

  /**
   * The other constructors ignore their attribute set and int arguments, so all four build the
   * same icon.
   */
  public ToolbarBack(Context paramContext) {
    super();
    loadDrawable(paramContext);
  }

  public ToolbarBack(Context paramContext, AttributeSet paramAttributeSet) {
    super();
    loadDrawable(paramContext);
  }

  public ToolbarBack(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super();
    loadDrawable(paramContext);
  }

  public ToolbarBack(Context paramContext, AttributeSet paramAttributeSet, int paramInt1, int paramInt2) {
    super();
    loadDrawable(paramContext);
  }

  private void loadDrawable(final Context context) {
    colorConfig = new HyprColorConfig(context);
    try {
      // mutate gives the drawable its own state, so the later setTint does not recolor other
      // drawables loaded from the same resource; newDrawable then builds a separate instance from
      // that state.
      backDrawable = context.getDrawable(R.drawable.hypr_common_icon_arrow_back).mutate().
          getConstantState().newDrawable();
    } catch (NullPointerException ignored) {
      // A null drawable or constant state ends loading here with backDrawable unset.
      return;
    }
    int i = dependentWorking + 1;
    flag = i % 128;
    int j = i % 2;
  }

  public final void draw(final Canvas canvas) {
    final boolean bl = this.backDrawable != null;
    if (bl) {
      int i = dependentWorking + 7;
      flag = i % 128;
      int j = i % 2;
      // Tint and bounds are set again on every draw, so a canvas of a different size needs no
      // reload.
      this.backDrawable.setTint(colorConfig.getPrimaryColor());
      // A 100x200 canvas gives left 30, top 60, right 70 and bottom 140. Multiplying before
      // dividing keeps integer truncation to one step.
      this.backDrawable.setBounds(canvas.getWidth() * 3 / 10, canvas.getHeight() * 3 / 10, canvas.getWidth() * 7 / 10,
          canvas.getHeight() * 7 / 10);
      this.backDrawable.draw(canvas);
      int i1 = dependentWorking + 59;
      flag = i1 % 128;
      int j1 = i1 % 2;
    }
    final int i = dependentWorking + 27;
    flag = i % 128;
    final int i2 = i % 2;
    final boolean i3 = i2 == 0;
    if (i3) {
      int length = ((String[])null).length;
    }
  }

  public final int getOpacity() {
    int i = dependentWorking + 49;
    flag = i % 128;
    boolean bl = i % 2 == 0;
    if (bl) {
      String[] arrayOfString = (String[]) null;
      int length = arrayOfString.length;
    }
    i = dependentWorking + 79;
    flag = i % 128;
    bl = i % 2 == 0;
    if (bl) {
      int j = 67 / 0;
      return -1;
    }
    return -1;
  }

  public final void setAlpha(int paramInt) {
    int i = dependentWorking + 11;
    flag = i % 128;
    boolean bl = i % 2 == 0;
    if (bl) {
      int length = ((String[])null).length;
    }
  }

  public final void setColorFilter(ColorFilter paramColorFilter) {
    int i = dependentWorking + 25;
    flag = i % 128;
    int j = i % 2;
  }
}
