package com.ralrora.assistantaz.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据设置：用户资料（昵称、头像、邀请码）、收益总览、淘宝和其他平台收益、团队数据，按 rb_layout 分部分显示。
 * 每部分的保存按钮把该部分的字段存到本地（DateStorage，键为输入框 id 去掉 "_edit"，头像为 "user_image"）；
 * 我的页面用保存的用户资料和收益总览代替服务器的。
 */
public class TempDataSetActivity extends BaseActivity {
    /**
     * Section names double as the storage names passed to DateStorage, so changing one orphans the
     * values already saved under it.
     */
    public static final String SECTION_USER = "user";
    public static final String SECTION_TOTAL = "total";
    public static final String SECTION_TAOBAO = "taobao";
    public static final String SECTION_MORE = "more";
    public static final String SECTION_TEAM = "team";
    /** 头像从相册选取的请求码 */
    static final int REQUEST_IMAGE = 301;

    /**
     * The views below are bound by ButterKnife.bind in onCreate, so they are null before that
     * call. key() relies on each input's id name ending in "_edit".
     */
    View bar;
    LinearLayout back, user_layout, profit_total_layout, profit_taobao_layout, profit_more_layout, team_layout;
    TextView user_center_tv, profit_total_tv, profit_taobao_tv, profit_more_tv, team_tv, upload_image;
    TextView commit_info, commit_total, commit_taobao_detail, commit_more_detail, commit_team_detail;
    ImageView user_image;
    RadioGroup rb_layout;
    RadioButton rb_01, rb_02, rb_03, rb_04;
    EditText nick_name_edit, invite_code_edit;
    EditText can_withdraw_edit, today_money_edit, month_money_edit, last_money_edit;
    EditText taobao_canwithdraw_edit, taobao_total_edit, morepl_canwithdraw_edit, morepl_total_edit;
    EditText taobao_detail_canwithdraw_edit, taobao_detail_total_edit, has_withdraw_edit, nocal_edit;
    EditText jiesuan_edit, fukuan_num_edit, yugu_money_edit, team_fukuan_num_edit;
    EditText team_yugu_money_edit;
    EditText more_detail_canwithdraw_edit, more_detail_total_edit, more_has_withdraw_edit, more_nocal_edit;
    EditText more_jiesuan_edit, more_fukuan_num_edit, more_yugu_money_edit, more_team_fukuan_num_edit;
    EditText more_team_yugu_money_edit;
    EditText team_today_one_edit, team_today_two_edit, team_today_three_edit, team_total_num_edit;
    EditText team_yestoday_one_edit, team_yestoday_two_edit, team_yestoday_three_edit, team_yestoday_four_edit;
    EditText team_yestoday_five_edit, team_yestoday_six_edit, team_yestoday_one_money_edit, team_yestoday_two_money_edit;
    EditText team_yestoday_three_money_edit, team_yestoday_four_money_edit, team_yestoday_five_money_edit, team_yestoday_six_money_edit;

