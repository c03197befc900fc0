/*
 * Robolectric tests for the group share picker and the group QR card, each screen started directly
 * from an Intent with the extras it reads. setUp matches the chat tests' setup and also sets
 * MyApplication's group list to null before each test. openShareGroups builds the picker with a
 * fixed ShareEntity and waits for the IM login. tapGroup clicks a shown row by its text. Outcomes
 * are read from the site's stored messages, dialog and toast texts, and the result the picker sets
 * when it finishes.
 */
package com.pelmevex.app126437.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Chat.GroupQrCodeActivity;
import com.pelmevex.app126437.activity.Chat.ShareGroupActivity;
import com.pelmevex.app126437.entity.my.ChatRecentlysEntity;
import com.qianfan.qfim.core.ImCore;
import com.qianfanyun.base.entity.webview.ShareEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import site.ChatRoutes;
import site.SiteServer;

/**
 * Sharing to the user's groups and the group's card. No screen of this part of the program opens them (their
 * callers, the share flow and the group info screen, are not in it): they start from the Intents with the
 * extras they read.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupShareTest {
    /**
     * A local site server, started fresh in each setUp and stopped in tearDown; the groups and
     * messages the tests check live here.
     */
    private SiteServer site;
    private JSONObject me;
    private JSONObject peer;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        SignIn.agreePrivacyPolicy();
        ImCore.INSTANCE.setApi(ChatRoutes.imUrl(site));
        me = SignIn.register(site, "alice");
        peer = SignIn.register(site, "bob");
        SignIn.logIn(me);
        // Sets the application-wide group list to null before each test opens the picker.
        MyApplication.setGroupEntityList(null);
    }

    @After
    public void tearDown() throws Exception {
        ImCore.INSTANCE.logout();
        site.stop();
    }

    /**
     * multi turns on multiple choice and chooseNum caps the picks; single-choice tests pass 0. The
     * ShareEntity's last argument is the app address that the shared message later carries as
     * shareDirect.
     */
    private Activity openShareGroups(boolean multi, int chooseNum) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareGroupActivity.class);
        intent.putExtra("isMultiChoose", multi);
        intent.putExtra("chooseNum", chooseNum);
        intent.putExtra("shareEntity", new ShareEntity("12", "周末徒步活动", site.url() + "thread/12", "一起去爬山",
                "", 0, 0, 0, 1, "pelmevex://thread?tid=12"));
        Activity screen = Screens.open(intent);
        // Waits up to 100 polls of 50 ms for the IM login but, unlike ChatTest, does not fail if
        // it never comes; it then settles 500 ms more.
        for (int i = 0; i < 100 && !ImCore.INSTANCE.isLoggedIn(); i++) {
            Screens.settle(50);
        }
        Screens.settle(500);
        return screen;
    }

    /**
     * Searches only the rows the RecyclerView has attached, so a group must be on screen to be
     * tapped. The first row whose texts contain the name is clicked; otherwise an AssertionError
     * lists what the list showed.
     */
    private static void tapGroup(Activity screen, String name) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Screens.texts(row).contains(name)) {
                row.performClick();
                Screens.settle(100);
                return;
            }
        }
        throw new AssertionError(name + " not in " + Screens.texts(list));
    }

    @Test
    public void aGroupTappedOnTheShareScreenGetsTheSharedPostAfterTheUserConfirms() throws Exception {
        ChatRoutes chat = site.routes(ChatRoutes.class);
        // bob owns both groups and alice is a member only of the first, so only that one is
        // listed; createGroup returns its id, which the stored message's to must equal.
        String hiking = chat.createGroup(site, peer.getIntValue("user_id"), "登山群", "", me.getIntValue("user_id"));
        chat.createGroup(site, peer.getIntValue("user_id"), "bob 自己的群", "");
        Activity screen = openShareGroups(false, 0);
        List<String> shown = Screens.texts(screen);
        assertTrue(shown.toString(), shown.contains("登山群"));
        assertFalse(shown.contains("bob 自己的群"));
        // In single choice the done button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_right_title).getVisibility());

        tapGroup(screen, "登山群");
        AlertDialog confirm = (AlertDialog) Screens.latestDialog();
        assertTrue(Screens.texts(confirm).contains("发送给：登山群"));
        // Only the dialog's positive button sends the share.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(800);

        List<JSONObject> stored = chat.messages();
        assertEquals(1, stored.size());
        assertEquals(hiking, stored.get(0).getString("to"));
        // chat_type 2 marks the group message. ext and its shareInfo are nested JSON strings,
        // hence the two parses.
        assertEquals(2, stored.get(0).getIntValue("chat_type"));
        JSONObject shareInfo = JSON.parseObject(JSON.parseObject(stored.get(0).getString("ext")).getString("shareInfo"));
        assertEquals("周末徒步活动", shareInfo.getString("shareTitle"));
        assertEquals("pelmevex://thread?tid=12", shareInfo.getString("shareDirect"));
        // the share's event closes the screen
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pickingSeveralGroupsStopsAtTheLimitAndHandsThePicksBack() throws Exception {
        ChatRoutes chat = site.routes(ChatRoutes.class);
        int uid = me.getIntValue("user_id");
        for (String name : new String[]{"一群", "二群", "三群"}) {
            chat.createGroup(site, uid, name, "");
        }
        // At most 2 picks from three groups alice owns; tapping done with nothing picked leaves
        // the screen open.
        Activity screen = openShareGroups(true, 2);
        TextView done = screen.findViewById(R.id.tv_right_title);
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        assertFalse(screen.isFinishing());

        tapGroup(screen, "一群");
        tapGroup(screen, "三群");
        // The done label counts the picks: two picks read (2), a third tap is refused with a
        // toast, and tapping a picked group again unpicks it, back to (1).
        assertEquals("完成(2)", done.getText().toString());
        tapGroup(screen, "二群");
        assertEquals("最多只能选择2个", ShadowToast.getTextOfLatestToast());
        tapGroup(screen, "一群");
        assertEquals("完成(1)", done.getText().toString());

        // Done finishes with RESULT_OK and a ChatRecentlysEntity under entity that holds only the
        // remaining pick; picking itself sends nothing to the site.
        done.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ChatRecentlysEntity picked = (ChatRecentlysEntity) shadowOf(screen).getResultIntent().getSerializableExtra("entity");
        assertEquals(1, picked.getList().size());
        assertEquals("三群", picked.getList().get(0).getNickname());
        assertTrue(chat.messages().isEmpty());
    }

    @Test
    public void aUserInNoGroupIsToldSo() throws Exception {
        // No group was created, so the screen shows its empty-state text.
        Activity screen = openShareGroups(false, 0);
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("您尚未加入任何群"));
    }

    @Test
    public void theGroupCardIsSavedAsAPictureAndSharedFromTheSavedFile() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupQrCodeActivity.class);
        intent.putExtra("group_name", "登山群");
        intent.putExtra("group_desc", "每周六早上出发");
        // The QR image URL points at an image the site serves; the card's qrReady is polled up to
        // 100 times at 50 ms before saving.
        intent.putExtra("qrcode_url", site.url() + "home/ad-image/1");
        GroupQrCodeActivity card = (GroupQrCodeActivity) Screens.open(intent);
        List<String> shown = Screens.texts(card);
        assertTrue(shown.toString(), shown.contains("登山群"));
        assertTrue(shown.contains("每周六早上出发"));
        for (int i = 0; i < 100 && !card.qrReady; i++) {
            Screens.settle(50);
        }
        assertTrue(card.qrReady);

        // Saving writes a non-empty file whose path contains QR_CODE, and the card then shows the
        // saved text.
        card.findViewById(R.id.tv_save).performClick();
        Screens.settle(500);
        assertTrue(Screens.texts(card).contains("保存成功"));
        assertTrue(card.savedPath.contains("QR_CODE"));
        assertTrue(new File(card.savedPath).length() > 0);
        // the greeting only shows on the saved picture
        assertEquals(View.INVISIBLE, card.findViewById(R.id.tv_hello).getVisibility());

        card.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(new File(card.savedPath).getAbsolutePath(), ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }
}
