/*
 * Shows the user's collected messages in a pull-to-refresh list and lets a long press remove one.
 * Collections are paged from MsgService.queryCollect, pageSize at a time, going back from the
 * current time and using lastItem as the anchor of the next page. Each CollectInfo's JSON data is
 * rebuilt into an IMMessage so the session MsgAdapter can render it. The list field keeps the raw
 * entries behind those messages, and removeCollect looks them up there. fetchData runs once on
 * create, refreshData clears the anchor and reloads, and loadMoreData appends while an anchor is
 * set.
 */
package com.welmero.im.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.MenuDialog;
import com.netease.nim.uikit.common.ui.ptr2.PullToRefreshLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CollectInfo;
import com.netease.nimlib.sdk.msg.model.CollectInfoPage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.welmero.im.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CollectionListActivity extends UI {

    // View
    private PullToRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MsgAdapter adapter;
    /**
     * Raw collection entries for the loaded pages; removeCollect reads the id and create time it
     * needs from here, since the adapter only holds rebuilt messages.
     */
    private List<CollectInfo> list;

    /**
     * Kept as a field so the click listener created in showMenu can dismiss the dialog it belongs
     * to.
     */
    MenuDialog dialog;
    /**
     * A page that comes back with exactly this many entries is taken to mean more may follow and
     * enables load-more; a shorter page ends paging.
     */
    private int pageSize = 20;
    /**
     * Anchor of the next page: the last entry of the latest full page, null until one has loaded
     * and again after refreshData clears it.
     */
    private CollectInfo lastItem;

    /**
     * No extras are passed; everything shown is queried once the activity is created.
     */
    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, CollectionListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_list);
        // 初始化
        initViews();
        // 拉取数据
        fetchData();
    }

    /**
     * Load-more starts disabled here and is switched on only after a full page arrives.
     */
    private void initViews() {
        findView(R.id.title_back_iv).setOnClickListener(v -> finish());
        ((TextView) findView(R.id.title_name_tv)).setText("我的收藏");

        swipeRefreshLayout = findView(R.id.swipe_refresh);
        // Only pull-down is used; paging goes through the adapter's load-more, so
        // onPullUpToRefresh does nothing.
        swipeRefreshLayout.setPullUpEnable(false);
        swipeRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh() {

            }
        });
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The session message adapter is reused to draw collections, with a Container built from
        // this activity and null for its other arguments.
        adapter = new MsgAdapter(recyclerView, null, new Container(this, null, null, null));
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_list_view, null));
        adapter.setEnableLoadMore(false);
        adapter.setEventListener(new MsgAdapter.BaseViewHolderEventListener() {
            @Override
            public boolean onViewHolderLongClick(View clickView, View viewHolder, IMMessage item) {
                showMenu(item);
                // The menu is shown first, then the long press goes on to the default handling,
                // whose return value is passed back.
                return super.onViewHolderLongClick(clickView, viewHolder, item);
            }
        });
        adapter.setOnLoadMoreListener(() -> loadMoreData());
        recyclerView.setAdapter(adapter);
    }

    /**
     * The dialog is dismissed whichever option is pressed; only the first option starts removal of
     * the pressed message.
     */
    private void showMenu(IMMessage message) {
        List<String> list = new ArrayList<>();
        list.add("取消收藏");
        list.add("取消");
        dialog = new MenuDialog(this, list, new MenuDialog.MenuDialogOnButtonClickListener() {
            @Override
            public void onButtonClick(String text) {
                if ("取消收藏".equals(text)) {
                    removeCollect(message);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Initial load of up to pageSize entries older than now, starting from lastItem (null on the
     * first call). Example with pageSize 20: 20 entries back sets lastItem to the twentieth and
     * enables load-more; 7 back fills the list and disables it. Failures are ignored, so the empty
     * view stays.
     */
    private void fetchData() {
        NIMClient.getService(MsgService.class).queryCollect(lastItem, new Date().getTime(), pageSize, QueryDirectionEnum.QUERY_OLD)
                .setCallback(new RequestCallback<CollectInfoPage>() {
                    @Override
                    public void onSuccess(CollectInfoPage param) {
                        list = param.getCollectList();
                        // Set before the checks below; a null list turns into null data for the
                        // adapter.
                        adapter.setNewData(collectListToIMMsgList(list));
                        if (list == null || list.isEmpty()) {
                            adapter.setEnableLoadMore(false);
                        } else if (param.getCollectList().size() == pageSize) {
                            adapter.setEnableLoadMore(true);
                            // Remembered only for a full page, so loadMoreData has somewhere to
                            // continue from.
                            lastItem = list.get(list.size() - 1);
                        } else {
                            adapter.setEnableLoadMore(false);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    /**
     * Reloads from the top: load-more is turned off and the anchor cleared before the query, so it
     * starts again from the newest entries. The refresh spinner is stopped on success, failure and
     * exception alike.
     */
    private void refreshData() {
        adapter.setEnableLoadMore(false);
        lastItem = null;
        NIMClient.getService(MsgService.class).queryCollect(lastItem, new Date().getTime(), pageSize, QueryDirectionEnum.QUERY_OLD)
                .setCallback(new RequestCallback<CollectInfoPage>() {
                    @Override
                    public void onSuccess(CollectInfoPage param) {
                        swipeRefreshLayout.setRefreshing(false);
                        // An empty or missing result keeps the rows already shown and only turns
                        // off load-more.
                        if (param == null || param.getCollectList() == null || param.getCollectList().isEmpty()) {
                            adapter.setEnableLoadMore(false);
                        } else if (param.getCollectList().size() == pageSize) {
                            list = param.getCollectList();
                            adapter.setNewData(collectListToIMMsgList(list));
                            adapter.setEnableLoadMore(true);
                            lastItem = list.get(list.size() - 1);
                        } else {
                            list = param.getCollectList();
                            adapter.setNewData(collectListToIMMsgList(list));
                            adapter.setEnableLoadMore(false);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Appends the page after lastItem to both list and the adapter data. A full page moves the
     * anchor to its last entry and completes the load; a short or empty page ends load-more;
     * failure and exception are reported to the adapter with loadMoreFail.
     */
    private void loadMoreData() {
        // With no anchor there is no next page to ask for.
        if (lastItem == null) {
            return;
        }
        NIMClient.getService(MsgService.class).queryCollect(lastItem, new Date().getTime(), pageSize, QueryDirectionEnum.QUERY_OLD)
                .setCallback(new RequestCallback<CollectInfoPage>() {
                    @Override
                    public void onSuccess(CollectInfoPage param) {
                        if (param == null || param.getCollectList() == null || param.getCollectList().isEmpty()) {
                            adapter.loadMoreEnd(adapter.getData(), false);
                        } else if (param.getCollectList().size() == pageSize) {
                            list.addAll(param.getCollectList());
                            // Added to getData() directly rather than through setNewData, so rows
                            // already shown stay in place.
                            adapter.getData().addAll(collectListToIMMsgList(param.getCollectList()));
                            adapter.loadMoreComplete();
                            // The anchor moves to the last entry of this page; a short page leaves
                            // it where it was.
                            lastItem = param.getCollectList().get(param.getCollectList().size() - 1);
                        } else {
                            list.addAll(param.getCollectList());
                            adapter.getData().addAll(collectListToIMMsgList(param.getCollectList()));
                            adapter.loadMoreEnd(adapter.getData(), false);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code) {
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Rebuilds each entry's stored JSON into a message, keeping order. Returns null, not an empty
     * list, for null input.
     */
    private List<IMMessage> collectListToIMMsgList(List<CollectInfo> list) {
        List<IMMessage> messages = null;
        if (list != null) {
            messages = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                IMMessage msg = MessageBuilder.createFromJson(list.get(i).getData());
                messages.add(msg);
            }
        }
        return messages;
    }

    /**
     * Finds the first entry whose unique id equals the message's uuid and asks the SDK to delete
     * it by id and create time. On success a toast confirms and the message is dropped from the
     * adapter's rows; on failure a toast shows the code.
     */
    private void removeCollect(IMMessage message) {
        if (message == null || list == null) {
            return;
        }
        List<Pair<Long, Long>> deleteList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CollectInfo info = list.get(i);
            if (info.getUniqueId().equals(message.getUuid())) {
                deleteList.add(Pair.create(info.getId(), info.getCreateTime()));
                // Only the first match is sent for deletion.
                break;
            }
        }
        NIMClient.getService(MsgService.class).removeCollect(deleteList).setCallback(new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                ToastHelper.showToast(CollectionListActivity.this, "取消收藏成功");
                // The same IMMessage object that was long-pressed is removed, so it matches the
                // row on screen.
                adapter.getData().remove(message);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code) {
                ToastHelper.showToast(CollectionListActivity.this, "取消收藏失败：" + code);
            }

            @Override
            public void onException(Throwable throwable) {
                ToastHelper.showToast(CollectionListActivity.this, "取消收藏失败");
            }
        });
    }
}
