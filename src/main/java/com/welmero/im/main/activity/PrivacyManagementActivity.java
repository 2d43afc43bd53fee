/*
 * Shows six privacy switches, each in its own setting row, and keeps them in step with stored user
 * preferences. Every switch shows the inverse of its stored flag, so a checked box means the
 * feature is off. The add-friend, friend-verification and search-by-mobile switches change only
 * after the server accepts an update sent by updatePrivacy, whose success handler flips the box
 * and saves the new value. The encryption, typing-state and quick-menu switches flip and save
 * locally at once, with no request. A progress dialog is shown for each server request until it
 * succeeds or fails.
 */
package com.welmero.im.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.welmero.im.R;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.config.preference.UserPreferences;

/**
 * 隐私管理
 */

public class PrivacyManagementActivity extends UI {
    /**
     * Checked means the stored allow flag is false; the same inverted rule holds for every switch
     * below.
     */
    private CheckedTextView addFriendSwitch; // 加我好友
    private CheckedTextView validFriendSwitch;// 需要好友验证
    private CheckedTextView searchByMobileSwitch;// 手机搜索
    private CheckedTextView secretMessageSwitch; // 消息加密传输
    private CheckedTextView inputStateSwitch; // 输入状态显示
    private CheckedTextView inputQuickActionSwitch; // 输入快捷设置

