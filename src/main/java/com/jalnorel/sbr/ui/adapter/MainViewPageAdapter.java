/*
 * Feeds a caller-built list of fragments to a ViewPager2. The page count is the list size, and
 * each position returns the already-created fragment at that index instead of building a new one.
 */
package com.jalnorel.sbr.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalnorel.sbr.base.MyFragment;

import java.util.List;

/**
 * desc 主页适配器
 */
public class MainViewPageAdapter extends FragmentStateAdapter {
    /**
     * Held by reference as passed in; any change to the list needs an adapter notify before the
     * pager sees it.
     */
    public List<MyFragment> fragments;
    public MainViewPageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<MyFragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the existing instance at that index, so position must lie in 0..size-1.
        return fragments.get(position);
    }
}
