/*
 * Shows the user's paged footprint list of goods in a RecyclerView and opens a goods screen on
 * tap. In edit mode it lets the user check single items, whole date groups or everything, and
 * delete them. onEvent sets up the adapter and requests the first page, and each reply lands in
 * handlerMessage, which replaces or appends adapter data depending on page and then refreshes the
 * selection counter. Selection lives in each row's check and dateAll flags inside the adapter's
 * data, so every selection method changes those flags and then calls selectedNums and
 * notifyDataSetChanged. A successful delete resets to page 1 and reloads.
 */
package com.ralrora.assistantaz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.activity.CommodityActivityPJW;
import com.ralrora.assistantaz.adapter.FootPrintOtherAdapter370;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.bean.CpsType;
import com.ralrora.assistantaz.defined.BaseFragment;
import com.ralrora.assistantaz.dialog.DelDataDialog;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.MyLayoutManager;
import com.ralrora.assistantaz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the adapter's row-tap, load-more and check listener, so the adapter drives paging and
 * selection through callbacks into this class.
 */
public class FootprintOtherFragment370 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, FootPrintOtherAdapter370.OnCheckClickListener {

    LinearLayout bottom_layout;
    LinearLayout collection_check_all_layout;
    ImageView foot_check_all;
    TextView foot_check_number;
    LinearLayout foot_delete;
    RecyclerView footprintRecycler;
    /**
     * Comma-joined collect ids chosen for deletion, kept in a field so the dialog's button
     * callback reads the value computed when delete was pressed.
     */
    String ids = "";
    ArrayList<CommodityDetails290> footList, postionsList = null;
    private View emptyView;
    private FootPrintOtherAdapter370 adapter;
    /**
     * Tracks whether every loaded row is checked; selectedNums recomputes it after each change, so
     * the check-all toggle starts from the current state.
     */
    private boolean isCheckedAll = false;
    /**
     * Created on the first delete press and reused afterwards; its button listener is set again
     * each time it is shown.
     */
    DelDataDialog delDataDialog = null;

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_footprint, null);
        // Fills the six view fields and the two click handlers from this inflated layout.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onEvent() {
        // Built once and passed to the adapter after each list reply, so an empty list shows this
        // no-footprint placeholder instead of a blank area.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        ImageView empty_img = emptyView.findViewById(R.id.empty_img);
        TextView empty_txt = emptyView.findViewById(R.id.empty_txt);
        TextView empty_txt2 = emptyView.findViewById(R.id.empty_txt2);
        empty_img.setImageResource(R.mipmap.no_foot);
        empty_txt.setText(getString(R.string.foot_empty_txt1));
        empty_txt2.setText(getString(R.string.foot_empty_txt2));
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        footprintRecycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(getActivity(), false));
        adapter = new FootPrintOtherAdapter370(getActivity());
        footprintRecycler.setAdapter(adapter);
        // The adapter asks for the next page once scrolling comes within five rows of the end,
        // which calls onLoadMoreRequested.
        adapter.setPreLoadNumber(5);
        adapter.setOnItemClickListener(this);
        adapter.setOnCheckClickListener(this);
        adapter.setOnLoadMoreListener(this, footprintRecycler);
        adapter.disableLoadMoreIfNotFullPage(); // 当数据未占满一屏时 禁止加载更多
        httpPost("");
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == LogicActions.CpsGoodsFootprintSuccess) {
            // The reply object is cast to the goods list unchecked; a non-empty list either
            // extends or replaces the adapter data.
            footList = (ArrayList<CommodityDetails290>) msg.obj;
            if (footList.size() > 0) {
                // Later pages append, e.g. page 2 adds its rows under page 1's; page 1 replaces
                // the data, which also covers the reload after a delete.
                if (page > 1) {
                    adapter.addData(footList);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setNewData(footList);
                    adapter.notifyDataSetChanged();
                }
                adapter.loadMoreComplete();
            } else {
                // An empty page ends loading; if it is the first page, the list is also cleared so
                // rows removed by a delete do not stay on screen.
                adapter.loadMoreEnd();
                if (page == 1) {
                    adapter.setNewData(footList);
                }
            }
            adapter.setEmptyView(emptyView);
            // Recomputes the counter and check-all icon because added or removed rows change the
            // total the selection is compared against.
            selectedNums();
        }
        if (msg.what == LogicActions.DelCpsGoodsFootPrintSuccess) {
            // Resetting to page 1 makes the reload replace the whole list rather than append to
            // it.
            page = 1;
            httpPost("");
            ToastUtil.showImageToast(getActivity(), "足迹删除成功", R.mipmap.toast_img);
            // The reload's reply closes the loading dialog the reload opened.
            return;
        }
        // Runs for every other message, closing the loading dialog opened for page 1.
        dismissDialog();
    }

    private void httpPost(String urlStr) {
        // Only the first page shows the loading dialog; later pages show the adapter's load-more
        // indicator instead.
        if (page == 1) {
            showDialog();
        }
        // The shared map is cleared so keys from an earlier request, such as the delete ids, are
        // not sent with the list query.
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        paramMap.put("page", page + "");
        paramMap.put("pagesize", pageSize + "");
        NetworkRequest.getInstance().GETNew(handler, paramMap, "CpsGoodsFootprint", HttpCommon.CpsGoodsFootprint);
    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void mainMessage(Message msg) {

    }

    @Override
    public void onData() {

    }

    @Override
    public void onCustomized() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In edit mode a row tap does nothing here; selection goes through the check listener
        // instead.
        if (!this.adapter.isEdit) {
            final CommodityDetails290 detailBeans = this.adapter.getData().get(position);
            // cpsType holds JSON; its code picks the type extra. Any code not listed, or a
            // missing one, leaves the tap with no effect.
            CpsType cpsType = JSON.parseObject(detailBeans.getCpsType(), CpsType.class);
            switch (CpsType.codeOf(cpsType)) {
                case "pdd":
                    // Each known code opens the same goods screen, passing the row's id as GoodsId
                    // and the code itself as the type extra.
                    startActivity(new Intent(getActivity(), CommodityActivityPJW.class).putExtra("GoodsId", detailBeans.getId()).putExtra("type", "pdd"));
                    break;
                case "jd":
                    startActivity(new Intent(getActivity(), CommodityActivityPJW.class).putExtra("GoodsId", detailBeans.getId()).putExtra("type", "jd"));
                    break;
                case "wph":
                    startActivity(new Intent(getActivity(), CommodityActivityPJW.class).putExtra("GoodsId", detailBeans.getId()).putExtra("type", "wph"));
                    break;
                case "sn":
                    startActivity(new Intent(getActivity(), CommodityActivityPJW.class).putExtra("GoodsId", detailBeans.getId()).putExtra("type", "sn"));
                    break;
                case "kl":
                    startActivity(new Intent(getActivity(), CommodityActivityPJW.class).putExtra("GoodsId", detailBeans.getId()).putExtra("type", "kl"));
                    break;
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request so handlerMessage sees a page above 1 and appends
        // the reply.
        page++;
        httpPost("");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collection_check_all_layout:
                // Toggles from the cached flag; selectAll or selectNone then rewrites every row's
                // flags and resyncs the counter.
                if (isCheckedAll) {
                    isCheckedAll = false;
                    selectNone();
                    foot_check_all.setImageResource(R.drawable.foot_uncheck_bg);
                } else {
                    isCheckedAll = true;
                    selectAll();
                    foot_check_all.setImageResource(R.mipmap.foot_check_bg);
                }
                break;
            case R.id.foot_delete:
                // Reads the checked rows now; an empty result means nothing is checked, and only a
                // toast is shown.
                ids = selectedIds();
                if (ids.equals("")) {
                    ToastUtil.showImageToast(getActivity(), "请选择商品", R.mipmap.toast_error);
                } else {
                    if (delDataDialog == null) {
                        delDataDialog = new DelDataDialog(getActivity());
                    }
                    delDataDialog.showDialog();
                    delDataDialog.setOnClickListener(new DelDataDialog.OnBtnClickListener() {
                        @Override
                        public void onClick(int button) {
                            // Button 1 sends the delete with the ids captured when delete was
                            // pressed; every button press then reaches dismissDialog.
                            if (button == 1) {
                                requestDelData(ids);
                            }
                            dismissDialog();
                        }
                    });
                }
                break;
        }
    }

    private void requestDelData(String ids) {
        // A fresh map carries only collectIds; the reply comes back to handlerMessage, which
        // reloads page 1.
        paramMap = new HashMap<>();
        paramMap.put("collectIds", ids);
        NetworkRequest.getInstance().GETNew(handler, paramMap, "DelCpsGoodsFootPrint", HttpCommon.DelCpsGoodsFootPrint);
    }

    public void changeToDel() {
        // Shows the bottom bar and puts the adapter into edit mode, after which row taps no longer
        // open goods.
        bottom_layout.setVisibility(View.VISIBLE);
        adapter.isEdit = true;
        this.adapter.notifyDataSetChanged();
    }

    public void changeToFinish() {
        bottom_layout.setVisibility(View.GONE);
        // Leaving edit mode clears every row's check and date-group flag, so the next edit session
        // starts with nothing selected.
        for (CommodityDetails290 detailBeans : adapter.getData()) {
            detailBeans.setCheck(false);
            detailBeans.setDateAll(false);
        }
        adapter.isEdit = false;
        this.adapter.notifyDataSetChanged();
        selectedNums();
    }

    public void selectAll() {
        for (CommodityDetails290 detailBeans : adapter.getData()) {
            detailBeans.setCheck(true);
            detailBeans.setDateAll(true);
        }
        selectedNums();
        this.adapter.notifyDataSetChanged();
    }

    public void selectNone() {
        for (CommodityDetails290 detailBeans : adapter.getData()) {
            detailBeans.setCheck(false);
            detailBeans.setDateAll(false);
        }
        this.adapter.notifyDataSetChanged();
        selectedNums();
    }

    private void selectedNums() {
        // Compares the checked count with the loaded row count, e.g. 4 of 4 checked sets the
        // check-all state, while 3 of 4 clears it.
        int selectedNums = adapter.getSelectedNums();
        if (selectedNums >= adapter.getData().size()) {
            isCheckedAll = true;
            foot_check_all.setImageResource(R.mipmap.foot_check_bg);
        } else {
            isCheckedAll = false;
            foot_check_all.setImageResource(R.drawable.foot_uncheck_bg);
        }
        foot_check_number.setText("当前选中" + selectedNums + "个");
        // An empty list gives 0 >= 0 and would count as all checked; this override keeps the
        // check-all icon off whenever nothing is selected.
        if (selectedNums == 0) {
            isCheckedAll = false;
            foot_check_all.setImageResource(R.drawable.foot_uncheck_bg);
        }

    }

    private String selectedIds() {
        postionsList = new ArrayList<>();
        String ids = "";
        // Walks rows in adapter order and joins the collect ids, not goods ids, of checked rows
        // with commas, e.g. rows 0 and 2 with collect ids 7 and 9 give "7,9".
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getCheck()) {
                if (ids.length() > 0) {
                    ids += ",";
                }
                ids = ids + adapter.getData().get(i).getCollectid();
                postionsList.add(adapter.getData().get(i));
            }
        }
        return ids;
    }

    /**
     * 单选监听
     *
     * @param pos
     * @param detailBeans
     */
    private void itemCheck(int pos, CommodityDetails290 detailBeans) {
        // check表示选中或取消
        if (detailBeans.getCheck()) {
            // The new state is the opposite of detailBeans's current check, and the row changed is
            // the one at pos.
            adapter.getData().get(pos).setCheck(false);
        } else {
            adapter.getData().get(pos).setCheck(true);
        }
        // 判断日期下的所有数据是否全部选中
        isDateSelectAll(pos, detailBeans.getDateTime());
        selectedNums();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * 判断日期下的所有数据是否全部选中
     *
     * @param pos
     * @param date
     */
    private void isDateSelectAll(int pos, String date) {
        // Counts the rows that share this date and how many of them are checked.
        int dateAll = 0, dateAllSelect = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getDateTime().equals(date)) {
                dateAll++;
                if (adapter.getData().get(i).getCheck()) {
                    dateAllSelect++;
                }
            }
        }
        // When every row of the date is checked, e.g. 3 of 3, the whole group gets dateAll; with 2
        // of 3, dateAll is cleared on all three rows and their checks stay as they are.
        if (dateAll == dateAllSelect) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getDateTime().equals(date)) {
                    adapter.getData().get(i).setCheck(true);
                    adapter.getData().get(i).setDateAll(true);
                }
            }
        } else {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getDateTime().equals(date)) {
                    adapter.getData().get(i).setDateAll(false);
                }
            }
        }
    }

    @Override
    public void onItemClick(int pos, CommodityDetails290 detailBeans, int type) {
        // 点击单选
        if (type == 0) {
            itemCheck(pos, detailBeans);
        } else {
            // 点击日期
            if (detailBeans.getDateAll()) {
                // A fully selected group is cleared as a whole; otherwise every row of that date
                // is checked, so a partly checked group becomes fully checked.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getDateTime().equals(detailBeans.getDateTime())) {
                        adapter.getData().get(i).setCheck(false);
                        adapter.getData().get(i).setDateAll(false);
                    }
                }
            } else {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getDateTime().equals(detailBeans.getDateTime())) {
                        adapter.getData().get(i).setCheck(true);
                        adapter.getData().get(i).setDateAll(true);
                    }
                }
            }
            // The date path does its own counter refresh and redraw, since itemCheck handles these
            // only for the single-row path.
            selectedNums();
            this.adapter.notifyDataSetChanged();
        }
    }
}
