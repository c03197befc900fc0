/*
 * Covers board browsing against a fresh local site. The allforum link opens the board square,
 * whose group tabs swap the listed boards, and tapping a board opens its page with the board id as
 * a String extra. A post seeded on a board opens the post page with its tid. Both tests depend on
 * the groups and boards the site serves.
 */
package com.pelmevex.app126437.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Forum.ForumPlateActivity;
import com.pelmevex.app126437.activity.Forum.Forum_AllActivity;
import com.pelmevex.app126437.activity.Forum.SystemPostActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import site.ForumRoutes;
import site.SiteServer;

/** The all-boards screen that the app's allforum link opens, and a board's page. */
@RunWith(RobolectricTestRunner.class)
public class BoardsTest {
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
    public void theAllForumLinkListsTheBoardsByGroupAndOpensABoard() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The link's pagettitle value becomes the screen title that is checked below among the
        // texts.
        ActivityMelsaNo.openUrl(from, "pelmevex://allforum?pagettitle=版块广场", false);
        Activity all = Screens.nextScreen(1000);
        assertEquals(Forum_AllActivity.class, all.getClass());
        View root = all.getWindow().getDecorView();
        assertTrue(Screens.settleUntilShown(root, "综合讨论", 3000));
        List<String> texts = Screens.texts(all);
        assertTrue(texts.toString(), texts.contains("版块广场") && texts.contains("社区") && texts.contains("生活")
                && texts.contains("匿名树洞"));
        // Only the first group's boards are listed at first; the board under 生活 is absent until
        // that tab is tapped.
        assertFalse(texts.contains("本地生活"));

        Screens.tapText(root, "生活");
        assertTrue(Screens.settleUntilShown(root, "本地生活", 3000));
        // Switching groups replaces the list, so the first group's board is gone.
        assertFalse(Screens.texts(all).contains("综合讨论"));

        Screens.tapText(root, "本地生活");
        Activity board = Screens.nextScreen(1000);
        assertEquals(ForumPlateActivity.class, board.getClass());
        // Board ids travel as strings, and 本地生活 is board "2" on this site.
        assertEquals("2", board.getIntent().getStringExtra("fid"));
        assertTrue(Screens.settleUntilShown(board.getWindow().getDecorView(), "还没有帖子", 3000));

        // publishing from here goes through the app's publish link, which asks a signed-out person to log in
        all.findViewById(R.id.iv_publish).performClick();
        assertEquals(LoginActivity.class, Screens.nextScreen(1000).getClass());
    }

    @Test
    public void aPostListedOnABoardOpensItsPage() throws Exception {
        // seedPost returns the new thread id, which is compared with the post page's tid extra at
        // the end.
        int tid = site.routes(ForumRoutes.class).seedPost(10001, 1, "周末去爬山", "约吗");
        // Opens board "1", the board the post was seeded into, directly by intent instead of
        // through a link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPlateActivity.class).putExtra("fid", "1");
        Activity board = Screens.open(intent);
        View root = board.getWindow().getDecorView();
        assertTrue(Screens.settleUntilShown(root, "周末去爬山", 3000));

        // Tapping the post's body text, not its title, is enough to open the post.
        Screens.tapText(root, "约吗");
        Activity post = Screens.nextScreen(1000);
        assertEquals(SystemPostActivity.class, post.getClass());
        assertEquals(String.valueOf(tid), post.getIntent().getStringExtra("tid"));
    }
}
