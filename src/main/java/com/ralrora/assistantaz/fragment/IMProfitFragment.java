/*
 * Shows a wallet's income and expense totals and a paged list of bill records for one trade type,
 * with a row of date filters and a radio pair for expense or income. getInstance puts the trade
 * type and both filter lists into the arguments, and onData reads them back and takes the first
 * key of each list as the starting filter. onInit binds the views, adapters and listeners, and
 * onEvent fills the date row. Every filter change resets the shared page counter to 1 and calls
 * getIMProfitInfo, whose result replaces the list on page 1 and appends to it otherwise. Load-more
 * raises page, and the failure callback lowers it again.
 */
package com.ralrora.assistantaz.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.wallet.model.IMInitProfit;
import com.welmero.im.wallet.model.ProfitVo;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.adapter.IMProfitBillAdapter;
import com.ralrora.assistantaz.adapter.IMTimeItemAdapter;
import com.ralrora.assistantaz.defined.LazyFragment;
import com.ralrora.assistantaz.utils.MyLayoutManager;

import java.io.Serializable;
import java.util.List;

/**
 * IM钱包收益/钱包流水fragment
 */
public class IMProfitFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 收益 或 钱包流水类型
     */
    private IMInitProfit.KeyValue tradeType;

    /**
     * 时间类型 集合
     */
    private List<IMInitProfit.KeyValue> dateTypeList;

    /**
     * 流水类型 集合
     */
    private List<IMInitProfit.KeyValue> billTypeList;

    /**
     * 时间类型 id
     */
    private int dateType;
    /**
     * 流水类型 id
     */
    private int billType;

    /**
     * These view fields are package-private so the binder in the same package can assign them.
     * They are null until onInit binds the layout.
     */
    RecyclerView search_time_recycler;
    TextView incomeCountTv;
    TextView totalIncomeTv;
    TextView expendCountTv;
    TextView totalExpendTv;

    CheckedTextView showDetailCtv;
    View expandLayout;

    //流水类型
    RadioGroup bill_type_rg;

    //支出
    RadioButton expend_type_rb;

    //收入
    RadioButton incore_type_rb;

    //列表
    RecyclerView bill_recycler;

    /**
     * Feeds the date filter row. onItemClick compares the clicked adapter with this instance to
     * tell a date click apart.
     */
    private IMTimeItemAdapter iMTimeItemAdapter;

    private IMProfitBillAdapter imProfitBillAdapter;

    /**
     * The lists are cast to Serializable for the Bundle, so callers must pass a Serializable
     * implementation such as ArrayList or the cast fails here.
     */
    public static IMProfitFragment getInstance(IMInitProfit.KeyValue tradeType,
                                               List<IMInitProfit.KeyValue> dateTypeList,
                                               List<IMInitProfit.KeyValue> billTypeList) {
        IMProfitFragment iMProfitFragment = new IMProfitFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tradeType", tradeType);
        bundle.putSerializable("dateTypeList", (Serializable) dateTypeList);
        bundle.putSerializable("billTypeList", (Serializable) billTypeList);
        iMProfitFragment.setArguments(bundle);
        return iMProfitFragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onData() {
        // With no arguments, tradeType and both lists stay null. getIMProfitInfo reads
        // tradeType.getKey(), so a fetch then cannot run.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = (IMInitProfit.KeyValue) bundle.getSerializable("tradeType");
            dateTypeList = (List<IMInitProfit.KeyValue>) bundle.getSerializable("dateTypeList");
            billTypeList = (List<IMInitProfit.KeyValue>) bundle.getSerializable("billTypeList");
        }

        // An empty or missing list leaves dateType or billType at the int default of 0. Otherwise
        // the first entry's key becomes the starting filter, matching the first date item that
        // onEvent marks as selected.
        if (dateTypeList != null && dateTypeList.size() > 0) dateType = dateTypeList.get(0).getKey();
        if (billTypeList != null && billTypeList.size() > 0) billType = billTypeList.get(0).getKey();
    }

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, then ButterKnife.bind fills the view fields.
        // Every line below depends on those fields being set.
        View view = inflater.inflate(R.layout.fragment_im_profit, null);
        ButterKnife.bind(this, view);

        //初始化 时间
        search_time_recycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(getActivity(), true));
        iMTimeItemAdapter = new IMTimeItemAdapter();
        search_time_recycler.setAdapter(iMTimeItemAdapter);
        iMTimeItemAdapter.setOnItemClickListener(this);

        showDetailCtv.setOnClickListener(view1 -> changeExpandLayout());

        // The expense button maps to billTypeList index 0 and the income button to index 1, so the
        // list must hold the expense type first and the income type second. Any change resets page
        // to 1 so the answer replaces the list instead of being appended.
        bill_type_rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.expend_type_rb) {
                expend_type_rb.setChecked(true);
                billType = billTypeList.get(0).getKey();
            } else if (checkedId == R.id.incore_type_rb) {
                incore_type_rb.setChecked(true);
                billType = billTypeList.get(1).getKey();
            }
            page = 1;
            getIMProfitInfo();
        });

        //流水列表
        bill_recycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(getActivity(), false));
        imProfitBillAdapter = new IMProfitBillAdapter();
        bill_recycler.setAdapter(imProfitBillAdapter);

        // The adapter asks for the next page when two items remain before the end.
        // disableLoadMoreIfNotFullPage stops a first page shorter than the screen from asking for
        // more at once.
        imProfitBillAdapter.setPreLoadNumber(2);
        imProfitBillAdapter.setOnLoadMoreListener(this, bill_recycler);
        imProfitBillAdapter.disableLoadMoreIfNotFullPage();
        return view;
    }

    /**
     * Flips the checked state first and then derives visibility from the new value, so the arrow
     * state and the detail panel always agree.
     */
    private void changeExpandLayout() {
        boolean checked = !showDetailCtv.isChecked();
        showDetailCtv.setChecked(checked);
        expandLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEvent() {
        // Marks the first date key as selected before handing over the list, so the row opens on
        // the same filter that onData chose for dateType.
        if (dateTypeList != null && dateTypeList.size() > 0) {
            iMTimeItemAdapter.setDateType(dateTypeList.get(0).getKey());
            iMTimeItemAdapter.setNewData(dateTypeList);
        }
    }

    @Override
    public void childMessage(Message message) {

    }

    @Override
    public void handlerMessage(Message message) {

    }

    /**
     * 获取 收益/钱包流水 数据
     */
    private void getIMProfitInfo() {
        showDialog();
        // Sends the current trade type, date filter, bill filter, page and pageSize; page and
        // pageSize are inherited fields. A null ProfitVo on success is treated as the end of the
        // list.
        ApiHttpClient.getInstance().getIMProfitInfo(tradeType.getKey(), dateType, billType, page, pageSize,
                new BaseApiHttpCallback<ProfitVo>() {
                    @Override
                    public void onSuccess(ProfitVo profitVo, String tip) {
                        dismissDialog();
                        if (profitVo != null) updateUI(profitVo);
                        else imProfitBillAdapter.loadMoreEnd();
                    }

                    @Override
                    public void onFailed(int code, String tip) {
                        dismissDialog();
                        // The page goes back, so the footer's retry asks for the failed page again.
                        if (page > 1) page--;
                        imProfitBillAdapter.loadMoreFail();
                        toast(tip);
                    }
                });
    }

    private void updateUI(ProfitVo profitVo) {
        // Appending "" turns each count into text, so setText never takes a number as a resource
        // id.
        incomeCountTv.setText(profitVo.getIncomeCount()+"");
        totalIncomeTv.setText(profitVo.getTotalIncome());

        expendCountTv.setText(profitVo.getExpendCount()+"");
        totalExpendTv.setText(profitVo.getTotalExpend());

        List<ProfitVo.ProfitRecordVo> data = profitVo.getProfitRecordVos().getList();

        // On page 1 the list is replaced, and on later pages it is appended. If pageSize were 10,
        // a page of 7 records would call loadMoreEnd, a page of 10 would call loadMoreComplete so
        // scrolling can ask again, and an empty page would also end loading.
        if (page == 1) imProfitBillAdapter.setNewData(data);
        else imProfitBillAdapter.addData(data);

        if (data.size() > 0) {
            if (data.size() < pageSize) {
                imProfitBillAdapter.loadMoreEnd();
            } else {
                imProfitBillAdapter.loadMoreComplete();
            }
        } else {
            imProfitBillAdapter.loadMoreEnd();
        }
        imProfitBillAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCustomized() {
        // Makes the first request with the filters set in onData.
        getIMProfitInfo();
    }

    @Override
    public void mainMessage(Message message) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The clicked item is cast to KeyValue whichever adapter sent the click. Only a date click
        // changes dateType, but any click redraws that adapter and reloads from page 1.
        IMInitProfit.KeyValue keyValue = (IMInitProfit.KeyValue) baseQuickAdapter.getData().get(position);
        if (baseQuickAdapter == iMTimeItemAdapter) {
            dateType = keyValue.getKey();
            iMTimeItemAdapter.setDateType(keyValue.getKey());
        }
        baseQuickAdapter.notifyDataSetChanged();
        page = 1;
        getIMProfitInfo();
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page. If the request fails, onFailed lowers page again so the counter
        // stays on the last page that loaded.
        page++;
        getIMProfitInfo();
    }
}
