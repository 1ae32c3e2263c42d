/*
 * Shows one quiz or survey summary for a learner or for the current user. onCreate binds the views
 * and calls init. init reads the ids and header texts from the launching intent, sets the type
 * icon and title, then starts an asynchronous request. It installs an adapter over the still-empty
 * list. When the response arrives, the callback swaps in a new list and adapter, or shows a
 * no-content message. The progress bar is visible only while a request is in flight.
 */
package com.miretia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapters.VideoQuizDetailsAdapter;
import com.miretia.responsebody.GetQuizSummary.GetQuizSummary;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoQuizDetailActivity extends AppCompatActivity {

    @BindView(R.id.img_toolbarLeftIcon)
    ImageView img_toolbarLeftIcon;
    /**
     * These ids keep their default of 0 when the intent omits them, and 0 is then sent to the
     * server as is.
     */
    int scheduleId;
    int videoId;
    int quizSurveyId;
    int learnerId;
    int type;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.fla_type)
    FloatingActionButton fla_type;
    @BindView(R.id.tvPageName)
    public TextView tvPageName;
    @BindView(R.id.txt_quiz_survey_name)
    TextView txt_quiz_survey_name;
    @BindView(R.id.tv_hidden)
    TextView tv_hidden;

    @BindView(R.id.txt_quiz_survey_date)
    TextView txt_quiz_survey_date;
    @BindView(R.id.txt_questionCount)
    TextView txt_questionCount;
    private VideoQuizDetailsAdapter videoQuizDetailsAdapter;
    View view;
    /**
     * Starts empty so the first adapter has a list to show. Each response replaces it with the
     * returned list rather than adding to it.
     */
    ArrayList<GetQuizSummary> contentModelArrayList = new ArrayList<>();
    /**
     * The String field userId is shadowed by an int local in getQuizSummaryDetail and is not read
     * there.
     */
    String userId = "", contentUrl = "", pageName = "",quizSurveyName="",quizSurveyDate="",studentCount = "",questionCount="";
    private static final String TAG = "VideoSurveyAct";
    private LinearLayoutManager linearLayoutManager = null;
    Activity mActivity = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_quiz_survey_details);
        // Binding must happen before init, because init writes to the bound text views and the
        // recycler view.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        if (getIntent() != null) {
            quizSurveyId = getIntent().getIntExtra("quizSurveyId", 0);
            videoId = getIntent().getIntExtra("videoId", 0);
            scheduleId = getIntent().getIntExtra("scheduleId", 0);
            pageName = getIntent().getStringExtra("pageName");
            // learnerId is set only for a non-zero extra, which leaves the same value 0 when the
            // extra is absent.
            if (getIntent().getIntExtra("learnerId", 0) != 0) {
                learnerId = getIntent().getIntExtra("learnerId", 0);
            }
            type = getIntent().getIntExtra("type", 0);
            questionCount = getIntent().getStringExtra("question_count");
            quizSurveyName = getIntent().getStringExtra("name");
            quizSurveyDate = getIntent().getStringExtra("date");
            txt_quiz_survey_name.setText(quizSurveyName);
            txt_quiz_survey_date.setText(quizSurveyDate);
            txt_questionCount.setText(questionCount);
        }

        // Type 1 and type 2 each choose an icon. Any other value, including the default 0, leaves
        // the button's layout icon in place.
        if (type == 1) {
            fla_type.setImageResource(R.drawable.quiz_survey);
        } else if (type == 2) {
            fla_type.setImageResource(R.drawable.ic_survey);
        }

        tvPageName.setText(pageName);

        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerview.setLayoutManager(linearLayoutManager);

        // enqueue returns before any response arrives, so on this path from onCreate the adapter
        // is still null and the else branch runs.
        getQuizSummaryDetail(quizSurveyId, videoId, scheduleId);

        if (videoQuizDetailsAdapter != null) {
            recyclerview.setAdapter(videoQuizDetailsAdapter);
            videoQuizDetailsAdapter.notifyDataSetChanged();
        } else {
            // The empty adapter keeps the list area valid until the callback replaces the adapter
            // with one holding the server data.
            recyclerview.setVisibility(View.VISIBLE);
            videoQuizDetailsAdapter = new VideoQuizDetailsAdapter(mActivity, contentModelArrayList);
            recyclerview.setAdapter(videoQuizDetailsAdapter);
        }

        img_toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    private void getQuizSummaryDetail(int quizSurveyId, int videoId, int scheduleId) {


        // Without a network nothing is requested: the progress bar stays hidden and the empty list
        // remains, with no message shown.
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            int userId = 0;
            // Roles 1 and 2 view a learner's summary; other roles view their own
            if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2") || AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("1")) {

                // For these roles, the learnerId passed in the intent is the user whose summary is
                // fetched; 0 is used if none was passed.
                userId = learnerId;
            } else {
                userId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
            }
            String Auth_token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");

            // The user id, quiz/survey id, video id and schedule id are passed together with the
            // stored authorization token.
            Call<List<GetQuizSummary>> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getQuizSummaryDetail(userId, quizSurveyId, videoId, scheduleId, "YOUR_API_KEY", Auth_token);
            call.enqueue(new Callback<List<GetQuizSummary>>() {
                @Override
                public void onResponse(@NonNull Call<List<GetQuizSummary>> call, @NonNull Response<List<GetQuizSummary>> response) {

                    if (Utils.showLogs)
                        Log.e(TAG, "getQuizSummaryDetail-----");

                    // A null body gets the same no-content view as an empty list.
                    if (response.body() != null) {
                        contentModelArrayList = (ArrayList<GetQuizSummary>) response.body();
                        if (contentModelArrayList.size() > 0) {
                            recyclerview.setVisibility(View.VISIBLE);
                            tv_hidden.setVisibility(View.GONE);
                            // A new adapter is built over the returned list instead of updating
                            // the earlier one, which still holds the old empty list.
                            videoQuizDetailsAdapter = new VideoQuizDetailsAdapter(mActivity, contentModelArrayList);
                            recyclerview.setAdapter(videoQuizDetailsAdapter);
                            videoQuizDetailsAdapter.notifyDataSetChanged();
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

                    // Hidden after every body outcome, so the spinner ends whichever branch ran.
                    progress_bar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<List<GetQuizSummary>> call, @NonNull Throwable t) {
                    // On failure the spinner is hidden and the network error message replaces
                    // the empty list.
                    if (Utils.showLogs)
                        Log.e(TAG, "getQuizSummaryDetail failed", t);
                    recyclerview.setVisibility(View.GONE);
                    tv_hidden.setVisibility(View.VISIBLE);
                    tv_hidden.setText(getResources().getString(R.string.network_error));
                    progress_bar.setVisibility(View.GONE);
                }
            });
        }
    }


}
