/*
 * Robolectric tests of the product share screens. Each test starts ShareActivity330 or
 * SharePJWActivity330 with the product extras from intent(), then clicks views and checks the
 * generated share text, the clipboard, the latest toast and the picture selection. Every click
 * goes through click(View), which idles the main looper so that work posted by the click has run
 * before the asserts. setUp records the what of every InternalMessage message, so a test can prove
 * that a failed share sent no ShareStatusSuccess.
 */
package com.ralrora.assistantaz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrora.assistantaz.R;
import com.netease.nim.uikit.constant.AppConstant;
import com.ralrora.assistantaz.adapter.ShareCheck;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareActivity330Test {
    /**
     * Holds the codes of all messages seen since this test's setUp. JUnit makes a new instance for
     * each test method, so each test gets a new list.
     */
    private final List<Integer> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        InternalMessage.getInstance().register(msg -> events.add(msg.what));
    }

    /** 与 OrderBangdanChildFragment 相同的 extras：三张图，第一张选中 */
    private Intent intent(Class<?> cls) {
        ArrayList<ShareCheck> images = new ArrayList<>();
        for (String url : new String[]{"a.png", "b.png", "c.png"}) {
            ShareCheck check = new ShareCheck();
            check.setImage(AppConstant.THIRD_DOMAIN + "/h5/" + url);
            check.setCheck(0);
            images.add(check);
        }
        // After the loop only image 0 has check 1, which is why the count reads one selected
        // picture when the screen opens.
        images.get(0).setCheck(1);
        // The Intent targets cls, so the same extras serve both activity classes. Callers add the
        // platform extras (countersign and isCheck, or type) with further putExtra calls on the
        // returned Intent.
        return new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("image", images)
                .putExtra("name", "纯棉短袖T恤")
                .putExtra("sales", "1200")
                .putExtra("money", "39.00")
                .putExtra("commission", "3.20")
                .putExtra("shopprice", "59.00")
                .putExtra("discount", "20")
                .putExtra("shortLink", "https://s.example/abc")
                .putExtra("recommend", "透气舒适");
    }

    private void open(Intent intent) {
        // setup() runs the lifecycle through resume, so the share text is already in share_edit
        // when open returns.
        activity = Robolectric.buildActivity(ShareActivity330.class, intent).setup().get();
    }

    private void openTaobao() {
        // isCheck "tb" selects the variant whose text embeds the countersign just before the
        // shortLink line.
        open(intent(ShareActivity330.class).putExtra("countersign", "￥AbCd123￥").putExtra("isCheck", "tb"));
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private String text() {
        return ((EditText) activity.findViewById(R.id.share_edit)).getText().toString();
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads item 0 of the primary clip. Before any copy the primary clip can be null, so call
        // this only after a click that copies.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void copiesTheTextAndWeChatSaysNotInstalled() {
        openTaobao();
        String text = text();
        // The header is built from the extras: the name, then shopprice as the original price,
        // money as the price after the coupon and discount as the saving (59.00, 39.00 and 20
        // here).
        assertTrue(text.startsWith("【淘宝】纯棉短袖T恤\n【原价】¥59.00\n【券后价】¥39.00\n【优惠】20元"));
        assertTrue(text.endsWith("复制这条信息￥AbCd123￥，打开【手机淘宝】即可领券下单\n【下单链接】https://s.example/abc"));

        click(R.id.share_copy_text);
        assertEquals(text, clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        click(R.id.share_wechat);
        // With no messaging app installed in the Robolectric package manager, share_wechat only
        // toasts, and no ShareStatusSuccess goes out.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(events.contains(LogicActions.ShareStatusSuccess));
    }

    @Test
    public void atLeastOnePictureStaysChecked() {
        openTaobao();
        RecyclerView recycler = activity.findViewById(R.id.share_recycler);
        TextView count = activity.findViewById(R.id.share_check_text);
        assertEquals("已选1张", count.getText().toString());

        // Unchecking the only selected picture is refused with a toast, and the count stays at
        // one.
        click(recycler.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("至少选择一张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("已选1张", count.getText().toString());

        click(recycler.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("已选2张", count.getText().toString());
        // Once position 1 is checked, position 0 may be unchecked, and the check views' selected
        // state follows the model.
        click(recycler.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("已选1张", count.getText().toString());
        assertFalse(recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_share_check).isSelected());
        assertTrue(recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.adapter_share_check).isSelected());
    }

    @Test
    public void aTemplateChangesTheText() {
        openTaobao();
        click(R.id.image_two_layout);
        // The second template drops the original price and the saving. It keeps the name, the
        // post-coupon price, the countersign line and the link.
        assertEquals("【淘宝】纯棉短袖T恤\n【券后价】¥39.00\n复制这条信息￥AbCd123￥，打开【手机淘宝】即可领券下单\n"
                + "【下单链接】https://s.example/abc", text());
        assertTrue(((ImageView) activity.findViewById(R.id.image_two)).isSelected());
        assertFalse(((ImageView) activity.findViewById(R.id.image_one)).isSelected());
    }

    @Test
    public void otherPlatformsHaveNoPasswordAndQQSaysNotInstalled() {
        // With type "pdd" the text has no countersign, and a line from the "recommend" extra comes
        // before the link.
        activity = Robolectric.buildActivity(SharePJWActivity330.class, intent(SharePJWActivity330.class).putExtra("type", "pdd")).setup().get();
        String text = text();
        assertTrue(text.startsWith("【拼多多】纯棉短袖T恤"));
        assertTrue(text.endsWith("【推荐理由】透气舒适\n【下单链接】https://s.example/abc"));

        // share_qq also copies the share text to the clipboard, besides showing the not-installed
        // toast.
        click(R.id.share_qq);
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        assertEquals(text, clipboard());
        assertFalse(events.contains(LogicActions.ShareStatusSuccess));
    }

    @Test
    public void thePosterIsSavedAndTheAlertHides() {
        openTaobao();
        View alert = activity.findViewById(R.id.share_bottom_alert_layout);
        // share_erweima_text shows the bottom alert with a poster already drawn into
        // share_poster_image. Saving toasts success, and a click on the alert itself hides it.
        click(R.id.share_erweima_text);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertNotNull(((ImageView) activity.findViewById(R.id.share_poster_image)).getDrawable());

        click(R.id.dialog_app_save_layout);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        click(alert);
        assertEquals(View.GONE, alert.getVisibility());
    }
}
