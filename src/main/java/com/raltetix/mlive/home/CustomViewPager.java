/*
 * Fragment pager whose page index is the order of addFragment calls; getItem returns the stored
 * instance for that index.
 */
package com.raltetix.mlive.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over fragments in page order; the title is not shown.
 */
public class CustomViewPager extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public CustomViewPager(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when no fragment exists yet for that
        // position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
