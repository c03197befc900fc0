/*
 * Opens the screens shown after a live with the extras their rooms would pass, and checks them
 * against a site started for each test. The viewer's end page can follow the anchor, open the
 * anchor's home page, and open two site pages through a web screen: the anchor's lives and all
 * lives. The anchor's summary shows the figures it is handed, and its back buttons finish it. The
 * live link is checked only by the intent it starts. openViewersEndPage and sitePageOpenedBy are
 * shared by the viewer tests.
 */
package com.pelmevex.app126437.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.My.MyActivity;
import com.pelmevex.app126437.activity.My.PersonHomeActivity;
import com.pelmevex.app126437.activity.live.LiveFinishActivity;
import com.pelmevex.app126437.activity.live.LiveLookFinishActivity;
import com.pelmevex.app126437.activity.live.LookLiveActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.webviewlibrary.SystemWebviewActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import site.PersonRoutes;
import site.SiteServer;

/**
 * The pages after a live: the viewer's (follow the anchor, the anchor's home page, the site's lists of lives), the
 * anchor's summary; the live link.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveEndPagesTest {
    private SiteServer site;
    /**
     * The application is read once in setUp and is used both for building intents and for
     * Robolectric's record of started activities.
     */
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

    @Test
    public void theViewersEndPageFollowsTheAnchorAndOpensTheAnchorsHomePage() throws Exception {
        UserDataEntity anchor = Screens.signUp("主播小红", 2);
        UserDataEntity me = Screens.signUp("小明", 1);

        // The "12" passed as looknum comes back on the page as "12人看过".
        Activity page = openViewersEndPage(anchor, "12");
        List<String> texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.contains("主播小红"));
        assertTrue(texts.toString(), texts.contains("12人看过"));
        assertTrue(texts.toString(), texts.contains("主播小红的回放列表"));

        View follow = page.findViewById(R.id.btn_follow_livelookfinish);
        follow.performClick();
        Screens.settle(800);
        // The follow is checked on the site, not only on the page: the last signed-up person now
        // follows the anchor.
        assertTrue(site.routes(PersonRoutes.class).isFollowing(me.getUser_id(), anchor.getUser_id()));
        assertTrue(ShadowToast.showedToast("关注成功"));
        // After a successful follow the button is hidden, since the extras said the viewer was not
        // following yet.
        assertEquals(View.GONE, follow.getVisibility());

        page.findViewById(R.id.btn_user_livelookfinish).performClick();
        Activity home = Screens.nextScreen(1000);
        assertEquals(PersonHomeActivity.class, home.getClass());
        // The spacing inside this text must match the home page exactly. One follower is the
        // follow made just above.
        assertTrue(Screens.settleUntilShown(home.getWindow().getDecorView(), "粉丝 1    关注 0", 2000));
    }

    /** The viewer's end page of a live, with the extras the viewer's room hands on. */
    private Activity openViewersEndPage(UserDataEntity anchor, String lookNum) {
        Intent intent = new Intent(app, LiveLookFinishActivity.class);
        // The name is the fixed nickname every test here signs the anchor up with; it is not read
        // from the entity.
        intent.putExtra("username", "主播小红");
        intent.putExtra("avatar", "");
        intent.putExtra("looknum", lookNum);
        // isfollow 0 makes the page start with the follow button offered.
        intent.putExtra("isfollow", 0);
        // Unlike the home page's String uid, the end page gets the anchor's id as whatever type
        // getUser_id returns.
        intent.putExtra("uid", anchor.getUser_id());
        return Screens.open(intent);
    }

    /** The site's page that the web screen opened by this button shows. */
    private static String sitePageOpenedBy(Activity page, int button) throws Exception {
        page.findViewById(button).performClick();
        // The tapped button must open the web screen within a second, or the class check fails.
        Activity web = Screens.nextScreen(1000);
        assertEquals(SystemWebviewActivity.class, web.getClass());
        // The url extra of the web screen is fetched from the site, and that page is what the
        // caller's checks read.
        return Screens.sitePage(web.getIntent().getStringExtra("url"));
    }

    @Test
    public void theViewersEndPageOpensTheAnchorsLivesAndAllLivesOnTheSite() throws Exception {
        UserDataEntity anchor = Screens.signUp("主播小红", 2);
        LookLiveTest.post(site, anchor.getToken(), "live/create", "title", "周末唱歌", "type", "0");
        // The anchor's live is closed, so both site pages should list it as ended.
        LookLiveTest.post(site, anchor.getToken(), "live/close");
        UserDataEntity other = Screens.signUp("主播小刚", 1);
        // The second anchor's live is left running, so it should show as live on the page of all
        // lives only.
        LookLiveTest.post(site, other.getToken(), "live/create", "title", "晚上聊天", "type", "0");
        // The viewer is signed up last so that the viewer, not an anchor, is the one using the
        // app.
        Screens.signUp("小明", 1);

        String hers = sitePageOpenedBy(openViewersEndPage(anchor, "0"), R.id.btn_go_reservetlist);
        assertTrue(hers, hers.contains("<title>主播小红的直播</title>"));
        assertTrue(hers, hers.contains("周末唱歌 主播小红 已结束 0人看过"));
        // The anchor's page must not list another anchor's live.
        assertFalse(hers, hers.contains("晚上聊天"));

        // Each button gets a newly opened end page, because the first click moved on to the web
        // screen. The button with this id opens the page of all lives.
        String all = sitePageOpenedBy(openViewersEndPage(anchor, "0"), R.id.btn_back_livelookfinish);
        assertTrue(all, all.contains("周末唱歌 主播小红 已结束"));
        assertTrue(all, all.contains("晚上聊天 主播小刚 直播中"));
    }

    @Test
    public void theAnchorsSummaryShowsTheLivesFigures() throws Exception {
        // the extras the anchor's room hands on when the site has closed the live
        Intent intent = new Intent(app, LiveFinishActivity.class);
        // The avatar extra is present but empty. The next test leaves it out altogether.
        intent.putExtra("avatar", "");
        intent.putExtra("duration", "00:12:30");
        intent.putExtra("hot", "560");
        intent.putExtra("look", "34");
        intent.putExtra("gift", "7");
        intent.putExtra("num", "3");
        Activity summary = Screens.open(intent);
        List<String> texts = Screens.texts(summary);
        // num 3 is shown inside a sentence, while the other figures appear as bare labels.
        assertTrue(texts.toString(), texts.contains("这是您的第3次直播"));
        assertTrue(texts.toString(), texts.contains("00:12:30"));
        assertTrue(texts.toString(), texts.contains("560"));
        assertTrue(texts.toString(), texts.contains("34"));
        assertTrue(texts.toString(), texts.contains("7"));

        summary.findViewById(R.id.btn_back_livefinish).performClick();
        // The back button only has to finish the summary; no next screen is checked.
        assertTrue(summary.isFinishing());
    }

    @Test
    public void theAnchorsSummaryOfAnAnchorWithoutAnAvatarShowsTheFiguresAndGoesBack() throws Exception {
        // an anchor who has no avatar: the room hands on no "avatar" extra
        Intent intent = new Intent(app, LiveFinishActivity.class);
        intent.putExtra("duration", "00:05:10");
        intent.putExtra("hot", "88");
        intent.putExtra("look", "9");
        intent.putExtra("gift", "2");
        intent.putExtra("num", "1");
        Activity summary = Screens.open(intent);
        List<String> texts = Screens.texts(summary);
        assertTrue(texts.toString(), texts.contains("这是您的第1次直播"));
        assertTrue(texts.toString(), texts.contains("00:05:10"));
        assertTrue(texts.toString(), texts.contains("88"));

        // This test leaves through iv_back_livefinish, while the one above uses
        // btn_back_livefinish.
        summary.findViewById(R.id.iv_back_livefinish).performClick();
        assertTrue(summary.isFinishing());
    }

    @Test
    public void theLiveLinkOpensTheViewersRoom() throws Exception {
        Activity screen = Screens.open(new Intent(app, MyActivity.class));
        // No live with these ids is created on the site; only the intent the link starts is
        // checked.
        ActivityMelsaNo.openUrl(screen, "pelmevex://live?id=100001&live_id=1", false);
        Screens.settle(100);
        // Robolectric records the started activity, so the room is checked as an intent and not as
        // an open screen.
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(LookLiveActivity.class.getName(), room.getComponent().getClassName());
        // The link's id parameter becomes the roomId extra and live_id becomes liveId, both as
        // Strings.
        assertEquals("100001", room.getStringExtra("roomId"));
        assertEquals("1", room.getStringExtra("liveId"));
    }
}
