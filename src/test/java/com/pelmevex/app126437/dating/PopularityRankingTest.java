package com.pelmevex.app126437.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.live.StartLiveActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfanyun.base.apiservice.GiftService;
import com.qianfanyun.base.util.UserDataStorage;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import network.RetrofitManager;
import site.LiveRoutes;
import site.SiteServer;

/** The popularity ranking (BottomPopularityDialog) of a running live: who sent gifts in it, most first. */
@RunWith(RobolectricTestRunner.class)
public class PopularityRankingTest {
    private SiteServer site;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        Screens.dropOldScreensFromTheBus();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    @Test
    public void theAnchorsRankingListsWhoSentGiftsInTheLive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserDataEntity fan = Screens.signUp("送花的粉丝", 2);
        UserDataEntity anchor = Screens.signUp("主播阿杰", 1);
        Activity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ActivityMelsaNo.openUrl(tabs, "pelmevex://create_live", false);
        Activity room = Screens.nextScreen(1000);
        assertEquals(StartLiveActivity.class, room.getClass());
        ((EditText) room.findViewById(R.id.et_title_startlive_before_port)).setText("晚上聊天");
        room.findViewById(R.id.rl_start_startlive_before_port).performClick();
        Screens.settle(800);
        int liveId = site.routes(LiveRoutes.class).runningLiveOf(anchor.getUser_id());

        // a viewer gives two flowers in the live (the gift panel's request, signed in as the viewer)
        UserDataStorage.saveUserData(app, fan, "password");
        RetrofitManager.getInstance().create(GiftService.class).sendGift(1, 2, 5, liveId, anchor.getUser_id()).execute();
        UserDataStorage.saveUserData(app, anchor, "password");

        Screens.settle(5000); // the count-down, then the room
        room.findViewById(R.id.iv_gift_bottom_startlive_processing).performClick();
        Screens.settle(800);
        Dialog ranking = Screens.latestDialog();
        assertTrue(ranking.isShowing());
        List<String> texts = Screens.texts(ranking);
        assertTrue(texts.toString(), texts.contains("人气贡献榜"));
        assertTrue(texts.toString(), texts.contains("送花的粉丝"));
        assertTrue(texts.toString(), texts.contains("礼物×2"));
    }
}
