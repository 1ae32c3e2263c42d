// Stand-in for Cutta TagView 1.3 TagView (not served by the registry): one TextView per tag, laid out in wrapping rows.
package com.cunoraz.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class TagView extends ViewGroup {

    private final int margin;
    private final int paddingHorizontal;
    private final int paddingVertical;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        margin = Math.round(5 * dp);
        paddingHorizontal = Math.round(8 * dp);
        paddingVertical = Math.round(5 * dp);
    }

    /**
     * Each tag becomes a plain TextView with no delete mark and no click, long-click or delete
     * listener, all of which the library's TagView wires on the tags it adds.
     */
    public void addTags(List<Tag> tags) {
        for (Tag tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag.text);
            view.setTextColor(tag.tagTextColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize);
            view.setSingleLine(true);
            view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            view.setBackground(tag.background);
            addView(view);
        }
    }

    public void removeAll() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? -1 : MeasureSpec.getSize(widthMeasureSpec);
        int[] size = layoutTags(width, false);
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutTags(r - l, true);
    }

    /** Rows fill up to width (-1: no limit); measures the tags, or places them; returns the used width and height. */
    private int[] layoutTags(int width, boolean place) {
        int left = getPaddingLeft();
        int right = width < 0 ? Integer.MAX_VALUE : width - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedRight = left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!place) {
                child.measure(width < 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                                : MeasureSpec.makeMeasureSpec(Math.max(0, right - left), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (x > left && x + childWidth > right) {
                x = left;
                y += rowHeight + margin;
                rowHeight = 0;
            }
            if (place) {
                child.layout(x, y, x + childWidth, y + childHeight);
            }
            usedRight = Math.max(usedRight, x + childWidth);
            x += childWidth + margin;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        return new int[]{usedRight + getPaddingRight(), y + rowHeight + getPaddingBottom()};
    }
}
