/*
 * Shows a faculty member the quizzes attached to the video being played, lets them open, retire or
 * delete one, and lets the expand icon hide and pause or show and resume the player. The working
 * list is the app-wide getFQuizAda on AppControllerPlayMediaShareIQ: each load path clears it and
 * refills it with type 1 entries only, and the adapter, both popups and showQuizDetails all index
 * into it by position. onFragmentReady fills it first from the arguments bundle, then after 2000
 * ms reloads it from the server for role IDs 1 and 2. It uses the schedule-based endpoint when
 * hosted by VideoLivePlayActivity and the video-based one otherwise. The video context is taken
 * from VideoLivePlayActivity when that hosts the fragment, else from detailDialogLive when it is
 * non-null, else from detailDialog. Two local broadcast receivers keep the icon in step with
 * player pause and resume; they are registered in onResume and removed in onDestroyView.
 */
package com.miretia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.miretia.activity.VideoFacultyViewQuizSurveyActivity;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.adapters.VideoFacultyQuizAdapter;
import com.miretia.responsebody.GetDummyCommentsResponse.GetCommentsData;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurvey;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurveyHistory;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FacultyVideoQuizFragment extends BaseFragment {

    /**
     * Log tag; every Log call here is gated on Utils.showLogs, so nothing is written when that
     * flag is off.
     */
    private static final String TAG = "FacultyVideoQuizFr";


    /**
     * Shows collapse_grey while the player is hidden or paused and expand_grey while it is shown
     * or resumed; onClick and both receivers below set it.
     */
    @BindView(R.id.img_expand)
    ImageView img_expand;
    /**
     * Empty-state view, shown in place of the recycler when no type 1 entry is loaded, the body is
     * null, the call fails or the device is offline.
     */
    @BindView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_heading)
    TextView tv_heading;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    List<GetCommentsData> contentModelArrayList = new ArrayList<>();
    View view;
    String userId = "";
    /**
     * Read from the "contentUrl" argument in onFragmentReady; a missing key leaves it null, not
     * empty.
     */
    String contentUrl = "";
    /**
     * Rebuilt over the shared getFQuizAda list on each successful load; retire and delete call
     * notifyDataSetChanged on it only when it has been set.
     */
    private VideoFacultyQuizAdapter videoQuizAdapter;
    /**
     * Raw entries of every type, from the "getQuizSurveys" argument or the last server body; only
     * those whose getType() is 1 are copied into getFQuizAda.
     */
    private ArrayList<GetQuizSurvey> getQuizSurveys = new ArrayList<>();
    /**
     * Taken from the "getQuizSurveyHistories" argument in onFragmentReady when that key holds a
     * list.
     */
    private ArrayList<GetQuizSurveyHistory> getQuizSurveyHistories = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager = null;
    /**
     * Runs on "broadcast_player_pause"; this fragment sends that action itself from onClick and
     * showQuizDetails, so it also hears its own pause. Any exception is printed and dropped.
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
     * Runs on "broadcast_player_resume" and switches the icon back to expand_grey; exceptions are
     * printed and dropped like the pause receiver.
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
     * True between registration in onResume and removal in onDestroyView. It stops a second
     * onResume from registering the same receivers twice and stops onDestroyView from
     * unregistering receivers that were never added.
     */
    boolean receiver_registered;
    /**
     * Set in onFragmentReady; preferences, network checks, dialogs and the receivers all use it,
     * so onFragmentReady must run before any of them.
     */
    Activity mActivity;
    /**
     * Created in onFragmentReady and used only by showQuizDetails to log the "faculty_quiz" event.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Reloads the list for a recorded video by videoID. It shows the progress bar, reads the token
     * and the organization and institute IDs from preferences, and enqueues an asynchronous call
     * whose callback replaces getFQuizAda and rebuilds the adapter. A null body, a failure or no
     * network all end in the empty state.
     */
    private void getFacultyQuizSurveyDetails() {
        try {
            // Offline, an alert is shown and the empty state replaces the list without any
            // request.
            if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
                progress_bar.setVisibility(View.VISIBLE);
                String mAuth = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
                // Stored IDs are parsed as ints; a non-numeric value throws NumberFormatException,
                // which the outer catch prints, so no request is sent.
                int InstituteID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
                int OrganizationID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
                // Same source order as onClick: the hosting VideoLivePlayActivity first, then
                // detailDialogLive when non-null, then detailDialog.
                int videoID = 0;
                if (mActivity instanceof VideoLivePlayActivity) {
                    videoID = ((VideoLivePlayActivity) mActivity).videoID;
                } else if (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) {
                    videoID = AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.videoID;
                } else {
                    videoID = AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID;
                }
                // The call is enqueued, so this method returns at once; the result only reaches
                // the UI through the callback below.
                AppControllerPlayMediaShareIQ.getRestClient().getRestService().getFacultyQuizSurvey(OrganizationID,
                        InstituteID, videoID, "YOUR_PRODUCT_CODE", mAuth).enqueue(new Callback<List<GetQuizSurvey>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<GetQuizSurvey>> call, @NonNull Response<List<GetQuizSurvey>> response) {

                        // Retrofit yields a null body for non-2xx responses, so that case falls to
                        // the empty-state branch.
                        if (response.body() != null) {
                            getQuizSurveys = (ArrayList<GetQuizSurvey>) response.body();
                            try {
                                // Clearing first makes the response replace the shared list
                                // instead of appending to entries from the bundle or an earlier
                                // load.
                                AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.clear();
                                if (Utils.showLogs)
                                    Log.e(TAG, "getQuizSurveys.size----" + getQuizSurveys.size());
                                // Keeps type 1 entries only; for a body whose types are 1, 2, 1
                                // the shared list gets two entries and the heading reads "Quiz
                                // (2)".
                                if (getQuizSurveys.size() > 0) {
                                    for (int i = 0; i < getQuizSurveys.size(); i++) {
                                        if (getQuizSurveys.get(i).getType() == 1)
                                            AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.add(getQuizSurveys.get(i));

                                    }
                                }
                                if (AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.size() > 0) {
                                    tv_heading.setText("Quiz (" + AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.size() + ")");
                                    ll_nothing.setVisibility(View.GONE);
                                    recyclerview.setVisibility(View.VISIBLE);
                                    // A fresh adapter is bound to the shared list so positions it
                                    // reports match getFQuizAda indexes used by the popups and
                                    // details.
                                    videoQuizAdapter = new VideoFacultyQuizAdapter(mActivity, FacultyVideoQuizFragment.this, AppControllerPlayMediaShareIQ.getInstance().getFQuizAda);
                                    recyclerview.setAdapter(videoQuizAdapter);
                                } else {

                                    recyclerview.setVisibility(View.GONE);
                                    ll_nothing.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Placed after the inner try so the progress bar is hidden even when
                            // the list handling throws.
                            progress_bar.setVisibility(View.GONE);


                        } else {
                            progress_bar.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.GONE);
                            ll_nothing.setVisibility(View.VISIBLE);

                        }
                    }

                    // Network errors and body conversion errors arrive here; the list is hidden
                    // and the empty state shown.
                    @Override
                    public void onFailure(@NonNull Call<List<GetQuizSurvey>> call, @NonNull Throwable t) {
                        progress_bar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        ll_nothing.setVisibility(View.VISIBLE);
                    }
                });

            } else {
                // On the offline path, the alert uses the fragment's getString, while the callback
                // failure paths use mActivity.getString.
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
     * Live-session variant of the reload: it keys the request on courseScheduleId and calls
     * getQuizSurveyLiveFaculty, handling the reply the same way. It has no outer try, so a parse
     * failure on the stored IDs propagates to the caller, whose Runnable catches it.
     */
    private void getFacultyQuizSurveyLiveDetails() {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String mAuth = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            int InstituteID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));
            int OrganizationID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID"));
            int courseScheduleId = 0;
            if (mActivity instanceof VideoLivePlayActivity) {
                courseScheduleId = ((VideoLivePlayActivity) mActivity).courseScheduleId;
            } else {
                // The shown caller in onFragmentReady only picks this method when mActivity is a
                // VideoLivePlayActivity, so this branch is not reached from there.
                courseScheduleId = AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.courseScheduleId;
            }
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().getQuizSurveyLiveFaculty(OrganizationID,
                    InstituteID, courseScheduleId, "YOUR_PRODUCT_CODE", mAuth).enqueue(new Callback<List<GetQuizSurvey>>() {
                @Override
                public void onResponse(@NonNull Call<List<GetQuizSurvey>> call, @NonNull Response<List<GetQuizSurvey>> response) {
                    if (Utils.showLogs)
                        Log.e(TAG, "getFacultyQuizSurveyLiveDetails-----");
                    if (response.body() != null) {
                        try {
                            // Here the body handling sits inside the try, so any exception from it
                            // is also caught and the progress bar is still hidden after it.
                            getQuizSurveys = (ArrayList<GetQuizSurvey>) response.body();
                            AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.clear();
                            if (Utils.showLogs)
                                Log.e(TAG, "getQuizSurveys.size----" + getQuizSurveys.size());
                            if (getQuizSurveys.size() > 0) {
                                for (int i = 0; i < getQuizSurveys.size(); i++) {
                                    // Same type 1 filter as the recorded-video reload; other types
                                    // never reach the shared list.
                                    if (getQuizSurveys.get(i).getType() == 1)
                                        AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.add(getQuizSurveys.get(i));

                                }
                            }
                            if (AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.size() > 0) {
                                tv_heading.setText("Quiz (" + AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.size() + ")");
                                ll_nothing.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);
                                videoQuizAdapter = new VideoFacultyQuizAdapter(mActivity, FacultyVideoQuizFragment.this, AppControllerPlayMediaShareIQ.getInstance().getFQuizAda);
                                recyclerview.setAdapter(videoQuizAdapter);
                            } else {
                                recyclerview.setVisibility(View.GONE);
                                ll_nothing.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progress_bar.setVisibility(View.GONE);


                    } else {
                        // Null body, as for a non-2xx response: hide progress and show the empty
                        // state.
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
            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
            progress_bar.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            ll_nothing.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Bundle keys read later by onFragmentReady are "contentUrl", "getQuizSurveys" and
     * "getQuizSurveyHistories"; the bundle is stored as the fragment arguments.
     */
    public static FacultyVideoQuizFragment newInstance(Bundle bundle) {
        FacultyVideoQuizFragment fragment = new FacultyVideoQuizFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayout() {
        // Layout holding the expand icon, heading, progress bar, recycler and empty-state view
        // bound above.
        return R.layout.fragment_video_quiz;
    }

    /**
     * Handles the expand icon: it announces tab position 0, then flips the player layout's
     * visibility and broadcasts pause or resume to match.
     */
    @OnClick({R.id.img_expand})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_expand:
                // Sent with position 0 on the app-context LocalBroadcastManager before the toggle,
                // so listeners see the tab selection first.
                Intent broadcastIntent = new Intent("broadcast_tab_selection");
                broadcastIntent.putExtra("position", 0);
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(
                        broadcastIntent);
                // Resolves the player container with the same precedence as the video ID lookup,
                // so the visibility test reads the same layout that is then changed.
                View ll_mVideoLayout = null;
                if (mActivity instanceof VideoLivePlayActivity) {
                    ll_mVideoLayout = ((VideoLivePlayActivity) mActivity).mVideoLayout;
                } else if (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) {
                    ll_mVideoLayout = AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mVideoLayout;
                } else {
                    ll_mVideoLayout = AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout;
                }

                // Toggle the video player: hide and pause it when visible, otherwise show and resume it
                if (ll_mVideoLayout.getVisibility() == View.VISIBLE) {
                    // Hiding branch: the icon switches to collapse_grey here, and the pause
                    // broadcast sent below makes pause_player set it again.
                    img_expand.setImageResource(0);
                    img_expand.setImageResource(R.drawable.collapse_grey);
                    // The layout is looked up again instead of reusing ll_mVideoLayout, with the
                    // same precedence, so it resolves to the same view.
                    if (mActivity instanceof VideoLivePlayActivity) {
                        ((VideoLivePlayActivity) mActivity).mVideoLayout.setVisibility(View.GONE);
                    } else if (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) {
                        AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mVideoLayout.setVisibility(View.GONE);
                    } else {
                        AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout.setVisibility(View.GONE);
                    }
                    // Tells the player to pause while its layout is gone; pause_player in this
                    // fragment also receives it.
                    Intent broadcastIntent2 = new Intent("broadcast_player_pause");
                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(
                            broadcastIntent2);
                } else {
                    // Showing branch: the icon becomes expand_grey and the resume broadcast
                    // restarts the player.
                    img_expand.setImageResource(0);
                    img_expand.setImageResource(R.drawable.expand_grey);
                    if (mActivity instanceof VideoLivePlayActivity) {
                        ((VideoLivePlayActivity) mActivity).mVideoLayout.setVisibility(View.VISIBLE);
                    } else if (AppControllerPlayMediaShareIQ.getInstance().detailDialogLive != null) {
                        AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mVideoLayout.setVisibility(View.VISIBLE);
                    } else {
                        AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout.setVisibility(View.VISIBLE);
                    }
                    // Resume action, which also reaches resume_player here.
                    Intent broadcastIntent2 = new Intent("broadcast_player_resume");
                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(
                            broadcastIntent2);
                }
                break;

        }
    }

    /**
     * Receivers stay registered through onPause and are removed only when the view is destroyed,
     * so icon updates keep arriving while the fragment is paused. The flag is reset so a later
     * onResume registers them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(pause_player);
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(resume_player);
            receiver_registered = false;
        }
    }

    /**
     * Sets mActivity, loads any arguments and fills getFQuizAda from the bundle list. It binds the
     * adapter at once when that list has type 1 entries, then schedules the server reload. The
     * layout manager is attached before any adapter so the first bind can lay out rows.
     */
    @Override
    public void onFragmentReady() {
        mActivity = getActivity();
        // Shown at the start; the fetch paths hide it again.
        progress_bar.setVisibility(View.VISIBLE);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        if (getArguments() != null) {
            contentUrl = getArguments().getString("contentUrl");
            // A list argument replaces the empty default only when present, so getQuizSurveys is
            // never null for the size check below.
            if (getArguments().getParcelableArrayList("getQuizSurveys") != null) {
                getQuizSurveys = getArguments().getParcelableArrayList("getQuizSurveys");
            }
            if (getArguments().getParcelableArrayList("getQuizSurveyHistories") != null) {
                getQuizSurveyHistories = getArguments().getParcelableArrayList("getQuizSurveyHistories");
            }

        }
        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Clears entries left in the app-wide list by a previous screen before the bundle entries
        // are copied in.
        AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.clear();
        if (Utils.showLogs)
            Log.e(TAG, "getQuizSurveys.size----" + getQuizSurveys.size());
        // Bundle entries pass the same type 1 filter as server responses, so both sources yield
        // the same kind of list.
        if (getQuizSurveys.size() > 0) {
            for (int i = 0; i < getQuizSurveys.size(); i++) {
                if (getQuizSurveys.get(i).getType() == 1)
                    AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.add(getQuizSurveys.get(i));

            }
        }

        // For role IDs 1 and 2, reload the quiz list from the server after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Role is compared as a string; for any role other than "1" or "2" no reload
                    // runs and only the bundle-supplied list is shown.
                    if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2")
                            || AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("1")) {
                        // Live hosts reload by course schedule, any other host reloads by video
                        // ID.
                        if (mActivity instanceof VideoLivePlayActivity) {
                            getFacultyQuizSurveyLiveDetails();
                        } else {
                            getFacultyQuizSurveyDetails();
                        }
                    }
                } catch (Exception e) {
                    // Covers exceptions thrown before the call is enqueued, such as a
                    // NumberFormatException from the live reload, which has no catch of its own.
                    e.printStackTrace();
                }
            }
        }, 2000);

        // The heading is hidden here; later loads and removals still keep its text current.
        tv_heading.setVisibility(View.GONE);
        // Counts the bundle entries after filtering; with three bundle entries of which two are
        // type 1 it reads "Quiz (2)".
        tv_heading.setText("Quiz (" + AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.size() + ")");
        // With no entries, the recycler and empty view keep their layout visibility until the
        // delayed reload sets them.
        if (AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.size() > 0) {
            recyclerview.setVisibility(View.VISIBLE);
            videoQuizAdapter = new VideoFacultyQuizAdapter(mActivity, FacultyVideoQuizFragment.this, AppControllerPlayMediaShareIQ.getInstance().getFQuizAda);
            recyclerview.setAdapter(videoQuizAdapter);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // LocalBroadcastManager.getInstance returns one instance per application, so receivers
        // registered through mActivity hear the broadcasts sent through the app-wide context in
        // onClick and showQuizDetails.
        if (!receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(pause_player, new IntentFilter("broadcast_player_pause"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(resume_player, new IntentFilter("broadcast_player_resume"));
            receiver_registered = true;
        }

    }

    /**
     * Retires the entry at pos on the server, then removes that entry locally, wherever it stands
     * in getFQuizAda when the response arrives.
     */
    public void retireFacultyQuizSurvey(final int pos) {
        // Offline, an alert is shown and the list is left unchanged.
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String mAuth = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // The entry is captured as an object at call time, so pos must be a valid index when
            // this runs; the callback works on the captured object, not on the index.
            final GetQuizSurvey quizSurvey = AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.get(pos);
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().retireFacultyQuizSurvey(quizSurvey.getScheduleId(), "YOUR_PRODUCT_CODE", mAuth)
                    .enqueue(new Callback<okhttp3.ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<okhttp3.ResponseBody> call, @NonNull Response<okhttp3.ResponseBody> response) {
                            try {
                                // Progress is hidden for any response, including a null body,
                                // which leaves the list unchanged.
                                progress_bar.setVisibility(View.GONE);
                                if (response.body() != null) {
                                    // Announces the removed schedule ID as "delete_id" on the
                                    // app-wide broadcast manager so other listeners can drop the
                                    // same entry.
                                    Intent broadcastIntent2 = new Intent("broadcast_delete_quiz");
                                    broadcastIntent2.putExtra("delete_id", quizSurvey.getScheduleId());
                                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(
                                            broadcastIntent2);
                                    // remove(Object) drops the first element equal to the captured
                                    // entry, so the heading count falls by one only when such an
                                    // element is still in the list.
                                    AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.remove(quizSurvey);
                                    tv_heading.setText("Quiz (" + AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.size() + ")");
                                    if (videoQuizAdapter != null)
                                        videoQuizAdapter.notifyDataSetChanged();
                                    // Once the last entry is gone the recycler is swapped for the
                                    // empty-state view.
                                    if (AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.size() == 0) {
                                        recyclerview.setVisibility(View.GONE);
                                        ll_nothing.setVisibility(View.VISIBLE);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<okhttp3.ResponseBody> call, @NonNull Throwable t) {
                            progress_bar.setVisibility(View.GONE);
                            // Failure leaves the list untouched and shows a network error alert.
                            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);

                        }
                    });
        } else {
            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
            progress_bar.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes the entry at pos through deleteFacultyQuizSurvey on the server. Local handling
     * matches retire: the same "broadcast_delete_quiz" broadcast, removal of the captured entry
     * from wherever it now stands, a heading refresh and the empty state when nothing is left.
     */
    public void deleteFacultyQuizSurvey(final int pos) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String mAuth = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            // Captured before the call so the callback removes this entry even if the list shifts
            // in the meantime.
            final GetQuizSurvey quizSurvey = AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.get(pos);
            AppControllerPlayMediaShareIQ.getRestClient().getRestService().deleteFacultyQuizSurvey(quizSurvey.getScheduleId(), "YOUR_PRODUCT_CODE", mAuth)
                    .enqueue(new Callback<okhttp3.ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<okhttp3.ResponseBody> call, @NonNull Response<okhttp3.ResponseBody> response) {
                            try {
                                progress_bar.setVisibility(View.GONE);
                                // Only a non-null body counts as success; a non-2xx response just
                                // hides the progress bar.
                                if (response.body() != null) {
                                    Intent broadcastIntent2 = new Intent("broadcast_delete_quiz");
                                    broadcastIntent2.putExtra("delete_id", quizSurvey.getScheduleId());
                                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(
                                            broadcastIntent2);
                                    AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.remove(quizSurvey);
                                    tv_heading.setText("Quiz (" + AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.size() + ")");
                                    if (videoQuizAdapter != null)
                                        videoQuizAdapter.notifyDataSetChanged();
                                    if (AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.size() == 0) {
                                        recyclerview.setVisibility(View.GONE);
                                        ll_nothing.setVisibility(View.VISIBLE);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<okhttp3.ResponseBody> call, @NonNull Throwable t) {
                            progress_bar.setVisibility(View.GONE);
                            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getString(R.string.network_error), mActivity.getString(R.string.str_ok), false);

                        }
                    });
        } else {
            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
            progress_bar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a full-width, centred, cancelable confirmation dialog titled with the entry's name.
     * Yes dismisses it and retires the entry at position, cancel only dismisses. Position is read
     * from getFQuizAda both for the title here and again when the retire call runs.
     */
    public void showRetirePopUp(final int position) {
        View view = View.inflate(mActivity, R.layout.dialog_retire_quiz, null);
        Dialog dialog = new Dialog(mActivity, R.style.ThemeDialogCustom);
        // Window animation and the no-title feature are set before any content is added.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        View parentView = new View(mActivity);
        dialog.addContentView(parentView, new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Copies the current window attributes so only width, height and gravity change when they
        // are applied back.
        android.view.WindowManager.LayoutParams wlp = new android.view.WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setContentView replaces any content added earlier, so the dialog shows the inflated
        // retire layout.
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        // Uses the name at position now; an index outside getFQuizAda throws here before any
        // button is wired.
        tv_title.setText(AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.get(position).getName());
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_yes = (TextView) dialog.findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Dismissed before the request so the dialog is gone while the progress bar shows.
                retireFacultyQuizSurvey(position);

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Delete counterpart of the retire popup: it inflates dialog_delete_quiz, builds the same
     * full-width centred dialog and calls deleteFacultyQuizSurvey on yes.
     */
    public void showDeletePopUp(final int position) {
        View view = View.inflate(mActivity, R.layout.dialog_delete_quiz, null);
        Dialog dialog = new Dialog(mActivity, R.style.ThemeDialogCustom);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        View parentView = new View(mActivity);
        dialog.addContentView(parentView, new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        android.view.WindowManager.LayoutParams wlp = new android.view.WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Replaces the placeholder content added above with the inflated delete layout.
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        // Title is read from getFQuizAda at this position when the dialog is shown.
        tv_title.setText(AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.get(position).getName());
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_yes = (TextView) dialog.findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Uses the position captured when the popup opened; deleteFacultyQuizSurvey
                // resolves it to an entry when it runs.
                deleteFacultyQuizSurvey(position);

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Opens the details screen for the entry at position. It first broadcasts a pause so the
     * player stops, then logs a "faculty_quiz" analytics event, then starts
     * VideoFacultyViewQuizSurveyActivity with the entry's fields as extras.
     */
    public void showQuizDetails(int position) {
        Intent broadcastIntent2 = new Intent("broadcast_player_pause");
        LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(
                broadcastIntent2);

        // Analytics parameters are all sent as strings, so the numeric id, schedule ID and type
        // are converted with String.valueOf.
        Bundle params = new Bundle();
        params.putString("profile_id", AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
        params.putString("quiz_survey_d", String.valueOf(AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.get(position).getId()));
        params.putString("schedule_id", String.valueOf(AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.get(position).getScheduleId()));
        params.putString("quiz_type", String.valueOf(AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.get(position).getType()));
        mFirebaseAnalytics.logEvent("faculty_quiz", params);

        // Extras keep their native types, unlike the analytics bundle; "pageName" is fixed to
        // "Quiz Details".
        Intent mIntent = new Intent(mActivity, VideoFacultyViewQuizSurveyActivity.class);
        mIntent.putExtra("quizSurveyId", AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.get(position).getId());
        mIntent.putExtra("type", AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.get(position).getType());
        mIntent.putExtra("scheduleId", AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.get(position).getScheduleId());
        mIntent.putExtra("name", AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.get(position).getName());
        mIntent.putExtra("pageName", "Quiz Details");
        // The posted value is formatted through DateFactory.getConvertedDate4 before being passed
        // as "date".
        mIntent.putExtra("date", DateFactory.getInstance().getConvertedDate4(AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.get(position).getPosted()));
        mIntent.putExtra("student_count", AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.get(position).getNoOfStudent());
        mIntent.putExtra("question_count", AppControllerPlayMediaShareIQ.getInstance().getFQuizAda.get(position).getNoOfQuestions());
        startActivity(mIntent);
    }
}
