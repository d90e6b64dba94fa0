package com.normeria.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.normeria.view.fragement.FragmentRouteNew;
import com.normeria.view.fragement.FragmentTimingNew;

/**
 * Two fixed tabs, Route then Timing; getItem, getCount and tabTitles must stay in step when a tab
 * is added or moved.
 */
public class AdapterRouteTabsPager extends FragmentPagerAdapter {


    private String tabTitles[] = new String[]{"Route", "Timing"};

    public AdapterRouteTabsPager(FragmentManager fm) {
        super(fm);
    }

    /**
     * This method will be invoked when a page is requested to create
     *
     * @param position page position
     * @return the fragment for the page, or null for an unknown position
     */

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new FragmentRouteNew();
            case 1:
                return new FragmentTimingNew();

        }
        // Reached only for positions outside 0 and 1, which the pager never asks for while
        // getCount returns 2.
        return null;
    }

    /**
     * Returns the total number of pages
     *
     * @return Total pages
     */
    @Override
    public int getCount() {
        return 2;
    }

    /**
     * This method returns the title of the tab according to the position.
     */

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException for any position other than 0 or 1.
        return tabTitles[position];
    }
}
