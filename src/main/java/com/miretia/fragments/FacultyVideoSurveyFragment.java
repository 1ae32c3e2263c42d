/*
 * Shows a video's surveys to a faculty user and lets them open, delete or retire one, and toggles
 * the video player from a header icon. The working list is getFSurveysAda on the app-wide
 * AppControllerPlayMediaShareIQ singleton. onFragmentReady seeds it from the fragment arguments,
 * and two seconds later a server fetch refills it, keeping only entries whose type is 2. Each
 * adapter wraps that same list, so removals made in the delete and retire callbacks appear after
 * notifyDataSetChanged. Local broadcasts link the fragment to the player: it sends tab, pause and
 * resume events and listens for pause and resume to keep the icon in step.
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
import com.miretia.adapters.VideoFacultySurveyAdapter;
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

/**
 * Every public action method takes a row position that indexes getFSurveysAda, so callers must
 * pass a position that is valid for the list's current contents.
 */
public class FacultyVideoSurveyFragment extends BaseFragment {

    /**
     * Assigned in onFragmentReady and used by onResume and onDestroyView for receiver
     * registration, so it is null until onFragmentReady has run.
     */
    Activity mActivity;
    private static final String TAG = "FacultyVideoSurveyFr";
    View view;
    List<GetCommentsData> contentModelArrayList = new ArrayList<>();
    String userId = "";
    String contentUrl = "";
    /**
     * Rebuilt after the first setup; kept only so the layout manager stays attached to
     * recyclerview.
     */
    private LinearLayoutManager linearLayoutManager = null;
    /**
     * Stays null until a non-empty filtered list is shown, which is why the delete and retire
     * callbacks check it before notifying.
     */
    private VideoFacultySurveyAdapter videoSurveyAdapter;
    int count;
    /**
     * Full, unfiltered list: first taken from the "getQuizSurveys" argument, then replaced by each
     * server response; only its type-2 entries are copied into getFSurveysAda.
     */
    private ArrayList<GetQuizSurvey> getQuizSurveys = new ArrayList<>();
    private ArrayList<GetQuizSurveyHistory> getQuizSurveyHistories = new ArrayList<>();
    /**
     * Set in onFragmentReady; showSurveyDetails logs through it, so that method must not run
     * before the fragment is ready.
     */
    private com.google.firebase.analytics.FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Visible while a request is in flight; each response and failure path hides it again.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    /**
     * Empty-state view, shown when the filtered list is empty, the response body is null or the
     * fetch fails.
     */
    @BindView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    /**
     * Hidden in onFragmentReady, but its "Survey (n)" text is still refreshed after each load,
     * delete and retire.
     */
    @BindView(R.id.tv_heading)
    TextView tv_heading;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Shows collapse_grey while the video layout is hidden and paused, and expand_grey while it is
     * visible and playing.
     */
    @BindView(R.id.img_expand)
    ImageView img_expand;

    /**
     * Set in onResume and cleared in onDestroyView, so repeated onResume calls never register the
     * two receivers twice.
     */
    boolean receiver_registered;

