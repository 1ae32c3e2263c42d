/*
 * Lists the signed-in user's downloaded lectures from the local database and keeps that list in
 * step with downloads running elsewhere in the app. The list is read once into the app-wide
 * AppControllerPlayMediaShareIQ list, and this fragment's list points at that same object, so
 * removals made here show up there too. While any record is "Downloading", refreshData
 * re-schedules itself every 5 seconds to repaint the adapter. Local broadcasts, registered in
 * onResume and dropped in onDestroyView, update records and the view. The delete and expiry paths
 * remove files, database rows and the list entry, then send "record_deleted" so every listener
 * reloads from the database.
 */
package com.miretia.fragments;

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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapters.MyDownloadFragAdapter;
import com.miretia.dashboard.UserDashboardActivity;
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
import com.miretia.utils.Utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * init reads and changes the ButterKnife-bound views, so it relies on those views being bound
 * before onFragmentReady runs.
 */
public class MyDownloadFragment extends BaseFragment {

    /**
     * Empty until init reads the "Pref_UserID" preference. The delete paths and
     * isVideoCompleteDownload use it to build local file names.
     */
    String userId="";
    /**
     * Assigned only in init. Every method that uses it, including onResume and the receivers,
     * assumes init has already run.
     */
    Activity mActivity;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.toolbar_view)
    AppBarLayout toolbar_view;
    @BindView(R.id.lin_noDownloads)
    LinearLayout lin_noDownloads;

    private MyDownloadFragAdapter adapter;
    private static final String TAG = "MyDownloadFragment";
    /**
     * After init this is the same object as
     * AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList. update_deleted
     * refills this list and points the singleton at it, so they stay aliased.
     */
    public ArrayList<MyDownloadModel>myDownloadModelArrayList=new ArrayList<>();
    boolean isShowDeleted = false;

    /**
     * Drives the 5-second polling loop in refreshData. onDestroyView clears every callback posted
     * on it.
     */
    Handler handler = new Handler();
    AlertDialog alertDialog;
    /**
     * Set only when init finds an item still downloading. It stays null otherwise, which is why
     * onDestroyView null-checks it before unregistering.
     */
    private NetworkAvailability networkAvailability ;


    private DataBaseHandler dataBaseHandler;
    /**
     * Stops onResume from registering the four local receivers twice when the fragment resumes
     * again. onDestroyView resets it after unregistering them.
     */
    boolean receiver_registered;

    int donloadID1;
    int donloadID2;
    int donloadID3;
    int donloadID4;
    int donloadID5;

    public MyDownloadFragment()
    {

    }

    /**
     * The bundle is passed unchanged to setArguments.
     */
    public static MyDownloadFragment newInstance(Bundle data) {
        MyDownloadFragment fragment = new MyDownloadFragment();

        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment adds no items to the options menu.
        setHasOptionsMenu(false);
    }

    /**
     * Loads the user's downloads and picks one of two states: a list with an adapter, or the
     * empty-state panel. The cast to UserDashboardActivity means the host must be that activity,
     * or a ClassCastException is thrown.
     */
    private void init() {

        mActivity = getActivity();
        toolbar_view.setVisibility(View.GONE);
        userId=AppSharedPreference.getPreferences(mActivity,"Pref_UserID");
        dataBaseHandler = new DataBaseHandler(mActivity);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));


        ((UserDashboardActivity)mActivity).tv_right_text.setVisibility(View.GONE);

        // The fresh database result is published on the app singleton first so the receivers,
        // which read the singleton, see the same list this screen shows.
        AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity,"Pref_UserID"));
        myDownloadModelArrayList=AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList;


        if (myDownloadModelArrayList.size() > 0) {

            refreshData();
            recyclerview.setVisibility(View.VISIBLE);
            lin_noDownloads.setVisibility(View.GONE);

            adapter= new MyDownloadFragAdapter(mActivity,MyDownloadFragment.this,myDownloadModelArrayList,false);
            recyclerview.setAdapter(adapter);

            // Watch the network only while at least one item is still downloading
            for(int i=0;i<myDownloadModelArrayList.size();i++){
                Log.v(TAG,"Downloading:"+Utils.CheckStringNull(myDownloadModelArrayList.get(i).getDownloadStatus()));

                // The status goes through Utils.CheckStringNull before the "Downloading" test,
                // unlike refreshData, which calls equals on the raw status.
                if(Utils.CheckStringNull(myDownloadModelArrayList.get(i).getDownloadStatus()).equals("Downloading")){

                    networkAvailability = NetworkAvailability.getInstance();

                    networkAvailability.registerNetworkAvailability(mActivity, network_receiver);
                    // Returning on the first downloading item registers the network receiver only
                    // once, even when several items are downloading.
                    return;
                }
            }
        }
        else {
            // No adapter is created in this branch, so adapter stays null. The receivers and
            // network_receiver test for null before using it.
            recyclerview.setVisibility(View.GONE);
            lin_noDownloads.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Decides whether polling should go on by looking at the record rows of every download for the
     * stored user. It stops at the first row whose status is "Downloading". Only rows 0 to 4 of
     * each video are tested, so a video whose sole downloading row is at index 5 or later leaves
     * the flag false.
     */
    public void refreshData()
    {

        boolean isDownloading = false;
        for(int i=0;i<myDownloadModelArrayList.size();i++){

            ArrayList<MyDownloadModel> recordDownloadData=dataBaseHandler.getAllVideoRecordData(myDownloadModelArrayList.get(i).getVideoId(), AppSharedPreference.getPreferences(mActivity,"Pref_UserID"));


            for (int j = 0; j < recordDownloadData.size(); j++) {
                if(!isDownloading){
                    if ((j == 0 && recordDownloadData.get(j).getDownloadStatus().equals("Downloading"))||
                            (j == 1 && recordDownloadData.get(j).getDownloadStatus().equals("Downloading"))||
                            (j == 2 && recordDownloadData.get(j).getDownloadStatus().equals("Downloading"))||
                            (j == 3 && recordDownloadData.get(j).getDownloadStatus().equals("Downloading"))||
                            (j == 4 && recordDownloadData.get(j).getDownloadStatus().equals("Downloading"))){
                        isDownloading = true;
                        break;
                    }
                }

            }
            // Ends the outer scan once any video has a downloading row, because one match is
            // enough to keep polling.
            if(isDownloading){
                break;
            }

        }
        // Re-check every 5 seconds while a download is in progress
        boolean finalIsDownloading = isDownloading;
        // The flag is captured when the scan runs, so the decision made 5 seconds later uses the
        // older state. Each rescheduled call rescans, and one more tick fixes any change.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Adapter and loader calls are moved onto the UI thread whichever looper the
                // handler belongs to.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Online and downloading: repaint and poll again. Offline and downloading:
                        // poll again without a repaint. Not downloading: stop. The offline branch
                        // always hides the loader.
                        if(NetworkAvailability.isAvailable(mActivity)){
                            if(finalIsDownloading){
                                adapter.notifyDataSetChanged();
                                refreshData();
                            }else{
                                // Passing null clears every pending callback and message on this
                                // handler, which ends the loop.
                                handler.removeCallbacksAndMessages(null);
                            }

                        }else {
                            if(finalIsDownloading){
                                refreshData();
                            }else{
                                handler.removeCallbacksAndMessages(null);
                            }
                            adapter.hideLoader();

                        }

                    }
                });
            }
        },5000);

    }

    /**
     * Only stores the position the sender reports. It does not redraw anything; the polling loop
     * repaints while a download is running.
     */
    BroadcastReceiver update_progress = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                if (Utils.showLogs){
                    Log.e(TAG,"update_progress called");
                }

                 // Falls back to 0 when the sender omits "adaptorPosition".
                 adaptorPosition = intent.getIntExtra("adaptorPosition", 0);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles the "download_completed" action. It passes the finished URL to
     * dataBaseHandler.updateRecordData and then redraws the list.
     */
    BroadcastReceiver update_completed = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                if (Utils.showLogs){
                    Log.e(TAG,"update_completed called");
                }
                 adaptorPosition = intent.getIntExtra("adaptorPosition", 0);
                String download_url = intent.getStringExtra("download_url");

                // Creates the database handler from the receiver's context if init has not made
                // one yet.
                if (dataBaseHandler == null) {
                    dataBaseHandler = new DataBaseHandler(context);
                }
                dataBaseHandler.updateRecordData(download_url);
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles "record_deleted". It first removes matching course and video entries from the shared
     * list, then reloads that list from the database anyway. The database result is what the
     * screen ends up showing.
     */
    BroadcastReceiver update_deleted = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                if (Utils.showLogs){
                    Log.e(TAG,"update_deleted data::::::::::::::::::::::::::");
                }

                if(adapter != null){

                    // The removal loop runs only when the broadcast carries a "courseID". The
                    // broadcasts sent by deleteVideo and deleteExpiredVideos carry no extras, so
                    // for those only the reload below runs.
                    if((AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList).size()>0 && intent.getStringExtra("courseID")!=null){
                        for (int i = 0; i < AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.size(); i++) {

                            if ((AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(i).getCourseId().equals(intent.getStringExtra("courseID")))
                                    && (AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(i).getVideoId().equals(intent.getStringExtra("videoID")))){
                                AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.remove(i);
                            }
                        }
                    }



                    // The newly loaded rows are copied into the list the adapter holds, and the
                    // app singleton is pointed at that same list.
                    myDownloadModelArrayList.clear();
                    myDownloadModelArrayList.addAll(dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity,"Pref_UserID")));
                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList = myDownloadModelArrayList;


                    adapter.notifyDataSetChanged();

                    // Only switches to the empty panel. A non-empty reload leaves visibility as it
                    // is.
                    if(myDownloadModelArrayList.size() == 0)
                    {
                        recyclerview.setVisibility(View.GONE);

                        lin_noDownloads.setVisibility(View.VISIBLE);

                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Stores a replacement file path for a record. The path is written only if the entry at the
     * reported position still has the sent course and video IDs, so a list that changed since the
     * broadcast is not written to. A position out of range throws, and the catch below absorbs it.
     */
    BroadcastReceiver invalid_url = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                if (Utils.showLogs){
                    Log.e(TAG,"invalid_url called");
                }
                int position = intent.getIntExtra("adaptorPosition", 0);
                String videoId = intent.getStringExtra("videoID");
                String courseId = intent.getStringExtra("courseID");

                String newPath = intent.getStringExtra("videoPath");
                if((AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList).size()>0 && AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(position).getCourseId().equals(courseId)
                        && AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(position).getVideoId().equals(videoId)){


                    if (dataBaseHandler == null) {
                        dataBaseHandler = new DataBaseHandler(context);
                    }
                    dataBaseHandler.updateRecordData(newPath);
                    if(adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                }
                // Redraws even when the IDs did not match, so the row shows the current database
                // state.
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    /**
     * Replaces any open detail player with a new one for the row at curPos. The old dialog is
     * dismissed and its PlaylistManager stopped before new ones are built. Course and video IDs go
     * through Integer.parseInt, so a non-numeric ID throws a NumberFormatException that is not
     * caught here.
     */
    public void openVideoDetails(int curPos) {
        // Clears the shared Common.videoList and sets portrait mode before the new dialog is
        // built.
        Common.videoList.clear();
        Common.isPotrateMode = true;
        if (AppControllerPlayMediaShareIQ.getInstance().detailDialog != null) {
            Dialog dialog = AppControllerPlayMediaShareIQ.getInstance().detailDialog.getDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            AppControllerPlayMediaShareIQ.getInstance().detailDialog = null;
            if (AppControllerPlayMediaShareIQ.getInstance().playlistManager != null) {
                AppControllerPlayMediaShareIQ.getInstance().playlistManager.invokeStop();
                AppControllerPlayMediaShareIQ.getInstance().playlistManager = null;
            }
        }
        // The new PlaylistManager is installed on the singleton before the DetailDialog is
        // constructed.
        AppControllerPlayMediaShareIQ.getInstance().playlistManager = new PlaylistManager(AppControllerPlayMediaShareIQ.getInstance());
        AppControllerPlayMediaShareIQ.getInstance().detailDialog = new DetailDialog(mActivity, Integer.parseInt(myDownloadModelArrayList.get(curPos).getCourseId()), Integer.parseInt(myDownloadModelArrayList.get(curPos).getVideoId()), myDownloadModelArrayList.get(curPos).getCourseName(), myDownloadModelArrayList.get(curPos).getVideoDuration(), 0, 0, myDownloadModelArrayList.get(curPos).getVideoDetailsJSON(), false, true);
        // Needs an AppCompatActivity host for its support fragment manager. The dialog is added
        // under the tag "abc".
        AppControllerPlayMediaShareIQ.getInstance().detailDialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "abc");
        mActivity.overridePendingTransition(R.anim.slide_down, R.anim.slide_no_change);
    }

    /**
     * Last adapter position reported by the update_progress or update_completed broadcasts.
     * getExpireVideoDate's parameter of the same name shadows it.
     */
    int adaptorPosition;

    /**
     * Registers the four local receivers under their action strings. Note that
     * "download_completed" is routed to update_completed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!receiver_registered){
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(
                    update_progress, new IntentFilter("update_progress"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(
                    update_completed, new IntentFilter("download_completed"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(
                    update_deleted, new IntentFilter("record_deleted"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(
                    invalid_url, new IntentFilter("invalid_url"));
            receiver_registered = true;
        }

    }

    /**
     * Stops polling, then unregisters the local receivers and the network receiver. All of this
     * happens only while receiver_registered is true, so a second call does nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try{
            if(receiver_registered){

                if(handler != null){
                    handler.removeCallbacksAndMessages(null);
                }

                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(
                        update_progress);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(
                        update_completed);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(
                        update_deleted);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(
                        invalid_url);

                // The network receiver was registered only if init found a downloading item, and
                // that is exactly when networkAvailability is non-null.
                if(networkAvailability != null){
                    networkAvailability.unregisterNetworkAvailability(mActivity, network_receiver);
                }
                receiver_registered = false;
            }
        }catch (Exception e){
            try{
                e.printStackTrace();
            }catch (Exception ee){
                ee.printStackTrace();
            }
        }
    }

    /**
     * This is the only place init is called.
     */
    @Override
    public void onFragmentReady() {
        init();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.activity_my_download;
    }


    /**
     * Reads the boolean "noConnectivity" extra, the key used by Android's connectivity broadcasts,
     * and defaults it to false. Offline, it hides the loader and shows the no-internet dialog
     * unless alertDialog is already showing. Online, it dismisses that dialog and redraws the
     * rows.
     */
    private BroadcastReceiver network_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try{

                boolean noConnectivity = intent.getBooleanExtra("noConnectivity", false);
                if(noConnectivity){
                    if(adapter != null){
                        adapter.hideLoader();
                    }
                    if(alertDialog == null || !alertDialog.isShowing()){
                        DialogFactory.getInstance().dialogNoInternetConnection(mActivity);
                    }
                }else{
                    try{
                        if(alertDialog != null && alertDialog.isShowing()){
                            alertDialog.dismiss();
                        }
                        if(adapter != null){
                            adapter.notifyDataSetChanged();
                        }

                    }catch (Exception ee){
                        ee.printStackTrace();
                    }

                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Passes the request to mDownloadService.createDownloadTask1 only when the list is non-empty,
     * totalPercentage is from 1 to 5 and the URL is non-empty. The five tests are mutually
     * exclusive, so at most one task is created: 3 gives one call, while 0 or 6 gives none. A null
     * URL throws inside the try and is swallowed.
     */
    public void startDownload(String videoID, String courseID, int totalPercentage, int offset, String download_url){
        try{
            if(myDownloadModelArrayList.size() >0 ){
                if(totalPercentage == 1 && !download_url.isEmpty()){
                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mActivity, videoID, courseID, totalPercentage,download_url,offset);
                }
                if(totalPercentage == 2 && !download_url.isEmpty()){
                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mActivity, videoID, courseID, totalPercentage,download_url,offset);
                }
                if(totalPercentage == 3 && !download_url.isEmpty()){
                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mActivity, videoID, courseID, totalPercentage,download_url,offset);
                }
                if(totalPercentage == 4 && !download_url.isEmpty()){
                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mActivity, videoID, courseID, totalPercentage,download_url,offset);
                }
                if(totalPercentage == 5 && !download_url.isEmpty()){
                    AppControllerPlayMediaShareIQ.getInstance().mDownloadService.createDownloadTask1(mActivity, videoID, courseID, totalPercentage,download_url,offset);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Deletes after the user confirms in a DialogFactory alert. It removes each recorded file, the
     * recorded-video rows, the download row and the list entry, then rebuilds the adapter or shows
     * the empty panel. Finally it sends an extra-less "record_deleted", to which update_deleted
     * responds by reloading from the database.
     */
    public void deleteVideo(final int adapterPosition) {

        DialogFactory dialogFactory=DialogFactory.getInstance();
        dialogFactory.showAlertDialog(mActivity, "", 0, mActivity.getResources().getString(R.string.confirm_delete), mActivity.getResources().getString(R.string.str_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            // The position was captured when the dialog opened, so it is checked
                            // again against the list as it is now.
                            if (myDownloadModelArrayList.size() > 0 && adapterPosition<myDownloadModelArrayList.size()) {

                                // Database lookups and deletes use the item's own user ID, but the
                                // file names are built with this fragment's userId.
                                ArrayList<MyDownloadModel> recordDownloadData = dataBaseHandler.getAllVideoRecordData(myDownloadModelArrayList.get(adapterPosition).getVideoId(), myDownloadModelArrayList.get(adapterPosition).getUserId());
                                for (int i = 0; i < recordDownloadData.size(); i++) {
                                    Utils.deleteLocalFile(myDownloadModelArrayList.get(adapterPosition).getVideoId(), myDownloadModelArrayList.get(adapterPosition).getCourseId(), userId,mActivity,recordDownloadData.get(i).getRecordFileURL());
                                }
                                dataBaseHandler.deleteRecordedVideos(myDownloadModelArrayList.get(adapterPosition).getUserId(),myDownloadModelArrayList.get(adapterPosition).getVideoId());
                                dataBaseHandler.deleteDownloadVideo(myDownloadModelArrayList.get(adapterPosition).getUserId(),myDownloadModelArrayList.get(adapterPosition).getVideoId(),myDownloadModelArrayList.get(adapterPosition).getCourseId());
                                // Removes the entry from the list shared with the app singleton,
                                // so other holders of that list see the removal at once.
                                myDownloadModelArrayList.remove(adapterPosition);

                                if (adapter != null && myDownloadModelArrayList.size() > 0) {
                                    recyclerview.invalidate();
                                    // Builds a new adapter with true as its last argument; init
                                    // and deleteExpiredVideos pass false.
                                    adapter = new MyDownloadFragAdapter(mActivity, MyDownloadFragment.this, myDownloadModelArrayList, true);
                                    recyclerview.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();

                                }
                                else if(myDownloadModelArrayList.size()==0){
                                    recyclerview.setVisibility(View.GONE);
                                    lin_noDownloads.setVisibility(View.VISIBLE);
                                }
                                try{
                                    Intent intent = new Intent("record_deleted");
                                    // Sent through the app-wide context, so any registered
                                    // "record_deleted" listener reloads, including this fragment's
                                    // update_deleted.
                                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },mActivity.getResources().getString(R.string.str_cancel),false);

    }

    /**
     * Same removal steps as deleteVideo, but with no confirmation, run 1 second later. It uses a
     * local Handler, not the field, so onDestroyView does not cancel a pending run. The position
     * is checked against the list only when the runnable runs.
     */
    private void deleteExpiredVideos(final int adapterposition) {

        try {

            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (myDownloadModelArrayList.size() > 0 && adapterposition<myDownloadModelArrayList.size()) {

                        ArrayList<MyDownloadModel> recordDownloadData = dataBaseHandler.getAllVideoRecordData(myDownloadModelArrayList.get(adapterposition).getVideoId(), myDownloadModelArrayList.get(adapterposition).getUserId());
                        for (int i = 0; i < recordDownloadData.size(); i++) {
                            Utils.deleteLocalFile(myDownloadModelArrayList.get(adapterposition).getVideoId(), myDownloadModelArrayList.get(adapterposition).getCourseId(), userId,mActivity,recordDownloadData.get(i).getRecordFileURL());
                        }
                        dataBaseHandler.deleteRecordedVideos(myDownloadModelArrayList.get(adapterposition).getUserId(),myDownloadModelArrayList.get(adapterposition).getVideoId());
                        dataBaseHandler.deleteDownloadVideo(myDownloadModelArrayList.get(adapterposition).getUserId(),myDownloadModelArrayList.get(adapterposition).getVideoId(),myDownloadModelArrayList.get(adapterposition).getCourseId());
                        myDownloadModelArrayList.remove(adapterposition);

                        if (adapter != null && myDownloadModelArrayList.size() > 0) {
                            recyclerview.invalidate();
                            adapter = new MyDownloadFragAdapter(mActivity, MyDownloadFragment.this, myDownloadModelArrayList, false);
                            recyclerview.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        }
                        else if(myDownloadModelArrayList.size()==0){
                            recyclerview.setVisibility(View.GONE);
                            lin_noDownloads.setVisibility(View.VISIBLE);
                        }
                        try{
                            Intent intent = new Intent("record_deleted");
                            LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            },1*1000);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the expiry date as "MM/dd/yyyy": the download date plus the daysKeepContent of the
     * institute whose id matches the "instituteId" of the item's saved details (the "data" of the
     * whole details reply the downloads save). It returns "" when the list
     * is empty, the JSON is empty or has no instituteId, no institute matches, or the day count is
     * 0. Calling it can also schedule deleteExpiredVideos.
     */
    public String getExpireVideoDate(int adaptorPosition){

        String expireVideoDate = "";

        if(myDownloadModelArrayList.size() > 0){
            if (Utils.showLogs){
                Log.e(TAG,"downloaded date : "+myDownloadModelArrayList.get(adaptorPosition).getDownloadedDate());
            }

            String videoDetailsJSON = myDownloadModelArrayList.get(adaptorPosition).getTotalData();
            if(videoDetailsJSON != null && !videoDetailsJSON.isEmpty()){
                try{
                    JSONObject jsonObject = new JSONObject(videoDetailsJSON);
                    if (jsonObject.has("data")) jsonObject = jsonObject.getJSONObject("data");
                    if(jsonObject.has("instituteId")){
                        String instituteID = jsonObject.getString("instituteId");


                        try{
                            for (int i = 0; i < AppSharedPreference.getInstituteList(mActivity).size(); i++) {
                                if (instituteID.equals(String.valueOf(((InstituteList) AppSharedPreference.getInstituteList(mActivity).get(i)).getId()))) {
                                    int expireDays = ((InstituteList) AppSharedPreference.getInstituteList(mActivity).get(i)).getDaysKeepContent();
                                    // A keep period of 0 means the content never expires, so no
                                    // date is computed.
                                    if(expireDays != 0){

                                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                                        Calendar cal = Calendar.getInstance();
                                        try {
                                            // If the stored date fails to parse, cal keeps the
                                            // current time, so expiry is counted from today.
                                            cal.setTime(sdf.parse(myDownloadModelArrayList.get(adaptorPosition).getDownloadedDate()));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        cal.add(Calendar.DATE, expireDays);
                                        expireVideoDate = sdf.format(cal.getTime());
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy");

                                        Calendar cal1 = Calendar.getInstance();
                                        try {
                                            cal1.setTime(sdf1.parse(myDownloadModelArrayList.get(adaptorPosition).getDownloadedDate()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // One extra day of grace. Downloaded on day D with 7 keep
                                        // days, the method returns D+7, and deletion is first
                                        // scheduled once the clock passes midnight at the start of
                                        // D+8.
                                        cal1.add(Calendar.DATE, expireDays + 1);


                                        Date date = new Date();

                                        String expiredPlusOne = sdf1.format(cal1.getTime());
                                        // Formatting and then parsing again drops the time of day,
                                        // so the comparison below is against midnight.
                                        Date expireVideoDate1 = sdf1.parse(expiredPlusOne);

                                        // Each call made after that midnight schedules another
                                        // delayed deletion for this position.
                                        if(date.compareTo(expireVideoDate1) > 0){
                                            // delete video
                                            deleteExpiredVideos(adaptorPosition);
                                        }

                                    }
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }else{
            // An empty list also switches the view to the empty panel.
            recyclerview.setVisibility(View.GONE);
            lin_noDownloads.setVisibility(View.VISIBLE);
        }

        return expireVideoDate;
    }

    /**
     * Shows a full-width, bottom-anchored sheet that cannot be dismissed by back or outside taps.
     * Its delete button leads into deleteVideo, which asks for a second confirmation.
     */
    public void deleteVideoDialog(final int adapterPos){

        // custom dialog
        final Dialog dialog=new Dialog(mActivity,R.style.ThemeDialogCustom);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        // This placeholder view is replaced when setContentView sets the real layout below.
        dialog.addContentView(new View(mActivity), new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_download_delete);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvDelete = dialog.findViewById(R.id.tv_delete);

        // The listeners are attached after show(); clicks can only be handled after the dialog is
        // shown anyway.
        dialog.show();
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteVideo(adapterPos);
            }
        });
       tvCancel.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               dialog.dismiss();
           }
       });

    }

    /**
     * Finds the database entry whose course, video and user IDs match, case-insensitively as
     * strings. It then parses the "videoFiles" of the entry's saved details (the data of the whole
     * reply the downloads save) and checks each file on disk. It
     * returns false when nothing matches or the list is empty.
     */
    public boolean isVideoCompleteDownload(int videoID, int courseId) {
        ArrayList<VideoFile> downloadedVideoList = new ArrayList<VideoFile>();
        String prefUserId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        String JSONData = "";
        String downloadType = "";
        ArrayList<MyDownloadModel> myDownloadModelArrayList1 = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity,"Pref_UserID"));

        if (myDownloadModelArrayList1.size() > 0) {
            for (int i = 0; i < myDownloadModelArrayList1.size(); i++) {
                if (String.valueOf(courseId).equalsIgnoreCase(myDownloadModelArrayList1.get(i).getCourseId()) && String.valueOf(videoID).equalsIgnoreCase(myDownloadModelArrayList1.get(i).getVideoId()) && prefUserId.equalsIgnoreCase(myDownloadModelArrayList1.get(i).getUserId())) {
                    JSONData = myDownloadModelArrayList1.get(i).getTotalData();
                    downloadType = myDownloadModelArrayList1.get(i).getAudioVideoType();
                    break;
                }
            }
        }

        try {
            if (JSONData != null && !JSONData.isEmpty()) {

                // "videoFiles" is read as a string and parsed again as an array. Any JSON error
                // ends parsing, and the files already added are kept.
                JSONObject jsonObject = new JSONObject(JSONData);
                if (jsonObject.has("data")) jsonObject = jsonObject.getJSONObject("data");
                String response = jsonObject.getString("videoFiles");
                JSONArray jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject videoObj = jsonArray.getJSONObject(i);
                    VideoFile videoFiles = new VideoFile();
                    videoFiles.setDownloadVideoPath(videoObj.getString("downloadVideoPath"));
                    videoFiles.setStreamingVideoPath(videoObj.getString("streamingVideoPath"));
                    videoFiles.setVideoId(videoObj.getInt("videoId"));
                    videoFiles.setThumbnail(videoObj.optString("thumbnail"));
                    downloadedVideoList.add(videoFiles);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isDownloadCompleted = false;
        int cnt = 0;
        boolean audioFileMissing = false;
        // Every file must be on disk: for video rows the result is true once cnt reaches the
        // number of files, and for audio rows any missing audio file keeps it false. For 3 video
        // files that are all present, cnt reaches 3 and the result is true.
        for (int i = 0; i < downloadedVideoList.size(); i++) {
            boolean temp = false;
            if (Utils.showLogs) {
                Log.e(TAG, "downloadType::::: " + downloadType);
            }
            if (Utils.showLogs) {
                Log.e(TAG, "downloadedVideoList size : " + downloadedVideoList.size());
            }
            // For audio entries, only paths that Utils.isAudioFile accepts are checked on disk.
            // Any other path sets the result to true unless an audio file was found missing.
            if (downloadType.equalsIgnoreCase(("audio"))) {
                if (Utils.showLogs) {
                    Log.e(TAG, "audio downloading...............................");
                }

                boolean isAudioFile = Utils.isAudioFile(downloadedVideoList.get(i).getDownloadVideoPath());
                if (isAudioFile) {
                    String totalPath1 = downloadedVideoList.get(i).getDownloadVideoPath();
                    String separator = "/";
                    // The file name is the last "/"-separated segment; a path with no "/" is used
                    // whole.
                    String fileName1 = totalPath1.split(separator)[totalPath1.split(separator).length - 1];
                    File fileName = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(fileName1,String.valueOf(videoID), String.valueOf(courseId),userId));
                    // A file found under the derived name sets true here but is not counted. Only
                    // files found by the else-if branch increase cnt.
                    if (fileName.exists()) {
                        if (Utils.showLogs) {
                            Log.e(TAG, "file available : ::::::::::::::::::::");
                        }
                        temp = true;
                    } else if ((new File(Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(fileName1,String.valueOf(videoID), String.valueOf(courseId),userId)).exists()) || (new File(Globals.getInstance(mActivity).videoDirPath + File.separator + fileName1).exists())) {

                        temp = true;
                        cnt++;
                    } else {
                        temp = false;
                        audioFileMissing = true;
                    }
                    if (cnt == downloadedVideoList.size()) {
                        if (Utils.showLogs) {
                            Log.e(TAG, "count ::::::: : " + cnt);
                        }
                        temp = true;
                    }
                    isDownloadCompleted = temp && !audioFileMissing;
                } else {
                    isDownloadCompleted = !audioFileMissing;
                }
            } else {
                if (Utils.showLogs) {
                    Log.e(TAG, "video downloading...............................");
                }

                String totalPath1 = downloadedVideoList.get(i).getDownloadVideoPath();
                String separator = "/";
                String fileName1 = totalPath1.split(separator)[totalPath1.split(separator).length - 1];
                File fileName = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(fileName1,String.valueOf(videoID), String.valueOf(courseId),userId));
                // Video files found under the derived name increase cnt without changing the flag.
                if (fileName.exists()) {
                    cnt++;
                    if (Utils.showLogs) {
                        Log.e(TAG, "count :::::::: " + cnt);
                    }
                } else if (new File(Globals.getInstance(mActivity).videoDirPath + File.separator + Globals.getInstance(mActivity).downloadfileName(fileName1,String.valueOf(videoID), String.valueOf(courseId),userId)).exists() || (new File(Globals.getInstance(mActivity).videoDirPath + File.separator + fileName1).exists())) {
                    cnt++;
                } else {
                    isDownloadCompleted = false;
                }
                if (cnt == downloadedVideoList.size()) {
                    if (Utils.showLogs) {
                        Log.e(TAG, "count ::::::: : " + cnt);
                    }
                    isDownloadCompleted = true;
                }
            }

        }

        return isDownloadCompleted;
    }

}
