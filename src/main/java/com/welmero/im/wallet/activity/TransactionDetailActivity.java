/*
 * Hosts the transaction detail pages in a ViewPager and switches between the expense and income
 * views on request. changeFragment flips the tracked type and moves the pager to the matching
 * page.
 */
package com.welmero.im.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.common.activity.UI;
import com.welmero.im.R;
import com.welmero.im.wallet.adapter.TransactionFragmentPagerAdapter;

/**
 * 账单详细
 */
public class TransactionDetailActivity extends UI {

    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, TransactionDetailActivity.class);
        activity.startActivity(intent);
    }

    private ViewPager viewPager;


    private TransactionFragmentPagerAdapter adapter;

    /**
     * These type values are not the page indices: income shows page 1 and expense shows page 0.
     */
    public static final int TRANSACTION_INCOME = 0; // 收入
    public static final int TRANSACTION_EXPENSE = 1; // 支出

    /**
     * Starts as expense, which matches page 0, where the pager begins.
     */
    private int transactionType = TRANSACTION_EXPENSE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);
        initViews();
    }


    private void initViews() {
        viewPager = findView(R.id.view_pager);
        adapter = new TransactionFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    /**
     * Toggles between the two pages, expense on page 0 and income on page 1. The tracked type
     * changes only here, so swiping the pager by hand does not update it.
     */
    public void changeFragment() {
        if (transactionType == TRANSACTION_EXPENSE) { // 由支出变为另一个
            transactionType = TRANSACTION_INCOME;
            viewPager.setCurrentItem(1);
        } else {
            transactionType = TRANSACTION_EXPENSE;
            viewPager.setCurrentItem(0);
        }
    }
}
