/*
 * Binds each downloaded-video record to a row of the downloads list, showing its thumbnail, title,
 * duration, expiry and download state, and passes row clicks and delete taps back to the owning
 * fragment. While binding, it reads pending-download state from the local database and
 * per-recording progress from the record, and it may ask the fragment to start a download, gated
 * by a Wi-Fi preference that can raise a dialog leading to settings. The fragment and adapter hold
 * the same record list, so the positions handed to the fragment index that list. The adapter also
 * keeps the most recently bound holder, which hideLoader acts on, plus a flag for showing delete
 * controls on all rows and a flag that limits the Wi-Fi dialog. Two helpers look in the video
 * directory for downloaded files under a derived name or the bare file name.
 */
package com.miretia.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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

public class MyDownloadFragAdapter extends RecyclerView.Adapter {
    private static final String TAG = MyDownloadFragAdapter.class.getSimpleName();
    /**
     * The view most recently inflated in onCreateViewHolder; it is overwritten for each new row.
     */
    View itemView;
    Context mContext;
    private MyDownloadFragment myDownloadFragment;
    private List<MyDownloadModel> myListModelList;
    /**
     * When true, every bound row shows its delete layout; it is toggled through hideDelete and
     * visibleDelete, which rebind all rows.
     */
    boolean isDeletedShow = false;
    /**
     * The holder most recently passed to onBindViewHolder; hideLoader acts on this one row only,
     * not on every visible row.
     */
    private ViewHolder viewHolder;
    private DataBaseHandler dataBaseHandler;
    /**
     * Set when the Wi-Fi dialog is raised and cleared when a bind finds Wi-Fi enabled, so each
     * period without Wi-Fi shows the dialog at most once.
     */
    private boolean isWifiDialogShown = false;

    /**
     * The list is stored by reference, so changes the fragment makes to it show up here after a
     * notify call.
     */
    public MyDownloadFragAdapter(Context context, MyDownloadFragment myDownloadFragment, List<MyDownloadModel> myListModelList, boolean isDeletedShow) {
        this.mContext = context;
        this.myDownloadFragment = myDownloadFragment;
        this.myListModelList = myListModelList;
        this.isDeletedShow = isDeletedShow;
        if (dataBaseHandler == null)
            dataBaseHandler = new DataBaseHandler(context);
    }