    /**
     * Runs for "broadcast_player_pause", whether it is sent by this fragment or by any other
     * sender on the same LocalBroadcastManager, and switches the icon to the collapsed state.
     */
    BroadcastReceiver pause_player = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The icon is cleared to resource 0 first and then set, so the new drawable always
                // replaces the old one.
                img_expand.setImageResource(0);
                img_expand.setImageResource(R.drawable.collapse_grey);
                if (Utils.showLogs)
                    android.util.Log.e(TAG, "pause_player called");
            }
            catch (Exception e)
            {
                // Any exception is printed and swallowed, so a broadcast arriving when the icon
                // cannot be updated does not crash the receiver.
                e.printStackTrace();
            }
        }
    };

    /**
     * Mirror of pause_player: reacts to "broadcast_player_resume" by restoring the expand icon.
     */
    BroadcastReceiver resume_player = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    android.util.Log.e(TAG, "resume_player called");

                img_expand.setImageResource(0);
                img_expand.setImageResource(R.drawable.expand_grey);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_video_survery;
    }

    /**
     * Expected argument keys are "contentUrl", "getQuizSurveys" and "getQuizSurveyHistories"; any
     * of them may be missing, and missing lists keep their empty defaults.
     */
    public static FacultyVideoSurveyFragment newInstance(Bundle args) {
        FacultyVideoSurveyFragment fragment = new FacultyVideoSurveyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unregisters both receivers only if onResume registered them, then resets the flag so the
     * next onResume registers them again for a new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver_registered)
        {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(pause_player);
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(resume_player);
            receiver_registered = false;
        }
    }

    /**
     * Reads the arguments, shows the seeded type-2 surveys at once if there are any, and schedules
     * a server refresh two seconds later. Until the list is shown, the progress bar stays visible.
     */
    @Override
    public void onFragmentReady() {
        mActivity = getActivity();
        progress_bar.setVisibility(View.VISIBLE);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        // Each list argument replaces its default only when present, so a bundle without
        // "getQuizSurveys" leaves getQuizSurveys empty and nothing is seeded.
        if (getArguments() != null) {
            contentUrl = getArguments().getString("contentUrl");
            ArrayList<GetQuizSurvey> temp_getQuizSurveys = getArguments().getParcelableArrayList
                    ("getQuizSurveys");
            if (temp_getQuizSurveys != null)
                getQuizSurveys = temp_getQuizSurveys;
            ArrayList<GetQuizSurveyHistory> temp_getQuizSurveyHistories = getArguments()
                    .getParcelableArrayList
                            ("getQuizSurveyHistories");
            if (temp_getQuizSurveyHistories != null) {
                getQuizSurveyHistories = temp_getQuizSurveyHistories;
            }
        }

        if (Utils.showLogs)
            Log.e(TAG, "getQuizSurveys.size----" + getQuizSurveys.size());
        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerview.setLayoutManager(linearLayoutManager);

        // The shared list is cleared before it is filled, so entries left by an earlier instance
        // of this screen never mix with the new ones.
        AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.clear();
        if (getQuizSurveys.size() > 0) {
            for (int i = 0; i < getQuizSurveys.size(); i++) {
                // Only entries with type 2 are kept: for arguments whose types are 1, 2, 2, 3,
                // getFSurveysAda ends up holding the two type-2 entries in their original order.
                if (getQuizSurveys.get(i).getType() == 2) {
                    AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.add(getQuizSurveys.get
                            (i));
                }
            }
        }
        // The refresh runs 2 * 1000 = 2000 ms later on the thread that called onFragmentReady.
        // Only role IDs "2" or "1" fetch; the live endpoint is used when the host is
        // VideoLivePlayActivity, and the recorded-video endpoint otherwise.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").
                            equals
                                    ("2") || AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").
                            equals
                                    ("1")) {
                        if (mActivity instanceof VideoLivePlayActivity) {
                            getFacultyQuizSurveyLiveDetails();
                        } else {
                            getFacultyQuizSurveyDetails();
                        }
                    }
                } catch (Exception e)
                {
                    // Any failure while choosing or starting the fetch, including a number parse
                    // failure thrown out of getFacultyQuizSurveyLiveDetails, is printed here
                    // instead of reaching the Handler.
                    e.printStackTrace();
                }
            }
        }, (2 * 1000));

        // The count is written even though the heading is hidden, so it is already correct if the
        // heading is made visible.
        tv_heading.setVisibility(View.GONE);
        tv_heading.setText("Survey" + " (" + AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.size() +")");

        // With an empty seed the recycler view is not set up here, and the spinner stays visible
        // until the delayed fetch answers.
        if (AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.size() > 0) {
            progress_bar.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            videoSurveyAdapter = new VideoFacultySurveyAdapter(mActivity,
                    FacultyVideoSurveyFragment.this,
                    AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda);
            recyclerview.setAdapter(videoSurveyAdapter);
        }
    }

    /**
     * Toggles the video layout between shown and hidden and pauses or resumes playback to match.
     */
    @OnClick(R.id.img_expand)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_expand:
                // Asks the host to select tab position 1 before toggling; this broadcast is sent
                // on every click, whichever branch follows.
                Intent tab_selection = new Intent("broadcast_tab_selection");
                tab_selection.putExtra("position", 1);
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(tab_selection);

                // The layout comes from the live activity if it is the host, otherwise from
                // detailDialogLive when it is set, and otherwise from detailDialog. If that layout
                // is visible, it is hidden and a pause is broadcast; if not, it is shown and a
                // resume is broadcast.
                if ((mActivity instanceof VideoLivePlayActivity ?
                        ((VideoLivePlayActivity) mActivity).mVideoLayout
                        :
                        AppControllerPlayMediaShareIQ.getInstance().detailDialogLive!=null ?
                                AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mVideoLayout:
                                AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout).getVisibility() == View.VISIBLE)
                {
                    img_expand.setImageResource(0);
                    img_expand.setImageResource(R.drawable.collapse_grey);
                    (mActivity instanceof VideoLivePlayActivity ?
                            ((VideoLivePlayActivity) mActivity).mVideoLayout
                            :
                            AppControllerPlayMediaShareIQ.getInstance().detailDialogLive!=null ?
                            AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mVideoLayout:
                                    AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout).setVisibility(View.GONE);

                    // This pause broadcast also reaches pause_player here, which sets the same
                    // collapsed icon again.
                    Intent intent1 = new Intent("broadcast_player_pause");
                    LocalBroadcastManager.getInstance
                            (AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent1);
                }
                else
                {
                    img_expand.setImageResource(0);
                    img_expand.setImageResource(R.drawable.expand_grey);
                    (mActivity instanceof VideoLivePlayActivity ?
                            ((VideoLivePlayActivity) mActivity).mVideoLayout
                            :
                            AppControllerPlayMediaShareIQ.getInstance().detailDialogLive!=null ?
                                    AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.mVideoLayout:
                                    AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout).setVisibility(View.VISIBLE);

                    // Likewise handled by resume_player, which sets the expand icon again.
                    Intent intent1 = new Intent("broadcast_player_resume");
                    LocalBroadcastManager.getInstance
                            (AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent1);
                }
                break;
        }
    }

    /**
     * Receivers are registered here and not in onFragmentReady, and the flag keeps later resumes
     * from adding duplicates.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!receiver_registered)
        {
            LocalBroadcastManager.getInstance(mActivity).
                    registerReceiver(pause_player, new IntentFilter("broadcast_player_pause"));

            LocalBroadcastManager.getInstance(mActivity).
                    registerReceiver(resume_player, new IntentFilter("broadcast_player_resume"));
            receiver_registered = true;
        }
    }

    /**
     * Pauses playback, logs a "faculty_survey" analytics event, then opens the survey detail
     * screen with the entry at pos. A pos outside getFSurveysAda throws before anything is
     * launched except the pause broadcast.
     */
    public void showSurveyDetails(int pos) {

        Intent intent1 = new Intent("broadcast_player_pause");
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent1);

        // Firebase event parameters are sent as strings, so each numeric id and type is converted
        // with String.valueOf.
        Bundle params = new Bundle();
        params.putString("profile_id", AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
        params.putString("quiz_survey_d", String.valueOf(AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.get(pos).getId()));
        params.putString("schedule_id", String.valueOf(AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.get(pos).getScheduleId()));
        params.putString("quiz_type", String.valueOf(AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.get(pos).getType()));
        mFirebaseAnalytics.logEvent("faculty_survey", params);

        // Extras carry raw ints and strings taken from the same list entry; only the posted date
        // is reformatted, through DateFactory.getConvertedDate4.
        Intent intent = new Intent(mActivity, VideoFacultyViewQuizSurveyActivity.class);
        intent.putExtra("quizSurveyId", AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.get(pos).getId());
        intent.putExtra("scheduleId", AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.get(pos).getScheduleId());
        intent.putExtra("type", AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.get(pos).getType());
        intent.putExtra("name", AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.get(pos).getName());
        intent.putExtra("pageName", "Survey Details");
        intent.putExtra("date", DateFactory.getInstance().getConvertedDate4(AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.get(pos).getPosted()));
        intent.putExtra("student_count", AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.get(pos).getNoOfStudent());
        intent.putExtra("question_count", AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.get(pos).getNoOfQuestions());
        startActivity(intent);
    }

    /**
     * Deletes the survey at pos on the server, keyed by its schedule id. When a response with a
     * body arrives, it broadcasts the deletion and removes the entry from the shared list and the
     * screen.
     */
    public void deleteFacultyQuizSurvey(int pos) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            // The authorization token is read from preferences on every call, so the request
            // always uses the token stored at that moment.
            String authorizationToken = AppSharedPreference.getPreferences(mActivity,
                    "Pref_AuthorizationToken");
            // The entry is captured now so the callback works on the same object even if positions
            // shift before the response arrives.
            final GetQuizSurvey quizSurvey = AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.get(pos);
            Call<ResponseBody> call = AppControllerPlayMediaShareIQ.getRestClient()
                    .getRestService().deleteFacultyQuizSurvey(quizSurvey.getScheduleId(),
                            "YOUR_API_KEY", authorizationToken);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull
                        retrofit2.Response<ResponseBody> response) {
                    try {
                        progress_bar.setVisibility(View.GONE);
                        if (Utils.showLogs)
                            android.util.Log.e(TAG, "deleteFacultyQuizSurvey-----");
                        // Retrofit gives a null body for unsuccessful responses, so in that case
                        // the list stays unchanged and no message is shown.
                        if (response.body() != null) {
                            // Other listeners receive the schedule id under "delete_id", not the
                            // survey id.
                            Intent intent = new Intent("broadcast_delete_survey");
                            intent.putExtra("delete_id", quizSurvey.getScheduleId());
                            LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);

                            // Removal uses the captured object, not pos, so an entry that moved to
                            // another index in the meantime is still the one removed.
                            AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.remove(quizSurvey);
                            tv_heading.setText("Survey" + " (" + AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.size() +")");
                            if (videoSurveyAdapter != null)
                                videoSurveyAdapter.notifyDataSetChanged();

                            // When the last survey has been removed, the list is hidden and the
                            // empty state appears.
                            if (AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.size() ==
                                    0) {
                                recyclerview.setVisibility(View.GONE);
                                ll_nothing.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                // Only transport failures reach here; they show the network_error alert and leave
                // the list untouched.
                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0,
                            mActivity.getString(R
                                    .string.network_error), mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            // Without a connection no request is made, and the user gets the
            // internet_not_available alert instead.
            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R
                            .string.internet_not_available),
                    getString(R.string
                            .str_ok), false);
        }
    }

    /**
     * Same flow as deleteFacultyQuizSurvey but calls the retire endpoint. It broadcasts the same
     * "broadcast_delete_survey" action, so listeners treat a retired survey like a deleted one and
     * it leaves this list as well.
     */
    public void retireFacultyQuizSurvey(int pos) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String authorizationToken = AppSharedPreference.getPreferences(mActivity,
                    "Pref_AuthorizationToken");
            final GetQuizSurvey quizSurvey = AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.get(pos);
            Call<ResponseBody> call = AppControllerPlayMediaShareIQ.getRestClient()
                    .getRestService().retireFacultyQuizSurvey(quizSurvey.getScheduleId(),
                            "YOUR_API_KEY", authorizationToken);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull
                        retrofit2.Response<ResponseBody> response) {
                    try {
                        progress_bar.setVisibility(View.GONE);
                        if (Utils.showLogs)
                            android.util.Log.e(TAG, "retireFacultyQuizSurvey-----");
                        if (response.body() != null) {
                            Intent intent = new Intent("broadcast_delete_survey");
                            intent.putExtra("delete_id", quizSurvey.getScheduleId());
                            LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);

                            AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.remove(quizSurvey);
                            tv_heading.setText("Survey" + " (" + AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.size() +")");
                            if (videoSurveyAdapter != null)
                                videoSurveyAdapter.notifyDataSetChanged();

                            if (AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.size() ==
                                    0) {
                                recyclerview.setVisibility(View.GONE);
                                ll_nothing.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0,
                            mActivity.getString(R
                                    .string.network_error), mActivity.getString(R.string.str_ok), false);
                }
            });
        } else {
            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R
                            .string.internet_not_available),
                    getString(R.string
                            .str_ok), false);
        }
    }

    /**
     * Opens a full-width, centred confirmation dialog titled with the survey's name; "yes"
     * dismisses it and calls deleteFacultyQuizSurvey with the same position, and "cancel" only
     * dismisses it.
     */
    public void showDeletePopUp(final int position) {
        View myView = View.inflate(mActivity, R.layout.dialog_delete_quiz, null);
        final Dialog mDialog = new Dialog(mActivity, R.style.ThemeDialogCustom);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        // Window features must be requested before any content is added, so this call has to stay
        // ahead of addContentView and setContentView.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A blank placeholder view sized MATCH_PARENT by WRAP_CONTENT; setContentView further down
        // replaces it with the inflated layout.
        mDialog.addContentView(new View(mActivity), new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes keeps the animation style set above while only width,
        // height and gravity are overridden.
        lp.copyFrom(mDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(lp);
        // Full-screen flag so the dialog window covers the status bar area like the rest of the
        // player screen.
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.setContentView(myView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // The views are looked up through the dialog after setContentView, because they live in
        // myView and not in this fragment's layout.
        TextView tv_title = (TextView) mDialog.findViewById(R.id.tv_title);
        tv_title.setText(AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.get(position).getName());

        TextView tv_cancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
        TextView tv_yes = (TextView) mDialog.findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                deleteFacultyQuizSurvey(position);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Identical construction to showDeletePopUp but inflates dialog_retire_quiz; its R.id.tv_yes
     * view confirms and calls retireFacultyQuizSurvey.
     */
    public void showRetirePopUp(final int position) {
        View myView = View.inflate(mActivity, R.layout.dialog_retire_quiz, null);
        final Dialog mDialog = new Dialog(mActivity, R.style.ThemeDialogCustom);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.addContentView(new View(mActivity), new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(mDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.setContentView(myView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        TextView tv_title = (TextView) mDialog.findViewById(R.id.tv_title);
        tv_title.setText(AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.get(position).getName());

        TextView tv_cancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
        TextView tv_no = (TextView) mDialog.findViewById(R.id.tv_yes);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                retireFacultyQuizSurvey(position);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Fetches surveys for the current recorded video, then rebuilds getFSurveysAda from the type-2
     * entries and replaces the adapter. Organization and institute ids are parsed from
     * preferences; a non-numeric value throws, is caught below, and no request is sent.
     */
    private void getFacultyQuizSurveyDetails() {
        try {
            if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
                progress_bar.setVisibility(View.VISIBLE);
                String authorizationToken = AppSharedPreference.getPreferences(mActivity,
                        "Pref_AuthorizationToken");
                int instituteId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity,
                        "Pref_InstituteID"));
                int organizationId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity,
                        "Pref_OrganizationID"));
                // The video id follows the same source order as onClick: the live activity, then
                // detailDialogLive, then detailDialog.
                Call<List<GetQuizSurvey>> call = AppControllerPlayMediaShareIQ
                        .getRestClient()
                        .getRestService().getFacultyQuizSurvey(organizationId, instituteId, (mActivity instanceof VideoLivePlayActivity ?
                                        ((VideoLivePlayActivity) mActivity).videoID
                                        :
                                        AppControllerPlayMediaShareIQ.getInstance().detailDialogLive!=null ?
                                                AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.videoID:
                                                AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID)
                                , "YOUR_API_KEY", authorizationToken);
                call.enqueue(new Callback<List<GetQuizSurvey>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<GetQuizSurvey>> call, @NonNull
                            retrofit2.Response<List<GetQuizSurvey>> response) {
                        if (Utils.showLogs)
                            Log.e(TAG, "getFacultyQuizSurveyDetails-----");
                        if (response.body() != null) {
                            // The response list replaces the seeded one entirely, so entries that
                            // were only in the arguments disappear after this fetch.
                            getQuizSurveys = (ArrayList<GetQuizSurvey>) response.body();
                            // Cleared before filtering, so the shared list mirrors only this
                            // response; for a response with types 2, 1, 2 it ends up holding two
                            // entries.
                            AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.clear();
                            if (Utils.showLogs)
                                Log.e(TAG, "getQuizSurveys.size----" + getQuizSurveys.size());

                            if (getQuizSurveys.size() > 0) {
                                for (int i = 0; i < getQuizSurveys.size(); i++) {
                                    if (getQuizSurveys.get(i).getType() == 2) {
                                        AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.add(getQuizSurveys.get(i));
                                    }
                                }
                            }

                            // A new adapter is attached over the refilled list, so rows show
                            // current server data and ll_nothing is hidden again after an earlier
                            // empty result.
                            if (AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.size() >
                                    0) {
                                tv_heading.setText("Survey" + " (" + AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.size() +")");
                                ll_nothing.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);
                                videoSurveyAdapter = new VideoFacultySurveyAdapter(mActivity,
                                        FacultyVideoSurveyFragment.this,
                                        AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda);
                                recyclerview.setAdapter(videoSurveyAdapter);
                            } else {
                                recyclerview.setVisibility(View.GONE);
                                ll_nothing.setVisibility(View.VISIBLE);
                            }
                            progress_bar.setVisibility(View.GONE);
                        } else {
                            // A null body is treated like an empty result: the spinner is hidden
                            // and the empty state is shown.
                            progress_bar.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.GONE);
                            ll_nothing.setVisibility(View.VISIBLE);
                        }
                    }

                    // A fetch failure only switches to the empty state; unlike delete and retire,
                    // no alert is shown.
                    @Override
                    public void onFailure(@NonNull Call<List<GetQuizSurvey>> call, @NonNull
                            Throwable t) {
                        progress_bar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        ll_nothing.setVisibility(View.VISIBLE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Live-session variant of getFacultyQuizSurveyDetails, keyed by course schedule id, taken from
     * the live activity or else from detailDialogLive. It has no try block of its own, so a parse
     * failure propagates to the delayed Runnable that called it.
     */
    private void getFacultyQuizSurveyLiveDetails() {

        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            String authorizationToken = AppSharedPreference.getPreferences(mActivity,
                    "Pref_AuthorizationToken");
            int instituteId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity,
                    "Pref_InstituteID"));
            int organizationId = Integer.parseInt(AppSharedPreference.getPreferences(mActivity,
                    "Pref_OrganizationID"));
            Call<List<GetQuizSurvey>> call = AppControllerPlayMediaShareIQ
                    .getRestClient()
                    .getRestService().getQuizSurveyLiveFaculty(organizationId, instituteId , (mActivity instanceof VideoLivePlayActivity ?
                                    ((VideoLivePlayActivity) mActivity).mCourseScheduleId :
                                    AppControllerPlayMediaShareIQ.getInstance().detailDialogLive.courseScheduleId)
                            , "YOUR_API_KEY",
                            authorizationToken);
            call.enqueue(new Callback<List<GetQuizSurvey>>() {
                @Override
                public void onResponse(@NonNull Call<List<GetQuizSurvey>> call, @NonNull
                        retrofit2.Response<List<GetQuizSurvey>> response) {
                    if (Utils.showLogs)
                        Log.e(TAG, "getFacultyQuizSurveyDetails-----");
                    // The list rebuild is wrapped in its own try, so the spinner below is hidden
                    // even if filtering or binding throws.
                    if (response.body() != null) {
                        try {
                            // As in the recorded-video fetch, this replaces both the full list and
                            // the filtered shared list with the server's answer.
                            getQuizSurveys = (ArrayList<GetQuizSurvey>) response.body();
                            AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.clear();
                            if (Utils.showLogs)
                                Log.e(TAG, "getQuizSurveys.size----" + getQuizSurveys.size());

                            if (getQuizSurveys.size() > 0)
                            {
                                for (int i = 0; i < getQuizSurveys.size(); i++) {
                                    if (getQuizSurveys.get(i).getType() == 2) {
                                        AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.add(getQuizSurveys.get(i));
                                    }
                                }
                            }

                            if (AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.size() >
                                    0) {
                                tv_heading.setText("Survey" + " (" + AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda.size() +")");
                                ll_nothing.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);
                                videoSurveyAdapter = new VideoFacultySurveyAdapter(mActivity,
                                        FacultyVideoSurveyFragment.this,
                                        AppControllerPlayMediaShareIQ.getInstance().getFSurveysAda);
                                recyclerview.setAdapter(videoSurveyAdapter);
                            } else {
                                recyclerview.setVisibility(View.GONE);
                                ll_nothing.setVisibility(View.VISIBLE);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        // Runs after both the success and the caught-exception paths, so the
                        // spinner never stays up once a body has arrived.
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        progress_bar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        ll_nothing.setVisibility(View.VISIBLE);
                    }
                }

                // Same handling as the recorded-video failure path: spinner and list hidden, empty
                // state shown.
                @Override
                public void onFailure(@NonNull Call<List<GetQuizSurvey>> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    ll_nothing.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
