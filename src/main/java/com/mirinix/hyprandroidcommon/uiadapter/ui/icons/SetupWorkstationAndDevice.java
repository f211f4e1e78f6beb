/*
 * A custom view that paints the workstation-and-device setup icon stretched to its full size. The
 * icon is loaded once per instance and drawn in each onDraw pass.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.mirinix.hyprandroidcommon.R;

public final class SetupWorkstationAndDevice extends View {
    private Drawable drawable;

    public SetupWorkstationAndDevice(Context context) {
        super(context);
        loadDrawable();
    }

    public SetupWorkstationAndDevice(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDrawable();
    }

    public SetupWorkstationAndDevice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDrawable();
    }

    private void loadDrawable() {
        try {
            // mutate gives this copy its own state, so the tint set in onDraw does not affect
            // other drawables created from the same resource.
            drawable = getResources().getDrawable(R.drawable.hypr_common_icon_workstation_and_device_setup).mutate().getConstantState().newDrawable();
        } catch (NullPointerException npe) {
            // the drawable stays unset and onDraw skips it
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable != null) {
            // Only on Lollipop and later is the default icon color applied. On older versions the
            // drawable is drawn in its own colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable.setTint(getResources().getColor(R.color.hyprColorIconDefault));
            }
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
    }
}
