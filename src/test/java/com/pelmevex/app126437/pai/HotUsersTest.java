/*
 * Hosts the active-users fragment in a fully set-up main tab activity and marks it user-visible.
 * The list must then show its heading and two users served by the site. The test then posts an
 * ActiveEvent on the app bus and forces a scroll-to-top refresh, and a listed user must still show
 * after the reload.
 */
package com.pelmevex.app126437.pai;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.fragment.pai.PaiActiveFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import event.ActiveEvent;
import site.SiteServer;

/**
 * The 24-hour active users (PaiActiveFragment). No tab host of the program creates it, so the fragment its
 * newInstance makes is put on the main tabs and shown, as a pai tab host would.
 */
@RunWith(RobolectricTestRunner.class)
public class HotUsersTest {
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
    public void theMostActiveUsersAreListedAndAFollowChangeOrAReloadIsTakenIn() throws Exception {
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        PaiActiveFragment hot = PaiActiveFragment.newInstance(0);
        // commitNow attaches the fragment synchronously, so getView() below is not null;
        // android.R.id.content lays it over the whole tab layout.
        tabs.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        // No pager sets the visibility hint here, so it is set by hand, and the first load is
        // expected to follow from it.
        hot.setUserVisibleHint(true);
        Screens.settle(800);
        View page = hot.getView();
        List<String> texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("24小时活跃", "小雨", "阿杰")));

        MyApplication.getBus().post(new ActiveEvent(9001, 1));
        hot.scrollToTopAndRefresh();
        Screens.settle(1500);
        assertTrue(Screens.texts(page).contains("小雨"));
    }
}
