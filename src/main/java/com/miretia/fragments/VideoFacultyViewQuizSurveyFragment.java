/*
 * Loads, for one quiz or survey schedule, the list of learner entries from the REST service and
 * shows them in a RecyclerView, or a "no content" label when nothing comes back. onFragmentReady
 * reads the quiz or survey id, type, schedule and header texts from the arguments, sets up the
 * list and starts the asynchronous fetch. The response callback refills the single
 * getViewQuizSurveys list that every adapter here is built over. The adapter calls
 * showViewSummaryDetails with a row position to open the survey or quiz detail screen. Each resume
 * also sends a delayed local "broadcast_player_pause" broadcast.
 */
package com.miretia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.activity.VideoQuizDetailActivity;
import com.miretia.activity.VideoSurveyDetailActivity;
import com.miretia.adapters.VideoFacultyViewQuizSurveyAdapter;
import com.miretia.responsebody.GetQuizSummary.GetViewQuizSurvey;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoFacultyViewQuizSurveyFragment extends BaseFragment {

    private final static String TAG = "VideoFacultyViewQuizSur";
    /**
     * Host activity, assigned in onFragmentReady; the fetch, the adapters and the detail intents
     * all use it, so that method must run before any of them.
     */
    Activity mActivity;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.tv_hidden)
    TextView tv_hidden;

    @BindView(R.id.txt_quiz_survey_name)
    TextView txt_quiz_survey_name;

    @BindView(R.id.txt_quiz_survey_date)
    TextView txt_quiz_survey_date;

    @BindView(R.id.txt_student_count)
    TextView txt_student_count;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.fl_container_full)
    FrameLayout fl_container_full;

    View view;

    /**
     * The one list instance handed to each adapter; the response callback clears and refills it in
     * place rather than replacing it.
     */
    ArrayList<GetViewQuizSurvey> getViewQuizSurveys = new ArrayList<>();
    String userId = "";
    String contentUrl = "";
    String quizSurveyName = "";
    String quizSurveyDate = "";
    String studentCount = "";
    String questionCount = "";
    int quizSurveyId, type, scheduleId;
    private VideoFacultyViewQuizSurveyAdapter facultyViewQuizSurveyAdapter;
    private LinearLayoutManager linearLayoutManager = null;

    /**
     * Does nothing at all, not even showing the progress bar or the empty label, when no network
     * is available. Otherwise it enqueues the call and updates the views only from the callbacks.
     */
    private void getFacultyViewQuizSurvey(int quizSurveyId, int type, int scheduleId) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String authToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            Call<ResponseBody> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getFacultyViewQuizSurvey(quizSurveyId, type, scheduleId, "YOUR_SECRET_KEY", authToken);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (Utils.showLogs)
                            Log.e(TAG, "getFacultyViewQuizSurvey-------");
                        // A missing body goes straight to the empty state; the return still runs
                        // the finally block below, so the progress bar is hidden on this path too.
                        if(response.body() == null){
                            recyclerview.setVisibility(View.GONE);
                            tv_hidden.setVisibility(View.VISIBLE);
                            tv_hidden.setText(R.string.no_content_available);
                            return;
                        }
                        // Cleared before parsing so a repeated fetch replaces the old rows instead
                        // of appending to them.
                        getViewQuizSurveys.clear();

                        // The body can be read only once; an IOException here lands in the catch
                        // below.
                        String string = response.body().string();
                        if (string != null) {
                            try {
                                // A body that is not a JSON array throws into the inner catch,
                                // leaving the list empty and so showing the no-content label. If
                                // element 3 of 5 is not an object, elements 0 to 2 stay in the
                                // list and the rest are dropped.
                                JSONArray jsonArray = new JSONArray(string);
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        GetViewQuizSurvey getViewQuizSurvey = new GetViewQuizSurvey();
                                        // optInt yields 0 and optString yields "" for missing
                                        // keys, so incomplete entries still become rows.
                                        getViewQuizSurvey.setId(obj.optInt("id"));
                                        getViewQuizSurvey.setLearnerId(obj.optInt("learnerId"));
                                        getViewQuizSurvey.setScheduleId(obj.optInt("scheduleId"));
                                        getViewQuizSurvey.setFullName(obj.optString("fullName"));
                                        getViewQuizSurvey.setName(obj.optString("name"));
                                        getViewQuizSurveys.add(getViewQuizSurvey);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (getViewQuizSurveys.size() > 0) {
                            recyclerview.setVisibility(View.VISIBLE);
                            tv_hidden.setVisibility(View.GONE);
                            // A fresh adapter over the same list replaces the one set in
                            // onFragmentReady.
                            facultyViewQuizSurveyAdapter = new VideoFacultyViewQuizSurveyAdapter(mActivity, VideoFacultyViewQuizSurveyFragment.this, getViewQuizSurveys);
                            recyclerview.setAdapter(facultyViewQuizSurveyAdapter);
                            facultyViewQuizSurveyAdapter.notifyDataSetChanged();
                        } else {
                            recyclerview.setVisibility(View.GONE);
                            tv_hidden.setVisibility(View.VISIBLE);
                            tv_hidden.setText(R.string.no_content_available);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        facultyViewQuizSurveyAdapter.notifyDataSetChanged();
                        recyclerview.setVisibility(View.GONE);
                        tv_hidden.setVisibility(View.VISIBLE);
                        tv_hidden.setText(R.string.no_content_available);
                    } finally {
                        // Runs after every path through onResponse, including the early return and
                        // both catches.
                        progress_bar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // Any transport failure ends in the same visible state as an empty result.
                    progress_bar.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    tv_hidden.setVisibility(View.VISIBLE);
                    tv_hidden.setText(R.string.no_content_available);
                }
            });
        }
    }

    /**
     * Callers pass quizSurveyId, type, scheduleId, name, date, question_count and student_count in
     * the bundle; onFragmentReady reads these keys.
     */
    public static VideoFacultyViewQuizSurveyFragment newInstance(Bundle bundle) {
        VideoFacultyViewQuizSurveyFragment fragment = new VideoFacultyViewQuizSurveyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFragmentReady() {

        mActivity = getActivity();
        if (getArguments() != null) {
            quizSurveyId = getArguments().getInt("quizSurveyId");
            type = getArguments().getInt("type");
            scheduleId = getArguments().getInt("scheduleId");

            // The default of 0 matches neither branch in showViewSummaryDetails, so a missing type
            // makes row taps do nothing.
            type = getArguments().getInt("type", 0);
            questionCount = getArguments().getString("question_count");
            quizSurveyName = getArguments().getString("name");
            quizSurveyDate = getArguments().getString("date");
            txt_quiz_survey_name.setText(getArguments().getString("name"));
            txt_quiz_survey_date.setText(getArguments().getString("date"));
            // The student count text is set but kept hidden.
            txt_student_count.setVisibility(View.GONE);
            txt_student_count.setText(getArguments().getString("student_count"));
        }

        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerview.setLayoutManager(linearLayoutManager);

        // Retrofit delivers the callback on the main thread after this method returns, so the
        // adapter check below sees the state from before this fetch.
        getFacultyViewQuizSurvey(quizSurveyId, type, scheduleId);

        // On a first run the adapter is still null, and the else branch attaches one over the
        // current (usually empty) list so the RecyclerView has an adapter until the response
        // arrives.
        if (facultyViewQuizSurveyAdapter != null) {
            recyclerview.setAdapter(facultyViewQuizSurveyAdapter);
            facultyViewQuizSurveyAdapter.notifyDataSetChanged();
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            facultyViewQuizSurveyAdapter = new VideoFacultyViewQuizSurveyAdapter(mActivity, VideoFacultyViewQuizSurveyFragment.this, getViewQuizSurveys);
            recyclerview.setAdapter(facultyViewQuizSurveyAdapter);
        }
    }

    @Override
    public void onResume() {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("broadcast_player_pause");
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
            }
        }, 500);
        super.onResume();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_view_quiz_survey;
    }

    /**
     * Called with a row position; the row supplies the page name and, for quizzes, the learner id.
     * Type 2 opens the survey detail and type 1 the quiz detail; any other type does nothing.
     * Exceptions, such as a stale position past the list end, are printed and swallowed.
     */
    public void showViewSummaryDetails(int adapterPos) {
        try {
            if (type == 2) {
                Intent intent = new Intent(mActivity, VideoSurveyDetailActivity.class);
                intent.putExtra("quizSurveyId", quizSurveyId);
                intent.putExtra("scheduleId", scheduleId);
                intent.putExtra("pageName", getViewQuizSurveys.get(adapterPos).getFullName());
                intent.putExtra("type", type);
                intent.putExtra("name", quizSurveyName);
                intent.putExtra("date", quizSurveyDate);
                // studentCount is passed on as held in the field; onFragmentReady never assigns
                // it.
                intent.putExtra("student_count", studentCount);
                intent.putExtra("question_count", questionCount);
                startActivity(intent);
            } else if (type == 1) {
                Intent intent = new Intent(mActivity, VideoQuizDetailActivity.class);
                intent.putExtra("quizSurveyId", quizSurveyId);
                // The video id comes from the host when it is a VideoLivePlayActivity; otherwise
                // from the application's detailDialogLive if set, else from its detailDialog.
                intent.putExtra("videoId", mActivity instanceof VideoLivePlayActivity ? ((VideoLivePlayActivity) mActivity).videoID : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null ? AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.videoID : AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID);
                intent.putExtra("scheduleId", scheduleId);
                intent.putExtra("learnerId", getViewQuizSurveys.get(adapterPos).getLearnerId());
                intent.putExtra("pageName", getViewQuizSurveys.get(adapterPos).getName());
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
