/*
 * Shows the user's collected goods as a paged list and lets them tick goods one by one, by date
 * group or all at once, then delete or share the ticked ones. After the view is bound, onEvent
 * builds the adapter and initData requests page one. Each reply comes back through handlerMessage,
 * which appends or replaces adapter data, and onLoadMoreRequested and setKeyWord request further
 * pages. Tick state lives on the CommodityDetails290 rows themselves in their check and dateAll
 * flags. Each change is followed by selectedNums, so the footer count and isCheckedAll match the
 * data.
 */
package com.ralrora.assistantaz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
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
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.activity.CommodityActivity290;
import com.ralrora.assistantaz.adapter.CollectionAdapter370;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.bean.CpsType;
import com.ralrora.assistantaz.bean.ShareInfo;
import com.ralrora.assistantaz.bean.ShareParams;
import com.ralrora.assistantaz.defined.LazyFragment;
import com.ralrora.assistantaz.dialog.DelDataDialog;
import com.ralrora.assistantaz.dialog.TaobaoAuthLoginDialog;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.MyLayoutManager;
import com.ralrora.assistantaz.utils.Share;
import com.ralrora.assistantaz.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionFragment370 extends LazyFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, CollectionAdapter370.OnCheckClickListener {

    RecyclerView collectionRecycler;
    LinearLayout collection_check_all_layout;
    TextView foot_check_number;
    ImageView foot_check_all;
    LinearLayout collectionDelete;
    LinearLayout collectionShare;
    LinearLayout bottom_layout;

    TaobaoAuthLoginDialog Tdialog;
    private CollectionAdapter370 adapter;
    private View emptyView;
    private boolean isCheck = true;
    private int position = 0;
    private int number = 0;
    private TextPaint tp;

    /**
     * Holds only the most recent page received; the adapter keeps the accumulated rows.
     */
    ArrayList<CommodityDetails290> collectionList;
    DelDataDialog delDataDialog = null;
    /**
     * isEdit is read by onEvent, by the adapter constructor and by initData, so setEditStatus
     * changes the bottom bar and the first load only if it is called before those run.
     */
    private boolean isEdit = true;
    /**
     * Sent as the keyword parameter of every GetCollection request, set by setKeyWord and reset to
     * empty in onDestroyView.
     */
    private String keyWord = "";

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_collection, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onEvent() {
        if (isEdit) {
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            bottom_layout.setVisibility(View.GONE);
        }

        emptyView = getLayoutInflater().inflate(R.layout.view_empty_collect, null);
        // Set here and cleared in onDestroy, so it stays true from onEvent until the fragment is
        // destroyed.
        Variable.AuthShowStatus = true;
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView goMainView = emptyView.findViewById(R.id.go_main);
        TextView emptyText = emptyView.findViewById(R.id.empty_txt);
        tp = emptyText.getPaint();
        tp.setFakeBoldText(true);
        goMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view's button does not navigate by itself; it posts a GoMain event for
                // listeners of InternalMessage.
                InternalMessage.getInstance().eventMessage(LogicActions.getActionsSuccess("GoMain"), false, 0);
            }
        });
        collectionRecycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(getActivity(), false));
        adapter = new CollectionAdapter370(getActivity(), isEdit);
        collectionRecycler.setAdapter(adapter);
        // With a preload number of 5, the adapter asks for the next page once the list scrolls to
        // within five items of its end, which calls onLoadMoreRequested.
        adapter.setPreLoadNumber(5);
        adapter.setOnItemClickListener(this);
        adapter.setOnCheckClickListener(this);
        adapter.setOnLoadMoreListener(this, collectionRecycler);
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void initData() {
        if (isEdit) {
            // Only edit mode loads on its own; otherwise nothing is requested until setKeyWord is
            // called.
            showDialog();
            httpPost("");
        }
    }

    @Override
    public void mainMessage(Message msg) {
        if (msg.what == LogicActions.noAuthSuccessfulSuccess) {
            dismissDialog();
        }
        if (msg.what == LogicActions.ShareStatusSuccess) {
            // Only a share status whose arg1 is 1 reports the shareshop task; the reply arrives as
            // DayBuySuccess in handlerMessage and is rebroadcast as a ShareFinish event.
            if (msg.arg1 == 1) {
                paramMap.clear();
                paramMap.put("type", "shareshop");
                NetworkRequest.getInstance().POST(handler, paramMap, "DayBuy", HttpCommon.finishTask);
            }
        }
    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == LogicActions.GetCollectionSuccess) {
            collectionList = (ArrayList<CommodityDetails290>) msg.obj;
            if (collectionList.size() > 0) {
                // page decides between appending and replacing. For example, 10 items on page 2
                // are added after page 1, while page 1 replaces whatever was shown, which is how a
                // new keyword or a reload after deletion clears the old rows.
                if (page > 1) {
                    adapter.addData(collectionList);
                } else {
                    adapter.setNewData(collectionList);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty page stops further load-more calls. On page 1 the list is also emptied
                // so the empty view shows; on a later page the rows already loaded stay.
                adapter.loadMoreEnd();
                if (page == 1) {
                    adapter.setNewData(collectionList);
                }
            }
            adapter.setEmptyView(emptyView);
            // Recomputed after each page because appended rows change the total that the selected
            // count is compared with: 5 ticked of 5 shows check-all on, but after 10 unticked rows
            // arrive it turns off.
            selectedNums();
        }
        if (msg.what == LogicActions.CancelListCollectionSuccess) {
            // After a deletion the footer count is reset and the list reloads from page 1, so
            // removed rows disappear and later pages must be fetched again.
            toast(msg.obj + "");
            foot_check_number.setText("当前选中0个");
            page = 1;
            httpPost("");
        }
        // Runs for every message handled here, whichever branch matched.
        dismissDialog();
        if (msg.what == LogicActions.DayBuySuccess) {
            InternalMessage.getInstance().eventMessage(LogicActions.getActionsSuccess("ShareFinish"), false, 0);
        }
    }

    public void httpPost(String keyWord) {
        // paramMap is shared with the delete and share-task requests, so it is cleared first.
        // startindex is sent the page counter itself, and the keyword comes from the field, not
        // the argument.
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        paramMap.put("startindex", page + "");
        paramMap.put("keyword", this.keyWord);
        paramMap.put("pagesize", pageSize + "");
        NetworkRequest.getInstance().POST(handler, paramMap, "GetCollection", HttpCommon.GetCollection);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //进入商品详情界面
        CommodityDetails290 details = (CommodityDetails290) adapter.getData().get(position);
        // Expired goods are not opened; the user gets a toast instead.
        if (details.getIsEffective()) {
            startActivity(new Intent(getActivity(), CommodityActivity290.class)
                    .putExtra("shopId", details.getId())
                    .putExtra("source", "all")
                    .putExtra("sourceId", ""));
        } else {
            toast("商品优惠期已过期！");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request, and handlerMessage reads it to decide that the
        // reply is appended.
        page++;
        httpPost("");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collection_check_all_layout:
                // selectAll and selectNone call selectedNums, which recomputes isCheckedAll and
                // the icon from the data right after this branch sets them.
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
            case R.id.collection_delete://删除
                try {
                    JSONObject jsonObject;
                    JSONArray collectData = new JSONArray();
                    // Only the collectid of each ticked row is sent, as a JSON array of single-key
                    // objects.
                    for (CommodityDetails290 details : adapter.getData()) {
                        if (details.getCheck()) {
                            jsonObject = new JSONObject();
                            jsonObject.put("collectid", details.getCollectid());
                            collectData.put(jsonObject);
                        }
                    }
                    // Returning here creates neither the confirmation dialog nor a request when
                    // nothing is ticked.
                    if (collectData.length() == 0) {
                        toast("请先选择商品！");
                        return;
                    }
                    // The dialog is created once and reused. Its listener is replaced on every
                    // delete click, so it always captures the current collectData.
                    if (delDataDialog == null) {
                        delDataDialog = new DelDataDialog(getActivity());
                    }
                    delDataDialog.showDialog();
                    delDataDialog.setOnClickListener(new DelDataDialog.OnBtnClickListener() {
                        @Override
                        public void onClick(int btnType) {
                            // On btnType 1 the deletion is sent, and its reply,
                            // CancelListCollectionSuccess, resets the footer and reloads page 1.
                            if (btnType == 1) {
                                paramMap.clear();
                                paramMap.put("userid", login.getUserid());
                                paramMap.put("collectdata", collectData.toString());
                                NetworkRequest.getInstance().POST(handler, paramMap, "CancelListCollection", HttpCommon.CancelListCollection);
                                // The reply's handling closes the loading dialog.
                                showDialog();
                            } else {
                                dismissDialog();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.collection_share://分享
                // Sharing goes no further unless the storage permission check passes.
                if (!Utils.checkPermision(getActivity(), Utils.PERMISSION_STORAGE, false)) {
                    return;
                }
                // shareData only counts the ticked rows; the objects put in it are empty.
                JSONArray shareData = new JSONArray();
                for (CommodityDetails290 details : adapter.getData()) {
                    if (details.getCheck()) {
                        shareData.put(new JSONObject());
                    }
                }
                // Set before the checks below, so it changes even when the share is refused.
                Variable.isVisible = 0;
                if (shareData.length() == 0) {
                    toast("请先选择商品！");
                    return;
                }
                // Example: 10 ticked goods are refused with a toast, while 9 go on.
                if (shareData.length() > 9) {
                    toast("分享商品不能超过9件！");
                    return;
                }
                boolean one = false;
                ArrayList<String> imageList = new ArrayList<>();
                ArrayList<ShareInfo> shareInfos = new ArrayList<>();
                // A single expired ticked row aborts the whole share. imageList and shareInfos are
                // filled in the same order, so the n-th image belongs to the n-th ShareInfo.
                for (CommodityDetails290 details : adapter.getData()) {
                    if (details.getCheck()) {
                        if (!details.getIsEffective()) {
                            toast("请先取消失效的商品！");
                            return;
                        }
                        ShareInfo shareInfo = new ShareInfo();
                        one = true;
                        imageList.add(details.getImageUrl());
                        shareInfo.setName(details.getName());
                        shareInfo.setSales(details.getSales());
                        shareInfo.setMoney(details.getPrice());
                        shareInfo.setShopprice(details.getCost());
                        shareInfo.setDiscount(details.getSave());
                        shareInfo.setShortLink(details.getShareshortlink());
                        shareInfo.setRecommended(details.getDesc());
                        // cpsType is a JSON string. When it is missing or empty, the share type
                        // stays unset.
                        CpsType cpsType = JSON.parseObject(details.getCpsType(), CpsType.class);
                        if (cpsType != null) {
                            shareInfo.setType(cpsType.getCode());
                        }
                        shareInfos.add(shareInfo);
                    }
                }
                if (one) {
                    share(imageList, shareInfos);
                }
                break;
        }
    }

    private void share(ArrayList<String> imageList, ArrayList<ShareInfo> shareInfos) {
        // All ticked rows go into one WeChat share; the splice and tag values are passed to Share
        // as they are.
        ShareParams params = new ShareParams();
        params.setSplice(Share.SPLICE_ALL);
        params.setImage(imageList);
        params.setShareTag(1);
        params.setShareInfo(shareInfos);
        Share share = Share.getInstance(Share.WECHAT);
        share.initialize(params, 1);
        collectionShare.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Variable.AuthShowStatus = false;
    }

    @Override
    public void onData() {

    }

    @Override
    public void onCustomized() {

    }

    @Override
    public void onItemCheckClick(int position, CommodityDetails290 item, int status) {
        // status 0 toggles a single row; any other status toggles every row whose getDateTime
        // equals this item's.
        if (status == 0) {//单个选中并判断是否全部选中
            itemCheck(position, item);
        } else {
            // The item's current dateAll flag picks the direction. For example, a group of 3 with
            // dateAll true becomes 3 unticked rows with dateAll false.
            if (item.getDateAll()) {//全选，点击全不选
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getDateTime().equals(item.getDateTime())) {
                        adapter.getData().get(i).setCheck(false);
                        adapter.getData().get(i).setDateAll(false);
                    }
                }
            } else {//未全选，点击全选
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getDateTime().equals(item.getDateTime())) {
                        adapter.getData().get(i).setCheck(true);
                        adapter.getData().get(i).setDateAll(true);
                    }
                }
            }
            selectedNums();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirrors whether the footer shows the check-all icon, and is read by the check-all click to
     * choose between selectAll and selectNone.
     */
    private boolean isCheckedAll = false;

    /**
     * 动态显示底部状态栏选择商品数和全选按钮
     */
    private void selectedNums() {
        int selectedNums = adapter.getSelectedNums();
        // Example: 4 of 4 ticked turns check-all on, and 3 of 4 turns it off. An empty list gives
        // 0 >= 0 and is turned on here, then switched off by the zero check below.
        if (selectedNums >= adapter.getData().size()) {
            isCheckedAll = true;
            foot_check_all.setImageResource(R.mipmap.foot_check_bg);
        } else {
            isCheckedAll = false;
            foot_check_all.setImageResource(R.drawable.foot_uncheck_bg);
        }
        foot_check_number.setText("当前选中" + selectedNums + "个");
        if (selectedNums == 0) {
            isCheckedAll = false;
            foot_check_all.setImageResource(R.drawable.foot_uncheck_bg);
        }
    }

    /**
     * 判断是否选中日期下所有商品
     */
    private void isDateSelectAll(String date) {
        // countAll counts the rows of this date and countCheck the ticked ones among them.
        int countCheck = 0;
        int countAll = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getDateTime().equals(date)) {
                countAll++;
                if (adapter.getData().get(i).getCheck()) {
                    countCheck++;
                }
            }
        }
        // When every row of the date is ticked, the group flag is set. With 2 of 3 ticked, dateAll
        // is cleared on all three while their check states stay as they are.
        if (countAll == countCheck) {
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

    /**
     * 切换当前点击item的选中状态，并判断是否全选和其他
     */
    private void itemCheck(int adapterPosition, CommodityDetails290 item) {
        // The row at adapterPosition is toggled from item's own state, so both must refer to the
        // same row.
        if (item.getCheck()) {
            adapter.getData().get(adapterPosition).setCheck(false);
        } else {
            adapter.getData().get(adapterPosition).setCheck(true);
        }
        // The date group flag and the footer are recomputed from the toggled state before the list
        // is redrawn.
        isDateSelectAll(item.getDateTime());
        selectedNums();
        adapter.notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Only rows already loaded by paging are ticked; later pages arrive with their own state.
        for (CommodityDetails290 details : adapter.getData()) {
            details.setCheck(true);
            details.setDateAll(true);
        }
        selectedNums();
        adapter.notifyDataSetChanged();
    }

    /**
     * 全不选
     */
    public void selectNone() {
        for (CommodityDetails290 details : adapter.getData()) {
            details.setCheck(false);
            details.setDateAll(false);
        }
        // Unlike selectAll, the redraw comes before the footer update; both end with no row ticked
        // and check-all off.
        adapter.notifyDataSetChanged();
        selectedNums();
    }


    public void setEditStatus(boolean editStatus) {
        this.isEdit = editStatus;
    }

    public void setKeyWord(String keyWord) {
        // A new keyword restarts paging at page 1, so the reply replaces the list instead of
        // appending to it.
        this.page = 1;
        this.keyWord = keyWord;
        httpPost("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rebuilt view therefore requests data with an empty keyword until setKeyWord is called
        // again.
        this.keyWord = "";
    }
}
