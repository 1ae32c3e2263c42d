/*
 * Shows the quiz summary for one quiz, video and schedule as a list. onFragmentReady reads the ids
 * from the fragment arguments, sets up the RecyclerView and starts getQuizSummaryDetail, which
 * fetches the summary rows with Retrofit only when the network is available. The response callback
 * attaches a new adapter over the returned rows, or hides the list and shows the empty or error
 * message in tv_hidden. The progress bar is shown before the request and hidden in both callbacks.
 * contentModelArrayList and videoQuizDetailsAdapter are shared state that both the setup code and
 * the callback replace.
 */
package com.miretia.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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

public class VideoQuizDetailFragment extends BaseFragment {
    private static final String TAG = "VideoSurveyFrag";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.tv_hidden)
    TextView tv_hidden;

    Activity mActivity;
    View view;

    /**
     * Rows shown by the adapter. The list starts empty, and a successful response replaces this
     * reference rather than filling the list.
     */
    ArrayList<GetQuizSummary> contentModelArrayList = new ArrayList<>();
    String userId = "";
    String contentUrl = "";
    private LinearLayoutManager linearLayoutManager = null;
    private VideoQuizDetailsAdapter videoQuizDetailsAdapter;
    int quizSurveyId, videoId, scheduleId;
    /**
     * Learner whose summary is requested for roles 1 and 2. It stays 0 unless the arguments carry
     * a non-zero learnerId.
     */
    int learnerId;


    /**
     * Without a network nothing happens here: the spinner stays hidden and the list keeps whatever
     * adapter it already has. The request is enqueued, so this returns before any rows arrive, and
     * the callbacks update the views later.
     */
    private void getQuizSummaryDetail(int quizSurveyId,int videoId,int scheduleId) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);

            // Roles 1 and 2 request the summary of the given learner, other roles their own
            int userId = 0;
            if(AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2") || AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("1")   )
            {
                userId = learnerId;
            }else {
                 // Example: for a role "3" user whose stored user id is "42", the request goes out
                 // with userId 42 and learnerId is ignored.
                 userId =Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));

            }


            // The service call takes its ids in the order user, quiz/survey, video, schedule,
            // followed by the client id string and this token.
            String auth = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");

            AppControllerPlayMediaShareIQ.getRestClient().getRestService().getQuizSummaryDetail(userId, quizSurveyId, videoId, scheduleId, "YOUR_LMS_CLIENT_ID", auth).enqueue(new Callback<List<GetQuizSummary>>() {
                @Override
                public void onResponse(@NonNull Call<List<GetQuizSummary>> call, @NonNull Response<List<GetQuizSummary>> response) {
                    if (Utils.showLogs) {
                        Log.e(TAG, "getQuizSummaryDetail-----");
                    }
                    // A null body is handled like an empty list, so both cases show the no-content
                    // message.
                    if (response.body() != null) {
                        contentModelArrayList = (ArrayList<GetQuizSummary>) response.body();

                        if (contentModelArrayList.size() > 0) {
                            recyclerview.setVisibility(View.VISIBLE);
                            tv_hidden.setVisibility(View.GONE);
                            // A new adapter is built each time because the field now refers to a
                            // different list object than the one the old adapter held.
                            videoQuizDetailsAdapter = new VideoQuizDetailsAdapter(mActivity, contentModelArrayList);
                            recyclerview.setAdapter(videoQuizDetailsAdapter);
                            videoQuizDetailsAdapter.notifyDataSetChanged();
                        } else {
                            recyclerview.setVisibility(View.GONE);
                            tv_hidden.setVisibility(View.VISIBLE);
                            tv_hidden.setText(R.string.no_content_available);
                        }
                    } else {
                        recyclerview.setVisibility(View.GONE);
                        tv_hidden.setVisibility(View.VISIBLE);
                        tv_hidden.setText(R.string.no_content_available);
                    }
                    // Runs on every response path, so the spinner is cleared whether or not rows
                    // arrived.
                    progress_bar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<List<GetQuizSummary>> call, @NonNull Throwable t) {

                    // On failure the spinner is hidden and the network error message replaces
                    // the list.
                    if (Utils.showLogs) {
                        Log.e(TAG, "getQuizSummaryDetail failed", t);
                    }
                    recyclerview.setVisibility(View.GONE);
                    tv_hidden.setVisibility(View.VISIBLE);
                    tv_hidden.setText(R.string.network_error);
                    progress_bar.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * onFragmentReady reads these arguments: quizSurveyId, videoId, scheduleId and an optional
     * learnerId. Any missing int key reads as 0.
     */
    public static VideoQuizDetailFragment newInstance(Bundle args) {
        VideoQuizDetailFragment f = new VideoQuizDetailFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.recyclerview;
    }

    @Override
    public void onFragmentReady() {
        mActivity = getActivity();

        if(getArguments() != null)
        {
            quizSurveyId = getArguments().getInt("quizSurveyId");
            videoId = getArguments().getInt("videoId");
            scheduleId = getArguments().getInt("scheduleId");

            // Without a learnerId argument, getInt returns the default 0, so learnerId keeps its
            // current value.
            if(getArguments().getInt("learnerId",0) != 0) {
                learnerId = getArguments().getInt("learnerId",0);
            }

        }

        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter code below runs before the response arrives. On first display the else
        // branch therefore attaches an adapter over the empty list, and a later successful
        // response replaces it.
        getQuizSummaryDetail(quizSurveyId,videoId,scheduleId);

        if (videoQuizDetailsAdapter != null) {
            recyclerview.setAdapter(videoQuizDetailsAdapter);
            videoQuizDetailsAdapter.notifyDataSetChanged();
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            videoQuizDetailsAdapter = new VideoQuizDetailsAdapter(mActivity, contentModelArrayList);
            recyclerview.setAdapter(videoQuizDetailsAdapter);
        }


    }

}
