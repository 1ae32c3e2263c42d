/*
 * Shows the details of one video or audio item (title, description, date, play count, ratings,
 * folder, tags, scene thumbnails and a list of downloadable files) from either a parsed
 * VideoDetailsData or a raw JSON string passed in the arguments. init fills the views once the
 * base fragment reports it is ready. It also starts the scene fetch and the delayed tag and "View
 * More" layout work, then builds the download list merged with saved download states from the
 * local database. Button taps are not acted on here but sent out as local broadcasts, and results
 * come back through six receivers registered in onResume and removed in onDestroy. downloadRecord
 * takes a position into videoList, writes a per-file record and a per-video download entry, then
 * refreshes the list and the shared download list held by AppControllerPlayMediaShareIQ. Item
 * context such as video id, course id, title and download type comes from the app-wide
 * detailDialog rather than from this fragment's own data.
 */
package com.miretia.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapter.DetailDownloadListAdapter;
import com.miretia.adapters.SceneAdapter;
import com.miretia.customviews.CustomTextView;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.database.DataBaseHandler;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoDetailsData;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoFile;
import com.miretia.responsebody.MyDownloadModel;
import com.miretia.responsebody.SceneModel;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.DateFactory;
import com.miretia.utils.Globals;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailsFragment extends BaseFragment {

    private static final String TAG = VideoDetailsFragment.class.getSimpleName();

    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.download_layout)
    RelativeLayout download_layout;
    @BindView(R.id.tv_course_name)
    CustomTextView tv_course_name;
    @BindView(R.id.tv_download)
    CustomTextView tv_download;
    @BindView(R.id.tv_video_detail)
    CustomTextView tv_video_detail;
    /**
     * Static, so every instance and downloadRecord see the last values set by any instance. init
     * overwrites both only when arguments exist, so a fragment without arguments shows whatever
     * the previous one stored.
     */
    public static VideoDetailsData videoDetailsData;
    public static String videoDetailsJSON;

    @BindView(R.id.tv_play_count)
    CustomTextView tv_play_count;
    @BindView(R.id.tv_group_name)
    CustomTextView tv_group_name;
    @BindView(R.id.tv_videoDateTime)
    CustomTextView tv_videoDateTime;
    @BindView(R.id.detail_ratingBar)
    RatingBar detail_ratingBar;
    @BindView(R.id.tv_rating)
    TextView tv_rating;
    @BindView(R.id.tv_add_to_list)
    CustomTextView tv_add_to_list;
    @BindView(R.id.tv_rate_video)
    CustomTextView tv_rate_video;
    @BindView(R.id.video_tags)
    TagView video_tags;
    @BindView(R.id.ll_folder)
    LinearLayout ll_folder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerview_download)
    RecyclerView recyclerview_download;
    @BindView(R.id.scene_layout)
    RelativeLayout scene_layout;
    @BindView(R.id.view_split)
    View view_split;

    public boolean isNewVideoPlay = false;
    public boolean isAddedToList = false;
    /**
     * Set to true at the start of downloadRecord, even when videoList is empty, and never reset
     * within this class.
     */
    public boolean isDownloaded = false;
    /**
     * Guards onResume against registering the receivers twice and onDestroy against unregistering
     * receivers that were never registered.
     */
    public boolean receiver_registered;
    public boolean isCaptionShow = true;
    public boolean isExchangeUrl = false;
    public boolean openPlayer = true;
    public boolean isHorizontalSwipe = false;

    Activity mActivity;
    /**
     * The user's own rating, not the average shown in the rating bar; it is filled in init,
     * refreshed in onClick and sent with the rate broadcast.
     */
    float rating;
    String userId = "";
    /**
     * Kept as a field, so it still holds the previous split when displayTagSection is called
     * again.
     */
    String[] tagginItems;

    /**
     * Filled by parseSceneData; downloadRecord reads its size to mark a download as having scenes.
     */
    List<SceneModel> sceneModelList = new ArrayList<>();
    /**
     * Files offered for download. init replaces it with the parsed or Gson-decoded list,
     * setDownloadData merges stored statuses into it, and the positions passed to downloadRecord
     * index into it.
     */
    public List<VideoFile> videoList = new ArrayList<>();

    DetailDownloadListAdapter downloadListAdapter;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Created in init; the two download receivers create it from their broadcast context if a
     * broadcast arrives while it is still null.
     */
    private DataBaseHandler dataBaseHandler;

    public VideoDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle should carry "videoDetailsData" as a Parcelable or "videoDetailsJSON" as a
     * string; when both are present, init uses the parsed object.
     */
    public static VideoDetailsFragment newInstance(Bundle bundle) {
        VideoDetailsFragment f = new VideoDetailsFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_video_detail;
    }

    @Override
    public void onFragmentReady() {
        // All view setup is deferred to init so it runs only once the base fragment says the views
        // are ready.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume, so the download button stays hidden for YouTube or
        // no-download items whatever init or a receiver did to it before.
        if (AppControllerPlayMediaShareIQ.getInstance().detailDialog != null && (AppControllerPlayMediaShareIQ.getInstance().detailDialog.is_youtube || AppControllerPlayMediaShareIQ.getInstance().detailDialog.no_download)) {
            tv_download.setVisibility(View.GONE);
        }
        // Receivers are registered with the activity's LocalBroadcastManager. They stay registered
        // through pause and are removed only in onDestroy, so they can still fire while the
        // fragment is not on screen.
        if (!receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(download_receiver,
                    new IntentFilter("broadcast_download_status"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(add_to_list_receiver,
                    new IntentFilter("broadcast_addtolist_status"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_rating_receiver,
                    new IntentFilter("broadcast_update_rating"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(shared_download_receiver,
                    new IntentFilter("download_permission"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_completed,
                    new IntentFilter("download_completed"));
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(invalid_url,
                    new IntentFilter("invalid_url"));
            receiver_registered = true;
        }
    }

    /**
     * Each button only sends a local broadcast through the application context. The action itself
     * is handled by whatever receives these broadcasts, and any label or rating change comes back
     * through the receivers in this class.
     */
    @OnClick({R.id.tv_add_to_list, R.id.tv_download, R.id.tv_rate_video})
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.tv_download:
                it = new Intent("broadcast_detail_download");
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(it);
                break;
            case R.id.tv_add_to_list:
                it = new Intent("broadcast_detail_addtolist");
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(it);
                break;
            case R.id.tv_rate_video:
                it = new Intent("broadcast_detail_rate");
                // Refreshes rating just before sending, preferring the parsed object. With the
                // JSON form, a missing "rating" key gives 0 from optInt, and a parse failure
                // leaves the previous value in place.
                if (videoDetailsData != null) {
                    rating = videoDetailsData.getRating();
                } else if (videoDetailsJSON != null) {
                    try {
                        JSONObject jsonMain = new JSONObject(videoDetailsJSON);
                        JSONObject jsonBody = jsonMain.getJSONObject("body");
                        rating = jsonBody.optInt("rating");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Sent as a float extra, so the receiver must read it with getFloatExtra.
                it.putExtra("rating", rating);
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(it);
                break;
        }
    }

    /**
     * Reads the arguments into the static fields, then fills the views from whichever form is
     * present. The parsed object shows the bottom and download layouts, while the JSON form hides
     * them. If neither is present, only the two list managers, the user id and the download data
     * are set up.
     */
    private void init() {
        mActivity = getActivity();

        dataBaseHandler = new DataBaseHandler(mActivity);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);

        try {
            // Any exception while reading the arguments is printed, and init continues with the
            // static values as they stand.
            if (getArguments() != null) {
                videoDetailsJSON = getArguments().getString("videoDetailsJSON");
                videoDetailsData = getArguments().getParcelable("videoDetailsData");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (videoDetailsData != null) {
            bottom_layout.setVisibility(View.VISIBLE);
            download_layout.setVisibility(View.VISIBLE);

            // Scenes are fetched only for the parsed form and only when a scene list path is
            // given, so the JSON form never fills the scene strip.
            if (videoDetailsData.getSceneListPath() != null && !videoDetailsData.getSceneListPath().isEmpty()) {
                getVideoScene(videoDetailsData.getSceneListPath());
            }

            // Hidden for the parsed form regardless of item type; onResume may hide it again.
            tv_download.setVisibility(View.GONE);

            tv_course_name.setText(videoDetailsData.getTitle());

            // The positions later passed to downloadRecord refer to this list.
            videoList = videoDetailsData.getVideoFiles();

            // The description view is hidden when CheckStringNull returns an empty string for it.
            if (Utils.CheckStringNull(videoDetailsData.getDescription()).isEmpty()) {
                tv_video_detail.setVisibility(View.GONE);
            } else {
                tv_video_detail.setText(videoDetailsData.getDescription());
            }

            tv_videoDateTime.setText(DateFactory.getInstance().getConvertedDate2(videoDetailsData.getRecordedOn()));

            // playCount is preferred. numberofviews is used only when playCount is 0. The singular
            // "Play" appears only for exactly 1 play.
            if (videoDetailsData.getPlayCount() != 0) {
                // For example, playCount 1 shows "1 Play" and playCount 2 shows "2 Plays". With
                // playCount 0 and numberofviews 5 it shows "5 Plays", and with both 0 it shows "0
                // Plays".
                if (videoDetailsData.getPlayCount() == 1) {
                    tv_play_count.setText(videoDetailsData.getPlayCount() + " Play");
                } else {
                    tv_play_count.setText(videoDetailsData.getPlayCount() + " Plays");
                }
            } else {
                if (videoDetailsData.getNumberofviews() == 1) {
                    tv_play_count.setText(videoDetailsData.getNumberofviews() + " Play");
                } else {
                    tv_play_count.setText(videoDetailsData.getNumberofviews() + " Plays");
                }
            }

            // The average drives both the stars and the label, so an average of 4.5 shows as "4.5/
            // 5". The user's own rating is kept separately in rating.
            detail_ratingBar.setRating(videoDetailsData.getAvgRating());
            tv_rating.setText(videoDetailsData.getAvgRating() + "/ 5");

            rating = videoDetailsData.getRating();

            // The folder row appears only when a folder name is present.
            if (!Utils.CheckStringNull(videoDetailsData.getMediaFolderName()).isEmpty()) {
                ll_folder.setVisibility(View.VISIBLE);
                tv_group_name.setText(videoDetailsData.getMediaFolderName());
            } else {
                ll_folder.setVisibility(View.GONE);
            }

            // The tags are laid out later, after a 700 ms delay inside displayTagSection.
            displayTagSection(videoDetailsData.getTags());

            // After 500 ms, descriptions longer than 70 characters are collapsed to two lines with
            // a "View More" link. makeTextViewResizable does nothing while the view is not
            // visible.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tv_video_detail.getText().toString().length() > 70) {
                        makeTextViewResizable(tv_video_detail, 2, "View More", true);
                    }
                }
            }, 500);
        } else if (videoDetailsJSON != null) {
            try {
                // The JSON form hides the action and download sections.
                bottom_layout.setVisibility(View.GONE);
                download_layout.setVisibility(View.GONE);

                JSONObject jsonMain = new JSONObject(videoDetailsJSON);
                // getJSONObject throws if "body" is missing, which skips every remaining field
                // through the outer catch. The optX calls below fall back to an empty string or 0
                // instead of throwing.
                JSONObject jsonBody = jsonMain.getJSONObject("body");

                tv_course_name.setText(jsonBody.optString("title"));

                try {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds VideoFile objects rather than maps.
                    Type collectionType = new TypeToken<List<VideoFile>>() {
                    }.getType();
                    // If "videoFiles" is absent, optJSONArray returns null and the toString call
                    // throws. The inner catch then leaves videoList as it was.
                    videoList = (List<VideoFile>) gson.fromJson(jsonBody.optJSONArray("videoFiles").toString(), collectionType);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (Utils.CheckStringNull(jsonBody.optString("description")).isEmpty()) {
                    tv_video_detail.setVisibility(View.GONE);
                } else {
                    tv_video_detail.setText(jsonBody.optString("description"));
                }

                if (!Utils.CheckStringNull(jsonBody.optString("mediaFolderName")).isEmpty()) {
                    // Unlike the parsed path, the folder name is also put before the date here, as
                    // the folder name, " | ", then the converted date.
                    tv_videoDateTime.setText(jsonBody.optString("mediaFolderName") + " | " + DateFactory.getInstance().getConvertedDate2(jsonBody.optString("recordedOn")));
                } else {
                    tv_videoDateTime.setText(DateFactory.getInstance().getConvertedDate2(jsonBody.optString("recordedOn")));
                }
                // Same rule as the parsed path: playCount first, numberofviews only when playCount
                // is 0, and the singular form only for exactly 1.
                if (jsonBody.optInt("playCount") != 0) {
                    if (jsonBody.optInt("playCount") == 1) {
                        tv_play_count.setText(jsonBody.optInt("playCount") + " Play");
                    } else {
                        tv_play_count.setText(jsonBody.optInt("playCount") + " Plays");
                    }
                } else {
                    if (jsonBody.optInt("numberofviews") == 1) {
                        tv_play_count.setText(jsonBody.optInt("numberofviews") + " Play");
                    } else {
                        tv_play_count.setText(jsonBody.optInt("numberofviews") + " Plays");
                    }
                }

                // The average keeps its fraction, so 3.7 is shown as 3.7, as in the parsed path.
                detail_ratingBar.setRating((float) jsonBody.optDouble("avgRating", 0));
                // A missing "avgRating" falls back to 0, which shows as "0.0/ 5".
                tv_rating.setText((float) jsonBody.optDouble("avgRating", 0) + "/ 5");

                // optInt truncates a fractional user rating, so 3.5 is stored as 3 in the float
                // field.
                rating = jsonBody.optInt("rating");

                if (!Utils.CheckStringNull(jsonBody.optString("mediaFolderName")).isEmpty()) {
                    ll_folder.setVisibility(View.VISIBLE);
                    tv_group_name.setText(jsonBody.optString("mediaFolderName"));
                } else {
                    ll_folder.setVisibility(View.GONE);
                }

                // A missing "tags" key gives an empty string, which hides the tag view.
                displayTagSection(jsonBody.optString("tags"));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_video_detail.getText().toString().length() > 70) {
                            makeTextViewResizable(tv_video_detail, 2, "View More", true);
                        }
                    }
                }, 500);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Horizontal strip for the scene thumbnails that parseSceneData fills.
        LinearLayoutManager recyclerlayoutManager = new LinearLayoutManager(mActivity);
        recyclerlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(recyclerlayoutManager);
        recyclerview.setHasFixedSize(true);

        // Vertical list of downloadable files that setDownloadData fills.
        LinearLayoutManager downloadLayoutManager = new LinearLayoutManager(mActivity);
        downloadLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_download.setLayoutManager(downloadLayoutManager);
        recyclerview_download.setHasFixedSize(true);

        // Must be read before setDownloadData, which looks up stored downloads by this user id.
        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

        setDownloadData();

        // The split line is hidden on every init, whichever form was shown.
        view_split.setVisibility(View.GONE);
    }

    /**
     * Fetches the scene list asynchronously with AsyncHttpClient, and only when a network is
     * available. Failures are ignored, which leaves the scene strip and sceneModelList unchanged.
     */
    private void getVideoScene(String sceneUrl) {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            AsyncHttpClient client = new AsyncHttpClient();
            if (!sceneUrl.isEmpty()) {
                client.get(sceneUrl, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The bytes are decoded with the platform default charset before parsing.
                        String response = new String(responseBody);
                        parseSceneData(response);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    }
                });
            }
        }
    }

    /**
     * Expects a JSON array of objects with "Thumbnail" and "Time". Old scenes are cleared first,
     * so a repeat call replaces the list rather than appending to it. An empty response or "[]"
     * leaves the list empty and the layout untouched.
     */
    private void parseSceneData(String response) {
        try {
            sceneModelList.clear();
            if (response != null && !response.isEmpty() && !response.equalsIgnoreCase("[]")) {

                JSONArray jArray = new JSONArray(response);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jsonObject = jArray.getJSONObject(i);
                    SceneModel sceneModel = new SceneModel();
                    sceneModel.setThumbnail(jsonObject.optString("Thumbnail"));
                    sceneModel.setTime(jsonObject.optInt("Time"));
                    sceneModelList.add(sceneModel);
                }

                if (sceneModelList.size() > 0) {
                    scene_layout.setVisibility(View.VISIBLE);
                    // The adapter needs the dashboard activity, so with any other host the strip
                    // is made visible but gets no adapter.
                    if (mActivity instanceof UserDashboardActivity) {
                        SceneAdapter sceneAdapter = new SceneAdapter(mActivity, (UserDashboardActivity) mActivity, sceneModelList);
                        recyclerview.setAdapter(sceneAdapter);
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed item stops parsing. The scenes read so far stay in the list, but the
            // layout is not shown.
            e.printStackTrace();
        }
    }

    /**
     * Returns the width of the default display in pixels.
     */
    public static int screenWidth(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * Measures the tag view with at most the screen width and an unlimited height, so the result
     * is the height its wrapped tags need.
     */
    public static int getHeight(TagView view1) {
        view1.measure(View.MeasureSpec.makeMeasureSpec(VideoDetailsFragment.screenWidth(view1.getContext()), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view1.getMeasuredHeight();
    }

    /**
     * Fills the tag view on the UI thread after 700 ms from a comma-separated string. Empty pieces
     * are skipped, so "a,,b" gives two tags, but spaces are kept, so "a, b" gives "a" and " b".
     * Each tag id is its index in the split array, so ids have gaps where pieces were skipped.
     */
    private void displayTagSection(String tags) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    // The Handler posts on the calling thread's looper; runOnUiThread makes sure
                    // the view work itself runs on the main thread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clears earlier tags first so repeated calls do not stack duplicates.
                            video_tags.removeAll();
                            if (tags == null || tags.isEmpty()) {
                                video_tags.setVisibility(View.GONE);
                            } else {
                                if (tags.contains(",")) {
                                    tagginItems = tags.split(",");
                                } else {
                                    tagginItems = new String[]{tags};
                                }
                            }
                            ArrayList<Tag> list = new ArrayList<>();
                            if (tagginItems != null && tagginItems.length > 0) {
                                for (int i = 0; i < tagginItems.length; i++) {
                                    if (!tagginItems[i].isEmpty()) {
                                        final Tag tag = new Tag(i + "");
                                        tag.text = tagginItems[i];
                                        tag.radius = 10f;
                                        tag.tagTextColor = ContextCompat.getColor(mActivity, R.color.colorPrimary);
                                        // Tablets get a slightly larger tag text size.
                                        if (Utils.isTabletDevice(mActivity))
                                            tag.tagTextSize = 14f;
                                        else
                                            tag.tagTextSize = 13f;
                                        tag.isDeletable = false;
                                        tag.background = ContextCompat.getDrawable(mActivity, R.drawable.bg_hot_search_text);
                                        list.add(tag);
                                    }
                                }
                                video_tags.addTags(list);
                                video_tags.invalidate();

                                // Gives the view an explicit height from getHeight and places it
                                // below the description with a top margin of 20 pixels, not dp,
                                // since setMargins takes pixels.
                                RelativeLayout.LayoutParams tagParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, VideoDetailsFragment.getHeight(video_tags));
                                tagParam.addRule(RelativeLayout.BELOW, R.id.tv_video_detail);
                                tagParam.setMargins(0, 20, 0, 0);
                                video_tags.setLayoutParams(tagParam);
                                video_tags.requestLayout();
                            } else {
                                video_tags.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 700);
    }

    /**
     * Merges stored download states into videoList and rebuilds the adapter. Stored records for
     * this user and the detailDialog video are matched to list entries by file id. For example, a
     * record with file id "42" sets its status on the file whose getVideoFileId is 42, and a
     * record with no matching file is ignored. An empty videoList leaves any existing adapter in
     * place. init, the two download receivers and downloadRecord call it so the list follows the
     * database.
     */
    private void setDownloadData() {
        if (videoList.size() > 0) {

            if (dataBaseHandler.checkDownloadExist(userId, String.valueOf(AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID))) {
                ArrayList<MyDownloadModel> recordArrayList = dataBaseHandler.getAllVideoRecordData(String.valueOf(AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID), userId);
                if (recordArrayList != null && recordArrayList.size() > 0) {
                    for (int i = 0; i < recordArrayList.size(); i++) {
                        for (int j = 0; j < videoList.size(); j++) {
                            if (videoList.get(j).getVideoFileId() == Integer.parseInt(recordArrayList.get(i).getFileID())) {
                                videoList.get(j).setDownloadStatus(recordArrayList.get(i).getDownloadStatus());
                                break;
                            }
                        }
                    }
                }
            }

            // A new adapter is built on each call, so the list redraws fully from the merged data.
            downloadListAdapter = new DetailDownloadListAdapter(this, videoList);
            recyclerview_download.setAdapter(downloadListAdapter);
        }
    }

    /**
     * Unregisters from the same mActivity the receivers were registered with. Errors are printed
     * so that super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (receiver_registered) {
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(download_receiver);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(add_to_list_receiver);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_rating_receiver);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(shared_download_receiver);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_completed);
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(invalid_url);
                receiver_registered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Mirrors the add-to-list state: the label shows the text sent, with the tick icon when that
     * text equals the remove_from_list string and the list icon otherwise.
     */
    BroadcastReceiver add_to_list_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "add_to_list_receiver called");
                }
                String status = intent.getStringExtra("addtolist_status");
                if (status != null) {
                    tv_add_to_list.setText(intent.getStringExtra("addtolist_status"));
                    // getResources throws if the fragment is no longer attached, and the catch
                    // absorbs that.
                    if (intent.getStringExtra("addtolist_status").equals(getResources().getString(R.string.remove_from_list))) {
                        tv_add_to_list.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick_arrow, 0, 0, 0);
                    } else {
                        tv_add_to_list.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_white, 0, 0, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Mirrors the download state in the same way, with the tick icon when the sent text equals the
     * download_removed string. downloadRecord sends this same broadcast, so this receiver also
     * reapplies the fragment's own "downloading" label.
     */
    BroadcastReceiver download_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "download_receiver called");
                }
                String status = intent.getStringExtra("download_status");
                if (status != null) {
                    tv_download.setText(intent.getStringExtra("download_status"));
                    if (intent.getStringExtra("download_status").equals(getResources().getString(R.string.download_removed))) {
                        tv_download.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick_arrow, 0, 0, 0);
                    } else {
                        tv_download.setCompoundDrawablesWithIntrinsicBounds(R.drawable.download_white, 0, 0, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Any "download_permission" broadcast hides the download button, whatever its extras.
     */
    BroadcastReceiver shared_download_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "shared_download_receiver called");
                }
                tv_download.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * On "download_completed", passes "download_url" to updateRecordData and redraws the list from
     * the database.
     */
    BroadcastReceiver update_completed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "update_completed called");
                }
                intent.getIntExtra("adaptorPosition", 0);
                String url = intent.getStringExtra("download_url");

                if (dataBaseHandler == null) {
                    dataBaseHandler = new DataBaseHandler(context);
                }
                dataBaseHandler.updateRecordData(url);

                setDownloadData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Checks the shared download list entry at "adaptorPosition" (0 if missing) against the sent
     * course and video ids, and updates the stored record for "videoPath" only when both match. An
     * out-of-range position throws and is caught, which skips the final refresh.
     */
    BroadcastReceiver invalid_url = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "invalid_url called");
                }
                int adapterPosition = intent.getIntExtra("adaptorPosition", 0);
                String videoId = intent.getStringExtra("videoID");
                String courseId = intent.getStringExtra("courseID");
                String downloadedUrl = intent.getStringExtra("videoPath");

                if (AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.size() > 0) {
                    if (AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(adapterPosition).getCourseId().equals(courseId)) {
                        if (AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.get(adapterPosition).getVideoId().equals(videoId)) {
                            if (dataBaseHandler == null) {
                                dataBaseHandler = new DataBaseHandler(context);
                            }
                            dataBaseHandler.updateRecordData(downloadedUrl);
                            setDownloadData();
                        }
                    }
                }
                // The list is redrawn whether or not the ids matched.
                setDownloadData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Updates the stars and the label only. The local rating shadows the field, so the user's
     * rating sent by the rate button does not change here, and a missing extra shows "0.0/ 5".
     */
    BroadcastReceiver update_rating_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "update_rating_receiver called");
                }
                float rating = intent.getFloatExtra("updated_rating", 0);
                detail_ratingBar.setRating(rating);
                tv_rating.setText(rating + "/ 5");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Saves a download for the file at position in videoList in two steps. It writes a per-file
     * record, but only if none exists for that file and video id. It then writes a per-video
     * download entry, updating it if one already exists for this user and detailDialog video and
     * saving it otherwise. Both start as "Downloading". Then it broadcasts the new label,
     * refreshes the list, logs an analytics event and reloads the app-wide download list. An
     * out-of-range position throws and stops everything after that point.
     */
    public void downloadRecord(String downloadPath, int position) {
        try {
            isDownloaded = true;
            if (videoList != null && videoList.size() > 0) {
                if (!dataBaseHandler.checkRecordExist(String.valueOf(videoList.get(position).getVideoFileId()), String.valueOf(videoList.get(position).getVideoId()))) {
                    String fileFinal1 = "";
                    MyDownloadModel model = new MyDownloadModel();
                    // Anything after the first ".mp4" is cut, so "/v/clip.mp4?t=1" becomes
                    // "/v/clip.mp4". ".mp4" is checked before ".mp3", and a path with neither
                    // leaves fileFinal1 empty, so the file name below is empty too.
                    if (videoList.get(position).getDownloadVideoPath().contains(".mp4")) {
                        fileFinal1 = videoList.get(position).getDownloadVideoPath().split("\\.mp4")[0] + ".mp4";
                    } else if (videoList.get(position).getDownloadVideoPath().contains(".mp3")) {
                        fileFinal1 = videoList.get(position).getDownloadVideoPath().split("\\.mp3")[0] + ".mp3";
                    }
                    // The last path segment, "clip.mp4" in that example, is the file name passed
                    // to downloadfileName.
                    String fileTempName = fileFinal1.split("/")[fileFinal1.split("/").length - 1];
                    model.setVideoId(String.valueOf(videoList.get(position).getVideoId()));
                    model.setFileID(String.valueOf(videoList.get(position).getVideoFileId()));
                    model.setRecordName(Globals.getInstance(mActivity).downloadfileName(fileTempName, String.valueOf(AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID), String.valueOf(AppControllerPlayMediaShareIQ.getInstance().detailDialog.courseID), userId));
                    model.setRecordFileURL(fileFinal1);
                    model.setDownloadStatus("Downloading");
                    model.setUserId(userId);
                    model.setExpiresOn(Utils.dateToday());
                    dataBaseHandler.saveDataToRecord(model);
                }

                // Per-video entry, which carries the course, dialog responses and metadata that
                // the per-file record lacks.
                MyDownloadModel myDownloadModel = new MyDownloadModel();
                myDownloadModel.setCourseId(String.valueOf(AppControllerPlayMediaShareIQ.getInstance().detailDialog.courseID));
                myDownloadModel.setCourseName(AppControllerPlayMediaShareIQ.getInstance().detailDialog.title);
                myDownloadModel.setDownload_type("both");
                myDownloadModel.setCreated(Utils.dateToday());

                String fileFinal = "";
                if (videoList.get(position).getDownloadVideoPath().contains(".mp4")) {
                    fileFinal = videoList.get(position).getDownloadVideoPath().split("\\.mp4")[0] + ".mp4";
                } else if (videoList.get(position).getDownloadVideoPath().contains(".mp3")){
                    fileFinal = videoList.get(position).getDownloadVideoPath().split("\\.mp3")[0] + ".mp3";
                }
                String fileTempName = fileFinal.split("/")[fileFinal.split("/").length - 1];
                // The file's video id set here is replaced further down by the detailDialog video
                // id, which is the one stored on this entry.
                myDownloadModel.setVideoId(String.valueOf(videoList.get(position).getVideoId()));
                myDownloadModel.setFileID(String.valueOf(videoList.get(position).getVideoFileId()));
                myDownloadModel.setRecordName(Globals.getInstance(mActivity).downloadfileName(fileTempName, String.valueOf(AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID), String.valueOf(AppControllerPlayMediaShareIQ.getInstance().detailDialog.courseID), userId));
                myDownloadModel.setRecordFileURL(fileFinal);
                myDownloadModel.setDownloadStatus("Downloading");
                myDownloadModel.setUserId(userId);
                myDownloadModel.setExpiresOn(Utils.dateToday());

                // Reflects only the scenes parsed so far; if the scene request has not finished
                // yet, "no" is stored.
                myDownloadModel.setHasScene("no");
                if (sceneModelList.size() > 0) {
                    myDownloadModel.setHasScene("yes");
                }

                myDownloadModel.setHasSpeech("");

                myDownloadModel.setRecordedTime("");
                myDownloadModel.setSceneContentJson("");
                myDownloadModel.setTotalData(AppControllerPlayMediaShareIQ.getInstance().detailDialog.totalData);
                myDownloadModel.setUserId(userId);
                myDownloadModel.setContentResponse(AppControllerPlayMediaShareIQ.getInstance().detailDialog.contentResponse);
                myDownloadModel.setBookMarkResponse(AppControllerPlayMediaShareIQ.getInstance().detailDialog.bookMarkresponse);
                myDownloadModel.setVideoCount("0");
                myDownloadModel.setVideoId(String.valueOf(AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID));
                myDownloadModel.setVideoTitle(AppControllerPlayMediaShareIQ.getInstance().detailDialog.title);
                myDownloadModel.setAudioVideoType(AppControllerPlayMediaShareIQ.getInstance().detailDialog.downloadType);
                myDownloadModel.setDownloadedDate(Utils.dateToday());
                myDownloadModel.setVideoDuration(AppControllerPlayMediaShareIQ.getInstance().detailDialog.duration);
                myDownloadModel.setFolderName(AppControllerPlayMediaShareIQ.getInstance().detailDialog.folderName);
                myDownloadModel.setThumbnail(AppControllerPlayMediaShareIQ.getInstance().detailDialog.thumbnail);
                // Stores the static JSON, which is null when the arguments held no
                // "videoDetailsJSON".
                myDownloadModel.setVideoDetailsJSON(VideoDetailsFragment.videoDetailsJSON);

                // The label is set first and then broadcast, so listeners, including this
                // fragment's download_receiver, get exactly the displayed text.
                tv_download.setText(getResources().getString(R.string.downloading));
                Intent it = new Intent("broadcast_download_status");
                it.putExtra("download_status", tv_download.getText().toString().trim());
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(it);

                // Keeps a single download entry per user and video by updating an existing one
                // instead of adding a second.
                if (dataBaseHandler.checkDownloadExist(userId, String.valueOf(AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID))) {
                    dataBaseHandler.updateDownloadData(myDownloadModel);
                } else {
                    dataBaseHandler.saveDownloadData(myDownloadModel);
                }

                setDownloadData();

                //Firebase Data
                Bundle params = new Bundle();
                // profile_id and user_id both carry the stored user id.
                params.putString("profile_id", AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
                params.putString("video_id", String.valueOf(AppControllerPlayMediaShareIQ.getInstance().detailDialog.videoID));
                params.putString("user_id", userId);
                params.putString("audio_video_type", AppControllerPlayMediaShareIQ.getInstance().detailDialog.downloadType);
                mFirebaseAnalytics.logEvent("video_audio", params);

                // Replaces the shared list that the invalid_url receiver indexes by adapter
                // position.
                AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));

                // Reached only when no earlier step threw.
                AppControllerPlayMediaShareIQ.getInstance().detailDialog.downloadedFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collapses or expands a TextView with a clickable link at its end. The full text is saved in
     * the view's tag, and a layout listener cuts the text once its layout is known. maxLine 0
     * keeps the first line, a positive maxLine keeps that many lines when the view has at least
     * that many, and any other case, such as -1, keeps all lines. The cut point moves back by
     * expandText.length() - 1 characters to make room for the link.
     */
    public void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        // Only the first call stores the tag, so every later toggle restores from the text that
        // was there at that point.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                try {
                    if (tv != null && tv.getVisibility() == View.VISIBLE) {
                        ViewTreeObserver obs = tv.getViewTreeObserver();
                        // The listener removes itself so the cut runs once per call. If the view
                        // is not visible, it stays registered and tries again on the next layout.
                        obs.removeGlobalOnLayoutListener(this);
                        String text;
                        int lineEndIndex;
                        if (maxLine == 0) {
                            lineEndIndex = tv.getLayout().getLineEnd(0);
                            // For example, with maxLine 2, a second line ending at index 120 and
                            // "View More" (9 characters), the text becomes the first 112
                            // characters plus " View More".
                            text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                        } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                            lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                            text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                        } else {
                            lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                            text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                        }
                        tv.setText(text);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                        // The cut text goes through Html.fromHtml, so markup-like characters are
                        // interpreted and line breaks collapse to spaces, before the link span is
                        // added. LinkMovementMethod is what lets the ClickableSpan receive taps.
                        tv.setText(
                                addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                                        viewMore), TextView.BufferType.SPANNABLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Attaches a ClickableSpan over the first occurrence of the link text and returns the text
     * unchanged if it is not found. A tap on "View More" re-runs makeTextViewResizable with -1 and
     * "View Less", and a tap on "View Less" re-runs it with 2 and "View More", so the two states
     * alternate.
     */
    private SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                                                     final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {
            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {

                    try {
                        tv.setLayoutParams(tv.getLayoutParams());
                        // Restores the original text from the tag before re-cutting, so each
                        // toggle starts from the full text rather than from the shortened one.
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        if (viewMore) {
                            makeTextViewResizable(tv, -1, "View Less", false);
                        } else {
                            makeTextViewResizable(tv, 2, "View More", true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;

    }

}