    /**
     * The OK button dismisses the dialog and opens SettingActivity; the cancel button only uses
     * the default handling of DialogFactory.
     */
    private void showWifiOnDialog() {
        DialogFactory.getInstance().showAlertDialog(mContext, "",
                0, mContext.getResources().getString(R.string.wifi_connection_require),
                mContext.getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mContext.startActivity(new Intent(mContext, SettingActivity.class));
                    }
                }, mContext.getResources().getString(R.string.str_cancel), false);
    }

    /**
     * Returns whether the files for this video appear to be on disk. Every entry of
     * videoFiles must be present; the first missing one makes the result false. An empty or
     * unparsable JSON, or a non-"202" status, yields false.
     */
    public boolean downloadedDataResponse(int videoId, int courseId, String streamingVideoPath) {
        // Filled from the stored JSON below and then checked file by file; it stays empty if no
        // record matches or parsing fails.
        List<VideoFile> videoFileslist = new ArrayList<>();
        String totalJsonData = "";
        String userId = AppSharedPreference.getPreferences(mContext, "Pref_UserID");
        if (myListModelList.size() > 0) {
            for (int i = 0; i < myListModelList.size(); i++) {
                // A record matches when course id, video id and the saved user id all equal the
                // arguments, ignoring case; the first match wins and the loop stops.
                if (String.valueOf(courseId).equalsIgnoreCase(myListModelList.get(i).getCourseId())
                        && String.valueOf(videoId).equalsIgnoreCase(myListModelList.get(i).getVideoId())
                        && userId.equalsIgnoreCase(myListModelList.get(i).getUserId())) {
                    totalJsonData = myListModelList.get(i).getTotalData();
                    break;
                }
            }
        }

        try {
            if (totalJsonData != null && !totalJsonData.isEmpty()) {
                JSONObject object = new JSONObject(totalJsonData);
                // Only a status of "202" yields file entries; any other status shows the server's
                // exceptionMessage in a dialog and leaves the list empty.
                if (object.getString("status").equalsIgnoreCase("202")) {
                    String dataObjectJson = object.getString("data");
                    JSONObject dataJsonObject = new JSONObject(dataObjectJson);
                    String videoFileJson = dataJsonObject.getString("videoFiles");
                    JSONArray jsonArray = new JSONArray(videoFileJson);

                    // If an entry lacks a required key, the exception skips the remaining entries,
                    // but those already added are still checked on disk below.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        VideoFile videoFile = new VideoFile();
                        videoFile.setDownloadVideoPath(jsonObject.getString("downloadVideoPath"));
                        videoFile.setStreamingVideoPath(jsonObject.getString("streamingVideoPath"));
                        videoFile.setVideoId(jsonObject.getInt("videoId"));
                        videoFile.setThumbnail(jsonObject.optString("thumbnail"));
                        videoFileslist.add(videoFile);
                    }
                } else {
                    // A missing exceptionMessage key throws here and is caught below, so no dialog
                    // appears in that case.
                    String message = object.getString("exceptionMessage");
                    DialogFactory.getInstance().showAlertDialog(mContext, "", 0, message, mContext.getString(R.string.str_ok), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Starts false, so an empty list yields false; a missing file breaks out with false, and
        // otherwise the value from the last file checked is returned.
        boolean isDownload = false;
        for (int i = 0; i < videoFileslist.size(); i++) {
            String downloadVideoPath = videoFileslist.get(i).getDownloadVideoPath();
            // The file name is the last path segment; for "media/course/clip.mp4" the split gives
            // three parts, index 2, so "clip.mp4".
            int lastIndexOf = downloadVideoPath.split("/").length - 1;
            String fileName = downloadVideoPath.split("/")[lastIndexOf];

            File file = new File(Globals.getInstance(mContext).videoDirPath + File.separator + Globals.getInstance(mContext).downloadfileName(fileName, String.valueOf(videoId), String.valueOf(courseId), streamingVideoPath));
            File file1 = new File(Globals.getInstance(mContext).videoDirPath + File.separator + Globals.getInstance(mContext).downloadfileName(fileName, String.valueOf(videoId), String.valueOf(courseId), streamingVideoPath));

            if (file.exists()) {
                isDownload = true;
            } else if (file1.exists()) {
                isDownload = true;
            } else {
                // Fallback for a file saved under its bare name rather than the name built by
                // downloadfileName.
                File file2 = new File(Globals.getInstance(mContext).videoDirPath + File.separator + fileName);
                if (file2.exists()) {
                    isDownload = true;
                } else {
                    isDownload = false;
                    break;
                }
            }
        }
        return isDownload;

    }

    @Override
    public int getItemCount() {
        // Row count tracks the shared list directly, so the fragment must notify the adapter after
        // changing it.
        return myListModelList.size();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_download, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Both toggles call notifyDataSetChanged so every visible row rebinds and picks up the new
     * delete visibility.
     */
    public void hideDelete() {
        isDeletedShow = false;
        notifyDataSetChanged();
    }

    public void visibleDelete() {
        isDeletedShow = true;
        notifyDataSetChanged();
    }

    /**
     * Hides the downloading label only on the row bound last; other rows keep their label until
     * they are rebound.
     */
    public void hideLoader() {
        try {
            if (viewHolder != null && viewHolder.tv_downloading != null) {
                viewHolder.tv_downloading.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false without touching the disk when filePath is empty; otherwise it checks the
     * derived name and then the bare last path segment, for example "clip.mp4" from
     * "a/b/clip.mp4".
     */
    boolean isFileExists(String videoId, String couseId, String downloadType, String filePath) {
        boolean isFileAvailable = false;
        if (!filePath.equalsIgnoreCase("")){  // Check download path
            String[] split = filePath.split("/");
            int lastIndexOf = split.length - 1;
            String fileName = split[lastIndexOf];
            // downloadType is passed where downloadedDataResponse passes the streaming path, so
            // both build names through the same downloadfileName call.
            File file = new File(Globals.getInstance(mContext).videoDirPath + File.separator + Globals.getInstance(mContext).downloadfileName(fileName, String.valueOf(videoId), String.valueOf(couseId), downloadType));
            File file1 = new File(Globals.getInstance(mContext).videoDirPath + File.separator + Globals.getInstance(mContext).downloadfileName(fileName, String.valueOf(videoId), String.valueOf(couseId), downloadType));
            if (file.exists()) {
                isFileAvailable = true;
            }else if (file1.exists()) {
                isFileAvailable = true;
            } else {
                File file2 = new File(Globals.getInstance(mContext).videoDirPath + File.separator + fileName);
                isFileAvailable = file2.exists();
            }
        }
        if (Utils.showLogs) Log.e(TAG, "isFileAvailable : : " + isFileAvailable);
        if (Utils.showLogs) Log.e(TAG, "file path  : : " + filePath);

        return isFileAvailable;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only this adapter's ViewHolder type is bound; any other holder is left untouched.
        if (holder instanceof ViewHolder) {
            viewHolder = ((ViewHolder) holder);

            // Tags the label with the row position so code holding the label can tell which row it
            // belongs to.
            viewHolder.tv_downloading.setTag(holder.getAdapterPosition());
            MyDownloadModel myDownloadModel = null;
            // A spinning progress ring is the Glide placeholder while the thumbnail loads; a load
            // failure shows the no_thumbnail drawable.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(25f);
            circularProgressDrawable.start();
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(circularProgressDrawable);
            requestOptions.error(R.drawable.no_thumbnail);

            myDownloadModel = myListModelList.get(holder.getAdapterPosition());

            try {
                if (dataBaseHandler == null) {
                    dataBaseHandler = new DataBaseHandler(mContext);
                }

                // A "Downloading" entry exists for this user and video; the second query with an
                // empty status then chooses between the waiting label and the downloading label.
                if (dataBaseHandler.checkPendingDownload(AppSharedPreference.getPreferences(mContext, "Pref_UserID"), myDownloadModel.getVideoId(), "Downloading")) {
                    if (!dataBaseHandler.checkPendingDownload(AppSharedPreference.getPreferences(mContext, "Pref_UserID"), myDownloadModel.getVideoId(), "")) {
                        // In this branch only tv_waiting is set, so tv_downloading keeps whatever
                        // visibility the recycled row had.
                        viewHolder.tv_waiting.setVisibility(View.VISIBLE);
                    } else {
                            viewHolder.tv_downloading.setVisibility(View.VISIBLE);
                            viewHolder.tv_waiting.setVisibility(View.GONE);
                        // With a network the label reads as downloading; without one it reads as
                        // aborted, though the entry is still pending.
                        if (NetworkFactory.getInstance().isNetworkAvailable(mContext))
                        viewHolder.tv_downloading.setText(mContext.getResources().getString(R.string.downloading_dot));
                        else
                        viewHolder.tv_downloading.setText(mContext.getResources().getString(R.string.download_aborted));
                    }
                } else {
                    viewHolder.tv_downloading.setVisibility(View.GONE);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }


            // Hidden first so that a recycled row does not keep the expiry text of the record it
            // showed before.
            viewHolder.tv_expire.setVisibility(View.GONE);
            try {
                String videoExpir = myDownloadFragment.getExpireVideoDate(holder.getAdapterPosition());
                // An empty expiry string means the label stays hidden; any exception from the
                // fragment call is caught and has the same effect.
                if (!videoExpir.equalsIgnoreCase("")) {
                    viewHolder.tv_expire.setVisibility(View.VISIBLE);
                    viewHolder.tv_expire.setText("Expires on " + videoExpir);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Guards the list access below against a stale adapter position, for example during a
            // removal animation.
            if (myListModelList.size() > 0 && holder.getAdapterPosition() < myListModelList.size()) {

                // Recording entries for this video and user; their order maps to recordings one to
                // five in the loops below.
                ArrayList<MyDownloadModel> localListData = dataBaseHandler.getAllVideoRecordData(myListModelList.get(position).getVideoId(), AppSharedPreference.getPreferences(mContext, "Pref_UserID"));
                viewHolder.tv_time.setText(myDownloadModel.getVideoDuration());

                // Uses the first non-empty thumbnail of the five; a value containing "http" is
                // loaded as is, any other is prefixed with the fixed CDN base, so "/img/a.jpg"
                // becomes that base plus "/img/a.jpg".
                Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(!Utils.CheckStringNull(myDownloadModel.getVideo_1_thumb()).isEmpty() ?
                                (myDownloadModel.getVideo_1_thumb().contains("http") ? myDownloadModel.getVideo_1_thumb() : "https://cdn.example" + myDownloadModel.getVideo_1_thumb()) :
                                (!Utils.CheckStringNull(myDownloadModel.getVideo_2_thumb()).isEmpty() ? (myDownloadModel.getVideo_2_thumb().contains("http") ? myDownloadModel.getVideo_2_thumb() : "https://cdn.example" + myDownloadModel.getVideo_2_thumb()) :
                                        (!Utils.CheckStringNull(myDownloadModel.getVideo_3_thumb()).isEmpty() ? (myDownloadModel.getVideo_3_thumb().contains("http") ? myDownloadModel.getVideo_3_thumb() : "https://cdn.example" + myDownloadModel.getVideo_3_thumb()) :
                                                (!Utils.CheckStringNull(myDownloadModel.getVideo_4_thumb()).isEmpty() ? (myDownloadModel.getVideo_4_thumb().contains("http") ? myDownloadModel.getVideo_4_thumb() : "https://cdn.example" + myDownloadModel.getVideo_4_thumb()) : (
                                                        (!Utils.CheckStringNull(myDownloadModel.getVideo_5_thumb()).isEmpty() ? (myDownloadModel.getVideo_5_thumb().contains("http") ? myDownloadModel.getVideo_5_thumb() : "https://cdn.example" + myDownloadModel.getVideo_5_thumb()) : ""))))))
                        .into(viewHolder.iv_thumbnail);

                // Folder and download-type views are hidden on every row this adapter binds.
                viewHolder.ll_folder.setVisibility(View.GONE);
                viewHolder.tv_download_type.setVisibility(View.GONE);

                viewHolder.tv_title.setText(myDownloadModel.getCourseName().trim());

                String wifiStatus = AppSharedPreference.getPreferences(mContext, "Pref_Wifi_Status");
                long totalPgressSize = 0;
                long remainingSizeToDownload = 0;

                // A Wi-Fi preference of "off" or unset means downloads may use any network, so
                // progress is handled without checking Wi-Fi.
                if (wifiStatus.equalsIgnoreCase("off") || wifiStatus.equalsIgnoreCase("")) {
                    if (Utils.showLogs) Log.e(TAG, "Adaptor holder.getAdapterPosition(): " + holder.getAdapterPosition());
                    // Only the first five entries are examined, and only those with status
                    // "Downloading"; entry i is recording number i + 1 passed to startDownload.
                    for (int i = 0; i < localListData.size(); i++) {
                        if (i == 0 && localListData.get(i).getDownloadStatus().equals("Downloading")) {
                            // A total at or below the progress value asks the fragment to start
                            // that recording, and this can happen again on each rebind; otherwise
                            // its total and progress feed the two sums.
                            if (myDownloadModel.getFirstrDownloadsTotal() <= myDownloadModel.getFirstrDownloadsProgressValue()) {
                                myDownloadFragment.startDownload(myDownloadModel.getVideoId(), myDownloadModel.getCourseId(), 1, holder.getAdapterPosition(), localListData.get(i).getRecordFileURL());
                            } else {
                                remainingSizeToDownload = remainingSizeToDownload + myDownloadModel.getFirstrDownloadsTotal();
                                totalPgressSize = totalPgressSize + myDownloadModel.getFirstrDownloadsProgressValue();
                            }

                        } else if (i == 1 && localListData.get(i).getDownloadStatus().equals("Downloading")) {
                            if (myDownloadModel.getSecondDownloadsTotal() <= myDownloadModel.getSecondDownloadsProgressValue()) {
                                myDownloadFragment.startDownload(myDownloadModel.getVideoId(), myDownloadModel.getCourseId(), 2, holder.getAdapterPosition(), localListData.get(i).getRecordFileURL());
                            } else {
                                remainingSizeToDownload = remainingSizeToDownload + myDownloadModel.getSecondDownloadsTotal();
                                totalPgressSize = totalPgressSize + myDownloadModel.getSecondDownloadsProgressValue();
                            }

                        } else if (i == 2 && localListData.get(i).getDownloadStatus().equals("Downloading")) {
                            if (myDownloadModel.getThirdDownloadsTotal() <= myDownloadModel.getThirdDownloadsProgressValue()) {
                                myDownloadFragment.startDownload(myDownloadModel.getVideoId(), myDownloadModel.getCourseId(), 3, holder.getAdapterPosition(), localListData.get(i).getRecordFileURL());
                            } else {
                                remainingSizeToDownload = remainingSizeToDownload + myDownloadModel.getThirdDownloadsTotal();
                                totalPgressSize = totalPgressSize + myDownloadModel.getThirdDownloadsProgressValue();
                            }

                        } else if (i == 3 && localListData.get(i).getDownloadStatus().equals("Downloading")) {
                            if (myDownloadModel.getFourthDownloadsTotal() <= myDownloadModel.getFourthDownloadsProgressValue()) {
                                myDownloadFragment.startDownload(myDownloadModel.getVideoId(), myDownloadModel.getCourseId(), 4, holder.getAdapterPosition(), localListData.get(i).getRecordFileURL());
                            } else {
                                remainingSizeToDownload = remainingSizeToDownload + myDownloadModel.getFourthDownloadsTotal();
                                totalPgressSize = totalPgressSize + myDownloadModel.getFourthDownloadsProgressValue();
                            }

                        } else if (i == 4 && localListData.get(i).getDownloadStatus().equals("Downloading")) {
                            // For the fifth recording, as for the others, a download is started
                            // when the total is at or below the progress. Any other pair goes to
                            // the sums.
                            if (myDownloadModel.getFifthDownloadsTotal() <= myDownloadModel.getFifthDownloadsProgressValue()) {
                                myDownloadFragment.startDownload(myDownloadModel.getVideoId(), myDownloadModel.getCourseId(), 5, holder.getAdapterPosition(), localListData.get(i).getRecordFileURL());
                            } else {
                                remainingSizeToDownload = remainingSizeToDownload + myDownloadModel.getFifthDownloadsTotal();
                                totalPgressSize = totalPgressSize + myDownloadModel.getFifthDownloadsProgressValue();
                            }

                        }
                    }

                    // Example: entry 0 with total 100 and progress 40, entry 1 with total 50 and
                    // progress 50; entry 1 starts a download, the sums are 100 and 40, and the
                    // label shows the downloading text followed by "100".
                    if (remainingSizeToDownload > totalPgressSize) {
                        viewHolder.tv_downloading.setVisibility(View.VISIBLE);
                        viewHolder.tv_downloading.setText(mContext.getResources().getString(R.string.downloading_dot) + String.valueOf((remainingSizeToDownload)));
                    }

                } else {
                    // With the Wi-Fi preference on, progress is handled only while Wi-Fi is
                    // enabled; seeing it enabled also rearms the dialog for a later loss of Wi-Fi.
                    if (Utils.checkWifiEnable(mContext)) {
                        isWifiDialogShown = false;
                        if (Utils.showLogs) Log.e(TAG, "Adaptor holder.getAdapterPosition(): " + holder.getAdapterPosition());
                        // Same per-recording rule as the loop above: start the recording when
                        // total is at or below progress, otherwise add to the sums.
                        for (int i = 0; i < localListData.size(); i++) {
                            if (i == 0 && localListData.get(i).getDownloadStatus().equals("Downloading")) {
                                if (myDownloadModel.getFirstrDownloadsTotal() <= myDownloadModel.getFirstrDownloadsProgressValue()) {
                                    myDownloadFragment.startDownload(myDownloadModel.getVideoId(), myDownloadModel.getCourseId(), 1, holder.getAdapterPosition(), localListData.get(i).getRecordFileURL());
                                } else {
                                    remainingSizeToDownload = remainingSizeToDownload + myDownloadModel.getFirstrDownloadsTotal();
                                    totalPgressSize = totalPgressSize + myDownloadModel.getFirstrDownloadsProgressValue();
                                }

                            } else if (i == 1 && localListData.get(i).getDownloadStatus().equals("Downloading")) {
                                if (myDownloadModel.getSecondDownloadsTotal() <= myDownloadModel.getSecondDownloadsProgressValue()) {
                                    myDownloadFragment.startDownload(myDownloadModel.getVideoId(), myDownloadModel.getCourseId(), 2, holder.getAdapterPosition(), localListData.get(i).getRecordFileURL());
                                } else {
                                    remainingSizeToDownload = remainingSizeToDownload + myDownloadModel.getSecondDownloadsTotal();
                                    totalPgressSize = totalPgressSize + myDownloadModel.getSecondDownloadsProgressValue();
                                }

                            } else if (i == 2 && localListData.get(i).getDownloadStatus().equals("Downloading")) {
                                if (myDownloadModel.getThirdDownloadsTotal() <= myDownloadModel.getThirdDownloadsProgressValue()) {
                                    myDownloadFragment.startDownload(myDownloadModel.getVideoId(), myDownloadModel.getCourseId(), 3, holder.getAdapterPosition(), localListData.get(i).getRecordFileURL());
                                } else {
                                    remainingSizeToDownload = remainingSizeToDownload + myDownloadModel.getThirdDownloadsTotal();
                                    totalPgressSize = totalPgressSize + myDownloadModel.getThirdDownloadsProgressValue();
                                }

                            } else if (i == 3 && localListData.get(i).getDownloadStatus().equals("Downloading")) {
                                if (myDownloadModel.getFourthDownloadsTotal() <= myDownloadModel.getFourthDownloadsProgressValue()) {
                                    myDownloadFragment.startDownload(myDownloadModel.getVideoId(), myDownloadModel.getCourseId(), 4, holder.getAdapterPosition(), localListData.get(i).getRecordFileURL());
                                } else {
                                    remainingSizeToDownload = remainingSizeToDownload + myDownloadModel.getFourthDownloadsTotal();
                                    totalPgressSize = totalPgressSize + myDownloadModel.getFourthDownloadsProgressValue();
                                }

                            } else if (i == 4 && localListData.get(i).getDownloadStatus().equals("Downloading")) {
                                if (myDownloadModel.getFifthDownloadsTotal() <= myDownloadModel.getFifthDownloadsProgressValue()) {
                                    myDownloadFragment.startDownload(myDownloadModel.getVideoId(), myDownloadModel.getCourseId(), 5, holder.getAdapterPosition(), localListData.get(i).getRecordFileURL());
                                } else {
                                    remainingSizeToDownload = remainingSizeToDownload + myDownloadModel.getFifthDownloadsTotal();
                                    totalPgressSize = totalPgressSize + myDownloadModel.getFifthDownloadsProgressValue();
                                }

                            }
                        }

                        // The label shows the summed totals, not the remaining difference, and it
                        // is only made visible here, never hidden.
                        if (remainingSizeToDownload > totalPgressSize) {
                            viewHolder.tv_downloading.setVisibility(View.VISIBLE);
                            viewHolder.tv_downloading.setText(mContext.getResources().getString(R.string.downloading_dot) + String.valueOf((remainingSizeToDownload)));
                        }


                    } else {
                        // This runs on every bind of every row while Wi-Fi is required but off.
                        // The dialog is raised once until Wi-Fi is seen enabled again.
                        if (!isWifiDialogShown) {
                            isWifiDialogShown = true;
                            showWifiOnDialog();
                        }
                    }

                }

            }

            // The position is read when the click happens, so the fragment receives the row's
            // current index even after other rows have moved.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDownloadFragment.openVideoDetails(holder.getAdapterPosition());
                }
            });
            // Set on every bind so a recycled row always matches the current delete mode.
            if (isDeletedShow) {
                viewHolder.deleted_layout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleted_layout.setVisibility(View.GONE);
            }

            // The delete layout and the more icon both open the same delete dialog for this row's
            // current position.
            viewHolder.deleted_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDownloadFragment.deleteVideoDialog(holder.getAdapterPosition());
                }
            });

            viewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDownloadFragment.deleteVideoDialog(holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Looks up the row's child views once per inflated row so each bind can reuse them without
     * another search.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout deleted_layout;
        ImageView iv_thumbnail;
        TextView tv_time, tv_title, tv_download_type, tv_expire, tv_downloading;
        TextView tv_waiting;
        TextView tv_group_name;
        LinearLayout ll_folder;
        ImageView folder_icon;
        ImageView iv_more;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in row_my_download; a missing id leaves the field null, and the
            // bind code would then fail when it uses that view.
            deleted_layout = itemView.findViewById(R.id.deleted_layout);
            iv_thumbnail = itemView.findViewById(R.id.iv_videoThumbnail);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_download_type = itemView.findViewById(R.id.tv_download_type);
            tv_expire = itemView.findViewById(R.id.tv_expire);
            tv_downloading = itemView.findViewById(R.id.tv_downloading);
            tv_waiting = itemView.findViewById(R.id.tv_waiting);
            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            ll_folder = itemView.findViewById(R.id.ll_folder);
            folder_icon = itemView.findViewById(R.id.folder_icon);
            iv_more = itemView.findViewById(R.id.iv_more);
        }
    }

}