    /** 选中的头像地址，没有时为空 */
    private String avatar = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_data_set);
        ButterKnife.bind(this);
        fitStatusBar(bar);
        // Only switching the radio button changes which sections show. What is visible before the
        // first check comes from the layout itself.
        rb_layout.setOnCheckedChangeListener((group, checkedId) -> showSection(checkedId));
        // Every section is loaded, not just the visible one, so switching sections never needs a
        // reload.
        for (String section : new String[]{SECTION_USER, SECTION_TOTAL, SECTION_TAOBAO, SECTION_MORE, SECTION_TEAM}) {
            Map<String, String> saved = DateStorage.getTempData(section);
            for (EditText edit : fields(section)) {
                // A key with nothing saved gives null, and TextView treats a null text as empty,
                // so the input is left blank.
                edit.setText(saved.get(key(edit)));
            }
        }
        // The avatar is stored as a URI string inside the user section. Absent or empty means no
        // picture is shown.
        String saved = DateStorage.getTempData(SECTION_USER).get("user_image");
        avatar = saved == null ? "" : saved;
        if (!avatar.isEmpty()) {
            Utils.displayImage(this, Uri.parse(avatar), user_image);
        }
    }

    /** 各部分的输入框 */
    private EditText[] fields(String section) {
        // default covers SECTION_TEAM and any unknown name, so an unknown section reads and writes
        // the team inputs.
        switch (section) {
            case SECTION_USER:
                return new EditText[]{nick_name_edit, invite_code_edit};
            case SECTION_TOTAL:
                return new EditText[]{can_withdraw_edit, today_money_edit, month_money_edit, last_money_edit, taobao_canwithdraw_edit, taobao_total_edit, morepl_canwithdraw_edit, morepl_total_edit};
            case SECTION_TAOBAO:
                return new EditText[]{taobao_detail_canwithdraw_edit, taobao_detail_total_edit, has_withdraw_edit, nocal_edit, jiesuan_edit, fukuan_num_edit, yugu_money_edit, team_fukuan_num_edit, team_yugu_money_edit};
            case SECTION_MORE:
                return new EditText[]{more_detail_canwithdraw_edit, more_detail_total_edit, more_has_withdraw_edit, more_nocal_edit, more_jiesuan_edit, more_fukuan_num_edit, more_yugu_money_edit, more_team_fukuan_num_edit, more_team_yugu_money_edit};
            default:
                return new EditText[]{team_today_one_edit, team_today_two_edit, team_today_three_edit, team_total_num_edit, team_yestoday_one_edit, team_yestoday_two_edit, team_yestoday_three_edit, team_yestoday_four_edit, team_yestoday_five_edit, team_yestoday_six_edit, team_yestoday_one_money_edit, team_yestoday_two_money_edit, team_yestoday_three_money_edit, team_yestoday_four_money_edit, team_yestoday_five_money_edit, team_yestoday_six_money_edit};
        }
    }

    /** 保存时的键：输入框 id 去掉 "_edit" */
    private String key(EditText edit) {
        // The id's entry name loses every "_edit" it contains. For example,
        // team_yestoday_one_money_edit gives the key "team_yestoday_one_money" and nick_name_edit
        // gives "nick_name".
        return getResources().getResourceEntryName(edit.getId()).replace("_edit", "");
    }

    /** rb_01 用户，rb_02 收益总览，rb_03 淘宝和其他平台，rb_04 团队 */
    private void showSection(int checkedId) {
        // rb_03 reveals both the Taobao and the other-platform parts together. A checkedId
        // matching none of the four hides every part.
        show(checkedId == R.id.rb_01, user_center_tv, user_layout);
        show(checkedId == R.id.rb_02, profit_total_tv, profit_total_layout);
        show(checkedId == R.id.rb_03, profit_taobao_tv, profit_taobao_layout, profit_more_tv, profit_more_layout);
        show(checkedId == R.id.rb_04, team_tv, team_layout);
    }

    private static void show(boolean visible, View... views) {
        for (View view : views) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** 点标题收起或展开该部分 */
    private static void fold(View layout) {
        // Toggles only the body. The title stays visible so it can be clicked again to reopen the
        // part.
        layout.setVisibility(layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void save(String section) {
        // A fresh map replaces the whole section, so every input of the section is saved each
        // time, trimmed, with blanks stored as empty strings.
        Map<String, String> saved = new HashMap<>();
        for (EditText edit : fields(section)) {
            saved.put(key(edit), edit.getText().toString().trim());
        }
        if (SECTION_USER.equals(section)) {
            // The current avatar, even an empty one, overwrites the saved picture. Picking an
            // image therefore takes effect only after commit_info is pressed.
            saved.put("user_image", avatar);
        }
        DateStorage.setTempData(section, saved);
        toast(getString(R.string.temp_saved));
    }

    /**
     * Dispatches clicks by view id. Titles fold their part, upload_image opens the gallery, and
     * each commit_ button saves its own section.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                isFinish();
                break;
            case R.id.user_center_tv:
                fold(user_layout);
                break;
            case R.id.profit_total_tv:
                fold(profit_total_layout);
                break;
            case R.id.profit_taobao_tv:
                fold(profit_taobao_layout);
                break;
            case R.id.profit_more_tv:
                fold(profit_more_layout);
                break;
            case R.id.team_tv:
                fold(team_layout);
                break;
            case R.id.upload_image:
                // The picked image comes back through onActivityResult with request code
                // REQUEST_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"),
                        REQUEST_IMAGE);
                break;
            case R.id.commit_info:
                save(SECTION_USER);
                break;
            case R.id.commit_total:
                save(SECTION_TOTAL);
                break;
            case R.id.commit_taobao_detail:
                save(SECTION_TAOBAO);
                break;
            case R.id.commit_more_detail:
                save(SECTION_MORE);
                break;
            case R.id.commit_team_detail:
                save(SECTION_TEAM);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, leaves the previous avatar unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            avatar = data.getData().toString();
            Utils.displayImage(this, data.getData(), user_image);
        }
    }

    /**
     * This screen sends no messages, so the handler callbacks have nothing to do.
     */
    @Override
    public void handlerMessage(Message msg) {
    }

    @Override
    public void mainMessage(Message msg) {
    }

    @Override
    public void childMessage(Message msg) {
    }
}
