/*
 * A custom view that paints an outlined circle filling the view, with the localized "ok" text
 * centered inside it. Both are drawn in one color, which defaults to black and can be changed with
 * setColor.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.mirinix.hyprandroidcommon.R;

public class AcceptOk extends View {

    private Drawable icon;
    private Paint paint;
    private int color;

    public AcceptOk(Context context) {
        super(context);
        init();
    }

    public AcceptOk(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AcceptOk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Protected, so that subclasses can extend the setup.
     */
    protected void init() {
        color = getResources().getColor(R.color.hyprColorBlack);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

        try{
            icon = getResources().getDrawable(R.drawable.hypr_common_icon_circle_outline).mutate().getConstantState().newDrawable();
        }catch (NullPointerException npe) {
            // When the icon cannot be copied it stays null, and onDraw still draws the text
            // without the circle.
            return;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(icon != null) {
            if (Build.VERSION.SDK_INT >= 21)
                icon.setTint(color);
            else
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            icon.setBounds(0,0,canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is 30% of the width, so the text scales with the view.
        paint.setTextSize(canvas.getWidth() * 0.3f);
        paint.setColor(color);
        int x = canvas.getWidth() / 2;
        // ascent is negative and descent positive, so subtracting half their sum lowers the
        // baseline until the glyphs are centered. For example, ascent -28 and descent 8 give a sum
        // of -20, halved to -10, so y = height/2 + 10.
        int y = canvas.getHeight() / 2 - (int) (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(getResources().getText(R.string.hypr_ok).toString(), x, y, paint);
    }

    /**
     * The new color is used on the next onDraw pass. This method does not redraw the view.
     */
    public void setColor(int color) {
        this.color = color;
    }
}
