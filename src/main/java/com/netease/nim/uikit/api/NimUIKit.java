/*
 * Holds process-wide static state for the chat UI: the application context, the signed-in account,
 * a token string, shared user, team and contact lookups, and the per-type session and sticker
 * settings. init must run first, because getContext returns null until it does. init also resets
 * the sync-status singleton and subscribes it to SDK login sync events. login records the account
 * only when the SDK reports success, and logout clears both the account and the sync state, so
 * getAccount follows the SDK login. Values passed to the setters are simply stored and handed back
 * by the matching getters.
 */
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.uikit.api.model.emoji.AppUserEmojiVo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.netease.nim.uikit.api.model.main.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.contact.ContactProvider;

/**
 * UIKit 入口：初始化、当前账号、接口 token、资料提供者、会话页
 */
public final class NimUIKit {
    /**
     * Stores the application context rather than the passed one, so holding it statically does not
     * keep an Activity alive.
     */
    private static Context context;
    /**
     * Set by init, by a successful login or by setAccount, and cleared to null by logout.
     */
    private static String account;
    /**
     * Stored exactly as given to setApiToken; nothing here reads or checks it.
     */
    private static String apiToken;
    /**
     * These lookups are created once and final, so every caller shares the same instances.
     */
    private static final UserInfoProvider userInfoProvider = new UserInfoProvider();
    private static final TeamProvider teamProvider = new TeamProvider();
    /**
     * Stays null until setOnlineStateContentProvider is called, so callers of the getter must
     * handle null.
     */
    private static OnlineStateContentProvider onlineStateContentProvider;
    /**
     * Both customizations start as empty instances, so getSessionCustomization returns null only
     * if a setter was given null.
     */
    private static SessionCustomization commonP2PSessionCustomization = new SessionCustomization();
    private static SessionCustomization commonTeamSessionCustomization = new SessionCustomization();

    /** 在 Application.onCreate 中、NIMClient.init 之后调用；account 为自动登录的账号，没有则为 null */
    public static void init(Context appContext, String autoLoginAccount) {
        // Throws NullPointerException if appContext is null.
        context = appContext.getApplicationContext();
        account = autoLoginAccount;
        // Reset comes before register, so any status or waiters left from an earlier session are
        // dropped and the status starts at NO_BEGIN.
        LoginSyncDataStatusObserver.getInstance().reset();
        LoginSyncDataStatusObserver.getInstance().registerLoginSyncDataStatus(true);
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    /** 登录 IM，成功后记下账号 */
    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        // callback must be non-null, because every branch forwards to it.
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo result) {
                // The account is taken from the SDK result, not from loginInfo, and it is stored
                // before the caller is notified, so getAccount is already set inside onSuccess.
                account = result.getAccount();
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    /** 退出 IM 并清除账号 */
    public static void logout() {
        // Waiters queued in the sync observer are dropped by reset and are never notified.
        NIMClient.getService(AuthService.class).logout();
        account = null;
        LoginSyncDataStatusObserver.getInstance().reset();
    }

    public static String getApiToken() {
        return apiToken;
    }

    public static void setApiToken(String token) {
        apiToken = token;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        commonTeamSessionCustomization = customization;
    }

    public static SessionCustomization getSessionCustomization(SessionTypeEnum type) {
        // Every type other than Team, including null, gets the P2P customization; for example
        // SessionTypeEnum.P2P returns commonP2PSessionCustomization.
        return type == SessionTypeEnum.Team ? commonTeamSessionCustomization : commonP2PSessionCustomization;
    }

    /** 自定义消息的显示：附件类型 → 消息行 */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        MsgViewHolderFactory.register(attach, viewHolder);
    }

    public static void startP2PSession(Context context, String account) {
        MessageActivity.start(context, account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String tid) {
        MessageActivity.start(context, tid, SessionTypeEnum.Team);
    }

    // ---- 通讯录：好友资料（备注）与好友、黑名单变化 ----
    private static final ContactProvider contactProvider = new ContactProvider();
    /**
     * A single shared instance; it subscribes to SDK notifications only while it has registered
     * observers.
     */
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();

    public static ContactProvider getContactProvider() {
        return contactProvider;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return contactChangedObservable;
    }

    // ---- 收藏的贴图：发送与管理页由应用提供 ----
    public interface StickerCustomization {
        /**
         * The app builds the message for a chosen sticker in the given session, and manageActivity
         * names the page that opens to manage stickers.
         */
        IMMessage createStickerMessage(String sessionId, SessionTypeEnum type, AppUserEmojiVo sticker);

        Class<? extends Activity> manageActivity();
    }

    /**
     * Stays null until setStickerCustomization is called.
     */
    private static StickerCustomization stickerCustomization;

    public static StickerCustomization getStickerCustomization() {
        return stickerCustomization;
    }

    public static void setStickerCustomization(StickerCustomization customization) {
        stickerCustomization = customization;
    }
}
