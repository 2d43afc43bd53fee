/*
 * Shows the user's saved goods from several shopping platforms in a paged list, with a bottom bar
 * for selecting, deleting and sharing them. onInit binds views and click handlers, onEvent builds
 * the adapter and empty view from the edit flag, and initData makes the first request in edit
 * mode. handlerMessage receives list and delete results and refreshes the selection bar each time.
 * Item checks, date-group toggles and select-all all change the check and dateAll flags on the
 * adapter's own data items, then recount through selectedNums.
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

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.adapter.CollectionAdapter370;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.bean.CpsType;
import com.ralrora.assistantaz.bean.ShareInfo;
import com.ralrora.assistantaz.bean.ShareParams;
import com.ralrora.assistantaz.defined.LazyFragment;
import com.ralrora.assistantaz.dialog.DelDataDialog;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.MyLayoutManager;
import com.ralrora.assistantaz.utils.Share;
import com.ralrora.assistantaz.utils.Utils;

import java.util.ArrayList;

/**
 * 拼多多、京东、唯品会、苏宁、考拉的收藏：分页加载，按条或按日期选择，批量删除或分享。
 * 与 CollectionFragment370 相同：编辑状态须在视图建立前设置，非编辑状态下由 setKeyWord 发起第一次请求。
 */
public class CollectionFragmentPJW extends LazyFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, CollectionAdapter370.OnCheckClickListener, View.OnClickListener {

    RecyclerView collectionRecycler;
    TextView foot_check_number;
    ImageView foot_check_all;
    LinearLayout collectionShare;
    LinearLayout bottom_layout;

