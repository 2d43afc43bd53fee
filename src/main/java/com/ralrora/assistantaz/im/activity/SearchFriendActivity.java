/*
 * Looks up another user by phone number or invite code and offers to add them as a friend. query()
 * posts the text through NetworkRequest; handlerMessage receives GetAccIdByParamSuccess, stores
 * the id in the shared account field and shows the profile from the user cache or from an async
 * fetch. The add button first asks the server whether the target requires verification, then
 * either adds directly or sends a request with a message through FriendService. A contact-change
 * observer, registered in onCreate and removed in onDestroy, keeps the name and button in step
 * with friend and blacklist changes.
 */
package com.ralrora.assistantaz.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyEditDialog;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.welmero.im.AppCache;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;

import java.util.List;
import java.util.Map;

public class SearchFriendActivity extends BaseActivity {

    private ClearableEditTextWithIcon searchEdit;
    private View emptyView;
    private View resultView;
    private HeadImageView headImageView;
    private TextView nameTv;
    private TextView msgTv;
    private Button actionBtn;

    /**
     * Account id of the latest search result, empty when nothing matched; read by the view updates
     * and by both add-friend calls.
     */
    private String account;

    /** 扫码带来的手机号或邀请码：打开即查找 */
    public static final String EXTRA_PARAM = "param";

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SearchFriendActivity.class));
    }

    @Override
    protected boolean showClipDialog() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        initViews();
        registerObserver(true);
        // A scanned value fills the search box and runs the lookup at once, without waiting for
        // the search key.
        String scanned = getIntent().getStringExtra(EXTRA_PARAM);
        if (!TextUtils.isEmpty(scanned)) {
            searchEdit.setText(scanned);
            query();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer added in onCreate, so friend changes stop updating this finished
        // screen.
        registerObserver(false);
    }

    private void registerObserver(boolean register) {
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
    }

    /**
     * Any friend or blacklist change, for whichever accounts, re-runs updateUserOperatorView
     * against the current account.
     */
    ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            updateUserOperatorView();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            updateUserOperatorView();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            updateUserOperatorView();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            updateUserOperatorView();
        }
    };

    @Override
    public void handlerMessage(Message msg) {
        // Only GetAccIdByParamSuccess is handled. account is replaced before the profile lookup,
        // so later button taps act on this result.
        if (msg.what == LogicActions.GetAccIdByParamSuccess) {
            dismissDialog();
            account = (String) msg.obj;
            // An empty id shows the no-result view.
            if (TextUtils.isEmpty(account)) {
                showResult(null);
            } else {
                NimUserInfo nimUserInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(account);
                // On a cache miss the profile is fetched asynchronously and shown in the callback;
                // a null result there shows the empty view.
                if (nimUserInfo == null) {
                    NimUIKit.getUserInfoProvider().getUserInfoAsync(account, (success, result, code) -> showResult((NimUserInfo) result));
                } else {
                    showResult(nimUserInfo);
                }
            }
        }
    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void mainMessage(Message msg) {

    }

    private void initViews() {
        findViewById(R.id.cancel_tv).setOnClickListener(v -> isFinish());
        searchEdit = findViewById(R.id.search_friend_edit);
        searchEdit.setIconResource(R.mipmap.ic_search_14);
        // Only the search action runs a lookup; both panes are hidden first so the old result is
        // not left on screen. Returning false leaves the event unconsumed.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                emptyView.setVisibility(View.GONE);
                resultView.setVisibility(View.GONE);
                query();
            }
            return false;
        });
        emptyView = findViewById(R.id.empty_layout);
        resultView = findViewById(R.id.result_layout);
        headImageView = findViewById(R.id.avatar_iv);
        nameTv = findViewById(R.id.name_tv);
        msgTv = findViewById(R.id.msg_tv);
        actionBtn = findViewById(R.id.action_btn);
        actionBtn.setOnClickListener(v -> {
            getUserPrivacyByAccId();
        });
    }

    private void showResult(NimUserInfo nimUserInfo) {
        if (nimUserInfo == null) {
            emptyView.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
            headImageView.loadBuddyAvatar(nimUserInfo.getAccount());
            nameTv.setText(nimUserInfo.getName());
            // The invite code line shows the extensionId derived from the account.
            msgTv.setText("邀请码：" + UserInfoHelper.extensionId(nimUserInfo.getAccount()));
            updateUserOperatorView();
        }
    }

    private void updateUserOperatorView() {
        // A friend shows the alias if one is set, else the nickname, with a disabled "added"
        // button; anyone else shows the nickname with an enabled add button.
        if (NIMClient.getService(FriendService.class).isMyFriend(account)) {
            String alias = NimUIKit.getContactProvider().getAlias(account);
            String nickName = UserInfoHelper.getUserName(account);
            if (!TextUtils.isEmpty(alias)) {
                nameTv.setText(alias);
            } else {
                nameTv.setText(nickName);
            }
            actionBtn.setEnabled(false);
            actionBtn.setText("已添加");
        } else {
            nameTv.setText(UserInfoHelper.getUserName(account));
            actionBtn.setEnabled(true);
            actionBtn.setText("添加");
        }
    }

    private void query() {
        // Lower-cased before sending, so a code typed as "AbC" is sent as "abc".
        final String content = searchEdit.getText().toString().toLowerCase();
        if (TextUtils.isEmpty(content)) {
            toast("请输入搜索手机号或邀请码");
            return;
        }
        // paramMap is cleared first so only the "param" key goes into this request.
        paramMap.clear();
        paramMap.put("param", content);
        showDialog();
        // handlerMessage dismisses the progress dialog when GetAccIdByParamSuccess arrives.
        NetworkRequest.getInstance().encroptPost(handler, paramMap, "GetAccIdByParam", HttpCommon.GetAccIdByParam);
    }

    private void getUserPrivacyByAccId() {
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastHelper.showToast(this, R.string.network_is_not_available);
            return;
        }

        // Adding oneself is refused before any request is made.
        if (!TextUtils.isEmpty(account) && account.equals(AppCache.getAccount())) {
            ToastHelper.showToast(this, "不能加自己为好友");
            return;
        }

        ApiHttpClient.getInstance().getUserPrivacyByAccId(account, new BaseApiHttpCallback<Map>() {
            @Override
            public void onSuccess(Map result, String msg) {
                // Status 1 asks the user for a verification message and 0 adds directly; any other
                // value only shows the server message, when there is one.
                Integer requireFriendVerificationStatus = (Integer) result.get(ApiHttpClient.REQUEST_KEY_REQUIRE_FRIEND_VERIFICATION);
                if (requireFriendVerificationStatus == 1) {
                    onAddFriendByVerify();
                } else if (requireFriendVerificationStatus == 0) {
                    doAddFriend(null, true);
                } else {
                    if (msg != null) {
                        ToastHelper.showToast(SearchFriendActivity.this, msg);
                    }
                }
            }
        });
    }

    private void onAddFriendByVerify() {
        final EasyEditDialog requestDialog = new EasyEditDialog(this);
        // The request message is capped at 32 characters.
        requestDialog.setEditTextMaxLength(32);
        requestDialog.setTitle(getString(R.string.add_friend_verify_tip));
        requestDialog.addNegativeButtonListener(R.string.cancel, v -> requestDialog.dismiss());
        requestDialog.addPositiveButtonListener(R.string.send, v -> {
            requestDialog.dismiss();
            // Passing false selects VERIFY_REQUEST with the typed message.
            doAddFriend(requestDialog.getEditMessage(), false);
        });
        requestDialog.setOnCancelListener(dialog -> {
        });
        requestDialog.show();
    }

    private void doAddFriend(String msg, boolean isOnline) {
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastHelper.showToast(this, R.string.network_is_not_available);
            return;
        }

        // The same network and self checks run again here, at the moment the request is sent.
        if (!TextUtils.isEmpty(account) && account.equals(AppCache.getAccount())) {
            ToastHelper.showToast(this, "不能加自己为好友");
            return;
        }

        // true gives DIRECT_ADD with a null message; false gives VERIFY_REQUEST carrying msg.
        final VerifyType verifyType = isOnline ? VerifyType.DIRECT_ADD : VerifyType.VERIFY_REQUEST;
        DialogMaker.showProgressDialog(this, "", true);
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, verifyType, msg)).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                DialogMaker.dismissProgressDialog();
                // Refreshes the name and button at once, then the toast tells a direct add apart
                // from a sent request.
                updateUserOperatorView();
                if (VerifyType.DIRECT_ADD == verifyType) {
                    ToastHelper.showToast(SearchFriendActivity.this, "添加好友成功");
                } else {
                    ToastHelper.showToast(SearchFriendActivity.this, "添加好友请求发送成功");
                }
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                // Code 408 gets the no-network message; any other code is shown as "on failed:"
                // followed by the number.
                if (code == 408) {
                    ToastHelper.showToast(SearchFriendActivity.this, R.string.network_is_not_available);
                } else {
                    ToastHelper.showToast(SearchFriendActivity.this, "on failed:" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(SearchFriendActivity.this, "on exception:" + exception.getMessage());
            }
        });
        Log.i("TAG", "onAddFriendByVerify");
    }
}
