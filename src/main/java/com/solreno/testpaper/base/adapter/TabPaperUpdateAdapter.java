package com.solreno.testpaper.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of page fragments. The list is kept by reference.
 */
public class TabPaperUpdateAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    /**
     * @param behavior FragmentPagerAdapter behaviour flag (0: every page gets setUserVisibleHint)
     */
    public TabPaperUpdateAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
