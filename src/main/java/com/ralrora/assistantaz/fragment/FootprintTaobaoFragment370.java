/*
 * Shows the user's footprint records page by page in a RecyclerView, lets them mark records
 * singly, by date group or all at once, and deletes the marked ones through a server request.
 * onEvent sets up the adapter and starts the first load. Replies come back through the shared
 * handler into handlerMessage, which replaces or appends adapter data and refreshes the selection
 * counter. Selection state lives on each CommodityDetails290 as a check flag and a dateAll flag,
 * so every selection path changes adapter data and then calls selectedNums and refreshData. A
 * successful delete resets page to 1 and reloads.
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
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.activity.CommodityActivity290;
import com.ralrora.assistantaz.adapter.FootPrintListAdapter370;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.defined.BaseFragment;
import com.ralrora.assistantaz.dialog.DelDataDialog;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.MyLayoutManager;
import com.ralrora.assistantaz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FootprintTaobaoFragment370 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, FootPrintListAdapter370.OnCheckClickListener {

    RecyclerView footprintRecycler;
    LinearLayout collection_check_all_layout;
    TextView foot_check_number;
    ImageView foot_check_all;
    LinearLayout bottom_layout;
    LinearLayout foot_delete;
    ArrayList<CommodityDetails290> footList;

    /**
     * Holds the comma-separated ids collected when delete is tapped, so the confirm callback sends
     * the selection as it stood at that moment.
     */
    String ids = "";


    private FootPrintListAdapter370 adapter;
    private View emptyView;
    private String time;

    /**
     * Mirrors whether every loaded item is checked. selectedNums recomputes it from the adapter,
     * and the check-all click flips it.
     */
    private boolean isCheckedAll = false;
    /**
     * Created on the first delete tap and then reused, which is why its listener is set again on
     * each tap.
     */
    DelDataDialog delDataDialog = null;

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_footprint, null);
        // The fields stay null until this bind runs against the inflated root, so onEvent must
        // come after onInit.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onCustomized() {

    }

    @Override
    public void onEvent() {
        // The empty view is built once and handed to the adapter after every reply, so it shows
        // whenever the adapter ends up with no data.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        ImageView emptyImage = emptyView.findViewById(R.id.empty_img);
        TextView emptyText = emptyView.findViewById(R.id.empty_txt);
        TextView emptyText2 = emptyView.findViewById(R.id.empty_txt2);
        emptyImage.setImageResource(R.mipmap.no_foot);
        emptyText.setText(getString(R.string.foot_empty_txt1));
        emptyText2.setText(getString(R.string.foot_empty_txt2));
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //设置布局管理器
        footprintRecycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(getActivity(), false));
        adapter = new FootPrintListAdapter370(getActivity());
        footprintRecycler.setAdapter(adapter);
        // A load-more request fires when the user scrolls to within 5 items of the end.
        adapter.setPreLoadNumber(5);
        adapter.setOnItemClickListener(this);
        adapter.setOnCheckClickListener(this);
        adapter.setOnLoadMoreListener(this, footprintRecycler);
        // If the first page doesn't fill the screen, load more is turned off, so a short list
        // doesn't trigger onLoadMoreRequested on its own.
        adapter.disableLoadMoreIfNotFullPage();
        // Starts the first load, whose reply arrives in handlerMessage as GetFootprintSuccess.
        httpPost("");
    }

    @Override
    public void onData() {

    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == LogicActions.GetFootprintSuccess) {
            footList = (ArrayList<CommodityDetails290>) msg.obj;
            if (footList.size() > 0) {
                // A later page is appended and page 1 replaces the list. For example, after a
                // delete resets page to 1, the fresh result replaces the old rows rather than
                // stacking under them.
                if (page > 1) {
                    adapter.addData(footList);
                } else {
                    adapter.setNewData(footList);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty reply ends paging. On page 1 the empty list also replaces the old rows,
                // for example after every footprint has been deleted, so the empty view appears.
                adapter.loadMoreEnd();
                if(page==1){
                    adapter.setNewData(footList);
                }
            }
            adapter.setEmptyView(emptyView);
            // 设置 和 刷新 总的选中数。
            selectedNums();
        }


        if (msg.what==LogicActions.DelFootPrintSuccess) {
            // After a delete, positions on the server change, so paging restarts at page 1 and the
            // reply replaces the list.
            page=1;
            httpPost("");
            ToastUtil.showImageToast(getActivity(), "足迹删除成功", R.mipmap.toast_img);
            // The reload's reply closes the loading dialog the reload opened.
            return;
        }

        // Runs for every other message, including ones not handled above.
        dismissDialog();
    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void mainMessage(Message msg) {

    }

    private void httpPost(String time) {

        // Only the first page opens the loading dialog, and later pages rely on the adapter's
        // load-more footer. handlerMessage closes the dialog when the reply arrives.
        if (page == 1) {
            showDialog();
        }
        paramMap = new HashMap<>();
        paramMap.put("userid", login.getUserid());
        // startindex carries the page number, not an item offset.
        paramMap.put("startindex", page + "");
        paramMap.put("searchtime", "");
        paramMap.put("pagesize", pageSize + "");

        NetworkRequest.getInstance().POST(handler, paramMap, "GetFootprint", HttpCommon.GetFootprint);
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In edit mode, taps are handled as checks through the adapter's check listener, so
        // opening the commodity page is skipped.
        if(!this.adapter.isEdit) {
            CommodityDetails290 product = this.adapter.getData().get(position);
            startActivity(new Intent(getActivity(), CommodityActivity290.class)
                    .putExtra("shopId", product.getId())
                    .putExtra("source", "all")
                    .putExtra("sourceId", ""));
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request, and handlerMessage reads page > 1 as the cue to
        // append.
        page++;
        httpPost(time);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collection_check_all_layout:
                // The current check-all state decides between selectNone and selectAll, and the
                // icon is set to match the new state.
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
                ids = selectedIds();
                // An empty string means nothing is checked, so a toast is shown instead of the
                // confirm dialog.
                if (ids.equals("")) {
                    ToastUtil.showImageToast(getActivity(), "请选择商品", R.mipmap.toast_error);
                } else {
                    if (delDataDialog == null) {
                        delDataDialog = new DelDataDialog(getActivity());
                    }
                    delDataDialog.showDialog();
                    delDataDialog.setOnClickListener(new DelDataDialog.OnBtnClickListener() {
                        @Override
                        public void onClick(int state) {
                            // State 1 is the confirm choice and sends ids to the server, while any
                            // other state only closes the dialog.
                            if (state == 1) {
                                requestDelData(ids);
                            }
                            dismissDialog();
                        }
                    });
                }
                break;
        }
    }

    private void requestDelData(String id) {
        paramMap = new HashMap<>();
        // The value is the comma list built by selectedIds, and the reply comes back as
        // DelFootPrintSuccess.
        paramMap.put("footprintids", id);
        NetworkRequest.getInstance().POST(handler, paramMap, "DelFootPrint", HttpCommon.DelFootPrint);
    }

    /***
     *点击底部删除文本 触发事件
     */
    public void changeToDel(){
        bottom_layout.setVisibility(View.VISIBLE);
        // Setting isEdit and then rebinding every row makes the rows redraw for edit mode and
        // stops item taps from opening the commodity page.
        adapter.isEdit=true;
        refreshData();
    }

    /***
     *点击删除完成 触发事件
     */
    public void changeToFinish(){
        bottom_layout.setVisibility(View.GONE);

        // Leaving edit mode clears every check and date-group flag, so the next edit session
        // starts with nothing selected.
        for(CommodityDetails290 item:adapter.getData()){
            item.setCheck(false);
            item.setDateAll(false);
        }
        adapter.isEdit=false;
        refreshData();
        selectedNums();
    }

    public void selectAll(){
        for(CommodityDetails290 item:adapter.getData()){
            // Both flags are set so that the date headers also show as fully selected.
            item.setCheck(true);
            item.setDateAll(true);
        }
        selectedNums();
        refreshData();
    }
    public void selectNone(){

        for(CommodityDetails290 item:adapter.getData()){
            item.setCheck(false);
            item.setDateAll(false);
        }
        refreshData();
        selectedNums();
    }

    /***
     *设置选中的数量
     */
    private void selectedNums(){
        int number=adapter.getSelectedNums();
        // Reaching the full data size counts as all selected. For example, 3 of 5 checked shows
        // the unchecked icon and the text 当前选中3个.
        if(number>=adapter.getData().size()){
            isCheckedAll=true;
            foot_check_all.setImageResource(R.mipmap.foot_check_bg);
        }else{
            isCheckedAll=false;
            foot_check_all.setImageResource(R.drawable.foot_uncheck_bg);
        }
        foot_check_number.setText("当前选中"+number+"个");
        // With no data, 0 >= 0 would leave check-all on, so a zero count always forces it off.
        if(number==0){
            isCheckedAll=false;
            foot_check_all.setImageResource(R.drawable.foot_uncheck_bg);
        }
    }


    private String selectedIds(){
        // Joins the checked items' footprint ids in adapter order. The comma goes only before the
        // second and later ids, so checked ids 12 and 40 give "12,40".
        String selectedId = "";
        for (int i = 0; i < adapter.getData().size(); i++) {
            if(adapter.getData().get(i).getCheck()) {
                if (selectedId.length() > 0) {
                    selectedId = selectedId + ",";
                }
                selectedId = selectedId + adapter.getData().get(i).getFootPrintId();
            }
        }
        return  selectedId;
    }

    /**
     * 单个item 选中 需要判断 同一日期内是否全选。
     * @param position
     * @param item
     */
    private void itemCheck(int position,CommodityDetails290 item){
        // Flips the check on the adapter's item at position. The date check below then reads the
        // group's flags after this change.
        if (item.getCheck()) {
            adapter.getData().get(position).setCheck(false);
        } else {
            adapter.getData().get(position).setCheck(true);
        }
        /***
         * 点击item 内事件需要判断同一日期内是否全选。
         */
        isDateSelectAll(position,item.getDateTime());
        // The counter updates after the date group is re-evaluated, so a tap that completes a
        // group already has dateAll set when the rows redraw.
        selectedNums();
        refreshData();
    }

    private void isDateSelectAll(int position, String date) {
        // Counts the items sharing the date and how many of them are checked. For example, a date
        // with 3 items and 2 checked clears dateAll on all three, and checking the third gives 3
        // == 3, which sets dateAll on all three.
        int total = 0;
        int selectNumber = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getDateTime().equals(date)) {
                total = total + 1;
                if (adapter.getData().get(i).getCheck()) {
                    selectNumber = selectNumber + 1;
                }
            }
        }

        if (total == selectNumber) {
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

    /***
     *点击item内部事件 ；
     * @param position 点击位，
     * @param item item
     * @param type 0:普通item点击；1：时间轴全选点击；
     */
    @Override
    public void onItemClick(int position, CommodityDetails290 item, int type) {
        // Type 0 toggles one item. Any other type is a date-header tap that toggles the whole
        // group, based on the tapped item's dateAll flag.
        if(type==0) {
            itemCheck(position, item);
        }else{
            boolean dateAll=item.getDateAll();
            // A fully selected group is cleared by the tap, and otherwise every item sharing the
            // date is checked and marked dateAll.
            if(dateAll){
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getDateTime().equals(item.getDateTime())) {
                        adapter.getData().get(i).setCheck(false);
                        adapter.getData().get(i).setDateAll(false);
                    }
                }
            }else {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getDateTime().equals(item.getDateTime())) {
                        adapter.getData().get(i).setCheck(true);
                        adapter.getData().get(i).setDateAll(true);
                    }
                }
            }
            selectedNums();
            refreshData();
        }
    }

    /***
     * 刷新recyclerView
     */
    private void refreshData(){
        ((SimpleItemAnimator) footprintRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Every row is notified because one tap can change a whole date group, and change
        // animations are turned off just before so these rebinds don't fade the rows.
        adapter.notifyItemRangeChanged(0,adapter.getData().size());
    }
}
