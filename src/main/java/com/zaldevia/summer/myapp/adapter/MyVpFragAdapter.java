/*
 * ViewPager adapter that serves fragments from a caller-supplied list; the number and order of
 * pages follow that list.
 */
package com.zaldevia.summer.myapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One pager page per fragment of the list.
 */
public class MyVpFragAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so later changes to the list change what getItem and getCount return.
     */
    List<Fragment> fragmentList;

    public MyVpFragAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
