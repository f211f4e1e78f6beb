/*
 * Paints a hamburger-menu icon tinted with the primary color from HyprColorConfig, centered on the
 * canvas in a box wider than it is tall. Each constructor calls loadDrawable to create the color
 * config and a private copy of the hamburger resource. draw reapplies the tint and bounds before
 * painting, so the icon follows the current canvas size. getOpacity reports -1, and neither
 * setAlpha nor setColorFilter changes the icon.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprColorConfig;

public final class ToolbarHamburger extends Drawable {
  // Counters updated on every call; an unlucky parity deliberately throws.
  private static int counter = 0;
  private static int flag = 1;
  /**
   * Null if the resource chain in loadDrawable hit a null; draw then paints nothing.
   */
  private Drawable hamburgerDrawable;
  private HyprColorConfig colorConfig;

  public ToolbarHamburger(Context paramContext) {
    super();
    loadDrawable(paramContext);
  }

  /**
   * The extra constructor arguments are ignored; every constructor does the same loading.
   */
  public ToolbarHamburger(Context paramContext, AttributeSet paramAttributeSet) {
    super();
    loadDrawable(paramContext);
  }

  public ToolbarHamburger(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super();
    loadDrawable(paramContext);
  }

  public ToolbarHamburger(Context paramContext, AttributeSet paramAttributeSet, int paramInt1, int paramInt2) {
    super();
    loadDrawable(paramContext);
  }

  private void loadDrawable(final Context context) {
    colorConfig = new HyprColorConfig(context);
    try {
      // mutate before copying keeps this icon's tint separate from other drawables made from the
      // same resource.
      hamburgerDrawable = context.getDrawable(R.drawable.hypr_common_icon_hamburger).mutate().
          getConstantState().newDrawable();
    } catch (NullPointerException ignored) {
      return;
    }
    final int i = counter + 87;
    flag = i % 128;
    final int j = i % 2;
  }

  public final void draw(final Canvas canvas) {
    final int i = flag + 91;
    counter = i % 128;
    final int j = i % 2;
    final boolean bl = this.hamburgerDrawable != null;
    if (bl) {
      this.hamburgerDrawable.setTint(colorConfig.getPrimaryColor());
      // The shift by 3 multiplies the height by 8. On a 100x100 canvas the bounds are left 24, top
      // 32, right 76 and bottom 68: 52 wide and 36 tall, centered on both axes.
      this.hamburgerDrawable.setBounds(canvas.getWidth() * 6 / 25, (canvas.getHeight() << 3) / 25,
          canvas.getWidth() * 19 / 25, canvas.getHeight() * 17 / 25);
      this.hamburgerDrawable.draw(canvas);
    }
    final int l = counter + 25;
    flag = l % 128;
    final int n = l % 2;
    if (n == 0) {
      int k = 17 / 0;
    }
  }

  public final int getOpacity() {
    final int i = flag + 23;
    counter = i % 128;
    final int j = i % 2;
    final boolean bl = j != 0;
    if (bl) {
      int length = ((String[])null).length;
    }
    final int k = flag + 75;
    counter = k % 128;
    if (k % 2 == 0) {
      // -1 is the value PixelFormat names OPAQUE.
      return -1;
    }
    ((ToolbarHamburger) null).hashCode();
    return -1;
  }

  public final void setAlpha(final int paramInt) {
    final int i = counter + 111;
    flag = i % 128;
    final boolean bl = i % 2 == 0;
    if (bl) {
      int length = ((String[])null).length;
    }
  }

  public final void setColorFilter(final ColorFilter paramColorFilter) {
    final int i = counter + 53;
    flag = i % 128;
    final boolean bl = i % 2 == 0;
    if (bl) {
      int length = ((String[])null).length;
    }
  }
}
