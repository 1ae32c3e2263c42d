// Stand-in for MPAndroidChart v3.0.3 charts.PieChart (not served by the registry): plain slices, hole, labels, centre text and a legend; tap selects, drag rotates.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final RectF oval = new RectF();
    private PieData data;
    private Highlight[] highlights;
    private OnChartValueSelectedListener selectionListener;
    private boolean usePercentValues;
    private boolean drawSlicesUnderHole;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private boolean rotationEnabled = true;
    private boolean highlightPerTap = true;
    private CharSequence centerText = "";
    private float extraLeft, extraTop, extraRight, extraBottom;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float rotationAngle = 270f;
    private float maxHighlightDistance = 500f;
    private float entryLabelTextSize = 13f;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private int entryLabelColor = Color.WHITE;
    private Typeface entryLabelTypeface;
    private float phaseY = 1f;
    private float centerX, centerY, radius;
    private float downX, downY, lastTouchAngle;
    private boolean dragging;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
        drawSlicesUnderHole = enabled;
    }

    public boolean isDrawSlicesUnderHoleEnabled() {
        return drawSlicesUnderHole;
    }

    /** In dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the chart radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    /** In percent of the chart radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /** In degrees, clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle % 360f;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** In dp; as in the library, a pie chart selects only taps inside the pie, whatever this is. */
    public void setMaxHighlightDistance(float distanceDp) {
        maxHighlightDistance = distanceDp;
    }

    public float getMaxHighlightDistance() {
        return maxHighlightDistance;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelTypeface = typeface;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Highlights the slices whose index is a highlight's x (data set 0); null clears. Does not call the listener. */
    public void highlightValues(Highlight[] highs) {
        highlights = highs;
        invalidate();
    }

    /** Grows the slices from nothing over durationMillis. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(Easing.getEasingFunctionFromOption(easing));
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        if (data == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        PieDataSet set = data.getDataSet();
        float legendHeight = drawLegend(canvas, set, dp);
        float left = getPaddingLeft() + extraLeft * dp;
        float top = getPaddingTop() + extraTop * dp;
        float right = getWidth() - getPaddingRight() - extraRight * dp;
        float bottom = getHeight() - getPaddingBottom() - extraBottom * dp;
        if (!legend.isDrawInsideEnabled() && legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += legendHeight;
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                bottom -= legendHeight;
            }
        }
        float shift = set.getSelectionShift() * dp;
        centerX = (left + right) / 2f;
        centerY = (top + bottom) / 2f;
        radius = Math.max(0f, Math.min(right - left, bottom - top) / 2f - shift);
        float sum = set.getYValueSum();
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = sweepOf(set, i, sum);
            float r = isHighlighted(i) ? radius + shift : radius;
            oval.set(centerX - r, centerY - r, centerX + r, centerY + r);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            if (set.getSliceSpace() > 0 && sweep > 0) {
                paint.setColor(holeColor);
                paint.setStrokeWidth(set.getSliceSpace() * dp);
                double rad = Math.toRadians(angle);
                canvas.drawLine(centerX, centerY, centerX + r * (float) Math.cos(rad), centerY + r * (float) Math.sin(rad), paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadiusPercent / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadiusPercent / 100f, paint);
        }
        drawLabels(canvas, set, sum, dp);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(null);
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(12 * dp);
            String[] lines = centerText.toString().split("\n");
            float lineHeight = paint.getFontSpacing();
            float y = centerY - lineHeight * (lines.length - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, centerX, y, paint);
                y += lineHeight;
            }
        }
        if (description.isEnabled() && description.getText() != null) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(8 * dp);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - 5 * dp, getHeight() - getPaddingBottom() - 5 * dp, paint);
        }
    }

    private float sweepOf(PieDataSet set, int index, float sum) {
        return sum == 0 ? 0 : Math.abs(set.getEntryForIndex(index).getY()) / sum * 360f * phaseY;
    }

    private boolean isHighlighted(int index) {
        if (highlights != null) {
            for (Highlight h : highlights) {
                if (h != null && h.getDataSetIndex() == 0 && (int) h.getX() == index) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Entry label and formatted value in the middle of each non-empty slice. */
    private void drawLabels(Canvas canvas, PieDataSet set, float sum, float dp) {
        float labelRadius = drawHole ? radius * (1f + holeRadiusPercent / 100f) / 2f : radius * 0.6f;
        float angle = rotationAngle;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = sweepOf(set, i, sum);
            if (sweep > 0) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = centerX + labelRadius * (float) Math.cos(mid);
                float y = centerY + labelRadius * (float) Math.sin(mid);
                float value = usePercentValues && sum != 0 ? Math.abs(entry.getY()) / sum * 100f : entry.getY();
                String text = data.getValueFormatter() != null
                        ? data.getValueFormatter().getFormattedValue(value, entry, 0, viewPortHandler)
                        : String.format(Locale.US, "%.1f", value);
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(data.getValueTextSize() * dp);
                paint.setTypeface(data.getValueTypeface());
                canvas.drawText(text, x, y, paint);
                if (entry.getLabel() != null) {
                    paint.setColor(entryLabelColor);
                    paint.setTextSize(entryLabelTextSize * dp);
                    paint.setTypeface(entryLabelTypeface);
                    canvas.drawText(entry.getLabel(), x, y + paint.getFontSpacing(), paint);
                }
            }
            angle += sweep;
        }
    }

    /** One row (or column) of colour squares with the entry labels; returns its height. */
    private float drawLegend(Canvas canvas, PieDataSet set, float dp) {
        paint.setTextSize(legend.getTextSize() * dp);
        paint.setTypeface(null);
        paint.setTextAlign(Paint.Align.LEFT);
        boolean horizontal = legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float form = legend.getFormSize() * dp;
        float formToText = 5 * dp;
        float lineHeight = paint.getFontSpacing();
        float xSpace = legend.getXEntrySpace() * dp;
        float ySpace = legend.getYEntrySpace() * dp;
        float width = 0;
        float height = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float entryWidth = form + formToText + paint.measureText(String.valueOf(set.getEntryForIndex(i).getLabel()));
            if (horizontal) {
                width += entryWidth + (i > 0 ? xSpace : 0);
                height = lineHeight;
            } else {
                width = Math.max(width, entryWidth);
                height += lineHeight + (i > 0 ? ySpace : 0);
            }
        }
        float xOffset = 5 * dp;
        float yOffset = legend.getYOffset() * dp;
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? getPaddingLeft() + xOffset
                : legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER ? (getWidth() - width) / 2f
                : getWidth() - getPaddingRight() - xOffset - width;
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? getPaddingTop() + yOffset
                : legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER ? (getHeight() - height) / 2f
                : getHeight() - getPaddingBottom() - yOffset - height;
        float startX = x;
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = String.valueOf(set.getEntryForIndex(i).getLabel());
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, y + (lineHeight - form) / 2f, x + form, y + (lineHeight + form) / 2f, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(label, x + form + formToText, y + lineHeight - paint.descent(), paint);
            if (horizontal) {
                x += form + formToText + paint.measureText(label) + xSpace;
            } else {
                x = startX;
                y += lineHeight + ySpace;
            }
        }
        return height + yOffset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || radius <= 0) {
            return super.onTouchEvent(event);
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(event.getY() - centerY, event.getX() - centerX));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastTouchAngle = touchAngle;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = rotationEnabled;
                }
                if (dragging) {
                    setRotationAngle(rotationAngle + touchAngle - lastTouchAngle);
                    invalidate();
                }
                lastTouchAngle = touchAngle;
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && highlightPerTap) {
                    selectAt(event.getX(), event.getY(), touchAngle);
                }
                return true;
            default:
                return true;
        }
    }

    /** Tapping a slice selects it, tapping it again or outside the pie clears the selection. */
    private void selectAt(float x, float y, float touchAngle) {
        PieDataSet set = data.getDataSet();
        int index = -1;
        float distance = (float) Math.hypot(x - centerX, y - centerY);
        if (distance <= radius) {
            float angle = ((touchAngle - rotationAngle) % 360f + 360f) % 360f;
            float sum = set.getYValueSum();
            float end = 0;
            for (int i = 0; i < set.getEntryCount() && index < 0; i++) {
                end += sweepOf(set, i, sum);
                if (angle < end) {
                    index = i;
                }
            }
        }
        if (index < 0 || isHighlighted(index)) {
            highlights = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            Highlight highlight = new Highlight(index, 0, -1);
            highlights = new Highlight[]{highlight};
            if (selectionListener != null) {
                selectionListener.onValueSelected(set.getEntryForIndex(index), highlight);
            }
        }
        invalidate();
    }
}
