/*
 * A custom view that paints a cancel icon: an outlined circle filling the whole view with an X in
 * the middle third, both tinted with the accent color. The constructors load the two drawables
 * once, and onDraw re-tints them and sets their bounds on every pass.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.mirinix.hyprandroidcommon.R;

public final class AcceptCancel extends View {
    private Drawable circleDrawable;
    private Drawable closeDrawable;

    public AcceptCancel(Context context) {
        super(context);
        loadDrawables();
    }

    public AcceptCancel(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDrawables();
    }

    public AcceptCancel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDrawables();
    }

    /**
     * mutate detaches each drawable's state from the shared resource cache, so tinting here does
     * not recolor other uses of the same resource.
     */
    private void loadDrawables() {
        try {
            circleDrawable = getResources().getDrawable(R.drawable.hypr_common_icon_circle_outline_thin).mutate().getConstantState().newDrawable();
            closeDrawable = getResources().getDrawable(R.drawable.hypr_common_icon_close_x).mutate().getConstantState().newDrawable();
        } catch (NullPointerException npe) {
            // drawables that could not be loaded stay unset and are skipped in onDraw
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (circleDrawable != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                circleDrawable.setTint(getResources().getColor(R.color.hyprColorAccent));
            } else {
                // Before Lollipop there is no setTint, so an SRC_IN color filter paints the
                // drawable's shape in the accent color instead.
                circleDrawable.setColorFilter(getResources().getColor(R.color.hyprColorAccent), PorterDuff.Mode.SRC_IN);
            }
            circleDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            circleDrawable.draw(canvas);
        }
        if (closeDrawable != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                closeDrawable.setTint(getResources().getColor(R.color.hyprColorAccent));
            } else {
                closeDrawable.setColorFilter(getResources().getColor(R.color.hyprColorAccent), PorterDuff.Mode.SRC_IN);
            }
            // The X takes the middle third of each axis. On a 90×90 canvas its bounds are 30,30 to
            // 60,60.
            closeDrawable.setBounds(canvas.getWidth() / 3, canvas.getHeight() / 3, 2 * canvas.getWidth() / 3, 2 * canvas.getHeight() / 3);
            closeDrawable.draw(canvas);
        }
    }
}
