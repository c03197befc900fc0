/*
 * Robolectric tests that drive the chat screen against a local site server and its IM websocket
 * route. Each test registers alice and bob, logs alice in, and opens a chat with bob through the
 * app's own URL intent. It then checks what the screen shows and what the site stored. Incoming
 * messages are pushed from the server side through ChatRoutes.push, or, in one test, sent by a
 * PeerApp socket logged in as bob. Helpers find views by their exact text, long-press message
 * bubbles to read the popup menu, and click its entries.
 */
package com.pelmevex.app126437.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Chat.ChatActivity;
import com.pelmevex.app126437.activity.Chat.MyGroupActivity;
import com.pelmevex.app126437.activity.Chat.NewGroupActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfan.qfim.core.ImCore;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import account.UserManager;

import java.util.List;

import site.ChatRoutes;
import site.RoutesRoutes;
import site.StartRoutes;
import site.SiteServer;

/** The chat screen: a conversation with another user, opened by the app's "chat" address. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Started fresh in each setUp and stopped in tearDown; tests read what it stored through
     * routes(ChatRoutes.class).
     */
    private SiteServer site;
    /**
     * alice's registration answer from the site (user_id, im_account and the rest), logged in by
     * setUp and used as the sender of the chat's own messages.
     */
    private JSONObject me;
    /**
     * bob's registration answer, used as the chat partner and as the sender of every received
     * message.
     */
    private JSONObject peer;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        SignIn.agreePrivacyPolicy();
        // Points the IM core at the site's websocket route after the privacy agreement; the
        // unreachable-server test overrides this with its own address afterwards.
        ImCore.INSTANCE.setApi(ChatRoutes.imUrl(site));
        me = SignIn.register(site, "alice");
        // bob must exist on the site before a chat with him opens; the unknown-user test uses uid
        // 99999 instead.
        peer = SignIn.register(site, "bob");
        SignIn.logIn(me);
    }

    @After
    public void tearDown() throws Exception {
        // Logs the IM core out before the site stops, so the next setUp starts with a core that is
        // not logged in.
        ImCore.INSTANCE.logout();
        site.stop();
    }

    /** The chat screen with bob, as the app's "chat" address opens it. */
    private Intent chatWithBob() {
        // Goes through the app's URL handling rather than a direct Intent, with bob's numeric
        // user_id as uid, so the routing of the chat address is exercised too.
        return ActivityMelsaNo.getUrlIntent(RuntimeEnvironment.getApplication(),
                "pelmevex://chat?uid=" + peer.getIntValue("user_id") + "&nickname=bob", null);
    }

    private Activity openChat() throws Exception {
        Activity chat = Screens.open(chatWithBob());
        // Waiting for the IM login here means sends in these tests go over a live connection; a
        // send without one is marked failed, as the unreachable-server test shows.
        waitForChatLogin();
        return chat;
    }

    private static void waitForChatLogin() throws Exception {
        // Polls at most 100 times with 50 ms settles, about 5 s in all, and stops as soon as the
        // core reports a login.
        for (int i = 0; i < 100 && !ImCore.INSTANCE.isLoggedIn(); i++) {
            Screens.settle(50);
        }
        // Fails the test when no login came within the polling window, then settles another 300 ms
        // before the screen is used.
        assertTrue(ImCore.INSTANCE.isLoggedIn());
        Screens.settle(300);
    }

    @Test
    public void aChatWithAUserTheSiteDoesNotKnowFailsToLoadAndSendsNothing() throws Exception {
        // uid 99999 is not registered, and the screen is opened without waitForChatLogin; the send
        // below is expected to be refused with a toast.
        Activity chat = Screens.open(ActivityMelsaNo.getUrlIntent(RuntimeEnvironment.getApplication(),
                "pelmevex://chat?uid=99999&nickname=nobody", null));
        Screens.settle(800);
        assertShows(chat, "加载失败(1)，点击重试");
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("有人吗");
        chat.findViewById(R.id.btn_chat_send).performClick();
        assertEquals("正在连接，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The refused send never reached the server, so the site's message store stays empty.
        assertTrue(site.routes(ChatRoutes.class).messages().isEmpty());
    }

    @Test
    public void aTextSentWhileTheChatServerIsUnreachableIsMarkedFailedAndGoesWhenResent() throws Exception {
        // Port 1 on localhost so the connection fails; the isLoggedIn check below confirms the
        // core never logged in.
        ImCore.INSTANCE.setApi("ws://127.0.0.1:1/im");
        // Built through an ActivityController rather than Screens.open so the same activity can be
        // taken through its lifecycle later.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, chatWithBob()).setup();
        Activity chat = controller.get();
        Screens.settle(1000);
        assertFalse(ImCore.INSTANCE.isLoggedIn());
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("在吗");
        chat.findViewById(R.id.btn_chat_send).performClick();
        Screens.settle(500);
        View resend = chat.findViewById(R.id.imv_send_fail);
        // A failed send shows the resend icon on the message, while the site still has nothing
        // stored.
        assertEquals(View.VISIBLE, resend.getVisibility());
        assertTrue(site.routes(ChatRoutes.class).messages().isEmpty());

        // the server is back; the user leaves the app and comes back to the chat
        ImCore.INSTANCE.setApi(ChatRoutes.imUrl(site));
        // Takes the same activity through a full stop and restart once the API points at the live
        // site; waitForChatLogin then expects the core to log in.
        controller.pause().stop().restart().start().resume();
        waitForChatLogin();
        // Tapping the resend icon first asks for confirmation in a Custom2btnDialog; only its
        // confirm button sends.
        resend.performClick();
        Custom2btnDialog confirm = (Custom2btnDialog) Screens.latestDialog();
        assertTrue(Screens.texts(confirm).contains("重发该消息？"));
        confirm.getConfirmButton().performClick();
        Screens.settle(800);
        // After confirming, the newest stored message is the resent text and the failure icon is
        // hidden again.
        assertEquals("在吗", last(site.routes(ChatRoutes.class).messages()).getString("content"));
        assertEquals(View.GONE, chat.findViewById(R.id.imv_send_fail).getVisibility());
    }

    @Test
    public void aTextSentShowsInTheListAndTheSiteDeliversIt() throws Exception {
        Activity chat = openChat();
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("你好 bob");
        chat.findViewById(R.id.btn_chat_send).performClick();
        Screens.settle(800);

        // The whole list of shown texts is the failure message, so a miss shows everything the
        // screen displayed.
        assertTrue(Screens.texts(chat).toString(), Screens.texts(chat).contains("你好 bob"));
        List<JSONObject> stored = site.routes(ChatRoutes.class).messages();
        // Exactly one message is stored, going from alice's im_account to bob's.
        assertEquals(1, stored.size());
        assertEquals("你好 bob", stored.get(0).getString("content"));
        assertEquals(me.getString("im_account"), stored.get(0).getString("from"));
        assertEquals(peer.getString("im_account"), stored.get(0).getString("to"));

        // Pushed by the site to alice's IM account; it must then show in the same list.
        receive("你好 alice");
        assertTrue(Screens.texts(chat).toString(), Screens.texts(chat).contains("你好 alice"));
    }

    @Test
    public void theLongPressMenuQuotesAMessageAndRecallsOnlyTheUsersOwn() throws Exception {
        Activity chat = openChat();
        // A received message's menu has no recall entry, and quoting fills the quote bar with the
        // sender's nickname, a full-width colon and the text.
        receive("周末去爬山吗");
        List<String> menu = longPress(chat, "周末去爬山吗");
        assertFalse(menu.contains("撤回"));
        click("引用");
        TextView quote = chat.findViewById(R.id.tv_chat_quote);
        assertEquals(View.VISIBLE, quote.getVisibility());
        assertEquals("bob：周末去爬山吗", quote.getText().toString());

        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("好啊");
        chat.findViewById(R.id.btn_chat_send).performClick();
        Screens.settle(800);
        // Sending hides the quote bar again.
        assertEquals(View.GONE, quote.getVisibility());
        JSONObject sent = last(site.routes(ChatRoutes.class).messages());
        assertEquals("好啊", sent.getString("content"));
        // ext is a JSON string, and its reference_message is itself a JSON string, hence the two
        // parseObject calls to reach the quoted content.
        String reference = JSON.parseObject(sent.getString("ext")).getString("reference_message");
        assertEquals("周末去爬山吗", JSON.parseObject(reference).getString("content"));
        assertTrue(Screens.texts(chat).contains("bob：周末去爬山吗"));

        // alice's own message does offer recall; recalling marks its id recalled on the site and
        // replaces the bubble with the recall notice.
        assertTrue(longPress(chat, "好啊").contains("撤回"));
        click("撤回");
        Screens.settle(800);
        assertTrue(site.routes(ChatRoutes.class).isRecalled(sent.getString("id")));
        assertFalse(Screens.texts(chat).contains("好啊"));
        assertTrue(Screens.texts(chat).contains("你撤回了一条消息"));
    }

    @Test
    public void bobsAppReadsAliceTextAndRecallsHisOwn() throws Exception {
        // Turns on the read-status switch in the site's base setting and asks the app to fetch it
        // again, so sent messages show an unread or read label.
        site.routes(StartRoutes.class).baseSetting.put("read_status_switch", 1);
        BaseSettingUtils.getInstance().requestBaseSetting();
        // bob's side is a raw websocket client made before alice opens the chat; its constructor
        // returns only after login_ok.
        PeerApp bob = new PeerApp(ChatRoutes.imUrl(site), peer);
        Activity chat = openChat();
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("明天见");
        chat.findViewById(R.id.btn_chat_send).performClick();
        Screens.settle(800);
        assertShows(chat, "明天见", "未读");
        assertFalse(Screens.texts(chat).contains("已读"));

        // bob takes the delivered frame and answers with a read command carrying its id; alice's
        // bubble then changes from the unread label to the read label.
        JSONObject delivered = bob.next("message").getJSONObject("message");
        assertEquals("明天见", delivered.getString("content"));
        JSONObject read = new JSONObject();
        read.put("cmd", "read");
        read.put("id", delivered.getString("id"));
        bob.send(read);
        Screens.settle(800);
        assertShows(chat, "明天见", "已读");

        // bob sends his own text with the same chat_type and type values that receive uses for
        // plain text, addressed to alice's im_account, with an ext string naming him.
        JSONObject text = new JSONObject();
        text.put("chat_type", 1);
        text.put("type", 1);
        text.put("to", me.getString("im_account"));
        text.put("content", "发错了");
        text.put("ext", "{\"from_nickname\":\"bob\",\"from_uid\":\"" + peer.getString("user_id") + "\"}");
        JSONObject send = new JSONObject();
        send.put("cmd", "send");
        send.put("message", text);
        bob.send(send);
        // The server's send_ok frame carries the message id that the recall command needs.
        String id = bob.next("send_ok").getString("id");
        Screens.settle(800);
        assertShows(chat, "发错了");
        JSONObject recall = new JSONObject();
        recall.put("cmd", "recall");
        recall.put("id", id);
        bob.send(recall);
        Screens.settle(800);
        // The recall notice names bob in quotes, and the recalled text no longer shows.
        assertShows(chat, "\"bob\"撤回了一条消息");
        assertFalse(Screens.texts(chat).contains("发错了"));
        // Closes bob's socket with a normal closure.
        bob.close();
    }

    @Test
    public void copyingFromTheMenuCopiesTheTextAndClearsEverySelection() throws Exception {
        Activity chat = openChat();
        receive("第一条");
        receive("第二条");
        longPress(chat, "第一条");
        // The first menu is dismissed without a choice, so the check below covers a selection left
        // by an abandoned long press as well as the one copied from.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        longPress(chat, "第二条");
        click("复制");

        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the second message's text is on the clipboard.
        assertEquals("第二条", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("内容已复制", ShadowToast.getTextOfLatestToast());
        // Neither bubble may keep a BackgroundColorSpan over its text; a plain String passes,
        // because it is not Spanned.
        for (String text : new String[]{"第一条", "第二条"}) {
            CharSequence shown = find(chat.getWindow().getDecorView(), text).getText();
            assertFalse(text, shown instanceof Spanned
                    && ((Spanned) shown).getSpans(0, shown.length(), BackgroundColorSpan.class).length > 0);
        }
    }

    @Test
    public void theGroupAndClearingAddressesOpenTheirScreensForASignedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity chat = openChat();
        receive("旧消息");
        ActivityMelsaNo.openUrl(chat, "pelmevex://chatgrouplist", false);
        // The group-list address opens MyGroupActivity as the next screen.
        Activity groups = Screens.nextScreen(1000);
        assertEquals(MyGroupActivity.class, groups.getClass());

        int uid = me.getIntValue("user_id");
        // alice creates one group with bob as a member before the new-group address is opened, so
        // the started intent reports now = 1.
        site.routes(ChatRoutes.class).createGroup(site, uid, "登山群", "", peer.getIntValue("user_id"));
        ActivityMelsaNo.openUrl(groups, "pelmevex://newgroup", false);
        Intent newGroup = null;
        // The new screen may start after a delay, so started activities are polled up to 50 times
        // at 50 ms; if none starts, newGroup stays null and the assertion after the loop throws.
        for (int i = 0; i < 50 && newGroup == null; i++) {
            Screens.settle(50);
            newGroup = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(NewGroupActivity.class.getName(), newGroup.getComponent().getClassName());
        assertEquals(1, newGroup.getIntExtra("now", -1));
        // max carries the site's per-user group limit.
        assertEquals(RoutesRoutes.GROUP_MAX_PER_USER, newGroup.getIntExtra("max", -1));

        // Starts from 1 because one group already exists, bringing alice to exactly
        // GROUP_MAX_PER_USER groups; the address then starts nothing and shows the limit toast.
        for (int i = 1; i < RoutesRoutes.GROUP_MAX_PER_USER; i++) {
            site.routes(ChatRoutes.class).createGroup(site, uid, "群" + i, "");
        }
        ActivityMelsaNo.openUrl(groups, "pelmevex://newgroup", false);
        Screens.settle(1000);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("你创建的群聊已达上限（5个）", ShadowToast.getTextOfLatestToast());

        // The chat is finished before the records are cleared; a fresh openChat after confirming
        // must not show the old message.
        chat.finish();
        ActivityMelsaNo.openUrl(groups, "pelmevex://clearallrecords", false);
        Dialog confirm = Screens.latestDialog();
        assertTrue(Screens.texts(confirm).contains("将清空所有聊天记录"));
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(Screens.texts(openChat()).contains("旧消息"));

        // With the user cleared, the chat address leads to LoginActivity instead of the chat.
        UserManager.getInstance().clearUser();
        ActivityMelsaNo.openUrl(groups, "pelmevex://chat?uid=" + peer.getIntValue("user_id"), false);
        assertEquals(LoginActivity.class, Screens.nextScreen(1000).getClass());
    }

    @Test
    public void receivedMessagesShowInTheirOwnKinds() throws Exception {
        Activity chat = openChat();
        JSONObject location = new JSONObject();
        location.put("address", "杭州西湖断桥");
        location.put("lat", 30.26);
        location.put("lng", 120.15);
        // Type 5 with location JSON as content is expected to show its address.
        receive(5, location.toJSONString(), null);
        assertShows(chat, "杭州西湖断桥");

        JSONObject voice = new JSONObject();
        voice.put("url", site.url() + "files/a.amr");
        voice.put("length", 12);
        // Type 3 with voice JSON shows its length followed by a double quote mark, so length 12
        // reads 12".
        receive(3, voice.toJSONString(), null);
        assertShows(chat, "12\"");

        JSONObject packet = new JSONObject();
        packet.put("red_packet_id", 7);
        packet.put("red_packet_msg", "恭喜发财");
        // The red packet, share and card messages are all type 1 with placeholder content; they
        // differ only in their ext key, and each is expected to render from that key's fields.
        receive(1, "[红包]", extOf("red_packet", packet));
        assertShows(chat, "恭喜发财", "查看红包");

        JSONObject share = new JSONObject();
        share.put("shareTitle", "周末徒步活动");
        share.put("shareType", 1);
        share.put("shareURL", site.url() + "thread/1");
        receive(1, "[分享]", extOf("shareInfo", share));
        assertShows(chat, "周末徒步活动", "点击查看详情");

        JSONObject card = new JSONObject();
        card.put("title", "相亲卡");
        card.put("desc", "来自红娘");
        receive(1, "[卡片]", extOf("card", card));
        assertShows(chat, "相亲卡", "来自红娘");
    }

    private static void assertShows(Activity screen, String... texts) {
        // Every text is checked against one snapshot taken before the loop, and a miss prints the
        // whole snapshot.
        List<String> shown = Screens.texts(screen);
        for (String text : texts) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    private static JSONObject extOf(String key, JSONObject value) {
        // receive adds bob's and alice's fields to this same object.
        JSONObject ext = new JSONObject();
        ext.put(key, value);
        return ext;
    }

    /** bob's app sends the text to alice. */
    private void receive(String text) throws Exception {
        receive(1, text, null);
    }

    /** bob's app sends a message of the type (its content, and ext fields besides bob's and alice's names). */
    private void receive(int type, String content, JSONObject extra) throws Exception {
        // Built as bob's app would: from bob's im_account, chat_type 1, with ext serialised to a
        // string. A passed extra object is changed in place. The site pushes it to alice's
        // im_account, and the 800 ms settle lets it reach the screen.
        JSONObject message = new JSONObject();
        message.put("from", peer.getString("im_account"));
        message.put("chat_type", 1);
        message.put("type", type);
        message.put("content", content);
        JSONObject ext = extra == null ? new JSONObject() : extra;
        ext.put("from_uid", peer.getString("user_id"));
        ext.put("from_nickname", "bob");
        ext.put("to_uid", me.getString("user_id"));
        message.put("ext", ext.toJSONString());
        site.routes(ChatRoutes.class).push(me.getString("im_account"), message);
        Screens.settle(800);
    }

    /** Long-presses the message showing the text; returns the menu's entries. */
    private static List<String> longPress(Activity chat, String text) throws Exception {
        // Matches only a TextView whose whole text equals the argument; assertNotNull reports the
        // text when none matches.
        TextView view = find(chat.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performLongClick();
        Screens.settle(100);
        // The latest popup is taken to be the menu this long press opened, and it must still be
        // showing.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return Screens.texts(menu.getContentView());
    }

    private static void click(String entry) throws Exception {
        // Acts on the most recent popup; if no entry matches, find returns null and performClick
        // throws a NullPointerException.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(menu.getContentView(), entry).performClick();
        Screens.settle(300);
    }

    /**
     * Depth-first search in child order for the first TextView whose whole text equals the
     * argument; returns null when nothing matches. An EditText is a TextView, so typed input can
     * match as well.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JSONObject last(List<JSONObject> list) {
        // Throws IndexOutOfBoundsException on an empty list, so it is only called after a message
        // is expected to be stored.
        return list.get(list.size() - 1);
    }
}
