/*
 * Shows one card per survey question, with the question text and a pie chart of how many answers
 * each choice got. For each row, onBindViewHolder copies the row's choice labels into parties and
 * its response texts into display_parties, and only then calls setData, which reads those two
 * fields to build the slices. After that, onBindViewHolder sets the chart's look, legend and
 * selection listener. A tapped slice writes its answer count into the chart's centre. Every step
 * runs inside a catch-all, so a bad row prints a stack trace and does not stop the list.
 */
package com.miretia.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.miretia.R;
import com.miretia.customviews.CustomTextView;
import com.miretia.responsebody.GetSurveySummary.ChoiceList;
import com.miretia.responsebody.GetSurveySummary.GetSurveySummary;
import com.miretia.responsebody.GetSurveySummary.ResponseList;
import com.miretia.utils.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one row per survey question, each showing its choices as a pie chart whose slices
 * weigh the number of answers for each choice. The fields parties and display_parties are overwritten on every bind,
 * so they only describe the row bound last.
 */
public class VideoSurveyDetailsAdapter extends RecyclerView.Adapter implements OnChartValueSelectedListener {

    /**
     * Kept so that typefaces can be loaded from the app assets.
     */
    Context mContext;
    private List<GetSurveySummary> contentModelList;
    View itemView;
    private ViewHolder viewHolder;
    SpannableStringBuilder sb;
    /**
     * Choice labels of the row being bound, one per choice, in list order. Each one becomes a
     * slice label.
     */
    private String[] parties;
    /**
     * Response texts of the row being bound, one per response. They are tallied against parties.
     */
    private String[] display_parties;

