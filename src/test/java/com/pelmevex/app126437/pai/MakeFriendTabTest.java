/*
 * Replaces the config's home modules with a single make_friend module and builds the main tabs. It
 * checks the tab name, the three sub-tabs and the recommended list, where one woman shows and one
 * man does not. After switching to the men's sub-tab, it searches the ViewPager's children for the
 * list that holds the men and opens the greeting picker on one man's card. Picking the third
 * greeting must reach the site as greeting 3 from the signed-in user.
 */
package com.pelmevex.app126437.pai;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.LayoutSetting;
import com.qianfanyun.skinlibrary.bean.config.Module;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import site.PaiRoutes;
import site.SiteServer;

/** The make-friends home tab (module type make_friend): recommended users, women and men, and a greeting from a card. */
@RunWith(RobolectricTestRunner.class)
public class MakeFriendTabTest {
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
    public void theMenTabListsTheMenAndAGreetingPickedOnACardIsSent() throws Exception {
        int me = Screens.signUp("找朋友的人", 2).getUser_id();
        Module friends = new Module();
        friends.setType("make_friend");
        friends.setTab_name("交友");
        LayoutSetting layout = ConfigProvider.getInstance(RuntimeEnvironment.getApplication()).getConfig().getLayout_setting();
        // Set before the activity is built, so the tabs it shows come from this one module only.
        layout.setModules(Collections.singletonList(friends));

        Activity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        Screens.settle(800);
        List<String> texts = Screens.texts(tabs);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("交友", "推荐", "女神", "男神", "小雨")));
        assertFalse(texts.toString(), texts.contains("阿杰"));

        Screens.tapText(tabs.getWindow().getDecorView(), "男神");
        Screens.settle(800);
        ViewPager pages = tabs.findViewById(R.id.viewPager);
        // The pager keeps several pages as children, and which child is the men's page is not
        // fixed, so each child's list is searched for a man's name; if none matches, men stays
        // null and the assertions below fail.
        RecyclerView men = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView list = pages.getChildAt(i).findViewById(R.id.recyclerView);
            if (list != null && Screens.texts(list).contains("阿杰")) {
                men = list;
            }
        }
        assertTrue(Screens.texts(men).toString(), Screens.texts(men).containsAll(Arrays.asList("阿杰", "远山")));
        assertFalse(Screens.texts(men).contains("小雨"));

        // Starts from the first laid-out card and switches to the one whose texts include 远山 if it
        // is among the laid-out children.
        View card = men.getChildAt(0);
        for (int i = 0; i < men.getChildCount(); i++) {
            if (Screens.texts(men.getChildAt(i)).contains("远山")) {
                card = men.getChildAt(i);
            }
        }
        card.findViewById(R.id.tv_pai_friend_say_hi).performClick();
        Screens.settle(800);
        Dialog picker = Screens.latestDialog();
        assertTrue(Screens.texts(picker).contains("远山"));
        RecyclerView greetings = picker.findViewById(R.id.recyclerView);
        // Adapter position 2 holds the third greeting, which the site must record as greeting 3.
        greetings.findViewHolderForAdapterPosition(2).itemView.performClick();
        Screens.settle(500);
        assertTrue(site.routes(PaiRoutes.class).greeted(me, 9008, 3));
    }
}
