/*
 * Robolectric tests of the meet card screen, NewFriendMeetActivity, each against a freshly started
 * site server. The screen is opened either through the encounter route or directly by its class.
 * Each test reads the top card through topCard, then presses its like, pass or hi button. The
 * site's PaiRoutes and DatingRoutes record likes, passes, greetings, VIP state and dating names,
 * and let a test set them up before the screen opens.
 */
package com.pelmevex.app126437.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.NewFriendMeetActivity;
import com.pelmevex.app126437.activity.PairSuccessActivity;
import com.pelmevex.app126437.activity.My.EditDatingNameActivity;
import com.pelmevex.app126437.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.wedgit.dialog.PayConfirmDialog;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import network.RetrofitManager;
import site.DatingRoutes;
import site.PaiRoutes;
import site.StartRoutes;
import site.SiteServer;

/**
 * The meet cards (NewFriendMeetActivity), which the "encounter" and "friend" routes open (through the fallback
 * handler, where the site leaves encounters on).
 */
@RunWith(RobolectricTestRunner.class)
public class MeetCardsTest {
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

    /**
     * A liked or passed card leaves the list, so adapter position 0 always holds the card
     * currently on top.
     */
    private static View topCard(Activity cards) {
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String name(View card) {
        return ((TextView) card.findViewById(R.id.tv_name_meet_card)).getText().toString();
    }

    @Test
    public void aCardLikedOrSkippedGoesAndTheChoiceAndAGreetingReachTheSite() throws Exception {
        int me = Screens.signUp("来遇见的人", 1).getUser_id();
        Activity cards = Screens.open(ActivityMelsaNo.getUrlIntent(RuntimeEnvironment.getApplication(), "pelmevex://encounter", null));
        assertTrue(cards instanceof NewFriendMeetActivity);
        Screens.settle(800);
        // The site deals the cards 小雨 (9001), 晴天 (9002) and 木子 (9003) in that order.
        assertEquals("小雨", name(topCard(cards)));

        topCard(cards).findViewById(R.id.tv_like_meet_card).performClick();
        Screens.settle(500);
        assertTrue(site.routes(PaiRoutes.class).liked(me, 9001));
        assertEquals("晴天", name(topCard(cards)));

        topCard(cards).findViewById(R.id.tv_pass_meet_card).performClick();
        Screens.settle(500);
        assertTrue(site.routes(PaiRoutes.class).passed(me, 9002));
        // Passing 9002 records a pass and no like.
        assertFalse(site.routes(PaiRoutes.class).liked(me, 9002));
        assertEquals("木子", name(topCard(cards)));

        topCard(cards).findViewById(R.id.tv_hi_meet_card).performClick();
        Screens.settle(500);
        Dialog picker = Screens.latestDialog();
        assertTrue(Screens.texts(picker).contains("木子"));
        ((RecyclerView) picker.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(4).itemView.performClick();
        Screens.settle(500);
        assertTrue(site.routes(PaiRoutes.class).greeted(me, 9003, 5));
    }

    @Test
    public void likingSomeoneWhoLikedMeFirstOpensThePairScreenAndPassingThemDoesNot() throws Exception {
        int me = Screens.signUp("被喜欢的人", 1).getUser_id();
        // Users 9001 and 9002 both like me before the cards open.
        site.routes(PaiRoutes.class).like(9001, me);
        site.routes(PaiRoutes.class).like(9002, me);
        Activity cards = Screens.open(new Intent(RuntimeEnvironment.getApplication(), NewFriendMeetActivity.class));
        Screens.settle(800);

        // past the screen's own permission request
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // Liking 9001, who already liked me, opens PairSuccessActivity with that user's name as
        // the name extra.
        topCard(cards).findViewById(R.id.tv_like_meet_card).performClick();
        Activity pair = Screens.nextScreen(1000);
        assertEquals(PairSuccessActivity.class, pair.getClass());
        assertEquals("小雨", pair.getIntent().getStringExtra("name"));

        assertEquals("晴天", name(topCard(cards)));
        topCard(cards).findViewById(R.id.tv_pass_meet_card).performClick();
        // Passing 9002 opens no screen within 1000 ms, even though 9002 liked me.
        assertNull(Screens.nextScreen(1000));
    }

    /** Taps hi on the top card and picks the first greeting. */
    private static void greetTopCard(Activity cards) throws Exception {
        // Greeting does not remove the card, so repeated calls greet the same top card.
        topCard(cards).findViewById(R.id.tv_hi_meet_card).performClick();
        Screens.settle(500);
        ((RecyclerView) Screens.latestDialog().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle(500);
    }

    @Test
    public void beyondTheDaysFreeGreetingsTheSiteAsksToPayAndAVipGreetsOn() throws Exception {
        int me = Screens.signUp("爱打招呼的人", 1).getUser_id();
        // Three greetings are sent before the cards open. The test expects these to use up the
        // day's free greetings, so the next one is refused.
        for (int target : new int[]{9005, 9006, 9007}) {
            RetrofitManager.getInstance().create(PaiService.class).sendGreet(target, 1, 1).execute();
        }
        Activity cards = Screens.open(new Intent(RuntimeEnvironment.getApplication(), NewFriendMeetActivity.class));
        Screens.settle(800);
        greetTopCard(cards);
        Dialog pay = Screens.latestDialog();
        assertTrue(pay instanceof PayConfirmDialog);
        assertTrue(Screens.texts(pay).contains("今天的免费招呼已用完，开通会员可继续打招呼"));
        // The refused greeting raises a pay prompt and never reaches the site.
        assertFalse(site.routes(PaiRoutes.class).greeted(me, 9001, 1));
        // 去开通 starts PayMakeFriendsActivity.
        Screens.tapText(pay.getWindow().getDecorView(), "去开通");
        assertEquals(PayMakeFriendsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Once the site marks me as a VIP, the same greeting to 9001 goes through.
        site.routes(DatingRoutes.class).setVip(me, true);
        greetTopCard(cards);
        assertTrue(site.routes(PaiRoutes.class).greeted(me, 9001, 1));
    }

    @Test
    public void inDatingMode1TheMeetPageAsksForADatingNameAndTheOnePickedIsSaved() throws Exception {
        int me = Screens.signUp("还没交友名", 2).getUser_id();
        // The site's base setting is changed and fetched again before the page opens, so the page
        // reads dating_mode 1.
        site.routes(StartRoutes.class).baseSetting.put("dating_mode", 1);
        BaseSettingUtils.getInstance().requestBaseSetting();
        Screens.settle(300);
        Screens.open(new Intent(RuntimeEnvironment.getApplication(), NewFriendMeetActivity.class));
        Screens.settle(800);
        Dialog ask = Screens.latestDialog();
        assertTrue(Screens.texts(ask).contains("你的交友昵称需要修改，修改后更容易被有缘人关注"));
        // The prompt's 去修改 opens EditDatingNameActivity.
        Screens.tapText(ask.getWindow().getDecorView(), "去修改");
        Activity edit = Screens.nextScreen(1000);
        assertEquals(EditDatingNameActivity.class, edit.getClass());
        Screens.tapText(edit.findViewById(R.id.nameRecyclerView), "橘子汽水");
        // Saving the chosen name stores it on the site as my dating name.
        edit.findViewById(R.id.saveButton).performClick();
        Screens.settle(500);
        assertEquals("橘子汽水", site.routes(DatingRoutes.class).datingName(me));
    }
}
