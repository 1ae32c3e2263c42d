/*
 * Draws the normal seek bar first, then a yellow circle for each marked position, scaled across
 * the track between the paddings.
 */
package com.miretia.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar that draws a small dot at each marked position (in the bar's progress units, 0..max),
 * e.g. the bookmarks of the playing video.
 */
public class DottedSeekBar extends AppCompatSeekBar {

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until setDots is called, so nothing extra is drawn before then.
     */
    private int[] mDots = new int[0];

    {
        mDotPaint.setColor(Color.YELLOW);
    }

    public DottedSeekBar(Context context) {
        super(context);
    }

    public DottedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DottedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDots(int[] positions) {
        // The array is kept, not copied; invalidate schedules a redraw with the new marks.
        mDots = positions;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips the marks when max is zero or less, which would divide by zero below.
        if (getMax() <= 0) return;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float radius = getResources().getDisplayMetrics().density * 3;
        for (int position : mDots) {
            // Clamped to 0..max, then scaled. With paddingLeft 10, a 200px track and max 1000,
            // position 250 lands at x 60 and position 1500 at x 210.
            float x = getPaddingLeft() + width * Math.min(Math.max(position, 0), getMax()) / getMax();
            canvas.drawCircle(x, getHeight() / 2f, radius, mDotPaint);
        }
    }
}
