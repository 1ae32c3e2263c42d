/*
 * Builds a four-page tab pager from the fragment's arguments. init runs from onFragmentReady,
 * after the base class has inflated the layout and bound the pager and tab layout. It copies the
 * quiz and survey lists out of the arguments, creates the child pages, styles the tab strip and
 * attaches the adapter. onResume relies on mActivity, which init sets during view creation, before
 * any resume.
 */
package com.miretia.fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.miretia.R;
import com.miretia.adapters.ContentBookmarkPagerAdapter;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurvey;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurveyHistory;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.Utils;

import java.util.ArrayList;

/**
 * Hosts four tabs, live lecture, live meeting, online classes and Zoom meetings, and all receive
 * this fragment's arguments unchanged.
 */
public class DetailLiveFragment extends BaseFragment {

    private static final String TAG = "DetailLiveFragment";
    Bundle bundle;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    Activity mActivity;
    private LiveLectureFragment liveLectureFragment;
    private LiveMeetingFragment liveMeetingFragment;
    private String userId = "";
    private String contentUrl = "";
    private ContentBookmarkPagerAdapter contentBookmarkPagerAdapter;
    /**
     * Starts empty, so the size logs in init print 0 rather than failing when the arguments lack
     * this list.
     */
    private ArrayList<GetQuizSurvey> getQuizSurveys = new ArrayList<>();
    private ArrayList<GetQuizSurveyHistory> getQuizSurveyHistories = new ArrayList<>();

    private void init() {
        mActivity = getActivity();

        bundle = getArguments();
        bundle = getArguments();
        bundle = getArguments();
        bundle = getArguments();

        // With no arguments, contentUrl and both lists keep their defaults, and the child pages
        // are handed the same null bundle.
        if (getArguments() != null) {
            contentUrl = getArguments().getString("contentUrl");

            // A list is copied only when present, so an absent key keeps the empty default rather
            // than replacing it with null.
            if (getArguments().getParcelableArrayList("getQuizSurveys") != null)
                getQuizSurveys = getArguments().getParcelableArrayList("getQuizSurveys");

            if (getArguments().getParcelableArrayList("getQuizSurveyHistories") != null)
                getQuizSurveyHistories = getArguments().getParcelableArrayList("getQuizSurveyHistories");

        }

        if (Utils.showLogs) Log.e(TAG, "getQuizSurveys.size----" + getQuizSurveys.size());
        if (Utils.showLogs) Log.e(TAG, "getQuizSurveyHistories.size----" + getQuizSurveyHistories.size());

        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

        liveLectureFragment = new LiveLectureFragment();
        liveLectureFragment = liveLectureFragment.newInstance(bundle);

        liveMeetingFragment = new LiveMeetingFragment();
        liveMeetingFragment = liveMeetingFragment.newInstance(bundle);

        // The child fragment manager nests the pages under this fragment rather than the activity.
        contentBookmarkPagerAdapter = new ContentBookmarkPagerAdapter(getChildFragmentManager());

        contentBookmarkPagerAdapter.addFragment(liveLectureFragment, "LIVE LECTURE");
        contentBookmarkPagerAdapter.addFragment(liveMeetingFragment, "LIVE MEETING");
        contentBookmarkPagerAdapter.addFragment(LiveStreamingOnlineMeetingFrag.newInstance(bundle), "ONLINE CLASS");
        contentBookmarkPagerAdapter.addFragment(LiveLectureFragmentNew.newInstance(bundle), "ZOOM MEETING");

        // Unselected tabs use bottom_bar_back and the selected tab uses colorPrimary.
        tab_layout.setTabTextColors(ContextCompat.getColor(mActivity, R.color.bottom_bar_back), ContextCompat.getColor(mActivity, R.color.colorPrimary));

        // The tab layout's first child is the strip that holds one view per tab. Each TextView
        // inside a tab view gets the asset font and a size taken from sp_15. Only tab views
        // already in the strip when this runs are styled.
        ViewGroup tabStrip = (ViewGroup) tab_layout.getChildAt(0);

        int tabCount = tabStrip.getChildCount();
        for (int i = 0; i < tabCount; i++) {

            ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);

            int tabViewCount = tabView.getChildCount();
            for (int j = 0; j < tabViewCount; j++) {

                View tabChildView = tabView.getChildAt(j);

                if (tabChildView instanceof TextView) {
                    ((TextView) tabChildView).setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/SourceSansPro-SemiBold.ttf"));
                    ((TextView) tabChildView).setTextSize(mActivity.getResources().getDimension(R.dimen.sp_15));
                }

            }

        }

        // The adapter is set before setupWithViewPager, which builds the tabs from the adapter's
        // page titles.
        view_pager.setAdapter(contentBookmarkPagerAdapter);
        tab_layout.setupWithViewPager(view_pager);

        // A limit of 3 keeps all four tabs alive when the user switches between them.
        view_pager.setOffscreenPageLimit(3);
    }


    /**
     * Stores the bundle as arguments, so init reads it back through getArguments even after the
     * system recreates the fragment.
     */
    public static DetailLiveFragment newInstance(Bundle bundle) {

        DetailLiveFragment detailLiveFragment = new DetailLiveFragment();
        detailLiveFragment.setArguments(bundle);
        return detailLiveFragment;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_quiz_survey;
    }

    @Override
    public void onFragmentReady() {
        init();
    }

    @Override
    public void onResume() {
        // After the base resume, hides the dashboard's right-hand text. The host must be a
        // UserDashboardActivity, or the cast throws ClassCastException.
        super.onResume();
        ((UserDashboardActivity) mActivity).tv_right_text.setVisibility(View.GONE);

    }
}
