/*
 * Shows one category of marketing posts, named by the "key" argument, in a paged list with
 * pull-to-refresh and load-more, for either browsing or keyword search. Requests go out through
 * httpPost, and their replies come back through handlerMessage, which either replaces or appends
 * adapter data depending on the shared page counter. Login results and share results arrive on
 * mainMessage, gated by static current-position fields of other screens, so only the visible
 * instance reacts. Item callbacks open an image viewer, a video player, the login screen or a
 * share request.
 */
package com.ralrora.assistantaz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.activity.AliAuthWebViewActivity;
import com.ralrora.assistantaz.activity.ImageActivity;
import com.ralrora.assistantaz.activity.LoginActivity;
import com.ralrora.assistantaz.activity.MainActivity;
import com.ralrora.assistantaz.activity.VideoActivity;
import com.ralrora.assistantaz.adapter.MarketingAdapter;
import com.ralrora.assistantaz.bean.Marketing;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.defined.LazyFragment;
import com.ralrora.assistantaz.dialog.OneKeyShareDialog;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.MyLayoutManager;
import com.ralrora.assistantaz.utils.ToastUtil;
import com.ralrora.assistantaz.utils.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class TwoFragment_Marketing extends LazyFragment implements PtrHandler,
        BaseQuickAdapter.RequestLoadMoreListener, MarketingAdapter.OnItemImageClickListener {

    /**
     * Holds the most recent reply object. It is overwritten by every MarketingSuccess message.
     */
    private Marketing marketing = new Marketing();
    private View emptyView;
    /**
     * Category key from the arguments. It is sent as the "type" request parameter and compared
     * with TwoFragment_MarketContent.currentFragmentName to decide whether this instance handles
     * share results.
     */
    private String type = "";
    /**
     * This instance's index, compared with TwoFragment_MarketContent.currentPos to tell whether it
     * is the one currently shown.
     */
    private int currPos = 0;
    private boolean isSearch = false;
    private String keyWord = "";

    RecyclerView fragmentTwoRecycler;
    PtrClassicFrameLayout loadMorePtrFrame;

    private MarketingAdapter adapter;
    /**
     * Set when a login succeeds while this instance is not the current one, so that onResume
     * reloads page 1 later instead.
     */
    private boolean loginRefreshFlag = false;
    /**
     * Makes the loading dialog appear only for the first page-1 request in this fragment object's
     * life. Later refreshes rely on the pull header.
     */
    private boolean isfirst=true;

    /**
     * Only stores the arguments in a Bundle. onData reads them back later, so currPos and type
     * keep their defaults until then.
     */
    public static TwoFragment_Marketing getInstance(int currPos, String key) {
        TwoFragment_Marketing fragment = new TwoFragment_Marketing();
        Bundle bundle = new Bundle();
        bundle.putInt("currPos", currPos);
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onData() {
        Bundle args = getArguments();
        if (args != null) {
            currPos = args.getInt("currPos");
            type = args.getString("key");
        }
    }

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_two_marketing, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onEvent() {
        //空布局 赋值
        emptyView = getLayoutInflater().inflate(R.layout.view_empty_mengquan, null);
        //防止空布局不能填充整屏
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The empty view is built once here and reattached by handlerMessage after every
        // successful load.
        TextView empty_txt = emptyView.findViewById(R.id.empty_txt);
        empty_txt.setText("暂无内容,请搜索");
        // In search mode the empty text gets a bottom margin. This depends on setSearchStatus
        // having been called before this method runs.
        if (isSearch) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) empty_txt.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, Utils.dipToPixel(R.dimen.dp_148));
            empty_txt.setLayoutParams(layoutParams);
        }
        fragmentTwoRecycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(getActivity(), false));
        adapter = new MarketingAdapter(getActivity());
        fragmentTwoRecycler.setAdapter(adapter);
        // Load-more fires when the list is scrolled to within one item of its end, and stays off
        // while the first page does not fill the screen.
        adapter.setPreLoadNumber(1);
        adapter.setOnLoadMoreListener(this, fragmentTwoRecycler);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemImageClickListener(this);
    }

    @Override
    public void onCustomized() {
        ptrFrameLayout();
    }

    //登录返回
    @Override
    public void onResume() {
        super.onResume();
        // A deferred reload runs only if all three static positions point at this screen at resume
        // time. Otherwise the flag stays set for a later resume.
        if (loginRefreshFlag) {
            if (currPos == TwoFragment_MarketContent.currentPos && MainActivity.currentPos == 3
                    && TwoFragment.currPos == 1) {
                loginRefreshFlag = false;
                page = 1;
                httpPost("");
            }
        }

    }

    @Override
    public void mainMessage(Message msg) {
        // Login success with arg1 other than 3 reloads page 1 at once if this instance is current.
        // Unlike onResume, this check does not look at MainActivity.currentPos.
        if (msg.what == LogicActions.LoginStatusSuccess) {
            boolean success = (boolean) msg.obj;
            if (success&&msg.arg1!=3) {
                if (currPos == TwoFragment_MarketContent.currentPos
                        && TwoFragment.currPos == 1) {
                    loginRefreshFlag = false;
                    page = 1;
                    httpPost("");
                } else {
                    loginRefreshFlag = true;
                }
            }
        }

        //一键分享成功
        if (msg.what == LogicActions.oneKeyShareSuccess && msg.arg1 == 1) {
            // Every instance receives the broadcast, but only the one whose type matches the
            // current fragment name parses the JSON reply and shows the dialog with its "msgstr"
            // text.
            if (type.equals(TwoFragment_MarketContent.currentFragmentName)) {
                dismissDialog();
                JSONObject object = JSON.parseObject(msg.obj.toString());
                String str = object.getString("msgstr");
                String url = object.getString("url");
                OneKeyShareDialog oneKeyShareDialog = new OneKeyShareDialog(getActivity(), str);
                oneKeyShareDialog.setOneKeyClickListener(new OneKeyShareDialog.OnOneKeyClickListener() {
                    @Override
                    public void onClick() {
                        if (oneKeyShareDialog != null && oneKeyShareDialog.isShowing()) {
                            oneKeyShareDialog.hideDialog();
                        }
                        // The button opens the reply's "url" in a web view with a title bar.
                        Intent intent = new Intent(getActivity(), AliAuthWebViewActivity.class);
                        intent.putExtra(Variable.webUrl, url);
                        intent.putExtra("isTitle", true);
                        startActivity(intent);
                    }
                });
                oneKeyShareDialog.show();
            }
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // Ends any running pull-to-refresh animation, whatever message arrived.
        loadMorePtrFrame.refreshComplete();
        if (msg.what == LogicActions.MarketingSuccess) {
            marketing = (Marketing) msg.obj;
            dismissDialog();
            // A non-empty page replaces the list when page is 1 and appends otherwise. For
            // example, after two load-more calls page is 3, so the items are added below the
            // earlier ones.
            if (marketing.getMarketingdata().size() > 0) {
                //不为空走适配器添加数据
                if (page > 1) {
                    adapter.addData(marketing.getMarketingdata());
                } else {
                    adapter.setNewData(marketing.getMarketingdata());
                }
                adapter.loadMoreComplete();
            } else {
                // An empty reply clears the list only on page 1, then marks load-more as finished
                // so no further pages are requested.
                if (page == 1) {
                    adapter.setNewData(marketing.getMarketingdata());
                }
                adapter.loadMoreEnd();
            }
            adapter.setEmptyView(emptyView);
        }

        //发圈结果提示
        if (msg.what == LogicActions.SendCircleMarketingSuccess) {
            // As with share results, only the instance whose type is the current fragment shows
            // the toast with the reply text.
            if (type.equals(TwoFragment_MarketContent.currentFragmentName)) {
                dismissDialog();
                ToastUtil.showImageToast(getActivity(), msg.obj + "", R.mipmap.toast_img);
            }
        }
    }

    /**
     * Builds a fresh parameter map on every call. startindex is the page number itself, not an
     * item offset, so page 2 is sent as "2", with three items per page. The reply is delivered to
     * handler as a MarketingSuccess message.
     */
    private void httpPost(String searchtime) {
        if (page == 1&&isfirst) {
            isfirst=false;
            showDialog();
        }
        paramMap = new HashMap<String, String>();
        paramMap.put("userid", login.getUserid());
        paramMap.put("type", type);
        paramMap.put("keyword", keyWord);
        paramMap.put("startindex", page + "");
        paramMap.put("searchtime", searchtime);
        paramMap.put("pagesize", "3");
        NetworkRequest.getInstance().POST(handler, paramMap, "Marketing", HttpCommon.Marketing);
    }

    private void ptrFrameLayout() {
        // Keeps the refresh header visible for at least 700 ms, even when the reply comes back
        // sooner.
        loadMorePtrFrame.setLoadingMinTime(700);
        loadMorePtrFrame.setHeaderView(loadView);
        loadMorePtrFrame.addPtrUIHandler(loadView);
        loadMorePtrFrame.setPtrHandler(this);
    }

    //recyclerview上拉
    @Override
    public void onLoadMoreRequested() {
        // Advances the page before the request, so handlerMessage sees page > 1 and appends the
        // results.
        page++;
        httpPost("");
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the recycler rather than the passed content view, so a pull starts a refresh only
        // when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragmentTwoRecycler, header);
    }

    //刷新
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Outside search, a pull always reloads page 1. In search mode with an empty keyword
        // nothing is requested, and the header is closed right away because no reply will arrive
        // to close it.
        if (!isSearch) {
            page = 1;
            httpPost("");
        } else if (keyWord.equals("")) {
            loadMorePtrFrame.refreshComplete();
        } else {
            page = 1;
            httpPost("");
        }

    }

    @Override
    protected void initData() {
        // Search instances load nothing on their own. Their first request comes from setKeyWord.
        if (!isSearch) {
            page = 1;
            httpPost("");
        }
    }

    //图片点击跳转界面
    @Override
    public void onItemImageClick(Marketing.MarketingList list, int pos) {
        // Entries are collected in the same order as the list's image URLs, so a click position
        // maps directly to an index unless a video takes the first slot.
        ArrayList<Marketing.MarketingList.ImageUrl> imglist = list.getImglist();//获取imglist
        int size = list.getImglist().size();
        ArrayList<String> listImg = new ArrayList<>();
        for (int j = 0; j < imglist.size(); j++) {
            listImg.add(imglist.get(j).getImgurl());//将imglist的imageurl遍历给到listImg
        }
        // With a video and more than one image, slot 0 is the video and images are shifted by one.
        // A click at pos 2 opens the viewer at index 1. A size of 0 also takes this branch.
        if (size != 1) {
            if (Objects.equals(list.getVideourl(), "")) {//如果视频Url为空，直接跳转至图片展示界面
                startActivity(new Intent(getActivity(), ImageActivity.class).
                        putStringArrayListExtra("imageList", listImg).
                        putExtra("position", pos));
            } else {
                if (pos != 0) {//多张图
                    startActivity(new Intent(getActivity(), ImageActivity.class).
                            putStringArrayListExtra("imageList", listImg).
                            putExtra("position", pos-1));
                } else {//视频
                    Intent intent = new Intent(getActivity(), VideoActivity.class);
                    intent.putExtra("videoUrl", list.getVideourl());
                    intent.putExtra("title", list.getContent());
                    startActivity(intent);
                }
            }
        } else {//只有一张图片
            // With exactly one image and a video URL, any click opens the video, whatever pos is.
            if (Objects.equals(list.getVideourl(), "")) {
                startActivity(new Intent(getActivity(), ImageActivity.class).
                        putStringArrayListExtra("imageList", listImg).
                        putExtra("position", pos));
            } else {
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra("videoUrl", list.getVideourl());
                intent.putExtra("title", list.getContent());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onOneKey(Marketing.MarketingList list) {
        // Logged-out users are sent to the login screen instead. When logged in, the map is
        // cleared so only marketingid is posted.
        if (DateStorage.getLoginStatus()) {
            showDialog();
            paramMap.clear();
            paramMap.put("marketingid", list.getMarketingid());
            NetworkRequest.getInstance().POST(handler, paramMap, "SendCircleMarketing", HttpCommon.SendCircleMarketing);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void childMessage(Message msg) {
    }

    //是否是搜索界面
    public void setSearchStatus(boolean isSearch) {
        this.isSearch = isSearch;
    }

    //搜索加载
    public void setKeyWord(String key) {
        // Resets to page 1 and stores the keyword before posting, because httpPost reads both
        // fields. A later pull-refresh reuses the same keyword.
        page = 1;
        this.keyWord = key;
        httpPost("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references. The keyword is cleared too, so a recreated view starts
        // with an empty search.
        ButterKnife.unbind(this);
        keyWord = "";
    }
}
