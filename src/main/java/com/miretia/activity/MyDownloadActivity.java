/*
 * Lists the signed-in user's downloaded lectures in a RecyclerView and keeps that list in step
 * with the database and with the shared list held by AppControllerPlayMediaShareIQ. init loads the
 * rows once and builds MyDownloadAdapter. After that, local broadcasts (progress, completion,
 * deletion, invalid URL) and a five-second polling loop in refreshData keep the rows repainted.
 * The adapter calls back into this activity to confirm and perform deletions, to work out expiry
 * dates (which can also schedule automatic removal of expired rows), to check files on disk, to
 * restart single-file downloads and to open the detail player dialog. Receivers are registered in
 * onResume and released in onDestroy, and screenshot detection runs only between onStart and
 * onStop.
 */
package com.miretia.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapters.MyDownloadAdapter;
import com.miretia.database.DataBaseHandler;
import com.miretia.manager.PlaylistManager;
import com.miretia.miniplayer.DetailDialog;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoFile;
import com.miretia.responsebody.LoginResponse.InstituteList;
import com.miretia.responsebody.MyDownloadModel;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.Common;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.Globals;
import com.miretia.utils.NetworkAvailability;
import com.miretia.utils.ScreenshotDetectionDelegate;
import com.miretia.utils.Utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the screenshot listener so that a screenshot taken on this screen leads into the
 * issue-report flow; screenshotDetectionDelegate delivers those callbacks.
 */
public class MyDownloadActivity extends AppCompatActivity implements ScreenshotDetectionDelegate.ScreenshotDetectionListener {
    private static final String TAG = "MyDownload";

    @BindView(R.id.img_toolbarLeftIcon)
    ImageView img_toolbarLeftIcon;

    @BindView(R.id.tvPageName)
    TextView tvPageName;

