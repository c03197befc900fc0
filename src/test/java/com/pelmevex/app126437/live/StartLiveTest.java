/*
 * Checks the anchor's live room, opened by the create_live link, against a site started for each
 * test. Starting a live from the room is refused by the licence check, so tests that need a
 * running room create the live through post and call fetchLiveStatus on the room. The viewer is a
 * raw WebSocket plus post calls: its joining, leaving, barrage and gift must reach the room's
 * figures and lists. Ending the live through the back-press dialog must end it on the site and
 * open the summary with the same figures. Other tests cover the admin page, the time picker and
 * the signed-out case.
 */
package com.pelmevex.app126437.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.My.MyActivity;
import com.pelmevex.app126437.activity.live.LiveFinishActivity;
import com.pelmevex.app126437.activity.live.StartLiveActivity;
import com.pelmevex.app126437.entity.live.LiveBulletEntity;
import com.pelmevex.app126437.newforum.activity.ChooseMusicActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import account.UserManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import site.LiveRoutes;
import site.SiteServer;
import site.WalletRoutes;

/**
 * The anchor's live room, opened by the create_live link: the push SDK's licence check refuses to start a live; the
 * room of a live the site holds (the room's socket opened again when refused): the viewers' barrages and gifts as they
 * arrive, the live's figures, the popularity sheet, music, ending it with the live's summary; the time picker, the
 * site's page of the anchor's lives.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLiveTest {
    private SiteServer site;
    private Application app;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        Screens.dropOldScreensFromTheBus();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /** The create_live link, tapped on a screen of the app. */
    private Activity tapCreateLive() throws InterruptedException {
        Activity screen = Screens.open(new Intent(app, MyActivity.class));
        ActivityMelsaNo.openUrl(screen, "pelmevex://create_live", false);
        // The room is the next screen started within a second of the link.
        return Screens.nextScreen(1000);
    }

    @Test
    public void theLicenceCheckRefusesToStartALive() throws Exception {
        UserDataEntity me = Screens.signUp("主播小明", 1);
        Activity room = tapCreateLive();
        assertEquals(StartLiveActivity.class, room.getClass());
        ((EditText) room.findViewById(R.id.et_title_startlive_before_port)).setText("周末唱歌");
        // Tapping start with a title is where the licence check refuses.
        room.findViewById(R.id.rl_start_startlive_before_port).performClick();
        Screens.settle(800);
        // No live is running on the site for the anchor, so the refusal happens before the site is
        // asked.
        assertEquals(0, site.routes(LiveRoutes.class).runningLiveOf(me.getUser_id()));
        assertEquals(View.VISIBLE, room.findViewById(R.id.rl_content_startlive_before_port).getVisibility());
        // The room stays on its before-start layer and the running layer stays hidden.
        assertEquals(View.GONE, room.findViewById(R.id.layout_processing).getVisibility());
    }

    /**
     * The anchor's room of a live the site already holds for the anchor (started on another phone), entered as the
     * room's timer does when the push address runs out (fetchLiveStatus), past the licence check.
     */
    @Test
    public void theAnchorsRoomShowsWhatViewersDoAndEndsWithTheLivesSummary() throws Exception {
        UserDataEntity fan = Screens.signUp("小刚", 1);
        site.routes(WalletRoutes.class).deposit(fan.getUser_id(), "10.00", "充值");
        UserDataEntity me = Screens.signUp("主播小明", 1);
        LiveRoutes lives = site.routes(LiveRoutes.class);
        // The site refuses the room's first socket, so the checks below pass only if the room
        // opens its socket again.
        lives.refuseRoomSockets(1);
        // The introduce text is sent so that it can be found later on the room's running layer.
        String liveId = LookLiveTest.post(site, me.getToken(), "live/create", "title", "周末唱歌", "introduce", "欢迎来玩",
                "type", "0").getJSONObject("live").getJSONObject("data").getString("id");
        StartLiveActivity room = (StartLiveActivity) tapCreateLive();
        // Joins the live created above without tapping start, so the licence check of the first
        // test is never met.
        room.fetchLiveStatus();
        Screens.settle(800);
        // the room's layer, which the countdown shows once the licence check has passed
        View running = room.findViewById(R.id.layout_processing);
        // This test never passes that check, so it shows the layer itself before reading its
        // texts.
        running.setVisibility(View.VISIBLE);
        List<String> texts = Screens.texts(running);
        assertTrue(texts.toString(), texts.contains("主播小明"));
        assertTrue(texts.toString(), texts.contains("欢迎来玩"));

        // the viewer enters the room (the live's detail, then its socket), sends a barrage and a gift
        String roomUrl = LookLiveTest.post(site, fan.getToken(), "live/detail", "live_id", liveId)
                .getJSONObject("live").getJSONObject("data").getString("room_url");
        // The listener does nothing. While this socket is open it counts as one viewer online.
        WebSocket viewer = new OkHttpClient().newWebSocket(new Request.Builder().url(roomUrl).build(), new WebSocketListener() {
        });
        // One view and one online, both from the socket just opened.
        assertTrue(Screens.settleUntilShown(room.findViewById(R.id.tv_look_top_startlive_processing), "1", 2000));
        assertEquals("1", ((TextView) room.findViewById(R.id.tv_online_top_startlive_processing)).getText().toString());
        LookLiveTest.post(site, fan.getToken(), "live/bullet", "live_id", liveId, "content", "主播好");
        LookLiveTest.post(site, fan.getToken(), "gift/send", "gid", "4", "num", "1", "to_uid", "" + me.getUser_id(),
                "type", "5", "target_id", liveId);
        View chat = room.findViewById(R.id.rv_barrage_bottom_startlive_processing);
        assertTrue(Screens.texts(chat).toString(), Screens.settleUntilShown(chat, "主播好", 2000));
        assertTrue(Screens.texts(chat).toString(), Screens.settleUntilShown(chat, "蛋糕", 2000));
        // One gift raises the popularity figure to 50, and the summary shows the same 50 at the
        // end.
        assertTrue(Screens.settleUntilShown(room.findViewById(R.id.tv_hot_board_top_startlive_processing), "50", 2000));
        // 1000 is the WebSocket normal-closure code. Closing drops the online figure back to 0,
        // while the view count stays at 1.
        viewer.close(1000, null);
        assertTrue(Screens.settleUntilShown(room.findViewById(R.id.tv_online_top_startlive_processing), "0", 2000));

        // the popularity sheet ranks who sent gifts
        room.findViewById(R.id.iv_gift_bottom_startlive_processing).performClick();
        Screens.settle(800);
        Dialog ranking = Screens.latestDialog();
        assertTrue(Screens.texts(ranking).toString(), Screens.texts(ranking).contains("人气贡献榜"));
        assertTrue(Screens.texts(ranking).toString(), Screens.texts(ranking).contains("小刚"));
        // One gift sent by the fan shows as ×1 next to the fan's name.
        assertTrue(Screens.texts(ranking).toString(), Screens.texts(ranking).contains("礼物×1"));
        ranking.dismiss();

        // background music is chosen on the music screen
        room.findViewById(R.id.iv_music_bottom_startlive_processing).performClick();
        // The music button only has to start the music screen; no choice is made.
        assertEquals(ChooseMusicActivity.class, Screens.nextScreen(1000).getClass());

        // Back press asks before ending rather than leaving at once.
        room.onBackPressed();
        Dialog close = Screens.latestDialog();
        // The dialog's text must match exactly, including the line break.
        assertTrue(Screens.texts(close).toString(), Screens.texts(close).contains("观众正在赶来的路上哦\n确认关闭直播吗"));
        Screens.tapText(close.getWindow().getDecorView(), "确定");
        Screens.settle(800);
        // Confirming ends the live on the site, not only on the screen.
        assertEquals(LiveRoutes.LIVE_ENDED, lives.liveState(Integer.parseInt(liveId)));
        assertTrue(room.isFinishing());
        Activity summary = Screens.nextScreen(1000);
        assertEquals(LiveFinishActivity.class, summary.getClass());
        assertTrue(Screens.texts(summary).toString(), Screens.texts(summary).contains("这是您的第1次直播"));
        // The summary repeats the room's figures: 50 popularity, the one view and the one gift.
        assertEquals("50", ((TextView) summary.findViewById(R.id.tv_hot_livefinish)).getText().toString());
        assertEquals("1", ((TextView) summary.findViewById(R.id.tv_look_livefinish)).getText().toString());
        assertEquals("1", ((TextView) summary.findViewById(R.id.tv_gift_livefinish)).getText().toString());
    }

    @Test
    public void aBarrageLineOfNoKnownSenderOffersNoReport() throws Exception {
        UserDataEntity me = Screens.signUp("主播小明", 1);
        // The room_id is kept so the hand-made barrage line below can name this live's room.
        String roomId = LookLiveTest.post(site, me.getToken(), "live/create", "title", "周末唱歌", "type", "0")
                .getJSONObject("live").getJSONObject("data").getString("room_id");
        StartLiveActivity room = (StartLiveActivity) tapCreateLive();
        room.fetchLiveStatus();
        Screens.settle(800);
        room.findViewById(R.id.layout_processing).setVisibility(View.VISIBLE);

        // a barrage line that names no sender, as the room's socket hands it on
        LiveBulletEntity line = new LiveBulletEntity();
        // Only an id, the room and the content are set; no sender is given.
        line.setId("1");
        line.setRoom_id(roomId);
        line.setContent("欢迎来到直播间");
        // The line is posted on the app's bus, the same way the room's socket passes lines on.
        MyApplication.getBus().post(line);
        ViewGroup chat = room.findViewById(R.id.rv_barrage_bottom_startlive_processing);
        assertTrue(Screens.texts(chat).toString(), Screens.settleUntilShown(chat, "欢迎来到直播间", 2000));
        Dialog before = Screens.latestDialog();
        // Child 0 is the only line in the list, the one just posted.
        chat.getChildAt(0).performClick();
        Screens.settle(100);
        // The latest dialog is unchanged, so tapping the line opened no report dialog.
        assertSame(before, Screens.latestDialog());
    }

    @Test
    public void theAdminLinkOpensTheSitesPageOfTheAnchorsLives() throws Exception {
        UserDataEntity me = Screens.signUp("主播小明", 1);
        // The base settings are requested before the room opens, since the admin button is tapped
        // straight afterwards.
        BaseSettingUtils.getInstance().requestBaseSetting();
        LookLiveTest.post(site, me.getToken(), "live/create", "title", "周末唱歌", "type", "0");
        Activity room = tapCreateLive();
        room.findViewById(R.id.tv_admin_startlive_before_port).performClick();
        Activity web = Screens.nextScreen(1000);
        assertEquals(SystemWebviewActivity.class, web.getClass());
        String url = web.getIntent().getStringExtra("url");
        // The web screen's session lives in the WebView's cookies, so they are copied onto the
        // OkHttp request to fetch the page as the anchor.
        Request asked = new Request.Builder().url(url).header("Cookie", CookieManager.getInstance().getCookie(url)).build();
        String page = new OkHttpClient().newCall(asked).execute().body().string();
        assertTrue(page, page.contains("<title>直播管理</title>"));
        // The page lists the live created above as running.
        assertTrue(page, page.contains("周末唱歌 主播小明 直播中"));
    }

    @Test
    public void theReserveButtonOpensTheTimePicker() throws Exception {
        Screens.signUp("主播小明", 1);
        Activity room = tapCreateLive();
        // The reserve button opens the time picker as a dialog.
        room.findViewById(R.id.rl_reserve_startlive_before_port).performClick();
        Screens.settle(100);
        Dialog picker = Screens.latestDialog();
        assertTrue(picker.isShowing());
        assertTrue(Screens.texts(picker).toString(), Screens.texts(picker).contains("完成"));

        Screens.tapText(picker.getWindow().getDecorView(), "完成");
        Screens.settle(300);
        assertFalse(picker.isShowing());
        // After 完成, the room's reserve mode is 1.
        assertEquals(1, ((StartLiveActivity) room).getReserveMode());
    }

    @Test
    public void theCreateLiveLinkAsksASignedOutPersonToLogIn() throws Exception {
        // Clearing the user makes the next create_live link a signed-out one.
        UserManager.getInstance().clearUser();
        Activity screen = Screens.open(new Intent(app, MyActivity.class));
        ActivityMelsaNo.openUrl(screen, "pelmevex://create_live", false);
        Screens.settle(100);
        // Robolectric's record of started activities shows the login screen was asked for in place
        // of the room.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
