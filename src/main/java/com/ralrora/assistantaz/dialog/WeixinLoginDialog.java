/*
 * A dialog telling the user to sign in with WeChat first; confirming closes it and starts a WeChat
 * auth request, cancelling only closes it.
 */
package com.ralrora.assistantaz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 手机号未注册：提示先用微信登录（注册）
 */
public class WeixinLoginDialog extends Dialog {
    private final String message;

    public WeixinLoginDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weixin_login);
        TextView messageTv = findViewById(R.id.dialog_message_tv);
        // A null or empty message falls back to the default tip string.
        messageTv.setText(TextUtils.isEmpty(message) ? getContext().getString(R.string.weixin_login_tip) : message);
        findViewById(R.id.dialog_cancel_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_confirm_btn).setOnClickListener(v -> {
            dismiss();
            weChatLogin();
        });
    }

    private void weChatLogin() {
        IWXAPI api = Utils.weChat(getContext(), false);
        // Without WeChat installed the user gets a toast and none of the shared flags change.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        Variable.loginByCode = false;
        Variable.BindingWeChat = false;
        Variable.isHasDialog = true;
        SendAuth.Req req = new SendAuth.Req();
        // This scope asks WeChat for the user's profile, and the state value comes back in the
        // auth response so it can be matched.
        req.scope = "snsapi_userinfo";
        req.state = Variable.weChatState;
        // The flags above are written before the request goes out, so they are already set when
        // the response arrives.
        api.sendReq(req);
    }
}
