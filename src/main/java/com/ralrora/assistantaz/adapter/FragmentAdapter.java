/*
 * Feeds a ViewPager from a fixed list of fragments. Page i is the fragment at index i, and the
 * page count is the list size.
 */
package com.ralrora.assistantaz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的片段页面
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The ArrayList passed here is kept, not copied, so changes to it are seen by the adapter.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public FragmentAdapter(FragmentManager fm, java.util.List<Fragment> fragments) {
        // Any other List is copied into a new ArrayList, so later changes to the caller's list do
        // not reach the adapter.
        this(fm, new ArrayList<>(fragments));
    }
}
