/*
 * Feeds a ViewPager2 from a caller-supplied list of Fragment instances that can gain or lose pages
 * at any index while shown. addPage and delPage change the list and tell the pager which position
 * moved. getItemId and containsItem both use the fragment's hashCode. As a result, a page keeps
 * its id when its position shifts, and the pager can tell which fragments still exist.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class TabVpAdapter extends FragmentStateAdapter {

    /**
     * Shared with the caller. Changing it directly, without the notify calls, leaves the pager out
     * of step.
     */
    private List<Fragment> mFragmentList;

    public TabVpAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> mFragmentList) {
        super(fragmentActivity);
        this.mFragmentList = mFragmentList;
    }

    public void addPage(int i, Fragment fragment) {
        mFragmentList.add(i, fragment);
        notifyItemInserted(i);
    }

    public void delPage(int i) {
        mFragmentList.remove(i);
        notifyItemRemoved(i);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than building a new one.
        return mFragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        // Must agree with containsItem, which scans the list for the same hashCode value.
        return mFragmentList.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : mFragmentList) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
