/*
 * Runs a quiz or survey one question at a time from the first history entry passed in the fragment
 * arguments, then posts every answer to the server. onFragmentReady loads the questions, copies
 * the current question's choices into the shared
 * AppControllerPlayMediaShareIQ.questionRadioCheckBoxList and calls inflateLayout, which builds
 * radio buttons or check boxes from that list. The two onCheckedChanged listeners record the
 * picked option ids in selectedMakeData. In onClick, Next writes those picks into the model's
 * isChecked flags, moves predecessor forward and rebuilds, while Previous moves back and restores
 * earlier picks. After the last question, prepareJSON turns the whole model into a JSON array and
 * postQuizSurveyDetail sends it, then broadcasts and closes the hosting dialog.
 */
package com.miretia.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.animation.Techniques;
import com.miretia.customviews.CustomTextView;
import com.miretia.responsebody.getQuizSurvey.DisplayQuizSurveyHistory;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurveyHistory;
import com.miretia.responsebody.getQuizSurvey.QuizSurveyWithChoice;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both listener interfaces itself. Each check box registers it, and each radio group
 * registers it, so both kinds of control write into the same selectedMakeData map.
 */
public class QuestionAnswerFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {


    private static final String TAG = "QuestionAnswerFragment";
    /**
     * Set to true by Previous while it restores earlier picks. moveRadioToNextRequest sets it back
     * to false, and so do both listeners when the pick is the option whose id is IsOtherOptionId.
     */
    boolean previous_radio = false;
    boolean parent_tag_shown = false;
    boolean btn_questionSkip_clicked = false;
    boolean last_step = false;
    boolean phone_screen_not_shown = false;
    boolean again_phone_screen_shown = false;
    boolean IsRequired = true;
    int selected_position;
    /**
     * Number of questions in the run. onFragmentReady sets it to the question count, and
     * inflateLayout and onClick compare predecessor against it to pick the Submit label and to
     * decide when to post.
     */
    int step_count = 5;
    /**
     * Zero-based index of the question on screen. onFragmentReady resets it to 0 when history data
     * is present, Next increments it and Previous decrements it, and when it reaches step_count
     * the answers are posted.
     */
    int predecessor = 2;
    /**
     * Counts picks of the option whose id equals IsOtherOptionId while IsOther is "true".
     * inflateLayout, moveRadioToNextRequest and an untick that leaves that option unpicked reset
     * it to 0.
     */
    int clicked_position = 0;
    @BindView(R.id.tv_previous)
    CustomTextView tv_previous;
    @BindView(R.id.tv_submit)
    CustomTextView tv_submit;
    @BindView(R.id.layout_questionExtraOption)
    LinearLayout layout_questionExtraOption;
    @BindView(R.id.layout_questionOption)
    LinearLayout layout_questionOption;
    @BindView(R.id.tv_question_count)
    CustomTextView tv_question_count;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    View view;
    /**
     * Maps an option id string to its checked state, for the question on screen only. A check box
     * adds its id on tick and removes it on untick, and a radio pick replaces the whole map.
     * inflateLayout clears it, so its size is the number of current picks, which onClick checks
     * before moving on.
     */
    HashMap<String, Boolean> selectedMakeData;
    @BindView(R.id.txt_quiz_survey_name)
    CustomTextView txt_quiz_survey_name;
    @BindView(R.id.txt_questionNo)
    CustomTextView txt_questionNo;
    @BindView(R.id.txt_questionText)
    CustomTextView txt_questionText;
    @BindView(R.id.txt_questionText_error)
    CustomTextView txt_questionText_error;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.ll_sub_container)
    RelativeLayout ll_sub_container;
    Techniques techniqueSlideInLeft, techniqueSlideInRight, techniqueShake;
    /**
     * Single-entry maps whose key is the literal "true" and whose value is an option id string.
     * Previous fills it, and inflateLayout ticks each option whose id matches a value. Only
     * Previous clears it, so its entries stay through later Next taps.
     */
    ArrayList<HashMap<String, String>> previous_selected_data;
    /**
     * "RADIO" for a question whose questionType is 0 and "CHECK" for any other type. inflateLayout
     * and onClick both branch on it.
     */
    private String UIControl = "RADIO";
    private String menuQuestionPageNo = "";
    private String QuestionId = "";
    private String StepNumber = "";
    private String AnswerValue = "";
    private String PlaceHolder = "";
    /**
     * Shown in an alert when Next is tapped while no option is picked.
     */
    private String ReqFieldMsg = "Please select an answer";
    private String IsOther = "";
    private String IsOtherOptionId = "";
    /**
     * Comma-joined ids picked at the most recent Next. Next rebuilds it from selectedMakeData, and
     * Previous splits it again to restore picks.
     */
    private String SelectedOptionId = "";
    /**
     * The "type" argument: 1 labels the header as a quiz, and any other value labels it as a
     * survey.
     */
    private int mType;

    /**
     * Starts as an empty list, so the size check in onFragmentReady still works when no list was
     * passed. Only element 0 is ever read.
     */
    private ArrayList<DisplayQuizSurveyHistory> displayQuizSurveyHistories = new ArrayList<>();


    /**
     * Rebuilds the answer area for question predecessor from questionRadioCheckBoxList, so callers
     * must fill that list and set UIControl first. Both branches clear selectedMakeData and the
     * option views, and set the question number, the count and the Next or Submit label. They then
     * add one button per option and tick any option whose id appears in previous_selected_data.
     */
    private void inflateLayout(String controlname) {
        try {
            if (UIControl.equals("RADIO")) {
                selectedMakeData.clear();
                layout_questionOption.removeAllViews();
                layout_questionExtraOption.removeAllViews();
                layout_questionExtraOption.setVisibility(View.GONE);
                tv_submit.setVisibility(View.VISIBLE);
                txt_questionText.setVisibility(View.VISIBLE);
                // Numbers shown are one-based. With predecessor 1 and five questions, this reads
                // "Q2. " and the next line reads "Question 2 of 5".
                txt_questionNo.setText("Q" + (predecessor + 1) + ". ");
                tv_question_count.setText("Question " + (predecessor + 1) + " of " + displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().size());
                clicked_position = 0;
                if (predecessor == step_count - 1) {
                    // It Is the Last Step, So Change The <b>Next</b> button to <b>Submit</b>
                    tv_submit.setText(getResources().getString(R.string.submit));
                } else {
                    tv_submit.setText(getResources().getString(R.string.next));
                }
                // The question text is read from the model at index predecessor, so predecessor
                // must be below the question count whenever this runs.
                txt_questionText.setText(displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuestion());
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


                // The radio group layout is inflated without a parent. It is added to
                // layout_questionOption only after all its buttons are in it.
                View view = inflater.inflate(R.layout.question_answer_radiogroup, null);
                RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
                if (Utils.showLogs)
                    Log.v(TAG, "radio questionRadioCheckBoxList.size().." + AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.size());
                // One LayoutParams object is shared by every radio button of this question.
                RadioGroup.LayoutParams lparam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                lparam.setMargins(0, 10, 5, 5);

                for (int j = 0; j < AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.size(); j++) {

                    RadioButton rb = new RadioButton(getActivity());
                    rb.setButtonDrawable(getResources().getDrawable(R.drawable.radio_selector));
                    rb.setPadding(10, 0, 0, 10);
                    rb.setGravity(Gravity.TOP);
                    // Radio ids are the list index plus 1000, so the group listener can turn
                    // checkedId back into an index: id 1002 is option 2. Check box ids are the
                    // bare index, so the two id ranges do not overlap.
                    rb.setId(j + 1000);
                    rb.setLayoutParams(lparam);
                    rb.setText(AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(j).get("Options"));
                    // Tablets at 320 dpi, which is DisplayMetrics.DENSITY_XHIGH, get medium text.
                    // Other tablets and all phones get small text.
                    if (Utils.isTabletDevice(getActivity())) {
                        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
                        int densityDpi = metrics.densityDpi;
                        if (densityDpi == 320) {
                            rb.setTextAppearance(getActivity(), R.style.TextAppearance_AppCompat_Medium);
                        } else {
                            rb.setTextAppearance(getActivity(), R.style.TextAppearance_AppCompat_Small);
                        }
                    } else {
                        rb.setTextAppearance(getActivity(), R.style.TextAppearance_AppCompat_Small);
                    }


                    rb.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

                    rb.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro-Regular.ttf"));


                    // The group listener is in place before any restored button is checked below,
                    // so a restored radio pick also passes through onCheckedChanged(RadioGroup,
                    // int).
                    radioGroup.setOnCheckedChangeListener(this);
                    radioGroup.addView(rb);

                    // Restore the choices made before returning to this question
                    if (previous_selected_data.size() > 0) {
                        for (int i = 0; i < previous_selected_data.size(); i++) {
                            // Restoration compares each stored id with this option's id, and an
                            // empty stored value is skipped. Example: a stored "12" ticks only the
                            // option whose OptionId is "12", and the containsKey check keeps a
                            // second matching entry from storing it again.
                            if (!previous_selected_data.get(i).get("true").equals("")) {
                                if (previous_selected_data.get(i).get("true").equals("" + AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(j).get("OptionId"))) {
                                    if (Utils.showLogs)
                                        Log.v(TAG + j, " OptionId  " + AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(j).get("OptionId") + " boolean " + previous_selected_data.get(i).get("true"));
                                    if (selectedMakeData.containsKey("" + AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(j).get("OptionId"))) {
                                        if (Utils.showLogs)
                                            Log.v("" + AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(j).get("OptionId"), "" + selectedMakeData.containsKey("" + AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(j).get("OptionId")));
                                    } else {
                                        // The id goes into selectedMakeData before setChecked. A
                                        // restored pick therefore counts toward the
                                        // required-answer check in onClick even if the user taps
                                        // nothing.
                                        selectedMakeData.put(AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(j).get("OptionId"), true);
                                        rb.setChecked(true);
                                        if (Utils.showLogs)
                                            Log.v(TAG + selectedMakeData.size(), "selectedMakeData data " + selectedMakeData.toString());
                                    }

                                }

                            }

                        }
                    }

                }
                // The group is attached to the option area only once every button has been added
                // and any restored pick has been ticked.
                layout_questionOption.setVisibility(View.VISIBLE);
                layout_questionOption.addView(view);

            }
            // Mirrors the RADIO branch, but adds the check boxes directly to layout_questionOption
            // and lets several of them stay ticked.
            if (UIControl.equals("CHECK")) {
                selectedMakeData.clear();
                layout_questionOption.removeAllViews();
                layout_questionExtraOption.removeAllViews();
                layout_questionExtraOption.setVisibility(View.GONE);
                tv_submit.setVisibility(View.VISIBLE);
                txt_questionText.setVisibility(View.VISIBLE);
                clicked_position = 0;
                txt_questionNo.setText("Q" + (predecessor + 1) + ". ");
                tv_question_count.setText("Question " + (predecessor + 1) + " of " + displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().size());
                clicked_position = 0;
                if (predecessor == step_count - 1) {
                    // It Is the Last Step, So Change The <b>Next</b> button to <b>Submit</b>
                    tv_submit.setText(getResources().getString(R.string.submit));
                } else {
                    tv_submit.setText(getResources().getString(R.string.next));
                }
                txt_questionText.setText(displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuestion());


                if (Utils.showLogs)
                    Log.v(TAG, "radio questionRadioCheckBoxList.size().." + AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.size());

                LayoutParams checkBoxLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                checkBoxLayoutParam.setMargins(14, 10, 5, 5);

                layout_questionOption.setVisibility(View.VISIBLE);
                LayoutParams lparam_left = checkBoxLayoutParam;
                for (int j = 0; j < AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.size(); j++) {

                    CheckBox chk = new CheckBox(getActivity());
                    chk.setButtonDrawable(getResources().getDrawable(R.drawable.check_selector));
                    chk.setPadding(10, 0, 0, 10);
                    chk.setGravity(Gravity.TOP);
                    // Each check box id equals its list index (0, 1, 2 and so on).
                    // onCheckedChanged(CompoundButton, boolean) matches that id against its loop
                    // counter z.
                    chk.setId(j);
                    chk.setLayoutParams(lparam_left);
                    chk.setText(AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(j).get("Options"));
                    if (Utils.isTabletDevice(getActivity())) {
                        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
                        int densityDpi = metrics.densityDpi;
                        if (densityDpi == 320) {
                            chk.setTextAppearance(getActivity(), R.style.TextAppearance_AppCompat_Medium);
                        } else {
                            chk.setTextAppearance(getActivity(), R.style.TextAppearance_AppCompat_Small);
                        }
                    } else {
                        chk.setTextAppearance(getActivity(), R.style.TextAppearance_AppCompat_Small);
                    }

                    chk.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

                    chk.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro-Regular.ttf"));


                    // Registered before the restoration below. The setChecked(true) there
                    // therefore also runs the check box listener, which stores the same id again.
                    chk.setOnCheckedChangeListener(this);
                    layout_questionOption.addView(chk);
                    // Restore the choices made before returning to this question
                    if (previous_selected_data.size() > 0) {
                        for (int i = 0; i < previous_selected_data.size(); i++) {
                            if (!previous_selected_data.get(i).get("true").equals("")) {
                                if (previous_selected_data.get(i).get("true").equals("" + AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(j).get("OptionId"))) {
                                    if (Utils.showLogs)
                                        Log.v(TAG + j, " OptionId  " + AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(j).get("OptionId") + " boolean " + previous_selected_data.get(i).get("true"));
                                    if (selectedMakeData.containsKey("" + AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(j).get("OptionId"))) {
                                        if (Utils.showLogs)
                                            Log.v("" + AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(j).get("OptionId"), "" + selectedMakeData.containsKey("" + AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(j).get("OptionId")));
                                    } else {
                                        selectedMakeData.put(AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(j).get("OptionId"), true);
                                        chk.setChecked(true);
                                        if (Utils.showLogs)
                                            Log.v(TAG + selectedMakeData.size(), "selectedMakeData data " + selectedMakeData.toString());
                                    }

                                }

                            }

                        }
                    }


                }
            }
        } catch (Exception ex) {
            // Any exception is printed, and the area stays as far as it was built. An empty
            // history list fails at get(0) in this way.
            ex.printStackTrace();
        }
    }


    /**
     * Hides and empties the extra-option area, resets clicked_position and AnswerValue, and clears
     * previous_radio if Previous had set it; otherwise it only logs. The radio listener calls it
     * whenever the pick is not the option whose id is IsOtherOptionId with IsOther set to "true".
     */
    private void moveRadioToNextRequest() {
        try {
            layout_questionExtraOption.removeAllViews();

            layout_questionExtraOption.setVisibility(View.GONE);
            clicked_position = 0;

            AnswerValue = "";
            if (previous_radio) {
                if (Utils.showLogs)
                    Log.v(TAG, "if moveRadioToNextRequest previous_radio" + previous_radio);
                previous_radio = false;
            } else {
                if (Utils.showLogs)
                    Log.v(TAG, "else moveRadioToNextRequest previous_radio " + previous_radio);

                if (Utils.showLogs)
                    Log.v(TAG, "else moveRadioToNextRequest move fromRadio selected_position....." + selected_position);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Attaches the bundle. onFragmentReady later reads its "type", "displayQuizHistories" and
     * "displaySurveyHistories" entries.
     */
    public static QuestionAnswerFragment newInstance(Bundle bundle) {
        QuestionAnswerFragment fragment = new QuestionAnswerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends the answer array. Without a connection only an alert is shown and the spinner never
     * starts. Otherwise the request runs asynchronously through enqueue, and whichever of the two
     * callbacks runs hides the spinner.
     */
    private void postQuizSurveyDetail(JsonArray jsonArray) {
        if (NetworkFactory.getInstance().isNetworkAvailable(getActivity())) {
            progress_bar.setVisibility(View.VISIBLE);
            // The authorization token saved in shared preferences is sent with the request.
            String AuthToken = AppSharedPreference.getPreferences(getActivity(), "Pref_AuthorizationToken");
            Call<ResponseBody> call = AppControllerPlayMediaShareIQ.getRestClient()
                    .getRestService()
                    .postQuizSurvey(jsonArray, "YOUR_API_KEY", AuthToken);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (Utils.showLogs)
                        Log.e(TAG, "postQuizSurvey-----");

                    // A non-null body counts as success. Other screens are told through a local
                    // broadcast, then the live detail dialog is closed if one is present, and the
                    // plain detail dialog otherwise.
                    if (response.body() != null) {
                        Intent intent = new Intent("broadcast_quiz_survey_attempted");
                        LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);

                        if (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) {
                            AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.onBackPressed2();
                        } else if (AppControllerPlayMediaShareIQ.getInstance().detailDialog != null) {

                            AppControllerPlayMediaShareIQ.getInstance().detailDialog.onBackPressed2();
                        }
                    } else {
                        DialogFactory.getInstance().showAlertDialog(getActivity(), "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);
                    }
                    // The spinner is hidden on every response, including ones with no body. When
                    // there is no body, an error message is shown and the dialog stays open.
                    progress_bar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // On a transport failure the spinner is hidden and the network error alert is
                    // shown, the same alert as for an empty body.
                    progress_bar.setVisibility(View.GONE);
                    DialogFactory.getInstance().showAlertDialog(getActivity(), "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);
                }
            });


        } else {
            DialogFactory.getInstance().showAlertDialog(getActivity(), "", 0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
        }

    }

    /**
     * Builds one JSON object per question of the first history entry. Each object holds the
     * question, its choices with the isChecked flags that Next set, an empty
     * quizSurveyWithResponse array, and the time and duration fields. The finished array is then
     * posted.
     */
    private void prepareJSON() {
        try {
            JsonArray jsonArray = new JsonArray();
            for (int i = 0; i < displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().size(); i++) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("quizSurveyId", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getQuizSurveyId());
                jsonObject.addProperty("quizSurveyName", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getQuizSurveyName());
                jsonObject.addProperty("question", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getQuestion());
                jsonObject.addProperty("questionId", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getQuestionId());
                jsonObject.addProperty("videoId", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getVideoId());
                jsonObject.addProperty("type", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getType());
                jsonObject.addProperty("questionType", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getQuestionType());
                // createdBy is the stored user id parsed as an int. A non-numeric value makes
                // parseInt throw; the catch below prints it, and nothing is posted.
                jsonObject.addProperty("createdBy", Integer.parseInt(AppSharedPreference.getPreferences(getActivity(), "Pref_UserID")));
                jsonObject.addProperty("quizSurveyScheduleId", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getQuizSurveyScheduleId());

                JsonArray jsonArray1 = new JsonArray();
                // Every choice is sent, ticked or not, so the request carries the full option list
                // with an isChecked value for each choice.
                for (int j = 0; j < displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getQuizSurveyWithChoices().size(); j++) {
                    JsonObject jsonObject1 = new JsonObject();
                    jsonObject1.addProperty("id", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getQuizSurveyWithChoices().get(j).getId());
                    jsonObject1.addProperty("choice", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getQuizSurveyWithChoices().get(j).getChoice());
                    jsonObject1.addProperty("questionId", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getQuizSurveyWithChoices().get(j).getQuestionId());
                    jsonObject1.addProperty("questionText", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getQuizSurveyWithChoices().get(j).getQuestionText());
                    jsonObject1.addProperty("questionType", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getQuizSurveyWithChoices().get(j).getQuestionType());
                    jsonObject1.addProperty("quizSurveyScheduleId", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getQuizSurveyWithChoices().get(j).getQuizSurveyScheduleId());
                    jsonObject1.addProperty("isChecked", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getQuizSurveyWithChoices().get(j).getIsChecked());
                    jsonArray1.add(jsonObject1);
                }
                jsonObject.add("quizSurveyWithChoices", jsonArray1);
                jsonObject.add("quizSurveyWithResponse", new JsonArray());
                jsonObject.addProperty("time", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getTime());
                jsonObject.addProperty("duration", displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(i).getDuration());
                jsonArray.add(jsonObject);
            }

            if (Utils.showLogs)
                Log.e(TAG, "prepared JsonArray data" + jsonArray.toString());

            postQuizSurveyDetail(jsonArray);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles both Next/Submit and Previous. Both paths rebuild questionRadioCheckBoxList for the
     * new predecessor before calling inflateLayout, because inflateLayout reads the options only
     * from that shared list.
     */
    @OnClick({R.id.tv_submit, R.id.tv_previous})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_submit:
                // Next goes ahead only while predecessor is at most step_count and the control is
                // RADIO or CHECK. If nothing is picked, the required-answer alert is shown and the
                // same question stays on screen.
                if (step_count > 0) {
                    if (predecessor == step_count || predecessor < step_count) {
                        if (IsRequired) {
                            if (Utils.showLogs)
                                Log.v(TAG, "selectedMakeData.size()..." + selectedMakeData.size());
                            if (UIControl.equalsIgnoreCase("CHECK") || UIControl.equalsIgnoreCase("RADIO")) {
                                if (Utils.showLogs)
                                    Log.v(TAG, "in check..." + selectedMakeData.size());
                                if (selectedMakeData.size() == 0) {
                                    DialogFactory.getInstance().showAlertDialog(getActivity(), "", 0, ReqFieldMsg, getString(R.string.str_ok), false);
                                } else {
                                    SelectedOptionId = "";
                                    txt_questionText_error.setVisibility(View.GONE);
                                    // Copies the map into the model. Every choice is cleared
                                    // first, so only the current selection stays checked.
                                    for (int i = 0; i < displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().size(); i++) {
                                        // Example: for choices with ids 11, 12 and 13, with 11 and
                                        // 13 picked, SelectedOptionId becomes "11,13". In the
                                        // model, 11 and 13 end up checked and 12 unchecked.
                                        String ID = String.valueOf(displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().get(i).getId());
                                        displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().get(i).setIsChecked(false);
                                        for (Map.Entry<String, Boolean> entry : selectedMakeData.entrySet()) {
                                            if (ID.equalsIgnoreCase(entry.getKey())) {
                                                if (i == 0) {
                                                    SelectedOptionId = "" + displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().get(i).getId();
                                                } else if (i > 0) {
                                                    SelectedOptionId = SelectedOptionId + "," + displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().get(i).getId();
                                                }
                                                displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().get(i).setIsChecked(entry.getValue());
                                            }
                                        }

                                    }

                                    // Example with three questions: Next on index 2, labelled
                                    // Submit, makes predecessor 3. That equals step_count, so both
                                    // buttons are hidden and prepareJSON posts the answers instead
                                    // of showing another question.
                                    predecessor++;

                                    // After any Next, predecessor is at least 1, so Previous
                                    // becomes visible. It is hidden again just below when the last
                                    // question has been answered.
                                    if (predecessor > 0) {
                                        tv_previous.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_previous.setVisibility(View.GONE);
                                    }
                                    if (predecessor == step_count) {
                                        tv_submit.setVisibility(View.GONE);
                                        tv_previous.setVisibility(View.GONE);
                                    }

                                    if (predecessor < step_count) {
                                        // The control type is chosen from the next question's
                                        // questionType before its choices are copied into the
                                        // shared list as "OptionId" and "Options" strings.
                                        if (displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuestionType() == 0) {
                                            UIControl = "RADIO";
                                        } else {
                                            UIControl = "CHECK";
                                        }
                                        // The shared list is emptied first so that no options of
                                        // the question just left remain in it.
                                        AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.clear();
                                        for (int i = 0; i < displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().size(); i++) {
                                            HashMap<String, String> hashMap = new HashMap<>();
                                            hashMap.put("OptionId", "" + displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().get(i).getId());
                                            hashMap.put("Options", "" + displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().get(i).getChoice());
                                            AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.add(hashMap);
                                        }
                                        inflateLayout("" + predecessor);

                                    } else {
                                        // The only call to prepareJSON here, reached once
                                        // predecessor equals step_count.
                                        prepareJSON();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.tv_previous:

                // Previous does nothing on the first question.
                if (predecessor > 0) {

                    predecessor--;
                    // After stepping back, the Previous button stays visible only while
                    // predecessor is above 0, so it is hidden at the first question.
                    if (predecessor > 0) {
                        tv_previous.setVisibility(View.VISIBLE);
                    } else {
                        tv_previous.setVisibility(View.GONE);
                    }


                    if (predecessor < step_count) {
                        if (displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuestionType() == 0) {
                            UIControl = "RADIO";
                        } else {
                            UIControl = "CHECK";
                        }
                        AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.clear();
                        for (int i = 0; i < displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().size(); i++) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("OptionId", "" + displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().get(i).getId());
                            hashMap.put("Options", "" + displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().get(i).getChoice());
                            AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.add(hashMap);
                        }

                        // Restores from SelectedOptionId, which holds the ids chosen at the most
                        // recent Next, and from the choices stored as checked for this question.
                        // The rebuild below ticks any of them that belong to this question.
                        previous_selected_data.clear();
                        // Example: SelectedOptionId "11,13" becomes two entries, "11" and "13",
                        // and each entry also sets previous_radio.
                        if (!SelectedOptionId.equalsIgnoreCase("")) {
                            List<String> items = Arrays.asList(SelectedOptionId.split(","));
                            for (int i = 0; i < items.size(); i++) {
                                previous_radio = true;
                                if (Utils.showLogs)
                                    Log.v(TAG + i, "" + items);
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("true", "" + items.get(i));
                                previous_selected_data.add(hashMap);
                            }
                        }
                        for (int i = 0; i < displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().size(); i++) {
                            if (Boolean.TRUE.equals(displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().get(i).getIsChecked())) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("true", "" + displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().get(i).getId());
                                previous_selected_data.add(hashMap);
                            }
                        }


                        inflateLayout("" + predecessor);
                    }
                }
                break;
        }
    }

    @Override
    public void onFragmentReady() {

        techniqueSlideInLeft = Techniques.valueOf("SlideInLeft");
        techniqueSlideInRight = Techniques.valueOf("SlideInRight");
        techniqueShake = Techniques.valueOf("Shake");
        selectedMakeData = new HashMap<>();
        previous_selected_data = new ArrayList<>();
        if (getArguments() != null) {


            mType = getArguments().getInt("type");
            if (getArguments().getParcelableArrayList("displayQuizHistories") != null) {
                displayQuizSurveyHistories = getArguments().getParcelableArrayList("displayQuizHistories");
            }
            if (getArguments().getParcelableArrayList("displaySurveyHistories") != null) {
                displayQuizSurveyHistories = getArguments().getParcelableArrayList("displaySurveyHistories");
            }

        }
        // Without a history entry nothing below runs, and no question is built.
        if (displayQuizSurveyHistories.size() > 0) {

            if (Utils.showLogs)
                Log.e(TAG, "displayQuizSurveyHistories---" + displayQuizSurveyHistories);
            ll_container.setVisibility(View.VISIBLE);
            txt_quiz_survey_name.setText(mType == 1 ? "Quiz - " + displayQuizSurveyHistories.get(0).getName() : "Survey - " + displayQuizSurveyHistories.get(0).getName());

            predecessor = 0;
            // A history with no questions leaves step_count and the option area unchanged.
            if (displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().size() > 0) {
                step_count = displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().size();
                if (displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuestionType() == 0) {
                    UIControl = "RADIO";
                } else {
                    UIControl = "CHECK";
                }
                AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.clear();
                for (int i = 0; i < displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().size(); i++) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("OptionId", "" + displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().get(i).getId());
                    hashMap.put("Options", "" + displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuizSurveyWithChoices().get(i).getChoice());
                    AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.add(hashMap);
                }
                // inflateLayout branches on UIControl, which is set just above from the first
                // question's type.
                inflateLayout("" + displayQuizSurveyHistories.get(0).getGetQuizSurveyHistories().get(predecessor).getQuestionType());

            }
        }

    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_video_question;
    }


    /**
     * Check box listener. It looks for the list index equal to the button id, since each check box
     * id equals its index. A tick stores the option id with true and an untick removes it, so
     * selectedMakeData holds only the ticked ids.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            txt_questionText_error.setVisibility(View.GONE);
            for (int z = 0; z < AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.size(); z++) {
                if (buttonView.getId() == z) {
                    if (buttonView.isChecked()) {

                        if (Utils.showLogs) {
                            Log.v(TAG, "isChecked checkBox " + isChecked + "  position  " + z + " buttonView getId " + buttonView.getId());
                        }
                        buttonView.setChecked(isChecked);
                        selectedMakeData.put(AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(z).get("OptionId"), isChecked);


                    } else {
                        if (Utils.showLogs) {
                            if (Utils.showLogs)
                                Log.e(TAG, "isChecked checkBox " + isChecked + "  position  " + z + " buttonView getId " + buttonView.getId());
                        }
                        buttonView.setChecked(isChecked);
                        selectedMakeData.remove(AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(z).get("OptionId"));

                    }

                    // If this untick leaves the option whose id is IsOtherOptionId unpicked, the
                    // extra-option area is emptied and hidden, and clicked_position and
                    // AnswerValue are reset.
                    if (isChecked == false && !selectedMakeData.containsKey(IsOtherOptionId)) {

                        if (Utils.showLogs)
                            Log.v(TAG, "isChecked == false   " + isChecked);


                        layout_questionExtraOption.removeAllViews();
                        layout_questionExtraOption.setVisibility(View.GONE);
                        clicked_position = 0;

                        AnswerValue = "";
                    } else {
                        Log.v(TAG, "setChecked(false)  " + isChecked);

                    }


                    if (isChecked) {
                        if (Utils.showLogs)
                            Log.v(TAG, "isChecked == true " + isChecked);
                        // Counting happens only when IsOtherOptionId is set and isn't the text
                        // "null", the ticked option has that id, and IsOther is "true". In that
                        // case clicked_position counts the ticks.
                        if (!IsOtherOptionId.equalsIgnoreCase("") && !IsOtherOptionId.equalsIgnoreCase("null")) {
                            if (AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(z).get("OptionId").equals("" + IsOtherOptionId)) {

                                if (IsOther.equalsIgnoreCase("true")) {

                                    if (clicked_position == 0) {
                                        if (Utils.showLogs)
                                            Log.v(TAG + buttonView.isChecked(), " else if selected_position " + selected_position + "  position ");

                                    }
                                    clicked_position++;
                                }
                            }

                            previous_radio = false;


                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Radio group listener, run for every pick in the group, restored picks included. A checkedId
     * of -1, which the group sends when it is cleared, equals no index plus 1000 and is ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            if (Utils.showLogs)
                Log.v(TAG, "onCheckedChanged isChecked Radio" + checkedId);


            txt_questionText_error.setVisibility(View.GONE);
            for (int i = 0; i < AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.size(); i++) {

                if ((checkedId) == (i) + 1000) {
                    RadioButton radio = (RadioButton) group.findViewById(checkedId);
                    if (radio.isChecked()) {
                        // A radio question keeps exactly one entry, because the map is cleared
                        // before the new pick is stored.
                        selectedMakeData.clear();
                        selectedMakeData.put(AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(i).get("OptionId"), true);


                        // Only the option whose id is IsOtherOptionId, with IsOther set to "true",
                        // keeps the extra area and counts the pick. Every other case goes through
                        // moveRadioToNextRequest, which resets that state.
                        if (!IsOtherOptionId.equalsIgnoreCase("") && !IsOtherOptionId.equalsIgnoreCase("null")) {
                            if (AppControllerPlayMediaShareIQ.questionRadioCheckBoxList.get(i).get("OptionId").equals("" + IsOtherOptionId)) {

                                if (IsOther.equalsIgnoreCase("true")) {

                                    if (clicked_position == 0) {
                                        if (Utils.showLogs)
                                            Log.v(TAG, " else if selected_position " + selected_position + "  position ");

                                    }
                                    clicked_position++;
                                    previous_radio = false;
                                } else {
                                    moveRadioToNextRequest();
                                }
                            } else {
                                moveRadioToNextRequest();
                            }


                        } else {
                            moveRadioToNextRequest();
                        }


                    } else {
                        moveRadioToNextRequest();
                    }
                }


            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
