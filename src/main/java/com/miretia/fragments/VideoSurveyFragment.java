/*
 * Shows the surveys attached to the current video as a list, with a button that hides or shows the
 * video player. The rows live in getSurveysAda on the AppControllerPlayMediaShareIQ singleton.
 * onFragmentReady and the fetch callbacks clear and refill that list, and each VideoSurveyAdapter
 * built here is given it. onFragmentReady first filters the survey and history lists passed in the
 * arguments. When no history list is passed, it fetches instead: getQuizSurveyDetails followed by
 * getQuizSurveyHistoryDetails, or getQuizSurveyDetailsLive when hosted by VideoLivePlayActivity.
 * Local broadcasts keep the expand icon in step with the player and trigger refetches; they are
 * registered in onResume and removed in onDestroyView.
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

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.activity.VideoSurveyDetailActivity;
import com.miretia.adapters.VideoSurveyAdapter;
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
 * The video layout, video ID and course schedule ID are read from VideoLivePlayActivity when it
 * hosts the fragment, otherwise from the controller's detailDialogLive or detailDialog, so one of
 * those must be available.
 */
public class VideoSurveyFragment extends BaseFragment {

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_heading)
    TextView tv_heading;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    @BindView(R.id.img_expand)
    ImageView img_expand;
    /**
     * Set once in onFragmentReady; the adapter is rebuilt after each load rather than updated in
     * place.
     */
    private LinearLayoutManager linearLayoutManager = null;
    private VideoSurveyAdapter videoSurveyAdapter;
    List<GetCommentsData> contentModelArrayList = new ArrayList<GetCommentsData>();
    private FirebaseAnalytics mFirebaseAnalytics;
    String userId = "", contentUrl = "", quizSurveyName = "", quizSurveyDate = "";
    String studentCount = "", questionCount = "";
    /**
     * Read from the arguments with a default of 0 and only forwarded to the detail screen in
     * showSurveyDetails.
     */
    int type;
    private static final String TAG = "VideoSurveyFrag";
    /**
     * Guards against registering the three receivers twice across repeated onResume calls;
     * onDestroyView resets it after unregistering.
     */
    boolean receiver_registered;
    View view;
    /**
     * Set at the start of onFragmentReady and used as the Context for preferences, network checks,
     * broadcasts and adapters; onResume and onDestroyView depend on it already being set.
     */
    Activity mActivity;
    /**
     * Both lists start empty so the size checks in onFragmentReady work when the arguments carry
     * no list; a fetch replaces each with its response body cast to ArrayList.
     */
    private ArrayList<GetQuizSurvey> getQuizSurveys = new ArrayList<>();
    private ArrayList<GetQuizSurveyHistory> getQuizSurveyHistories = new ArrayList<>();

    /**
     * Handles "broadcast_player_pause", including the one onClick sends itself, by switching the
     * icon to the collapse drawable; the resource is cleared with 0 before the new one is set.
     */
    BroadcastReceiver pause_player = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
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
     * Mirror of pause_player for "broadcast_player_resume": switches the icon back to the expand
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
     * Handles "broadcast_quiz_survey_attempted" by rerunning the same fetch that onFragmentReady
     * picks when no history was passed, so the list reflects a new attempt. Any exception, such as
     * a failed preference parse in getQuizSurveyDetailsLive, is printed and ignored.
     */
    BroadcastReceiver update_data = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "update_data called");

                if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                    // The live screen fetches by course schedule in one request; any other host
                    // fetches by video ID and then chains the history request.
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

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_video_survery;
    }

    /**
     * Only attaches the bundle. onFragmentReady later reads contentUrl, type, question_count,
     * name, date, getQuizSurveys and getQuizSurveyHistories from it, and any of these may be
     * absent.
     */
    public static VideoSurveyFragment newInstance(Bundle bundle) {
        VideoSurveyFragment fragment = new VideoSurveyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called when the user clicks the expand or collapse button
     */
    @OnClick({R.id.img_expand})
    public void onClick(View view) {
        // The tab broadcast with position 1 goes out on every click, before the layout is toggled.
        switch (view.getId()) {
            case R.id.img_expand:
                Intent intent = new Intent("broadcast_tab_selection");
                intent.putExtra("position", 1);
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);

                // The layout is chosen in this order: VideoLivePlayActivity when it is the host,
                // else detailDialogLive if set, else detailDialog. The same choice is repeated for
                // each write so the read and the write hit the same view. A visible layout is
                // hidden and the player paused; any other visibility makes it visible and resumes.
                if ((mActivity instanceof VideoLivePlayActivity ?
                        ((VideoLivePlayActivity) mActivity).mVideoLayout : (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) ?
                        AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mVideoLayout : AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout).getVisibility() == View.VISIBLE) {
                    img_expand.setImageResource(0);
                    img_expand.setImageResource(R.drawable.collapse_grey);

                    (mActivity instanceof VideoLivePlayActivity ?
                            ((VideoLivePlayActivity) mActivity).mVideoLayout : (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) ?
                            AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mVideoLayout : AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout).setVisibility(View.GONE);

                    // The pause_player receiver also gets this broadcast and sets the same
                    // collapse icon again.
                    Intent intent1 = new Intent("broadcast_player_pause");
                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent1);
                } else {
                    img_expand.setImageResource(0);
                    img_expand.setImageResource(R.drawable.expand_grey);

                    (mActivity instanceof VideoLivePlayActivity ?
                            ((VideoLivePlayActivity) mActivity).mVideoLayout : (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) ?
                            AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mVideoLayout : AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout).setVisibility(View.VISIBLE);

                    Intent intent1 = new Intent("broadcast_player_resume");
                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent1);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering and clearing the flag lets onResume register all three receivers again
        // when the view is rebuilt, without any being registered twice.
        if (receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(pause_player);
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(resume_player);
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_data);
            receiver_registered = false;
        }
    }

    @Override
    public void onFragmentReady() {
        // Must come first, because every later step and the receivers use mActivity.
        mActivity = getActivity();
        // Stays visible until a branch below or a fetch callback settles the view.
        progress_bar.setVisibility(View.VISIBLE);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        if (getArguments() != null) {
            contentUrl = getArguments().getString("contentUrl");
            type = getArguments().getInt("type", 0);
            questionCount = getArguments().getString("question_count");
            quizSurveyName = getArguments().getString("name");
            quizSurveyDate = getArguments().getString("date");

            // A list is taken only when its key is present, so a missing key keeps the empty
            // starting list rather than null.
            ArrayList<GetQuizSurvey> local_getQuizSurveys = getArguments().getParcelableArrayList("getQuizSurveys");
            if (local_getQuizSurveys != null) {
                getQuizSurveys = getArguments().getParcelableArrayList("getQuizSurveys");
            }

            ArrayList<GetQuizSurveyHistory> local_getQuizSurveyHistories = getArguments().getParcelableArrayList("getQuizSurveyHistories");
            if (local_getQuizSurveyHistories != null) {
                getQuizSurveyHistories = getArguments().getParcelableArrayList("getQuizSurveyHistories");
            }
        }

        if (Utils.showLogs)
            Log.e(TAG, "getQuizSurveys.size----" + getQuizSurveys.size());

        if (Utils.showLogs)
            Log.e(TAG, "getQuizSurveyHistories.size----" + getQuizSurveyHistories.size());

        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Emptied on every start, so rows left from an earlier use are dropped before filtering.
        AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.clear();

        // Keeps each type 2 survey whose schedule ID matches a history whose
        // getQuizSurveyWithResponse contains the user ID. Example with user 5: surveys A(type 2,
        // schedule 10), B(type 1, schedule 11), C(type 2, schedule 12); histories H1(schedule 10,
        // [5, 7]), H2(schedule 12, [8]). A matches H1, B fails the type check, C matches no
        // history containing 5, so the list is [A].
        if (getQuizSurveyHistories.size() > 0 && getQuizSurveys.size() > 0) {
            for (int j = 0; j < getQuizSurveys.size(); j++) {
                if (getQuizSurveys.get(j).getType() == 2) {
                    for (int i = 0; i < getQuizSurveyHistories.size(); i++) {

                        // The stored user ID is parsed to int on each check; a non-numeric value
                        // throws NumberFormatException out of this method.
                        if (getQuizSurveyHistories.get(i).getQuizSurveyWithResponse() != null && getQuizSurveyHistories.get(i).getQuizSurveyWithResponse()
                                .contains(Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_UserID")))) {
                            if (getQuizSurveys.get(j).getScheduleId().equals(getQuizSurveyHistories.get(i).getQuizSurveyScheduleId())) {
                                AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.add(getQuizSurveys.get(j));
                                // Stopping at the first matching history adds a survey at most
                                // once, even if several histories share its schedule.
                                break;
                            }
                        }
                    }
                }
            }
        } else if (getQuizSurveyHistories.size() == 0) {
            if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                if (mActivity instanceof VideoLivePlayActivity) {
                    getQuizSurveyDetailsLive();
                } else {
                    getQuizSurveyDetails();
                }
            }
        } else if (mActivity instanceof VideoLivePlayActivity) {
            if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                if (mActivity instanceof VideoLivePlayActivity) {
                    getQuizSurveyDetailsLive();
                }
            }
        }

        // Hidden here; the fetch callbacks later update only its text, not its visibility.
        tv_heading.setVisibility(View.GONE);
        tv_heading.setText("Survey" + " " + "(" + AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.size() + ")");

        // An adapter is attached only when rows exist. If filtering the arguments found no rows,
        // the empty state is shown. Otherwise the progress bar stays until a fetch callback
        // settles the view.
        if (AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.size() > 0) {

            progress_bar.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            videoSurveyAdapter = new VideoSurveyAdapter(mActivity, this,
                    AppControllerPlayMediaShareIQ.getInstance().getSurveysAda);
            recyclerview.setAdapter(videoSurveyAdapter);
        } else if (getQuizSurveyHistories.size() > 0 && getQuizSurveys.size() > 0) {
            progress_bar.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            ll_nothing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs mActivity from onFragmentReady. The actions registered match the three receivers
        // declared above.
        if (!receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_data, new IntentFilter("broadcast_quiz_survey_attempted"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(pause_player, new IntentFilter("broadcast_player_pause"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(resume_player, new IntentFilter("broadcast_player_resume"));

            receiver_registered = true;
        }
    }

    /**
     * pos indexes the shared list. When the list has rows, the player is paused and an analytics
     * event records the user, survey, schedule and type. VideoSurveyDetailActivity then opens with
     * the survey's id, schedule and name, plus the values read from the arguments. An out-of-range
     * pos throws inside the try and is only printed, so nothing opens.
     */
    public void showSurveyDetails(int pos) {
        try {
            if (AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.size() > 0) {
                Intent intent = new Intent("broadcast_player_pause");
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);

                Bundle bundle = new Bundle();
                bundle.putString("profile_id", AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
                bundle.putString("quiz_survey_d", String.valueOf(AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.get(pos).getId()));
                bundle.putString("schedule_id", String.valueOf(AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.get(pos).getScheduleId()));
                bundle.putString("quiz_type", String.valueOf(AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.get(pos).getType()));
                mFirebaseAnalytics.logEvent("video_survey", bundle);

                Intent intent2 = new Intent(mActivity, VideoSurveyDetailActivity.class);
                intent2.putExtra("quizSurveyId", AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.get(pos).getId());
                intent2.putExtra("scheduleId", AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.get(pos).getScheduleId());
                intent2.putExtra("pageName", AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.get(pos).getName());
                intent2.putExtra("type", type);
                intent2.putExtra("name", quizSurveyName);
                intent2.putExtra("date", quizSurveyDate);
                intent2.putExtra("student_count", studentCount);
                intent2.putExtra("question_count", questionCount);
                startActivity(intent2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of the non-live load. It fetches the surveys for the current video, and when the
     * role preference is "3" it hands off to getQuizSurveyHistoryDetails, which filters and
     * updates the views. The progress bar stays visible between the two requests.
     */
    private void getQuizSurveyDetails() {
        try {
            if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
                progress_bar.setVisibility(View.VISIBLE);
                String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
                String authorizationToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
                // Both IDs must be numeric strings; a parse failure is caught by the outer catch,
                // which only prints it and leaves the progress bar shown.
                int instituteId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
                int organizationId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));

                // The video ID follows the same host order as onClick: VideoLivePlayActivity, then
                // detailDialogLive, then detailDialog.
                Call<List<GetQuizSurvey>> call1 = AppControllerPlayMediaShareIQ.getRestClient().getRestService()
                        .getQuizSurvey(organizationId, instituteId, Integer.parseInt(userId), (mActivity instanceof VideoLivePlayActivity ?
                                        ((VideoLivePlayActivity) mActivity).videoID : (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) ?
                                        AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.videoID : AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID),
                                "YOUR_API_KEY", authorizationToken);
                call1.enqueue(new Callback<List<GetQuizSurvey>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<GetQuizSurvey>> call, @NonNull Response<List<GetQuizSurvey>> response) {
                        if (Utils.showLogs)
                            Log.e(TAG, "getQuizSurveyDetails-----");

                        if (response.body() != null) {
                            getQuizSurveys = (ArrayList<GetQuizSurvey>) response.body();
                            // Cleared but not refilled here. getQuizSurveyHistoryDetails fills it
                            // once the history arrives; if the role is not "3", the list stays
                            // empty with the progress bar still shown.
                            AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.clear();

                            if (Utils.showLogs)
                                Log.e(TAG, "getQuizSurveys.size----" + getQuizSurveys.size());

                            if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
                                getQuizSurveyHistoryDetails();
                            }
                        } else {
                            // Retrofit gives a null body for a non-2xx status, and that case shows
                            // the empty state.
                            progress_bar.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.GONE);
                            ll_nothing.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<GetQuizSurvey>> call, @NonNull Throwable t) {
                        // A transport or processing failure shows the same empty state as a null
                        // body.
                        progress_bar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        ll_nothing.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // Without a network, the alert is shown and the view falls to the empty state
                // without any request.
                DialogFactory.getInstance().showAlertDialog(mActivity, "",
                        0, getString(R.string.internet_not_available),
                        getString(R.string.str_ok), false);

                progress_bar.setVisibility(View.GONE);
                recyclerview.setVisibility(View.GONE);
                ll_nothing.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Live load in a single request: it fetches by course schedule ID and keeps type 2 surveys
     * with a student count above zero, with no history check. Example: X(type 2, count 3), Y(type
     * 2, count 0), Z(type 1, count 5) gives [X] and the heading text "Survey (1)". It has no try
     * around the request setup, so a preference parse failure reaches the caller.
     */
    private void getQuizSurveyDetailsLive() {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
            String authorizationToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            int instituteId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
            int organizationId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));

            Call<List<GetQuizSurvey>> call1 = AppControllerPlayMediaShareIQ.getRestClient().getRestService()
                    .getQuizSurveyLive(organizationId, instituteId, Integer.parseInt(userId), (mActivity instanceof VideoLivePlayActivity ?
                                    ((VideoLivePlayActivity) mActivity).courseScheduleId : AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.courseScheduleId),
                            "YOUR_API_KEY", authorizationToken);
            call1.enqueue(new Callback<List<GetQuizSurvey>>() {
                @Override
                public void onResponse(@NonNull Call<List<GetQuizSurvey>> call, @NonNull Response<List<GetQuizSurvey>> response) {
                    if (response.body() != null) {
                        try {
                            getQuizSurveys = (ArrayList<GetQuizSurvey>) response.body();
                            Log.e(TAG, "getQuizSurveyDetails-----");

                            // The shared list is cleared for every response, so an empty response
                            // leaves no earlier rows. The size check below decides what is shown.
                            AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.clear();
                            if (getQuizSurveys != null && getQuizSurveys.size() > 0) {

                                for (int i = 0; i < getQuizSurveys.size(); i++) {
                                    if (getQuizSurveys.get(i).getStudentCount() > 0 && getQuizSurveys.get(i).getType() == 2) {
                                        AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.add(getQuizSurveys.get(i));
                                    }
                                }
                            }

                            // Both branches hide the progress bar.
                            if (AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.size() > 0) {
                                tv_heading.setText("Survey" + " " + "(" + AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.size() + ")");

                                progress_bar.setVisibility(View.GONE);
                                ll_nothing.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);
                                videoSurveyAdapter = new VideoSurveyAdapter(mActivity, VideoSurveyFragment.this,
                                        AppControllerPlayMediaShareIQ.getInstance().getSurveysAda);
                                recyclerview.setAdapter(videoSurveyAdapter);
                            } else {
                                progress_bar.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.GONE);
                                ll_nothing.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            // An exception while filtering or binding is printed, and the views
                            // stay as they were, progress bar included.
                            e.printStackTrace();
                        }
                    } else {
                        // A null body, as for a non-2xx status, shows the empty state.
                        progress_bar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        ll_nothing.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<GetQuizSurvey>> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    ll_nothing.setVisibility(View.VISIBLE);
                }
            });
        } else {
            DialogFactory.getInstance().showAlertDialog(mActivity, "",
                    0, getString(R.string.internet_not_available),
                    getString(R.string.str_ok), false);

            progress_bar.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            ll_nothing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Second step of the non-live load. It fetches the histories for the video and keeps each type
     * 2 survey from getQuizSurveys whose schedule ID matches a history whose
     * getQuizSurveyWithResponse contains the current user ID, by the same rule and example as
     * onFragmentReady. It reads getQuizSurveys as set by getQuizSurveyDetails, so it must run
     * after that call's response.
     */
    private void getQuizSurveyHistoryDetails() {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String authorizationToken = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            int instituteId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
            int organizationId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            Call<List<GetQuizSurveyHistory>> call1 = AppControllerPlayMediaShareIQ.getRestClient().getRestService()
                    .getQuizSurveyHistory(organizationId, instituteId, (mActivity instanceof VideoLivePlayActivity ?
                                    ((VideoLivePlayActivity) mActivity).videoID : (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) ?
                                    AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.videoID : AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID),
                            "YOUR_API_KEY", authorizationToken);
            call1.enqueue(new Callback<List<GetQuizSurveyHistory>>() {
                @Override
                public void onResponse(@NonNull Call<List<GetQuizSurveyHistory>> call, @NonNull Response<List<GetQuizSurveyHistory>> response) {
                    if (Utils.showLogs)
                        Log.e(TAG, "getQuizSurveyHistoryDetails-----");

                    if (response.body() != null) {
                        getQuizSurveyHistories = (ArrayList<GetQuizSurveyHistory>) response.body();

                        // The shared list is cleared only when both lists have entries; otherwise
                        // it keeps its contents, which getQuizSurveyDetails has just emptied.
                        if (getQuizSurveyHistories != null && getQuizSurveys != null && getQuizSurveys.size() > 0) {
                            if (getQuizSurveyHistories.size() > 0) {
                                AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.clear();
                                for (int j = 0; j < getQuizSurveys.size(); j++) {
                                    if (getQuizSurveys.get(j).getType() == 2) {
                                        for (int i = 0; i < getQuizSurveyHistories.size(); i++) {
                                            if (getQuizSurveyHistories.get(i).getQuizSurveyWithResponse() != null
                                                    && getQuizSurveyHistories.get(i).getQuizSurveyWithResponse().contains(Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_UserID")))) {
                                                if (getQuizSurveys.get(j).getScheduleId().equals(getQuizSurveyHistories.get(i).getQuizSurveyScheduleId())) {
                                                    AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.add(getQuizSurveys.get(j));
                                                    // As in onFragmentReady, a survey is added once at
                                                    // its first matching history.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The heading count tracks the filtered list, even though the heading
                        // itself stays hidden.
                        if (AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.size() > 0) {
                            tv_heading.setText("Survey" + " " + "(" + AppControllerPlayMediaShareIQ.getInstance().getSurveysAda.size() + ")");

                            ll_nothing.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.VISIBLE);
                            videoSurveyAdapter = new VideoSurveyAdapter(mActivity, VideoSurveyFragment.this,
                                    AppControllerPlayMediaShareIQ.getInstance().getSurveysAda);
                            recyclerview.setAdapter(videoSurveyAdapter);
                        } else {
                            progress_bar.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.GONE);
                            ll_nothing.setVisibility(View.VISIBLE);
                        }

                        // Also hides the bar for the list branch, which does not hide it itself.
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        // A null history body shows the empty state and hides the progress bar.
                        progress_bar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        ll_nothing.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<GetQuizSurveyHistory>> call, @NonNull Throwable t) {
                    // A transport or processing failure of the history request shows the empty
                    // state, discarding the surveys fetched in the first step.
                    progress_bar.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    ll_nothing.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // With no network, the alert appears and the view falls to the empty state before any
            // history request.
            DialogFactory.getInstance().showAlertDialog(mActivity, "",
                    0, mActivity.getString(R.string.internet_not_available),
                    mActivity.getString(R.string.str_ok), false);

            progress_bar.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            ll_nothing.setVisibility(View.VISIBLE);
        }
    }
}