    public static void openActivity(Activity context) {
        Intent intent = new Intent(context, PrivacyManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_management);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.title_back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.color_F2F2F2));
        ((TextView) findView(R.id.title_name_tv)).setText("隐私管理");

        initAddFriend();
        initValidFriend();
        initSearchByMobile();
        initSecretMessage();
        initShowInputState();
        initShowInputQuickActions();
    }

    private void initAddFriend() {
        View view = findViewById(R.id.add_friend_layout);
        ((TextView) view.findViewById(R.id.setting_item_title_tv)).setText("允许他人加我好友");
        ((TextView) view.findViewById(R.id.setting_item_sub_tv)).setText("关闭后，其他人无法加我好友");
        addFriendSwitch = view.findViewById(R.id.setting_item_switch_ctv);
        // Inverted display: allow=true gives an unchecked box.
        addFriendSwitch.setChecked(!UserPreferences.isAllowAddFriend());
        // The click does not toggle the box; it sends the value the setting is to take. E.g.
        // allow=true leaves the box unchecked, so a click sends 0, and the box flips only in
        // updatePrivacy's success handler.
        addFriendSwitch.setOnClickListener(v -> updatePrivacy(ApiHttpClient.REQUEST_KEY_ALLOW_ADD_FRIEND, addFriendSwitch.isChecked() ? 1 : 0));
    }

    private void initValidFriend() {
        View view = findViewById(R.id.valid_friend_layout);
        ((TextView) view.findViewById(R.id.setting_item_title_tv)).setText("需要好友验证");
        ((TextView) view.findViewById(R.id.setting_item_sub_tv)).setText("关闭后，其他人可以直接添加我为好友");
        validFriendSwitch = view.findViewById(R.id.setting_item_switch_ctv);
        validFriendSwitch.setChecked(!UserPreferences.isRequireFriendValid());
        // Same pattern as add-friend: a checked box means verification is off, so clicking it
        // sends 1 to turn it on.
        validFriendSwitch.setOnClickListener(v -> updatePrivacy(ApiHttpClient.REQUEST_KEY_REQUIRE_FRIEND_VERIFICATION, validFriendSwitch.isChecked() ? 1 : 0));
    }

    private void initSearchByMobile() {
        View view = findViewById(R.id.search_by_mobile_layout);
        ((TextView) view.findViewById(R.id.setting_item_title_tv)).setText("允许通过手机号搜索我");
        ((TextView) view.findViewById(R.id.setting_item_sub_tv)).setText("关闭后，其他人可以直接添加我为好友");
        searchByMobileSwitch = view.findViewById(R.id.setting_item_switch_ctv);
        searchByMobileSwitch.setChecked(!UserPreferences.isAllowSearchByMobile());
        // Sends 1 when the box is checked, i.e. while search by mobile is disallowed, asking to
        // allow it.
        searchByMobileSwitch.setOnClickListener(v -> updatePrivacy(ApiHttpClient.REQUEST_KEY_ALLOW_SEARCH_BY_MOBILE, searchByMobileSwitch.isChecked() ? 1 : 0));
    }

    private void initSecretMessage() {
        View view = findViewById(R.id.secret_message_layout);
        ((TextView) view.findViewById(R.id.setting_item_title_tv)).setText("消息加密传输");
        ((TextView) view.findViewById(R.id.setting_item_sub_tv)).setText("关闭后，您发送消息不会进行加密");
        secretMessageSwitch = view.findViewById(R.id.setting_item_switch_ctv);
        secretMessageSwitch.setChecked(!UserPreferences.isSecretMsgTrans());
        secretMessageSwitch.setOnClickListener(v -> {
            // Local-only setting: the box flips first and the preference stores the inverse of the
            // new check state, e.g. unchecking saves true.
            boolean checked = !secretMessageSwitch.isChecked();
            secretMessageSwitch.setChecked(checked);
            UserPreferences.setSecretMsgTrans(!checked);
            showToastSuccess();
        });
    }

    private void initShowInputState() {
        View view = findViewById(R.id.show_input_state_layout);
        ((TextView) view.findViewById(R.id.setting_item_title_tv)).setText("输入状态显示");
        ((TextView) view.findViewById(R.id.setting_item_sub_tv)).setText("关闭后，您的好友无法查看您是否正在输入");
        inputStateSwitch = view.findViewById(R.id.setting_item_switch_ctv);
        // Typing-state and quick-menu flags are read from the UI kit's preference class rather
        // than the app's own UserPreferences, hence the fully qualified name.
        inputStateSwitch.setChecked(!com.netease.nim.uikit.business.preference.UserPreferences.isShowInputState());
        inputStateSwitch.setOnClickListener(v -> {
            boolean checked = !inputStateSwitch.isChecked();
            inputStateSwitch.setChecked(checked);
            // Stored inverted like the others: a checked box saves false.
            com.netease.nim.uikit.business.preference.UserPreferences.setShowInputState(!checked);
            showToastSuccess();
        });
    }

    private void initShowInputQuickActions() {
        View view = findViewById(R.id.show_input_quick_actions_layout);
        ((TextView) view.findViewById(R.id.setting_item_title_tv)).setText("社交快捷菜单");
        ((TextView) view.findViewById(R.id.setting_item_sub_tv)).setText("关闭后，您无法使用聊天快捷菜单");
        inputQuickActionSwitch = view.findViewById(R.id.setting_item_switch_ctv);
        inputQuickActionSwitch.setChecked(!com.netease.nim.uikit.business.preference.UserPreferences.isShowInputQuickActions());
        inputQuickActionSwitch.setOnClickListener(v -> {
            boolean checked = !inputQuickActionSwitch.isChecked();
            inputQuickActionSwitch.setChecked(checked);
            // Same local flip-and-save as the typing-state switch, written to the UI kit's
            // preferences.
            com.netease.nim.uikit.business.preference.UserPreferences.setShowInputQuickActions(!checked);
            showToastSuccess();
        });
    }

    /**
     * type names the server field; status is the target value, 1 to turn the setting on and 0 to
     * turn it off, as computed from the box in each click handler.
     */
    private void updatePrivacy(final String type, int status) {
        // The dialog stays up until one of the two callbacks dismisses it.
        DialogMaker.showProgressDialog(this, null);
        ApiHttpClient.getInstance().updateUserPrivacy(type, status, new BaseApiHttpCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                DialogMaker.dismissProgressDialog();
                // The type string picks which switch to flip; each branch inverts the box and
                // saves the inverse of the new check, so the stored flag ends equal to the status
                // that was sent.
                if (ApiHttpClient.REQUEST_KEY_ALLOW_ADD_FRIEND.equals(type)) {
                    boolean checked = !addFriendSwitch.isChecked();
                    addFriendSwitch.setChecked(checked);
                    UserPreferences.setAllowAddFriend(!checked);
                } else if (ApiHttpClient.REQUEST_KEY_REQUIRE_FRIEND_VERIFICATION.equals(type)) {
                    boolean checked = !validFriendSwitch.isChecked();
                    validFriendSwitch.setChecked(checked);
                    UserPreferences.setRequireFriendValid(!checked);
                } else if (ApiHttpClient.REQUEST_KEY_ALLOW_SEARCH_BY_MOBILE.equals(type)) {
                    boolean checked = !searchByMobileSwitch.isChecked();
                    searchByMobileSwitch.setChecked(checked);
                    UserPreferences.setAllowSearchByMobile(!checked);
                }
                // A toast follows every success, including a type matching no branch, where no
                // switch changes.
                showToastSuccess();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // On failure only the dialog closes; the box and the stored preference keep their
                // old values and no message is shown.
                DialogMaker.dismissProgressDialog();
            }
        });
    }

    private void showToastSuccess() {
        ToastHelper.showToast(this, "修改成功");
    }
}
