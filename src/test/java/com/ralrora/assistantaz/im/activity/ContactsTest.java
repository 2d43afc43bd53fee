/*
 * Tests the contact features reached from the chats tab while logged in as acc10001. These cover
 * the address book and its search, adding friends by phone or invite code under each target's
 * verification rule, friend requests, QR codes and scanning them, aliases and the black list.
 * Screens are reached through the private next helper, which checks the started class before
 * building it. List contents are compared as strings built by texts and rows from each row's
 * visible text views, so a row's expected value is its visible texts joined by single spaces.
 * Server-side effects are checked directly through NimCloud.
 */
package com.ralrora.assistantaz.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.im.ImSupport;
import com.ralrora.assistantaz.activity.LoginActivity;
import com.ralrora.assistantaz.activity.MainActivity;
import com.welmero.im.contact.activity.BlackListActivity;
import com.welmero.im.contact.activity.GroupQRCodeActivity;
import com.welmero.im.contact.activity.MineQRCodeActivity;
import com.welmero.im.main.activity.NewFriendMessageActivity;
import com.welmero.im.scan.ScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import device.CameraFrames;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private final NimCloud cloud = NimCloud.get();
    /**
     * Each test gets a new main screen from setUp, so nothing shown carries over between tests.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        main = ImSupport.loginAndOpen("13800138000", "聊天").get();
    }

    @After
    public void tearDown() {
        MainActivity.currentPos = 0;
    }

    /** The activity the given one started last, created and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The next started intent is consumed here. The class-name check makes a different screen
        // fail with both names rather than being built as the wrong type.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** All texts of a view and its shown children, in order. */
    private static String texts(View view) {
        // A hidden view, INVISIBLE or GONE, yields "" and is dropped by its parent, so nothing
        // under it is read. Buttons are TextViews, so their labels count.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> parts = new ArrayList<>();
        // The instanceof test in the loop condition gives views that are neither TextView nor
        // ViewGroup, such as images, no parts. Empty texts are skipped, so a row of a name, a
        // message and two buttons joins to four words.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String t = texts(((ViewGroup) view).getChildAt(i));
            if (!t.isEmpty()) {
                parts.add(t);
            }
        }
        return String.join(" ", parts);
    }

    /** The rows of a list as the adapter shows them. */
    private static List<String> rows(ListView list) {
        // Every row is built by the adapter with no recycled view, so rows that are off screen are
        // included too. Section headers such as the letter rows appear as rows of their own.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    private static void clickRow(ListView list, String row) {
        // The row is found by its whole joined text, which must match exactly. The click passes no
        // view and uses the position as the id.
        int position = rows(list).indexOf(row);
        assertTrue(row, position >= 0);
        list.performItemClick(null, position, position);
    }

    private View chatsView(int id) {
        // Takes the first visible fragment whose view contains the id. get() throws if no shown
        // fragment has it.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null && f.isVisible())
                .<View>map(f -> f.getView().findViewById(id)).filter(v -> v != null).findFirst().get();
    }

    private AddressBookActivity addressBook() {
        chatsView(R.id.contact_iv).performClick();
        AddressBookActivity book = next(main, AddressBookActivity.class);
        // Idling lets the address book load its contacts before callers read the list.
        shadowOf(Looper.getMainLooper()).idle();
        return book;
    }

    private static ListView contacts(Activity book) {
        return book.findViewById(R.id.contacts_list_view);
    }

    private AddFriendActivity addFriend() {
        chatsView(R.id.more_iv).performClick();
        // The more button opens a popup, and the latest popup window on the application is that
        // menu.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.add_friend_layout).performClick();
        return next(main, AddFriendActivity.class);
    }

    private static SearchFriendActivity search(SearchFriendActivity search, String query) {
        EditText edit = search.findViewById(R.id.search_friend_edit);
        edit.setText(query);
        // Sending the search action is what runs the query, as the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    private static Bitmap qrCode(Activity screen) {
        ImageView image = screen.findViewById(R.id.my_qr_code_iv);
        // The code image is set once it has been generated, so the wait is on a bitmap drawable.
        // The bitmap is returned so a test can feed it to a scan.
        Server.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** The scan screen the caller opened for a result sees the picture; its result goes back to the caller. */
    private static void scan(Activity caller, Bitmap picture) {
        // The scan screen must have been started for a result. The picture is turned into an NV21
        // preview frame from the shadow camera. A readable code must make the scanner finish, and
        // its result is then delivered to the caller under the original request.
        ShadowActivity.IntentForResult open = shadowOf(caller).getNextStartedActivityForResult();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, open.intent).setup().get();
        Camera camera = Camera.open();
        scan.onPreviewFrame(CameraFrames.nv21(picture, camera), camera);
        assertTrue(scan.isFinishing());
        shadowOf(caller).receiveResult(open.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    @Test
    public void addressBookListsFriendsByLetterAndGroupsAndOpensChatsAndFunctionRows() {
        AddressBookActivity book = addressBook();
        // Three function rows come first. Friends follow under letter headers, then a 群聊 header
        // with the team.
        assertEquals(List.of("新的朋友", "黑名单", "在线客服", "W", "王小明", "X", "新用户", "群聊", "购物交流群"), rows(contacts(book)));

        clickRow(contacts(book), "王小明");
        Intent chat = shadowOf(book).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        // Opening a friend starts a chat whose account extra is acc10003.
        assertEquals("acc10003", chat.getStringExtra("account"));
        clickRow(contacts(book), "购物交流群");
        // A team row starts a chat with the Team session type.
        assertEquals(SessionTypeEnum.Team, shadowOf(book).getNextStartedActivity().getSerializableExtra("type"));
        clickRow(contacts(book), "新的朋友");
        next(book, NewFriendMessageActivity.class);
        clickRow(contacts(book), "黑名单");
        next(book, BlackListActivity.class);
        book.findViewById(R.id.title_right_tv).performClick();
        next(book, AddFriendActivity.class);
    }

    @Test
    public void contactSearchFindsAFriendAndAGroupAndOpensTheirChats() {
        AddressBookActivity book = addressBook();
        book.findViewById(R.id.search_friend_tv).performClick();
        AddressBookSearchActivity search = next(book, AddressBookSearchActivity.class);
        EditText edit = search.findViewById(R.id.search_friend_edit);
        ListView results = search.findViewById(R.id.searchResultList);

        edit.setText("王");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("好友", "王小明"), rows(results));
        clickRow(results, "王小明");
        assertEquals("acc10003", shadowOf(search).getNextStartedActivity().getStringExtra("account"));

        edit.setText("购物");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("群组", "购物交流群"), rows(results));
        clickRow(results, "购物交流群");
        assertEquals("20001", shadowOf(search).getNextStartedActivity().getStringExtra("account"));

        edit.setText("李小红");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query matching nothing leaves the result adapter empty and shows the empty layout
        // instead.
        assertEquals(0, results.getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void aUserFoundByPhoneWhoNeedsNoVerificationIsAddedAtOnce() {
        AddFriendActivity add = addFriend();
        add.findViewById(R.id.search_friend_tv).performClick();
        SearchFriendActivity search = search(next(add, SearchFriendActivity.class), "13800138003");
        Server.waitFor(() -> search.findViewById(R.id.result_layout).getVisibility() == View.VISIBLE);
        // The phone 13800138003 finds acc10004, shown with its invite code.
        assertEquals("李小红", text(search, R.id.name_tv));
        assertEquals("邀请码：RA10004", text(search, R.id.msg_tv));

        search.findViewById(R.id.action_btn).performClick();
        Server.waitFor(() -> "已添加".equals(text(search, R.id.action_btn)));
        assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
        // This user needs no verification, so the friendship is made at once and acc10004's friend
        // list already holds acc10001. The unrelated user acc13001 gains no friend.
        assertTrue(cloud.friendsOf("acc13001").isEmpty());
        assertTrue(cloud.friendsOf("acc10004").contains("acc10001"));
    }

    @Test
    public void aUserFoundByInviteCodeWhoWantsVerificationGetsARequestOfAtMost32Characters() {
        AddFriendActivity add = addFriend();
        add.findViewById(R.id.search_friend_tv).performClick();
        // The query is lowercase while invite codes are shown in capitals, so the lookup is
        // expected to ignore case.
        SearchFriendActivity search = search(next(add, SearchFriendActivity.class), "ra13001");
        Server.waitFor(() -> search.findViewById(R.id.result_layout).getVisibility() == View.VISIBLE);
        assertEquals("赵小刚", text(search, R.id.name_tv));

        search.findViewById(R.id.action_btn).performClick();
        Server.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog verify = ShadowDialog.getLatestDialog();
        String ask = "我是小助手，我们在购物交流群里聊过，想加你为好友一起拼单买东西呀，通过一下吧";
        ((EditText) verify.findViewById(R.id.easy_dialog_edit)).setText(ask);
        verify.findViewById(R.id.easy_dialog_positive).performClick();
        Server.waitFor(() -> "添加好友请求发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The request text is 38 characters long, and only its first 32 reach acc13001, ending at
        // 呀. The two users do not become friends, and the button keeps its 添加 label.
        assertEquals(ask.substring(0, 32), cloud.systemMessagesOf("acc13001").get(0).getContent());
        assertFalse(cloud.friendsOf("acc13001").contains("acc10001"));
        assertEquals("添加", text(search, R.id.action_btn));
    }

    @Test
    public void anEmptyQueryAnUnknownUserOneselfAndWhoLetsNoOneAddAreTurnedAway() {
        AddFriendActivity add = addFriend();
        add.findViewById(R.id.search_friend_tv).performClick();
        // An empty query is refused with a toast at once, without waiting for the server.
        SearchFriendActivity search = search(next(add, SearchFriendActivity.class), "");
        assertEquals("请输入搜索手机号或邀请码", ShadowToast.getTextOfLatestToast());

        search(search, "13900000000");
        Server.waitFor(() -> search.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

        // Searching one's own phone still shows the result, but the add action is refused on the
        // spot.
        search(search, "13800138000");
        Server.waitFor(() -> search.findViewById(R.id.result_layout).getVisibility() == View.VISIBLE);
        search.findViewById(R.id.action_btn).performClick();
        assertEquals("不能加自己为好友", ShadowToast.getTextOfLatestToast());

        // This user's setting turns away every request, so the toast comes back from the server
        // and no friendship is made.
        search(search, "ra13002");
        Server.waitFor(() -> "钱小丽".equals(text(search, R.id.name_tv)));
        search.findViewById(R.id.action_btn).performClick();
        Server.waitFor(() -> "对方不允许任何人添加好友".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cloud.friendsOf("acc13002").contains("acc10001"));
    }

    @Test
    public void friendRequestsShowInNewFriendsAndAcceptingOneMakesAFriend() {
        cloud.requestFriend("acc13001", "acc10001", VerifyType.VERIFY_REQUEST, "我是赵小刚");
        // A pending request from acc13001 raises the chats tab's system-message badge to 1.
        Server.waitFor(() -> "1".equals(((TextView) chatsView(R.id.sys_msg_tv)).getText().toString()));
        AddressBookActivity book = addressBook();
        clickRow(contacts(book), "新的朋友");
        NewFriendMessageActivity news = next(book, NewFriendMessageActivity.class);
        RecyclerView list = news.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("赵小刚 我是赵小刚 同意 拒绝", texts(list.getChildAt(0)));

        // The second request, sent with an empty message, shows a default line in its place. It
        // becomes row 0, which pushes the first request to row 1.
        cloud.requestFriend("acc10004", "acc10001", VerifyType.VERIFY_REQUEST, "");
        Server.waitFor(() -> list.getChildCount() == 2);
        assertEquals("李小红 请求添加你为好友 同意 拒绝", texts(list.getChildAt(0)));

        list.getChildAt(1).findViewById(R.id.agree).performClick();
        // Agreeing replaces the two buttons with one status text. It also makes acc13001 a friend
        // of acc10001 and sends acc13001 an agree event as its first system message.
        Server.waitFor(() -> "赵小刚 我是赵小刚 已同意".equals(texts(list.getChildAt(1))));
        assertTrue(cloud.friendsOf("acc10001").contains("acc13001"));
        assertEquals(AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND,
                ((AddFriendNotify) cloud.systemMessagesOf("acc13001").get(0).getAttachObject()).getEvent());
    }

    @Test
    public void myAndAGroupsQrCodesShowSaveAndOpenAddingTheUserOrTheGroupWhenScanned() {
        AddFriendActivity add = addFriend();
        add.findViewById(R.id.my_qrcode_layout).performClick();
        MineQRCodeActivity mine = next(add, MineQRCodeActivity.class);
        // acc10001's own invite code is shown as RA10001.
        assertEquals("邀请码：RA10001", text(mine, R.id.desc_tv));
        Bitmap myCode = qrCode(mine);
        mine.findViewById(R.id.save_code_btn).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The camera permission is granted before the scan entry is used, so the scanner can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        add.findViewById(R.id.scan_layout).performClick();
        // Scanning one's own code opens the friend search with that user as the result.
        scan(add, myCode);
        SearchFriendActivity search = next(add, SearchFriendActivity.class);
        Server.waitFor(() -> search.findViewById(R.id.result_layout).getVisibility() == View.VISIBLE);
        assertEquals("小助手", text(search, R.id.name_tv));

        AddressBookActivity book = addressBook();
        clickRow(contacts(book), "购物交流群");
        MessageActivity chat = next(book, MessageActivity.class);
        ((ViewGroup) chat.findViewById(R.id.message_options)).getChildAt(0).performClick();
        // In a team chat the first option opens the team's QR code screen.
        GroupQRCodeActivity group = next(chat, GroupQRCodeActivity.class);
        assertEquals("购物交流群", text(group, R.id.name_tv));
        Bitmap groupCode = qrCode(group);
        group.findViewById(R.id.save_code_btn).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        chatsView(R.id.more_iv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.scan_layout).performClick();
        // Scanning the team code from the main screen's menu opens team 20001's chat directly
        // instead of a search.
        scan(main, groupCode);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("20001", opened.getStringExtra("account"));
        assertEquals(SessionTypeEnum.Team, opened.getSerializableExtra("type"));
    }

    @Test
    public void anAliasNamesTheFriendAndTheBlackListStopsTheirMessagesUntilRemoved() {
        AddressBookActivity book = addressBook();
        clickRow(contacts(book), "王小明");
        MessageActivity chat = next(book, MessageActivity.class);
        // A message from acc10003 gives the chats tab a recent row, which must later show the
        // alias.
        cloud.sendText("acc10003", "acc10001", SessionTypeEnum.P2P, "耳机到了");
        Server.waitFor(() -> ImSupport.recentRow(main, "王小明") != null);
        View settings = ((ViewGroup) chat.findViewById(R.id.message_options)).getChildAt(0);
        // The first option in a P2P chat is 设置. It opens a list dialog whose item 0 sets an alias
        // and whose item 1 adds the friend to the black list.
        assertEquals("设置", ((TextView) settings).getText().toString());

        settings.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Dialog alias = ShadowDialog.getLatestDialog();
        ((EditText) alias.findViewById(R.id.dialog_input_edit)).setText(" 小明同学 ");
        alias.findViewById(R.id.dialog_confirm_btn).performClick();
        Server.waitFor(() -> "备注已保存".equals(ShadowToast.getTextOfLatestToast()));
        // The alias is saved trimmed: " 小明同学 " becomes "小明同学" in the chat title, the recent row
        // and the address book.
        assertEquals("小明同学", text(chat, R.id.message_title));
        assertTrue(ImSupport.recentRow(main, "小明同学") != null);
        book = addressBook();
        // Under the alias, rows 3 and 4 are the X header and the friend, so the friend is sorted
        // by the alias, not the old name.
        assertEquals("X 小明同学", String.join(" ", rows(contacts(book)).subList(3, 5)));

        settings.performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("加入黑名单", menu.getListView().getAdapter().getItem(1));
        shadowOf(menu).clickOnItem(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
        Server.waitFor(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        cloud.sendText("acc10003", "acc10001", SessionTypeEnum.P2P, "在吗");
        // After blacklisting, the new message from acc10003 is not delivered. acc10001's history
        // with acc10003 keeps only the one earlier message.
        assertEquals(1, cloud.history("acc10001", "acc10003", SessionTypeEnum.P2P).size());

        book = addressBook();
        // A blacklisted friend leaves the address book and appears in the black list under the
        // original name, with a 移出 button.
        assertFalse(rows(contacts(book)).contains("小明同学"));
        clickRow(contacts(book), "黑名单");
        BlackListActivity black = next(book, BlackListActivity.class);
        ListView blocked = black.findViewById(R.id.black_list_view);
        assertEquals(List.of("王小明 移出"), rows(blocked));
        // The remove button is clicked on a row built fresh by the adapter. The list count then
        // drops to 0, and acc10001's black list on the server is empty.
        blocked.getAdapter().getView(0, null, blocked).findViewById(R.id.remove).performClick();
        Server.waitFor(() -> blocked.getAdapter().getCount() == 0);
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
        assertTrue(cloud.blackListOf("acc10001").isEmpty());
    }
}
