/*
 * Supplies three gift tabs, Hot, Basic and Premium, to a ViewPager. getItem builds the fragment
 * for a position and getPageTitle gives its label, both keyed by the positions 0 to 2 that
 * getCount allows.
 */
package com.raltetix.mlive.gift;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {

    public PagerAdapter(FragmentManager fm) {

        super(fm);

    }

    @Override
    public Fragment getItem(int position) {

        // FragmentStatePagerAdapter may call this again after dropping a page, so each call
        // returns a fresh instance.
        switch (position) {

            case 0:
                FragmentHot tab1 = new FragmentHot ();
                return  tab1;
            case 1:
                FragmentBasic tab2 = new FragmentBasic();
                return tab2;
            case 2:
                FragmentPremium tab3 = new FragmentPremium();
                return  tab3;
            default:
                return null;

        }

    }

    @Override
    public int getCount() {

        return 3;

    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Any position outside 0 to 2 gets a single space as its title.
        String tabTitle = " ";

        switch (position) {

            case  0 :
                tabTitle = "Hot";
                break;
            case  1 :
                tabTitle = "Basic";
                break;
            case  2 :
                tabTitle = "Premium";
                break;
        }

        return tabTitle;

    }

}
