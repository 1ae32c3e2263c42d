package com.miretia.gesture;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns touches on the video surface into VideoGestureListener calls: a single tap; a horizontal
 * drag as seek forward (right) or back (left); a vertical drag as the fraction of the screen height
 * moved since the drag began (positive upwards) with the half of the screen it started in.
 */
public class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Values of onVerticalScroll's second argument.
     */
    private static final int SWIPE_LEFT_HALF = 1;
    private static final int SWIPE_RIGHT_HALF = 2;
    private static final int SWIPE_THRESHOLD = 20;

    private final Context context;
    private final VideoGestureListener listener;

    public ViewGestureListener(Context context, VideoGestureListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listener.onSingleTap();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 == null) return false;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float deltaX = e2.getRawX() - e1.getRawX();
        float deltaY = e2.getRawY() - e1.getRawY();
        if (Math.abs(deltaX) > Math.abs(deltaY)) {
            if (Math.abs(deltaX) > SWIPE_THRESHOLD) listener.onHorizontalScroll(deltaX > 0);
        } else if (Math.abs(deltaY) > SWIPE_THRESHOLD) {
            listener.onVerticalScroll(-deltaY / metrics.heightPixels,
                    e1.getRawX() < metrics.widthPixels / 2f ? SWIPE_LEFT_HALF : SWIPE_RIGHT_HALF);
        }
        return true;
    }
}