    @BindView(R.id.tv_right_text)
    TextView tv_right_text;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.lin_noDownloads)
    LinearLayout lin_noDownloads;

    private MyDownloadAdapter adapter;
    /**
     * Rows shown by the adapter. After init, and after the deleted and invalid-url receivers
     * reload, this field refers to the same list object as the application-level
     * myDownloadModelArrayList, so a remove here also removes the row from that shared list.
     */
    public ArrayList<MyDownloadModel> myDownloadModelArrayList = new ArrayList<>();
    private DataBaseHandler dataBaseHandler;
    /**
     * True while the list is in edit mode with delete controls shown; only the right toolbar text
     * toggles it.
     */
    boolean isShowDeleted = false;
    /**
     * Carries the refreshData polling loop; onDestroy removes every callback on it, which is what
     * ends the loop.
     */
    Handler handler = new Handler();
    String userId = "";
    /**
     * Last position taken from a progress or completed broadcast; it is only used to notify that
     * single item.
     */
    int adaptorPosition;
    /**
     * Keeps onResume from registering the receivers twice and keeps onDestroy from unregistering
     * receivers that were never registered.
     */
    private boolean receiver_registered;
    private NetworkAvailability networkAvailability;

    private Activity mActivity = this;
    int donloadID1, donloadID2, donloadID3, donloadID4, donloadID5;

    /**
     * Built with this activity as both the context and the listener, so onScreenCaptured and
     * onScreenCapturedWithDeniedPermission below receive its results.
     */
    private ScreenshotDetectionDelegate screenshotDetectionDelegate = new ScreenshotDetectionDelegate(this, this);

    /**
     * Handles "update_progress" broadcasts by repainting the reported row and then the whole list;
     * a broadcast with no position extra is treated as position 0.
     */
    BroadcastReceiver update_progress = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                if (Utils.showLogs)
                    Log.e(TAG, "update_progress called");

                adaptorPosition = intent.getIntExtra("adaptorPosition", 0);

                if (adapter != null) {
                    adapter.notifyItemChanged(adaptorPosition);
                    recyclerview.invalidate();
                    adapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles "download_completed" broadcasts. It marks the record of the finished URL Completed,
     * as MyDownloadFragment does, and stores the reported position but repaints the whole list
     * rather than a single row.
     */
    BroadcastReceiver update_completed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                if (Utils.showLogs)
                    Log.e(TAG, "update_completed called");

                adaptorPosition = intent.getIntExtra("adaptorPosition", 0);
                dataBaseHandler.updateRecordData(intent.getStringExtra("download_url"));

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles "invalid_url" broadcasts by removing one file from a row. The entry whose
     * downloadVideoPath equals the broadcast videoPath is dropped from the row's stored videoFiles
     * JSON, whichever of the five download/streaming slots held that path is blanked, and the row
     * is saved. The list is then reloaded from the database so the adapter sees the change.
     */
    BroadcastReceiver invalid_url = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                if (Utils.showLogs)
                    Log.e(TAG, "invalid_url called");

                int position = intent.getIntExtra("adaptorPosition", 0);
                String videoid = intent.getStringExtra("videoID");
                String courseID = intent.getStringExtra("courseID");
                String videoPath = intent.getStringExtra("videoPath");

                // Acts only when the shared list has rows. The row at the broadcast position is
                // edited only when both its course ID and video ID equal the extras, so a position
                // that now points at a different row leaves stored data alone.
                if (AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.size() > 0) {

                    if (AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(position).getCourseId().equals(courseID)
                            && AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(position).getVideoId().equals(videoid)) {

                        String data = myDownloadModelArrayList.get(position).getTotalData();
                        JSONObject jsonObject = null;

                        try {
                            jsonObject = new JSONObject(data);
                            JSONObject filesHolder = jsonObject.has("data") ? jsonObject.getJSONObject("data") : jsonObject;
                            String videoFiles = filesHolder.getString("videoFiles");
                            JSONArray jsonArray = new JSONArray(videoFiles);
                            // Only the first file whose path matches, ignoring case, is removed;
                            // the break ends the scan straight after the removal, so no later
                            // index is read against a shifted array.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                if (videoPath.equalsIgnoreCase(jsonArray.getJSONObject(i).getString("downloadVideoPath"))) {
                                    jsonArray.remove(i);
                                    break;
                                }
                            }

                            // Swaps the old videoFiles value for the trimmed array. If the JSON
                            // parse itself failed, jsonObject stays null and totalData is left as
                            // it was below.
                            filesHolder.remove("videoFiles");
                            filesHolder.put("videoFiles", jsonArray);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        MyDownloadModel myDownloadModel = AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(position);

                        if (jsonObject != null)
                            myDownloadModel.setTotalData(jsonObject.toString());
                        // The five slots are tested in order, and only the first one whose
                        // download path equals videoPath exactly (case-sensitive here, unlike the
                        // JSON match) is cleared, along with its streaming path. For example, a
                        // path held in slot 3 blanks video_3_download and video_3_streaming.
                        if (myDownloadModel.getVideo_1_download().equals(videoPath)) {
                            myDownloadModel.setVideo_1_download("");
                            myDownloadModel.setVideo_1_streaming("");
                        } else if (myDownloadModel.getVideo_2_download().equals(videoPath)) {
                            myDownloadModel.setVideo_2_download("");
                            myDownloadModel.setVideo_2_streaming("");
                        } else if (myDownloadModel.getVideo_3_download().equals(videoPath)) {
                            myDownloadModel.setVideo_3_download("");
                            myDownloadModel.setVideo_3_streaming("");
                        } else if (myDownloadModel.getVideo_4_download().equals(videoPath)) {
                            myDownloadModel.setVideo_4_download("");
                            myDownloadModel.setVideo_4_streaming("");
                        } else if (myDownloadModel.getVideo_5_download().equals(videoPath)) {
                            myDownloadModel.setVideo_5_download("");
                            myDownloadModel.setVideo_5_streaming("");
                        }

                        // Saves the edited row before the reload below; without this the reload
                        // would bring back the old paths.
                        dataBaseHandler.updateDownloadData(myDownloadModel);
                    }

                    // Reloads the current user's rows from the database and points both the
                    // activity list and the shared list at that one fresh object.
                    myDownloadModelArrayList = AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles "record_deleted" broadcasts, including the ones this activity sends itself after a
     * delete. When a courseID extra is present, it drops rows with matching course and video IDs
     * from the shared list. It then reloads from the database and shows the empty state if nothing
     * is left. Nothing happens while no adapter exists.
     */
    BroadcastReceiver update_deleted = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                if (Utils.showLogs)
                    Log.e(TAG, "update_progress called");

                if (Utils.showLogs)
                    Log.e(TAG, "update_deleted data::::::::::::::::::::::::::");

                if (adapter != null) {

                    if (AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.size() > 0) {

                        if (intent.getStringExtra("courseID") != null) {
                            for (int i = 0; i < AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.size(); i++) {
                                if (AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(i).getCourseId().equals(intent.getStringExtra("courseID"))
                                        && AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(i).getVideoId().equals(intent.getStringExtra("videoID"))) {
                                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.remove(i);
                                }
                            }
                        }
                    }

                    // The database reload is what the list ends up showing, whatever the removal
                    // loop above did to the shared list. It is copied into the list the adapter
                    // holds, and the shared list is pointed at that same list.
                    myDownloadModelArrayList.clear();
                    myDownloadModelArrayList.addAll(dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID")));
                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList = myDownloadModelArrayList;

                    adapter.notifyDataSetChanged();

                    // Only switches to the empty view; when rows remain, the visibility of the
                    // list and empty view is not changed here.
                    if (myDownloadModelArrayList.size() == 0) {
                        recyclerview.setVisibility(View.GONE);
                        lin_noDownloads.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Dismissed by network_receiver when connectivity returns, provided it is non-null and
     * showing.
     */
    AlertDialog alertDialog;

    /**
     * Reads the "noConnectivity" extra, which defaults to false, so a broadcast without it counts
     * as connected. On loss it hides the adapter's loader and shows the no-internet dialog. On
     * reconnect it dismisses alertDialog and repaints the list.
     */
    private BroadcastReceiver network_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isNoConnectivity = intent.getBooleanExtra("noConnectivity", false);
            if (isNoConnectivity) {
                if (adapter != null) {
                    adapter.hideLoader();
                }
                DialogFactory.getInstance().dialogNoInternetConnection(mActivity);
            } else {
                try {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binding has to follow setContentView so the @BindView fields find their
        // views; init relies on them being non-null.
        setContentView(R.layout.activity_my_download);
        ButterKnife.bind(this);

        init();

    }

    private void init() {

        // Read once here; deleteVideo, deleteExpiredVideos and the on-disk checks in
        // isVideoCompleteDownload use it to build per-user file names.
        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

        tvPageName.setText(getResources().getString(R.string.str_toolbar_downloads));
        dataBaseHandler = new DataBaseHandler(mActivity);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));

        tv_right_text.setText(getResources().getString(R.string.edit));

        // Flips between edit and normal modes: the label alternates between the edit and cancel
        // strings, and the adapter shows or hides its delete controls. With no adapter, only the
        // label and the flag change.
        tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowDeleted) {
                    isShowDeleted = false;
                    tv_right_text.setText(getResources().getString(R.string.edit));
                    if (adapter != null) {
                        adapter.hideDelete();
                    }
                } else {
                    isShowDeleted = true;
                    tv_right_text.setText(getResources().getString(R.string.cancel));
                    if (adapter != null) {
                        adapter.visibleDelete();
                    }
                }
            }
        });

        // Loads the current user's rows and shares the same list object with the application
        // controller, so the receivers and this activity work on one list.
        AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
        myDownloadModelArrayList = AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList;
        if (myDownloadModelArrayList.size() > 0) {
            // refreshData is called before adapter is assigned, but its first tick is posted 5 s
            // later, by which time the adapter exists. With an empty list, polling never starts
            // and no adapter is created.
            refreshData();
            recyclerview.setVisibility(View.VISIBLE);
            // The edit label is made visible here only when rows exist.
            tv_right_text.setVisibility(View.VISIBLE);
            lin_noDownloads.setVisibility(View.GONE);
            // Passes false as the last argument here and in deleteExpiredVideos, while deleteVideo
            // passes true when it rebuilds the adapter.
            adapter = new MyDownloadAdapter(mActivity, MyDownloadActivity.this, myDownloadModelArrayList, false);
            recyclerview.setAdapter(adapter);
        } else {
            recyclerview.setVisibility(View.GONE);
            lin_noDownloads.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Only the toolbar back icon is bound, and tapping it behaves like the system back action.
     */
    @OnClick({R.id.img_toolbarLeftIcon})
    public void Click(View view) {

        if (view.getId() == R.id.img_toolbarLeftIcon) {
            onBackPressed();
        }
    }

    /**
     * Shows a confirmation, and on OK removes the row at position. The file of each of its record
     * rows is deleted through Utils.deleteLocalFile, the record rows and the database row are
     * deleted by user and video ID (the row also by course ID), and the row is removed from the
     * list. The adapter is then rebuilt, or the empty state shown, and "record_deleted" is
     * broadcast. An empty list or an out-of-range position does nothing.
     */
    public void deleteVideo(final int position) {

        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getResources().getString(R.string.confirm_delete), mActivity.getResources().getString(R.string.str_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        try {

                            if (myDownloadModelArrayList.size() > 0) {
                                if (position < myDownloadModelArrayList.size()) {

                                    deleteRecords(position);

                                    // Uses the row's own stored user ID, while the file deletions
                                    // above use the activity's userId.
                                    dataBaseHandler.deleteDownloadVideo(myDownloadModelArrayList.get(position).getUserId(), myDownloadModelArrayList.get(position).getVideoId(), myDownloadModelArrayList.get(position).getCourseId());

                                    // The list entry is removed only after the file and database
                                    // deletes, because those calls read the row through the same
                                    // position.
                                    myDownloadModelArrayList.remove(position);

                                    if (adapter != null && myDownloadModelArrayList.size() > 0) {
                                        recyclerview.invalidate();
                                        // A new adapter is built over the shortened list instead
                                        // of notifying a single removal, so every position held by
                                        // the old adapter is discarded.
                                        adapter = new MyDownloadAdapter(mActivity, MyDownloadActivity.this, myDownloadModelArrayList, true);
                                        recyclerview.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    } else if (myDownloadModelArrayList.size() == 0) {
                                        tv_right_text.setVisibility(View.GONE);
                                        recyclerview.setVisibility(View.GONE);
                                        lin_noDownloads.setVisibility(View.VISIBLE);
                                    }

                                    try {
                                        // LocalBroadcastManager returns one instance per
                                        // application, so this broadcast also reaches
                                        // update_deleted in this activity, which reloads the list
                                        // from the database.
                                        Intent intent = new Intent("record_deleted");

                                        LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, mActivity.getResources().getString(R.string.str_cancel), false);

    }

    /**
     * Deletes the file of each record row of the row at position (names built with this
     * activity's userId), then the record rows themselves, as MyDownloadFragment.deleteVideo does.
     */
    private void deleteRecords(int position) {
        ArrayList<MyDownloadModel> recordDownloadData = dataBaseHandler.getAllVideoRecordData(myDownloadModelArrayList.get(position).getVideoId(), myDownloadModelArrayList.get(position).getUserId());
        for (int i = 0; i < recordDownloadData.size(); i++) {
            Utils.deleteLocalFile(myDownloadModelArrayList.get(position).getVideoId(), myDownloadModelArrayList.get(position).getCourseId(), userId, mActivity, recordDownloadData.get(i).getRecordFileURL());
        }
        dataBaseHandler.deleteRecordedVideos(myDownloadModelArrayList.get(position).getUserId(), myDownloadModelArrayList.get(position).getVideoId());
    }

    /**
     * Builds a full-width, bottom-anchored sheet that neither the back key nor an outside touch
     * can close. Delete dismisses it and hands off to deleteVideo, which asks for a second
     * confirmation; Cancel only dismisses.
     */
    public void deleteVideoDialog(final int position) {

        View view1 = View.inflate(mActivity, R.layout.dialog_download_delete, null);
        final Dialog dialog = new Dialog(mActivity, R.style.ThemeDialogCustom);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A placeholder view is added first; setContentView further down replaces the content with
        // the inflated layout.
        dialog.addContentView(new View(mActivity), new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the current window attributes, including the animation style set above, before
        // overriding width, height and bottom gravity.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view1);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_cancel = view1.findViewById(R.id.tv_cancel);
        TextView tv_delete = view1.findViewById(R.id.tv_delete);

        // The click listeners are attached after show; both run on the main thread, so they are in
        // place before any tap is handled.
        dialog.show();

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteVideo(position);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Removes the row at position the same way deleteVideo does, but without a confirmation and
     * one second later on a new Handler. The rebuilt adapter gets false as its last argument, as
     * in init.
     */
    private void deleteExpiredVideos(final int position) {

        try {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The position is checked again when the runnable runs, because the list can
                    // shrink during the one-second delay.
                    if (myDownloadModelArrayList.size() > 0) {
                        if (position < myDownloadModelArrayList.size()) {

                            deleteRecords(position);

                            dataBaseHandler.deleteDownloadVideo(myDownloadModelArrayList.get(position).getUserId(), myDownloadModelArrayList.get(position).getVideoId(), myDownloadModelArrayList.get(position).getCourseId());

                            myDownloadModelArrayList.remove(position);

                            if (adapter != null && myDownloadModelArrayList.size() > 0) {
                                recyclerview.invalidate();
                                adapter = new MyDownloadAdapter(mActivity, MyDownloadActivity.this, myDownloadModelArrayList, false);
                                recyclerview.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else if (myDownloadModelArrayList.size() == 0) {
                                tv_right_text.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.GONE);
                                lin_noDownloads.setVisibility(View.VISIBLE);
                            }

                            try {
                                Intent intent = new Intent("record_deleted");

                                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the row's expiry date as "MMM dd, yyyy" text. The date is the downloaded date plus
     * the matching institute's daysKeepContent. The result is an empty string when the row has no
     * totalData, its JSON (or the data of the whole reply) has no instituteId, no institute matches, the matching institute keeps
     * content for 0 days, or the JSON parse fails. When the expiry has passed, it also schedules
     * deleteExpiredVideos for the row.
     */
    public String getExpireVideoDate(int position) {

        if (Utils.showLogs)
            Log.e(TAG, "downloaded date : " + myDownloadModelArrayList.get(position).getDownloadedDate());

        String date = "";

        String videoData = myDownloadModelArrayList.get(position).getTotalData();
        // A null or empty totalData returns "" straight away, without reading the institute list.
        if (videoData == null || videoData.isEmpty()) {
            return date;
        }

        try {
            JSONObject jsonObject = new JSONObject(videoData);
            if (jsonObject.has("data")) jsonObject = jsonObject.getJSONObject("data");
            if (!jsonObject.has("instituteId")) {
                return date;
            }

            String instituteId = jsonObject.getString("instituteId");

            // Institute IDs are compared as text, so a numeric ID 12 matches the instituteId "12".
            // The stored institute list is fetched again on each access.
            for (int i = 0; i < AppSharedPreference.getInstituteList(mActivity).size(); i++) {
                if (instituteId.equals(String.valueOf(((InstituteList) AppSharedPreference.getInstituteList(mActivity).get(i)).getId()))) {
                    int storeDuration = ((InstituteList) AppSharedPreference.getInstituteList(mActivity).get(i)).getDaysKeepContent();

                    // A retention of 0 days means no expiry for that institute, so date stays
                    // empty and no deletion is scheduled.
                    if (storeDuration == 0) {
                        continue;
                    }

                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    Calendar c = Calendar.getInstance();
                    try {
                        // If the downloaded date does not parse, the calendar keeps the current
                        // time, and the expiry is counted from now.
                        c.setTime(sdf.parse(myDownloadModelArrayList.get(position).getDownloadedDate()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // For example, a row downloaded on day D under a 7-day institute is labelled
                    // with day D+7.
                    c.add(Calendar.DATE, storeDuration);
                    sdf = new SimpleDateFormat("MMM dd, yyyy");
                    date = sdf.format(c.getTime());

                    Calendar c1 = Calendar.getInstance();
                    try {
                        c1.setTime(new SimpleDateFormat("MM/dd/yyyy").parse(myDownloadModelArrayList.get(position).getDownloadedDate()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // One day past the expiry label, formatted and parsed again to drop the time
                    // of day, so resultdate is midnight at the start of D+storeDuration+1. With 7
                    // days, the label shows D+7 and removal is scheduled once the clock passes the
                    // start of D+8.
                    c1.add(Calendar.DATE, storeDuration + 1);
                    sdf = new SimpleDateFormat("MMM dd, yyyy");
                    Date resultdate = sdf.parse(sdf.format(c1.getTime()));

                    // Because the adapter can call this while showing a row, simply displaying an
                    // expired row can start its removal one second later; the date is still
                    // returned for display.
                    if (new Date().compareTo(resultdate) > 0) {
                        // Current date > expiry date
                        deleteExpiredVideos(position);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Checks the current user's stored row for this course and video, parses the videoFiles of its
     * saved details (the data of the whole reply the downloads save) into
     * VideoFile objects, and tests each file on disk under videoDirPath. The file name is looked
     * up in two forms: the name built by Globals.downloadfileName from file name, video, course
     * and user ID, and the bare file name. It returns false when no row or no files are found.
     */
    public boolean isVideoCompleteDownload(int videoID, int coursedId) {

        List<VideoFile> downloadedVideoList = new ArrayList<>();
        int count = 0;
        boolean isVideoExist = false;

        String currentUserId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

        // Reads the database, not the in-memory list, so the answer reflects stored state. Course,
        // video and user are all matched as case-insensitive text, and the first match wins.
        ArrayList<MyDownloadModel> listItemContainer = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
        String storedVideoData = "";
        String downloadType = "";
        if (listItemContainer.size() > 0) {
            for (int i = 0; i < listItemContainer.size(); i++) {
                if (String.valueOf(coursedId).equalsIgnoreCase(listItemContainer.get(i).getCourseId())) {
                    if (String.valueOf(videoID).equalsIgnoreCase(listItemContainer.get(i).getVideoId())) {
                        if (currentUserId.equalsIgnoreCase(listItemContainer.get(i).getUserId())) {
                            storedVideoData = listItemContainer.get(i).getTotalData();
                            downloadType = listItemContainer.get(i).getAudioVideoType();
                            break;
                        }
                    }
                }
            }
        }

        try {
            // A parse failure leaves downloadedVideoList holding whatever entries were read before
            // the exception. Only thumbnail is optional (optString), while downloadVideoPath,
            // streamingVideoPath and videoId are required.
            if (storedVideoData != null && !storedVideoData.isEmpty()) {
                JSONObject jsonObject = new JSONObject(storedVideoData);
                if (jsonObject.has("data")) jsonObject = jsonObject.getJSONObject("data");
                String videoFiles = jsonObject.getString("videoFiles");
                JSONArray jsonArray = new JSONArray(videoFiles);
                for (int a = 0; a < jsonArray.length(); a++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(a);

                    VideoFile modelVideoFile = new VideoFile();
                    modelVideoFile.setDownloadVideoPath(jsonObject1.getString("downloadVideoPath"));
                    modelVideoFile.setStreamingVideoPath(jsonObject1.getString("streamingVideoPath"));
                    modelVideoFile.setVideoId(jsonObject1.getInt("videoId"));
                    modelVideoFile.setThumbnail(jsonObject1.optString("thumbnail"));

                    downloadedVideoList.add(modelVideoFile);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every file must be on disk: the first missing file makes the result false.
        for (int i = 0; i < downloadedVideoList.size(); i++) {
            if (Utils.showLogs) {
                Log.e(TAG, "downloadType::::: " + downloadType);
            }
            if (Utils.showLogs) {
                Log.e(TAG, "downloadedVideoList size : " + downloadedVideoList.size());
            }
            // For audio rows, an audio file sets the flag true when found under either name, and a
            // missing one makes the result false and ends the check. A non-audio file sets it true
            // without any disk check.
            if (downloadType.equalsIgnoreCase("audio")) {
                if (Utils.showLogs) {
                    Log.e(TAG, "audio downloading...............................");
                }
                if (Utils.isAudioFile(downloadedVideoList.get(i).getDownloadVideoPath())) {
                    String url = downloadedVideoList.get(i).getDownloadVideoPath();
                    // The file name is the last URL segment; for example, "a/b/c.mp3" gives
                    // "c.mp3".
                    String[] separate = url.split("/");
                    String fileName = separate[separate.length - 1];
                    // oldAudioPath is built by the same call with the same arguments as path,
                    // while oldPath is the bare file name in the same directory.
                    String path = Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(fileName, String.valueOf(videoID), String.valueOf(coursedId), userId);

                    String oldAudioPath = Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(fileName, String.valueOf(videoID), String.valueOf(coursedId), userId);
                    String oldPath = Globals.getInstance(mActivity).videoDirPath + File.separator + fileName;
                    if (new File(path).exists()) {
                        isVideoExist = true;
                        if (Utils.showLogs)
                            Log.e(TAG, "file available : ::::::::::::::::::::");
                    } else if (new File(oldAudioPath).exists()) {
                        isVideoExist = true;
                        count++;
                    } else if (new File(oldPath).exists()) {
                        isVideoExist = true;
                        count++;
                    } else {
                        isVideoExist = false;
                        break;
                    }

                    // The count goes up only on the second and third branches, so on this audio
                    // path, files found under the built name alone never reach the total.
                    if (count == downloadedVideoList.size()) {
                        isVideoExist = true;
                        if (Utils.showLogs)
                            Log.e(TAG, "count ::::::: : " + count);
                    }
                } else {
                    // Non-audio files of an audio download are not checked on disk
                    isVideoExist = true;
                }
            } else {
                if (Utils.showLogs) {
                    Log.e(TAG, "video downloading...............................");
                }
                // For video and "both" rows, a file found under either name only adds to count,
                // and a missing file clears the flag.
                String url = downloadedVideoList.get(i).getDownloadVideoPath();
                String[] separate = url.split("/");
                String fileName = separate[separate.length - 1];
                String path = Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(fileName, String.valueOf(videoID), String.valueOf(coursedId), userId);

                String oldAudioPath = Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(fileName, String.valueOf(videoID), String.valueOf(coursedId), userId);
                String oldPath = Globals.getInstance(mActivity).videoDirPath + File.separator + fileName;

                if (new File(path).exists()) {
                    count++;
                    if (Utils.showLogs)
                        Log.e(TAG, "count :::::::: " + count);
                } else if (new File(oldAudioPath).exists()) {
                    count++;
                } else if (new File(oldPath).exists()) {
                    count++;
                } else {
                    isVideoExist = false;
                }

                // The flag is forced true once every file has been counted. For example, two files
                // both found under built names give a count of 2, which equals the size of 2, so
                // the result is true. If the first file is missing and the second is found under
                // its built name, the count is 1 and the flag stays false.
                if (count == downloadedVideoList.size()) {
                    isVideoExist = true;
                    if (Utils.showLogs)
                        Log.e(TAG, "count ::::::: : " + count);
                }

            }
        }

        return isVideoExist;
    }

    /**
     * Runs a self-repeating loop. Every 5 s it repaints the list when the network is available, or
     * reposts and hides the adapter's loader when it is not. It reposts in both cases, so it runs
     * until onDestroy clears handler. If adapter is null at a tick, nothing is reposted and the
     * loop ends.
     */
    public void refreshData() {

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // handler was created on the main thread, so this runnable is already on the UI
                // thread and runOnUiThread runs its body directly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (adapter != null) {
                            if (NetworkAvailability.isAvailable(mActivity)) {
                                adapter.notifyDataSetChanged();
                                refreshData();
                            } else {
                                refreshData();
                                adapter.hideLoader();
                            }
                        }
                    }
                });
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        // Clearing handler stops the refreshData loop. The receivers are unregistered with the
        // same objects that onResume registered.
        super.onDestroy();
        try {
            handler.removeCallbacksAndMessages(null);

            if (receiver_registered) {
                networkAvailability.unregisterNetworkAvailability(mActivity, network_receiver);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_progress);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_completed);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_deleted);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(invalid_url);
                receiver_registered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Receivers are registered once and stay registered through pause and stop until
        // onDestroy, so broadcasts keep the list current while the screen is in the background.
        if (!receiver_registered) {
            networkAvailability = NetworkAvailability.getInstance();
            networkAvailability.registerNetworkAvailability(mActivity, network_receiver);
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_progress, new IntentFilter("update_progress"));
            // The "download_completed" action goes to update_completed, and "record_deleted" goes
            // to update_deleted.
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_completed, new IntentFilter("download_completed"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_deleted, new IntentFilter("record_deleted"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(invalid_url, new IntentFilter("invalid_url"));
            receiver_registered = true;
        }
    }

    @Override
    public void onScreenCaptured(final String path) {
        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.str_issue_found), getString(R.string.str_issue_report),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String imageName = new File(path).getName();
                        startActivity(new Intent(MyDownloadActivity.this, ReportIssuesActivity.class)
                                .putExtra("path", path).putExtra("imageName", imageName));
                    }
                }, getString(R.string.str_issue_cancel), false);
    }

    @Override
    public void onScreenCapturedWithDeniedPermission() {
        // Tells the user which permission screenshot detection needs when the delegate reports it
        // as denied.
        Toast.makeText(mActivity, R.string.please_grant_read_external_storage_permission_for_screenshot_detection, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Detection runs only while the activity is visible and is paired with
        // stopScreenshotDetection in onStop.
        screenshotDetectionDelegate.startScreenshotDetection();
    }

    @Override
    protected void onStop() {
        super.onStop();
        screenshotDetectionDelegate.stopScreenshotDetection();
    }

    /**
     * Clears Common.videoList and sets portrait mode. If a detail dialog exists, it is dismissed
     * and dropped, and its playlist manager is stopped and dropped. A new PlaylistManager is then
     * created before the DetailDialog for the row is built and shown. Course and video IDs go
     * through Integer.parseInt, so non-numeric IDs throw NumberFormatException.
     */
    public void openVideoDetails(int position) {
        Common.videoList.clear();
        Common.isPotrateMode = true;

        if (AppControllerPlayMediaShareIQ.getInstance().detailDialog != null) {
            Dialog dialog = AppControllerPlayMediaShareIQ.getInstance().detailDialog.getDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            AppControllerPlayMediaShareIQ.getInstance().detailDialog = null;

            // The old playlist manager is stopped only when a detail dialog existed; otherwise it
            // is simply replaced by the new one below.
            if (AppControllerPlayMediaShareIQ.getInstance().playlistManager != null) {
                AppControllerPlayMediaShareIQ.getInstance().playlistManager.invokeStop();
                AppControllerPlayMediaShareIQ.getInstance().playlistManager = null;
            }
        }

        AppControllerPlayMediaShareIQ.getInstance().playlistManager = new PlaylistManager(AppControllerPlayMediaShareIQ.getInstance());
        AppControllerPlayMediaShareIQ.getInstance().detailDialog = new DetailDialog(mActivity, Integer.parseInt(myDownloadModelArrayList.get(position).getCourseId()), Integer.parseInt(myDownloadModelArrayList.get(position).getVideoId()),
                myDownloadModelArrayList.get(position).getCourseName(), myDownloadModelArrayList.get(position).getVideoDuration(), 0, 0,
                myDownloadModelArrayList.get(position).getVideoDetailsJSON(), false, true);

        AppControllerPlayMediaShareIQ.getInstance().detailDialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "abc");

        mActivity.overridePendingTransition(R.anim.slide_down, R.anim.slide_no_change);
    }


    /**
     * Restarts the record file download_url as part totalPercentage of the row at offset, as
     * MyDownloadFragment.startDownload does; MyDownloadAdapter calls it for a part still marked
     * Downloading whose progress has reached its total.
     */
    public void startDownload(String videoID, String courseID, int totalPercentage, int offset, String download_url) {
        AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mActivity, videoID, courseID, totalPercentage, download_url, offset);
    }

    /**
     * Restarts one file of row lId through the application's download service. videoid picks slot
     * 1 to 5, and an empty slot is ignored. Audio rows start only when Utils.isAudioFile accepts
     * the path, "both" rows start any non-empty slot, and other types start nothing. The userId
     * parameter, not the field, is passed on. For example, videoid 3 on a "both" row with a filled
     * slot 3 calls createDownloadTask1 with slot 3's path and lId.
     */
    public void startDownload(String videoDetailsJSON, String userId, int videoid, int lId) {

        // Only emptiness is checked, so lId has to be a valid index into the list.
        if (myDownloadModelArrayList.size() > 0) {
            if (myDownloadModelArrayList.get(lId).getAudioVideoType().equalsIgnoreCase("audio")) {
                if (videoid == 1 && !myDownloadModelArrayList.get(lId).getVideo_1_download().isEmpty()
                        && Utils.isAudioFile(myDownloadModelArrayList.get(lId).getVideo_1_download())) {

                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mActivity, videoDetailsJSON, userId, videoid,
                            myDownloadModelArrayList.get(lId).getVideo_1_download(), lId);
                }
                if (videoid == 2 && !myDownloadModelArrayList.get(lId).getVideo_2_download().isEmpty()
                        && Utils.isAudioFile(myDownloadModelArrayList.get(lId).getVideo_2_download())) {
                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mActivity, videoDetailsJSON, userId, videoid,
                            myDownloadModelArrayList.get(lId).getVideo_2_download(), lId);
                }
                if (videoid == 3 && !myDownloadModelArrayList.get(lId).getVideo_3_download().isEmpty()
                        && Utils.isAudioFile(myDownloadModelArrayList.get(lId).getVideo_3_download())) {
                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mActivity, videoDetailsJSON, userId, videoid,
                            myDownloadModelArrayList.get(lId).getVideo_3_download(), lId);
                }
                if (videoid == 4 && !myDownloadModelArrayList.get(lId).getVideo_4_download().isEmpty()
                        && Utils.isAudioFile(myDownloadModelArrayList.get(lId).getVideo_4_download())) {
                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mActivity, videoDetailsJSON, userId, videoid,
                            myDownloadModelArrayList.get(lId).getVideo_4_download(), lId);
                }
                if (videoid == 5 && !myDownloadModelArrayList.get(lId).getVideo_5_download().isEmpty()
                        && Utils.isAudioFile(myDownloadModelArrayList.get(lId).getVideo_5_download())) {
                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mActivity, videoDetailsJSON, userId, videoid,
                            myDownloadModelArrayList.get(lId).getVideo_5_download(), lId);
                }
            }

            // A second independent check rather than an else; a row matches at most one of "audio"
            // and "both", since each comparison ignores case.
            if (myDownloadModelArrayList.get(lId).getAudioVideoType().equalsIgnoreCase("both")) {
                if (videoid == 1 && !myDownloadModelArrayList.get(lId).getVideo_1_download().isEmpty()) {
                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mActivity, videoDetailsJSON, userId, videoid,
                            myDownloadModelArrayList.get(lId).getVideo_1_download(), lId);
                }
                if (videoid == 2 && !myDownloadModelArrayList.get(lId).getVideo_2_download().isEmpty()) {
                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mActivity, videoDetailsJSON, userId, videoid,
                            myDownloadModelArrayList.get(lId).getVideo_2_download(), lId);
                }
                if (videoid == 3 && !myDownloadModelArrayList.get(lId).getVideo_3_download().isEmpty()) {
                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mActivity, videoDetailsJSON, userId, videoid,
                            myDownloadModelArrayList.get(lId).getVideo_3_download(), lId);
                }
                if (videoid == 4 && !myDownloadModelArrayList.get(lId).getVideo_4_download().isEmpty()) {
                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mActivity, videoDetailsJSON, userId, videoid,
                            myDownloadModelArrayList.get(lId).getVideo_4_download(), lId);
                }
                if (videoid == 5 && !myDownloadModelArrayList.get(lId).getVideo_5_download().isEmpty()) {
                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mActivity, videoDetailsJSON, userId, videoid,
                            myDownloadModelArrayList.get(lId).getVideo_5_download(), lId);
                }
            }
        }
    }

}
