/*
 * Application object that sets up shared services when the process starts and holds app-wide state
 * that screens read and write directly. onCreate publishes the instance, then sets up preferences,
 * analytics, crash and performance reporting, the REST client, Glide, the file downloader and
 * remote-config defaults. LoginAPICalling saves the login response into shared preferences and
 * broadcasts "token_updated". It then fetches the video library folders and one lecture-folder
 * list chosen by the stored role ID. Each fetch refills a public list and announces the refill
 * with a local broadcast. The play queue persists as a JSON string in preferences through
 * setSongsList and getSongsList.
 */
package com.miretia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.devbrackets.android.exomedia.ExoMedia;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.hls.HlsPlaylist;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.android.exoplayer.util.PlayerControl;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.miretia.customviews.ImageViewDialog;
import com.miretia.manager.PlaylistManager;
import com.miretia.miniplayer.DetailDialog;
import com.miretia.miniplayer.DetailDialogLive;
import com.miretia.responsebody.GetCommentsResponse.GetCommentsData;
import com.miretia.responsebody.GetVideoBookmarksResponse.GetVideoBookmarksData;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoFile;
import com.miretia.responsebody.LoginResponse.LoginData;
import com.miretia.responsebody.LoginResponse.LoginResponse;
import com.miretia.responsebody.MyDownloadModel;
import com.miretia.responsebody.SaveVideoBookmarksResponse.SaveVideoBookmarksData;
import com.miretia.responsebody.VideoLectureFolders;
import com.miretia.responsebody.VideoLibFolders;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurvey;
import com.miretia.rest.RestClient;
import com.miretia.service.DownloadService;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.Globals;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppControllerPlayMediaShareIQ extends MultiDexApplication {
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    public static final String PREF_NAME = "MireTia_pref";
    public static final String TOPIC_GLOBAL = "global";
    /**
     * Stays null until initPreference runs inside onCreate. It points at the "MireTia_pref" file
     * opened in private mode.
     */
    public static SharedPreferences preferences = null;
    /**
     * Assigned in onCreate after preferences and analytics are set up. getRestClient returns null
     * before that, or if an earlier step in onCreate throws.
     */
    public static RestClient restClient;
    public static boolean splash_came = false;
    /**
     * Static and shared by every caller in the process. Nothing in this class clears it.
     */
    public static ArrayList<HashMap<String, String>> questionRadioCheckBoxList = new ArrayList<>();
    /**
     * Public and mutable. getNOTIFICATION_ID returns whatever value a caller last stored here.
     */
    public static int NOTIFICATION_ID = 0;
    private static final String TAG = AppControllerPlayMediaShareIQ.class.getSimpleName();
    /**
     * Set at the start of onCreate and cleared in onTerminate. Every network helper below reads
     * preferences through it, so none of them may run before onCreate.
     */
    private static AppControllerPlayMediaShareIQ mInstance = null;
    /**
     * Static, so it outlives any single screen. setCurrentSongIndex accepts any int without
     * checking it against the stored playlist size.
     */
    private static int currentSongIndex = 0;
    public boolean isTablet;
    public ArrayList<GetQuizSurvey> getSurveysAda;
    public ArrayList<GetQuizSurvey> getQuizAda;
    public ArrayList<GetQuizSurvey> getFQuizAda;
    public ArrayList<GetQuizSurvey> getFSurveysAda;
    public DetailDialog detailDialog;
    public DetailDialogLive detailDialogLive;
    public ImageViewDialog mImageViewDialog;
    /**
     * The folder and library callbacks pass this to LocalBroadcastManager, so it must hold a
     * Context by the time those responses arrive.
     */
    public Context context;
    public int adaptorPosition;
    public List<GetCommentsData> videoCommentsDataList;
    public List<GetCommentsData> videoReplyDataList;
    public List<SaveVideoBookmarksData> videoBookmarksDataList;
    public PlayerControl playerControl;
    public boolean isAutoScroll;
    public String videoID;
    public List<GetVideoBookmarksData> liveVideoBookMarkList;
    public String courseID;
    /**
     * Starts as "" from the constructor. getCohortIdsCalling overwrites it with a comma-joined
     * list and leaves it unchanged when the server returns an empty array.
     */
    public String cohortIds;
    /**
     * Filled by setFireBaseUserId from the device's secure settings.
     */
    public String androidID;
    public ArrayList<MyDownloadModel> myDownloadModelArrayList;
    public int position;
    /**
     * Cleared and refilled by getVideoLibFoldersCalling. Listeners on "broadcast_drawer_update"
     * read it after the refill.
     */
    public ArrayList<VideoLibFolders> videoLibFolders;
    /**
     * Shared by all three lecture-folder fetches. Whichever response arrives last determines the
     * contents.
     */
    public ArrayList<VideoLectureFolders> videoLectureFolders;
    /**
     * Assigned by initFireBaseAnalytics. getmFireBaseAnalytics creates it on demand if it is still
     * null.
     */
    public FirebaseAnalytics mFirebaseAnalytics;
    public DownloadService mDownloadService;
    public ExoPlayer player;
    /**
     * True from the moment a login request is queued until its response or failure arrives. It is
     * also cleared when no network is available.
     */
    public boolean loginAPICalled;
    public boolean isPlaying;
    @Nullable
    public PlaylistManager playlistManager;
    @Nullable
    public ManifestFetcher<HlsPlaylist> playlistFetcher;
    /**
     * Created lazily by getRequestQueue. cancelPendingRequests treats null as "nothing was ever
     * queued".
     */
    private RequestQueue mRequestQueue;
    private RequestManager requestManager;
    /**
     * setImageLoader always sets this to the same RequestManager as requestManager.
     */
    private RequestManager requestManageBanner;
    /**
     * Boxed on purpose: null means isFirstTime has not read the stored flag yet, and true or false
     * caches that answer for the rest of the process.
     */
    private Boolean firstTime;

    /**
     * The platform builds the Application before onCreate, so no Context work is possible here.
     * The constructor only creates empty lists, so screens can iterate them before any fetch
     * completes.
     */
    public AppControllerPlayMediaShareIQ() {
        this.cohortIds = "";
        this.isAutoScroll = true;
        this.videoCommentsDataList = new ArrayList<>();
        this.videoReplyDataList = new ArrayList<>();
        this.videoBookmarksDataList = new ArrayList<>();
        this.getSurveysAda = new ArrayList<>();
        this.getQuizAda = new ArrayList<>();
        this.getFQuizAda = new ArrayList<>();
        this.getFSurveysAda = new ArrayList<>();
        this.myDownloadModelArrayList = new ArrayList<>();
        this.liveVideoBookMarkList = new ArrayList<>();
        this.videoLibFolders = new ArrayList<>();
        this.videoLectureFolders = new ArrayList<>();
        this.firstTime = null;
    }

    public static int getCurrentSongIndex() {
        return currentSongIndex;
    }

    /**
     * Returns null before onCreate runs and after onTerminate. Callers reaching it early get null
     * rather than a half-built object.
     */
    public static synchronized AppControllerPlayMediaShareIQ getInstance() {
        return mInstance;
    }

    /**
     * Reads the duration in milliseconds by briefly opening the file with MediaPlayer. Any failure
     * returns 0, including MediaPlayer.create returning null for an unreadable URI.
     */
    public static long getMediaFileDuration(Context context, String path) {
        long totalDuration = 0L;
        try {
            final Uri uri = Uri.parse(path);
            final MediaPlayer mp = MediaPlayer.create(context, uri);
            totalDuration = mp.getDuration();
            mp.release();
            // The log splits the milliseconds into minutes and leftover seconds. For 125000 ms,
            // toMinutes gives 2 and toSeconds gives 125; 125 minus 120 is 5, so it prints "2 min,
            // 5 sec".
            if (Utils.showLogs)
                Log.e(TAG, String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(totalDuration),
                        TimeUnit.MILLISECONDS.toSeconds(totalDuration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalDuration))));
        } catch (Exception e) {
            e.printStackTrace();
            // Resets to 0 so a failure after getDuration still reports no duration instead of a
            // partial value.
            totalDuration = 0L;
        }

        return totalDuration;
    }

    public static int getNOTIFICATION_ID() {
        return NOTIFICATION_ID;
    }

    public static void setCurrentSongIndex(int currentSongIndex) {
        AppControllerPlayMediaShareIQ.currentSongIndex = currentSongIndex;
    }

    public static RestClient getRestClient() {
        return restClient;
    }

    /**
     * Records a standard Firebase LOGIN event, with the sign-in method passed as the method
     * parameter.
     */
    public static void logLoginEvent(Activity context, String via) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, via);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    private void initAnalytics() {
        initFireBaseAnalytics();
    }

    /**
     * Each call logs APP_OPEN again. The field is assigned before setFireBaseUserId runs, which
     * matters because setFireBaseUserId goes through getmFireBaseAnalytics; a null field there
     * would call back into this method.
     */
    private FirebaseAnalytics initFireBaseAnalytics() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, null);
        setFireBaseUserId();
        return mFirebaseAnalytics;
    }

    /**
     * Called only from onTerminate, paired with the init done in initFileDownloader.
     */
    private void releaseFileDownloader() {
        FileDownloader.release();
    }

    /**
     * Must run before any FileDownloader use. onCreate registers the DownloadService status
     * listener right after calling this.
     */
    private void initFileDownloader() {
        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(this);
        builder.configFileDownloadDir(Globals.getInstance(this).videoDirPath); // Path of saving download files
        builder.configDownloadTaskSize(6); // The maximum number of tasks are simultaneously downloading
        builder.configRetryDownloadTimes(25); // Number of retries
        builder.configConnectTimeout(50000); // Connect timeout
        FileDownloadConfiguration configuration = builder.build();
        FileDownloader.init(configuration);
    }

    /**
     * Registers a provider that ExoMedia calls whenever it needs a data source.
     */
    private void configureExoMedia() {
        ExoMedia.setDataSourceFactoryProvider(new ExoMedia.DataSourceFactoryProvider() {
            @Nullable
            private CacheDataSourceFactory instance;

            @Override
            @NonNull
            public DataSource.Factory provide(@NonNull String userAgent, @Nullable TransferListener listener) {
                // Built once, on the first request. Later calls return the same factory and ignore
                // the userAgent and listener they pass, so all playback shares one OkHttp client
                // and one disk cache.
                if (instance == null) {
                    OkHttpDataSourceFactory upstreamFactory = new OkHttpDataSourceFactory(new OkHttpClient(), userAgent, listener);
                    // 50 * 1024 * 1024 is 52,428,800 bytes. Once cached media exceeds that, the
                    // least recently used entries are evicted from the "ExoMediaCache" folder
                    // under the app cache directory.
                    SimpleCache cache = new SimpleCache(new File(getCacheDir(), "ExoMediaCache"), new LeastRecentlyUsedCacheEvictor(50 * 1024 * 1024)); // 50 MB media cache
                    instance = new CacheDataSourceFactory(cache, upstreamFactory, 2);
                }
                return instance;
            }
        });
    }

    /**
     * Parses the stored JSON on every call. Returns 0 when no playlist is stored or the stored
     * text is not a valid array.
     */
    public int getSongsListSize() {
        JSONArray arr = getSongsListArr();
        return arr.length();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private void initPreference() {
        preferences = getApplicationContext().getSharedPreferences(PREF_NAME, 0);
    }

    public void AddDeviceToken(String token) {
    }

    /**
     * Does nothing beyond clearing loginAPICalled when the device is offline. Otherwise it queues
     * the login request, and all results are handled asynchronously in the callback below.
     */
    public void LoginAPICalling(String username, String password) {

        if (NetworkFactory.getInstance().isNetworkAvailable(getApplicationContext())) {
            // Saved before the request is sent, so the value persists whether or not the login
            // succeeds.
            AppSharedPreference.setPreference(mInstance, "Pref_Password", password);
            loginAPICalled = true;
            Call<LoginResponse> call = getRestClient().getRestService().loginUser("YOUR_API_KEY", username, "1", "Play - Android", Utils.getDeviceVersion(mInstance), password);
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                    try {
                        // Cleared first, so any response ends the in-flight state even if parsing
                        // below throws.
                        loginAPICalled = false;
                        if (response.body() != null) {
                            // Only status 202 counts as success. Any other status, or a null body,
                            // stores nothing and triggers no follow-up fetches.
                            if (response.body().getStatus() == 202) {
                                LoginData data = response.body().getData();

                                AppSharedPreference.setPreference(mInstance, "Pref_RoleID", String.valueOf(data.getRoleId()));
                                AppSharedPreference.setPreference(mInstance, "Pref_OrganizationID", String.valueOf(data.getOrganizationId()));
                                AppSharedPreference.setPreference(mInstance, "Pref_InstituteID", String.valueOf(data.getInstituteId()));
                                AppSharedPreference.setPreference(mInstance, "Pref_showInstituteList", String.valueOf(data.getShowInstituteList()));

                                // When the institute list is shown, the default institute is
                                // replaced by the first non-zero ID in the list. For IDs [0, 17,
                                // 23], Pref_InstituteID becomes "17". If every ID is 0, the value
                                // from getInstituteId stays.
                                if (data.getShowInstituteList() > 0) {
                                    for (int i = 0; i < data.getInstituteList().size(); i++) {
                                        if (data.getInstituteList().get(i).getId() != 0) {
                                            AppSharedPreference.setPreference(mInstance, "Pref_InstituteID", String.valueOf(data.getInstituteList().get(i).getId()));
                                            break;
                                        }
                                    }
                                }

                                AppSharedPreference.setInstituteList(mInstance, data.getInstituteList());
                                AppSharedPreference.setPreference(mInstance, "Pref_InstituteName", data.getInstituteName());
                                AppSharedPreference.setPreference(mInstance, "Pref_AuthorizationToken", data.getToken());
                                AppSharedPreference.setPreference(mInstance, "Pref_UserAvatar", data.getProfileImage());
                                AppSharedPreference.setPreference(mInstance, "Pref_EmailId", data.getEmail());
                                AppSharedPreference.setPreference(mInstance, "Pref_UserName", data.getUserName());
                                AppSharedPreference.setPreference(mInstance, "Pref_FullName", data.getFullName());
                                AppSharedPreference.setPreference(mInstance, "Pref_UserID", String.valueOf(data.getProfileId()));
                                // Stored as epoch milliseconds when the response is handled, not
                                // when the request was sent.
                                AppSharedPreference.setPreference(mInstance, "Pref_LoginTime", System.currentTimeMillis());
                                // Sent after the token is stored, so receivers that read
                                // Pref_AuthorizationToken see the new value.
                                Intent imagesIntent = new Intent("token_updated");
                                LocalBroadcastManager.getInstance(mInstance).sendBroadcast(imagesIntent);
                                // These fetches read the IDs and token just written. They must
                                // therefore stay after the preference writes above.
                                getInstance().getVideoLibFoldersCalling();
                                // The role is read back from preferences as a string. "1", "2" and
                                // "3" pick the admin, faculty and learner lecture fetches; any
                                // other value fetches no lecture folders.
                                if (AppSharedPreference.getPreferences(mInstance, "Pref_RoleID").equals("1"))
                                    getInstance().getLectureDrawerFolderAdminCalling();
                                if (AppSharedPreference.getPreferences(mInstance, "Pref_RoleID").equals("2"))
                                    getInstance().getLectureDrawerFolderFacultyCalling();
                                if (AppSharedPreference.getPreferences(mInstance, "Pref_RoleID").equals("3"))
                                    getInstance().getLectureDrawerFolderLearnerCalling();

                            }
                        }
                    } catch (Exception e) {
                        // Any exception ends processing silently. Preferences written before the
                        // failing line keep their new values.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                    // A transport failure only logs, when logging is enabled, and clears the
                    // in-flight flag. Stored credentials are left as they were.
                    if (Utils.showLogs)
                        Log.e(TAG, t.toString());
                    loginAPICalled = false;
                }
            });
        } else {
            loginAPICalled = false;
        }
    }


    /**
     * Pref_UserID must hold an integer string. parseInt runs before the request is built and
     * outside any try, so a bad value throws to the caller.
     */
    public void getCohortIdsCalling() {
        if (NetworkFactory.getInstance().isNetworkAvailable(mInstance)) {
            String auth_token = AppSharedPreference.getPreferences(mInstance, "Pref_AuthorizationToken");

            getRestClient().getRestService().getCohortIds(Integer.parseInt(AppSharedPreference.getPreferences(mInstance, "Pref_UserID")), "YOUR_API_KEY", auth_token).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            // string() consumes the response body, so it is read once and kept in
                            // responseString.
                            String responseString = response.body().string();
                            if (responseString != null) {
                                try {
                                    // Expects a bare JSON array and joins its elements with
                                    // commas. For [12, 7, 30], cohortIds becomes "12" and then
                                    // "12,7" and finally "12,7,30".
                                    JSONArray responseArray = new JSONArray(responseString);
                                    int length = responseArray.length();
                                    // With an empty array or a parse error, cohortIds keeps
                                    // whatever value it had before.
                                    if (length > 0) {
                                        for (int i = 0; i < responseArray.length(); i++) {
                                            if (i == 0) {
                                                cohortIds = String.valueOf(responseArray.get(i));
                                            } else if (i < responseArray.length()) {
                                                cohortIds = cohortIds + "," + responseArray.get(i);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (Utils.showLogs)
                        Log.e(TAG, t.toString());
                }
            });
        }
    }

    /**
     * Pref_InstituteID and Pref_OrganizationID must hold integer strings. They are parsed before
     * the request and outside any try.
     */
    public void getLectureDrawerFolderAdminCalling() {

        if (NetworkFactory.getInstance().isNetworkAvailable(mInstance)) {
            String auth_token = AppSharedPreference.getPreferences(mInstance, "Pref_AuthorizationToken");
            int instituteID = Integer.parseInt(AppSharedPreference.getPreferences(mInstance, "Pref_InstituteID"));
            int organizationID = Integer.parseInt(AppSharedPreference.getPreferences(mInstance, "Pref_OrganizationID"));

            getRestClient().getRestService().getLectureDrawerFolder(organizationID, "", 0, 0, instituteID, 1, "YOUR_API_KEY", auth_token).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            String responseString = response.body().string();
                            if (responseString != null) {

                                try {
                                    // Unlike the faculty and learner fetches, this response is an
                                    // object whose folders sit under "items".
                                    JSONObject responseObject = new JSONObject(responseString);
                                    JSONArray responseArray = responseObject.optJSONArray("items");
                                    // Cleared before the items are checked, so a missing or empty
                                    // "items" array leaves the shared list empty rather than
                                    // stale.
                                    videoLectureFolders.clear();
                                    if (responseArray != null && responseArray.length() > 0) {

                                        for (int i = 0; i < responseArray.length(); i++) {
                                            VideoLectureFolders videoLectureFolders1 = new VideoLectureFolders();
                                            // optInt yields 0 and optString yields "" for missing
                                            // keys, so incomplete entries are still added with
                                            // default values.
                                            videoLectureFolders1.setId(responseArray.getJSONObject(i).optInt("id"));
                                            videoLectureFolders1.setCourseName(responseArray.getJSONObject(i).optString("courseName"));
                                            videoLectureFolders1.setStartDate(responseArray.getJSONObject(i).optString("startDate"));
                                            videoLectureFolders1.setCreated(responseArray.getJSONObject(i).optString("created"));
                                            videoLectureFolders1.setEndDate(responseArray.getJSONObject(i).optString("endDate"));
                                            videoLectureFolders1.setLearnerCount(responseArray.getJSONObject(i).optInt("learnerCount"));
                                            videoLectureFolders1.setVideoCount(responseArray.getJSONObject(i).optInt("videoCount"));
                                            videoLectureFolders1.setViewCount(responseArray.getJSONObject(i).optInt("viewCount"));
                                            videoLectureFolders.add(videoLectureFolders1);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Outside every try, so any response sends the update, including a null body
                    // or a parse failure. This broadcast uses the application instance, not the
                    // context field.
                    Intent intent = new Intent("broadcast_lecture_drawer_update");
                    LocalBroadcastManager.getInstance(mInstance).sendBroadcast(intent);
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (Utils.showLogs)
                        Log.e(TAG, t.toString());
                }
            });
        }
    }

    /**
     * Sends today's date as both range bounds. Pref_UserID, Pref_RoleID, Pref_InstituteID and
     * Pref_OrganizationID must all hold integer strings.
     */
    public void getLectureDrawerFolderFacultyCalling() {

        if (NetworkFactory.getInstance().isNetworkAvailable(mInstance)) {

            String userId = AppSharedPreference.getPreferences(mInstance, "Pref_UserID");
            String auth_token = AppSharedPreference.getPreferences(mInstance, "Pref_AuthorizationToken");
            int instituteID = Integer.parseInt(AppSharedPreference.getPreferences(mInstance, "Pref_InstituteID"));
            int organizationID = Integer.parseInt(AppSharedPreference.getPreferences(mInstance, "Pref_OrganizationID"));

            // Locale.US keeps month, day and year in ASCII digits whatever the device locale, in
            // two-digit month, two-digit day, four-digit year order.
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date date = new Date(System.currentTimeMillis());

            getRestClient().getRestService().getLectureDrawerFacultyFolder(organizationID, formatter.format(date), formatter.format(date), "", Integer.parseInt(userId), Integer.parseInt(AppSharedPreference.getPreferences(mInstance, "Pref_RoleID")), instituteID, "YOUR_API_KEY", auth_token).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            if (Utils.showLogs)
                                Log.e(TAG, "getLectureDrawerFacultyFolder-----");
                            String responseString = response.body().string();
                            if (responseString != null) {

                                try {
                                    // Expects a bare JSON array of folder objects, each read field
                                    // by field as in the admin fetch.
                                    JSONArray responseArray = new JSONArray(responseString);
                                    // Cleared before the entries are read, so an empty array
                                    // leaves no folders.
                                    videoLectureFolders.clear();
                                    if (responseArray.length() > 0) {

                                        for (int i = 0; i < responseArray.length(); i++) {
                                            VideoLectureFolders videoLectureFolders1 = new VideoLectureFolders();
                                            videoLectureFolders1.setId(responseArray.getJSONObject(i).optInt("id"));
                                            videoLectureFolders1.setCourseName(responseArray.getJSONObject(i).optString("courseName"));
                                            videoLectureFolders1.setStartDate(responseArray.getJSONObject(i).optString("startDate"));
                                            videoLectureFolders1.setCreated(responseArray.getJSONObject(i).optString("created"));
                                            videoLectureFolders1.setEndDate(responseArray.getJSONObject(i).optString("endDate"));
                                            videoLectureFolders1.setLearnerCount(responseArray.getJSONObject(i).optInt("learnerCount"));
                                            videoLectureFolders1.setVideoCount(responseArray.getJSONObject(i).optInt("videoCount"));
                                            videoLectureFolders1.setViewCount(responseArray.getJSONObject(i).optInt("viewCount"));
                                            videoLectureFolders.add(videoLectureFolders1);
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Sent only when the body was non-null, even if parsing failed. It
                            // goes through the context field, which must be set by then.
                            Intent intent = new Intent("broadcast_lecture_drawer_update");
                            LocalBroadcastManager.getInstance(getInstance().context).sendBroadcast(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (Utils.showLogs)
                        Log.e(TAG, t.toString());
                }
            });
        }
    }

    /**
     * Same preconditions as the faculty fetch. Empty strings replace the date range and the third
     * text argument.
     */
    public void getLectureDrawerFolderLearnerCalling() {

        if (NetworkFactory.getInstance().isNetworkAvailable(mInstance)) {

            String userId = AppSharedPreference.getPreferences(mInstance, "Pref_UserID");
            String auth_token = AppSharedPreference.getPreferences(mInstance, "Pref_AuthorizationToken");
            int instituteID = Integer.parseInt(AppSharedPreference.getPreferences(mInstance, "Pref_InstituteID"));
            int organizationID = Integer.parseInt(AppSharedPreference.getPreferences(mInstance, "Pref_OrganizationID"));

            getRestClient().getRestService().getLectureDrawerLearnerFolder(organizationID, "", "", "", Integer.parseInt(userId), Integer.parseInt(AppSharedPreference.getPreferences(mInstance, "Pref_RoleID")), instituteID, "YOUR_API_KEY", auth_token).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            if (Utils.showLogs)
                                Log.e(TAG, "getLectureDrawerLearnerFolder-----");
                            String responseString = response.body().string();
                            // Queued before parsing, so the cohort fetch runs whether or not this
                            // body parses.
                            getCohortIdsCalling();
                            if (responseString != null) {

                                try {
                                    JSONArray responseArray = new JSONArray(responseString);
                                    // Replaces the folders from any earlier admin or faculty
                                    // fetch, because all three share one list.
                                    videoLectureFolders.clear();
                                    if (responseArray.length() > 0) {

                                        for (int i = 0; i < responseArray.length(); i++) {
                                            VideoLectureFolders videoLectureFolders1 = new VideoLectureFolders();
                                            videoLectureFolders1.setId(responseArray.getJSONObject(i).optInt("id"));
                                            videoLectureFolders1.setCourseName(responseArray.getJSONObject(i).optString("courseName"));
                                            videoLectureFolders1.setStartDate(responseArray.getJSONObject(i).optString("startDate"));
                                            videoLectureFolders1.setCreated(responseArray.getJSONObject(i).optString("created"));
                                            videoLectureFolders1.setEndDate(responseArray.getJSONObject(i).optString("endDate"));
                                            videoLectureFolders1.setLearnerCount(responseArray.getJSONObject(i).optInt("learnerCount"));
                                            videoLectureFolders1.setVideoCount(responseArray.getJSONObject(i).optInt("videoCount"));
                                            videoLectureFolders1.setViewCount(responseArray.getJSONObject(i).optInt("viewCount"));
                                            videoLectureFolders.add(videoLectureFolders1);
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            // Same as the faculty fetch: the broadcast goes out after any non-null
                            // body, parsed or not.
                            Intent intent = new Intent("broadcast_lecture_drawer_update");
                            LocalBroadcastManager.getInstance(getInstance().context).sendBroadcast(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (Utils.showLogs)
                        Log.e(TAG, t.toString());
                }
            });
        }
    }

    /**
     * Needs Pref_InstituteID and Pref_UserID to hold integer strings. They are parsed before the
     * request is queued.
     */
    public void getVideoLibFoldersCalling() {
        if (NetworkFactory.getInstance().isNetworkAvailable(mInstance)) {
            String UserId = AppSharedPreference.getPreferences(mInstance, "Pref_UserID");
            String auth_token = AppSharedPreference.getPreferences(mInstance, "Pref_AuthorizationToken");
            int instituteID = Integer.parseInt(AppSharedPreference.getPreferences(mInstance, "Pref_InstituteID"));
            getRestClient().getRestService().getVideoLibFolders(instituteID, Integer.parseInt(UserId), "YOUR_API_KEY", auth_token).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            String responseString = response.body().string();
                            if (responseString != null) {
                                try {
                                    // Each array element contributes only its "id" and "name".
                                    JSONArray responseArray = new JSONArray(responseString);
                                    videoLibFolders.clear();
                                    if (responseArray.length() > 0) {

                                        for (int i = 0; i < responseArray.length(); i++) {
                                            VideoLibFolders videoLibFolders1 = new VideoLibFolders();
                                            videoLibFolders1.setId(responseArray.getJSONObject(i).optInt("id"));
                                            videoLibFolders1.setName(responseArray.getJSONObject(i).optString("name"));
                                            videoLibFolders.add(videoLibFolders1);
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            // Listeners use "broadcast_drawer_update", a different action from the
                            // lecture fetches, so library and lecture updates can be handled
                            // separately.
                            Intent intent = new Intent("broadcast_drawer_update");
                            LocalBroadcastManager.getInstance(getInstance().context).sendBroadcast(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (Utils.showLogs)
                        Log.e(TAG, t.toString());
                }
            });
        }
    }

    @Nullable
    public PlaylistManager getPlaylistManager() {
        return playlistManager;
    }

    /**
     * Stores the whole queue as one JSON string under "user_general_playlist_arr", replacing any
     * earlier value. An empty list stores "[]", which getSongsListArr reads back as an empty
     * array. Only JSONException is caught, so a null list throws to the caller.
     */
    public void setSongsList(ArrayList<VideoFile> songsList) {
        try {
            JSONArray jsonArray = new JSONArray();
            Gson gson = new Gson();
            for (int i = 0; i < songsList.size(); i++) {
                // Gson writes each VideoFile to JSON text, which is then parsed into a JSONObject
                // so it can go into the array at the same index.
                JSONObject jsonObject = new JSONObject(gson.toJson(songsList.get(i)));
                jsonArray.put(i, jsonObject);
            }
            AppSharedPreference.setPreference(mInstance, "user_general_playlist_arr", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds VideoFile objects from the stored JSON with Gson. If an element is not a JSON
     * object, the loop stops and the list holds only the elements read before it.
     */
    public ArrayList<VideoFile> getSongsList() {
        ArrayList<VideoFile> songsList = new ArrayList<>();
        Gson gson = new Gson();
        try {
            JSONArray jsonArray = getSongsListArr();
            for (int i = 0; i < jsonArray.length(); i++) {
                VideoFile videoFile = gson.fromJson(jsonArray.getJSONObject(i).toString(), VideoFile.class);
                songsList.add(videoFile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return songsList;
    }


    /**
     * Never returns null. A missing value, an empty string or text that fails to parse all give an
     * empty array.
     */
    public JSONArray getSongsListArr() {
        String songList = AppSharedPreference.getPreferences(mInstance, "user_general_playlist_arr");
        JSONArray jsonArray = new JSONArray();
        if (songList != null && !songList.equalsIgnoreCase("")) {
            try {
                jsonArray = new JSONArray(songList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * MultiDex must be installed here, before onCreate, so that classes in secondary dex files can
     * load.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, because preferences, analytics and the network helpers all
        // reach the app through mInstance.
        mInstance = this;
        // A single try covers every step. If one step throws, the rest are skipped; for example,
        // restClient stays null if crash reporting setup fails.
        try {
            playlistManager = new PlaylistManager(this);
            configureExoMedia();
            initPreference();
            initAnalytics();
            Log.d(TAG, "Release mode. Crashlytics enable");
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);

            // A non-empty stored user name counts as logged in. The reports then carry the stored
            // user ID, email and full name, and otherwise placeholder text.
            if (!AppSharedPreference.getPreferences(mInstance, "Pref_UserName").isEmpty()) {
                FirebaseCrashlytics.getInstance().setUserId(AppSharedPreference.getPreferences(mInstance, "Pref_UserID"));
                FirebaseCrashlytics.getInstance().setCustomKey("Email", AppSharedPreference.getPreferences(mInstance, "Pref_EmailId"));
                FirebaseCrashlytics.getInstance().setCustomKey("UserName", AppSharedPreference.getPreferences(mInstance, "Pref_FullName"));
            } else {
                FirebaseCrashlytics.getInstance().setUserId("Not logged in");
                FirebaseCrashlytics.getInstance().setCustomKey("Email", "Not logged in");
                FirebaseCrashlytics.getInstance().setCustomKey("UserName", "Not logged in");
            }

            // The base URL comes from the "miretia.api_url" system property, with a built-in
            // fallback when the property is absent.
            restClient = new RestClient(getApplicationContext(), System.getProperty("miretia.api_url", "https://api-host.example/api/"), true);

            // Glide is bound to the application, so loads made through getImageLoader are not tied
            // to any activity lifecycle.
            setImageLoader(Glide.with(this));
            initFileDownloader();
            // A nested try, so a failure while creating the download service or registering its
            // listener does not skip the remote-config and install-event steps below.
            try {
                mDownloadService = new DownloadService();
                FileDownloader.registerDownloadStatusListener(mDownloadService.new CheckStatus());
            } catch (Exception e) {
                e.printStackTrace();
            }

            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            Map<String, Object> defaults = new HashMap<>();
            defaults.put("force_update_required", false);
            defaults.put("force_update_current_version", "1.27");
            // The store URL default is built from the running package name, so it matches
            // whichever build is installed.
            defaults.put("force_update_store_url", "https://play.google.com/store/apps/details?id=" + mInstance.getPackageName());

            firebaseRemoteConfig.setDefaultsAsync(defaults);
            // fetch(60) accepts cached values up to 60 seconds old. On success, fetchAndActivate
            // fetches again and then activates the values.
            firebaseRemoteConfig.fetch(60).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "remote config is fetched.");
                        firebaseRemoteConfig.fetchAndActivate();
                    }
                }
            });

            // isFirstTime is true only on the first launch after install or data clear, so
            // "Installs" is logged once. It also needs analytics to have been initialised above.
            if (isFirstTime() && mFirebaseAnalytics != null) {
                mFirebaseAnalytics.logEvent("Installs", null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The platform does not call onTerminate on production devices. The cleanup here, including
     * clearing mInstance, normally never runs, and the process simply ends.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        releaseFileDownloader();
        playlistManager = null;
        mInstance = null;
    }

    /**
     * Enables performance collection only when a config object is passed and the build is marked
     * as production. Otherwise, and on any exception, collection is disabled.
     */
    private void setFirebasePerformanceMonitoringStatus(FirebaseRemoteConfig firebaseRemoteConfig) {
        try {
            if (null != firebaseRemoteConfig && BuildConfig.IS_PRODUCTION) {
                FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
            } else {
                FirebasePerformance.getInstance().setPerformanceCollectionEnabled(false);
            }
        } catch (Exception e) {
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(false);
        }
    }

    /**
     * The first call reads "firstTime" from the separate "first_time" preferences file, defaulting
     * to true, and immediately stores false. The answer is cached in the field, so every later
     * call in the same process still returns true on a first launch.
     */
    private boolean isFirstTime() {
        if (firstTime == null) {
            SharedPreferences mPreferences = this.getSharedPreferences("first_time", MODE_PRIVATE);
            firstTime = mPreferences.getBoolean("firstTime", true);
            if (firstTime) {
                SharedPreferences.Editor editor = mPreferences.edit();
                editor.putBoolean("firstTime", false);
                editor.apply();
            }
        }
        return firstTime;
    }

    /**
     * Uses the device ANDROID_ID as the analytics user ID. The ID is left unset when the setting
     * is empty or null.
     */
    public void setFireBaseUserId() {
        androidID = Settings.Secure.getString(mInstance.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidID)) {
            getmFireBaseAnalytics().setUserId(androidID);
        }
    }

    /**
     * Lazily initialises analytics. That path also logs APP_OPEN and sets the user ID again.
     */
    public FirebaseAnalytics getmFireBaseAnalytics() {
        if (mFirebaseAnalytics == null) {
            return initFireBaseAnalytics();
        }
        return mFirebaseAnalytics;
    }

    public RequestManager getImageLoader() {
        return requestManager;
    }

    /**
     * Both loader fields receive the same RequestManager.
     */
    public void setImageLoader(RequestManager mImageLoader) {
        this.requestManager = mImageLoader;
        requestManageBanner = mImageLoader;
    }

    /**
     * The queue is created on first use with the application context, so it is not tied to any
     * activity.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Adding request to request queue.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        // getRequestQueue creates the queue if this is the first request.
        getRequestQueue().add(req);
    }

    /**
     * Always tagged with TAG, so cancelPendingRequests(TAG) also cancels requests added through
     * this overload.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Cancels all pending requests with the specified tag.
     */
    public void cancelPendingRequests(Object tag) {
        // If no request was ever queued, there is nothing to cancel. Skipping getRequestQueue here
        // avoids creating a queue just to cancel nothing.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

}
