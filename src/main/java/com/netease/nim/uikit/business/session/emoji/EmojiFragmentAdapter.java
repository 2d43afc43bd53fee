/*
 * Pages the emoji panel with exactly one page, so each page request builds a new
 * DefaultEmojiFragment. The behavior value is passed to FragmentPagerAdapter unchanged.
 */
package com.netease.nim.uikit.business.session.emoji;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class EmojiFragmentAdapter extends FragmentPagerAdapter {
    public EmojiFragmentAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        return new DefaultEmojiFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
