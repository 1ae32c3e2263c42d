/*
 * Renders a read-only quiz summary, one row per question, showing the question, every choice and
 * the correct answers. onBindViewHolder picks radio or checkbox mode from the question type and
 * stores it in UIControl, then calls inflateLayout, which builds disabled option buttons from the
 * choice list. Each button is checked when its choice id appears in the question's response list.
 * The choices flagged as answers are joined with commas into the answer text.
 */
package com.miretia.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miretia.R;
import com.miretia.customviews.CustomTextView;
import com.miretia.responsebody.GetQuizSummary.ChoiceList;
import com.miretia.responsebody.GetQuizSummary.GetQuizSummary;
import com.miretia.responsebody.GetQuizSummary.ResponseList;
import com.miretia.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class VideoQuizDetailsAdapter extends
        RecyclerView.Adapter {

    /**
     * Used as the tag for verbose logs, which are written only while Utils.showLogs is true.
     */
    private final String TAG = "VideoQuizDetails";
    Context mContext;
    SpannableStringBuilder sb;
    View itemView;
    private ViewHolder viewHolder;
    private ArrayList<GetQuizSummary> questionRadioCheckBoxList;
    /**
     * Replaced on every bind with the current question's choices, so it carries nothing from one
     * row to the next.
     */
    private List<ChoiceList> previous_selected_data;
    /**
     * Shared state: onBindViewHolder sets it to "RADIO" or "CHECK" just before calling
     * inflateLayout, which reads it, so inflateLayout is only valid right after that assignment
     * for the same position.
     */
    private String UIControl;

    public VideoQuizDetailsAdapter(Context mContext, ArrayList<GetQuizSummary> questionRadioCheckBoxList) {
        this.mContext = mContext;
        this.questionRadioCheckBoxList = questionRadioCheckBoxList;
    }

    @Override
    public int getItemCount() {
        return questionRadioCheckBoxList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Only holders created by onCreateViewHolder pass this check; any other holder is left
        // untouched.
        if (holder instanceof ViewHolder) {
            viewHolder = (ViewHolder) holder;

            // Question type 0 gives radio buttons; any other value, for example 1 or 2, gives
            // checkboxes.
            if (questionRadioCheckBoxList.get(position).getQuestionType() == 0) {
                UIControl = "RADIO";
            } else {
                UIControl = "CHECK";
            }

            inflateLayout(position, viewHolder.layout_questionOption, viewHolder.ll_sub_container, viewHolder.txt_questionText, viewHolder.txt_questionNo, viewHolder.txt_answerText, viewHolder.txt_answer);

        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quiz_details, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Fills one recycled row for the question at pos, using the branch picked by UIControl;
     * ll_sub_container and txt_answerText are passed in but not read here.
     */
    private void inflateLayout(int pos, LinearLayout layout_questionOption, RelativeLayout ll_sub_container, CustomTextView txt_questionText, CustomTextView txt_questionNo, CustomTextView txt_answerText, CustomTextView txt_answer) {

        try {
            if (UIControl.equals("RADIO")) {
                // Rows are recycled, so the old options must be removed first, or the choices of
                // an earlier question would stay beside the new ones.
                layout_questionOption.removeAllViews();
                txt_answer.setVisibility(View.VISIBLE);
                txt_questionText.setVisibility(View.VISIBLE);
                // For example, pos 2 shows "Question 3. ", with a trailing dot that the checkbox
                // branch leaves out.
                txt_questionNo.setText("Question " + (pos + 1) + ". ");
                // A "?" is added only when the text has none anywhere: "Name the capital" becomes
                // "Name the capital?", while "Why? Explain" stays as it is.
                txt_questionText.setText(questionRadioCheckBoxList.get(pos).getQuestion().contains("?") ? questionRadioCheckBoxList.get(pos).getQuestion() : questionRadioCheckBoxList.get(pos).getQuestion() + "?");

                View convertView = null;
                LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent; layout_questionOption supplies its layout params when
                // the group is added at the end of this branch.
                convertView = mLayoutInflater.inflate(R.layout.question_answer_radiogroup, null);
                RadioGroup radiogroup = (RadioGroup) convertView
                        .findViewById(R.id.radioGroup);

                if (Utils.showLogs)
                    Log.v(TAG, "radio questionRadioCheckBoxList.size().." + questionRadioCheckBoxList.size());


                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT);
                // One params object is shared by every button in the group.
                layoutParams.setMargins(0, 0, 5, 5);

                previous_selected_data = questionRadioCheckBoxList.get(pos).getChoiceList();
                String previous_selected_answer = "";
                if (previous_selected_data.size() > 0) {
                    for (int m = 0; m < previous_selected_data.size(); m++) {

                        RadioButton rb = new RadioButton(mContext);
                        rb.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.radio_selector));
                        rb.setPadding(10, 0, 0, 10);
                        rb.setGravity(Gravity.TOP);
                        // radio button ids are offset by 1000 from the choice index
                        rb.setId(m + 1000);

                        rb.setLayoutParams(layoutParams);
                        // Disabled buttons only display the stored state; the user cannot change a
                        // selection here.
                        rb.setEnabled(false);

                        // Only tablets at xhigh density get the medium text style; every other
                        // device gets the small one.
                        if (Utils.isTabletDevice(mContext)) {
                            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
                            if (metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
                                rb.setTextAppearance(mContext, R.style.TextAppearance_AppCompat_Medium);
                            } else {
                                rb.setTextAppearance(mContext, R.style.TextAppearance_AppCompat_Small);
                            }
                        } else {
                            rb.setTextAppearance(mContext, R.style.TextAppearance_AppCompat_Small);
                        }
                        rb.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        rb.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/SourceSansPro-Regular.ttf"));


                        // Choices with isAnswer above 0 are the correct ones, joined by commas:
                        // choices A(1), B(0), C(1) give "A,C".
                        if (previous_selected_data.get(m).getIsAnswer() > 0) {
                            previous_selected_answer = previous_selected_answer.length() > 0 ? (previous_selected_answer + "," + previous_selected_data.get(m).getChoice()) : previous_selected_data.get(m).getChoice();
                        }

                        // Each response's choice id is compared with this choice's id, and every
                        // comparison resets the checked state, so the last response in the list
                        // decides whether this button ends up checked.
                        for (int i = 0; i < questionRadioCheckBoxList.get(pos).getResponseList().size(); i++) {

                            if (previous_selected_data.get(m).getId().equals(((ResponseList) questionRadioCheckBoxList.get(pos).getResponseList().get(i)).getChoiceId())) {
                                rb.setChecked(true);
                            } else {
                                rb.setChecked(false);
                            }
                        }

                        rb.setText(previous_selected_data.get(m).getChoice());
                        radiogroup.addView(rb);

                    }

                    // This is set only when there are choices; with an empty list, txt_answer
                    // keeps the text from the question this holder showed before.
                    txt_answer.setText(previous_selected_answer);
                }

                layout_questionOption.setVisibility(View.VISIBLE);
                layout_questionOption.addView(convertView);
            }


            // This is a separate if, not an else, but UIControl holds exactly one of the two
            // values, so only one branch runs per bind.
            if (UIControl.equals("CHECK")) {
                layout_questionOption.removeAllViews();
                txt_answer.setVisibility(View.VISIBLE);
                txt_questionText.setVisibility(View.VISIBLE);
                txt_questionNo.setText("Question " + (pos + 1));
                txt_questionText.setText(questionRadioCheckBoxList.get(pos).getQuestion().contains("?") ? questionRadioCheckBoxList.get(pos).getQuestion() : questionRadioCheckBoxList.get(pos).getQuestion() + "?");


                if (Utils.showLogs)
                    Log.v(TAG, "radio questionRadioCheckBoxList.size().." + questionRadioCheckBoxList.size());

                LinearLayout.LayoutParams layoutSurvey = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 20-pixel left margin indents the checkboxes; the radio buttons have no left
                // margin.
                layoutSurvey.setMargins(20, 5, 5, 5);

                layout_questionOption.setVisibility(View.VISIBLE);

                previous_selected_data = questionRadioCheckBoxList.get(pos).getChoiceList();
                String previous_selected_answer1 = "";
                if (previous_selected_data.size() > 0) {
                    for (int i = 0; i < previous_selected_data.size(); i++) {

                        CheckBox cb = new CheckBox(mContext);
                        cb.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.check_selector));
                        cb.setPadding(10, 0, 0, 10);
                        cb.setGravity(Gravity.TOP);
                        // Every checkbox gets the same id; unlike radio buttons, they are not in a
                        // group that tracks ids.
                        cb.setId(0);
                        cb.setLayoutParams(layoutSurvey);
                        cb.setEnabled(false);
                        if (Utils.isTabletDevice(mContext)) {
                            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
                            if (metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
                                cb.setTextAppearance(mContext, R.style.TextAppearance_AppCompat_Medium);
                            } else {
                                cb.setTextAppearance(mContext, R.style.TextAppearance_AppCompat_Small);
                            }
                        } else {
                            cb.setTextAppearance(mContext, R.style.TextAppearance_AppCompat_Small);
                        }
                        cb.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        cb.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/SourceSansPro-Regular.ttf"));


                        if (previous_selected_data.get(i).getIsAnswer() > 0) {
                            previous_selected_answer1 = previous_selected_answer1.length() > 0 ? (previous_selected_answer1 + "," + previous_selected_data.get(i).getChoice()) : previous_selected_data.get(i).getChoice();
                        }

                        // A box is only ever checked here, never unchecked, and a new CheckBox
                        // starts unchecked, so any single matching response leaves it checked.
                        for (int j = 0; j < questionRadioCheckBoxList.get(pos).getResponseList().size(); j++) {

                            if (previous_selected_data.get(i).getId().equals(((ResponseList) questionRadioCheckBoxList.get(pos).getResponseList().get(j)).getChoiceId())) {
                                cb.setChecked(true);
                            }
                        }

                        cb.setText(previous_selected_data.get(i).getChoice());

                        // Boxes go straight into layout_questionOption with no group around them,
                        // so several can show as checked at once.
                        layout_questionOption.addView(cb);

                    }

                    txt_answer.setText(previous_selected_answer1);
                }
            }

        } catch (Exception e) {
            // Any exception, for example from a null question or choice list, is only printed, and
            // the row keeps whatever views were added before the failure.
            e.printStackTrace();
        }

    }

    /**
     * Looks up the row_quiz_details views once per inflated row, so each bind reuses them without
     * calling findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomTextView txt_questionNo;
        CustomTextView txt_questionText;
        CustomTextView txt_answerText;
        CustomTextView txt_answer;
        CustomTextView txt_point;
        LinearLayout layout_questionOption;
        RelativeLayout ll_sub_container;


        public ViewHolder(View view) {
            super(view);

            layout_questionOption = (LinearLayout) view.findViewById(R.id.layout_questionOption);
            ll_sub_container = (RelativeLayout) view.findViewById(R.id.ll_sub_container);
            txt_questionText = (CustomTextView) view.findViewById(R.id.txt_questionText);
            txt_questionNo = (CustomTextView) view.findViewById(R.id.txt_questionNo);
            txt_answerText = (CustomTextView) view.findViewById(R.id.txt_answerText);
            txt_answer = (CustomTextView) view.findViewById(R.id.txt_answer);
            txt_point = (CustomTextView) view.findViewById(R.id.txt_point);
        }
    }


}
