/*
 * Shows one course's videos in a two-column paged grid, with a date-range filter, pull-to-refresh,
 * and actions to open a video's detail player or save its details for offline use. init binds
 * views and listeners, then GetCourseVideosAPICalling fetches pages using the shared page,
 * fromDate and toDate fields. Each filter change clears videoList, sets page back to 1 and
 * requests again. Scrolling to the end appends a null placeholder and asks for the next page, and
 * the response removes that placeholder before appending results. A download first fetches video
 * details, then writes a record to the local database and the shared in-memory list. Later checks
 * match that record by course, video and user id, and look for its files on disk.
 */
package com.miretia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapters.DateFilterAdapter_2;
import com.miretia.adapters.ShowAllVideosAdapter;
import com.miretia.customviews.CustomTextView;
import com.miretia.database.DataBaseHandler;
import com.miretia.listeners.OnLoadMoreListener;
import com.miretia.manager.PlaylistManager;
import com.miretia.miniplayer.DetailDialog;
import com.miretia.responsebody.GetCourseVideosResponse.GetCourseVideosResponse;
import com.miretia.responsebody.GetCoursesResponse.Video;
import com.miretia.responsebody.GetVideoDetailsResponse.GetVideoDetailsResponse;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoFile;
import com.miretia.responsebody.MyDownloadModel;
import com.miretia.responsebody.SceneModel;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.Common;
import com.miretia.utils.DateFactory;
import com.miretia.utils.DialogFactory;
import com.miretia.utils.Globals;
import com.miretia.utils.GridSpacing;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so a swipe gesture calls onRefresh. Both
 * adapters are built with this activity as an argument.
 */
