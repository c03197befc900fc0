package com.pelmevex.app126437.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.My.MyActivity;
import com.pelmevex.app126437.activity.live.LiveFinishActivity;
import com.pelmevex.app126437.activity.live.StartLiveActivity;
import com.pelmevex.app126437.newforum.activity.ChooseMusicActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import account.UserManager;
import site.LiveRoutes;
import site.SiteServer;
import site.WalletRoutes;

/**
 * The anchor's live room, opened by the create_live link: starting a live on the site, counting down, the viewers'
 * barrages and gifts as they arrive (the room's socket opened again when refused), music, the time picker, ending it with
 * the live's summary.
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
        return Screens.nextScreen(1000);
    }

    @Test
    public void aLiveStartedIsCreatedOnTheSiteCountsDownShowsWhatViewersSendAndEndsWithItsSummary() throws Exception {
        UserDataEntity fan = Screens.signUp("小刚", 1);
        site.routes(WalletRoutes.class).deposit(fan.getUser_id(), "10.00", "充值");
        UserDataEntity me = Screens.signUp("主播小明", 1);
        LiveRoutes lives = site.routes(LiveRoutes.class);
        lives.refuseRoomSockets(1);
        Activity room = tapCreateLive();
        assertEquals(StartLiveActivity.class, room.getClass());

        ((EditText) room.findViewById(R.id.et_title_startlive_before_port)).setText("周末唱歌");
        ((EditText) room.findViewById(R.id.et_bulletin_startlive_before_port)).setText("欢迎来玩");
        room.findViewById(R.id.rl_start_startlive_before_port).performClick();
        Screens.settle(800);

        int liveId = lives.runningLiveOf(me.getUser_id());
        assertTrue(liveId > 0);
        assertEquals("周末唱歌", lives.liveTitle(liveId));
        View running = room.findViewById(R.id.layout_processing);
        assertEquals(View.GONE, room.findViewById(R.id.rl_content_startlive_before_port).getVisibility());

        // 1 s, then 3, 2, 1 on screen, then the room
        Screens.settle(5000);
        assertEquals(View.VISIBLE, running.getVisibility());
        List<String> texts = Screens.texts(room);
        assertTrue(texts.toString(), texts.contains("主播小明"));
        assertTrue(texts.toString(), texts.contains("欢迎来玩"));

        // a viewer's barrage and gift, told by the room's socket
        LookLiveTest.post(site, fan.getToken(), "live/bullet", "live_id", "" + liveId, "content", "主播好");
        LookLiveTest.post(site, fan.getToken(), "gift/send", "gid", "4", "num", "1", "to_uid", "" + me.getUser_id(),
                "type", "5", "target_id", "" + liveId);
        View chat = room.findViewById(R.id.rv_barrage_bottom_startlive_processing);
        assertTrue(Screens.texts(chat).toString(), Screens.settleUntilShown(chat, "主播好", 2000));
        assertTrue(Screens.texts(chat).toString(), Screens.settleUntilShown(chat, "送出蛋糕", 2000));

        // background music is chosen on the music screen
        room.findViewById(R.id.iv_music_bottom_startlive_processing).performClick();
        assertEquals(ChooseMusicActivity.class, Screens.nextScreen(1000).getClass());

        room.onBackPressed();
        Dialog close = Screens.latestDialog();
        assertTrue(Screens.texts(close).toString(), Screens.texts(close).contains("观众正在赶来的路上哦\n确认关闭直播吗"));
        Screens.tapText(close.getWindow().getDecorView(), "确定");
        Screens.settle(800);
        assertEquals(LiveRoutes.LIVE_ENDED, lives.liveState(liveId));
        assertTrue(room.isFinishing());
        Activity summary = Screens.nextScreen(1000);
        assertEquals(LiveFinishActivity.class, summary.getClass());
        List<String> figures = Screens.texts(summary);
        assertTrue(figures.toString(), figures.contains("这是您的第1次直播"));
        assertTrue(figures.toString(), figures.contains("1"));
    }

    @Test
    public void theReserveButtonOpensTheTimePicker() throws Exception {
        Screens.signUp("主播小明", 1);
        Activity room = tapCreateLive();
        room.findViewById(R.id.rl_reserve_startlive_before_port).performClick();
        Screens.settle(100);
        Dialog picker = Screens.latestDialog();
        assertTrue(picker.isShowing());
        assertTrue(Screens.texts(picker).toString(), Screens.texts(picker).contains("完成"));
    }

    @Test
    public void aLiveWithoutATitleIsNotStarted() throws Exception {
        UserDataEntity me = Screens.signUp("主播小明", 1);
        Activity room = tapCreateLive();
        room.findViewById(R.id.rl_start_startlive_before_port).performClick();
        Screens.settle(500);
        assertEquals(0, site.routes(LiveRoutes.class).runningLiveOf(me.getUser_id()));
        assertEquals(View.VISIBLE, room.findViewById(R.id.rl_content_startlive_before_port).getVisibility());
    }

    @Test
    public void theCreateLiveLinkAsksASignedOutPersonToLogIn() throws Exception {
        UserManager.getInstance().clearUser();
        Activity screen = Screens.open(new Intent(app, MyActivity.class));
        ActivityMelsaNo.openUrl(screen, "pelmevex://create_live", false);
        Screens.settle(100);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
