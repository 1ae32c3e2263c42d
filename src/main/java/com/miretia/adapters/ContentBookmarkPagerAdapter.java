/*
 * Backs a ViewPager with fragments and titles that addFragment adds in pairs, so page i shows the
 * i-th fragment under the i-th title. Pages are served straight from these lists, and
 * getItemPosition reports every page as gone, so a data-set change rebuilds all of them.
 */
package com.miretia.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContentBookmarkPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept in step with mFragmentTitleList: both grow only together in addFragment, so one index
     * addresses a page's fragment and its title.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();

    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ContentBookmarkPagerAdapter(@NonNull FragmentManager fm) {

        super(fm);
    }

    /**
     * Call order sets page order; pages added after the pager first reads the count appear only
     * after the adapter is notified of the change.
     */
    public void addFragment(@Nullable Fragment fragment, @Nullable String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public int getCount() {

        return mFragmentList != null ? mFragmentList.size() : 0;

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {


        return mFragmentList.get(position);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes it possible to reload the PagerAdapter
        return POSITION_NONE;
    }
}
