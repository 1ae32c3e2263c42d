/*
 * Shows a quiz tab and a survey tab whose pages depend on the stored role, and lets other
 * components switch tabs by broadcast. init runs from onFragmentReady after the base class
 * inflates and binds the layout; it reads the arguments, builds the pages for the role, styles the
 * strip and attaches the adapter. A local receiver moves the pager to a requested page. It is
 * registered in onResume and removed in onDestroyView, and receiver_registered keeps the two in
 * step so repeated resumes register it only once.
 */
package com.miretia.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.miretia.R;
import com.miretia.adapters.ContentBookmarkPagerAdapter;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurvey;
import com.miretia.responsebody.getQuizSurvey.GetQuizSurveyHistory;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.Utils;

import java.util.ArrayList;

public class DetailQuizSurveyFragment extends BaseFragment {

    private static final String TAG = "DetailQuizSurveyFrag";
    Bundle bundle;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    Activity mActivity;
    /**
     * True while update_selection is registered with the local broadcast manager.
     */
    boolean receiver_registered;
    private VideoSurveyFragment videoSurveyFragment;
    private FacultyVideoQuizFragment facultyVideoQuizFragment;
    private FacultyVideoSurveyFragment facultyVideoSurveyFragment;
    private String userId = "";
    private String contentUrl = "";
    private ContentBookmarkPagerAdapter contentBookmarkPagerAdapter;
    private VideoQuizFragment videoQuizFragment;
    private ArrayList<GetQuizSurvey> getQuizSurveys = new ArrayList<>();
    private ArrayList<GetQuizSurveyHistory> getQuizSurveyHistories = new ArrayList<>();
    BroadcastReceiver update_selection = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception is printed and swallowed, so it does not propagate out of onReceive.
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "update_selection called");

                // The position extra defaults to 0, so a broadcast without it selects the first
                // tab. A broadcast with position 1 selects the second page added, the survey tab.
                view_pager.setCurrentItem(intent.getIntExtra("position", 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void init() {
        mActivity = getActivity();

        bundle = getArguments();

        // Keys missing from the arguments leave the empty defaults, so the tab titles below read
        // 0.
        if (getArguments() != null) {
            contentUrl = getArguments().getString("contentUrl");

            if (getArguments().getParcelableArrayList("getQuizSurveys") != null)
                getQuizSurveys = getArguments().getParcelableArrayList("getQuizSurveys");

            if (getArguments().getParcelableArrayList("getQuizSurveyHistories") != null)
                getQuizSurveyHistories = getArguments().getParcelableArrayList("getQuizSurveyHistories");

        }

        if (Utils.showLogs) Log.e(TAG, "getQuizSurveys.size----" + getQuizSurveys.size());
        if (Utils.showLogs) Log.e(TAG, "getQuizSurveyHistories.size----" + getQuizSurveyHistories.size());

        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");

        // All four pages are built from the same bundle, but at most two are added to the adapter.
        videoSurveyFragment = new VideoSurveyFragment();
        videoSurveyFragment = videoSurveyFragment.newInstance(bundle);

        videoQuizFragment = new VideoQuizFragment();
        videoQuizFragment = videoQuizFragment.newInstance(bundle);

        facultyVideoSurveyFragment = new FacultyVideoSurveyFragment();
        facultyVideoSurveyFragment = facultyVideoSurveyFragment.newInstance(bundle);

        facultyVideoQuizFragment = new FacultyVideoQuizFragment();
        facultyVideoQuizFragment = facultyVideoQuizFragment.newInstance(bundle);

        contentBookmarkPagerAdapter = new ContentBookmarkPagerAdapter(getChildFragmentManager());
        // The role string picks the pair of pages: '1' and '2' add the faculty quiz and survey
        // pages, '3' adds the other pair, and any other value adds none. Titles carry a count. For
        // example, three quizzes and one history entry give 'Quiz 3' and 'Survey 1', because the
        // survey count comes from the history list.
        if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("2")) {
            contentBookmarkPagerAdapter.addFragment(facultyVideoQuizFragment, "Quiz " + getQuizSurveys.size());
            contentBookmarkPagerAdapter.addFragment(facultyVideoSurveyFragment, "Survey " + getQuizSurveyHistories.size());
        } else if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("3")) {
            contentBookmarkPagerAdapter.addFragment(videoQuizFragment, "Quiz " + getQuizSurveys.size());
            contentBookmarkPagerAdapter.addFragment(videoSurveyFragment, "Survey " + getQuizSurveyHistories.size());
        } else if (AppSharedPreference.getPreferences(mActivity, "Pref_RoleID").equals("1")) {
            contentBookmarkPagerAdapter.addFragment(facultyVideoQuizFragment, "Quiz " + getQuizSurveys.size());
            contentBookmarkPagerAdapter.addFragment(facultyVideoSurveyFragment, "Survey " + getQuizSurveyHistories.size());
        }

        // These colors are the reverse of the live pager's: colorPrimary for unselected tabs and
        // bottom_bar_back for the selected one.
        tab_layout.setTabTextColors(ContextCompat.getColor(mActivity, R.color.colorPrimary), ContextCompat.getColor(mActivity, R.color.bottom_bar_back));

        // Gives each TextView in the tab views already in the strip the asset font and the sp_17
        // size.
        ViewGroup tabStrip = (ViewGroup) tab_layout.getChildAt(0);

        int tabCount = tabStrip.getChildCount();
        for (int i = 0; i < tabCount; i++) {

            ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);

            int tabViewCount = tabView.getChildCount();
            for (int j = 0; j < tabViewCount; j++) {

                View tabChildView = tabView.getChildAt(j);

                if (tabChildView instanceof TextView) {
                    ((TextView) tabChildView).setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/SourceSansPro-SemiBold.ttf"));
                    ((TextView) tabChildView).setTextSize(mActivity.getResources().getDimension(R.dimen.sp_17));
                }

            }

        }


        view_pager.setAdapter(contentBookmarkPagerAdapter);
        tab_layout.setupWithViewPager(view_pager);

        // A limit of 2 keeps up to two pages on each side alive, which covers both pages when two
        // are added.
        view_pager.setOffscreenPageLimit(2);


    }

    /**
     * init reads these arguments back through getArguments.
     */
    public static DetailQuizSurveyFragment newInstance(Bundle bundle) {

        DetailQuizSurveyFragment detailQuizSurveyFragment = new DetailQuizSurveyFragment();
        detailQuizSurveyFragment.setArguments(bundle);
        return detailQuizSurveyFragment;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_quiz_survey;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops broadcasts from reaching the pager once its view is gone.
        // Resetting the flag lets the next onResume register again.
        super.onDestroyView();
        if (receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(update_selection);
            receiver_registered = false;
        }
    }

    @Override
    public void onFragmentReady() {
        init();
    }

    @Override
    public void onResume() {
        // mActivity is set by init during view creation, which comes before onResume, so it is
        // available here.
        super.onResume();
        if (!receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(update_selection,
                    new IntentFilter("broadcast_tab_selection"));
            receiver_registered = true;
        }
    }
}