    public VideoSurveyDetailsAdapter(Context mContext, List<GetSurveySummary> contentModelList) {
        this.mContext = mContext;
        this.contentModelList = contentModelList;
    }

    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("MPAndroidChart\ndeveloped by Philipp Jahoda");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 14, s.length() - 15, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }

    /**
     * Builds one slice per choice and sets it on pie_chart. count must not exceed parties.length,
     * because parties[i] is read directly in the inner loop.
     */
    private void setData(int count, float range, PieChart pie_chart) {

        try {

            ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

            // every choice gets an empty slice; each answer adds 1 to its choice
            for (int i = 0; i < count; i++) {
                // count equals parties.length when called from onBindViewHolder, so i %
                // parties.length is just i, and each label is the choice at the same index.
                entries.add(new PieEntry((float) ((0) +
                        (0 - 0) *0), parties[i % parties.length]));

                // Each response text matching the choice adds 1 to its weight. For example, two
                // answers on one choice and one on another give two thirds and one third. A null
                // response text throws here, and the catch below swallows it.
                for (int j = 0; j < display_parties.length; j++) {
                    // The match is exact and case-sensitive. A response that matches no choice is
                    // counted nowhere. If two choices share one label, each of them gets the full
                    // count for that label.
                    if (display_parties[j].equals(parties[i])) {
                        // PieEntry values are replaced rather than changed in place. Three matches
                        // for choice 0 raise its value 0 → 1 → 2 → 3.
                        entries.set(i, new PieEntry(entries.get(i).getValue() + 1,
                                parties[i % parties.length]));
                    }
                }
            }

            // The empty label keeps the data set from adding its own name to the legend. The
            // legend then shows only the choice labels.
            PieDataSet dataSet = new PieDataSet(entries, "");

            dataSet.setDrawIcons(false);


            dataSet.setSliceSpace(3f);
            dataSet.setIconsOffset(new MPPointF(0, 40));
            dataSet.setSelectionShift(5f);

            // add a lot of colors

            ArrayList<Integer> colors = new ArrayList<>();
            // Joins several palettes into one list so that questions with many choices still get
            // distinct slice colours.
            for (int c : ColorTemplate.VORDIPLOM_COLORS)
                colors.add(c);
            for (int c : ColorTemplate.JOYFUL_COLORS)
                colors.add(c);
            for (int c : ColorTemplate.COLORFUL_COLORS)
                colors.add(c);
            for (int c : ColorTemplate.LIBERTY_COLORS)
                colors.add(c);
            for (int c : ColorTemplate.PASTEL_COLORS)
                colors.add(c);
            colors.add(ColorTemplate.getHoloBlue());

            dataSet.setColors(colors);

            // The first thirteen palette entries are overwritten with fixed colours, so the first
            // slices of every chart share one colour order.
            colors.set(0, Color.parseColor("#ed8b00"));
            colors.set(1, Color.parseColor("#2fc32f"));
            colors.set(2, Color.parseColor("#FF5733"));
            colors.set(3, Color.parseColor("#eab404"));
            colors.set(4, Color.parseColor("#de672c"));
            colors.set(5, Color.parseColor("#ec2e2e"));
            colors.set(6, Color.parseColor("#d5429b"));
            colors.set(7, Color.parseColor("#6f52b8"));
            colors.set(8, Color.parseColor("#1c7cd5"));
            colors.set(9, Color.parseColor("#56b9f7"));
            colors.set(10, Color.parseColor("#0ae8eb"));
            colors.set(11, Color.parseColor("#545454"));
            colors.set(12, Color.parseColor("#b0dc0b"));


            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter(pie_chart));
            data.setValueTextSize(12f);
            // The slice values are drawn in a transparent colour, so only the black entry labels
            // set in onBindViewHolder are visible on the slices.
            data.setValueTextColor(Color.TRANSPARENT);
            data.setValueTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/SourceSansPro-Regular.ttf"));
            pie_chart.setData(data);


            // undo all highlights
            pie_chart.highlightValues(null);

            // Asks the chart to redraw with the new data.
            pie_chart.invalidate();

        } catch (Exception e) {
            // Any failure, such as a null response text, is only printed. The chart then does not
            // get this row's new data.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return contentModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        try {

            // Only this adapter's own ViewHolder type has the views that are bound below.
            if (holder instanceof ViewHolder) {
                viewHolder = (ViewHolder) holder;
                viewHolder.txt_questionNo.setText("Question " + (position + 1));

                // Adds a question mark only when the text contains none anywhere. "How was it"
                // becomes "How was it?", while "Why? Explain" is left as it is.
                viewHolder.txt_questionText.setText(contentModelList.get(position).getQuestion().contains("?") ? contentModelList.get(position).getQuestion() : contentModelList.get(position).getQuestion() + "?");

                // labels of all choices
                parties = new String[contentModelList.get(position).getChoiceList().size()];

                for (int i = 0; i < contentModelList.get(position).getChoiceList().size(); i++) {
                    parties[i] = contentModelList.get(position).getChoiceList().get(i).getChoice();
                }

                // The arrays are rebuilt for this row just before setData, because setData reads
                // only these fields and not the row model.
                display_parties = new String[contentModelList.get(position).getResponseList().size()];

                for (int i = 0; i < contentModelList.get(position).getResponseList().size(); i++) {
                    display_parties[i] = contentModelList.get(position).getResponseList().get(i).getResponseText();
                }

                // Both count and range are the number of choices, so every choice gets exactly one
                // slice.
                setData(parties.length, parties.length, viewHolder.pie_chart);

                // Percent mode sets how slice values are formatted. It does not change the counts
                // stored in the entries, which the selection listener reads.
                viewHolder.pie_chart.setUsePercentValues(true);
                viewHolder.pie_chart.setDrawSlicesUnderHole(true);
                viewHolder.pie_chart.getDescription().setEnabled(false);

                viewHolder.pie_chart.setExtraOffsets(5, 10, 5, 5);

                viewHolder.pie_chart.setDragDecelerationFrictionCoef(0.95f);

                viewHolder.pie_chart.setDrawHoleEnabled(true);
                viewHolder.pie_chart.setHoleColor(Color.WHITE);

                viewHolder.pie_chart.setTransparentCircleColor(Color.WHITE);
                viewHolder.pie_chart.setTransparentCircleAlpha(110);

                viewHolder.pie_chart.setHoleRadius(28f);
                viewHolder.pie_chart.setTransparentCircleRadius(41f);

                viewHolder.pie_chart.setDrawCenterText(true);
                // A 270° rotation starts the first slice at the top of the circle.
                viewHolder.pie_chart.setRotationAngle(270);
                // enable rotation of the chart by touch
                viewHolder.pie_chart.setRotationEnabled(true);
                viewHolder.pie_chart.setHighlightPerTapEnabled(true);

                // This adapter's logging callbacks are set first and then replaced by the
                // center-text listener below, which is the one in effect.
                viewHolder.pie_chart.setOnChartValueSelectedListener(this);

                // Captures this row's chart. Tap callbacks then change that chart even after the
                // shared viewHolder field has moved on to another row.
                final PieChart rowChart = viewHolder.pie_chart;

                // add a selection listener
                viewHolder.pie_chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

                    @Override
                    public void onNothingSelected() {
                        // Clearing the selection hides the centre text until the next slice with a
                        // nonzero value is tapped.
                        rowChart.setDrawCenterText(false);
                    }

                    @Override
                    public void onValueSelected(Entry e, Highlight h) {

                        if (e instanceof PieEntry) {

                            float f = ((PieEntry) e).getValue();
                            // A slice with zero answers leaves the centre text as it was.
                            if(f > 0){
                                rowChart.setDrawCenterText(true);
                                // Shows the raw count with two decimals over a second line. A
                                // slice with 3 answers shows "3.00" and then "ECTS".
                                rowChart.setCenterText(String.format("%.2f\n" + "ECTS", f));
                            }
                        }

                    }

                });
                // Limits how far from a slice a tap may land and still select it.
                viewHolder.pie_chart.setMaxHighlightDistance(30);

                // Pre-highlights the first slice of the chart's single data set.
                Highlight highlight = new Highlight(0f, 0, 0);
                viewHolder.pie_chart.highlightValues(new Highlight[]{highlight});

                // The slices grow in over 1400 ms each time the row is bound.
                viewHolder.pie_chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

                // The legend goes horizontally below the chart, outside the drawing area, with
                // 10-unit gaps between entries.
                Legend l = viewHolder.pie_chart.getLegend();
                l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                l.setDrawInside(false);
                l.setXEntrySpace(10f);
                l.setYEntrySpace(10f);
                l.setYOffset(0f);

                // entry label styling
                viewHolder.pie_chart.setEntryLabelColor(Color.BLACK);
                // Loads the font file from the app assets on every bind.
                viewHolder.pie_chart.setEntryLabelTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/SourceSansPro-Regular.ttf"));
                viewHolder.pie_chart.setEntryLabelTextSize(14f);

            }
        } catch (Exception e) {
            // Any failure in binding, such as a null question or choice list, is printed and
            // leaves the row partly filled.
            e.printStackTrace();
        }
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // itemView keeps only the view inflated most recently.
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_survey_details, parent, false);

        return new ViewHolder(itemView);
    }

    /**
     * Logging callback for the adapter itself. onBindViewHolder sets the chart listener to a new
     * object right after setting it to this one.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Stops before the logging line reads the entry.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", index: " + h.getX()
                        + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    /**
     * Holds references to the question number, question text, chart and container views that
     * onBindViewHolder fills.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomTextView txt_questionNo, txt_questionText;
        PieChart pie_chart;
        RelativeLayout ll_sub_container;

        public ViewHolder(View view) {
            super(view);

            ll_sub_container = view.findViewById(R.id.ll_sub_container);
            txt_questionText = view.findViewById(R.id.txt_questionText);
            txt_questionNo = view.findViewById(R.id.txt_questionNo);
            pie_chart = view.findViewById(R.id.pie_chart);


        }


    }


    private class pieChartOnChartValueSelectedListener implements OnChartValueSelectedListener {

        @Override
        public void onValueSelected(Entry e, Highlight h) {

            PieEntry pe = (PieEntry) e;

            Log.e("VAL SELECTED", "Value: " + e.getY() + ", index: " + h.getX()
                    + ", DataSet index: ");

            Log.e("LABEL", pe.getLabel());

            if (e instanceof PieEntry) {
            ((PieEntry) e).getValue();
            }
        }

        @Override
        public void onNothingSelected() {

        }
    }
}
