/*
 * Lists the learner entries of one quiz or survey schedule, fetched from the server, and opens a
 * per-learner detail screen for a chosen entry. init reads the ids and header texts from the
 * launching intent, sets up the list over getViewQuizSurveys and enqueues the request. The
 * response callback parses a JSON array into that same list, swaps in a new adapter, and shows
 * either the list or a no-content message. showViewSummaryDetails turns a list position into a
 * survey or quiz detail launch and passes the ids and header texts on. onResume sends a player
 * pause broadcast half a second later.
 */
package com.miretia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapters.VideoFacultyViewQuizSurveyAdapter;
import com.miretia.responsebody.GetQuizSummary.GetViewQuizSurvey;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.NetworkFactory;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoFacultyViewQuizSurveyActivity extends AppCompatActivity {


    /**
     * Shared by the adapter and showViewSummaryDetails; emptied and refilled from the server
     * response, so positions are indexes into the latest result.
     */
    ArrayList<GetViewQuizSurvey> getViewQuizSurveys = new ArrayList<>();
    private VideoFacultyViewQuizSurveyAdapter facultyViewQuizSurveyAdapter;
    private LinearLayoutManager linearLayoutManager = null;
    String userId = "";
    String contentUrl = "";
    String pageName = "";
    String quizSurveyName = "";
    String quizSurveyDate = "";
    String studentCount = "";
    String questionCount = "";
    Activity mActivity = VideoFacultyViewQuizSurveyActivity.this;
    View view;
    private static final String TAG = "VideoFacultyViewQuizSur";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_hidden)
    TextView tv_hidden;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.img_toolbarLeftIcon)
    ImageView img_toolbarLeftIcon;
    @BindView(R.id.tvPageName)
    public TextView tvPageName;
    @BindView(R.id.txt_quiz_survey_name)
    TextView txt_quiz_survey_name;
    @BindView(R.id.txt_quiz_survey_date)
    TextView txt_quiz_survey_date;
    @BindView(R.id.txt_student_count)
    TextView txt_student_count;
    @BindView(R.id.txt_questionCount)
    TextView txt_questionCount;
    @BindView(R.id.fla_type)
    FloatingActionButton fla_type;

    /**
     * Set from intent extras, defaulting to 0 when absent; type 1 means quiz and 2 means survey,
     * both for the header icon and for the detail screen chosen, while any other value gets
     * neither.
     */
    int quizSurveyId;
    int type;
    int scheduleId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_quiz_survey);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        if (getIntent() != null) {
            quizSurveyId = getIntent().getIntExtra("quizSurveyId", 0);
            type = getIntent().getIntExtra("type", 0);
            scheduleId = getIntent().getIntExtra("scheduleId", 0);
            pageName = getIntent().getStringExtra("pageName");
            studentCount = getIntent().getStringExtra("student_count");
            questionCount = getIntent().getStringExtra("question_count");
            quizSurveyName = getIntent().getStringExtra("name");
            quizSurveyDate = getIntent().getStringExtra("date");
            txt_quiz_survey_name.setText(quizSurveyName);
            txt_quiz_survey_date.setText(quizSurveyDate);
            // String concatenation: a student_count of "12" shows "Students (12)", and a missing
            // extra shows "Students (null)".
            txt_student_count.setText("Students (" + studentCount + ")");
            txt_questionCount.setText(questionCount);
        }
        if (type == 1) {
            fla_type.setImageResource(R.drawable.quiz_survey);
        } else if (type == 2) {
            fla_type.setImageResource(R.drawable.ic_survey);
        }
        tvPageName.setText(pageName);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The request is asynchronous, so coming from onCreate the adapter is still null at the
        // check below and the else branch attaches one over the still-empty list; the callback
        // replaces it later.
        getFacultyViewQuizSurvey(quizSurveyId, type, scheduleId);
        if (facultyViewQuizSurveyAdapter != null) {
            recyclerview.setAdapter(facultyViewQuizSurveyAdapter);
            facultyViewQuizSurveyAdapter.notifyDataSetChanged();
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            facultyViewQuizSurveyAdapter = new VideoFacultyViewQuizSurveyAdapter(mActivity, null, getViewQuizSurveys);
            recyclerview.setAdapter(facultyViewQuizSurveyAdapter);
        }
        img_toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void getFacultyViewQuizSurvey(int quizSurveyId, int type, int scheduleId) {
        // Offline, no request is made and no message is shown, leaving the empty list in place.
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // The ids go to the request unchanged, with the saved authorization token and an app
            // key string.
            Call<ResponseBody> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getFacultyViewQuizSurvey(quizSurveyId, type, scheduleId, "YOUR_APP_KEY", token);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        // Retrofit gives a null body for unsuccessful HTTP responses, which end in
                        // the no-content message below.
                        if (response.body() != null) {
                            // Cleared before reading, so the list holds only this response's
                            // entries.
                            getViewQuizSurveys.clear();
                            String data = response.body().string();
                            if (data != null) {
                                try {
                                    // The body must be a top-level JSON array of objects; a parse
                                    // failure is caught here and keeps the entries already added,
                                    // so if the third element is not an object, the first two are
                                    // still shown.
                                    JSONArray jsonArray = new JSONArray(data);
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                                            GetViewQuizSurvey getViewQuizSurvey = new GetViewQuizSurvey();

                                            // optInt and optString give 0 and an empty string for
                                            // missing keys instead of throwing.
                                            getViewQuizSurvey.setId(jsonObject.optInt("id"));
                                            getViewQuizSurvey.setLearnerId(jsonObject.optInt("learnerId"));
                                            getViewQuizSurvey.setScheduleId(jsonObject.optInt("scheduleId"));
                                            getViewQuizSurvey.setFullName(jsonObject.optString("fullName"));
                                            getViewQuizSurvey.setName(jsonObject.optString("name"));


                                            getViewQuizSurveys.add(getViewQuizSurvey);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // A fresh adapter is built over the same list rather than notifying
                            // the existing one.
                            if (getViewQuizSurveys.size() > 0) {
                                recyclerview.setVisibility(View.VISIBLE);
                                tv_hidden.setVisibility(View.GONE);
                                facultyViewQuizSurveyAdapter = new VideoFacultyViewQuizSurveyAdapter(mActivity, null, getViewQuizSurveys);
                                recyclerview.setAdapter(facultyViewQuizSurveyAdapter);
                                facultyViewQuizSurveyAdapter.notifyDataSetChanged();
                            } else {
                                recyclerview.setVisibility(View.GONE);
                                tv_hidden.setVisibility(View.VISIBLE);
                                tv_hidden.setText(getResources().getString(R.string.no_content_available));
                            }
                        } else {
                            recyclerview.setVisibility(View.GONE);
                            tv_hidden.setVisibility(View.VISIBLE);
                            tv_hidden.setText(getResources().getString(R.string.no_content_available));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Reached when reading the body fails after the list was cleared, so the
                        // adapter is told about the now empty list before the message replaces it.
                        facultyViewQuizSurveyAdapter.notifyDataSetChanged();
                        recyclerview.setVisibility(View.GONE);
                        tv_hidden.setVisibility(View.VISIBLE);
                        tv_hidden.setText(R.string.no_content_available);
                    }
                    // Hidden after the success, empty-body and IOException paths alike.
                    progress_bar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    tv_hidden.setVisibility(View.VISIBLE);
                    tv_hidden.setText(R.string.no_content_available);
                }
            });

        }
    }

    @Override
    public void onResume() {
        // The pause intent is posted 500 ms after resume on this thread's looper and sent through
        // LocalBroadcastManager with the app controller's context, so only receivers registered in
        // this app for "broadcast_player_pause" get it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("broadcast_player_pause");
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
            }
        }, 500);
        super.onResume();
    }

    /**
     * position indexes getViewQuizSurveys; an out-of-range position throws, the exception is
     * printed and nothing opens. Types other than 1 and 2 open nothing.
     */
    public void showViewSummaryDetails(int position) {
        try {
            if (type == 2) {
                // The survey detail gets the schedule and header values but, unlike the quiz
                // branch, no learner or video id.
                Intent intent = new Intent(mActivity, VideoSurveyDetailActivity.class);
                intent.putExtra("quizSurveyId", quizSurveyId);
                intent.putExtra("scheduleId", scheduleId);
                intent.putExtra("pageName", getViewQuizSurveys.get(position).getFullName());
                intent.putExtra("type", type);
                intent.putExtra("name", quizSurveyName);
                intent.putExtra("date", quizSurveyDate);
                intent.putExtra("student_count", studentCount);
                intent.putExtra("question_count", questionCount);
                startActivity(intent);
            } else if (type == 1) {
                Intent intent = new Intent(mActivity, VideoQuizDetailActivity.class);
                intent.putExtra("quizSurveyId", quizSurveyId);
                int videoID;
                // mActivity is this screen, never the live player: opened from VideoLivePlayActivity (no
                // player dialog) the detail goes without a video id, 0 as when the extra is absent.
                if (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive == null && AppControllerPlayMediaShareIQ.getInstance().detailDialog == null) {
                    videoID = 0;
                } else {
                    // When both dialogs exist the live one wins, so a live dialog with videoID 7
                    // and a regular one with 9 sends 7.
                    videoID = AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null ? AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.videoID : AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID;
                }
                intent.putExtra("videoId", videoID);
                intent.putExtra("scheduleId", scheduleId);
                // The chosen entry supplies the learner id and the full name passed on as
                // pageName.
                intent.putExtra("learnerId", getViewQuizSurveys.get(position).getLearnerId());
                intent.putExtra("pageName", getViewQuizSurveys.get(position).getFullName());
                intent.putExtra("type", type);
                intent.putExtra("name", quizSurveyName);
                intent.putExtra("date", quizSurveyDate);
                intent.putExtra("student_count", studentCount);
                intent.putExtra("question_count", questionCount);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
