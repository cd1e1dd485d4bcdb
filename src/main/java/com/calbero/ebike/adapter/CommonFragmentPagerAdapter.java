/*
 * Serves fragments and page titles from two caller-supplied lists to a ViewPager. It also tracks
 * which page is primary, calling onPause on the old fragment and onResume on the new one when that
 * changes. Because getItemPosition always reports POSITION_NONE, every data-set change makes the
 * pager drop and rebuild all pages. A null fragment list gives zero pages.
 */
package com.calbero.ebike.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    /**
     * The fragment last made primary; it stays null until the first setPrimaryItem call.
     */
    private Fragment mCurrFragment;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList,
                                      List<String> titleList) {
        super(fm);
        mFragmentList = fragmentList;
        mTitleList = titleList;
    }

    public Fragment getCurrFragment() {
        return mCurrFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions are not range-checked here, so an index past the list's end throws from the
        // list itself.
        return mFragmentList == null ? null : mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        Fragment fragment = (Fragment) object;
        // The pager calls setPrimaryItem repeatedly for the same page, and this identity check
        // limits pause and resume to one call each per switch.
        if (fragment != mCurrFragment) {
            if (mCurrFragment != null) {
                mCurrFragment.onPause();
            }
            // For example, swiping from page 0 to page 1 pauses fragment 0 and resumes fragment 1,
            // skipping the resume if fragment 1 is not yet added.
            if (fragment != null && fragment.isAdded()) {
                fragment.onResume();
            }
            mCurrFragment = fragment;
        }
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list gives "" for every page, while a non-empty list shorter than
        // the fragment list throws for later positions.
        if (mTitleList != null && mTitleList.size() > 0) {
            return mTitleList.get(position);
        }
        return "";
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
