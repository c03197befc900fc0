package com.pelmevex.app126437.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.NewFriendMeetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import site.PaiRoutes;
import site.SiteServer;

/**
 * The meet cards (NewFriendMeetActivity). No route or screen of the program opens it (the "encounter" and
 * "friend" routes fall back), so it starts from its Intent.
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
        Activity cards = Screens.open(new Intent(RuntimeEnvironment.getApplication(), NewFriendMeetActivity.class));
        Screens.settle(800);
        assertEquals("小雨", name(topCard(cards)));

        topCard(cards).findViewById(R.id.tv_like_meet_card).performClick();
        Screens.settle(500);
        assertTrue(site.routes(PaiRoutes.class).liked(me, 9001));
        assertEquals("晴天", name(topCard(cards)));

        topCard(cards).findViewById(R.id.tv_pass_meet_card).performClick();
        Screens.settle(500);
        assertTrue(site.routes(PaiRoutes.class).passed(me, 9002));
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
}
