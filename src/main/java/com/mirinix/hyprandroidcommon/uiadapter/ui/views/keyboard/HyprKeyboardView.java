/*
 * Draws an Android soft keyboard whose key labels and backspace icon are painted by this view on
 * top of the base KeyboardView rendering. onDraw lets the base class draw the keys first. It then
 * gives each labelled key centred text in a Rajdhani typeface, and each unlabelled key with code
 * -5 the backspace drawable tinted to the text colour. The colour comes from a resource at
 * construction and can be replaced with setTextColor.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.mirinix.hyprandroidcommon.R;

import java.util.List;

public class HyprKeyboardView extends KeyboardView {
    // Control-flow counters; they carry no view state.
    private static int counterA = 1;
    private static int counterB = 0;
    private int textColor;

    public HyprKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.textColor = getResources().getColor(R.color.hyprColorKeyboardText);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(this.textColor);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        // The typeface is only applied when a context is present; otherwise the paint keeps its
        // default font.
        if (getContext() != null) {
            counterB = (counterA + 57) % 128;
            paint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.rajdhani_medium));
        }
        Drawable drawable = getResources().getDrawable(R.drawable.hypr_common_backspace);
        // Height-to-width ratio of the icon, used below to derive its width from the chosen height
        // so it keeps its proportions.
        double ratio = ((double) drawable.getIntrinsicHeight()) / drawable.getIntrinsicWidth();
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        counterB = (counterA + 95) % 128;
        for (Keyboard.Key key : keys) {
            float keyHeight = (float) key.height;
            float keyWidth = (float) key.width;
            if (key.label != null) {
                counterA = (counterB + 1) % 128;
                float halfHeight = keyHeight / 2.0f;
                paint.setTextSize(halfHeight);
                // Text size is half the key height, and the baseline sits a third of that size
                // below the key's centre, roughly centring the glyphs; for y=0 and height 120 the
                // size is 60 and the baseline 80.
                int baseline = (int) (key.y + halfHeight + paint.getTextSize() / 3.0f);
                canvas.drawText(key.label.toString(), key.x + keyWidth / 2.0f, baseline, paint);
            } else if (key.codes[0] == -5) {
                // Backspace key: draw the icon centred in the key, a quarter of the key height tall
                double size = key.height / 4.0;
                int centerX = key.x + key.width / 2;
                // Width follows from the height divided by the ratio: for key height 120 the size
                // is 30, and an icon 24 high and 32 wide (ratio 0.75) becomes 40 wide, so 20 on
                // each side of the centre.
                double halfIconWidth = size / ratio / 2.0;
                int right = (int) (key.x + keyWidth / 2.0f + halfIconWidth);
                double centerY = key.y + key.height / 2;
                double halfSize = size / 2.0;
                drawable.setBounds((int) (centerX - halfIconWidth), (int) (centerY - halfSize), right, (int) (key.y + keyHeight / 2.0f + halfSize));
                // SRC_ATOP keeps the icon's alpha and replaces its colour with the text colour, so
                // the icon matches the labels.
                drawable.setColorFilter(this.textColor, PorterDuff.Mode.SRC_ATOP);
                drawable.draw(canvas);
            }
        }
    }

    /**
     * No redraw is requested here; the new colour shows the next time onDraw runs.
     */
    public void setTextColor(int color) {
        counterB = (counterA + 89) % 128;
        this.textColor = color;
        counterB = (counterA + 81) % 128;
    }
}
