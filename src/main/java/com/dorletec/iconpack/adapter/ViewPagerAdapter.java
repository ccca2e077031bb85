/*
 * Supplies a fixed set of eight pager pages. Each page is an IconsDetailFragment created with its
 * page index, and each title is taken from the array given to the constructor.
 */
package com.dorletec.iconpack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorletec.iconpack.fragment.IconsDetailFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    /**
     * This count fixes valid positions at 0 to 7, so titles needs at least eight entries.
     */
    final int PAGE_COUNT = 8;
    public ViewPagerAdapter(FragmentManager fm,String[] titles) {
        super(fm);
        this.titles = titles;
    }
    @Override
    public Fragment getItem(int position) {
        // Every case from 0 to 7 makes the same call, newInstance(position); any other position
        // falls through and returns null.
        IconsDetailFragment fragment = null;
        switch (position) {
            case 0 :
                fragment = IconsDetailFragment.newInstance(position);
                break;

            case 1 :
                fragment = IconsDetailFragment.newInstance(position);
                break;

            case 2 :
                fragment = IconsDetailFragment.newInstance(position);
                break;

            case 3 :
                fragment = IconsDetailFragment.newInstance(position);
                break;
            case 4 :
                fragment = IconsDetailFragment.newInstance(position);
                break;

            case 5 :
                fragment = IconsDetailFragment.newInstance(position);
                break;
            case 6 :
                fragment = IconsDetailFragment.newInstance(position);
                break;
            case 7:
                fragment = IconsDetailFragment.newInstance(position);
                break;
        }
        return fragment;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly: position 3 returns titles[3], and a titles array shorter
        // than eight throws ArrayIndexOutOfBoundsException.
        return  titles[position];
    }
    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
