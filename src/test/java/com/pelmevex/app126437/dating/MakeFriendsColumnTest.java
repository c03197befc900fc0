/*
 * Robolectric test that opens the main screen, switches the find tab's channel pager to the
 * make-friends column and checks it against a freshly started site server. The test waits until
 * the channel titles have loaded, moves the pager, then finds the TopJiaoYouFragment among the
 * find fragment's children to read its view. It closes the notice and sends a greeting from a
 * card, then asks PaiRoutes whether the site recorded it.
 */
package com.pelmevex.app126437.dating;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.fragment.TopJiaoYouFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import site.PaiRoutes;
import site.SiteServer;

/**
 * The make-friends column (col_type 21) of the find tab's channel, which the column factory makes: the site's
 * notice over the users' cards, a greeting from a card.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeFriendsColumnTest {
    private static final String NOTICE = "交友请保护好个人隐私，谨防诈骗";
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
    public void theCardsShowUnderTheNoticeWhichClosesAndAGreetingFromACardIsSent() throws Exception {
        int me = Screens.signUp("逛交友的人", 1).getUser_id();
        MainTabActivity tabs = (MainTabActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        Screens.settle(500);
        Screens.tapText(tabs.getWindow().getDecorView(), "发现");
        // The find tab's fragment is looked up by the tag main_tab_2.
        Fragment find = tabs.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        // The channels arrive from the site after the tab opens. The loop polls up to 40 times, 50
        // ms apart, until the 交友 title is shown.
        for (int i = 0; i < 40 && !Screens.texts(find.getView()).contains("交友"); i++) {
            Screens.settle(50);
        }
        ((ViewPager) find.getView().findViewById(R.id.vp_channel)).setCurrentItem(3);
        Screens.settle(800);
        View page = null;
        // page stays null if no TopJiaoYouFragment was created, and the texts call below then
        // fails.
        for (Fragment column : find.getChildFragmentManager().getFragments()) {
            if (column instanceof TopJiaoYouFragment) {
                page = column.getView();
            }
        }
        List<String> texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(NOTICE, "小雨", "22岁·160cm", "晴天")));

        // Closing the notice removes its text from the page.
        page.findViewById(R.id.iv_close_tip_jiaoyou).performClick();
        Screens.settle(300);
        assertFalse(Screens.texts(page).contains(NOTICE));

        RecyclerView cards = page.findViewById(R.id.rv_list);
        // Position 1 is the card of user 9002, whom the picker names 晴天.
        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_hi_item_jiaoyou).performClick();
        Screens.settle(500);
        Dialog picker = Screens.latestDialog();
        assertTrue(Screens.texts(picker).contains("晴天"));
        ((RecyclerView) picker.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle(500);
        assertTrue(site.routes(PaiRoutes.class).greeted(me, 9002, 1));
    }
}
