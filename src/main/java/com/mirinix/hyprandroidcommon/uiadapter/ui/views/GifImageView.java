package com.mirinix.hyprandroidcommon.uiadapter.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.mirinix.hyprandroidcommon.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * @class GifImageView
 *
 * This class plays a GIF image when added to a view.
 *
 */
public class GifImageView extends View {

    /**
     * Decoded in setGifImageResource; stays null when no valid gifSrc was given, and onDraw then draws
     * nothing.
     */
    private Movie movie;
    private int duration;
    private InputStream inputStream;
    private long startTime;

    /**
      * @method GifImageView constructor
      *
      * This class plays a GIF image when added to a view.
      */
    public GifImageView(Context context) {
        super(context);
    }

    /**
      * @method GifImageView constructor
      *
      * This class plays a GIF image when added to a view.
      */
    public GifImageView(Context context, AttributeSet attrs) {
        // A defStyle of 0 routes through the constructor that runs init. The one-argument
        // constructor skips init entirely.
        this(context, attrs, 0);
    }

    /**
      * @method GifImageView constructor
      *
      * This class plays a GIF image when added to a view.
      */
    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setFocusable(true);
        TypedArray b = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GifImageView, 0, 0);
        try {
            // A missing gifSrc yields id -1, which makes openRawResource throw. That skips the
            // duration line too, so duration stays 0.
            setGifImageResource(context, b.getResourceId(R.styleable.GifImageView_gifSrc, -1));
            this.duration = b.getInt(R.styleable.GifImageView_gifDuration, 0);
        } catch (Exception e) {
            // A missing or invalid GIF resource leaves the view empty.
        } finally {
            b.recycle();
        }
        requestLayout();
    }

    /**
      * @method onDraw
      *
      * Draws the gif on the view.
      */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        int relTime;
        // A zero startTime marks the first frame; playback time is measured from this uptime
        // baseline.
        if (this.startTime == 0) {
            this.startTime = now;
        }
        if (this.movie != null) {
            // Without a configured duration, fall back to the GIF's own length.
            if (this.duration == 0) {
                this.duration = this.movie.duration();
            }
            // Loops playback time over the duration, e.g. 1000 ms with 2350 ms elapsed gives 350.
            // A zero duration always shows frame 0 and avoids dividing by zero.
            relTime = this.duration == 0 ? 0 : (int) ((now - this.startTime) % ((long) this.duration));
            this.movie.setTime(relTime);
            int w = this.movie.width();
            int h = this.movie.height();
            try {
                // A new ARGB_8888 frame is allocated on each draw, at 4 bytes per pixel, e.g.
                // 200x100 gives 80,000 bytes. It is then stretched to the view bounds regardless
                // of aspect ratio.
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bitmap);
                this.movie.draw(c, 0.0f, 0.0f);
                Rect srcRect = new Rect();
                Rect dstRect = new Rect();
                srcRect.set(0, 0, w, h);
                dstRect.set(0, 0, getWidth(), getHeight());
                canvas.drawBitmap(bitmap, srcRect, dstRect, null);
                // Schedules the next frame so the animation keeps running. It is reached only
                // after a frame draws successfully.
                invalidate();
            } catch (Throwable th) {
            }
        }
    }

    /**
      * @method setGifImageResource
      *
      * Decodes the GIF resource into the movie, closes its input stream and redraws the view.
      */
    public void setGifImageResource(Context context, int id) {
        this.inputStream = context.getResources().openRawResource(id);
        try {
            this.movie = Movie.decodeStream(this.inputStream);
        } finally {
            try {
                this.inputStream.close();
            } catch (IOException e) {
                // Nothing further to release.
            }
        }
        invalidate();
    }
}
