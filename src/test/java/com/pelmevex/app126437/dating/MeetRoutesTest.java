package com.pelmevex.app126437.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.DatingCharmListActivity;
import com.pelmevex.app126437.activity.DatingGiftActivity;
import com.pelmevex.app126437.activity.DatingHomeActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.MatchmakerActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfanyun.base.apiservice.GiftService;
import com.qianfanyun.base.util.UserDataStorage;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import network.RetrofitManager;
import site.DatingRoutes;
import site.SiteServer;
import site.StartRoutes;

/** The dating pages the app's scheme opens: the matchmaker, the charm ranking, my dating gifts. */
@RunWith(RobolectricTestRunner.class)
public class MeetRoutesTest {
    /**
     * Started in setUp and stopped in tearDown, so each test talks to its own site.
     */
    private SiteServer site;
    /**
     * Built by route on the first link of a test and kept for every later link in the same test.
     */
    private Activity tabs;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        // Runs before any link opens, so a screen left from an earlier test is not taken as this
        // test's screen by nextScreen.
        Screens.dropOldScreensFromTheBus();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /** Opens the address from the main tabs, as a link in the app does, and shows the screen it starts. */
    private Activity route(String url) throws Exception {
        if (tabs == null) {
            tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        }
        ActivityMelsaNo.openUrl(tabs, url, false);
        // nextScreen waits for the screen the link starts, with 2000 as its limit, and settle(500)
        // gives that screen time to fill from the site before the test reads its views.
        Activity screen = Screens.nextScreen(2000);
        Screens.settle(500);
        return screen;
    }

    @Test
    public void myGiftsListTheGiftsReceivedWithTheirCount() throws Exception {
        UserDataEntity receiver = Screens.signUp("收礼物的人", 2);
        UserDataEntity sender = Screens.signUp("送花的人", 1);
        // the sender gives three flowers on the receiver's home page (GiftDialog's request)
        RetrofitManager.getInstance().create(GiftService.class).sendGift(1, 3, 4, receiver.getUser_id(),
                receiver.getUser_id()).execute();
        // Saving the receiver after the gift is sent makes the receiver the current user for the
        // first visit to the gift page.
        UserDataStorage.saveUserData(RuntimeEnvironment.getApplication(), receiver, "password");

        Activity gifts = route("pelmevex://mymeetgift");
        assertEquals(DatingGiftActivity.class, gifts.getClass());
        assertTrue(Screens.texts(gifts).contains("我收到的"));
        assertTrue(Screens.texts(gifts).contains("送花的人"));
        assertTrue(Screens.texts(gifts).contains("鲜花×3"));
        TextView count = gifts.findViewById(R.id.giftCountView);
        Spanned text = (Spanned) count.getText();
        // The count view's text is styled, and the first foreground-colour span is taken as the
        // number; trim allows spaces inside the span, so "3" matches the three flowers sent above.
        ForegroundColorSpan red = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("3", text.subSequence(text.getSpanStart(red), text.getSpanEnd(red)).toString().trim());

        // the sender's page lists the gift under what was given
        UserDataStorage.saveUserData(RuntimeEnvironment.getApplication(), sender, "password");
        // The same link is opened again through the reused main tabs, now with the sender saved as
        // the current user.
        gifts = route("pelmevex://mymeetgift");
        assertTrue(Screens.texts(gifts).contains("我送出的"));
        assertTrue(Screens.texts(gifts).contains("收礼物的人"));
    }

    @Test
    public void signedOutTheCharmRankingAndMyGiftsAskForTheLogin() throws Exception {
        // No one has signed up yet, so both links end on the login screen instead of their own
        // pages.
        assertEquals(LoginActivity.class, route("pelmevex://meetcharmrank").getClass());
        assertEquals(LoginActivity.class, route("pelmevex://mymeetgift").getClass());

        int me = Screens.signUp("看榜的人", 1).getUser_id();
        Activity charm = route("pelmevex://meetcharmrank");
        assertEquals(DatingCharmListActivity.class, charm.getClass());
        // The ranking page keeps the viewer id in a String uid field, so the int id is turned into
        // text with "" + me.
        assertEquals("" + me, ((DatingCharmListActivity) charm).uid);
        assertTrue(Screens.texts(charm).containsAll(Arrays.asList("周榜", "总榜")));
    }

    @Test
    public void theMatchmakerShowsTheSitesAccountOrAsksForTheLoginToChat() throws Exception {
        // The matchmaker settings are put into the site's base settings, then requestBaseSetting
        // fetches them again and settle(300) waits for the reply before the link opens.
        site.routes(StartRoutes.class).baseSetting.put("matchmaker_type", 1);
        site.routes(StartRoutes.class).baseSetting.put("matchmaker_wx_account", "meipo2024");
        BaseSettingUtils.getInstance().requestBaseSetting();
        Screens.settle(300);
        Activity matchmaker = route("pelmevex://meetmatchmaker");
        assertEquals(MatchmakerActivity.class, matchmaker.getClass());
        assertTrue(Screens.texts(matchmaker).contains("微信号：meipo2024"));

        // With matchmaker_type 2 and no user signed in, the same link ends on the login screen
        // instead of the account page.
        site.routes(StartRoutes.class).baseSetting.put("matchmaker_type", 2);
        BaseSettingUtils.getInstance().requestBaseSetting();
        Screens.settle(300);
        assertEquals(LoginActivity.class, route("pelmevex://meetmatchmaker").getClass());
    }

    @Test
    public void aMeetProfileOpensTheUsersDatingHomeAndCountsAsAVisit() throws Exception {
        int me = Screens.signUp("看主页的人", 1).getUser_id();
        // This test does not create uid 9001; the site's dating routes answer for that user, and
        // opening the page is expected to record exactly one visit from me to 9001.
        Activity home = route("pelmevex://meetprofile?uid=9001");
        assertEquals(DatingHomeActivity.class, home.getClass());
        assertTrue(Screens.texts(home).contains("小雨"));
        assertEquals(1, site.routes(DatingRoutes.class).visitCount(me, 9001));
    }
}
