package com.ralrora.assistantaz.im.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.netease.nim.uikit.api.model.main.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.recent.model.RecentNotice;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.CacheManager;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.NimLog;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.orhanobut.logger.Logger;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.api.ListWrap;
import com.welmero.im.config.preference.Preferences;
import com.welmero.im.contact.helper.UserUpdateHelper;
import com.welmero.im.db.LexunDBCipherManager;
import com.welmero.im.login.LogoutHelper;
import com.welmero.im.main.activity.GlobalSearchActivity;
import com.welmero.im.main.model.MainTab;
import com.welmero.im.main.reminder.ReminderItem;
import com.welmero.im.main.reminder.ReminderManager;
import com.welmero.im.notice.activity.SystemNoticeListActivity;
import com.welmero.im.notice.activity.TradeNoticeListActivity;
import com.welmero.im.notice.model.SystemNoticeInfo;
import com.welmero.im.scan.ScanActivity;
import com.welmero.im.session.SessionHelper;
import com.welmero.im.session.extension.AutoReplyAttachment;
import com.welmero.im.session.extension.MultiRetweetAttachment;
import com.welmero.im.session.extension.ReceiveTransferAttachment;
import com.welmero.im.session.extension.RedPacketAttachment;
import com.welmero.im.session.extension.RedPacketOpenedAttachment;
import com.welmero.im.session.extension.StickerAttachment;
import com.welmero.im.session.extension.TransferAttachment;
import com.welmero.im.team.TeamCreateHelper;
import com.welmero.im.wallet.activity.PayQRCodeActivity;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseFragment;
import com.ralrora.assistantaz.im.activity.AddFriendActivity;
import com.ralrora.assistantaz.im.activity.AddressBookActivity;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.ysf.YSFHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 会话列表
 */
public class SessionListFragment extends BaseFragment implements ReminderManager.UnreadNumChangedCallback {

    private static final String TAG = SessionListFragment.class.getSimpleName();

    // 请求码
    private static final int REQUEST_CODE_ADVANCED = 2;
    private static final int REQUEST_CODE_SCAN = 3;

    View notifyBar;
    TextView titleTv;
    TextView notifyBarText;
    ImageView ysfIv;
    ImageView contactIv;
    TextView sysMsgTv;

    private RecentContactsFragment fragment;
    private long lastFetchSysNoticeTime = 0;

    public void openYSFServiceActivity() {
        YSFHelper.openServiceActivity(_mActivity, "社区首页");
    }

    public void onContactClicked() {
        AddressBookActivity.startActivity(_mActivity);
    }

    public void onMoreClicked(View view) {
        showMenuPopupWindow(view);
    }

    public void onSearchBarClicked() {
        GlobalSearchActivity.start(_mActivity);
    }


    private void showMenuPopupWindow(View showAtView) {
        final View v = LayoutInflater.from(_mActivity).inflate
                (R.layout.popup_main_menu, null);
        final PopupWindow pw = new PopupWindow(v,
                ScreenUtil.dip2px(123),
                ScreenUtil.dip2px(180));
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAsDropDown(showAtView,
                -ScreenUtil.dip2px(8), -ScreenUtil.dip2px(5), Gravity.END | Gravity.BOTTOM);
        v.findViewById(R.id.transaction_layout).setOnClickListener(v1 -> {
            PayQRCodeActivity.openActivity(_mActivity);
            pw.dismiss();
        });
        v.findViewById(R.id.scan_layout).setOnClickListener(v1 -> {
            // 申请相机权限
            requestCameraPermission();
            pw.dismiss();
        });
        v.findViewById(R.id.add_friend_layout).setOnClickListener(v2 -> {
            AddFriendActivity.start(_mActivity);
            pw.dismiss();
        });
        v.findViewById(R.id.create_group_layout).setOnClickListener(v3 -> {
            // 发起群聊
            ContactSelectActivity.Option option = TeamHelper.getCreateContactSelectOption(null, 50);
            option.title = "发起群聊";
            Intent intent = new Intent();
            intent.putExtra(ContactSelectActivity.EXTRA_DATA, option);
            intent.setClass(_mActivity, ContactSelectActivity.class);
            startActivityForResult(intent, REQUEST_CODE_ADVANCED);
            pw.dismiss();
        });
    }


