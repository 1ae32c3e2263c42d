/*
 * Declares callbacks for a single tap and for horizontal and vertical scrolling.
 */
package com.miretia.gesture;

public interface VideoGestureListener {
    void onSingleTap();
    void onHorizontalScroll(boolean move);
    void onVerticalScroll(float percent, int what);
}
