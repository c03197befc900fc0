/*
 * Runs the main tab screen against a local site. The tab labels come from the module config, and
 * the home tab's channel holds forum column 1011 and topic column 1012, each with site-made posts.
 * Tests tap tabs, posts, board headers and topics and check the started Intents. They also scroll
 * the forum column to its end, refresh the topic column, and stop the site to see what a column
 * and a channel show. Every test starts its own site, and the last test replaces it mid-test, so
 * tearDown stops whichever one is current.
 */
package com.pelmevex.app126437.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Forum.ForumPlateActivity;
import com.pelmevex.app126437.activity.Forum.SystemPostActivity;
import com.pelmevex.app126437.activity.Pai.PaiTagActivity;
import com.pelmevex.app126437.base.retrofit.HostManager;
import com.pelmevex.app126437.fragment.DefaultFragment;
import com.pelmevex.app126437.fragment.adapter.column.ColumnTopicAdapter;
import com.pelmevex.app126437.fragment.channel.ChannelActivity;
import com.pelmevex.app126437.fragment.home.HomeTopicFragment;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import site.SiteServer;

/** The main tabs from the module config, the channels' columns from the site, and what their rows open. */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {
    private SiteServer site;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    @Test
    public void theConfiguredModulesAreTheTabsAndChoosingOneShowsItsChannel() throws Exception {
        MainTabActivity main = Home.openMainTabs();
        List<String> shown = Screens.texts(main);
        // Finds the first tab label and expects the other four to follow it in view order.
        int home = shown.indexOf("首页");
        assertEquals(Arrays.asList("首页", "动态", "发现", "消息", "我的"), shown.subList(home, home + 5));
        // the home tab is channel 1: its forum column's posts under the board's header
        assertTrue(shown.containsAll(Arrays.asList("推荐", "话题", "栏目1011的第1篇帖子", "版块1011", "共25篇帖子")));

        Home.tap(main, "动态");
        // 动态 is the second tab, so its index is 1. 消息 is the fourth, so its index is 3.
        assertEquals(1, main.getCurrentTab());
        assertTrue(Screens.texts(main).contains("栏目1的第1篇帖子"));

        Home.tap(main, "消息");
        assertEquals(3, main.getCurrentTab());

        // the my channel has one column of a kind this part has no page for: the plain column
        Home.tap(main, "我的");
        // main_tab_4 is the fifth tab's fragment, 我的. The settle after the lookup lets its child
        // column fragment attach before it is read.
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
        Screens.settle(300);
        assertEquals(DefaultFragment.class, my.getChildFragmentManager().getFragments().get(0).getClass());
    }

    @Test
    public void aColumnsPostsAndHeadersOpenWhatTheyName() throws Exception {
        MainTabActivity main = Home.openMainTabs();
        Home.clearStarted();

        // find matches the whole trimmed text, so this taps the view showing exactly "第2篇", not
        // the longer title.
        Home.tap(main, "第2篇");
        Intent post = Home.nextStarted();
        assertEquals(SystemPostActivity.class.getName(), post.getComponent().getClassName());
        // the column's posts are the forum's: the post page loads it
        Activity postPage = Screens.open(post);
        WebView web = null;
        // Polls for up to 60 × 50 ms, about 3 s. web_layout gets its WebView only after loading,
        // so the loop waits for a child and for data loaded with a base URL.
        for (int i = 0; i < 60 && (web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null); i++) {
            Screens.settle(50);
            ViewGroup layout = postPage.findViewById(R.id.web_layout);
            web = layout.getChildCount() == 0 ? null : (WebView) layout.getChildAt(0);
        }
        // The loaded HTML holds the tapped post's title, so the page fetched that forum post.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("栏目1011的第2篇帖子"));

        Home.tap(main, "版块1011");
        Intent board = Home.nextStarted();
        assertEquals(ForumPlateActivity.class.getName(), board.getComponent().getClassName());
        // The board's fid is the column id, 1011.
        assertEquals("1011", board.getStringExtra("fid"));
        // and so is its board, which lists them
        Activity boardPage = Screens.open(board);
        // The board lists the 25th post within 3 s, the same posts the column pages through.
        assertTrue(Screens.settleUntilShown(boardPage.getWindow().getDecorView(), "栏目1011的第25篇帖子", 3000));

        ((ViewPager) main.findViewById(R.id.vp_channel)).setCurrentItem(1);
        // The channel's second page is topic column 1012, and the settle lets it lay out before
        // the tap.
        Screens.settle(300);
        Home.tap(main, "话题1012");
        Intent topic = Home.nextStarted();
        assertEquals(PaiTagActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("1012", topic.getStringExtra("tag_id"));
    }

    @Test
    public void theForumAddressOpensTheForumChannelWithItsColumn() throws Exception {
        MainTabActivity main = Home.openMainTabs();
        Home.clearStarted();
        // Opens the app-scheme forum address, then waits up to 1000 ms for the started screen.
        ActivityMelsaNo.openUrl(main, "pelmevex://forum", false);
        Activity channel = Screens.nextScreen(1000);
        assertEquals(ChannelActivity.class, channel.getClass());
        // The forum channel's column is 51, and its first post shows within 3 s.
        assertTrue(Screens.settleUntilShown(channel.getWindow().getDecorView(), "栏目51的第1篇帖子", 3000));
    }

    @Test
    public void aColumnPagesOnFromItsCursorToTheEnd() throws Exception {
        MainTabActivity main = Home.openMainTabs();
        RecyclerView posts = main.findViewById(R.id.recyclerView);
        List<String> seen = new ArrayList<>(Screens.texts(posts));
        String noMore = main.getString(R.string.footer_no_more);
        // Scrolls 150 px at a time, at most 80 times (12000 px), gathering texts after each step
        // until the no-more footer appears. Repeated texts don't matter, since only containment is
        // checked.
        for (int i = 0; i < 80 && !seen.contains(noMore); i++) {
            posts.scrollBy(0, 150);
            Screens.settle(100);
            seen.addAll(Screens.texts(posts));
        }
        for (int n = 1; n <= 25; n++) {
            assertTrue("post " + n, seen.contains("第" + n + "篇"));
        }
        // All 25 posts were seen but no 26th, so paging stopped at the column's end and the footer
        // showed.
        assertFalse(seen.contains("第26篇"));
        assertTrue(seen.contains(noMore));
    }

    @Test
    public void pullingTheTopicColumnAfterAPageShowsItsFirstTopicsAgain() throws Exception {
        MainTabActivity main = Home.openMainTabs();
        ((ViewPager) main.findViewById(R.id.vp_channel)).setCurrentItem(1);
        assertTrue(Screens.settleUntilShown(main.getWindow().getDecorView(), "话题1012", 3000));

        // the grid's pull-to-refresh, as its SwipeRefreshLayout hands the pull to the column, then until its spinner goes
        SwipeRefreshLayout pull = main.findViewById(R.id.swiperefreshlayout_topic);
        // Calls onRefresh on each HomeTopicFragment among the home tab's columns, after setting
        // the spinner on. The wait below ends when the column turns the spinner off, or after 3 s.
        for (Fragment column : main.getSupportFragmentManager().findFragmentByTag("main_tab_0").getChildFragmentManager().getFragments()) {
            if (column instanceof HomeTopicFragment) {
                pull.setRefreshing(true);
                ((HomeTopicFragment) column).onRefresh();
            }
        }
        for (int i = 0; i < 60 && pull.isRefreshing(); i++) {
            Screens.settle(50);
        }

        List<String> rows = new ArrayList<>();
        RecyclerView topics = main.findViewById(R.id.recyclerview_topic);
        for (ModuleItemEntity row : ((ColumnTopicAdapter) topics.getAdapter()).getItems()) {
            rows.add(((JSONObject) row.getData()).getString("title"));
        }
        // The list starts again at column 1012's first post, and no title appears twice in the
        // rows.
        assertEquals("栏目1012的第1篇帖子", rows.get(0));
        assertEquals(rows.size(), new HashSet<>(rows).size());
    }

    @Test
    public void aDownSiteLeavesAColumnItsLastPostsAndAChannelOffersARetry() throws Exception {
        MainTabActivity main = Home.openMainTabs();
        site.stop();
        // choosing the shown tab again reloads it: the column keeps its last first page
        Home.tap(main, "首页");
        Screens.settle(1500);
        assertTrue(Screens.texts(main).contains("栏目1011的第1篇帖子"));
        assertNull(failure(main));

        // A new main screen has no earlier posts, so its channel shows the failure cover.
        // openMainTabs returns as soon as it sees "加载失败".
        MainTabActivity again = Home.openMainTabs();
        String failed = failure(again);
        assertNotNull(failed);
        // the site is back (at another port): a tap on the failure retries
        site = SiteServer.start();
        // The new site listens at a new address, and the app is pointed there before the retry.
        HostManager.updateHost(site.url());
        // Taps the full failure text, and the tap reaches its nearest clickable parent.
        Home.tap(again, failed);
        Screens.settle(1200);
        assertTrue(Screens.texts(again).contains("栏目1011的第1篇帖子"));
    }

    /** The failure cover's text ("加载失败(code)，点击重试") a screen shows, or null. */
    private static String failure(MainTabActivity main) {
        // Returns the whole text, code included, because find needs the exact text to tap it.
        for (String text : Screens.texts(main)) {
            if (text.startsWith("加载失败")) {
                return text;
            }
        }
        return null;
    }
}
