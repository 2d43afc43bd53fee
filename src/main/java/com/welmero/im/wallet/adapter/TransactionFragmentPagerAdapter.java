/*
 * Supplies the two bill pages to a ViewPager: position 0 gives expenses and any other position
 * gives income. Only the page on screen is resumed; the other stays at started.
 */
package com.welmero.im.wallet.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welmero.im.wallet.fragment.ExpenseFragment;
import com.welmero.im.wallet.fragment.IncomeFragment;

/**
 * 账单：第 0 页支出，第 1 页收入
 */
public class TransactionFragmentPagerAdapter extends FragmentPagerAdapter {

    public TransactionFragmentPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new ExpenseFragment() : new IncomeFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
