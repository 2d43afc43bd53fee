/*
 * Shows the IM profit summary. onCreate sets the layout, binds the views, sizes the status bar
 * spacer and calls getInitProfit. That call fetches the summary while a dialog is shown. On
 * success, initData stores the response, fills the amount views and calls magic. magic builds one
 * page and one tab title per trade type and links the tab strip to the ViewPager. The order
 * matters: views must be bound before initData touches them, and imInitProfit must be set before
 * magic reads it.
 */
package com.ralrora.assistantaz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.wallet.model.IMInitProfit;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.adapter.FragmentAdapter;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.defined.ScaleTransitionPagerTitleView;
import com.ralrora.assistantaz.fragment.IMProfitFragment;
import com.ralrora.assistantaz.utils.RiseNumberTextView;
import com.ralrora.assistantaz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * IM收益
 */
public class IMProfitActivity extends BaseActivity {

    /**
     * These fields are assigned by the ViewBinder during ButterKnife.bind and stay null until
     * then.
     */
    View bar;//StatusBar
    RiseNumberTextView profitAccumulative;//累计提现
    MagicIndicator profitMagic;//MagicIndicator
    ViewPager profitContent;//ViewPager容器
    TextView money_01;//累计充值
    TextView money_02;//累计提现
    TextView money_03;//未达金额

    private FragmentManager fragmentManager;//FragmentManager管理
    private FragmentAdapter fragmentAdapter;//FragmentAdapter
    /**
     * Filled in magic at the same index as each fragment, so tab title i matches page i; the
     * navigator adapter reads its size and entries.
     */
    private List<String> magicName = new ArrayList<>();//固定分类

    /**
     * Set by initData and read by magic to build the pages.
     */
    private IMInitProfit imInitProfit;//初始化数据类

    /**
     * Launches this screen with no extras; all content comes from the network request.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, IMProfitActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_profit);
        ButterKnife.bind(this);
        // A height of zero or less leaves the spacer as the layout defines it. The cast assumes
        // the spacer sits in a LinearLayout; any other parent throws ClassCastException.
        if (Variable.statusBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
            layoutParams.height = Variable.statusBarHeight;
            bar.setLayoutParams(layoutParams);
        }


        getInitProfit();//页面初始化接口
    }

    /*
     * 页面初始化接口
     * */
    private void getInitProfit() {
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        showDialog();
        ApiHttpClient.getInstance().getInitProfit(new BaseApiHttpCallback<IMInitProfit>() {
            @Override
            public void onSuccess(IMInitProfit imInitProfit, String tailMsg) {
                dismissDialog();
                // A successful call with no body shows tailMsg as a toast and builds no tabs.
                if (imInitProfit != null) {
                    initData(imInitProfit);
                } else {
                    toast(tailMsg);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
                toast(msg);
            }
        });
    }

    /*
     * 配置页面数据
     * */
    private void initData(IMInitProfit imInitProfit) {
        // Float.parseFloat throws if the withdrawal amount is null or not numeric, and that stops
        // the method before the other amounts and the tabs are set.
        this.imInitProfit = imInitProfit;
        //累计提现
        profitAccumulative.withNumber(Float.parseFloat(imInitProfit.getWithdrawalAmount()), 0).start();
        //累计充值
        money_01.setText(imInitProfit.getTotalRecharge());
        //累计提现
        money_02.setText(imInitProfit.getWithdrawnAmount());
        //未达提现
        money_03.setText(imInitProfit.getNoArrivalAmount());

        magic();
    }

    /**
     * Reached through the debounced listeners set up in the ViewBinder; the view id selects the
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                isFinish();
                break;
            case R.id.withdraw_btn://马上提现
                Intent intent = new Intent(this, WithdrawalsNewActivity.class);
                // Sends the string "2" under the key exactly as spelled here; the receiving
                // activity must read the same key.
                intent.putExtra("widthdrawpos", "2");
                startActivity(intent);
                break;
        }
    }


    /*
     * MagicIndicator绑定ViewPager
     * */
    private void magic() {
        fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = new ArrayList<>();

        // Each trade type gives one title and one fragment, and every fragment gets the same date
        // and bill type lists. For example, three trade types give three tabs and three pages,
        // with indexes 0 to 2 lining up.
        for (int i = 0; i < imInitProfit.getTradeTypeList().size(); i++) {
            magicName.add(imInitProfit.getTradeTypeList().get(i).getValue());
            fragmentList.add(IMProfitFragment.getInstance(imInitProfit.getTradeTypeList().get(i), imInitProfit.getDateTypeList(), imInitProfit.getBillTypeList()));
        }

        fragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
        profitContent.setAdapter(fragmentAdapter);

        //MagicIndicator
        profitMagic.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return magicName.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(magicName.get(index));
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#FC2628"));
                titleView.setTextSize(15);
                titleView.setMinScale(0.95F);
                // index is captured for each title, so tapping title 2 moves the pager to page 2.
                titleView.setOnClickListener(v -> profitContent.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below, not at the width
                // of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(Utils.dipToPixel(R.dimen.dp_29));
                indicator.setLineHeight(Utils.dipToPixel(com.ralrora.assistantaz.R.dimen.dp_3));
                indicator.setRoundRadius(5);
                indicator.setColors(getResources().getColor(R.color.mainColor));
                return indicator;
            }
        });

        profitMagic.setNavigator(commonNavigator);
        // Linking the indicator to the ViewPager keeps the tab highlight in step with page swipes;
        // setNavigator must be called before this link.
        ViewPagerHelper.bind(profitMagic, profitContent);

    }

    /**
     * These overrides of BaseActivity's message hooks are empty because this screen handles no
     * messages.
     */
    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    public void mainMessage(Message msg) {

    }
}