public class ShowAllVideosActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.img_toolbarLeftIcon)
    ImageView img_toolbarLeftIcon;
    @BindView(R.id.tvPageName)
    TextView tvPageName;
    @BindView(R.id.lin_buttons)
    LinearLayout lin_buttons;
    @BindView(R.id.rel_selectedInstitute)
    RelativeLayout rel_selectedInstitute;
    @BindView(R.id.tv_selectedInstitute)
    CustomTextView tv_selectedInstitute;
    @BindView(R.id.iv_downArrowInstitute)
    ImageView iv_downArrowInstitute;
    /**
     * The institute dropdown panel. Opening the date menu hides it, so at most one of the two
     * menus is open after a date-row click.
     */
    @BindView(R.id.rel_instituteMenu)
    RelativeLayout rel_instituteMenu;
    @BindView(R.id.rv_instituteListItems)
    RecyclerView rv_instituteListItems;
    @BindView(R.id.rel_selectedDate)
    RelativeLayout rel_selectedDate;
    @BindView(R.id.tv_selectedDate)
    CustomTextView tv_selectedDate;
    @BindView(R.id.iv_downArrowDate)
    ImageView iv_downArrowDate;
    /**
     * Holds the preset range list and the custom start/end pickers. Selecting a preset, Apply and
     * Clear all hide it again.
     */
    @BindView(R.id.rel_dateMenu)
    RelativeLayout rel_dateMenu;
    @BindView(R.id.rv_dateListItems)
    RecyclerView rv_dateListItems;
    @BindView(R.id.rel_datePicker)
    RelativeLayout rel_datePicker;
    @BindView(R.id.lin_startDate)
    LinearLayout lin_startDate;
    @BindView(R.id.tv_startDate)
    CustomTextView tv_startDate;
    @BindView(R.id.tv_startDateValue)
    CustomTextView tv_startDateValue;
    @BindView(R.id.lin_endDate)
    LinearLayout lin_endDate;
    @BindView(R.id.tv_endDate)
    CustomTextView tv_endDate;
    @BindView(R.id.tv_endDateValue)
    CustomTextView tv_endDateValue;
    @BindView(R.id.tv_apply)
    CustomTextView tv_apply;
    @BindView(R.id.tv_clear)
    CustomTextView tv_clear;
    /**
     * Empty-state view. It is shown only when a successful response leaves videoList with no
     * entries, and hidden again before each filter or refresh request.
     */
    @BindView(R.id.lin_nothingToShow)
    LinearLayout lin_nothingToShow;
    @BindView(R.id.rv_allVideos)
    RecyclerView rv_allVideos;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    List<SceneModel> sceneModelList = new ArrayList<>();
    DataBaseHandler dataBaseHandler;
    private static final String TAG = "ShowAllVideosFragment";
    /**
     * Context used for preferences, dialogs, the database and network checks. It is simply this
     * activity.
     */
    private Activity mActivity = this;
    /**
     * Backing list for the grid adapter. It may end with a null entry while a further page loads.
     * Every change here is followed by a notify call on showAllVideosAdapter.
     */
    private List<Video> videoList = new ArrayList<>();
    /**
     * Holds the three preset labels in a fixed order. Index 1 ("Last 7 days") doubles as the
     * default label in getSavedDate and in the Clear handler.
     */
    private ArrayList<String> datesList = new ArrayList<>();
    private ShowAllVideosAdapter showAllVideosAdapter = null;
    private DateFilterAdapter_2 dateFilterAdapter_2 = null;
    /**
     * courseID comes from the launching intent. Both ids are also reassigned by
     * downloadedDataResponse, which sets them to the values it checks.
     */
    private int courseID = 0, videoID = 0;
    /**
     * fromDate and toDate are the range sent with every page request. str_showing prefixes the
     * label shown on the date row.
     */
    private String courseName = "", userId = "", fromDate = "", toDate = "", str_showing = "Showing: ";
    private GridLayoutManager gridLayoutManager = null;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * isPullRefresh is true from onRefresh until the next successful response, which clears the
     * old list before appending. loading stays true while a next-page request is pending, and also
     * after a short page.
     */
    private boolean isPullRefresh = false, loading;
    /**
     * The page number is 1-based. It advances only on a status-202 response, and is set back to 1
     * on every filter change or refresh.
     */
    private int page = 1;
    /**
     * Page size sent to the server. It is also the threshold for paging: scroll-loading starts
     * only once the list holds at least this many items.
     */
    private int item_per_page = 15;
    /**
     * Assigned by setOnLoadMoreListener, which init calls after the first request. The scroll
     * listener null-checks it, so a scroll before that step does nothing.
     */
    private OnLoadMoreListener onLoadMoreListener;
    private LinearLayoutManager linearLayoutManager2 = null;
    /**
     * One calendar is shared by both date pickers. Each picker therefore opens on whichever date
     * was last picked in either of them.
     */
    private Calendar myCalendar = Calendar.getInstance();

    /**
     * The layout must be set before ButterKnife.bind, and binding must come before init, because
     * init uses the bound views at once.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_show_all_videos);

        ButterKnife.bind(this);
        init();
    }

    /**
     * Order matters here. showDatesData fills datesList before getSavedDate reads index 1 of it.
     * getSavedDate settles fromDate and toDate before the first page request reads them.
     */
    public void init() {
        dataBaseHandler = new DataBaseHandler(mActivity);
        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        // If an extra is missing, getIntExtra falls back to 0 and getStringExtra returns null.
        if (getIntent() != null) {
            courseID = getIntent().getIntExtra("courseID", 0);
            courseName = getIntent().getStringExtra("courseName");
        }

        tvPageName.setText(courseName);

        // Two columns. The columns value passed to GridSpacing below must match this span count.
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        rv_allVideos.setLayoutManager(gridLayoutManager);

        int columns = 2;
        int spacing = 20;
        boolean includeEdge = false;

        rv_allVideos.addItemDecoration(new GridSpacing(columns, spacing, includeEdge));
        // Fires on every scroll step. Only downward motion can start a next-page load, and only
        // when the last adapter position is in view.
        rv_allVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    // Paging only runs once the list holds at least one full page of items (15).
                    // The loading flag below stops further requests after a short page.
                    if (videoList.size() >= item_per_page) {
                        visibleItemCount = gridLayoutManager.getChildCount();
                        totalItemCount = gridLayoutManager.getItemCount();
                        pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();

                        // The loading flag blocks repeat requests while one is in flight. It is
                        // set here and cleared when a full page (item_per_page items) comes back
                        // or the request fails, so a short page ends paging.
                        if (!loading) {
                            // Example: the list holds 15 items, 6 are visible, and the first
                            // visible position is 9. Then 6 + 9 = 15, which is at least 15, so the
                            // next page is requested. At a first visible position of 8, the sum is
                            // 14 and nothing happens.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                loading = true;
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                            }
                        }
                    }
                }
            }
        });

        // On a first launch the adapter is still null, so the else branch builds it on videoList
        // with the course id, the course name and 0.
        if (showAllVideosAdapter != null) {
            rv_allVideos.setAdapter(showAllVideosAdapter);
            showAllVideosAdapter.notifyDataSetChanged();
        } else {
            showAllVideosAdapter = new ShowAllVideosAdapter(mActivity, this, videoList, courseID, courseName, 0);
            rv_allVideos.setAdapter(showAllVideosAdapter);
            showAllVideosAdapter.notifyDataSetChanged();
        }

        // Default range of the last seven days. getSavedDate just below may replace it with the
        // saved preset.
        fromDate = Utils.date7DaysBefore();
        toDate = Utils.dateToday();

        // The institute row starts disabled. showInstitutesData may re-enable it, but its arrow
        // stays hidden either way.
        rel_selectedInstitute.setEnabled(false);
        iv_downArrowInstitute.setVisibility(View.GONE);

        showInstitutesData();
        showDatesData();
        getSavedDate();

        // First page request. It uses page 1 and the range chosen above. The next-page listener is
        // installed only after this call.
        GetCourseVideosAPICalling();
        setOnLoadMoreListener();
        clickListeners();

        swipe_refresh_layout.setEnabled(true);
        swipe_refresh_layout.setOnRefreshListener(this);
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
    }

    /**
     * Restores the preset saved by setSelectedDateName under "daysFilter". An empty stored value
     * selects the 7-day range and label. Any other value is shown as the label, and the chain
     * below turns it back into dates.
     */
    private void getSavedDate() {
        String strDates = AppSharedPreference.getPreferences(mActivity, "daysFilter");
        if (strDates.equalsIgnoreCase("")) {
            fromDate = Utils.date7DaysBefore();
            toDate = Utils.dateToday();
            tv_selectedDate.setText(str_showing + datesList.get(1));
        } else {
            tv_selectedDate.setText(str_showing + strDates);
        }

        // A stored value that matches none of the three labels leaves the range from init
        // untouched, even though the label shows that value.
        if (strDates.equalsIgnoreCase("Today")) {
            fromDate = Utils.dateToday();
            toDate = Utils.dateToday();
        } else if (strDates.equalsIgnoreCase("Last 7 days")) {
            fromDate = Utils.date7DaysBefore();
            toDate = Utils.dateToday();
        } else if (strDates.equalsIgnoreCase("Last 30 days")) {
            fromDate = Utils.date30DaysBefore();
            toDate = Utils.dateToday();
        }
    }

    /**
     * When the "Pref_showInstituteList" flag is "0", the row shows the stored institute name and
     * cannot be clicked. Otherwise the stored institute id is matched against the saved list to
     * pick the label.
     */
    private void showInstitutesData() {
        if (AppSharedPreference.getPreferences(mActivity, "Pref_showInstituteList").equalsIgnoreCase("0")) {
            rel_selectedInstitute.setEnabled(false);
            rel_selectedInstitute.setClickable(false);
            iv_downArrowInstitute.setVisibility(View.GONE);
            tv_selectedInstitute.setText(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteName"));
        } else {
            rel_selectedInstitute.setEnabled(true);
            rel_selectedInstitute.setClickable(true);

            // There is no break, so if two entries share the id, the last one wins. With no match,
            // the label keeps whatever text it already had.
            for (int i = 0; i < AppSharedPreference.getInstituteList(mActivity).size(); i++) {
                if (AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID").equals(String.valueOf(AppSharedPreference.getInstituteList(mActivity).get(i).getId()))) {
                    tv_selectedInstitute.setText(AppSharedPreference.getInstituteList(mActivity).get(i).getName());
                }
            }
        }
    }

    /**
     * Rebuilds the preset list on each call. setSelectedDateName switches on positions 0 to 2, so
     * the label order here must stay in step with that switch.
     */
    private void showDatesData() {

        datesList.clear();
        datesList.add("Today");
        datesList.add("Last 7 days");
        datesList.add("Last 30 days");

        linearLayoutManager2 = new LinearLayoutManager(mActivity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rv_dateListItems.setLayoutManager(linearLayoutManager2);
        rv_dateListItems.setHasFixedSize(true);

        // The else branch creates the adapter on the first call. Later calls reuse it and only
        // redraw.
        if (dateFilterAdapter_2 != null) {
            rv_dateListItems.setAdapter(dateFilterAdapter_2);
            dateFilterAdapter_2.notifyDataSetChanged();
        } else {
            dateFilterAdapter_2 = new DateFilterAdapter_2(mActivity, this, datesList);
            rv_dateListItems.setAdapter(dateFilterAdapter_2);
        }
    }


    private void clickListeners() {
        rel_selectedDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the date menu. Opening it also hides the institute menu and flips both
                // arrow icons. Closing it resets only the date arrow.
                if (rel_dateMenu.getVisibility() == View.GONE) {
                    rel_dateMenu.setVisibility(View.VISIBLE);
                    rel_instituteMenu.setVisibility(View.GONE);

                    iv_downArrowInstitute.setImageResource(R.drawable.expand_arrow);
                    iv_downArrowDate.setImageResource(R.drawable.collapse_arrow);

                } else {
                    rel_dateMenu.setVisibility(View.GONE);

                    iv_downArrowDate.setImageResource(R.drawable.expand_arrow);
                }

            }
        });

        // The picker opens on the calendar's current date, which is today until either picker has
        // been used.
        tv_startDateValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(mActivity, startDate,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        tv_endDateValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(mActivity, endDate,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Clear goes back to the 7-day default and refetches from page 1. It does not change the
        // saved "daysFilter" preference, so the next launch still restores the last preset chosen.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_dateMenu.setVisibility(View.GONE);
                fromDate = Utils.date7DaysBefore();
                toDate = Utils.dateToday();
                tv_selectedDate.setText(str_showing + datesList.get(1));

                tv_startDateValue.setText(getString(R.string.str_select));
                tv_endDateValue.setText(getString(R.string.str_select));
                tv_clear.setVisibility(View.GONE);

                // The list is emptied before the request so the response appends onto an empty
                // list. Page 1 is sent so the server returns the first slice of the new range.
                videoList.clear();
                showAllVideosAdapter.notifyDataSetChanged();
                page = 1;
                GetCourseVideosAPICalling();
            }
        });

        // Apply needs both dates to have been picked. While either field still reads "Select", the
        // empty branch runs and nothing changes.
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_startDate = tv_startDateValue.getText().toString();
                String str_endDate = tv_endDateValue.getText().toString();

                if (str_startDate.equalsIgnoreCase("Select") || str_endDate.equalsIgnoreCase("Select")) {

                } else {
                    rel_dateMenu.setVisibility(View.GONE);

                    // The custom range is sent as the picker text, in the MM/dd/yyyy form written
                    // by updateStartDate and updateEndDate.
                    fromDate = tv_startDateValue.getText().toString();
                    toDate = tv_endDateValue.getText().toString();
                    tv_selectedDate.setText(str_showing + "\n" + str_startDate + " - " + str_endDate);
                    tv_clear.setVisibility(View.VISIBLE);

                    videoList.clear();
                    showAllVideosAdapter.notifyDataSetChanged();
                    page = 1;
                    GetCourseVideosAPICalling();
                }
            }
        });
    }

    /**
     * Writes the picked day into the shared calendar, then formats it into the start field.
     * DatePicker's month is 0-based, like Calendar.MONTH, so it is stored without adjustment.
     */
    private DatePickerDialog.OnDateSetListener startDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateStartDate();
        }

    };

    private DatePickerDialog.OnDateSetListener endDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateEndDate();
        }

    };

    /**
     * Formats the shared calendar as a two-digit month, a two-digit day and a four-digit year,
     * separated by slashes. Locale.US keeps ASCII digits on any device locale.
     */
    private void updateEndDate() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        tv_endDateValue.setText(sdf.format(myCalendar.getTime()));
    }

    private void updateStartDate() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        tv_startDateValue.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * ButterKnife routes clicks on the toolbar's left icon here. That icon acts as back
     * navigation.
     */
    @OnClick(R.id.img_toolbarLeftIcon)
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.img_toolbarLeftIcon:
                onBackPressed();

                break;
        }
    }

    /**
     * Requests one page of the course's videos for the current range and page number. On status
     * 202 it advances page, removes any trailing placeholder and appends the results. Other
     * outcomes restore the date row, stop the refresh spinner and show a dialog.
     */
    private void GetCourseVideosAPICalling() {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            // The full-screen progress bar appears only for a first page that was not started by a
            // swipe. A swipe shows its own spinner, and later pages use the placeholder row.
            if (page == 1 && !isPullRefresh) {
                progress_bar.setVisibility(View.VISIBLE);
            }

            // Filter rows are locked while the request runs so the range cannot change
            // mid-request. Only the date row is turned back on in the callbacks below.
            rel_selectedInstitute.setEnabled(false);
            rel_selectedInstitute.setClickable(false);
            rel_selectedDate.setEnabled(false);
            rel_selectedDate.setClickable(false);

            String str_token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");
            String orgID = AppSharedPreference.getPreferences(mActivity, "Pref_OrganizationID");
            // Both stored ids go through Integer.parseInt. A non-numeric value throws
            // NumberFormatException here, before any request is made.
            int instituteID = Integer.parseInt(AppSharedPreference.getPreferences(mActivity, "Pref_InstituteID"));


            // The request sends the page size, page number, date range and user id, along with
            // device and organisation details.
            Call<GetCourseVideosResponse> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getCourseVideos("YOUR_API_KEY", courseID, str_token, item_per_page, page, fromDate, toDate, userId,
                    "2", Utils.getDeviceModel(), Integer.parseInt(orgID), instituteID);
            // Retrofit runs the call off the main thread and delivers both callbacks on Android's
            // main thread, so they may touch views directly.
            call.enqueue(new Callback<GetCourseVideosResponse>() {
                @Override
                public void onResponse(@NonNull Call<GetCourseVideosResponse> call, @NonNull Response<GetCourseVideosResponse> response) {
                    try {
                        if (response.body() != null) {
                            // Status 202 in the body marks success. Any other status is reported
                            // with the server's exceptionMessage.
                            if (response.body().getStatus().intValue() == 202) {
                                page = page + 1;
                                rel_selectedDate.setEnabled(true);
                                rel_selectedDate.setClickable(true);
                                swipe_refresh_layout.setRefreshing(false);
                                rv_allVideos.setVisibility(View.VISIBLE);
                                lin_nothingToShow.setVisibility(View.GONE);

                                // On a pull-refresh, the old items are cleared only now, so they
                                // stay on screen until fresh data arrives.
                                if (isPullRefresh) {
                                    isPullRefresh = false;
                                    videoList.clear();
                                    if (showAllVideosAdapter != null) {
                                        showAllVideosAdapter.notifyDataSetChanged();
                                    }
                                }

                                // Drops the null added by the load-more listener. Example: 16
                                // entries with null at index 15. After the removal the size is 15,
                                // so notifyItemRemoved(15) names the old last position.
                                if (videoList.size() > 0) {
                                    if (videoList.get(videoList.size() - 1) == null) {
                                        videoList.remove(videoList.size() - 1);
                                        showAllVideosAdapter.notifyItemRemoved(videoList.size());
                                    }
                                }

                                // Only a full page reopens paging. 15 videos set loading to false.
                                // A short or empty page leaves it true, so scrolling asks for no
                                // more pages.
                                if (response.body().getData().getVideos().size() > 0) {
                                    if (response.body().getData().getVideos().size() == item_per_page) {
                                        loading = false;
                                    }

                                    videoList.addAll(response.body().getData().getVideos());
                                    showAllVideosAdapter.notifyDataSetChanged();
                                }

                                // Shown only when the list is still empty after this response, for
                                // example when the first page of a range has no videos.
                                if (videoList.size() == 0) {
                                    rv_allVideos.setVisibility(View.GONE);
                                    lin_nothingToShow.setVisibility(View.VISIBLE);
                                }
                            } else {
                                rel_selectedDate.setEnabled(true);
                                rel_selectedDate.setClickable(true);
                                swipe_refresh_layout.setRefreshing(false);

                                DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, response.body().getExceptionMessage(), getString(R.string.str_ok), false);
                            }
                        } else {
                            rel_selectedDate.setEnabled(true);
                            rel_selectedDate.setClickable(true);
                            swipe_refresh_layout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after every branch of a received response, so the first-page progress
                    // bar never stays on screen.
                    progress_bar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(@NonNull Call<GetCourseVideosResponse> call, @NonNull Throwable t) {
                    rel_selectedDate.setEnabled(true);
                    rel_selectedDate.setClickable(true);
                    swipe_refresh_layout.setRefreshing(false);
                    progress_bar.setVisibility(View.INVISIBLE);

                    if (videoList.size() > 0 && videoList.get(videoList.size() - 1) == null) {
                        videoList.remove(videoList.size() - 1);
                        showAllVideosAdapter.notifyItemRemoved(videoList.size());
                        loading = false;
                    }

                    if (Utils.showLogs)
                        Log.e(TAG, t.toString());

                    // Wrapped so an exception raised while showing the dialog does not escape the
                    // callback.
                    try {
                        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            // Without a network no request is made. The controls are restored right away and the
            // user is told.
            rel_selectedDate.setEnabled(true);
            rel_selectedDate.setClickable(true);
            swipe_refresh_layout.setRefreshing(false);
            progress_bar.setVisibility(View.INVISIBLE);

            DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
        }
    }

    /**
     * Appends a null entry as the loading placeholder, then requests the next page. Both response
     * handlers look for a trailing null to remove it.
     */
    public void setOnLoadMoreListener() {
        onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                videoList.add(null);
                showAllVideosAdapter.notifyItemInserted(videoList.size() - 1);

                GetCourseVideosAPICalling();
            }
        };
    }

    /**
     * Applies a preset picked from the date list. Positions 0, 1 and 2 map to today, 7 days and 30
     * days. The label is saved so getSavedDate restores it on the next launch.
     */
    public void setSelectedDateName(int position) {
        rel_dateMenu.setVisibility(View.GONE);

        // datesList.get throws for a position outside 0 to 2, before the switch is reached.
        AppSharedPreference.setPreference(mActivity, "daysFilter", datesList.get(position).trim());

        switch (position) {
            case 0:
                fromDate = Utils.dateToday();
                toDate = Utils.dateToday();

                break;
            case 1:
                fromDate = Utils.date7DaysBefore();
                toDate = Utils.dateToday();

                break;
            case 2:
                fromDate = Utils.date30DaysBefore();
                toDate = Utils.dateToday();

                break;
        }

        tv_selectedDate.setText(str_showing + datesList.get(position));

        videoList.clear();
        if (showAllVideosAdapter != null) {
            showAllVideosAdapter.notifyDataSetChanged();
        }

        // Cleared so the response does not clear the list a second time, and so the first-page
        // progress bar is shown.
        isPullRefresh = false;

        page = 1;
        lin_nothingToShow.setVisibility(View.GONE);
        GetCourseVideosAPICalling();
    }

    /**
     * Reports whether the stored download for this course, video and user has its files on disk.
     * It parses the stored details JSON into file entries, then looks for each expected local
     * file. It returns false as soon as an entry's file is missing under both names. It also
     * copies both ids into the fields.
     */
    public boolean downloadedDataResponse(int position, int videoID, int courseID) {
        this.videoID = videoID;
        this.courseID = courseID;
        List<VideoFile> videoFileList = new ArrayList<>();
        // Despite its name, this holds the stored user id, which is compared against each record's
        // user id below.
        String downloadedDate2 = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        ArrayList<MyDownloadModel> arrayList = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));

        String totalData = "", audioVideoType = "";
        // Takes the first record matching course, video and user. With no match, totalData stays
        // empty, no files are parsed, and the method returns false.
        if (arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (String.valueOf(courseID).equalsIgnoreCase(arrayList.get(i).getCourseId())
                        && String.valueOf(videoID).equalsIgnoreCase(arrayList.get(i).getVideoId())
                        && downloadedDate2.equalsIgnoreCase(arrayList.get(i).getUserId())) {
                    totalData = arrayList.get(i).getTotalData();
                    audioVideoType = arrayList.get(i).getAudioVideoType();

                    break;
                }
            }
        }

        try {
            if (totalData != null && !totalData.isEmpty()) {
                JSONObject jsonRootObject = new JSONObject(totalData);
                String str_status = jsonRootObject.getString("status");

                // The status is compared as text. JSONObject.getString also returns a numeric
                // status in string form, so 202 stored as a number still matches.
                if (str_status.equalsIgnoreCase("202")) {
                    String str_data = jsonRootObject.getString("data");
                    JSONObject jsonObject = new JSONObject(str_data);

                    str_data = jsonObject.getString("videoFiles");
                    JSONArray jsonArray = new JSONArray(str_data);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        VideoFile videoFile = new VideoFile();
                        videoFile.setDownloadVideoPath(jsonObject1.getString("downloadVideoPath"));
                        videoFile.setStreamingVideoPath(jsonObject1.getString("streamingVideoPath"));
                        videoFile.setVideoId(jsonObject1.getInt("videoId"));
                        videoFile.setThumbnail(jsonObject1.optString("thumbnail"));
                        videoFileList.add(videoFile);
                    }
                } else {
                    // A stored record whose status is not 202 shows its exceptionMessage, and with
                    // no file entries the method returns false.
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, jsonRootObject.getString("exceptionMessage"), getString(R.string.str_ok), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int count = 0;
        boolean isDownloaded = false;
        for (int j = 0; j < videoFileList.size(); j++) {
            if (Utils.showLogs)
                Log.e("ShowAllVideosFragment", "downloadType::::: " + audioVideoType);

            // In audio mode only entries whose download path is an audio file are looked for on
            // disk. Every other entry sets the result to true without a check.
            if (audioVideoType.equalsIgnoreCase("audio")) {
                if (Utils.showLogs)
                    Log.e("ShowAllVideosFragment", "audio downloading...............................");

                if (Utils.isAudioFile(videoFileList.get(j).getDownloadVideoPath())) {
                    String videoName = videoFileList.get(j).getDownloadVideoPath();
                    // Keeps the last path segment as the file name. For example, "a/b/clip.mp3"
                    // gives "clip.mp3".
                    String[] nameSize = videoName.split("/");
                    videoName = nameSize[nameSize.length - 1];
                    // Builds the local file name from that segment plus the video, course and user
                    // ids, inside the video directory.
                    videoName = Globals.getInstance(mActivity).
                            downloadfileName(videoName, String.valueOf(videoID), String.valueOf(courseID), userId);
                    File pdfFile = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + videoName);
                    File file = null;
                    if (pdfFile.exists()) {
                        if (Utils.showLogs)
                            Log.e("ShowAllVideosFragment", "file available : ::::::::::::::::::::");
                        isDownloaded = true;
                    } else {
                        videoName = videoFileList.get(j).getDownloadVideoPath();
                        nameSize = videoName.split("/");
                        videoName = nameSize[nameSize.length - 1];
                        videoName = Globals.getInstance(mActivity).
                                downloadfileName(videoName, String.valueOf(videoID), String.valueOf(courseID), userId);
                        file = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + videoName);

                        File file1 = null;
                        if (file.exists()) {
                            count++;
                            isDownloaded = true;
                        } else {
                            // fall back to the plain file name without the download prefix
                            videoName = videoFileList.get(j).getDownloadVideoPath();
                            nameSize = videoName.split("/");
                            videoName = nameSize[nameSize.length - 1];
                            file1 = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + videoName);
                            if (file1.exists()) {
                                count++;
                                isDownloaded = true;
                            } else {
                                return false;
                            }
                        }
                        // Once every file has been found, the result is forced to true. A missing
                        // file returns false at once.
                        if (count == videoFileList.size()) {
                            if (Utils.showLogs)
                                Log.e("ShowAllVideosFragment", "count ::::::: : " + count);

                            isDownloaded = true;
                        }
                    }
                } else {
                    isDownloaded = true;
                }
            } else {
                if (Utils.showLogs)
                    Log.e("ShowAllVideosFragment", "video downloading...............................");

                String videoName = videoFileList.get(j).getDownloadVideoPath();
                String[] nameSize = videoName.split("/");
                videoName = nameSize[nameSize.length - 1];
                videoName = Globals.getInstance(mActivity).
                        downloadfileName(videoName, String.valueOf(videoID), String.valueOf(courseID), userId);
                File pdfFile = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + videoName);
                File file = null;
                if (pdfFile.exists()) {

                    count++;
                    if (Utils.showLogs)
                        Log.e("ShowAllVideosFragment", "count :::::::: " + count);
                } else {
                    videoName = videoFileList.get(j).getDownloadVideoPath();
                    nameSize = videoName.split("/");
                    videoName = nameSize[nameSize.length - 1];
                    videoName = Globals.getInstance(mActivity).
                            downloadfileName(videoName, String.valueOf(videoID), String.valueOf(courseID), userId);
                    file = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + videoName);

                    File file1 = null;
                    if (file.exists()) {
                        count++;
                        isDownloaded = true;
                    } else {
                        // fall back to the plain file name without the download prefix
                        videoName = videoFileList.get(j).getDownloadVideoPath();
                        nameSize = videoName.split("/");
                        videoName = nameSize[nameSize.length - 1];
                        file1 = new File(Globals.getInstance(mActivity).videoDirPath + File.separator + videoName);
                        if (file1.exists()) {
                            count++;
                            isDownloaded = true;
                        } else {
                            return false;
                        }
                    }
                }
                // Example with 3 entries: count reaches 3 only after the third entry is found,
                // which then forces true. A missing entry has already returned false.
                if (count == videoFileList.size()) {
                    if (Utils.showLogs)
                        Log.e("ShowAllVideosFragment", "count ::::::: : " + count);

                    isDownloaded = true;
                }
            }
        }

        // An empty file list never enters the loop, so the result is false.
        return isDownloaded;
    }

    /**
     * Turns a video-details JSON string into a download record. The record goes into the shared
     * in-memory list and the database, then the disk check runs and the grid redraws. Nothing is
     * stored unless the status is 202. Any parse error is printed and the method returns quietly.
     */
    private void getVideoResponse(int position, String response, int videoId, int courseId, String courseName,
                                  String downloadType, String duration) {
        String sceneListPath = "";
        String speechContentPath = "";
        String recordedOn = "";
        List<VideoFile> videoFileList = new ArrayList<>();

        try {
            // The progress bar shown by downloadVideo is hidden first, before parsing can fail.
            progress_bar.setVisibility(View.GONE);

            if (response != null && !response.isEmpty()) {
                JSONObject jsonRootObject = new JSONObject(response);
                String str_status = jsonRootObject.getString("status");

                if (str_status.equalsIgnoreCase("202")) {
                    String str_data = jsonRootObject.getString("data");

                    JSONObject jsonObject = new JSONObject(str_data);
                    sceneListPath = jsonObject.getString("sceneListPath");
                    speechContentPath = jsonObject.getString("speechContentPath");

                    // recordedOn is converted by DateFactory before being stored as the record's
                    // created value.
                    recordedOn = DateFactory.getInstance().getConvertedDate(jsonObject.getString("recordedOn"));

                    String downloadVideoPath = jsonObject.getString("videoFiles");

                    JSONArray jsonArray = new JSONArray(downloadVideoPath);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        VideoFile videoFile = new VideoFile();
                        videoFile.setDownloadVideoPath(jsonObject1.getString("downloadVideoPath"));
                        videoFile.setStreamingVideoPath(jsonObject1.getString("streamingVideoPath"));
                        videoFile.setVideoId(jsonObject1.getInt("videoId"));
                        videoFile.setThumbnail(jsonObject1.optString("thumbnail"));
                        videoFileList.add(videoFile);
                    }

                    MyDownloadModel model = new MyDownloadModel();

                    model.setCourseId(String.valueOf(courseId));
                    model.setCourseName(courseName);
                    model.setCreated(recordedOn);
                    // download_type is always "both". The mode chosen by the user is kept in
                    // audioVideoType further down, and downloadedDataResponse reads that field.
                    model.setDownload_type("both");

                    model.setHasScene("no");
                    if (sceneModelList.size() > 0) {
                        model.setHasScene("yes");
                    }

                    model.setHasSpeech("");
                    model.setRecordedTime("");

                    String sceneContentJson = "";
                    model.setSceneContentJson(sceneContentJson);

                    // The full response string is kept so downloadedDataResponse can parse the
                    // file list again later.
                    model.setTotalData(response);
                    model.setUserId(userId);

                    // Every slot starts as an empty string, so all five are set even when there
                    // are fewer files.
                    String video_1_download = "", video_1_streaming = "", video_1_thumb = "", video_2_download = "", video_2_streaming = "",
                            video_2_thumb = "", video_3_download = "", video_3_streaming = "", video_3_thumb = "",
                            video_4_download = "", video_4_streaming = "", video_4_thumb = "", video_5_download = "",
                            video_5_streaming = "", video_5_thumb = "";

                    model.setVideo_1_download(video_1_download);
                    model.setVideo_1_streaming(video_1_streaming);
                    model.setVideo_1_thumb(video_1_thumb);

                    model.setVideo_2_download(video_2_download);
                    model.setVideo_2_streaming(video_2_streaming);
                    model.setVideo_2_thumb(video_2_thumb);

                    model.setVideo_3_download(video_3_download);
                    model.setVideo_3_streaming(video_3_streaming);
                    model.setVideo_3_thumb(video_3_thumb);

                    model.setVideo_4_download(video_4_download);
                    model.setVideo_4_streaming(video_4_streaming);
                    model.setVideo_4_thumb(video_4_thumb);

                    model.setVideo_5_download(video_5_download);
                    model.setVideo_5_streaming(video_5_streaming);
                    model.setVideo_5_thumb(video_5_thumb);

                    model.setContentResponse("");
                    model.setBookMarkResponse("");

                    // Only the first five files fill slots 1 to 5. With 2 files, slots 1 and 2 are
                    // set and 3 to 5 stay empty. A sixth file exists only inside totalData.
                    for (int i = 0; i < videoFileList.size(); i++) {
                        if (i == 0) {
                            model.setVideo_1_download(videoFileList.get(i).getDownloadVideoPath());
                            model.setVideo_1_streaming(videoFileList.get(i).getStreamingVideoPath());
                            model.setVideo_1_thumb(videoFileList.get(i).getThumbnail());
                        }

                        if (i == 1) {
                            model.setVideo_2_download(videoFileList.get(i).getDownloadVideoPath());
                            model.setVideo_2_streaming(videoFileList.get(i).getStreamingVideoPath());
                            model.setVideo_2_thumb(videoFileList.get(i).getThumbnail());
                        }

                        if (i == 2) {
                            model.setVideo_3_download(videoFileList.get(i).getDownloadVideoPath());
                            model.setVideo_3_streaming(videoFileList.get(i).getStreamingVideoPath());
                            model.setVideo_3_thumb(videoFileList.get(i).getThumbnail());
                        }

                        if (i == 3) {
                            model.setVideo_4_download(videoFileList.get(i).getDownloadVideoPath());
                            model.setVideo_4_streaming(videoFileList.get(i).getStreamingVideoPath());
                            model.setVideo_4_thumb(videoFileList.get(i).getThumbnail());
                        }

                        if (i == 4) {
                            model.setVideo_5_download(videoFileList.get(i).getDownloadVideoPath());
                            model.setVideo_5_streaming(videoFileList.get(i).getStreamingVideoPath());
                            model.setVideo_5_thumb(videoFileList.get(i).getThumbnail());
                        }
                    }

                    model.setVideoCount("0");

                    model.setVideoId(String.valueOf(videoId));
                    model.setVideoTitle(courseName);
                    model.setAudioVideoType(downloadType);
                    model.setDownloadedDate(Utils.dateToday());
                    model.setVideoDuration(duration);

                    // The record is added to the in-memory list and saved to the database at once.
                    // isVideoDownload, run right after this method returns, can therefore find it.
                    AppControllerPlayMediaShareIQ.getInstance().myDownloadModelArrayList.add(model);
                    dataBaseHandler.saveDownloadData(model);
                    // Repeats the disk check for this video, which also sets the videoID and
                    // courseID fields to its ids. refreshData then redraws the grid after a short
                    // delay.
                    downloadedDataResponse(position, videoId, courseId);
                    refreshData();
                } else {
                    DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, jsonRootObject.getString("exceptionMessage"), getString(R.string.str_ok), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A swipe restarts from page 1 with the pull flag set. The old items stay visible until the
     * response clears them, and the full-screen progress bar stays hidden.
     */
    @Override
    public void onRefresh() {
        isPullRefresh = true;
        page = 1;
        lin_nothingToShow.setVisibility(View.GONE);
        GetCourseVideosAPICalling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the detail player for one grid item. Any open detail dialog is dismissed and dropped
     * first, so only one exists on the shared application instance. A fresh playlist manager is
     * then created before the new dialog is shown.
     */
    public void openVideoDetails(int videoPosition) {
        // initialise
        Common.videoList.clear();
        Common.isPotrateMode = true;
        if (AppControllerPlayMediaShareIQ.getInstance().detailDialog != null) {
            Dialog dialog = AppControllerPlayMediaShareIQ.getInstance().detailDialog.getDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            AppControllerPlayMediaShareIQ.getInstance().detailDialog = null;

            // The previous playlist manager is stopped and dropped only inside this branch, that
            // is, when a detail dialog existed.
            if (AppControllerPlayMediaShareIQ.getInstance().playlistManager != null) {
                AppControllerPlayMediaShareIQ.getInstance().playlistManager.invokeStop();
                AppControllerPlayMediaShareIQ.getInstance().playlistManager = null;
            }
        }

        AppControllerPlayMediaShareIQ.getInstance().playlistManager = new PlaylistManager(AppControllerPlayMediaShareIQ.getInstance());
        Common.lastPlayDuration = 0;

        // videoPosition must point at a real video. The null placeholder at the end of the list
        // would throw on getVideoId.
        AppControllerPlayMediaShareIQ.getInstance().detailDialog = new DetailDialog(mActivity, courseID, videoList.get(videoPosition).getVideoId(),
                courseName, videoList.get(videoPosition).getDuration(), videoPosition, 0, null, false, false);
        AppControllerPlayMediaShareIQ.getInstance().detailDialog.show(((AppCompatActivity)
                        mActivity).getSupportFragmentManager(),
                "abc");

        mActivity.overridePendingTransition(R.anim.slide_down, R.anim.slide_no_change);
    }

    /**
     * Starts a download for a video with no stored record. Otherwise it returns without feedback.
     * The details response decides between the audio/video choice dialog and a plain confirmation.
     * A non-202 status is ignored.
     */
    public void downloadVideo(final int position, final int videoID, final int courseID, final String courseName, String duration) {
        if (!isVideoDownload(videoID, courseID)) {
            if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {

                progress_bar.setVisibility(View.VISIBLE);
                String str_token = AppSharedPreference.getPreferences(mActivity, "Pref_AuthorizationToken");

                // userId goes through Integer.parseInt, so a non-numeric stored user id throws
                // before the request is made.
                Call<GetVideoDetailsResponse> call = AppControllerPlayMediaShareIQ.getRestClient().getRestService().getVideoDetails("YOUR_API_KEY", videoID, str_token, Utils.getDeviceType(mActivity), "2",
                        Utils.getDeviceModel(), Utils.getDeviceVersion(mActivity), Integer.parseInt(userId));

                call.enqueue(new Callback<GetVideoDetailsResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GetVideoDetailsResponse> call, @NonNull Response<GetVideoDetailsResponse> response) {
                        progress_bar.setVisibility(View.GONE);
                        Log.e(TAG, "getVideoDetails-----");
                        // The body is serialized back to JSON so it can be parsed and stored as a
                        // string later. Gson writes a null body as "null", which is not empty, so
                        // the body itself is checked as well.
                        String json = new Gson().toJson(response.body());
                        if (response.body() != null && json != null && !json.isEmpty()) {
                            if (response.body().getStatus() == 202) {
                                List<VideoFile> videoFiles = response.body().getData().getVideoFiles();
                                // If any file is audio, the user chooses between audio only and
                                // both. Otherwise only a confirmation is asked for, which stores
                                // "both".
                                if (isContainAudio(videoFiles)) {
                                    showDialogForDownload(json, position, videoID, courseID, courseName, duration);
                                } else {
                                    showDialogForDownloadVideo(json, position, videoID, courseID, courseName, duration);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetVideoDetailsResponse> call, @NonNull Throwable t) {
                        progress_bar.setVisibility(View.GONE);
                        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.network_error), getString(R.string.str_ok), false);
                    }
                });
            } else {
                DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, getString(R.string.internet_not_available), getString(R.string.str_ok), false);
            }
        }
    }

    /**
     * Checks only the database records for this course, video and user, not the files.
     * downloadedDataResponse is the method that looks on disk.
     */
    public boolean isVideoDownload(int videoID, int courseID) {
        String userID = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        ArrayList<MyDownloadModel> arrayList = dataBaseHandler.getMyDownload(AppSharedPreference.getPreferences(mActivity, "Pref_UserID"));
        if (arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (String.valueOf(courseID).equalsIgnoreCase(arrayList.get(i).getCourseId())
                        && String.valueOf(videoID).equalsIgnoreCase(arrayList.get(i).getVideoId())
                        && userID.equalsIgnoreCase(arrayList.get(i).getUserId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns true at the first entry whose download path is an audio file. An empty list gives
     * false.
     */
    public boolean isContainAudio(List<VideoFile> videoFiles) {
        for (int i = 0; i < videoFiles.size(); i++) {
            if (Utils.isAudioFile(videoFiles.get(i).getDownloadVideoPath())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Shows a centred, full-width dialog offering audio only, both, or cancel. Both download
     * choices store the record, mark the row as downloaded and dismiss the dialog.
     */
    public void showDialogForDownload(final String response, final int position, final int videoId, final int courseId, final String courseName, final String duration) {
        @SuppressLint("InflateParams")
        final View view = View.inflate(mActivity, R.layout.dialog_select_audio_video, null);

        final Dialog dialog = new Dialog(mActivity, R.style.ThemeDialogCustom);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(new View(mActivity), new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        // The full-screen flag hides the status bar while the dialog is shown.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Looked up after setContentView. These ids must exist in the dialog layout, or the
        // listeners below throw NullPointerException.
        TextView tv_audioOnly = dialog.findViewById(R.id.tv_audio_only);
        TextView tv_both = dialog.findViewById(R.id.both_audio_video_download);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);

        tv_audioOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getVideoResponse saves the record before it returns. The isVideoDownload check
                // that follows therefore succeeds whenever the response had status 202.
                getVideoResponse(position, response, videoId, courseId, courseName, "audio", duration);
                if (isVideoDownload(videoId, courseId)) {
                    showAllVideosAdapter.updateDownloadedData(position);
                    showAllVideosAdapter.showBottomSheetDialog();
                }
                dialog.dismiss();
            }
        });

        tv_both.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVideoResponse(position, response, videoId, courseId, courseName, "both", duration);
                if (isVideoDownload(videoId, courseId)) {
                    showAllVideosAdapter.updateDownloadedData(position);
                    showAllVideosAdapter.showBottomSheetDialog();
                }
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirmation dialog for files with no audio. OK dismisses the dialog, stores the record as
     * "both" and updates the row. Cancel does nothing more.
     */
    public void showDialogForDownloadVideo(final String response, final int position, final int videoId, final int courseId, final String courseName, final String duration) {
        DialogFactory.getInstance().showAlertDialog(mActivity, "", 0, mActivity.getResources().getString(R.string.confirm_download), mActivity.getResources().getString(R.string.str_ok),  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                getVideoResponse(position, response, videoId, courseId, courseName, "both", duration);
                if (isVideoDownload(videoId, courseId)) {
                    showAllVideosAdapter.updateDownloadedData(position);
                    showAllVideosAdapter.showBottomSheetDialog();
                }
            }
        }, mActivity.getResources().getString(R.string.str_cancel), false);
    }

    /**
     * Redraws the grid 500 ms later. new Handler() binds to the calling thread's Looper. When
     * called from the main thread, the runOnUiThread wrapper runs its Runnable immediately.
     */
    public void refreshData() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (showAllVideosAdapter != null) {
                            showAllVideosAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }, 500);
    }
}