    private CollectionAdapter370 adapter;
    private View emptyView;
    private boolean isCheckedAll = false;
    /**
     * True shows the bottom bar and loads on first visibility; false leaves loading to setKeyWord.
     */
    private boolean isEdit = true;
    /**
     * Sent as the keyword parameter on every list request and cleared when the view is destroyed.
     */
    private String keyWord = "";
    /**
     * Created on the first delete tap and reused after that.
     */
    DelDataDialog delDataDialog = null;

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_collection, null);
        collectionRecycler = view.findViewById(R.id.collection_recycler);
        foot_check_number = view.findViewById(R.id.foot_check_number);
        foot_check_all = view.findViewById(R.id.foot_check_all);
        collectionShare = view.findViewById(R.id.collection_share);
        bottom_layout = view.findViewById(R.id.bottom_layout);
        // The whole check-all row toggles selection, not only its icon.
        view.findViewById(R.id.collection_check_all_layout).setOnClickListener(this);
        view.findViewById(R.id.collection_delete).setOnClickListener(this);
        collectionShare.setOnClickListener(this);
        return view;
    }

    @Override
    public void onEvent() {
        // The edit flag is read only here, so changing it later does not show or hide the bar.
        bottom_layout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        emptyView = getLayoutInflater().inflate(R.layout.view_empty_collect, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) emptyView.findViewById(R.id.empty_txt)).getPaint().setFakeBoldText(true);
        emptyView.findViewById(R.id.go_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The go-main button only broadcasts the GoMain action; this fragment does nothing
                // else with it.
                InternalMessage.getInstance().eventMessage(LogicActions.getActionsSuccess("GoMain"), false, 0);
            }
        });
        collectionRecycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(getActivity(), false));
        adapter = new CollectionAdapter370(getActivity(), isEdit);
        collectionRecycler.setAdapter(adapter);
        // Asks for the next page when five items remain before the end of the list.
        adapter.setPreLoadNumber(5);
        adapter.setOnItemClickListener(this);
        adapter.setOnCheckClickListener(this);
        adapter.setOnLoadMoreListener(this, collectionRecycler);
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void initData() {
        // 非编辑状态（搜索页）由 setKeyWord 加载
        if (isEdit) {
            // Edit mode loads here; in search mode this hook sends no request.
            showDialog();
            httpGet();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == LogicActions.GetCpsCollectionSuccess) {
            // msg.obj is taken to be a list of CommodityDetails290; another type fails this cast.
            ArrayList<CommodityDetails290> list = (ArrayList<CommodityDetails290>) msg.obj;
            // 第 1 页替换列表，之后的页追加；空页结束加载更多
            if (list.size() > 0) {
                // For example page 1 with ten items replaces the list, page 3 with ten appends,
                // page 3 with none ends loading and keeps the list, and page 1 with none clears it
                // so the empty view shows.
                if (page > 1) {
                    adapter.addData(list);
                } else {
                    adapter.setNewData(list);
                }
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
                if (page == 1) {
                    adapter.setNewData(list);
                }
            }
            // The empty view is attached only once a response arrives, so it never appears before
            // the first reply.
            adapter.setEmptyView(emptyView);
            // Recounting after each page keeps the footer and check-all icon in step with the new
            // list length.
            selectedNums();
        }
        if (msg.what == LogicActions.DelCpsCollectionSuccess) {
            toast(msg.obj + "");
            // After a delete the list reloads from page 1, replacing the old rows.
            page = 1;
            httpGet();
        }
        // Runs for every message, so any reply closes the progress indicator.
        dismissDialog();
    }

    private void httpGet() {
        // paramMap is shared with the delete request, so it is cleared first to keep collectIds
        // out of list requests.
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        paramMap.put("page", page + "");
        paramMap.put("pagesize", pageSize + "");
        paramMap.put("keyword", keyWord);
        // The reply is expected back in handlerMessage as GetCpsCollectionSuccess.
        NetworkRequest.getInstance().GETNew(handler, paramMap, "GetCpsCollection", HttpCommon.GetCpsCollection);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommodityDetails290 details = (CommodityDetails290) adapter.getData().get(position);
        // Only items still in effect open the detail page; others only toast.
        if (details.getIsEffective()) {
            // The platform code parsed from the item's cpsType JSON is passed on as the type
            // extra.
            CpsType cpsType = JSON.parseObject(details.getCpsType(), CpsType.class);
            startActivity(new Intent().setClassName(getActivity(), "com.ralrora.assistantaz.activity.CommodityActivityPJW")
                    .putExtra("GoodsId", details.getId())
                    .putExtra("type", cpsType.getCode()));
        } else {
            toast("商品优惠期已过期！");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page grows before the request; setKeyWord and a delete reset it to 1.
        page++;
        httpGet();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collection_check_all_layout:
                // Flips the stored state and applies it to every loaded item.
                if (isCheckedAll) {
                    isCheckedAll = false;
                    selectNone();
                } else {
                    isCheckedAll = true;
                    selectAll();
                }
                break;
            case R.id.collection_delete:
                // 选中的收藏 id 用逗号连接，如 "3,7"
                StringBuilder ids = new StringBuilder();
                for (CommodityDetails290 details : adapter.getData()) {
                    if (details.getCheck()) {
                        // A comma goes in only once the builder already holds an id, so there is
                        // none at either end.
                        ids.append(ids.length() > 0 ? "," : "").append(details.getCollectid());
                    }
                }
                // With nothing selected no dialog opens.
                if (ids.length() == 0) {
                    toast("请先选择商品！");
                    return;
                }
                if (delDataDialog == null) {
                    delDataDialog = new DelDataDialog(getActivity());
                }
                delDataDialog.showDialog();
                // The listener is replaced on every delete tap, so confirming always sends the ids
                // gathered on this tap.
                delDataDialog.setOnClickListener(new DelDataDialog.OnBtnClickListener() {
                    @Override
                    public void onClick(int btnType) {
                        // Only confirm sends the request; cancel just closes the dialog.
                        if (btnType == 1) {
                            paramMap.clear();
                            paramMap.put("userid", login.getUserid());
                            paramMap.put("collectIds", ids.toString());
                            NetworkRequest.getInstance().GETNew(handler, paramMap, "DelCpsCollection", HttpCommon.DelCpsCollection);
                            showDialog();
                        }
                    }
                });
                break;
            case R.id.collection_share:
                // Sharing stops here when the storage permission check fails.
                if (!Utils.checkPermision(getActivity(), Utils.PERMISSION_STORAGE, false)) {
                    return;
                }
                ArrayList<String> imageList = new ArrayList<>();
                ArrayList<ShareInfo> shareInfos = new ArrayList<>();
                int checked = adapter.getSelectedNums();
                // This is reset before the count checks, so it also happens when those checks stop
                // the share.
                Variable.isVisible = 0;
                if (checked == 0) {
                    toast("请先选择商品！");
                    return;
                }
                // At most nine items can be shared; ten or more are refused before any data is
                // gathered.
                if (checked > 9) {
                    toast("分享商品不能超过9件！");
                    return;
                }
                for (CommodityDetails290 details : adapter.getData()) {
                    if (details.getCheck()) {
                        // One checked expired item stops the whole share, even after earlier items
                        // were gathered.
                        if (!details.getIsEffective()) {
                            toast("请先取消失效的商品！");
                            return;
                        }
                        ShareInfo shareInfo = new ShareInfo();
                        // Images and share entries are added in the same order, so index i of one
                        // matches index i of the other.
                        imageList.add(details.getImageUrl());
                        shareInfo.setName(details.getName());
                        shareInfo.setSales(details.getSales());
                        shareInfo.setMoney(details.getPrice());
                        shareInfo.setShopprice(details.getCost());
                        shareInfo.setDiscount(details.getSave());
                        shareInfo.setShortLink(details.getShareshortlink());
                        shareInfo.setRecommended(details.getDesc());
                        // The type is set only when the item has a cpsType string; otherwise it
                        // stays unset.
                        if (details.getCpsType() != null) {
                            shareInfo.setType(JSON.parseObject(details.getCpsType(), CpsType.class).getCode());
                        }
                        shareInfos.add(shareInfo);
                    }
                }
                ShareParams params = new ShareParams();
                params.setSplice(Share.SPLICE_ALL);
                params.setImage(imageList);
                params.setShareTag(1);
                params.setShareInfo(shareInfos);
                Share.getInstance(Share.WECHAT).initialize(params, 1);
                break;
        }
    }

    @Override
    public void onItemCheckClick(int position, CommodityDetails290 item, int status) {
        // Status 0 is a tap on one item's box; any other status is a tap on the date group's box.
        if (status == 0) {
            // 单个选中，再判断该日期是否全选
            adapter.getData().get(position).setCheck(!item.getCheck());
            // Toggling one item can complete or break its date group, so the group flag is
            // recomputed.
            isDateSelectAll(item.getDateTime());
        } else {
            // 日期全选或全不选
            boolean check = !item.getDateAll();
            for (CommodityDetails290 details : adapter.getData()) {
                if (details.getDateTime().equals(item.getDateTime())) {
                    details.setCheck(check);
                    details.setDateAll(check);
                }
            }
        }
        selectedNums();
        // A full refresh, since a group toggle can change many rows at once.
        adapter.notifyDataSetChanged();
    }

    /**
     * 判断是否选中日期下所有商品
     */
    private void isDateSelectAll(String date) {
        // The first pass checks whether every item with this date is selected, and the second
        // writes that answer onto all of them; with two items on a date and one checked, both get
        // false.
        boolean all = true;
        for (CommodityDetails290 details : adapter.getData()) {
            if (details.getDateTime().equals(date) && !details.getCheck()) {
                all = false;
            }
        }
        for (CommodityDetails290 details : adapter.getData()) {
            if (details.getDateTime().equals(date)) {
                details.setDateAll(all);
            }
        }
    }

    /**
     * 底部栏的选中数和全选图标
     */
    private void selectedNums() {
        int selectedNums = adapter.getSelectedNums();
        // Selection counts as all only when something is selected and the count reaches the list
        // size; three of three gives true, and an empty list gives false.
        isCheckedAll = selectedNums > 0 && selectedNums >= adapter.getData().size();
        foot_check_all.setImageResource(isCheckedAll ? R.mipmap.foot_check_bg : R.drawable.foot_uncheck_bg);
        foot_check_number.setText("当前选中" + selectedNums + "个");
    }

    /**
     * Setting dateAll as well keeps each date header in step with its items.
     */
    public void selectAll() {
        for (CommodityDetails290 details : adapter.getData()) {
            details.setCheck(true);
            details.setDateAll(true);
        }
        selectedNums();
        adapter.notifyDataSetChanged();
    }

    public void selectNone() {
        for (CommodityDetails290 details : adapter.getData()) {
            details.setCheck(false);
            details.setDateAll(false);
        }
        selectedNums();
        adapter.notifyDataSetChanged();
    }

    /**
     * Only stores the flag; it takes effect when onEvent builds the view, so call this before
     * then.
     */
    public void setEditStatus(boolean editStatus) {
        this.isEdit = editStatus;
    }

    public void setKeyWord(String keyWord) {
        // A new keyword starts again at page 1 and requests at once, whether or not the fragment
        // is visible yet.
        this.page = 1;
        this.keyWord = keyWord;
        httpGet();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a rebuilt view does not request with the previous search keyword.
        this.keyWord = "";
    }

    /**
     * Required hooks from the base fragment that need no work here.
     */
    @Override
    public void mainMessage(Message msg) {
    }

    @Override
    public void childMessage(Message msg) {
    }

    @Override
    public void onData() {
    }

    @Override
    public void onCustomized() {
    }
}