    private static final int CAMERA_PERMISSION_REQUEST_CODE = 0X66;
    private static final String[] CAMERA_PERMISSION = new String[]{
            Manifest.permission.CAMERA,
    };

    private void requestCameraPermission() {
        MPermission.printMPermissionResult(true, _mActivity, CAMERA_PERMISSION);
        MPermission.with(this)
                .setRequestCode(CAMERA_PERMISSION_REQUEST_CODE)
                .permissions(CAMERA_PERMISSION)
                .request();
    }

    @OnMPermissionGranted(CAMERA_PERMISSION_REQUEST_CODE)
        public void scan() {
        Log.e(TAG, "scan 扫一扫授权成功 ");
        ScanActivity.openActivity(_mActivity, 11);
    }

    @OnMPermissionDenied(CAMERA_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(CAMERA_PERMISSION_REQUEST_CODE)
    public void onStartScanFailed() {
        ToastHelper.showToast(_mActivity, "获取相机权限失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("onActivityResult requestCode: %d resultCode %d ",requestCode,resultCode);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_ADVANCED) {
            final ArrayList<String> selected = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
            TeamCreateHelper.createAdvancedTeam(_mActivity, selected);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getTradeNoticeUnreadCount();
        getSystemNoticeList();
    }

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_list, null);
        ButterKnife.bind(this, view);
        registerObservers(true);
        ReminderManager.getInstance().registerUnreadNumChangedCallback(this, true);
        addRecentContactsFragment();
        return view;
    }

    @Override
    public void handlerMessage(Message msg) {

    }


    @Override
    public void onEvent() {

    }

    @Override
    public void onData() {

    }

