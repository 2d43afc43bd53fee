/*
 * Shows a help page for login questions. onCreate sets the layout, makes the back icon finish the
 * screen and fills the third answer with styled text. It sends no requests, so the three message
 * hooks stay empty.
 */
package com.ralrora.assistantaz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.welmero.im.common.util.SpannableStringUtils;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;

public class LoginHelpActivity extends BaseActivity {

    /**
     * Starts the screen from the given Context. No FLAG_ACTIVITY_NEW_TASK is added, so callers
     * pass an Activity context, as LoginActivity does.
     */
    public static void openActivity(Context context){
        context.startActivity(new Intent(context, LoginHelpActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_help);

        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        // Joins three pieces and colours only the middle sentence with color_FB0505; the lead-in
        // and the closing bracket keep the default colour.
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder("请尝试利用搜索工具搜索吧，也可以尝试热门多连号试试哦！ 例如：999999（")
                .append("一旦绑定无法修改哦，使用无任何体验区别")
                .setForegroundColor(getResources().getColor(R.color.color_FB0505))
                .append("）")
                .create();
        ((TextView)findViewById(R.id.tv_answer_3)).setText(builder);
    }

    @Override
    public void mainMessage(Message msg) {

    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    protected boolean showClipDialog() {
        return false;
    }
}
