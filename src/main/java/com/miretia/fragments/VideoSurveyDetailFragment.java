/*
 * Shows a survey summary for one survey and schedule as a list, choosing the request by the stored
 * role. onFragmentReady reads quizSurveyId and scheduleId from the arguments and sets up the
 * RecyclerView. It then calls getFacultySurveySummaryDetail for roles "1" and "2", or
 * getSurveySummaryDetail for role "3"; any other role sends no request. Both methods send the same
 * Retrofit request. Their callbacks attach a new adapter over the returned rows, or show the empty
 * or network-error message in tv_hidden, and then hide the progress bar. contentModelArrayList and
 * videoSurveyDetailsAdapter are shared between the setup code and the callbacks.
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

public class VideoSurveyDetailFragment extends BaseFragment {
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
     * Rows bound to the adapter. A successful response replaces this reference with the response
     * body list.
     */
    List<GetSurveySummary> contentModelArrayList = new ArrayList<>();
    String userId = "";
    String contentUrl = "";
    private LinearLayoutManager linearLayoutManager = null;
    private VideoSurveyDetailsAdapter videoSurveyDetailsAdapter;
    /**
     * Both ids default to 0 when the arguments lack them, and 0 is then sent unchanged.
     */
    int quizSurveyId , scheduleId;


    /**
     * Used for roles "1" and "2". The request carries only the survey and schedule ids, the client
     * id string and the token; it has no user id. Without a network the method returns at once and
     * the spinner stays hidden.
     */
    private void getFacultySurveySummaryDetail(int quizSurveyId, int scheduleId) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);

            AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

            String auth = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");

            AppControllerPlayMediaShareIQ.getRestClient().getRestService().getSurveySummaryDetail(quizSurveyId, scheduleId, "YOUR_LMS_CLIENT_ID", auth).enqueue(new Callback<List<GetSurveySummary>>() {
                @Override
                public void onResponse(@NonNull Call<List<GetSurveySummary>> call, @NonNull Response<List<GetSurveySummary>> response) {
                    if (Utils.showLogs) {
                        Log.e(TAG, "getSurveySummaryDetail-----");
                    }
                    // A null body gets the same no-content message as an empty list.
                    if (response.body() != null) {
                        contentModelArrayList = response.body();

                        if (contentModelArrayList.size() > 0) {
                            recyclerview.setVisibility(View.VISIBLE);
                            tv_hidden.setVisibility(View.GONE);
                            // The adapter is rebuilt because the field now points at the new list
                            // returned in the body.
                            videoSurveyDetailsAdapter = new VideoSurveyDetailsAdapter(mActivity, contentModelArrayList);
                            recyclerview.setAdapter(videoSurveyDetailsAdapter);
                            videoSurveyDetailsAdapter.notifyDataSetChanged();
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
                    progress_bar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<List<GetSurveySummary>> call, @NonNull Throwable t) {

                    // On failure the spinner is hidden and the network error message is shown.
                    tv_hidden.setVisibility(View.VISIBLE);
                    // Unlike the response paths, failure leaves the recyclerview's visibility
                    // unchanged, so any rows already on screen stay visible alongside the message.
                    tv_hidden.setText(R.string.network_error);
                    progress_bar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Used for role "3". It sends the same request as getFacultySurveySummaryDetail and handles
     * the reply the same way; only its log text differs.
     */
    private void getSurveySummaryDetail(int quizSurveyId, int scheduleId) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);

            AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

            String auth = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");

            AppControllerPlayMediaShareIQ.getRestClient().getRestService().getSurveySummaryDetail(quizSurveyId, scheduleId, "YOUR_LMS_CLIENT_ID", auth).enqueue(new Callback<List<GetSurveySummary>>() {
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
                            tv_hidden.setText(R.string.no_content_available);
                        }
                    } else {
                        recyclerview.setVisibility(View.GONE);
                        tv_hidden.setVisibility(View.VISIBLE);
                        tv_hidden.setText(R.string.no_content_available);
                    }
                    progress_bar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<List<GetSurveySummary>> call, @NonNull Throwable t) {

                    // On failure only the message and the spinner change, and nothing is logged.
                    tv_hidden.setVisibility(View.VISIBLE);
                    tv_hidden.setText(R.string.network_error);
                    progress_bar.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * The fragment expects quizSurveyId and scheduleId as int arguments. Both are read in
     * onFragmentReady.
     */
    public static VideoSurveyDetailFragment newInstance(Bundle args) {
        VideoSurveyDetailFragment f = new VideoSurveyDetailFragment();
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
            scheduleId = getArguments().getInt("scheduleId");

        }

        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Example: role "2" calls the faculty method and role "3" calls the other one. Role "4"
        // calls neither, so the spinner never shows and the list keeps the empty adapter attached
        // below.
        if(AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2") || AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("1")) {
            getFacultySurveySummaryDetail(quizSurveyId, scheduleId);
        }
        if(AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3"))
        {
            getSurveySummaryDetail(quizSurveyId, scheduleId);
        }

        // This runs before any response, so on first display the else branch attaches an adapter
        // over the empty list. A later successful response replaces that adapter.
        if (videoSurveyDetailsAdapter != null) {
            recyclerview.setAdapter(videoSurveyDetailsAdapter);
            videoSurveyDetailsAdapter.notifyDataSetChanged();
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            videoSurveyDetailsAdapter = new VideoSurveyDetailsAdapter(mActivity, contentModelArrayList);
            recyclerview.setAdapter(videoSurveyDetailsAdapter);
        }


    }

}
