/*
 * Shows the mine tab. Based on login status it switches between the guest block and the user
 * block. When logged in it fetches MineInfo and paints it through showInfo, merging in values
 * saved on the data-set page. onEvent builds four tool grids and asks for MineTools once, while
 * refresh runs at start, on a pull and after a login change. Replies arrive in handlerMessage and
 * app-wide events in mainMessage. The last MineInfo is kept in info so onResume can repaint
 * without a request, and every request reuses the inherited paramMap, cleared before each one.
 */
package com.ralrora.assistantaz.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.activity.LoginActivity;
import com.ralrora.assistantaz.activity.ModifyPasswordActivity;
import com.ralrora.assistantaz.activity.SystemActivity;
import com.ralrora.assistantaz.activity.TempDataSetActivity;
import com.ralrora.assistantaz.activity.WebViewActivity;
import com.ralrora.assistantaz.activity.WithdrawalsNewActivity;
import com.ralrora.assistantaz.adapter.MineToolAdapter;
import com.ralrora.assistantaz.bean.H5Link;
import com.ralrora.assistantaz.bean.MineInfo;
import com.ralrora.assistantaz.bean.MineTool;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.defined.BaseFragment;
import com.ralrora.assistantaz.defined.PtrClassicRefreshLayout;
import com.ralrora.assistantaz.dialog.TaskDMBDialog;
import com.ralrora.assistantaz.im.WalletEntry;
import com.ralrora.assistantaz.im.activity.RechargeCenterActivity;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.MyLayoutManager;
import com.ralrora.assistantaz.utils.Utils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 我的：未登录时显示游客部分和登录入口；登录后显示用户、邀请码和收益（一次 MineInfo 请求），
 * 数据设置页保存过的用户资料和收益总览代替服务器的。工具宫格列出服务器的工具入口，按 Utils.getJumpType 打开。
 * 设置入口打开登录密码设置。登录状态变化时刷新，系统消息已读时去掉未读点，分享任务完成时弹出任务说明。
 * 充值、提现按钮打开 IM 钱包的充值（带服务器的钱包信息）和提现。
 */
public class FiveFragment_Agent280 extends BaseFragment implements PtrHandler {
    /** 邀请升级网页的类型 */
    static final String H5_INVITE = "12";
    /** 分享商品任务 */
    static final String TASK_SHARE = "shareshop";
    /** 工具宫格每行个数 */
    private static final int GRID_SPAN = 4;
    /** 钱包充值 */
    private static final int REQUEST_RECHARGE = 11;

    /**
     * View fields bound by ButterKnife.bind in onInit; they are null until then, so onEvent,
     * refresh and the message handlers depend on onInit having run first.
     */
    ImageView fragmentFiveImage;
    TextView fragmentFiveName;
    TextView fragmentFiveAgentTodayText;
    TextView fragmentFiveAgentCurrentText;
    TextView fragmentFiveAgentLastText;
    ImageView fragmentFiveNews;
    FrameLayout fragment_five_news_layout;
    View fragmentFiveUnread;
    View fragmentFiveUnread1;
    ImageView fragmentFiveNews1;
    ImageView fragmentFiveAgentSetting1;
    ImageView fragment_five_setting;
    ScrollView fragmentFiveScroll;
    LinearLayout fragmentFiveTitle;
    View change_gb1;
    View change_gb2;
    View rechargeBtn;
    View rank_layout;
    TextView fragmentFiveInvitation;
    ImageView fragmentFiveAgentTypeImage;
    TextView fragmentFiveAgentTypeText;
    TextView fragmentFiveTouristVipUp;
    TextView fragmentFiveTouristVipUpOne;
    TextView fragmentFiveTouristVipUpTwo;
    TextView fragmentFiveCopy;
    LinearLayout invite_code_layout;
    LinearLayout fragmentFiveAgentUser;
    PtrClassicRefreshLayout loadMorePtrFrame;
    FrameLayout fragment_five_news_top;
    View statusBar;
    View statusBar1;
    TextView yaoqingma;
    View copy_txt;
    View fragmentFiveTitleBackground;
    View view_split;
    ImageView fragmentFiveAgentTitleAvatar;
    TextView fragment_five_agent_title_text_name;
    TextView fragment_can_draw;
    View locationLayout;
    LinearLayout withdraw_money_layout;
    FrameLayout fragment_five_image_bg;
    LinearLayout fragment_five_agent_user_layout;
    LinearLayout fragment_five_tourist_vip_up_layout;
    LinearLayout fragment_five_tourist_vip_up_layout_pp;
    LinearLayout icon_list_firstlayout;
    LinearLayout icon_list_secondlayout;
    LinearLayout earn_layout;
    View earn_layout_new;
    View brand_content_layout_hs;
    View bigbrand_head_recycler;
    View slide_seek;
    View earn_tv_new;
    TextView fragment_five_tourist_login;
    View app_icon_layout;
    View rank_iv;
    LinearLayout vip_layout;
    View fragment_five_arrow;
    View fragment_five_agent_title_money_total;
    FrameLayout personal_bg_iv_layout;
    View personal_bg_iv_unloginlayout;
    ImageView personal_bg_iv;
    RecyclerView fragment_five_agent_grid_one;
    RecyclerView fragment_five_agent_grid_two;
    RecyclerView fragment_five_agent_grid_three;
    RecyclerView fragment_five_agent_grid_earn;
    View fragmentFiveAgentWeb;
    TextView up_shop_menber;
    View headerFragmentOneNewSixBanner;
    View header_fragment_one_new_banner_layout;
    TextView tuiguang;
    TextView yugu01;
    TextView yugu02;
    TextView yugu03;
    TextView click_login_txt;
    TextView money_flag_txt;
    View fragment_grid_four;
    View service_tv;
    TextView earn_tv;