    @Override
    public void onDestroy() {
        registerObservers(false);
        ReminderManager.getInstance().registerUnreadNumChangedCallback(this, false);
        registerSystemMessageObservers(false);
        super.onDestroy();
    }


    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {

        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                kickOut(code);
                NimLog.i(TAG, "kick out desc: " + code.getDesc() + ", code: " + code);
            } else {
                if (code == StatusCode.NET_BROKEN) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText(R.string.net_broken);
                } else if (code == StatusCode.UNLOGIN) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText(R.string.nim_status_unlogin);
                } else if (code == StatusCode.CONNECTING) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText(R.string.nim_status_connecting);
                } else if (code == StatusCode.LOGINING) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText(R.string.nim_status_logining);
                } else {
                    notifyBar.setVisibility(View.GONE);
                    updateSysMsgCount();
                    registerSystemMessageObservers(true);
                }
            }
        }
    };

    private void registerObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver,
                register);
    }

    /**
     * 完善用户信息
     */
    @Override
    public void onCustomized() {
        // 同步数据完成通知
        observerSyncDataComplete();
        // 刷新用户基本信息
        UserUpdateHelper.refreshUserInfo(null, true);
        // 获取用户实名认证信息
        UserUpdateHelper.getUserCertifyStatus(true, null);
    }

    private void observerSyncDataComplete() {
        Observer<Void> syncCompleted = aVoid -> DialogMaker.dismissProgressDialog();
        boolean noSyncPending = LoginSyncDataStatusObserver.getInstance().observeSyncDataCompletedEvent(syncCompleted);
        // 等待同步数据完成
        if (!noSyncPending) {
            DialogMaker.showProgressDialog(_mActivity, getString(R.string.prepare_data)).setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void mainMessage(Message message) {
        try {
            if (message.what == LogicActions.LoginStatusSuccess) {
                //挤下线
                if (message.arg1 == 100) {
                    if (fragment != null) {
                        fragment.clearData();
                    }
                    registerSystemMessageObservers(false);
                }
                else if (message.arg1==0||message.arg1==3) {
                    if (fragment != null) {
                        //登录成功后，立即拉取最新消息
                        fragment.reloadMessages();
                    }
                    registerSystemMessageObservers(true);
                }

            }

            } catch(
            Exception e)

    {
        e.printStackTrace();
    }

    }

    @Override
    public void childMessage(Message message) {

    }

    private Observer<Integer> sysMsgUnreadCountChangedObserver = unreadCount -> updateSysMsgCount();

    private void updateSysMsgCount() {
        int count = NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock();
        sysMsgTv.setText(count + "");
        sysMsgTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void registerSystemMessageObservers(boolean register) {
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(sysMsgUnreadCountChangedObserver, register);
    }

    /**
     * 踢出下线
     */
    private void kickOut(StatusCode code) {
        Preferences.saveUserToken("");

        if (code == StatusCode.PWD_ERROR) {
            LogUtil.e("Auth", "user password error");
            ToastHelper.showToast(_mActivity, R.string.login_failed);
        } else {
            LogUtil.i("Auth", "Kicked!");
        }

        if (code == StatusCode.DATA_UPGRADE) {
            onLogout(getString(R.string.kickout_encrypt_database));
        } else {
            onLogout("");
        }
    }

    private void onLogout(String message) {
        LogoutHelper.logout();
    }

    private void addRecentContactsFragment() {
        fragment = new RecentContactsFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fragment_frame, fragment);
        }
        transaction.commit();

        fragment.setCallback(new RecentContactsCallback() {

            @Override
            public void onRecentContactsLoaded() {
                // 最近联系人列表加载完毕

                //获取系统通知
                if (CacheManager.isShowSystemNotice()) {
                    showSystemNotice();
                }

                //获取交易通知
                if (CacheManager.isShowTradeNotice()) {
                    getTradeNoticeUnreadCount();
                }
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
                updateTitle(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                if (recent instanceof RecentNotice) {
                    if (((RecentNotice) recent).getType() == 0) {
                        SystemNoticeListActivity.openActivity(_mActivity);
                    } else {
                        TradeNoticeListActivity.openActivity(_mActivity);
                    }

                }else {
                    // 按会话类型打开会话窗口
                    switch (recent.getSessionType()) {
                        case P2P:
                            SessionHelper.startP2PSession(_mActivity, recent.getContactId());
                            break;
                        case Team:
                            SessionHelper.startTeamSession(_mActivity, recent.getContactId());
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // 设置自定义消息的摘要消息，展示在最近联系人列表的消息缩略栏上

                if (attachment instanceof StickerAttachment) {
                    return "[贴图]";
                } else if (attachment instanceof RedPacketAttachment) {
                    String digest = "[红包]";

                    if (recentContact.getSessionType() == SessionTypeEnum.P2P) {
                        digest = recentContact.getFromAccount().equals(recentContact.getContactId()) ?
                                String.format("%s向你发[红包]", recentContact.getFromNick())
                                : String.format("你向%s发[红包]", UserInfoHelper.getUserName(recentContact.getContactId()));
                    }
                    // 定向红包
                    else if (recentContact.getSessionType() == SessionTypeEnum.Team &&
                            !TextUtils.isEmpty(((RedPacketAttachment) attachment).getExclusiveAccId())) {
                        digest = "[定向红包]";
                    }

                    return digest;

                } else if (attachment instanceof RedPacketOpenedAttachment) {
                    return ((RedPacketOpenedAttachment) attachment).getDesc(recentContact.getSessionType(), recentContact.getContactId());
                } else if (attachment instanceof MultiRetweetAttachment) {
                    return "[聊天记录]";
                } else if (attachment instanceof TransferAttachment) {
                    if (recentContact.getSessionType() == SessionTypeEnum.P2P) {
                        return recentContact.getFromAccount().equals(recentContact.getContactId()) ?
                                String.format("%s向你[转账]", recentContact.getFromNick())
                                : String.format("你向%s[转账]", UserInfoHelper.getUserName(recentContact.getContactId()));
                    } else {
                        return "[转账]";
                    }
                }
                //智能客服自动回复
                else if (attachment instanceof AutoReplyAttachment) {
                    return "[客服消息]";
                }
                //转账已接收转账，被领取
                else if (attachment instanceof ReceiveTransferAttachment) {
                    return ((ReceiveTransferAttachment) attachment).getDesc(recentContact.getSessionType(), recentContact.getContactId());
                }
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {

                String msgId = recent.getRecentMessageId();

                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    }
                }
                return null;
            }

            @Override
            public void onDelete(RecentContact recentContact) {
                if (recentContact instanceof RecentNotice) {
                    if (((RecentNotice) recentContact).getType() == 0) {
                        CacheManager.showSystemNotice(false);
                    } else {
                        CacheManager.showTradeNotice(false);
                        LexunDBCipherManager.getInstance(_mActivity).deleteAll();
                    }
                }
            }
        });
    }

    /**
     * 获取系统列表消息
     */
    private void getSystemNoticeList() {
        long curTime = new Date().getTime();
        //防抖动
        if (curTime - lastFetchSysNoticeTime < 2000L) {
            return;
        }

        lastFetchSysNoticeTime = curTime;

        ApiHttpClient.getInstance().getSystemNoticeList(1, 1,
                new BaseApiHttpCallback<ListWrap<SystemNoticeInfo>>() {
                    @Override
                    public void onSuccess(ListWrap<SystemNoticeInfo> result, String msg) {
                        Boolean show = CacheManager.isShowSystemNotice();
                        int lastNoticeId = CacheManager.getLastSystemNoticeId();
                        String lastNoticeTime = CacheManager.getLastSystemNoticeTime();

                        if (result.getList() != null && result.getList().size() > 0) {
                            SystemNoticeInfo notice = result.getList().get(0);

                            //有新消息
                            if (notice.getId() != lastNoticeId ||
                                    !notice.getUpdateTime().equals(lastNoticeTime)) {
                                CacheManager.setLastSystemNoticeId(notice.getId());
                                CacheManager.setLastSystemNoticeTime(notice.getUpdateTime());

                                if (!show) {
                                    CacheManager.showSystemNotice(true);
                                    showSystemNotice();
                                }
                            }
                        } else {
                            if (show) {
                                CacheManager.showSystemNotice(false);
                            }
                        }
                    }
                }
        );
    }

    private void showSystemNotice() {
        if (fragment != null) {
            RecentNotice notice = new RecentNotice(0,
                    "系统公告", 0);
            //置顶
            fragment.showSystemNotice(notice, true);
        }
    }

    /**
     * 获取未读交易通知数量
     */
    private void getTradeNoticeUnreadCount() {
        handler.post(() -> {
            int count = LexunDBCipherManager.getInstance(_mActivity).getUnreadCount();
            Boolean show = CacheManager.isShowTradeNotice();
            //有新交易通知
            if (count > 0 || show) {
                if (!show) {
                    CacheManager.showTradeNotice(true);
                }
                if (fragment != null) {
                    RecentNotice notice = new RecentNotice(1,
                            "交易通知", count);
                    //置顶
                    fragment.showTradeNotice(notice, true);
                }
            }
        });
    }

    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        updateTitle(MainTab.fromReminderId(item.getId()) != null && item.getUnread() > 0 ? item.getUnread() : 0);
    }

    private void updateTitle(int unreadCount) {
        if (unreadCount > 0) {
            titleTv.setText(String.format(Locale.getDefault(), "%s(%d)", getString(R.string.main_tab_session), unreadCount));
        } else {
            titleTv.setText(R.string.main_tab_session);
        }
    }

}
