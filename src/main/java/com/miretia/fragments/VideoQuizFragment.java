/*
 * Shows the quiz entries that belong to the video being played and keeps that list in the
 * application-wide getQuizAda list, which the adapter displays. onFragmentReady takes survey and
 * history lists from the arguments. It either filters them locally or, for role id "3", starts a
 * server fetch. The non-live fetch is a two-request chain (surveys, then history) that ends in the
 * same filter. The live fetch is a single request with its own filter. Local broadcasts keep the
 * expand icon in step with the player and trigger a refetch after a quiz is attempted. A tapped
 * entry opens VideoQuizDetailActivity.
 */
package com.miretia.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.activity.VideoQuizDetailActivity;
import com.miretia.adapters.VideoQuizAdapter;
import com.miretia.responsebody.GetDummyCommentsResponse.GetCommentsData;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurvey;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurveyHistory;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The BindView fields are filled by ButterKnife from the view ids. Both onFragmentReady and the
 * network callbacks touch them, so they must only run once the views are bound.
 */
public class VideoQuizFragment extends BaseFragment {

    private static final String TAG = "VideoQuizFragment";
    /**
     * Its text is rewritten to "Quiz (n)" after every filter, but onFragmentReady sets the view to
     * GONE and nothing here makes it visible again.
     */
    @BindView(R.id.tv_heading)
    TextView tv_heading;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.img_expand)
    ImageView img_expand;
    /**
     * The empty-state view is shown whenever the filtered list is empty, the response body is
     * null, the request fails or there is no network.
     */
    @BindView(R.id.ll_nothing)
    LinearLayout ll_nothing;

    View view;
    Activity mActivity;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Guards against registering the three receivers twice. onResume sets it and onDestroyView
     * clears it, so they are registered again on the next resume.
     */
    boolean receiver_registered;
    List<GetCommentsData> contentModelArrayList = new ArrayList<>();
    String userId = "";
    String contentUrl = "";

    /**
     * Read from the "type" argument with a default of 0 and only forwarded to the detail activity;
     * it does not decide which surveys are kept.
     */
    int type;
    /**
     * Name, date and question count come from the arguments and are passed through unchanged as
     * extras in showQuizDetails.
     */
    String quizSurveyName = "", quizSurveyDate = "", studentCount = "", questionCount = "";
    private VideoQuizAdapter videoQuizAdapter;
    private LinearLayoutManager linearLayoutManager = null;
    /**
     * Starts as an empty list and is replaced by the "getQuizSurveys" argument or by a server
     * response. The history filter compares against whatever list is stored here at that moment.
     */
    private ArrayList<GetQuizSurvey> getQuizSurveys = new ArrayList<>();
    /**
     * Starts empty and is replaced by the argument or the history response. onFragmentReady uses
     * its size to decide whether a server fetch is needed.
     */
    private ArrayList<GetQuizSurveyHistory> getQuizSurveyHistories = new ArrayList<>();


    /**
     * Runs on "broadcast_player_pause". This is also sent by onClick and showQuizDetails, so the
     * icon shows the collapse drawable whenever the player is paused.
     */
    BroadcastReceiver pause_player = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Setting 0 first clears the current drawable, so the next call loads the resource
                // even when the view already holds it.
                img_expand.setImageResource(0);
                img_expand.setImageResource(R.drawable.collapse_grey);
                if (Utils.showLogs)
                    Log.e(TAG, "pause_player called");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Mirrors pause_player for "broadcast_player_resume" and switches the icon back to the expand
     * drawable.
     */
    BroadcastReceiver resume_player = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "resume_player called");
                img_expand.setImageResource(0);
                img_expand.setImageResource(R.drawable.expand_grey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Registered for "broadcast_quiz_survey_attempted". For role id "3" it refetches through the
     * same live or non-live path that onFragmentReady would pick, so the list reflects the new
     * attempt.
     */
    BroadcastReceiver update_data = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "update_data called");
                if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                    if (mActivity instanceof VideoLivePlayActivity) {
                        getQuizSurveyDetailsLive();
                    } else {
                        getQuizSurveyDetails();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * First step of the non-live chain. It only stores the surveys, then hands off to
     * getQuizSurveyHistoryDetails, which filters, fills getQuizAda, binds the adapter and hides
     * the progress bar. On success this method never touches the list views itself.
     */
    private void getQuizSurveyDetails() {
        try {
            if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
                progress_bar.setVisibility(View.VISIBLE);
                String mUserID = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
                String mAuthToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
                // parseInt throws on a missing or non-numeric preference. The surrounding catch
                // logs it and no request is sent.
                int mInstituteID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
                int mOrgID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));

                // The video id comes from the host VideoLivePlayActivity when there is one.
                // Otherwise it comes from detailDialogLive if that is set, and otherwise from
                // detailDialog. The history request and showQuizDetails use the same lookup.
                Call<List<GetQuizSurvey>> courseCall = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getQuizSurvey(mOrgID, mInstituteID, Integer.parseInt(mUserID), (mActivity instanceof VideoLivePlayActivity) ? ((VideoLivePlayActivity) mActivity).videoID : (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) ? AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.videoID : AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID, "YOUR_APP_ID", mAuthToken);

                courseCall.enqueue(new Callback<List<GetQuizSurvey>>() {
                    @Override
                    public void onResponse(Call<List<GetQuizSurvey>> call, Response<List<GetQuizSurvey>> response) {
                        if (Utils.showLogs)
                            Log.e(TAG, "getQuizSurveyDetails-----");
                        if (response.body() != null) {
                            // Replaces the field so that the history callback filters against this
                            // response and not against the argument list.
                            getQuizSurveys = (ArrayList<GetQuizSurvey>) response.body();

                            // The history request is chained only for role id "3", so the two
                            // requests never run in parallel.
                            if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                                getQuizSurveyHistoryDetails();
                            }
                        } else {
                            // A null body is handled the same way as a failed call: progress
                            // hidden, empty state shown.
                            progress_bar.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.GONE);
                            ll_nothing.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<GetQuizSurvey>> call, Throwable t) {
                        progress_bar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        ll_nothing.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // With no network, no request is made. The alert is shown and the view goes
                // straight to the empty state.
                DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
                progress_bar.setVisibility(View.GONE);
                recyclerview.setVisibility(View.GONE);
                ll_nothing.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Live path: a single request keyed by the course schedule id, filtered here with no history
     * request. There is no surrounding try, so a preference parse error reaches the caller.
     */
    private void getQuizSurveyDetailsLive() {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String mUserID = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String mAuthToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            int mInstituteID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
            int mOrgID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            // The schedule id comes from the host VideoLivePlayActivity's mCourseScheduleId,
            // otherwise from detailDialogLive, which must then be non-null.
            Call<List<GetQuizSurvey>> courseCall = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getQuizSurveyLive(mOrgID, mInstituteID, Integer.parseInt(mUserID), (mActivity instanceof VideoLivePlayActivity) ? ((VideoLivePlayActivity) mActivity).mCourseScheduleId : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.courseScheduleId, "YOUR_APP_ID", mAuthToken);

            courseCall.enqueue(new Callback<List<GetQuizSurvey>>() {
                @Override
                public void onResponse(Call<List<GetQuizSurvey>> call, Response<List<GetQuizSurvey>> response) {
                    if (response.body() != null) {
                        getQuizSurveys = (ArrayList<GetQuizSurvey>) response.body();

                        try {
                            // getQuizAda lives on the application singleton, so it is shared
                            // with anything else that reads it, and each refresh replaces its
                            // contents in place, also when the response is empty.
                            AppControllerPlayMediaShareIQ.getInstance().getQuizAda.clear();
                            if (getQuizSurveys != null && getQuizSurveys.size() > 0) {
                                for (int i = 0; i < getQuizSurveys.size(); i++) {
                                    // Keeps surveys of type 1 with a positive student count. For
                                    // example, entries (type 1, count 0), (type 1, count 3) and
                                    // (type 2, count 5) leave only the second, giving "Quiz (1)".
                                    if (getQuizSurveys.get(i).getStudentCount() > 0 && getQuizSurveys.get(i).getType() == 1) {
                                        AppControllerPlayMediaShareIQ.getInstance().getQuizAda.add(getQuizSurveys.get(i));
                                    }
                                }
                            }

                            if (AppControllerPlayMediaShareIQ.getInstance().getQuizAda.size() > 0) {
                                tv_heading.setText("Quiz (" + AppControllerPlayMediaShareIQ.getInstance().getQuizAda.size() + ")");
                                ll_nothing.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);
                                // A new adapter is built on every refresh, wrapping the shared
                                // list and this fragment.
                                videoQuizAdapter = new VideoQuizAdapter(mActivity, VideoQuizFragment.this, AppControllerPlayMediaShareIQ.getInstance().getQuizAda);
                                recyclerview.setAdapter(videoQuizAdapter);
                            } else {
                                recyclerview.setVisibility(View.GONE);
                                ll_nothing.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Placed after the try so the progress bar is hidden even when filtering
                        // or binding throws.
                        progress_bar.setVisibility(View.GONE);


                    } else {
                        progress_bar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        ll_nothing.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<List<GetQuizSurvey>> call, Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    ll_nothing.setVisibility(View.VISIBLE);
                }
            });
        } else {
            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
            progress_bar.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            ll_nothing.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Second step of the non-live chain. The request sends no user id, so the per-user check
     * happens locally against the response.
     */
    private void getQuizSurveyHistoryDetails() {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);

            String mAuthToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            int mInstituteID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
            int mOrgID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));

            Call<List<GetQuizSurveyHistory>> courseCall = AppControllerPlayMediaShareIQ.getRestClient().getRestService()
                    .getQuizSurveyHistory(mOrgID, mInstituteID, (mActivity instanceof VideoLivePlayActivity) ? ((VideoLivePlayActivity) mActivity).videoID : (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) ? AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.videoID : AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID, "YOUR_APP_ID", mAuthToken);

            courseCall.enqueue(new Callback<List<GetQuizSurveyHistory>>() {
                @Override
                public void onResponse(Call<List<GetQuizSurveyHistory>> call, Response<List<GetQuizSurveyHistory>> response) {
                    if (Utils.showLogs)
                        Log.e(TAG, "getQuizSurveyHistoryDetails-----");
                    if (response.body() != null) {
                        try {
                            // Stored in the field as well, so onFragmentReady and later refreshes
                            // see the latest history.
                            getQuizSurveyHistories = (ArrayList<GetQuizSurveyHistory>) response.body();

                            if (getQuizSurveyHistories != null && getQuizSurveys != null) {
                                // The shared list is cleared before filtering, so an empty
                                // survey or history list leaves nothing from earlier to show.
                                AppControllerPlayMediaShareIQ.getInstance().getQuizAda.clear();
                                if (getQuizSurveys.size() > 0) {
                                    if (getQuizSurveyHistories.size() > 0) {

                                        for (int i = 0; i < getQuizSurveys.size(); i++) {
                                            // A survey is kept when it has type 1 and some history
                                            // entry both lists the current user in
                                            // getQuizSurveyWithResponse and has the same schedule
                                            // id. For example, take surveys S1 (type 1, schedule
                                            // 10), S2 (type 1, schedule 11) and S3 (type 2,
                                            // schedule 10), and histories (schedule 10, users [5])
                                            // and (schedule 11, users [7]). User 5 keeps only S1.
                                            if (getQuizSurveys.get(i).getType() == 1) {

                                                for (int j = 0; j < getQuizSurveyHistories.size(); j++) {

                                                    // The user id preference is parsed on every inner
                                                    // pass, and contains compares the boxed Integer by
                                                    // value.
                                                    if (getQuizSurveyHistories.get(j).getQuizSurveyWithResponse() != null && getQuizSurveyHistories.get(j).getQuizSurveyWithResponse().contains(Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_UserID")))) {
                                                        if (getQuizSurveys.get(i).getScheduleId().equals(getQuizSurveyHistories.get(j).getQuizSurveyScheduleId())) {
                                                            AppControllerPlayMediaShareIQ.getInstance().getQuizAda.add(getQuizSurveys.get(i));
                                                            // Stops at the first matching history entry, so each
                                                            // survey is added at most once, even if several
                                                            // entries match.
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Shared display step. A non-empty list binds a fresh adapter; an
                            // empty one shows the empty state.
                            if (AppControllerPlayMediaShareIQ.getInstance().getQuizAda.size() > 0) {
                                tv_heading.setText("Quiz (" + AppControllerPlayMediaShareIQ.getInstance().getQuizAda.size() + ")");
                                ll_nothing.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);
                                videoQuizAdapter = new VideoQuizAdapter(mActivity, VideoQuizFragment.this, AppControllerPlayMediaShareIQ.getInstance().getQuizAda);
                                recyclerview.setAdapter(videoQuizAdapter);
                            } else {
                                recyclerview.setVisibility(View.GONE);
                                ll_nothing.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // As in the live callback, this runs after the try, so the spinner is
                        // cleared even when the filter throws.
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        progress_bar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        ll_nothing.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<List<GetQuizSurveyHistory>> call, Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    ll_nothing.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // The offline branch matches the other two fetches, using the activity to resolve the
            // strings.
            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.internet_not_available), mActivity.getString(R.string.str_ok), false);
            progress_bar.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            ll_nothing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The bundle keys read in onFragmentReady are "contentUrl", "type", "question_count", "name",
     * "date", "getQuizSurveys" and "getQuizSurveyHistories".
     */
    public static VideoQuizFragment newInstance(Bundle bundle) {
        VideoQuizFragment fragment = new VideoQuizFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayout() {
        // Layout whose ids the BindView fields and the OnClick binding refer to.
        return R.layout.fragment_video_quiz;
    }

    /**
     * Each tap first broadcasts "broadcast_tab_selection" with position 0. It then toggles the
     * host's video layout: a visible layout is hidden and a pause is broadcast; otherwise it is
     * shown and a resume is broadcast.
     */
    @OnClick({R.id.img_expand})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.img_expand:
                    Intent intent = new Intent("broadcast_tab_selection");
                    intent.putExtra("position", 0);
                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                    // The video layout is looked up the same three-way way as the video id: host
                    // VideoLivePlayActivity, then detailDialogLive, then detailDialog.
                    if (((mActivity instanceof VideoLivePlayActivity) ? ((VideoLivePlayActivity) mActivity).mVideoLayout
                            : (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) ? AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mVideoLayout
                            : AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout).getVisibility() == View.VISIBLE) {
                        img_expand.setImageResource(0);
                        img_expand.setImageResource(R.drawable.collapse_grey);
                        ((mActivity instanceof VideoLivePlayActivity) ? ((VideoLivePlayActivity) mActivity).mVideoLayout
                                : (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) ? AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mVideoLayout
                                : AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout).setVisibility(View.GONE);

                        // If this fragment's own receiver is registered, it gets this pause too
                        // and sets the collapse icon a second time.
                        intent = new Intent("broadcast_player_pause");
                        LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                    } else {
                        img_expand.setImageResource(0);
                        img_expand.setImageResource(R.drawable.expand_grey);
                        ((mActivity instanceof VideoLivePlayActivity) ? ((VideoLivePlayActivity) mActivity).mVideoLayout
                                : (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) ? AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mVideoLayout
                                : AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout).setVisibility(View.VISIBLE);

                        intent = new Intent("broadcast_player_resume");
                        LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receivers stay registered while the fragment is only paused or stopped. They are removed
     * here, once the view they update is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checking the flag keeps unregisterReceiver from being called for receivers that were
        // never registered.
        if (receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(pause_player);
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(resume_player);
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_data);
            receiver_registered = false;
        }
    }

    @Override
    public void onFragmentReady() {
        // Every request, every receiver and onResume read mActivity, so this must be assigned
        // before any of them run.
        mActivity = getActivity();
        progress_bar.setVisibility(View.VISIBLE);

        //initialise firebase analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);

        if (getArguments() != null) {
            contentUrl = getArguments().getString("contentUrl");
            type = getArguments().getInt("type", 0);
            questionCount = getArguments().getString("question_count");
            quizSurveyName = getArguments().getString("name");
            quizSurveyDate = getArguments().getString("date");

            // Argument lists replace the defaults only when present, so both fields stay non-null
            // and size() below can always be read.
            if (getArguments().getParcelableArrayList("getQuizSurveys") != null) {
                getQuizSurveys = getArguments().getParcelableArrayList("getQuizSurveys");
            }

            if (getArguments().getParcelableArrayList("getQuizSurveyHistories") != null) {
                getQuizSurveyHistories = getArguments().getParcelableArrayList("getQuizSurveyHistories");
            }
        }

        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerview.setLayoutManager(linearLayoutManager);
        if (Utils.showLogs)
            Log.e(TAG, "getQuizSurveys.size----" + getQuizSurveys.size());
        if (Utils.showLogs)
            Log.e(TAG, "displayQuizHistories.size----" + getQuizSurveyHistories.size());

        // The shared list is emptied first, so nothing from an earlier screen remains when no
        // entry matches.
        AppControllerPlayMediaShareIQ.getInstance().getQuizAda.clear();

        // Records whether a fetch was started that will later hide the progress bar itself.
        boolean requestStarted = false;
        // Both lists non-empty means a local filter with the same rule as the history callback.
        // With no request in this branch, the block below hides the progress bar.
        if (getQuizSurveyHistories.size() > 0 && getQuizSurveys.size() > 0) {
            for (int i = 0; i < getQuizSurveys.size(); i++) {
                if (getQuizSurveys.get(i).getType() == 1) {

                    for (int j = 0; j < getQuizSurveyHistories.size(); j++) {

                        if (getQuizSurveyHistories.get(j).getQuizSurveyWithResponse() != null && getQuizSurveyHistories.get(j).getQuizSurveyWithResponse().contains(Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_UserID")))) {
                            if (getQuizSurveys.get(i).getScheduleId().equals(getQuizSurveyHistories.get(j).getQuizSurveyScheduleId())) {
                                AppControllerPlayMediaShareIQ.getInstance().getQuizAda.add(getQuizSurveys.get(i));
                                break;
                            }
                        }
                    }
                }
            }
        } else if (getQuizSurveyHistories.size() == 0) {
            if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                requestStarted = true;
                if (mActivity instanceof VideoLivePlayActivity) {
                    getQuizSurveyDetailsLive();
                } else {
                    getQuizSurveyDetails();
                }
            }
        } else {
            if (mActivity instanceof VideoLivePlayActivity) {
                if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                    if ((mActivity instanceof VideoLivePlayActivity)) {
                        requestStarted = true;
                        getQuizSurveyDetailsLive();
                    }
                }
            }
        }
        tv_heading.setVisibility(View.GONE);
        tv_heading.setText("Quiz (" + AppControllerPlayMediaShareIQ.getInstance().getQuizAda.size() + ")");
        // When a request was started above, an empty list leaves the progress bar visible,
        // because that request is expected to hide it when it completes.
        if (AppControllerPlayMediaShareIQ.getInstance().getQuizAda.size() > 0) {
            progress_bar.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            // Binds the locally filtered list at once. A fetch started above, if any, will rebind
            // when it completes.
            videoQuizAdapter = new VideoQuizAdapter(mActivity, VideoQuizFragment.this, AppControllerPlayMediaShareIQ.getInstance().getQuizAda);
            recyclerview.setAdapter(videoQuizAdapter);
        } else if (!requestStarted) {
            progress_bar.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            ll_nothing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers the receivers once per view lifetime. A later onResume does nothing until
     * onDestroyView clears the flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_data, new IntentFilter("broadcast_quiz_survey_attempted"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(pause_player, new IntentFilter("broadcast_player_pause"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(resume_player, new IntentFilter("broadcast_player_resume"));
            receiver_registered = true;
        }
    }

    /**
     * Takes an index into getQuizAda. An out-of-range position throws, the catch logs it, and
     * nothing is broadcast or opened. It pauses the player, logs a "video_quiz" analytics event,
     * then starts VideoQuizDetailActivity.
     */
    public void showQuizDetails(int position) {
        try {
            if (AppControllerPlayMediaShareIQ.getInstance().getQuizAda.size() > 0) {
                // Pauses playback before the detail screen opens. The same broadcast updates the
                // expand icon through pause_player.
                Intent intent = new Intent("broadcast_player_pause");
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);

                // Every analytics value is put in as a String, including the numeric survey id,
                // schedule id and type.
                Bundle bundle = new Bundle();
                bundle.putString("profile_id", AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
                bundle.putString("quiz_survey_d", String.valueOf(AppControllerPlayMediaShareIQ.getInstance().getQuizAda.get(position).getId()));
                bundle.putString("schedule_id", String.valueOf(AppControllerPlayMediaShareIQ.getInstance().getQuizAda.get(position).getScheduleId()));
                bundle.putString("quiz_type", String.valueOf(AppControllerPlayMediaShareIQ.getInstance().getQuizAda.get(position).getType()));

                mFirebaseAnalytics.logEvent("video_quiz", bundle);


                Intent mIntent = new Intent(mActivity, VideoQuizDetailActivity.class);
                // Unlike the analytics bundle, the extras carry the survey id and schedule id in
                // their original types.
                mIntent.putExtra("quizSurveyId", AppControllerPlayMediaShareIQ.getInstance().getQuizAda.get(position).getId());
                // Same three-way video id lookup as the requests, so the detail screen is tied to
                // the video this list was loaded for.
                mIntent.putExtra("videoId", (mActivity instanceof VideoLivePlayActivity) ? ((VideoLivePlayActivity) mActivity).videoID : (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) ? AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.videoID : AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID);
                mIntent.putExtra("scheduleId", AppControllerPlayMediaShareIQ.getInstance().getQuizAda.get(position).getScheduleId());
                mIntent.putExtra("pageName", AppControllerPlayMediaShareIQ.getInstance().getQuizAda.get(position).getName());
                // These extras repeat the values taken from the fragment arguments.
                mIntent.putExtra("type", type);
                mIntent.putExtra("name", quizSurveyName);
                mIntent.putExtra("date", quizSurveyDate);
                mIntent.putExtra("student_count", studentCount);
                mIntent.putExtra("question_count", questionCount);
                startActivity(mIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
