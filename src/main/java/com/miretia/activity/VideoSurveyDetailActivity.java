/*
 * Shows the summary of a quiz or survey: header values come from intent extras, and a list of
 * GetSurveySummary items is fetched from the server into a RecyclerView. onCreate binds the views
 * and calls init, which fills the header, picks the type icon, chooses a fetch by the stored role
 * id, and installs an adapter over the still-empty list. The fetch is asynchronous, so its
 * callback runs later, replaces the list and adapter, or shows a no-content message instead. The
 * progress bar is shown while a call is in flight and hidden on both success and failure.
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
import com.miretia.adapters.VideoSurveyDetailsAdapter;
import com.miretia.responsebody.GetSurveySummary.GetSurveySummary;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoSurveyDetailActivity extends AppCompatActivity {
    String userId = "";
    String contentUrl = "";
    String quizSurveyName = "";
    String quizSurveyDate = "";
    /**
     * A missing string extra returns null, which replaces the empty default assigned here.
     */
    String studentCount = "";
    String questionCount = "";

    /**
     * These ints fall back to 0 when the matching extra is absent.
     */
    int quizSurveyId;
    int scheduleId;
    int type;


    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.tv_hidden)
    TextView tv_hidden;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.tvPageName)
    public TextView tvPageName;

    @BindView(R.id.img_toolbarLeftIcon)
    ImageView img_toolbarLeftIcon;

    @BindView(R.id.txt_quiz_survey_name)
    TextView txt_quiz_survey_name;
    @BindView(R.id.txt_quiz_survey_date)
    TextView txt_quiz_survey_date;
    @BindView(R.id.txt_questionCount)
    TextView txt_questionCount;
    @BindView(R.id.fla_type)
    FloatingActionButton fla_type;

    View view;

    /**
     * Starts empty so init can install an adapter before any response, and is replaced wholesale
     * by the response body rather than appended to.
     */
    List<GetSurveySummary> contentModelArrayList = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager = null;

    /**
     * Null until init or a successful response creates it; each response builds a new adapter
     * rather than updating this one.
     */
    private VideoSurveyDetailsAdapter videoSurveyDetailsAdapter;

    /**
     * Context used for preferences, network checks, the layout manager and adapters.
     */
    Activity mActivity = VideoSurveyDetailActivity.this;
    private static final String TAG = "VideoSurveyAct";

    String pageName = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_quiz_survey_details);
        // Binding must follow setContentView so the ids exist, and must precede init, which uses
        // every bound view.
        ButterKnife.bind(this);

        init();

    }

    private void init() {

        if (getIntent() != null) {
            // Both ids are passed unchanged to whichever fetch runs below; 0 is sent when they are
            // absent.
            quizSurveyId = getIntent().getIntExtra("quizSurveyId", 0);
            scheduleId = getIntent().getIntExtra("scheduleId", 0);
            pageName = getIntent().getStringExtra("pageName");
            type = getIntent().getIntExtra("type", 0);
            questionCount = getIntent().getStringExtra("question_count");
            quizSurveyName = getIntent().getStringExtra("name");
            quizSurveyDate = getIntent().getStringExtra("date");
            txt_quiz_survey_name.setText(quizSurveyName);
            txt_quiz_survey_date.setText(quizSurveyDate);
            txt_questionCount.setText(questionCount);
        }
        // Type 1 shows the quiz icon and type 2 the survey icon; any other value, including the
        // default 0, keeps whatever the layout sets.
        if (type == 1) {
            fla_type.setImageResource(R.drawable.quiz_survey);
        } else if (type == 2) {
            fla_type.setImageResource(R.drawable.ic_survey);
        }

        tvPageName.setText(pageName);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerview.setLayoutManager(linearLayoutManager);

        // Role ids "1" and "2" take the faculty fetch and "3" takes the other; any other role
        // starts no fetch, so the list stays empty and the no-content text is never shown.
        if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2") || AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("1")) {
            getFacultySurveySummaryDetail(quizSurveyId, scheduleId);
        }
        if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
            getSurveySummaryDetail(quizSurveyId, scheduleId);
        }

        // This runs right after the call is enqueued and before its response arrives, so on first
        // init the adapter is still null and the else branch shows an adapter over the empty list.
        if (videoSurveyDetailsAdapter != null) {
            recyclerview.setAdapter(videoSurveyDetailsAdapter);
            videoSurveyDetailsAdapter.notifyDataSetChanged();
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            videoSurveyDetailsAdapter = new VideoSurveyDetailsAdapter(mActivity, contentModelArrayList);
            recyclerview.setAdapter(videoSurveyDetailsAdapter);
        }
        // The toolbar's left icon acts as a back button.
        img_toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Requests summary items for the given ids only when a network is available; otherwise nothing
     * happens, the progress bar stays hidden and the list stays empty. The call carries the
     * authentication key and the access token saved in preferences.
     */
    private void getFacultySurveySummaryDetail(int quizSurveyId, int scheduleId) {
        String authenticationKey = "YOUR_AUTHENTICATION_KEY";
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String userID = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String accessToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            Call<List<GetSurveySummary>> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getSurveySummaryDetail(quizSurveyId, scheduleId, authenticationKey, accessToken);
            // Retrofit on Android delivers these callbacks on the main thread, which is why the
            // views are updated directly inside them.
            call.enqueue(new Callback<List<GetSurveySummary>>() {
                @Override
                public void onResponse(@NonNull Call<List<GetSurveySummary>> call, @NonNull Response<List<GetSurveySummary>> response) {
                    if (Utils.showLogs) {
                        Log.e(TAG, "getSurveySummaryDetail-----");
                    }
                    // Retrofit gives a null body for unsuccessful responses, so error statuses
                    // also end in the no-content message.
                    if (response.body() != null) {
                        contentModelArrayList = response.body();
                        // With, say, three items the list is shown and the message hidden; with
                        // zero items the list is hidden and the message shown.
                        if (contentModelArrayList.size() > 0) {
                            recyclerview.setVisibility(View.VISIBLE);
                            tv_hidden.setVisibility(View.GONE);
                            videoSurveyDetailsAdapter = new VideoSurveyDetailsAdapter(mActivity, contentModelArrayList);
                            recyclerview.setAdapter(videoSurveyDetailsAdapter);
                            videoSurveyDetailsAdapter.notifyDataSetChanged();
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
                    // Reached on every response path, so the spinner never stays visible after a
                    // reply.
                    progress_bar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<List<GetSurveySummary>> call, @NonNull Throwable t) {
                    // On a failed call the spinner is hidden and the failure message is shown;
                    // the list keeps its earlier state.
                    if (Utils.showLogs) {
                        Log.e(TAG, "getSurveySummaryDetail failed", t);
                    }
                    tv_hidden.setVisibility(View.VISIBLE);
                    tv_hidden.setText(getResources().getString(R.string.network_error));
                    progress_bar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Used for role "3"; it issues the same service call with the same arguments and handles the
     * reply the same way as the faculty variant above.
     */
    private void getSurveySummaryDetail(int quizSurveyId, int scheduleId) {
        String authenticationKey = "YOUR_AUTHENTICATION_KEY";
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String userID = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String accessToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            Call<List<GetSurveySummary>> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getSurveySummaryDetail(quizSurveyId, scheduleId, authenticationKey, accessToken);
            call.enqueue(new Callback<List<GetSurveySummary>>() {
                @Override
                public void onResponse(@NonNull Call<List<GetSurveySummary>> call, @NonNull Response<List<GetSurveySummary>> response) {
                    if (Utils.showLogs) {
                        Log.e(TAG, "getSurveySummaryDetail-----");
                    }
                    if (response.body() != null) {
                        contentModelArrayList = response.body();
                        if (contentModelArrayList.size() > 0) {
                            recyclerview.setVisibility(View.VISIBLE);
                            tv_hidden.setVisibility(View.GONE);
                            videoSurveyDetailsAdapter = new VideoSurveyDetailsAdapter(mActivity, contentModelArrayList);
                            recyclerview.setAdapter(videoSurveyDetailsAdapter);
                            videoSurveyDetailsAdapter.notifyDataSetChanged();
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
                    progress_bar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<List<GetSurveySummary>> call, @NonNull Throwable t) {
                    if (Utils.showLogs) {
                        Log.e(TAG, "getSurveySummaryDetail failed", t);
                    }
                    tv_hidden.setVisibility(View.VISIBLE);
                    tv_hidden.setText(getResources().getString(R.string.network_error));
                    progress_bar.setVisibility(View.GONE);
                }
            });
        }
    }


}
