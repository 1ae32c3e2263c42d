/*
 * Binds a list of downloaded or in-progress course videos to RecyclerView rows, showing each row's
 * thumbnail, title, duration, expiry date and a downloading, waiting or aborted label.
 * onBindViewHolder asks the hosting activity whether a video is complete and when it expires, and
 * reads the video's part records from the local database. For up to five parts still marked
 * "Downloading", it either asks the activity to restart the part or adds the part's total and
 * progress to running sums. A saved Wi-Fi preference gates that work, and a shared flag limits the
 * Wi-Fi settings dialog to one showing. Clicks on a row, its delete overlay and its more icon go
 * back to the activity; downloadedDataResponse and isFileExists check storage for video files
 * under the video directory.
 */
package com.miretia.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miretia.R;
import com.miretia.activity.MyDownloadActivity;
import com.miretia.activity.SettingActivity;
import com.miretia.database.DataBaseHandler;
import com.miretia.fragments.MyDownloadFragment;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoFile;
import com.miretia.responsebody.MyDownloadModel;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.Globals;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyDownloadAdapter extends RecyclerView.Adapter {

    /**
     * Used as the log tag, and only when Utils.showLogs is true.
     */
    private static final String TAG = "MyDownloadAda";
    /**
     * Holds the row view from the latest onCreateViewHolder call and is overwritten on each call.
     */
    View itemView;
    Context mContext;
    private MyDownloadActivity myDownloadActivity;
    private MyDownloadFragment myDownloadFragment;
    private DataBaseHandler dataBaseHandler;
    private List<MyDownloadModel> myListModelList;
    /**
     * When true, each bound row shows deleted_layout. visibleDelete and hideDelete change it and
     * rebind every row.
     */
    boolean isDeletedShow=false;
    /**
     * Shared by all rows, so while Wi-Fi is required but off the settings dialog appears once and
     * not once per bound row. It is cleared when a bind finds Wi-Fi enabled.
     */
    private boolean isWifiDialogShown = false;

    /**
     * The holder bound most recently. hideLoader works on this row only.
     */
    private ViewHolder viewHolder;

    /**
     * Constructor used with the hosting activity. The field is still null at this point in a new
     * instance, so a DataBaseHandler is always created here. The list is kept by reference and not
     * copied, so the caller must notify the adapter after changing it.
     */
    public MyDownloadAdapter(Context mContext, MyDownloadActivity myDownloadActivity , List<MyDownloadModel> myListModelList , boolean isDeletedShow) {
        this.mContext = mContext;
        this.myDownloadActivity = myDownloadActivity;
        this.myListModelList = myListModelList;
        this.isDeletedShow = isDeletedShow;
        if (dataBaseHandler == null) {
            dataBaseHandler = new DataBaseHandler(mContext);
        }
    }

    /**
     * This constructor leaves myDownloadActivity and dataBaseHandler null and sets only
     * myDownloadFragment. onBindViewHolder dereferences the activity and the database handler, and
     * it calls startDownload on the activity when a part has to restart.
     */
    public MyDownloadAdapter(Context mContext, MyDownloadFragment myDownloadFragment , List<MyDownloadModel> myListModelList) {
        this.mContext = mContext;
        this.myDownloadFragment = myDownloadFragment;
        this.myListModelList = myListModelList;
    }

    /**
     * Shows an alert with an empty title and the Wi-Fi-required message. OK dismisses it and opens
     * SettingActivity, and a cancel label is also passed.
     */
    private void showWifiOnDialog() {
        DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getResources().getString(R.string.wifi_connection_require), mContext.getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mContext.startActivity(new Intent(mContext, SettingActivity.class));
            }
        }, mContext.getResources().getString(R.string.str_cancel), false);
    }


    /**
     * Finds the cached JSON response of the first model whose course id, video id and user id
     * match, comparing them as case-insensitive strings. For example, videoId 12 and courseId 3
     * are compared as "12" and "3". It then parses the video files and checks the disk for each
     * one. The result is false when nothing matches, the JSON is null or empty, the status is not
     * "202", or no file entries were parsed.
     */
    public boolean downloadedDataResponse(int videoId, int courseId ,String quality) {

        boolean isItemExist = false;
        List<VideoFile> videoFileList = new ArrayList<>();

        String userId = AppSharedPreference.getPreferences(mContext, "Pref_UserID");

        String totalData = "";

        // The loop stops at the first match, so later duplicate entries for the same user, course
        // and video are never read.
        if(myListModelList.size() > 0){
            for (int i = 0; i < myListModelList.size(); i++) {

                if(String.valueOf(courseId).equalsIgnoreCase(myListModelList.get(i).getCourseId()) &&
                        String.valueOf(videoId).equalsIgnoreCase(myListModelList.get(i).getVideoId()) &&
                        userId.equalsIgnoreCase(myListModelList.get(i).getUserId())){

                    totalData = myListModelList.get(i).getTotalData();
                    break;
                }
            }
        }

        try {

            // A null or empty cached response skips parsing, which leaves videoFileList empty and
            // makes the method return false.
            if (totalData != null && !totalData.isEmpty()) {

                JSONObject jsonObject = new JSONObject(totalData);

                // Only status "202" counts as success. Any other status shows the response's
                // exceptionMessage in an alert and adds no files. A missing "status" key throws
                // JSONException, which is caught below.
                if (jsonObject.getString("status").equalsIgnoreCase("202")) {

                    String data = jsonObject.getString("data");

                    // getString returns the value of "data" as text, which is parsed again as an
                    // object. "videoFiles" is handled the same way, as an array.
                    JSONObject jsonObjectData = new JSONObject(data);

                    String videoFile = jsonObjectData.getString("videoFiles");

                    JSONArray jsonArray = new JSONArray(videoFile);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // downloadVideoPath, streamingVideoPath and videoId are required keys, and
                        // a missing one throws and ends the loop. Entries parsed before that point
                        // stay in the list and are still checked on disk. Only thumbnail is
                        // optional.
                        JSONObject videoFileObj = jsonArray.getJSONObject(i);

                        VideoFile videoList = new VideoFile();

                        videoList.setDownloadVideoPath(videoFileObj.getString("downloadVideoPath"));

                        videoList.setStreamingVideoPath(videoFileObj.getString("streamingVideoPath"));

                        videoList.setVideoId(videoFileObj.getInt("videoId"));
                        videoList.setThumbnail(videoFileObj.optString("thumbnail"));

                        videoFileList.add(videoList);
                    }

                } else {
                    DialogFactory.getInstance().showAlertDialog(mContext, "", 0, jsonObject.getString("exceptionMessage"), mContext.getString(R.string.str_ok), false);
                }

            }
        } catch (Exception e) {
            // Parse errors are only printed, and the method goes on with whatever files were added
            // before the failure.
            e.printStackTrace();
        }

        // The result is true only when every video file in the list is on disk
        for (int j = 0; j < videoFileList.size(); j++) {

            // The file name is the text after the last '/'. For example, "media/42/clip.mp4" gives
            // "clip.mp4". Java's split drops trailing empty parts, so "media/42/" gives "42".
            String videoFilePath= videoFileList.get(j).getDownloadVideoPath();
            String fileName=videoFilePath.split("/")[videoFilePath.split("/").length-1];


            // Builds the expected name with Globals.downloadfileName from the file name, video id,
            // course id and quality, inside videoDirPath.
            String fileImagePath = Globals.getInstance(mContext).videoDirPath + File.separator + Globals.getInstance(mContext).downloadfileName(fileName, String.valueOf(videoId), String.valueOf(courseId), quality);
            File file = new File(fileImagePath);
            boolean lowQavailable = false;
            boolean highQavailable = false;
            boolean oldQavailable = false;
            if (file.exists()) {
                lowQavailable = true;
            }

            String fileImagePath1 = Globals.getInstance(mContext).videoDirPath + File.separator + Globals.getInstance(mContext).downloadfileName(fileName, String.valueOf(videoId), String.valueOf(courseId), quality);
            File file1 = new File(fileImagePath1);
            if (file1.exists()) {
                highQavailable = true;
            }

            // Also accepts a file stored under its plain name in the video directory.
            String fileImagePath2 = Globals.getInstance(mContext).videoDirPath + File.separator + fileName;
            File file2 = new File(fileImagePath2);
            if (file2.exists()) {
                oldQavailable = true;
            }

            // The first entry in videoFileList that is not found makes the result false.
            isItemExist = lowQavailable || highQavailable || oldQavailable;
            if (!isItemExist) {
                break;
            }

        }

        // When videoFileList is empty the loop never runs, so the result stays false.
        return isItemExist;

    }

    /**
     * Caches the views of one row_my_download row, looked up by id once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail, iv_ccAvailable, iv_videoFeatured, iv_more, folder_icon;
        LinearLayout ll_folder;
        TextView tv_time, tv_title,tv_download_type,tv_expire, tv_downloading ,tv_waiting, tv_group_name;
        RelativeLayout deleted_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            deleted_layout=(RelativeLayout)itemView.findViewById(R.id.deleted_layout);
            iv_thumbnail = (ImageView) itemView.findViewById(R.id.iv_videoThumbnail);
            iv_videoFeatured = (ImageView) itemView.findViewById(R.id.iv_videoFeatured);
            iv_ccAvailable = (ImageView) itemView.findViewById(R.id.iv_ccAvailable);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_download_type = (TextView) itemView.findViewById(R.id.tv_download_type);
            tv_expire = (TextView) itemView.findViewById(R.id.tv_expire);
            tv_downloading = (TextView) itemView.findViewById(R.id.tv_downloading);
            tv_waiting = (TextView) itemView.findViewById(R.id.tv_waiting);
            tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
            ll_folder = (LinearLayout) itemView.findViewById(R.id.ll_folder);
            folder_icon = (ImageView) itemView.findViewById(R.id.folder_icon);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
        }
    }
    @Override
    public int getItemCount() {
        // Follows the size of the shared list, which the caller owns.
        return myListModelList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_download, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof ViewHolder) {
            // Kept in the field so that hideLoader can reach the latest row.
            viewHolder = ((ViewHolder) holder);

            // A new spinner is made for each bind and shown as Glide's placeholder. no_thumbnail
            // is shown if loading fails.
            CircularProgressDrawable circularProgressDrawable =new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5);
            circularProgressDrawable.setCenterRadius(25);
            circularProgressDrawable.start();

            RequestOptions options = new RequestOptions();
            options.placeholder(circularProgressDrawable);
            options.error(R.drawable.no_thumbnail);

            // The model is read at the holder's current adapter position.
            MyDownloadModel obj = myListModelList.get(holder.getAdapterPosition());

            // Both ids are parsed as ints, so a non-numeric id throws NumberFormatException, which
            // is not caught here. A complete video hides both status labels.
            if (myDownloadActivity.isVideoCompleteDownload(Integer.parseInt(obj.getVideoId()), Integer.parseInt(obj.getCourseId()))) {
                viewHolder.tv_downloading.setVisibility(View.GONE);
                viewHolder.tv_waiting.setVisibility(View.GONE);
            } else {

                String userId = AppSharedPreference.getPreferences(mContext, "Pref_UserID");

                // A record with no pending download shows "waiting". A pending one shows
                // "downloading" while a network is available and "aborted" when it is not.
                boolean isPending = dataBaseHandler.checkPendingDownload(userId, obj.getVideoId() , "");

                if(!isPending){
                    viewHolder.tv_waiting.setVisibility(View.VISIBLE);
                    viewHolder.tv_downloading.setVisibility(View.GONE);
                }else {
                    viewHolder.tv_downloading.setVisibility(View.VISIBLE);
                    viewHolder.tv_waiting.setVisibility(View.GONE);
                    if (NetworkFactory.getInstance().isNetworkAvailable(mContext)) {
                        viewHolder.tv_downloading.setText(mContext.getResources().getString(R.string.downloading_dot));
                    } else {
                        viewHolder.tv_downloading.setText(mContext.getResources().getString(R.string.download_aborted));
                    }
                }
            }


            // If the expiry lookup throws, the label keeps whatever visibility and text this
            // recycled row had before.
            try {
                // An empty string means no expiry, and the label is hidden in that case.
                String expiredDate = myDownloadActivity.getExpireVideoDate(holder.getAdapterPosition());
                if (!expiredDate.equalsIgnoreCase("")) {
                    viewHolder.tv_expire.setVisibility(View.VISIBLE);
                    viewHolder.tv_expire.setText("Expires on " + expiredDate);
                } else {
                    viewHolder.tv_expire.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Calls isVideoCompleteDownload again only to log its result.
            if (Utils.showLogs)
                Log.e(TAG, "isCompletedDownloaded::::::: " + myDownloadActivity.isVideoCompleteDownload(Integer.parseInt(obj.getVideoId()), Integer.parseInt(obj.getCourseId())));

            // Guards the part-progress section. When it is skipped, the thumbnail, title and
            // duration keep the recycled row's old values.
            if (myListModelList.size() > 0 && holder.getAdapterPosition() < myListModelList.size()) {
                // Reads this video's part records for the current user. The index in dataList is
                // matched to parts one to five below.
                ArrayList<MyDownloadModel> dataList = dataBaseHandler.getAllVideoRecordData(myListModelList.get(position).getVideoId() , AppSharedPreference.getPreferences(mContext, "Pref_UserID"));

                viewHolder.tv_time.setText(obj.getVideoDuration());
                // A thumbnail containing "http" is loaded as it is. Any other value is appended to
                // a fixed base address.
                if (Utils.CheckStringNull(obj.getThumbnail()).contains("http")) {
                    Glide.with(mContext).setDefaultRequestOptions(options).load(obj.getThumbnail()).into(viewHolder.iv_thumbnail);
                } else {
                    Glide.with(mContext).setDefaultRequestOptions(options).load("https://cdn.videoportal.example" + obj.getThumbnail()).into(viewHolder.iv_thumbnail);
                }
                // The folder and download-type views are always hidden in this list.
                // tv_downloading is reset here and shown again below only if bytes remain; without
                // a network it keeps the aborted label set above.
                viewHolder.ll_folder.setVisibility(View.GONE);
                viewHolder.tv_download_type.setVisibility(View.GONE);
                viewHolder.tv_title.setText(obj.getCourseName());
                if (NetworkFactory.getInstance().isNetworkAvailable(mContext))
                    viewHolder.tv_downloading.setVisibility(View.GONE);

                // totalTemp sums the totals of parts still downloading, and totalCurrentSizeNew
                // sums their progress.
                long totalTemp = 0;
                long totalCurrentSizeNew = 0;

                String wifiStatus = AppSharedPreference.getPreferences(mContext, "Pref_Wifi_Status");

                // A Wi-Fi preference of "off" or unset allows any connection. Otherwise progress
                // is handled only when Wi-Fi is on, and the settings dialog appears once until
                // Wi-Fi is seen enabled again.
                if (wifiStatus.equalsIgnoreCase("off") || wifiStatus.equalsIgnoreCase("")) {

                    if (Utils.showLogs)
                        Log.e(TAG, "Adaptor holder.getAdapterPosition(): " + holder.getAdapterPosition());

                    // Sum sizes of unfinished parts; parts whose progress reached the total are restarted
                    for(int i = 0; i<dataList.size(); i++){
                        if (i == 0 && dataList.get(i).getDownloadStatus().equals("Downloading")) {
                            if (obj.getFirstrDownloadsTotal() <= obj.getFirstrDownloadsProgressValue()) {
                                myDownloadActivity.startDownload(obj.getVideoId(), obj.getCourseId(), 1, holder.getAdapterPosition(), dataList.get(i).getRecordFileURL());
                            } else {
                                totalTemp += obj.getFirstrDownloadsTotal();
                                totalCurrentSizeNew += obj.getFirstrDownloadsProgressValue();
                            }

                        } else if (i == 1 && dataList.get(i).getDownloadStatus().equals("Downloading")) {
                            if (obj.getSecondDownloadsTotal() <= obj.getSecondDownloadsProgressValue()) {
                                myDownloadActivity.startDownload(obj.getVideoId(), obj.getCourseId(), 2, holder.getAdapterPosition(), dataList.get(i).getRecordFileURL());
                            } else {
                                totalTemp += obj.getSecondDownloadsTotal();
                                totalCurrentSizeNew += obj.getSecondDownloadsProgressValue();
                            }

                        } else if (i == 2 && dataList.get(i).getDownloadStatus().equals("Downloading")) {
                            if (obj.getThirdDownloadsTotal() <= obj.getThirdDownloadsProgressValue()) {
                                myDownloadActivity.startDownload(obj.getVideoId(), obj.getCourseId(), 3, holder.getAdapterPosition(), dataList.get(i).getRecordFileURL());
                            } else {
                                totalTemp += obj.getThirdDownloadsTotal();
                                totalCurrentSizeNew += obj.getThirdDownloadsProgressValue();
                            }
                        } else if (i == 3 && dataList.get(i).getDownloadStatus().equals("Downloading")) {
                            if (obj.getFourthDownloadsTotal() <= obj.getFourthDownloadsProgressValue()) {
                                myDownloadActivity.startDownload(obj.getVideoId(), obj.getCourseId(), 4, holder.getAdapterPosition(), dataList.get(i).getRecordFileURL());
                            } else {
                                totalTemp += obj.getFourthDownloadsTotal();
                                totalCurrentSizeNew += obj.getFourthDownloadsProgressValue();
                            }
                        } else if (i == 4 && dataList.get(i).getDownloadStatus().equals("Downloading")) {
                            // The fifth part restarts when progress reaches the total, like the
                            // other parts. Any other value is added to the sums.
                            if (obj.getFifthDownloadsTotal() <= obj.getFifthDownloadsProgressValue()) {
                                myDownloadActivity.startDownload(obj.getVideoId(), obj.getCourseId(), 5, holder.getAdapterPosition(), dataList.get(i).getRecordFileURL());
                            } else {
                                totalTemp += obj.getFifthDownloadsTotal();
                                totalCurrentSizeNew += obj.getFifthDownloadsProgressValue();
                            }
                        }

                    }

                    // The label shows only while the summed progress is below the summed total.
                    // Its text is the downloading string followed by the summed total. For
                    // example, totals 1000 and progress 400 give the string followed by "1000".
                    if (totalTemp > totalCurrentSizeNew) {
                        viewHolder.tv_downloading.setVisibility(View.VISIBLE);
                        viewHolder.tv_downloading.setText(mContext.getResources().getString(R.string.downloading_dot) + totalTemp);
                    }

                } else if (Utils.checkWifiEnable(mContext)) {
                    isWifiDialogShown = false;

                    if (Utils.showLogs)
                        Log.e(TAG, "Adaptor holder.getAdapterPosition(): " + holder.getAdapterPosition());

                    // Same per-part restart-or-sum rule as the branch above, with the same
                    // five-part limit.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (i == 0 && dataList.get(i).getDownloadStatus().equals("Downloading")) {
                            if (obj.getFirstrDownloadsTotal() <= obj.getFirstrDownloadsProgressValue()) {
                                myDownloadActivity.startDownload(obj.getVideoId(), obj.getCourseId(), 1, holder.getAdapterPosition(), dataList.get(i).getRecordFileURL());
                            } else {
                                totalTemp += obj.getFirstrDownloadsTotal();
                                totalCurrentSizeNew += obj.getFirstrDownloadsProgressValue();
                            }

                        } else if (i == 1 && dataList.get(i).getDownloadStatus().equals("Downloading")) {
                            if (obj.getSecondDownloadsTotal() <= obj.getSecondDownloadsProgressValue()) {
                                myDownloadActivity.startDownload(obj.getVideoId(), obj.getCourseId(), 2, holder.getAdapterPosition(), dataList.get(i).getRecordFileURL());
                            } else {
                                totalTemp += obj.getSecondDownloadsTotal();
                                totalCurrentSizeNew += obj.getSecondDownloadsProgressValue();
                            }

                        } else if (i == 2 && dataList.get(i).getDownloadStatus().equals("Downloading")) {
                            if (obj.getThirdDownloadsTotal() <= obj.getThirdDownloadsProgressValue()) {
                                myDownloadActivity.startDownload(obj.getVideoId(), obj.getCourseId(), 3, holder.getAdapterPosition(), dataList.get(i).getRecordFileURL());
                            } else {
                                totalTemp += obj.getThirdDownloadsTotal();
                                totalCurrentSizeNew += obj.getThirdDownloadsProgressValue();
                            }
                        } else if (i == 3 && dataList.get(i).getDownloadStatus().equals("Downloading")) {
                            if (obj.getFourthDownloadsTotal() <= obj.getFourthDownloadsProgressValue()) {
                                myDownloadActivity.startDownload(obj.getVideoId(), obj.getCourseId(), 4, holder.getAdapterPosition(), dataList.get(i).getRecordFileURL());
                            } else {
                                totalTemp += obj.getFourthDownloadsTotal();
                                totalCurrentSizeNew += obj.getFourthDownloadsProgressValue();
                            }
                        } else if (i == 4 && dataList.get(i).getDownloadStatus().equals("Downloading")) {
                            if (obj.getFifthDownloadsTotal() <= obj.getFifthDownloadsProgressValue()) {
                                myDownloadActivity.startDownload(obj.getVideoId(), obj.getCourseId(), 5, holder.getAdapterPosition(), dataList.get(i).getRecordFileURL());
                            } else {
                                totalTemp += obj.getFifthDownloadsTotal();
                                totalCurrentSizeNew += obj.getFifthDownloadsProgressValue();
                            }
                        }
                    }

                    if (totalTemp > totalCurrentSizeNew) {
                        viewHolder.tv_downloading.setVisibility(View.VISIBLE);
                        viewHolder.tv_downloading.setText(mContext.getResources().getString(R.string.downloading_dot) + totalTemp);
                    }

                } else {
                    // Wi-Fi is required but not enabled. No part is restarted or summed, and the
                    // dialog opens only if no earlier bind has shown it since Wi-Fi was last seen
                    // enabled.
                    if (!isWifiDialogShown) {
                        isWifiDialogShown = true;
                        showWifiOnDialog();
                    }
                }
            }
         // Listeners are set again on every bind. They read getAdapterPosition when clicked, so
         // they follow the row if it moves.
         viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDownloadActivity.openVideoDetails(holder.getAdapterPosition());
                }
            });

            // Set on every bind so that a recycled row does not keep the previous row's overlay
            // state.
            if(isDeletedShow){
                viewHolder.deleted_layout.setVisibility(View.VISIBLE);
            }else {
                viewHolder.deleted_layout.setVisibility(View.GONE);
            }

            // The delete overlay and the more icon both open the same delete dialog for the row's
            // current position.
            viewHolder.deleted_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDownloadActivity.deleteVideoDialog(holder.getAdapterPosition());
                }
            });

            viewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDownloadActivity.deleteVideoDialog(holder.getAdapterPosition());
                }
            });

            // Hides the folder again here so that the folder is also hidden when the guarded
            // section above was skipped.
            viewHolder.ll_folder.setVisibility(View.GONE);
        }
    }





    /**
     * notifyDataSetChanged rebinds every row, which also runs the part restart checks again and
     * may call startDownload.
     */
    public void visibleDelete() {
        isDeletedShow=true;
        notifyDataSetChanged();
    }

    /**
     * Also rebinds every row, with the same side effects as visibleDelete.
     */
    public void hideDelete() {
        isDeletedShow=false;
        notifyDataSetChanged();
    }

    /**
     * Hides the label only on the most recently bound row. Other rows keep their labels until they
     * are bound again.
     */
    public void hideLoader() {
        try {
            if(viewHolder!=null && viewHolder.tv_downloading!=null) {
                viewHolder.tv_downloading.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * An empty path returns false without touching the disk. Otherwise the name after the last '/'
     * is looked up first under its downloadfileName form and then under its plain name in the
     * video directory. For example, "a/b/clip.mp4" is true if either form of "clip.mp4" exists. A
     * null filePath throws NullPointerException.
     */
    boolean isFileExists(String videoId, String courseId,String quality ,String filePath){
            boolean isFileAvailable = false;

            if (!filePath.equalsIgnoreCase("")) {
                String[] fileSplit = filePath.split("/");
                String downloadFilePath = fileSplit[fileSplit.length - 1];
                // Starts as true and becomes false only if none of the checked paths exists.
                isFileAvailable = true;
                String fileImagePath = Globals.getInstance(mContext).videoDirPath + File.separator + Globals.getInstance(mContext).downloadfileName(downloadFilePath, String.valueOf(videoId), String.valueOf(courseId), quality);
                File file = new File(fileImagePath);
                if (!file.exists()) {
                    String fileImagePath1 = Globals.getInstance(mContext).videoDirPath + File.separator + Globals.getInstance(mContext).downloadfileName(downloadFilePath, String.valueOf(videoId), String.valueOf(courseId), quality);
                    File file1 = new File(fileImagePath1);
                    if (!file1.exists()) {
                        String fileImagePath2 = Globals.getInstance(mContext).videoDirPath + File.separator + downloadFilePath;
                        File file2 = new File(fileImagePath2);
                        if (!file2.exists()) {
                            isFileAvailable = false;
                        }
                    }
                }
            }

        // Logs the result and the input path only when Utils.showLogs is on.
        if (Utils.showLogs)
            Log.e(TAG, "isFileAvailable : : " + isFileAvailable);

        if (Utils.showLogs)
            Log.e(TAG, "file path  : : " + filePath);
        return isFileAvailable;
    }
}