    /** 宫格名（MineTool.grid）对应的适配器 */
    private final List<String> gridNames = Arrays.asList("one", "two", "three", "earn");
    /**
     * One adapter per grid, added in onEvent in the same order as gridNames, so showTools can pair
     * gridNames.get(i) with gridAdapters.get(i).
     */
    private final List<MineToolAdapter> gridAdapters = new ArrayList<>();
    /** 服务器最近一次给的用户和收益；未登录时为 null */
    private MineInfo info;

    @Override
    public void onData() {
    }

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_five_agent280, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onEvent() {
        // A height of 0 or less leaves the layout's own status bar height in place.
        if (Variable.statusBarHeight > 0) {
            statusBar.getLayoutParams().height = Variable.statusBarHeight;
        }
        // Keeps the pull header visible for at least 700 ms even when the reply comes back sooner.
        loadMorePtrFrame.setLoadingMinTime(700);
        loadMorePtrFrame.setHeaderView(loadView);
        loadMorePtrFrame.addPtrUIHandler(loadView);
        // This fragment decides when a pull may start (checkCanDoRefresh) and what it reloads
        // (onRefreshBegin).
        loadMorePtrFrame.setPtrHandler(this);
        // The array order one, two, three, earn must match gridNames, because each adapter is
        // stored at the same index.
        for (RecyclerView grid : new RecyclerView[]{fragment_five_agent_grid_one, fragment_five_agent_grid_two,
                fragment_five_agent_grid_three, fragment_five_agent_grid_earn}) {
            MineToolAdapter adapter = new MineToolAdapter(getActivity());
            // Every tool opens through Utils.getJumpType with its own jump type, link, login flag,
            // id and name.
            adapter.setOnItemClickListener((a, v, position) -> {
                MineTool tool = (MineTool) a.getItem(position);
                Utils.getJumpType(getActivity(), tool.getJumptype(), tool.getLink(), tool.getNeedlogin(), tool.getId(), tool.getName(), "");
            });
            grid.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(getActivity(), GRID_SPAN));
            // Nested scrolling is off so the grids do not scroll on their own inside the outer
            // scroll view.
            grid.setNestedScrollingEnabled(false);
            grid.setAdapter(adapter);
            gridAdapters.add(adapter);
        }
        // paramMap is shared by every request in this fragment; clearing it drops keys such as
        // userid or type left from the previous call.
        paramMap.clear();
        // The tool list is requested only here; pulls call refresh alone, so they do not reload
        // the grids.
        NetworkRequest.getInstance().POST(handler, paramMap, "MineTools", HttpCommon.MineTools);
        // refresh also covers the logged-out case, so the first screen matches the login state
        // either way.
        refresh();
    }

    @Override
    public void onCustomized() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从数据设置页回来时显示保存的数据
        if (info != null) {
            showInfo();
        }
    }

    /** 按登录状态显示游客部分或用户部分；已登录时向服务器取用户和收益 */
    private void refresh() {
        // Login status is read from storage on every call, so a pull and a LoginStatusSuccess
        // event both see the current state.
        boolean logged = DateStorage.getLoginStatus();
        fragment_five_tourist_vip_up_layout.setVisibility(logged ? View.GONE : View.VISIBLE);
        fragmentFiveTouristVipUp.setVisibility(logged ? View.GONE : View.VISIBLE);
        fragmentFiveAgentUser.setVisibility(logged ? View.VISIBLE : View.GONE);
        earn_layout.setVisibility(logged ? View.VISIBLE : View.GONE);
        // Logged out: info is cleared so onResume stops repainting old user data, the pull
        // indicator is ended here because no request is sent, and only the guest upgrade entry
        // stays visible.
        if (!logged) {
            info = null;
            fragment_five_tourist_vip_up_layout_pp.setVisibility(View.VISIBLE);
            up_shop_menber.setVisibility(View.GONE);
            fragment_five_agent_title_text_name.setText(R.string.tab_mine);
            fragmentFiveImage.setImageResource(R.drawable.image_placeholder);
            fragmentFiveAgentTitleAvatar.setImageResource(R.drawable.image_placeholder);
            showUnread(false);
            loadMorePtrFrame.refreshComplete();
            return;
        }
        // Logged in: the pull indicator stays until handlerMessage sees MineInfoSuccess or Failed.
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        NetworkRequest.getInstance().POST(handler, paramMap, "MineInfo", HttpCommon.MineInfo);
    }

    /** 显示用户和收益：数据设置页保存过的字段代替服务器的 */
    private void showInfo() {
        // Both maps must be non-null because saved reads them directly; info must also be set,
        // which holds after MineInfoSuccess and behind onResume's null check.
        Map<String, String> user = DateStorage.getTempData(TempDataSetActivity.SECTION_USER);
        Map<String, String> total = DateStorage.getTempData(TempDataSetActivity.SECTION_TOTAL);
        // For example, a saved nick_name of "Ann" wins over the server name, while a missing or
        // empty one falls back to info.getUsername().
        String name = saved(user, "nick_name", info.getUsername());
        fragmentFiveName.setText(name);
        fragment_five_agent_title_text_name.setText(name);
        String avatar = saved(user, "user_image", info.getUserpicurl());
        Utils.displayImage(getActivity(), avatar, fragmentFiveImage);
        Utils.displayImage(getActivity(), avatar, fragmentFiveAgentTitleAvatar);
        fragmentFiveInvitation.setText(saved(user, "invite_code", info.getInvitecode()));
        // The user type label always comes from the server; there is no saved override for it.
        fragmentFiveAgentTypeText.setText(Variable.getUserTypeName(info.getUsertype()));
        fragment_can_draw.setText(saved(total, "can_withdraw", info.getWithdrawable()));
        fragmentFiveAgentTodayText.setText(saved(total, "today_money", info.getToday()));
        fragmentFiveAgentCurrentText.setText(saved(total, "month_money", info.getMonth()));
        fragmentFiveAgentLastText.setText(saved(total, "last_money", info.getLastmonth()));
        // 普通会员可以升级店主
        boolean member = "3".equals(info.getUsertype());
        fragment_five_tourist_vip_up_layout_pp.setVisibility(member ? View.VISIBLE : View.GONE);
        up_shop_menber.setVisibility(member ? View.VISIBLE : View.GONE);
        // Any positive unread count shows both red dots; mainMessage sets it to 0 in info once a
        // message is read.
        showUnread(info.getUnread() > 0);
    }

    /**
     * Returns the saved value unless it is null or empty, in which case the server value is
     * returned unchanged, even if that is null.
     */
    private static String saved(Map<String, String> fields, String key, String server) {
        String value = fields.get(key);
        return TextUtils.isEmpty(value) ? server : value;
    }

    /**
     * Both unread dots always share one visibility.
     */
    private void showUnread(boolean unread) {
        fragmentFiveUnread.setVisibility(unread ? View.VISIBLE : View.GONE);
        fragmentFiveUnread1.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    /**
     * Splits the server's flat tool list into the four grids by each tool's grid name, keeping
     * server order inside a grid. For example, tools whose grids are two, earn, one and other give
     * grid one the third tool, grid two the first, grid three nothing and earn the second; the
     * tool marked other appears nowhere. A grid with no match still gets a new empty list, which
     * clears its old items.
     */
    private void showTools(ArrayList<MineTool> tools) {
        for (int i = 0; i < gridAdapters.size(); i++) {
            List<MineTool> grid = new ArrayList<>();
            for (MineTool tool : tools) {
                if (gridNames.get(i).equals(tool.getGrid())) {
                    grid.add(tool);
                }
            }
            gridAdapters.get(i).setNewData(grid);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // A new MineInfo replaces info and ends the pull indicator before the screen is repainted.
        if (msg.what == LogicActions.MineInfoSuccess) {
            loadMorePtrFrame.refreshComplete();
            info = (MineInfo) msg.obj;
            showInfo();
        } else if (msg.what == LogicActions.MineToolsSuccess) {
            // The tools reply leaves the pull indicator alone, since pulls never ask for tools.
            showTools((ArrayList<MineTool>) msg.obj);
        } else if (msg.what == LogicActions.GetH5InviteSuccess) {
            // The invite page opens from the first link in the reply, with a title bar.
            ArrayList<H5Link> links = (ArrayList<H5Link>) msg.obj;
            startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("isTitle", true)
                    .putExtra(Variable.webUrl, links.get(0).getUrl()));
        } else if (msg.what == LogicActions.TaskDetailSuccess) {
            // The task reply is a JSON object whose title and content fill the dialog; optString
            // gives empty text for a missing key.
            JSONObject task = (JSONObject) msg.obj;
            new TaskDMBDialog(getActivity()).showDialog(task.optString("title"), task.optString("content"));
        } else if (msg.what == LogicActions.Failed) {
            // Any failed request ends the pull indicator; the toast shows msgstr when the reply is
            // a JSON object, otherwise the object's string form.
            loadMorePtrFrame.refreshComplete();
            toast(msg.obj instanceof JSONObject ? ((JSONObject) msg.obj).optString("msgstr") : String.valueOf(msg.obj));
        }
    }

    @Override
    public void mainMessage(Message msg) {
        if (msg.what == LogicActions.LoginStatusSuccess) {
            // After a login change the stored user is reloaded; a null result becomes an empty
            // UserInfo so login is not left null when refresh reads its user id.
            UserInfo user = DateStorage.getInformation();
            login = user == null ? new UserInfo() : user;
            refresh();
        } else if (msg.what == LogicActions.UpdateNewsDetailsSuccess) {
            // 缓存的 info 也记下已读，onResume 重画时不再显示红点
            if (info != null) {
                info.setUnread(0);
            }
            showUnread(false);
        } else if (msg.what == LogicActions.ShareFinishSuccess) {
            // A finished share asks for the share task's details for the current user;
            // handlerMessage shows the reply as a dialog.
            paramMap.clear();
            paramMap.put("userid", login.getUserid());
            paramMap.put("type", TASK_SHARE);
            NetworkRequest.getInstance().POST(handler, paramMap, "TaskDetail", HttpCommon.TaskDetail);
        }
    }

    @Override
    public void childMessage(Message msg) {
    }

    public void onViewClicked(View view) {
        // Login status is read on each click so entries that need an account send guests to
        // LoginActivity instead.
        boolean logged = DateStorage.getLoginStatus();
        switch (view.getId()) {
            case R.id.fragment_five_news:
            case R.id.fragment_five_news_layout:
            case R.id.fragment_five_news1:
                startActivity(new Intent(getActivity(), logged ? SystemActivity.class : LoginActivity.class));
                break;
            case R.id.fragment_five_agent_setting1:
            case R.id.fragment_five_setting:
                if (logged) {
                    ModifyPasswordActivity.openActivity(getActivity(), ModifyPasswordActivity.REQUEST_CODE_MODIFY_LOGIN_PWD);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.invite_code_layout:
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text currently shown, so a saved invite code from the data-set page
                // is copied rather than the server's.
                clipboard.setPrimaryClip(ClipData.newPlainText("invite", fragmentFiveInvitation.getText()));
                toast(getString(R.string.mine_invite_copied));
                break;
            case R.id.fragment_five_tourist_vip_up:
            case R.id.up_shop_menber:
                paramMap.clear();
                // The guest and member upgrade entries ask for the same invite web page, which
                // opens when GetH5InviteSuccess arrives.
                paramMap.put("type", H5_INVITE);
                NetworkRequest.getInstance().POST(handler, paramMap, "GetH5Invite", HttpCommon.GetH5);
                break;
            case R.id.fragment_five_agent_title_avatar:
            case R.id.fragment_five_image_bg:
                // Logged-in users go to the data-set page; on return, onResume repaints with any
                // values saved there.
                startActivity(new Intent(getActivity(), logged ? TempDataSetActivity.class : LoginActivity.class));
                break;
            case R.id.fragment_five_tourist_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.recharge_btn:
                if (logged) {
                    // The lambda's info is the wallet data handed over by WalletEntry, not the
                    // MineInfo field it shadows; REQUEST_RECHARGE is the request code given to the
                    // recharge screen.
                    WalletEntry.open(getActivity(), info -> RechargeCenterActivity.openActivity(getActivity(), info, REQUEST_RECHARGE));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.withdraw_btn:
                startActivity(logged ? new Intent(getActivity(), WithdrawalsNewActivity.class).putExtra("widthdrawpos", "2")
                        : new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only when the scroll view is at its top, so dragging down inside the page
        // scrolls instead of refreshing.
        return !Utils.canChildScrollUp(fragmentFiveScroll);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reuses refresh, which ends the indicator at once for guests and after the MineInfo reply
        // for logged-in users.
        refresh();
    }
}
